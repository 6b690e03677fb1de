// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written plain over a
// FrameLayout: one content view (plus an optional ClassicsHeader child). Pulling the content down
// past its top starts a refresh, pulling it up past its bottom loads more (when a load-more
// listener is set); autoRefresh() starts a refresh from code. The listener runs from the message
// queue, and the layout stays refreshing / loading until the code calls finishRefresh() /
// finishLoadMore().
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mEnableOverScrollBounce = true;
    private boolean mEnableOverScrollDrag;
    private boolean mPureScrollMode;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;
    private ClassicsHeader mHeader;
    private final int mTouchSlop;
    private float mDownY;
    private float mPull;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ClassicsHeader) {
                mHeader = (ClassicsHeader) getChildAt(i);
                mHeader.setVisibility(INVISIBLE);
            }
        }
    }

    /** The first child that is not the header. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Moves the content by offset and shows the header above it while the content is down. */
    private void pull(float offset, String headerText) {
        mPull = offset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mHeader != null) {
            mHeader.setText(headerText);
            mHeader.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
    }

    private float threshold() {
        return mHeader != null && mHeader.getHeight() > 0 ? mHeader.getHeight()
                : 60 * getResources().getDisplayMetrics().density;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || mPureScrollMode || mRefreshing || mLoading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - mDownY;
            return (dy > mTouchSlop && mEnableRefresh && !canScroll(content, -1))
                    || (dy < -mTouchSlop && canLoadMore() && !canScroll(content, 1));
        }
        return false;
    }

    /** The content, or a scrolling view shown inside it (a ScrollView in a LoadingLayout), can still scroll that way. */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            if (child.getVisibility() == VISIBLE && canScroll(child, direction)) {
                return true;
            }
        }
        return false;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && mLoadMoreListener != null && !mNoMoreData;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPureScrollMode || mRefreshing || mLoading) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float offset = (event.getY() - mDownY) / 2;
                if (offset > 0 && mEnableRefresh) {
                    pull(offset, offset >= threshold() ? "释放立即刷新" : "下拉刷新");
                } else if (offset < 0 && canLoadMore()) {
                    // Pulling up shows no footer in this stub, unlike SmartRefreshLayout, which
                    // shows a load-more footer below the content while it is pulled and while it
                    // loads.
                    pull(offset, "");
                } else {
                    pull(0, "");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (release && mPull >= threshold()) {
                    autoRefresh();
                } else if (release && -mPull >= threshold()) {
                    pull(0, "");
                    mLoading = true;
                    post(() -> mLoadMoreListener.onLoadMore(this));
                } else {
                    pull(0, "");
                }
                return true;
        }
        return false;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        mRefreshing = true;
        // The content jumps straight to the refreshing offset, where SmartRefreshLayout animates
        // the header open before the refresh starts.
        pull(threshold(), "正在刷新...");
        post(() -> {
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        // The content snaps back and the header hides at once, where SmartRefreshLayout animates
        // the header closed.
        pull(0, "下拉刷新");
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public boolean isLoading() {
        return mLoading;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    /** Kept only: loading more here always takes a pull up. */
    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Kept only: the stand-in has no over-scroll bounce. */
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        mEnableOverScrollBounce = enabled;
        return this;
    }

    /** Kept only: the stand-in has no over-scroll drag. */
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    /** Pure scroll mode: the layout neither refreshes nor loads more when pulled. */
    public RefreshLayout setEnablePureScrollMode(boolean enabled) {
        mPureScrollMode = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }
}
