/*
 * Edits a scene action for an environment sensor: the user picks a comparator (小于 or 大于等于) and a
 * threshold for temperature, humidity and PM in three bottom wheel pickers, and saving hands the
 * result to SceneAddDeviceActivity. skipActivity passes the device and the already-added entries
 * as JSON strings, and initialize parses them back. initialize then builds the pickers and calls
 * filterHasAddedDatas, so existing conditions overwrite the default labels and comparators. Picker
 * callbacks and the restore step share the value fields and the mPre*Pos comparator indexes.
 * handleSelectedDatas strips those values and turns them into "<n" or ">=n" attribute strings
 * grouped under the subdevice id.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.envirsensor;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker2;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 环境传感器
 */
public class EnvirSensorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.execute_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.execute_device_name)
    TextView mDeviceName;
    @BindView(R.id.execute_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.execute_temperature_btn)
    LinearLayout mTemperatureBtn;
    @BindView(R.id.execute_temperature_val)
    TextView mTemperatureVal;
    @BindView(R.id.execute_humidness_btn)
    LinearLayout mHumidnessBtn;
    @BindView(R.id.execute_humidness_val)
    TextView mHumidnessVal;
    @BindView(R.id.execute_pm_btn)
    LinearLayout mPmBtn;
    @BindView(R.id.execute_pm_val)
    TextView mPmVal;

    /**
     * Last picked or restored temperature text, such as "24℃" from the picker or "大于等于24℃" from
     * restored data; the unit and comparator words are stripped when saving.
     */
    private String mTemperatureValue = "";

    private String mHumidnessValue = "";

    private String mPmValue = "";

    /**
     * Raw restored attrValue, such as ">=24"; written by filterHasAddedDatas.
     */
    private String defaultTemperatureValue = "";

    private String defaultHumidnessValue = "";

    private String defaultPmValue = "";

    private SlideFromBottomWheelPicker2 mPopupTemperature;

    private SlideFromBottomWheelPicker2 mPopupHumidness;

    private SlideFromBottomWheelPicker2 mPopupPm;

    // 设备数据
    private JSONObject mData;

    // 设备id
    private String subdevId;

    private String devId;

    private String devType;

    /**
     * Entries already in the scene, parsed from the has_added_datas extra; stays null when that
     * extra is empty.
     */
    private List<JSONObject> mHasAddedDatas;

    /**
     * Comparator index from the first wheel: 0 means "<" (小于) and 1 means ">=" (大于等于); it stays 0
     * until a picker callback or restored data sets it.
     */
    private int mPreTempPos = 0;

    private int mPreHumPos = 0;

    private int mPrePmPos = 0;

    /**
     * Does nothing for a null context; both arguments travel as JSON text under the "data" and
     * "has_added_datas" keys that initialize reads.
     */
    public static void skipActivity(Context context, JSONObject data, List<JSONObject> hasAddedDatas) {
        if (context != null) {
            Intent intent = new Intent(context, EnvirSensorActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_exec_envir_sensor;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        String hasAddedDatas = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAddedDatas)) {
            mHasAddedDatas = JSON.parseArray(hasAddedDatas, JSONObject.class);
        }
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }

        // Save stays disabled until a picker selection or a restored environment sensor entry
        // enables it.
        mSaveBtn.setEnabled(false);

        // Each value is resolved from a pair of alternative keys (subdevId/subIotId, devId/iotId,
        // devType/type) through StringUtils.parseString.
        subdevId = StringUtils.parseString(mData.getString("subdevId"), mData.getString("subIotId"));
        devId = StringUtils.parseString(mData.getString("devId"), mData.getString("iotId"));
        devType = StringUtils.parseString(mData.getString("devType"), mData.getString("type"));

        mDeviceName.setText(SceneDeviceHelper.findNameFromDevId(subdevId));

        List<String> temperature = new ArrayList<>();
        // Builds 81 entries from -20℃ to 60℃, so index i shows i-20 degrees; index 44 below
        // preselects 24℃.
        for (int i = -20; i <= 60; i++) {
            temperature.add(i + "℃");
        }

        mPopupTemperature = new SlideFromBottomWheelPicker2(this);
        mPopupTemperature.setPreData(Arrays.asList("小于", "大于等于"));
        mPopupTemperature.setLstData(temperature);
        mPopupTemperature.getPreWheelPicker().setSelectedItemPosition(1);
        mPopupTemperature.getLstWheelPicker().setSelectedItemPosition(44);
        // Fires with both wheel values: it stores the comparator index and the threshold text,
        // shows a label such as "大于等于24℃" and enables save.
        mPopupTemperature.setOnWheelItemSelectedListener((preIndex, preValue, lstIndex, lstValue) -> {
            mPreTempPos = preIndex;
            mTemperatureValue = (String) lstValue;
            mTemperatureVal.setText(String.format("%s%s", preValue, lstValue));

            mSaveBtn.setTextColor(ContextCompat.getColor(EnvirSensorActivity.this, R.color.common));
            mSaveBtn.setEnabled(true);
        });
        // Switching the comparator moves the threshold wheel: 小于 jumps to index 32 (12℃) and 大于等于
        // to index 48 (28℃).
        mPopupTemperature.getPreWheelPicker().setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                if (position == 0) {
                    mPopupTemperature.getLstWheelPicker().setSelectedItemPosition(32);
                } else {
                    mPopupTemperature.getLstWheelPicker().setSelectedItemPosition(48);
                }
            }
        });

        List<String> humidness = new ArrayList<>();
        // Builds 99 entries from 1% to 99%, so index 69 below preselects 70% with 大于等于.
        for (int i = 1; i <= 99; i++) {
            humidness.add(i + "%");
        }
        mPopupHumidness = new SlideFromBottomWheelPicker2(this);
        mPopupHumidness.setPreData(Arrays.asList("小于", "大于等于"));
        mPopupHumidness.setLstData(humidness);
        mPopupHumidness.getPreWheelPicker().setSelectedItemPosition(1);
        mPopupHumidness.getLstWheelPicker().setSelectedItemPosition(69);
        mPopupHumidness.setOnWheelItemSelectedListener((preIndex, preValue, lstIndex, lstValue) -> {
            mPreHumPos = preIndex;
            mHumidnessValue = (String) lstValue;
            mHumidnessVal.setText(String.format("%s%s", preValue, lstValue));

            mSaveBtn.setTextColor(ContextCompat.getColor(EnvirSensorActivity.this, R.color.common));
            mSaveBtn.setEnabled(true);
        });

        List<String> pm = new ArrayList<>();
        // Builds 101 entries in steps of 5 from 0 to 500; index 20 below is 100ug/m³, and the
        // comparator defaults to 小于.
        for (int i = 0; i <= 500; i += 5) {
            pm.add(i + "ug/m³");
        }
        mPopupPm = new SlideFromBottomWheelPicker2(this);
        mPopupPm.setPreData(Arrays.asList("小于", "大于等于"));
        mPopupPm.setLstData(pm);
        mPopupPm.getPreWheelPicker().setSelectedItemPosition(0);
        mPopupPm.getLstWheelPicker().setSelectedItemPosition(20);
        mPopupPm.setOnWheelItemSelectedListener((preIndex, preValue, lstIndex, lstValue) -> {
            mPrePmPos = preIndex;
            mPmValue = (String) lstValue;
            mPmVal.setText(String.format("%s%s", preValue, lstValue));

            mSaveBtn.setTextColor(getResources().getColor(R.color.common));
            mSaveBtn.setEnabled(true);
        });

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mTemperatureBtn.setOnClickListener(this);
        mHumidnessBtn.setOnClickListener(this);
        mPmBtn.setOnClickListener(this);

        // 过滤已经选中的数据
        filterHasAddedDatas();
    }

    /**
     * 筛选已经添加的数据
     */
    private void filterHasAddedDatas() {
        // Only entries whose devType DeviceUtils.isEnvironmentSensor accepts are restored; any
        // such match enables save, even if none of its attributes is parsed.
        if (mHasAddedDatas != null && !mHasAddedDatas.isEmpty()) {
            for (JSONObject item : mHasAddedDatas) {
                String devType = item.getString("devType");
                if (DeviceUtils.isEnvironmentSensor(devType)) {
                    mSaveBtn.setEnabled(true);
                    mSaveBtn.setTextColor(getResources().getColor(R.color.common));

                    String endpoint = item.getString("endpoint");
                    JSONArray attrs = item.getJSONArray("attrs");
                    for (int i = 0; i < attrs.size(); i++) {
                        // Endpoint "1" carries the PM condition. Any other endpoint is read by
                        // attrId, 1 for temperature and 2 for humidity, matching what
                        // handleSelectedDatas writes.
                        if (endpoint.equals("1")) {
                            // "<" is tested before ">=", so "<100" sets index 0; a value with
                            // neither leaves the index unchanged.
                            if (attrs.getJSONObject(i).getString("attrValue").contains("<")) {
                                mPrePmPos = 0;
                            } else if (attrs.getJSONObject(i).getString("attrValue").contains(">=")) {
                                mPrePmPos = 1;
                            }
                            // Turns stored text back into a label, e.g. ">=100" becomes
                            // "大于等于100ug/m³". The bare "=" replacement runs last, so it cannot
                            // touch a ">=" that was already replaced. mPmValue itself is not set
                            // here.
                            mPmVal.setText(attrs.getJSONObject(i).getString("attrValue").replace("<", "小于").replace(">=", "大于等于").replace("=", "等于") + "ug/m³");
                            defaultPmValue = StringUtils.parseString(attrs.getJSONObject(i).getString("attrValue"), "");
                        } else {
                            if (attrs.getJSONObject(i).getString("attrId").equals("1")) {
                                if (attrs.getJSONObject(i).getString("attrValue").contains("<")) {
                                    mPreTempPos = 0;
                                } else if (attrs.getJSONObject(i).getString("attrValue").contains(">=")) {
                                    mPreTempPos = 1;
                                }
                                mTemperatureVal.setText(attrs.getJSONObject(i).getString("attrValue").replace("<", "小于").replace(">=", "大于等于").replace("=", "等于") + "℃");
                                // Copies the label, e.g. "大于等于24℃", into the value field;
                                // handleSelectedDatas later strips it back to "24".
                                mTemperatureValue = mTemperatureVal.getText().toString();
                                defaultTemperatureValue = StringUtils.parseString(attrs.getJSONObject(i).getString("attrValue"), "");
                            } else if (attrs.getJSONObject(i).getString("attrId").equals("2")) {
                                if (attrs.getJSONObject(i).getString("attrValue").contains("<")) {
                                    mPreHumPos = 0;
                                } else if (attrs.getJSONObject(i).getString("attrValue").contains(">=")) {
                                    mPreHumPos = 1;
                                }
                                mHumidnessVal.setText(attrs.getJSONObject(i).getString("attrValue").replace("<", "小于").replace(">=", "大于等于").replace("=", "等于") + "%");
                                mHumidnessValue = mHumidnessVal.getText().toString();
                                defaultHumidnessValue = StringUtils.parseString(attrs.getJSONObject(i).getString("attrValue"), "");
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBackBtn) {
            finish();
        } else if (v == mSaveBtn) {
            // Builds the result from the current fields, passes it to SceneAddDeviceActivity and
            // then closes this screen.
            JSONObject jsonObject = handleSelectedDatas();
            Log.e("tbp", "sensor: " + JSON.toJSONString(jsonObject));
            SceneAddDeviceActivity.handleDeviceSelectedSkipActivity(this, jsonObject);
            finish();
        } else if (v == mTemperatureBtn) {
            mPopupTemperature.showPopupWindow();
        } else if (v == mHumidnessBtn) {
            mPopupHumidness.showPopupWindow();
        } else if (v == mPmBtn) {
            mPopupPm.showPopupWindow();
        }
    }
    /**
     * Returns {subdevId: [PM endpoint when set, temperature/humidity endpoint]}, or null when there
     * is no device data.
     */
    private JSONObject handleSelectedDatas() {
        if (mData == null) return null;

        JSONObject result = new JSONObject();
        JSONArray tempAry = new JSONArray();


        // Reduces e.g. "100ug/m³" to "100"; the comparator comes from mPrePmPos, not from this
        // text. An empty PM value stays empty, which leaves the PM entry out below.
        mPmValue = mPmValue.replace("ug/m³", "").replace("小于", "").replace("大于等于", "");

        JSONObject pmParam = new JSONObject();
        pmParam.put("attrs", getPMData("2", mPmValue));
        pmParam.put("devId", devId);
        pmParam.put("subdevId", subdevId);
        pmParam.put("endpoint", "1");
        pmParam.put("endpointName", "环境传感器");
        pmParam.put("nodeType", 1);
        // The PM endpoint always uses devType "Og" with fixed svcId and factoryId, whatever
        // devType the device has.
        pmParam.put("devType", "Og");
        pmParam.put("svcId", "11");
        pmParam.put("factoryId", "2");


        mHumidnessValue = mHumidnessValue.replace("%", "").replace("小于", "").replace("大于等于", "");
        // Example: "大于等于24℃" becomes "24", which getTemHumData writes as ">=24" when mPreTempPos
        // is 1.
        mTemperatureValue = mTemperatureValue.replace("℃", "").replace("小于", "").replace("大于等于", "");
        JSONObject temHumParam = new JSONObject();
        temHumParam.put("attrs", getTemHumData("1", mTemperatureValue, "2", mHumidnessValue));

        temHumParam.put("devId", devId);
        temHumParam.put("subdevId", subdevId);
        temHumParam.put("endpoint", "2");
        temHumParam.put("endpointName", "环境传感器");
        temHumParam.put("nodeType", 1);
        temHumParam.put("devType", devType);
        temHumParam.put("type", "2");

        // svcId and factoryId are set only for devType "Te" or "Og"; for any other type they are
        // absent.
        if ("Te".equals(devType)) {
            temHumParam.put("svcId", "34");
            temHumParam.put("factoryId", 6);
        }
        if ("Og".equals(devType)) {
            temHumParam.put("svcId", "10");
            temHumParam.put("factoryId", 2);
        }

        // The temperature/humidity entry is always added, even when its attrs are empty, so the
        // array holds one or two elements.
        if (!TextUtils.isEmpty(mPmValue)) {
            tempAry.add(pmParam);
        }
        tempAry.add(temHumParam);
        result.put(subdevId, tempAry);
        return result;
    }
    /**
     * Returns one attr with attrValue "<v" or ">=v", chosen by mPrePmPos, plus the given attrId,
     * or an empty array for an empty value. Each non-empty value also inserts a bury point, so
     * every save records one.
     */
    private JSONArray getPMData(String id, String value) {
        JSONArray result = new JSONArray();

        JSONObject obj = new JSONObject();
        if (!TextUtils.isEmpty(value)) {
            if (mPrePmPos == 0) {
                obj.put("attrValue", "<" + value);
                BuryPointManager.getInstance().insertPoint(187, devId, subdevId, "1", "<" + value);
            } else if (mPrePmPos == 1) {
                obj.put("attrValue", ">=" + value);
                BuryPointManager.getInstance().insertPoint(187, devId, subdevId, "1", ">=" + value);
            }
            obj.put("attrId", id);
            result.add(obj);
        }

        return result;
    }

    /**
     * Builds up to two attrs, temperature first and then humidity, skipping each one whose value
     * is empty. For example, temVal "24" with mPreTempPos 1 gives {attrValue:">=24", attrId:"1"}.
     * Each attr that is added also inserts a bury point.
     */
    private JSONArray getTemHumData(String temId, String temVal, String humId, String humVal) {
        JSONArray result = new JSONArray();

        JSONObject temValue = new JSONObject();
        JSONObject humValue = new JSONObject();

        if (!TextUtils.isEmpty(temVal)) {
            if (mPreTempPos == 0) {
                temValue.put("attrValue", "<" + temVal);
                BuryPointManager.getInstance().insertPoint(185, devId, subdevId, "2", "<" + temVal);
            } else if (mPreTempPos == 1) {
                temValue.put("attrValue", ">=" + temVal);
                BuryPointManager.getInstance().insertPoint(185, devId, subdevId, "2", ">=" + temVal);
            }
            temValue.put("attrId", temId);
            result.add(temValue);
        }

        if (!TextUtils.isEmpty(humVal)) {
            if (mPreHumPos == 0) {
                humValue.put("attrValue", "<" + humVal);
                BuryPointManager.getInstance().insertPoint(186, devId, subdevId, "2", "<" + humVal);
            } else if (mPreHumPos == 1) {
                humValue.put("attrValue", ">=" + humVal);
                BuryPointManager.getInstance().insertPoint(186, devId, subdevId, "2", ">=" + humVal);
            }
            humValue.put("attrId", humId);
            result.add(humValue);
        }
        return result;
    }
}
