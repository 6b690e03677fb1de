// Stand-in for NewbieGuide (com.app.hubert.guide.model.HighLight), not served by the registry:
// an area of the screen a guide page points at, given as a view or as a rectangle.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        RECTANGLE, ROUND_RECTANGLE
    }

    private final View mView;
    private final RectF mRectF;
    final Shape shape;
    final int round;
    final RelativeGuide relativeGuide;

    HighLight(View view, RectF rectF, Shape shape, int round, RelativeGuide relativeGuide) {
        mView = view;
        mRectF = rectF;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    /** The area in window coordinates. */
    RectF getRectF() {
        if (mView == null) {
            return mRectF;
        }
        int[] location = new int[2];
        mView.getLocationInWindow(location);
        return new RectF(location[0], location[1], location[0] + mView.getWidth(), location[1] + mView.getHeight());
    }
}
