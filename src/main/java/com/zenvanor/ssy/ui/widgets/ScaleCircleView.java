/*
 * Draws two filled circles around the view centre, radius 150 in colour guard3 and radius 200 in
 * colour guard4, drawn in that order. onSizeChanged stores the size used to find the centre.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;

/**
 * 控件使用举例，一个view里面放置两个圆
 */
public class ScaleCircleView extends View {

    private int width;
    private int height;
    private Paint paint1;
    private Paint paint2;

    public ScaleCircleView(Context context) {
        super(context);
    }

    public ScaleCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Until the first size change these stay 0, and the circles would be centred at the
        // origin.
        width = w;
        height = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both paints are created again on every draw, and the colours are read through
        // IApplication.APP_CONTEXT rather than the view's own context.
        paint1 = new Paint();
        paint1.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.guard3));
        paint2 = new Paint();
        paint2.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.guard4));
        paint1.setStyle(Paint.Style.FILL);
        paint2.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, 150, paint1);
        canvas.drawCircle(width / 2, height / 2, 200, paint2);
    }
}
