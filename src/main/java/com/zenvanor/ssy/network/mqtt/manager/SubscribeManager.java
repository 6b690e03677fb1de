/*
 * Routes each decoded MQTT user-topic message by its behavior code. Some codes only post an
 * EventBus event. Others update DeviceStateCache. Replies to earlier requests are matched by sn to
 * a callback obtained from MqttApp, and that callback is run on the main thread. The early
 * behavior blocks either return or fall through to a shared tail. The tail re-serializes the body,
 * parses it as a JSON array and uses its first element's cmdId to pick the reply branch. The ifs
 * are independent rather than else-if, so one message can trigger several blocks.
 */
package com.zenvanor.ssy.network.mqtt.manager;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshAirDelayEvent;
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshSleepModeEvent;
import com.zenvanor.ssy.events.UserLogoutMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.mqtt.callback.CommonDataCallback;
import com.zenvanor.ssy.utils.LogUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings({"unchecked", "rawtypes"})
public class SubscribeManager {

    private static final String TAG = "MQTT";

    // Created on the first getInstance call and cleared by releaseSubscribe.
    private static SubscribeManager mInstance;

    // Bound to the main looper, so every request callback below runs on the UI thread, not on the
    // thread that delivered the MQTT message.
    private Handler mDeliver = new Handler(Looper.getMainLooper());

    private SubscribeManager() {
    }

    // The second null check inside the class lock stops two threads that both saw null from each
    // creating an instance.
    public static SubscribeManager getInstance() {
        if (mInstance == null) {
            synchronized (SubscribeManager.class) {
                if (mInstance == null) {
                    mInstance = new SubscribeManager();
                }
            }
        }
        return mInstance;
    }

    // A null protocol is ignored. Codes 10000, 10001 and 10002 always return early. Code 10004
    // returns early only when its body has an element. Every other code reaches the shared parsing
    // at the end of the method.
    public void handleUserTopicMessage(MhsProtocolBO mhsProtocol) {
        if (mhsProtocol == null) {
            return;
        }
        if (mhsProtocol.getBehavior() == 10000) {
            EventBus.getDefault().post(new UserLogoutMessageEvent(false));
            return;
        }
        //收到 {behavior=10001} 或者 {behavior=10002} 时只刷新首页
        if (mhsProtocol.getBehavior() == 10001 || mhsProtocol.getBehavior() == 10002) {
            //刷新首页消息
            EventBus.getDefault().post(new RefreshHomeMessageEvent(3));
            LogUtils.e("刷新首页");
            // Returning here skips the body parsing below, so a 10001 or 10002 body is never read.
            return;
        }
        // There is no return after posting, so a 10003 message still goes through the generic
        // parsing at the end.
        if (mhsProtocol.getBehavior() == 10003) {
            //重新请求首页 家庭列表
            EventBus.getDefault().post(new RefreshHomeMessageEvent(4));
        }
        if (mhsProtocol.getBehavior() == 10004) {
            // A body that is null or not an array makes parsing fail or leaves jsonArray null,
            // which throws. The catch then lets execution continue to the shared tail instead of
            // leaving the method.
            try {
                String json = JSON.toJSONString(mhsProtocol.getBody());
                JSONArray jsonArray = JSON.parseArray(json);
                // With an empty array the toast and refresh are skipped and control falls through
                // to the tail, which then returns because the array is empty.
                if (jsonArray.size() >= 1) {
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String homeName = jsonObject.getString("homeName");
                    Toast.makeText(IApplication.APP_CONTEXT, homeName + "家的管理员已转让给你", Toast.LENGTH_SHORT).show();
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    return;
                }
            } catch (Exception e) {
                // malformed body: continue with the generic handling below
            }
        }
        // This block is not inside a try, so a body that cannot be parsed as an array ends the
        // whole method with an exception.
        if (mhsProtocol.getBehavior() == 10005) {
            String sender = mhsProtocol.getSender();
            String uuid = mhsProtocol.getUuid();

            String json = JSON.toJSONString(mhsProtocol.getBody());
            JSONArray jsonArray = JSON.parseArray(json);
            if (jsonArray == null || jsonArray.size() == 0) return;
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            // fastjson's getIntValue yields 0 when the key is absent, so a body without
            // energySaving writes 0 into the cache.
            int energySaving = jsonObject.getIntValue("energySaving");

            // The key is sender and uuid concatenated, the same form used with setMqttDeviceAttrs
            // below. The update is applied to the object the cache returned, and only when an
            // entry exists.
            JSONObject attrsJSON = DeviceStateCache.getInstance().getSmartModeCache(sender + uuid);
            if (attrsJSON != null) {
                attrsJSON.put("energySaving", energySaving);
            }

            // The floor-heat refresh is posted even when no cached entry was found.
            EventBus.getDefault().post(new RefreshFloorHeat(0, sender, uuid));
        }

        //刷新首页消息
        if (mhsProtocol.getBehavior() == 10006) {
            // Codes 10006 and 10007 post the same refresh event, and both continue to the shared
            // tail.
            EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
        }

        //创建家庭成功
        if (mhsProtocol.getBehavior() == 10007) {
            //刷新首页消息
            EventBus.getDefault().post(new RefreshHomeMessageEvent(1));
        }

        if (mhsProtocol.getBehavior() == 10008) {
            EventBus.getDefault().post(new RefreshSleepModeEvent());
        }

        if (mhsProtocol.getBehavior() == 10009) {
            EventBus.getDefault().post(new RefreshAirDelayEvent());
        }

        // This is the shared tail for every code that did not return. The json string is kept
        // because the 107 and 103 branches parse it again into typed lists.
        String json = JSON.toJSONString(mhsProtocol.getBody());
        JSONArray jsonArray = JSON.parseArray(json);
        // An empty or null array stops processing here, so no callback is looked up and no report
        // event is posted.
        if (jsonArray == null || jsonArray.size() == 0) return;
        JSONObject jsonObject = jsonArray.getJSONObject(0);
        // A first element that is null, for example a body of [null], also stops processing.
        if (jsonObject == null) return;
        String sn = mhsProtocol.getSn();

        int behavior = mhsProtocol.getBehavior();
        // A missing cmdId reads as 0, which matches none of the behavior 102 branches.
        int cmdId = jsonObject.getIntValue("cmdId");
        //室内空气-co2 历史数据
        if (behavior == 102 && cmdId == 14) {
            // The callback is looked up by the message's sn. When nothing is registered under that
            // sn, the reply is dropped.
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                // For cmdIds 14, 18 and 3 the callback receives the first element's content array,
                // or null if it is absent. For example, body [{"cmdId":14,"content":[a,b]}]
                // delivers the list [a,b].
                JSONArray content = jsonObject.getJSONArray("content");
                // The list conversion happens inside the posted task, on the main thread. The
                // values it needs are captured as effectively final locals.
                mDeliver.post(() -> {
                    List<JSONObject> result = content != null ? content.toJavaList(JSONObject.class) : null;
                    callback.handle(0, result);
                });
            }
        }

