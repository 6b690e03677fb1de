/*
 * Builds and publishes air-unit requests over MQTT. For each request kind it keeps a map from
 * sequence number to a RequestDelegate that wraps the caller's callback. Each public request
 * validates its arguments and answers handle(-1, null) at once on bad input. Otherwise it
 * registers a delegate whose timeout listener answers handle(-1, null), assembles a payload with
 * the sender taken from MqttCommonInfos, and passes it to MqttApp.publishAirMessage. The
 * package-private get*Callback methods take a delegate out of its map by sequence number and
 * return its callback, so each registered callback can be taken once. Every request here uses the
 * fixed sequence number "1".
 */
package com.zenvanor.ssy.network.mqtt.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.mqtt.callback.CommonDataCallback;
import com.zenvanor.ssy.network.mqtt.callback.CommonSingleDataCallback;
import com.zenvanor.ssy.network.mqtt.utils.RequestDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 空调请求 API 管理类
 */
public class AirManager {
    /**
     * 实例
     */
    private static AirManager mInstance;

    /**
     * 回调
     */

    private Map<String, RequestDelegate<CommonDataCallback>> queryUnitCallbacks = new HashMap<>();
    /**
     * Each map is keyed by sequence number. Since every call uses "1", a map holds at most one
     * pending delegate, and a second request of the same kind replaces the first before it is
     * answered.
     */
    private Map<String, RequestDelegate<CommonSingleDataCallback>> switchUnitPowerCallbacks = new HashMap<>();
    private Map<String, RequestDelegate<CommonSingleDataCallback>> updateUnitFeatureCallbacks = new HashMap<>();
    private Map<String, RequestDelegate<CommonSingleDataCallback>> updateUnitDelayFeatureCallbacks = new HashMap<>();
    private Map<String, RequestDelegate<CommonSingleDataCallback>> unitDelayFeatureCallbacks = new HashMap<>();
    private Map<String, RequestDelegate<CommonSingleDataCallback>> activeAirSceneCallbacks = new HashMap<>();

    /**
     * MQTT 公共信息
     */
    private MqttCommonInfos mMqttCommonInfos;

    /**
     * Keeps a reference to the shared MqttCommonInfos singleton, so later credential updates made
     * through that same instance are seen here.
     */
    private AirManager() {
        mMqttCommonInfos = MqttCommonInfos.getInstance();
    }

    /**
     * 获取实例
     * @return
     */
    public static AirManager getInstance() {
        // Lazy double-checked creation as in MqttCommonInfos. There is no release here, so the
        // instance and its pending maps live as long as the class.
        if(mInstance == null) {
            synchronized (AirManager.class) {
                if(mInstance == null) {
                    mInstance = new AirManager();
                }
            }
        }
        return mInstance;
    }

