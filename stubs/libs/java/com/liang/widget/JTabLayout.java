// Stands in for JTabLayout (com.liang.widget): a horizontally scrolling row of TabViews with the
// JIndicator drawn under the selected one. A click on a tab, or setCurrentItem, selects it and
// tells the OnTabSelectedListeners; the first tab added is selected.
package com.liang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.liang.jtab.indicator.JIndicator;
import com.liang.jtab.listener.OnTabSelectedListener;
import com.liang.jtab.view.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tabs in a horizontally scrolling strip, keeps one selected index, and draws the indicator
 * under that tab after the children.
 */
public class JTabLayout extends HorizontalScrollView {

    private final LinearLayout mStrip;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private JIndicator mIndicator = new JIndicator();
    private final int[] mTabPadding = new int[4];
    private int mSelected = -1;

    public JTabLayout(Context context) {
        this(context, null);
    }

    public JTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mStrip = new LinearLayout(context);
        addView(mStrip, new LayoutParams(-2, -1));
    }

    public TabView newTab() {
        return new TabView(getContext());
    }

    public void addTab(TabView tab) {
        final int position = mStrip.getChildCount();
        tab.setPadding(mTabPadding[0], mTabPadding[1], mTabPadding[2], mTabPadding[3]);
        tab.setOnClickListener(v -> setCurrentItem(position));
        mStrip.addView(tab, new LinearLayout.LayoutParams(-2, -1));
        if (position == 0) {
            setCurrentItem(0);
        }
    }

    public void removeAllTabs() {
        mStrip.removeAllViews();
        mSelected = -1;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        mListeners.remove(listener);
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= mStrip.getChildCount()) {
            return;
        }
        if (position == mSelected) {
            for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
                l.onTabReselected(position);
            }
            return;
        }
        mSelected = position;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setSelected(i == position);
        }
        View tab = mStrip.getChildAt(position);
        smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        invalidate();
        for (OnTabSelectedListener l : new ArrayList<>(mListeners)) {
            l.onTabSelected(position);
        }
    }

    public void setIndicator(JIndicator indicator) {
        mIndicator = indicator;
        invalidate();
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        mTabPadding[0] = left;
        mTabPadding[1] = top;
        mTabPadding[2] = right;
        mTabPadding[3] = bottom;
        for (int i = 0; i < mStrip.getChildCount(); i++) {
            mStrip.getChildAt(i).setPadding(left, top, right, bottom);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mSelected < 0 ? null : mStrip.getChildAt(mSelected);
        if (tab != null) {
            mIndicator.draw(canvas, (tab.getLeft() + tab.getRight()) / 2f, getHeight());
        }
    }
}
