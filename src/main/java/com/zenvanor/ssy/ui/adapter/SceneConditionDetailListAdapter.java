/*
 * Binds each device row of a scene condition detail list: its name, its room or online state, an
 * icon, an attribute description, and a hint shown when the device can no longer be found. A
 * device counts as found by checking the room device list from setmRoomDevices or, when that list
 * is null, the device state cache. Names, rooms and online state come from that room list or from
 * the device list stored in SpUtils under all_device_key. setRoomId and setSmartTemp choose which
 * of these lookups convert uses, so they should be set before rows are bound. A manager can tap
 * the missing-device hint to open the add-device page.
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
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

public class SceneConditionDetailListAdapter extends CommonAdapter<JSONObject> {
    private Context mContext;
    /**
     * When true, the extra label shows offline state; when false, it shows the device's room name.
     */
    private boolean isSmartTemp;
    /**
     * A non-zero value makes found devices take their name from mRoomDevices by id and endpoint; 0
     * uses the stored device list.
     */
    private int roomId = 0;

    public void setmRoomDevices(List<JSONObject> mRoomDevices) {
        this.mRoomDevices = mRoomDevices;
    }

    /**
     * When null, isExisted checks the device state cache instead.
     */
    private List<JSONObject> mRoomDevices;

    public void setSmartTemp(boolean smartTemp) {
        isSmartTemp = smartTemp;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public SceneConditionDetailListAdapter(Context context, List<JSONObject> dataList, int layoutId) {
        super(context, dataList, layoutId);
        this.mContext = context;
    }

    /**
     * With a room list, an entry matches on subIotId plus either the same endpoint or an empty
     * endpoint on the room entry, so an entry with an empty endpoint matches every endpoint of
     * that device. Without a room list, only subIotId is compared against the cached device list.
     */
    private boolean isExisted(String subIotId, String endpoint) {
        boolean isExisted = false;
        if (mRoomDevices != null) {
            for (int i = 0; i < mRoomDevices.size(); i++) {
                JSONObject jsonDev = mRoomDevices.get(i);
                String subIotId1 = jsonDev.getString("subIotId");
                String endpoint1 = StringUtils.parseString(jsonDev.getString("endpoint"), "");
                if ((subIotId.equals(subIotId1) && endpoint1.equals(endpoint))
                        || (subIotId.equals(subIotId1) && endpoint1.isEmpty())) {
                    isExisted = true;
                    break;
                }
            }
        } else {
            List<JSONObject> devListCache = DeviceStateCache.getInstance().getDevListCache();
            for (JSONObject jsonDev : devListCache) {
                if (subIotId.equals(jsonDev.getString("subIotId"))) {
                    isExisted = true;
                    break;
                }
            }
        }

        return isExisted;
    }


    @Override
    public void convert(int itemsCount, int pos, CommonViewHolder viewHolder, JSONObject data) {
        LinearLayout sceneContainer = viewHolder.getView(R.id.scene_container);
        LinearLayout deviceContainer = viewHolder.getView(R.id.device_container);
        View viewItemSepratorLine =  viewHolder.getView(R.id.item_seprator_line);
        // The separator is hidden only on the last row, and set visible again otherwise, because
        // row views are reused.
        if(pos ==  (itemsCount -1) ){
            viewItemSepratorLine.setVisibility(View.GONE);
        }else{
            viewItemSepratorLine.setVisibility(View.VISIBLE);
        }
        String subIotId = data.getString("subdevId");
        String endpoint = data.getString("endpoint");
        endpoint = StringUtils.parseString(endpoint, "");
        String devType = "";
        if (data.containsKey("devType")) {
            devType = data.getString("devType");
        }
        //当前条件情景
        sceneContainer.setVisibility(View.GONE);
        deviceContainer.setVisibility(View.VISIBLE);

        // 获取视图
        ImageView ivIcon = viewHolder.getView(R.id.item_device_icon);
        TextView tvDeviceName = viewHolder.getView(R.id.item_device_name);
        TextView tvAttributeDesc = viewHolder.getView(R.id.item_attribute_desc);
        TextView tvDeviceLostId = viewHolder.getView(R.id.item_device_warn);
        TextView tvDeviceOfflineStatus = viewHolder.getView(R.id.tv_device_offline);
        // Every style set in the branches below is set in both directions, so a reused row never
        // keeps another device's dimming or colors.
        boolean isExisted = isExisted(subIotId, endpoint);// 设备是否存在
        if (isExisted) {
            tvDeviceLostId.setVisibility(View.GONE);
            // In this mode an offline device is dimmed to 30% with grey text and the offline label
            // shown; an online one gets full opacity and normal colors. Otherwise the same label
            // shows the room name.
            if (isSmartTemp) {
                if (isOffLine(subIotId, devType)) {
                    ivIcon.setAlpha(0.3f);
                    tvDeviceName.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    tvAttributeDesc.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    tvDeviceOfflineStatus.setVisibility(View.VISIBLE);
                } else {
                    ivIcon.setAlpha(1F);
                    tvDeviceName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    tvAttributeDesc.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
                    tvDeviceOfflineStatus.setVisibility(View.INVISIBLE);
                    tvDeviceOfflineStatus.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                }
            } else {
                tvDeviceOfflineStatus.setVisibility(View.VISIBLE);
                tvDeviceOfflineStatus.setText(findRoomFromDevId(subIotId));
                tvDeviceOfflineStatus.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
            }
        } else {
            tvDeviceLostId.setVisibility(View.VISIBLE);
            ivIcon.setAlpha(1F);
            tvDeviceName.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            tvAttributeDesc.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
            tvDeviceOfflineStatus.setVisibility(View.INVISIBLE);
        }

        // WiFi nodes and devType "Op" share one image; other devices load an image named after
        // devType.
        boolean isLampSub = (data.containsKey("nodeType") && data.getIntValue("nodeType") == DevType.NodeType.WIFI) ||
                (data.containsKey("devType") && data.getString("devType").equals("Op"));

        if (isExisted) {
            // Found devices take their name from mRoomDevices when roomId is set, or from the
            // stored list otherwise, and fall back to endpointName when the lookup is empty. This
            // path needs mRoomDevices set, because findNameFromRoomDevId loops over it directly.
            if (roomId != 0) {
                if (findNameFromRoomDevId(subIotId, data.getIntValue("roomId"), endpoint).isEmpty()) {
                    tvDeviceName.setText(data.getString("endpointName"));
                } else {
                    tvDeviceName.setText(findNameFromRoomDevId(subIotId, data.getIntValue("roomId"), endpoint));
                }
            } else {
                if (findNameFromDevId(subIotId).isEmpty()) {
                    tvDeviceName.setText(data.getString("endpointName"));
                } else {
                    tvDeviceName.setText(findNameFromDevId(subIotId));
                }
            }
        } else {
            // Missing devices show devName, or endpointName when devName is absent.
            if (data.getString("devName") == null) {
                tvDeviceName.setText(data.getString("endpointName"));
            } else {
                tvDeviceName.setText(data.getString("devName"));
            }
        }
        String imgUrl = "";
        if (isLampSub) {
            imgUrl = "https://cdn.vendor.example/images/public/small/image_ktnj.png";
        } else  {
            imgUrl = "https://cdn.vendor.example/images/public/small/" + data.getString("devType") + ".png";
        }
        Glide.with(mContext).load(imgUrl).into(ivIcon);
        tvAttributeDesc.setText(SceneDeviceHelper.getDeviceAttributeDesc(data));
        // The add-device URL is built at bind time but written into data only when the hint is
        // tapped.
        String addDeviceWebUrl = DeviceUtils.getAddDeviceWebUrl(data);

        tvDeviceLostId.setOnClickListener(v -> {
            // Non-managers only get a toast, and the add-device page does not open.
            if (!getIsManager()) {
                Toast.makeText(mContext, "仅管理员可添加", Toast.LENGTH_SHORT).show();
                return;
            }
            data.put("url", addDeviceWebUrl);
            AddDeviceWebActivity.skipActivity(mContext, data);
        });

    }

    /**
     * convert passes devType as the second argument. "Acw" reads onlineState from
     * getAngelWaterCleanAttrCache, and a missing entry or key counts as online. "Gm" always counts
     * as online. Other types scan the stored device list.
     */
    private boolean isOffLine(String devId, String endPoint) {
        if ("Acw".equals(endPoint)) {
            JSONObject jsonObject = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(devId);
            boolean isOffLine = false;
            if (jsonObject != null && jsonObject.containsKey("onlineState")) {
                isOffLine = !jsonObject.getBoolean("onlineState");
            }
            return isOffLine;
        }

        if ("Gm".equals(endPoint)) {
            return false;
        }
        String jsonDevStr = SpUtils.getInstance(mContext).getString("all_device_key", null);
        if (!TextUtils.isEmpty(jsonDevStr)) {
            JSONArray jsonArray = JSON.parseArray(jsonDevStr);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int j = 0; j < jsonArray.size(); j++) {
                    // The scan stops at the first entry that decides. A gateway entry with an
                    // empty type and a state other than "1" marks any device offline, and the
                    // device's own entry is online only with state "1". Example: a gateway with
                    // state "0" listed before the device makes it offline even if its own state is
                    // "1"; with no stored list or no match, the result is false.
                    JSONObject json = jsonArray.getJSONObject(j);
                    //网关不在线
                    if (json.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && TextUtils.isEmpty(json.getString("type"))
                            && (!json.containsKey("state") || !json.getString("state").equals("1"))) {
                        return true;
                    }
                    if (devId.equals(json.getString("subIotId"))) {
                        if (json.containsKey("state") && json.getString("state").equals("1")) {
                            return false;
                        } else {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * 当前情景条件内设备的名称
     */
    private String findNameFromDevId(String devId) {
        // Returns the deviceName of the first stored entry with this subIotId, or an empty string
        // when nothing is stored or nothing matches.
        String jsonDevStr = SpUtils.getInstance().getString("all_device_key", null);
        if (!TextUtils.isEmpty(jsonDevStr)) {
            JSONArray jsonArray = JSON.parseArray(jsonDevStr);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject json = jsonArray.getJSONObject(j);
                    String subIotId = json.getString("subIotId");
                    int roomId = json.getIntValue("roomId");
                    if (devId.equals(subIotId)) {
                        return json.getString("deviceName");
                    }

                }
            }
        }
        return "";
    }

    /**
     * 房间设备名称
     */
    private String findNameFromRoomDevId(String devId, int roomId, String endpoint) {
        // Only an exact endpoint match counts here. A device found through isExisted's
        // empty-endpoint rule gets an empty string back, so convert shows endpointName instead.
        for (int i = 0; i < mRoomDevices.size(); i++) {
            JSONObject json = mRoomDevices.get(i);
            String subIotId = json.getString("subIotId");
            String roomDevEndPoint = json.getString("endpoint");
            if (devId.equals(subIotId) && endpoint.equals(roomDevEndPoint)) {
                return json.getString("deviceName");
            }
        }
        return "";
    }


    /**
     * 当前情景条件内设备的所在的房间
     */
    private String findRoomFromDevId(String devId) {

        // Returns the roomName of the first stored entry with this subIotId, or an empty string
        // when nothing is stored or nothing matches.
        String jsonDevStr = SpUtils.getInstance().getString("all_device_key", null);
        if (!TextUtils.isEmpty(jsonDevStr)) {
            JSONArray jsonArray = JSON.parseArray(jsonDevStr);
            if (jsonArray != null && jsonArray.size() > 0) {
                for (int j = 0; j < jsonArray.size(); j++) {
                    JSONObject json = jsonArray.getJSONObject(j);
                    if (devId.equals(json.getString("subIotId"))) {
                        return json.getString("roomName");
                    }
                }
            }
        }
        return "";
    }
}
