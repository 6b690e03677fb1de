/*
 * Lays out children at positions given as fractions of this layout's measured size. onMeasure
 * first fixes its own size. It then rewrites the width and height of children flagged as animation
 * views from their width fractions and aspect ratio, and measures again. onLayout puts each
 * child's top at top_ratio of the height. Horizontally, left_ratio marks the child's left edge
 * when left_anchor is set and its right edge otherwise.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zenvanor.ssy.R;

public class VirtualDeviceRatioLayout extends ViewGroup {

    public VirtualDeviceRatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets this view's measured size from the specs so that getMeasuredWidth is usable in the
        // ratio maths below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (lp.is_animation_view) {
                // Example: measured width 1000, left_ratio 0.1, right_ratio 0.6 gives width 500,
                // and w_h_ratio 1.5 then gives height 750; the casts truncate.
                int width = (int) (getMeasuredWidth() * (lp.right_ratio - lp.left_ratio));
                int height = (int) (width * lp.w_h_ratio);
                lp.width = width;
                lp.height = height;
                child.setLayoutParams(lp);
            }
        }
        // The second pass measures children with the rewritten layout params, so resized animation
        // views get their new dimensions.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE)
                continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();

            int lf = 0;
            int rg = 0;
            // Example: measured height 800 and top_ratio 0.25 give a top of 200. Margins are not
            // added anywhere here.
            int tp = (int) (getMeasuredHeight() * lp.top_ratio);
            int bm = tp + child.getMeasuredHeight();
            if (lp.left_anchor) {
                lf = (int) (getMeasuredWidth() * lp.left_ratio);
                rg = lf + child.getMeasuredWidth();
            } else {
                // Right-anchored example: width 1000, left_ratio 0.8 and a child 150 wide give
                // right 800 and left 650.
                rg = (int) (getMeasuredWidth() * lp.left_ratio);
                lf = rg - child.getMeasuredWidth();
            }
            child.layout(lf, tp, rg, bm);
        }
    }

    /**
     * Gives inflated children this class's params, so their ratio attributes are read from XML.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Only this class's LayoutParams pass, matching the casts in onMeasure and onLayout.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /**
     * Per-child ratios used by the parent layout; ratios are fractions of the parent's measured
     * width or height.
     */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {

        private boolean is_animation_view = false;
        private float left_ratio = 0.0f;
        private float right_ratio;
        private float top_ratio = 0.0f;
        private float w_h_ratio;
        private boolean left_anchor = true;

        /**
         * Used for children added without params; such a child spans the full width when flagged
         * as an animation view and is square.
         */
        public LayoutParams(int width, int height) {
            super(width, height);
            right_ratio = 1.0f;
            w_h_ratio = 1.0f;
        }

        /**
         * Attributes missing from XML default to 0, except w_h_ratio, which defaults to 1.
         * left_anchor defaults to false here, so an XML child is right-anchored unless it sets it.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.VirtualDeviceRatioLayout);
            left_ratio = ta.getFloat(R.styleable.VirtualDeviceRatioLayout_left_ratio, 0.0f);
            right_ratio = ta.getFloat(R.styleable.VirtualDeviceRatioLayout_right_ratio, 0.0f);
            top_ratio = ta.getFloat(R.styleable.VirtualDeviceRatioLayout_top_ratio, 0.0f);
            w_h_ratio = ta.getFloat(R.styleable.VirtualDeviceRatioLayout_w_h_ratio, 1.0f);
            is_animation_view = ta.getBoolean(R.styleable.VirtualDeviceRatioLayout_is_animation_view, false);
            left_anchor = ta.getBoolean(R.styleable.VirtualDeviceRatioLayout_left_anchor, false);
            ta.recycle();
        }

        /**
         * Copies only the size and margins. The ratio fields keep their initializers, so
         * right_ratio and w_h_ratio are 0 and left_anchor is true.
         */
        public LayoutParams(ViewGroup.MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(DeviceDetailLayout.LayoutParams source) {
            super(source);
        }

    }
}
