/*
 * Shows and edits one metered power device: name, room, id, picture, pricing mode, offline alert,
 * and extras that depend on the device type. initialize reads the JSON from the "data" extra into
 * the id fields that the requests and cache lookups use. It then registers for device report
 * events, loads the offline-alert state and fills the power-on state label from cached attributes.
 * onResume reloads the pricing mode and room name each time the screen comes back into view.
 * Reports and the wheel picker both go through attribute 9. Leaving the screen returns the current
 * room and device name as the result.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.events.RefreshSceneRecmdMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricPriceInfo;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.AirSwitchProtectActivity;
import com.zenvanor.ssy.ui.activity.device.control.FixElectrovalenceActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.OverProtectActivity;
import com.zenvanor.ssy.ui.activity.device.control.PeakValleyElectricityActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomActionSheet;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ElectricityStatisticDetailActivity extends BaseActivity {

    private static final int REQUEST_CODE = 1;
    /**
     * The only request code checked in onActivityResult.
     */
    private static final int REQUEST_CODE_PROTET = 2;
    /**
     * Filled from the cached device list only while checking a new name for duplicates.
     */
    private List<JSONObject> mDevices;
    /**
     * Device JSON passed to every sub-screen; parsed from the extra at first, then replaced in
     * onResume by the cached entry keyed by iotId + subIotId + endpoint.
     */
    private JSONObject mData;
    @BindView(R.id.ll_protect_btn_4g)
    LinearLayout ll_protect_btn_4g;
    /**
     * Sent as iotId in every request, and the first half of the attribute cache key.
     */
    private String mIotId;

    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    private String mDeviceName;
    private String mRoomId;
    /**
     * Shown as the device id and compared with the uuid of each report event, so reports for other
     * devices are ignored.
     */
    private String mSubIotId;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.switch_protect_text)
    TextView switch_protect_text;
    @BindView(R.id.switch_protect_btn)
    LinearLayout switch_protect_btn;
    @BindView(R.id.switch_unbind_btn)
    TextView switch_unbind_btn;
    @BindView(R.id.switch_electric_text)
    TextView switch_electric_text;

    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    private String mType;
    /**
     * Service id for the attribute 6 read; it stays null for types other than "Ai" and "Has".
     */
    private String mSvcId;
    /**
     * Part of the local data cache key and the bury point; null when the extra has no endpoint.
     */
    private Integer mEndpoint;
    /**
     * Raw overload value from attribute 6; it is shown divided by 1000 and passed to
     * OverProtectActivity.
     */
    private int mProtect;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    /**
     * Last alert state from the server, handed back when setting a new one; null until the first
     * read answers.
     */
    private Integer offlineStatus;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }


    /**
     * Does nothing for a null activity; the caller gets the room and name back through its request
     * code.
     */
    public static void skipActivity(Activity activity, String dataString, int requestCode) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ElectricityStatisticDetailActivity.class);
        intent.putExtra("data", dataString);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        // The title back action returns the same result as onBackPressed.
        title.setTitle("设备详情", view -> {
            Intent intent = new Intent();
            intent.putExtra("roomName", switch_zone_text.getText());
            intent.putExtra("deviceName", switch_name_text.getText());
            setResult(RESULT_OK, intent);
            finish();
        });

        // Only managers may unbind, so the button is hidden for everyone else.
        if (!getIsManager()) {
            switch_unbind_btn.setVisibility(View.GONE);
        }

        String dataString = getIntent().getStringExtra("data");
        // Without a data extra all ids stay null; controlDeviceStatus then returns early.
        if (!TextUtils.isEmpty(dataString)) {
            mData = JSON.parseObject(dataString);
            // A missing roomId becomes an empty string.
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mDeviceName = mData.getString("deviceName");
            // Only "Ai" and "Has" set a service id. Only "Ai" shows the overload protection, which
            // is its attribute 6 (a Has keeps its L/N temperatures there).
            if ("Ai".equals(mType)) {
                mSvcId = "30";
                switch_protect_btn.setVisibility(View.VISIBLE);
                getElectricityProtect();
            } else if ("Has".equals(mType)) {
                mSvcId = "307";
                ll_gate_status.setVisibility(View.VISIBLE);
                ll_protect_btn_4g.setVisibility(View.VISIBLE);
                ll_relative_scene.setVisibility(View.GONE);
            }
            mEndpoint = mData.getInteger("endpoint");
            switch_name_text.setText(mDeviceName);
            // The picture is chosen by type; for example, type "Ai" loads .../big/Ai.png.
            String imageUrl = "https://cdn.iot.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(imageUrl).into(comm_dev_detail_img);
            tv_device_id.setText(mSubIotId);

            switch_zone_text.setText(mData.getString("roomName"));
        }

        // The subscriber is sticky, so the last report posted before this call is delivered as
        // soon as it registers.
        EventBus.getDefault().register(this);
        // One map serves both calls; each toggle overwrites its "status" entry before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        switch_offline_warn.setOnClickListener(v -> {
            // The Switch has already toggled itself when the click arrives, so a checked switch
            // sends 1 (alert on).
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(ElectricityStatisticDetailActivity.this, map, offlineStatus, isSuccess -> {
                // On failure the switch is flipped back to match the server.
                if (!isSuccess)
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
            });
        });
        Presenter.getInstance().getDeviceOfflineWarnState(ElectricityStatisticDetailActivity.this, map, integer -> {
            offlineStatus = integer;
            // Only 1 checks the switch; any other value leaves it off.
            switch_offline_warn.setChecked(offlineStatus == 1);
        });
        // The list order matches the values of attribute 9: index 0 off, 1 on, 2 keep the state
        // from before power loss. The chosen index is sent as the command value.
        mPopupWendu = new SlideFromBottomWheelPicker(this);
        stringArrayList = new ArrayList<>();
        stringArrayList.add("关");
        stringArrayList.add("开");
        stringArrayList.add("保持上次断电状态");
        mPopupWendu.setWheelData(stringArrayList);
        // Position 1 is only the starting point; each tap on ll_gate_status resyncs the wheel to
        // the label.
        mPopupWendu.setSelectedItemPosition(1);
        mPopupWendu.setOnWheelItemSelectedListener((index, item) -> controlDeviceStatus(String.valueOf(index)));
        // Shows the last cached state before any report arrives, using the same iotId + subIotId
        // key that controlDeviceStatus writes.
        updateUI(DeviceStateCache.getInstance().getMqttDeviceAttrs((mIotId + mSubIotId)));
    }

    private SlideFromBottomWheelPicker mPopupWendu;
    private ArrayList<String> stringArrayList;

    @Override
    protected void onResume() {
        super.onResume();
        getElectricityData();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_electric_statistics_detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any OkGo requests whose tag is this activity.
        OkGo.getInstance().cancelTag(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) return;
        MhsProtocolBO mhsProtocolBO = event.getData();
        // The body is round-tripped through a JSON string so that it can be read as a JSONArray
        // whatever its declared type.
        JSONArray body = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        if (body == null || body.size() == 0) return;
        JSONObject data = body.getJSONObject(0);
        if (data == null) return;
        String uuid = mhsProtocolBO.getUuid();
        // Only the first body element is read for presence changes, and only an offline state for
        // this device shows a toast.
        if (mhsProtocolBO.getBehavior() == 2) {  //设备在离线状态
            // 0：不在线， 1：在线
            boolean online = data.getIntValue("state") == 1;
            if (!online && uuid.equals(mSubIotId)) {
                showCenterToast("当前设备已离线");
            }
        } else if (mhsProtocolBO.getBehavior() == 103) {
            if (uuid.equals(mSubIotId)) {
                updateUI(new ArrayList<JSONObject>(body.toJavaList(JSONObject.class)));
            }
        }
    }

    /**
     * Looks for the first entry with attrId "9" and a non-empty value. "0" shows off, "1" shows
     * on, and any other value shows the keep-last-state text. For example, [{attrId:"9",
     * attrValue:"1"}] shows "开". A list without attribute 9 leaves the label unchanged.
     */
    public void updateUI(List<JSONObject> list) {

        for (JSONObject jsonObject : list) {
            String attrId = jsonObject.getString("attrId");
            String attrValue = jsonObject.getString("attrValue");
            if ("9".equals(attrId) && !TextUtils.isEmpty(attrValue)) {
                tv_gate_status.setText("0".equals(attrValue) ? "关" : "1".equals(attrValue) ? "开" : "保持上次断电状态");
                break;
            }
        }
    }

    /**
     * Reads attribute 6 at endpoint 1 of mSvcId over MQTT. It is called only for the "Ai" type,
     * whose service id is "30".
     */
    private void getElectricityProtect() {
        if (TextUtils.isEmpty(mSubIotId))
            return;

        List<Map<String, Object>> readList = new ArrayList<>();

        Map<String, Object> readMap = new HashMap<>();
        readMap.put("svcId", mSvcId);
        readMap.put("attrId", "6");
        readMap.put("endpoint", 1);
        readList.add(readMap);

        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, readList, (code, list) -> {
            if (list == null || list.size() <= 0)
                return;
            JSONObject ctrlData = list.get(0);
            // A null entry or an empty value counts as 0. Any other value must be a decimal
            // integer string for Integer.parseInt.
            String pData = "0";
            if (ctrlData != null) {
                pData = ctrlData.getString("attrValue");
            }
            if (TextUtils.isEmpty(pData))
                pData = "0";
            mProtect = Integer.parseInt(pData);
            // Integer division: a value of 2500 shows "2KW".
            switch_protect_text.setText(mProtect / 1000 + "KW");
        });
    }

    /**
     * Sends command 9 on service 307 at endpoint 1 and ignores the reply. The label is not changed
     * here; it waits for an attribute report.
     */
    private void controlDeviceStatus(String status) {
        if (TextUtils.isEmpty(mSubIotId))
            return;
        List<Map<String, Object>> cmdList = new ArrayList<>();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", 1);
        cmdMap.put("svcId", "307");
        cmdMap.put("cmdId", "9");
        cmdMap.put("cmdValue", status);
        cmdList.add(cmdMap);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(
                mIotId, mSubIotId, cmdList, (code, list) -> {
                });
        // The chosen value is also written to the attribute cache. That way, reopening the screen
        // shows it even when no report came back.
        List<JSONObject> attrs = new ArrayList<>();
        JSONObject data = new JSONObject();
        data.put("endpoint", 1);
        data.put("svcId", "307");
        data.put("attrId", "9");
        data.put("attrValue", status);
        attrs.add(data);
        DeviceStateCache.getInstance().setMqttDeviceAttrs((mIotId + mSubIotId), attrs);
    }

    /**
     * Loading is dismissed on both success and error. An electricType of 2 shows the peak-valley
     * label; anything else, including missing data, shows fixed price.
     */
    private void getElectricityData() {
        Map<String, Object> nativeMap = new HashMap<>();
        nativeMap.put("subIotId", mSubIotId);
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/api/electric/fee/info", nativeMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject res = JSON.parseObject(response.body());
                // This returns before the code check, so an error reply without a "data" object
                // shows no message.
                if (res == null || res.getJSONObject("data") == null) {
                    return;
                }
                int retCode = res.getIntValue("code");
                if (retCode != 200) {
                    String retMsg = res.getString("message");
                    if (!TextUtils.isEmpty(retMsg)) {
                        showCenterToast(retMsg);
                    }
                    return;
                }
                // The body is parsed a second time, into the bean, only after the code is 200.
                ElectricPriceInfo electricPriceInfo = JSON.parseObject(response.body(), ElectricPriceInfo.class);
                if (electricPriceInfo.getData() != null && electricPriceInfo.getData().getElectricType() == 2) {
                    switch_electric_text.setText("谷峰电价");
                } else {
                    switch_electric_text.setText("固定电价");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    @OnClick({R.id.switch_electric_btn, R.id.switch_unbind_btn, R.id.switch_name_btn, R.id.switch_room_btn, R.id.switch_protect_btn, R.id.add_shortcut, R.id.tv_device_id, R.id.ll_gate_status, R.id.ll_relative_scene, R.id.switch_record_btn, R.id.ll_protect_btn_4g})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.switch_record_btn:
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mIotId, false);
                break;
            case R.id.ll_gate_status:
                // Syncs the wheel to the label text, which is one of the three picker strings once
                // a state is known.
                mPopupWendu.setSelectedItemPosition(stringArrayList.indexOf(tv_gate_status.getText()));
                mPopupWendu.showPopupWindow();
                break;
            case R.id.ll_protect_btn_4g:
                AirSwitchProtectActivity.skipActivity(this, mData);
                break;
            case R.id.ll_relative_scene:
                SceneRelateDeviceActivity.skipActivity(this, mData);
                break;
            case R.id.add_shortcut:
                // homeId is written into the shared mData, so later sub-screens receive it too.
                mData.put("homeId", getHomeId());
                addShortCut(mData, OneDINOpenOffMeasureActivity.class, R.mipmap.ai);
                break;
            case R.id.switch_electric_btn:
                SlideFromBottomActionSheet selectModeSheet = new SlideFromBottomActionSheet(this);
                selectModeSheet.setSheetData("固定电价", "谷峰电价");
                selectModeSheet.setOnSheetItemSelectedListener(position -> {
                    // Position 0 opens the fixed price screen; any other position opens
                    // peak-valley.
                    if (position == 0) {
                        FixElectrovalenceActivity.skipActivity(this, mData);
                    } else {
                        PeakValleyElectricityActivity.skipActivity(this, mData);
                    }
                });
                selectModeSheet.showPopupWindow();
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;
            case R.id.switch_name_btn:
                String currentDeviceName = (String) switch_name_text.getText();
                CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
                // Names are limited to 15 characters, with emoji disabled.
                customInputDialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(currentDeviceName).setMaxLength(15).disableEmoji(true);
                customInputDialog.setOnConfirmListener(this::modifyDeviceName);
                customInputDialog.show();
                break;
            case R.id.switch_room_btn:
                // The room change is picked up in onResume from the local data cache.
                SelectRoomActivity.skipActivity(this, mData, ElectricityStatisticDetailActivity.class.getName());
                break;
            case R.id.switch_protect_btn:
                OverProtectActivity.skipActivity(this, mData, mProtect);
                break;
            case R.id.switch_unbind_btn:
                // Only the confirm button runs unbindDevice; cancel does nothing.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, this::unbindDevice);
                break;
        }
    }

    //修改设备名称对话框确认回调
    private void modifyDeviceName(String newName) {
        if (TextUtils.isEmpty(newName.trim())) {
            return;
        }
        String currentDeviceName = (String) switch_name_text.getText();
        if (currentDeviceName.equals(newName.trim())) {
            return;
        }
        // Any cached device with the same name blocks the change, whatever its home or room.
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : mDevices) {
            String deviceName = device.getString("deviceName");
            if (!newName.equals(deviceName)) continue;
            showCenterToast("设备名称重复");
            return;
        }

        Map<String, Object> nameMap = new HashMap<>();
        nameMap.put("deviceName", newName);
        nameMap.put("iotId", mIotId);
        nameMap.put("subIotId", mSubIotId);
        HttpApi.post(this, "https://iot.example/api/user/device/updateDeviceInfo", nameMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                // On code 200 the field, label and mData change together. The local data is saved,
                // and the room and home lists are told to refresh.
                if (res != null && res.getIntValue("code") == 200) {
                    mDeviceName = newName;
                    switch_name_text.setText(newName);
                    mData.put("deviceName", newName);
                    updateDeviceData(mData);
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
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
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PROTET:
                    if (data != null) {
                        String protect = data.getStringExtra("protect");
                        switch_protect_text.setText(protect);
                    }
                    break;
            }
        }
    }

    @BindView(R.id.tv_gate_status)
    TextView tv_gate_status;
    @BindView(R.id.ll_gate_status)
    LinearLayout ll_gate_status;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;

    private void unbindDevice() {
        // The bury point is recorded before the outcome is known, so it is logged for failed
        // unbinds as well.
        BuryPointManager.getInstance().insertPoint(81, mIotId, mSubIotId, String.valueOf(mEndpoint));
        // "Has" devices unbind over HTTP with homeId and iotId only. All other types are deleted
        // through the MQTT device manager.
        if ("Has".equals(mType)) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("homeId", getHomeId());
            paramsMap.put("iotId", mIotId);
            HttpApi.post(ElectricityStatisticDetailActivity.this, "https://iot.example/api/user/device/unbundling", paramsMap, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject resultData = JSON.parseObject(response.body());
                    if (resultData == null) {
                        showCenterToast("解除绑定失败");
                        return;
                    }
                    int retCode = resultData.getIntValue("code");
                    if (retCode != 200) {
                        String retMsg = resultData.getString("message");
                        if (TextUtils.isEmpty(retMsg)) {
                            retMsg = "解除绑定失败";
                        }
                        showCenterToast(retMsg);
                        return;
                    }
                    // The follow-up runs only when the success dialog is confirmed. It refreshes
                    // the cached device list, tells the home screen to refresh, opens MainActivity
                    // and closes this screen.
                    IOTDialog.showOneBtnDialog(ElectricityStatisticDetailActivity.this, null, "解绑成功", "确定", () -> {
                        Presenter.getInstance().requestAllDevices(ElectricityStatisticDetailActivity.this, getHomeId(), (success, deviceList) -> {
                            if (deviceList != null) {
                                DeviceStateCache.getInstance().setDevListCache(deviceList);
                                EventBus.getDefault().post(new RefreshSceneRecmdMessageEvent());
                            }
                        });
                        EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                        showCenterToast("解绑成功");
                        MainActivity.skipActivity(ElectricityStatisticDetailActivity.this, 0);
                        finish();
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("解除绑定失败");
                }
            });
        } else {
            MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (code, list) -> {
                dismissLoading();
                // A non-zero code or an empty reply counts as failure; otherwise the first entry's
                // status must be 0.
                if (code != 0 || list == null || list.size() == 0) {
                    showCenterToast("解绑失败");
                    return;
                }
                JSONObject delResult = list.get(0);
                if (delResult != null && delResult.getIntValue("status") == 0) {
                    showCenterToast("解绑成功");
                    MainActivity.skipActivity(ElectricityStatisticDetailActivity.this, 0);
                    finish();
                } else {
                    showCenterToast("解绑失败");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", switch_name_text.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
