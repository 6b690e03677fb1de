/*
 * Callback that receives two int option values when a choice is confirmed.
 */
package com.zenvanor.ssy.network.inters;

public interface OnChooseConfirmListener {

    void onConfirm(int options1, int options2);
}
