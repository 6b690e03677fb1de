package com.zenvanor.ssy.network.presenter;

/**
 * Callback passing a single boolean, named isOnline, to its receiver.
 */
public interface StateCallback {
    void handle(boolean isOnline);
}
