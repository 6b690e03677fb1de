package com.zenvanor.ssy;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.MainActivity;

/** Tests that open a device's control screen from its card on the Home tab, for a home given as cloud state. */
public abstract class DeviceCardTest extends DeviceScreens {

    /**
     * Logs in by SMS code as a user whose home 我的家 (rooms 客厅, 卧室) holds the devices given as a JSON list
     * in CloudServer.loadState's form, e.g. "{type:'Am',room:'客厅',deviceName:'灯'}".
     */
    protected MainActivity loginWith(String phone, String devices) throws Exception {
        seed(phone, devices);
        return loginBySms(phone);
    }

    /** The user's device of that name. */
    protected JSONObject named(String phone, String deviceName) {
        synchronized (cloud) {
            for (JSONObject d : cloud.devicesOf(cloud.user(phone).getString("uuid"))) {
                if (deviceName.equals(d.getString("deviceName"))) return d;
            }
        }
        throw new AssertionError("no device " + deviceName);
    }

    protected void setAttr(JSONObject device, String key, Object value) {
        synchronized (cloud) {
            device.getJSONObject("attrs").put(key, value);
        }
    }
}
