/*
 * Builds the command list for one climate-device scene action (power, heating, cooling, fan-only
 * and one more mode, plus temperature and fan speed) and hands it on when the user picks an
 * option. skipActivity passes the device record and the unit records as JSON strings. initialize
 * parses them, copies the device identity into fields, restores any saved temperature and fan
 * speed, and sets up two bottom pickers. Each button or picker selection calls handleSelectedDatas
 * with a flag, which wraps the commands from getCmdsData in a device record keyed by devId and
 * passes it to SceneAddDeviceActivity. currentModel, temp, speed and speedWind are written by the
 * click and picker callbacks and read later, when the commands are built.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.air;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker2;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AirStep1Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.scene_action_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_action_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.scene_action_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.scene_action_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.scene_action_close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.scene_action_cold)
    RelativeLayout sceneActionCold;
    @BindView(R.id.scene_action_hot)
    RelativeLayout sceneActionHot;
    @BindView(R.id.scene_action_wind)
    RelativeLayout sceneActionWind;
    @BindView(R.id.scene_open_wet)
    RelativeLayout sceneOpenWet;

    /**
     * Temperature labels "16℃" through "32℃", 17 entries, so index = degrees − 16; tempIndex and
     * the default lookups in onClick index into this list.
     */
    private ArrayList<String> temps;
    private SlideFromBottomWheelPicker2 mPopupMoshi;
    private SlideFromBottomWheelPicker mPopupTongFeng;
    private int mMinutes = 0;
    private int mSeconds = 15;

    private JSONObject mData;
    private List<JSONObject> mUnitDatas;
    private String temp;
    private String speed; // 风速
    private String speedWind; // 送风风速

    private String subdevId;
    private String devId;
    private String devType;
    private String endpointName = ""; //名称
    private JSONArray cmds;
    /**
     * Index into temps restored from a saved cmdId "3"; -1 means none was restored, and the heat
     * and cool buttons then fall back to their own default temperature.
     */
    private int tempIndex = -1;
    /**
     * Speed wheel position restored from a saved cmdId "8": value 1 gives 2, 2 gives 1 and 3 gives
     * 0, the inverse of the 3 − position mapping used when saving; it stays 0 (the 高速 entry) when
     * nothing is saved.
     */
    private int speedIndex;
    private int speedWindIndex;
    private int MODEL_HOT = 1; //制热
    private int MODEL_COLD = 2; //制冷
    /**
     * Only ever compared with MODEL_COLD; its initial 0 matches neither model, and the mode picker
     * callback would then build the heating flag 3.
     */
    private int currentModel; //当前模式
    private String mSvcId;
    private Object mFactoryId;

    /**
     * Both arguments are serialised to JSON strings so they can travel as Intent extras under
     * "data" and "unit_data"; a null context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, AirStep1Activity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("unit_data", JSON.toJSONString(unitDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_air_step1;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        // The lines after the two parses dereference mData and mUnitDatas without a null check, so
        // both extras are expected to be present and non-empty.
        String dataStr = getIntent().getStringExtra("data");
        String unitDataStr = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }
        if (!TextUtils.isEmpty(unitDataStr)) {
            mUnitDatas = JSON.parseArray(unitDataStr, JSONObject.class);
        }

        // Each identity field comes from a pair of keys in the device record via
        // StringUtils.parseString; these values are copied unchanged into every record
        // handleSelectedDatas builds.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));
        mSvcId = mData.getString("svcId");
        mFactoryId = mData.getString("factoryId");

        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId, mData.getString("endpoint")));
        // The layout is the floor heater's step too; this step saves no delay, so its delay switch goes.
        findViewById(R.id.scene_action_delay_switch).setVisibility(View.GONE);

        // Finds the unit record whose subdevId and endpoint both match this device; break keeps
        // the first match, and cmds stays null if none matches.
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject json = mUnitDatas.get(i);
            if (StringUtils.parseString(json.getString("subdevId"), "").equals(subdevId)
                    && StringUtils.parseString(json.getString("endpoint"), "").equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {
                cmds = json.getJSONArray("cmds");
                break;
            }
        }

        // Two-wheel picker for heating and cooling: the first wheel lists temps, the second the
        // three fan speeds in the order high, medium, low.
        mPopupMoshi = new SlideFromBottomWheelPicker2(this);

        temps = new ArrayList<>();
        for (int i = 16; i <= 32; i++) {
            temps.add(i + "℃");
        }


        mPopupMoshi.setPreData(temps);
        List<String> fetalTimes = Arrays.asList("高速", "中速", "低速");
        mPopupMoshi.setLstData(fetalTimes);
        mPopupMoshi.setOnWheelItemSelectedListener((picker, data, position, data1) -> {
            // Strips the ℃ suffix so temp holds only the number, e.g. "24℃" becomes "24".
            this.temp = data.toString().replace("℃", "");
            // Speed wheel positions 0, 1 and 2 become "3", "2" and "1"; e.g. 中速 at position 1
            // yields "2".
            this.speed = (3 - position) + "";
            // currentModel was set when the popup opened, so cooling builds flag 2 and any other
            // model builds flag 3.
            handleSelectedDatas((currentModel == MODEL_COLD) ? 2 : 3);
        });


        // Single-wheel picker for fan-only mode, offering the same three speeds.
        mPopupTongFeng = new SlideFromBottomWheelPicker(this);
        List<String> temp2 = Arrays.asList("高速", "中速", "低速");
        mPopupTongFeng.setWheelData(temp2);

        // 根据已保存的指令回显温度和风速
        JSONArray dataCmds = mData.getJSONArray("cmds");
        // Only cmdIds "3" and "8" change state here; e.g. a saved "26" gives tempIndex 10, while a
        // value outside 16–32 makes indexOf return -1, so the default temperature applies.
        if (dataCmds != null) {
            for (int i = 0; i < dataCmds.size(); i++) {
                JSONObject json = dataCmds.getJSONObject(i);
                String indentityId = json.getString("cmdId");
                String value = json.getString("cmdValue");
                if (indentityId.equals("1")) {
                    if (value.equals("0")) {
                    }
                } else if (indentityId.equals("2")) {
                    if (value.equals("1") || value.equals("2") || value.equals("3")) {
                    } else if (value.equals("5")) {
                    }
                } else if (indentityId.equals("3")) {
                    tempIndex = temps.indexOf(value + "℃");
                } else if (indentityId.equals("8")) {
                    if (value.equals("1")) {
                        speedIndex = 2;
                    } else if (value.equals("2")) {
                        speedIndex = 1;
                    } else if (value.equals("3")) {
                        speedIndex = 0;
                    }
                }
            }
        }

        // Starts at position 2 (低速); the wind button replaces this with speedIndex before showing
        // the popup.
        mPopupTongFeng.setSelectedItemPosition(2);
        mPopupTongFeng.setOnWheelItemSelectedListener((position, data) -> {
            // Same inversion as the mode picker: position 0 saves speedWind as "3".
            this.speedWind = (3 - position) + "";
            handleSelectedDatas(4);
        });

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        sceneActionCold.setOnClickListener(this);
        sceneActionHot.setOnClickListener(this);
        sceneActionWind.setOnClickListener(this);
        sceneOpenWet.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Open, close and the wet button save at once through handleSelectedDatas; the wind, heat
        // and cool buttons only preset and open a picker, and saving happens in that picker's
        // selection callback.
        if (v == mBackBtn) {
            finish();
        } else if (v == mCloseBtn) {
            handleSelectedDatas(0);
        } else if (v == mOpenBtn) {
            handleSelectedDatas(1);
        } else if (v == sceneActionWind) {
            mPopupTongFeng.setSelectedItemPosition(speedIndex);
            mPopupTongFeng.showPopupWindow();
        } else if (v == sceneActionHot) {
            // When no temperature was restored the temperature wheel starts at 18℃ (index 2). The cold branch
            // uses 26℃ (index 10) instead.
            mPopupMoshi.getPreWheelPicker().setSelectedItemPosition(tempIndex < 0 ? temps.indexOf("18℃") : tempIndex);
            mPopupMoshi.getLstWheelPicker().setSelectedItemPosition(speedIndex);
            mPopupMoshi.showPopupWindow();
            mPopupMoshi.setTitle("打开制热模式");
            // Set as the popup opens and before any selection, because the mode picker callback
            // reads it to choose between flags 2 and 3.
            currentModel = MODEL_HOT;
        } else if (v == sceneActionCold) {
            mPopupMoshi.getPreWheelPicker().setSelectedItemPosition(tempIndex < 0 ? temps.indexOf("26℃") : tempIndex);
            mPopupMoshi.getLstWheelPicker().setSelectedItemPosition(speedIndex);
            mPopupMoshi.showPopupWindow();
            mPopupMoshi.setTitle("打开制冷模式");
            currentModel = MODEL_COLD;
        } else if (v == sceneOpenWet) {
            handleSelectedDatas(5);
        }
    }

    /**
     * Wraps getCmdsData(flag) in a one-entry array of device records stored under the key devId
     * and passes it to SceneAddDeviceActivity.handleDeviceSelectedSkipActivity; returns null and
     * does nothing when mData is null. The fixed fields (sceneDeviceType 2, type 0, delayTime 0,
     * nodeType 0) are the same for every flag.
     */
    private JSONObject handleSelectedDatas(int flag) {
        if (mData == null) {
            return null;
        }
        JSONObject cmdInfo = new JSONObject();   //需要返回给上层Activity的设备信息  key=devId val=该设备的具体信息

        JSONArray selectedDeviceIds = new JSONArray();
        JSONObject deviceInfo = new JSONObject();       //存放单个选中设备的具体信息

        deviceInfo.put("sceneDeviceType", 2);
        deviceInfo.put("cmds", this.getCmdsData(flag));
        deviceInfo.put("devId", devId);
        deviceInfo.put("subdevId", subdevId);
        deviceInfo.put("endpoint", mData.getString("endpoint"));
        deviceInfo.put("type", 0);
        deviceInfo.put("delayTime", 0);
        deviceInfo.put("devType", devType);
        deviceInfo.put("endpointName", endpointName);
        deviceInfo.put("nodeType", 0);
        deviceInfo.put("svcId", mSvcId);
        deviceInfo.put("factoryId", mFactoryId);

        selectedDeviceIds.add(deviceInfo);

        cmdInfo.put(devId, selectedDeviceIds);
        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, cmdInfo);
        return cmdInfo;
    }

    // 根据操作类型生成指令列表
    private JSONArray getCmdsData(int flag) {
        JSONArray cmds = new JSONArray();

        JSONObject cmd1 = new JSONObject();
        JSONObject cmd2 = new JSONObject();
        JSONObject cmd3 = new JSONObject();
        JSONObject cmd4 = new JSONObject();
        if (flag == 0) { //关闭
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "0");
            cmds.add(cmd1);
            // Only the close flag records a BuryPointManager point, number 189, with the device's
            // devId, subdevId and endpoint.
            BuryPointManager.getInstance().insertPoint(189, devId, subdevId, StringUtils.parseString(mData.getString("endpoint"), ""));
        } else if (flag == 1) {
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "1");
            cmds.add(cmd1);
        } else if (flag == 2) {
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "1");
            cmd2.put("cmdId", "3");
            cmd2.put("cmdValue", this.temp);
            cmd3.put("cmdId", "2");
            cmd3.put("cmdValue", "1");
            cmd4.put("cmdId", "8");
            cmd4.put("cmdValue", this.speed);

            cmds.add(cmd1);
            cmds.add(cmd2);
            cmds.add(cmd3);
            cmds.add(cmd4);
        } else if (flag == 3) {
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "1");
            cmd2.put("cmdId", "3");
            cmd2.put("cmdValue", this.temp);
            cmd3.put("cmdId", "2");
            cmd3.put("cmdValue", "2");
            cmd4.put("cmdId", "8");
            cmd4.put("cmdValue", this.speed);

            cmds.add(cmd1);
            cmds.add(cmd2);
            cmds.add(cmd3);
            cmds.add(cmd4);
        } else if (flag == 4) {
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "1");
            cmd3.put("cmdId", "2");
            cmd3.put("cmdValue", "3");
            cmd4.put("cmdId", "8");
            cmd4.put("cmdValue", this.speedWind);

            cmds.add(cmd1);
            cmds.add(cmd3);
            cmds.add(cmd4);
        } else if (flag == 5) {
            cmd1.put("cmdId", "1");
            cmd1.put("cmdValue", "1");
            cmd3.put("cmdId", "2");
            cmd3.put("cmdValue", "5");

            cmds.add(cmd1);
            cmds.add(cmd3);
        }
        return cmds;
    }
}
