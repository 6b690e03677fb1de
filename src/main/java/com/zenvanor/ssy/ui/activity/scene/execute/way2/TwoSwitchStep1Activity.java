/*
 * Lets the user pick "on" or "off" for one switch of a two-switch device as a scene action, then
 * returns the result to SceneAddDeviceActivity. skipActivity packs the device JSON, earlier scene
 * entries and, optionally, the chosen switch units as JSON strings in the Intent. initialize
 * unpacks them, resolves the ids and the endpoint, and pre-checks on or off from an earlier entry
 * for the same sub-device and endpoint. The two rows act as a radio pair through onClick. Save
 * builds the entries in handleSelectedDatas, each with the command from getCmdsData, and closes
 * the screen.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way2;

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

/**
 * 双开关进入第二步（1个开关）
 */
public class TwoSwitchStep1Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view) View mNotchFitView;
    @BindView(R.id.scene_exec_back_btn) ImageView mBackBtn;
    @BindView(R.id.scene_exec_name) TextView mDeviceNameTv;
    @BindView(R.id.scene_exec_save_btn) TextView mSaveBtn;

    @BindView(R.id.scene_exec_open_btn) RelativeLayout mOpenBtn;
    @BindView(R.id.scene_exec_open_checkbox) CheckBox mOpenCb;
    @BindView(R.id.scene_exec_close_btn) RelativeLayout mCloseBtn;
    @BindView(R.id.scene_exec_close_checkbox) CheckBox mCloseCb;

    //延时执行控件
    @BindView(R.id.scene_exec_delay_switch) Switch mDelaySwitchBtn;
    @BindView(R.id.delay_setting_container) RelativeLayout mDelayContainer;
    @BindView(R.id.delay_minute_picker) WheelPicker mDelayMinutePicker;
    @BindView(R.id.delay_second_picker) WheelPicker mDelaySecondPicker;

    /**
     * Parsed from the "data" extra; initialize reads it without a null check, so every launch must
     * carry that extra.
     */
    private JSONObject mData;
    /**
     * Resolved once in initialize and then copied into every entry built on save.
     */
    private String subdevId, devId, endpoint, devType;

    /**
     * Switch units from the optional "unit_data" extra; it stays empty when the three-argument
     * skipActivity is used, which makes save fall back to mData's own endpoint.
     */
    private List<JSONObject> mUnitDatas = new ArrayList<>();
    private int mMinutes = 0;
    private int mSeconds = 15;

    /**
     * 之前已添加的该开关的指令
     */
    private JSONArray cmds;
    /**
     * Entries already in the scene; initialize searches them for one with the same subdevId and
     * endpoint to restore its earlier choice.
     */
    private List<JSONObject> mHasAddedDatas = new ArrayList<>();

    /**
     * Sends no "unit_data", so save builds exactly one entry from mData.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, TwoSwitchStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    /**
     * Variant that also sends the chosen units; on save each unit becomes its own entry sharing
     * the same command.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, TwoSwitchStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            intent.putExtra("unit_data", JSON.toJSONString(unitDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");
        String unitDataStr = getIntent().getStringExtra("unit_data");
        // Empty or absent extras leave the field defaults: mData null, and both lists empty.
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }
        if (!TextUtils.isEmpty(unitDataStr)) {
            mUnitDatas = JSON.parseArray(unitDataStr, JSONObject.class);
        }
        String hasAddedDatasStr = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDatasStr)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatasStr, JSONObject.class);
        }

        // 拿到子设备主键
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        // 拿到设备主键
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        // 设备类型
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        // Uses mData's endpoint, with the first unit's endpoint as the alternative, or an empty
        // string when there are no units. For example, no endpoint in mData and units
        // [{endpoint:"2"}, ...] give endpoint "2".
        endpoint = StringUtils.parseString(mData.getString("endpoint"), mUnitDatas.size() > 0 ? mUnitDatas.get(0).getString("endpoint") : "");

        // 设置开关名称
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        //是否遗留场景选中设备
        for (int i = 0; i < mHasAddedDatas.size(); i++) {
            // Absent subdevId or endpoint on an entry becomes "", so such entries only match when
            // the resolved values are empty too.
            JSONObject data = mHasAddedDatas.get(i);
            String id = StringUtils.parseString(data.getString("subdevId"), "");
            String endpoint1 = StringUtils.parseString(data.getString("endpoint"), "");
            // Both the sub-device and the endpoint must match; break keeps the first match.
            if (id.equals(subdevId) && endpoint1.equals(endpoint)) {
                cmds = data.getJSONArray("cmds");
                break;
            }
        }

        // 根据初始化数据回填
        if (cmds != null) {
            // Only the first command is read. cmdId "1" checks "on"; any other value, including a
            // missing one, checks "off". With no matching entry neither box is checked, and saving
            // then yields the "off" command.
            JSONObject cmdData = cmds.getJSONObject(0);
            if (cmdData != null) {
                String cmdId = StringUtils.parseString(cmdData.getString("cmdId"), "");
                if (cmdId.equals("1")) {
                    mOpenCb.setChecked(true);
                    mCloseCb.setChecked(false);
                } else {
                    mOpenCb.setChecked(false);
                    mCloseCb.setChecked(true);
                }
            }
        }

        // 注册点击事件
        mBackBtn.setOnClickListener(this);
        // All four views share this activity as listener; onClick tells them apart by identity.
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // 保存修改
            JSONObject selectedData = handleSelectedDatas();
            // Hands the map keyed by subdevId to SceneAddDeviceActivity, then closes this step.
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, selectedData);
            finish();
        } else if (v == mOpenBtn) { // 选中开，取消关
            // Checking one box always unchecks the other, so at most one is set after any tap.
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
        } else if (v == mCloseBtn) { // 选中关，取消开
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
        }
    }

    /**
     * Builds {subdevId: [entries]}: one entry per chosen unit, or one entry from mData when there
     * are none. Each entry gets its own cmds array from getCmdsData and the same fixed values:
     * sceneDeviceType 2, nodeType 1, devType "An", svcId "1", factoryId 2, delayTime 0, sceneId 0.
     */
    private JSONObject handleSelectedDatas() {
        JSONObject selectedData = new JSONObject();
        JSONArray childDeviceData = new JSONArray();

        if (mUnitDatas.size() > 0) {
            for (JSONObject data : mUnitDatas) {
                JSONObject sceneDevice = new JSONObject();
                sceneDevice.put("sceneDeviceType", 2);
                sceneDevice.put("cmds", getCmdsData());
                sceneDevice.put("devId", devId);
                sceneDevice.put("subdevId", subdevId);
                // Endpoint and display name come from each unit here, not from the endpoint
                // resolved in initialize.
                sceneDevice.put("endpoint", data.getString("endpoint"));
                sceneDevice.put("nodeType", 1);
                sceneDevice.put("endpointName", data.getString("deviceName"));
                sceneDevice.put("devType", "An");
                sceneDevice.put("svcId", "1");
                sceneDevice.put("factoryId", 2);
                sceneDevice.put("delayTime", 0);
                sceneDevice.put("sceneId", 0);
                childDeviceData.add(sceneDevice);
            }
        } else {
            JSONObject sceneDevice = new JSONObject();
            sceneDevice.put("sceneDeviceType", 2);
            sceneDevice.put("cmds", getCmdsData());
            sceneDevice.put("devId", devId);
            sceneDevice.put("subdevId", subdevId);
            sceneDevice.put("endpoint", mData.getString("endpoint"));
            sceneDevice.put("nodeType", 1);
            // The name is the prefix plus the endpoint, e.g. endpoint "2" gives "开关2".
            sceneDevice.put("endpointName", "开关" + mData.getString("endpoint"));
            sceneDevice.put("devType", "An");
            sceneDevice.put("svcId", "1");
            sceneDevice.put("factoryId", 2);
            sceneDevice.put("delayTime", 0);
            sceneDevice.put("sceneId", 0);
            childDeviceData.add(sceneDevice);
        }

        // The sub-device id is the single key, so all entries for this device travel together.
        selectedData.put(subdevId, childDeviceData);
        return selectedData;
    }

    /**
     * Encodes the current choice as one command: cmdId "1" when "on" is checked, otherwise "2",
     * with an empty cmdValue. These are the ids initialize reads back when the screen is reopened.
     */
    private JSONArray getCmdsData() {
        JSONArray cmdsData = new JSONArray();
        if (mOpenCb.isChecked()) {
            JSONObject cmdData = new JSONObject();
            cmdData.put("cmdId", "1");
            cmdData.put("cmdValue", "");
            cmdsData.add(cmdData);
        } else {
            JSONObject cmdData = new JSONObject();
            cmdData.put("cmdId", "2");
            cmdData.put("cmdValue", "");
            cmdsData.add(cmdData);
        }
        return cmdsData;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_twoswitch_step1;
    }

    @Override
    protected View getNotchFitView() {
        // Supplies the bound notch_fit_view to BaseActivity.
        return mNotchFitView;
    }
}
