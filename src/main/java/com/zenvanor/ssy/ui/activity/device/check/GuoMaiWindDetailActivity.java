/*
 * Runs a device's detail screen. initialize parses the JSON passed in the "data" extra to fill the
 * name, room, image and id views, then routes every row click through onClick to an action:
 * rename, move room, operation records, re-network, shortcut, related scenes, copy id or unbind.
 * The offline-warning switch is loaded through Presenter when the screen starts, and each toggle
 * is sent back to the server. onResume reloads mData from DeviceStateCache, so a room change made
 * on another screen shows up here. Leaving through the title back button or the system back key
 * returns the current room and device names with RESULT_OK.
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
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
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
 * description: Device Detail Page
 */
public class GuoMaiWindDetailActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CODE = 1;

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
    LinearLayout mSwitchRecordBtn;
    @BindView(R.id.renet_btn)
    LinearLayout mRnet;
    @BindView(R.id.switch_unbind_btn)
    TextView mUnbindBtn;
    @BindView(R.id.add_shortcut)
    View add_shortcut;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.tv_device_id)
    TextView tv_device_id;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    /**
     * Device JSON that initialize parses from the extra and onResume replaces with the cached
     * entry. onClick also adds keys to it ("url", "isReNet", "homeId") before handing it to other
     * screens, so those keys stay on the object afterwards.
     */
    private JSONObject mData;
    private String mRoomId;
    private String mSubIotId;
    private String mDeviceName;
    private String mType;
    private int mNodeType;
    /**
     * Joined with mSubIotId in onResume to build the DeviceStateCache key.
     */
    private Integer mEndpoint;

    private List<JSONObject> mDevices;

    /**
     * Stays null until the getDeviceOfflineWarnState callback fills it. It is passed to every
     * setDeviceOfflineWarnState call along with the new status.
     */
    private Integer offlineStatus; //1 alert, 0 no alert

    /**
     * Starts the screen for a result, so the caller gets back the roomName and deviceName extras
     * that both exit paths set.
     */
    public static void skipActivity(Activity activity, String data, int requestCode){
        if(activity != null){
            Intent intent = new Intent(activity, GuoMaiWindDetailActivity.class);
            intent.putExtra("data",data);
            activity.startActivityForResult(intent,requestCode);
        }
    }
    /**
     * Plain start: no result reaches the caller.
     */
    public static void skipActivity(Context context, String data){
        if(context != null){
            Intent intent = new Intent(context, GuoMaiWindDetailActivity.class);
            intent.putExtra("data",data);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guomai_detail;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        // The title's back action builds the same result as onBackPressed, so both ways out report
        // the edited names.
        title.setTitle("设备详情", v -> {
            Intent intent = new Intent();
            intent.putExtra("roomName", switch_zone_text.getText().toString());
            intent.putExtra("deviceName", switch_name_text.getText().toString());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        String data = getIntent().getStringExtra("data");
        // The device fields and views are filled only when the extra is present and non-empty.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mSubIotId = mData.getString("subIotId");
            mType = mData.getString("type");
            mNodeType = mData.getIntValue("nodeType");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");
            switch_name_text.setText(mDeviceName);
            mRoomId = StringUtils.parseString(mData.getString("roomId"),"");
            // The image name is the device type, so a type of "X" loads ".../big/X.png".
            String imageurl = "https://assets.example/images/public/big/" + mType + ".png";
            Glide.with(mContext).load(imageurl).into(comm_dev_detail_img);
            tv_device_id.setText(mSubIotId);
            switch_zone_text.setText(mData.getString("roomName"));
        }
        switch_name_btn.setOnClickListener(this);
        switch_room_btn.setOnClickListener(this);
        mSwitchRecordBtn.setOnClickListener(this);
        add_shortcut.setOnClickListener(this);
        ll_relative_scene.setOnClickListener(this);
        mRnet.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
        mUnbindBtn.setOnClickListener(this);
        // Only managers can unbind; for everyone else the button is removed from the layout.
        if (!getIsManager()) {
            mUnbindBtn.setVisibility(View.GONE);
        }

        // The same subIotId is sent as both iotId and subIotId. This one map is shared by the
        // initial fetch and every toggle, so after the first toggle it also carries the last
        // "status" sent.
        Map<String, Object> bodyParams = new HashMap<>();
        bodyParams.put("iotId", mSubIotId);
        bodyParams.put("subIotId", mSubIotId);

        switch_offline_warn.setOnClickListener(v -> {
            // The Switch has already flipped by the time the click listener runs, so isChecked is
            // the state the user wants: 1 turns the alert on, 0 turns it off.
            boolean isChecked = switch_offline_warn.isChecked();
            bodyParams.put("status", isChecked ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, bodyParams, offlineStatus, success -> {
                if (!success) {
                    // If saving fails, the switch is flipped back so it matches the server again.
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });
        // When the status arrives it is stored for later toggles, and the switch is shown on only
        // when the status equals 1.
        Presenter.getInstance().getDeviceOfflineWarnState(this, bodyParams, status -> {
            offlineStatus = status;
            switch_offline_warn.setChecked(status == 1);
        });
    }

    /**
     * Reached only from the confirm button of the two-button dialog in onClick.
     */
    private void unbindDevice() {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mSubIotId);
        params.put("homeId", getHomeId());
        showLoading("请稍候");
        HttpApi.post(this, "https://api.example/api/user/device/unbundling", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A body that parses to null counts as failure, the same as a non-200 code.
                if (jsonObject == null) {
                    showCenterToast("解除绑定失败");
                } else {
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        // After the user dismisses the success dialog, home and room lists are
                        // told to refresh, MainActivity is opened and this screen closes.
                        IOTDialog.showOneBtnDialog(GuoMaiWindDetailActivity.this, null, "解绑成功", "确定", () -> {
                            //解绑成功后 通知首页和房间刷新
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            EventBus.getDefault().post(new RefreshRoomMessageEvent());
                            MainActivity.skipActivity(GuoMaiWindDetailActivity.this, 0);
                            finish();
                        });
                    } else {
                        String message = jsonObject.getString("message");
                        // Shows the server's message when there is one, otherwise the generic
                        // failure text.
                        showCenterToast((TextUtils.isEmpty(message)) ? "解除绑定失败" : message);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("解除绑定失败");
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cache key is subIotId written twice followed by the endpoint. For example, "abc"
        // with endpoint 1 gives "abcabc1". Only the room name is refreshed from the cached data.
        mData = DeviceStateCache.getInstance().getLocalDeviceData( mSubIotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
    }

    @Override
    public void onClick(View v) {
        if (v == switch_name_btn) {
            String devname = (String) switch_name_text.getText();
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            // The new name is limited to 15 characters, and emoji are blocked in the input.
            dialog.setTitle("修改设备名称").setHint("请输入新的设备名称").setText(devname).setMaxLength(15)
                    .disableEmoji(true);
            dialog.setOnConfirmListener(this::modifyDeviceName);
            dialog.show();
        } else if (v == switch_room_btn) {
            // Passes mData together with this class's name to the room picker. The new room is
            // read back from the cache in onResume.
            SelectRoomActivity.skipActivity(this, mData,GuoMaiWindDetailActivity.class.getName());
        } else if (v == mSwitchRecordBtn) {
            DevOperationRecordActivity.skipActivity(this, 1, mSubIotId, mDeviceName, mSubIotId,false);
        } else if (v == mUnbindBtn) {
            IOTDialog.showTwoBtnDialog(this, null, "请确认是否解绑该设备", "取消", "确定", null, this::unbindDevice);
        } else if (v == mRnet) {
            String url = DeviceUtils.getAddDeviceWebUrl(mData);
            // Re-networking reuses the add-device web flow: mData gets the page url and the
            // isReNet flag before it is handed on.
            mData.put("url", url);
            mData.put("isReNet", true);
            AddDeviceWebActivity.skipActivity(this, mData);
        } else if (v == add_shortcut) {
            mData.put("homeId",getHomeId());
            // The shortcut opens the control screen, not this detail screen, with the home id
            // added to mData.
            addShortCut(mData,GuoMaiWindCtrlActivity.class,R.mipmap.rt);
        } else if (v == ll_relative_scene){
            SceneRelateDeviceActivity.skipActivity(this,mData);
        }else if(v == tv_device_id){
            copyTextViewContent(tv_device_id);
        }
    }

    /**
     * Blank names and names equal to the current one (compared after trimming) are dropped without
     * a request. The duplicate check against the cached device list and the name sent to the
     * server both use the untrimmed input.
     */
    private void modifyDeviceName(String name) {
        if (TextUtils.isEmpty(name.trim())) {
            return;
        }
        if (((String) switch_name_text.getText()).equals(name.trim())) {
            return;
        }
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject item : mDevices) {
            if (name.equals(item.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> params = new HashMap<>();
        params.put("deviceName", name);
        params.put("iotId", mSubIotId);
        params.put("subIotId", mSubIotId);
        int nodeType = mData.getIntValue("nodeType");
        String type = mData.getString("type");
        String svcId = mData.getString("svcId");
        HttpApi.post(this, "https://api.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    showCenterToast("设备名称修改失败");
                    return;
                }
                // Only after a 200 code are the field, the view, mData and the cache updated, and
                // the home screen told to refresh.
                mDeviceName = name;
                switch_name_text.setText(name);
                //修改 缓存数据
                mData.put("deviceName",name);
                updateDeviceData(mData);
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("设备名称修改失败");
            }

        });
    }

    @Override
    public void onBackPressed() {
        // Does not call super; it sets the same result as the title's back action and then
        // finishes.
        Intent intent = new Intent();
        intent.putExtra("roomName", switch_zone_text.getText().toString());
        intent.putExtra("deviceName", switch_name_text.getText().toString());
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
