/*
 * Dialog with an image close button and a text confirm button; no other content is filled in from
 * code. The layout is inflated and bound in onCreateView. setUiBeforShow, which needs those bound
 * fields, wires each button to dismiss the dialog and then call its optional listener.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

public class CustomYearReportDialog extends BaseDialog<CustomYearReportDialog> {

    @BindView(R.id.iv_cancel)
    ImageView mCancelBtn;

    @BindView(R.id.tv_confirm)
    TextView mConfirmBtn;

    /**
     * Needs only a context; no content is passed in.
     */
    public CustomYearReportDialog(Context context) {
        super(context);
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
        View inflate = View.inflate(mContext, R.layout.custom_year_report_dialog, null);
        //inflate如果为dialog的布局文件，请注意LinearLayout包含项的margin属性对dialog边缘产生一定的影响
        //若不额外处理setContentView得到的控件的margin值仍为布局文件中的值
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        // Dismisses before calling the listener, so the dialog closes even when no listener was
        // set.
        mCancelBtn.setOnClickListener(v -> {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });
        // Same order as cancel: dismiss, then the optional confirm listener.
        mConfirmBtn.setOnClickListener(v -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        });
    }
}
