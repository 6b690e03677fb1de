/*
 * Draws an animated ring made of three layers: a faint stroked circle, a closed Bezier outline
 * from eight jittered points that slowly rotates, and fifty small white dots that drift toward the
 * centre and respawn outside once they cross the circle. onSizeChanged sizes the circle from the
 * smaller side, picks the random offsets and seeds the dots, so nothing is placed until the view
 * has a size. onDraw draws the layers and, unless isStatic is set, posts another invalidate 20 ms
 * later to keep the frame loop going. All layers share one Paint, and each draw method sets its
 * style and colour before using it.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class QQView extends View {

    /**
     * Outline points: 1 to 3 sit along the top (left, centre, right), 4 and 5 at mid-height on the
     * left and right, and 6 to 8 along the bottom; all are set in onSizeChanged.
     */
    private int x1 ;
    private int y1 ;
    private int x2 ;
    private int y2 ;
    private int x3 ;
    private int y3 ;
    private int x4 ;
    private int y4 ;
    private int x5 ;
    private int y5 ;
    private int x6 ;
    private int y6 ;
    private int x7 ;
    private int y7 ;
    private int x8 ;
    private int y8 ;

    /**
     * radius is 40% of the smaller side and padding 10%, so a 400x600 view gives radius 160 and
     * padding 40.
     */
    private int radius ;
    private int padding ;

    private Path path1 = new Path();
    private Random random = new Random();

    /**
     * Extra offsets for the middle point of each side; the corner offsets random_left and so on
     * are shared along a side, so x1, x4 and x6 all move by random_left.
     */
    private int x2_random;
    private int y4_random;
    private int y5_random;
    private int x7_random;


    Handler handler = new Handler();

    /**
     * Offsets are random.nextInt(24) - 12, which lies in -12..11 pixels.
     */
    private int threshold = 12;
    private int random_left;
    private int random_right;
    private int random_top;
    private int random_bottom;
    /**
     * Pixels each dot moves toward the centre per frame.
     */
    private int point_v = 6;
    private boolean isStatic = false;
    private List<MyPoint> points = new ArrayList<>();

    public QQView(Context context, AttributeSet attrs) {
        super(context, attrs);
                // The paint field initializer runs before this body, so paint is already set even
                // though it is declared further down.
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
    }

    public void setStatic(boolean isStatic){
        this.isStatic = isStatic;
        postInvalidate();
    }
    public void toggleStatic(){
        this.isStatic = !this.isStatic;
        postInvalidate();
    }

    /**
     * Each dot gets a random angle and a distance of maxLength/2 up to just under 1.5*maxLength
     * from the centre, so for 400x600 it lands 300..899 pixels out, outside the view. The angle is
     * kept so the dot can later move back along the same ray. nextInt(maxLength) needs a side
     * above zero.
     */
    private void genPoints() {
        points.clear();
        for (int i = 0; i < 50; i++) {
            MyPoint point = new MyPoint();
            int width = getWidth();
            int height = getHeight();
            int maxLength = Math.max(width, height);
            int length = maxLength / 2 + random.nextInt(maxLength);
            int degree = random.nextInt(360);
            double radian = Math.toRadians(degree);
            int ox = width / 2;
            int oy = height / 2;
            int x = (int) (ox + length * Math.cos(radian));
            int y = (int) (oy + length * Math.sin(radian));
            int r = random.nextInt(6)+2;
            point.setDegree(degree);
            point.setX(x);
            point.setY(y);
            point.setRadius(r);
            points.add(point);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        radius = (int) (Math.min(w,h)*0.8*0.5);
        padding = (int) (Math.min(w,h)*0.2*0.5);

        random_left = random.nextInt(threshold*2) - threshold;
        random_right = random.nextInt(threshold*2) - threshold;
        random_top = random.nextInt(threshold*2) - threshold;
        random_bottom = random.nextInt(threshold*2) - threshold;

        // With width 400 and radius 160, x1 is 40 plus random_left and y1 is 40 plus random_top.
        x1 = getWidth()/2-radius+random_left;
        y1 = padding+random_top;

        x2_random = random.nextInt(threshold*2) - threshold;
        x2 = getWidth()/2+x2_random;
        y2 = padding+random_top;

        x3 = getWidth()/2+radius+random_right;
        y3 = padding+random_top;

        y4_random = random.nextInt(threshold*2) - threshold;
        x4 = getWidth()/2-radius+random_left;
        y4 = getHeight()/2+y4_random;


        y5_random = random.nextInt(threshold*2) - threshold;
        x5 = getWidth()/2+radius+random_right;
        y5 = getHeight()/2+y5_random;


        x6 = getWidth()/2-radius+random_left;
        y6 = getHeight()-padding + random_bottom;

        x7_random = random.nextInt(threshold*2) - threshold;
        x7 = getWidth()/2+x7_random;
        y7 = getHeight()-padding + random_bottom;

        x8 = getWidth()/2+radius+random_right;
        y8 = getHeight()-padding + random_bottom;
        genPoints();
    }


    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The dots are drawn last, so they appear on top of both outlines.
        drawCircle1(canvas);
        drawCircle2(canvas);
        handlePoint(canvas);
        if (isStatic){
            return;
        }
        // Each frame schedules the next one; when isStatic is true nothing is posted, and the loop
        // only restarts when setStatic or toggleStatic calls postInvalidate.
        handler.postDelayed(() -> invalidate(),20);
    }

    private void handlePoint(Canvas canvas) {
        paint.setColor(Color.WHITE);
        // Returning here also skips drawing, so no dots are shown in static mode.
        if (isStatic){
            return;
        }
        int ox = getWidth()/2;
        int oy = getHeight()/2;
        for (int i = 0; i < points.size(); i++) {
            MyPoint point = points.get(i);
            int x = point.getX();
            int y = point.getY();
            int distance = (int) Math.sqrt((int) Math.pow(x - ox, 2) + (int) Math.pow(y - oy, 2));
            // 进入圆内的点重新放到外围
            if (distance < radius){
                int width = getWidth();
                int height = getHeight();
                // Respawn distance is halfMaxLength up to just under maxLength, for 400x600 that
                // is 300..599, which is nearer than the first placement in genPoints.
                int halfMaxLength = Math.max(width, height) / 2;
                int length = halfMaxLength + random.nextInt(halfMaxLength);
                int degree = random.nextInt(360);
                double radian = Math.toRadians(degree);
                x = (int) (width/2 + length * Math.cos(radian));
                y = (int) (height/2 + length * Math.sin(radian));
                int r = random.nextInt(6)+2;
                point.setDegree(degree);
                point.setX(x);
                point.setY(y);
                point.setRadius(r);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        // The move happens after the check, so a dot can be drawn once inside the circle and is
        // only moved outward on the next frame.
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).getX();
            int y = points.get(i).getY();
            int r = points.get(i).getRadius();
            double radian = Math.toRadians(points.get(i).getDegree());
            // Subtracting the spawn angle's cosine and sine moves the dot 6 pixels back toward the
            // centre; the int cast truncates the position every frame.
            x = (int) (x - Math.cos(radian) * point_v);
            y = (int) (y -Math.sin(radian)*point_v);
            points.get(i).setX(x);
            points.get(i).setY(y);
            canvas.drawCircle(x, y, r, paint);
        }
    }

    // 画出圆
    private void drawCircle1(Canvas canvas){
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x55ffffff);
        canvas.drawCircle(getWidth()/2,getHeight()/2,radius,paint);
    }

    // 画出贝塞尔曲线
    private void drawCircle2(Canvas canvas) {
        paint.setColor(0x55ffffff);
        paint.setStyle(Paint.Style.STROKE);
        path1.reset();
        // The loop starts and ends at point 4 and passes through points 2, 5 and 7; the other
        // points act as control points.
        path1.moveTo(x4, y4);
        path1.cubicTo(x4, y4, x1, y1, x2, y2);
        path1.cubicTo(x2, y2, x3, y3, x5, y5);
        path1.cubicTo(x5, y5, x8, y8, x7, y7);
        path1.cubicTo(x7, y7, x6, y6, x4, y4);
        canvas.save();
        // The angle grows by 0.5 degrees per frame around the view centre, a full turn every 720
        // frames; static mode resets it to 0.
        degrees = isStatic ? 0 : degrees + 0.5f;
        canvas.rotate(degrees,getWidth()/2,getHeight()/2);
        canvas.drawPath(path1, paint);
        canvas.restore();
    }

    private float degrees = 0;

    /**
     * Dot state: position, radius and the angle in degrees from the centre at which it spawned.
     */
    public static class MyPoint{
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
