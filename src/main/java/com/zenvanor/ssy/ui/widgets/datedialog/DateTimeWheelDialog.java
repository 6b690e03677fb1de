/*
 * Builds a dialog of five NumberPicker wheels, one per Calendar field in FIELDS, and converts
 * between their values and a Date. updateSelectedDate writes a date into the wheels after clamping
 * it to mStart..mEnd. getSelectedDate reads the wheels back, clamped again, when a button is
 * pressed. Any wheel change recomputes the day wheel's range for the chosen year and month. The
 * month wheel counts 1..12 while Calendar months start at 0, so each crossing adds or subtracts
 * one.
 */
package com.zenvanor.ssy.ui.widgets.datedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Date/time picker dialog with year, month, day, hour and minute wheels built in code. It may be
 * shown before it is configured. The picked date is kept inside the area set by setDateArea.
 */
public class DateTimeWheelDialog extends Dialog {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};
    private TextView mTitleView;
    private TextView mCancelView;
    private TextView mOkView;
    /**
     * Indexed like FIELDS: 0 year, 1 month, 2 day, 3 hour, 4 minute.
     */
    private NumberPicker[] mWheels = new NumberPicker[FIELDS.length];
    private Calendar mStart;
    /**
     * Null until setDateArea is called; while null, clamp lets any date through.
     */
    private Calendar mEnd;
    private OnClickCallBack mCancelCallBack;
    private OnClickCallBack mOkCallBack;

    public DateTimeWheelDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleView.setPadding(padding, padding, padding, 0);
        root.addView(mTitleView);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            mWheels[i] = new NumberPicker(context);
            mWheels[i].setOnValueChangedListener((picker, oldVal, newVal) -> updateDayRange());
            wheels.addView(mWheels[i]);
        }
        // The day wheel's range is left to updateDayRange, which updateSelectedDate calls below.
        setRange(0, 1970, 2100);
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        root.addView(wheels);

        LinearLayout buttons = new LinearLayout(context);
        mCancelView = new TextView(context);
        mOkView = new TextView(context);
        for (TextView button : new TextView[]{mCancelView, mOkView}) {
            button.setGravity(Gravity.CENTER);
            button.setPadding(padding, padding, padding, padding);
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(buttons);
        mCancelView.setOnClickListener(v -> onButton(v, mCancelCallBack));
        mOkView.setOnClickListener(v -> onButton(v, mOkCallBack));
        setContentView(root);
        // Runs after the ranges are set, so the current time lands on valid wheel values.
        updateSelectedDate(new Date());
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    /**
     * Wheels shown: 0 year; 1 year, month; 2 year, month, day; 3 up to the hour; 4 up to the minute.
     */
    public void configShowUI(int showType) {
        for (int i = 0; i < mWheels.length; i++) {
            // Hidden wheels still take part in getSelectedDate with the values they hold.
            mWheels[i].setVisibility(i <= showType ? View.VISIBLE : View.GONE);
        }
    }

    public void setCancelButton(String text, OnClickCallBack callBack) {
        mCancelView.setText(text);
        mCancelCallBack = callBack;
    }

    public void setOKButton(String text, OnClickCallBack callBack) {
        mOkView.setText(text);
        mOkCallBack = callBack;
    }

    /**
     * Limits the years offered to those of start and end, and later picks to start..end. Without
     * keepLastSelected the wheels move to start.
     */
    public void setDateArea(Date start, Date end, boolean keepLastSelected) {
        mStart = Calendar.getInstance();
        mStart.setTime(start);
        mEnd = Calendar.getInstance();
        mEnd.setTime(end);
        // Read before the year range changes, since narrowing the range can move the year wheel's
        // value.
        Date last = getSelectedDate();
        setRange(0, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR));
        updateSelectedDate(keepLastSelected ? last : start);
    }

    public void updateSelectedDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(clamp(date));
        mWheels[0].setValue(calendar.get(Calendar.YEAR));
        mWheels[1].setValue(calendar.get(Calendar.MONTH) + 1);
        // Year and month are written first and the day after the range is recomputed, so a day
        // such as 31 is only written once the range for its month allows it.
        updateDayRange();
        for (int i = 2; i < FIELDS.length; i++) {
            mWheels[i].setValue(calendar.get(FIELDS[i]));
        }
    }

    /**
     * A missing callback just closes the dialog; any date passed on is already clamped to the
     * area.
     */
    private void onButton(View v, OnClickCallBack callBack) {
        // A callback returning true keeps the dialog open.
        if (callBack == null || !callBack.callBack(v, getSelectedDate())) {
            dismiss();
        }
    }

    private Date getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear zeroes seconds and milliseconds, so the Date holds only what the wheels show.
        calendar.clear();
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, mWheels[2].getValue(),
                mWheels[3].getValue(), mWheels[4].getValue());
        return clamp(calendar.getTime());
    }

    private Date clamp(Date date) {
        if (mStart != null && date.before(mStart.getTime())) {
            return mStart.getTime();
        }
        if (mEnd != null && date.after(mEnd.getTime())) {
            return mEnd.getTime();
        }
        return date;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 keeps the lenient Calendar from rolling into the next month; getActualMaximum then
        // gives, e.g., 29 for February of a leap year and 30 for April.
        calendar.set(mWheels[0].getValue(), mWheels[1].getValue() - 1, 1);
        setRange(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void setRange(int wheel, int min, int max) {
        mWheels[wheel].setMinValue(min);
        mWheels[wheel].setMaxValue(max);
    }

    public interface OnClickCallBack {
        boolean callBack(View v, Date selectedDate);
    }
}
