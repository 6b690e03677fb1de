/*
 * Paints a circular background filled with a vertical two-color gradient, then a second gradient
 * circle centered on a touch point, clipped to that background circle. The second circle's radius
 * grows from zero to produce a ripple. onBoundsChange builds the animator, sized to the bounds,
 * and each animator update stores the new radius in mRadius and calls invalidateSelf so draw
 * repaints with it. start and stop do nothing until bounds have been set, because the animator is
 * null before then. Callers set the touch point with setClickXY before start, and reset puts the
 * radius back to zero.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;

/**
 * @Desc: 波纹扩散背景
 * <p>
 */

public class WaveDrawable extends Drawable {

    private Paint mPaint0 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mOriginStartColor;//默认起始颜色
    private int mOriginEndColor;//默认结束颜色
    private int mGradualStartColor;// 渐变起始颜色
    private int mGradualEndColor;// 渐变结束颜色
    private float mStartX;//手指按下区域的X坐标
    private float mStartY;//手指按下区域的Y坐标
    /**
     * Current ripple radius in pixels, written only by the animator and by reset.
     */
    private int mRadius;//半径
    /**
     * Read only when onBoundsChange builds the animator, so a change through setDuration takes
     * effect at the next bounds change.
     */
    private long mDuration;//默认动画时间
    private ValueAnimator mValueAnimator;//动画

    public WaveDrawable() {
        mOriginStartColor = Color.parseColor("#F0F0F0");
        mOriginEndColor = Color.parseColor("#F0F0F0");
        mGradualStartColor = Color.parseColor("#FFC429");
        // Reads the application color resource through the static context in IApplication, so that
        // context must already be set when this constructor runs.
        mGradualEndColor = ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common);
        mStartX = 0;
        mStartY = 0;
        mDuration = 400;
    }

    public WaveDrawable(int startColor,
                        int endColor,
                        int gradualStartColor,
                        int gradualEndColor,
                        float startX,
                        float startY,
                        long animationTime) {
        this.mOriginStartColor = startColor;
        this.mOriginEndColor = endColor;
        this.mGradualStartColor = gradualStartColor;
        this.mGradualEndColor = gradualEndColor;
        this.mStartX = startX;
        this.mStartY = startY;
        this.mDuration = animationTime;
    }

    // 设置手指点击到控件的哪一个区域
    public void setClickXY(float startX, float startY) {
        mStartX = startX;
        mStartY = startY;
    }

    // 设置颜色
    public void setColors(int startColor, int endColor, int gradualStartColor, int gradualEndColor) {
        mOriginStartColor = startColor;
        mOriginEndColor = endColor;
        mGradualStartColor = gradualStartColor;
        mGradualEndColor = gradualEndColor;
    }

    public void setDuration(long duration) {
        this.mDuration = duration;
    }

    public long getDuration() {
        return mDuration;
    }

    // 重置状态
    public void reset() {
        mRadius = 0;
        invalidateSelf();//刷新画面重新绘制
    }

    // 启动动画
    public void start() {
        if (mValueAnimator != null) {
            mValueAnimator.start();
        }
    }

    //停止动画
    public void stop() {
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // 以控件的宽高，如果是圆形，那么半径即为宽度的一半
        float radius = getBounds().width() / 2f;

        // A touch point of (0,0) counts as unset and is moved to the circle center; for a
        // 200-pixel-wide bounds that gives (100,100).
        if (mStartX == 0 && mStartY == 0) {
            mStartX = radius;
            mStartY = radius;
        }

        // 绘制背景
        LinearGradient originGradient = new LinearGradient(
                0, 0,
                0, getBounds().height(),
                new int[]{mOriginStartColor, mOriginEndColor},//颜色组
                new float[]{0, 1},
                Shader.TileMode.CLAMP);
        // 给画笔设置颜色
        mPaint0.setShader(originGradient);
        // 画一个实心圆
        canvas.drawCircle(radius, radius, radius, mPaint0);

        // Saving here lets restore remove the circular clip, so the clip does not affect anything
        // drawn on the canvas after this drawable.
        canvas.save();

        Path path = new Path();
        path.addCircle(radius, radius, radius, Path.Direction.CCW);
        // Confines the growing ripple to the background circle even when its radius passes the
        // circle's edge.
        canvas.clipPath(path);

        // 绘制从点击处扩散的渐变圆
        LinearGradient gradualGradient = new LinearGradient(
                0, 0,
                0, getBounds().height(),
                new int[]{mGradualStartColor, mGradualEndColor},//颜色组
                new float[]{0, 1},
                Shader.TileMode.CLAMP);
        // 给画笔设置颜色
        mPaint1.setShader(gradualGradient);
        // 画一个实心圆
        canvas.drawCircle(mStartX, mStartY, mRadius, mPaint1);

        canvas.restore();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // 宽度和高度
        int width = Math.abs(bounds.width());
        int height = Math.abs(bounds.height());
        // 半径从0增长到对角线长度
        mValueAnimator = ValueAnimator.ofInt(0, (int) Math.sqrt(width * width + height * height));
        mValueAnimator.addUpdateListener(animation -> {
            // 获得动态增加的半径
            mRadius = (int) animation.getAnimatedValue();
            invalidateSelf();
        });
        // Applied once here, so the duration in effect is the one set before the last bounds
        // change.
        mValueAnimator.setDuration(mDuration);
    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
