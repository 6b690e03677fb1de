/*
 * Draws a horizontal track with evenly spaced tick dots, optional scale labels and a round thumb,
 * and lets the user drag the thumb to pick an integer between minValue and maxValue. Values map
 * linearly onto a track inset by thumbRadius at both ends. While a drag is in progress,
 * onTouchEvent only accumulates a pixel offset that onDraw adds to the thumb's value position. On
 * lift or cancel, curValue is recomputed from the finger's x, the offset is cleared and the
 * listener is notified. Every setter except setShowScale redraws the view.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zenvanor.ssy.utils.DimenUtils;

/**
 * 设备调节的滑动Bar
 */

public class DeviceProgressBar extends View {

    public void setShowScale(boolean showScale) {
        isShowScale = showScale;
    }

    /**
     * Called at the end of each touch gesture on an enabled bar, with the value computed from the
     * lift position; setCurValue does not call it.
     */
    public interface OnTrackListener {
        void OnTrackFinish(int value);
    }

    private boolean isShowScale = true;

    private Paint txtPaint;  //文字画笔
    private Paint linePaint; //线条画笔
    private int backgroundHeight;   //进度条高度
    private int textSize; //刻度字体大小
    private int thumbRadius; //圆点半径
    /**
     * Holds the x of the previous touch event, so each move adds only the distance since the last
     * event to offsetX.
     */
    private float lastMotionX; //上一次的x坐标
    private int minValue = 0;                  //最小值
    private int maxValue = 100;                //最大值
    private int spacingNum = 4;                //刻度间隔数
    private int curValue = 0;                  //当前值
    /**
     * Pixels the thumb has been dragged since the down event; onDraw adds it to the value-based x
     * and lift resets it, so curValue stays unchanged during the drag.
     */
    private float offsetX = 0f;                //拖动偏移量
    private boolean isEnabled = false;         //是否可拖动
    private boolean isDrawPoint = true;        //是否画中间的刻度点，两端的点始终会画出
    private int backgroundColor = 0x33ffffff;     //背景线条颜色
    private int secondBackgroundColor = 0x33ffffff;     //运动时变化的线条颜色
    private int dotColor = 0xffffffff;            //刻度点颜色
    private int thumbEnableColor = 0xffffffff;    //拖动点可拖动颜色
    private int thumbUnEnableColor = 0x66ffffff;  //拖动点不可拖动颜色
    private int txtColor = 0xffffffff;            //字体颜色


    /**
     * Set only when the down event lands within thumbRadius of the thumb centre; moves change
     * offsetX only while it is set.
     */
    private boolean hasDrag = false;           //是否拖动到拖动点

    private OnTrackListener onTrackListener;

