/*
 * Immutable holder of a device name and an int type; both are set once by the constructor and
 * exposed only through getters.
 */
package com.zenvanor.ssy.events;

public class RefreshAirNameMessageEvent {
    public int getType() {
        return type;
    }

    private int type;
    private String mDeviceName;
    public RefreshAirNameMessageEvent(String deviceName,int type) {
        this.mDeviceName=deviceName;
        this.type=type;
    }

    public String getDeviceName() {
        return mDeviceName;
    }
}
