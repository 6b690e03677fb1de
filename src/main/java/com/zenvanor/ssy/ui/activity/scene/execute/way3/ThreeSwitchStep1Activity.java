/*
 * Lets the user pick whether a scene turns a switch device's channels on or off, then hands the
 * choice back to the scene editor. The launcher serializes the device, the entries already in the
 * scene, and optionally the device's unit list into intent extras. initialize parses them, works
 * out the device ids and endpoint, and pre-ticks Open or Close from a matching existing entry. On
 * save, handleSelectedDatas builds one entry per unit, or one for the device itself, each carrying
 * the command from getCmdsData. It passes the result to SceneAddDeviceActivity and closes.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way3;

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

import java.util.ArrayList;
import java.util.List;

public class ThreeSwitchStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.scene_exec_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_exec_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.scene_exec_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.scene_exec_open_checkbox)
    CheckBox mOpenCb;
    @BindView(R.id.scene_exec_close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.scene_exec_close_checkbox)
    CheckBox mCloseCb;
    @BindView(R.id.scene_exec_delay_switch)
    Switch mDelaySwitchBtn;
    @BindView(R.id.delay_setting_container)
    RelativeLayout mDelayContainer;
    @BindView(R.id.delay_minute_picker)
    WheelPicker mDelayMinutePicker;
    @BindView(R.id.delay_second_picker)
    WheelPicker mDelaySecondPicker;


    @BindView(R.id.scene_exec_name)
    TextView mDeviceNameTv;

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    // 挂载在该设备下的单元数据
    private List<JSONObject> mUnitDatas = new ArrayList<>();

    private String subdevId;
    private String devId;
    private String endpoint;
    private JSONObject mData;
    private String devType;
    private JSONArray cmds;

    private int mMinutes = 0;
    private int mSeconds = 15;

    /**
     * Entries already added to the scene. An entry whose subdevId and endpoint match this device
     * supplies the commands that pre-select a checkbox. It stays an empty list when the extra is
     * absent, so the matching loop simply does nothing.
     */
    private List<JSONObject> mHasAddedDatas = new ArrayList<>();

    /**
     * Sends data and hasAddedDatas as JSON string extras. With no unit_data extra, mUnitDatas
     * stays empty and saving takes the single-entry path. A null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, ThreeSwitchStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    /**
     * Same as above, plus the unit list. Each unit becomes its own entry on save, and the first
     * unit's endpoint serves as the fallback endpoint.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, ThreeSwitchStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            intent.putExtra("unit_data", JSON.toJSONString(unitDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {

        // The data extra is read unconditionally below, so every caller is expected to supply it,
        // as both skipActivity overloads do.
        String dataStr = getIntent().getStringExtra("data");
        String unitDataStr = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(dataStr))
            mData = JSON.parseObject(dataStr);

        if (!TextUtils.isEmpty(unitDataStr))
            mUnitDatas = JSON.parseArray(unitDataStr, JSONObject.class);

        String hasAddedDataStr = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDataStr))
            mHasAddedDatas = JSON.parseArray(hasAddedDataStr, JSONObject.class);


        // Each id comes from one of two possible keys, given to StringUtils.parseString as the
        // first and second argument.
        subdevId = StringUtils.parseString(mData.getString("subdevId"),mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"),mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"),mData.getString("type"));

        // The device's own endpoint key comes first. The first unit's endpoint is the alternative,
        // and "" is used when there are no units.
        endpoint = StringUtils.parseString(mData.getString("endpoint"), mUnitDatas.size() > 0 ? mUnitDatas.get(0).getString("endpoint") : "");

        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        // Only the first entry whose subdevId and endpoint both equal this device's is used. The
        // comparison passes "" as the fallback for either key.
        for (int i = 0; i < mHasAddedDatas.size(); i++) {
            JSONObject jsonObject = mHasAddedDatas.get(i);
            if (StringUtils.parseString(jsonObject.getString("subdevId"), "").equals(subdevId) &&
                    StringUtils.parseString(jsonObject.getString("endpoint"), "").equals(endpoint)) {
                cmds = jsonObject.getJSONArray("cmds");
                break;
            }
        }

        // Only the first command is inspected. A cmdId of "1" ticks Open; any other value, for
        // example "2", ticks Close. With no matching entry, this code leaves both checkboxes as
        // they are.
        if (cmds != null) {
            JSONObject cmdJson = cmds.getJSONObject(0);
            if (cmdJson != null) {
                if (StringUtils.parseString(cmdJson.getString("cmdId"), "").equals("1")) {
                    mOpenCb.setChecked(true);
                    mCloseCb.setChecked(false);
                } else {
                    mOpenCb.setChecked(false);
                    mCloseCb.setChecked(true);
                }
            }
        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Save builds the selection before finish, because handleSelectedDatas reads the checkbox
        // state and the intent-derived fields.
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, handleSelectedDatas());
            finish();
        } else if (v == mOpenBtn) {
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
        }

    }

    /**
     * Returns an object with a single key, subdevId, mapped to an array of scene entries. There is
     * one entry per unit when unit data exists, otherwise one entry built from mData. Every entry
     * gets its own array from getCmdsData, and delayTime and sceneId are always 0.
     */
    private JSONObject handleSelectedDatas() {
        JSONObject result = new JSONObject();
        JSONArray unitCheckedDatas = new JSONArray();
        if (mUnitDatas.size() > 0) {

            for (JSONObject unitObj : mUnitDatas) {
                JSONObject obj = new JSONObject();
                obj.put("sceneDeviceType", 2);
                obj.put("cmds", getCmdsData());
                obj.put("devId", devId);
                obj.put("subdevId", subdevId);
                obj.put("endpoint", unitObj.getString("endpoint"));
                obj.put("nodeType", 1);
                // In the unit branch, endpointName is just the unit's endpoint value.
                obj.put("endpointName", unitObj.getString("endpoint"));
                obj.put("devType", "Ao");
                obj.put("svcId", "1");
                obj.put("factoryId", 2);
                obj.put("delayTime", 0);
                obj.put("sceneId", 0);
                unitCheckedDatas.add(obj);
            }
        } else {
            JSONObject obj = new JSONObject();
            obj.put("sceneDeviceType", 2);
            obj.put("cmds", getCmdsData());
            obj.put("devId", devId);
            obj.put("subdevId", subdevId);
            obj.put("endpoint", mData.getString("endpoint"));
            obj.put("nodeType", 1);
            // In the single-device branch, endpointName prefixes the endpoint, so endpoint "3"
            // gives "开关3".
            obj.put("endpointName", "开关" + mData.getString("endpoint"));
            obj.put("devType", "Ao");
            obj.put("svcId", "1");
            obj.put("factoryId", 2);
            obj.put("delayTime", 0);
            obj.put("sceneId", 0);
            unitCheckedDatas.add(obj);
        }

        result.put(subdevId, unitCheckedDatas);
        return result;
    }

    /**
     * Turns the checkboxes into a one-element command array: cmdId "1" when Open is ticked,
     * otherwise cmdId "2". If neither box was ever ticked, this yields "2". cmdValue is always
     * empty.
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


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_threeswitch_step1;
    }
}
