/*
 * Bottom-anchored popup with two wheels whose entries are supplied through setPreData and
 * setLstData, plus a title text set by setTitle. bindEvent finds both wheels and the
 * popup_title_btn view and wires cancel and confirm to onClick. Cancel only dismisses. Confirm
 * dismisses and reports each wheel's current position and entry to the listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomWheelPicker2 extends BasePopupWindow implements View.OnClickListener {
     private WheelPicker mWheelPicker0;
     private WheelPicker mWheelPicker1;

    private SlideFromBottomWheelPicker2.OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;

    public void setOnWheelItemSelectedListener(SlideFromBottomWheelPicker2.OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    /**
     * Returns the wheel itself, so callers can change its selection or data directly; confirm
     * reads whatever the wheel holds at that moment.
     */
    public WheelPicker getPreWheelPicker() {
        return mWheelPicker0;
    }

    public WheelPicker getLstWheelPicker() {
        return mWheelPicker1;
    }

    /**
     * Takes a raw List, so entries of any type are accepted and come back as Object.
     */
    public void setPreData(List data) {
        mWheelPicker0.setData(data);
    }
    public void setLstData(List data) {
        mWheelPicker1.setData(data);
    }

    public SlideFromBottomWheelPicker2(Context context) {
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
        return createPopupById(R.layout.slide_from_bottom_wheelpicker2);
    }
    /**
     * Assigned in bindEvent during construction, so setTitle works on any constructed instance.
     */
    private TextView tv_title;
    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.popup_title_btn);
    }
    public void setTitle(String title) {
        tv_title.setText(title);
    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            dismiss();
        } else if (v.getId() == R.id.popup_confirm_btn) {
            dismiss();
            // Skipped when no listener is set, leaving confirm as a plain close.
            if (mOnWheelItemSelectedListener != null) {
                int currentPosition0 = mWheelPicker0.getCurrentItemPosition();
                // Confirm needs both wheels filled; for example, pre data ["A","B"] at position 0
                // and lst data ["x"] at position 0 report (0, "A", 0, "x").
                Object data0 = mWheelPicker0.getData().get(currentPosition0);
                int currentPosition1 = mWheelPicker1.getCurrentItemPosition();
                Object data1 = mWheelPicker1.getData().get(currentPosition1);
                mOnWheelItemSelectedListener.onItemSelected(currentPosition0, data0,currentPosition1, data1);
            }
        }
    }

    /**
     * Fired only on confirm, with the first wheel's position and entry, then the second's.
     */
    public interface OnMultiWheelItemSelectedListener {

        /**
         * Item Selected
         *
         * @param position0 Id of Item
         * @param data0     Data of Item
         */
        void onItemSelected(int position0, Object data0,int position1, Object data1);
    }
}
