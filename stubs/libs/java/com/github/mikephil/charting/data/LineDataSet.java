// Stands in for MPAndroidChart 3.1's LineDataSet: a line series and how to draw it (width, circles,
// fill, highlight line).
package com.github.mikephil.charting.data;

import android.graphics.DashPathEffect;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {

    private float mLineWidth = 2.5f;
    private float mCircleRadius = 4f;
    private boolean mDrawCircles = true;
    private boolean mDrawFilled = false;
    private int mFillColor = 0xFF8CEAFF;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private DashPathEffect mHighlightDashPathEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    /**
     * Stored as given in this stub; the library clamps the width to 0.2 to 10 and converts it from
     * dp to pixels.
     */
    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /**
     * Any value is stored as given here, while the library converts radii of at least 1 from dp to
     * pixels and ignores smaller ones with a log message.
     */
    public void setCircleRadius(float radius) {
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public boolean isDrawFilledEnabled() {
        return mDrawFilled;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        mHighlightDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getDashPathEffectHighlight() {
        return mHighlightDashPathEffect;
    }
}
