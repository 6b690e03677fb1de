/*
 * Shows and edits the details of one boiler sub-device. It reads the device JSON passed in the
 * "data" extra, fills in the name, device id and a picture chosen by device type, and asks the
 * server for the boiler's smart-mode data and offline-warning state. The parsed JSON in mData is
 * the shared record: onResume replaces it from DeviceStateCache, a rename writes the new name back
 * into it, and it is handed to the room, scene and smart-mode screens. Clicks go through
 * onViewClicked, except the offline-warning switch, which has its own listener. Leaving by either
 * back path returns the shown room and device name as RESULT_OK.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.AKDBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModeSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.BoilerSmartModelSetGuideActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class AKDBoilerDetailActivity extends BaseActivity {

    /**
     * Request code for the smart-mode setting and guide screens opened from the save button.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.machine_name_text)
    TextView machineNameText;
    @BindView(R.id.switch_zone_text)
    TextView switchZoneText;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.switch_shijianjiaozhun_text)
    TextView switch_shijianjiaozhun_text;
    @BindView(R.id.switch_jiqileixing_text)
    TextView switch_jiqileixing_text;
    @BindView(R.id.switch_shuibeng_text)
    TextView switch_shuibeng_text;
    @BindView(R.id.switch_shuiyazhi_text)
    TextView switch_shuiyazhi_text;
    @BindView(R.id.switch_gongnenghuichawendushezhi_text)
    TextView switch_gongnenghuichawendushezhi_text;

    private String mIotId;
    private String mSubIotId;
    private String mRoomId;
    private String mDeviceName;
    private String mType;
    /**
     * Device record parsed from the launch extra and later replaced by the cached copy in
     * onResume; the room, scene and smart-mode screens receive it.
     */
    private JSONObject mData;
    /**
     * Stays null until getSmartModelData gets a code 200 reply with a data object; the save button
     * reads it to choose which smart-mode screen opens.
     */
    private JSONObject smartmodelData;
    private String mSvcId;
    private Integer mEndpoint;
    /**
     * Last offline-warning state from the server, where 1 means on; it is sent back with each
     * toggle request and is null until the first reply arrives.
     */
    private Integer offlineStatus;
    private List<JSONObject> mDevices;

    @Override
    protected void initialize() {

        // All id fields below come from this extra; if it is null or empty they stay null, and the
        // requests further down are still sent.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mDeviceName = mData.getString("deviceName");
            mSvcId = mData.getString("svcId");
            // The endpoint is kept because it is part of the cache key used in onResume.
            mEndpoint = mData.getInteger("endpoint");
            machineNameText.setText(mDeviceName);
            comm_control_title.setText("设备详情");
            // The image name is the device type plus .png, so the picture follows the type string.
            String url = "https://cdn.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(url).into(comm_dev_detail_img);
            tv_device_id.setText(mSubIotId);
        }
        // This request runs on its own, separate from the offline-state query; only the save
        // button reads its result.
        getSmartModelData();
        comm_control_detail_btn.setVisibility(View.GONE);

        // This map is shared: the query below sends it as built here, and the switch listener adds
        // a status key to the same map on each click.
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);

        //离线告警开关
        switch_offline_warn.setOnClickListener(v -> {
            // A Switch has already flipped when its click listener runs, so isChecked is the new
            // position: 1 asks for warnings on, 0 for off.
            params.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, params, offlineStatus, success -> {
                if (!success) {//设置失败，恢复原来的状态
                    // Flipping back undoes the toggle the click already made, so the switch again
                    // shows the state before the failed request.
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });

        Presenter.getInstance().getDeviceOfflineWarnState(this, params, offlineStatus -> {
            this.offlineStatus = offlineStatus;
            // Any value other than 1 shows the switch as off.
            switch_offline_warn.setChecked(offlineStatus == 1);
        });
    }


    /**
     * The type argument becomes the request code for startActivityForResult; nothing starts when
     * activity is null.
     */
    public static void skipActivity(Activity activity, String data, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, AKDBoilerDetailActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, type);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_akd_boiler_detail;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }


    /**
     * Picks the action by view id for every view listed in the annotation.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.switch_room_btn, R.id.machine_name_btn, R.id.switch_unbind_btn,
            R.id.switch_record_btn, R.id.tv_device_id, R.id.switch_save_btn, R.id.ll_relative_scene, R.id.switch_common_error})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                // Same result as onBackPressed: the caller gets the room and device name now
                // shown, so edits made here reach it.
                Intent intent = new Intent();
                intent.putExtra("roomName", switchZoneText.getText());
                intent.putExtra("deviceName", machineNameText.getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_relative_scene:
                SceneRelateDeviceActivity.skipActivity(this, mData);
                break;
            case R.id.machine_name_btn:
                String machineName = (String) machineNameText.getText();
                final CustomInputDialog dialog = new CustomInputDialog(mContext);
                // The dialog caps input at 15 characters with emoji disabled; checks for blank,
                // unchanged or duplicate names happen in modifyDeviceName.
                dialog.setTitle("修改设备名称")
                        .setHint("请输入新的设备名称")
                        .setText(machineName)
                        .setMaxLength(15)
                        .disableEmoji(true);
                dialog.setOnConfirmListener(text -> modifyDeviceName(text));
                dialog.show();
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;
            case R.id.switch_record_btn:
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mIotId, false);
                break;
            case R.id.switch_room_btn:
                // The control activity's class name is passed along; onResume rereads roomName
                // from the cache each time this screen returns to the front.
                SelectRoomActivity.skipActivity(this, mData, AKDBoilerActivity.class.getName());
                break;
            case R.id.switch_unbind_btn:
                // Unbinding runs only from the confirm button of the two-button dialog.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, () -> {
                    unbindDevice();
                });
                break;
            case R.id.switch_save_btn:
                // Smart-mode data holding both a holidayList and a workDayList opens the settings
                // screen; otherwise, including before the fetch returns or after it fails, the
                // guide screen opens.
                if (smartmodelData != null && smartmodelData.getJSONArray("holidayList") != null && smartmodelData.getJSONArray("workDayList") != null) {
                    BoilerSmartModeSettingActivity.skipActivity(this, mData, REQUEST_CODE);
                } else {
                    BoilerSmartModelSetGuideActivity.skipActivity(this, mData, REQUEST_CODE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On each return to the front, mData is replaced by the cached record keyed by iotId +
        // subIotId + endpoint; for example, ids A and B with endpoint 1 give the key "AB1".
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        switchZoneText.setText(mData.getString("roomName"));
    }

    /**
     * 修改设备名称
     */
    private void modifyDeviceName(final String name) {
        // Blank input and a name equal to the shown one are dropped, both compared trimmed; then
        // an exact, untrimmed, case-sensitive match with any cached device name stops with a toast
        // before the server is asked.
        if (TextUtils.isEmpty(name.trim())) return;
        if (((String) machineNameText.getText()).equals(name.trim())) return;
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
        // The name is sent untrimmed, exactly as typed in the dialog.
        HttpApi.post(this, "https://api.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                // Only a parsed body with code 200 counts as success; the name then goes into
                // mDeviceName, mData, updateDeviceData and the label, and a
                // RefreshDeviceMessageEvent is posted.
                if (body != null && body.getIntValue("code") == 200) {
                    mDeviceName = name;
                    mData.put("deviceName", name);
                    updateDeviceData(mData);
                    machineNameText.setText(name);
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

    /**
     * 解绑设备
     */
    private void unbindDevice() {
        // Records a tracking point, then shows a loading view until the MQTT delete callback
        // returns.
        BuryPointManager.getInstance().insertPoint(337);
        showLoading("请稍候");
        MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (status, data) -> {
            dismissLoading();
            // Success needs status 0 from the call, a non-empty result list and status 0 in its
            // first entry; every other case shows the same failure toast and keeps this screen
            // open.
            if (status != 0 || data == null || data.size() == 0) {
                showCenterToast("解绑失败");
                return;
            }
            JSONObject result = data.get(0);
            if (result == null || result.getIntValue("status") != 0) {
                showCenterToast("解绑失败");
                return;
            }
            showCenterToast("解绑成功");
            // On success the app goes back to MainActivity and this screen closes without setting
            // a result.
            MainActivity.skipActivity(this, 0);
            finish();
        });
    }

    /**
     * Queries the boiler smart-mode data for this device; only a body with code 200 and a non-null
     * data object updates smartmodelData, and any other reply leaves it as it was.
     */
    private void getSmartModelData() {
        HttpApi.get(this, "https://api.example/api/boiler" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                JSONObject data = body != null ? body.getJSONObject("data") : null;
                if (body != null && data != null) {
                    int code = body.getIntValue("code");
                    if (code == 200) {
                        smartmodelData = data;

                    } else {
                        String message = body.getString("message");
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                // Clears any loading view still shown; smartmodelData keeps its previous value.
                dismissLoading();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling so the caller gets RESULT_OK with the shown room and
        // device name, the same as the back button.
        Intent intent = new Intent();
        intent.putExtra("roomName", switchZoneText.getText());
        intent.putExtra("deviceName", machineNameText.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
