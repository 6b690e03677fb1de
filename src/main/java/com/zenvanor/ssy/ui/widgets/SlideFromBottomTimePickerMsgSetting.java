/*
 * Bottom-anchored popup for a start and end time: wheels 0 and 1 hold the start hour and minute,
 * and wheels 2 and 3 hold the end hour and minute, filled with 24 and 60 zero-padded entries.
 * setTime preselects the wheels from "HH:mm" strings. Confirm reports all four positions and
 * values, the cancel button reports onCancel, and a dismiss listener registered in the constructor
 * reports onCancel for any other dismissal. The mButtonHandled flag, set by onClick before dismiss
 * and cleared in onDismiss, keeps a button close from producing a second onCancel, or a cancel
 * after a confirm.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomTimePickerMsgSetting extends BasePopupWindow implements View.OnClickListener {
    private WheelPicker mWheelPicker0;
    private WheelPicker mWheelPicker1;
    private WheelPicker mWheelPicker2;
    private WheelPicker mWheelPicker3;


    private SlideFromBottomTimePickerMsgSetting.OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;

    /**
     * True from a button tap until the next onDismiss; lets the dismiss listener tell button
     * closes apart from other dismissals.
     */
    private boolean mButtonHandled;

    public void setOnWheelItemSelectedListener(SlideFromBottomTimePickerMsgSetting.OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    public SlideFromBottomTimePickerMsgSetting(Context context) {
        super(context);
        setPopupGravity(Gravity.BOTTOM);
        bindEvent();
        // Registered after bindEvent. It reports onCancel on dismissals not made by the cancel or
        // confirm button.
        setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Example: a confirm tap sets the flag, so onDismiss skips onCancel; dismiss()
                // called from elsewhere leaves it false, so onCancel fires.
                if(!mButtonHandled && mOnWheelItemSelectedListener!=null){
                    mOnWheelItemSelectedListener.onCancel();
                }
                // Reset here so the next showing starts unhandled.
                mButtonHandled = false;
            }
        });
    }

    /**
     * Each non-empty string must split on ':' into entries matching the wheel lists; for example,
     * "08:05" selects indices 8 and 5, while "8:05" is not found and indexOf gives -1. Null or
     * empty leaves that pair unchanged, and a string with no ':' throws
     * ArrayIndexOutOfBoundsException at split[1].
     */
    public void setTime(String startTime,String endTime){
        if(!TextUtils.isEmpty(startTime)){
            String[] split = startTime.split(":");
            int currentPosition0 = mWheelPicker0.getData().indexOf(split[0]);
            int currentPosition1 = mWheelPicker1.getData().indexOf(split[1]);
            mWheelPicker0.setSelectedItemPosition(currentPosition0);
            mWheelPicker1.setSelectedItemPosition(currentPosition1);

        }
        if(!TextUtils.isEmpty(endTime)){
            String[] split = endTime.split(":");
            int currentPosition2 = mWheelPicker2.getData().indexOf(split[0]);
            int currentPosition3 = mWheelPicker3.getData().indexOf(split[1]);
            mWheelPicker2.setSelectedItemPosition(currentPosition2);
            mWheelPicker3.setSelectedItemPosition(currentPosition3);
        }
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
        return createPopupById(R.layout.slide_from_bottom_timepicker_msg_setting);
    }

    private void bindEvent() {
        mWheelPicker0 = (WheelPicker) findViewById(R.id.popup_wheel_picker0);
        mWheelPicker1 = (WheelPicker) findViewById(R.id.popup_wheel_picker1);
        mWheelPicker2 = (WheelPicker) findViewById(R.id.popup_wheel_picker2);
        mWheelPicker3 = (WheelPicker) findViewById(R.id.popup_wheel_picker3);

        List<String> data0 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data0.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            data0.add(i + "");
        }


        mWheelPicker0.setData(data0);

        // The end-hour wheel gets its own list with the same 24 entries as the start-hour list.
        ArrayList<String> data2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data2.add("0" + i);
        }

        for (int i = 10; i <= 23; i++) {
            data2.add(i + "");
        }
        mWheelPicker2.setData(data2);


        List<String> data1 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data1.add("0" + i);
        }

        for (int i = 10; i <= 59; i++) {
            data1.add(i + "");
        }


        mWheelPicker1.setData(data1);

        List<String> data3 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            data3.add("0" + i);
        }

        for (int i = 10; i <= 59; i++) {
            data3.add(i + "");
        }

        mWheelPicker3.setData(data3);


        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.popup_cancel_btn) {
            // Set before dismiss so onDismiss sees it and does not add its own onCancel to the one
            // called below.
            mButtonHandled = true;
            dismiss();
            //取消时回调一下
            if(mOnWheelItemSelectedListener!=null){
                mOnWheelItemSelectedListener.onCancel();
            }
        } else if (v.getId() == R.id.popup_confirm_btn) {
            // Marks confirm as handled, so the dismiss listener raises no onCancel.
            mButtonHandled = true;
            dismiss();
            if (mOnWheelItemSelectedListener != null) {
                int currentPosition0 = mWheelPicker0.getCurrentItemPosition();
                Object data0 = mWheelPicker0.getData().get(currentPosition0);

                int currentPosition1 = mWheelPicker1.getCurrentItemPosition();
                Object data1 = mWheelPicker1.getData().get(currentPosition1);

                int currentPosition2 = mWheelPicker2.getCurrentItemPosition();
                Object data2 = mWheelPicker2.getData().get(currentPosition2);

                int currentPosition3 = mWheelPicker3.getCurrentItemPosition();
                Object data3 = mWheelPicker3.getData().get(currentPosition3);

                // Arguments go in wheel order: start hour, start minute, end hour, end minute.
                mOnWheelItemSelectedListener.onItemSelected(currentPosition0, data0, currentPosition1, data1, currentPosition2, data2, currentPosition3, data3);
            }
        }
    }


    /**
     * onCancel fires for the cancel button and for dismissals not made by a button; onItemSelected
     * fires only on confirm.
     */
    public interface OnMultiWheelItemSelectedListener {
        void onCancel();

        /**
         * Item Selected
         *
         * @param position0 Id of Item
         * @param data0     Data of Item
         */
        void onItemSelected(int position0, Object data0,
                            int position1, Object data1,
                            int position2, Object data2,
                            int position3, Object data3);
    }

}
