/*
 * Draws a circular progress ring and advances it with a Runnable that re-posts itself. Each tick
 * adds one percent, up to 100, then redraws and notifies an optional listener. start() clears any
 * pending tick and posts the task, stop() removes it, and reset() makes the next tick zero the
 * progress instead of advancing it. The task is queued through post and postDelayed, so progress
 * changes happen on the UI thread.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

public class CircleProgressView extends View {

    private Context mContext;
    private Paint mPaint;// 画笔
    private Rect mBounds;// 参考大小区域
    private RectF mArcRectF;// 弧形区域

    private int processColor;
    private int mProgress = 0;
    private int mProgressWidth = 0;
    /**
     * Total duration parameter. Each tick waits mTimeMillis / 60 ms in long division, so the
     * default 100 gives a 1 ms delay and 3000 gives 50 ms per step.
     */
    private long mTimeMillis = 100;
    private OnProgressListener mProgressListener;
    private boolean mIsRunning;
    /**
     * Set by reset() and cleared by start(). A tick that finds it set zeroes the progress and does
     * not reschedule.
     */
    private boolean mShouldReset;

    public CircleProgressView(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This constructor reads the ring color from XML, with -159214 as the fallback when the
        // attribute is absent.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, 0);
        processColor = typedArray.getColor(R.styleable.CircleProgressView_progressColor, -159214);
        typedArray.recycle();
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mBounds = new Rect();
        mArcRectF = new RectF();
        mProgressWidth = DimenUtils.getFontSize(context, 6);

        // The paint is created once here and reused by every onDraw, with a round-capped stroke of
        // mProgressWidth.
        mPaint.setColor(processColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mProgressWidth);
        mPaint.setStrokeCap(Paint.Cap.ROUND);// 设置圆弧两端圆角样式
    }

    /**
     * 强制让控件成为一个正方形
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Both dimensions become the larger measured side, e.g. 80 x 120 becomes 120 x 120.
        if (width <= height) {
            width = height;
        }
        setMeasuredDimension(width, width);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));


        //计算画弧形的区域  ，下面是计算中间空白区域，形成圆圈
        getDrawingRect(mBounds);
        // Insets the arc rectangle by half the stroke width, because a stroke is centered on its
        // path; this keeps it inside the view. A 100 px view with a 6 px stroke gives a rectangle
        // from 3 to 97.
        float left = mBounds.left + mProgressWidth / 2f;
        float top = mBounds.top + mProgressWidth / 2f;
        float right = mBounds.right - mProgressWidth / 2f;
        float bottom = mBounds.bottom - mProgressWidth / 2f;
        mArcRectF.set(left, top, right, bottom);

        // Maps percent to degrees, e.g. 25 gives 90. The arc starts at angle 0, the three o'clock
        // position, and sweeps clockwise.
        float swipeAngle = mProgress * 360 / 100f;
        canvas.drawArc(mArcRectF, 0, swipeAngle, false, mPaint);
    }

    public void setTimeMillis(long mTimeMillis) {
        this.mTimeMillis = mTimeMillis;
        invalidate();
    }

    public void setProgressListener(OnProgressListener mProgressListener) {
        this.mProgressListener = mProgressListener;
    }

    public void start() {
        // Removing any pending tick first keeps two copies of the task from running at once.
        // Progress resumes from its current value, so a run that already ended at 100 stops on its
        // first tick.
        stop();
        mShouldReset = false;
        mIsRunning = true;
        post(mProgressChangeTask);
    }

    public void stop() {
        mIsRunning = false;
        removeCallbacks(mProgressChangeTask);
    }

    public void reset() {
        mShouldReset = true;
        // The posted task is not removed here. A pending tick will see mShouldReset, zero the
        // progress and stop.
        mIsRunning = false;
        mProgress = 0;
        invalidate();
    }

    public boolean isRunning() {
        return mIsRunning;
    }

    private Runnable mProgressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Clears any duplicate post of this task before deciding whether to schedule the next
            // one.
            removeCallbacks(this);

            if (mShouldReset) {
                mProgress = 0;
                invalidate();
                return;
            }

            mProgress = ++mProgress;
            // Starting from 0, values 1 through 100 are reported and drawn. The tick that reaches
            // 101 ends the run and clamps progress back to 100.
            if (mProgress >= 0 && mProgress <= 100) {
                if (mProgressListener != null) mProgressListener.onProgress(mProgress);
                invalidate();
                postDelayed(mProgressChangeTask, mTimeMillis / 60);
            } else {
                mIsRunning = false;
                mProgress = validateProgress(mProgress);
            }
        }
    };

    /**
     * Clamps the value into the range 0 to 100.
     */
    private int validateProgress(int progress) {
        if (progress > 100) progress = 100;
        else if (progress < 0) progress = 0;
        return progress;
    }

    /**
     * Called on the UI thread with each new progress value.
     */
    public interface OnProgressListener {
        void onProgress(int progress);
    }

}
