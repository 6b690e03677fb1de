/*
 * Shows whether a water-leak sensor reports normal or leaking; the screen is read-only and sends
 * no commands. Device ids come from the intent's JSON string, and initialize reads attribute 1 of
 * service "8" on the device's endpoint. An attrValue of "0" shows normal; anything else shows a
 * leak. Report events show an offline toast, or re-read the attribute and post home and
 * device-list refresh events. Opening the screen also records a usage point.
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
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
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

public class WaterDetectActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.water_status_img)
    ImageView water_status_img;
    @BindView(R.id.water_status_desc)
    TextView water_status_desc;
    @BindView(R.id.water_wave_img)
    ImageView water_wave_img;

    /**
     * Compared with each report's uuid; reads are skipped while it is empty.
     */
    private String subIotId;
    private String iotId;
    /**
     * Part of the onResume cache key and the endpoint sent in attribute reads, with 1 used when it
     * is null.
     */
    private Integer mEndpoint;
    private String mRoomId;
    /**
     * Set to "8" only when device data is present; while null it disables reads.
     */
    private String mSvcId;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;
    private JSONObject mData;

    /**
     * 跳转到水浸检测页
     */
    public static void skipActivity(Context context, JSONObject data) {
        // Does nothing for a null context.
        if(null != context) {
            Intent intent = new Intent(context, WaterDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Registration is sticky, so a stored report may arrive now. With subIotId still null,
        // uuid.equals(subIotId) is false and that report is dropped.
        EventBus.getDefault().register(this);

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }
        // Hides the detail button for users who are not managers.
        if (!getIsManager()) comm_control_detail_btn.setVisibility(View.GONE);
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);

        // With no intent data, no ids are set and no read is issued.
        if (mData !=  null){
            comm_control_title.setText(mData.getString("deviceName"));
            subIotId = mData.getString("subIotId");
            iotId = mData.getString("iotId");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mEndpoint = mData.getInteger("endpoint");
            mSvcId =  "8";
            readDeviceAttribute();
        }

        // 埋点
        BuryPointManager.getInstance().insertPoint(54, getIOTId(), subIotId, String.valueOf(mEndpoint));

        // For a manager whose device has no room, posts the room prompt 200 ms later. "去选择" opens
        // room selection with this class name; "取消" only closes the dialog.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()){
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(this, null,"该设备还未分配房间," + "马上选择房间吧!", "取消","去选择", ()->{}, ()-> {
                    SelectRoomActivity.skipActivity(this, mData, WaterDetectActivity.class.getName());
                });
            },200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Looks up the device again by concatenated ids, so iotId "A", subIotId "B" and endpoint 2
        // give the key "AB2". The cached data replaces mData and refreshes the title.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(iotId + subIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_water_detect;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the register call in initialize.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设备上报信息回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent messageEvent) {
        if (messageEvent != null){
            MhsProtocolBO mhsProtocolBO = messageEvent.getData();
            if (mhsProtocolBO != null) {
                // Round-trips the body through JSON into an array and inspects only its first
                // element; an empty body is ignored.
                JSONArray bodyArray = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
                if (bodyArray != null && bodyArray.size() != 0) {
                    JSONObject bodyValue = bodyArray.getJSONObject(0);

                    String uuid = mhsProtocolBO.getUuid();
                    if (mhsProtocolBO.getBehavior() == 2) {
                        // 设备在线状态改变
                        boolean onLine = false;
                        // An online state needs state == 1 exactly; any other value or a missing
                        // element counts as offline.
                        if (bodyValue != null && bodyValue.getIntValue("state") == 1) {
                            onLine = true;
                        }
                        // 设备关闭离线
                        if (!onLine && uuid.equals(subIotId)) {
                            showCenterToast("当前设备已离线");
                        }
                    } else if (mhsProtocolBO.getBehavior() == 103) {
                        // 设备属性状态改变
                        if (uuid.equals(subIotId)) {
                            // Refreshes this screen from the device. The two events posted next go
                            // out as soon as the read is requested, without waiting for its
                            // result.
                            readDeviceAttribute();
                            // 通知首页和设备列表刷新
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads attrId "1" of service mSvcId. The callback ignores errorCode and updates the views
     * from the first result whenever the list is non-empty.
     */
    private void readDeviceAttribute(){

        if(!TextUtils.isEmpty(subIotId) && !TextUtils.isEmpty(mSvcId)) {
            List<Map<String, Object>> attribute = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            // Uses the device's own endpoint when known; for example, 3 is sent as 3, and a null
            // endpoint is sent as 1.
            map.put("endpoint", mEndpoint != null ? mEndpoint : 1);
            map.put("svcId", mSvcId);
            map.put("attrId", "1");
            attribute.add(map);
            MqttApp.getInstance().getDeviceManager().readAttribute(iotId, subIotId, attribute, (errorCode, result) -> {
                if(result != null && result.size() > 0){
                    JSONObject jsonObject = result.get(0);
                    String attrValue = jsonObject != null ? jsonObject.getString("attrValue") : null;
                    // Only "0" means normal; "1", any other value, or a missing attrValue shows
                    // the leak images.
                    if ("0".equals(attrValue)) {
                        water_status_desc.setText("正常");
                        water_status_img.setImageResource(R.mipmap.ic_ctrl_water_normal);
                        water_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_green);
                    } else {
                        water_status_desc.setText("漏水了");
                        water_status_img.setImageResource(R.mipmap.ic_ctrl_water_leak);
                        water_wave_img.setImageResource(R.mipmap.ic_ctrl_wave_red);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn){
            finish();
        }else if (v == comm_control_detail_btn){
            // Opens the detail page with the current device JSON and request code 1.
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
        }
    }
}
