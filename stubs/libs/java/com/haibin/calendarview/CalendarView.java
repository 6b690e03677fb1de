// Stands in for CalendarView (com.haibin.calendarview): a WeekBar above a month grid, both the
// subclasses the layout names (app:week_bar_view, app:month_view: class names, attrs declared in
// stubs/libs/res/values/attrs.xml). It shows one month at a time within the range set, keeps the
// selected day and tells the OnCalendarSelectListener when the user taps a day (isClick true) or
// the code moves to another month or day (isClick false).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.GregorianCalendar;

public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {

        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    int mShowYear;
    int mShowMonth;
    int mSelectedKey;
    private int mMinKey = key(1971, 1, 1);
    private int mMaxKey = key(2055, 12, 31);
    private MonthView mMonthView;
    private OnCalendarSelectListener mListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("week_bar_view".equals(attrs.getAttributeName(i))) {
                WeekBar weekBar = (WeekBar) create(attrs.getAttributeValue(i));
                weekBar.onWeekStartChange(1);
                addView(weekBar, 0);
            } else if ("month_view".equals(attrs.getAttributeName(i))) {
                mMonthView = (MonthView) create(attrs.getAttributeValue(i));
                mMonthView.mParent = this;
                addView(mMonthView);
            }
        }
        mShowYear = getCurYear();
        mShowMonth = getCurMonth();
        mSelectedKey = todayKey();
    }

    private Object create(String className) {
        try {
            return Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + className, e);
        }
    }

    static int key(int year, int month, int day) {
        return year * 10000 + month * 100 + day;
    }

    int todayKey() {
        GregorianCalendar today = new GregorianCalendar();
        return key(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /** Today's year. */
    public int getCurYear() {
        return todayKey() / 10000;
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return todayKey() / 100 % 100;
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        mMinKey = key(minYear, minYearMonth, minYearDay);
        mMaxKey = key(maxYear, maxYearMonth, maxYearDay);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mListener = listener;
    }

    /** Shows the month of the day and selects the day when it is within the range. */
    public void scrollToCalendar(int year, int month, int day) {
        int key = key(year, month, day);
        if (key >= mMinKey && key <= mMaxKey) {
            select(year, month, day, false);
        }
    }

    public void scrollToPre() {
        scrollToMonth(mShowMonth == 1 ? mShowYear - 1 : mShowYear, mShowMonth == 1 ? 12 : mShowMonth - 1);
    }

    public void scrollToNext() {
        scrollToMonth(mShowMonth == 12 ? mShowYear + 1 : mShowYear, mShowMonth == 12 ? 1 : mShowMonth + 1);
    }

    /** Moves to a month that overlaps the range, selecting the same day number kept within the range. */
    private void scrollToMonth(int year, int month) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        int key = key(year, month, Math.min(mSelectedKey % 100, days));
        key = Math.max(mMinKey, Math.min(mMaxKey, key));
        if (key / 100 == key(year, month, 0) / 100) {
            select(year, month, key % 100, false);
        }
    }

    void onCellClick(Calendar calendar) {
        if (calendar.key() < mMinKey || calendar.key() > mMaxKey) {
            if (mListener != null) {
                mListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        select(calendar.getYear(), calendar.getMonth(), calendar.getDay(), true);
    }

    private void select(int year, int month, int day, boolean isClick) {
        mShowYear = year;
        mShowMonth = month;
        mSelectedKey = key(year, month, day);
        if (mMonthView != null) {
            mMonthView.requestLayout();
            mMonthView.invalidate();
        }
        if (mListener != null) {
            mListener.onCalendarSelect(new Calendar(year, month, day, true, mSelectedKey == todayKey()), isClick);
        }
    }
}
