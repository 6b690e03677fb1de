// Stand-in for LoadingLayout (ezy.ui.layout.LoadingLayout), not served by the registry.
// A platform FrameLayout that switches between its content children and an empty view, which is
// inflated from the layout given to setEmpty the first time it is shown.
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class LoadingLayout extends FrameLayout {

    private int mEmptyResId;
    private View mEmptyView;
    private OnEmptyInflateListener mOnEmptyInflateListener;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A new layout replaces an empty view inflated from the previous one. */
    public void setEmpty(int layoutId) {
        mEmptyResId = layoutId;
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
    }

    /** Also called at once when the empty view is already inflated. */
    public void setOnEmptyInflateListener(OnEmptyInflateListener listener) {
        mOnEmptyInflateListener = listener;
        if (listener != null && mEmptyView != null) {
            listener.onInflate(mEmptyView);
        }
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (mEmptyView == null && mEmptyResId != 0) {
            mEmptyView = LayoutInflater.from(getContext()).inflate(mEmptyResId, this, false);
            addView(mEmptyView);
            if (mOnEmptyInflateListener != null) {
                mOnEmptyInflateListener.onInflate(mEmptyView);
            }
        }
        show(mEmptyView);
    }

    /** Shows the given child only, or every content child when it is null. */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = shown == null ? child != mEmptyView : child == shown;
            child.setVisibility(visible ? VISIBLE : GONE);
            if (visible) {
                // a child switched on lays out anew, so a list shows the items its adapter holds now
                child.requestLayout();
            }
        }
    }

    public interface OnEmptyInflateListener {
        void onInflate(View view);
    }
}
