/*
 * Bottom-anchored popup for choosing an hour and a minute on two wheels holding 24 and 60
 * zero-padded entries. Each constructor sets bottom gravity and runs bindEvent, which applies the
 * cyclic flag, builds both lists and wires cancel and confirm to onClick. The two-argument
 * constructor stores cyclic before bindEvent so the wheels pick it up; the one-argument form
 * leaves it false. Confirm dismisses and reports each wheel's position and value to the listener;
 * cancel only dismisses, with no callback.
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

public class SlideFromBottomTimePicker extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker mWheelPicker0;
    private WheelPicker mWheelPicker1;
    private TextView mPopuTitle;

    private SlideFromBottomTimePicker.OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;
    /**
     * Built once in bindEvent and handed to the hour and minute wheels; the getters return these
     * same list objects.
     */
    private List<String> hours;
    private List<String> minutes;
    /**
     * Applied to the wheels inside bindEvent, which runs during construction, and by setCyclic.
     */
    public boolean cyclic;

    /**
     * Updates the field and both wheels, so looping can be changed after construction.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        mWheelPicker0.setCyclic(cyclic);
        mWheelPicker1.setCyclic(cyclic);
    }

    public List<String> getHours() {
        return hours;
    }

    public List<String> getMinutes() {
        return minutes;
    }

    public void setOnWheelItemSelectedListener(SlideFromBottomTimePicker.OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    public WheelPicker getHourPicker() {
        return mWheelPicker0;
    }

    public WheelPicker getMinuPicker() {
        return mWheelPicker1;
    }

    public SlideFromBottomTimePicker(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    /**
     * Assigning cyclic before bindEvent matters: bindEvent reads the field, and setting it
     * afterwards would leave the wheels at the default false.
     */
    public SlideFromBottomTimePicker(Context context, boolean cyclic) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        this.cyclic = cyclic;
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }


    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_timepicker);
    }

    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        mPopuTitle = (TextView) findViewById(R.id.popup_title);
        mWheelPicker0.setCyclic(cyclic);
        mWheelPicker1.setCyclic(cyclic);
        hours = new ArrayList<String>();
        for (int i = 0; i < 10; i++) {
            hours.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            hours.add(i + "");
        }

        mWheelPicker0.setData(hours);

        minutes = new ArrayList<String>();
        // Zero-padding gives "00" to "59", 60 entries whose index equals the minute; for example,
        // position 5 reports "05".
        for (int i = 0; i < 10; i++) {
            minutes.add("0" + i);
        }

        for (int i = 10; i <= 59; i++) {
            minutes.add(i + "");
        }

        mWheelPicker1.setData(minutes);

        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            // Cancel closes without notifying the listener, so callers get no event for it.
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                int currentPosition0 = mWheelPicker0.getCurrentItemPosition();
                // The value comes from whatever list the wheel holds at this moment, so data
                // replaced through getHourPicker or getMinuPicker is what gets reported.
                Object data0 = mWheelPicker0.getData().get(currentPosition0);

                int currentPosition1 = mWheelPicker1.getCurrentItemPosition();
                Object data1 = mWheelPicker1.getData().get(currentPosition1);


                mOnWheelItemSelectedListener.onItemSelected(currentPosition0, data0, currentPosition1, data1);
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
     * Confirm-only callback; the listener receives the hour position and value, then the minute
     * position and value.
     */
    public interface OnMultiWheelItemSelectedListener {

        /**
         * Item Selected
         *
         * @param position0 Id of Item
         * @param data0     Data of Item
         */
        void onItemSelected(int position0, Object data0, int position1, Object data1);
    }

}
