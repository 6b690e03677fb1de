/*
 * Alert dialog with a message, a back button that only closes it, and an optional check-detail
 * button that closes it and calls a listener. setMessage and hideBtn just store values.
 * setUiBeforShow copies those values into the views bound in onCreateView, so both must be called
 * before the dialog is shown.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

public class DeviceOfflineAlert extends BaseDialog<DeviceOfflineAlert> {

    @BindView(R.id.alert_detail_btn)
    LinearLayout mCheckDetailBtn;

    @BindView(R.id.alert_back_btn)
    TextView mBackBtn;
    @BindView(R.id.tv_message)
    TextView tv_message;

    /**
     * Shown when setMessage is never called.
     */
    private String message="请检查设备连接状态";

    /**
     * Cleared by hideBtn; no method sets it back to true.
     */
    private boolean showDetailBtn = true;

    public DeviceOfflineAlert(Context context) {
        super(context);
    }

    private OnDialogBtnClickListener mCheckClickListener;

    public void setOnCheckListener(OnDialogBtnClickListener listener) {
        mCheckClickListener = listener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        setCancelable(false); //设置按返回键不能取消弹窗
        setCanceledOnTouchOutside(false);//设置点击弹窗内容以外区域不能取消弹窗
        View inflate = View.inflate(mContext, R.layout.device_offline_alert, null);
        //inflate如果为dialog的布局文件，请注意LinearLayout包含项的margin属性对dialog边缘产生一定的影响
        //若不额外处理setContentView得到的控件的margin值仍为布局文件中的值
        ButterKnife.bind(this, inflate);
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    public void hideBtn() {
        showDetailBtn = false;

    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public void setUiBeforShow() {
        // Pressed-state background with 5 dp corners, built from the transparent and seprator
        // colors.
        mBackBtn.setBackground(CornerUtils.btnSelector(dp2px(5), ContextCompat.getColor(mContext, R.color.transparent),
                ContextCompat.getColor(mContext, R.color.seprator), Color.WHITE));

        // Only dismisses; the back button has no listener.
        mBackBtn.setOnClickListener(v -> {
            dismiss();
        });
        tv_message.setText(message);
        // GONE also removes the button from the layout, not just from view.
        mCheckDetailBtn.setVisibility(showDetailBtn ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden, but a GONE view receives no
        // taps.
        mCheckDetailBtn.setOnClickListener(v -> {
            dismiss();
            if (mCheckClickListener != null) {
                mCheckClickListener.onClick();
            }
        });
    }
}
