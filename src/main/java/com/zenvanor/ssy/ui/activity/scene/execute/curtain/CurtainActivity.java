/*
 * Edits one curtain action for a scene: fully open, fully closed, or moved to a percentage picked
 * on a seek bar. skipActivity passes the device object and the list of already-selected units as
 * JSON extras. initialize parses both, resolves the ids, and restores the saved command of a unit
 * with the same subdevId into the three checkboxes and the seek bar. Row taps keep the checkboxes
 * in step. Save turns the current selection into a one-device action map via handleSelectedDatas
 * and getCmdsData, hands it to SceneAddDeviceActivity and finishes.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.curtain;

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
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 窗帘控制界面。
 */
public class CurtainActivity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.execute_range_btn)
    RelativeLayout mRangeBtn;
    @BindView(R.id.execute_range_checkbox)
    CheckBox mRangeCb;
    @BindView(R.id.execute_indicator_container)
    RelativeLayout mRangeSeekBarContainer;
    @BindView(R.id.execute_indicator_seekbar)
    IndicatorSeekBar mSeekBarWithProgress;
    @BindView(R.id.execute_delay_switch_btn)
    Switch mDelaySwitchBtn;
    @BindView(R.id.delay_setting_container)
    RelativeLayout mDelaySettingContainer;
    @BindView(R.id.delay_minute_picker)
    WheelPicker mDelayMinutePicker;
    @BindView(R.id.delay_second_picker)
    WheelPicker mDelaySecondPicker;

    /**
     * Parsed "data" extra. initialize reads ids from it directly, so a non-empty "data" extra is
     * required.
     */
    private JSONObject mData;
    /**
     * Commands of the matching unit from the list, or null when no unit shares this subdevId. They
     * are used only to restore the selection.
     */
    private JSONArray cmds;
    private String subdevId, devId, devType;
    /**
     * Starts empty so the restore loop does nothing when "unit_data" is absent.
     */
    private List<JSONObject> mUnitDatas = new ArrayList<>();

    private int mMinutes = 0, mSeconds = 15;

    /**
     * The unit list is serialised alongside the device so an action that was already configured
     * can be shown again.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, CurtainActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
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
        Intent intent = getIntent();
        String s = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(s)) {
            mData = JSON.parseObject(s);
        }

        String s2 = intent.getStringExtra("unit_data");
        if (!TextUtils.isEmpty(s2)) {
            mUnitDatas = JSON.parseArray(s2, JSONObject.class);
        }

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mRangeBtn.setOnClickListener(this);


        // Shows the progress with a percent sign, for example "40 %".
        mSeekBarWithProgress.setIndicatorTextFormat("${PROGRESS} %");
        // subdevId drives the title and the match against unit entries. devId becomes the key of
        // the saved action map.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));

        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        // Linear scan in which the first unit whose "subdevId" equals this one wins, with "" as
        // the fallback for a missing key.
        List<JSONObject> list = mUnitDatas;
        for (int listCount = 0; listCount < list.size(); listCount += 1) {
            JSONObject deviceObj = list.get(listCount);

            String subdevId1 = StringUtils.parseString(deviceObj.getString("subdevId"), "");
            if (subdevId1.equals(subdevId)) {
                cmds = deviceObj.getJSONArray("cmds");
                break;
            }
        }

        // Each command overwrites the checkbox state, so with several commands the last one
        // decides. Any cmdId other than "1" or "2" counts as a range. For example,
        // [{"cmdId":"4","cmdValue":"60"}] checks Range, shows the seek bar and sets it to 60.
        if (cmds != null) {
            for (int i = 0; i < cmds.size(); i++) {
                String cmdId = StringUtils.parseString(cmds.getJSONObject(i).getString("cmdId"), "");
                String cmdValue = StringUtils.parseString(cmds.getJSONObject(i).getString("cmdValue"), "0");

                //开
                if (cmdId.equals("1")) {
                    mCloseCb.setChecked(false);
                    mOpenCb.setChecked(true);
                    mRangeCb.setChecked(false);
                    //关
                } else if (cmdId.equals("2")) {
                    mCloseCb.setChecked(true);
                    mOpenCb.setChecked(false);
                    mRangeCb.setChecked(false);
                    //范围
                } else {
                    mCloseCb.setChecked(false);
                    mOpenCb.setChecked(false);
                    mRangeCb.setChecked(true);
                    mRangeSeekBarContainer.setVisibility(View.VISIBLE);

                    // cmdValue falls back to "0" when absent. A non-numeric value makes
                    // Float.parseFloat throw NumberFormatException.
                    if (!cmdValue.isEmpty()) mSeekBarWithProgress.setProgress(Float.parseFloat(cmdValue));
                }
            }
        }

    }


    /**
     * Open and Close always hide the seek bar, while Range toggles its own box and the seek bar
     * together. The three boxes are the state getCmdsData reads at save time, and Back leaves
     * without sending anything.
     */
    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, handleSelectedDatas());
            finish();
        } else if (v == mOpenBtn) {
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
            mRangeCb.setChecked(false);
            mRangeSeekBarContainer.setVisibility(View.GONE);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
            mRangeCb.setChecked(false);
            mRangeSeekBarContainer.setVisibility(View.GONE);
        } else if (v == mRangeBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(false);
            // Tapping Range a second time leaves all three boxes unchecked, which getCmdsData
            // saves as command 4 with value 0.
            mRangeCb.setChecked(!mRangeCb.isChecked());
            if (mRangeCb.isChecked()) {
                mRangeSeekBarContainer.setVisibility(View.VISIBLE);
            } else {
                mRangeSeekBarContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 动作执行设备的参数封装
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) {
            return null;
        }

        JSONObject netExcuteArgs = new JSONObject();
        JSONArray devices = new JSONArray();
        JSONObject subdevInfo = null;

        JSONObject deviceInfo = new JSONObject();
        deviceInfo.put("sceneDeviceType", 2);
        deviceInfo.put("cmds", getCmdsData());
        deviceInfo.put("devId", devId);
        deviceInfo.put("subdevId", subdevId);
        deviceInfo.put("endpoint", "1");
        deviceInfo.put("nodeType", 1);
        deviceInfo.put("devType", "80");
        deviceInfo.put("svcId", "12");
        deviceInfo.put("factoryId", "2");
        deviceInfo.put("delayTime", 0);
        deviceInfo.put("sceneId", 0);
        subdevInfo = deviceInfo;
        devices.add(subdevInfo);

        netExcuteArgs.put(devId, devices);
        return netExcuteArgs;
    }

    /**
     * 根据界面选择生成窗帘的执行命令
     */
    private JSONArray getCmdsData() {
        // Open takes precedence over Close, and Close over the fallback. With nothing checked the
        // result is 4, and with only Close checked it is 2 with value 0.
        int cmdId;//命令
        if (mCloseCb.isChecked()) {
            cmdId = 2;//关
        } else {
            cmdId = 4;//范围
        }
        if (mOpenCb.isChecked()) {
            cmdId = 1;//开
        }

        int cmdValue = 0;//开度（仅【范围】选中时取进度）
        if (mRangeCb.isChecked()) {
            // getProgress returns an int here, so the saved value is a whole-number string; for
            // example, progress 60 gives [{"cmdId":"4","cmdValue":"60"}].
            cmdValue = mSeekBarWithProgress.getProgress();
        }

        JSONArray cmds = new JSONArray();//窗帘场景动作
        JSONObject cmd = new JSONObject();
        cmd.put("cmdId", cmdId + "");
        cmd.put("cmdValue", cmdValue + "");
        cmds.add(cmd);

        return cmds;
    }

    /**
     * This layout must contain all sixteen bound ids.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_curtain;
    }
}
