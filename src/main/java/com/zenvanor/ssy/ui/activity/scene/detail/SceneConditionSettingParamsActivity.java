/*
 * Lets the user pick the detail of one scene condition: sunrise or sunset, or an outdoor
 * temperature, humidity or PM2.5 threshold. The result goes back to whichever scene screen opened
 * this one. skipActivity packs the current condition as JSON into the launch intent. initialize
 * parses that JSON, fills three wheel pickers, shows the section matching the condition type and
 * prefills it. Tapping a low or high row sets isHigh and opens a picker. Choosing a value, or
 * tapping sunrise or sunset, builds a {conditionType, conditionValue} object, passes it to the
 * caller selected by the static FROM_MODE, and finishes.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.activity.scene.create.SceneCreateAutoActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加条件的时候选择具体细则页面
 */

public class SceneConditionSettingParamsActivity extends BaseActivity {

    /**
     * 传入的参数
     */
    private static final String PARAMS_TYPE = "conditionType";
    /**
     * JSON keys used both for the incoming condition and for the object sent back to the caller.
     */
    private static final String PARAMS_DATA = "conditionValue";

    /**
     * 传入的参数  数值类型
     */
    private static final int PARAMS_SUN = 3;
    /**
     * initialize compares conditionType against these values (and PARAMS_SUN) to choose the title
     * and section; any other type makes it change neither.
     */
    private static final int PARAMS_OUT_TEMP = 4;
    private static final int PARAMS_OUT_HUMIDITY = 5;
    private static final int PARAMS_OUT_PM = 6;

    //requestCode
    private static final int PARAMS_REQUEST_CODE = 1;

    /**
     * conditionValue strings sent back for sunrise and sunset. On load, only "1" checks the
     * sunrise box, and any other non-empty value checks sunset.
     */
    private static final String SUN_RISE = "1";
    private static final String SUN_DOWN = "0";

    //来自哪里？

    private static final int FROM_CREATE_AUTO = 1;
    /**
     * Caller codes passed in as from_mode; each one selects which scene screen's skipActivityCb
     * receives the result.
     */
    private static final int FROM_DETAIL_AUTO = 2;
    private static final int FROM_DETAIL_RECMD_AUTO = 3;

    /**
     * Static, so it is shared by every instance and overwritten on each launch in initialize. With
     * the default 0, or any code other than 1 to 3, a selection sends nothing back and only
     * finishes.
     */
    public static int FROM_MODE = 0;

