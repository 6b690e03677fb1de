/*
 * Wraps a caller-chosen layout in an 80%-width dialog with white 5dp rounded corners and one
 * action button. onCreateView inflates the layout id given to the constructor, and that layout
 * must contain a TextView with id btn because binding requires it. Tapping btn dismisses the
 * dialog, then calls the confirm listener. Back press and outside taps do not close it.
 */
package com.zenvanor.ssy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

public class CustomRemainDialog extends BaseDialog<CustomRemainDialog> {

    @BindView(R.id.btn)
    TextView btn;
    private int layoutId;
    private String mTitle;
    private String mContent;
    private OnDialogBtnClickListener mCancelClickListener;
    private OnDialogBtnClickListener mConfirmClickListener;

    /**
     * layoutId is kept until onCreateView inflates it.
     */
    public CustomRemainDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }



    public CustomRemainDialog setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public CustomRemainDialog setContent(String mContent) {
        this.mContent = mContent;
        return this;
    }
    public void setOnCancelListener(OnDialogBtnClickListener cancelListener) {
        mCancelClickListener = cancelListener;
    }

    public void setOnConfirmListener(OnDialogBtnClickListener confirmListener) {
        mConfirmClickListener = confirmListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Inflated with no parent, so the root's layout params are dropped; width comes from
        // widthScale instead.
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, layoutId, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        btn.setOnClickListener(v -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        });
    }
}
