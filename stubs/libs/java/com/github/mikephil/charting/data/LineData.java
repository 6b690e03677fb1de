// Stands in for MPAndroidChart 3.1's LineData: the line data sets of a LineChart.
package com.github.mikephil.charting.data;

public class LineData extends ChartData<LineDataSet> {
}
