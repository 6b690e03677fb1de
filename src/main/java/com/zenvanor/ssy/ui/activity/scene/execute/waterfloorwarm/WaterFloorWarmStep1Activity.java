/*
 * Edits one scene action for a water floor heating device. It reads the device record and its
 * saved actions from the launching intent, preselects on or off, the temperature and the delay
 * from the saved commands, and on save builds a command payload that it hands to
 * SceneAddDeviceActivity. skipActivity serializes both inputs to JSON strings under the keys
 * "data" and "unit_data", and initialize parses them back under the same keys. initialize also
 * starts an asynchronous request whose reply fills endpointName, which handleSelectedDatas later
 * uses as the action's display name. The open and close check boxes are kept mutually exclusive
 * and decide which commands getCmdsData emits.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.waterfloorwarm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.aigestudio.wheelpicker.WheelPicker;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WaterFloorWarmStep1Activity extends BaseActivity implements View.OnClickListener {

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
    @BindView(R.id.scene_action_open_cb)
    CheckBox mOpenCb;
    @BindView(R.id.scene_action_close_btn)
    RelativeLayout mCloseBtn;
    @BindView(R.id.scene_action_close_cb)
    CheckBox mCloseCb;
    @BindView(R.id.scene_action_delay_switch)
    Switch mDelaySwitch;
    @BindView(R.id.open_settings_box)
    LinearLayout mSettingBox;
    @BindView(R.id.open_settings_wendu_btn)
    LinearLayout mSettingWenduBtn;
    @BindView(R.id.open_settings_wendu_val)
    TextView mSettingWenduVal;
    @BindView(R.id.delay_settings_box)
    RelativeLayout mDelaySettingBox;
    @BindView(R.id.delay_settings_minute_picker)
    WheelPicker mDelaySettingMinutePicker;
    @BindView(R.id.delay_settings_second_picker)
    WheelPicker mDelaySettingSecondPicker;

    /**
     * Device record parsed from the "data" extra. Its devType/type, subdevId/subIotId,
     * devId/iotId, endpoint, svcId and delayTime keys are read.
     */
    private JSONObject mData;
    /**
     * Saved actions parsed from the "unit_data" extra. The first one whose subdevId and endpoint
     * match mData supplies cmds.
     */
    private List<JSONObject> mUnitDatas;
    private SlideFromBottomWheelPicker mPopupWendu;
    private boolean isWulian;
    private String subdevId;
    private String devId;
    private String devType;
    /**
     * Commands of the matching saved action. When none matched it stays null, and the check boxes
     * and temperature label keep their layout state.
     */
    private JSONArray cmds;

    /**
     * Wheel positions of the delay pickers, updated by their listeners. A position equals the
     * number of minutes or seconds.
     */
    private int mMinutes = 0;
    private int mSeconds = 15;
    /**
     * Stays empty until the unit list request returns a unit with a matching endpoint.
     */
    private String endpointName = "";

    /**
     * Does nothing when context is null. The list is sent as a JSON array string so that
     * initialize can parse it back into JSONObject elements.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> unitDatas) {
        if (context != null) {
            Intent intent = new Intent(context, WaterFloorWarmStep1Activity.class);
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
        String data = getIntent().getStringExtra("data");
        String unitDatas = getIntent().getStringExtra("unit_data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (!TextUtils.isEmpty(unitDatas)) {
            mUnitDatas = JSON.parseArray(unitDatas, JSONObject.class);
        }
        if (mData != null && mData.getString("devType") != null && mData.getString("devType").equals("Op")
                || mData.getString("type") != null && mData.getString("type").equals("Op")) {
            isWulian = true;
        } else {
            isWulian = false;
        }
        // Each id is resolved by StringUtils.parseString from two alternative keys of the record,
        // so records that use either naming are read.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));
        // The request answers asynchronously, so endpointName may still be empty if the user saves
        // before the reply arrives.
        obtainAirUnitDatas();
        mDeviceNameTv.setText(SceneDeviceHelper.findNameFromDevId(subdevId));
        // Matching compares both subdevId and endpoint. The first match wins and ends the loop.
        for (int i = 0; i < mUnitDatas.size(); i++) {
            JSONObject object = mUnitDatas.get(i);
            if (StringUtils.parseString(object.getString("subdevId"), "").equals(subdevId) &&
                    StringUtils.parseString(object.getString("endpoint"), "").
                            equals(StringUtils.parseString(mData.getString("endpoint"), ""))) {
                cmds = object.getJSONArray("cmds");
                break;
            }
        }
        if (cmds != null) {
            for (int i = 0; i < cmds.size(); i++) {
                String cmdId = cmds.getJSONObject(i).getString("cmdId");
                String cmdValue = cmds.getJSONObject(i).getString("cmdValue");
                // cmdId "1" drives on or off: "0" selects off and hides the settings box, and any
                // other value selects on. cmdId "2" only fills the temperature label.
                if (cmdId.equals("1")) {
                    if (cmdValue.equals("0")) {
                        mOpenCb.setChecked(false);
                        mCloseCb.setChecked(true);
                        mSettingBox.setVisibility(View.GONE);
                    } else {
                        mOpenCb.setChecked(true);
                        mCloseCb.setChecked(false);
                        mSettingBox.setVisibility(View.VISIBLE);
                    }
                } else if (cmdId.equals("2")) {
                    mSettingWenduVal.setText(cmdValue + "℃");
                }
            }
        }
        // Splits the stored seconds into picker positions. For example, 135 becomes minute 2 and
        // second 15. A missing delayTime reads as 0 through getIntValue.
        int delayTime = mData.getIntValue("delayTime");
        int delayMinutes = delayTime / 60;
        int delaySeconds = delayTime % 60;
        mDelaySettingMinutePicker.setSelectedItemPosition(delayMinutes);
        mDelaySettingSecondPicker.setSelectedItemPosition(delaySeconds);
        mPopupWendu = new SlideFromBottomWheelPicker(this);
        // Offers 16 to 32 degrees. Each label is two digits followed by the degree sign, and
        // getTem relies on that shape.
        mPopupWendu.setWheelData(Arrays.asList("16℃", "17℃", "18℃", "19℃", "20℃", "21℃", "22℃", "23℃", "24℃", "25℃", "26℃", "27℃", "28℃", "29℃", "30℃", "31℃", "32℃"));
        // The chosen label is copied into the text view, which is what getCmdsData later reads.
        mPopupWendu.setOnWheelItemSelectedListener((position, data1) -> mSettingWenduVal.setText((String) data1));
        mDelaySettingMinutePicker.setOnItemSelectedListener((picker, item, position) -> {
            mMinutes = position;
        });
        mDelaySettingSecondPicker.setOnItemSelectedListener((picker, item, position) -> {
            mSeconds = position;
        });
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mOpenBtn.setOnClickListener(this);
        mCloseBtn.setOnClickListener(this);
        mSettingWenduBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // Passes the built payload to the add-device flow and then closes this screen.
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, handleSelectedDatas());
            finish();
        } else if (v == mOpenBtn) {
            mOpenCb.setChecked(true);
            mCloseCb.setChecked(false);
            mSettingBox.setVisibility(View.VISIBLE);
        } else if (v == mCloseBtn) {
            mOpenCb.setChecked(false);
            mCloseCb.setChecked(true);
            mSettingBox.setVisibility(View.GONE);
        } else if (v == mSettingWenduBtn) {
            mPopupWendu.showPopupWindow();
        }
    }

    /**
     * On code 200 it scans every returned unit and keeps the deviceName of the last unit whose
     * endpoint equals mData's endpoint. Any other code shows the server message, or a fixed
     * fallback toast when the message is absent.
     */
    private void obtainAirUnitDatas() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", subdevId);
        params.put("iotId", devId);
        HttpApi.post(this, "https://iot.vendor.example/api/threeDevice/list", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject resp = JSON.parseObject(response.body());
                if (resp != null) {
                    int code = resp.getIntValue("code");
                    if (code == 200) {
                        JSONArray data = resp.getJSONArray("data");
                        if (data != null) {
                            for (int i = 0; i < data.size(); i++) {
                                JSONObject unitData = data.getJSONObject(i);
                                if (unitData != null) {
                                    // A unit without an endpoint is compared as an empty string,
                                    // so getString never yields null for the equals call.
                                    String endpoint = unitData.getString("endpoint") == null ? "" : unitData.getString("endpoint");
                                    if (endpoint.equals(mData.getString("endpoint"))) {
                                        endpointName = unitData.getString("deviceName");
                                    }
                                }
                            }
                        }
                    } else {
                        String msg = resp.getString("message");
                        showCenterToast(msg == null ? "数据获取失败" : msg);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Returns null when mData is missing. Otherwise it returns a map from the device id to a
     * one-element array that holds this action.
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) {
            return null;
        }
        // This local devId shadows the field. It is built from the same two sub-device keys as
        // subdevId, so the map key matches that field.
        String devId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        JSONObject mainDatas = new JSONObject();
        JSONArray devArray = new JSONArray();
        JSONObject object = new JSONObject();
        object.put("sceneType", 2);
        object.put("cmds", getCmdsData());
        object.put("devId", devId);
        object.put("subdevId", subdevId);
        object.put("endpoint", mData.getString("endpoint"));
        object.put("devType", devType);
        object.put("nodeType", 1);
        object.put("svcId", mData.getString("svcId"));
        object.put("factoryId", "2");
        object.put("delayTime", 0);
        object.put("sceneId", 0);
        // When no name arrived, it falls back to a fixed prefix followed by the endpoint.
        object.put("endpointName", endpointName.isEmpty() ? "水地暖" + mData.getString("endpoint") : endpointName);
        devArray.add(object);
        mainDatas.put(devId, devArray);
        return mainDatas;
    }

    /**
     * Open yields two commands in order: power (cmdId 1, value 1), then temperature (cmdId 2,
     * value from getTem). Close yields only cmdId 1 with value 0. This mirrors how initialize
     * reads the saved commands back.
     */
    private JSONArray getCmdsData() {
        JSONArray params = new JSONArray();
        if (mOpenCb.isChecked()) {
            JSONObject o1 = new JSONObject();
            JSONObject o2 = new JSONObject();
            o2.put("cmdId", "1");
            o2.put("cmdValue", "1");
            o1.put("cmdId", "2");
            o1.put("cmdValue", getTem());
            params.add(o2);
            params.add(o1);
        } else {
            JSONObject cmd = new JSONObject();
            cmd.put("cmdId", "1");
            cmd.put("cmdValue", "0");
            params.add(cmd);
        }
        return params;
    }

    /**
     * Drops the degree sign by keeping the first two characters, so "24℃" gives "24". An empty
     * label gives an empty value.
     */
    private String getTem() {
        String msg = mSettingWenduVal.getText().toString().trim();
        if (msg.isEmpty()) return "";
        else return msg.substring(0, 2);
    }

}