    public DeviceProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // thumbRadius also sets the track's inset at each end and the y of the track line.
        backgroundHeight = DimenUtils.dip2px(context, 3f);
        textSize = DimenUtils.sp2px(context, 12f);
        thumbRadius = DimenUtils.dip2px(context, 12f);
        //初始化画笔
        txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setColor(txtColor);
        txtPaint.setTextSize(textSize);
        txtPaint.setTextAlign(Paint.Align.CENTER);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.FILL);
        // The round cap makes drawPoint paint a disc as wide as the stroke; the tick dots and the
        // thumb are both drawn this way.
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnTrackListener(OnTrackListener listener) {
        this.onTrackListener = listener;
    }

    public void setIsEnabled(boolean isEnabled) {
        this.isEnabled = isEnabled;
        invalidate();
    }

    public void setIsDrawPoint(boolean isDrawPoint) {
        this.isDrawPoint = isDrawPoint;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    /**
     * Clamps into the current range, so set min and max first; with range 0..100, passing 130
     * stores 100.
     */
    public void setCurValue(int curValue) {
        this.curValue = curValue;
        if (this.curValue < this.minValue)
            this.curValue = this.minValue;
        if (this.curValue > this.maxValue) {
            this.curValue = this.maxValue;
        }
        invalidate();
    }

    public void setSpacingNum(int n) {
        this.spacingNum = n;
        invalidate();
    }

    @Override
    public void setBackgroundColor(int bc) {
        this.backgroundColor = bc;
        invalidate();
    }

    public void setSecondBackgroundColor(int bc) {
        this.secondBackgroundColor = bc;
        invalidate();
    }

    public void setDotColor(int dc) {
        this.dotColor = dc;
        invalidate();
    }

    public void setThumbEnableColor(int ec) {
        this.thumbEnableColor = ec;
        invalidate();
    }

    public void setThumbUnEnableColor(int uec) {
        this.thumbUnEnableColor = uec;
        invalidate();
    }

    public void setTxtColor(int txt) {
        this.txtColor = txt;
        invalidate();
    }

    public int getCurValue() {
        return curValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制背景线条
        int startX = thumbRadius;
        // Keeping the track between thumbRadius and width minus thumbRadius keeps the thumb disc
        // inside the view at both ends.
        int stopX = getWidth() - thumbRadius;
        linePaint.setColor(backgroundColor);
        linePaint.setStrokeWidth(backgroundHeight);
        canvas.drawLine(startX, thumbRadius, stopX, thumbRadius, linePaint);
        //两点间隔
        float pointWidth = (maxValue - minValue) * 1.0f / spacingNum;
        float realWidth = (getWidth() - 2 * thumbRadius) * 1.0f / spacingNum;
        //绘制两点之间的进度
        float progress = (curValue - minValue) * 1.0f / (maxValue - minValue);
        // With width 240, thumbRadius 20 and value 25 of 0..100, progress is 0.25 and x =
        // 200*0.25+20 = 70, plus any drag offset.
        float x = (getWidth() - 2 * thumbRadius) * progress + thumbRadius + offsetX;
        // The drag offset can push x past either end, so it is clamped back onto the track.
        if (x < thumbRadius) {
            x = thumbRadius;
        }
        if (x > getWidth() - thumbRadius) {
            x = getWidth() - thumbRadius;
        }
        // The progress fill up to the thumb is drawn only while the bar is enabled.
        if (isEnabled) {
            linePaint.setColor(secondBackgroundColor);
            canvas.drawLine(startX, thumbRadius, x, thumbRadius, linePaint);
        }
        //绘制点和字
        linePaint.setColor(dotColor);
        txtPaint.setColor(txtColor);
        for (int i = 0; i <= spacingNum; i++) {
            // When isDrawPoint is false, only the first and last ticks are drawn.
            if (isDrawPoint
                    || i <= 0 || i >= spacingNum) {
                canvas.drawPoint(thumbRadius + i * realWidth, thumbRadius, linePaint);
                String text = String.valueOf((int) ((minValue + i * pointWidth) / 2));
                float textX = thumbRadius + i * realWidth;
                if (i == spacingNum) {
                    textX -= DimenUtils.dip2px(getContext(), 4f);
                }
                if (isShowScale) {
                    // Labels sit on a baseline at the bottom edge of the view, so the view must be
                    // tall enough below the track.
                    canvas.drawText(text, textX, getHeight(), txtPaint);
                }
            }
        }

        //画圆点
        linePaint.setStrokeWidth(thumbRadius * 2);
        linePaint.setColor(isEnabled ? thumbEnableColor : thumbUnEnableColor);
        canvas.drawPoint(x, thumbRadius, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar falls back to default View handling, so it cannot be dragged.
        if (!isEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = event.getX();
                // offsetX is not included here, because it is zero when a gesture starts.
                float progress = (curValue - minValue) * 1.0f / (maxValue - minValue);
                float x = (getWidth() - 2 * thumbRadius) * progress + thumbRadius;
                //手指落在拖动点半径范围内即选中拖动
                float dis = Math.abs(x - lastMotionX);
                if (dis < thumbRadius) {
                    hasDrag = true;
                }
                // Stops a scrolling parent from taking over the gesture while the user drags
                // horizontally.
                getParent().requestDisallowInterceptTouchEvent(true);

                break;

            case MotionEvent.ACTION_MOVE:
                if (hasDrag) {
                    float offsetX = event.getX() - lastMotionX;
                    this.offsetX += offsetX;
                    lastMotionX = event.getX();
                }

                invalidate();
                return true;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                // The value comes from where the finger lifts, even if the thumb was never
                // grabbed; lifting at x 120 with thumbRadius 20 and width 240 gives (120-20)/200 =
                // 0.5, which is 50 in the range 0..100.
                float finalX = event.getX();
                //手指抬起时的位置，限制在进度条范围内
                if (finalX < thumbRadius) {
                    finalX = thumbRadius;
                }
                if (finalX > getWidth() - thumbRadius) {
                    finalX = getWidth() - thumbRadius;
                }
                //根据坐标换算值
                float valueProgress = (finalX - thumbRadius) / (getWidth() - 2 * thumbRadius);
                // The cast truncates, so a position between two integers gives the lower value.
                curValue = (int) (minValue + valueProgress * (maxValue - minValue));
                //重置offsetX
                offsetX = 0.0f;
                //重置是否拖动到点的状态
                hasDrag = false;
                if (onTrackListener != null) {
                    onTrackListener.OnTrackFinish(curValue);
                }
                break;
            }
        }
        invalidate();
        return true;
    }

}
