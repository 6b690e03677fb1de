/*
 * A TextView that draws its own circular badge: a filled disc, a frame ring, the label mText
 * centered on it, and a progress arc starting at twelve o'clock. A Runnable that re-posts itself
 * moves progress by one per tick. In COUNT mode it counts up from 0 and in COUNT_BACK mode down
 * from 100, redrawing and notifying an optional listener each step until the value leaves 0..100.
 * start, stop and reStart post or remove that task, and setProgressType switches direction and
 * resets the starting value.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

public class CountDownProgressView extends TextView {

    private int textColor;
    private int circSolidColor;
    private int circFrameColor;
    /**
     * init overwrites this default of 6 with DimenUtils.getFontSize(context, 6), and does the same
     * for progressWidth.
     */
    private int circFrameWidth = 6;
    private int progressColor;

    private Context context;
    private Paint mPaint;
    private Rect mBounds;
    private RectF mArcRectF;

    private int progressWidth = 6;
    private String mText = "跳过";
    private int mCenterX;
    private int mCenterY;
    /**
     * Each tick waits timeMillis / 60 ms, so the default 3000 gives 50 ms per step and a full
     * 100-step run takes about 5 s.
     */
    private long timeMillis = 3000;
    /**
     * Starts at 100 to match the default COUNT_BACK type.
     */
    private int progress = 100;
    /**
     * Set in onMeasure to half the square side, and used by onDraw and onTouchEvent.
     */
    private int circRadius;

    private ProgressType mProgressType = ProgressType.COUNT_BACK;

    private OnProgressListener mProgressListener;

    public void setProgressType(ProgressType progressType) {
        mProgressType = progressType;
        // Moves progress to the start value of the new direction: 0 for COUNT, 100 for COUNT_BACK.
        resetProgress();
        invalidate();
    }


    public enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    public CountDownProgressView(Context context) {
        super(context);
        init(context);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs before the attributes are read, so it must not depend on any of the colors.
        init(context);
        // attribute indices: 3 solid color, 2 frame color, 1 text color, 0 progress color
        final TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.CountDownProgress);
        if (a != null) {
            // When the attribute is present its value is used and the 0 default here does not
            // apply. Otherwise the hex fallback in the else branch is used.
            if (a.hasValue(R.styleable.CountDownProgress_solidColor)) {
                circSolidColor = a.getColor(R.styleable.CountDownProgress_solidColor, 0);
            } else {
                circSolidColor = a.getColor(R.styleable.CountDownProgress_solidColor, Color.parseColor("#cc000000"));
            }
            if (a.hasValue(R.styleable.CountDownProgress_frameColor)) {
                circFrameColor = a.getColor(R.styleable.CountDownProgress_frameColor, 0);
            } else {
                circFrameColor = a.getColor(R.styleable.CountDownProgress_frameColor, Color.parseColor("#FFFF9E2E"));
            }
            if (a.hasValue(R.styleable.CountDownProgress_countTextColor)) {
                textColor = a.getColor(R.styleable.CountDownProgress_countTextColor, 0);
            } else {
                textColor = a.getColor(R.styleable.CountDownProgress_countTextColor, Color.parseColor("#ffffff"));
            }
            if (a.hasValue(R.styleable.CountDownProgress_arcColor)) {
                progressColor = a.getColor(R.styleable.CountDownProgress_arcColor, 0);
            } else {
                progressColor = a.getColor(R.styleable.CountDownProgress_arcColor, Color.parseColor("#feb832"));
            }
            a.recycle();
        }
    }

    public void init(Context context) {
        mPaint = new Paint();
        mBounds = new Rect();
        mArcRectF = new RectF();
        this.context = context;

        circFrameWidth = DimenUtils.getFontSize(context, 6);
        progressWidth = DimenUtils.getFontSize(context, 6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Both dimensions become the larger measured side, and half of it is recorded as
        // circRadius, e.g. 90 x 60 becomes 90 x 90 with radius 45.
        if (width <= height) {
            width = height;
        }
        circRadius = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        //计算画弧形的区域  ，下面是计算中间空白区域，形成圆圈
        getDrawingRect(mBounds);
        mCenterX = mBounds.centerX();
        mCenterY = mBounds.centerY();

        //圆心居中
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);//实心圆
        mPaint.setColor(circSolidColor);
        // The disc and the frame use the same radius, circRadius - circFrameWidth, so the frame
        // stroke is centered on the disc's edge.
        canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), circRadius - circFrameWidth, mPaint);

        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);//空实圆
        mPaint.setStrokeWidth(circFrameWidth);
        mPaint.setColor(circFrameColor);
        canvas.drawCircle(mBounds.centerX(), mBounds.centerY(), circRadius - circFrameWidth, mPaint);
        //画文字
        Paint textPaint = getPaint();
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        //计算Baseline绘制起点Y轴坐标
        float baseLineY = mCenterY - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(mText, mCenterX, baseLineY, textPaint);

        //画进度条
        mPaint.setColor(progressColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(progressWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);//设置圆弧两端圆角样式
        //绘上边框圆环进度条
        float left = mBounds.left + progressWidth;
        float top = mBounds.top + progressWidth;
        float right = mBounds.right - progressWidth;
        float bottom = mBounds.bottom - progressWidth;
        mArcRectF.set(left, top, right, bottom);
        // Integer math truncates the sweep, e.g. 33 gives 11880 / 100 = 118 degrees. A start angle
        // of -90 puts the arc's start at twelve o'clock.
        canvas.drawArc(mArcRectF, -90, progress * 360 / 100, false, mPaint);

    }

    public void start() {
        // Clears any pending tick so only one copy of the task runs. Progress is not reset here;
        // reStart does that.
        stop();
        post(progressChangeTask);
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    public void reStart() {
        resetProgress();
        start();
    }

    /**
     * Sets the starting value for the current direction.
     */
    private void resetProgress() {
        switch (mProgressType) {
            case COUNT:
                progress = 0;
                break;
            case COUNT_BACK:
                progress = 100;
                break;
        }
    }

    /**
     * A String argument resolves to this overload, which only changes the mText drawn in onDraw
     * and leaves TextView's own text unchanged. The new label appears on the next redraw.
     */
    public void setText(String str) {
        mText = str;
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        invalidate();
    }

    public void setProgressListener(OnProgressListener listener) {
        mProgressListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (Math.abs(x - mBounds.centerX()) <= circRadius * 2) {
                    int y1 = Math.abs(y - mBounds.centerY());
                }
                break;

        }
        return super.onTouchEvent(event);
    }


    private Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Removes any duplicate post before the next one is scheduled.
            removeCallbacks(this);
            switch (mProgressType) {
                case COUNT:
                    progress = ++progress;
                    break;
                case COUNT_BACK:
                    progress = --progress;
                    break;
            }
            // 0 and 100 are still reported. In COUNT_BACK from 100 the ticks report 99 down to 0.
            // The next tick reaches -1, which is clamped back to 0 without rescheduling, ending
            // the run.
            if (progress >= 0 && progress <= 100) {
                if (mProgressListener != null) mProgressListener.onProgress(progress);
                invalidate();
                postDelayed(progressChangeTask, timeMillis / 60);
            } else {
                progress = validateProgress(progress);
            }
        }
    };

    private int validateProgress(int progress) {
        if (progress > 100) progress = 100;
        else if (progress < 0) progress = 0;
        return progress;
    }

    /**
     * Called on the UI thread with each in-range progress value.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }
}
