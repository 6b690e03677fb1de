/*
 * Chart axis formatter that prints each axis value as raw float text instead of looking up a
 * label, so 3f becomes "3.0".
 */
package com.zenvanor.ssy.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

public class ZenvanorAxisValueFormatter extends IndexAxisValueFormatter {

    public ZenvanorAxisValueFormatter(String[] values) {
        super(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return value + "";
    }
}
