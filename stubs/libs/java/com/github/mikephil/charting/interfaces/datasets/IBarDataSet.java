// Stands in for MPAndroidChart 3.1's IBarDataSet: the data set type a BarData holds.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {
}
