/*
 * Mutable holder of three strings, mlanLong, mAddress and cityName; the constructor sets all
 * three, and each can later be replaced through its own setter.
 */
package com.zenvanor.ssy.events;

public class RefreshLocationMessageEvent {
    private String mlanLong;
    private String mAddress;
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    /**
     * No argument is checked here, so any of the three values may be null.
     */
    public RefreshLocationMessageEvent(String mlanLong, String mAddress, String cityName) {
        this.mlanLong = mlanLong;
        this.mAddress = mAddress;
        this.cityName = cityName;
    }

    public String getMlanLong() {
        return mlanLong;
    }

    public void setMlanLong(String mlanLong) {
        this.mlanLong = mlanLong;
    }

    public String getmAddress() {
        return mAddress;
    }

    public void setmAddress(String mAddress) {
        this.mAddress = mAddress;
    }
}
