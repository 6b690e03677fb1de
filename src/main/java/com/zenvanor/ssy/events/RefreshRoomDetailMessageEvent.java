/*
 * Immutable pair of an int type and a device id string, fixed by the constructor and read back
 * through two getters.
 */
package com.zenvanor.ssy.events;

public class RefreshRoomDetailMessageEvent {
    private int mType;
    private String mDeviceId;

    public RefreshRoomDetailMessageEvent(int type, String deviceId) {
        this.mType = type;
        this.mDeviceId = deviceId;
    }

    public int getType() {
        return mType;
    }

    public String getDeviceId() {
        return mDeviceId;
    }
}
