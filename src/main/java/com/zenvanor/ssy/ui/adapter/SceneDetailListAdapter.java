/*
 * Binds each entry of a scene's detail list (a trigger condition, a linked scene, a device action
 * or a phone notification) into one reusable row that holds both a scene-style container and a
 * device-style container. convert chooses the row kind from the integer fields conditionType and
 * sceneDeviceType. Each kind it handles shows at most one container, with icons loaded through
 * Glide and labels taken from SceneUtils, DeviceUtils and SceneDeviceHelper. Linked-scene rows
 * look up their name and icon in the list given to setHandScene, so that list has to be set before
 * those rows can show anything. isExisted separately checks an id against the device list cached
 * in SpUtils.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.SceneUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

public class SceneDetailListAdapter extends CommonAdapter<JSONObject> {

    /**
     * Scenes that linked-scene actions are matched against by id. It stays null until setHandScene
     * is called, and while it is null those rows hide both containers.
     */
    private List<JSONObject> mSceneDatas;
    private Context mContext;

    public SceneDetailListAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    /**
     * Parses the cached device JSON array again on every call, so the cost grows with the device
     * count. Entries that contain nodeType are matched by iotId and all others by subDevId.
     * Returns false when nothing is cached or the array is empty. key must be non-null because
     * equals is called on it.
     */
    private boolean isExisted(String key) {
        String cache_device_data = SpUtils.getInstance(mContext).getString("all_device_key", null);
        if (!TextUtils.isEmpty(cache_device_data)) {
            JSONArray jsonArray = JSON.parseArray(cache_device_data);
            if (jsonArray != null && jsonArray.size() > 0) {
                int size = jsonArray.size();

                for (int i = 0; i < size; i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    String tempKey;
                    if (json.containsKey("nodeType")) {
                        tempKey = json.getString("iotId");
                    } else {
                        tempKey = json.getString("subDevId");
                    }

                    if (key.equals(tempKey)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void convert(int count, int position, CommonViewHolder holder, JSONObject jsonObject) {
        LinearLayout linearLayoutScene = holder.getView(R.id.scene_container);
        LinearLayout linearLayoutDevice = holder.getView(R.id.device_container);

        View lineSpVew = holder.getView(R.id.item_seprator_line);

        ImageView sceneIconIv = holder.getView(R.id.item_scene_icon);
        TextView sceneNameTv = holder.getView(R.id.item_scene_name);
        TextView sceneWarnTv = holder.getView(R.id.item_scene_warn);
        TextView sceneAttrDescTv = holder.getView(R.id.item_attribute_desc);

        ImageView deviceIconIv = holder.getView(R.id.item_device_icon);
        TextView deviceNameTv = holder.getView(R.id.item_device_name);
        TextView deviceAttrDescTv = holder.getView(R.id.item_attribute_desc);
        TextView deviceWarnTv = holder.getView(R.id.item_device_warn);
        TextView tvDeviceOffline = holder.getView(R.id.tv_device_offline);
        TextView deviceRoomTv = holder.getView(R.id.tv_device_zone);

        // The separator is hidden only on the last row. For example, with 4 rows, position 3 has
        // no line below it.
        if (position == count - 1) {
            lineSpVew.setVisibility(View.GONE);
        } else {
            lineSpVew.setVisibility(View.VISIBLE);
        }

        final String key = jsonObject.getString("key");
        // getIntValue returns 0 for absent fields, so a missing sceneDeviceType reads as 0 and a
        // missing conditionType reads as no condition.
        int type = jsonObject.getIntValue("sceneDeviceType");
        int conditionType = jsonObject.getIntValue("conditionType");


        // A row is treated as a trigger condition only when conditionType is non-zero and
        // sceneDeviceType is 0. Every other combination falls through to the action branches
        // below.
        if (conditionType != 0 && type == 0) {
            linearLayoutScene.setVisibility(View.VISIBLE);
            linearLayoutDevice.setVisibility(View.GONE);
            sceneWarnTv.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(SceneUtils.parseConditionIcon(jsonObject))
                    .into(sceneIconIv);

            String conditionTypeName = SceneUtils.parseConditionType(jsonObject);

            // For the sunrise/sunset condition the value itself becomes the title and the warn
            // line is hidden. Other conditions show the type name as the title and the value on
            // the warn line below it.
            if ("日出日落".equals(conditionTypeName)) {
                sceneWarnTv.setVisibility(View.GONE);
                sceneNameTv.setText(SceneUtils.parseConditionValue(jsonObject));
            } else {
                sceneWarnTv.setVisibility(View.VISIBLE);
                sceneWarnTv.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
                sceneNameTv.setText(conditionTypeName);
                sceneWarnTv.setText(SceneUtils.parseConditionValue(jsonObject));
            }

            // INVISIBLE rather than GONE keeps the room label's space in the layout, so row
            // heights stay consistent.
            deviceRoomTv.setVisibility(View.INVISIBLE);
        } else {
            // Rows are reused, so condition text left from an earlier binding is hidden first.
            sceneWarnTv.setVisibility(View.GONE);
            if (type == 1) {
                // For a linked-scene action, name and icon come back joined by ":::". For example,
                // "Home:::icon" splits into the name at index 0 and the icon at index 1. An empty
                // result (no list, or no matching id) splits into a single part, so both
                // containers are hidden.
                String sceneNmaeIconStr = parseActionNameIcon(jsonObject);
                String[] tempArray = sceneNmaeIconStr.split(":::");
                if (tempArray.length > 1) {
                    linearLayoutScene.setVisibility(View.VISIBLE);
                    linearLayoutDevice.setVisibility(View.GONE);
                    Glide.with(mContext)
                            .load(tempArray[1])
                            .into(sceneIconIv);

                    sceneNameTv.setText(tempArray[0]);
                } else {
                    linearLayoutScene.setVisibility(View.GONE);
                    linearLayoutDevice.setVisibility(View.GONE);
                }

                deviceRoomTv.setVisibility(View.INVISIBLE);
            } else if (type == 2) {
                linearLayoutScene.setVisibility(View.GONE);
                linearLayoutDevice.setVisibility(View.VISIBLE);

                String subdevId = jsonObject.getString("subdevId");
                String endpoint = StringUtils.parseString(jsonObject.getString("endpoint"), "");

                // isKtnj is true for the four devType values Op, Co, Zco and Lco, which all share
                // one fixed image. Any other type loads an image whose file name is devType
                // followed by ".png".
                boolean isKtnj = jsonObject.containsKey("devType") && jsonObject.getString("devType").equals("Op") ||
                        jsonObject.containsKey("devType") && jsonObject.getString("devType").equals("Co") ||
                        jsonObject.containsKey("devType") && jsonObject.getString("devType").equals("Zco") ||
                        jsonObject.containsKey("devType") && jsonObject.getString("devType").equals("Lco");

                String devType = null;

                if (jsonObject.containsKey("devType")) {
                    devType = jsonObject.getString("devType");
                }

                deviceWarnTv.setVisibility(View.GONE);

                // Offline devices get a 30% alpha icon, hint-coloured text and a red offline
                // label. The online branch resets each of these, because the row may have been
                // dimmed for another device earlier.
                if (!DeviceUtils.isOnLine(jsonObject)) {
                    deviceIconIv.setAlpha(0.3f);
                    deviceNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
                    deviceAttrDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.hint));

                    tvDeviceOffline.setVisibility(View.VISIBLE);
                    tvDeviceOffline.setTextColor(ContextCompat.getColor(mContext, R.color.red));
                } else {
                    deviceIconIv.setAlpha(1f);
                    deviceNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                    deviceAttrDescTv.setTextColor(ContextCompat.getColor(mContext, R.color.black3));
                    tvDeviceOffline.setVisibility(View.INVISIBLE);
                }

                deviceRoomTv.setVisibility(View.VISIBLE);

                // The name and room are read from the device data by DeviceUtils. The room label
                // is made visible again here after the condition and scene branches hid it.
                deviceNameTv.setText(DeviceUtils.findNameFromDevData(jsonObject));
                deviceRoomTv.setText(DeviceUtils.findRoomeNameFromDevData(jsonObject));

                String url = "";

                if (isKtnj) {
                    url = "https://iot-images.example/images/public/small/image_ktnj.png";
                } else {
                    url = "https://iot-images.example/images/public/small/" + jsonObject.getString("devType") + ".png";
                }

                Glide.with(mContext)
                        .load(url)
                        .into(deviceIconIv);

                // The attribute line is forced visible and filled from SceneDeviceHelper, which
                // describes the action's target attribute values.
                deviceAttrDescTv.setVisibility(View.VISIBLE);
                deviceAttrDescTv.setText(SceneDeviceHelper.getDeviceAttributeDesc(jsonObject));
            } else if (type == 3) {
                sceneNameTv.setText("向手机发送执行结果通知");

                Glide.with(mContext)
                        .load(R.mipmap.icon_scene_iphone)
                        .into(sceneIconIv);

                linearLayoutScene.setVisibility(View.VISIBLE);
                linearLayoutDevice.setVisibility(View.GONE);

                sceneIconIv.setAlpha(1.0f);
                sceneNameTv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                tvDeviceOffline.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Linear search of mSceneDatas for the first scene whose id equals this action's sceneId. Both
     * ids default to 0 when absent, so an action without a sceneId matches a scene without an id.
     * Returns "" when there is no list or no match.
     */
    private String parseActionNameIcon(JSONObject jsonObject) {
        if (mSceneDatas != null) {
            for (JSONObject j : mSceneDatas) {
                int handSceneId = j.getIntValue("id");
                int sceneId = jsonObject.getIntValue("sceneId");
                if (handSceneId == sceneId) {
                    return j.getString("sceneName") + ":::" + j.getString("sceneIcon");
                }
            }
        }
        return "";
    }

    /**
     * Keeps the given list by reference and redraws every row, so linked-scene names and icons
     * appear once the list arrives.
     */
    public void setHandScene(List<JSONObject> data) {
        mSceneDatas = data;
        notifyDataSetChanged();
    }
}
