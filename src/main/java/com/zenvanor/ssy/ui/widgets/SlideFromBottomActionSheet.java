/*
 * Shows a bottom action sheet with two option buttons and a cancel button. The caller sets the
 * option texts with setSheetData and registers a listener. Tapping an option dismisses the sheet
 * and reports index 0 or 1, while cancel only dismisses.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.zenvanor.ssy.R;

import razerdp.basepopup.BasePopupWindow;

public class SlideFromBottomActionSheet extends BasePopupWindow implements View.OnClickListener {

    private TextView mSheetBtn0;
    private TextView mSheetBtn1;
    private TextView mSheetCancelBtn;

    public void setOnSheetItemSelectedListener(OnSheetItemSelectedListener onSheetItemSelectedListener) {
        mOnItemSelectedListener = onSheetItemSelectedListener;
    }

    private OnSheetItemSelectedListener mOnItemSelectedListener;

    /**
     * A null text hides that button; a later call with non-null text sets its text but does not
     * make a hidden button visible again.
     */
    public void setSheetData(String data0,String data1){
        if(data0 == null) {
            mSheetBtn0.setVisibility(View.GONE);
        }
        if(data1 == null) {
            mSheetBtn1.setVisibility(View.GONE);
        }
        mSheetBtn0.setText(data0);
        mSheetBtn1.setText(data1);
    }

    public SlideFromBottomActionSheet(Context context) {
        super(context);

        setPopupGravity(Gravity.BOTTOM);
        // bindEvent runs after super(context), so the buttons come from the layout returned by
        // onCreateContentView.
        bindEvent();
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Slides up from one full height below and back down, 250 ms each way.
        return getTranslateVerticalAnimation(1f, 0f, 250);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return getTranslateVerticalAnimation(0f, 1f, 250);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.slide_from_bottom_actionsheet);
    }

    private void bindEvent(){
        mSheetBtn0 = (TextView) findViewById(R.id.sheet_btn_0);
        mSheetBtn1 = (TextView) findViewById(R.id.sheet_btn_1);
        mSheetCancelBtn = (TextView) findViewById(R.id.sheet_cancel_btn);
        mSheetBtn0.setOnClickListener(this);
        mSheetBtn1.setOnClickListener(this);
        mSheetCancelBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by object identity against the fields filled in bindEvent.
        if(v == mSheetBtn0) {
            this.dismiss();
            if(mOnItemSelectedListener!=null) {
                mOnItemSelectedListener.onItemSelected(0);
            }
        }else if(v == mSheetBtn1) {
            this.dismiss();
            if(mOnItemSelectedListener!=null) {
                mOnItemSelectedListener.onItemSelected(1);
            }
        }else if(v == mSheetCancelBtn) {
            // Cancel notifies no listener.
            this.dismiss();
        }
    }

    public interface OnSheetItemSelectedListener {
        void onItemSelected(int pos);
    }

}
