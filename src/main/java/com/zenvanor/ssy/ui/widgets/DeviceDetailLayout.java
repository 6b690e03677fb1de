/*
 * Stacks a title view and a data view, and places a scrollable control panel over the data view.
 * On inflation, controlView moves into a NestedScrollView wrapped by a DeviceSmartRefreshLayout in
 * pure scroll mode, and an empty spacer is added at controlView's top. onMeasure sizes that spacer
 * to the data view's height, so the panel starts just below the data view and covers it as it
 * scrolls up. Over the same distance, the scroll listener fades the data view out.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvanor.ssy.R;

/**
 * @Description : 详情#首页 && 设备配置和运行信息
 */

public class DeviceDetailLayout extends ViewGroup {
    /**
     * Built in onFinishInflate and added as the last child, so it draws above the dataView it
     * overlaps.
     */
    private DeviceSmartRefreshLayout smartRefreshLayout;
    private NestedScrollView nestedScrollView;
    private View animationView;
    private View titleView;
    private View dataView;
    private ViewGroup controlView;
    /**
     * Holds dataView's measured height plus its vertical margins. Set in each onMeasure, it is
     * shared by the spacer, the refresh layout and the fade calculation.
     */
    private int dataViewHeight;
    /**
     * Empty spacer at index 0 of controlView; its height tracks dataViewHeight.
     */
    private View notchView;
    /**
     * When false, scrolling leaves dataView's alpha as it last was.
     */
    private boolean isNeedChangeAlpha = true;

    public void setNeedChangeAlpha(boolean needChangeAlpha) {
        isNeedChangeAlpha = needChangeAlpha;
    }

