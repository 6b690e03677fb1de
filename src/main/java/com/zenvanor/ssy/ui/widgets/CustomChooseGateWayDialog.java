/*
 * Shows a two-option gateway picker. Each side's label is filled from cached device entries, and
 * tapping a row marks it with the checked icon and records the choice in checkIndex. The confirm
 * button then calls the left or right listener for that choice. onCreateView must run before
 * setUiBeforShow so the views it fills and wires are bound; BaseDialog drives that order.
 * checkIndex is the only state the row handlers share with the confirm handler. Back press and
 * outside taps do not close the dialog; the user leaves through cancel or a confirmed choice.
 */
package com.zenvanor.ssy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.utils.DeviceUtils;

public class CustomChooseGateWayDialog extends BaseDialog<CustomChooseGateWayDialog> {

    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.ll_left)
    LinearLayout ll_left;
    @BindView(R.id.iv_ljk_gateWay)
    ImageView iv_ljk_gateWay;
    @BindView(R.id.iv_lkm_gateWay)
    ImageView iv_lkm_gateWay;
    private String mTitle;
    private String mContent;
    /**
     * Starts at -1, so confirm shows a toast until a row is picked. Only the row handlers assign
     * it (0 or 1) and nothing resets it, so a reused instance keeps its last pick across shows.
     */
    private int checkIndex = -1;
    private Context mContext;
    private OnDialogBtnClickListener mCancelClickListener;
    private OnDialogBtnClickListener mLeftConfirmClickListener;
    private OnDialogBtnClickListener mRightConfirmClickListener;

    public CustomChooseGateWayDialog(Context context) {
        super(context);
        this.mContext = context;
    }



    public CustomChooseGateWayDialog setTitle(String mTitle) {
        this.mTitle = mTitle;
        return this;
    }

    public CustomChooseGateWayDialog setContent(String mContent) {
        this.mContent = mContent;
        return this;
    }
    public void setOnCancelListener(OnDialogBtnClickListener cancelListener) {
        this.mCancelClickListener = cancelListener;
    }

    /**
     * The right listener runs when confirm is tapped with checkIndex 1, and the left listener with
     * checkIndex 0.
     */
    public void setRightOnConfirmListener(OnDialogBtnClickListener confirmListener) {
        this.mRightConfirmClickListener = confirmListener;
    }

    public void setLeftOnConfirmListener(OnDialogBtnClickListener confirmListener) {
        this.mLeftConfirmClickListener = confirmListener;
    }

    @Override
    public View onCreateView() {
        // Width is 80% of the screen width, and neither back press nor an outside tap dismisses
        // the dialog.
        widthScale(0.8f);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, R.layout.custom_choose_gateway_dialog, null);
        // Fills every @BindView field from the inflated layout; setUiBeforShow dereferences those
        // fields, so this must come first.
        ButterKnife.bind(this, inflate);
        // White background with 5dp corners, converted to pixels by dp2px.
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Scans every cached device and skips non-gateway entries. If several gateways share a
        // factoryId, the last one in the list sets the label. A side with no match keeps the
        // layout's own text.
        for (JSONObject jsonObject : DeviceStateCache.getInstance().getDevListCache()) {
            if (DeviceUtils.isGateWay(jsonObject)) {
                if ((9 == jsonObject.getIntValue("factoryId"))) {
                    tv_right.setText(jsonObject.getString("deviceName"));
                }
                if ((6 == jsonObject.getIntValue("factoryId"))) {
                    tv_left.setText(jsonObject.getString("deviceName"));
                }
            }
        }
        // rightDrawable holds the checked icon and leftDrawable the unchecked icon. Both handlers
        // below reuse these same two instances.
        Drawable rightDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_check);
        Drawable leftDrawable = ContextCompat.getDrawable(mContext, R.mipmap.icon_uncheck);
        // setCompoundDrawables draws nothing without explicit bounds, so each icon is sized to
        // 50x50 pixels. getDrawable can return null, hence the checks.
        if (rightDrawable != null) {
            rightDrawable.setBounds(0, 0, 50, 50);
        }
        if (leftDrawable != null) {
            leftDrawable.setBounds(0, 0, 50, 50);
        }
        // Both labels start with the unchecked icon each time the dialog is shown.
        tv_right.setCompoundDrawables(leftDrawable, null, null, null);
        tv_left.setCompoundDrawables(leftDrawable, null, null, null);
        // Dismisses first, then notifies the optional cancel listener.
        cancel.setOnClickListener(v -> {
            dismiss();
            if (mCancelClickListener != null) {
                mCancelClickListener.onClick();
            }
        });

        // Right row: the checked icon goes on tv_right and the unchecked icon on tv_left. The
        // choice becomes 1, and the confirm text switches to the common color to show a choice
        // exists.
        ll_right.setOnClickListener(view -> {
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, 50, 50);
            }

            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0, 50, 50);
            }
            tv_right.setCompoundDrawables(rightDrawable, null, null, null);
            tv_left.setCompoundDrawables(leftDrawable, null, null, null);
            checkIndex = 1;
            tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.common));
        });
        // Left row mirrors the right one: the checked icon moves to tv_left and the choice becomes
        // 0.
        ll_left.setOnClickListener(view -> {
            if (rightDrawable != null) {
                rightDrawable.setBounds(0, 0, 50, 50);
            }

            if (leftDrawable != null) {
                leftDrawable.setBounds(0, 0, 50, 50);
            }
            checkIndex = 0;
            tv_left.setCompoundDrawables(rightDrawable, null, null, null);
            tv_right.setCompoundDrawables(leftDrawable, null, null, null);
            tv_confirm.setTextColor(ContextCompat.getColor(mContext, R.color.common));
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a choice made, the matching listener runs before dismiss. If that side has
                // no listener, the dialog stays open.
                if (checkIndex == 1) {
                    if (mRightConfirmClickListener != null) {
                        mRightConfirmClickListener.onClick();
                        dismiss();
                    }
                }
                if (checkIndex == 0) {
                    if (mLeftConfirmClickListener != null) {
                        mLeftConfirmClickListener.onClick();
                        dismiss();
                    }
                }
                // Nothing chosen yet: a short toast is shown and the dialog stays open.
                if (checkIndex == -1) {
                    Toast.makeText(mContext, "您还未选择要绑定的网关", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
