/*
 * Keeps one shared, in-memory store of device data: the device list, room list, a shortcut device
 * object, per-device MQTT attribute lists and several per-device attribute maps. Callers get the
 * single instance from getInstance and then read or replace the collections directly. Getters hand
 * back the stored objects, so changes made through them land in the cache. MQTT attribute batches
 * for a device are merged into the earlier ones rather than replacing them.
 */
package com.zenvanor.ssy.cache;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceStateCache {
    private static volatile DeviceStateCache mDeviceStateCache;
    /**
     * Keyed by device id; each list holds attribute objects identified by endpoint, svcId and
     * attrId.
     */
    private HashMap<String, List<JSONObject>> mMqttAttrCache = new HashMap<>();

    private List<JSONObject> mRoomData = new ArrayList<>();
    private JSONObject mShortcutDeviceData;
    private List<JSONObject> mDevListCache = new ArrayList<>();
    private Map<String, JSONObject> guomaiAttrCache = new HashMap<>();
    private Map<String, JSONObject> angelWaterCleanAttrCache = new HashMap<>();
    private Map<String, JSONObject> bodyDetectorAttrCache = new HashMap<>();
    private Map<String, JSONObject> smartModeCache = new HashMap<>();

    private DeviceStateCache() {
    }

    public void setRoomNames(List<JSONObject> roomNames) {
        this.mRoomData = roomNames;
    }

    public JSONObject getShortcutDeviceData() {
        return mShortcutDeviceData;
    }

    public List<JSONObject> getRoomData() {
        return mRoomData;
    }

    public void setShortcutDeviceData(JSONObject shortcutDeviceData) {
        this.mShortcutDeviceData = shortcutDeviceData;
    }

    public void setDevListCache(List<JSONObject> devListCache) {
        this.mDevListCache = devListCache;
    }

    /**
     * Returns the stored list itself, not a copy, or a fresh empty list if null was set.
     */
    public List<JSONObject> getDevListCache() {
        List<JSONObject> list = new ArrayList<>();
        if (mDevListCache != null) {
            return mDevListCache;
        }
        return list;
    }

    /**
     * Finds every cached device whose subIotId, iotId, type and endpoint all equal the given
     * device's, where two null endpoints count as equal. It copies over only the non-empty
     * deviceName, roomName and roomId. A device without subIotId updates nothing. Example:
     * {subIotId s, iotId i, type Ao, endpoint 2, deviceName Lamp, roomName ""} renames matching
     * entries to Lamp and keeps their room name.
     */
    public void updateDeviceData(JSONObject device) {
        String subId = device.getString("subIotId");
        String iotId = device.getString("iotId");
        String type = device.getString("type");

        String roomId = device.getString("roomId");
        String roomName = device.getString("roomName");
        String deviceName = device.getString("deviceName");

        Integer endpoint = device.getInteger("endpoint");
        for (JSONObject deivceItem : mDevListCache) {
            String subId2 = deivceItem.getString("subIotId");
            String iotId2 = deivceItem.getString("iotId");
            String type2 = deivceItem.getString("type");

            Integer endpoint2 = deivceItem.getInteger("endpoint");
            if (subId != null) {
                if (subId.equals(subId2) && iotId.equals(iotId2) && type != null && type.equals(type2) && (endpoint == null ? endpoint2 == null : endpoint.equals(endpoint2))) {
                    if (!TextUtils.isEmpty(deviceName)) {
                        deivceItem.put("deviceName", deviceName);
                    }
                    if (!TextUtils.isEmpty(roomName)) {
                        deivceItem.put("roomName", roomName);
                    }
                    if (!TextUtils.isEmpty(roomId)) {
                        deivceItem.put("roomId", roomId);
                    }
                }
            }
        }
    }

    /**
     * Matches productKey against iotId + subIotId + endpoint of each cached device: a1, b2 and 3
     * give a1b23, and a null part adds the text null. Returns the first match, else a new empty
     * object, never null.
     */
    public JSONObject getLocalDeviceData(String productKey) {
        LogUtils.e(mDevListCache.toString() + "mDevListCache");
        for (JSONObject devItem : mDevListCache) {
            String subId = devItem.getString("subIotId");
            String iotId = devItem.getString("iotId");
            Integer endpoint = devItem.getInteger("endpoint");
            if (productKey.equals(iotId + subId + endpoint)) {
                return devItem;
            }

        }
        return new JSONObject();
    }

    /**
     * Empties the five attribute stores but keeps the device list, room data and shortcut device.
     */
    public void clearCache() {
        mMqttAttrCache.clear();
        guomaiAttrCache.clear();
        angelWaterCleanAttrCache.clear();
        bodyDetectorAttrCache.clear();
        smartModeCache.clear();
    }

    /**
     * 清除果麦和安杰尔缓存
     */
    public void clearGuoMaiAnJiErCache() {
        guomaiAttrCache.clear();
        angelWaterCleanAttrCache.clear();
    }

    /**
     * Double-checked locking: the volatile field makes the fully built instance visible to other
     * threads, and the second check inside the lock stops two threads from each creating one.
     */
    public static DeviceStateCache getInstance() {
        if (mDeviceStateCache == null) {
            synchronized (DeviceStateCache.class) {
                if (mDeviceStateCache == null) {
                    mDeviceStateCache = new DeviceStateCache();
                }
            }
        }
        return mDeviceStateCache;
    }

    /**
     * The first batch for a device is stored as given. Later batches are merged: an attribute with
     * the same endpoint (missing reads as 0), svcId and attrId gets only its attrValue replaced,
     * as a string, and any other attribute is appended. Example: old [{1,31,t,20}] plus new
     * [{1,31,t,22},{2,31,t,5}] gives [{1,31,t,22},{2,31,t,5}].
     */
    public void setMqttDeviceAttrs(String devId, List<JSONObject> newAttrs) {
        List<JSONObject> oldAttrs = mMqttAttrCache.get(devId);
        if (oldAttrs == null) {
            mMqttAttrCache.put(devId, newAttrs);
        } else {
            for (JSONObject newAttr : newAttrs) {
                boolean flag = false;
                for (JSONObject oldAttr : oldAttrs) {
                    if ((newAttr.getIntValue("endpoint") == oldAttr.getIntValue("endpoint"))
                            && (newAttr.getString("svcId").equals(oldAttr.getString("svcId")))
                            && (newAttr.getString("attrId").equals(oldAttr.getString("attrId")))) {
                        flag = true;
                        oldAttr.put("attrValue", newAttr.getString("attrValue"));
                        break;
                    }
                }
                // Because oldAttrs grows here, a repeat of the same key later in this batch
                // updates the entry just added instead of adding another.
                if (!flag) {
                    oldAttrs.add(newAttr);
                }
            }
        }
    }

    /**
     * Returns the live cached list, or a new empty list that is not stored, so adding to it does
     * not register the device.
     */
    public List<JSONObject> getMqttDeviceAttrs(String devId) {
        List<JSONObject> rtn = new ArrayList<>();
        if (mMqttAttrCache == null) {
            return rtn;
        } else if (mMqttAttrCache.size() == 0) {
            return rtn;
        } else if (mMqttAttrCache.get(devId) == null) {
            return rtn;
        } else {
            return mMqttAttrCache.get(devId);
        }
    }


    public Map<String, List<JSONObject>> getMqttDeviceAttrs() {
        return mMqttAttrCache;
    }

    /**
     * 果麦缓存
     */
    public Map<String, JSONObject> getGuomaiAttrCache() {
        return guomaiAttrCache;
    }

    /**
     * 安杰尔缓存
     */
    public Map<String, JSONObject> getAngelWaterCleanAttrCache() {
        return angelWaterCleanAttrCache;
    }

    /**
     * 人体感应缓存
     */
    public Map<String, JSONObject> getBodyDetectorAttrCache() {
        return bodyDetectorAttrCache;
    }

    /**
     * 控制智能模式状态缓存
     */
    public void setSmartModeCache(String devId, JSONObject currentStatus) {
        // Replaces any earlier status for devId; cleared by clearCache but not by
        // clearGuoMaiAnJiErCache.
        smartModeCache.put(devId, currentStatus);
    }

    public JSONObject getSmartModeCache(String devId) {
        return smartModeCache.get(devId);
    }

    @Override
    public String toString() {
        return mMqttAttrCache.toString();
    }

    /**
     * Empties the stored list in place, so a list passed to setDevListCache is emptied too.
     */
    public void clearDeviceListCache() {
        if (mDevListCache != null) {
            mDevListCache.clear();
        }
    }
}
