/*
 * Shows and controls a three-channel switch sub-device, taking its gateway id, sub-device id,
 * endpoint and room id from a JSON string passed in the launching intent. Startup first paints the
 * channels from cached attributes. It then asks the server for each channel's endpoint, service id
 * and name, and only after that reply or its error does it read the three on/off attributes over
 * MQTT, cache them and repaint. Each channel's status TextView tag ("on" or "off") is the shared
 * state that a tap on its switch inverts into a command. EventBus device reports repaint the
 * channels or warn when the sub-device goes offline, and renames go to the server after a
 * duplicate-name check.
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
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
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

/**
 * Subscribes to EventBus in initialize and unsubscribes in onDestroy; a single click listener
 * serves every button and tells them apart by comparing view identity.
 */
public class ThreeWaySwitchActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_threeway;
    }

    /**
     * 跳转到三路开关控制页面
     */
    public static void skipActivity(Context context, JSONObject data) {
        // A null context makes the call do nothing.
        if (context != null) {
            Intent intent = new Intent(context, ThreeWaySwitchActivity.class);
            // The device is passed as a JSON string under "data", which initialize parses back
            // into mData.
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Passed to the detail page as its request code.
     */
    private static final int REQUEST_CODE = 0x01;
    private static final int REQUEST_ROOM_CODE = 0x02;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.ll_threeway)
    LinearLayout ll_threeway;
    @BindView(R.id.ll_threeway_light0)
    LinearLayout ll_threeway_light0;
    @BindView(R.id.ll_threeway_light1)
    LinearLayout ll_threeway_light1;
    @BindView(R.id.ll_threeway_light2)
    LinearLayout ll_threeway_light2;
    @BindView(R.id.threeway_switch_name0)
    TextView threeway_switch_name0;
    @BindView(R.id.threeway_switch_name1)
    TextView threeway_switch_name1;
    @BindView(R.id.threeway_switch_name2)
    TextView threeway_switch_name2;
    @BindView(R.id.threeway_switch_status0)
    TextView threeway_switch_status0;
    @BindView(R.id.threeway_switch_status1)
    TextView threeway_switch_status1;
    @BindView(R.id.threeway_switch_status2)
    TextView threeway_switch_status2;
    @BindView(R.id.threeway_switch_btn0)
    ImageView threeway_switch_btn0;
    @BindView(R.id.threeway_switch_btn1)
    ImageView threeway_switch_btn1;
    @BindView(R.id.threeway_switch_btn2)
    ImageView threeway_switch_btn2;
    @BindView(R.id.threeway_modify_btn0)
    LinearLayout threeway_modify_btn0;
    @BindView(R.id.threeway_modify_btn1)
    LinearLayout threeway_modify_btn1;
    @BindView(R.id.threeway_modify_btn2)
    LinearLayout threeway_modify_btn2;
    @BindView(R.id.threeway_switch_light0)
    ImageView threeway_switch_light0;
    @BindView(R.id.threeway_switch_light1)
    ImageView threeway_switch_light1;
    @BindView(R.id.threeway_switch_light2)
    ImageView threeway_switch_light2;

    private JSONObject mData;       //获取的子设备数据
    private String mRoomId;         //当前设备所属的房间Id
    /**
     * The sub-device and gateway ids; mIotId followed by mSubIotId forms the attribute cache key,
     * and adding mEndpoint forms the local device-data key used in onResume.
     */
    private String mSubIotId;
    private String mIotId;
    private Integer mEndpoint;
    /**
     * Service ids start as "1" and are replaced by the server's channel list;
     * readDeviceMultiAttribute and controlDeviceStatus do nothing when the one they need is empty.
     */
    private String mSvcId0 = "1";
    private String mSvcId1 = "1";
    private String mSvcId2 = "1";

    /**
     * Default channel endpoints 1, 2 and 3, used until setEndpoint replaces them; setAttribution
     * picks a channel by matching an attribute's endpoint against these.
     */
    private int mEndpoint0 = 1;
    private int mEndpoint1 = 2;
    private int mEndpoint2 = 3;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Because the subscriber is sticky, registering can deliver the last posted report at
        // once, before mSubIotId is read below, so its uuid check against mSubIotId cannot match
        // yet.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        // An empty extra leaves mData null, so the whole setup block below is skipped.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // Only managers get the detail button.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        threeway_switch_btn0.setOnClickListener(this);
        threeway_switch_btn1.setOnClickListener(this);
        threeway_switch_btn2.setOnClickListener(this);
        threeway_modify_btn0.setOnClickListener(this);
        threeway_modify_btn1.setOnClickListener(this);
        threeway_modify_btn2.setOnClickListener(this);
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // Paints from cache using the default endpoints 1 to 3 before the server's real
            // endpoints arrive; getPointIds repaints once the fresh read completes.
            setAttribution();
            getPointIds();
        }

        // Only a manager viewing a device with no room is prompted; the 200 ms delay posts the
        // dialog on the main thread after setup, "cancel" does nothing, and the other button opens
        // room selection with mData and this class name.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(ThreeWaySwitchActivity.this, null
                    , "该设备还未分配房间,马上选择房间吧!", "取消"
                    , "去选择", () -> {

                    }, () -> SelectRoomActivity.skipActivity(ThreeWaySwitchActivity.this, mData, ThreeWaySwitchActivity.class.getName())), 200);
        }
    }


    /**
     * Fetches the per-channel endpoint, service id and name for this sub-device. On error the
     * defaults stay and are used for the read.
     */
    private void getPointIds() {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        // setEndpoint must run before readDeviceMultiAttribute so the read uses the server's
        // endpoints and service ids.
        HttpApi.post(this, "https://iot.app.example/api/threeDevice/list", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // An unparseable or empty body leaves array null, which setEndpoint treats as
                // "keep the defaults".
                JSONArray array = jsonObject != null ? jsonObject.getJSONArray("data") : null;
                setEndpoint(array);
                readDeviceMultiAttribute();
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request still reads the attributes, using whatever endpoints and
                // service ids are current.
                readDeviceMultiAttribute();
            }
        });
    }


    /**
     * 赋值设置
     */
    public void setEndpoint(JSONArray jsonArray) {
        // Fewer than three entries leaves every default in place; the first three entries map to
        // channels 0 to 2 by position, and any further entries are ignored.
        if(jsonArray!= null && jsonArray.size() >= 3) {
            JSONObject obj = jsonArray.getJSONObject(0);
            // The endpoint arrives as a string and is parsed; a non-numeric value makes
            // Integer.parseInt throw NumberFormatException.
            mEndpoint0 = Integer.parseInt(obj.getString("endpoint"));
            mSvcId0 = obj.getString("svcId");
            threeway_switch_name0.setText(StringUtils.parseString(obj.getString("deviceName"), "开关1"));

            obj = jsonArray.getJSONObject(1);
            mEndpoint1 = Integer.parseInt(obj.getString("endpoint"));
            mSvcId1 = obj.getString("svcId");
            threeway_switch_name1.setText(StringUtils.parseString(obj.getString("deviceName"), "开关2"));

            obj = jsonArray.getJSONObject(2);
            mEndpoint2 = Integer.parseInt(obj.getString("endpoint"));
            mSvcId2 = obj.getString("svcId");
            threeway_switch_name2.setText(StringUtils.parseString(obj.getString("deviceName"), "开关3"));
        }
    }
    
    /**
     * 设置属性
     */
    public void setAttribution() {
        // Reads under the same gateway-plus-sub-device key that readDeviceMultiAttribute writes.
        List<JSONObject> attrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mData.getString("iotId") + mSubIotId);
        if(attrs == null){
            // With nothing cached, every channel keeps its current look and tag.
            return;
        }
        for(JSONObject obj : attrs) {
            // A null entry gets endpoint -1, so it matches no channel unless a channel's endpoint
            // is itself -1.
            String value = obj != null ? obj.getString("attrValue") : null;
            int endpoint = obj != null ? obj.getIntValue("endpoint") : -1;
            // Only the string "0" means off; any other value, including null, paints the channel
            // as on. For example, an entry with endpoint 2 and attrValue "1" matches mEndpoint1
            // when the defaults hold and turns the second channel on.
            if(endpoint == mEndpoint0) {    //第一路开关属性值设置
                if("0".equals(value)) {
                    // The tag written here is what onClick reads to choose between open and close.
                    threeway_switch_status0.setTag("off");
                    threeway_switch_status0.setText("已关闭");
                    threeway_switch_status0.setTextColor(ContextCompat.getColor(this,R.color.black3));
                    threeway_switch_btn0.setImageResource(R.mipmap.icon_switch_close_purifier);
                    // Only the first channel also sets the outer ll_threeway background, so the
                    // panel background follows channel 0 alone.
                    ll_threeway.setBackgroundResource(R.mipmap.bg_kaiguan);
                    ll_threeway_light0.setBackgroundResource(R.mipmap.bg_kaiguan);
                    threeway_switch_light0.setImageResource(R.mipmap.light_off);
                } else {
                    threeway_switch_status0.setTag("on");
                    threeway_switch_status0.setText("已开启");
                    threeway_switch_status0.setTextColor(ContextCompat.getColor(this,R.color.white));
                    threeway_switch_btn0.setImageResource(R.mipmap.icon_switch_opn);
                    ll_threeway.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_on));
                    ll_threeway_light0.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_on));
                    threeway_switch_light0.setImageResource(R.mipmap.light_on);
                }
            } else if(endpoint == mEndpoint1) {     //第二路开关属性值设置
                if("0".equals(value)) {
                    threeway_switch_status1.setTag("off");
                    threeway_switch_status1.setText("已关闭");
                    threeway_switch_status1.setTextColor(ContextCompat.getColor(this,R.color.black3));
                    threeway_switch_btn1.setImageResource(R.mipmap.icon_switch_close_purifier);
                    ll_threeway_light1.setBackgroundResource(R.mipmap.bg_kaiguan);
                    threeway_switch_light1.setImageResource(R.mipmap.light_off);
                } else {
                    threeway_switch_status1.setTag("on");
                    threeway_switch_status1.setText("已开启");
                    threeway_switch_status1.setTextColor(ContextCompat.getColor(this,R.color.white));
                    threeway_switch_btn1.setImageResource(R.mipmap.icon_switch_opn);
                    ll_threeway_light1.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_on));
                    threeway_switch_light1.setImageResource(R.mipmap.light_on);
                }
            } else if(endpoint == mEndpoint2) {     //第三路开关属性值设置
                if("0".equals(value)) {
                    threeway_switch_status2.setTag("off");
                    threeway_switch_status2.setText("已关闭");
                    threeway_switch_status2.setTextColor(ContextCompat.getColor(this,R.color.black3));
                    threeway_switch_btn2.setImageResource(R.mipmap.icon_switch_close_purifier);
                    ll_threeway_light2.setBackgroundResource(R.mipmap.bg_kaiguan);
                    threeway_switch_light2.setImageResource(R.mipmap.light_off);
                } else {
                    threeway_switch_status2.setTag("on");
                    threeway_switch_status2.setText("已开启");
                    threeway_switch_status2.setTextColor(ContextCompat.getColor(this,R.color.white));
                    threeway_switch_btn2.setImageResource(R.mipmap.icon_switch_opn);
                    ll_threeway_light2.setBackgroundColor(ContextCompat.getColor(this, R.color.light_bg_on));
                    threeway_switch_light2.setImageResource(R.mipmap.light_on);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device record from the local cache under iotId + subIotId + endpoint and
        // shows its current name as the title.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId+mSubIotId+mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO mhs = event.getData();
            // The body is turned into a JSON array by serializing and reparsing it, and only its
            // first element is examined.
            JSONArray arr = JSON.parseArray(JSON.toJSONString(mhs.getBody()));
            if (arr != null && arr.size() != 0) {
                JSONObject body = arr.getJSONObject(0);
                String uuid = mhs.getUuid();
                // Behavior 2 carries online state, where state 1 means online; only an offline
                // report for this sub-device shows a toast.
                if (mhs.getBehavior() == 2) {         //设备上下线
                    boolean isOnline = body != null && body.getIntValue("state") == 1;
                    if (!isOnline && uuid.equals(mSubIotId)) {
                        showCenterToast("当前设备已离线");
                    }
                } else if (mhs.getBehavior() == 103) {      //设备属性变化
                    // Behavior 103 triggers a repaint, but setAttribution reads the cache rather
                    // than this event's body, so the channels show whatever the cache holds.
                    if (uuid.equals(mSubIotId)) {
                        setAttribution();
                    }
                }
            }
        }
    }
    
    /**
     * 读取设备属性
     */
    private void readDeviceMultiAttribute() {
        // Any empty id skips the read, leaving the cached painting as it is.
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(mSvcId0) || TextUtils.isEmpty(mSvcId1) || TextUtils.isEmpty(mSvcId2)) {
            return;
        }
        // Builds one request per channel, each asking for attribute id "1" at that channel's
        // endpoint and service.
        List<Map<String, Object>> attrList = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint0);
        map.put("svcId", mSvcId0);
        map.put("attrId", "1");
        Map<String, Object> map1 = new HashMap<>();
        map1.put("endpoint", mEndpoint1);
        map1.put("svcId", mSvcId1);
        map1.put("attrId", "1");
        Map<String, Object> map2 = new HashMap<>();
        map2.put("endpoint", mEndpoint2);
        map2.put("svcId", mSvcId2);
        map2.put("attrId", "1");
        attrList.add(map);
        attrList.add(map1);
        attrList.add(map2);
        // A non-empty reply replaces the cached attributes under the shared key and repaints; a
        // null or empty reply is ignored.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attrList, ((code, data) -> {
            if (data != null && data.size() > 0) {
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mData.getString("iotId") + mSubIotId, data);
                setAttribution();
            }
        }));
    }

    /**
     * 控制设备开关
     */
    private void controlDeviceStatus(String svcId, int endpoint, boolean isopen) {
        // Without a sub-device id or service id no command is sent.
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(svcId)) {
            return;
        }
        List<Map<String, Object>> cmdList = new ArrayList<>();
        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", endpoint);
        cmdMap.put("svcId", svcId);
        // Command id "1" opens the channel and "2" closes it; cmdValue is sent empty.
        cmdMap.put("cmdId", isopen ? "1" : "2");
        cmdMap.put("cmdValue", "");
        cmdList.add(cmdMap);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdList, ((code, data) -> {
            if (code == 0 && data != null && data.size() == 0) {
            }
        }));
    }

    /**
     * 修改开关按钮名字
     */
    private void modifySwitchBtnName(int endpoint, String name) {
        // The dialog starts with the current name, caps input at 8 characters and blocks emoji.
        CustomInputDialog dialog = new CustomInputDialog(this);
        dialog.setTitle("修改开关名称")
                .setHint("请输入新的名称")
                .setText(name)
                .setMaxLength(8)
                .disableEmoji(true);
        dialog.setOnConfirmListener((input) -> {
            // Input that is empty after trimming closes the flow without a message.
            String value = input.trim();
            if(TextUtils.isEmpty(value.trim())){
                return;
            }
            // Here endpoint is the 1-based channel number passed from onClick (1 to 3), not
            // mEndpoint0 to mEndpoint2. The duplicate check compares the trimmed input with the
            // trimmed names of the other two channels.
            if(endpoint == 1) {
                if(value.equals(threeway_switch_name1.getText().toString().trim()) || value.equals(threeway_switch_name2.getText().toString().trim())){
                    showCenterToast("开关名称已存在，请重新输入");
                    return;
                }
            } else if(endpoint == 2) {
                if(value.equals(threeway_switch_name0.getText().toString().trim()) || value.equals(threeway_switch_name2.getText().toString().trim())){
                    showCenterToast("开关名称已存在，请重新输入");
                    return;
                }
            } else if(endpoint == 3) {
                if(value.equals(threeway_switch_name0.getText().toString().trim()) || value.equals(threeway_switch_name1.getText().toString().trim())){
                    showCenterToast("开关名称已存在，请重新输入");
                    return;
                }
            }
            Map<String, Object> params = new HashMap<>();
            params.put("deviceName", value);
            params.put("iotId", mIotId);
            // The server receives the channel's real endpoint as "endpoint".
            params.put("endpoint", endpoint == 1 ? mEndpoint0 : endpoint == 2 ? mEndpoint1 : mEndpoint2);
            params.put("subIotId", mSubIotId);
            String urlDp = "https://iot.app.example/api/user/device/updateDeviceInfo";
            HttpApi.post(this, urlDp, params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject result = JSON.parseObject(response.body());
                    // Success requires code 200 inside the response body; only then is the label
                    // updated and the home screen told to refresh with RefreshHomeMessageEvent(0).
                    if (result != null && result.getIntValue("code") == 200) {
                        if(endpoint == 1) {
                            threeway_switch_name0.setText(value);
                        } else if(endpoint == 2) {
                            threeway_switch_name1.setText(value);
                        } else if(endpoint == 3) {
                            threeway_switch_name2.setText(value);
                        }
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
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
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn) {
            finish();
        } else if (v == comm_control_detail_btn) {      //设备详情页面
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE); //跳转到设备详情页面
        } else if (v == threeway_switch_btn0) {
            // Only tag "off" sends an open command; tag "on", or no tag because the channel was
            // never painted, sends close. The views are not changed here and change only when
            // setAttribution runs again.
            boolean isopen = "off".equals(threeway_switch_status0.getTag());
            controlDeviceStatus(mSvcId0, mEndpoint0, isopen);
        } else if (v == threeway_switch_btn1) {
            boolean isopen = "off".equals(threeway_switch_status1.getTag());
            controlDeviceStatus(mSvcId1, mEndpoint1, isopen);
        } else if (v == threeway_switch_btn2) {
            boolean isopen = "off".equals(threeway_switch_status2.getTag());
            controlDeviceStatus(mSvcId2, mEndpoint2, isopen);
        } else if (v == threeway_modify_btn0) {
            // The modify buttons pass channel numbers 1 to 3 together with that channel's current
            // label.
            modifySwitchBtnName(1, (String) threeway_switch_name0.getText());
        } else if (v == threeway_modify_btn1) {
            modifySwitchBtnName(2, (String) threeway_switch_name1.getText());
        } else if (v == threeway_modify_btn2) {
            modifySwitchBtnName(3, (String) threeway_switch_name2.getText());
        }
    }
}
