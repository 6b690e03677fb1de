/*
 * Shows and edits the detail page of one Wi-Fi device, built from a JSON string passed in the
 * "data" extra. initialize parses that string into the device identifiers and fills the header
 * views. It also builds the temperature-offset picker, makes this activity the click listener for
 * every row and shows rows according to the type string. For some types it fetches smart-mode,
 * sleep-mode and notification data over HTTP, and those results later decide where onClick
 * navigates. Offset and factory-reset commands go out over MQTT, while renaming, unbinding and
 * notification settings go over HTTP and offline warnings go through the presenter. mData is
 * shared by most paths, is mutated before several navigations and is replaced from the local
 * device cache on every onResume.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.EnergeCalculatorActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKXinFengActivity;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * A single onClick dispatches every row click by comparing the clicked view with the bound fields,
 * so each listener registered in initialize must have a matching branch there.
 */
public class WifiDeviceDetailActivity extends BaseActivity implements View.OnClickListener{
    private static final int REQUEST_CODE = 0b01;
    /**
     * Type string from the data extra. It selects which rows are shown, which control activity and
     * icon a shortcut uses, and which help page the tips row opens.
     */
    private String mType;
    private List<JSONObject> mDevices;
    private String mIotId;
    private String mSubIotId;
    /**
     * Endpoint from the extra. It is sent with the offset command and appended to the cache key in
     * onResume.
     */
    private Integer mEndpoint;
    private String mSvcId;
    private String mDeviceName;
    private String mRoomId;
    /**
     * Parsed extra at first, then the cached device object after each onResume. Several click
     * branches put extra keys into it before handing it to another page.
     */
    private JSONObject mData;
    /**
     * Offline-warning status from the presenter's get callback. It stays null until that callback
     * runs and is passed along with every change request.
     */
    private Integer offlineStatus;
    /**
     * The 33 offset labels shown by the wheel picker, from "-8" to "8".
     */
    private List<String> mPopData;
    private SlideFromBottomWheelPicker mPopupCheckTemp;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;//兼容刘海屏

    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.switch_energe_calculator)
    LinearLayout switch_energy_calculator;
    @BindView(R.id.switch_name_btn)
    LinearLayout switch_name_btn;//名称
    @BindView(R.id.switch_room_btn)
    LinearLayout switch_room_btn;//区域
    @BindView(R.id.switch_record_btn)
    LinearLayout switch_record_btn;//设置记录
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;//比联动
    @BindView(R.id.reset_btn)
    LinearLayout reset_btn;
    @BindView(R.id.renet_btn)
    LinearLayout renet_btn;//重新配网
    @BindView(R.id.switch_sleep_btn)
    LinearLayout switch_sleep_btn;
    @BindView(R.id.switch_boiler_prg)
    LinearLayout switch_boiler_prg;//采暖笔程曲线
    @BindView(R.id.temp_offset_btn)
    LinearLayout temp_offset_btn;//温度偏差
    @BindView(R.id.temp_offset_text)
    TextView temp_offset_text;
    @BindView(R.id.ll_electric_des)
    LinearLayout ll_electric_des;//取电说明
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.tv_ota_version)
    TextView tv_ota_version;
    @BindView(R.id.ll_device_id)
    LinearLayout ll_device_id;
    @BindView(R.id.ll_ota_version)
    LinearLayout ll_ota_version;
    @BindView(R.id.add_shortcut)
    View add_shortcut;

    @BindView(R.id.use_tips)
    LinearLayout use_tips;
    /**
     * Null until getSmartModelData succeeds. When it holds both workDayList and holidayList, the
     * save row opens the date-setting page instead of the guide.
     */
    private JSONObject mSmartModelData;//智能模式数据
    /**
     * Set only by a successful getSleepData. When it is non-null, the sleep row opens the
     * day-temperature page instead of the guide.
     */
    private JSONObject sleepSmartData;//睡眠
    @BindView(R.id.slider_notification)
    UnSlideSwitch slider_notification;//通知设置
    @BindView(R.id.switch_unbind_btn)
    TextView switch_unbind_btn;
    @BindView(R.id.switch_save_btn)
    LinearLayout switch_save_btn;
    @BindView(R.id.tv_temp_offset_desc)
    TextView tv_temp_offset_desc;
    @BindView(R.id.switch_notification_btn)
    LinearLayout switch_notification_btn;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    /**
     * Starts false for every new activity instance, so a toggle made before
     * getNotificationSettings has answered is sent as a POST.
     */
    boolean hasDeviceNotificationData = false;
    
    /**
     * Starts the page for a result, which the title back handler delivers as the current room and
     * device names with RESULT_OK. A null activity makes this a no-op.
     */
    public static void skipActivity(Activity activity, String data, int requestCode){
        if (activity != null){
            Intent intent = new Intent(activity, WifiDeviceDetailActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Starts the page without expecting a result; a null context is ignored.
     */
    public static void skipActivity(Context context, String data){
        if (context != null){
            Intent intent = new Intent(context, WifiDeviceDetailActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }
    /**
     * Order matters here: the data extra must be parsed before the type checks and requests below,
     * because they all read the fields it fills.
     */
    @Override
    protected void initialize() {
        // The back handler returns whatever the name and room labels currently show, so renames
        // and room changes made on this page reach the caller.
        new Title(this).setTitle("设备详情", view -> {
            Intent intent = new Intent();
            intent.putExtra("roomName",switch_zone_text.getText().toString());
            intent.putExtra("deviceName",switch_name_text.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
        // Every identifier comes from this one JSON object, and a key missing from it leaves the
        // matching field null.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mIotId = mData.getString("iotId");
            mSubIotId = mData.getString("subIotId");
            mEndpoint = mData.getInteger("endpoint");
            tv_device_id.setText(mSubIotId);
            mType = mData.getString("type");
            mSvcId = mData.getString("svcId");
            mDeviceName = mData.getString("deviceName");
            tv_ota_version.setText(mData.getString("firmwareVersion"));
            switch_name_text.setText(mDeviceName);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // Glide loads the device picture from a URL whose file name is the type string
            // followed by ".png".
            String ui_url = "https://assets.vendor.example/images/public/big/"+mType+".png";
            Glide.with(mContext).load(ui_url).into(comm_dev_detail_img);
            switch_zone_text.setText(mData.getString("roomName"));
        }
        mPopupCheckTemp = new SlideFromBottomWheelPicker(this);
        // Example: i=0 gives -8.0, written as "-8.0" and trimmed to "-8"; i=1 gives "-7.5", which
        // has no ".0" and stays as is; i=16 gives "0"; i=32 gives "8". Stripping ".0" is what lets
        // the cached attribute value and the label text match these entries.
        mPopData = new ArrayList<>();
        // 温度偏差选项：-8 到 8，步长 0.5
        for (int i = 0;i<=32;i++){
            mPopData.add((i*0.5-8+"").replace(".0",""));
        }
        mPopupCheckTemp.setWheelData(mPopData);
        // Preselects the entry equal to the offset label without its degree sign. The same lookup
        // runs again each time the offset row is tapped, because the label may have changed since.
        mPopupCheckTemp.setSelectedItemPosition(mPopData.indexOf(temp_offset_text.getText().toString().replace("℃","")));
        // A pick first sends the value to the device and then rewrites the label, which later
        // preselection lookups read.
        mPopupCheckTemp.setOnWheelItemSelectedListener((position, data1) -> {
                    String check = (String) data1;
                    setCheckTemp(check);
                    temp_offset_text.setText(check+"℃");
                }
        );
        switch_name_btn.setOnClickListener(this);
        switch_energy_calculator.setOnClickListener(this);
        switch_room_btn.setOnClickListener(this);
        switch_save_btn.setOnClickListener(this);
        use_tips.setOnClickListener(this);
        ll_electric_des.setOnClickListener(this);
        switch_record_btn.setOnClickListener(this);
        add_shortcut.setOnClickListener(this);
        ll_relative_scene.setOnClickListener(this);
        switch_sleep_btn.setOnClickListener(this);
        reset_btn.setOnClickListener(this);
        temp_offset_btn.setOnClickListener(this);
        tv_temp_offset_desc.setOnClickListener(this);
        switch_boiler_prg.setOnClickListener(this);
        renet_btn.setOnClickListener(this);
        switch_unbind_btn.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
        // Only managers see the unbind button.
        if (!getIsManager()) {
            switch_unbind_btn.setVisibility(View.GONE);
        }
        ll_device_id.setVisibility(View.VISIBLE);
        ll_ota_version.setVisibility(View.VISIBLE);
        // The type checks below are independent, so one type can match several of them (Lth
        // matches two). Only the rows named in a check are changed; all other rows keep the
        // visibility they have in the layout.
        if ("Lth".equals(mType) || "Lhs".equals(mType) || "Lwh".equals(mType)) {
            switch_save_btn.setVisibility(View.VISIBLE);
            use_tips.setVisibility(View.VISIBLE);
            add_shortcut.setVisibility(View.VISIBLE);
            ll_relative_scene.setVisibility(View.VISIBLE);
            switch_energy_calculator.setVisibility(View.VISIBLE);
            getSmartModelData();
        }
        if ("Lth".equals(mType)){
            ll_electric_des.setVisibility(View.VISIBLE);
        }
        if ("Lyb".equals(mType)){
            temp_offset_btn.setVisibility(View.VISIBLE);
            switch_boiler_prg.setVisibility(View.VISIBLE);
            add_shortcut.setVisibility(View.VISIBLE);
            use_tips.setVisibility(View.GONE);
            // Attributes are cached under iotId+subIotId. The entry with attrId "8" matches the
            // cmdId that setCheckTemp sends, and removing ".0" turns a value like "2.0" into "2"
            // so it equals a picker label.
            List<JSONObject> devices = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId+mSubIotId);
            if (devices!=null)
                for (JSONObject attr:devices){
                    if ("8".equals(attr.getString("attrId"))){
                        temp_offset_text.setText(attr.getString("attrValue").replace(".0","")+"℃");
                    }
                }
        }
        if ("Lvs".equals(mType)){
            use_tips.setVisibility(View.VISIBLE);
            add_shortcut.setVisibility(View.VISIBLE);
            ll_relative_scene.setVisibility(View.VISIBLE);
        }
        if ("Lfc".equals(mType)||"Lfa".equals(mType)){
            use_tips.setVisibility(View.VISIBLE);
            ll_relative_scene.setVisibility(View.VISIBLE);
        }
        // These four types load both smart-mode and sleep-mode data, because both the save row and
        // the sleep row are shown for them.
        if ("Lct".equals(mType)|| "Lyt".equals(mType)||"Lyk".equals(mType)||"Lyg".equals(mType)){
            use_tips.setVisibility(View.VISIBLE);
            add_shortcut.setVisibility(View.VISIBLE);
            ll_electric_des.setVisibility(View.VISIBLE);
            ll_relative_scene.setVisibility(View.VISIBLE);
            switch_energy_calculator.setVisibility(View.VISIBLE);
            switch_save_btn.setVisibility(View.VISIBLE);
            switch_sleep_btn.setVisibility(View.VISIBLE);
            getSmartModelData();
            getSleepData();
        }
        if ("Lwp".equals(mType)){
        }
        // One map serves both the get and the set call. The click handler overwrites its status
        // entry each time, so no stale status is sent.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId",mIotId);
        map.put("subIotId", mSubIotId);
        // The switch has already toggled when the click arrives, so isChecked is the requested
        // state. When the presenter reports failure, the switch is flipped back to what it showed
        // before.
        switch_offline_warn.setOnClickListener(v -> {
           map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus, success -> {
               if (!success) {
                   switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
               }

            });
        });
        // Stores the status for later set calls and checks the switch only for 1. Any exception in
        // the callback is printed, not thrown.
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, offlineStatus -> {
            try {
                this.offlineStatus = offlineStatus;
                switch_offline_warn.setChecked(offlineStatus == 1);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    /**
     * Builds one MQTT command with cmdId "8" and the chosen label as its value, addressed by the
     * stored endpoint and svcId. The result callback is empty, so the label changes whatever the
     * device answers.
     */
    private void setCheckTemp(String check) {
        List<Map<String, Object>> params = new ArrayList<>();
        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "8");
        cmdMap.put("cmdValue", check+"");
        cmdMap.put("svcId", mSvcId);
        params.add(cmdMap);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(
                mIotId, mSubIotId, params, (messageId, result) -> {}
        );
    }

    /**
     * Refreshes the cached mode data when this page is reopened with a new intent, because the
     * mode setting pages may have changed it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("Lth".equals(mType)) {
            getSmartModelData();
        }
        if ("Lct".equals(mType)|| "Lyt".equals(mType)||"Lyk".equals(mType)||"Lyg".equals(mType))
            getSleepData();
    }

    /**
     * A response that doesn't parse, has no data object or has a code other than 200 is dropped
     * silently, and mSmartModelData keeps its earlier value.
     */
    private void getSmartModelData() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat"+"?iotId="+mIotId+"&subIotId="+mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resp = JSON.parseObject(response.body());
                JSONObject data = resp == null ? null : resp.getJSONObject("data");
                if (resp == null || data == null) {
                    return;
                }
                if (resp.getIntValue("code") != 200) {
                    String message = resp.getString("message");
                    return;
                }
                mSmartModelData = data;
                // The notification row appears only when both day lists exist. In that case the
                // current status is fetched and the slider is wired to save changes.
                if ((mSmartModelData == null) || (mSmartModelData.getJSONArray("holidayList")==null) ||(mSmartModelData.getJSONArray("workDayList")==null)) {
                    switch_notification_btn.setVisibility(View.GONE);
                    switch_notification_btn.setVisibility(View.GONE);
                } else {
                    switch_notification_btn.setVisibility(View.VISIBLE);
                    getNotificationSettings();
                    // Each successful response sets this listener again, replacing the previous
                    // one.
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
     * The query reads iotId and subIotId from mData, not from the fields. Errors and non-200 codes
     * leave sleepSmartData unchanged, so the sleep row keeps opening the guide.
     */
    private void getSleepData() {
        HttpApi.get(WifiDeviceDetailActivity.this, "https://iot.vendor.example/api/air/sleep/custom"+"?devId="+mData.getString("iotId")+"&subdevId="+mData.getString("subIotId")+"&endpoint=", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resp = JSON.parseObject(response.body());
                JSONObject data = resp == null ? null : resp.getJSONObject("data");
                if (resp == null || data == null) {
                    return;
                }
                if (resp.getIntValue("code") != 200) {
                    String message = resp.getString("message");
                    return;
                }
                sleepSmartData = data;
            }
            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * A status in the response marks the server as holding data for this device and sets the
     * slider: 1 means checked, anything else means unchecked. Without a status the flag stays
     * false, so the next save is sent as a POST.
     */
    private void getNotificationSettings() {
        HttpApi.get(WifiDeviceDetailActivity.this, "https://iot.vendor.example/api/push/device"+"?iotId="+mIotId+"&subIotId="+mSubIotId+"&uuid="+getUUID(), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resp = JSON.parseObject(response.body());
                JSONObject data = resp == null ? null : resp.getJSONObject("data");
                if (resp == null || data == null) {
                    return;
                }
                if (resp.getIntValue("code") != 200) {
                    String message = resp.getString("message");
                    return;
                }
                Integer status = data.getInteger("status");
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
     * The cache key joins three values as text; for example iotId "a", subIotId "b" and endpoint 1
     * give "ab1". Keys that onClick put into mData survive only until this runs again, and the
     * room label picks up any change made on the room selection page.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId+mSubIotId+mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));

    }

    /**
     * The slider state at click time is taken as the requested status. Any failed or non-200
     * answer sets the slider to the opposite: if 1 was requested and the call fails, the slider
     * becomes unchecked.
     */
    private void setNotificationSettings() {
        int status = slider_notification.isChecked() ? 1 : 0;
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        map.put("status", status);
        map.put("uuid", getUUID());
        // PUT when the server already has a status for this device, otherwise POST. The flag
        // is set in getNotificationSettings and after a successful POST.
        if (hasDeviceNotificationData) {
            HttpApi.put(WifiDeviceDetailActivity.this, "https://iot.vendor.example/api/push/device", map, new RequestCallback() {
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
            HttpApi.post(WifiDeviceDetailActivity.this, "https://iot.vendor.example/api/push/device", map, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resp = JSON.parseObject(response.body());
                    if (resp == null || resp.getIntValue("code") != 200) {
                        slider_notification.setChecked(status != 1);
                    } else {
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

    /**
     * Sends the sub-device id as iotId together with the current home id. The loading dialog is
     * dismissed first in both callbacks, so no outcome leaves it showing.
     */
    private void unbindDevice() {
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mSubIotId);
        map.put("homeId", getHomeId());
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/unbundling", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject resp = JSON.parseObject(response.body());
                if (resp == null) {
                    showCenterToast("解除绑定失败");
                    return;
                }
                if (resp.getIntValue("code") != 200) {
                    String message = resp.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "解除绑定失败" : message);
                    return;
                }
                // Navigation waits until the user confirms the dialog. The home and room refresh
                // events are posted before MainActivity is opened and this page finishes, so both
                // lists reload without this device.
                IOTDialog.showOneBtnDialog(WifiDeviceDetailActivity.this, null, "解绑成功", "确定", () -> {
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                    MainActivity.skipActivity(WifiDeviceDetailActivity.this, 0);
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

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wifi_device_detail;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    /**
     * Branches are mutually exclusive and compare view identity. A view registered in initialize
     * without a branch here does nothing when clicked.
     */
    @Override
    public void onClick(View view) {
        if (view == switch_name_btn) {
            String deviceName = (String) switch_name_text.getText();
            CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
            customInputDialog.setTitle("修改设备名称")
                    .setHint("请输入新的设备名称")
                    .setText(deviceName)
                    .setMaxLength(15)
                    .disableEmoji(true);
            // The dialog limits input to 15 characters without emoji. The confirmed text goes to
            // modifyDeviceName, which does the remaining checks.
            customInputDialog.setOnConfirmListener(inputText -> modifyDeviceName(inputText));
            customInputDialog.show();
        } else if (view == switch_room_btn) {
                // The room page gets mData and this class name. The new room shows up through
                // onResume's cache reload.
                SelectRoomActivity.skipActivity(this, mData, WifiDeviceDetailActivity.class.getName());
        } else if (view == switch_record_btn) {
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mSubIotId,false);
        } else if (view == switch_unbind_btn) {
            IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, ()->{
                unbindDevice();
            });
        } else if (view == renet_btn) {
            // The re-network URL and the isReNet flag are stored in mData itself before it is
            // passed to the add-device web page.
            String url = DeviceUtils.getAddDeviceWebUrl(mData);
            mData.put("url",url);
            mData.put("isReNet",true);
            AddDeviceWebActivity.skipActivity(this, mData);
        } else if (view == add_shortcut){
            // homeId is added to mData first. Each listed type maps to its control activity and
            // icon (Lfc reuses the lvs icon), and any other type adds no shortcut.
            mData.put("homeId",getHomeId());
            if ("Lth".equals(mType))
                addShortCut(mData, LJKFloorWarmActivity.class,R.mipmap.lth);
            if ("Lhs".equals(mType))
                addShortCut(mData, LJKFloorWarmActivity.class,R.mipmap.lhs);
            if ("Lwh".equals(mType))
                addShortCut(mData, LJKFloorWarmActivity.class,R.mipmap.lwh);
            if ("Lvs".equals(mType)||"Lfc".equals(mType))
                addShortCut(mData, LJKXinFengActivity.class,R.mipmap.lvs);
            if ("Lct".equals(mType)||"Lyt".equals(mType))
                addShortCut(mData, YG3329Activity.class,R.mipmap.lct);
            if ("Lyk".equals(mType))
                addShortCut(mData, YG3329Activity.class,R.mipmap.lyk);
            if ("Lyg".equals(mType))
                addShortCut(mData, YG3329Activity.class,R.mipmap.lyg);
            if ("Lyb".equals(mType))
                addShortCut(mData, LJKBoilerActivity.class,R.mipmap.lyb);
        }else if (view == ll_relative_scene){
            SceneRelateDeviceActivity.skipActivity(this,mData);
        } else if (view == switch_save_btn){
            // Uses the same both-lists test that decides the notification row. Either page
            // receives this class name so it knows where to return when it finishes.
            if(mSmartModelData!=null && mSmartModelData.getJSONArray("workDayList")!=null && mSmartModelData.getJSONArray("holidayList")!=null){
                mData.put("ClassForSmartModeFinish",getClass().getName());
                SmartModeDateSettingActivity.skipActivity(this, mData,1);
           }else {
                mData.put("ClassForSmartModeFinish",getClass().getName());
                SmartModeSetGuideActivity.skipActivity(this, mData);
            }

        }else if(view==switch_sleep_btn){
            // The return class name is stored before choosing between the existing sleep data page
            // and the setup guide.
            mData.put("ClassForSleepModeFinish",getClass().getName());
            if(sleepSmartData!=null){
                SleepModeDayTemDataSetActivity.skipActivity(this,mData);
            }else {
                SleepModeSetGuideActivity.skipActivity(this,mData);
            }

        }else if(view == use_tips){
            // Checked in order. Lth and Lwh match none of the named types, so they fall through to
            // the last page, and only the first group records the BuryPointManager point.
            if ("Lct".equals(mType)|| "Lyk".equals(mType)||"Lyg".equals(mType)||"Lyt".equals(mType)){
                BuryPointManager.getInstance().insertPoint(390,mIotId,mSubIotId,"");
                ReadOnlyWebActivity.skipActivity(this,"常见故障","https://iot.vendor.example/iot/faultOfAirandFloor");
            } else if ("Lfc".equals(mType)||"Lvs".equals(mType)||"Lfa".equals(mType)){
                ReadOnlyWebActivity.skipActivity(this,"常见故障","https://iot.vendor.example/iot/faultOfXinFeng");
            }    else if ("Lhs".equals(mType)){
            ReadOnlyWebActivity.skipActivity(this,"常见故障","https://iot.vendor.example/iot/faultOfEleFloorHeating");
        }  else {
                ReadOnlyWebActivity.skipActivity(this,"常见故障","https://iot.vendor.example/iot/faultOfDinuan");
            }
        } else  if(view == switch_energy_calculator) {
            EnergeCalculatorActivity.skipActivity(this,mData);
        } else if (view == tv_device_id) {
            copyTextViewContent(tv_device_id);
        } else  if(view == ll_electric_des){
            ReadOnlyWebActivity.skipActivity(this,mDeviceName,"https://iot.vendor.example/iot/helpCenter/questionList?type="+mType+"&title="+mDeviceName);
        }else  if(view == this.reset_btn){
            // The first callback does nothing. The confirm callback sends cmdId "10" with a fixed
            // endpoint 1 and svcId "304" instead of the stored endpoint and svcId, and it ignores
            // the result.
            IOTDialog.showTwoBtnDialog(this, "", "确定恢复出厂设置？", "取消", "确定",()->{}, () -> {
                List<Map<String, Object>> params = new ArrayList<>();
                Map<String, Object> cmdMap = new HashMap<>();
                cmdMap.put("endpoint", 1);
                cmdMap.put("cmdId", "10");
                cmdMap.put("cmdValue", "");
                cmdMap.put("svcId", "304");
                params.add(cmdMap);
                MqttApp.getInstance().getDeviceManager().sendCmdRequest(
                        mIotId, mSubIotId, params, (messageId, result) -> {
                        }
                );
            });
        } else if (view == switch_boiler_prg){
            // The boiler program page receives mData serialized as a JSON string, not the object.
            BolierProgramModelSettingActivity.skipActivity(this,mData.toJSONString());
        } else if (view == temp_offset_btn){

            // Recomputed before each showing, because a pick or a cache value may have changed the
            // label.
            mPopupCheckTemp.setSelectedItemPosition(mPopData.indexOf(temp_offset_text.getText().toString().replace("℃","")));
            mPopupCheckTemp.showPopupWindow();

        } else if (view==tv_temp_offset_desc){
            IOTDialog.showOneBtnDialog(this,"提示","根据实际环境微调温度校准可以减少温控器显示温度和室内实际温度的温差","我知道了",()->{});
        }
    }

    /**
     * Checks emptiness and "unchanged" on the trimmed text, but checks duplicates and sends the
     * name as typed. Example: old name "Hall" and input "Hall " return early without a request.
     */
    private void modifyDeviceName(final String deviceName) {
        if (TextUtils.isEmpty(deviceName.trim())) {
            return;
        }
        String oldDeviceName = (String) switch_name_text.getText();
        if (oldDeviceName.equals(deviceName.trim())) {
            return;
        }
        // The duplicate check is an exact match against every deviceName in the cached device
        // list; the first match shows a toast and stops.
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : mDevices){
            if (deviceName.equals(device.getString("deviceName"))){
                showCenterToast("设备名称重复");
                return;
            }
        }
        // The body carries mSubIotId under both the iotId and subIotId keys.
        Map<String, Object> map = new HashMap<>();
        map.put("deviceName", deviceName);
        map.put("iotId", mSubIotId);
        map.put("subIotId", mSubIotId);
        int mNodeType = mData.getIntValue("nodeType");
        String mProductKey = mData.getString("type");
        String mThingName = mData.getString("svcId");
        HttpApi.post(
                WifiDeviceDetailActivity.this,
                "https://iot.vendor.example/api/user/device/updateDeviceInfo",
                map,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject resp = JSON.parseObject(response.body());
                        if (resp != null) {
                            int errcode = resp.getIntValue("code");
                            // Only code 200 updates the field, the label and mData, writes mData
                            // through updateDeviceData and asks the home page to refresh. Every
                            // other outcome shows the failure toast.
                            if (errcode == 200) {
                                mDeviceName = deviceName;
                                switch_name_text.setText(deviceName);
                                mData.put("deviceName", deviceName);
                                updateDeviceData(mData);
                                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                                return;
                            }
                        }
                        showCenterToast("设备名称修改失败");
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showCenterToast("设备名称修改失败");
                    }
                }
        );
    }

}
