// Stands in for MPAndroidChart 3.1's GradientColor: a bar fill from startColor (top) to endColor.
package com.github.mikephil.charting.model;

public class GradientColor {

    private final int mStartColor;
    private final int mEndColor;

    public GradientColor(int startColor, int endColor) {
        mStartColor = startColor;
        mEndColor = endColor;
    }

    public int getStartColor() {
        return mStartColor;
    }

    public int getEndColor() {
        return mEndColor;
    }
}
