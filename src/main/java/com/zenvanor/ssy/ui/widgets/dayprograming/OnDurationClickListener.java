package com.zenvanor.ssy.ui.widgets.dayprograming;

/**
 * Told the index of the tapped segment.
 */
public interface OnDurationClickListener {
    void onDurationClick(int index);
}
