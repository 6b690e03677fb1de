/*
 * Holds one shared JSON object describing outside air quality, reached through the getInstance
 * singleton and filled either whole by setAirState or key by key by putState.
 */
package com.zenvanor.ssy.cache;

import com.alibaba.fastjson.JSONObject;

public class OutsideAirQualityStateCache {
    private static volatile OutsideAirQualityStateCache airStateCache;

    private JSONObject airState = new JSONObject();

    public static OutsideAirQualityStateCache getInstance() {
        if (airStateCache == null) {
            synchronized (OutsideAirQualityStateCache.class) {
                if (airStateCache == null) {
                    airStateCache = new OutsideAirQualityStateCache();
                }
            }
        }
        return airStateCache;
    }

    /**
     * Returns the stored object itself, or a new unstored empty one after setAirState(null).
     */
    public JSONObject getAirState() {
        JSONObject airStateJson = new JSONObject();
        if (airState != null) {
            airStateJson = airState;
        }
        return airStateJson;
    }

    public void setAirState(JSONObject airState) {
        this.airState = airState;
    }

    public void putState(String key, Object value) {
        // After setAirState(null), a put starts a fresh object instead of using the null one.
        if (airState == null) {
            airState = new JSONObject();
        }
        airState.put(key, value);
    }
}
