/*
 * Shows the detail screen for one temperature-control valve sub-device, built from a JSON string
 * passed in the "data" intent extra and read in initialize. initialize fills the header views and
 * wires the offline-warning switch. onResume reloads the smart-mode schedule and the cached device
 * record each time the screen comes back to the front. The schedule response decides whether the
 * notification row is shown; only then are the push settings fetched and the slider listener
 * attached, and the shared mHasDeviceNotificationData flag later picks PUT or POST when saving.
 * Renaming, unbinding and the other rows go through onViewClicked, and leaving by back press or
 * the back button returns the current room and device names with RESULT_OK.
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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.EnergeCalculatorActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.ProtectFloorActivity;
import com.zenvanor.ssy.ui.activity.device.control.ProtectFrostbiteActivity;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LinkeMiTempControlValveDetailActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;

    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;

    @BindView(R.id.machine_name_text)
    TextView machine_name_text;

    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;

    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;      // 快捷场景

    @BindView(R.id.tv_device_id)
    TextView tv_device_id;

    @BindView(R.id.switch_notification_btn)
    LinearLayout switch_notification_btn;

    @BindView(R.id.switch_smart_btn)
    LinearLayout switch_smart_btn;

    @BindView(R.id.line_notification)
    View line_notification;

    @BindView(R.id.slider_notification)
    UnSlideSwitch slider_notification;

    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;

    @BindView(R.id.ll_electric_introduce)
    LinearLayout ll_electric_introduce;

    /**
     * Identity fields copied from the "data" extra in initialize; they stay null when the extra is
     * missing or empty, and the requests below build their queries and bodies from them.
     */
    private String mDeviceName;
    private JSONObject mData;
    private String mRoomId;
    private String mSubIotId;
    private String mIotId;
    private String mType;
    /**
     * Refilled from the device list cache on each rename attempt and scanned for a clashing name.
     */
    private List<JSONObject> mDevices;
    /**
     * Third part of the cache key iotId + subIotId + endpoint read in onResume; with ids "A" and
     * "B" and endpoint 2, the key is "AB2".
     */
    private Integer mEndpoint;
    /**
     * False until getNotificationSettings receives a status or a first setting is saved. It picks PUT or POST when saving.
     */
    boolean mHasDeviceNotificationData = false;
    /**
     * Holds the status from the last getDeviceOfflineWarnState callback and is passed back to the
     * presenter on each toggle; it stays null until that callback runs.
     */
    private Integer offlineStatus;                                  //离线通知状态

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_temp_control_valve_detail;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume, so a schedule saved in another screen changes which
        // smart-mode screen opens next and whether the notification row shows.
        getSmartModelData();
        // Replaces the intent copy of mData with the cached record, so the room name shown comes
        // from the cache rather than from the extra.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    @Override
    protected void initialize() {
        // When the extra is missing or empty, this block is skipped, the fields stay null and the
        // views keep their layout text.
        String deviceStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(deviceStr)) {
            mData = JSON.parseObject(deviceStr);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");
            machine_name_text.setText(mDeviceName);
            comm_control_title.setText("设备详情");
            // The image path is built from the device type, so type "X" loads X.png from the large
            // public images folder.
            String typeImgUrl = "https://assets.vendor.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(typeImgUrl).into(comm_dev_detail_img);
            tv_device_id.setText(mSubIotId);
            switch_zone_text.setText(mData.getString("roomName"));
        }

        comm_control_detail_btn.setVisibility(View.GONE);
        /*检测离线通知*/
        Map addParam = new HashMap();
        addParam.put("iotId", mIotId);
        addParam.put("subIotId", mSubIotId);

        switch_offline_warn.setOnClickListener(v -> {
            // The switch has already changed state when the click fires, so isChecked is the
            // wanted state: checked sends 1, unchecked sends 0.
            addParam.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, addParam, offlineStatus, isSuccess -> {
                // On failure the switch is flipped back, restoring the state shown before the tap.
                if (!isSuccess) {
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });

        // Sets the starting switch state: only status 1 shows as checked, and the status is kept
        // for the next toggle.
        Presenter.getInstance().getDeviceOfflineWarnState(this, addParam, status -> {
            offlineStatus = status;
            switch_offline_warn.setChecked(status == 1);
        });

    }

    /**
     * Starts the screen for a result so the caller can read the "roomName" and "deviceName" extras
     * set on exit; a null activity starts nothing.
     */
    public static void skipActivity(Activity activity, String data, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, LinkeMiTempControlValveDetailActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Plain start with no result expected; a null context starts nothing.
     */
    public static void skipActivity(Context context, String data) {
        if (context != null) {
            Intent intent = new Intent(context, LinkeMiTempControlValveDetailActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    @OnClick({R.id.add_shortcut, R.id.switch_unbind_btn, R.id.protect_frostbite_btn, R.id.protect_floor_btn, R.id.switch_energe_calculator,
            R.id.comm_control_back_btn, R.id.use_tips, R.id.switch_room_btn, R.id.ll_relative_scene, R.id.machine_name_btn, R.id.tv_device_id,
            R.id.switch_smart_btn, R.id.switch_record_btn, R.id.ll_electric_introduce, 2131296592})
    public void onViewClicked(View view) {
        // Dispatches by view id; an id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.ll_relative_scene:
                SceneRelateDeviceActivity.skipActivity(this, mData);
                break;
            case R.id.machine_name_btn:
                String name = (String) machine_name_text.getText();
                CustomInputDialog dialog = new CustomInputDialog(mContext);
                // The dialog opens with the current name, caps input at 15 characters and blocks
                // emoji; its result goes to modifyDeviceName, which runs its own checks.
                dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(name).setMaxLength(15).disableEmoji(true);
                dialog.setOnConfirmListener(name1 -> {
                    modifyDeviceName(name1);
                });
                dialog.show();
                break;
            case R.id.use_tips:             //常见故障
                // Records a tracking point before opening the common-faults page in a read-only
                // web view.
                BuryPointManager.getInstance().insertPoint(281);
                ReadOnlyWebActivity.skipActivity(this, "常见故障", "https://iot.vendor.example/iot/faultOfWkf");
                break;
            case R.id.protect_floor_btn:
                JSONObject modeData = JSON.parseObject("");
                ProtectFloorActivity.skipActivity(this, modeData);
                break;
            case R.id.protect_frostbite_btn:        //防冻坏
                JSONObject frostbiteData = JSON.parseObject("");
                ProtectFrostbiteActivity.skipActivity(this, frostbiteData);
                break;
            case R.id.comm_control_back_btn:
                // Same exit as onBackPressed: the current room and device names go back with
                // RESULT_OK before the screen finishes.
                Intent intent = new Intent();
                intent.putExtra("roomName", switch_zone_text.getText());
                intent.putExtra("deviceName", machine_name_text.getText());
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;
            case R.id.switch_smart_btn:
                // This class name travels inside mData to whichever smart-mode screen opens next.
                mData.put("ClassForSmartModeFinish", getClass().getName());
                // The guide opens when no schedule has loaded yet or either list is missing; only
                // when both workDayList and holidayList are present does the date-setting screen
                // open. Until getSmartModelData succeeds, mSmartmodelData is null and the guide is
                // chosen.
                if (mSmartmodelData == null || mSmartmodelData.getJSONArray("workDayList") == null || mSmartmodelData.getJSONArray("holidayList") == null) {
                    SmartModeSetGuideActivity.skipActivity(this, mData);
                } else {
                    SmartModeDateSettingActivity.skipActivity(this, mData, 1);
                }
                break;
            case R.id.switch_energe_calculator:             //电耗统计
                EnergeCalculatorActivity.skipActivity(this, mData);
                break;
            case R.id.switch_unbind_btn:
                // Unbinding runs only from the confirm button; the cancel button has no action
                // attached.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, () -> {
                    unbindDevice();
                });
                break;
            case R.id.switch_room_btn:
                // Passes this class name so the room picker knows which screen it was opened from.
                SelectRoomActivity.skipActivity(this, mData, LinkeMiTempControlValveDetailActivity.class.getName());
                break;
            case R.id.ll_electric_introduce:
                // The help-center query takes the device type, with the current device name as the
                // page title.
                ReadOnlyWebActivity.skipActivity(this, mDeviceName, "https://iot.vendor.example/iot/helpCenter/questionList?type=" + mType + "&title=" + mDeviceName);
                break;
            case R.id.switch_record_btn:
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mIotId, false);
                break;
            case R.id.add_shortcut:     //添加到桌面
                // The home id is added to mData before the shortcut is built; the shortcut targets
                // the control screen, with R.mipmap.rt as its icon.
                mData.put("homeId", getHomeId());
                addShortCut(mData, LinKeMiTempControlValveActivity.class, R.mipmap.rt);
                break;
        }
    }

    /**
     * Blank names and names equal to the current one after trimming are dropped without a request.
     * The duplicate check compares the untrimmed name with every cached device, and the request
     * also sends the untrimmed name. On code 200 the new name is written to the view, mDeviceName,
     * mData and the cache, and a RefreshDeviceMessageEvent is posted on the default EventBus.
     */
    private void modifyDeviceName(String name) {
        if (TextUtils.isEmpty(name.trim())) {
            return;
        }
        String localName = (String) machine_name_text.getText();
        if (localName.equals(name.trim())) {
            return;
        }
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        // Example: with cached names "Hall" and "Bed", entering "Bed" stops here with a toast and
        // no request is sent.
        for (JSONObject device : mDevices) {
            String deviceName = device.getString("deviceName");
            if (name.equals(deviceName)) {
                showCenterToast("设备名称重复");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", name);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);

        HttpApi.post(this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject rspData = JSON.parseObject(response.body());
                // A null parse result or any code other than 200 counts as failure and leaves all
                // local state unchanged.
                if (rspData == null || rspData.getIntValue("code") != 200) {
                    showCenterToast("设备名称修改失败");
                    return;
                }
                mDeviceName = name;
                machine_name_text.setText(name);
                mData.put("deviceName", name);
                // The whole record is handed to updateDeviceData, so the stored copy carries the
                // new name along with the other fields.
                updateDeviceData(mData);
                EventBus.getDefault().post(new RefreshDeviceMessageEvent());
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("设备名称修改失败");
            }
        });
    }

    /*解绑设备*/
    private void unbindDevice() {
        // Success needs result code 0 and a non-empty message list whose first entry is not null;
        // any other outcome shows the failure toast and keeps the screen open. dismissLoading runs
        // first, on success and failure alike. On success the device cache is refreshed before
        // MainActivity opens and this screen finishes.
        MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (i, messageArray) -> {
            dismissLoading();
            if (i == 0 && messageArray != null && messageArray.size() != 0) {
                JSONObject messageJson = messageArray.get(0);
                if (messageJson == null) {
                    showCenterToast("解绑失败");
                    return;
                }
                refreshDeviceCache();
                showCenterToast("解绑成功");
                MainActivity.skipActivity(this, 0);
                finish();
            } else {
                showCenterToast("解绑失败");
            }
        });
    }

    /*获取智能模式*/
    private JSONObject mSmartmodelData;

    /**
     * Loads the floor-heating schedule for this sub-device. A missing data object or a code other
     * than 200 leaves mSmartmodelData and the row as they were, so a value from an earlier resume
     * stays in use. The row shows only when both lists exist, and only then are the push settings
     * fetched and the slider listener set; each later resume sets the listener again, replacing
     * the earlier one.
     */
    private void getSmartModelData() {
        String api = "https://iot.vendor.example/api/floor/heat" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId;
        HttpApi.get(this, api, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject rspData = JSON.parseObject(response.body());
                JSONObject data = rspData.getJSONObject("data");
                if (data == null) {
                    return;
                }
                int code = rspData.getIntValue("code");
                if (code != 200) {
                    String message = rspData.getString("message");
                    return;
                }
                mSmartmodelData = data;
                // Hides the notification row and its divider when either list is missing.
                if (mSmartmodelData == null || mSmartmodelData.getJSONArray("holidayList") == null || mSmartmodelData.getJSONArray("workDayList") == null) {
                    switch_notification_btn.setVisibility(View.GONE);
                    line_notification.setVisibility(View.GONE);
                    return;
                }
                switch_notification_btn.setVisibility(View.VISIBLE);
                line_notification.setVisibility(View.VISIBLE);

                getNotificationSettings();
                slider_notification.setOnClickListener(view -> setNotificationSettings());
            }

            @Override
            public void onError(Response<String> response) {
                // Only the loading indicator is cleared; the previous schedule and row visibility
                // are kept.
                dismissLoading();
            }
        });
    }


    // 获取通知设置
    private void getNotificationSettings() {
        String api = "https://iot.vendor.example/api/push/device";
        // setNotificationSettings sends the same three keys, iotId, subIotId and the getUUID
        // value, when saving.
        api = api + "?iotId=" + mIotId + "&subIotId=" + mSubIotId + "&uuid=" + getUUID();
        HttpApi.get(this, api, new RequestCallback() {
            @Override
            public void onError(Response<String> response) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject rspData = JSON.parseObject(response.body());
                JSONObject data = rspData == null ? null : rspData.getJSONObject("data");
                if (rspData == null || data == null) {
                    return;
                }
                int code = rspData.getIntValue("code");
                if (code != 200) {
                    String message = rspData.getString("message");
                    return;
                }
                // A missing status leaves the flag false, so the next save creates the record with
                // POST; status 1 checks the slider and any other value unchecks it.
                Integer notificationInfo = data.getInteger("status");
                if (notificationInfo != null) {
                    mHasDeviceNotificationData = true;
                    slider_notification.setChecked(notificationInfo == 1);
                }
            }

        });
    }

    // 设置通知设置
    private void setNotificationSettings() {
        // isChecked is read when the click fires and captured, so each failure path below sets the
        // slider to its opposite.
        boolean isChecked = slider_notification.isChecked();
        int notificationSwitch = isChecked ? 1 : 0;
        String api = "https://iot.vendor.example/api/push/device";
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("status", notificationSwitch);
        params.put("uuid", getUUID());
        // An existing record is updated with PUT, and a first setting is created with POST. On
        // failure the slider is reverted.
        if (mHasDeviceNotificationData) {
            HttpApi.put(this, api, params, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject rspData = JSON.parseObject(response.body());
                    if (rspData == null || rspData.getIntValue("code") != 200) {
                        slider_notification.setChecked(!isChecked);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    slider_notification.setChecked(!isChecked);
                }
            });
            return;
        }

        HttpApi.post(this, api, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject rspData = JSON.parseObject(response.body());
                if (rspData != null && rspData.getIntValue("code") == 200) {
                    // After the first successful POST, later saves use PUT.
                    mHasDeviceNotificationData = true;
                } else {
                    slider_notification.setChecked(!isChecked);
                }
            }

            @Override
            public void onError(Response<String> response) {
                slider_notification.setChecked(!isChecked);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Gives the caller the same room and device name extras as the back button;
        // super.onBackPressed is not called, and finish closes the screen instead.
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", machine_name_text.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
