// Stands in for MPAndroidChart 3.1's IDataSet: what a chart reads from any data set it draws.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    int getHighLightColor();

    boolean isDrawValuesEnabled();

    boolean isHighlightEnabled();

    void setHighlightEnabled(boolean enabled);
}
