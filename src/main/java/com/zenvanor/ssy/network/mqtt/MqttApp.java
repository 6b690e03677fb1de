/*
 * Singleton Java side of a JNI MQTT client. The expected call order is getInstance, which runs
 * native_init, then updateConnectInfos, then connect. updateConnectInfos copies server-issued
 * credentials into the shared MqttCommonInfos, passes the broker URL and an encrypted will message
 * to native code, and creates the client. connect arms a 2-second watchdog that retries until a
 * success callback flips isConnected. The on* callbacks post their work to a main-looper Handler,
 * where they update the volatile state flags, subscribe to the per-user receive topics, route
 * decrypted messages to SubscribeManager and post EventBus status events. Outgoing maps are
 * encrypted with the same key secret and published at QoS 1 to the per-user request topics.
 */
package com.zenvanor.ssy.network.mqtt;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.common.util.NetworkUtils;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.constant.MqttConnectListenType;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.mqtt.MqttStatusEvent;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.mqtt.bean.MqttCommonInfos;
import com.zenvanor.ssy.network.mqtt.callback.Callback;
import com.zenvanor.ssy.network.mqtt.callback.CommonDataCallback;
import com.zenvanor.ssy.network.mqtt.callback.CommonSingleDataCallback;
import com.zenvanor.ssy.network.mqtt.manager.AirManager;
import com.zenvanor.ssy.network.mqtt.manager.DeviceManager;
import com.zenvanor.ssy.network.mqtt.manager.SubscribeManager;
import com.zenvanor.ssy.network.mqtt.manager.UserStateManager;
import com.zenvanor.ssy.network.mqtt.utils.MessagePackUtils;
import com.zenvanor.ssy.network.mqtt.utils.RequestDelegate;
import com.zenvanor.ssy.utils.LogToAliYunOssUtils;
import com.zenvanor.ssy.utils.LogToFileUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MqttApp {

    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile MqttApp mMqttApp;
    private static final String TAG = "自定义MQTT客户端";

    /**
     * Topic templates whose %s is filled with the UUID from MqttCommonInfos; for UUID "u1", this
     * becomes "zenvanor/user/req/wifi/u1". The req/recv pairs for air and WL differ only by the
     * "wifi/" segment.
     */
    public static String AIR_REQ_TOPIC = "zenvanor/user/req/wifi/%s";
    public static String AIR_RECV_TOPIC = "zenvanor/user/recv/wifi/%s";

    public static String WL_REQ_TOPIC = "zenvanor/user/req/%s";
    public static String WL_RECV_TOPIC = "zenvanor/user/recv/%s";

    // user state
    public static String USER_STATE_TOPIC = "zenvanor/user/state/%s";

    public static int SN = 0;
    /**
     * Pending request delegates keyed by sn; getRequestCallback removes an entry on lookup, so
     * each delegate's callback is handed out at most once.
     */
    public static Map<String, RequestDelegate<CommonDataCallback>> REQ_MAP = new HashMap<>();

    static {
        // Runs at class initialization, before any native_* method of this class can be called.
        try {
            System.loadLibrary("crypto");
            System.loadLibrary("ssl");
            System.loadLibrary("mqtt-lib");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shared holder of credentials, UUID and key secret; every topic, encryption and decryption
     * below reads from it.
     */
    private MqttCommonInfos mMqttCommonInfos;
    private MqttApp() {
        mMqttCommonInfos = MqttCommonInfos.getInstance();
        // Field initializers run before this body, so handler and the state flags already exist
        // when native_init runs.
        native_init();
    }

    public static MqttApp getInstance() {
        if (mMqttApp == null) {
            synchronized (MqttApp.class) {
                if (mMqttApp == null) {
                    mMqttApp = new MqttApp();
                }
            }
        }
        return mMqttApp;
    }


    /**
     * Expects top-level "accessKeySecret" and "uuid" plus a "mqttBO" object with mqttUser,
     * mqttPwd, protocol, address and port; the uuid also serves as client id. Any exception, such
     * as a missing mqttBO, is printed and swallowed, which can leave the infos partly updated and
     * no native client created.
     */
    public void updateConnectInfos(JSONObject jsonObject) {
        try {
            JSONObject mqttJson = jsonObject.getJSONObject("mqttBO");

            mMqttCommonInfos.setKeySecret(jsonObject.getString("accessKeySecret"));
            mMqttCommonInfos.setUUID(jsonObject.getString("uuid"));
            mMqttCommonInfos.setClientId(jsonObject.getString("uuid"));
            mMqttCommonInfos.setUsername(mqttJson.getString("mqttUser"));
            mMqttCommonInfos.setPassword(mqttJson.getString("mqttPwd"));
            mMqttCommonInfos.setProtocol(mqttJson.getString("protocol"));
            mMqttCommonInfos.setAddress(mqttJson.getString("address"));
            mMqttCommonInfos.setPort(mqttJson.getString("port"));

            String protocol = mMqttCommonInfos.getProtocol().equals("tls") ? "ssl" : mMqttCommonInfos.getProtocol();

            String connectUrl = protocol + "://" + mMqttCommonInfos.getAddress() + ":" + mMqttCommonInfos.getPort();

            native_update_connect_info(mMqttCommonInfos.getUsername(), mMqttCommonInfos.getPassword(), connectUrl, mMqttCommonInfos.getUUID());

            // will message published on the user state topic with state 0
            Map<String, Object> messageMap = new HashMap<>();
            messageMap.put("behavior", 202);
            messageMap.put("receiver", "");
            messageMap.put("sender", mMqttCommonInfos.getUUID());
            messageMap.put("sn", "1");
            messageMap.put("uuid", "");
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> dataMap = new HashMap<>();
            dataMap.put("state", 0);
            list.add(dataMap);
            messageMap.put("body", list);

            // The will body is encrypted with the same key secret as normal publishes, so
            // receivers decode it the same way.
            byte[] body = MessagePackUtils.encryptData(messageMap, mMqttCommonInfos.getKeySecret());

            // Connection and will details are both handed to native code before
            // native_create_client is called.
            native_update_will_info(String.format(Locale.CHINA, USER_STATE_TOPIC, mMqttCommonInfos.getUUID()), body);

            native_create_client();

        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts connect attempts since the last success, reconnect or release; it is only used in log
     * messages.
     */
    private  volatile int connectedCount = 0;
    /**
     * Set only inside main-thread handler tasks but readable from any thread, hence volatile.
     */
    private  volatile boolean isConnected = false;
    private  volatile boolean connectionLost = false;

    /**
     * Each call arms its own 2 s watchdog, and a retry arms another, so attempts repeat every 2 s
     * until isConnected turns true, the network is unavailable when a watchdog fires, or the
     * handler is cleared by release or reconnect.
     */
    public void connect() {
        try {
            LogToFileUtils.write("正在连接");
            native_connect();
            connectedCount++;
            handler.postDelayed(() -> {
                if (!isConnected && NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
                    Log.i(TAG, "JAVA: 连接未及时响应,准备重连,连接次数"+connectedCount);
                    LogToFileUtils.write("连接未及时响应,准备重连,连接次数"+connectedCount);
                    connect();
                }
            }, 2000);
            if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
                EventBus.getDefault().post(new MqttStatusEvent("正在连接", MqttConnectListenType.MessageType.CONNECTING));
            } else {
                // Posted sticky so that subscribers registering later still receive the failure
                // state.
                EventBus.getDefault().postSticky(new MqttStatusEvent("连接失败", MqttConnectListenType.MessageType.CONNECT_FAIL));
            }
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void release() {
        try {
            // Clears pending watchdogs and the delayed refresh first, so none of them fires after
            // native_release.
            handler.removeCallbacksAndMessages(null);
            mMqttCommonInfos.clearInfos();
            native_release();
            isConnected = false;
            connectedCount = 0;
            connectionLost = false;
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * True only after onConnectionLost and until the next success or release, which separates a
     * dropped connection from one that never came up.
     */
    public boolean isConnectionLost() {
        return connectionLost;
    }

    /**
     * synchronized only covers logging and posting; decryption and routing run later on the main
     * thread. A payload that decrypts to null is dropped. Both receive topics go to the same
     * handler, and any other topic is ignored. The topics are rebuilt from the UUID each time.
     */
    public synchronized void onMsgArrived(final String topic, final byte[] payload) {
        Log.i(TAG, "JAVA:  onMsgArrived topic:" + topic + ",线程号:" + Thread.currentThread().getId());
        handler.post(() -> {
            try {
                MhsProtocolBO mhsProtocolBO = MessagePackUtils.decryptData(payload, mMqttCommonInfos.getKeySecret());
                if (mhsProtocolBO == null) {
                    return;
                }
                Log.e(TAG, "JAVA:  receive msg: " + JSON.toJSONString(mhsProtocolBO));
                LogToAliYunOssUtils.write("mqtt", JSON.toJSONString(mhsProtocolBO), mMqttCommonInfos.getUUID());
                String airRecvTopic = String.format(Locale.CHINA, AIR_RECV_TOPIC, mMqttCommonInfos.getUUID());
                String wlRecvTopic = String.format(Locale.CHINA, WL_RECV_TOPIC, mMqttCommonInfos.getUUID());

                if (topic.equals(airRecvTopic)) {
                    SubscribeManager.getInstance().handleUserTopicMessage(mhsProtocolBO);
                }
                else if (topic.equals(wlRecvTopic)) {
                    SubscribeManager.getInstance().handleUserTopicMessage(mhsProtocolBO);
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * Setting isConnected inside the posted task stops the connect watchdog at its next check.
     * Both receive topics are subscribed at QoS 0 after every success, including after reconnect,
     * which recreates the native client.
     */
    public synchronized void onConnectionSuccess() {
        Log.i(TAG, "JAVA:  onConnectionSuccess,线程号:" + Thread.currentThread().getId());
        handler.post(() ->{
            try {
                LogToFileUtils.write("连接成功");
                connectedCount = 0;
                isConnected = true;
                connectionLost = false;

                String wlRecvTopic = String.format(Locale.CHINA, WL_RECV_TOPIC, mMqttCommonInfos.getUUID());
                String airRecvTopic = String.format(Locale.CHINA, AIR_RECV_TOPIC, mMqttCommonInfos.getUUID());

                native_subscribe(wlRecvTopic,0);
                native_subscribe(airRecvTopic, 0);
                UserStateManager.getInstance().sendUserStateMessage(true);
                EventBus.getDefault().post(new MqttStatusEvent("设备", MqttConnectListenType.MessageType.CONNECT_SUCCESS));
                // Fires 500 ms after the status event, unless release or reconnect clears the
                // handler first.
                handler.postDelayed(() -> {
                    EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                }, 500);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    /**
     * With network, the task tears down and rebuilds the client through reconnect. Without
     * network, it posts only a sticky failure and schedules no retry, so a later connect or
     * reconnect has to be triggered from elsewhere.
     */
    public synchronized void onConnectionFailed(final int errorCode, final String message) {
        Log.i(TAG, "JAVA:  onConnectionFailed,线程号:" + Thread.currentThread().getId() + ",错误码:" + errorCode + ",错误信息:" + message);
        handler.post(() -> {
            try {
                isConnected = false;
                LogToFileUtils.write("onConnectionFailed"+errorCode+message);
                if (NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)) {
                    reconnect();
                    EventBus.getDefault().post(new MqttStatusEvent("正在连接", MqttConnectListenType.MessageType.CONNECTING));
                } else {
                    EventBus.getDefault().postSticky(new MqttStatusEvent("连接失败", MqttConnectListenType.MessageType.CONNECT_FAIL));
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        });
    }

    public synchronized void onSubscribeSuccess() {}

    public synchronized void onSubscribeFailed() {}

    public synchronized void onSendSuccess() {}

    public synchronized void onSendFailed(final String msg) {}

    /**
     * Reconnects only when the app is in the foreground and the network is available; otherwise
     * connectionLost stays true and nothing here retries.
     */
    public synchronized void onConnectionLost(final String cause) {
        Log.i(TAG, "JAVA:  onConnectionLost,线程号:" + Thread.currentThread().getId() + ",原因:" + cause);
        handler.post(() -> {
            try {
                LogToFileUtils.write("连接断开");
                isConnected = false;
                connectionLost = true;
                EventBus.getDefault().post(new MqttStatusEvent("断开连接", MqttConnectListenType.MessageType.CONNECT_BREAK));
                if(IApplication.foreGroundFlag&&NetworkUtils.isNetworkAvailabe(IApplication.APP_CONTEXT)){
                    Log.i(TAG, "JAVA:  ConnectionLost,应用在前台,网络可用,准备重连");
                    LogToFileUtils.write("应用在前台,网络可用,准备重连");
                    reconnect();
                }
            }catch (Exception ex) {
                ex.printStackTrace();
            }
        });

    }

    /**
     * The handler is cleared first so a stale watchdog cannot call connect on the torn-down
     * client; this also drops any queued message or refresh tasks that have not run yet. The
     * native client is released and recreated from the connection info previously given by
     * updateConnectInfos.
     */
    public void reconnect() {
        try {
            handler.removeCallbacksAndMessages(null);
            connectedCount = 0;
            Log.i(TAG, "JAVA:  由于ConnectionLost,准备重连...");
            native_release();
            native_create_client();
            connect();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Main-looper handler; every state change and EventBus post made by the callbacks runs on the
     * main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The entry is removed even when it is absent. An unknown or already consumed sn returns null,
     * and a found delegate has its timeout cancelled before its callback is returned.
     */
    public CommonDataCallback getRequestCallback(String sn) {
        RequestDelegate<CommonDataCallback> delegate = REQ_MAP.get(sn);
        REQ_MAP.remove(sn);
        if (delegate != null) {
            delegate.removeTimeoutCallback();
            return delegate.getCallback();
        }
        return null;
    }


    public void publishAirMessage(final String behavior, final Map<String, Object>  params, final Callback callback) {
        try{
            String reqTopic = String.format(Locale.CHINA, AIR_REQ_TOPIC, mMqttCommonInfos.getUUID());
            publishMessage(behavior, reqTopic, params, callback);
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * params is logged to OSS only after the publish call returns; a null params throws, and the
     * exception is printed and swallowed.
     */
    public void publishWLMessage(final String behavior, final Map<String, Object>  params, final Callback callback) {
        try{
            String reqTopic = String.format(Locale.CHINA, WL_REQ_TOPIC, mMqttCommonInfos.getUUID());
            publishMessage(behavior, reqTopic, params, callback);
            LogToAliYunOssUtils.write("mqtt", params.toString(), mMqttCommonInfos.getUUID());
        }catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void publishMessage(final String behavior, final String topic, final Map<String, Object>  params, final Callback callback) {
        try{
            if (mMqttCommonInfos == null) {
                handlePulishMessageFailed(callback);
                LogToAliYunOssUtils.write("mqttfail",params.toString(), mMqttCommonInfos.getUUID());
                return;
            }


            // Encrypts with the current key secret and publishes at QoS 1, not retained.
            byte[] body = MessagePackUtils.encryptData(params, mMqttCommonInfos.getKeySecret());
            Log.e(TAG, "JAVA: publishMessage: " + params.toString());
            publish(topic, body, 1, false);


        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reports code -1 with null data to either callback type; a null callback or any other
     * Callback implementation receives nothing, since instanceof is false for them.
     */
    private void handlePulishMessageFailed(Callback callback) {
        if (callback instanceof CommonDataCallback) {
            ((CommonDataCallback) callback).handle(-1, null);
        }
        if (callback instanceof CommonSingleDataCallback) {
            ((CommonSingleDataCallback) callback).handle(-1, null);
        }
    }


    public void publish(String topic, byte[] payload, int qos, boolean retained){
        // The length comes from payload.length, so a null payload throws before native code is
        // reached.
        native_publish_message(topic, payload.length, payload, qos, retained);
    }

    public AirManager getAirManager() {
        return AirManager.getInstance();
    }

    public UserStateManager getUserStateManager() {
        return UserStateManager.getInstance();
    }

    public DeviceManager getDeviceManager() {
        return DeviceManager.getInstance();
    }

    /**
     * JNI methods, bound to the native libraries loaded in the static initializer.
     */
    private native void native_init();

    private native void native_create_client();

    private native void native_connect();

    private native void native_reconnect();

    private native void native_subscribe(String topic, int qos);

    private native void native_update_connect_info(String username, String password, String address, String clientId);

    private native void native_update_will_info(String topic, byte[] body);

    private native void native_publish_message(String topic, int len, byte[] body, int qos, boolean retained);

    private native void native_release();
}
