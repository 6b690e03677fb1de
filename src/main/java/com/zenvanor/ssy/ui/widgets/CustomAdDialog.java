/*
 * Shows an advertisement image in a non-cancelable dialog at a width scale of 0.8. onCreateView
 * inflates and binds the layout, and setAdImg loads an image with Glide. setUiBeforShow wires the
 * close icon to the cancel listener and the image itself to the confirm listener. Both handlers
 * dismiss the dialog before calling their listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

/**
 * 自定义广告弹框
 */
public class CustomAdDialog extends BaseDialog<CustomAdDialog> {

    @BindView(R.id.iv_cancel)
    ImageView mCancelBtn;

    @BindView(R.id.iv_ad)
    ImageView iv_ad;

    @BindView(R.id.tv_confirm)
    TextView mConfirmBtn;


    private OnDialogBtnClickListener mCancelClickListener;

    public void setOnCancelListener(OnDialogBtnClickListener checkClickLeftListener) {
        this.mCancelClickListener = checkClickLeftListener;
    }

    private OnDialogBtnClickListener mConfirmClickListener;

    public void setOnConfirmListener(OnDialogBtnClickListener checkClickRightListener) {
        this.mConfirmClickListener = checkClickRightListener;
    }


    public CustomAdDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        widthScale(0.8f);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View inflate = View.inflate(mContext, R.layout.custom_ad_dialog, null);

        ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * The image loads only once onCreateView has bound iv_ad; a call made earlier does nothing.
     */
    public void setAdImg(String img) {
        if (iv_ad != null) {
            Glide.with(getContext()).load(img).into(iv_ad);
        }
    }

    @Override
    public void setUiBeforShow() {
        mCancelBtn.setOnClickListener(view -> {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });

        // A tap on the ad image itself, not on mConfirmBtn, triggers the confirm listener.
        iv_ad.setOnClickListener(view -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        });
    }
}
