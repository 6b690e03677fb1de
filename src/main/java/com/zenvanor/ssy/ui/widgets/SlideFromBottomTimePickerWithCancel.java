/*
 * Bottom-anchored popup for picking an hour and a minute from 24 and 60 zero-padded entries, with
 * two ways to back out. bindEvent wires popup_cancel_btn, popup_confirm_btn and the tv_cancel text
 * to onClick. popup_cancel_btn only dismisses, tv_cancel dismisses and calls onCancel, and confirm
 * dismisses and passes both wheels' positions and values to onItemSelected. setCancelTvEnable
 * recolours tv_cancel and switches whether it is clickable.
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

public class SlideFromBottomTimePickerWithCancel extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker mWheelPicker0;
    private WheelPicker mWheelPicker1;
    private TextView mPopuTitle;
    /**
     * Separate from popup_cancel_btn; it is the only control that triggers onCancel.
     */
    private TextView tvCancel;

    private SlideFromBottomTimePickerWithCancel.OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;

    public void setOnWheelItemSelectedListener(SlideFromBottomTimePickerWithCancel.OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    public WheelPicker getHourPicker() {
        return mWheelPicker0;
    }

    public WheelPicker getMinuPicker() {
        return mWheelPicker1;
    }

    public SlideFromBottomTimePickerWithCancel(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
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
        return createPopupById(R.layout.slide_from_bottom_timepicker_with_cancel);
    }

    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        mPopuTitle = (TextView) findViewById(R.id.popup_title);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Single digits get a leading zero, giving "00" to "23" so that index equals hour.
        List<String> data0 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data0.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            data0.add(i + "");
        }


        mWheelPicker0.setData(data0);


        List<String> data1 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data1.add("0" + i);
        }

        // Minutes run "00" to "59"; position 30 reports "30".
        for (int i = 10; i <= 59; i++) {
            data1.add(i + "");
        }


        mWheelPicker1.setData(data1);


        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
        // Setting a click listener makes the view clickable, so setCancelTvEnable(false) must come
        // after this line, which the constructor order ensures.
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            // Closes without any callback, unlike tv_cancel below.
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                int currentPosition0 = mWheelPicker0.getCurrentItemPosition();
                Object data0 = mWheelPicker0.getData().get(currentPosition0);

                int currentPosition1 = mWheelPicker1.getCurrentItemPosition();
                Object data1 = mWheelPicker1.getData().get(currentPosition1);

                mOnWheelItemSelectedListener.onItemSelected(currentPosition0, data0, currentPosition1, data1);
            }
        } else if (v.getId() == R.id.tv_cancel) {
            // Dismisses before notifying, so the popup is already closing when onCancel runs.
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                mOnWheelItemSelectedListener.onCancel();
            }
        }
    }

    public void setTitle(String title) {
        mPopuTitle.setText(title);
    }

    /**
     * Enabled shows opaque dark grey 0xFF333333 text and disabled shows light grey 0xFFDDDDDD;
     * clearing the clickable flag keeps taps from reaching onClick, so onCancel is not reached.
     */
    public void setCancelTvEnable(boolean b) {
        tvCancel.setTextColor(b ? 0xFF333333 : 0xFFDDDDDD);
        tvCancel.setClickable(b);
    }

    public String getTitle() {
        return mPopuTitle.getText().toString();
    }

    /**
     * onItemSelected receives the hour position and value, then the minute's; onCancel comes only
     * from tv_cancel.
     */
    public interface OnMultiWheelItemSelectedListener {

        /**
         * Item Selected
         *
         * @param position0 Id of Item
         * @param data0     Data of Item
         */
        void onItemSelected(int position0, Object data0, int position1, Object data1);

        void onCancel();
    }

}
