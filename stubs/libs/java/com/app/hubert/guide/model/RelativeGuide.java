// Stand-in for NewbieGuide (com.app.hubert.guide.model.RelativeGuide), not served by the registry:
// a guide layout placed beside a highlighted area, on the side its gravity names.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Inflates the layout without attaching it, measures it unconstrained and offsets it from the
 * area's top-left by margins; any gravity other than LEFT, RIGHT or TOP places it below, so bottom
 * 300 with padding 20 gives top margin 320.
 */
public class RelativeGuide {

    private final int mLayout;
    private final int mGravity;
    private final int mPadding;

    public RelativeGuide(int layout, int gravity, int padding) {
        mLayout = layout;
        mGravity = gravity;
        mPadding = padding;
    }

    protected void onLayoutInflated(View view) {
    }

    View createView(FrameLayout parent, RectF area) {
        View view = LayoutInflater.from(parent.getContext()).inflate(mLayout, parent, false);
        onLayoutInflated(view);
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = (int) area.left;
        lp.topMargin = (int) area.top;
        if (mGravity == Gravity.LEFT) {
            lp.leftMargin = (int) area.left - mPadding - view.getMeasuredWidth();
        } else if (mGravity == Gravity.RIGHT) {
            lp.leftMargin = (int) area.right + mPadding;
        } else if (mGravity == Gravity.TOP) {
            lp.topMargin = (int) area.top - mPadding - view.getMeasuredHeight();
        } else {
            lp.topMargin = (int) area.bottom + mPadding;
        }
        view.setLayoutParams(lp);
        return view;
    }
}
