/*
 * Draws a ring indicator in the largest centred square of the view. With state 0 it draws a
 * quarter arc whose start angle a repeating animator drives round; any other state draws a full
 * ring with a tick inside. setState switches modes and owns the animator, and detaching from the
 * window cancels it.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenvanor.ssy.R;

/**
 * Check-progress ring. State 0 spins an arc while a check runs; state 1 draws the closed ring with
 * a tick.
 */
public class RefreshCircleView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private Path tick = new Path();
    /**
     * Starts at 0, so before any setState call a still arc is drawn from angle 0.
     */
    private int state;
    private float angle;
    private ValueAnimator rotateAnimator;

    public RefreshCircleView(Context context) {
        this(context, null);
    }

    public RefreshCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.common));
    }

    public void setState(int state) {
        this.state = state;
        if (rotateAnimator != null) {
            // The old animator is cancelled first, so repeated setState(0) calls never leave two
            // animators driving the angle.
            rotateAnimator.cancel();
            rotateAnimator = null;
        }
        if (state == 0) {
            // One linear turn per second, repeated until cancelled; each frame stores the angle
            // and redraws.
            rotateAnimator = ValueAnimator.ofFloat(0, 360);
            rotateAnimator.setDuration(1000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(animation -> {
                angle = (float) animation.getAnimatedValue();
                invalidate();
            });
            rotateAnimator.start();
        }
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a twelfth of the square side, and the oval is inset by one stroke on each
        // side. For example, a 120 × 100 view gives size 100, a stroke of about 8.3, and an 83.3
        // px oval starting at x 18.3, y 8.3.
        float stroke = size / 12;
        paint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        oval.set(left, top, left + size - 2 * stroke, top + size - 2 * stroke);
        if (state == 0) {
            canvas.drawArc(oval, angle, 90, false, paint);
        } else {
            canvas.drawOval(oval, paint);
            tick.reset();
            // Tick points are fractions of the oval, so the tick scales with the ring.
            tick.moveTo(oval.left + oval.width() * 0.28f, oval.top + oval.height() * 0.52f);
            tick.lineTo(oval.left + oval.width() * 0.45f, oval.top + oval.height() * 0.68f);
            tick.lineTo(oval.left + oval.width() * 0.74f, oval.top + oval.height() * 0.36f);
            canvas.drawPath(tick, paint);
        }
    }
}
