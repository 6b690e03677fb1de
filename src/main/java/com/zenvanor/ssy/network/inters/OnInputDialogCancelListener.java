/*
 * Single-method callback with no arguments, fired when an input dialog is cancelled.
 */
package com.zenvanor.ssy.network.inters;

public interface OnInputDialogCancelListener {

    void onCancel();
}
