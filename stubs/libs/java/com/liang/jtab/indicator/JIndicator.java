// Stands in for JTabLayout's JIndicator (com.liang.jtab.indicator): the rounded bar drawn under the
// selected tab, of the colour, corner radius, width and height (px) the code sets.
package com.liang.jtab.indicator;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

public class JIndicator {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mRadius;
    private int mWidth = 20;
    private int mHeight = 4;

    public JIndicator() {
        mPaint.setColor(Color.WHITE);
    }

    public JIndicator setColor(int color) {
        mPaint.setColor(color);
        return this;
    }

    public JIndicator setRadius(int radius) {
        mRadius = radius;
        return this;
    }

    public JIndicator setWidth(int width) {
        mWidth = width;
        return this;
    }

    public JIndicator setHeight(int height) {
        mHeight = height;
        return this;
    }

    /** Draws the bar centred on centerX with its bottom edge on bottom. */
    public void draw(Canvas canvas, float centerX, float bottom) {
        canvas.drawRoundRect(new RectF(centerX - mWidth / 2f, bottom - mHeight, centerX + mWidth / 2f, bottom),
                mRadius, mRadius, mPaint);
    }
}
