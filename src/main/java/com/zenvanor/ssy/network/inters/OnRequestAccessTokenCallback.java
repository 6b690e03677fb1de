/*
 * Callback that delivers a token string to whoever requested it.
 */
package com.zenvanor.ssy.network.inters;

public interface OnRequestAccessTokenCallback {

    void callback(String token);
}
