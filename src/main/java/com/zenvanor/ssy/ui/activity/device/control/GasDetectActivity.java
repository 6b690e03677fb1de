/*
 * Shows whether a combustible-gas detector reports a leak and keeps that display current.
 * initialize parses the device record that skipActivity put in the intent, fixes the gateway id,
 * device id, endpoint 1 and service "15", then reads attribute "1" over MQTT. The read callback
 * shows the normal text and images for the value "0" and the leak text and images for anything
 * else. Sticky EventBus reports arrive on the main thread and, when their uuid matches the device
 * id, either show an offline toast or start a new read. onResume reloads the record from
 * DeviceStateCache, using the three ids joined as one key, so the title follows changes made on
 * the detail screen.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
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

/**
 * 可燃气
 */
public class GasDetectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onClick passes when it opens CommDeviceDetailActivity.
     */
    private static final int REQUEST_CODE = 0x01;
    private static final int REQUEST_ROOM_CODE = 0x02;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    /**
     * Device record: parsed from the intent in initialize, replaced from DeviceStateCache in every
     * onResume, and forwarded as JSON text to the detail and room screens.
     */
    private JSONObject mData;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;

    @BindView(R.id.comm_control_back_btn) ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn) ImageView comm_control_detail_btn;
    @BindView(R.id.gas_status_desc) TextView gas_status_desc;
    @BindView(R.id.gas_status_img) ImageView gas_status_img;
    @BindView(R.id.gas_wave_img) ImageView gas_wave_img;

    /**
     * Serializes the record with fastjson into the "data" extra, which initialize parses back.
     * With a null context nothing is started.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, GasDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gas_detect;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        //注册EventBus
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // This pairs with the unregister in onDestroy. The subscriber is sticky, so a report
        // posted earlier can be delivered during this call, before mSubIotId is set; such a report
        // matches no device id and causes neither a toast nor a read.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        // A missing or empty extra leaves mData null, so no ids are set and no read is issued
        // below.
        if(!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }
        // Only managers keep the detail button; its click listener is still attached.
        if(!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        if(mData != null){
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            // Endpoint 1, service "15" and attribute "1" in readDeviceAttribute together select
            // the value that this screen shows as the gas state.
            mEndpoint = 1;
            mSvcId = "15";
            // mRoomId is only tested for emptiness below, to decide whether to prompt for a room.
            mRoomId = StringUtils.parseString(mData.getString("roomId"),"");
            readDeviceAttribute();
        }
        // Runs even when mData was null; mEndpoint is then null, and String.valueOf turns it into
        // the text "null".
        BuryPointManager.getInstance().insertPoint(50,getIOTId(),mSubIotId,String.valueOf(mEndpoint));
        // A manager whose device has no room gets a two-button dialog after 200 ms. Cancel does
        // nothing; the other button opens SelectRoomActivity with mData and this class's name.
        if(TextUtils.isEmpty(mRoomId) && getIsManager()){
            new Handler().postDelayed(()->{
                IOTDialog.showTwoBtnDialog(this,null,"该设备还未分配房间,马上选择房间吧!","取消","去选择",()->{},()->{
                    //选择房间
                    SelectRoomActivity.skipActivity(this,mData, GasDetectActivity.class.getName());
                });
            },200);
        }
    }

    private String mIotId; //网关iotId
    private String mSubIotId;//设备iotId
    private String mSvcId;
    /**
     * Boxed endpoint; onResume concatenates it as text after the two ids to form the cache key.
     */
    private Integer mEndpoint;
    private String mRoomId;

    @Override
    protected void onResume() {
        super.onResume();
        // Example: iotId "G1", subIotId "D7" and endpoint 1 give the key "G1D71". The record
        // loaded here is the one that onClick later sends to the detail screen.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId+mSubIotId+mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null) {
            if (event.getData() != null) {
                MhsProtocolBO mhsProtocolBO = event.getData();
                // Round-trips the body through JSON text so that whatever object type getBody
                // returns becomes a JSONArray.
                JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
                if (jsonArray == null || jsonArray.size() == 0) {
                    return;
                }
                JSONObject subDeviceInfoJsonObj = jsonArray.getJSONObject(0);
                String uuid = mhsProtocolBO.getUuid();
                boolean deviceStatus = false;
                // For behavior 2, the device counts as online only when the first element has
                // state 1. A null element or any other state counts as offline, but the toast
                // appears only when the uuid is this screen's device.
                if (mhsProtocolBO.getBehavior() == 2) {
                    // 设备在离线
                    if (subDeviceInfoJsonObj != null && subDeviceInfoJsonObj.getIntValue("state") == 1) {
                        deviceStatus = true;
                    }
                    if (!deviceStatus && uuid.equals(mSubIotId)) {
                        showCenterToast("当前设备已离线");
                    }
                } else if (mhsProtocolBO.getBehavior() == 103) {
                    //设备上报
                    if (uuid.equals(mSubIotId)) {
                        // For behavior 103, only a report for this device triggers a read; other
                        // uuids and other behavior codes are ignored.
                        readDeviceAttribute();
                    }
                }
            }
        }
    }

    /**
     * Returns early without a device id or service id. Otherwise it sends a one-entry request,
     * {endpoint, svcId, attrId "1"}, for this gateway and device.
     */
    private void readDeviceAttribute(){
        if(TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(mSvcId)){
            return;
        }
        List<Map<String,Object>> attrs = new ArrayList<>();
        Map<String,Object> m = new HashMap<>();
        m.put("endpoint",mEndpoint);
        m.put("svcId",mSvcId);
        m.put("attrId","1");
        attrs.add(m);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attrs, (status, objects) -> {
            // The status argument is not consulted. A null or empty result leaves the current
            // display unchanged, and only the first returned object is used.
            if(objects != null && objects.size() > 0){
                JSONObject jsonObject = objects.get(0);
                String tmp = jsonObject != null ? jsonObject.getString("attrValue") : null;
                // Only the exact text "0" counts as normal. Any other value, including a missing
                // attrValue or a null first object, shows the leak state.
                if("0".equals(tmp)){
                    gas_status_desc.setText("正常");
                    gas_status_img.setImageResource(R.mipmap.ic_ctrl_gas_normal);
                    gas_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_green);
                }else{
                    gas_status_desc.setText("有可燃气体泄漏");
                    gas_status_img.setImageResource(R.mipmap.ic_ctrl_gas_alarm);
                    gas_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_red);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if(v == comm_control_back_btn){
            this.finish();
        }else if(v == comm_control_detail_btn){
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData),REQUEST_CODE);
        }
    }
}
