// Stands in for MPAndroidChart 3.1's AxisBase: the label, grid and range settings of an axis.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private DashPathEffect mGridDashPathEffect;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /**
     * Gives null until a formatter is set in this stub; the library then makes and returns a
     * default axis formatter instead.
     */
    public ValueFormatter getValueFormatter() {
        return mValueFormatter;
    }

    /**
     * Leaves the force flag as it was in this stub, while the library sets it back to false here.
     */
    public void setLabelCount(int count) {
        // The real chart draws at most 25 labels and at least 2.
        mLabelCount = Math.max(2, Math.min(25, count));
    }

    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }
}
