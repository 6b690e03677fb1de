/*
 * Shows the detail screen for one device, described by a JSON string passed as the "data" extra,
 * and offers renaming, room change, operation records, unbinding, sleep-mode setup, a home-screen
 * shortcut, scene linkage, copying the id and an offline-warning toggle. initialize parses the
 * extra into the fields, shows or hides rows by device type and wires every row to onClick.
 * onResume reloads the device JSON from DeviceStateCache and, for some types, fetches sleep data
 * that later decides which sleep screen opens. Renaming checks the cached device list for
 * duplicates, posts the change, then updates the cache and posts a home refresh event. Both the
 * title back button and the system back return the current room and device name with RESULT_OK.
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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 开关详情界面
 */
public class CommDeviceDetailActivity extends BaseActivity implements View.OnClickListener {

    private final static int REQUEST_CODE = 1;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.switch_name_btn)
    LinearLayout switch_name_btn;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_room_btn)
    LinearLayout switch_room_btn;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.switch_record_btn)
    LinearLayout switch_record_btn;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.switch_unbind_btn)
    TextView switch_unbind_btn;
    @BindView(R.id.switch_sleep_btn)
    LinearLayout switch_sleep_btn;

    @BindView(R.id.line_sleep)
    View line_sleep;

    @BindView(R.id.add_shortcut)
    View add_shortcut;

    @BindView(R.id.line_shortcut)
    View line_shortcut;

    @BindView(R.id.tv_device_id)
    TextView tv_device_id;

    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;

    /**
     * Device JSON shared by all handlers: parsed from the extra in initialize, replaced by the
     * cached copy in onResume, and given extra keys in onClick and modifyDeviceName before being
     * handed to other screens.
     */
    private JSONObject mData;
    private String mSubIotId;
    private String iotId;
    private String mType;
    private int mNodeType;
    private List<JSONObject> mDevices;
    private String mDeviceName;
    private String mRoomId;
    /**
     * Boxed, so it is null when the JSON has no endpoint, and then "null" is what gets
     * concatenated into the cache key and the event arguments.
     */
    private Integer mEndpoint;
    private String mSvcId;
    /**
     * Last state reported by getDeviceOfflineWarnState; it stays null until that callback runs and
     * is passed as is to each toggle request.
     */
    private Integer offlineStatus;

    /**
     * Set only by a successful sleep fetch; when it is non-null the sleep row opens the
     * day-temperature screen, otherwise the guide screen.
     */
    private JSONObject sleepSmartData;

    /**
     * Starts the screen for a result, so the caller receives roomName and deviceName when the user
     * goes back.
     */
    public static void skipActivity(Activity activity, String data, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, CommDeviceDetailActivity.class);
            intent.putExtra("data", data);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as above but with no result, so the returned extras are not delivered.
     */
    public static void skipActivity(Context context, String data) {
        if (context != null) {
            Intent intent = new Intent(context, CommDeviceDetailActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    /**
     * Passes no "data" extra, so initialize skips all parsing and leaves the device fields null.
     */
    public static void skipActivity(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, CommDeviceDetailActivity.class));
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_detail;
    }

    @Override
    protected void initialize() {
        // The title's back action builds the same result as onBackPressed, so both exits report
        // the current room and name.
        new Title(this)
                .setTitle("设备详情", v -> {
                    Intent intent = new Intent();
                    intent.putExtra("roomName", switch_zone_text.getText());
                    intent.putExtra("deviceName", switch_name_text.getText());
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
        // With an empty extra only the listeners and the offline-warning request below run, and
        // every device field stays null.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mSubIotId = mData.getString("subIotId");
            iotId = mData.getString("iotId");
            mType = mData.getString("type");
            // getIntValue yields 0 for a missing key, while getInteger on the next lines yields
            // null.
            mNodeType = mData.getIntValue("nodeType");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");
            mSvcId = mData.getString("svcId");
            tv_device_id.setText(mSubIotId);
            switch_name_text.setText(mDeviceName);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // The image file name is the device type plus ".png"; for example, type "50" loads
            // "50.png" from the image folder.
            String url = "https://static.vendor.example/images/public/big/" + mType + ".png";
            // Co, Op, Lco and Zco with a non-empty svcId hide unbinding and show the sleep,
            // shortcut and scene rows, and they use one fixed image in place of the type image.
            if (!TextUtils.isEmpty(mSvcId) && ("Co".equals(mType) || "Op".equals(mType) || "Lco".equals(mType) || "Zco".equals(mType))) {
                switch_unbind_btn.setVisibility(View.GONE);
                switch_sleep_btn.setVisibility(View.VISIBLE);
                line_sleep.setVisibility(View.VISIBLE);

                add_shortcut.setVisibility(View.VISIBLE);
                line_shortcut.setVisibility(View.VISIBLE);
                ll_relative_scene.setVisibility(View.VISIBLE);
                url = "https://static.vendor.example/images/public/big/image_ktnj.png";
            }
            Glide.with(mContext).load(url).into(comm_dev_detail_img);
            switch_zone_text.setText(mData.getString("roomName"));
        }

        switch_name_btn.setOnClickListener(this);
        switch_room_btn.setOnClickListener(this);
        switch_record_btn.setOnClickListener(this);
        switch_sleep_btn.setOnClickListener(this);
        ll_relative_scene.setOnClickListener(this);
        switch_unbind_btn.setOnClickListener(this);

        add_shortcut.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
        // Users who are not managers lose the unbind button whatever the type branch decided.
        if (!getIsManager())
            switch_unbind_btn.setVisibility(View.GONE);

        // One map serves both requests; the query below is sent before any click can add "status",
        // and each toggle overwrites "status" in the same map.
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotId);
        map.put("subIotId", mSubIotId);
        switch_offline_warn.setOnClickListener(v -> {
            // At click time isChecked already holds the new position, so turning the switch on
            // sends 1 and turning it off sends 0.
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus, success -> {
                //设置失败时恢复开关状态
                if (!success) {
                    // On failure the switch is flipped back, undoing the user's toggle.
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, status -> {
            offlineStatus = status;
            // Only status 1 checks the switch; any other value unchecks it.
            switch_offline_warn.setChecked(status == 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取自定义页面初始化数据
        if (!TextUtils.isEmpty(mSvcId)
            && ("Co".equals(mType) || "Op".equals(mType))) {
            getSleepData();
        }

        // The cache key is the plain concatenation of the three ids; for example, iotId "A",
        // subIotId "B" and endpoint 1 give "AB1". Room name and id are refreshed each time the
        // screen returns to the front.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(iotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
        mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
    }

    private void getSleepData() {
        // The ids come from mData as it stands before the reload below. The reply arrives
        // asynchronously, so a tap on the sleep row before it lands still finds sleepSmartData
        // null.
        HttpApi.get(this, String.format("https://api.vendor.example/api/air/sleep/custom?devId=%s" +
                        "&subdevId=%s&endpoint=%s", mData.getString("iotId"),
                mData.getString("subIotId"), mData.getString("endpoint")), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject parse = JSON.parseObject(response.body());
                JSONObject sleepData = parse.getJSONObject("data");
                // A null data block or a code other than 200 leaves any earlier sleepSmartData in
                // place rather than clearing it.
                if (sleepData == null) return;
                if (parse.getIntValue("code") != 200) {
                    return;
                }
                sleepSmartData = sleepData;
            }

            // Errors are ignored, and the earlier sleepSmartData value is kept.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * Records an analytics event chosen by device type, then asks the MQTT device manager to
     * delete the device and reports the outcome.
     */
    private void unbindDevice() {
        //按设备类型记录解绑埋点
        switch (mType) {
            case "Ap":
                BuryPointManager.getInstance().insertPoint(129, iotId, mSubIotId, mEndpoint + "");
                break;
            case "Am":
                BuryPointManager.getInstance().insertPoint(88, iotId, mSubIotId, mEndpoint + "");
                break;
            case "An":
                BuryPointManager.getInstance().insertPoint(93, iotId, mSubIotId, mEndpoint + "");
                break;

            case "Ao":
                BuryPointManager.getInstance().insertPoint(100, iotId, mSubIotId, mEndpoint + "");
                break;
            case "02":
                BuryPointManager.getInstance().insertPoint(205, iotId, mSubIotId, mEndpoint + "");
                break;
            case "03":
                BuryPointManager.getInstance().insertPoint(61, iotId, mSubIotId, mEndpoint + "");
                break;

            case "06":
                BuryPointManager.getInstance().insertPoint(57, iotId, mSubIotId, mEndpoint + "");
                break;
            case "09":
                BuryPointManager.getInstance().insertPoint(53, iotId, mSubIotId, mEndpoint + "");
                break;
            case "50":
                BuryPointManager.getInstance().insertPoint(103, iotId, mSubIotId, mEndpoint + "");
                break;
            case "80":
                BuryPointManager.getInstance().insertPoint(85, iotId, mSubIotId, mEndpoint + "");
                break;
            case "Hd":
                BuryPointManager.getInstance().insertPoint(411, iotId, mSubIotId, mEndpoint + "");
                break;
            case "Te":
                BuryPointManager.getInstance().insertPoint(335, iotId, mSubIotId, mEndpoint + "");
                break;
        }

        //解绑设备
        showLoading("请稍候");
        MqttApp.getInstance().getDeviceManager().deleteDevice(iotId, mSubIotId, (code, data1) -> {
            dismissLoading();
            // Success needs code 0, a non-empty list and status 0 in its first entry; only then
            // does the screen return to MainActivity with 0 and finish, and every other case just
            // shows a failure toast.
            if (code == 0 && data1 != null && data1.size() != 0) {
                JSONObject ret = data1.get(0);
                if (ret != null && ret.getIntValue("status") == 0) {
                    //解绑成功
                    showCenterToast("解绑成功");
                    MainActivity.skipActivity(this, 0);
                    finish();
                } else {
                    showCenterToast("解绑失败");
                }
            } else {
                showCenterToast("解绑失败");
            }
        });

    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    public void onClick(View view) {
        // Handlers are chosen by comparing the clicked view with the bound fields, so each branch
        // matches exactly one view.
        if (view == switch_name_btn) {
            String text = (String) switch_name_text.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The dialog starts with the current name and allows at most 15 characters with no
            // emoji; a confirmed value goes to modifyDeviceName.
            dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(text).setMaxLength(15).disableEmoji(true);
            dialog.setOnConfirmListener(s -> {
                modifyDeviceName(s);
            });
            dialog.show();
        } else if (view == switch_room_btn) {
            //更换房间处理
            if (DeviceUtils.isBodySensor(mData) && !TextUtils.isEmpty(mRoomId)) {
                IOTDialog.showTwoBtnDialog(this, "", "如更换房间，需重新启用关联房间的智能调温，请确认是否继续更换？", "取消", "确认", () -> {
                }, () -> SelectRoomActivity.skipActivity(this, mData, CommDeviceDetailActivity.class.getName()));
            } else
                SelectRoomActivity.skipActivity(this, mData, CommDeviceDetailActivity.class.getName());
        } else if (view == switch_record_btn) {
            // Co, Op and Zco with a svcId pass their endpoint to the record screen; every other
            // device, Lco included, uses the overload taking false.
            if (!TextUtils.isEmpty(mSvcId)
                && ("Co".equals(mType) || "Op".equals(mType) || "Zco".equals(mType))) {
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, iotId, mEndpoint.intValue());
            } else
                DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, iotId, false);
        } else if (view == switch_unbind_btn) {
            IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, () -> {
                unbindDevice();
            });
        } else if (view == switch_sleep_btn) {
            // The class name travels inside mData to whichever sleep screen opens.
            mData.put("ClassForSleepModeFinish", getClass().getName());
            if (sleepSmartData != null) {
                SleepModeDayTemDataSetActivity.skipActivity(this, mData);
            } else {
                SleepModeSetGuideActivity.skipActivity(this, mData);
            }
        } else if (view == add_shortcut) {
            // The shortcut targets the air-conditioning control screen with the ktnj icon and
            // carries the current home id inside mData.
            mData.put("homeId", getHomeId());
            addShortCut(mData, WuLianAirConditioningActivity.class, R.mipmap.ktnj);
        } else if (view == ll_relative_scene) {
            //跳转联动
            SceneRelateDeviceActivity.skipActivity(this, mData);
        } else if (view == tv_device_id) {
            copyTextViewContent(tv_device_id);
        }
    }

    private void modifyDeviceName(String name) {
        // A blank name, or one equal to the current name once trimmed, ends without a request or a
        // message.
        if (TextUtils.isEmpty(name.trim()))
            return;
        if (((String) switch_name_text.getText()).equals(name.trim())) {
            return;
        }
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        // The duplicate check compares the name as typed, untrimmed and case-sensitive, with the
        // deviceName of each device in the cached list.
        for (JSONObject data : mDevices) {
            if (name.equals(data.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deviceName", name);
        map.put("iotId", iotId);
        map.put("subIotId", mSubIotId);
        int nodeType = mData.getIntValue("nodeType");
        String type = mData.getString("type");
        // The endpoint is sent for Co, Op or Lco that have a svcId, or for Zco whatever its svcId;
        // Zco is tested against mType, the others against mData's type.
        if ((!TextUtils.isEmpty(mData.getString("svcId"))
            && ("Co".equals(type) || "Op".equals(type) || "Lco".equals(type)))
            || "Zco".equals(mType)) {
            map.put("endpoint", mEndpoint);
        }
        HttpApi.post(this, "https://api.vendor.example/api/user/device/updateDeviceInfo", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                // On code 200 the field, the label, mData and the cache all take the new name
                // before the home screen is told to refresh; any other body shows the failure
                // toast.
                if (body != null && body.getIntValue("code") == 200) {
                    mDeviceName = name;
                    switch_name_text.setText(name);
                    mData.put("deviceName", name);
                    //更新缓存数据
                    updateDeviceData(mData);
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                } else
                    showCenterToast("设备名称修改失败");
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("设备名称修改失败");
            }
        });
    }

    /**
     * Always finishes with RESULT_OK and the labels' current texts, matching the title back
     * action.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText());
        intent.putExtra("deviceName", switch_name_text.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
