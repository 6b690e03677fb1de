/*
 * Shows and edits one purifier device, described by a JSON string passed in the "data" extra.
 * initialize parses that JSON into the id, type, name, room and endpoint fields, fills the views,
 * points every row's click at onClick, and loads and saves the offline-warning switch through
 * Presenter. onClick dispatches each row: it opens a rename dialog, a room picker, an unbind
 * confirmation, operation records, device info, a tips page, shortcut creation or related scenes.
 * Renaming and unbinding post to HTTP endpoints; on success they update the screen, mData and the
 * cache, or leave the app's main screen in front. onResume re-reads mData from DeviceStateCache,
 * so the room name shown tracks what the cache holds.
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
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;
import com.zenvanor.ssy.ui.activity.scene.SceneRelateDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 安吉尔净水器设备详情页
 */

public class PurifierDeviceDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 1;
    @BindView(R.id.switch_name_btn)
    LinearLayout switch_name_btn;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_info_btn)
    LinearLayout switch_info_btn;
    @BindView(R.id.switch_zone_text)
    TextView switch_zone_text;
    @BindView(R.id.switch_tip_btn)
    LinearLayout switch_tip_btn;
    @BindView(R.id.switch_unbind_btn)
    TextView switch_unbind_btn;
    @BindView(R.id.switch_room_btn)
    LinearLayout switch_room_btn;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;

    @BindView(R.id.switch_record_btn)
    LinearLayout switch_record_btn;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.add_shortcut)
    View add_shortcut;

    /**
     * The device's JSON record, which is passed on to the room, info, scene and shortcut screens.
     * onResume replaces it from the cache, and rename and add-shortcut write keys into it.
     */
    private JSONObject mData;

    private String mZoneId;
    private String mSubIotId;
    private String mSubType;
    private String mSubName;
    /**
     * Part of the cache key built in onResume, together with mSubIotId.
     */
    private Integer mEndpoint;
    private List<JSONObject> mDevices;
    /**
     * Last offline-warning status reported by the server; it stays null until the fetch at the end
     * of initialize calls back, and it is passed along with every toggle.
     */
    private Integer offlineStatus;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;

    /**
     * The data argument is the device JSON as a string; a null activity is ignored rather than
     * starting anything.
     */
    public static void skipActivity(Activity activity, String data) {
        if (activity == null) return;
        Intent intent = new Intent(activity, PurifierDeviceDetailActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * Same as the Activity overload, for callers that only hold a Context.
     */
    public static void skipActivity(Context context, String data) {
        if (context == null) return;
        Intent intent = new Intent(context, PurifierDeviceDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("安吉尔净水器", view -> finish());

        // Unbinding is offered only to home managers; the listener is still attached below, but a
        // GONE view cannot be clicked.
        if (!getIsManager()) {
            switch_unbind_btn.setVisibility(View.GONE);
        }

        String data = getIntent().getStringExtra("data");
        // With a missing or empty extra, mData and every device field stay null, and the view
        // filling below is skipped.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mZoneId = StringUtils.parseString(mData.getString("roomId"), "");
            mSubIotId = mData.getString("subIotId");
            mEndpoint = mData.getInteger("endpoint");
            mSubType = mData.getString("type");
            tv_device_id.setText(mSubIotId);
            mSubName = mData.getString("deviceName");
        }

        // 点击事件
        switch_name_btn.setOnClickListener(this);
        switch_info_btn.setOnClickListener(this);
        switch_tip_btn.setOnClickListener(this);
        switch_room_btn.setOnClickListener(this);
        switch_record_btn.setOnClickListener(this);
        switch_unbind_btn.setOnClickListener(this);
        add_shortcut.setOnClickListener(this);
        ll_relative_scene.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);

        if (mData != null) {
            switch_name_text.setText(mSubName);

            // The picture is chosen by device type: the type string becomes the image file name,
            // with a .png suffix, under a fixed image path.
            String imgUrl = "https://iot-assets.vendor.example/images/public/big/" + mSubType + ".png";
            Glide.with(mContext).load(imgUrl).into(comm_dev_detail_img);

            String roomName = mData.getString("roomName");
            switch_zone_text.setText(roomName);
        }

        // This map is shared by the initial fetch and every later toggle. The same id goes in as
        // both iotId and subIotId, and "status" is added only on a toggle, where each toggle
        // overwrites it.
        final Map<String, Object> setOfflineWarnParam = new HashMap<>();
        setOfflineWarnParam.put("iotId", mSubIotId);
        setOfflineWarnParam.put("subIotId", mSubIotId);

        switch_offline_warn.setOnClickListener(v -> {
            // The click arrives after the Switch has already flipped, so isChecked is the state
            // the user wants: 1 for on, 0 for off.
            setOfflineWarnParam.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(PurifierDeviceDetailActivity.this, setOfflineWarnParam, offlineStatus, aBoolean -> {
                if (!aBoolean) {
                    // When the request reports failure, the switch is flipped back so it matches
                    // the server again.
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });

        Presenter.getInstance().getDeviceOfflineWarnState(this, setOfflineWarnParam, status -> {
            offlineStatus = status;
            // Only a status of exactly 1 shows as on; any other value shows as off.
            switch_offline_warn.setChecked(status == 1);
        });
    }

    /**
     * Posts the current home id and the device's iotId. A reply with code 200 shows a toast, opens
     * MainActivity, records a bury point and closes this screen; any other reply shows a failure
     * toast.
     */
    private void unbindDevice() {
        showLoading("请稍候");

        HashMap<String, Object> params = new HashMap<>();
        params.put("homeId", getHomeId());
        params.put("iotId", mSubIotId);

        HttpApi.post(this, "https://iot.vendor.example/api/user/device/unbundling", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading dialog is dismissed in both callbacks, so it never stays up after
                // the request ends.
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                // A body that parses to null counts the same as a non-200 code.
                if (json != null && json.getIntValue("code") == 200) {
                    showCenterToast("解绑成功");
                    MainActivity.skipActivity(PurifierDeviceDetailActivity.this, 0);
                    BuryPointManager.getInstance().insertPoint(159, mSubIotId, mSubIotId, "");
                    finish();
                } else {
                    showCenterToast("解绑失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport error only hides the loading dialog; no toast is shown.
                dismissLoading();
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_switch_detail_purifier;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache key is the sub-IoT id written twice, followed by the endpoint; for example, id
        // "a1" with endpoint 2 gives "a1a12". This also runs right after the first initialize, so
        // the cached record wins over the intent's copy.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mSubIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    @Override
    public void onClick(View v) {
        if (v == switch_name_btn) { // 修改设备名称
            String originName = (String) switch_name_text.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The dialog starts with the current name, caps input at 15 characters and blocks
            // emoji; confirming passes the text to modifyDeviceName.
            dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(originName).setMaxLength(15).disableEmoji(true);
            dialog.setOnConfirmListener(text -> modifyDeviceName(text));
            dialog.show();
        } else if (v == switch_room_btn) {  // 选择房间
            // The picker gets the device record and this class's name.
            SelectRoomActivity.skipActivity(this, mData, PurifierDeviceDetailActivity.class.getName());
        } else if (v == switch_unbind_btn) { // 解绑
            IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备",
                    "取消", "确定", null, this::unbindDevice);
        } else if (v == switch_record_btn) {    // 操作记录
            // The same id is passed twice, as in the other requests in this class.
            DevOperationRecordActivity.skipActivity(this, 1,
                    mSubIotId, mSubName, mSubIotId, false);
        } else if (v == switch_info_btn) {  // 设备信息
            PurifierDeviceInfoActivity.skip(this, mData);
        } else if (v == switch_tip_btn) { // 常见故障
            ReadOnlyWebActivity.skipActivity(this, "常见故障", "https://iot.vendor.example/iot/useTips");
        } else if (v == add_shortcut) {
            // homeId is written into mData itself before the shortcut is built, so the key stays
            // in the record afterwards.
            mData.put("homeId", Integer.valueOf(getHomeId()));
            addShortCut(mData, PurifierActivity.class, R.mipmap.acw);
        } else if (v == ll_relative_scene) {
            SceneRelateDeviceActivity.skipActivity(this, mData);
        } else if (v == tv_device_id) {
            copyTextViewContent(tv_device_id);
        }
    }

    /**
     * Rejects blank names and names that only differ from the current one by surrounding spaces,
     * then rejects any name already used by a cached device, and only then sends the update.
     */
    private void modifyDeviceName(final String name) {
        if (TextUtils.isEmpty(name.trim())) return;

        String originName = (String) switch_name_text.getText();
        // Example: current name "Kitchen" and input "Kitchen " trim to equal strings, so nothing
        // is sent.
        if (originName.equals(name.trim())) return;

        mDevices = DeviceStateCache.getInstance().getDevListCache();
        // The duplicate check is an exact, case-sensitive match of the untrimmed input against
        // every device in the cached list.
        for (JSONObject jsonObject : mDevices) {
            if (name.equals(jsonObject.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        // The name is sent exactly as typed, without trimming.
        params.put("deviceName", name);
        params.put("iotId", mSubIotId);
        params.put("subIotId", mSubIotId);
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject json = JSON.parseObject(response.body());
                if (json != null && json.getIntValue("code") == 200) {
                    // On success the label, mData, the stored device data and mSubName all take
                    // the new name, then a RefreshDeviceMessageEvent is posted for any subscriber
                    // that lists devices.
                    switch_name_text.setText(name);
                    mData.put("deviceName", name);
                    updateDeviceData(mData);
                    mSubName = name;
                    EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                } else {
                    showCenterToast("设备名称修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network errors get the same toast as a rejected rename.
                showCenterToast("设备名称修改失败");
            }
        });
    }
}
