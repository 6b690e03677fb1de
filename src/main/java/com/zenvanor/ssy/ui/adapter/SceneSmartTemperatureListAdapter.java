/*
 * Binds each scene device record to a device row. In virtualTest mode a row shows one of two fixed
 * devices, chosen by its "action" flag, and binding stops there. Otherwise convert checks whether
 * the device exists, looking in mRoomDevices or, when that list is unset, in the "all_device_key"
 * JSON saved in SpUtils. An existing device gets online/offline styling when isSmartTemp is set,
 * or its room name when it is not. A missing device shows a warning that managers can tap to open
 * AddDeviceActivity. The name and online state come from DeviceStateCache's device list, and the
 * icon URL is built from devType. The setters feed fields that convert reads at bind time, so a
 * refresh is needed for a change to show.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

public class SceneSmartTemperatureListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    /**
     * When this is null, isExisted falls back to the saved full device list and matches on
     * subIotId alone.
     */
    private List<JSONObject> mRoomDevices;
    /**
     * Shown under the name only on body sensor rows.
     */
    private String motionDes;//人体感应逻辑描述

    private int roomId = 0; //存储当前房间 ID
    /**
     * For devices that exist, this chooses between showing online state (true) and showing the
     * room name (false).
     */
    private boolean isSmartTemp;
    /**
     * Fixed at construction; true replaces every row with canned content.
     */
    private boolean virtualTest;

    public void setMotionDes(String motionDes) {
        this.motionDes = motionDes;
    }

    public void setmRoomDevices(List<JSONObject> mRoomDevices) {
        this.mRoomDevices = mRoomDevices;
    }

    public void setSmartTemp(boolean smartTemp) {
        isSmartTemp = smartTemp;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public SceneSmartTemperatureListAdapter(Context context, List<JSONObject> datas, int layoutId, boolean virtualTest) {
        super(context, datas, layoutId);
        mContext = context;
        this.virtualTest = virtualTest;
    }

    /**
     * With a room list, an entry matches on subIotId plus either an equal endpoint or an empty
     * parsed endpoint, so an endpoint-less entry covers every endpoint of its device. For example,
     * the entry {subIotId:"A", endpoint:""} matches the query ("A","2") through the second branch.
     */
    private boolean isExisted(String devId, String ep) {
        if (mRoomDevices != null) {
            for (int i = 0; i < mRoomDevices.size(); i++) {
                JSONObject object = mRoomDevices.get(i);
                String subIotId = object.getString("subIotId");
                String ep2 = StringUtils.parseString(object.getString("endpoint"), "");
                if (devId.equals(subIotId) && ep2.equals(ep)) {
                    return true;
                } else if (devId.equals(subIotId) && ep2.isEmpty()) {
                    return true;
                }
            }
        } else {
            // With no saved string, parseArray yields null and the method returns false. The saved
            // list ignores endpoints entirely.
            String all_device = SpUtils.getInstance(mContext).getString("all_device_key", null);
            JSONArray array = JSON.parseArray(all_device);
            if (array == null) {
                return false;
            }
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                String subIotId = object.getString("subIotId");
                if (devId.equals(subIotId)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void convert(int size, int pos, CommonViewHolder holder, JSONObject jsonObject) {
        LinearLayout rootLayout = holder.getView(R.id.scene_container);
        LinearLayout sceneDevice = holder.getView(R.id.device_container);
        View seperator_line = holder.getView(R.id.item_seprator_line);
        // The separator is hidden under the last row and shown on all others. Both branches are
        // needed because row views are recycled.
        if (pos == size - 1) {
            seperator_line.setVisibility(View.GONE);
        } else {
            seperator_line.setVisibility(View.VISIBLE);
        }

        String devId = jsonObject.getString("subdevId");
        String endp = jsonObject.getString("endpoint");
        String ep = StringUtils.parseString(endp, "");
        // The scene container is hidden and the device container shown, so every row in this list
        // renders as a device.
        rootLayout.setVisibility(View.GONE);
        sceneDevice.setVisibility(View.VISIBLE);
        String devType = "";
        // devType stays "" when the key is absent. The type checks below then match no category.
        if (jsonObject.containsKey("devType")) {
            devType = jsonObject.getString("devType");
        }

        ImageView deviceIconIv = holder.getView(R.id.item_device_icon);
        TextView deviceNameTv = holder.getView(R.id.item_device_name);
        TextView attrDescTv = holder.getView(R.id.item_attribute_desc);
        TextView deviceWarnTv = holder.getView(R.id.item_device_warn);
        TextView offlineTv = holder.getView(R.id.tv_device_offline);
        // Virtual rows return before the existence check, the name lookup and the click handler
        // are reached.
        if (virtualTest) {
            boolean action = jsonObject.getBoolean("action");
            deviceWarnTv.setVisibility(View.GONE);
            String subDevUrl;
            if (action) {
                subDevUrl = "https://iot-images.example/images/public/small/image_ktnj.png";
                Glide.with(mContext).load(subDevUrl).into(deviceIconIv);
                deviceNameTv.setText("空调内机");
            } else {
                subDevUrl = "https://iot-images.example/images/public/small/Og.png";
                Glide.with(mContext).load(subDevUrl).into(deviceIconIv);
                deviceNameTv.setText("环境传感器");
            }
            return;
        }

        // ep comes from parseString with a default of "", so a missing endpoint is compared as
        // empty.
        boolean isSubEd = isExisted(devId, ep);
        if (isSubEd) {
            deviceWarnTv.setVisibility(View.GONE);
            // The offline text view serves two roles: an offline marker in smart-temperature mode,
            // and a room label otherwise.
            if (isSmartTemp) {
                // A built-in air unit (air type with svcId) shares its subIotId with its controller
                // and sibling units, so its endpoint picks its own entry.
                if (!isOnLine(devId, devType, DeviceUtils.isAir(devType) && !TextUtils.isEmpty(jsonObject.getString("svcId")) ? ep : null)) {
                    // Offline style: the icon is dimmed to 30% opacity, the text is greyed, and
                    // the offline label is shown.
                    deviceIconIv.setAlpha(0.3f);
                    deviceNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    attrDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    offlineTv.setVisibility(View.VISIBLE);
                } else {
                    deviceIconIv.setAlpha(1f);
                    deviceNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    attrDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
                    // INVISIBLE rather than GONE keeps the label's space, so the row layout does
                    // not shift between online and offline rows.
                    offlineTv.setVisibility(View.INVISIBLE);
                    offlineTv.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            } else {
                offlineTv.setVisibility(View.VISIBLE);
                // Shows the room name from the saved device list, or an empty string when the
                // device is not found there.
                offlineTv.setText(findRoomFromDevId(devId));
                offlineTv.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
            }
        } else {
            // A device that does not exist gets the warning and normal styling, and the
            // offline/room label is removed.
            deviceWarnTv.setVisibility(View.VISIBLE);
            deviceIconIv.setAlpha(1f);
            deviceNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            attrDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
            offlineTv.setVisibility(View.GONE);
        }
        // This reads devType directly, not the defaulted local variable.
        boolean isAir = DeviceUtils.isAir(jsonObject.getString("devType"));
        //其他设备
        String deviceName = findNameFromDevId(devId, devType, ep);
        deviceNameTv.setText(deviceName);

        String subDevUrl;
        // Non-air devices use an image named after devType. Air units all share one fixed image.
        if (!isAir) {
            subDevUrl = "https://iot-images.example/images/public/small/" + jsonObject.getString("devType") + ".png";
        } else {
            subDevUrl = "https://iot-images.example/images/public/small/image_ktnj.png";
        }

        Glide.with(mContext).load(subDevUrl).into(deviceIconIv);
        // The description is hidden first on every bind, so a recycled row from a body sensor does
        // not carry its text over to another type.
        attrDescTv.setVisibility(View.GONE);
        if (DeviceUtils.isBodySensor(devType)) {
            attrDescTv.setVisibility(View.VISIBLE);
            attrDescTv.setText(motionDes);
        }
        deviceWarnTv.setOnClickListener(v -> {
            // getIsManager comes from the base adapter. Non-managers get a toast and are not
            // navigated.
            if (!getIsManager()) {
                Toast.makeText(mContext, "仅管理员可添加", Toast.LENGTH_SHORT).show();
                return;
            }
            AddDeviceActivity.skipActivity(mContext);
        });
    }

    /**
     * The device counts as offline whenever the hub state is false, even if the device itself
     * reports online. "Acw" devices read their own cache, and the hub check never applies to them.
     * For other devices the hub state is picked for each entry while scanning. The value kept is
     * from the matching entry, or from the last entry when none matches. A device not in the list
     * stays online. A matched entry with no "state" is offline. A non-null ep also needs the
     * entry's endpoint to match.
     */
    private boolean isOnLine(String subDevId, String devType, String ep) {
        boolean isOnLine = true;
        boolean isHubOnline = true;
        // For "Acw" devices the state stays online when the cache has no entry or the entry has no
        // "onlineState".
        if ("Acw".equals(devType)) {
            JSONObject jsonObject = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(subDevId);
            if (jsonObject != null && jsonObject.containsKey("onlineState")) {
                isOnLine = jsonObject.getBoolean("onlineState");
            }
        } else {
            List<JSONObject> mList = DeviceStateCache.getInstance().getDevListCache();
            // An empty cache list skips the loop, so both flags stay true and the result is
            // online.
            if (mList.size() > 0) {
                for (JSONObject mOb : mList) {
                    String type = mOb.getString("type");

                    // Types Th, Rt, Co, Te and Ad read "lkm_iot_id_key_state", Gm is forced
                    // online, and any other type reads "iot_id_key_state". Both keys default to
                    // true. For example, if a non-matching Th entry is followed by a matching
                    // entry of another type, the hub state comes from "iot_id_key_state".
                    if ("Th".equals(type)) {
                        isHubOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", true);
                    } else if ("Rt".equals(type)) {
                        isHubOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", true);
                    } else if ("Co".equals(type)) {
                        isHubOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", true);
                    } else if ("Te".equals(type)) {
                        isHubOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", true);
                    } else if ("Ad".equals(type)) {
                        isHubOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", true);
                    } else if ("Gm".equals(type)) {  // 人体感应
                        isHubOnline = true;
                    } else {
                        isHubOnline = SpUtils.getInstance().getBoolean("iot_id_key_state", true);
                    }
                    String devId = mOb.getString("subIotId");
                    // A null ep accepts any endpoint, so the first entry with this subIotId
                    // decides the state.
                    if (subDevId.equals(devId) && (ep == null || ep.equals(StringUtils.parseString(mOb.getString("endpoint"), "")))) {
                        if (mOb.containsKey("state")) {
                            // The state is compared as text, so a numeric 1 also counts as online.
                            // Any other value, such as "0", counts as offline.
                            isOnLine = mOb.getString("state").equals("1");//在线状态 0：离线 1：在线
                        } else {
                            isOnLine = false;
                        }
                        break;
                    }

                }

            }
        }
        // The hub check runs after the scan, so an offline hub overrides a device that reports
        // online.
        if (!isHubOnline) {// 主机离线
            return false;
        }
        return isOnLine;
    }


    /**
     * The name starts as a fixed label for the air, environment-sensor or body-sensor category, or
     * "" for other types. A matching cache entry's "deviceName" then replaces it. Body sensors
     * match on id alone, and other types need the parsed endpoint to equal ep. For example, an air
     * unit with no cached entry keeps the fixed air label.
     */
    private String findNameFromDevId(String devId, String devType, String ep) {
        String name = "";
        List<JSONObject> mList = DeviceStateCache.getInstance().getDevListCache();
        if (DeviceUtils.isAir(devType)) {
            name = "空调内机";
        } else if (DeviceUtils.isEnvironmentSensor(devType)) {
            name = "环境传感器";
        } else if (DeviceUtils.isBodySensor(devType)) {
            name = "人体移动传感器";
        }
        for (JSONObject o : mList) {
            String did = o.getString("subIotId");
            String ep2 = StringUtils.parseString(o.getString("endpoint"), "");
            if (DeviceUtils.isBodySensor(devType)) {
                if (devId.equals(did)) {
                    name = o.getString("deviceName");
                    break;
                }
            } else {
                if (devId.equals(did) && ep2.equals(ep)) {
                    name = o.getString("deviceName");
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Scans the saved full device list in order and returns the "roomName" of the first entry with
     * this subIotId. It returns "" when nothing is saved, the array is empty, or no entry matches.
     */
    private String findRoomFromDevId(String devId) {// 通过devId 找到设备所属的房间
        String all_device = SpUtils.getInstance().getString("all_device_key", null);
        if (!TextUtils.isEmpty(all_device)) {
            JSONArray array = JSON.parseArray(all_device);
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    if (devId.equals(object.getString("subIotId"))) {
                        return object.getString("roomName");
                    }
                }
            }
        }
        return "";
    }

}
