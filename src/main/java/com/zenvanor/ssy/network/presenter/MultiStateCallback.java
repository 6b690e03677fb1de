/*
 * Callback receiving one boxed Integer state, which can be null.
 */
package com.zenvanor.ssy.network.presenter;

public interface MultiStateCallback {
    void handle(Integer state);
}
