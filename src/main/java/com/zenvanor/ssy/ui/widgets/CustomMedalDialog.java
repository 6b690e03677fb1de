/*
 * Shows one medal. setData stores the title, name, description and two image resource ids, and
 * setUiBeforShow copies them into the bound views and decides whether the unlock row appears.
 * Unlike the other dialogs here, back press and outside taps dismiss it. Tapping the unlock row
 * notifies the confirm listener, then dismisses.
 */
package com.zenvanor.ssy.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;

public class CustomMedalDialog extends BaseDialog<CustomMedalDialog> {

    @BindView(R.id.tv_is_lock)
    TextView tvIsLock;
    @BindView(R.id.iv_medal)
    ImageView ivMedal;
    @BindView(R.id.iv_medal_background)
    ImageView ivMedalBackground;
    @BindView(R.id.medal_name)
    TextView medalName;
    @BindView(R.id.medal_content)
    TextView medalContent;
    @BindView(R.id.tv_unlock)
    RelativeLayout tvUnlock;
    private String mTitle;
    private String mContent;
    private OnDialogBtnClickListener mConfirmClickListener;
    private String name;
    private int medal_miapmap;
    private int medal_background_miapmap;
    private boolean force;

    public CustomMedalDialog(Context context) {
        super(context);
    }


    /**
     * Call this before show. name must be non-null whenever the title equals the fixed literal
     * checked in setUiBeforShow.
     */
    public CustomMedalDialog setData(String title, String name, String content, int medal_miapmap, int medal_background_miapmap) {
        mTitle = title;
        mContent = content;
        this.name = name;
        this.medal_miapmap = medal_miapmap;
        this.medal_background_miapmap = medal_background_miapmap;
        return this;
    }

    public void setOnConfirmListener(OnDialogBtnClickListener confirmListener) {
        mConfirmClickListener = confirmListener;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // Back press and outside taps close this dialog.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        @SuppressLint("InflateParams") View inflate = View.inflate(mContext, R.layout.custom_medal_dialog, null);
        ButterKnife.bind(this, inflate);
        inflate.setBackground(CornerUtils.cornerDrawable(ContextCompat.getColor(mContext, R.color.white), dp2px(5)));
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        tvIsLock.setText(mTitle);
        medalContent.setText(mContent);
        ivMedal.setImageResource(medal_miapmap);
        ivMedalBackground.setImageResource(medal_background_miapmap);
        medalName.setText(name);
        // The unlock row is visible only when the title equals the fixed literal and the name is
        // neither of the two excluded literals. A null title gives false because the literal is on
        // the left, but name is dereferenced directly.
        if ("未解锁".equals(mTitle)&&!name.equals("舒适大咖")&&!name.equals("分享大咖")) {
            tvUnlock.setVisibility(View.VISIBLE);
        } else {
            tvUnlock.setVisibility(View.GONE);
        }
        // The listener runs before dismiss, the reverse of the other dialogs. A row set to GONE
        // receives no taps.
        tvUnlock.setOnClickListener(view -> {
            if (mConfirmClickListener != null) {
                mConfirmClickListener.onClick();
            }
            dismiss();
        });

    }
}
