/*
 * Single-method callback with no arguments, fired for a dialog button click.
 */
package com.zenvanor.ssy.network.inters;

public interface OnDialogBtnClickListener {

    void onClick();
}
