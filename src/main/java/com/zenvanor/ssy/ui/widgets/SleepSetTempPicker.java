/*
 * Shows a bottom popup with one wheel listing the integer strings "16" to "32". The constructor
 * fills the wheel, and setCurrentItem preselects a value. Confirm dismisses the popup and passes
 * the chosen string to the listener; cancel dismisses it and calls the listener's dismiss instead.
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

public class SleepSetTempPicker extends BasePopupWindow implements View.OnClickListener {

    private WheelPicker mWheelPicker2;
    private TextView popup_title;
    private OnSleepStartTemSelectListener onSleepStartTemSelectListener;
    /**
     * Filled once in bindEvent; setCurrentItem also uses it to map a value to a wheel position.
     */
    List<String> tems = new ArrayList<>();

    public void setOnSleepStartTemSelectListener(OnSleepStartTemSelectListener onSleepStartTemSelectListener) {
        this.onSleepStartTemSelectListener = onSleepStartTemSelectListener;
    }

    /**
     * The value must match a list entry exactly, so "24" selects position 8. Values not in the
     * list, such as "33" or "24.5", select position 0, which is "16".
     */
    public void setCurrentItem(String num){
        int index = tems.indexOf(num);
        if(index==-1){
            index = 0;
        }
        mWheelPicker2.setSelectedItemPosition(index);
    }

    public SleepSetTempPicker(Context context) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        // Runs after super(context), so findViewById reaches the views of the layout returned by
        // onCreateContentView.
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides in from one full height below and leaves the same way, 300 ms each.
        return getTranslateVerticalAnimation(1f, 0f, 300);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 300);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_sleep_start);
    }

    private void bindEvent(){
        mWheelPicker2 = (WheelPicker) findViewById(R.id.popup_wheel_picker2);
        popup_title = (TextView)findViewById(R.id.popup_title);

        for (int i=16;i<=32;i++){
            tems.add(String.valueOf(i));
        }

        mWheelPicker2.setData(tems);

        findViewById(R.id.popup_cancel_btn).setOnClickListener(this);
        findViewById(R.id.popup_confirm_btn).setOnClickListener(this);
    }

    public void setTitle(String title){
        popup_title.setText(title);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.popup_cancel_btn){
            this.dismiss();
            if(onSleepStartTemSelectListener!=null){
                onSleepStartTemSelectListener.dismiss();
            }
        }else if(v.getId() == R.id.popup_confirm_btn){
            this.dismiss();
            if(onSleepStartTemSelectListener!=null){
                int index = mWheelPicker2.getCurrentItemPosition();
                // Reads the label from the wheel's own data at its current position, so the
                // listener receives a String even though its parameter type is Object.
                String tem = (String)mWheelPicker2.getData().get(index);
                onSleepStartTemSelectListener.onItemSelected(tem);
            }
        }
    }

    public interface OnSleepStartTemSelectListener {
        void onItemSelected(Object data);
        void dismiss();
    }

}
