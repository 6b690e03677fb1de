/*
 * Lets the user pick one action for a climate device with power, temperature, mode and fan-speed
 * commands as part of a scene, and passes it on as a command list. initialize reads the device
 * JSON and unit list from the intent, fills the temperature and speed wheels, and presets the
 * wheel positions from any commands already stored on the device. A click on a mode row opens a
 * picker; currentModel, set in onClick, tells the shared two-wheel picker's listener which action
 * code to send. Every selection, and every on or off click, goes through handleSelectedDatas,
 * which wraps the commands built by getCmdsData in a one-device map and forwards it to
 * SceneAddDeviceActivity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.ljk;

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
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker2;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LJKAirFwActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.scene_open_wind)
    RelativeLayout scene_open_wind;
    @BindView(R.id.scene_action_fw_hot)
    RelativeLayout scene_action_fw_hot;
    @BindView(R.id.scene_action_two_hot)
    RelativeLayout scene_action_two_hot;



    /**
     * Two-wheel picker shared by the cold, heat and double-heat rows: the left wheel is
     * temperature, the right wheel is speed.
     */
    private SlideFromBottomWheelPicker2 mPopupMoshi;

    /**
     * Temperature-only wheel used by the auxiliary-heat row; its selection sends action 4.
     */
    private SlideFromBottomWheelPicker mPopupSingleTemp;

    /**
     * Speed-only wheel used by the ventilation row; its selection sends action 6.
     */
    private SlideFromBottomWheelPicker mPopupTongFeng;

    private JSONObject mData;
    private String svcId;
    private String subdevId;
    private String devType, devId;
    private JSONArray cmds;
    /**
     * Holds MODEL_HOT, MODEL_COLD or MODEL_TWO_HOT as set by onClick, and is read by mPopupMoshi's
     * listener to choose action 3, 2 or 5.
     */
    private int currentModel;
    private ArrayList<String> temps;

    /**
     * Last picked values as command strings: temp has no ℃ suffix, and speed and speedWind come
     * from the 3 − index mapping.
     */
    private String temp;
    private String speed ;
    private String speedWind;


    private int speedWindIndex;

    /**
     * Index into temps, so it is degrees − 5; it is -1 if a stored value lies outside 5 to 35.
     */
    private int tempIndex; //热模式或冷模式 温度值下标

    /**
     * Wheel position with 0 = 高速, 1 = 中速, 2 = 低速.
     */
    private int speedIndex; //热模式或冷模式 风速下标

    private int mMinutes = 0;
    private int mSeconds = 15;

    private Object mFactoryId;
    private String endpointName = "";

    /**
     * Mode tags stored in currentModel; they are not the cmdValue sent for cmdId 4.
     */
    private int MODEL_HOT = 1;
    private int MODEL_COLD = 2;
    private int MODEL_TWO_HOT = 3;

    /**
     * Serializes both arguments to JSON strings under "data" and "unit_data", which initialize
     * parses back; does nothing when context is null.
     */
    public static void skipActivity(Context context, JSONObject deviceData, List<JSONObject> unitData) {
        if(context != null) {
            Intent intent = new Intent(context, LJKAirFwActivity.class);
            intent.putExtra("data", JSON.toJSONString(deviceData));
            intent.putExtra("unit_data", JSON.toJSONString(unitData));
            context.startActivity(intent);
        }
    }

    @Override protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override protected int getContentViewLayoutID() {
        return R.layout.activity_exec_ljk_air_fw;
    }


    @Override protected void initialize() {
        String stringExtra = getIntent().getStringExtra("data");
        String unitData = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(stringExtra)) {
            mData = JSON.parseObject(stringExtra);
        }
        if (!TextUtils.isEmpty(unitData)) {
            mUnitDatas = JSON.parseArray(unitData, JSONObject.class);
        }

        // Each id comes from one of two alternative keys, combined through
        // StringUtils.parseString.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));
        svcId = mData.getString("svcId");
        mFactoryId = mData.getString("factoryId");
        mDeviceNameTv.setText(DeviceUtils.findNameFromDevData(mData));
        // Takes cmds from the first unit entry whose subdevId and endpoint both equal the
        // device's; if none matches, the field stays null.
        for(int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject jsonObject = mUnitDatas.get(i);
            String subIotId = StringUtils.parseString(jsonObject.getString("subdevId"), "");
            String suburl = StringUtils.parseString(jsonObject.getString("endpoint"), "");
            if(subIotId.equals(subdevId) && suburl.equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {
                cmds = jsonObject.getJSONArray("cmds");
                break;
            }
        }
        mPopupMoshi = new SlideFromBottomWheelPicker2(this);
        mPopupSingleTemp = new SlideFromBottomWheelPicker(this);

        // 31 entries from 5℃ to 35℃, so index = degrees − 5; for example 18℃ is at 13 and 26℃ at
        // 21.
        temps = new ArrayList<>();
        for (int i = 5; i <= 35; i++) {
            temps.add(i + "℃");
        }
        mPopupSingleTemp.setWheelData(temps);
        mPopupMoshi.setPreData(temps);
        // This order fixes the speed codes below: 高速 is at index 0 and 自动 at index 3.
        mPopupMoshi.setLstData(Arrays.asList("高速", "中速", "低速", "自动"));

        mPopupMoshi.setOnWheelItemSelectedListener((preIndex, preItem, lstIndex, lstItem) -> {
            temp = preItem.toString().replace("℃", "");
            // 3 − index maps 高速→"3", 中速→"2", 低速→"1", 自动→"0".
            speed = (3 - lstIndex) + "";
            if(currentModel == MODEL_COLD){
                handleSelectedDatas(2);
            }

            if(currentModel == MODEL_HOT){
                handleSelectedDatas(3);
            }

            if(currentModel == MODEL_TWO_HOT){
                handleSelectedDatas(5);
            }
        });

        mPopupSingleTemp.setOnWheelItemSelectedListener((position, item) -> {
            // Strips the suffix so that "24℃" becomes "24" for the cmdValue.
            temp = item.toString().replace("℃", "");
            handleSelectedDatas(4);

        });

        mPopupTongFeng = new SlideFromBottomWheelPicker(this);
        mPopupTongFeng.setWheelData(Arrays.asList("高速", "中速", "低速"));
        // This local reads presets stored on the device itself and hides the cmds field for the
        // rest of the method.
        JSONArray cmds = mData.getJSONArray("cmds");
        if(cmds != null) {
            for(int i = 0; i < cmds.size(); i++) {
                String cmdId = cmds.getJSONObject(i).getString("cmdId");
                String cmdValue = cmds.getJSONObject(i).getString("cmdValue");

                if(cmdId.equals("1")) { //电源
                    cmdValue.equals("0");

                }else if(cmdId.equals("2")) { //温度
                    // indexOf returns -1 when the stored value is not one of the temps strings.
                    tempIndex =  temps.indexOf(cmdValue + "℃");

                }else if(cmdId.equals("8")) { //风扇速度
                    // Reverses the 3 − index mapping; a value of "0" or any other value leaves
                    // speedIndex at its previous value.
                    if(cmdValue.equals("1")) { //低速
                        speedIndex =  2;
                    }else if(cmdValue.equals("2")) { //中速
                        speedIndex =  1;
                    }else if(cmdValue.equals("3")){ //高速
                        speedIndex =  0;
                    }
                }


            }
        }


        // Starts on 低速, but onClick moves the wheel to speedIndex before each show.
        mPopupTongFeng.setSelectedItemPosition(2);
        mPopupTongFeng.setOnWheelItemSelectedListener((position, item) -> {
            // Only three entries, so position 0..2 gives "3", "2", "1" and there is no auto code.
            speedWind = (3 - position)+"";
            handleSelectedDatas(6);
        });
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        sceneActionCold.setOnClickListener(this);
        sceneActionHot.setOnClickListener(this);
        scene_open_wind.setOnClickListener(this);
        scene_action_fw_hot.setOnClickListener(this);
        scene_action_two_hot.setOnClickListener(this);
    }

    /**
     * Mode rows preset the wheels from tempIndex and speedIndex. A tempIndex of 0 counts as no
     * preset and falls back to 18℃ for the heat rows or 26℃ for cold, so a stored 5℃ also shows
     * the default.
     */
    @Override public void onClick(View v) {
        if(v == mBackBtn) {
            finish();

        }else if(v == mCloseBtn) {
            // Power off (0) and on (1) are sent at once, with no picker.
            handleSelectedDatas(0);

        }else if(v == mOpenBtn) {
            handleSelectedDatas(1);

        }else if(v == scene_open_wind) {
            //   通风
            mPopupTongFeng.setSelectedItemPosition(speedIndex);
            mPopupTongFeng.showPopupWindow();
        }else if(v == sceneActionHot) {
            //  制热
            mPopupMoshi.getPreWheelPicker().setSelectedItemPosition(tempIndex == 0 ? temps.indexOf("18℃") : tempIndex);
            mPopupMoshi.getLstWheelPicker().setSelectedItemPosition(speedIndex);
            mPopupMoshi.showPopupWindow();
            mPopupMoshi.setTitle("打开制热模式");
            // The listener reads currentModel only when the user picks a value, so setting it
            // after showPopupWindow still takes effect before any selection.
            currentModel = MODEL_HOT;
        }else if(v == sceneActionCold){
            //  制冷
            mPopupMoshi.getPreWheelPicker().setSelectedItemPosition(tempIndex == 0 ? temps.indexOf("26℃") : tempIndex);

            mPopupMoshi.getLstWheelPicker().setSelectedItemPosition(speedIndex);
            mPopupMoshi.showPopupWindow();
            mPopupMoshi.setTitle("打开制冷模式");
            currentModel = MODEL_COLD;
        }else if(v == scene_action_two_hot){
            //  双制热
            mPopupMoshi.getPreWheelPicker().setSelectedItemPosition(tempIndex == 0 ? temps.indexOf("18℃") : tempIndex);
            mPopupMoshi.getLstWheelPicker().setSelectedItemPosition(speedIndex);
            mPopupMoshi.showPopupWindow();
            mPopupMoshi.setTitle("打开双制热");
            currentModel = MODEL_TWO_HOT;
        }else if(v == scene_action_fw_hot){
            //  辅助制热
            mPopupSingleTemp.setSelectedItemPosition(tempIndex == 0 ? temps.indexOf("18℃") : tempIndex);
            mPopupSingleTemp.showPopupWindow();

        }
    }

    private List<JSONObject> mUnitDatas;
    /**
     * Builds {devId: [device]} with the commands for action and forwards it; it returns null
     * without forwarding when mData is null. Action codes: 0 off, 1 on, 2 cold, 3 heat, 4
     * auxiliary heat, 5 double heat, 6 ventilation.
     */
    private JSONObject handleSelectedDatas(int action) {
        if(mData == null) return null;
        JSONObject json = new JSONObject();
        JSONArray devices = new JSONArray();

        JSONObject device = new JSONObject();
        device.put("sceneDeviceType", 2);
            // May be an empty array if action is outside 0..6.
            JSONArray cmdData = getCmdsData(action);
                device.put("cmds", cmdData);
            device.put("devId", devId);
            device.put("subdevId", subdevId);
            // endpoint, svcId, type, delayTime and nodeType are fixed values here, not values read
            // from mData.
            device.put("endpoint", "1");
            device.put("type", 0);
            device.put("delayTime", 0);
            device.put("devType", devType);
            device.put("endpointName", endpointName);
            device.put("svcId", "305");
            device.put("nodeType", 1);
            device.put("factoryId", mFactoryId);
        devices.add(device);

        // Keyed by devId, with a single-element array as the value.
        json.put(devId, devices);
        // Hands off on every selection; no state is kept here between selections.
        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, json);
        return json;
    }

    /**
     * Returns the ordered commands for action, with cmdId 1 power, 2 temperature, 4 mode and 8 fan
     * speed. For example, cold at 26℃ and 中速 gives temp "26" and speed "2", so the result is
     * [1:"1", 2:"26", 4:"1", 8:"2"].
     */
    private JSONArray getCmdsData(int action) {
        JSONArray jsonArray = new JSONArray();
        JSONObject tempObject = new JSONObject();
        JSONObject boolObject = new JSONObject();
        JSONObject moshiObject = new JSONObject();
        JSONObject speedObject = new JSONObject();
        if(action == 0){
            boolObject.put("cmdId","1");
            boolObject.put("cmdValue","0");
            jsonArray.add(boolObject);
            // Power off also records tracking point 189 with the device, sub-device and endpoint
            // ids.
            BuryPointManager.getInstance().insertPoint(189, devId, subdevId, StringUtils.parseString(mData.getString("endpoint"), ""));

        }else if(action == 1){
            boolObject.put("cmdId","1");
            boolObject.put("cmdValue","1");
            jsonArray.add(boolObject);
        }else {
            // Mode codes sent under cmdId 4: cold 1, heat 3, auxiliary heat 2, double heat 4,
            // ventilation 5.
            if(action == 2){
            //制冷
                boolObject.put("cmdId","1");
                boolObject.put("cmdValue","1");

                tempObject.put("cmdId","2");
                tempObject.put("cmdValue",temp);

                moshiObject.put("cmdId","4");
                moshiObject.put("cmdValue","1");

                speedObject.put("cmdId","8");
                speedObject.put("cmdValue",speed);

                jsonArray.add(boolObject);
                jsonArray.add(tempObject);
                jsonArray.add(moshiObject);
                jsonArray.add(speedObject);
            }else if(action == 3){
            //制热
                boolObject.put("cmdId","1");
                boolObject.put("cmdValue","1");

                tempObject.put("cmdId","2");
                tempObject.put("cmdValue",temp);

                moshiObject.put("cmdId","4");
                moshiObject.put("cmdValue","3");

                speedObject.put("cmdId","8");
                speedObject.put("cmdValue",speed);

                jsonArray.add(boolObject);
                jsonArray.add(tempObject);
                jsonArray.add(moshiObject);
                jsonArray.add(speedObject);
            }else if(action == 4){
            //辅助制热
                boolObject.put("cmdId","1");
                boolObject.put("cmdValue","1");

                tempObject.put("cmdId","2");
                tempObject.put("cmdValue",temp);

                moshiObject.put("cmdId","4");
                moshiObject.put("cmdValue","2");

                // Auxiliary heat sends no speed command, since its picker has no speed wheel.
                jsonArray.add(boolObject);
                jsonArray.add(tempObject);
                jsonArray.add(moshiObject);

            }else if(action == 5){
            //双制热
                boolObject.put("cmdId","1");
                boolObject.put("cmdValue","1");

                tempObject.put("cmdId","2");
                tempObject.put("cmdValue",temp);

                moshiObject.put("cmdId","4");
                moshiObject.put("cmdValue","4");


                speedObject.put("cmdId","8");
                speedObject.put("cmdValue",speed);

                jsonArray.add(boolObject);
                jsonArray.add(tempObject);
                jsonArray.add(moshiObject);
                jsonArray.add(speedObject);

            }else if(action == 6){
            //通风
                boolObject.put("cmdId","1");
                boolObject.put("cmdValue","1");

                moshiObject.put("cmdId","4");
                moshiObject.put("cmdValue","5");

                speedObject.put("cmdId","8");
                speedObject.put("cmdValue",speedWind);

                // Ventilation sends no temperature and uses speedWind, not speed.
                jsonArray.add(boolObject);
                jsonArray.add(moshiObject);
                jsonArray.add(speedObject);

            }
        }
        // Each command object is fresh on each call, so the arrays share no state.
        return jsonArray;
    }

}
