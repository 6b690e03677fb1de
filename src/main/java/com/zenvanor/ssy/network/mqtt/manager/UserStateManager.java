/*
 * Builds and publishes two kinds of outgoing MQTT messages for the signed-in user, both using the
 * UUID from MqttCommonInfos as sender. One is a presence notice sent to the user's state topic.
 * The other is a request that registers a callback under a freshly incremented MqttApp.SN, so its
 * result or a timeout can be delivered later.
 */
package com.zenvanor.ssy.network.mqtt.manager;

import android.text.TextUtils;

import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.mqtt.callback.CommonDataCallback;
import com.zenvanor.ssy.network.mqtt.utils.MessagePackUtils;
import com.zenvanor.ssy.network.mqtt.utils.RequestDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserStateManager {

    private static UserStateManager mInstance;

    private UserStateManager() {
    }

    /**
     * Lazily creates the single instance. The second check inside the lock stops two racing
     * callers from each creating one.
     */
    public static UserStateManager getInstance() {
        if (mInstance == null) {
            synchronized (UserStateManager.class) {
                if (mInstance == null) {
                    mInstance = new UserStateManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Online sends state 1 with behavior 201, and offline sends state 0 with behavior 202. The sn
     * is fixed at "1" and no callback is registered, so nothing waits for a reply.
     */
    public void sendUserStateMessage(boolean isOnline) {
        List<Map<String, Object>> jsonListBody = new ArrayList<>();
        Map<String, Object> jsonBodyMap = new HashMap<>();
        jsonBodyMap.put("state", isOnline ? 1 : 0);
        jsonListBody.add(jsonBodyMap);

        Map<String, Object> data = new HashMap<>();
        data.put("sn", "1");
        data.put("sender", MqttCommonInfos.getInstance().getUUID());
        data.put("receiver", "");
        data.put("behavior", isOnline ? 201 : 202);
        data.put("uuid", "");
        data.put("body", jsonListBody);
        // The topic is built by formatting MqttApp.USER_STATE_TOPIC with the user's UUID, so each
        // user publishes to their own topic.
        String userStateTopic = String.format(Locale.CHINA, MqttApp.USER_STATE_TOPIC, MqttCommonInfos.getInstance().getUUID());
        byte[] payload = MessagePackUtils.encryptData(data, MqttCommonInfos.getInstance().getKeySecret());
        try {
            // Publishes at QoS 1 without retain. A failure is only printed, and the caller gets no
            // signal.
            MqttApp.getInstance().publish(userStateTopic, payload, 1, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null sender reports -1 to the callback at once, when there is one, and sends
     * nothing.
     */
    public void openZigbeeNetDiscovery(String sender, CommonDataCallback dataCallback) {
        if (TextUtils.isEmpty(sender)) {
            if (dataCallback != null) {
                dataCallback.handle(-1, null);
            }
            return;
        }
        // The SN is incremented before use. With SN 41 the delegate is stored under key "42" and
        // the message carries "sn":"42", so the two match.
        MqttApp.SN++;
        RequestDelegate<CommonDataCallback> delegate = new RequestDelegate<>(dataCallback);
        // On timeout the wrapped callback receives -1 and a null result, the same as the
        // empty-sender case.
        delegate.setTimeoutListener(s -> s.handle(-1, null));
        MqttApp.REQ_MAP.put(MqttApp.SN + "", delegate);

        List<Map<String, Object>> jsonListBody = new ArrayList<>();
        Map<String, Object> mapBody = new HashMap<>();
        mapBody.put("endpoint", 1);//端点
        mapBody.put("svcId", "100");//服务id
        mapBody.put("cmdId", "9");//命令ID
        mapBody.put("cmdValue", "60");
        jsonListBody.add(mapBody);

        Map<String, Object> mapAll = new HashMap<>();
        mapAll.put("sn", MqttApp.SN + "");//请求唯一标识号
        mapAll.put("sender", MqttCommonInfos.getInstance().getUUID());//用户uuid
        mapAll.put("receiver", sender);//产品uuid
        mapAll.put("behavior", 101);//开启zigbee入网
        mapAll.put("uuid", "");
        mapAll.put("body", jsonListBody);
        // The callback is passed again here, in addition to being registered in REQ_MAP above.
        MqttApp.getInstance().publishWLMessage("Open Zigbee", mapAll, dataCallback);
    }

}
