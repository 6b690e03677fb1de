/*
 * Shows and controls a two-gang switch device. It reads the device JSON passed in the intent,
 * fetches the two endpoints and service ids over HTTP, reads each gang's on/off attribute over
 * MQTT, and paints both gangs from the shared device state cache. A click on a gang's button sends
 * an open or close command, chosen from the status tag that setAttribution last wrote. The screen
 * itself is not changed there, but it redraws from the cache when a device report with behavior
 * 103 arrives for this sub device. Renaming a gang posts the name over HTTP and broadcasts a
 * refresh event on success. setEndPoint must set mEndpoint0/1 and the svc ids before
 * readDeviceMultiAttribute and setAttribution run, because both use those values to address and
 * match the gangs.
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
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoWaySwitchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Passed when the detail screen is opened from onClick.
     */
    private static final int REQUEST_CODE = 1;                                  // 请求码
    private static final int REQUEST_ROOM_CODE = 2;                             // 请求码

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.twoway_switch_btn0)
    ImageView twoway_switch_btn0;
    @BindView(R.id.twoway_switch_light0)
    ImageView twoway_switch_light0;
    @BindView(R.id.twoway_modify_btn0)
    LinearLayout twoway_modify_btn0;
    @BindView(R.id.twoway_switch_name0)
    TextView twoway_switch_name0;
    @BindView(R.id.twoway_switch_status0)
    TextView twoway_switch_status0;
    @BindView(R.id.twoway_switch_btn1)
    ImageView twoway_switch_btn1;
    @BindView(R.id.twoway_switch_light1)
    ImageView twoway_switch_light1;
    @BindView(R.id.twoway_modify_btn1)
    LinearLayout twoway_modify_btn1;
    @BindView(R.id.twoway_switch_name1)
    TextView twoway_switch_name1;
    @BindView(R.id.twoway_switch_status1)
    TextView twoway_switch_status1;
    @BindView(R.id.ll_twoway)
    LinearLayout ll_twoway;
    @BindView(R.id.ll_two_way_0)
    LinearLayout ll_two_way_0;
    @BindView(R.id.ll_two_way_1)
    LinearLayout ll_two_way_1;

    /**
     * Device JSON from the intent, later replaced in onResume by the cached copy under key
     * iotId+subIotId+endpoint.
     */
    private JSONObject mData;           // 当前设备数据
    private String mRoomId;             // 房间标识id
    private String mIotId;              // 设备列表大id
    private String mSubIotId;           // 设备列表小id
    /**
     * These defaults of svcId "1" with endpoints 1 and 2 stay in use when the endpoint list
     * request fails or returns fewer than two entries.
     */
    private String mSvcId0 = "1";       // svcId0
    private String mSvcId1 = "1";       // svcId1
    private int mEndpoint0 = 1;         // 端点0
    private int mEndpoint1 = 2;         // 端点1
    /**
     * Endpoint from the launching data. It appears only in the onResume cache key, while
     * mEndpoint0 and mEndpoint1 address the two gangs.
     */
    private Integer mEndpoint;	        // 传过来的设备列表端点

    /**
     * Serialises the data to a JSON string extra named "data", which initialize parses back. A
     * null context does nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, TwoWaySwitchActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_twoway;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // The handler below is sticky, so a previously posted report is delivered during this
        // call, before mData and the ids below are assigned.
        EventBus.getDefault().register(this);                           // 注册eventbus
        String data = getIntent().getStringExtra("data");              // 获取跳转设备数据
        if (!TextUtils.isEmpty(data))
            mData = JSON.parseObject(data);              // 解析设备数据
        // Only managers keep the detail button. Non-managers also never get the room prompt below.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        twoway_switch_btn0.setOnClickListener(this);
        twoway_switch_btn1.setOnClickListener(this);
        twoway_modify_btn0.setOnClickListener(this);
        twoway_modify_btn1.setOnClickListener(this);
        // Without data none of the ids are set, and the endpoint request and attribute reads never
        // start.
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mIotId = mData.getString("iotId");
            mSubIotId = mData.getString("subIotId");
            mEndpoint = mData.getInteger("endpoint");
            // Paints immediately from whatever attributes are already cached, before the network
            // reads return.
            setAttribution();
            getPointIds();
        }
        // Fires for managers only when roomId is empty. The dialog is posted 200 ms later; cancel
        // does nothing, and confirm opens the room picker with this device's data and this class's
        // name.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(this, null,
                    "该设备还未分配房间,马上选择房间吧!", "取消", "去选择",
                    () -> {
                    }, () -> SelectRoomActivity.skipActivity(TwoWaySwitchActivity.this, mData, TwoWaySwitchActivity.class.getName())), 200);
        }
    }

    /**
     * Behavior 2 carries online state: only a first body entry with state 1 counts as online, and
     * otherwise a toast shows if the report is for this sub device. Behavior 103 for this sub
     * device repaints from the cache. Other behaviors and empty bodies are ignored. The body is
     * round-tripped through a JSON string to obtain a JSONArray.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO mhsProtocolBO = event.getData();
            JSONArray body = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
            if (body == null || body.size() == 0) return;
            JSONObject jsonObject = body.getJSONObject(0);
            String uuId = mhsProtocolBO.getUuid();
            if (mhsProtocolBO.getBehavior() == 2) {
                // A null first entry is treated as offline.
                boolean isOnline = jsonObject != null && jsonObject.getIntValue("state") == 1;
                if (!isOnline && uuId.equals(mSubIotId)) {
                    showCenterToast("当前设备已离线");
                }
            } else if (mhsProtocolBO.getBehavior() == 103) {
                if (uuId.equals(mSubIotId)) setAttribution();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The key is a plain concatenation. For example, iotId "g1", subIotId "s2" and endpoint 3
        // give "g1s23".
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    // 获取设备端点ids
    private void getPointIds() {
        // Asks for this device's endpoint list. Both callbacks end by reading the attributes, so
        // the read happens whether or not the list arrives.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        HttpApi.post(TwoWaySwitchActivity.this, "https://iot.vendor.example/api/threeDevice/list", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body without a "data" array leaves pointsArray null, which setEndPoint treats
                // like a failed request.
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray pointsArray = jsonObject != null ? jsonObject.getJSONArray("data") : null;
                // Attributes are read only after the endpoint list arrives, so the request uses
                // the endpoints and svcIds from the list. On error the defaults stay and are
                // used for the read.
                setEndPoint(pointsArray);
                readDeviceMultiAttribute();
            }

            @Override
            public void onError(Response<String> response) {
                readDeviceMultiAttribute();
            }
        });
    }

    // 读取设备多属性
    private void readDeviceMultiAttribute() {
        // Both svc ids must be non-empty, so an endpoint list entry without a svcId stops the
        // whole read for both gangs.
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(mSvcId0) || TextUtils.isEmpty(mSvcId1)) {
            return;
        }
        // One entry per gang, each reading attribute "1" at that gang's endpoint and service.
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> params0 = new HashMap<>();
        params0.put("endpoint", mEndpoint0);
        params0.put("svcId", mSvcId0);
        params0.put("attrId", "1");

        Map<String, Object> params1 = new HashMap<>();
        params1.put("endpoint", mEndpoint1);
        params1.put("svcId", mSvcId1);
        params1.put("attrId", "1");

        params.add(params0);
        params.add(params1);
        // A non-empty reply is stored in the cache under iotId+subIotId, with no endpoint in the
        // key, and then painted. An empty or null reply leaves the screen as it was.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, params, (code, attrs) -> {
            if (attrs != null && attrs.size() > 0) {
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mData.getString("iotId") + mSubIotId, attrs);
                setAttribution();
            }
        });
    }

    // 设置端点数据与id
    private void setEndPoint(JSONArray pointArray) {
        // Needs at least two entries. Only the first two are used: entry 0 becomes gang 0 and
        // entry 1 becomes gang 1. The endpoint arrives as a string and is parsed, so a missing or
        // non-numeric value throws NumberFormatException. The names fall back to 开关1 and 开关2.
        if (pointArray == null || pointArray.size() < 2) return;
        JSONObject pointObject0 = pointArray.getJSONObject(0);
        mEndpoint0 = Integer.parseInt(pointObject0.getString("endpoint"));
        mSvcId0 = pointObject0.getString("svcId");
        twoway_switch_name0.setText(StringUtils.parseString(pointObject0.getString("deviceName"), "开关1"));
        JSONObject pointObject1 = pointArray.getJSONObject(1);
        mEndpoint1 = Integer.parseInt(pointObject1.getString("endpoint"));
        mSvcId1 = pointObject1.getString("svcId");
        twoway_switch_name1.setText(StringUtils.parseString(pointObject1.getString("deviceName"), "开关2"));
    }

    // 设置具体数值
    private void setAttribution() {
        // Cached attributes are matched to a gang by their endpoint field. A null entry gets
        // endpoint -1, and entries whose endpoint matches neither gang change nothing.
        List<JSONObject> gatherDevices = DeviceStateCache.getInstance().getMqttDeviceAttrs(mData.getString("iotId") + mSubIotId);
        if (gatherDevices == null) return;
        for (JSONObject gatherItem : gatherDevices) {
            String attrValue = gatherItem != null ? gatherItem.getString("attrValue") : null;
            int endpoint = gatherItem != null ? gatherItem.getIntValue("endpoint") : -1;
            if (endpoint == mEndpoint0) {
                // Only the value "0" means off; any other value, including a missing one, paints
                // the gang as on. The "off"/"on" tag written here is what onClick reads to pick
                // the next command.
                if ("0".equals(attrValue)) {
                    // Gang 0 also repaints the outer ll_twoway container, while gang 1 repaints
                    // only its own row.
                    ll_twoway.setBackgroundResource(R.mipmap.bg_kaiguan);
                    ll_two_way_0.setBackgroundResource(R.mipmap.bg_kaiguan);
                    twoway_switch_status0.setTag("off");
                    twoway_switch_status0.setText("已关闭");
                    twoway_switch_status0.setTextColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.black3));
                    twoway_switch_btn0.setImageResource(R.mipmap.icon_switch_close_purifier);
                    twoway_switch_light0.setImageResource(R.mipmap.light_off);
                } else {
                    ll_twoway.setBackgroundColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.light_bg_on));
                    ll_two_way_0.setBackgroundColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.light_bg_on));
                    twoway_switch_status0.setTag("on");
                    twoway_switch_status0.setText("已开启");
                    twoway_switch_status0.setTextColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.white));
                    twoway_switch_btn0.setImageResource(R.mipmap.icon_switch_opn);
                    twoway_switch_light0.setImageResource(R.mipmap.light_on);
                }
            } else if (endpoint == mEndpoint1) {
                if ("0".equals(attrValue)) {
                    ll_two_way_1.setBackgroundResource(R.mipmap.bg_kaiguan);
                    twoway_switch_status1.setTag("off");
                    twoway_switch_status1.setText("已关闭");
                    twoway_switch_status1.setTextColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.black3));
                    twoway_switch_btn1.setImageResource(R.mipmap.icon_switch_close_purifier);
                    twoway_switch_light1.setImageResource(R.mipmap.light_off);
                } else {
                    ll_two_way_1.setBackgroundColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.light_bg_on));
                    twoway_switch_status1.setTag("on");
                    twoway_switch_status1.setText("已开启");
                    twoway_switch_status1.setTextColor(ContextCompat.getColor(TwoWaySwitchActivity.this, R.color.white));
                    twoway_switch_btn1.setImageResource(R.mipmap.icon_switch_opn);
                    twoway_switch_light1.setImageResource(R.mipmap.light_on);
                }
            }
        }
    }

    // 控制设备状态
    private void controlDeviceStatus(String svcId, int endpoint, boolean isOpen) {
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(svcId)) {
            return;
        }
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> params0 = new HashMap<>();
        params0.put("endpoint", endpoint);
        params0.put("svcId", svcId);
        // cmdId "1" opens and "2" closes, with an empty cmdValue. The reply is ignored, so nothing
        // on screen changes here.
        params0.put("cmdId", isOpen ? "1" : "2");
        params0.put("cmdValue", "");
        params.add(params0);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, params, (code, attrs) -> {
            // 控制设备不进行回调操作
        });
    }

    // 修改开关名称
    private void modifySwitchBtnName(final int endpoint, String switchName) {
        CustomInputDialog inputDialog = new CustomInputDialog(this);
        // The dialog is prefilled with the current name, limited to 8 characters, and has emoji
        // input disabled.
        inputDialog.setTitle("修改开关名称").setHint("请输入新的名称").setText(switchName).setMaxLength(8).disableEmoji(true);
        inputDialog.setOnConfirmListener(input -> {
            String name = input.trim();
            // Here endpoint is the slot number 1 or 2 passed by onClick, not mEndpoint0 or
            // mEndpoint1; the slot's real endpoint is sent as "endpoint". Each slot rejects a name
            // equal to the other slot's name: slot 1 checks name1, slot 2 checks name0. The new
            // name is trimmed, and compared against trimmed text.
            if (endpoint == 1) {
                if (name.equals(twoway_switch_name1.getText().toString().trim())) {
                    showCenterToast("开关名称已存在，请重新输入");
                    return;
                }
            } else if (endpoint == 2) {
                if (name.equals(twoway_switch_name0.getText().toString().trim())) {
                    showCenterToast("开关名称已存在，请重新输入");
                    return;
                }
            }
            // A blank name is dropped silently, and only after the duplicate check.
            if (TextUtils.isEmpty(name.trim())) return;
            Map<String, Object> params = new HashMap<>();
            params.put("deviceName", name);
            params.put("iotId", mIotId);
            params.put("endpoint", endpoint == 1 ? mEndpoint0 : mEndpoint1);
            params.put("subIotId", mSubIotId);
            HttpApi.post(TwoWaySwitchActivity.this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    // Success needs code 200 in the body. The slot's label is then updated locally
                    // and a refresh event is posted for other screens.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                        if (endpoint == 1) {
                            twoway_switch_name0.setText(name);
                        } else if (endpoint == 2) {
                            twoway_switch_name1.setText(name);
                        }
                        EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                    } else {
                        showCenterToast("设备名称修改失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    showCenterToast("设备名称修改失败");
                }
            });
        });
        inputDialog.show();
    }

    @Override
    public void onClick(View view) {
        if (view == comm_control_back_btn) {
            finish();
        } else if (view == comm_control_detail_btn) {
            // Hands the current device JSON to the detail screen under REQUEST_CODE.
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
        } else if (view == twoway_switch_btn0) {      // 控制第一组
            // A tag of "off" means this click should open. A tag of "on", or no tag yet, sends
            // close. For example, status0 tagged "off" calls controlDeviceStatus(mSvcId0,
            // mEndpoint0, true), which sends cmdId "1".
            boolean isOpen = "off".equals(twoway_switch_status0.getTag());
            controlDeviceStatus(mSvcId0, mEndpoint0, isOpen);
        } else if (view == twoway_switch_btn1) {      // 控制第二组
            // The same rule applies to gang 1, using its own tag, svc id and endpoint.
            boolean isOpen = "off".equals(twoway_switch_status1.getTag());
            controlDeviceStatus(mSvcId1, mEndpoint1, isOpen);
        } else if (view == twoway_modify_btn0) {      // 修改第一组名称
            // Passes slot number 1 with the label's current text. The slot number, not the
            // endpoint, decides which label is compared and updated.
            modifySwitchBtnName(1, (String) twoway_switch_name0.getText());
        } else if (view == twoway_modify_btn1) {      // 修改第二组名称
            modifySwitchBtnName(2, (String) twoway_switch_name1.getText());
        }
    }

}
