// Stands in for MPAndroidChart 3.1's LineChart: draws each LineDataSet as a polyline scaled to the
// view, with its fill, circles and the (dashed) highlight line as the set asks.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;

public class LineChart extends Chart<LineData> {

    private final Path mPath = new Path();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            mPath.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    mPath.moveTo(xPx(e.getX()), yPx(e.getY()));
                } else {
                    mPath.lineTo(xPx(e.getX()), yPx(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(mPath);
                fill.lineTo(xPx(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContent.bottom);
                fill.lineTo(xPx(set.getEntryForIndex(0).getX()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getFillColor());
                mPaint.setAlpha(85);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the set's first colour here; MPAndroidChart draws each segment
            // in its own colour when the set has several.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(mPath, mPaint);
            if (set.isDrawCirclesEnabled()) {
                mPaint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    // Circles take the line colours here; MPAndroidChart paints them in the set's
                    // circle colours, with a hole by default.
                    mPaint.setColor(set.getColor(i));
                    canvas.drawCircle(xPx(e.getX()), yPx(e.getY()), dp(set.getCircleRadius()), mPaint);
                }
            }
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight h) {
        LineDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        mPaint.setColor(set.getHighLightColor());
        mPaint.setPathEffect(set.getDashPathEffectHighlight());
        canvas.drawLine(h.getXPx(), mContent.top, h.getXPx(), mContent.bottom, mPaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, h.getYPx(), mContent.right, h.getYPx(), mPaint);
        }
        mPaint.setPathEffect(null);
    }
}
