/*
 * Upgrade prompt dialog that shows a title and body text set through chained setters, with a
 * cancel button and a confirm button. onCreateView inflates the layout, binds the fields and gives
 * the layout a rounded white background. setUiBeforShow then copies mTitle, mContent and the force
 * flag into the views, so every setter must run before the dialog is shown. Either button
 * dismisses the dialog and then calls its optional listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

/**
 * @Description : 升级弹窗
 */
public class CustomUpgradeDialog extends BaseDialog<CustomUpgradeDialog> {

    private String mTitle;
    private String mContent;
    /**
     * Only chooses the cancel button's label in setUiBeforShow; both buttons dismiss the dialog
     * whatever its value.
     */
    private boolean force;

    public void setForce(boolean force) {
        this.force = force;
    }

    @BindView(R.id.upgrade_version_name)
    TextView mTitleTv;

    @BindView(R.id.upgrade_content)
    TextView mContentTv;

    @BindView(R.id.upgrade_cancel_btn)
    Button mCancelBtn;

    @BindView(R.id.upgrade_confirm_btn)
    Button mConfirmBtn;

    public CustomUpgradeDialog(Context context) {
        super(context);
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so the text goes
     * to mTitleTv rather than the window title, and the call can be chained.
     */
    public CustomUpgradeDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CustomUpgradeDialog setContent(String content) {
        mContent = content;
        return this;
    }

    private OnDialogBtnClickListener mCancelClickListener;

    public void setOnCancelListener(OnDialogBtnClickListener listener) {
        mCancelClickListener = listener;
    }


    private OnDialogBtnClickListener mConfirmClickListener;

    public void setOnConfirmListener(OnDialogBtnClickListener listener) {
        mConfirmClickListener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        setCancelable(false); //设置按返回键不能取消弹窗
        setCanceledOnTouchOutside(false);//设置点击弹窗内容以外区域不能取消弹窗
        // mContext here is the one inherited from BaseDialog, since this class declares none.
        View inflate = View.inflate(mContext, R.layout.custom_upgrade_dialog, null);
        //inflate如果为dialog的布局文件，请注意LinearLayout包含项的margin属性对dialog边缘产生一定的影响
        //若不额外处理setContentView得到的控件的margin值仍为布局文件中的值
        ButterKnife.bind(this, inflate);
        // White background with 5 dp rounded corners, set on the inflated root after binding.
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        if (force){
            mCancelBtn.setText("取消");
        }else{
            mCancelBtn.setText("以后再说");
        }
        mTitleTv.setText(mTitle);
        mContentTv.setText(mContent);


        // Dismisses before calling the listener, so the dialog closes even if no cancel listener
        // was set.
        mCancelBtn.setOnClickListener(v -> {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });
        mConfirmBtn.setOnClickListener(v -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        });
    }
}
