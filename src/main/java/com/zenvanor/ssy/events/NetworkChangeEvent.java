/*
 * Immutable value that pairs a connection flag with a network type; both are fixed by the
 * constructor and only read back through the two getters.
 */
package com.zenvanor.ssy.events;

import com.alibaba.sdk.android.push.common.util.support.NetworkInfo;

public class NetworkChangeEvent {
    private boolean mIsConnected;
    private NetworkInfo.NetworkType mNetworkType;

    public NetworkChangeEvent(boolean isConnected, NetworkInfo.NetworkType networkType) {
        mIsConnected = isConnected;
        mNetworkType = networkType;
    }

    public boolean isConnected() {
        return mIsConnected;
    }

    public NetworkInfo.NetworkType getNetworkType() {
        return mNetworkType;
    }
}
