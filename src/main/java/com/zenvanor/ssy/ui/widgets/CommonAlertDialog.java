/*
 * A modal confirmation dialog built on BaseDialog. onCreateView inflates the layout, binds its
 * fields with ButterKnife and sets a rounded white background. setUiBeforShow then applies the
 * stored title, message and button labels and wires both buttons. The setters only store strings,
 * so they must be called before the dialog is shown to take effect.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

public class CommonAlertDialog extends BaseDialog<CommonAlertDialog> {

    @BindView(R.id.tv_common_dialog_title)
    TextView tvCommonDialogTitle;
    @BindView(R.id.tv_message)
    TextView tv_message;
    @BindView(R.id.tv_common_dialog_left_choose)
    TextView tvCommonDialogLeftChoose;
    @BindView(R.id.tv_common_dialog_right_choose)
    TextView tvCommonDialogRightChoose;
    @BindView(R.id.alert_detail_btn)
    LinearLayout alertDetailBtn;

    private OnDialogBtnClickListener mCheckClickLeftListener;
    private OnDialogBtnClickListener mCheckClickRightListener;

    public CommonAlertDialog(Context context) {
        super(context);
    }

    public void setOnCheckLeftListener(OnDialogBtnClickListener checkClickLeftListener) {
        this.mCheckClickLeftListener = checkClickLeftListener;
    }

    public void setOnCheckRightListener(OnDialogBtnClickListener checkClickRightListener) {
        this.mCheckClickRightListener = checkClickRightListener;
    }

    /**
     * The defaults are empty strings, so setText receives null only if a setter passes one.
     */
    private String message = "";
    private String title = "";
    private String tvLeftChoose = "";
    private String tvRightChoose = "";

    @Override
    public View onCreateView() {

        // Passes a width scale of 0.8 to BaseDialog.
        widthScale(0.8f);

        // Neither the back key nor a touch outside closes the dialog, which leaves the two buttons
        // as the way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        View inflate = View.inflate(mContext, R.layout.common_alert_dialog, null);

        // Binding must come before setUiBeforShow, which uses the bound TextViews.
        ButterKnife.bind(this, inflate);
        // White fill with a corner radius of 5 dp.
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white),
                dp2px(5)));
        return inflate;
    }

    public void hideBtn() {
        showDetailBtn = false;
    }

    private boolean showDetailBtn = true;

    @OnClick({R.id.tv_common_dialog_left_choose, R.id.tv_common_dialog_right_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_common_dialog_left_choose:

                break;
            case R.id.tv_common_dialog_right_choose:
                break;
        }
    }


    @Override
    public void setUiBeforShow() {
        // Both buttons get the same 5 dp rounded selector, built from the transparent and
        // separator colors.
        tvCommonDialogRightChoose.setBackground(CornerUtils.btnSelector(dp2px(5),
                ContextCompat.getColor(mContext, R.color.transparent),
                ContextCompat.getColor(mContext, R.color.seprator),
                Color.WHITE));

        tvCommonDialogLeftChoose.setBackground(CornerUtils.btnSelector(dp2px(5),
                ContextCompat.getColor(mContext, R.color.transparent),
                ContextCompat.getColor(mContext, R.color.seprator),
                Color.WHITE));

        // A view holds a single click listener, so this one is replaced further down by the
        // listener that also calls mCheckClickRightListener.
        tvCommonDialogRightChoose.setOnClickListener(view -> dismiss());

        tv_message.setText(message);
        // An empty title leaves whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            tvCommonDialogTitle.setText(title);
        }
        tvCommonDialogLeftChoose.setText(tvLeftChoose);
        tvCommonDialogRightChoose.setText(tvRightChoose);

        // setOnClickListener replaces the listener the binding installed, so after this method
        // runs, onViewClicked no longer receives clicks on these buttons.
        tvCommonDialogLeftChoose.setOnClickListener(view -> {
            dismiss();
            if (mCheckClickLeftListener != null) {
                mCheckClickLeftListener.onClick();
            }
        });

        tvCommonDialogRightChoose.setOnClickListener(view -> {
            // Dismissal is requested before the listener runs, and with no listener set the button
            // just closes the dialog.
            dismiss();
            if (mCheckClickRightListener != null) {
                mCheckClickRightListener.onClick();
            }
        });
    }

    /**
     * Only stored here; setUiBeforShow applies it.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLeftChoose(String tvLeftChoose) {
        this.tvLeftChoose = tvLeftChoose;
    }

    public void setRightChoose(String tvRightChoose) {
        this.tvRightChoose = tvRightChoose;
        TextUtils.isEmpty(tvRightChoose);
    }

}
