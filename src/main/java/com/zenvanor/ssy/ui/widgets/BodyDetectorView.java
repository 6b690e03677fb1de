/*
 * Draws a square view with a sensor icon in the centre, surrounded by rings. In the normal state
 * it shows five static rings that fade outward; in the warning state rings spread out from the
 * icon, and every draw schedules another. setNormal switches between the two states. onMeasure
 * sizes the icons and the rings from the view's side. The bitmaps are recycled on detach and
 * decoded again on reattach.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

public class BodyDetectorView extends View {
    private Paint circlePaint;
    /**
     * The number of pixels each warning ring grows per drawn frame.
     */
    private float speed;
    /**
     * False by default, so the view starts in the animated warning state.
     */
    private boolean normal = false;
    /**
     * Warning rings are kept oldest first, so the newest is last and the largest is first;
     * drawWarning's add and remove checks depend on this order.
     */
    List<Circle> mWarningRipples = new ArrayList<>();
    List<Circle> mNormalRipples = new ArrayList<>();
    private Bitmap normalBtm, warningBtm;
    private float strokeWidth;
    /**
     * ARGB colours; the per-ring setAlpha calls in the draw methods replace their alpha byte.
     */
    private int normalColor = 0xff9ee16e;
    private int warningColor = 0xffff4541;

    public BodyDetectorView(Context context) {
        super(context);
        init(context);
    }

    public BodyDetectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        normalBtm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_cgq);
        warningBtm = BitmapFactory.decodeResource(context.getResources(), R.mipmap.icon_cgq_warning);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec modes are ignored; the side of the square is the smaller of the two offered
        // sizes.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        int lengh = Math.min(w, h);
        // Integer division comes before the float conversion: a side of 350 gives 3, which is
        // raised to the 4 px minimum.
        strokeWidth = lengh / 100;
        if (strokeWidth < 4) strokeWidth = 4;
        circlePaint.setStrokeWidth(strokeWidth);
        // The icon is scaled down to half the side only when it is at least that large; smaller
        // icons keep their decoded size.
        if (lengh / 2 > 0 && normalBtm.getWidth() >= lengh / 2) {
            //当图片的size大于宽高size的一半时，将图片缩小为宽高size的一半
            normalBtm = Bitmap.createScaledBitmap(normalBtm, (int) (lengh * 0.5), (int) (lengh * 0.5), false);
            warningBtm = Bitmap.createScaledBitmap(warningBtm, (int) (lengh * 0.5), (int) (lengh * 0.5), false);
        }
        // Also integer division: any side under 600 yields 0 or 1 and ends up at the 2 px minimum.
        speed = lengh / 300;
        if (speed < 2) speed = 2;

        // The static rings depend on the side and the icon width, so they are rebuilt on every
        // measure pass.
        mNormalRipples.clear();
        // Five static rings are spaced evenly from the icon edge outward. With a side of 400 and an
        // icon 100 wide, the step is (200-50)/5 = 30, giving radii 50, 80 and so on up to 170.
        int jiange = (int) (((lengh / 2) - normalBtm.getWidth() / 2) / 5.0);
        for (int i = 0; i < 5; i++) {
            mNormalRipples.add(new Circle(normalBtm.getWidth() / 2 + jiange * i));
        }
        setMeasuredDimension(lengh, lengh);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A recycled bitmap means the view was detached earlier; it is decoded again and layout is
        // requested so onMeasure rescales it and rebuilds the rings.
        if (normalBtm.isRecycled()) {
            init(getContext());
            requestLayout();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        normalBtm.recycle();
        warningBtm.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (normal) {
            drawNormal(canvas);
        } else {
            drawWarning(canvas);
        }
    }

    public boolean isNormal() {
        return normal;
    }

    public void setNormal(boolean normal) {
        this.normal = normal;
        invalidate();
    }

    private void drawNormal(Canvas canvas) {
        circlePaint.setColor(normalColor);
        for (Circle circle : mNormalRipples) {
            // Opacity falls linearly from 255 at the centre to 0 at the edge; for example, radius
            // 100 in a width of 400 gives 127.
            double alpha = 255 - ((double) circle.radius / ((double) getWidth() / 2)) * 255;
            circlePaint.setAlpha((int) alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.radius, circlePaint);
        }
        canvas.drawBitmap(normalBtm, getWidth() / 2 - normalBtm.getWidth() / 2, getHeight() / 2 - normalBtm.getHeight() / 2, null);
    }

    private void drawWarning(Canvas canvas) {
        circlePaint.setColor(warningColor);
        for (Circle circle : mWarningRipples) {
            double alpha = 255 - ((double) circle.radius / ((double) getWidth() / 2)) * 255;
            circlePaint.setAlpha((int) alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, circle.radius, circlePaint);
            // Each ring is drawn first and then grown, so the next frame shows it larger.
            circle.radius += speed;
        }
        // With a 4 px stroke the gap is 32 px; at speed 2 a new ring appears about every 17
        // frames.
        float gap = strokeWidth * 8;
        // 及时添加圆
        if (mWarningRipples.size() == 0 || mWarningRipples.get(mWarningRipples.size() - 1).radius > warningBtm.getWidth() / 2 + gap) {
            mWarningRipples.add(new Circle(warningBtm.getWidth() / 2));
        }
        // 及时移除圆
        if (mWarningRipples.get(0).radius > (double) getWidth() / 2) {
            mWarningRipples.remove(mWarningRipples.get(0));
        }
        canvas.drawBitmap(warningBtm, getWidth() / 2 - warningBtm.getWidth() / 2, getHeight() / 2 - warningBtm.getHeight() / 2, null);
        // Requesting another draw from inside onDraw keeps the warning rings moving; the normal
        // state does not do this, so it stays still.
        invalidate();
    }


    /**
     * A ring whose radius is changed in place while the warning animation runs.
     */
    static class Circle {
        float radius;

        public Circle(float radius) {
            this.radius = radius;
        }

        @Override
        public String toString() {
            return String.valueOf(radius);
        }
    }
}
