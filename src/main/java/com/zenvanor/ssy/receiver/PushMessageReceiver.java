/*
 * Handles push SDK callbacks; most of them only log. Opening a notification sends the user to a
 * page chosen from the notification's JSON extras. onNotificationOpened parses the extras and may
 * first switch the current home through a stored preference and a RefreshHomeMessageEvent. It then
 * maps routeId to a MainActivity tab, an operation-record list, a web page or, for route 11,
 * skipDeviceActivity. skipDeviceActivity looks the device up in DeviceStateCache's device list and
 * decides from cached state and SpUtils gateway flags whether it is online. It then opens either
 * the device's control page or an offline help page.
 */
package com.zenvanor.ssy.receiver;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.YearReportWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionControlDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.DevOperationRecordActivity;
import com.zenvanor.ssy.ui.activity.device.check.GatewayDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.BodyDetectorActivity;
import com.zenvanor.ssy.ui.activity.device.control.DoorWindowDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.GasDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKJingShuiActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKXinFengActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBulbActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.LockDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;
import com.zenvanor.ssy.ui.activity.device.control.SingleCurtainActivity;
import com.zenvanor.ssy.ui.activity.device.control.ThreeWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.TwoWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.WallSocketActivity;
import com.zenvanor.ssy.ui.activity.device.control.WaterDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.SpUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * MessageReceiver subclass whose callbacks the push SDK calls. The Log.i calls all use REC_TAG,
 * while LogUtils.e output does not.
 */
public class PushMessageReceiver extends MessageReceiver {
    // 消息接收部分的LOG_TAG
    public static final String REC_TAG = "Pushreceiver";


