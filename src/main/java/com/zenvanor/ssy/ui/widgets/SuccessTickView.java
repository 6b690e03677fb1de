/*
 * Draws a ring and a two-stroke tick whose drawn length follows progress. startTickAnim runs
 * progress from 0 to 1 over 600 ms, redrawing on each frame, and calls the finish listener when
 * the animation ends. Until it is called, progress stays at 1, so the full tick shows.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;

/**
 * A tick drawn stroke by stroke inside a ring. startTickAnim plays it once and then calls the
 * finish listener.
 */
public class SuccessTickView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0..1: the short stroke fills the first 40 %, the long stroke the rest.
     */
    private float progress = 1f;
    private OnAnimationFinishListener animationFinishListener;

    public SuccessTickView(Context context) {
        this(context, null);
    }

    public SuccessTickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.common));
    }

    public void setAnimationFinishListener(OnAnimationFinishListener listener) {
        animationFinishListener = listener;
    }

    public void startTickAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationFinishListener != null) {
                    animationFinishListener.onAnimationFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The ring's radius is half the smaller side minus one stroke, centred in the view.
        canvas.drawCircle(cx, cy, size / 2 - stroke, paint);
        // The tick's three points are offsets from the centre scaled by the smaller side. It
        // starts left of centre, turns at a corner below and slightly left of it, and ends up to
        // the right.
        float x0 = cx - size * 0.22f, y0 = cy;
        float x1 = cx - size * 0.05f, y1 = cy + size * 0.17f;
        float x2 = cx + size * 0.24f, y2 = cy - size * 0.15f;
        // For example, progress 0.2 gives first 0.5, so half the short stroke and none of the long
        // one. Progress 0.7 gives first 1 and second 0.5, so the whole short stroke and half the
        // long one.
        float first = Math.min(progress / 0.4f, 1f);
        canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint);
        if (progress > 0.4f) {
            float second = (progress - 0.4f) / 0.6f;
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint);
        }
    }

    public interface OnAnimationFinishListener {
        void onAnimationFinish();
    }
}
