/*
 * Draws a filled triangle that spans the whole view, in one colour, pointing up for Gravity.TOP or
 * down for Gravity.BOTTOM. Each setter stores its value and calls invalidate, so onDraw rebuilds
 * the path from the current size on the next frame.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class TriangleView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path mPath = new Path();
    private int mColor = Color.WHITE;
    private int mGravity = Gravity.TOP;

    public TriangleView(Context context) {
        super(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        this.mColor = color;
        invalidate();
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    public int getGravity() {
        return mGravity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();

        mPaint.setColor(this.mColor);

        // The path field is reused across draws, so without the reset every frame would add
        // another triangle to the old ones.
        mPath.reset();

        // Any gravity other than TOP or BOTTOM leaves the path empty, so nothing is drawn.
        if (mGravity == Gravity.TOP) {
            // Integer division puts the apex at the truncated centre; for example, a width of 15
            // gives x = 7.
            mPath.moveTo(w / 2, 0);
            mPath.lineTo(0, h);
            mPath.lineTo(w, h);
            mPath.close();
        } else if (mGravity == Gravity.BOTTOM) {
            mPath.moveTo(0, 0);
            mPath.lineTo(w, 0);
            mPath.lineTo(w / 2, h);
            mPath.close();
        }

        canvas.drawPath(mPath, mPaint);
    }
}