        //湿度 历史数据
        if (behavior == 102 && cmdId == 18) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                JSONArray content = jsonObject.getJSONArray("content");
                mDeliver.post(() -> {
                    List<JSONObject> result = content != null ? content.toJavaList(JSONObject.class) : null;
                    callback.handle(0, result);
                });
            }
        }

        if (behavior == 102 && cmdId == 3) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                JSONArray content = jsonObject.getJSONArray("content");
                mDeliver.post(() -> {
                    List<JSONObject> result = content != null ? content.toJavaList(JSONObject.class) : null;
                    callback.handle(0, result);
                });
            }
        }

        //温度 历史数据
        if (behavior == 102 && cmdId == 15) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    // Unlike cmdIds 14, 18 and 3, this and the later branches pass the whole body
                    // array. Body [{"cmdId":15,...}] therefore delivers a one-element list
                    // containing that object.
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //PM 历史数据
        if (behavior == 102 && cmdId == 16) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }
        //风机盘管 历史数据
        if (behavior == 102 && cmdId == 17) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        // 甲醛 pm25 tvoc
        if (behavior == 102 && (cmdId == 1 || cmdId == 2 || cmdId == 8)) {
            // One branch handles three cmdIds, so the caller must tell the results apart from the
            // returned objects themselves.
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //co2
        if (behavior == 102 && cmdId == 4) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //地暖门磁状态
        if (behavior == 102 && cmdId == 9) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //换风机 历史数据
        if (behavior == 102 && cmdId == 20) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        // 空调 历史数据
        if (behavior == 102 && cmdId == 26) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //兔UV 历史数据
        if (behavior == 102 && cmdId == 27) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //视觉传感器 历史数据
        if (behavior == 102 && cmdId == 25) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        if (behavior == 102 && cmdId == 28) {
            {
                CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
                if (callback != null) {
                    mDeliver.post(() -> {
                        List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                        callback.handle(0, result);
                    });
                }
            }
        }

        // For 107 the attribute list is cached here, handed to the request callback in the next
        // block, and cached again by the 103/107 branch below, which also posts a report event.
        if (behavior == 107) {
            //初始化设备属性
            String sender = mhsProtocol.getSender();
            String uuid = mhsProtocol.getUuid();
            // The list is parsed from the stored json string, so its objects are separate from
            // those in jsonArray that go to the callback.
            List<JSONObject> result = JSON.parseArray(json, JSONObject.class);
            DeviceStateCache.getInstance().setMqttDeviceAttrs(sender + uuid, result);

        }
        if (behavior == 107) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {

                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }
        // Codes 202, 204, 302 and 306 are matched on behavior alone. Any cmdId in the body is
        // ignored.
        if (behavior == 202) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }
        //通知配置 获取 怠速 针对中央空调
        if (behavior == 204) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }
        //通知配置 获取 怠速 针对楼宇
        if (behavior == 302) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //解绑中央空调
        if (behavior == 306) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //noise 噪音监测 历史数据
        if (behavior == 102 && cmdId == 19) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }
        if (behavior == 102 && cmdId == 21) {
            CommonDataCallback callback = MqttApp.getInstance().getRequestCallback(sn);
            if (callback != null) {
                mDeliver.post(() -> {
                    List<JSONObject> result = jsonArray.toJavaList(JSONObject.class);
                    callback.handle(0, result);
                });
            }
        }

        //返回属性状态
        if (behavior == 103 || behavior == 107) {
            // Any code 103 message, and 107 once more, stores the full body list under sender plus
            // uuid. It then posts a DeviceReportMessageEvent carrying the whole protocol object.
            String sender1 = mhsProtocol.getSender();
            String uuid1 = mhsProtocol.getUuid();

            List<JSONObject> result = JSON.parseArray(json, JSONObject.class);
            DeviceStateCache.getInstance().setMqttDeviceAttrs(sender1 + uuid1, result);

            EventBus.getDefault().post(new DeviceReportMessageEvent(mhsProtocol));
        }

        // Code 2 only forwards the protocol to subscribers. It does not touch the cache or any
        // request callback.
        if (behavior == 2) {//2 上报属性状态
            EventBus.getDefault().post(new DeviceReportMessageEvent(mhsProtocol));

        }
    }

    // The next getInstance call builds a fresh manager with a new Handler. References already held
    // by callers keep working on the old instance.
    public void releaseSubscribe() {
        mInstance = null;
    }
}
