package com.zenvanor.ssy.ui.widgets.envrionmentsetting;

/**
 * Told, after a drag changed a value, the size of the view's list (3 humidity, 5 temperature).
 */
public interface OnDataChangedListener {
    void onDataChange(int type);
}
