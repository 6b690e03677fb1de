// Stand-in for IndicatorSeekBar (com.warkiz.widget.IndicatorSeekBar), not served by the registry.
// A platform SeekBar that, once given an indicator text format, draws that text above its thumb
// with "${PROGRESS}" replaced by the current progress.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mIndicatorTextFormat;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }

    /** Also makes room above the bar for the text. */
    public void setIndicatorTextFormat(String format) {
        mIndicatorTextFormat = format;
        int textHeight = (int) Math.ceil(mPaint.descent() - mPaint.ascent());
        setPadding(getPaddingLeft(), Math.max(getPaddingTop(), textHeight), getPaddingRight(), getPaddingBottom());
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mIndicatorTextFormat == null || getThumb() == null) {
            return;
        }
        String text = mIndicatorTextFormat.replace("${PROGRESS}", String.valueOf(getProgress()));
        float x = getPaddingLeft() - getThumbOffset() + getThumb().getBounds().exactCenterX();
        canvas.drawText(text, x, -mPaint.ascent(), mPaint);
    }
}
