/*
 * Shows a contact's avatar, nickname and phone number, taken from a JSON object, in a dialog that
 * only its two buttons close. onCreateView inflates the layout and binds the view fields.
 * setUiBeforShow then fills those fields from info, so it depends on the binding having run first.
 * It also wires both buttons to dismiss the dialog before calling their optional listeners.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.squareup.picasso.Picasso;

/**
 * @Description : 电话弹窗
 */
public class CustomTelephoneDialog extends BaseDialog<CustomTelephoneDialog> {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    /**
     * Holds the values to show. setUiBeforShow reads the keys phone, nickName and avatarUrl from
     * it without a null check, so the constructor must receive a non-null object.
     */
    JSONObject info = null;

    /**
     * Set from the constructor argument and used both to inflate the layout and as Picasso's
     * context.
     */
    Context mContext;

    public CustomTelephoneDialog(Context context,JSONObject in) {
        super(context);
        info=in;
        mContext=context;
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
        // Makes the dialog 80% of the screen width, for example 864 px on a 1080 px wide screen.
        widthScale(0.8f);
        setCancelable(false); //设置按返回键不能取消弹窗
        setCanceledOnTouchOutside(false);//设置点击弹窗内容以外区域不能取消弹窗
        View inflate = View.inflate(mContext, R.layout.custom_telephone_dialog, null);
        //inflate如果为dialog的布局文件，请注意LinearLayout包含项的margin属性对dialog边缘产生一定的影响
        //若不额外处理setContentView得到的控件的margin值仍为布局文件中的值
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tv_phone.setText(info.getString("phone"));
        tv_name.setText(info.getString("nickName"));
        // The default portrait shows in iv_avatar while the image from avatarUrl loads.
        Picasso.with(mContext)
                .load(info.getString("avatarUrl"))
                .placeholder(R.mipmap.mine_head_portrait)
                .into(iv_avatar);
        // Dismissing first means the dialog closes even when no listener was set; the listener
        // runs after dismiss has been requested.
        cancel.setOnClickListener(v -> {

            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });
        // Same order as the cancel button: dismiss, then the optional confirm listener.
        tv_confirm.setOnClickListener(v -> {
            dismiss();
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
        });
    }
}
