// Stands in for MPAndroidChart 3.1's BarDataSet: a bar series with its colours or gradients.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> mGradientColors;

    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        mGradientColors = gradientColors;
    }

    /** The gradient of bar index, or null when the set has plain colours. */
    public GradientColor getGradientColor(int index) {
        return mGradientColors == null || mGradientColors.isEmpty() ? null
                : mGradientColors.get(index % mGradientColors.size());
    }
}
