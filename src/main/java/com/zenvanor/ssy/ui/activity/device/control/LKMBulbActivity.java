/*
 * Drives a dimmable light over MQTT. It reads attributes 1 and 2 of service "36", stores them in
 * DeviceStateCache under iotId + subIotId, and draws every view from that cached list. The switch
 * button and the BulbView drag send commands but redraw nothing themselves. The views change only
 * when a DeviceReportMessageEvent with behavior 103 for this subIotId starts a new read. Behavior
 * 2 reports online state. EventBus registration in initialize pairs with unregistering in
 * onDestroy.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.BulbView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 灯控面板("Kn")：开关和亮度。Service "36", endpoint 1: attribute/command 1 is on/off ("1"/"0"),
 * 2 is the brightness 0-100, the same commands the scene editor DimmerLightActivity builds.
 */
public class LKMBulbActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used for both the attribute reads and the commands, always with endpoint 1.
     */
    private static final String SVC_ID = "36";

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.ll_bulb)
    LinearLayout ll_bulb;
    @BindView(R.id.bulb_view)
    BulbView bulb_view;
    @BindView(R.id.bulb_brightness)
    TextView bulb_brightness;
    @BindView(R.id.bulb_status)
    TextView bulb_status;
    @BindView(R.id.bulb_switch_btn)
    ImageView bulb_switch_btn;

    private JSONObject mData;
    private String mSubIotId;
    private String mIotId;
    private Integer mEndpoint;
    /**
     * An empty value makes initialize prompt managers to pick a room.
     */
    private String mRoomId;

    public static void skipActivity(Context context, JSONObject device) {
        // A null context is ignored; the device travels as a JSON string and is parsed back in
        // initialize.
        if (context != null) {
            Intent intent = new Intent(context, LKMBulbActivity.class);
            intent.putExtra("data", JSON.toJSONString(device));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lkm_bulb;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        // Reports that arrive before this registration are not seen; the first read in this method
        // fills the views instead.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // Only managers keep the detail button.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        bulb_switch_btn.setOnClickListener(this);
        // Dragging only works while the light is on (BulbView.setSwitchState); the value is sent
        // when the finger lifts.
        bulb_view.setBulbValueListen(value -> {
            // The tag comes from setAttribution. Before the first reading it is unset, so a drag
            // sends nothing.
            if ("on".equals(bulb_status.getTag())) {
                // The label changes at once, but the switch state and the stored brightness wait
                // for the next report.
                bulb_brightness.setText("亮度" + value + "%");
                sendCommand("2", String.valueOf(value));
            }
        });

        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // The read needs the ids above, so it runs only when device data arrived.
            readDeviceAttribute();
        }
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            // The prompt shows 200 ms later; "取消" does nothing and "去选择" opens SelectRoomActivity
            // with this class name.
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
            }, () -> SelectRoomActivity.skipActivity(LKMBulbActivity.this, mData, LKMBulbActivity.class.getName())), 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the key iotId + subIotId + endpoint, so a name changed on the detail screen shows
        // in the title on return.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        MhsProtocolBO mhsProtocolBO = event.getData();
        // Round-tripping the body through JSON gives a JSONArray whatever object type getBody
        // holds.
        JSONArray body = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        // The uuid of the report must equal subIotId; reports for other devices are dropped.
        if (body == null || body.size() == 0 || !mhsProtocolBO.getUuid().equals(mSubIotId)) {
            return;
        }
        // Behavior 2 carries online state: a missing first entry, or one whose state is not 1,
        // shows the offline toast.
        if (mhsProtocolBO.getBehavior() == 2) {
            JSONObject state = body.getJSONObject(0);
            if (state == null || state.getIntValue("state") != 1) {
                showCenterToast("当前设备已离线");
            }
        } else if (mhsProtocolBO.getBehavior() == 103) {
            // Behavior 103 is not parsed here; it only starts a fresh read, which then redraws
            // from the cache.
            readDeviceAttribute();
        }
    }

    private void readDeviceAttribute() {
        if (TextUtils.isEmpty(mSubIotId)) {
            return;
        }
        // Both attributes go in one request, at endpoint 1 rather than mEndpoint.
        List<Map<String, Object>> attributes = new ArrayList<>();
        for (String attrId : new String[]{"1", "2"}) {
            Map<String, Object> map = new HashMap<>();
            map.put("endpoint", 1);
            map.put("svcId", SVC_ID);
            map.put("attrId", attrId);
            attributes.add(map);
        }
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attributes, (status, resultData) -> {
            // An empty or null answer leaves the cache and the views as they were.
            if (resultData == null || resultData.size() <= 0)
                return;
            // Storing before drawing lets setAttribution work only from the cache.
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, resultData);
            setAttribution();
        });
    }

    private void setAttribution() {
        // This key lacks the endpoint, unlike the device-data key used in onResume.
        List<JSONObject> deviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (deviceAttrs == null) {
            return;
        }
        for (JSONObject deviceAttr : deviceAttrs) {
            if (deviceAttr == null) {
                continue;
            }
            String attrValue = deviceAttr.getString("attrValue");
            if ("1".equals(deviceAttr.getString("attrId"))) {
                // Only "0" shows off.
                boolean isOn = !"0".equals(attrValue);
                bulb_status.setTag(isOn ? "on" : "off");
                bulb_status.setText(isOn ? "已开启" : "已关闭");
                bulb_status.setTextColor(ContextCompat.getColor(this, isOn ? R.color.white : R.color.black3));
                bulb_switch_btn.setImageResource(isOn ? R.mipmap.icon_switch_opn : R.mipmap.icon_switch_close_purifier);
                ll_bulb.setBackgroundColor(ContextCompat.getColor(this, isOn ? R.color.light_bg_on : R.color.white));
                bulb_view.setSwitchState(isOn);
            } else if ("2".equals(deviceAttr.getString("attrId")) && !TextUtils.isEmpty(attrValue)) {
                // The value may come as a decimal string and is truncated, for example "45.8"
                // becomes 45.
                int brightness = (int) Float.parseFloat(attrValue);
                bulb_view.setCurrentValue(brightness);
                bulb_brightness.setText("亮度" + brightness + "%");
            }
        }
    }

    /**
     * The views follow the next report, which re-reads the attributes.
     */
    private void sendCommand(String cmdId, String cmdValue) {
        if (TextUtils.isEmpty(mSubIotId)) {
            return;
        }
        // Sends a single entry at endpoint 1 of service "36".
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", SVC_ID);
        map.put("cmdId", cmdId);
        map.put("cmdValue", cmdValue);
        lists.add(map);
        // The result callback is empty, so neither success nor failure is shown to the user.
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, lists, (status, resultData) -> {
        });
    }

    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn) {
            finish();
        } else if (v == comm_control_detail_btn) {
            // Opens the shared detail screen with request code 1.
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
        } else if (v == bulb_switch_btn) {
            // Tag "off" sends on; anything else, including no reading yet, sends off.
            sendCommand("1", "off".equals(bulb_status.getTag()) ? "1" : "0");
        }
    }
}
