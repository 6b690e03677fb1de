/*
 * Draws five bars in equal slots across the width, each half a slot wide and centred vertically.
 * While start's animator runs, the phase cycles through one sine period every 800 ms, and each
 * bar's height follows it with its own offset, giving a moving wave. stop, and detaching from the
 * window, cancel the animator, and the bars drop to a fifth of the view's height.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zenvanor.ssy.R;

/**
 * Voice level bars. start() sets them moving, stop() lets them rest at a low height.
 */
public class VoicePlayingView extends View {
    private static final int BAR_COUNT = 5;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float phase;
    private ValueAnimator animator;

    public VoicePlayingView(Context context) {
        this(context, null);
    }

    public VoicePlayingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(ContextCompat.getColor(context, R.color.common));
    }

    public void start() {
        if (animator != null) {
            // Calling start again while running keeps the current animator instead of adding
            // another.
            return;
        }
        animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phase = 0;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) BAR_COUNT;
        float barWidth = slot / 2;
        for (int i = 0; i < BAR_COUNT; i++) {
            // A running bar's height is between 0.2 and 1.0 of the view's height, and each bar is
            // 0.7 radians ahead of its left neighbour. For example, at phase 0 bar 2 uses |sin
            // 1.4| ≈ 0.985, which gives a level of about 0.99.
            float level = animator == null ? 0.2f : 0.2f + 0.8f * (float) Math.abs(Math.sin(phase + i * 0.7));
            float barHeight = getHeight() * level;
            float left = i * slot + (slot - barWidth) / 2;
            float top = (getHeight() - barHeight) / 2;
            canvas.drawRect(left, top, left + barWidth, top + barHeight, paint);
        }
    }
}
