// Stands in for FlycoDialog's NormalDialog: a title, a message and one or two buttons, built in code
// over the platform Dialog; each button calls its OnBtnClickL, or dismisses when it has none.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;

public class NormalDialog extends BaseDialog<NormalDialog> {

    private TextView mTvTitle;
    private TextView mTvContent;
    private final TextView[] mBtns = new TextView[2];
    private int mBtnNum = 2;
    private boolean mTitleShow = true;
    private int mStyle;
    private String mTitle = "";
    private float mTitleTextSize = 18f;
    private int mTitleTextColor = Color.parseColor("#333333");
    private String mContent;
    private float mContentTextSize = 16f;
    private int mContentTextColor = Color.parseColor("#666666");
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private String[] mBtnTexts = {"取消", "确定"};
    private int[] mBtnTextColors = {Color.BLACK, Color.BLACK};
    private OnBtnClickL[] mOnBtnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
        widthScale(0.88f);
    }

    public NormalDialog btnNum(int btnNum) {
        // Out-of-range counts are clamped here to one or two buttons; FlycoDialog's NormalDialog
        // also has a middle button and throws an IllegalStateException for a count outside 1 to 3.
        mBtnNum = Math.max(1, Math.min(2, btnNum));
        return this;
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        mTitleShow = titleShow;
        return this;
    }

    /** 0: title on the left, 1: title centred. */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentTextSize(float sp) {
        mContentTextSize = sp;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    /** The button texts from left to right; one text with btnNum(1). */
    public NormalDialog btnText(String... texts) {
        mBtnTexts = texts;
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        mBtnTextColors = colors;
        return this;
    }

    /** The button listeners from left to right. */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        mOnBtnClickLs = onBtnClickLs;
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(CornerUtils.cornerDrawable(Color.WHITE, dp2px(5)));
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(20), dp2px(15), dp2px(20), 0);
        root.addView(mTvTitle);
        mTvContent = new TextView(mContext);
        mTvContent.setPadding(dp2px(20), dp2px(15), dp2px(20), dp2px(15));
        root.addView(mTvContent, new LinearLayout.LayoutParams(-1, -2));
        View line = new View(mContext);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        root.addView(line, new LinearLayout.LayoutParams(-1, 1));
        LinearLayout btns = new LinearLayout(mContext);
        for (int i = 0; i < mBtns.length; i++) {
            final int index = i;
            mBtns[i] = new TextView(mContext);
            mBtns[i].setGravity(Gravity.CENTER);
            mBtns[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            mBtns[i].setOnClickListener(v -> {
                if (index < mOnBtnClickLs.length && mOnBtnClickLs[index] != null) {
                    mOnBtnClickLs[index].onBtnClick();
                } else {
                    dismiss();
                }
            });
            btns.addView(mBtns[i], new LinearLayout.LayoutParams(0, dp2px(45), 1));
        }
        root.addView(btns);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        mTvTitle.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setGravity(mStyle == 1 ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvContent.setGravity(mContentGravity);
        mTvContent.setText(mContent);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
        mTvContent.setTextColor(mContentTextColor);
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setVisibility(i < mBtnNum ? View.VISIBLE : View.GONE);
            if (i < mBtnTexts.length) {
                mBtns[i].setText(mBtnTexts[i]);
            }
            if (i < mBtnTextColors.length) {
                mBtns[i].setTextColor(mBtnTextColors[i]);
            }
            mBtns[i].setBackground(CornerUtils.btnSelector(dp2px(5), Color.WHITE, Color.parseColor("#DCDCDC"),
                    mBtnNum == 1 ? -1 : i));
        }
    }
}
