/*
 * Shows the sub-devices of one gateway and opens the matching control screen when one is tapped.
 * skipActivity passes the gateway as a JSON string extra. initialize parses that extra into
 * gateWayData and iotId before it calls obtainSceneDevices, which needs iotId to filter the shared
 * device-list cache. On a tap, the item's online flag is worked out from its reported "state",
 * flags and ids saved in SpUtils, or DeviceStateCache for some node types. An offline device gets
 * an alert that links to a help page. An online device is routed by its "type" code to a control
 * activity.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.add.SubDeviceAddActivity;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionControlDetailActivity;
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
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;
import com.zenvanor.ssy.ui.adapter.SceneDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceOfflineAlert;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

/**
 * 网关的子设备列表
 */
public class ChildDeviceActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_action_device_list)
    ListView mDeviceList;//设备列表
    @BindView(R.id.ll_no_device)
    LinearLayout ll_no_device;//无设备添加布局
    @BindView(R.id.epy_add_device_btn)
    LinearLayout epy_add_device_btn;
    @BindView(R.id.add_device_btn)
    LinearLayout add_device_btn;

    /**
     * Parsed from the intent extra in initialize and stays null when the extra is missing or
     * empty.
     */
    private JSONObject gateWayData;
    /**
     * Id of the gateway whose children are listed, taken from the "iotId" key of gateWayData.
     */
    private String iotId;
    private SceneDeviceListAdapter mDeviceAdapter = null;
    /**
     * The adapter is built on this same list instance, so obtainSceneDevices refills it in place
     * instead of replacing it.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();
    private List<String> targetType = new ArrayList<>();


    /**
     * Does nothing when context is null; the gateway is sent as a JSON string and parsed back in
     * initialize.
     */
    public static void skipActivity(Context context, JSONObject gateWays) {
        if (context != null) {
            Intent intent = new Intent(context, ChildDeviceActivity.class);
            intent.putExtra("gateWayData", gateWays.toJSONString());
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("网关的子设备", view -> finish());
        String gateWayStr = getIntent().getStringExtra("gateWayData");
        // With no extra, iotId stays null, so obtainSceneDevices matches no device and the
        // empty-list add button is shown.
        if (!TextUtils.isEmpty(gateWayStr)) {
            gateWayData = JSON.parseObject(gateWayStr);
            iotId = gateWayData.getString("iotId");
        }

        epy_add_device_btn.setOnClickListener(v -> {
            //绑定设备
            AddDeviceActivity.skipActivity(this);
        });
        add_device_btn.setOnClickListener(v -> {
            // Only managers may open the sub-device add screen for this gateway; everyone else
            // gets a toast.
            boolean manager = getIsManager();
            if (manager) {
                SubDeviceAddActivity.skipActivity(this, iotId);
            } else {
                Toast.makeText(mContext, "仅管理员可添加", Toast.LENGTH_SHORT).show();
            }

        });

        // These flags and ids are read once here and captured by the click listener, so later
        // changes in SpUtils are not seen until the activity is created again.
        boolean iot_id_key_state = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
        boolean lkm_iot_id_key_state = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
        boolean ljk_iot_id_key_state = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
        String iot_id_key = SpUtils.getInstance().getString("iot_id_key", "");
        String lkm_iot_id_key = SpUtils.getInstance().getString("lkm_iot_id_key", "");
        String ljk_iot_id_key = SpUtils.getInstance().getString("ljk_iot_id_key", "");

        mDeviceAdapter = new SceneDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        mDeviceList.setAdapter(mDeviceAdapter);
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> {

            // Each row holds one device JSONObject from mDeviceDatas.
            JSONObject itemData = (JSONObject) parent.getItemAtPosition(position);

            int nodeType = itemData.getIntValue("nodeType");
            int factoryId = itemData.getIntValue("factoryId");
            String type = itemData.getString("type") == null ? "" : itemData.getString("type");
            String svcId = itemData.getString("svcId");
            // This local shadows the field: "subIotId" is the sub-device's own id, while the
            // item's "iotId" is its parent gateway's id.
            String iotId = itemData.getString("subIotId");
            String parentIotId = itemData.getString("iotId");
            int endpoint = itemData.getIntValue("endpoint");
            // The device counts as online only when "state" is exactly the string "1"; a missing
            // state means offline.
            boolean isOnLine = "1".equals(itemData.getString("state"));


            // Wi-Fi devices keep their reported state; the other devices have it overridden below.
            boolean isWifiNet = DeviceUtils.isWifiNet(type);
            if (!isWifiNet) {
                // If the parent gateway matches a saved id, the saved flag for that id gates the
                // reported state. For example, state "1" with iot_id_key_state false gives
                // offline.
                if (parentIotId.equals(iot_id_key)) {
                    isOnLine = iot_id_key_state && isOnLine;
                } else if (parentIotId.equals(lkm_iot_id_key)) {
                    isOnLine = lkm_iot_id_key_state && isOnLine;
                } else if (parentIotId.equals(ljk_iot_id_key)) {
                    isOnLine = ljk_iot_id_key_state && isOnLine;
                } else {
                    // For ANJIER node types, the cache entry keyed by the sub-device id decides. A
                    // missing or empty entry, or an entry without "onlineState", counts as online.
                    if (nodeType == DevType.NodeType.ANJIER) {//净水设备采用缓存中上报的在线状态
                        JSONObject attrObject = DeviceStateCache.getInstance().
                                getAngelWaterCleanAttrCache().get(iotId);
                        if (attrObject != null && attrObject.size() != 0) {
                            if (attrObject.containsKey("onlineState")) {
                                isOnLine = attrObject.getBoolean("onlineState");
                            } else {
                                isOnLine = true;
                            }
                        } else {
                            isOnLine = true;
                        }
                    } else if (nodeType == DevType.NodeType.GUOMAI) {
                        //保持上报的在线状态
                    } else {
                        // Under any other gateway and node type, the device is treated as online
                        // whatever its reported state.
                        isOnLine = true;
                    }
                }
            }

            // When offline, an alert is shown instead of the control screen.
            if (!isOnLine) {
                DeviceOfflineAlert deviceOfflineAlert = new DeviceOfflineAlert(mContext);
                // For this kind of device, the alert gets a different message and hideBtn is
                // called.
                if (DeviceUtils.isAirInternal(itemData)) {
                    deviceOfflineAlert.setMessage("请检查中央空调控制器是否离线");
                    deviceOfflineAlert.hideBtn();
                }
                String finalType = type;
                deviceOfflineAlert.setOnCheckListener(() -> {
                    // Gateway items open the gateway detail screen. Other items open a read-only
                    // help page, with the Wi-Fi path used for Wi-Fi devices, that gets the
                    // sub-device id, the type code and the item JSON.
                    if (DeviceUtils.isGateWay(itemData)) {
                        GatewayDetailActivity.skipActivity(mContext, itemData);
                    } else {
                        String url = "https://iot.example/iot/equipment/offLine?id=" + iotId + "&type=" + finalType;
                        if (DeviceUtils.isWifiNet(itemData)) {
                            url = "https://iot.example/iot/equipment/offLineWifi?id=" + iotId + "&type=" + finalType;
                        }
                        ReadOnlyWebActivity.skipActivity(mContext, "如何解决设备离线", url, JSON.toJSONString(itemData));
                    }
                });
                deviceOfflineAlert.show();
            } else {
                // Routes by type code. Several codes can share one screen, and a code with no case
                // does nothing, so a new device type needs its own case here.
                switch (type) {
                    case "Am":
                        OneWaySwitchActivity.skipActivity(mContext, itemData);
                        break;
                    case "An":
                        TwoWaySwitchActivity.skipActivity(mContext, itemData);
                        break;
                    case "Ao":
                        ThreeWaySwitchActivity.skipActivity(mContext, itemData);
                        break;
                    case "Op":
                    case "Zco":
                    case "Co":
                    case "Lco":
                        // Air-conditioner codes go to WuLianAirConditioningActivity when the item
                        // has a non-empty svcId, and to AirConditionControlDetailActivity
                        // otherwise.
                        if (!TextUtils.isEmpty(svcId))
                            WuLianAirConditioningActivity.skipActivity(mContext, itemData);
                        else
                            AirConditionControlDetailActivity.skipActivity(mContext, itemData);
                        break;
                    case "Lvs":
                    case "Lfc":
                        LJKXinFengActivity.skipActivity(mContext, itemData);
                        break;
                    case "Lct":
                    case "Lyg":
                    case "Lyk":
                        YG3329Activity.skipActivity(mContext, itemData);
                        break;
                    case "Lth":
                    case "Lwh":
                    case "Lhs":
                        LJKFloorWarmActivity.skipActivity(mContext, itemData);
                        break;
                    case "Lwp":
                        LJKJingShuiActivity.skipActivity(mContext, itemData);
                        break;
                    case "Kn":
                        LKMBulbActivity.skipActivity(mContext, itemData);
                        break;
                    case "Bg":
                        LockDetectActivity.skipActivity(mContext, itemData);
                        break;
                    case "Acw":
                        PurifierActivity.skipActivity(mContext, itemData);
                        break;
                    case "Ad":
                    case "Te":
                    case "Og":
                        EnvironmentSensorActivity.skipActivity(mContext, itemData);
                        break;
                    case "50":
                        WallSocketActivity.skipActivity(mContext, itemData);
                        break;
                    case "03":
                        DoorWindowDetectActivity.skipActivity(mContext, itemData);
                        break;
                    case "80":
                        SingleCurtainActivity.skipActivity(mContext, itemData);
                        break;
                    case "Ai":
                        OneDINOpenOffMeasureActivity.skipActivity(mContext, itemData);
                        break;
                    case "02":
                    case "Hd":
                        BodyDetectorActivity.skipActivity(mContext, itemData);
                        break;
                    case "Ap":
                        FloorWarmActivity.skipActivity(mContext, itemData);
                        break;
                    case "09":
                        GasDetectActivity.skipActivity(mContext, itemData);
                        break;
                    case "06":
                        WaterDetectActivity.skipActivity(mContext, itemData);
                        break;
                    case "Rt":
                        LinKeMiTempControlValveActivity.skipActivity(mContext, itemData);
                        break;
                    case "Gm":
                        GuoMaiWindCtrlActivity.skipActivity(mContext, itemData);
                        break;
                    case "Bc":
                        LKMBoilerActivity.skipActivity(mContext, itemData);
                        break;
                    case "Th":
                        LKMFloorWarmActivity.skipActivity(mContext, itemData);
                        break;
                }

            }

        });

        obtainSceneDevices();
    }

    /**
     * Rebuilds mDeviceDatas from the cached device list, keeping entries whose "iotId" equals this
     * gateway's id that are not gateways.
     */
    private void obtainSceneDevices() {
        List<JSONObject> devices = DeviceStateCache.getInstance().getDevListCache();
        // Cleared in place so the adapter, which holds this same list, sees the new contents.
        mDeviceDatas.clear();
        for (JSONObject device : devices) {
            //获取选中设备的子设备
            if (iotId != null && iotId.equals(device.getString("iotId"))) {
                boolean isGateWay = DeviceUtils.isGateWay(device);
                if (!isGateWay) {
                    mDeviceDatas.add(device);
                }
            }
        }

        Log.e("obtainSceneDevices", "obtainSceneDevices: " + mDeviceDatas.toString());

        // With no children, the add-device button is shown. Otherwise it is hidden and the adapter
        // is told the data changed.
        if (mDeviceDatas.size() == 0) {
            epy_add_device_btn.setVisibility(View.VISIBLE);
        } else {
            epy_add_device_btn.setVisibility(View.GONE);
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_child_device_list;
    }
}
