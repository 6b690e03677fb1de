/*
 * Lets the user pick a scene action for one airflow device: off, on, or on at one of three levels.
 * initialize decodes the device JSON and the configured units from the intent and finds the saved
 * cmds for the same subdevId and endpoint. It also builds a wheel of airflow values. Every button,
 * and a wheel selection, goes through handleSelectedDatas. That method wraps one device entry,
 * whose cmds come from getCmdsData, and hands it to
 * SceneAddDeviceActivity.handleDeviceSelectedSkipActivity.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.SceneDeviceHelper;
import com.zenvanor.ssy.ui.activity.scene.execute.SceneAddDeviceActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class LJKXFSceneActivity extends BaseActivity implements View.OnClickListener {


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
    @BindView(R.id.rl_ljk_low)
    RelativeLayout rl_ljk_low;
    @BindView(R.id.rl_ljk_mid)
    RelativeLayout rl_ljk_mid;
    @BindView(R.id.rl_ljk_high)
    RelativeLayout rl_ljk_high;

    /**
     * Device JSON decoded from the "data" extra; stays null if that extra is empty, and
     * handleSelectedDatas then returns null without doing anything.
     */
    private JSONObject mData;
    /**
     * Already-configured scene entries from the "unit_data" extra; searched once in initialize for
     * this device's saved cmds.
     */
    private List<JSONObject> mUnitDatas;
    /**
     * Copied from mData in initialize and written unchanged into every entry built by
     * handleSelectedDatas.
     */
    private String subdevId, devId, devType, endpointName = "";


    // 风量数据 60-420m³/h  步长10，37个数据点
    private ArrayList<String> speeds;
    private SlideFromBottomWheelPicker mPopupWendu;
    /**
     * Set from the wheel listener to the chosen airflow without its unit, e.g. "200" for
     * "200m³/h".
     */
    private String targetSpeed = ""; //目标风量


    /**
     * Wheel index of the saved airflow; 14 by default, since 60 + 14 × 10 = 200. Becomes -1 if a
     * saved cmd "3" value has no matching entry in speeds.
     */
    private int targetIndex = 0;

    /**
     * Stays null when no unit entry matches this device.
     */
    private JSONArray cmds; //已经添加的设备data信息

    //跳转下一级
    public static void skipActivity(Context context, JSONObject data,List<JSONObject> unit_datas){
        if(context != null){
            Intent intent = new Intent(context, LJKXFSceneActivity.class);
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
        return R.layout.activity_ljk_xf_scene_step;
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
            mUnitDatas = JSON.parseArray(unit_datas,JSONObject.class);
        }

        // Each field accepts either of two key spellings (for example devId or iotId), combined
        // through StringUtils.parseString.
        subdevId = StringUtils.parseString(mData.getString("subdevId"),mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"),mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"),mData.getString("type"));
        endpointName =  StringUtils.parseString(mData.getString("endpointName"),mData.getString("deviceName"));

        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        //解析再次编辑展示数据
        for (int i=0 ; i < mUnitDatas .size();i++){
            JSONObject item = mUnitDatas.get(i);
            // A unit entry matches when both subdevId and endpoint equal this device's, with
            // missing values compared as ""; the break keeps the first match.
            if(StringUtils.parseString(item.getString("subdevId"),"").equals(subdevId) && StringUtils.parseString(item.getString("endpoint"),"").equals(StringUtils.parseString(mData.getString("endpoint"),""))){
                cmds = item.getJSONArray("cmds");
                break;
            }
        }

        speeds = new ArrayList<String>();
        for (int i = 0; i <= 36; i++) {
            // The integer sum is built before the unit is appended, so i = 36 gives "420m³/h".
            speeds.add(((i * 10) + 60 + "m³/h"));
        }

        targetIndex =  speeds.indexOf("200m³/h");

        if(cmds != null){
            //字段分析，解析返显示数据
            for (int i=0 ; i< cmds.size() ;i++){
                JSONObject tempJSON = cmds.getJSONObject(i);
                String cmdId = tempJSON.getString("cmdId");
                String cmdValue = tempJSON.getString("cmdValue");
                // Only cmd "3" carries the airflow; other saved cmds are read and passed over.
                if(cmdId.equals("3")){ //风量
                    targetIndex =  speeds.indexOf(cmdValue + "m³/h");
                }
            }
        }




        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(speeds);
        // The listener strips the unit into targetSpeed and immediately submits level 2 as the
        // scene action.
        mPopupWendu.setSelectedItemPosition(1);
        mPopupWendu.setOnWheelItemSelectedListener((position, data1) -> {
            targetSpeed = speeds.get(position).replace("m³/h","");
            handleSelectedDatas(2);
        });

        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);

        rl_ljk_high.setOnClickListener(this);
        rl_ljk_mid.setOnClickListener(this);
        rl_ljk_low.setOnClickListener(this);

    }



    @Override
    public void onClick(View view) {

        // Button-to-state mapping for getCmdsData: close -1, open 0, low 1, mid 2, high 3.
        if (view == mBackBtn){
            finish();
        }else if(view == mCloseBtn){
            handleSelectedDatas(-1);
        }else if(view ==  mOpenBtn){
            handleSelectedDatas(0);
        }else if(view == rl_ljk_high){
            handleSelectedDatas(3);
        }else if(view == rl_ljk_mid){
            handleSelectedDatas(2);
        }else if(view == rl_ljk_low){
            handleSelectedDatas(1);
        }
    }


    /**
     * Builds a one-key object {devId: [entry]} whose single entry holds the chosen cmds plus the
     * device ids and fixed service fields, passes it on, and returns the same object.
     */
    private JSONObject handleSelectedDatas(int state) {
        if (mData == null) {
            return null;
        }
        JSONObject temp = new JSONObject();
        JSONArray devDatas = new JSONArray();
        JSONObject data = new JSONObject();
        data.put("sceneDeviceType", 2);
        data.put("cmds",  getCmdsData(state));

        data.put("devId", devId);
        data.put("subdevId", subdevId);
        // The endpoint written here is always "1", whatever endpoint mData carried.
        data.put("endpoint", "1");
        data.put("devType", devType);
        data.put("svcId", "302");
        data.put("factoryId", "9");
        data.put("type", 0);
        data.put("delayTime", 0);
        data.put("endpointName",endpointName);
        devDatas.add(data);

        temp.put(devId, devDatas);

        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, temp);

        return temp;
    }


    /**
     * 根据选择的状态获取cmds
     */
    private JSONArray  getCmdsData (int state){
        // Every state starts with cmd "1": -1 sends "0", 0 sends "1", and any other state sends
        // "1" followed by cmd "3" holding the state itself as an integer, so mid gives
        // [{1:"1"},{3:2}].
        JSONArray components = new JSONArray();//存放二级cmds列表
        JSONObject componentsData = null;
        JSONObject componentsData3 = new JSONObject();
        if (state == -1) {
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "0");
            components.add(componentsData);

        }else if (state == 0) {
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "1");
            components.add(componentsData);

        }else{
            componentsData = new JSONObject();
            componentsData.put("cmdId", "1");
            componentsData.put("cmdValue", "1");
            components.add(componentsData);
            //风量档位
            componentsData3.put("cmdId", "3");
            componentsData3.put("cmdValue", state);
            components.add(componentsData3);

        }

        return components;
    }
}
