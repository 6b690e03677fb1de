/*
 * Shows a bottom popup with three wheels: hour "00" to "23", minute "00" or "30", and a two-entry
 * boiler state list (off, then on). setPickerInfo preselects all three from an "HH:MM" string and
 * a state flag. Confirm dismisses the popup and hands the listener the selected time as "HH:MM"
 * together with the selected state's label text.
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
import java.util.Locale;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomBoilerStatePicker extends BasePopupWindow implements View.OnClickListener {

    private WheelPicker mWheelPickerH;
    private WheelPicker mWheelPickerM;
    private WheelPicker mWheelPickerState;
    private TextView mPopuTitle;
    private List<String> hours;
    private List<String> minutes;
    private List<String> states;

    public void setOnWheelItemSelectedListener(OnMultiWheelItemSelectedListener onWheelItemSelectedListener) {
        mOnWheelItemSelectedListener = onWheelItemSelectedListener;
    }

    private OnMultiWheelItemSelectedListener mOnWheelItemSelectedListener;

    /**
     * Expects two-digit parts matching the wheel lists; for example, "08:30" with "1" selects hour
     * 8, minute position 1 and the second state. A time without a colon, or a null time, throws
     * into the catch before any wheel is set. Parts missing from the lists, such as "8" or "15",
     * make indexOf return -1.
     */
    public void setPickerInfo(String suggestTime,String state){
        try{
            String h = suggestTime.split(":")[0];
            String m = suggestTime.split(":")[1];
            mWheelPickerH.setSelectedItemPosition(hours.indexOf(h));
            mWheelPickerM.setSelectedItemPosition(minutes.indexOf(m));
            // Only the exact string "1" selects the second state; any other value, including null,
            // selects the first.
            mWheelPickerState.setSelectedItemPosition("1".equals(state)?1:0);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public SlideFromBottomBoilerStatePicker(Context context) {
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
        return createPopupById(R.layout.slide_from_bottom_boiler_state_picker);
    }

    private void bindEvent(){
        mWheelPickerH = (WheelPicker) findViewById(R.id.popup_wheel_picker_h);
        mWheelPickerM = (WheelPicker) findViewById(R.id.popup_wheel_picker_m);
        mWheelPickerState = (WheelPicker) findViewById(R.id.popup_wheel_picker_state);
        mPopuTitle = (TextView) findViewById(R.id.popup_title);
        hours = new ArrayList<>();
        for (int i = 0; i <= 23; i++){
            // Locale.US keeps the digits ASCII, so entries such as "08" match the strings given to
            // setPickerInfo.
            hours.add(String.format(Locale.US, "%02d",i));
        }


        mWheelPickerH.setData(hours);

        minutes = new ArrayList<>();
        // Only whole and half hours can be picked.
        minutes.add("00");
        minutes.add("30");
        mWheelPickerM.setData(minutes);

        states = new ArrayList<>();
        // Order matters: setPickerInfo maps "1" to index 1, this "on" entry.
        states.add("关闭锅炉");
        states.add("打开锅炉");
        mWheelPickerState.setData(states);

        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.popup_cancel_btn){
            // Cancel notifies no listener.
            this.dismiss();
        }else if(v.getId() == R.id.popup_confirm_btn){
            this.dismiss();
            if(mOnWheelItemSelectedListener!=null){
                // Rebuilds "HH:MM" from the two lists at the wheels' current positions; for
                // example, positions 8 and 1 give "08:30".
                String time = hours.get(mWheelPickerH.getCurrentItemPosition())+":"+minutes.get(mWheelPickerM.getCurrentItemPosition());
                // The listener receives the state's display label, not "0" or "1".
                String state = states.get(mWheelPickerState.getCurrentItemPosition());
                mOnWheelItemSelectedListener.onItemSelected(time,state);
            }
        }
    }

    public void setTitle(String title){
        mPopuTitle.setText(title);
    }

    public String getTitle(){
        return mPopuTitle.getText().toString();
    }

    public interface OnMultiWheelItemSelectedListener {
        void onItemSelected(String timeItem,String stateItem);
    }

}
