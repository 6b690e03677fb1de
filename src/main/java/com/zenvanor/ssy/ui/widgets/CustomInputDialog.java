/*
 * Shows a text-entry dialog. Chainable setters collect the title, hint, initial text, length limit
 * and emoji filtering, and setUiBeforShow applies them after onCreateView has inflated and bound
 * the views. Cancel and confirm both dismiss first, then call their listener; confirm passes the
 * field's trimmed text. Back press and outside taps do not close it.
 */
package com.zenvanor.ssy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnInputDialogCancelListener;
import com.zenvanor.ssy.network.inters.OnInputDialogConfirmListener;

/**
 * 自定义InputDialog
 */
public class CustomInputDialog extends BaseDialog<CustomInputDialog> {

    @BindView(R.id.input_dialog_title)
    TextView mDialogTitle;
    @BindView(R.id.input_dialog_edit)
    XEditText mDialogEdit;
    @BindView(R.id.input_dialog_cancel_btn)
    TextView mDialogCancelBtn;
    @BindView(R.id.input_dialog_confirm_btn)
    TextView mDialogConfirmBtn;

    private String mTitle;
    private String mHint;
    private String mText;
    /**
     * Emoji filtering is on by default. With the default limit of Integer.MAX_VALUE, the length
     * filter never cuts input.
     */
    private boolean mDisableEmoji = true;
    private int mMaxLength = Integer.MAX_VALUE;

    private OnInputDialogCancelListener mCancelClickListener;
    private OnInputDialogConfirmListener mConfirmClickListener;

    public CustomInputDialog(Context context) {
        super(context);
    }

    public CustomInputDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomInputDialog setHint(String hint) {
        mHint = hint;
        return this;
    }

    public CustomInputDialog setText(String text) {
        mText = text;
        return this;
    }

    public CustomInputDialog setMaxLength(int maxLength) {
        mMaxLength = maxLength;
        return this;
    }

    public CustomInputDialog disableEmoji(boolean disableEmoji) {
        mDisableEmoji = disableEmoji;
        return this;
    }

    /**
     * Needs mDialogEdit to be bound by onCreateView. Called earlier, it dereferences a null field
     * and throws NullPointerException.
     */
    public void setInputType(int inputType) {
        mDialogEdit.setInputType(inputType);
    }

    public void setOnCancelListener(OnInputDialogCancelListener cancelListener) {
        mCancelClickListener = cancelListener;
    }

    public void setOnConfirmListener(OnInputDialogConfirmListener confirmListener) {
        mConfirmClickListener = confirmListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, R.layout.custom_input_dialog, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        mDialogTitle.setText(mTitle);
        mDialogEdit.setHint(mHint);
        mDialogEdit.setTextEx(mText);
        // setFilters replaces the whole filter array, so the emoji and length filters must go in
        // together. For example, setMaxLength(10) with emoji disabled accepts at most 10
        // characters and drops emoji.
        if (mDisableEmoji) {
            InputFilter[] filters = {new EmojiExcludeFilter(), new InputFilter.LengthFilter(mMaxLength)};
            mDialogEdit.setFilters(filters);
        } else {
            mDialogEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxLength)});
        }
        // Transparent fill with eight 5dp radii (an x and a y for each corner) and a 1dp border in
        // the separator color.
        mDialogEdit.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.transparent), new float[]{dp2px(5), dp2px(5), dp2px(5), dp2px(5), dp2px(5), dp2px(5), dp2px(5), dp2px(5)}
                , dp2px(1), ContextCompat.getColor(mContext, R.color.seprator)));

        // Pressed state shows the separator color. The last argument (0 here, 1 for confirm) tells
        // btnSelector which button position to shape.
        mDialogCancelBtn.setBackground(CornerUtils.btnSelector(dp2px(5), ContextCompat.getColor(mContext, R.color.transparent), ContextCompat.getColor(mContext, R.color.seprator), 0));
        mDialogCancelBtn.setOnClickListener(v -> {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onCancel();
            }
        });

        mDialogConfirmBtn.setBackground(CornerUtils.btnSelector(dp2px(5), ContextCompat.getColor(mContext, R.color.transparent), ContextCompat.getColor(mContext, R.color.seprator), 1));
        // The trimmed text is read after dismiss; dismissing does not clear the field.
        mDialogConfirmBtn.setOnClickListener(v -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onConfirm(mDialogEdit.getTextTrimmed());
            }
        });
    }
}
