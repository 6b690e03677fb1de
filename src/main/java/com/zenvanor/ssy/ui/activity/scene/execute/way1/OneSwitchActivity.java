/*
 * Lets the user pick whether one switch device turns on or off as a scene action, and hands that
 * choice back as JSON. skipActivity packs the device JSON and the list of entries already in the
 * scene into intent extras. initialize unpacks them, works out the device ids and, if the device
 * is already in the scene, pre-checks open or close from its first saved command. The open and
 * close rows act as a pair of radio options. Save wraps the choice from getCmdsData in a map keyed
 * by devId, passes it to SceneAddDeviceActivity and closes the screen.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way1;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.List;

/**
 * 控制方式一执行设置
 */
public class OneSwitchActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;
    @BindView(R.id.execute_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.execute_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.execute_open_checkbox)
    CheckBox mOpenCb;
    @BindView(R.id.execute_close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.execute_close_checkbox)
    CheckBox mCloseCb;
    @BindView(R.id.execute_delay_switch_btn)
    Switch mDelaySwitchBtn;
    @BindView(R.id.delay_setting_container)
    RelativeLayout mDelaySettingContainer;
    @BindView(R.id.delay_minute_picker)
    WheelPicker mDelayMinutePicker;
    @BindView(R.id.delay_second_picker)
    WheelPicker mDelaySecondPicker;

    /**
     * Device JSON parsed from the "data" extra; it stays null when that extra is empty.
     */
    private JSONObject mData;
    private String devId;
    private String subdevId;
    private String devType;
    /**
     * Commands of the first already-added entry with the same sub-device id; null when there is no
     * such entry.
     */
    private JSONArray cmds;
    /**
     * Entries already in the scene, parsed from the "has_added_datas" extra; it stays null when
     * that extra is empty.
     */
    private List<JSONObject> mHasAddedDatas;

    /**
     * Delay parts that getActuatorData turns into seconds as minutes * 60 + seconds, so the
     * defaults give 0 * 60 + 15 = 15.
     */
    private int mMinutes = 0;
    private int mSeconds = 15;

    /**
     * Both arguments are turned into JSON strings so they can travel in the Intent; initialize
     * parses them back. A null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context == null) { return; }
        Intent intent = new Intent(context, OneSwitchActivity.class);
        intent.putExtra("data", JSON.toJSONString(data));
        intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
        context.startActivity(intent);
    }

    @Override
    protected View getNotchFitView() { return mNotchFitView; }

    @Override
    protected void initialize() {
        String jsonData = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(jsonData)) { mData = JSON.parseObject(jsonData); }
        String hasAddedJson = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedJson)) { mHasAddedDatas = JSON.parseArray(hasAddedJson, JSONObject.class); }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        // Each id may be stored under either of two keys, so both values go to
        // StringUtils.parseString to get one id.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        // Only the first entry whose subdevId equals this device's is used, because of the break.
        // An entry without subdevId is compared as "" and so does not match.
        for (int i = 0; i < mHasAddedDatas.size(); i++) {
            JSONObject jsonObject = mHasAddedDatas.get(i);
            String tempId = StringUtils.parseString(jsonObject.getString("subdevId"), "");
            if(tempId.equals(subdevId)){
                cmds = jsonObject.getJSONArray("cmds");
                break;
            }
        }
        // Only the first saved command counts. cmdId "1" pre-checks open, and any other value,
        // including a missing one, pre-checks close. With no matching entry, both checkboxes keep
        // their layout state.
        if (cmds != null) {
            JSONObject jsonObject = cmds.getJSONObject(0);
            if (jsonObject != null) {
                String jsonObject1 = StringUtils.parseString(jsonObject.getString("cmdId"), "");
                if (jsonObject1.equals("1")) {
                    mOpenCb.setChecked(true);
                    mCloseCb.setChecked(false);
                } else {
                    mOpenCb.setChecked(false);
                    mCloseCb.setChecked(true);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // handleSelectedDatas returns null when mData is null, and that result is still passed
            // on before the screen finishes.
            JSONObject jsonObject = handleSelectedDatas();
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, jsonObject);
           finish();
        } else if (v == mOpenBtn) {
            // Each row sets both checkboxes, so exactly one of open and close is checked after a
            // tap.
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
        }
    }

    /**
     * Builds {devId: [devObj]}, a one-element array under the device id. Only cmds, devId,
     * subdevId and endpointName come from this screen; every other field is a fixed value.
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) { return null; }
        JSONObject rootObj = new JSONObject();
        JSONArray rootArr = new JSONArray();
        JSONObject devObj = new JSONObject();
        devObj.put("sceneDeviceType", 2);
        devObj.put("cmds", getCmdsData());
        devObj.put("devId", devId);
        devObj.put("subdevId", subdevId);
        devObj.put("endpoint", "1");
        devObj.put("nodeType", 1);
        devObj.put("endpointName", mData.getString("endpointName"));
        devObj.put("devType", "Am");
        devObj.put("svcId","1");
        devObj.put("factoryId",2);
        devObj.put("delayTime",0);
        devObj.put("sceneId",0);

        rootArr.add(devObj);
        rootObj.put(devId, rootArr);
        return rootObj;
    }
    /**
     * Always returns one command: cmdId "1" when open is checked, otherwise "2", so having neither
     * box checked also gives "2".
     */
    private JSONArray getCmdsData() {
        JSONArray array = new JSONArray();
        if (mOpenCb.isChecked()) {
            JSONObject obj = new JSONObject();
            obj.put("cmdId", "1");
            obj.put("cmdValue", "");
            array.add(obj);
        } else {
            JSONObject obj = new JSONObject();
            obj.put("cmdId", "2");
            obj.put("cmdValue", "");
            array.add(obj);
        }
        return array;
    }

    /**
     * Command type is 2 when close is checked and 1 otherwise. The delay is added only while the
     * delay switch is on; for example, 2 minutes and 30 seconds give 2 * 60 + 30 = 150, and with
     * the switch off it is 0.
     */
    private JSONObject getActuatorData() {
        JSONObject obj = new JSONObject();
        int cmdType = 1;
        if (mCloseCb.isChecked()) { cmdType = 2; }
        int delayTime = 0;
        if (mDelaySwitchBtn.isChecked()) {
            delayTime = mMinutes * 60 + mSeconds;
        }

        obj.put("endpoint", 1);
        obj.put("devId", mData.getString("subDevId"));
        JSONArray array = new JSONArray();
        JSONObject item = new JSONObject();
        item.put("cmdId", "" + cmdType);
        item.put("cmdValue", "");
        item.put("delayTime", "" + delayTime);
        item.put("svcId", "1");
        array.add(item);
        obj.put("cmd", array);
        return obj;
    }

    @Override
    protected int getContentViewLayoutID() { return R.layout.activity_exec_oneswitch; }
}