    /**
     * Runs later on the UI thread through post; nestedScrollView exists only after
     * onFinishInflate.
     */
    public void setNestedScrollViewScroll(final int dx, final int dy) {

        post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.scrollBy(dx, dy);
            }
        });

    }

    /**
     * The only constructor is the XML one, and onFinishInflate builds the inner views, so this
     * layout works when inflated from a layout file.
     */
    public DeviceDetailLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fewer than three children from XML stop inflation with a RuntimeException.
        if (getChildCount() < 3) {
            throw new RuntimeException("是不是没有设置View");
        }
        // animationView may be absent, as onLayout checks it for null; titleView, dataView and
        // controlView are used without checks.
        animationView = findViewById(R.id.animationView);
        titleView = findViewById(R.id.titleView);
        dataView = findViewById(R.id.dataView);
        controlView = (ViewGroup) findViewById(R.id.controlView);
        notchView = new View(getContext());
        notchView.setLayoutParams(new LayoutParams(-1, -1));
        notchView.getLayoutParams().height = 0;
        controlView.addView(notchView, 0);
        // controlView leaves this layout so it can be added under the scroll view, since a view
        // can have only one parent.
        removeView(controlView);

        nestedScrollView = new NestedScrollView(getContext());
        nestedScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Gives the fraction of dataViewHeight scrolled, capped at 1. With dataViewHeight
                // 400, scrollY 100 gives dataView an alpha of 0.75, and any scrollY from 400 up
                // gives 0. The 1.0F makes the division floating point, so it does not throw while
                // dataViewHeight is still 0.
                float alpha = 1.0F * ((scrollY > dataViewHeight) ? dataViewHeight : scrollY) / dataViewHeight;
                if (isNeedChangeAlpha)
                    dataView.setAlpha(1 - alpha);
            }
        });
        nestedScrollView.setLayoutParams(new LayoutParams(-1, -2));

        smartRefreshLayout = new DeviceSmartRefreshLayout(getContext());

        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(false);
        // Refresh and load-more are off, leaving only the over-scroll bounce and drag of pure
        // scroll mode.
        smartRefreshLayout.setEnablePureScrollMode(true);
        smartRefreshLayout.setEnableOverScrollBounce(true);
        smartRefreshLayout.setEnableOverScrollDrag(true);
        smartRefreshLayout.setLayoutParams(new LayoutParams(-1, -1));
        nestedScrollView.addView(controlView);
        smartRefreshLayout.addView(nestedScrollView);

        addView(smartRefreshLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This first pass is needed to read titleView's and dataView's heights below.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // Takes the spec size whatever its mode, so the parent must supply a real height.
        int height = MeasureSpec.getSize(heightMeasureSpec);
        MarginLayoutParams titleParams = (MarginLayoutParams) titleView.getLayoutParams();
        MarginLayoutParams dataParams = (MarginLayoutParams) dataView.getLayoutParams();
        int titleHeight = titleView.getMeasuredHeight() + titleParams.topMargin + titleParams.bottomMargin;
        // For example, a 360 px dataView with 20 px top and bottom margins gives 400 px.
        dataViewHeight = dataView.getMeasuredHeight() + dataParams.topMargin + dataParams.bottomMargin;
        ViewGroup.LayoutParams notchParams = notchView.getLayoutParams();
        notchParams.height = dataViewHeight;
        notchView.setLayoutParams(notchParams);
        ViewGroup.LayoutParams refreshParams = smartRefreshLayout.getLayoutParams();
        // The refresh layout gets the full height minus the title and the vertical padding. For
        // example, 1800 px minus a 200 px title and no padding gives 1600 px.
        refreshParams.height = height - titleHeight - getPaddingTop() - getPaddingBottom();
        smartRefreshLayout.setLayoutParams(refreshParams);
        smartRefreshLayout.setNotResponseHeight(dataViewHeight);
        // Measures again so the spacer and the refresh layout take the heights just written to
        // their layout params.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        MarginLayoutParams params;
        int realPaddingLeft = getPaddingLeft();
        int realPaddingRight = getPaddingRight();
        int realPaddingTop = getPaddingTop();
        int realPaddingBottom = getPaddingBottom();
        // animationView is optional and shares titleView's top edge at the top of the content
        // area.
        if (animationView != null) {
            params = (MarginLayoutParams) animationView.getLayoutParams();
            int tempLeft = realPaddingLeft + params.leftMargin;
            int tempTop = realPaddingTop + params.topMargin;
            int tempRight = getMeasuredWidth() - realPaddingRight - params.rightMargin;
            int tempBottom = tempTop + animationView.getMeasuredHeight() + params.bottomMargin;
            animationView.layout(tempLeft, tempTop, tempRight, tempBottom);
        }
        params = (MarginLayoutParams) titleView.getLayoutParams();
        int tempLeft = realPaddingLeft + params.leftMargin;
        int tempTop = realPaddingTop + params.topMargin;
        int tempRight = getMeasuredWidth() - realPaddingRight - params.rightMargin;
        // The bottom edge includes the bottom margin. With top padding 0, topMargin 10, measured
        // height 200 and bottomMargin 10, titleView spans 10 to 220, and dataView starts at 220
        // plus its own topMargin.
        int tempBottom = tempTop + titleView.getMeasuredHeight() + params.bottomMargin;
        titleView.layout(tempLeft, tempTop, tempRight, tempBottom);
        // Kept because tempBottom is reused for dataView, while the refresh layout must start
        // under the title.
        int titleBottom = tempBottom;

        params = (MarginLayoutParams) dataView.getLayoutParams();
        tempLeft = realPaddingLeft + params.leftMargin;
        tempTop = tempBottom + params.topMargin;
        tempRight = getMeasuredWidth() - realPaddingRight - params.rightMargin;
        tempBottom = tempTop + dataView.getMeasuredHeight() + params.bottomMargin;
        dataView.layout(tempLeft, tempTop, tempRight, tempBottom);

        // The refresh layout starts under the title, over dataView: notchView keeps the content
        // below dataView until it scrolls, and its height (the full height minus the title and
        // the vertical padding) then ends at the bottom padding.
        params = (MarginLayoutParams) smartRefreshLayout.getLayoutParams();
        tempLeft = realPaddingLeft + params.leftMargin;
        tempTop = titleBottom + params.topMargin;
        tempRight = getMeasuredWidth() - realPaddingRight - params.rightMargin;
        // The paddings are already taken out of the measured height in onMeasure.
        tempBottom = tempTop + smartRefreshLayout.getMeasuredHeight() + params.bottomMargin;
        smartRefreshLayout.layout(tempLeft, tempTop, tempRight, tempBottom);
    }

    /**
     * Posts a scroll to the top of the panel, which uncovers dataView and, with alpha changes on,
     * brings its alpha back to 1.
     */
    public void hideLineChart() {
        post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_UP);
            }
        });
    }

    /**
     * Posts a scroll to the bottom of the panel. With alpha changes on, dataView fades out fully
     * if the scroll reaches dataViewHeight.
     */
    public void showLineChart() {
        post(new Runnable() {
            @Override
            public void run() {
                nestedScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children added without params wrap their content (-2) in both directions.
        return new LayoutParams(-2, -2);
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
