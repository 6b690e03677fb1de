/*
 * Lets the user pick a scene action for a temperature device: off, on, smart mode, or a manual
 * target temperature. initialize decodes the device and the configured units from the intent and
 * restores the saved target from cmd "2". It builds a temperature list whose range depends on
 * devType, then requests the device's schedule data to decide whether the smart button is shown.
 * Each choice goes through handleSelectedDatas, which adds devType-specific service ids to one
 * entry built from getCmdsData and passes it to
 * SceneAddDeviceActivity.handleDeviceSelectedSkipActivity.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.temperaturevalve;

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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class TemperatureValveActivity extends BaseActivity implements View.OnClickListener {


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
     * Hidden in initialize and shown only after getSmartModelData finds at least one schedule
     * list.
     */
    @BindView(R.id.scene_smart_btn)
    RelativeLayout scene_smart_btn;
    @BindView(R.id.scene_hand_btn)
    RelativeLayout scene_hand_btn;

    /**
     * Null when the "data" extra is empty; handleSelectedDatas then returns without doing
     * anything.
     */
    private JSONObject mData;
    private List<JSONObject> mUnitDatas;
    /**
     * Taken from mData in initialize; devType selects both the temperature range and the
     * svcId/factoryId pair.
     */
    private String subdevId, devId, devType, endpointName;


    // 16-32度  \  5-35度  \  5-45度
    private ArrayList<String> temps;
    private SlideFromBottomWheelPicker mPopupWendu;
    /**
     * Chosen wheel value without the unit, e.g. "22.5"; written as the cmd "2" value in state 3.
     */
    private String targetTemp = ""; //目标值
    /**
     * Wheel position shown when the manual button is pressed: the index of the saved target,
     * otherwise the index of 18°C.
     */
    private int popupIndex;


    //跳转下一级
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unit_datas) {
        if (context != null) {
            Intent intent = new Intent(context, TemperatureValveActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("unit_data", JSON.toJSONString(unit_datas));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_temperature_valve_step1;
    }

    @Override
    protected void initialize() {
        // Both extras are expected to be present, since mData and mUnitDatas are read below
        // without further checks.
        String data = getIntent().getStringExtra("data");
        String unit_datas = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (!TextUtils.isEmpty(unit_datas)) {
            mUnitDatas = JSON.parseArray(unit_datas, JSONObject.class);
        }

        // Each field accepts either of two key spellings, combined through
        // StringUtils.parseString.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));

        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        //解析再次编辑展示数据
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject item = mUnitDatas.get(i);
            // The first unit entry with the same subdevId and endpoint wins; missing values
            // compare as "".
            if (StringUtils.parseString(item.getString("subdevId"), "").equals(subdevId) &&
                    StringUtils.parseString(item.getString("endpoint"), "").equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {
                cmds = item.getJSONArray("cmds");
                break;
            }
        }


        //温度列表
        temps = new ArrayList<String>();
        if ("Ap".equals(devType)) {
            for (int i = 0; i <= 32; i++) {
                // Doubles print with a trailing ".0", which the replace removes for whole degrees:
                // i = 0 gives "16°C", i = 1 gives "16.5°C".
                temps.add((16 + 0.5 * i + "").replace(".0", "") + "°C"); // 从16°C 温度递增到 32°C  步长0.5，33个数据
            }
        } else if ("Lth".equals(devType) || "Lhs".equals(devType) || "Lwh".equals(devType)) {
            for (int i = 0; i <= 40; i++) {
                // Integer values 5 to 45 never contain ".0", so the replace leaves them unchanged.
                temps.add(((i + 5) + "").replace(".0", "") + "°C"); // 从5°C 温度递增到 45°C  步长1，41个数据
            }
        } else {
            for (int i = 0; i <= 60; i++) {
                temps.add((5 + 0.5 * i + "").replace(".0", "") + "°C"); // 从5°C 温度递增到 35°C  步长0.5，61个数据
            }
        }


        // 18°C appears in all three lists (index 4 for Ap, 13 for Lth/Lhs/Lwh, 26 otherwise), so
        // this default is never -1.
        popupIndex = temps.indexOf(18 + "°C");
        if (cmds != null) {
            //字段分析，解析返显示数据
            for (int i = 0; i < cmds.size(); i++) {
                JSONObject tempJSON = cmds.getJSONObject(i);
                String cmdId = tempJSON.getString("cmdId");
                String cmdValue = tempJSON.getString("cmdValue");
                // Only cmd "2" (target temperature) restores the wheel position. A stored value
                // not in this devType's list keeps the 18°C default.
                if (cmdId.equals("2")) {
                    //设置温度值
                    int savedIndex = temps.indexOf(cmdValue + "°C");
                    if (savedIndex >= 0) {
                        popupIndex = savedIndex;
                    }
                }
            }
        } else {
            popupIndex = temps.indexOf(18 + "°C");
        }


        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(temps);
        // The real position is applied from popupIndex in onClick just before the wheel is shown.
        mPopupWendu.setSelectedItemPosition(1);
        mPopupWendu.setOnWheelItemSelectedListener((position, data1) -> {
            // Strips the unit from the chosen label and submits the manual-temperature action
            // (state 3) right away.
            targetTemp = temps.get(position).replace("°C", "");
            handleSelectedDatas(3);
        });

        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        scene_hand_btn.setOnClickListener(this);
        scene_smart_btn.setOnClickListener(this);

        // Starts hidden; the response handler of getSmartModelData may reveal it.
        scene_smart_btn.setVisibility(View.GONE);
        getSmartModelData();


    }

    /**
     * Saved cmds of the matching unit entry; null when no entry matched.
     */
    private JSONArray cmds; //已经添加的设备data信息

    @Override
    public void onClick(View view) {

        // Button-to-state mapping for getCmdsData: close 0, open 1, smart 2. The manual button
        // only opens the wheel, and a wheel selection sends 3.
        if (view == mBackBtn) {
            finish();
        } else if (view == scene_hand_btn) {
            mPopupWendu.setSelectedItemPosition(popupIndex);
            mPopupWendu.showPopupWindow();
        } else if (view == mOpenBtn) {
            handleSelectedDatas(1);
        } else if (view == mCloseBtn) {
            handleSelectedDatas(0);
        } else if (view == scene_smart_btn) {
            handleSelectedDatas(2);
        }
    }


    /**
     * Sends devId and subdevId as query parameters. The smart button is shown only when the
     * response has code 200 and its data object holds any of the four schedule lists.
     */
    private void getSmartModelData() {
        HttpApi.get(this,
                "https://api.vendor.example/api/floor/heat?iotId=" + devId + "&subIotId=" + subdevId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject dataJson = JSON.parseObject(response.body());
                        JSONObject dataJson1 = dataJson.getJSONObject("data");

                        // Without a data object the button is hidden whatever the code is.
                        if (dataJson1 == null) {
                            scene_smart_btn.setVisibility(View.GONE);
                            return;
                        }

                        if (dataJson.getIntValue("code") == 200) {
                            if (dataJson1.getJSONArray("workDayList") == null && dataJson1.getJSONArray("holidayList") == null
                                    && dataJson1.getJSONArray("custom1List") == null && dataJson1.getJSONArray("custom2List") == null) {
                                scene_smart_btn.setVisibility(View.GONE);
                            } else {
                                scene_smart_btn.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dataJson.getString("message");
                        }
                    }

                    // On error nothing changes, so the button keeps the hidden state set in
                    // initialize.
                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Builds {devId: [entry]} with the chosen cmds, device ids and fixed scene fields, passes it
     * on, and returns the same object.
     */
    private JSONObject handleSelectedDatas(int state) {
        if (mData == null) {
            return null;
        }
        JSONObject temp = new JSONObject();
        JSONArray devDatas = new JSONArray();
        JSONObject data = new JSONObject();
        data.put("sceneDeviceType", 2);
        data.put("cmds", getCmdsData(state));

        data.put("devId", devId);
        data.put("subdevId", subdevId);
        // The endpoint is always "1", whatever mData carried.
        data.put("endpoint", "1");
        data.put("devType", devType);
        data.put("endpointName", endpointName);

        // svcId and factoryId depend on devType: Rt "31"/6, Ap "5"/2, Th "32"/6, Lth/Lhs/Lwh
        // "300"/9. Any other devType gets neither key.
        if (devType.equals("Rt")) {
            data.put("svcId", "31");
            data.put("factoryId", 6);
        } else if (devType.equals("Ap")) {
            data.put("svcId", "5");
            data.put("factoryId", 2);
        } else if (devType.equals("Th")) {
            data.put("svcId", "32");
            data.put("factoryId", 6);
        } else if (devType.equals("Lth") || devType.equals("Lhs") || devType.equals("Lwh")) {
            data.put("svcId", "300");
            data.put("factoryId", 9);
        }

        devDatas.add(data);

        temp.put(devId, devDatas);

        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, temp);

        return temp;
    }


    /**
     * States map to cmds as follows: 0 gives [{1:"0"}] and 1 gives [{1:"1"}]. State 2 adds
     * {100:"1"} after {1:"1"}, and state 3 builds the manual-temperature list. Any other state
     * returns an empty array.
     */
    private JSONArray getCmdsData(int state) {
        JSONArray components = new JSONArray();//存放二级cmds列表
        JSONObject componentsData1 = new JSONObject();
        JSONObject componentsData = new JSONObject();
        JSONObject componentsData2 = new JSONObject();
        JSONObject componentsData3 = new JSONObject();

        if (state == 0) {
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "0");
            components.add(componentsData);

        } else if (state == 1) {
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "1");
            components.add(componentsData);
        } else if (state == 2) {
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "1");
            components.add(componentsData);
            //智能模式

            componentsData2.put("cmdId", "100");
            componentsData2.put("cmdValue", "1");
            components.add(componentsData2);

        } else if (state == 3) {
            //设置温度
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "1");
            components.add(componentsData);

            //设置模式
            componentsData2.put("cmdValue", "2");
            componentsData2.put("cmdId", "100");
            // Cmd "100" with "2" goes only to Rt, Th and Ap, and cmd "4" with "0" only to Rt and
            // Th; cmd "2" always ends the list. For Rt at 22.5 the result is
            // [{1:"1"},{100:"2"},{4:"0"},{2:"22.5"}]; for Lth at 30 it is [{1:"1"},{2:"30"}].
            if ("Rt".equals(devType) || "Th".equals(devType) || "Ap".equals(devType)) {
                components.add(componentsData2);
            }

            componentsData3.put("cmdId", "4");
            componentsData3.put("cmdValue", "0");
            if ("Rt".equals(devType) || "Th".equals(devType)) {
                components.add(componentsData3);
            }

            //设置温度值
            componentsData1.put("cmdId", "2");
            componentsData1.put("cmdValue", targetTemp);
            components.add(componentsData1);

        }

        return components;
    }

}
