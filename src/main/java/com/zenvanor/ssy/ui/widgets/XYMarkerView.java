/*
 * Chart marker that shows the highlighted entry's Y value in a text view and places itself centred
 * just above the touched point.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.zenvanor.ssy.R;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {

    private final ValueFormatter xAxisValueFormatter;

    private final DecimalFormat format;
    private final TextView tvContent;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        // The layout is inflated by the superclass, so the text view can only be looked up after
        // this call.
        super(context, R.layout.barchart);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tv_content_marker_view);
        format = new DecimalFormat("###.0");
    }

    // callbacks everytime the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Shows the raw float Y with three leading spaces and the 度 suffix, e.g. 23.5 becomes "
        // 23.5度".
        tvContent.setText("   " + e.getY() + "度");

        // The superclass call re-measures and lays out the marker, so getWidth and getHeight in
        // getOffset reflect the new text.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts left by half the width and up by the full height, so the bottom centre sits on
        // the point; a 101×40 marker gets (-50, -40) through integer division.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
