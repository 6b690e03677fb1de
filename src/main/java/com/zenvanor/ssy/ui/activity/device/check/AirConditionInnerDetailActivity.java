/*
 * Shows and edits the details of one air conditioner. initialize parses the JSON passed as the
 * "data" extra into fields, fills the name, room, ID and picture views, wires the click listeners
 * and loads the offline-alert state into its switch. onResume then replaces mData with the cached
 * device record and reloads the sleep data; whether that data exists decides which screen the
 * sleep row opens. onClick sends each row to a dialog, another screen or a copy action. Both the
 * back key and the title's back action return the current room and device names as the result.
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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeDayTemDataSetActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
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
 * 空调设备详情
 */
public class AirConditionInnerDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.switch_name_btn)
    LinearLayout switch_name_btn;
    @BindView(R.id.switch_name_text)
    TextView switch_name_text;
    @BindView(R.id.switch_room_btn) LinearLayout switch_room_btn;
    @BindView(R.id.switch_zone_text) TextView switch_zone_text;
    @BindView(R.id.switch_record_btn)
    LinearLayout switch_record_btn;
    @BindView(R.id.ll_relative_scene)
    LinearLayout ll_relative_scene;
    @BindView(R.id.switch_sleep_btn) LinearLayout switch_sleep_btn;
    @BindView(R.id.ll_comfort_analysis) LinearLayout ll_comfort_analysis;
    @BindView(R.id.ll_fault) LinearLayout ll_fault;
    @BindView(R.id.line_sleep) View line_sleep;
    @BindView(R.id.add_shortcut) View add_shortcut;
    @BindView(R.id.line_shortcut) View line_shortcut;
    @BindView(R.id.tv_device_id) TextView tv_device_id;
    @BindView(R.id.switch_offline_warn) Switch switch_offline_warn;


    private String mSubIotId;
    private String iotId;
    private String mDeviceName;
    private String mType;
    private int mNodeType;
    private String mRoomId;
    /**
     * Holds the device record from the intent until the first onResume, which replaces it with the
     * cached copy; the room, sleep, shortcut and scene actions read keys from it or add keys to
     * it.
     */
    private JSONObject mData;
    /**
     * Non-null only after a sleep request succeeds with code 200 and a data object; onClick uses
     * it to choose between the sleep data screen and the setup guide.
     */
    private JSONObject sleepSmartData;
    private int mEndpoint;
    /**
     * Holds the last offline-alert state fetched from the server; stays null until that fetch
     * answers, and is sent with each toggle request.
     */
    private Integer offlineStatus;
    private String mSvcId;

    private static final int REQUEST_CODE = 1;

    /**
     * Starts this screen for a result and passes strData as the "data" extra that initialize
     * parses; a null ctx does nothing.
     */
    public static void skipActivity(Activity ctx, String strData, int requestCode) {

        if (ctx != null) {
            Intent intent = new Intent(ctx, AirConditionInnerDetailActivity.class);
            intent.putExtra("data", strData);
            ctx.startActivityForResult(intent, requestCode);
        }

    }

    /**
     * Works like the overload above but starts the screen without asking for a result.
     */
    public static void skipActivity(Context ctx, String strData) {

        if (ctx != null) {
            Intent intent = new Intent(ctx, AirConditionInnerDetailActivity.class);
            intent.putExtra("data", strData);
            ctx.startActivity(intent);
        }

    }

    /**
     * Starts the screen with no "data" extra, so initialize skips parsing and the device fields
     * keep their defaults.
     */
    public static void skipActivity(Activity ctx) {

        if (ctx != null) {
            Intent intent = new Intent(ctx, AirConditionInnerDetailActivity.class);
            ctx.startActivity(intent);
        }

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_air_detail;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {

        // The title's back action returns the same room and device names as onBackPressed, so the
        // caller gets any edits whichever way the screen is left.
        new Title(this).setTitle("设备详情", v -> {
            Intent intent = new Intent();
            intent.putExtra("roomName",switch_zone_text.getText());
            intent.putExtra("deviceName",switch_name_text.getText());
            setResult(Activity.RESULT_OK, intent);
            finish();
        });
        String strData = getIntent().getStringExtra("data");
        // Without data, none of the fields below are set and only the listeners and the
        // offline-alert fetch run.
        if (!TextUtils.isEmpty(strData)) {

            /** Intent Data **/
            mData = JSON.parseObject(strData);
            mSubIotId = mData.getString("subIotId");
            iotId = mData.getString("iotId");
            mType = mData.getString("type");
            mNodeType = mData.getIntValue("nodeType");
            mDeviceName = mData.getString("deviceName");
            mEndpoint = mData.getInteger("endpoint");
            mSvcId  = mData.getString("svcId");

            tv_device_id.setText(mSubIotId);
            switch_name_text.setText(mDeviceName);
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");

            String mDevIcon = "https://iot-images.example/images/public/big/" + mType + ".png";

            // Shows the sleep, shortcut and related-scene rows and their divider lines once device
            // data is present.
            switch_sleep_btn.setVisibility(View.VISIBLE);
            line_sleep.setVisibility(View.VISIBLE);
            add_shortcut.setVisibility(View.VISIBLE);
            line_shortcut.setVisibility(View.VISIBLE);
            ll_relative_scene.setVisibility(View.VISIBLE);

            /** Image **/
            Glide.with(mContext).load("https://iot-images.example/images/public/big/image_ktnj.png").into(comm_dev_detail_img);

            switch_zone_text.setText(mData.getString("roomName"));

        }

        switch_name_btn.setOnClickListener(this);
        switch_room_btn.setOnClickListener(this);
        switch_record_btn.setOnClickListener(this);
        switch_sleep_btn.setOnClickListener(this);
        ll_relative_scene.setOnClickListener(this);
        add_shortcut.setOnClickListener(this);
        tv_device_id.setOnClickListener(this);
        ll_comfort_analysis.setOnClickListener(this);
        ll_fault.setOnClickListener(this);
        // 离线提醒开关
        Map<String, Object> params = new HashMap<>();
        // One map serves both requests, the first state fetch and every toggle; each click
        // overwrites "status" before sending.
        params.put("iotId", iotId);
        params.put("subIotId", mSubIotId);
        switch_offline_warn.setOnClickListener(v -> {
            // isChecked already holds the new position when the click listener runs, so 1 means
            // the user has just turned alerts on.
            params.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(AirConditionInnerDetailActivity.this, params, offlineStatus, success -> {
                // On failure the switch is flipped back so it shows the previous state again.
                if (!success) {
                    switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                }
            });
        });
        // The fetched state is kept for later toggle requests, and the switch is checked only for
        // status 1.
        Presenter.getInstance().getDeviceOfflineWarnState(AirConditionInnerDetailActivity.this, params, status -> {
            offlineStatus = status;
            switch_offline_warn.setChecked(offlineStatus == 1);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume also runs after initialize, so the cached record replaces the parsed intent
        // data. The key joins iotId, subIotId and endpoint, so "a" + "b" + 3 gives "ab3". The room
        // name and id are re-read so a change made in SelectRoomActivity shows on return.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(iotId + mSubIotId + mEndpoint);
        switch_zone_text.setText(mData.getString("roomName"));
        mRoomId = StringUtils.parseString(mData.getString("roomId"), "");

        // Sleep data is reloaded on every return, so a sleep setup finished on another screen
        // changes which screen the sleep row opens next.
        getSleepData();
    }

    /**
     * 获取空调的睡眠智能数据
     */
    private void getSleepData() {
        // The query values come from mData, so after onResume they come from the cached record and
        // not from the intent fields.
        String url = "https://iot-service.example/api/air/sleep/custom?devId=" + mData.getString("iotId") + "&subdevId=" + mData.getString("subIotId")
                + "&endpoint=" + mData.getString("endpoint");
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Only sleepSmartData is assigned here.
                JSONObject sleepData = jsonObject.getJSONObject("data");

                // A missing data object leaves sleepSmartData as it was, even when the code is
                // 200.
                if (sleepData == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200){
                    sleepSmartData = sleepData;
                }
            }

            // Errors are ignored, so any sleep data loaded earlier is kept.
            @Override
            public void onError(Response<String> response) {

            }

        });
    }

    @Override
    public void onClick(View v) {


        if (v == switch_name_btn){ // 设备名称
            // The dialog starts with the current name, allows at most 15 characters with emoji
            // disabled, and passes the confirmed text to modifyDeviceName, which runs the other
            // checks.
            String strOldName = (String) switch_name_text.getText();
            CustomInputDialog inputDialog = new CustomInputDialog(mContext);
            inputDialog.setTitle("修改设备名称");
            inputDialog.setHint("请输入新的设备名称");
            inputDialog.setText(strOldName);
            inputDialog.setMaxLength(15);
            inputDialog.disableEmoji(true);
            inputDialog.setOnConfirmListener(name -> {

                modifyDeviceName(name);

            });
            inputDialog.show();
        }else if (v == switch_room_btn){ // 选择房间
            // With no room yet, the room picker opens at once; otherwise the user must first
            // confirm that changing rooms means turning smart temperature control back on for the
            // linked room.
            if (mRoomId.isEmpty()) {
                SelectRoomActivity.skipActivity(this, mData, AirConditionInnerDetailActivity.class.getName());
            }else {
                IOTDialog.showTwoBtnDialog(this,"","如更换房间，需重新启用关联房间的智能调温，请确认是否继续更换？","取消","确认",()->{},()->{
                    SelectRoomActivity.skipActivity(this, mData, AirConditionInnerDetailActivity.class.getName());
                });
            }
        }else if (v == switch_record_btn){ //操作记录
            DevOperationRecordActivity.skipActivity(AirConditionInnerDetailActivity.this, 1, mSubIotId, mDeviceName, iotId, mEndpoint);
        } else if (v == switch_sleep_btn) {
            // Adds this class name under a key that the sleep screens receive along with mData.
            mData.put("ClassForSleepModeFinish",getClass().getName());
            // Existing sleep data opens the day temperature screen; without it the setup guide
            // opens.
            if (sleepSmartData != null) {
                SleepModeDayTemDataSetActivity.skipActivity(this, mData);
            }else {
                //跳转制定睡眠智能界面
                SleepModeSetGuideActivity.skipActivity(this, mData);
            }
        }else if (v == add_shortcut){
            // Adds the home id to mData before it goes to addShortCut together with the control
            // activity class and the icon.
            mData.put("homeId",getHomeId());
            addShortCut(mData, WuLianAirConditioningActivity.class,R.mipmap.ktnj);
        }else if (v== ll_relative_scene){ //关联场景
            SceneRelateDeviceActivity.skipActivity(this,mData);
        }
        else if (v== tv_device_id){ //复制设备ID
            copyTextViewContent(tv_device_id);
        } else if (v == ll_comfort_analysis) { //智能调温优势分析
            ReadOnlyWebActivity.skipActivity(this, "智能调温优势分析", "https://iot-service.example/iot/advantageAnalysis");
        } else if (v == ll_fault) { //常见故障
            ReadOnlyWebActivity.skipActivity(this, "常见故障", "https://iot-service.example/iot/faultOfAirConditionInner");
        }
    }

    /**
     * Runs its checks in order: blank after trimming, same as the shown name, then any cached
     * device with exactly this name. Each check returns without a request, and only the duplicate
     * check shows a toast.
     */
    private void modifyDeviceName(String strDevName) {

        if (TextUtils.isEmpty(strDevName.trim())) {
            return;
        }
        String str = (String) switch_name_text.getText();
        if (str.equals(strDevName.trim())) {
            // 设备名称无变化 ---> 忽略请求
            return;
        }
        // 判断队列中是否有重名,有重名不请求
        List<JSONObject> devList = DeviceStateCache.getInstance().getDevListCache();

        for (JSONObject dev : devList) {
            if (strDevName.equals(dev.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }

        String url = "https://iot-service.example/api/user/device/updateDeviceInfo";
        Map<String, Object> param = new HashMap<>();
        param.put("deviceName", strDevName);
        param.put("iotId", iotId);
        param.put("subIotId", mSubIotId);
        param.put("endpoint", mEndpoint);
        // On code 200 the shown name, mData and the cached device data are updated and the home
        // list gets a refresh event; any other reply or a network error shows the failure toast.
        HttpApi.post(this, url, param, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    mDeviceName = strDevName;

                    // 刷新当前页面
                    switch_name_text.setText(mDeviceName);

                    // 更新缓存
                    mData.put("deviceName", strDevName);
                    updateDeviceData(mData);

                    // 刷新首页列表
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    // Returns here so that the failure toast below runs only for a null or non-200
                    // reply.
                    return;
                }
                showCenterToast("设备名称修改失败");
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("设备名称修改失败");
            }
        });
    }



    @Override
    public void onBackPressed() {
        // Returns the room and name as they now appear, which may differ from the values first
        // passed in.
        Intent intent = new Intent();
        intent.putExtra("roomName",switch_zone_text.getText());
        intent.putExtra("deviceName",switch_name_text.getText());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
