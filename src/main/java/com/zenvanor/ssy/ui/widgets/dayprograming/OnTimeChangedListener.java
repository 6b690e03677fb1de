package com.zenvanor.ssy.ui.widgets.dayprograming;

/**
 * Told the index of the point whose time was dragged.
 */
public interface OnTimeChangedListener {
    void onTimeChange(int index);
}
