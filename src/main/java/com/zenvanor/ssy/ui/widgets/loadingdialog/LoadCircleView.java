/*
 * Draws a 270° arc, leaving a quarter-circle gap, and turns it once a second. A ValueAnimator
 * created on attach feeds the start angle to onDraw and is cancelled on detach, so a fresh one
 * starts on each attach.
 */
package com.zenvanor.ssy.ui.widgets.loadingdialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenvanor.ssy.R;

/**
 * Spinning arc shown while something loads. It spins while attached to a window.
 */
public class LoadCircleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float angle;
    private ValueAnimator animator;

    public LoadCircleView(Context context) {
        this(context, null);
    }

    public LoadCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.common));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(1000);
        // Infinite with a linear interpolator, so the turn keeps an even speed with no pause at
        // each lap.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            angle = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 10;
        paint.setStrokeWidth(stroke);
        // Insetting by a full stroke keeps the half of the stroke drawn outside the oval inside
        // the view: a 40 px square gives a 4 px stroke and an oval from 4 to 36 px.
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        // Canvas angles run clockwise from three o'clock; false draws an open arc, not a pie
        // slice.
        canvas.drawArc(oval, angle, 270, false, paint);
    }
}