    @BindView(R.id.scene_time_back_btn)
    ImageView sceneTimeBackBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.scene_time_save_btn)
    TextView sceneTimeSaveBtn;
    @BindView(R.id.ll_out_temp)
    LinearLayout llOutTemp;
    @BindView(R.id.tv_low_temperature)
    TextView tvLowTemperature;
    @BindView(R.id.rl_low_temperature)
    RelativeLayout rlLowTemperature;
    @BindView(R.id.tv_high_temperature)
    TextView tvHighTemperature;
    @BindView(R.id.rl_high_temperature)
    RelativeLayout rlHighTemperature;
    @BindView(R.id.ll_out_humidity)
    LinearLayout llOutHumidity;
    @BindView(R.id.tv_low_humidity)
    TextView tvLowHumidity;
    @BindView(R.id.rl_low_humidity)
    RelativeLayout rlLowHumidity;
    @BindView(R.id.tv_high_humidity)
    TextView tvHighHumidity;
    @BindView(R.id.rl_high_humidity)
    RelativeLayout rlHighHumidity;
    @BindView(R.id.ll_out_pm)
    LinearLayout llOutPm;
    @BindView(R.id.tv_low_pm)
    TextView tvLowPm;
    @BindView(R.id.rl_low_pm)
    RelativeLayout rlLowPm;
    @BindView(R.id.tv_high_pm)
    TextView tvHighPm;
    @BindView(R.id.rl_high_pm)
    RelativeLayout rlHighPm;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.rb_sun_rise)
    CheckBox rbSunRise;
    @BindView(R.id.rb_sun_down)
    CheckBox rbSunDown;
    @BindView(R.id.rl_sun_rise)
    RelativeLayout rlSunRise;
    @BindView(R.id.rl_sun_down)
    RelativeLayout rlSunDown;
    @BindView(R.id.ll_sun_rise_down)
    LinearLayout llSunRiseDown;

    /**
     * Starts this screen with the condition serialized into the string extra "data" and the caller
     * code in "from_mode". Does nothing when ctx is null; jsonObject must be non-null because it
     * is serialized unconditionally.
     */
    public static void skipActivity(Activity ctx, int from_mode, JSONObject jsonObject) {
        if (ctx != null) {
            //去选择条件细则页面
            Intent intent = new Intent(ctx, SceneConditionSettingParamsActivity.class);
            intent.putExtra("data", jsonObject.toJSONString());
            intent.putExtra("from_mode", from_mode);
            ctx.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_condition_setting_params;
    }

    /**
     * Condition type and value read from the launch data; the type stays 0 and the value null when
     * "data" is missing or empty.
     */
    private int params_type;
    private String params_value;

    @Override
    protected void initialize() {
        // Hidden because every choice on this screen is returned as soon as it is made, with no
        // save step.
        sceneTimeSaveBtn.setVisibility(View.GONE);

        //上个页面传来的值
        String param_data_obj = getIntent().getStringExtra("data");
        // Read before the data is parsed, so the callbacks below dispatch to the right caller even
        // when no data came in.
        FROM_MODE = getIntent().getIntExtra("from_mode", 0);
        if (!TextUtils.isEmpty(param_data_obj)) {
            JSONObject jsonObject = JSONObject.parseObject(param_data_obj);
            if (jsonObject != null) {
                params_type = jsonObject.getIntValue(PARAMS_TYPE);
                params_value = jsonObject.getString(PARAMS_DATA);
                // Strips the unit suffixes so only the comparison sign and number remain, e.g.
                // ">29℃" becomes ">29". conditionValue must be present whenever data parses to an
                // object, since replace is called on it.
                params_value = params_value.replace("℃", "").replace("%", "").replace("μg/m³", "");
            }
        }

        //准备数据
        for (int i = 0; i <= 80; i++) {
            // Index i maps to i − 20 degrees, giving 81 labels from -20℃ to 60℃; so "10℃" sits at
            // index 30 and "29℃" at 49.
            tempListData.add((i - 20) + "℃");
        }
        for (int i = 0; i <= 100; i++) {
            // Humidity labels run from 0% to 100%, and each index equals its percent.
            humListData.add(i + "%");
        }

        for (int i = 0; i <= 200; i++) {
            // PM labels step by 5 from 0 to 1000 μg/m³, so a value v sits at index v / 5, e.g.
            // "75μg/m³" at 15.
            pmListData.add(5 * i + "μg/m³");
        }

        //湿度选择
        setHumidity = new SlideFromBottomWheelPicker(this);
        setHumidity.setWheelData(humListData);
        // The chosen label is written to the high-side view, then read back without its unit and
        // prefixed according to isHigh. Picking 25% after tapping the high row sends ">25"; after
        // the low row it sends "<25".
        setHumidity.setOnWheelItemSelectedListener((position, data) -> {
            tvHighHumidity.setText(data.toString());

            //回传消息给上一个页面
            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put(PARAMS_TYPE, params_type);
            jsonObjectParams.put(PARAMS_DATA, isHigh ? ">" + tvHighHumidity.getText().toString().replace("%", "") : "<" + tvHighHumidity.getText().toString().replace("%", ""));

            // The checks are independent ifs, but the caller codes are distinct, so at most one
            // caller receives the object.
            if (FROM_MODE == FROM_CREATE_AUTO) {
                SceneCreateAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_AUTO) {
                SceneDetailAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_RECMD_AUTO) {
                SceneDetailRecmdAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            // Closes this screen after the hand-over, whether or not any caller matched.
            finish();
        });

        //pm选择
        setPm = new SlideFromBottomWheelPicker(this);
        setPm.setWheelData(pmListData);
        // Same flow as the humidity picker, with the μg/m³ suffix removed, e.g. ">75".
        setPm.setOnWheelItemSelectedListener((position, data) -> {
            tvHighPm.setText(data.toString());

            //回传消息给上一个页面
            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put(PARAMS_TYPE, params_type);
            jsonObjectParams.put(PARAMS_DATA, isHigh ? ">" + tvHighPm.getText().toString().replace("μg/m³", "") : "<" + tvHighPm.getText().toString().replace("μg/m³", ""));

            if (FROM_MODE == FROM_CREATE_AUTO) {
                SceneCreateAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_AUTO) {
                SceneDetailAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_RECMD_AUTO) {
                SceneDetailRecmdAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }

            finish();
        });

        //温度选择  temp
        setTemperature = new SlideFromBottomWheelPicker(this);
        setTemperature.setWheelData(tempListData);
        // Same flow for temperature; negative labels keep their minus sign, so "-5℃" chosen from
        // the low row becomes "<-5".
        setTemperature.setOnWheelItemSelectedListener((position, data) -> {
            tvHighTemperature.setText(data.toString());

            //回传消息给上一个页面
            JSONObject jsonObjectParams = new JSONObject();
            jsonObjectParams.put(PARAMS_TYPE, params_type);
            jsonObjectParams.put(PARAMS_DATA, isHigh ? ">" + tvHighTemperature.getText().toString().replace("℃", "") : "<" + tvHighTemperature.getText().toString().replace("℃", ""));

            if (FROM_MODE == FROM_CREATE_AUTO) {
                SceneCreateAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_AUTO) {
                SceneDetailAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }
            if (FROM_MODE == FROM_DETAIL_RECMD_AUTO) {
                SceneDetailRecmdAutoActivity.skipActivityCb(this, jsonObjectParams, true);
            }

            finish();
        });

        //temp
        if (params_type == PARAMS_OUT_TEMP) {
            // A stored value containing ">" fills the high row, and anything else fills the low
            // row. The unit is appended again so the text matches a list label when onViewClicked
            // looks it up with indexOf.
            tvTitle.setText("室外温度");
            llOutTemp.setVisibility(View.VISIBLE);
            setTemperature.setWheelData(tempListData);

            if (!TextUtils.isEmpty(params_value)) {
                if (params_value.contains(">")) {
                    tvHighTemperature.setText(params_value.replace(">", "").replace("<", "") + "℃");
                } else {
                    tvLowTemperature.setText(params_value.replace(">", "").replace("<", "") + "℃");
                }
            }
        }

        //humi
        if (params_type == PARAMS_OUT_HUMIDITY) {
            tvTitle.setText("室外湿度");
            setHumidity.setWheelData(humListData);
            llOutHumidity.setVisibility(View.VISIBLE);

            // Same high/low split as temperature, with "%" appended, e.g. ">75" shows as "75%" on
            // the high row.
            if (!TextUtils.isEmpty(params_value)) {
                if (params_value.contains(">")) {
                    tvHighHumidity.setText(params_value.replace(">", "").replace("<", "") + "%");
                } else {
                    tvLowHumidity.setText(params_value.replace(">", "").replace("<", "") + "%");
                }
            }
        }

        //pm
        if (params_type == PARAMS_OUT_PM) {
            tvTitle.setText("室外PM2.5");
            setPm.setWheelData(pmListData);
            llOutPm.setVisibility(View.VISIBLE);

            // Same split for PM, with "μg/m³" appended.
            if (!TextUtils.isEmpty(params_value)) {
                if (params_value.contains(">")) {
                    tvHighPm.setText(params_value.replace(">", "").replace("<", "") + "μg/m³");
                } else {
                    tvLowPm.setText(params_value.replace(">", "").replace("<", "") + "μg/m³");
                }
            }
        }

        //日出日落
        if (params_type == PARAMS_SUN) {
            tvTitle.setText("日出日落");
            llSunRiseDown.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(params_value)) {
                if (SUN_RISE.equals(params_value)) {
                    rbSunRise.setChecked(true);
                } else {
                    rbSunDown.setChecked(true);
                }
            }

        }
    }

    /**
     * Wheel labels, filled once in initialize. Each entry carries its unit, so any lookup must use
     * the same unit text.
     */
    private List<String> tempListData = new ArrayList<>();
    private List<String> humListData = new ArrayList<>();
    private List<String> pmListData = new ArrayList<>();

    private SlideFromBottomWheelPicker setTemperature;
    private SlideFromBottomWheelPicker setHumidity;
    private SlideFromBottomWheelPicker setPm;

    /**
     * Records which row opened the shared picker: true for the high row, false for the low row.
     * The picker callbacks read it to choose ">" or "<"; it defaults to false.
     */
    private boolean isHigh;

    /**
     * Ids without a case below fall through the switch and do nothing.
     */
    @OnClick({R.id.rl_sun_rise, R.id.rl_sun_down, R.id.rl_low_temperature, R.id.rl_high_temperature, R.id.rl_low_humidity, R.id.rl_high_humidity, R.id.rl_low_pm, R.id.rl_high_pm, R.id.rb_sun_rise, R.id.rb_sun_down, R.id.scene_time_back_btn, R.id.scene_time_save_btn})
    public void onViewClicked(View view) {

        JSONObject jsonObject = new JSONObject();

        switch (view.getId()) {
            // Row and checkbox share a case, so tapping either sends the same result. Sun choices
            // are sent immediately, with type 3 fixed rather than taken from the incoming type.
            case R.id.rl_sun_rise:
            case R.id.rb_sun_rise:
                //日出
                jsonObject.put(PARAMS_TYPE, PARAMS_SUN);
                jsonObject.put(PARAMS_DATA, SUN_RISE);

                if (FROM_MODE == FROM_CREATE_AUTO) {
                    SceneCreateAutoActivity.skipActivityCb(this, jsonObject, true);
                }

                if (FROM_MODE == FROM_DETAIL_AUTO) {
                    SceneDetailAutoActivity.skipActivityCb(this, jsonObject, true);
                }

                if (FROM_MODE == FROM_DETAIL_RECMD_AUTO) {
                    SceneDetailRecmdAutoActivity.skipActivityCb(this, jsonObject, true);
                }

                finish();
                break;
            case R.id.rb_sun_down:
            case R.id.rl_sun_down:
                //日落
                jsonObject.put(PARAMS_TYPE, PARAMS_SUN);
                jsonObject.put(PARAMS_DATA, SUN_DOWN);
                if (FROM_MODE == FROM_CREATE_AUTO) {
                    SceneCreateAutoActivity.skipActivityCb(this, jsonObject, true);
                }
                if (FROM_MODE == FROM_DETAIL_AUTO) {
                    SceneDetailAutoActivity.skipActivityCb(this, jsonObject, true);
                }
                if (FROM_MODE == FROM_DETAIL_RECMD_AUTO) {
                    SceneDetailRecmdAutoActivity.skipActivityCb(this, jsonObject, true);
                }
                finish();
                break;
            case R.id.rl_low_temperature:
                isHigh = false;
                // Preselects the wheel at the low row's current label, or at "10℃" (index 30) when
                // the row is empty, then shows the picker. A label not found in the list makes
                // indexOf return -1.
                setTemperature.setSelectedItemPosition(tempListData.indexOf(tvLowTemperature.getText().toString().isEmpty() ? "10℃" : tvLowTemperature.getText().toString()));
                setTemperature.showPopupWindow();
                break;
            case R.id.rl_high_temperature:
                isHigh = true;
                // The default for an empty high row is "29℃", index 49.
                setTemperature.setSelectedItemPosition(tempListData.indexOf(tvHighTemperature.getText().toString().isEmpty() ? "29℃" : tvHighTemperature.getText().toString()));
                setTemperature.showPopupWindow();
                break;
            case R.id.rl_low_humidity:
                isHigh = false;
                // The default for an empty low humidity row is "30%", index 30.
                setHumidity.setSelectedItemPosition(humListData.indexOf(tvLowHumidity.getText().toString().isEmpty() ? "30%" : tvLowHumidity.getText().toString()));
                setHumidity.showPopupWindow();
                break;
            case R.id.rl_high_humidity:
                isHigh = true;
                // The default for an empty high humidity row is "75%", index 75.
                setHumidity.setSelectedItemPosition(humListData.indexOf(tvHighHumidity.getText().toString().isEmpty() ? "75%" : tvHighHumidity.getText().toString()));
                setHumidity.showPopupWindow();
                break;
            case R.id.rl_low_pm:
                isHigh = false;
                // The default for an empty low PM row is "35μg/m³", index 7.
                setPm.setSelectedItemPosition(pmListData.indexOf(tvLowPm.getText().toString().isEmpty() ? "35μg/m³" : tvLowPm.getText().toString()));
                setPm.showPopupWindow();
                break;
            case R.id.rl_high_pm:
                isHigh = true;
                // The default for an empty high PM row is "75μg/m³", index 15.
                setPm.setSelectedItemPosition(pmListData.indexOf(tvHighPm.getText().toString().isEmpty() ? "75μg/m³" : tvHighPm.getText().toString()));
                setPm.showPopupWindow();
                break;
            // Back leaves without sending anything to the caller.
            case R.id.scene_time_back_btn:
                finish();
                break;

        }
    }
}
