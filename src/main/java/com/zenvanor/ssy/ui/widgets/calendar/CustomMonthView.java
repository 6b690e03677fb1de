/*
 * Draws each day cell of a month page for the calendar library. onPreviewHook sets a shared circle
 * radius and stroke style. onDrawSelected puts a circle behind the selected day, and onDrawText
 * writes the day number and rings today. Days after today in the current month use the other-month
 * paint.
 */
package com.zenvanor.ssy.ui.widgets.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.zenvanor.ssy.utils.TimeUtils;

public class CustomMonthView extends MonthView {

    private int mRadius;
    public CustomMonthView(Context context) {
        super(context);
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint);
    }

    /**
     * 初始化一些画笔的数据
     */
    @Override
    protected void onPreviewHook() {
        //设置最小的宽、高(1:1)
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        // With the stroke style, today's mark is a ring rather than a disc. The radius above
        // divides before multiplying, so an 84 by 100 cell gives 84 / 5 = 16, times 2 = 32.
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }



    /**
     * 测量的时候，会先测量日历上标记信息，再测量选中
     * @return true: 标记信息覆盖选中, false: 选中覆盖标记信息
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // Centred in the cell using the same radius as today's ring, so both marks line up.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }

    @Override
    protected void onLoopStart(int x, int y) {

    }
    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = y ;
        // The text sits on the library's baseline offset from the cell top, while cy is the
        // vertical centre used for the ring.
        float baselineY = top + mTextBaseLine;
        int cy = y + mItemHeight / 2;
        if(isSelected){
            canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mSelectTextPaint);
        }else {
            // Only year and month are compared with today, so this greying applies to later days
            // of the current month alone.
            if(calendar.getYear()==TimeUtils.getCurrentYear() && calendar.getMonth()==TimeUtils.getCurrentMonth() && calendar.getDay()>TimeUtils.getCurrentDay()){
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, mOtherMonthTextPaint);
            }else {
                // Picks the paint in order: today, then current month, then other month.
                canvas.drawText(String.valueOf(calendar.getDay()), cx, baselineY, calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
            // Reached only when the day is not selected, so today gets no ring while it carries
            // the selection circle.
            if(calendar.isCurrentDay()){
                canvas.drawCircle(cx, cy, mRadius, mSchemePaint);
            }
        }
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

}
