/*
 * Renders one card per air conditioner from its JSONObject: name, target temperature, a work-mode
 * icon that has a normal and an active look depending on power, and a power switch. Tapping the
 * card opens the control activity for that device. Tapping the switch sends a single power command
 * over MQTT, using the gateway id given to the constructor and the row's subIotId and endpoint. A
 * successful reply only posts a RefreshAirMessageEvent; the adapter does not change the row data
 * or the switch itself.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshAirMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.WaveCircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WuLianAirConditioningAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    private String id;
    private List<JSONObject> mAirConditions;

    /**
     * The data list is kept as mAirConditions as well as passed to the base adapter, so the switch
     * handler can look up a row's endpoint by its position.
     */
    public WuLianAirConditioningAdapter(Context context, String id, List<JSONObject> mChangeLightChildren, int layoutId) {
        super(context, mChangeLightChildren, layoutId);
        this.mContext = context;
        this.id = id;
        mAirConditions = mChangeLightChildren;
    }

    @Override
    public void convert(int type, int position, CommonViewHolder holder, JSONObject d) {
        LinearLayout layout = holder.getView(R.id.air_conditioning_card_btn);
        TextView tvTemperature = holder.getView(R.id.item_air_temperature);
        TextView tvName = holder.getView(R.id.item_air_name);
        ImageView ivWorkMode = holder.getView(R.id.item_air_workmode);
        WaveCircleImageView powerSwitch = holder.getView(R.id.item_air_power_switch);
        powerSwitch.setImageResources(R.mipmap.ic_device_close, R.mipmap.ic_device_open);
        String subIotId = d.getString("subIotId");
        // getIntValue returns 0 when the key is absent, so a device with no power value is drawn
        // and treated as off.
        int powerStatus = d.getIntValue("powerSwitch");
        String deviceName = d.getString("deviceName");
        if (TextUtils.isEmpty(deviceName)) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setText(deviceName);
            tvName.setVisibility(View.VISIBLE);
        }

        int targetTemperature = d.getIntValue("targetTemperature");
        // -1 marks an unknown temperature. INVISIBLE keeps the text's space so the card layout
        // does not shift, unlike the GONE used for an empty name.
        if (targetTemperature == -1) {
            tvTemperature.setVisibility(View.INVISIBLE);
        } else {
            tvTemperature.setText(String.format(Locale.CHINA, "%d℃", targetTemperature));
            tvTemperature.setVisibility(View.VISIBLE);
        }
        // Mode 0, which is also the value when the key is missing, hides the icon. Modes 1 to 4
        // each pick the normal image when power is 0 and the active image otherwise.
        int workMode = d.getIntValue("workMode");
        if (workMode == 0) {
            ivWorkMode.setVisibility(View.GONE);
        } else {
            ivWorkMode.setVisibility(View.VISIBLE);
            if (workMode == 1) { // 制冷
                if (powerStatus == 0) {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_snow_normal);
                } else {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_snow_active);
                }
            } else if (workMode == 2) { // 制暖
                if (powerStatus == 0) {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_sun_normal);
                } else {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_sun_active);
                }
            } else if (workMode == 3) {// 送风
                if (powerStatus == 0) {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_fresh_normal);
                } else {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_fresh_active);
                }
            } else if (workMode == 4) { // 除湿
                if (powerStatus == 0) {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_humid_normal);
                } else {
                    ivWorkMode.setImageResource(R.mipmap.ic_ctrl_humid_active);
                }
            }
        }
        setPowerSwitchStatus(powerSwitch, powerStatus == 1);
        layout.setOnClickListener(v -> WuLianAirConditioningActivity.
                skipActivity(mContext, d));

        powerSwitch.setOnWaveClickListener(v -> {
            // powerStatus is captured at bind time, so the command asks for the opposite of the
            // last bound state. A row bound with 1 sends cmdValue "0", and a row bound with 0
            // sends "1".
            boolean on = powerStatus == 0;
            controlDeviceStatus((WaveCircleImageView) v, subIotId, on, mAirConditions.get(position).getIntValue("endpoint"));
        });
    }

    /**
     * 电源开关的状态
     *
     * @param power 「true」开 「false」关
     */
    private void setPowerSwitchStatus(WaveCircleImageView powerSwitch, boolean power) {
        if (power) {
            powerSwitch.setStatus(true);
            powerSwitch.setImageResource(R.mipmap.ic_device_open);
        } else {
            powerSwitch.setStatus(false);
            powerSwitch.setImageResource(R.mipmap.ic_device_close);
        }
    }

    /**
     * mContext must be a BaseActivity, because the loading dialog is shown and dismissed through
     * it. The command is a list holding one map with the endpoint, cmdId "1", svcId "3", and
     * cmdValue "1" for on or "0" for off.
     */
    private void controlDeviceStatus(WaveCircleImageView powerSwitch, String subIotId, boolean isChecked, Integer i) {
        ((BaseActivity) mContext).showLoading("请稍候");
        List<Map<String, Object>> cmdList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", i);
        map.put("cmdId", "1");
        map.put("cmdValue", isChecked ? "1" : "0");
        map.put("svcId", "3");
        cmdList.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(id, subIotId, cmdList, (code, dataList) -> {
            ((BaseActivity) mContext).dismissLoading();
            if (code != 0) {
                return;
            }
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            JSONObject deviceBean = dataList.get(0);
            if (deviceBean == null) {
                return;
            }
            // Reached only when the code is 0 and the first returned item is non-null; every other
            // reply ends without any visible effect.
            EventBus.getDefault().post(new RefreshAirMessageEvent());
        });
    }
}