    /*****************************
     **   0xCD - 查询设备详情
     *****************************/
    /**
     * 获取 Query Unit Callback
     * @param sn
     * @return
     */
    CommonDataCallback getQueryUnitCallback(String sn) {
        // Looks up and removes in one pass, so a second call with the same sequence number returns
        // null. On a hit, removeTimeoutCallback is called before the callback is returned; a miss
        // gives null, which callers must check.
        final RequestDelegate<CommonDataCallback> delegate = queryUnitCallbacks.get(sn);
        queryUnitCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * PUBLISH 查询设备详情
     * @param field
     * @param callback
     */
    public void queryUnit(final String field, CommonDataCallback callback) {
        // A rejected call never registers a delegate or publishes; a null callback is simply
        // skipped here.
        if(TextUtils.isEmpty(field)) {
            if(callback != null) {
                callback.handle(-1, null);
            }
            return;
        }

        final String sn = "1";
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        // On timeout the caller sees the same (-1, null) result as for invalid input, so -1 alone
        // cannot tell the two cases apart.
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        // The delegate is stored before publishing, so it is already in the map when the message
        // goes out.
        queryUnitCallbacks.put(sn, delegate);

        //组织查询参数
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", field);
        // Behavior 205 is the decimal form of 0xCD from the section header. For this query the
        // uuid and body are sent as empty strings.
        map.put("behavior", 205);
        map.put("uuid", "");
        map.put("body", "");

        MqttApp.getInstance().publishAirMessage("Query Unit", map, callback);
    }

    /*****************************
     **   0xCE - 设备开关空气
     *****************************/
    /**
     * 获取 Switch Power Callback
     * @param sn
     * @return
     */
    CommonSingleDataCallback getSwitchUnitPowerCallback(String sn) {
        RequestDelegate<CommonSingleDataCallback> delegate = switchUnitPowerCallbacks.get(sn);
        switchUnitPowerCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * PUBLISH 设备开/关空气
     * @param field
     * @param uuid
     * @param callback
     */
    public void switchUnitPower(final String field, final String uuid, int onOff, CommonSingleDataCallback callback) {
        // Both the receiver field and the unit uuid must be non-empty; onOff itself is sent
        // unchecked.
        if(TextUtils.isEmpty(field) || TextUtils.isEmpty(uuid)) {
            if(callback != null) {
                callback.handle(-1, null);
            }
            return;
        }

        final String sn = "1";
        RequestDelegate<CommonSingleDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonSingleDataCallback>() {
            @Override
            public void onTimeout(CommonSingleDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        switchUnitPowerCallbacks.put(sn, delegate);

        //组织查询参数
        List<Map<String, Object>> list = new ArrayList<>();
        // The body is a one-element list: onOff 1 gives body [{"powerSwitch":1}]. Behavior 206
        // matches 0xCE.
        Map<String, Object> cmd = new HashMap<>();
        cmd.put("powerSwitch", onOff);
        list.add(cmd);

        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", field);
        map.put("behavior", 206);
        map.put("uuid", uuid);
        map.put("body", list);

        // Logs the whole payload as JSON at error level before each publish.
        Log.e("switchUnitPower", "switchUnitPower: "+ JSON.toJSONString(map));
        MqttApp.getInstance().publishAirMessage("Switch Unit Power", map, callback);
    }

    /*****************************
     **   0xCF - 更新空气参数
     *****************************/

    /**
     * 获取 Update Unit Feature Callback
     * @param sn
     * @return
     */
    CommonSingleDataCallback getUpdateUnitFeatureCallback(String sn) {
        RequestDelegate<CommonSingleDataCallback> delegate = updateUnitFeatureCallbacks.get(sn);
        updateUnitFeatureCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * PUBLISH 更新空气参数
     */

    public void updateUnitFeature(final String field, final String uuid, Map<String, Object> feat, CommonSingleDataCallback callback) {
        // feat may be empty but not null. It is sent unchanged as the only entry of the body list,
        // and behavior 207 matches 0xCF.
        if(TextUtils.isEmpty(field) || TextUtils.isEmpty(uuid) || feat == null) {
            if(callback != null) {
                callback.handle(-1, null);
            }
            return;
        }

        final String sn = "1";
        RequestDelegate<CommonSingleDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonSingleDataCallback>() {
            @Override
            public void onTimeout(CommonSingleDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        updateUnitFeatureCallbacks.put(sn, delegate);

        //组织查询参数
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(feat);

        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", field);
        map.put("behavior", 207);
        map.put("uuid", uuid);
        map.put("body", list);

        MqttApp.getInstance().publishAirMessage("Update Unit Feature", map, callback);
    }

    /*****************************
     **   0xD0 - 更新延时任务参数
     *****************************/
    /**
     * 获取 Update Unit Delay Feature Callback
     * @param sn
     * @return
     */
    CommonSingleDataCallback getUpdateUnitDelayFeatureCallback(String sn) {
        RequestDelegate<CommonSingleDataCallback> delegate = updateUnitDelayFeatureCallbacks.get(sn);
        updateUnitDelayFeatureCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * PUBLISH 更新延时任务参数
     * @param param
     * @param address
     * @param feat
     */
    public void updateUnitDelayFeature(final String param, final String address, Map<String, Object> feat, CommonSingleDataCallback callback) {
        // Here param becomes the receiver and address the uuid field, in the roles of field and
        // uuid in updateUnitFeature. Behavior 208 matches 0xD0.
        if(TextUtils.isEmpty(param) || TextUtils.isEmpty(address) || feat == null) {
            if(callback != null) {
                callback.handle(-1, null);
            }
            return;
        }

        final String sn = "1";
        RequestDelegate<CommonSingleDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonSingleDataCallback>() {
            @Override
            public void onTimeout(CommonSingleDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        updateUnitDelayFeatureCallbacks.put(sn, delegate);

        //组织查询参数
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(feat);

        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        map.put("behavior", 208);
        map.put("uuid", address);
        map.put("body", list);

        // Published under the same label as updateUnitFeature; only behavior 208 in the payload
        // separates the two requests.
        MqttApp.getInstance().publishAirMessage("Update Unit Feature", map, callback);
    }

    /*****************************
     **   延时任务参数回调
     *****************************/
    /**
     * 获取 Get Unit Delay Feature Callback
     * @param sn
     * @return
     */
    CommonSingleDataCallback getUnitDelayFeatureCallback(String sn) {
        // Calls removeTimeoutCallback even though setUnitDelayFeatureCallback sets no timeout
        // listener on these delegates.
        RequestDelegate<CommonSingleDataCallback> delegate = unitDelayFeatureCallbacks.get(sn);
        unitDelayFeatureCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * 设置 Getting Unit Delay Feature Callback
     * @param callback
     */
    public void setUnitDelayFeatureCallback(CommonSingleDataCallback callback) {
        // Registers under "1" with no timeout listener and no publish. The callback stays until
        // getUnitDelayFeatureCallback takes it or a later call replaces it.
        final String sn = "1";
        RequestDelegate<CommonSingleDataCallback> delegate = new RequestDelegate<>(callback);
        unitDelayFeatureCallbacks.put(sn, delegate);
    }

    /*****************************
     **   激活空气场景
     *****************************/
    /**
     * 获取 Active Air Scene Callback
     * @param sn
     * @return
     */
    CommonSingleDataCallback getActiveAirSceneCallback(String sn) {
        RequestDelegate<CommonSingleDataCallback> delegate = activeAirSceneCallbacks.get(sn);
        activeAirSceneCallbacks.remove(sn);

        if(delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        } else {
            return null;
        }
    }

    /**
     * PUBLISH 激活空气场景
     * @param scene
     * @param callback
     */
    public void activeAirScene(JSONObject scene, CommonSingleDataCallback callback) {
        // Only a null scene is rejected; its contents are not checked.
        if(scene == null) {
            if(callback != null) {
                callback.handle(-1, null);
            }
            return;
        }

        final String sn = "1";
        RequestDelegate<CommonSingleDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonSingleDataCallback>() {
            @Override
            public void onTimeout(CommonSingleDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        activeAirSceneCallbacks.put(sn, delegate);

        // The scene object is published as given, with no sn, sender or behavior added. The "1"
        // key used for the delegate therefore has no counterpart in this payload.
        MqttApp.getInstance().publishAirMessage("Active Air Scene", scene, callback);
    }
}
