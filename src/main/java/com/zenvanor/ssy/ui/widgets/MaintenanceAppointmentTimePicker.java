/*
 * Bottom popup listing the 30 days after the day it is built, each as "year-month-day  weekday
 * 09:00-18:00". The list is built once in the constructor, so a picker kept across midnight still
 * lists the older days. Confirm passes the selected string to the listener, if one is set, and
 * dismisses; cancel only dismisses.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class MaintenanceAppointmentTimePicker extends BasePopupWindow implements View.OnClickListener{
    private WheelPicker mWheelPicker;
    OnMaintenanceTimeSelectListener onMaintenanceTimeSelectListener;
    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1, so index 0 is Sunday.
     */
    String[] arr = new String[]{"周日", "周一","周二", "周三","周四", "周五", "周六"};
    /**
     * Holds the strings in the same order as the wheel, so a wheel position indexes straight into
     * this list.
     */
    List<String> times = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    public MaintenanceAppointmentTimePicker(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    public void setOnMaintenanceTimeSelectListener(OnMaintenanceTimeSelectListener onMaintenanceTimeSelectListener){
        this.onMaintenanceTimeSelectListener = onMaintenanceTimeSelectListener;
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Show and dismiss use the same 300 ms animation with start and end values swapped.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_maintenance);
    }

    private void bindEvent() {
        mWheelPicker = (WheelPicker) findViewById(R.id.popup_wheel_picker);
        // init data
        calendar.setTime(new Date());
        for (int i=0;i<30;i++){
            // Adding before reading makes the first entry the next day; Calendar carries month and
            // year over, and MONTH is zero-based, hence the + 1 below.
            calendar.add(Calendar.DATE,1);//把日期往后增加一天.整数往后推,负数往前移动
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) +  1;
            int date = calendar.get(Calendar.DATE);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            // %02d pads month and day, so month index 2 becomes "03".
            String time = String.format("%d-%02d-%02d  %s  09:00-18:00",year,month,date,arr[day-1]);
            times.add(time);
        }
        mWheelPicker.setData(times);

        // bind click events
        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.popup_cancel_btn) {
            dismiss();
        } else if (view.getId() == R.id.popup_confirm_btn) {
            if (null != onMaintenanceTimeSelectListener) {
                // Position of the centered wheel item, used as an index into times.
                int i = mWheelPicker.getCurrentItemPosition();
                onMaintenanceTimeSelectListener.onSelectTime(times.get(i));
            }
            dismiss();
        }
    }

    public interface OnMaintenanceTimeSelectListener{
        void onSelectTime(String timePeriod);
    }

    public interface OnMultiWheelItemSelectedListener {
        void onItemSelected(int index1, Object item1, int index2, Object item2);

        void onCancel();
    }
}