    /**
     * Only logs: each custom key/value pair in extraMap, or a note when extraMap is null, then the
     * title and summary.
     */
    @Override
    public void onNotification(Context context, String title, String summary,
                               Map<String, String> extraMap) {
        if (extraMap != null) {
            for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                Log.i(REC_TAG, "@Get diy param : Key=" + entry.getKey() + " , Value=" + entry.getValue());
            }
        } else {
            Log.i(REC_TAG, "@收到通知 && 自定义消息为空");
        }
        Log.i(REC_TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);

    }

    /**
     * Only logs all the arguments in one line; nothing is shown or routed here.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title,
                                              String content, Map<String, String> extraMap, int openType, String openActivity,
                                              String openUrl) {
        Log.i(REC_TAG, "onNotificationReceivedInApp ： "+" : " + title + " : " + content + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * Only logs the message title and content; the content is not parsed or dispatched anywhere.
     */
    @Override
    public void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(REC_TAG, "收到一条推送消息 ： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());


    }

    /**
     * extraMap is the JSON payload holding routeId, subIotId, iotId, url and an optional homeId. Every
     * exception in parsing or navigation is caught below, so a bad payload opens nothing.
     */
    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {

        // The extras arrive as one JSON string, not a map, so all routing below depends on parsing
        // it.
        Log.i(REC_TAG, "onNotificationOpened ： "+" : " + title + " : " + summary + " : " + extraMap);
        try {


            JSONObject jsonObject = JSON.parseObject(extraMap);

            // Any of these four fields may be absent, and getString then yields null. Every route
            // check compares a constant against the value, so null simply matches nothing. Route 9
            // is resolved by url: url "5" acts like route 5 and url "7" acts like route 7. Route 9
            // with any other url opens nothing. Routes 3 and 4 open the same record list, and an
            // unknown routeId starts nothing.
            String routeId = jsonObject.getString("routeId");
            String subIotId = jsonObject.getString("subIotId");
            String iotId = jsonObject.getString("iotId");
            String url = jsonObject.getString("url");

            // The home switch happens before routing and whatever the routeId. The id is stored
            // under home_id_key first and the event is posted afterwards; the event itself carries
            // only 0, not the id.
            if (jsonObject.containsKey("homeId")) {
                /**
                 * 切换Home
                 */
                int homeId = jsonObject.getIntValue("homeId");
                // getIntValue turns a present but null homeId into 0, and that 0 is stored.
                SpUtils.getInstance(context).setInt("home_id_key", homeId);

                // Posted synchronously on the default bus before any page is started below.
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            }

            /**
             * 1：首页

             2：警报

             3：服务提醒 弹窗（弹窗沉浸式或者半透明就行）

             4：服务提醒列表

             5：我的

             6：舒适度中心  链接跳转

             7：场景推荐

             8：房间

             9: 链接跳转

             10：场景日志

             11：跳转设备详情
             */
            if ("1".equals(routeId)) {
                //首页
                MainActivity.skipActivity(context, 0, summary, 1, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("2".equals(routeId)) {
                //警报
                MainActivity.skipActivity(context, 0, summary, 2, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("3".equals(routeId)) {
                //服务提醒 弹窗（弹窗沉浸式或者半透明就行）
                DevOperationRecordActivity.skipActivity(context, 2, subIotId, "服务提醒", iotId, true);
            } else if ("4".equals(routeId)) {
                //服务提醒列表
                DevOperationRecordActivity.skipActivity(context, 2, subIotId, "服务提醒", iotId, true);
            } else if ("5".equals(routeId) || ("9".equals(routeId) && "5".equals(url))) {
                //我的
                MainActivity.skipActivity(context, 2, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("6".equals(routeId)) {
                //舒适度中心  链接跳转
                if (!TextUtils.isEmpty(url) && url.contains("yearReport")) {
                    //年报html
                    YearReportWebActivity.skipActivity(context, summary, url, Intent.FLAG_ACTIVITY_NEW_TASK);
                } else {
                    // Reached for route 6 when url is null, empty or lacks "yearReport"; a null
                    // url is passed on unchanged.
                    ComfortableWebActivity.skipActivity(context, summary, url, Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            } else if ("8".equals(routeId)) {
                //房间
                MainActivity.skipActivity(context, 0, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("7".equals(routeId) || ("9".equals(routeId) && "7".equals(url))) {
                //场景推荐
                IApplication.isNeedShowSceneRecmd = true;
                // The static flag is set before MainActivity is started, so it is already true
                // when tab 1 opens. Example: routeId "9" with url "7" fails the route-5 check (url
                // is not "5"), then routes 6 and 8, and lands here.
                MainActivity.skipActivity(context, 1, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("10".equals(routeId)) {
                //场景日志
                IApplication.isNeedShowSceneLog = true;
                // Same MainActivity tab as route 7; only the static flag differs, and neither flag
                // is reset in this class.
                MainActivity.skipActivity(context, 1, Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if ("11".equals(routeId)) {
                //跳转设备详情
                skipDeviceActivity(context, jsonObject);
            }
        } catch (Exception e) {
            // A failure is only printed as a stack trace, not logged under REC_TAG, and no
            // fallback page opens.
            e.printStackTrace();
        }
    }

    /**
     * Route 11: finds the cached device named by the payload, then opens its control page if it
     * counts as online, or a help page if not. If the cache has no matching entry, nothing opens.
     */
    private void skipDeviceActivity(Context receiverContext, JSONObject jsonObject) {
        // The control pages' skipActivity sets no flag; from a receiver an activity starts only in a new task.
        Context context = new ContextWrapper(receiverContext) {
            // Every startActivity through this wrapper gets FLAG_ACTIVITY_NEW_TASK added on top of
            // whatever flags the callee set.
            @Override
            public void startActivity(Intent intent) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
        // Read again from the payload because onNotificationOpened passes only the parsed object.
        String subIotId = jsonObject.getString("subIotId");
        String iotId = jsonObject.getString("iotId");

        List<JSONObject> mDeviceData = DeviceStateCache.getInstance().getDevListCache();
        JSONObject deviceData = null;
        // Match rule: the entry's iotId must equal the payload's. If the payload's subIotId is
        // empty, the first entry with that iotId wins; otherwise the entry's subIotId must also be
        // equal (TextUtils.equals is null-safe). Example: iotId "A" with subIotId "" picks the
        // first "A" entry even if it has a sub id. With subIotId "s1", only the "A"/"s1" entry
        // matches.
        for (JSONObject json : mDeviceData) {
            if ((json.getString("iotId").equals(iotId) && TextUtils.isEmpty(subIotId)) || (json.getString("iotId").equals(iotId) && TextUtils.equals(json.getString("subIotId"), subIotId))) {
                deviceData = json;
                break;
            }
        }
        LogUtils.e(jsonObject.toJSONString());
        if (deviceData != null) {
            LogUtils.e(deviceData.toJSONString());
            String deviceType = deviceData.getString("type");
            int nodeType = deviceData.getIntValue("nodeType");
            int factoryId = deviceData.getIntValue("factoryId");
            // Only state "1" means online; any other value or a missing state counts as offline.
            boolean isOnLine = "1".equals(deviceData.getString("state"));
            //判断设备在线状态
            boolean isOnLineFlag = false;
            // Two gateways are tracked in preferences, each with its iotId and an online flag.
            // They default to false and "", and these defaults make a gateway look offline.
            boolean gatewayOnline = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
            boolean lkmGatewayOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
            String gatewayIotId = SpUtils.getInstance().getString("iot_id_key", "");
            String lkmGatewayIotId = SpUtils.getInstance().getString("lkm_iot_id_key", "");

            // A gateway counts as online only if it is one of the two stored gateways, its stored
            // flag is true and its state is "1". A gateway matching neither stored iotId stays
            // offline.
            if (nodeType == DevType.NodeType.GATE_WAY) {
                if (iotId.equals(gatewayIotId)) {
                    isOnLineFlag = (gatewayOnline && isOnLine);
                } else if (iotId.equals(lkmGatewayIotId)) {
                    isOnLineFlag = (lkmGatewayOnline && isOnLine);
                }
            } else if (nodeType == DevType.NodeType.ANJIER) {
                // For ANJIER nodes, online comes only from the cached attributes keyed by
                // subIotId, and the entry's state is ignored. A missing or empty entry, or one
                // without onlineState, counts as offline.
                JSONObject waterCleanAttr = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(subIotId);
                isOnLineFlag = waterCleanAttr != null && waterCleanAttr.size() != 0 && waterCleanAttr.containsKey("onlineState") ? waterCleanAttr.getBoolean("onlineState") : false;
            } else if (nodeType == DevType.NodeType.GUOMAI) {
                // GUOMAI nodes rely on the cached state alone.
                isOnLineFlag = isOnLine;
            }

            // For LJK-factory devices, state alone overrides whatever the node-type branch
            // decided. Any other node type from another factory keeps false and goes to the
            // offline branch. Example: an unlisted nodeType with state "1" is treated as offline
            // unless factoryId is LJK.
            if (DevType.FacrotyId.LJK == factoryId) {
                isOnLineFlag = isOnLine;
            }

            // The DeviceUtils checks and the string comparisons read the cached entry (the push
            // payload has no type or nodeType). The first matching branch wins, and an unlisted
            // type opens nothing.
            if (isOnLineFlag) {
                //设备在线
                if (DeviceUtils.isGateWay(deviceData)) {
                    // Control pages get the cached device entry and the wrapper context, so the
                    // new-task flag is added even though none is passed here.
                    GatewayDetailActivity.skipActivity(context, deviceData);
                } else if (DeviceUtils.isAir(deviceData)) {
                    //红外空调
                    AirConditionControlDetailActivity.skipActivity(context, deviceData);
                } else if ("Am".equals(deviceType)) {
                    //一路开关
                    OneWaySwitchActivity.skipActivity(context, deviceData);
                } else if ("An".equals(deviceType)) {
                    //两路开关
                    TwoWaySwitchActivity.skipActivity(context, deviceData);
                } else if ("Ao".equals(deviceType)) {
                    //三路开关
                    ThreeWaySwitchActivity.skipActivity(context, deviceData);
                } else if (DeviceUtils.isBodySensor(deviceData)) {
                    //人体传感器
                    BodyDetectorActivity.skipActivity(context, deviceData);
                } else if ("03".equals(deviceType)) {
                    //门磁监测
                    DoorWindowDetectActivity.skipActivity(context, deviceData);
                } else if ("06".equals(deviceType)) {
                    //漏水检测
                    WaterDetectActivity.skipActivity(context, deviceData);
                } else if ("50".equals(deviceType)) {
                    //墙插
                    WallSocketActivity.skipActivity(context, deviceData);
                } else if ("09".equals(deviceType)) {
                    //气感监测
                    GasDetectActivity.skipActivity(context, deviceData);
                } else if ("80".equals(deviceType)) {
                    //单窗帘
                    SingleCurtainActivity.skipActivity(context, deviceData);
                } else if ("Bg".equals(deviceType)) {
                    //智能锁
                    LockDetectActivity.skipActivity(context, deviceData);
                } else if (DeviceUtils.isEnvironmentSensor(deviceData)) {
                    //室内环境检测
                    EnvironmentSensorActivity.skipActivity(context, deviceData);
                } else if ("Ai".equals(deviceType)) {
                    OneDINOpenOffMeasureActivity.skipActivity(context, deviceData);
                } else if ("Ap".equals(deviceType)) {
                    //地暖
                    FloorWarmActivity.skipActivity(context, deviceData);
                } else if ("Gm".equals(deviceType)) {
                    //果麦风
                    GuoMaiWindCtrlActivity.skipActivity(context, deviceData);
                } else if ("Rt".equals(deviceType)) {
                    //林科曼阀门
                    LinKeMiTempControlValveActivity.skipActivity(context, deviceData);
                } else if ("Bc".equals(deviceType) || "Lbc".equals(deviceType)) {
                    //林科曼三合一
                    LKMBoilerActivity.skipActivity(context, deviceData);
                } else if ("Th".equals(deviceType)) {
                    //林克曼地暖
                    LKMFloorWarmActivity.skipActivity(context, deviceData);
                } else if ("Acw".equals(deviceType)) {
                    //净化器
                    PurifierActivity.skipActivity(context, deviceData);
                } else if ("Lvs".equals(deviceType) || "Lfc".equals(deviceType)) {
                    //雷科远新风
                    LJKXinFengActivity.skipActivity(context, deviceData);
                } else if ("Lwp".equals(deviceType)) {
                    //雷科远净水
                    LJKJingShuiActivity.skipActivity(context, deviceData);
                } else if ("Lct".equals(deviceType) || "Lyk".equals(deviceType) || "Lyg".equals(deviceType)) {
                    //雷科远空调
                    YG3329Activity.skipActivity(context, deviceData);
                } else if ("Lth".equals(deviceType) || "Lhs".equals(deviceType) || "Lwh".equals(deviceType)) {
                    //雷科远地暖
                    LJKFloorWarmActivity.skipActivity(context, deviceData);
                } else if ("Kn".equals(deviceType)) {
                    //林科米灯泡
                    LKMBulbActivity.skipActivity(context, deviceData);
                }
            } else {

                // An offline gateway skips the help page. Its detail page opens with the push
                // payload rather than the cached entry, and with an explicit new-task flag, and
                // the method returns.
                if (DeviceUtils.isGateWay(deviceData)) {
                    GatewayDetailActivity.skipActivity(context, jsonObject, Intent.FLAG_ACTIVITY_NEW_TASK);
                    return;
                }

                // The help address takes subIotId from the payload and the type from the cached
                // entry. String concatenation turns a null subIotId into the text "null".
                String url = "https://iot.vendor.example/iot/equipment/offLine?id=" + subIotId + "&type=" + deviceType;;
                // Devices that DeviceUtils.isWifiNet accepts get the Wi-Fi variant of the help
                // address; all others keep url.
                String string = DeviceUtils.isWifiNet(deviceData) ? "https://iot.vendor.example/iot/equipment/offLineWifi?id=" + subIotId + "&type=" + deviceType : url;

                //设备离线
                ReadOnlyWebActivity.skipActivity(context, "如何解决设备离线", string, JSON.toJSONString(Presenter.getInstance().getDeviceData(iotId, subIotId)), Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
    }

    /**
     * Only logs the id of the removed message.
     */
    @Override
    public void onNotificationRemoved(Context context, String messageId) {
        Log.i(REC_TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * Only logs; unlike onNotificationOpened, this click is not parsed or routed.
     */
    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        Log.i(REC_TAG, "onNotificationClickedWithNoAction ： "+" : " + title + " : " + summary + " : " + extraMap);
    }
}
