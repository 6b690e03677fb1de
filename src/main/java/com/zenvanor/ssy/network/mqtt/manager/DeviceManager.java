/*
 * Builds and publishes device requests over MQTT, tracking each one in the shared MqttApp.REQ_MAP
 * under a fresh sequence number. Each public request validates its arguments and answers
 * handle(-1, null) at once on bad input. Otherwise it increments the static MqttApp.SN and forms
 * the key "android-" plus that count. It then stores a RequestDelegate whose timeout listener
 * answers handle(-1, null), builds a payload with the sender from MqttCommonInfos, and calls
 * MqttApp.publishWLMessage. The requests differ only in their checks, behavior value, body shape
 * and log label.
 */
package com.zenvanor.ssy.network.mqtt.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.mqtt.callback.CommonDataCallback;
import com.zenvanor.ssy.network.mqtt.utils.RequestDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备请求 API 管理类
 */
public class DeviceManager {
    /**
     * 实例
     */
    private static DeviceManager mInstance;

    /**
     * MQTT 公共信息
     */
    private MqttCommonInfos mMqttCommonInfos;


    /**
     * Reads the MqttCommonInfos singleton at construction. After release, the next getInstance
     * builds a new manager that reads it again.
     */
    private DeviceManager() {
        mMqttCommonInfos = MqttCommonInfos.getInstance();
    }

    /**
     * 获取实例
     * @return
     */
    public static DeviceManager getInstance() {
        if(mInstance == null) {
            synchronized (DeviceManager.class) {
                if(mInstance == null) {
                    mInstance = new DeviceManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Only drops the static reference. Entries pending in MqttApp.REQ_MAP stay, and a caller still
     * holding the old instance can keep using it.
     */
    public void release() {
        mInstance = null;
    }

    /**
     * PUBLISH 读取设备属性
     * @param param
     * @param address
     */
    public void readAttribute(String param, String address, List<Map<String, Object>> list, CommonDataCallback callback) {
        // Validation runs before the counter is touched, so a rejected call neither consumes a
        // sequence number nor registers a delegate. An empty list is rejected like a null one.
        if (TextUtils.isEmpty(param)
                || TextUtils.isEmpty(address)
                || list == null
                || list.size() == 0
                || mMqttCommonInfos == null) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        // Increments, then reads. If MqttApp.SN is 41, it becomes 42 and the key is "android-42",
        // so each accepted call gets a key one past the previous one.
        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                // On timeout the caller receives the same (-1, null) as for invalid input.
                timeoutCallback.handle(-1, null);
            }
        });
        // Unlike AirManager's fixed "1", keys here differ per call, so the next request does not
        // replace this pending entry. It is stored before publishing.
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        // Behavior 106 is used only by this method, and the caller's list is sent as the body
        // unchanged.
        map.put("behavior", 106);
        map.put("uuid", address);
        map.put("body", list);

        MqttApp.getInstance().publishWLMessage("Read Attribute", map, callback);
    }

    /**
     * PUBLISH 发送命令请求
     * @param param
     * @param address
     */
    public void sendCmdRequest(String param, String address, List<Map<String, Object>> list, CommonDataCallback callback) {
        if (TextUtils.isEmpty(param)
                || TextUtils.isEmpty(address)
                || list == null
                || list.size() == 0
                || mMqttCommonInfos == null) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        // Behavior 101 is shared with sendCmdSpeedRequest and deleteDevice, which build the same
        // envelope.
        map.put("behavior", 101);
        map.put("uuid", address);
        map.put("body", list);

        // Logs the whole payload as JSON at error level.
        Log.e("tbp", "control params: " + JSON.toJSONString(map));
        MqttApp.getInstance().publishWLMessage("Send Cmd Request", map, callback);
    }

    /**
     * PUBLISH 转速
     * @param sub
     * @param address
     */
    public void sendCmdSpeedRequest(String sub, String address, List<Map<String, Object>> body, CommonDataCallback callback) {
        // Identical to sendCmdRequest apart from parameter names: the same checks, behavior 101
        // and log label.
        if (TextUtils.isEmpty(sub)
                || TextUtils.isEmpty(address)
                || body == null
                || body.size() == 0
                || mMqttCommonInfos == null) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", sub);
        map.put("behavior", 101);
        map.put("uuid", address);
        map.put("body", body);

        Log.e("tbp", "control params: " + JSON.toJSONString(map));
        MqttApp.getInstance().publishWLMessage("Send Cmd Request", map, callback);
    }

    /**
     * PUBLISH 更新设备参数
     */
    public void featUpdateFeature(String param, String address, List<Map<String, Object>> body, CommonDataCallback callback) {
        // Uses behavior 203, and the caller's body list is passed through as is.
        if (TextUtils.isEmpty(param)
                || TextUtils.isEmpty(address)
                || body == null
                || body.size() == 0
                || mMqttCommonInfos == null) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        map.put("behavior", 203);
        map.put("uuid", address);
        map.put("body", body);

        MqttApp.getInstance().publishWLMessage("Update Feature", map, callback);

    }

    /**
     * PUBLISH 删除设备
     * @param param
     * @param address
     */
    public void deleteDevice(String param, String address, CommonDataCallback callback) {
        // Only the two strings are checked here, since the body is built inside this method.
        if (TextUtils.isEmpty(param)
                || TextUtils.isEmpty(address)
                || mMqttCommonInfos == null) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        List<Map<String, Object>> list = new ArrayList<>();
        // The body is one fixed command map with the device address as cmdValue. For example,
        // address "A1" gives [{"endpoint":1,"svcId":"100","cmdId":"4","cmdValue":"A1"}].
        Map<String, Object> cmd = new HashMap<>();
        cmd.put("endpoint", 1);
        cmd.put("svcId", "100");
        cmd.put("cmdId", "4");
        cmd.put("cmdValue", address);
        list.add(cmd);

        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        map.put("behavior", 101);
        // The address travels in cmdValue instead, so the top-level uuid is sent empty.
        map.put("uuid", "");
        map.put("body", list);

        MqttApp.getInstance().publishWLMessage("Delete Device", map, callback);
    }

    /**
     * PUBLISH 查询设备参数
     * @param param
     * @param address
     * @param feat
     */
    public void featQueryFeature(String param, String address, Map<String, Object> feat, CommonDataCallback callback) {
        // An empty feat map is rejected as well as a null one.
        if (TextUtils.isEmpty(param)
                || TextUtils.isEmpty(address)
                || feat == null
                || feat.size() == 0) {
            if (callback != null) {
                //直接回掉错误信息
                callback.handle(-1, null);
            }
            return;
        }

        MqttApp.SN++;
        final String sn = "android-" + MqttApp.SN;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(callback);
        delegate.setTimeoutListener(new RequestDelegate.OnTimeoutListener<CommonDataCallback>() {
            @Override
            public void onTimeout(CommonDataCallback timeoutCallback) {
                timeoutCallback.handle(-1, null);
            }
        });
        MqttApp.REQ_MAP.put(sn, delegate);

        //组织查询参数
        List<Map<String, Object>> list = new ArrayList<>();
        // The single feat map is wrapped in a one-element list for the body, sent with behavior
        // 201 under the label "Read Sub Attribute".
        list.add(feat);

        Map<String, Object> map = new HashMap<>();
        map.put("sn", sn);
        map.put("sender", mMqttCommonInfos.getUUID());
        map.put("receiver", param);
        map.put("behavior", 201);
        map.put("uuid", address);
        map.put("body", list);

        MqttApp.getInstance().publishWLMessage("Read Sub Attribute", map, callback);
    }
}
