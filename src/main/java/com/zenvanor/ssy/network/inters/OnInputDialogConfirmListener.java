/*
 * Callback that hands the entered String result back when an input dialog is confirmed.
 */
package com.zenvanor.ssy.network.inters;

public interface OnInputDialogConfirmListener {

    void onConfirm(String result);
}
