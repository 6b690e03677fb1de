/*
 * Edits the scene action for a fresh-air unit. The launcher passes the selected device and its
 * unit list as JSON extras. initialize resolves the ids, the display name and any commands already
 * saved for the same subdevice and endpoint, and it prepares an airflow wheel running from 60 to
 * 420 m³/h. Each action row builds a command list through getCmdsData, wraps it in
 * handleSelectedDatas and forwards it to SceneAddDeviceActivity at once; the manual row first
 * opens the wheel, and choosing a wheel entry sends the command. targetSpeed and targetIndex carry
 * state between the wheel and the builder.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.guomai;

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

public class GuoMaiSceneActivity extends BaseActivity implements View.OnClickListener {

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

    @BindView(R.id.scene_smart_air_btn)//智能送风
    RelativeLayout scene_smart_air_btn;
    @BindView(R.id.scene_hand_btn)//手动新风
    RelativeLayout scene_hand_btn;
    @BindView(R.id.scene_auto_btn)//自动感应
    RelativeLayout sceneAutoBtn;
    @BindView(R.id.scene_sleep_btn)//睡眠感应
    RelativeLayout sceneSleepBtn;


    private JSONObject mData;
    private String devId;
    private String subdevId;
    private String devType;
    private String endpointName = "";

    /**
     * Per-endpoint unit records from the "unit_data" extra; initialize searches them for the entry
     * matching this device.
     */
    private List<JSONObject> mUnitDatas;//unit data
    /**
     * Commands saved on the matched unit entry; stays null when no entry matches.
     */
    private JSONArray cmds;//command data

    private SlideFromBottomWheelPicker mPopupWendu;//switch speed

    private ArrayList<String> speeds;

    /**
     * Speed number without its unit, for example "200". The wheel callback sets it just before the
     * manual command list is built, so it is empty until the wheel is used.
     */
    private String targetSpeed = "";//target speed
    /**
     * Wheel position shown when the manual row opens; position 14 corresponds to 200 m³/h.
     */
    private int targetIndex = 0;//target speed index


    /**
     * The device and the unit list both travel as JSON strings, so they can be placed in the
     * intent as plain string extras.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, GuoMaiSceneActivity.class);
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_guomai_scene_step1;
    }

    @Override
    protected void initialize() {
        String dataStr = getIntent().getStringExtra("data");
        String unitStr = getIntent().getStringExtra("unit_data");

        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }

        if (!TextUtils.isEmpty(unitStr)) {
            mUnitDatas = JSON.parseArray(unitStr, JSONObject.class);
        }

        // Each value comes from StringUtils.parseString given two candidate keys of the device
        // object, for example "subdevId" and "subIotId".
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        endpointName = StringUtils.parseString(mData.getString("endpointName"), mData.getString("deviceName"));
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        // The first unit entry whose subdevId and endpoint both equal this device's wins. Each
        // value is passed through StringUtils.parseString with an empty string before it is
        // compared.
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject item = mUnitDatas.get(i);

            if (StringUtils.parseString(item.getString("subdevId"), "").equals(subdevId)
                    && StringUtils.parseString(item.getString("endpoint"), "").equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {

                cmds = item.getJSONArray("cmds");

                break;
            }
        }

        speeds = new ArrayList<>();
        // Builds 37 entries from 60 to 420 in steps of 10: i = 0 gives "60m³/h", i = 14 gives
        // "200m³/h" and i = 36 gives "420m³/h".
        for (int i = 0; i <= 36; i++) {
            speeds.add((i * 10 + 60) + "m³/h");
        }

        // Default wheel position when no saved airflow exists, which is index 14.
        targetIndex = speeds.indexOf("200m³/h");

        if (cmds != null) {
            for (int i = 0; i < cmds.size(); i++) {
                String cmdId = cmds.getJSONObject(i).getString("cmdId");
                String cmdValue = cmds.getJSONObject(i).getString("cmdValue");

                // Only a saved cmdId "3" changes the wheel position. Its value plus the unit
                // suffix is looked up, so "250" maps to index 19, and a value that is not in the
                // list makes indexOf return -1.
                if (!cmdId.equals("1") && !cmdId.equals("2")) {
                    if (cmdId.equals("3")) {
                        targetIndex = speeds.indexOf(cmdValue + "m³/h");
                    } else if (cmdId.equals("8")) {

                    }
                }
            }
        }


        mPopupWendu = new SlideFromBottomWheelPicker(this);
        mPopupWendu.setWheelData(speeds);
        mPopupWendu.setSelectedItemPosition(1);
        // Choosing an entry strips the unit, so position 14 leaves "200". It then builds and
        // forwards the manual command set at once.
        mPopupWendu.setOnWheelItemSelectedListener((position, item) -> {
            targetSpeed = speeds.get(position).replace("m³/h", "");
            handleSelectedDatas(2);
        });

        mBackBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        scene_hand_btn.setOnClickListener(this);
        scene_smart_air_btn.setOnClickListener(this);
        sceneAutoBtn.setOnClickListener(this);
        sceneSleepBtn.setOnClickListener(this);


    }


    /**
     * The manual row reopens the wheel at targetIndex; every other action row forwards its command
     * set immediately, without finishing this screen.
     */
    @Override
    public void onClick(View v) {

        if (v == mBackBtn) {
            finish();
        } else if (v == scene_hand_btn) {
            mPopupWendu.setSelectedItemPosition(targetIndex);
            mPopupWendu.showPopupWindow();
        } else if (v == mCloseBtn) {
            handleSelectedDatas(0);
        } else if (v == mOpenBtn) {
            handleSelectedDatas(1);
        } else if (v == sceneAutoBtn) {//自动感应
            handleSelectedDatas(3);
        } else if (v == sceneSleepBtn) {//睡眠感应
            handleSelectedDatas(4);
        } else if (v == scene_smart_air_btn) {//智能送风
            handleSelectedDatas(5);
        }
    }


    /**
     * @param type 0关闭
     *             1开启
     *             2手动新风
     *             3自动感应
     *             4睡眠感应
     *             5智能送风
     */
    private JSONObject handleSelectedDatas(int type) {
        // Produces { devId: [ device ] } with a single entry. SceneAddDeviceActivity receives it
        // on each call, and the same object is also returned.
        if (mData == null) return null;

        JSONObject result = new JSONObject();

        JSONArray foreachDatas = new JSONArray();

        JSONObject obj = new JSONObject();

        obj.put("sceneDeviceType", 2);
        obj.put("cmds", getCmdsData(type));
        obj.put("devId", devId);
        obj.put("subdevId", subdevId);
        obj.put("endpoint", StringUtils.parseString(mData.getString("endpoint"), "1"));
        obj.put("devType", devType);
        // svcId and factoryId depend on devType: "Lvs" and "Lfc" share one pair, "Gm" has its own,
        // and any other type leaves both keys out.
        if ("Lvs".equals(devType) || "Lfc".equals(devType)) {
            obj.put("svcId", "302");
            obj.put("factoryId", "9");
        } else if ("Gm".equals(devType)) {
            obj.put("svcId", "Gm");
            obj.put("factoryId", "7");
        }
        obj.put("type", 0);
        obj.put("delayTime", 0);
        obj.put("endpointName", endpointName);

        foreachDatas.add(obj);

        result.put(devId, foreachDatas);

        SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, result);

        return result;
    }

    /**
     * @param type 0关闭
     *             1开启
     *             2手动新风
     *             3自动感应
     *             4睡眠感应
     *             5智能送风
     */
    private JSONArray getCmdsData(int type) {

        // Commands by type: type 0 sends cmdId "1" = "0", while types 1 to 5 start with cmdId "1"
        // = "1". Types 2, 3 and 4 add cmdId "2" with "1", "2" or "3"; type 2 also appends cmdId
        // "3" carrying targetSpeed, and type 5 adds cmdId "100" = "1". Any other type gives an
        // empty array.
        JSONArray result = new JSONArray();


        JSONObject obj0 = new JSONObject();
        JSONObject obj1 = new JSONObject();
        JSONObject obj2 = new JSONObject();


        if (type == 0) {
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "0");

            result.add(obj1);
        } else if (type == 1) {
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "1");

            result.add(obj1);
        } else if (type == 2) {
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "1");

            result.add(obj1);

            obj2.put("cmdId", "2");
            obj2.put("cmdValue", "1");
            result.add(obj2);

            obj0.put("cmdId", "3");
            obj0.put("cmdValue", targetSpeed);
            result.add(obj0);
        } else if (type == 3) {//自动感应
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "1");

            result.add(obj1);
            obj2.put("cmdId", "2");
            obj2.put("cmdValue", "2");
            result.add(obj2);
        } else if (type == 4) {//睡眠感应
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "1");

            result.add(obj1);

            obj2.put("cmdId", "2");
            obj2.put("cmdValue", "3");
            result.add(obj2);
        } else if (type == 5) {//智能送风
            obj1.put("cmdId", "1");
            obj1.put("cmdValue", "1");

            result.add(obj1);

            obj2.put("cmdId", "100");
            obj2.put("cmdValue", "1");
            result.add(obj2);
        }


        return result;
    }
}
