/*
 * Animates six small filled dots that start at the view's center and move outward, each in its own
 * fixed direction, redrawing about every 20 ms through a Handler. startDrawView clears pending
 * callbacks and places the dots, and each onDraw moves and paints them before scheduling the next
 * frame. The shared isStatic flag stops the motion; a runnable posted from onDraw sets it 3.5 s
 * after drawing starts. onSizeChanged separately derives a ring radius and eight jittered points
 * around the center, which drawCircle1 and drawCircle2 use to stroke a ring and a rotating closed
 * curve.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GuardScalePointView extends View {
    public GuardScalePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run before this body, so paint already exists here; it starts as a 4
        // px stroke, and handlePoint switches it to FILL each frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Corners and edge midpoints of a box 2*radius wide around the center, from top-left (1)
     * across the top (2, 3), the middle row (4, 5) and the bottom (6, 7, 8), each shifted by
     * jitter.
     */
    private int x1, y1;
    private int x2, y2,x2_random;
    private int x3, y3;
    private int x4, y4, y4_random;
    private int x5, y5, y5_random;
    private int x6, y6;
    private int x7, y7, x7_random;
    private int x8, y8;
    private Path path1 = new Path();
    private int padding;
    private int radius;

    /**
     * 圆心抖动距离
     */
    private int threshold = 12;
    /**
     * Points on one side share a single offset (x1, x4 and x6 use random_left; y1, y2 and y3 use
     * random_top), so each side moves as a whole while the midpoints get their own extra jitter.
     */
    private int random_left;
    private int random_right;
    private int random_top;
    private int random_bottom;

    private Random random = new Random();
    Handler handler = new Handler();

    private boolean isStatic = false;

    /**
     * Pixels moved per frame, truncated to int: at 20 degrees x grows by 2 (2.35) while y does not
     * change (0.85), and at 180 degrees x drops by 3 (x - 2.5 floors for positive x).
     */
    private double point_v = 2.5;
    private List<MyPoint> points = new ArrayList<>();

    public void setStatic(boolean isStatic) {
        this.isStatic = isStatic;
        postInvalidate();
    }

    public void toggleStatic() {
        this.isStatic = !isStatic;
        postInvalidate();
    }

    /**
     * genPoints reads getWidth and getHeight, so calling this before layout puts every dot at (0,
     * 0); removing callbacks first drops the pending frame and freeze runnables from the last run.
     */
    public void startDrawView() {
        handler.removeCallbacksAndMessages(null);
        setStatic(false);
        this.points.clear();
        invalidate();
        genPoints();
    }

    /**
     * Six dots at the center, aimed at 20, 50, 100, 180, 220 and 300 degrees; because canvas y
     * grows downward, 50 degrees heads down-right. Radius is nextInt(15) + 3, so 3 to 17 px.
     */
    private void genPoints() {
        points.clear();
        for (int i = 0; i < 6; i++) {
            MyPoint point = new MyPoint();
            double degree = 0;
            int width = getWidth();
            int height = getHeight();
            if (i == 0) {
                degree = 20;
            }
            if (i == 1) {
                degree = 50;
            }
            if (i == 2) {
                degree = 100;
            }
            if (i == 3) {
                degree = 180;
            }
            if (i == 4) {
                degree = 220;
            }
            if (i == 5) {
                degree = 300;
            }
            double radians = Math.toRadians(degree);
            int pointradius = random.nextInt(15) + 3;
            point.setDegree(degree);
            point.setX(width / 2);
            point.setY(height / 2);
            point.setRadius(pointradius);
            points.add(point);
        }
    }


    /**
     * Rotation of the closed curve in drawCircle2, increased by 0.5 per call and reset to 0 once
     * static.
     */
    private float degrees = 0;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        /**
         * 直径设置为 宽高最小值的0.8
         */
        radius = (int) (Math.min(w, h) * 0.8 * 0.5);
        /**
         * 距离顶部,左侧,底部的距离
         */
        padding = (int) (Math.min(w, h) * 0.2 * 0.5);
        random_left = random.nextInt(threshold * 2) - threshold;
        random_right = random.nextInt(threshold * 2) - threshold;
        random_top = random.nextInt(threshold * 2) - threshold;
        random_bottom = random.nextInt(threshold * 2) - threshold;
        x1 = (getWidth() / 2) - radius + random_left;
        y1 = padding + random_top;
        x2_random = random.nextInt(threshold * 2) - threshold;
        x2 = (getWidth() / 2) + x2_random;
        y2 = padding + random_top;
        x3 = (getWidth() / 2) + radius + random_right;
        y3 = padding + random_top;

        y4_random = random.nextInt(threshold * 2) - threshold;
        x4 = (getWidth() / 2) - radius + random_left;
        y4 = (getHeight() / 2) + y4_random;

        y5_random = random.nextInt(threshold * 2) - threshold;
        x5 = (getWidth() / 2) + radius + random_right;
        y5 = (getHeight() / 2) + y5_random;

        x6 = (getWidth() / 2) - radius + random_left;
        y6 = getHeight() - padding + random_bottom;

        x7_random = random.nextInt(threshold * 2) - threshold;
        x7 = (getWidth() / 2) + x7_random;
        y7 = getHeight() - padding + random_bottom;

        x8 = (getWidth() / 2) + radius + random_right;
        y8 = getHeight() - padding + random_bottom;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        handlePoint(canvas);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isStatic = true;
            }
        }, 3500);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        }, 20);
    }

    private void handlePoint(Canvas canvas) {
        paint.setColor(0x90ffffff);
        double distance = 0;
        int width = getWidth();
        int height = getHeight();
        int px1 = width / 2;
        int py1 = height / 2;
        for (int i = 0; i < points.size(); i++) {
            MyPoint myPoint = points.get(i);
            int px = myPoint.getX();
            int py = myPoint.getY();
            double ceil = (int) Math.pow((px - px1), 2);
            double ceil1 = (int) Math.pow((py - py1), 2);
            distance = Math.sqrt(ceil + ceil1);
        }
        paint.setStyle(Paint.Style.FILL);
        // Writing the moved position back into the MyPoint makes the motion accumulate from frame
        // to frame.
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            int radius = points.get(i).getRadius();
            double degree = points.get(i).getDegree();
            double radians = Math.toRadians(degree);
            if (!isStatic) {
                x = (int) (x + (point_v * Math.cos(radians)));
                y = (int) (y + (point_v * Math.sin(radians)));
            }
            points.get(i).setX(x);
            points.get(i).setY(y);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

    private void drawCircle1(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x55FFFFFF);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, paint);
    }

    /**
     * Starts at the left midpoint and passes through top, right and bottom midpoints back to
     * start, using the corners as control points; save and restore keep the rotation off later
     * drawing.
     */
    private void drawCircle2(Canvas canvas) {

        paint.setColor(0x55ffffff);
        paint.setStyle(Paint.Style.STROKE);
        path1.reset();
        path1.moveTo(x4, y4);
        path1.cubicTo(x4, y4, x1, y1, x2, y2);
        path1.cubicTo(x2, y2, x3, y3, x5, y5);
        path1.cubicTo(x5, y5, x8, y8, x7, y7);
        path1.cubicTo(x7, y7, x6, y6, x4, y4);
        canvas.save();
        if (!isStatic) {
            degrees = degrees + 0.5f;
        } else {
            degrees = 0;
        }
        canvas.rotate(degrees, (getWidth()) / 2, (getHeight()) / 2);
        canvas.drawPath(path1, paint);
        canvas.restore();
    }

    /**
     * Mutable state of one dot: travel direction in degrees, current pixel position and radius.
     */
    public static class MyPoint {
        private double degree;
        private int x;
        private int y;
        private int radius;

        public double getDegree() {
            return degree;
        }

        public void setDegree(double degree) {
            this.degree = degree;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }

        public int getRadius() {
            return radius;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }
    }
}
