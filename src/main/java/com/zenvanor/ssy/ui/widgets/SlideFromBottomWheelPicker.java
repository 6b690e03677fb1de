/*
 * Bottom-anchored popup with one wheel whose entries come from setWheelData, since bindEvent only
 * finds the wheel and wires the two buttons. Cancel dismisses silently. Confirm dismisses and
 * passes the wheel's current position and the entry at that position to the listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomWheelPicker extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker mWheelPicker;

    private OnWheelItemSelectedListener mOnWheelItemSelectedListener;

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    /**
     * Takes a raw List, so any entry type is accepted; confirm reports the entry as an Object.
     */
    public void setWheelData(List data) {
        mWheelPicker.setData(data);
    }

    public SlideFromBottomWheelPicker(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
    }

    /**
     * Delegates to the wheel; set data first so the position refers to an entry in that list.
     */
    public void setSelectedItemPosition(int selectedItemPosition) {
        mWheelPicker.setSelectedItemPosition(selectedItemPosition);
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
        return createPopupById(R.layout.slide_from_bottom_wheelpicker);
    }

    private void bindEvent() {
        mWheelPicker = (WheelPicker) findViewById(R.id.popup_wheel_picker);
        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            // Without a listener, confirm only closes the popup.
            if (mOnWheelItemSelectedListener != null) {
                int currentItemPosition = mWheelPicker.getCurrentItemPosition();
                // Reads from the wheel's current list, so confirm needs setWheelData to have
                // supplied entries; for example, with ["A","B"] at position 1 the listener gets
                // (1, "B").
                Object o = mWheelPicker.getData().get(currentItemPosition);
                mOnWheelItemSelectedListener.onItemSelected(currentItemPosition, o);
            }
        }
    }

    /**
     * Fired only on confirm, with the wheel position and its entry.
     */
    public interface OnWheelItemSelectedListener {

        /**
         * Item Selected
         *
         * @param position Id of Item
         * @param index    Data of Item
         */
        void onItemSelected(int position, Object index);
    }

}
