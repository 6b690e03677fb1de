/*
 * Shows one water-purifier sub-device identified by the JSON passed in the "data" extra, and lets
 * the user switch it on or off over MQTT. On start it reads attribute 1 (run state) once, and
 * after that it follows live reports delivered through EventBus. Both paths feed updateMqttData,
 * which stores the run state, mode and speed, then redraws the switch. Commands for switch, mode
 * and speed all go to the same iotId, subIotId, endpoint and service "301". They differ only in
 * cmdId and cmdValue. The activity must stay registered on EventBus from initialize until
 * onDestroy to receive reports.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePickerWithCancel;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 净水机 ljk
 */

public class LJKJingShuiActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.tv_fan_temperature)
    TextView tv_fan_temperature;
    @BindView(R.id.tv_fan_temperature_unit)
    TextView tv_fan_temperature_unit;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;

    /**
     * Last known run state. Reports of attribute 1 set it, and so does any reply to openFan. The
     * switch button reads it to choose between sending open or close.
     */
    private boolean isOpenSwitch = false;

    private SlideFromBottomTimePickerWithCancel mDatePicker;
    private int mCurrentType = TYPE_MONTH;
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private boolean isSleepOpen;

    private Dialog bottomDialog,bottomDialog_speed;
    private ImageView iv_choose_hand,iv_choose_auto,iv_choose_windspeed3,iv_choose_windspeed2,iv_choose_windspeed1;

    private static final int REQUEST_ROOM_CODE = 2;
    private static final int REQUEST_CODE = 1;
    private String mSvcId;
    private String mIotId;
    private String mSubIotId;
    private int mEndpoint;
    private String mRoomId;
    private String mType;
    JSONObject mData;
    private JSONObject mSleepSmartData;

    private String mDeviceStatus = "0";
    /**
     * Holds SPEED_SLOW, SPEED_MID or SPEED_HIGH once attribute 3 reports 1, 2 or 3. Any other
     * number leaves the previous value in place.
     */
    private String mCurrentSpeed = "";
    private String SPEED_SLOW = "1";
    private String SPEED_MID = "2";
    private String SPEED_HIGH = "3";

    private int temperature_tem = 24;
    private String modeattrValue = "0";
    /**
     * Constant state of the layout's own background, taken before any redraw. The open branch of
     * updateUI rebuilds the original background from it after the grey colour has replaced it.
     */
    private Drawable.ConstantState mBackgroundState;

    /**
     * The device JSON travels as a string extra named "data", and initialize parses it back into
     * mData.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if(context!=null){
            Intent intent = new Intent(context, LJKJingShuiActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    /**
     * Starts the screen with no extra at all, while initialize reads its device fields from a
     * "data" extra.
     */
    public static void skipActivity(Context context) {
        if(context!=null){
            Intent intent = new Intent(context, LJKJingShuiActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ljk_jingshui;
    }

    @Override
    protected void initialize() {
        initView();
        // Captured before getAirRunStateSwitch or any report can call updateUI, so the saved state
        // is the layout's original background rather than the grey colour.
        Drawable background = device_detail_layout.getBackground();
        mBackgroundState = background != null ? background.getConstantState() : null;
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));
        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");
        // getInteger returns an Integer that is unboxed into the int field, so the JSON must
        // contain "endpoint".
        mEndpoint = mData.getInteger("endpoint");
        // Every read and command in this screen uses this one service id.
        mSvcId = "301";
        mRoomId = mData.getString("roomId");
        mType = mData.getString("type");

        comm_control_title.setText(mData.getString("deviceName"));

        initEvent();

        // Only managers keep the button that opens the device detail screen.
        if(!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        getAirRunStateSwitch();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Asks the device for attribute 1 on this endpoint and service. A non-empty reply goes through
     * updateMqttData like a live report, so the switch is drawn from real state on first open. An
     * empty or null reply list leaves the default closed state undrawn.
     */
    private void getAirRunStateSwitch() {

        List<Map<String, Object>> attrDataList = new ArrayList<>();
        Map<String, Object> attrData = new HashMap<>();
        attrData.put("endpoint", mEndpoint);
        attrData.put("svcId", mSvcId);
        attrData.put("attrId", "1");
        attrDataList.add(attrData);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attrDataList, (code, dataList) -> {
            if (dataList != null && dataList.size() > 0) {
                updateMqttData(dataList);
            }
        });
    }

    /**
     * Builds a mode sheet and a speed sheet as bottom dialogs. Their option images use this
     * activity as click listener, so every choice arrives in onClick.
     */
    private void initView() {
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_ljk_xinfeng_mode, null);
        bottomDialog.setContentView(contentView);

        iv_choose_hand = (ImageView) contentView.findViewById(R.id.iv_choose_hand);
        iv_choose_auto = (ImageView) contentView.findViewById(R.id.iv_choose_auto);

        iv_choose_hand.setOnClickListener(this);
        iv_choose_auto.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // Stretches the sheet's content to the full screen width so it spans the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        bottomDialog_speed = new Dialog(this, R.style.BottomDialog);
        View contentView_speed = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_speed, null);
        bottomDialog_speed.setContentView(contentView_speed);

        iv_choose_windspeed3 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed3);
        iv_choose_windspeed2 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed2);
        iv_choose_windspeed1 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed1);

        iv_choose_windspeed3.setOnClickListener(this);
        iv_choose_windspeed2.setOnClickListener(this);
        iv_choose_windspeed1.setOnClickListener(this);

        ViewGroup.LayoutParams layoutParams_speed = contentView_speed.getLayoutParams();
        layoutParams_speed.width = getResources().getDisplayMetrics().widthPixels;
        contentView_speed.setLayoutParams(layoutParams_speed);
        if (bottomDialog_speed.getWindow() != null) {
            bottomDialog_speed.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog_speed.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    /**
     * The switch sends close when the last known state is open, and open otherwise. It does not
     * redraw here, because the image only changes when updateMqttData runs.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                // Opens the detail screen with the same device JSON and request code 1.
                WifiDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.iv_switch://开关
                if (isOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;

        }
    }

    /**
     * Each option first dismisses its own sheet, then sends the command. Mode: hand sends 1, auto
     * sends 2. Speed: windspeed3 sends 3, windspeed2 sends 2, windspeed1 sends 1.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_hand:
                bottomDialog.dismiss();
                setAirPatternMode(1);
                break;
            case R.id.iv_choose_auto:
                bottomDialog.dismiss();
                setAirPatternMode(2);
                break;
            case R.id.iv_choose_windspeed3:
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(3);
                break;
            case R.id.iv_choose_windspeed2:
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(2);
                break;
            case R.id.iv_choose_windspeed1:
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(1);
                break;
        }
    }

    /**
     * Sends cmdId 1 with value "1". The callback sets isOpenSwitch to true whatever reply code
     * comes back, without redrawing. A second tap therefore sends close even before any report
     * confirms the open.
     */
    private void openFan() {
        List<Map<String, Object>> attrDataList = new ArrayList<>();

        Map<String, Object> attrData = new HashMap<>();

        attrData.put("endpoint", mEndpoint);
        attrData.put("cmdId", "1");
        attrData.put("cmdValue", "1");
        attrData.put("svcId", mSvcId);

        attrDataList.add(attrData);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, attrDataList, (code, dataList) -> {
            isOpenSwitch = true;
        });
    }

    /**
     * Sends cmdId 1 with value "0". The callback is empty, so isOpenSwitch stays true until a
     * report of attribute 1 with "0" arrives.
     */
    private void closeFan() {
        List<Map<String, Object>> attrDataList = new ArrayList<>();

        Map<String, Object> attrData = new HashMap<>();

        attrData.put("endpoint", mEndpoint);
        attrData.put("cmdId", "1");
        attrData.put("cmdValue", "0");
        attrData.put("svcId", mSvcId);

        attrDataList.add(attrData);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, attrDataList, (code, dataList) -> {
        });
    }

    /**
     * Sends cmdId 3 with the speed as text, for example 2 becomes "2". It goes through
     * sendCmdSpeedRequest instead of sendCmdRequest.
     */
    private void setAirPatternSpeed(int i) {//风速设置
        List<Map<String, Object>> attrDataList = new ArrayList<>();
        Map<String, Object> attrData = new HashMap<>();
        attrData.put("endpoint", mEndpoint);
        attrData.put("cmdId", "3");
        attrData.put("cmdValue", i + "");
        attrData.put("svcId", mSvcId);

        attrDataList.add(attrData);
        MqttApp.getInstance().getDeviceManager().sendCmdSpeedRequest(mIotId, mSubIotId, attrDataList, (code, dataList) -> {
        });
    }

    /**
     * Sends cmdId 2 with the mode as text: 1 for hand, 2 for auto.
     */
    private void setAirPatternMode(int i) {
        List<Map<String, Object>> attrDataList = new ArrayList<>();
        Map<String, Object> attrData = new HashMap<>();
        attrData.put("endpoint", mEndpoint);
        attrData.put("cmdId", "2");
        attrData.put("cmdValue", i + "");
        attrData.put("svcId", mSvcId);

        attrDataList.add(attrData);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, attrDataList, (code, dataList) -> {
        });
    }

    /**
     * Runs on the main thread, so updateMqttData may touch views directly. Only reports that match
     * this sub-device and endpoint are applied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO data = event.getData();
            // The body is serialized and parsed back so that any body type arrives as a JSONArray.
            JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(data.getBody()));
            if (jsonArray != null && jsonArray.size() != 0) {

                //body可能是数组,但是这边传过来body应该永远只有第一条
                JSONObject protocol = jsonArray.getJSONObject(0);
                List<JSONObject> attrList = new ArrayList<>();
                attrList.add(protocol);

                String uuid = data.getUuid();
                int behavior = data.getBehavior();

                // Example: behavior 103, uuid equal to mSubIotId and endpoint equal to mEndpoint
                // gives an update. Any other behavior, uuid or endpoint is ignored.
                if (behavior == 103 && uuid.equals(mSubIotId)) {
                    int tempEndpoint = protocol.getIntValue("endpoint");
                    if (tempEndpoint == mEndpoint) {
                        updateMqttData(attrList);
                    }

                }

            }
        }
    }

    /**
     * Walks the attributes in order, only storing values, then redraws once at the end. For
     * example, [{attrId:"1", attrValue:"0"}] clears both isOpenSwitch and isSleepOpen, and
     * updateUI then draws the closed, grey screen.
     */
    private void updateMqttData(List<JSONObject> attrList) {
        for (int i = 0; i < attrList.size(); i++) {
            JSONObject attr = attrList.get(i);
            String attrId = StringUtils.parseString(attr.getString("attrId"), "");
            String attrValue = StringUtils.parseString(attr.getString("attrValue"), "");

            if (attrId.equals("1")) {//运行状态
                // Values other than "0" and "1" leave the run state unchanged.
                if (attrValue.equals("0")) {//设置睡眠模式处理
                    isOpenSwitch = false;
                    isSleepOpen = false;
                } else if (attrValue.equals("1")) {
                    isOpenSwitch = true;
                }
            } else if (attrId.equals("2")) {//模式
                modeattrValue = attrValue;
            } else if (attrId.equals("3")) {//风速
                // An empty speed value returns from the whole method. Later attributes in the list
                // are skipped, and updateUI is not called for this batch.
                if (TextUtils.isEmpty(attrValue)) {
                    return;
                }
                // The value must be decimal text, because parseInt throws NumberFormatException
                // otherwise.
                int speed = Integer.parseInt(attrValue);
                if (speed == 1) {
                    mCurrentSpeed = SPEED_SLOW;
                } else if (speed == 2) {
                    mCurrentSpeed = SPEED_MID;
                } else if (speed == 3) {
                    mCurrentSpeed = SPEED_HIGH;
                }
            }
        }

        updateUI();
    }

    /**
     * Only the switch state is drawn. The closed branch sets the grey background, and the open
     * branch restores the original one.
     */
    private void updateUI() {
        if (!isOpenSwitch) {
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            isOpenSwitch = false;

            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            // Opaque grey given as an ARGB int.
            device_detail_layout.setBackgroundColor(0xffA9AEB2);
        } else {
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            // newDrawable yields a fresh drawable built from the saved state. If the layout had no
            // background at start, this clears it.
            device_detail_layout.setBackground(mBackgroundState != null ? mBackgroundState.newDrawable() : null);
        }
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize, so the destroyed activity no longer receives
        // reports.
        EventBus.getDefault().unregister(this);
    }
}
