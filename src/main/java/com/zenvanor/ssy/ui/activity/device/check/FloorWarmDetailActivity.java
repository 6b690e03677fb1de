/*
 * A settings and detail screen for one floor-heating device, opened with a JSON string in the
 * "data" intent extra. initialize parses that JSON into the id fields (mIotId, mSubIotId,
 * mEndpoint, mType), and every later MQTT and HTTP call is keyed by those fields. The temperature
 * offset row is read and written over MQTT only for the "Th" type. Offline warning, smart-mode
 * schedule, push notification, renaming and unbinding go through Presenter and HTTP callbacks that
 * update the views when they return. mSmartModelData decides both whether the notification row is
 * shown and which smart-mode screen opens, while hasDeviceNotificationData chooses between PUT and
 * POST when saving notifications.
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
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.ProtectFloorActivity;
import com.zenvanor.ssy.ui.activity.device.control.ProtectFrostbiteActivity;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 即热式地暖   采暖
 */
public class FloorWarmDetailActivity extends BaseActivity {

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    //设备图标布局
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    //名称
    @BindView(R.id.machine_name_text)
    TextView machine_name_text;
    //房间名称
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.ll_temperature_check_btn)
    LinearLayout ll_temperature_check_btn;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.line_adjust)
    View line_adjust;
    @BindView(R.id.tv_check_temperature)
    TextView tv_check_temperature;
    //场景联动
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    //通知布局
    @BindView(R.id.switch_notification_btn)
    LinearLayout switch_notification_btn;
    //通知滑动控件
    @BindView(R.id.slider_notification)
    UnSlideSwitch slider_notification;
    @BindView(R.id.line_notification)
    View line_notification;
    //控制详情
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    //数据
    private JSONObject mData;
    //房间id
    private String mRoomId;
    //设备标识
    private String mIotId;
    //子设备标识
    private String mSubIotId;
    //设备类型
    private String mType;
    //设备名称
    private String mDeviceName;
    //智能模式数据
    private JSONObject mSmartModelData;
    //业务id
    private String mSvcId;
    //端点id
    private Integer mEndpoint;
    //离线提醒状态
    private Integer offlineStatus;
    private static final int REQUEST_CODE = 1;
    //底部弹框
    private SlideFromBottomWheelPicker mPopupCheckTemp;
    //所有设备列表
    private List<JSONObject> mDevices;
    //设备是否有推送
    boolean hasDeviceNotificationData = false;
    //弹框界面数据
    private List<String> mPopData;

    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_floor_warm_detail;
    }

    @Override
    protected void initialize() {
        // Fields are filled only when the extra is non-empty. Otherwise the ids stay null and the
        // views keep their layout text.
        String paramStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(paramStr)) {
            mData = JSON.parseObject(paramStr);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            if (mType.equals("Th")) {//如果是温控器  肯定支持调温
                ll_temperature_check_btn.setVisibility(View.VISIBLE);
                line_adjust.setVisibility(View.VISIBLE);
            }
            mDeviceName = mData.getString("deviceName");
            mSvcId = "32";
            mEndpoint = mData.getInteger("endpoint");
            machine_name_text.setText(mDeviceName);
            comm_control_title.setText("设备详情");
            // The device image address is built from the type code, so each type is matched to an
            // image file named after it.
            String url = "https://image-store.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(url)
                    .into(comm_dev_detail_img);
            tv_device_id.setText(mSubIotId);
        }

        // Runs on every entry, whether or not the extra was present. Its result later controls the
        // notification row and the smart-mode click.
        getSmartModelData();
        comm_control_detail_btn.setVisibility(View.GONE);

        //调温弹窗控件
        mPopupCheckTemp = new SlideFromBottomWheelPicker(this);
        mPopData = new ArrayList<>();
        // Builds 33 offset entries from -8 to 8 in steps of 0.5. For example, i=0 gives "-8.0",
        // which becomes "-8"; i=1 gives "-7.5", which is kept; i=16 gives "0.0", which becomes
        // "0".
        for (int i = 0; i <= 32; i++) {
            mPopData.add(("" + (i * 0.5 - 8)).replace(".0", ""));
        }
        mPopupCheckTemp.setWheelData(mPopData);
        // Preselects the entry matching the displayed text. This runs before the asynchronous
        // device read returns, so the temperature row click repeats the sync with whatever value
        // is shown then.
        mPopupCheckTemp.setSelectedItemPosition(mPopData.indexOf(tv_check_temperature.getText().toString()));

        // A selection first sends the command and then updates the label at once, without waiting
        // for the device reply.
        mPopupCheckTemp.setOnWheelItemSelectedListener((index, item) -> {
            String data = (String) item;
            setCheckTemp(data);
            tv_check_temperature.setText(data);
        });
        if ("Th".equals(mType)) {
            getCheckTemp();
        }

        // The map is shared by the click listener and the initial read. "status" is added only on
        // a click and is overwritten on each click.
        Map map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        switch_offline_warn.setOnClickListener(v -> {
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            // Passes the last status loaded from the server along with the new one. If the call
            // reports failure, the switch is flipped back to its state before the click.
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus, result -> {
                if (!result) {
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });
        // Stores the loaded status for later clicks and checks the switch only when the status
        // equals 1.
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, status -> {
            this.offlineStatus = status;
            switch_offline_warn.setChecked(status == 1);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refetches the smart-mode data when an existing instance receives a new intent, so the
        // notification row and the smart-mode entry match the latest schedule.
        getSmartModelData();
    }

    /**
     * 查询设置的温度
     */
    private void getCheckTemp() {
        // The read request is a one-element list that names the endpoint, attribute id and service
        // id. The attribute id is the same as the command id used by setCheckTemp.
        List array = new ArrayList();
        Map map = new HashMap();
        map.put("endpoint", mEndpoint);
        map.put("attrId", "8");
        map.put("svcId", mSvcId);
        array.add(map);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, array, (code, data) -> {
            if (data != null && data.size() > 0) {
                //判断界面在不在
                if (isFinishing()) {
                    return;
                }
                String value = data.get(0).getString("attrValue");
                tv_check_temperature.setText(value);
            }
        });
    }

    /**
     * 设置温度
     *
     * @param cmdValue 温度值
     */
    private void setCheckTemp(String cmdValue) {
        // Sends the chosen offset string as the command value. The callback ignores the reply, so
        // the label set by the picker is not corrected if the device rejects the command.
        List array = new ArrayList();
        Map map = new HashMap();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "8");
        map.put("cmdValue", "" + cmdValue);
        map.put("svcId", mSvcId);
        array.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, array, (code, data) -> {
        });
    }

    /**
     * 去即热式地暖 采暖
     *
     * @param activity 跳转界面
     */
    public static void skipActivity(Activity activity, String data, int requestCode) {
        // Starts the screen for a result with the caller's request code. The back paths later
        // return the room and device names through that result. A null activity does nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, FloorWarmDetailActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 去即热式地暖 采暖
     *
     * @param context 跳转界面
     */
    public static void skipActivity(Context context, String data) {
        // Starts the screen without expecting a result. A null context does nothing.
        if (context != null) {
            Intent intent = new Intent(context, FloorWarmDetailActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces mData with the cached copy, keyed by mIotId, mSubIotId and mEndpoint joined as
        // text ("a", "b" and 1 give "ab1"). The room name is then refreshed each time the screen
        // comes to the front, so changes saved to the cache elsewhere show up.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    /**
     * 设备设置点击操作
     *
     * @param v view
     */
    @OnClick({R.id.comm_control_back_btn, R.id.switch_energe_calculator, R.id.switch_record_btn, R.id.machine_name_btn,
            R.id.switch_room_btn, R.id.protect_floor_btn, R.id.ll_temperature_check_btn, R.id.ll_relative_scene,
            R.id.protect_frostbite_btn, R.id.switch_save_btn, R.id.switch_unbind_btn, R.id.add_shortcut, R.id.tv_device_id, R.id.use_tips})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add_shortcut:
                // Adds the current home id to mData before it is handed to the shortcut. The type
                // code picks the control screen and icon, and any type other than the three listed
                // adds no shortcut.
                mData.put("homeId", getHomeId());
                if ("Th".equals(mType)) {
                    addShortCut(mData, LKMFloorWarmActivity.class, R.mipmap.th);
                } else if ("Lth".equals(mType)) {
                    addShortCut(mData, LJKFloorWarmActivity.class, R.mipmap.lth);
                } else if ("Ap".equals(mType)) {
                    addShortCut(mData, FloorWarmActivity.class, R.mipmap.ap);
                }
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;
            case R.id.ll_temperature_check_btn: //调温
                // Re-syncs the wheel with the latest value read from the device before showing the
                // popup.
                mPopupCheckTemp.setSelectedItemPosition(mPopData.indexOf(tv_check_temperature.getText().toString()));
                mPopupCheckTemp.showPopupWindow();
                break;
            case R.id.switch_record_btn: //操作记录
                DevOperationRecordActivity.skipActivity(this, 1,
                        mSubIotId, mDeviceName, mIotId, false);
                break;
            case R.id.ll_relative_scene: //场景联动
                SceneRelateDeviceActivity.skipActivity(this, mData);
                break;
            case R.id.machine_name_btn: {
                //修改名称
                String currentDeviceName = (String) machine_name_text.getText();

                CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
                // The dialog opens with the current name, limits input to 15 characters and
                // disables emoji. The confirm callback passes the entered text to
                // modifyDeviceName.
                customInputDialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(currentDeviceName).setMaxLength(15).disableEmoji(true);
                customInputDialog.setOnConfirmListener(this::modifyDeviceName);
                customInputDialog.show();
                break;
            }
            case R.id.switch_room_btn: //房间
                // Passes this class name so the room picker knows which screen it was opened from.
                SelectRoomActivity.skipActivity(this, mData, FloorWarmDetailActivity.class.getName());
                break;
            case R.id.protect_floor_btn: //地暖保护
                ProtectFloorActivity.skipActivity(this, JSON.parseObject(""));
                break;
            case R.id.protect_frostbite_btn: //防冻
                ProtectFrostbiteActivity.skipActivity(this, JSON.parseObject(""));
                break;
            case R.id.switch_energe_calculator: //能耗统计
                EnergeCalculatorActivity.skipActivity(this, mData);
                break;
            case R.id.switch_save_btn: //智能模式
                BuryPointManager.getInstance().insertPoint(221);
                // Stores this class name under that key in the data passed to the smart-mode flow.
                mData.put("ClassForSmartModeFinish", getClass().getName());
                // Uses the same test as getSmartModelData. If no data was loaded, or either list
                // is missing, the setup guide opens; otherwise the date settings screen opens with
                // request code 1.
                if (mSmartModelData == null || mSmartModelData.getJSONArray("workDayList") == null
                        || mSmartModelData.getJSONArray("holidayList") == null) {
                    SmartModeSetGuideActivity.skipActivity(this, mData);
                } else {
                    SmartModeDateSettingActivity.skipActivity(this, mData, 1);
                }
                break;
            case R.id.switch_unbind_btn: //解绑
                // Unbinding happens only through the callback of this two-button confirmation
                // dialog.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定",
                        null, this::unbindDevice);
                break;
            case R.id.use_tips:
                // Reads the type from mData, which onResume may have replaced with the cached
                // copy. The tracking point differs between "Ap" and "Th", and both types open the
                // same fault help page.
                String type = mData.getString("type");
                if ("Ap".equals(type)) {
                    BuryPointManager.getInstance().insertPoint(278);
                } else if ("Th".equals(type)) {
                    BuryPointManager.getInstance().insertPoint(297);
                }
                ReadOnlyWebActivity.skipActivity(this, "常见故障", "https://app-backend.example/iot/faultOfTiotLkm");
                break;
            case R.id.comm_control_back_btn: //返回
                // Returns the displayed room and device names to the caller, the same way as
                // onBackPressed.
                Intent intent = new Intent();
                intent.putExtra("roomName", switch_zone_text.getText());
                intent.putExtra("deviceName", machine_name_text.getText());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * 修改设备名称
     *
     * @param newDeviceName 新设备名称
     */
    private void modifyDeviceName(String newDeviceName) {
        //入参判断
        if (TextUtils.isEmpty(newDeviceName.trim())) {
            return;
        }
        //判断新名称是否与旧名称一样
        if (((String) machine_name_text.getText()).equals(newDeviceName.trim())) {
            // The cast assumes the label holds a plain String. The comparison with the current
            // label uses the trimmed input.
            return;
        }
        //判断新名称是否与其他名称重复
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : mDevices) {
            String deviceName = device.getString("deviceName");
            if (newDeviceName.equals(deviceName)) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        //新名称与其他名称不重复，调用修改名称接口
        Map<String, Object> param = new HashMap<>();
        param.put("deviceName", newDeviceName);
        param.put("iotId", mIotId);
        param.put("subIotId", mSubIotId);
        // Only the untrimmed new name is sent. Local state changes only after the response body
        // parses and has code 200.
        HttpApi.post(this, "https://app-backend.example/api/user/device/updateDeviceInfo", param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseJO = JSON.parseObject(response.body());
                if (responseJO != null && responseJO.getIntValue("code") == 200) {
                    // Updates mData, the cache through updateDeviceData, the field and the label
                    // together, then posts a refresh event so other screens reload their device
                    // lists.
                    mData.put("deviceName", newDeviceName);
                    updateDeviceData(mData);
                    mDeviceName = newDeviceName;
                    machine_name_text.setText(newDeviceName);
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
        // Records a tracking point for the "Ap" or "Th" type before the request, and shows a
        // loading dialog that the callback dismisses.
        if (mType.equals("Ap")) {
            BuryPointManager.getInstance().insertPoint(129);
        } else if (mType.equals("Th")) {
            BuryPointManager.getInstance().insertPoint(228);
        }
        showLoading("请稍候");
        MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (code, data) -> {
            dismissLoading();
            // Success needs code 0, a non-empty reply and a status of 0 in its first element. In
            // that case the app returns to the main screen and this screen finishes.
            if (code != 0 || data == null || data.size() == 0) {
                showCenterToast("解绑失败");
                return;
            }
            JSONObject returnResult = data.get(0);
            if (returnResult != null && returnResult.getIntValue("status") == 0) {
                showCenterToast("解绑成功");
                MainActivity.skipActivity(this, 0);
                finish();
            } else {
                showCenterToast("解绑失败");
            }
        });
    }


    /**
     * 获取智能模式数据
     */
    private void getSmartModelData() {
        // The query uses both ids as raw query parameters. onError only dismisses loading, so
        // mSmartModelData keeps its previous value on failure.
        String url = "https://app-backend.example/api/floor/heat" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseJO = JSON.parseObject(response.body());
                JSONObject dataJO = responseJO == null ? null : responseJO.getJSONObject("data");
                if (responseJO == null || dataJO == null) {
                    return;
                }
                int code = responseJO.getIntValue("code");
                String message = responseJO.getString("message");
                // A response without data, or with a code other than 200, leaves both
                // mSmartModelData and the notification row visibility unchanged.
                if (code != 200) {
                    return;
                }
                mSmartModelData = dataJO;
                //如果没设置智能模式，隐藏通知
                if (mSmartModelData == null || mSmartModelData.getJSONArray("holidayList") == null
                        || mSmartModelData.getJSONArray("workDayList") == null) {
                    switch_notification_btn.setVisibility(View.GONE);
                    line_notification.setVisibility(View.GONE);
                } else {
                    switch_notification_btn.setVisibility(View.VISIBLE);
                    line_notification.setVisibility(View.VISIBLE);
                    getNotificationSettings();
                    // The listener is set again on each successful fetch; each new one replaces
                    // the previous one.
                    slider_notification.setOnClickListener(v -> {
                        setNotificationSettings();
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 获取推送信息
     */
    private void getNotificationSettings() {
        String mIotId = this.mIotId;
        String mSubIotId = this.mSubIotId;
        // The request is scoped to this device and this app install through the uuid, so the same
        // device can carry a different setting on another install.
        String uuid = getUUID();
        String url = "https://app-backend.example/api/push/device" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId + "&uuid=" + uuid;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseJO = JSON.parseObject(response.body());
                JSONObject dataJO = responseJO == null ? null : responseJO.getJSONObject("data");
                if (responseJO == null || dataJO == null) {
                    return;
                }
                int code = responseJO.getIntValue("code");
                String message = responseJO.getString("message");
                if (code != 200) {
                    return;
                }
                // A non-null status means a server record exists. The flag then makes later saves
                // use PUT, and the switch is checked when the status is 1.
                Integer status = dataJO.getInteger("status");
                if (status != null) {
                    hasDeviceNotificationData = true;
                    slider_notification.setChecked(status == 1);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 设置通知
     */
    private void setNotificationSettings() {
        // Reads the switch after the click has already toggled it, so the sent status is the new
        // state. A rollback sets the switch to the opposite of what was sent; for example, a sent
        // 1 is restored to unchecked.
        int status = slider_notification.isChecked() ? 1 : 0;
        Map<String, Object> param = new HashMap<>();
        param.put("iotId", mIotId);
        param.put("subIotId", mSubIotId);
        param.put("status", status);
        param.put("uuid", getUUID());
        // PUT updates an existing record and POST creates one. A failure puts the switch back.
        if (hasDeviceNotificationData) {
            HttpApi.put(this, "https://app-backend.example/api/push/device", param, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resp = JSON.parseObject(response.body());
                    if (resp == null || resp.getIntValue("code") != 200) {
                        slider_notification.setChecked(status != 1);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    slider_notification.setChecked(status != 1);
                }
            });
        } else {
            HttpApi.post(this, "https://app-backend.example/api/push/device", param, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resp = JSON.parseObject(response.body());
                    if (resp == null || resp.getIntValue("code") != 200) {
                        slider_notification.setChecked(status != 1);
                    } else {
                        // After the first successful create, the flag is set so the next change
                        // updates the record instead of creating another.
                        hasDeviceNotificationData = true;
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    slider_notification.setChecked(status != 1);
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the same result as the back button, so callers get the room and device names
        // either way.
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", machine_name_text.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }
}
