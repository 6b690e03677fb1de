/*
 * Shows and controls a single one-way switch, identified by mIotId and mSubIotId, from device JSON
 * passed in the launch intent. The switch state is drawn from attribute lists held in
 * DeviceStateCache, and an MQTT read request refreshes that cache and redraws. Tapping the switch
 * sends an on or off command for endpoint 1, and the tag on the status text decides which one. The
 * view changes only when setAttribution runs again, either from the read reply or from a behavior
 * 103 device report received through EventBus. The activity registers for those reports in
 * initialize and unregisters in onDestroy.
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
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OneWaySwitchActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.oneway_switch_btn)
    ImageView oneway_switch_btn;
    @BindView(R.id.oneway_switch_status_light)
    ImageView oneway_switch_status_light;
    @BindView(R.id.oneway_switch_status)
    TextView oneway_switch_status;
    @BindView(R.id.ll_one_way)
    LinearLayout ll_one_way;

    /**
     * Launch data parsed from the intent; its endpoint and svcId are overwritten with 1 and "1"
     * after the original endpoint is copied to mEndpoint.
     */
    private JSONObject mData;
    private String mSubIotId;
    private Integer mEndpoint;
    private String mIotId;
    private String mRoomId;

    //跳转
    public static void skipActivity(Context context, JSONObject object) {
        // A null context does nothing; the object travels as a JSON string under "data" and is
        // parsed back in initialize.
        if (context != null) {
            Intent mIntent = new Intent(context, OneWaySwitchActivity.class);
            mIntent.putExtra("data", JSON.toJSONString(object));
            context.startActivity(mIntent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_oneway;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Registering a sticky subscriber can deliver a report posted earlier before the fields
        // below are set; mSubIotId is then still null, so that report matches no device.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        // The tag is "off" only after setAttribution has drawn the off state, and then cmdId "1"
        // is sent; with tag "on", or with no tag yet, cmdId "2" is sent.
        oneway_switch_btn.setOnClickListener(view -> {
            boolean isSwitchOn = "off".equals(oneway_switch_status.getTag());
            //发送控制设备的命令
            controlDeviceStatus(isSwitchOn);
        });

        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            // mEndpoint keeps the launch value because the put below replaces it, and onResume
            // builds its cache key from it.
            mEndpoint = mData.getInteger("endpoint");
            mIotId = mData.getString("iotId");
            // Draws from whatever the cache already holds, then asks the device for fresh values,
            // which redraw the view when they arrive.
            setAttribution();
            readDeviceAttribute();
            mData.put("endpoint", 1);
            mData.put("svcId", "1");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
        }
        // Only a manager whose device has no room gets the prompt, posted 200 ms later; cancel
        // does nothing, and confirm opens room selection with the device data and this class's
        // name.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
            }, () -> SelectRoomActivity.skipActivity(OneWaySwitchActivity.this, mData,OneWaySwitchActivity.class.getName())), 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is plain string concatenation, for example "A" + "B" + 1 gives "AB1". A null
        // part becomes the text "null".
        // A copy gets the forced endpoint and svcId, as in initialize, so the cached object is
        // left as it is.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint).clone();
        mData.put("endpoint", 1);
        mData.put("svcId", "1");
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * Reads the list cached under mIotId + mSubIotId, without the endpoint, and redraws only for
     * entries with endpoint 1. A null entry gets -1 and a missing endpoint field reads as 0, so
     * both are skipped. An attrValue of "0" draws the off state, and any other value, null
     * included, draws on. If several endpoint-1 entries exist, the last one decides.
     */
    private void setAttribution() {
        List<JSONObject> deviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (deviceAttrs == null) {
            return;
        }
        for (JSONObject deviceAttr : deviceAttrs) {
            String attrValue = null;
            if (deviceAttr != null) {
                attrValue = deviceAttr.getString("attrValue");
            }

            int endpoint = -1;
            if (deviceAttr != null) {
                endpoint = Integer.valueOf(deviceAttr.getIntValue("endpoint"));
            }
            if (endpoint == 1) {
                if ("0".equals(attrValue)) {
                    oneway_switch_status.setTag("off");
                    oneway_switch_status.setText("已关闭");
                    oneway_switch_status.setTextColor(ContextCompat.getColor(this, R.color.black3));
                    oneway_switch_btn.setImageResource(R.mipmap.icon_switch_close_purifier);
                    oneway_switch_status_light.setImageResource(R.mipmap.light_off);//设置指示灯
                    ll_one_way.setBackgroundResource(R.mipmap.bg_kaiguan);
                } else {
                    oneway_switch_status.setTag("on");
                    oneway_switch_status.setText("已开启");
                    oneway_switch_status.setTextColor(ContextCompat.getColor(this, R.color.white));
                    oneway_switch_btn.setImageResource(R.mipmap.icon_switch_opn);
                    oneway_switch_status_light.setImageResource(R.mipmap.light_on);//设置指示灯
                    ll_one_way.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_on));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky delivery means the last report posted before registration arrives at once, as well as
     * every later one. Only the first body element is read, after a JSON round trip turns the body
     * into a JSONArray.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        MhsProtocolBO mhsProtocolBO = event.getData();
        JSONArray body = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        if (body == null || body.size() == 0) {
            return;
        }
        JSONObject deviceDataObject = body.getJSONObject(0);
        if (deviceDataObject == null) {
            return;
        }
        String uuid = mhsProtocolBO.getUuid();
        // Behavior 2 carries online state, and any state other than 1 for this sub-device shows
        // the offline toast; behavior 103 redraws from the cache, not from this event's body.
        if (mhsProtocolBO.getBehavior() == 2) {
            boolean state = deviceDataObject.getIntValue("state") == 1;
            if (!state && uuid.equals(mSubIotId)) {
                showCenterToast("当前设备已离线");
            }
        } else if (mhsProtocolBO.getBehavior() == 103) {
           if (uuid.equals(mSubIotId)) {
               setAttribution();
           }
        }
    }

    /**
     * Requests attribute "1" of service "1" on endpoint 1. A null or empty reply is ignored and
     * the old cache stays; otherwise the reply is stored under the key that setAttribution reads
     * and is then drawn.
     */
    private void readDeviceAttribute() {
        if (TextUtils.isEmpty(mSubIotId)) {
            return;
        }
        List<Map<String, Object>> attributesJSONObject = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", "1");
        map.put("attrId", "1");
        attributesJSONObject.add(map);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attributesJSONObject, (status, resultData) -> {
            if (resultData == null || resultData.size() <= 0)
                return;
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mData.getString("iotId") + mSubIotId, resultData);
            setAttribution();
        });
    }


    /**
     * Nothing is sent without mSubIotId; true sends cmdId "1" and false sends "2", both with an
     * empty cmdValue, and the reply does not touch the view.
     */
    private void controlDeviceStatus(boolean isCheck) {
        if (TextUtils.isEmpty(mSubIotId)) {
            return;
        }
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", "1");
        map.put("cmdId", isCheck ? "1" : "2");
        map.put("cmdValue", "");
        lists.add(map);
        /** 发送控制指令 */
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, lists, (status, resultData) -> {
            if (status == 0 && resultData != null) {
                if (resultData.size() == 0) {
                }
            }
        });
    }

    /**
     * Only the back and detail buttons route here, since the switch has its own listener; the
     * detail screen gets mData as JSON with its endpoint already forced to 1.
     */
    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn) {
            finish();
        } else if (v == comm_control_detail_btn) {
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
        }
    }
}
