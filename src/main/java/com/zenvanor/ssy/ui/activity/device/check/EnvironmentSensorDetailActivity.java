/*
 * Shows and edits one environment sensor from the JSON in the "data" extra: its name, room, ID,
 * picture, and an offline-warning switch backed by Presenter calls. initialize parses iotId,
 * subIotId and endpoint, and every later step uses them. onResume rebuilds mData from
 * DeviceStateCache with them, the rename posts them to the HTTP API, and unbinding hands them to
 * the MQTT device manager. Clicks go through onViewClicked to dialogs or other screens.
 * onBackPressed returns whatever room and device names the labels show, with RESULT_OK.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvoitnmentParamsSettingActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 环境传感器详情：名称、房间、离线通知、环境参数设置、操作记录、添加到桌面、解绑。
 */
public class EnvironmentSensorDetailActivity extends BaseActivity {

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    /**
     * Set from the server in initialize, then toggled by the user; each toggle is pushed through
     * Presenter and undone if the push fails.
     */
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;

    /**
     * First parsed from the intent extra, then replaced in onResume by the cached copy; the rename
     * and the shortcut both edit it in place.
     */
    private JSONObject mData;
    private String mSubIotId;
    private String mIotId;
    /**
     * Read here only to build the image file name, so type T loads T.png.
     */
    private String mType;
    private String mDeviceName;
    /**
     * Last part of the cache key iotId + subIotId + endpoint; for example iotId "a", subIotId "b"
     * and endpoint 1 concatenate to "ab1".
     */
    private Integer mEndpoint;
    /**
     * Null until the offline-warning query returns.
     */
    private Integer offlineStatus;

    /**
     * Started for a result; on leaving, the room name and device name come back with RESULT_OK.
     */
    public static void skipActivity(Activity activity, JSONObject deviceData, int requestCode) {
        // A null activity makes the call do nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, EnvironmentSensorDetailActivity.class);
            // The device travels as a JSON string and is parsed back in initialize.
            intent.putExtra("data", JSON.toJSONString(deviceData));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_environment_sensor_detail;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        comm_control_title.setText("设备详情");
        comm_control_detail_btn.setVisibility(View.GONE);
        comm_control_favorite_btn.setVisibility(View.GONE);
        String data = getIntent().getStringExtra("data");
        // Without the extra, mData and every identifier stay null, and the offline-warning map
        // below is built with null ids.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");
            switch_name_text.setText(mDeviceName);
            switch_zone_text.setText(mData.getString("roomName"));
            tv_device_id.setText(mSubIotId);
            Glide.with(mContext).load("https://static.vendor.example/images/public/big/" + mType + ".png").into(comm_dev_detail_img);
        }

        /*检测离线通知*/
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        // The switch has already toggled when the click arrives; on failure it is flipped back.
        switch_offline_warn.setOnClickListener(v -> {
            // Checked is sent as status 1, unchecked as 0.
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            // offlineStatus, the value last read from the server, goes along with the new status;
            // it is still null if the query has not answered yet.
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus, success -> {
                if (!success) {
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });
        // The answer sets both offlineStatus and the switch; only status 1 turns the switch on,
        // any other value leaves it off.
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, status -> {
            offlineStatus = status;
            switch_offline_warn.setChecked(status == 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The room may have been changed in SelectRoomActivity; the cache holds the current one.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        // Only the room label follows the cache here; the name label keeps what initialize or a
        // rename set.
        switch_zone_text.setText(mData.getString("roomName"));
    }

    @OnClick({R.id.comm_control_detail_btn, R.id.tv_device_id, R.id.comm_control_back_btn, R.id.switch_name_btn, R.id.switch_room_btn,
            R.id.switch_protect_btn, R.id.switch_record_btn, R.id.switch_unbind_btn, R.id.add_shortcut})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                onBackPressed();
                break;
            case R.id.tv_device_id:
                copyTextViewContent(tv_device_id);
                break;
            case R.id.switch_name_btn:
                CustomInputDialog dialog = new CustomInputDialog(mContext);
                // The dialog opens with the current name, caps input at 15 characters and blocks
                // emoji; confirming hands the text to modifyDeviceName.
                dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText((String) switch_name_text.getText()).setMaxLength(15).disableEmoji(true);
                dialog.setOnConfirmListener(this::modifyDeviceName);
                dialog.show();
                break;
            case R.id.switch_room_btn:
                // The room screen gets the current mData; the room it picks reaches this screen
                // through the cache read in onResume.
                SelectRoomActivity.skipActivity(this, mData, EnvironmentSensorDetailActivity.class.getName());
                break;
            case R.id.switch_protect_btn:
                //环境参数设置
                EnvoitnmentParamsSettingActivity.skipActivity(this, JSON.toJSONString(mData));
                break;
            case R.id.switch_record_btn:
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mIotId, false);
                break;
            case R.id.switch_unbind_btn:
                // Only the second button, "确定", runs unbindDevice.
                IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, this::unbindDevice);
                break;
            case R.id.add_shortcut:
                // The shortcut opens the sensor's control screen.
                mData.put("homeId", getHomeId());
                // homeId stays in mData after this, so later clicks that pass mData on carry it
                // too.
                addShortCut(mData, EnvironmentSensorActivity.class, R.mipmap.icon_cgq);
                break;
        }
    }

    /**
     * Blank input, an unchanged name or a name another cached device already uses is not sent.
     */
    private void modifyDeviceName(String name) {
        // Both checks trim the input, so "  Kitchen " while the label shows "Kitchen" returns
        // without a request.
        if (TextUtils.isEmpty(name.trim()) || name.trim().equals(switch_name_text.getText().toString())) {
            return;
        }
        // The duplicate check compares the name exactly as typed against every cached device and
        // stops at the first match.
        List<JSONObject> devices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : devices) {
            if (name.equals(device.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", name);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        // Local state changes only after a successful response, so a failed request leaves the
        // label, mData and the cache untouched.
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject rspData = JSON.parseObject(response.body());
                // Success needs a body that parses to an object whose code is 200; a null parse or
                // any other code shows the failure toast.
                if (rspData == null || rspData.getIntValue("code") != 200) {
                    showCenterToast("设备名称修改失败");
                    return;
                }
                // The new name goes into the field, the label and mData. mData is then passed to
                // updateDeviceData, and a RefreshDeviceMessageEvent goes out to any EventBus
                // subscriber.
                mDeviceName = name;
                switch_name_text.setText(name);
                mData.put("deviceName", name);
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
        // The callback dismisses the loading dialog first, on both outcomes.
        showLoading("请稍候");
        MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (code, result) -> {
            dismissLoading();
            // Success needs code 0 and a first result entry with status 0; a null or empty result,
            // or a null first entry, counts as failure.
            if (code == 0 && result != null && result.size() != 0 && result.get(0) != null
                    && result.get(0).getIntValue("status") == 0) {
                // After success the device cache is refreshed, MainActivity is opened with 0, and
                // this screen finishes.
                refreshDeviceCache();
                showCenterToast("解绑成功");
                MainActivity.skipActivity(this, 0);
                finish();
            } else {
                showCenterToast("解绑失败");
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The labels' current text is returned, so a rename done here reaches the caller along
        // with the room the cache last showed.
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", switch_name_text.getText());
        setResult(RESULT_OK, intent);
        finish();
    }
}
