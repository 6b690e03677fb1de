/*
 * Bottom popup with three wheels: hours 00 to 23, minutes 00 or 30, and whole numbers 16 to 32.
 * The constructor calls bindEvent after super(context), which expects the layout from
 * onCreateContentView to be available to findViewById; bindEvent fills the lists and binds the two
 * buttons. setCurrentItem uses those lists to preselect values, so it only works after
 * construction. Confirm passes the three selected strings to the listener and cancel calls its
 * dismiss.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class SleepEndTimeTempPicker extends BasePopupWindow implements View.OnClickListener {

    private WheelPicker mWheelPicker0;
    private WheelPicker mWheelPicker1;
    private WheelPicker mWheelPicker2;
    private OnSleepEndTimeTemSelectListener onSleepEndTimeTemSelectListener;

    /**
     * These lists hold the strings each wheel shows and serve as lookup tables for setCurrentItem.
     */
    List<String> hours = new ArrayList<>();
    List<String> minutes = new ArrayList<>();
    List<String> temps = new ArrayList<>();

    public SleepEndTimeTempPicker(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    public void setOnSleepEndTimeTemSelectListener(OnSleepEndTimeTemSelectListener onSleepEndTimeTemSelectListener) {
        this.onSleepEndTimeTemSelectListener = onSleepEndTimeTemSelectListener;
    }

    /**
     * Expects a time like "07:30" and a value like "22", which select hour 7, minute 1 and
     * position 6. A value not found falls back to position 0, so "07:15" sets minutes to "00".
     * With "0730" the hour wheel is set to 0 and split[1] then throws; with a null time an
     * exception is thrown before anything is set. Either exception is caught and printed, and the
     * remaining wheels keep their position.
     */
    public void setCurrentItem(String fullTime, String fullTmp) {
        try {
            String[] split = fullTime.split(":");
            mWheelPicker0.setSelectedItemPosition(hours.indexOf(split[0]) == -1 ? 0 : hours.indexOf(split[0]));
            mWheelPicker1.setSelectedItemPosition(minutes.indexOf(split[1]) == -1 ? 0 : minutes.indexOf(split[1]));
            mWheelPicker2.setSelectedItemPosition(temps.indexOf(fullTmp) == -1 ? 0 : temps.indexOf(fullTmp));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from fully below (1) to its resting place (0) in 300 ms; dismiss reverses the
        // motion.
        return getTranslateVerticalAnimation(1, 0, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0, 1, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_smart_day_timepicker);
    }

    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        mWheelPicker2 = (WheelPicker) findViewById(R.id.popup_wheel_picker2);

        for (int i = 0; i < 24; i++) {
            // Locale.US keeps the digits ASCII on every device, so they match "HH" strings passed
            // to setCurrentItem.
            hours.add(String.format(Locale.US, "%02d", i));
        }
        minutes.add("00");
        minutes.add("30");
        // Upper bound is inclusive, giving 17 values from "16" to "32".
        for (int i = 16; i <= 32; i++) {
            temps.add(String.valueOf(i));
        }

        mWheelPicker0.setData(hours);
        mWheelPicker1.setData(minutes);
        mWheelPicker2.setData(temps);


        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // On both buttons the popup is dismissed before the listener is told, and with no listener
        // set the buttons only close the popup.
        if (v.getId() == R.id.popup_cancel_btn) {
            dismiss();
            if (onSleepEndTimeTemSelectListener != null) {
                onSleepEndTimeTemSelectListener.dismiss();
            }
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            if (onSleepEndTimeTemSelectListener != null) {
                // Values are read from each wheel's data at its current position, so positions 7,
                // 1 and 6 give "07", "30" and "22".
                int cp0 = mWheelPicker0.getCurrentItemPosition();
                String cv0 = (String) mWheelPicker0.getData().get(cp0);
                int cp1 = mWheelPicker1.getCurrentItemPosition();
                String cv1 = (String) mWheelPicker1.getData().get(cp1);
                int cp2 = mWheelPicker2.getCurrentItemPosition();
                String cv2 = (String) mWheelPicker2.getData().get(cp2);
                onSleepEndTimeTemSelectListener.onItemSelected(cv0, cv1, cv2);
            }
        }
    }


    /**
     * Callback for the popup; onItemSelected receives the hour, minute and third-wheel strings in
     * that order.
     */
    public interface OnSleepEndTimeTemSelectListener {
        void dismiss();

        void onItemSelected(Object first, Object second, Object third);
    }


}
