/*
 * Lets the user choose whether a scene should open or close this device, then hands that choice
 * back to the scene editor. skipActivity serializes the device object and the list of already
 * configured units into intent extras. initialize parses them, resolves the ids, shows the device
 * name and pre-checks one option from the matching unit's first command. The open and close rows
 * act as a radio pair. Save builds a one-device map from the check boxes, passes it to
 * SceneAddDeviceActivity and finishes.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.wall;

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

public class WallActivity extends BaseActivity implements View.OnClickListener {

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
     * Set in initialize from whichever of two key spellings parseString yields; subdevId also
     * selects the matching unit and the displayed name.
     */
    private String subdevId;
    private String devId;
    private String devType;
    /**
     * Command array of the first unit whose subdevId matches; stays null when none matches, so
     * neither check box is changed from its layout state.
     */
    private JSONArray cmds;

    // 传过来的原始数据
    private JSONObject mData;

    private int mMinutes = 0;
    private int mSeconds = 15;

    // 所有设备原始数据
    private List<JSONObject> mUnitDatas = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_wall;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        // Extras are the JSON strings written by skipActivity; an absent or empty "data" extra
        // leaves mData null.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        String unitData = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(unitData)) {
            mUnitDatas = JSON.parseArray(unitData, JSONObject.class);
        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        // Each id accepts two key spellings, such as "subdevId" or "subIotId", and both values are
        // handed to StringUtils.parseString.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));

        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        //处理UI显示
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject itemData = mUnitDatas.get(i);
            String id = StringUtils.parseString(itemData.getString("subdevId"), "");
            if (id.equals(subdevId)) {
                cmds = itemData.getJSONArray("cmds");
                break;
            }
        }

        if (cmds != null) {
            // Only the first command is read: cmdId "1" checks open, and any other value,
            // including a missing one, checks close; for example [{"cmdId":"2"}] leaves close
            // checked.
            JSONObject cmds = this.cmds.getJSONObject(0);
            if (cmds != null) {
                String cmdId = StringUtils.parseString(cmds.getString("cmdId"), "");
                if (cmdId.equals("1")) {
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
        // Views are matched by identity, so only the four views given this listener in initialize
        // reach a branch.
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // handleSelectedDatas returns null when mData is null, and that value is passed on
            // unchanged.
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
     * Does nothing when context is null; both arguments travel as fastjson strings under "data"
     * and "unit_data", the keys initialize reads.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unit_data) {
        if (context != null) {
            Intent intent = new Intent(context, WallActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("unit_data", JSON.toJSONString(unit_data));
            context.startActivity(intent);
        }
    }


    /**
     * 界面传回的数据
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) return null;
        JSONObject jsonObject = new JSONObject();
        JSONArray deviceArrs = new JSONArray();
        JSONObject sceneDevInstance = new JSONObject();
        sceneDevInstance.put("sceneType", 2);
        sceneDevInstance.put("cmds", getCmdsData());
        sceneDevInstance.put("devId", devId);
        sceneDevInstance.put("subdevId", subdevId);
        sceneDevInstance.put("endpoint", "1");
        sceneDevInstance.put("nodeType", 1);
        sceneDevInstance.put("devType", "50");
        sceneDevInstance.put("svcId", "9");

        sceneDevInstance.put("factoryId", "2");
        sceneDevInstance.put("delayTime", 0);
        sceneDevInstance.put("sceneId", 0);
        deviceArrs.add(sceneDevInstance);
        jsonObject.put(devId, deviceArrs);
        return jsonObject;
    }

    /**
     * Open is tested last, so it wins when both are checked; with neither checked cmdId stays 0.
     */
    private JSONArray getCmdsData() {

        int cmdId = 0;
        if (mCloseCb.isChecked()) {
            cmdId = 2;
        }
        if (mOpenCb.isChecked()) {
            cmdId = 1;
        }

        List<JSONObject> list = new ArrayList<>();

        // For example, with only close checked the result is [{"cmdId":"2","cmdValue":""}]; cmdId
        // is stored as a string.
        JSONObject cmdsData1 = new JSONObject();
        cmdsData1.put("cmdId", "" + cmdId);
        cmdsData1.put("cmdValue", "");
        list.add(cmdsData1);

        JSONArray deviceArrs = new JSONArray();

        deviceArrs.addAll(list);
        return deviceArrs;
    }


}
