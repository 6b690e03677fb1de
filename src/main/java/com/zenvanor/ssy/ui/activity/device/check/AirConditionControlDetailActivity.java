/*
 * Shows the detail screen for one device, whose JSON record arrives as the "data" string extra set
 * by either static launcher. initialize parses that record into the id, name and type fields,
 * fills the image, name and id labels, loads the offline-warning switch and shows the re-pairing
 * and firmware rows only for the types "Lco" and "Zco". The rows and the id label share onClick,
 * which opens the rename dialog, the operation record, the unbind confirmation, the add-device web
 * screen, or copies the id. Renaming and unbinding go to the network and, on success, post
 * EventBus refresh events so other screens reload.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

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
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 空调设备详情
 */
public class AirConditionControlDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Serializes the record into the "data" extra that initialize parses back; a null context
     * starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, AirConditionControlDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Same as the JSONObject overload but takes an already serialized record, so the caller must
     * pass valid JSON text.
     */
    public static void skipActivity(Context context, String data) {
        if (context != null) {
            Intent intent = new Intent(context, AirConditionControlDetailActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.iv_name_arrow)
    ImageView iv_name_arrow;
    @BindView(R.id.air_dev_name_btn)
    LinearLayout air_dev_name_btn;
    @BindView(R.id.air_dev_record_btn)
    LinearLayout air_dev_record_btn;
    @BindView(R.id.air_dev_unbind_btn)
    TextView air_dev_unbind_btn;
    @BindView(R.id.tv_air_name)
    TextView tv_air_name;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    @BindView(R.id.renet_btn)
    LinearLayout renet_btn;
    @BindView(R.id.ll_ota_version)
    LinearLayout ll_ota_version;
    @BindView(R.id.tv_ota_version)
    TextView tv_ota_version;

    private String mIotId;
    private String mSubIotId;
    private String mDeviceName;
    /**
     * The parsed launch record, kept whole because the re-pairing and unbind paths read and write
     * keys on it after initialize.
     */
    private JSONObject mData;
    private List<JSONObject> mDevices;
    private String mType; // 设备类型
    /**
     * Last offline-warning state from the server; it stays null until the fetch in initialize
     * answers and is passed along when the switch is toggled.
     */
    private Integer offlineStatus;

    private static final int REQUEST_CODE2 = 2;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_air_conditioning_detail;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        // With no extra, mData and every id field stay null, so the image URL ends in "null.png"
        // and the type branches below are skipped.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mIotId = mData.getString("iotId");
            mSubIotId = mData.getString("subIotId");
            mDeviceName = mData.getString("deviceName");
            mType = mData.getString("type");
        }
        Title title = new Title(this);
        title.setTitle("设备详情", view -> finish());
        Glide.with(mContext)
                .load("https://images.example/images/public/big/" + mType + ".png")
                .into(comm_dev_detail_img);
        tv_air_name.setText(mDeviceName);
        air_dev_name_btn.setOnClickListener(this);
        air_dev_record_btn.setOnClickListener(this);
        air_dev_unbind_btn.setOnClickListener(this);
        air_dev_unbind_btn.setOnClickListener(this);
        renet_btn.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
        // Non-managers lose the unbind button and the rename arrow; onClick also ignores the
        // rename row for them.
        if (!getIsManager()) {
            air_dev_unbind_btn.setVisibility(View.GONE);
            iv_name_arrow.setVisibility(View.INVISIBLE);
        }
        tv_device_id.setText(mSubIotId);
        // One map is shared by the warning fetch and every switch click, so each click overwrites
        // the same "status" entry.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);

        switch_offline_warn.setOnClickListener(v -> {
            // The switch has already flipped by the time the click listener runs, so isChecked is
            // the requested new state: checked sends 1, unchecked 0.
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus, result -> {
                // A failed save flips the switch back, restoring the state shown before the click.
                if (!result) {
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });

        // The lambda parameter shadows the field, so this.offlineStatus is needed to store it; a
        // null value makes the == 1 unboxing throw, which the catch logs, leaving the switch as it
        // was.
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, offlineStatus -> {
            try {
                this.offlineStatus = offlineStatus;
                switch_offline_warn.setChecked(offlineStatus == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Only these two types get the firmware row, and the re-pairing row only when the user is
        // a manager.
        if ("Lco".equals(mType) || "Zco".equals(mType)) {
            renet_btn.setVisibility(getIsManager() ? View.VISIBLE: View.GONE);
            ll_ota_version.setVisibility(View.VISIBLE);
            tv_ota_version.setText(mData.getString("firmwareVersion"));
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    public void onClick(View view) {
        if (view == air_dev_name_btn) { // 修改设备名称
            if (!getIsManager())
                return;
            // The current label text is prefilled in the dialog and later compared with the new
            // name to skip unchanged renames.
            String air_name = (String) tv_air_name.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            dialog.setTitle("修改设备名称")
                    .setHint("请输入新的设备名称")
                    .setText(air_name)
                    .setMaxLength(15)
                    .disableEmoji(true);
            // The dialog caps input at 15 characters and blocks emoji before handing text to
            // modifyDeviceName.
            dialog.setOnConfirmListener((text) -> modifyDeviceName(text));
            dialog.show();
        } else if (view == air_dev_record_btn) { // 历史操作记录
            DevOperationRecordActivity
                    .skipActivity(this, 1, mSubIotId, mDeviceName, mIotId, false);
        } else if (view == air_dev_unbind_btn) { // 解绑当前设备
            IOTDialog.showTwoBtnDialog(this, "提示", "请确认是否解绑该设备",
                    "取消", "确认", () -> {
                    }, () -> unbindAir());
        } else if (view == tv_device_id) {
            copyTextViewContent(tv_device_id);
        } else if (view == renet_btn) {
            // mData is changed in place with the web URL and isReNet false, and that same object
            // is handed to the web screen.
            String addDeviceWebUrl = DeviceUtils.getAddDeviceWebUrl(mData);
            mData.put("url", addDeviceWebUrl);
            mData.put("isReNet", false);
            AddDeviceWebActivity.skipActivity(this, mData);
        }
    }

    // 修改设备名称
    private void modifyDeviceName(String name) {
        // Blank input and a name equal, after trimming, to the shown one return with no request;
        // for example "  Lamp " when the label reads "Lamp" does nothing.
        if (TextUtils.isEmpty(name.trim())) {
            return;
        }
        if (((String) tv_air_name.getText()).equals(name.trim()))
            return;
        // The duplicate check compares the untrimmed input exactly with each cached device name,
        // including this device's own entry.
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject obj : mDevices) {
            String deviceName = obj.getString("deviceName");
            if (name.equals(deviceName)) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        // The untrimmed name is what gets sent and, on success, shown.
        map.put("deviceName", name);
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        HttpApi.post(this, "https://api.example/api/user/device/updateDeviceInfo", map,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = JSON.parseObject(response.body());
                        // Only a body with code 200 counts as success; the label, mData, the
                        // cached record via updateDeviceData and mDeviceName are then all updated
                        // together.
                        if (json != null && json.getIntValue("code") == 200) {
                            tv_air_name.setText(name);
                            mData.put("deviceName", name);
                            updateDeviceData(mData);
                            mDeviceName = name;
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

    // 解绑当前设备
    private void unbindAir() {
        // 根据商品型号类型和设备id进行解绑
        String type = mData.getString("type");
        // The two types "Op" and "Co" each record a tracking point with a different numeric id;
        // other types record none.
        if ("Op".equals(type)) {
            BuryPointManager.getInstance().insertPoint(176, mIotId,
                    mSubIotId, "");
        } else if ("Co".equals(type)) {
            BuryPointManager.getInstance().insertPoint(336, mIotId,
                    mSubIotId, "");
        }

        // These two types unbind by HTTP with the device id and home id only, then return so the
        // MQTT path below is not also run.
        if ("Lco".equals(type) || "Zco".equals(type)) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("iotId", mIotId);
            map.put("homeId", getHomeId());
            showLoading("请稍候");
            HttpApi.post(this, "https://api.example/api/user/device/unbundling", map, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject json = JSON.parseObject(response.body());
                    if (json == null) {
                        showCenterToast("解除绑定失败");
                        return;
                    }
                    int code = json.getIntValue("code");
                    // Navigation waits until the user confirms the dialog: home and room refresh
                    // events are posted, the main screen opens with 0 and this screen closes.
                    if (code == 200) {
                        IOTDialog.showOneBtnDialog(AirConditionControlDetailActivity.this, null, "解绑成功", "确定",
                                () -> {
                                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                                    MainActivity.skipActivity(AirConditionControlDetailActivity.this, 0);
                                    finish();
                                });
                    } else {
                        String msg = json.getString("message");
                        // The server message is shown when present, otherwise a fixed failure
                        // text.
                        showCenterToast(TextUtils.isEmpty(msg) ? "解除绑定失败" : msg);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                    showCenterToast("解除绑定失败");
                }
            });
            return;
        }

        // Every other type is removed through the MQTT device manager using both the device id and
        // the sub-device id.
        MqttApp.getInstance().getDeviceManager().deleteDevice(mIotId, mSubIotId, (errorNo, data) -> {
            dismissLoading();
            // Success needs errorNo 0, a non-empty result list and a first entry whose status is
            // 0; any other combination shows the failure toast.
            if (errorNo != 0 || data == null || data.size() == 0) {
                showCenterToast("解绑失败");
                return;
            }
            JSONObject resp = data.get(0);
            if (resp == null || resp.getIntValue("status") != 0) {
                showCenterToast("解绑失败");
                return;
            }
            showCenterToast("解绑成功");
            // The refresh event and finish run 500 ms after the success toast is shown.
            new Handler().postDelayed(() -> {
                EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                finish();
            }, 500);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE2 with a non-null intent updates the name label from
        // its "air_name" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE2) {
                if (data != null) {
                    String name = data.getStringExtra("air_name");
                    tv_air_name.setText(name);
                }
            }
        }
    }

}
