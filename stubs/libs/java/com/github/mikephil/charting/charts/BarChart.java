// Stands in for MPAndroidChart 3.1's BarChart: draws each bar of the BarDataSets from the bottom
// of the value range, in the set's colours or gradient, with the formatter's label above it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

public class BarChart extends Chart<BarData> {

    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;
    private int mMaxVisibleCount = 100;
    private boolean mPinchZoom;
    private boolean mDrawGridBackground;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    @Override
    protected void calcRange() {
        super.calcRange();
        // Bars stand on zero unless the axis minimum says otherwise, and the outer bars fit in.
        if (!getAxisLeft().isAxisMinCustom() && mYMin > 0) {
            mYMin = 0;
        }
        // Without setFitBars(true), the stub still pads the x range by half a unit on each side;
        // MPAndroidChart then uses the bare x minimum and maximum.
        float half = mFitBars ? mData.getBarWidth() / 2f : 0.5f;
        mXMin = mData.getXMin() - half;
        mXMax = mData.getXMax() + half;
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        float half = mData.getBarWidth() / 2f;
        ValueFormatter formatter = mData.getValueFormatter();
        boolean drawValues = mData.getEntryCount() < mMaxVisibleCount;
        mPaint.setTextSize(dp(mData.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float left = xPx(e.getX() - half);
                float right = xPx(e.getX() + half);
                float top = yPx(e.getY());
                float bottom = yPx(mYMin);
                GradientColor gradient = set instanceof BarDataSet ? ((BarDataSet) set).getGradientColor(i) : null;
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor(i));
                if (gradient != null) {
                    mPaint.setShader(new LinearGradient(left, top, left, bottom,
                            gradient.getStartColor(), gradient.getEndColor(), Shader.TileMode.MIRROR));
                }
                canvas.drawRect(left, top, right, bottom, mPaint);
                mPaint.setShader(null);
                if (drawValues && set.isDrawValuesEnabled()) {
                    String label = formatter != null ? formatter.getBarLabel(e) : String.valueOf(e.getY());
                    float y = mDrawValueAboveBar ? top - dp(4) : top + mPaint.getTextSize() + dp(2);
                    // Labels here are dark grey above the bar and white inside it, whatever the
                    // set says; MPAndroidChart paints each label in its data set's value text
                    // colour.
                    mPaint.setColor(mDrawValueAboveBar ? Color.DKGRAY : Color.WHITE);
                    canvas.drawText(label, (left + right) / 2f, y, mPaint);
                }
            }
        }
    }
}
