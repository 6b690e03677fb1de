/*
 * Immutable wrapper that keeps one MhsProtocolBO reference from the constructor and returns it
 * unchanged from getData.
 */
package com.zenvanor.ssy.events.mqtt;

import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;

public class DeviceReportMessageEvent {
    private MhsProtocolBO mData;

    public DeviceReportMessageEvent(MhsProtocolBO mhsProtocolBO) {
        mData = mhsProtocolBO;
    }

    public MhsProtocolBO getData() {
        return mData;
    }

}
