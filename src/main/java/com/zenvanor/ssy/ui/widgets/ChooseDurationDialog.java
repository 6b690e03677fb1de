/*
 * A modal dialog with two wheel pickers, one for a count of hours and one for a count of minutes.
 * onCreateView inflates and binds the layout. setUiBeforShow applies the title, sets the starting
 * wheel positions and wires the buttons. onItemSelected keeps mSelectHours and mSelectMinus in
 * step with the wheels until confirm passes them to the listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnChooseCancelListener;
import com.zenvanor.ssy.network.inters.OnChooseConfirmListener;

public class ChooseDurationDialog extends BaseDialog<ChooseDurationDialog> implements WheelPicker.OnItemSelectedListener {

    @BindView(R.id.hours_wheel_picker)
    WheelPicker mHoursPicker;
    @BindView(R.id.minus_wheel_picker)
    WheelPicker mMinusPicker;
    @BindView(R.id.choose_title_text)
    TextView mTitleText;
    @BindView(R.id.choose_cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.choose_confirm_btn)
    TextView mConfirmBtn;

    private int mSelectHours;
    private int mSelectMinus;
    private String mTitle;
    private OnChooseCancelListener mCancelListener;
    private OnChooseConfirmListener mConfirmListenr;

    public ChooseDurationDialog(Context context) {
        super(context);
    }

    /**
     * The title reaches the view only in setUiBeforShow, so it has to be set before the dialog is
     * shown.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    public void setOnCancelListener(OnChooseCancelListener cancelListener) {
        this.mCancelListener = cancelListener;
    }

    public void setOnConfirmListener(OnChooseConfirmListener confirmListenr) {
        this.mConfirmListenr = confirmListenr;
    }

    @Override
    public View onCreateView() {
        // The dialog takes 80% of the screen width. Back presses and outside taps do not close it,
        // so only the two buttons do.
        widthScale(0.8f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View inflate = View.inflate(mContext, R.layout.dialog_choose_duration, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5f)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mHoursPicker.setOnItemSelectedListener(this);
        mMinusPicker.setOnItemSelectedListener(this);
        mTitleText.setText(mTitle);
        mHoursPicker.setSelectedItemPosition(0);
        // The selected fields start from the initial wheel items and then change in onItemSelected.
        mMinusPicker.setSelectedItemPosition(1);
        // Wheel items are parsed as integers from their string form, so every item must be
        // numeric. These reads cover the case where the user confirms without moving either wheel.
        mSelectHours = Integer.parseInt(String.valueOf(mHoursPicker.getData().get(mHoursPicker.getCurrentItemPosition())));
        mSelectMinus = Integer.parseInt(String.valueOf(mMinusPicker.getData().get(mMinusPicker.getCurrentItemPosition())));
        mCancelBtn.setBackground(CornerUtils.btnSelector(dp2px(5f), ContextCompat.getColor(mContext, R.color.transparent),
                ContextCompat.getColor(mContext, R.color.seprator), 0));
        // Both buttons dismiss the dialog first and then call their listener, if one is set.
        mCancelBtn.setOnClickListener(view -> {
            dismiss();
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
        });

        mConfirmBtn.setBackground(CornerUtils.btnSelector(dp2px(5f), ContextCompat.getColor(mContext, R.color.transparent),
                ContextCompat.getColor(mContext, R.color.seprator), 1));
        mConfirmBtn.setOnClickListener(view -> {
            dismiss();
            if (mConfirmListenr != null) {
                mConfirmListenr.onConfirm(mSelectHours, mSelectMinus);
            }
        });
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        // Both wheels share this listener. The picker's view id decides which field gets the
        // parsed value, and events from any other id are ignored.
        int value = Integer.parseInt(String.valueOf(data));
        switch (picker.getId()) {
            case R.id.hours_wheel_picker:
                mSelectHours = value;
                break;

            case R.id.minus_wheel_picker:
                mSelectMinus = value;
                break;
        }
    }

}
