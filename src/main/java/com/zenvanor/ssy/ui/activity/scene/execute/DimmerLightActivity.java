/*
 * Lets the user choose the action for one dimmable light in a scene: off, on, or on at a chosen
 * brightness. initialize reads the device JSON and the list of already-added unit entries from the
 * intent, and takes the saved cmds from the entry whose subdevId and endpoint match. It then fills
 * a wheel of brightness steps. Each button press or wheel pick goes through handleSelectedDatas.
 * That method builds one scene-device entry using getCmdsData and passes it to
 * SceneAddDeviceActivity.handleDeviceSelectedSkipActivity, where the static FROM_MODE decides
 * which screen receives it.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DimmerLightActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_action_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.scene_action_name_tv)
    TextView mDeviceNameTv;
    @BindView(R.id.scene_action_open_btn)
    RelativeLayout mOpenBtn;
    @BindView(R.id.scene_action_close_btn)
    RelativeLayout mCloseBtn;
    /**
     * Opens the brightness wheel instead of sending a command directly.
     */
    @BindView(R.id.scene_hand_btn)
    RelativeLayout scene_hand_btn;



    /**
     * Brightness wheel popup; it is created in initialize, so onClick relies on initialize having
     * run first.
     */
    private SlideFromBottomWheelPicker mPopupWendu;
    /**
     * Saved commands of the matching unit entry; it stays null when no entry matches both subdevId
     * and endpoint.
     */
    private JSONArray cmds;
    private List<JSONObject> mUnitDatas;
    /**
     * Wheel labels "0%" to "100%" for devType "Kn"; for any other type the list stays empty.
     */
    private ArrayList<String> lights;
    /**
     * Brightness chosen on the wheel, without the percent sign; getCmdsData sends it as the
     * cmdValue of cmdId "2".
     */
    private String targetLight ="";
    /**
     * Wheel position to preselect each time the popup is opened.
     */
    private int popupIndex;


    /**
     * Both payloads travel as JSON strings under "data" and "unit_data"; nothing is started when
     * context is null.
     */
    public static void skipActivity(Context context, JSONObject data,List<JSONObject> mUnitData ) {
        if (context != null) {
            Intent intent = new Intent(context, DimmerLightActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("unit_data", JSON.toJSONString(mUnitData));
            context.startActivity(intent);
        }
    }
    /**
     * These four are filled in initialize, each combining two candidate keys of mData through
     * StringUtils.parseString.
     */
    private String subdevId;
    private String devId;
    private String devType;
    private String endpointName;
    private JSONObject mData;

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        // Each extra is parsed only when it is non-empty; otherwise mData or mUnitDatas stays
        // null.
        String data = getIntent().getStringExtra("data");
        String unitData = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (!TextUtils.isEmpty(unitData)) {
            mUnitDatas = JSON.parseArray(unitData, JSONObject.class);
        }
        subdevId= StringUtils.parseString(mData.getString("subdevId"),mData.getString("subIotId"));
        devId= StringUtils.parseString(mData.getString("devId"),mData.getString("iotId"));
        devType= StringUtils.parseString(mData.getString("devType"),mData.getString("type"));
        endpointName= StringUtils.parseString(mData.getString("endpointName"),mData.getString("deviceName"));

        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));
        // Stops at the first unit entry whose subdevId and endpoint both equal this device's
        // values, with missing values compared as "".
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject unitData1 = mUnitDatas.get(i);
            // This local shadows the field, so the comparison on the next line reads the field
            // through this.subdevId.
            String subdevId = StringUtils.parseString(unitData1.getString("subdevId"), "");
            if (subdevId.equals(this.subdevId)) {
                String endpoint = StringUtils.parseString(unitData1.getString("endpoint"), "");
                if (endpoint.equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {
                    cmds = unitData1.getJSONArray("cmds");
                    break;
                }
            }
        }
        lights = new ArrayList<>();
        if ("Kn".equals(devType)) {
            // Produces 21 labels; for example, i = 7 gives 7 * 5 = "35%".
            for (int i = 0; i <= 20; i++) {//步长为5的亮度档位,0%到100%
                lights.add(i * 5+"%");
            }
        }
        // For "Kn" the default "50%" is index 10; for other types indexOf returns -1.
        popupIndex = lights.indexOf("50%");
        if (cmds != null) {
            for (int i = 0; i < cmds.size(); i++) {
                String cmdId = cmds.getJSONObject(i).getString("cmdId");
                String cmdValue = cmds.getJSONObject(i).getString("cmdValue");
                // The on/off command (cmdId "1") does not affect the wheel; only a brightness
                // command moves it. For example, cmdValue "35" becomes "35%", which is index 7,
                // while a value off the 5% grid gives -1.
                if (cmdId.equals("1")) {


                } else if (cmdId.equals("2")) {
                    popupIndex = lights.indexOf(cmdValue + "%");

                }
            }
        } else {
            popupIndex = lights.indexOf("50%");
        }
        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(lights);
        // The position shown when the wheel opens comes from popupIndex in onClick, which replaces
        // this initial value.
        mPopupWendu.setSelectedItemPosition(1);
        // A pick strips the percent sign (for example "35%" becomes "35") and submits mode 3 at
        // once, so every wheel selection navigates away.
        mPopupWendu.setOnWheelItemSelectedListener((position, data1) -> {
            targetLight = lights.get(position).replace("%", "");
            handleSelectedDatas(3);
        });
        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        scene_hand_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        }else if (v == scene_hand_btn){
            mPopupWendu.setSelectedItemPosition(popupIndex);
            mPopupWendu.showPopupWindow();
        } else if (v == mOpenBtn) {
            handleSelectedDatas(1);
        } else if (v == mCloseBtn) {
            handleSelectedDatas(0);
        }
    }

    /**
     * isOnOff takes the values understood by getCmdsData (0, 1, 3). The method returns the built
     * object, or null without navigating when mData is null.
     */
    private JSONObject handleSelectedDatas(int isOnOff) {
        if (mData == null) {
            return null;
        }
        JSONObject sceneData = new JSONObject();
        JSONArray sceneDevices = new JSONArray();
        JSONObject sceneDevice = new JSONObject();
        sceneDevice.put("sceneDeviceType", 2);
        JSONArray cmds = getCmdsData(isOnOff);
        sceneDevice.put("cmds", cmds);
        sceneDevice.put("devId", devId);
        sceneDevice.put("subdevId", subdevId);
        // The endpoint is always written as "1", whatever endpoint mData carried.
        sceneDevice.put("endpoint", "1");
        sceneDevice.put("devType", devType);
        sceneDevice.put("endpointName", endpointName);
        // Only "Kn" devices receive svcId "36" and factoryId 6.
        if (devType.equals("Kn")) {
            sceneDevice.put("svcId", "36");
            sceneDevice.put("factoryId", 6);
        }
        sceneDevices.add(sceneDevice);
        // The result has the shape {devId: [sceneDevice]}, with exactly one entry under the device
        // id.
        sceneData.put(devId, sceneDevices);
        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, sceneData);
        return sceneData;
    }

    //0关灯，1开灯，3开灯并设置亮度
    private JSONArray getCmdsData(int isOnOff) {
        // Any isOnOff value other than 0, 1 or 3 yields an empty array.
        JSONArray jsonArray = new JSONArray();
        JSONObject temperature = new JSONObject();
        JSONObject jo = new JSONObject();
        if (isOnOff == 0) {//关灯
            jo.put("cmdId", "1");
            jo.put("cmdValue", "0");
            jsonArray.add(jo);
        } else if (isOnOff == 1) {//开灯
            jo.put("cmdId", "1");
            jo.put("cmdValue", "1");
            jsonArray.add(jo);
        } else if (isOnOff == 3) {//亮度
            // Mode 3 sends the on command before the brightness command. For example, targetLight
            // "35" gives [{"cmdId":"1","cmdValue":"1"},{"cmdId":"2","cmdValue":"35"}].
            jo.put("cmdId", "1");
            jo.put("cmdValue", "1");
            jsonArray.add(jo);
            temperature.put("cmdId", "2");
            temperature.put("cmdValue", targetLight);
            jsonArray.add(temperature);
        }
        return jsonArray;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_dimmer_light;
    }
}
