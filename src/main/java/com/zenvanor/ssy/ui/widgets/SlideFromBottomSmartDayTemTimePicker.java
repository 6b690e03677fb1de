/*
 * Bottom-anchored popup with three wheels: an hour wheel holding 24 two-digit entries, a minute
 * wheel holding only "00" and "30", and a third wheel that bindEvent leaves empty. The constructor
 * sets bottom gravity and runs bindEvent, which looks up views in the layout from
 * onCreateContentView, fills the first two wheels and wires both buttons to onClick. Confirm
 * dismisses, then reads each wheel's current position and the string at that position and passes
 * all six to the listener. Cancel dismisses and calls the listener's dismiss.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomSmartDayTemTimePicker extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker mWheelPicker0;
    private WheelPicker mWheelPicker1;
    private WheelPicker mWheelPicker2;
    private TextView mPopuTitle;

    /**
     * Optional; onClick checks it for null, so without one both buttons only close the popup.
     */
    private SlideFromBottomSmartDayTemTimePicker.OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;

    public void setOnWheelItemSelectedListener(SlideFromBottomSmartDayTemTimePicker.OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    public WheelPicker getHourPicker() {
        return mWheelPicker0;
    }

    public WheelPicker getMinuPicker() {
        return mWheelPicker1;
    }
    
    /**
     * Exposes the third wheel so its data can be set from outside; confirm indexes into this
     * wheel's data, so it needs entries by then.
     */
    public WheelPicker getTemPicker() {
        return mWheelPicker2;
    }

    public SlideFromBottomSmartDayTemTimePicker(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides the content up from one full height below to its resting place over 300 ms; the
        // dismiss animation runs the reverse.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_smart_day_timepicker);
    }

    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        mWheelPicker2 = (WheelPicker) findViewById(R.id.popup_wheel_picker2);
        mPopuTitle = (TextView) findViewById(R.id.popup_title);
        List<String> data0 = new ArrayList<>();
        // Single digits get a leading zero, so the list runs "00" to "23" and an entry's index
        // equals its hour; for example, index 7 is "07".
        for (int i = 0; i < 10; i++) {
            data0.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            data0.add(i + "");
        }

        mWheelPicker0.setData(data0);

        List<String> data1 = new ArrayList<>();
        data1.add("00");
        data1.add("30");

        mWheelPicker1.setData(data1);

        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    /**
     * Sets the data of the minute wheel.
     *
     * @param data data
     */

    public void setMinutesData(List<String> data) {
        // Replaces the "00"/"30" list set in bindEvent; confirm casts entries to String, so the
        // list should hold strings.
        mWheelPicker1.setData(data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.dismiss();
            }
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                int currentPosition0 = mWheelPicker0.getCurrentItemPosition();
                // Entries are cast to String, so a wheel holding other types throws
                // ClassCastException here.
                String data0 = (String) mWheelPicker0.getData().get(currentPosition0);

                int currentPosition1 = mWheelPicker1.getCurrentItemPosition();
                String data1 = (String) mWheelPicker1.getData().get(currentPosition1);

                int currentPosition2 = mWheelPicker2.getCurrentItemPosition();
                String data2 = (String) mWheelPicker2.getData().get(currentPosition2);

                mOnWheelItemSelectedListener.onItemSelected(currentPosition0, data0, currentPosition1, data1, currentPosition2, data2);
            }
        }
    }

    public void setTitle(String title) {
        mPopuTitle.setText(title);
    }

    public String getTitle() {
        return mPopuTitle.getText().toString();
    }

    /**
     * Callbacks for the two buttons: dismiss for cancel, and onItemSelected for confirm with each
     * wheel's index and string value in wheel order.
     */
    public interface OnMultiWheelItemSelectedListener {
        void dismiss();

        /**
         * Item Selected
         *
         * @param position0 Id of Item
         * @param data0     Data of Item
         */
        void onItemSelected(int position0, Object data0, int position1, Object data1, int position2, Object data2);
    }

}
