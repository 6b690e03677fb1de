/*
 * Narrows ColumnDataDialog to one wheel of type T. setItems leaves the right wheel empty and
 * hidden, and setOKButton adapts a one-item callback to the two-item one.
 */
package com.zenvanor.ssy.ui.widgets.timechoose;

import android.content.Context;
import android.view.View;

/**
 * One-wheel form of ColumnDataDialog, for picking a single temperature.
 */
public class TemperatureChooseDialog<T extends WheelItem> extends ColumnDataDialog {

    public TemperatureChooseDialog(Context context) {
        super(context);
    }

    @SuppressWarnings("unchecked")
    public void setOKButton(String text, OnClickCallBack<T> callBack) {
        // The right selection is always null here. The cast is unchecked, so items that are not T
        // only fail where the caller uses them.
        setOKButton(text, (v, left, right) -> callBack.callBack(v, (T) left));
    }

    public void setItems(T[] items) {
        setItems(items, null);
    }

    public interface OnClickCallBack<T> {
        boolean callBack(View v, T selected);
    }
}
