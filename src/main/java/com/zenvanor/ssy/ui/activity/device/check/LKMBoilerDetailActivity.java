/*
 * Shows the detail and settings screen for one boiler device, built from a JSON string passed in
 * the "data" extra, and loads several server values in parallel to fill it in: the boiler type,
 * the push-notification status, the smart-mode schedule and the offline-warning state. Changes
 * made on screen (name, boiler type, notification and offline-warning switches) go to the server,
 * and on failure the label is restored or the switch is set back. Sub-screens such as room
 * selection, smart mode and type selection are opened from the click handler; only the type
 * selection result is handled when it returns. On back, the current room and device name go back
 * to the caller.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModeSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModelSetGuideActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerSelectTypeActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 锅炉设备详情
 */
public class LKMBoilerDetailActivity extends BaseActivity {

    /**
     * Request code for the smart-mode guide screen. Its value is 1, the same literal the
     * settings-screen branch passes, but onActivityResult handles only REQUEST_LX.
     */
    private static final int REQUEST_CODE = 0x001;

    @BindView(R.id.tv_lx)
    TextView tv_lx;
    @BindView(R.id.renet_btn)
    LinearLayout renet_btn;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.machine_name_text)
    TextView machine_name_text;
    @BindView(R.id.slider_notification)
    UnSlideSwitch slider_notification;
    @BindView(R.id.switch_notification_btn)
    LinearLayout switch_notification_btn;
    @BindView(R.id.line_notification)
    View line_notification;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.ll_version)
    LinearLayout ll_version;
    @BindView(R.id.tv_ota_version)
    TextView tv_ota_version;


    /**
     * Parsed from the launch extra, replaced from the device cache in onResume, and also given
     * "url" and "isReNet" keys before the re-network flow opens.
     */
    private JSONObject        mData;//设备数据

    private List<JSONObject> mDevices;//  设备列表缓存
    /**
     * Smart-mode data from getSmartModelData. It stays null until that request succeeds, so early
     * taps on the smart-mode row open the guide screen.
     */
    private JSONObject mSmartmodelData;

    private String mRoomId;
    private String mSubIotId;
    private String mIotId;
    private String mType;
    private String mDeviceName;
    private Integer mEndpoint;
    /**
     * Offline-warning status last read from the server. It is passed back to the presenter with
     * each switch change and stays null until the first read returns.
     */
    private Integer offlineStatus;
    boolean mHasDeviceNotificationData = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_boiler_detail;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {

        // The extra must hold the JSON fields read below (iotId, subIotId, type, endpoint and
        // others). The request URLs and the cache key are all built from these fields.
        String stringExtra = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(stringExtra)) {
            mData = JSON.parseObject(stringExtra);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");

            machine_name_text.setText(mDeviceName);
            comm_control_title.setText("设备详情");

            // The device image URL is built from the device type, so every device of one type
            // shows the same picture.
            String picUrl = "https://static.appvendor.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(picUrl).into(comm_dev_detail_img);

            switch_zone_text.setText(mData.getString("roomName"));
            tv_device_id.setText(mSubIotId);
        }
        // Only the "Lbc" type shows the re-network row and the firmware version. The same type
        // check picks the cloud unbind path in unbindDevice.
        if ("Lbc".equals(mType)) {
            //Lbc 类型显示重新联网和固件版本
            renet_btn.setVisibility(View.VISIBLE);
            ll_version.setVisibility(View.VISIBLE);
            tv_ota_version.setText(mData.getString("firmwareVersion") );
        }
        // These two requests run asynchronously and fill the notification row and mSmartmodelData
        // when they return. The detail arrow is hidden on this screen.
        getNotificationSettings();
        getSmartModelData();
        comm_control_detail_btn.setVisibility(View.GONE);

        //设备离线提醒
        Map<String,Object> params = new HashMap<>();
        // A single map is shared by the initial read and every later switch click. Each click
        // overwrites "status", so no older value is carried into a request.
        params.put("iotId",mIotId);
        params.put("subIotId",mSubIotId);
        // The Switch has already changed its checked state when this listener runs, so isChecked()
        // is the value the user wants: turning it on sends status 1.
        switch_offline_warn.setOnClickListener((offlineSwitch)->{
           params.put("status",switch_offline_warn.isChecked()?1:0);
            Presenter.getInstance().setDeviceOfflineWarnState(this,params,offlineStatus,(ret)->{
                if(!ret){
                    // If the presenter reports failure, the switch is flipped back so it matches
                    // the state the server still holds.
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });

        // The server value sets the switch: only status 1 shows it checked, and any other value,
        // including 0, leaves it unchecked.
        Presenter.getInstance().getDeviceOfflineWarnState(this,params,(status)->{
            offlineStatus = status;
            switch_offline_warn.setChecked(status==1);
        });

        //查询锅炉类型
        getBoilerType();

    }

    /**
     * 查询锅炉类型
     */
    private void getBoilerType() {
        // Reads the stored boiler type for this device pair. The label keeps its current text if
        // the request fails.
        HttpApi.get(this, "https://iot.appvendor.example/api/boiler/boilerType" + "?iotId="+mIotId + "&subIotId="+mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null) {
                    if (result.getIntValue("code") == 200) {

                        JSONObject data = result.getJSONObject("data");
                        // Type 1 means heating plus domestic hot water and type 2 means heating
                        // only. Any other value leaves tv_lx unchanged.
                        int boilerType = data.getIntValue("boilerType");
                        if (boilerType == 1) {
                            tv_lx.setText("采暖与生活热水两用");
                        }
                        if (boilerType == 2) {
                            tv_lx.setText("仅供采暖系统");

                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache key joins iotId, subIotId and endpoint. For example, "A", "B" and 1 give
        // "AB1". Reloading here picks up a room change made in SelectRoomActivity.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    /**
     * 跳转详情
     */
    public static void skipActivity(Context context, String jsonStr) {
        // Both overloads put the device JSON under the "data" key that initialize reads. This one
        // starts the screen without asking for a result.
        if (context != null) {
            Intent intent = new Intent(context, LKMBoilerDetailActivity.class);
            intent.putExtra("data", jsonStr);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转详情
     */
    public static void skipActivity(Activity activity, String jsonStr, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, LKMBoilerDetailActivity.class);
            intent.putExtra("data", jsonStr);
            activity.startActivityForResult(intent, requestCode);

        }
    }

    /**
     * Request code for the boiler-type picker. Its result is mapped to a server type value in
     * onActivityResult.
     */
    private static final int REQUEST_LX = 3;

    @OnClick({R.id.switch_common_error, R.id.comm_control_back_btn, R.id.switch_room_btn, R.id.switch_unbind_btn, R.id.renet_btn, R.id.tv_device_id,
             R.id.ll_relative_scene, R.id.machine_name_btn, R.id.switch_record_btn, R.id.switch_save_btn,R.id.rl_lx})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_lx:
                LKMBoilerSelectTypeActivity.skipActivity(this,REQUEST_LX);
                break;
            case R.id.switch_common_error:
                ReadOnlyWebActivity.skipActivity(LKMBoilerDetailActivity.this, "常见故障",
                        "https://iot.appvendor.example/iot/faultOfguolu");
                break;

            // Gives the caller the room and device name as they are shown now, so its list can
            // update without a reload. onBackPressed does the same.
            case R.id.comm_control_back_btn:
                intent = new Intent();
                intent.putExtra("roomName", switch_zone_text.getText());
                intent.putExtra("deviceName", machine_name_text.getText());
                setResult(RESULT_OK, intent);
                finish();
                break;
            //-------------------设备名称修改-------------------------
            case R.id.machine_name_btn:
                // The dialog starts with the current name and limits input to 15 characters with
                // no emoji. Confirmed text goes to modifyDeviceName.
                String name = (String) machine_name_text.getText();
                CustomInputDialog dialog = new CustomInputDialog(mContext);
                dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(name)
                        .setMaxLength(15).disableEmoji(true);
                dialog.setOnConfirmListener(this::modifyDeviceName);
                dialog.show();
                break;
            //-------------------设备记录-------------------------
            case R.id.switch_record_btn:
                DevOperationRecordActivity.skipActivity(this, 0x01, mSubIotId, mDeviceName, mIotId, false);
                break;
            //-------------------房间列表-------------------------
            case R.id.switch_room_btn:
                // The room screen gets mData. onResume reads the changed room back from the device
                // cache.
                SelectRoomActivity.skipActivity(this, mData, LKMBoilerDetailActivity.class.getName());
                break;
            //-------------------设备解绑-------------------------
            case R.id.switch_unbind_btn:
                // Unbinding runs only after the user confirms in the two-button dialog.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定",
                        null, () -> unbindDevice());
                break;
            // 跳转设备联网流程
            case R.id.renet_btn:

                // The web URL and the re-network flag are written into mData itself, so these keys
                // stay in the map for later use on this screen.
                String addDeviceWebUrl = DeviceUtils.getAddDeviceWebUrl(mData);
                mData.put("url", addDeviceWebUrl);
                mData.put("isReNet", true);
                AddDeviceWebActivity.skipActivity(this, mData);
                break;

            // 跳转关联场景
            case R.id.ll_relative_scene:
                SceneRelateDeviceActivity.skipActivity(this, mData);
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;

            case R.id.switch_save_btn:

                // The same check decides whether the notification row is shown. An existing
                // schedule (both a holiday and a workday list) opens the settings screen, and
                // anything else opens the setup guide.
                if (mSmartmodelData != null && mSmartmodelData.getJSONArray("holidayList")!=null &&
                        mSmartmodelData.getJSONArray("workDayList") != null) {
                    BoilerSmartModeSettingActivity.skipActivity(LKMBoilerDetailActivity.this, mData,1);

                }else {
                    BoilerSmartModelSetGuideActivity.skipActivity(LKMBoilerDetailActivity.this,mData,REQUEST_CODE);
                }
                break;
        }
    }

    /**
     * 设置锅炉类型
     */
    private void setBoilerType(int type) {
        // Sends the type chosen in the picker. tv_lx was already changed in onActivityResult
        // before this call.
        Map<String,Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("boilerType", type);
        HttpApi.post(this, "https://iot.appvendor.example/api/boiler/boilerType", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {

                    showCenterToast("锅炉类型成功");

                } else {
                    showCenterToast("绑定到房间失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("锅炉类型设置失败");
                // After a network error the type is read again, so the label shows the server
                // value instead of the choice that failed to save.
                getBoilerType();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the type picker is handled. Results for every other request code
        // are ignored here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode ==REQUEST_LX) {
                if (data != null) {
                    String type = data.getStringExtra("type");
                    // "all" maps to type 1 and "warm" maps to type 2. Any other value changes
                    // neither the label nor the server.
                    if ("all".equals(type)) {
                        tv_lx.setText("采暖与生活热水两用");
                        setBoilerType(1);
                    }
                    if ("warm".equals(type)) {
                        tv_lx.setText("仅供采暖系统");
                        setBoilerType(2);
                    }
                }
            }
        }
    }

    /**
     * 修改设备名字
     * @param name 设备名称
     */
    private void modifyDeviceName(final String name) {
        // A name that is blank after trimming is ignored. For example, "   " returns with no
        // message.
        if (TextUtils.isEmpty(name.trim())) {
            return;
        }
        // This comparison uses the trimmed text, so "Boiler " entered over "Boiler" does nothing.
        // The duplicate check and the request below use the untrimmed name.
        if (((String) machine_name_text.getText()).equals(name.trim()))
            return;
        // The check reads the cached device list and refuses any exact match, with a toast, before
        // any request is sent.
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : mDevices) {
            if (name.equals(device.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", name);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);

        HttpApi.post(this, "https://iot.appvendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    // The new name is stored in the field, in mData and in the device cache, so
                    // onResume and the back result keep it. The event tells other screens to
                    // refresh their device lists.
                    mDeviceName = name;
                    mData.put("deviceName", name);
                    updateDeviceData(mData);
                    machine_name_text.setText(name);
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
    }

    private void unbindDevice() {
        BuryPointManager.getInstance().insertPoint(337);
        showLoading("请稍候");
        //Lbc 设备调用云端解绑接口
        if("Lbc".equals(mType)) {
            // The cloud unbind sends the sub-device id under "iotId" together with the current
            // home id.
            Map<String,Object> params = new HashMap<>();
            params.put("iotId",mSubIotId);
            params.put("homeId",getHomeId());
            showLoading("请稍候");
            HttpApi.post(this, "https://iot.appvendor.example/api/user/device/unbundling", params, new RequestCallback() {


                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject json = JSON.parseObject(response.body());
                    if (json == null) {
                        showCenterToast("解除绑定失败");
                        return;
                    }
                    if (json.getIntValue("code") != 200) {
                        String msg = json.getString("message");
                        showCenterToast(TextUtils.isEmpty(msg) ? "解除绑定失败" : msg);
                        return;
                    }

                    // The events and the move to the main screen happen only after the user taps
                    // the success dialog, so home and room lists refresh when the user leaves.
                    IOTDialog.showOneBtnDialog(LKMBoilerDetailActivity.this, null, "解绑成功", "确定", () -> {
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        EventBus.getDefault().post(new RefreshRoomMessageEvent());
                        MainActivity.skipActivity(LKMBoilerDetailActivity.this,0);
                        finish();
                    });

                }


                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("解除绑定失败");
                }
            });
        }
        else {
            // Other device types are removed through the MQTT device manager, which reports a code
            // and a list of results.
            MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (code, datas) -> {
                dismissLoading();
                // Success needs code 0, a non-empty list and a status of 0 on the first entry. Any
                // other combination shows the failure toast.
                if (code == 0 && datas != null && datas.size() != 0) {
                    JSONObject result = datas.get(0);
                    if (result != null && result.getIntValue("status") == 0) {

                        showCenterToast("解绑成功");
                        MainActivity.skipActivity(this,0);
                        finish();
                    } else {
                        showCenterToast("解绑失败");
                    }
                } else {
                    showCenterToast("解绑失败");
                }
            });
        }
    }

    /**
     * 获取通知设置
     */
    private void getNotificationSettings() {
        // The uuid is sent along with the device pair, so the setting is read for this install.
        HttpApi.get(this, "https://iot.appvendor.example/api/push/device" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId +
                "&uuid=" + getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                // An error code or a missing status leaves the flag false and the switch
                // unchanged, so a later toggle creates a record with POST.
                JSONObject data = result == null ? null : result.getJSONObject("data");
                if (result != null) {
                    if (result.getIntValue("code") == 200) {
                        if (data != null) {
                            Integer status = data.getInteger("status");
                            if (status != null) {
                                // This flag is set when the server returned a status, or after a create succeeds.
                                // setNotificationSettings uses it to choose between PUT (update)
                                // and POST (create).
                                mHasDeviceNotificationData = true;
                                slider_notification.setChecked(status == 1);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Loads the smart-mode schedule. Its presence controls both the notification row and the
     * target of the smart-mode row.
     */
    private void getSmartModelData() {
        HttpApi.get(this, "https://iot.appvendor.example/api/boiler" + "?iotId="+mIotId + "&subIotId="+mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                JSONObject result = JSON.parseObject(response.body());
                JSONObject data = result == null ? null : result.getJSONObject("data");
                if (result != null && data != null) {
                    if (result.getIntValue("code") == 200) {

                        mSmartmodelData = data;
                        // The notification switch gets its click listener only here. While no
                        // schedule exists the row is hidden and has no handler.
                        if (mSmartmodelData != null && mSmartmodelData.getJSONArray("holidayList")!=null &&
                                mSmartmodelData.getJSONArray("workDayList") != null) {
                            switch_notification_btn.setVisibility(View.VISIBLE);
                            line_notification.setVisibility(View.VISIBLE);
                            slider_notification.setOnClickListener(v -> setNotificationSettings());
                        }else {
                            switch_notification_btn.setVisibility(View.GONE);
                            line_notification.setVisibility(View.GONE);
                        }
                    } else {
                        String message = result.getString("message");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 修改通知设置
     */
    private void setNotificationSettings() {
        // The switch's checked state is taken as the status to save, as 1 or 0 with the uuid.
        int status = slider_notification.isChecked() ? 1 : 0;
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("status", status);
        params.put("uuid", getUUID());
        // 已有设置时更新，否则新建
        if (mHasDeviceNotificationData) {
            HttpApi.put(this, "https://iot.appvendor.example/api/push/device", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject result = JSON.parseObject(response.body());
                    if (result == null || result.getIntValue("code") != 200) {
                        // On failure the switch is set opposite to the sent status. For example,
                        // sending 1 and failing sets it unchecked.
                        slider_notification.setChecked(status != 1);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    slider_notification.setChecked(status != 1);
                }
            });
        } else {
            HttpApi.post(this, "https://iot.appvendor.example/api/push/device", params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject result = JSON.parseObject(response.body());
                    if (result != null && result.getIntValue("code") == 200) {
                        // After a successful create the flag makes the next toggle use PUT, the
                        // same as when the initial read found a status.
                        mHasDeviceNotificationData = true;
                    } else {
                        slider_notification.setChecked(status != 1);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    slider_notification.setChecked(status != 1);
                }
            });
        }
    }

    /**
     * 点击返回键
     */
    @Override
    public void onBackPressed() {
        // The system back key returns the same room and device name extras as the on-screen back
        // button.
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", machine_name_text.getText());
        setResult(RESULT_OK, intent);
        finish();
    }

}
