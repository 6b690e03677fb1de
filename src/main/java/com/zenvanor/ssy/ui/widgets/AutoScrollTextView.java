/*
 * Draws mLineCount lines taken from a fixed text array, stacked vertically, and scrolls them
 * upward one line at a time in an endless loop. Each cycle runs like this: sendNextAnimation posts
 * startAnimation after mStayDuration; the animator waits its own start delay and then raises
 * mCurOffsetY from 0 to one line pitch; its end listener advances mTextIndex, rebuilds mCurText,
 * resets the offset and posts the next cycle. onDraw reads mCurText and mCurOffsetY on every
 * frame. The loop starts when the view is attached to a window and stops when it is detached.
 */
package com.zenvanor.ssy.ui.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.utils.DimenUtils;

//竖向滚动的文字
public class AutoScrollTextView extends View {
    //文字大小
    private float mTextSize;
    //文字之间的竖向间距
    private float mTextSpace;
    //文字颜色
    private int mTextColor;
    //文字数量(需要显示的),默认4
    private int mLineCount;
    //动画时长
    private int mAnimationDuration;
    //停留时长
    private int mStayDuration;
    //所有的文字内容
    private String[] mTexts = new String[]{"打开空调", "打开地暖智控面板", "执行回家场景", "把空调调到26度", "关闭地暖智控面板", "空调温度调高1度", "打开新风"};

    //当前显示的mLineCount + 1个文字的内容
    private String[] mCurText;
    //要显示文字的起始index
    private int mTextIndex = 0;
    //画笔对象
    private Paint mPaint;
    //当前文字竖直偏移量
    private float mCurOffsetY;
    //动画对象
    private ValueAnimator mValueAnimator;
    //文字宽度，作为绘制的宽度
    private float mMaxTextWidth;
    //文字的高度
    private float mTextHeight;
    //用于post动画的handler
    private Handler handler = new Handler();
    //用于计算文字中点在Y方向的偏移
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    /**
     * Both short constructors delegate to the three-argument one, where all setup happens.
     */
    public AutoScrollTextView(Context context) {
        this(context, null);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sizes are read in pixels and durations in milliseconds; omitted attributes fall back to
        // the defaults below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoScrollTextView);
        mTextSize = typedArray.getDimension(R.styleable.AutoScrollTextView_text_size, DimenUtils.sp2px(context, 18));
        mTextSpace = typedArray.getDimension(R.styleable.AutoScrollTextView_text_space, DimenUtils.dip2px(context, 20));
        mTextColor = typedArray.getColor(R.styleable.AutoScrollTextView_text_color, Color.WHITE);
        mLineCount = typedArray.getInteger(R.styleable.AutoScrollTextView_item_count, 4);
        mAnimationDuration = typedArray.getInteger(R.styleable.AutoScrollTextView_animation_duration, 750);
        mStayDuration = typedArray.getInteger(R.styleable.AutoScrollTextView_stay_duration, 350);
        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mTextSize);
        mPaint.setColor(mTextColor);
        mPaint.setStyle(Paint.Style.FILL);

        // ascent is negative, so the difference is the full glyph height; for example, ascent -40
        // and descent 10 give 50.
        mPaint.getFontMetrics(fontMetrics);
        mTextHeight = fontMetrics.descent - fontMetrics.ascent;
        // The width is fixed from the whole array once, so the view keeps the same width whichever
        // lines are showing.
        for (String s : mTexts) {
            float temp = mPaint.measureText(s);
            if (temp > mMaxTextWidth) {
                //取最宽的那个文本的宽度作为控件绘制宽度
                mMaxTextWidth = temp;
            }
        }
        // One slot more than the visible count holds the line that enters from below while the
        // others move up.
        mCurText = new String[mLineCount + 1];
        getCurText();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs from the parent are ignored. With 4 lines, text height 50 and spacing 20, the
        // height is 4*50 + 5*20 = 300.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算高度
        int height = (int) ((mTextHeight * mLineCount) + mTextSpace * (mLineCount + 1));
        setMeasuredDimension((int) mMaxTextWidth, height);
    }

    /**
     * 当前显示的mLineCount + 1个文字的内容
     */
    private void getCurText() {
        // With 7 texts, mTextIndex 5 and 4 lines, the indices are 5, 6, 0, 1, 2. A single
        // subtraction wraps correctly only while mLineCount is no greater than mTexts.length.
        for (int i = 0; i < mLineCount + 1; i++) {
            int curIndex = mTextIndex + i;
            if (curIndex > mTexts.length - 1) curIndex -= mTexts.length;
            mCurText[i] = mTexts[curIndex];
        }
    }

    /**
     * 启动动画
     */
    public void startAnimation() {
        // The animator is built once and restarted on later calls, so its listeners are never
        // added twice.
        if (mValueAnimator == null) {
            // With a single value the animator runs from 0 up to one line pitch, which is text
            // height plus spacing.
            mValueAnimator = ValueAnimator.ofFloat((mTextHeight + mTextSpace));
            mValueAnimator.setDuration(mAnimationDuration);
            mValueAnimator.addUpdateListener(animation -> {
                mCurOffsetY = (float) animation.getAnimatedValue();
                invalidate();
            });
            mValueAnimator.setStartDelay(mStayDuration);
            mValueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mTextIndex++;
                    if (mTextIndex > mTexts.length - 1) mTextIndex = 0;
                    //重新获取显示的文字内容
                    getCurText();
                    mCurOffsetY = 0;
                    invalidate();

                    //post任务到handler,上一次动画结束后设置一定时间继续下一次动画
                    sendNextAnimation();
                }
            });
        }
        mValueAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Attaching begins the loop after a pause rather than scrolling at once.
        sendNextAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // end() fires onAnimationEnd, which posts another start; the handler is cleared only
        // afterwards so that this posted start is removed as well.
        endAnimation();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * The post delay and the animator's start delay both equal mStayDuration, so with the default
     * 350 ms a line rests for 700 ms before moving.
     */
    private void sendNextAnimation() {
        //post任务到handler,上一次动画结束后设置一定时间继续下一次动画
        handler.postDelayed(() -> startAnimation(), mStayDuration);
    }

    /**
     * 停止动画
     */
    public void endAnimation() {
        // end() jumps to the final value and runs the end listener; calling it on an animator that
        // is not running is skipped.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.end();
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility other than GONE or INVISIBLE, meaning VISIBLE, starts a scroll at once,
        // still subject to the start delay.
        if (visibility == GONE || visibility == INVISIBLE) {
            endAnimation();
        } else {
            startAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is the offset from the baseline to the vertical middle of the glyphs; subtracting
        // it turns a centre y into a baseline y.
        float baseline = (fontMetrics.descent + fontMetrics.ascent) / 2;
        for (int i = 0; i < mCurText.length; i++) {
            float offset = (i + 1) * (mTextSpace + mTextHeight) - mTextHeight / 2 - baseline - mCurOffsetY;
            // Because the paint is centre-aligned, x is the horizontal middle of the view.
            canvas.drawText(mCurText[i], getWidth() / 2, offset, mPaint);
        }
    }
}
