/*
 * Shows a date picker that slides down from above and keeps the last picked year, month and day.
 * The constructor finds the calendar and header views in the layout from onCreateContentView and
 * limits choices to dates up to today. It also wires the previous and next buttons to page months.
 * The select listener stores the date for the getters, updates the header label, toggles the next
 * button and closes the popup after a tap.
 */
package com.zenvanor.ssy.ui.widgets.calendar;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.TimeUtils;

import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

/**
 * 从顶部滑出的日期选择窗口
 */
public class SlideFromTopPopup extends BasePopupWindow {
    private CalendarView mCalendarView;
    private int mYear;
    private int mDay;
    private int mMonth;
    public int getYear(){
        return this.mYear;
    }
    public int getMonth(){
        return this.mMonth;
    }
    public int getDay(){
        return this.mDay;
    }

    /**
     * Sets the fields first, then scrolls the calendar view to that date; it needs the constructor
     * to have found mCalendarView.
     */
    public void setSelectedCalendar(int year,int month,int day){
        this.mYear = year;
        this.mMonth = month;
        this.mDay = day;
        mCalendarView.scrollToCalendar(year,month,day);
    }

    public SlideFromTopPopup(Context context) {
        super(context);
        setBackPressEnable(true);
        //对齐背景
        setAlignBackground(true);
        //自定义日历控件
        mCalendarView = (CalendarView) findViewById(R.id.oper_record_calendar_view);
        TextView previousBtn = (TextView) findViewById(R.id.oper_record_previous_btn);
        TextView nextBtn = (TextView)findViewById(R.id.oper_record_next_btn);
        TextView currentDateTv = (TextView)findViewById(R.id.oper_record_date);
        //默认设置最小日期
        mCalendarView.setRange(1971,1,1,TimeUtils.getCurrentYear(),TimeUtils.getCurrentMonth(),TimeUtils.getCurrentDay());
        // The header starts at the calendar view's current year and month, before any selection.
        int curYear = mCalendarView.getCurYear();
        int curMonth = mCalendarView.getCurMonth();
        currentDateTv.setText(String.format(Locale.CHINA,"%d-%s",curYear,getMonthStr(curMonth)));

        previousBtn.setOnClickListener((v)->{
            mCalendarView.scrollToPre();
        });

        nextBtn.setOnClickListener((v)->{
            mCalendarView.scrollToNext();
        });

        //监听日历控件的选中事件
        mCalendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                mYear = calendar.getYear();
                mMonth = calendar.getMonth();
                mDay = calendar.getDay();
                // The range ends today, so no month lies after the current one and paging forward
                // is blocked there.
                if(mYear==mCalendarView.getCurYear() && mMonth==mCalendarView.getCurMonth()){
                    nextBtn.setEnabled(false);
                }else {
                    nextBtn.setEnabled(true);
                }
                currentDateTv.setText(String.format(Locale.CHINA,"%d-%s",mYear,getMonthStr(mMonth)));
                // isClick is false for selections not made by a tap, so only a tap closes the
                // popup.
                if(isClick){
                    dismiss();
                }
            }
        });
    }

    /**
     * Pads single-digit months to two characters: 3 gives "03" and 12 gives "12".
     */
    private String getMonthStr(int month){
        if(month<10){
           return "0"+month;
        }
        return ""+month;
    }
    @Override
    protected Animation onCreateShowAnimation() {
        // Starts 350dp above and slides to its place over 400ms; with tension 0 the overshoot
        // interpolator eases out without passing the end point.
        TranslateAnimation show = new TranslateAnimation(0, 0
                , -DimenUtils.dip2px(getContext(), 350f), 0);
        show.setDuration(400);
        show.setInterpolator(new OvershootInterpolator(0f));
        return show;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // Mirrors the show animation, moving back up by the same 350dp.
        TranslateAnimation hide = new TranslateAnimation(0, 0
                , 0, -DimenUtils.dip2px(getContext(), 350f));
        hide.setDuration(400);
        hide.setInterpolator(new OvershootInterpolator(0f));
        return hide;
    }

    @Override
    public View onCreateContentView() {
        // This layout must hold the calendar, button and date ids looked up in the constructor.
        return createPopupById(R.layout.calendar_filter_view);
    }

}
