// Stands in for MPAndroidChart 3.1's OnChartValueSelectedListener: told when the user selects a
// value of the chart, or touches it where there is none.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
