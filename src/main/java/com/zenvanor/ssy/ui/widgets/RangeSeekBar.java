package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The two-thumb DoubleSlideSeekBar (same attributes) under the name the screens use, reporting
 * both values rounded to whole numbers, as they are drawn, on every thumb move.
 */
public class RangeSeekBar extends DoubleSlideSeekBar {

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        setOnRangeListener((smallRange, bigRange) -> {
            if (listener != null) {
                listener.onRangeSeekBarValuesChanged(this, Math.round(smallRange), Math.round(bigRange));
            }
        });
    }

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, Integer minValue, Integer maxValue);
    }
}
