/*
 * Door and window sensor screen that shows whether the sensor reports open or closed. It reads the
 * device JSON from the intent, sets the title and ids, and fixes endpoint 1 and service "7". It
 * then reads attribute "1" over MQTT and swaps the text and icons to match the result. While the
 * screen is alive, it registers on EventBus for device report events: an offline broadcast for
 * this sub-device shows a toast, and a behavior-103 report for it triggers a fresh read. onResume
 * reloads the device from DeviceStateCache to refresh the title.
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
 * 门窗器
 */
public class DoorWindowDetectActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to the detail screen opened from the top-right button.
     */
    private static final int REQUEST_CODE = 0x001;
    private static final int REQUEST_ROOM_CODE = 0X002;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;      // 返回
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;      // 右上角详情图标

    @BindView(R.id.door_window_status_img)
    ImageView door_window_status_img;       // 门窗取值图标
    @BindView(R.id.door_window_status_desc)
    TextView  door_window_status_desc;      // 门窗取值描述
    @BindView(R.id.door_window_wave_img)
    ImageView door_window_wave_img;         // 门窗动态感应图标

    /**
     * Set from the intent first, then replaced in each onResume with the copy held in
     * DeviceStateCache.
     */
    private JSONObject mData;         // 控制面板数据
    private String         mSubIotId;
    private String         mRoomId;
    private String         mIotId;
    /**
     * Fixed to 1 in initialize. It is used in the attribute read, the tracking call and the cache
     * key in onResume.
     */
    private Integer mEndpoint;
    /**
     * Taken from the device's "endpoint" field. This is separate from mEndpoint, which is always 1
     * here.
     */
    private int mEndpointServer;
    private String mSvcId;

    /**
     * Starts the screen without expecting a result. A null context is ignored.
     */
    public static void skipActivity(Context context, JSONObject data){
        if(context != null){
            Intent intent = new Intent(context, DoorWindowDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_door_window_detect;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view; //顶部状态栏对齐控件
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // The subscriber is sticky, so registering also delivers the most recent
        // DeviceReportMessageEvent right away.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        // Without device data the ids stay null, so no attribute read is made.
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mEndpointServer = mData.getInteger("endpoint");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // The endpoint and service id are constants, not values read from the device data.
            mEndpoint = 1;
            mSvcId = "7";
            readDeviceAttribute();
        }
        // Only managers see the detail button.
        if (!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        BuryPointManager.getInstance().insertPoint(58, getIOTId(), mSubIotId, String.valueOf(mEndpoint));
        // Managers of a device with no room get a two-button prompt 200 ms later. Its second
        // button opens room selection and passes this class's name. Its first button does nothing.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(DoorWindowDetectActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
                }, () -> {
                    SelectRoomActivity.skipActivity(DoorWindowDetectActivity.this, mData, DoorWindowDetectActivity.class.getName());
                });
            },200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从缓存重新读取设备数据并刷新标题
        mData  = DeviceStateCache.getInstance().getLocalDeviceData(mIotId+mSubIotId+mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so it can update views directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        MhsProtocolBO bo = event.getData();
        // The body is serialized and parsed back as an array, and only its first element is read.
        JSONArray arrVal = JSON.parseArray(JSON.toJSONString(bo.getBody()));
        if (arrVal == null || arrVal.size() == 0) {
            return;
        }
        JSONObject state = arrVal.getJSONObject(0);
        String uuid = bo.getUuid();
        // Behavior 2 is an online/offline broadcast. A state other than 1, or a missing state,
        // counts as offline, and the toast appears only when the uuid is this sub-device.
        if (bo.getBehavior() == 2) {
            //设备上下线广播
            boolean status = state != null && state.getIntValue("state") == 1;
            if (!status) {
                if (uuid.equals(mSubIotId)) {
                    showCenterToast("当前设备已离线");
                }
            }
        } else if(bo.getBehavior() == 103){
            // A report for this sub-device does not update the views from the event itself. It
            // starts a new attribute read instead.
            if (uuid.equals(mSubIotId)) {
                readDeviceAttribute();
            }
        }
    }

    /**
     * Builds one request entry: the endpoint, service id "7" and attribute "1". The read is
     * skipped when the sub-device id or service id is empty.
     */
    private void readDeviceAttribute(){
        if(!TextUtils.isEmpty(mSubIotId) && !TextUtils.isEmpty(mSvcId)){
            List<Map<String, Object>> aids = new ArrayList<>();
            Map<String, Object> map1 = new HashMap<>();
            map1.put("endpoint", mEndpoint);
            map1.put("svcId", mSvcId);
            map1.put("attrId", "1");
            aids.add(map1);
            MqttApp.getInstance().getDeviceManager().readAttribute(getIOTId(), mSubIotId, aids, (code, attrs) -> {
                // An empty or null result leaves the current display unchanged.
                if(attrs != null && attrs.size()  > 0){
                    JSONObject obj = attrs.get(0);
                    String attrVal = obj != null ? obj.getString("attrValue") : null;
                    // Only the value "0" shows the closed state. Any other value, including a
                    // missing attrValue, shows the open state with the orange wave icon.
                    if( "0".equals(attrVal)){
                        door_window_status_desc.setText("门窗已关闭");
                        door_window_status_img.setImageResource(R.mipmap.ic_ctrl_door_close);
                        door_window_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_grey);
                    }else{
                        door_window_status_desc.setText("门窗已打开");
                        door_window_status_img.setImageResource(R.mipmap.ic_ctrl_door_open);
                        door_window_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_orange);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are matched by view reference. The detail button opens the detail screen for a
        // result, passing the current mData as JSON.
        if (view == comm_control_back_btn) {
            finish();
        } else if (view == comm_control_detail_btn) {
            // 进入详情页
            CommDeviceDetailActivity.skipActivity(DoorWindowDetectActivity.this, JSON.toJSONString(mData), REQUEST_CODE);
        }
    }

}
