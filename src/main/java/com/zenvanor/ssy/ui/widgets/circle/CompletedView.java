/*
 * Draws a countdown dial: a filled circle, a full background ring, and a progress arc whose length
 * and color follow the share of days left, plus a centered percent label and a "剩余N天" label below
 * it. The constructor reads the styled attributes first, because initVariable sizes its paints and
 * text heights from those values. setDays replaces the day counts and requests a redraw. onDraw
 * recomputes the center and the arc color on every pass, and onMeasure forces a square size.
 */
package com.zenvanor.ssy.ui.widgets.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;

public class CompletedView extends View {
    // 画实心圆的画笔
    private Paint mCirclePaint;
    // 画圆环的画笔
    private Paint mRingPaint;
    // 画圆环的画笔背景
    private Paint mRingPaintBg;
    private Paint mProcessTextPaint;
    private Paint mLeftDaysTextPaint;
    // 半径
    private float mRadius;
    // 圆环半径
    private float mRingRadius;
    // 圆环宽度
    private float mStrokeWidth;
    // 圆心x坐标
    private int mXCenter;
    // 圆心y坐标
    private int mYCenter;
    // 总天数
    private int mTotalDays = 100;
    // 剩余天数
    private int leftDays = 100;
    private float mProcessTxtHeight;
    private float mLeftDaysTxtHeight;
    // 字的长度
    private float mTxtWidth;

    // 实心圆的颜色
    private int mCircleColor;
    //圆环的颜色
    private int mRingColor;
    //圆环背景颜色
    private int mRingBgColor;

    /**
     * Arc colors chosen by percent: index 0 below 15%, index 1 from 15% to below 30%, index 2
     * otherwise; index 1 also colors the day number.
     */
    private int[] colors = {0xFFFF3B30,0xFFFAAD14,0xFF52C41A,};

