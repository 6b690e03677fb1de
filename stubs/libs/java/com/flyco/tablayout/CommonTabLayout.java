// Stands in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout): a FrameLayout holding a
// row of equal-width text tabs built from CustomTabEntity titles, the current tab in the selected
// text colour with an indicator line under it, and a MsgView dot per tab. A click on a tab selects
// it and tells the OnTabSelectListener. Reads tl_indicator_color, tl_indicator_height,
// tl_textSelectColor, tl_textUnselectColor and tl_textsize from the layout.
package com.flyco.tablayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;

public class CommonTabLayout extends FrameLayout {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private int mIndicatorColor;
    private final float mIndicatorHeight;
    private boolean mIndicatorAnimEnable;
    private int mTextSelectColor;
    private final int mTextUnselectColor;
    private final float mTextSize;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(-1, -1));
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTabLayout);
        mIndicatorColor = ta.getColor(R.styleable.CommonTabLayout_tl_indicator_color, Color.parseColor("#333333"));
        mIndicatorHeight = ta.getDimension(R.styleable.CommonTabLayout_tl_indicator_height, dp(2));
        mTextSelectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textSelectColor, Color.parseColor("#333333"));
        mTextUnselectColor = ta.getColor(R.styleable.CommonTabLayout_tl_textUnselectColor, Color.GRAY);
        mTextSize = ta.getDimension(R.styleable.CommonTabLayout_tl_textsize,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        ta.recycle();
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds one tab per entity; the icons are not shown. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        // An empty list gives a bar with no tabs here, while FlycoTabLayout's setTabData throws an
        // IllegalStateException for a null or empty list.
        mTabsContainer.removeAllViews();
        for (int i = 0; i < tabEntitys.size(); i++) {
            final int position = i;
            RelativeLayout tab = new RelativeLayout(getContext());
            TextView title = new TextView(getContext());
            title.setId(View.generateViewId());
            title.setText(tabEntitys.get(i).getTabTitle());
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
            titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tab.addView(title, titleParams);
            MsgView msgView = new MsgView(getContext());
            msgView.setVisibility(GONE);
            RelativeLayout.LayoutParams msgParams = new RelativeLayout.LayoutParams(dp(8), dp(8));
            msgParams.addRule(RelativeLayout.RIGHT_OF, title.getId());
            msgParams.addRule(RelativeLayout.ALIGN_TOP, title.getId());
            tab.addView(msgView, msgParams);
            tab.setOnClickListener(v -> {
                if (position != mCurrentTab) {
                    setCurrentTab(position);
                    if (mListener != null) {
                        mListener.onTabSelect(position);
                    }
                } else if (mListener != null) {
                    mListener.onTabReselect(position);
                }
            });
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(0, -1, 1));
        }
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabStyles();
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    public void showDot(int position) {
        getMsgView(position).setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        getMsgView(position).setVisibility(GONE);
    }

    public MsgView getMsgView(int position) {
        return (MsgView) ((RelativeLayout) mTabsContainer.getChildAt(position)).getChildAt(1);
    }

    /** Kept only: the indicator moves without animation. */
    public void setIndicatorAnimEnable(boolean indicatorAnimEnable) {
        mIndicatorAnimEnable = indicatorAnimEnable;
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        mTextSelectColor = textSelectColor;
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            TextView title = (TextView) ((RelativeLayout) mTabsContainer.getChildAt(i)).getChildAt(0);
            title.setTextColor(i == mCurrentTab ? mTextSelectColor : mTextUnselectColor);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentTab);
        if (tab != null) {
            mIndicatorPaint.setColor(mIndicatorColor);
            canvas.drawRect(tab.getLeft(), getHeight() - mIndicatorHeight, tab.getRight(), getHeight(), mIndicatorPaint);
        }
    }
}
