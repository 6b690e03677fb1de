/*
 * Callback interface with one no-argument method, invoked to signal a cancelled choice.
 */
package com.zenvanor.ssy.network.inters;

public interface OnChooseCancelListener {

    void onCancel();
}