    /**
     * total should be positive, since onDraw divides by it for both the percent and the sweep
     * angle; postInvalidate lets this be called off the UI thread.
     */
    public void setDays(int total, int leftc) {
        mTotalDays = total;
        leftDays = leftc;
        postInvalidate();
    }

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initVariable();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typeArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TasksCompletedView, 0, 0);
        // 属性下标: 0 实心圆颜色, 1 半径, 2 圆环背景颜色, 3 圆环颜色, 4 圆环宽度
        mRadius = typeArray.getDimension(R.styleable.TasksCompletedView_circleRadius, 80);
        mStrokeWidth = typeArray.getDimension(R.styleable.TasksCompletedView_ringWidth, 10);
        mCircleColor = typeArray.getColor(R.styleable.TasksCompletedView_circleColor, 0xFFFFFFFF);
        mRingColor = typeArray.getColor(R.styleable.TasksCompletedView_ringColor, 0xFFFFFFFF);
        mRingBgColor = typeArray.getColor(R.styleable.TasksCompletedView_ringBgColor, 0xFFFFFFFF);


        // Centers the stroke half a width outside the circle, so the ring's inner edge meets it:
        // radius 80 and width 10 give 85, a stroke spanning 80 to 90.
        mRingRadius = mRadius + mStrokeWidth / 2;
    }

    private void initVariable() {

        mCirclePaint = new Paint();
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(mCircleColor);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mRingPaintBg = new Paint();
        mRingPaintBg.setAntiAlias(true);
        mRingPaintBg.setColor(mRingBgColor);
        mRingPaintBg.setStyle(Paint.Style.STROKE);
        mRingPaintBg.setStrokeWidth(mStrokeWidth);

        mRingPaint = new Paint();
        mRingPaint.setAntiAlias(true);
        mRingPaint.setColor(mRingColor);
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(mStrokeWidth);
        mRingPaint.setStrokeCap(Paint.Cap.ROUND);

        mProcessTextPaint = new Paint();
        mProcessTextPaint.setAntiAlias(true);
        mProcessTextPaint.setStyle(Paint.Style.FILL);
        mProcessTextPaint.setColor(Color.BLACK);
        // Text sizes follow the radius: radius 80 gives a 40 px percent label and a 24 px days
        // label.
        mProcessTextPaint.setTextSize(mRadius / 2f);


        mLeftDaysTextPaint = new Paint();
        mLeftDaysTextPaint.setAntiAlias(true);
        mLeftDaysTextPaint.setStyle(Paint.Style.FILL);
        mLeftDaysTextPaint.setColor(mRingColor);
        mLeftDaysTextPaint.setTextSize(mRadius / 2f * 0.6f);

        FontMetrics fm = mProcessTextPaint.getFontMetrics();
        // Line heights are measured once here, so they only match the text sizes set above.
        mProcessTxtHeight = (int) Math.ceil(fm.descent - fm.ascent);

        FontMetrics fmLeftDays = mLeftDaysTextPaint.getFontMetrics();
        mLeftDaysTxtHeight = (int) Math.ceil(fmLeftDays.descent - fmLeftDays.ascent);


    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The center is taken from the current size on each draw, so the dial stays centered after
        // a resize.
        this.mXCenter = getWidth() / 2;
        this.mYCenter = getHeight() / 2;


        // 画实心圆
        canvas.drawCircle(mXCenter,mYCenter, mRadius, mCirclePaint);
        // 画圆环背景
        RectF oval4Bg = new RectF();
        oval4Bg.left = (mXCenter - mRingRadius);
        oval4Bg.top = (mYCenter - mRingRadius);
        // Equals mXCenter + mRingRadius: the bounding square of the ring, 2 * mRingRadius wide.
        oval4Bg.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval4Bg.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        canvas.drawArc(oval4Bg, 0, 360, false, mRingPaintBg);

        //剩余几天百分比颜色
        int percent = (int) (((leftDays * 1.0) / mTotalDays) * 100.0);
        if (percent < 15) {
            mRingColor = colors[0];
        } else if (percent < 30) {
            mRingColor = colors[1];
        } else {
            mRingColor = colors[2];
        }
        mRingPaint.setColor(mRingColor);

        // 画圆环
        RectF oval = new RectF();
        oval.left = (mXCenter - mRingRadius);
        oval.top = (mYCenter - mRingRadius);
        oval.right = mRingRadius * 2 + (mXCenter - mRingRadius);
        oval.bottom = mRingRadius * 2 + (mYCenter - mRingRadius);
        // Starts at -90, the top, and sweeps clockwise: 25 of 100 days gives a 90 degree arc; the
        // round cap makes each end reach half a stroke further.
        canvas.drawArc(oval, -90, ((float) leftDays / mTotalDays) * 360, false, mRingPaint);


        //剩余百分比数字文本
        String text = percent + "%";
        mTxtWidth = mProcessTextPaint.measureText(text, 0, text.length());
        // The baseline sits a quarter of the text height above center, so the percent forms the
        // upper line of the two.
        float textY = mYCenter - mProcessTxtHeight / 4.0f;
        canvas.drawText(text, mXCenter - mTxtWidth / 2, textY, mProcessTextPaint);

        //剩余天数文本
        String leftString = "剩余" + leftDays + "天";
        float textWidth = mLeftDaysTextPaint.measureText(leftString, 0, leftString.length());
        float textX = mXCenter - textWidth / 2f;
        // The days label's baseline is one of its text heights below center.
        float textY2 = mYCenter + mLeftDaysTxtHeight;
        // The widths of the prefix and of the prefix plus number place the number and the suffix,
        // so three pieces drawn in different colors read as one string.
        float txt1Width = mLeftDaysTextPaint.measureText("剩余", 0, "剩余".length());

        String leftNum = String.valueOf(leftDays);
        String leftNumText = "剩余" + leftDays;
        float textXleftNum = mLeftDaysTextPaint.measureText(leftNumText, 0, leftNumText.length());

        // One paint is recolored for each piece, so every piece sets its color just before it is
        // drawn.
        mLeftDaysTextPaint.setColor(0xFFcccccc);
        canvas.drawText("剩余", textX, textY2, mLeftDaysTextPaint);

        mLeftDaysTextPaint.setColor(colors[1]);
        canvas.drawText(leftNum, txt1Width + textX, textY2, mLeftDaysTextPaint);


        mLeftDaysTextPaint.setColor(0xFFcccccc);
        canvas.drawText("天", textX + textXleftNum, textY2, mLeftDaysTextPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the larger size and ignores the spec modes: 300 by 200 becomes 300 by 300, and
        // wrap_content gets the full available size.
        int size =  widthSize > heightSize ? widthSize:heightSize;
        setMeasuredDimension(size, size);

    }
}
