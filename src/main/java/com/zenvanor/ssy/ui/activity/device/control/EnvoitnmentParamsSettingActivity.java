/*
 * Lets the user view and edit temperature and humidity threshold settings for one device,
 * identified by a JSON string passed in the launching intent. initialize parses that JSON, shows
 * the PM and CO2 rows depending on the device type, and picks a season mode from the current
 * month. It then requests the saved parameters, which fill two EnvironmentSettingView lists either
 * from the server or from season defaults. Edits reported through onDataChange reveal the save
 * button and enable the reset-to-default labels. Resetting saves at once and keeps the screen
 * open, while the save button posts the same payload and closes the screen on code 200. Both
 * requests read the shared model lists by fixed index and include the server record id when one
 * was loaded.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.EnvrionmentInfo;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.RangeSeekBar;
import com.zenvanor.ssy.ui.widgets.envrionmentsetting.EnvironmentModel;
import com.zenvanor.ssy.ui.widgets.envrionmentsetting.EnvironmentSettingView;
import com.zenvanor.ssy.ui.widgets.envrionmentsetting.OnDataChangedListener;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Registered as the data-change listener of both setting views, so every edit in either view
 * arrives in onDataChange.
 */
public class EnvoitnmentParamsSettingActivity extends BaseActivity implements OnDataChangedListener {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_environment_params_setting;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;

    @BindView(R.id.comm_control_detail_btn)
    TextView comm_control_detail_btn;

    @BindView(R.id.rseekbar_temperature)
    RangeSeekBar rseekbar_temperature;
    @BindView(R.id.rseekbar_humidity)
    RangeSeekBar rseekbar_humidity;


    @BindView(R.id.tv_temperature_default)
    TextView tv_temperature_default;

    @BindView(R.id.tv_humidity_default)
    TextView tv_humidity_default;

    @BindView(R.id.rl_PM5)
    RelativeLayout rl_PM5;

    @BindView(R.id.rl_CO2)
    RelativeLayout rl_CO2;

    @BindView(R.id.esv_temperature)
    EnvironmentSettingView esv_temperature;

    @BindView(R.id.esv_humidity)
    EnvironmentSettingView esv_humidity;

    /**
     * Temperature list order is low, middle1, middle2, high, then a fixed top of 50. Humidity list
     * order is low, high, then a fixed top of 100. The save requests read temperature indices 0 to
     * 3 and humidity indices 0 and 1, so this order must be kept.
     */
    private ArrayList<EnvironmentModel> mEnvironmentModelsTemp;
    private ArrayList<EnvironmentModel> mEnvironmentModelsHum;

    /**
     * Callers must pass a non-empty JSON object in the "data" extra. initialize reads subIotId and
     * type from it without a further check.
     */
    private JSONObject mData;

    private String mDevId;
    private String mType;

    /**
     * 1 for the months 4 through 9, otherwise 2. It selects the temperature defaults and is sent
     * as "season" on every save.
     */
    private int mModeType;

    /**
     * Zero means no saved record was loaded, and the save payload then omits "id".
     */
    private int id;

    @Override
    protected void initialize() {
        comm_control_title.setText("环境参数设置");
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        mDevId = mData.getString("subIotId");
        mType = mData.getString("type");
        // "Og" shows only the PM row, and "Ad" shows both the PM and CO2 rows. Any other type
        // leaves both rows as the layout defines them.
        if ("Og".equals(mType)) {
            rl_PM5.setVisibility(View.VISIBLE);
        }

        if ("Ad".equals(mType)) {
            rl_PM5.setVisibility(View.VISIBLE);
            rl_CO2.setVisibility(View.VISIBLE);
        }
        // The response callbacks append to the model lists and read mModeType, and both are only
        // set further down this method. This relies on the callback arriving after initialize
        // returns.
        getEnvronmentinfo();
        rseekbar_temperature.setCenterText(new String[]{"寒冷", "舒适", "炎热"});
        rseekbar_humidity.setCenterText(new String[]{"干燥", "舒适", "潮湿"});
        tv_temperature_default.setEnabled(false);
        tv_humidity_default.setEnabled(false);
        rseekbar_temperature.setOnRangeSeekBarChangeListener((rangeSeekBar, minValue, maxValue) -> {
            // The label is enabled whenever the range differs from 24 to 27. For example, a range
            // of 23 to 27 enables it. Nothing here disables it again.
            if (!(minValue.intValue() == 24 && maxValue.intValue() == 27)) {//改为可点击，非默认值配置
                tv_temperature_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
                tv_temperature_default.setEnabled(true);
            }
        });
        rseekbar_humidity.setOnRangeSeekBarChangeListener((rangeSeekBar, minValue, maxValue) -> {
            // Same rule as the temperature bar, with 30 to 65 as the default range.
            if (!(minValue.intValue() == 30 && maxValue.intValue() == 65)) {//改为可点击，非默认值配置
                tv_humidity_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
                tv_humidity_default.setEnabled(true);
            }
        });
        // For example, month 6 gives mode 1 and month 10 gives mode 2.
        int currentMonth = TimeUtils.getCurrentMonth();
        if (currentMonth >= 4 && currentMonth <= 9) {
            mModeType = 1;
        } else {
            mModeType = 2;
        }
        // The save button stays hidden until the first edit reported through onDataChange.
        comm_control_detail_btn.setVisibility(View.GONE);
        esv_temperature.setOnDataChangedListener(this);
        esv_humidity.setOnDataChangedListener(this);

        mEnvironmentModelsTemp = new ArrayList<>();
        mEnvironmentModelsHum = new ArrayList<>();
    }

    /**
     * A null context does nothing. The data string becomes the "data" extra that initialize
     * parses.
     */
    public static void skipActivity(Context context, String data) {
        if (context != null) {
            Intent intent = new Intent(context, EnvoitnmentParamsSettingActivity.class);
            intent.putExtra("data", data);
            context.startActivity(intent);
        }
    }

    /**
     * Sends a GET with the device id appended to the path and shows a loading dialog. Every
     * outcome dismisses the dialog and fills both lists, either from the server or from the
     * defaults.
     */
    private void getEnvronmentinfo() {
        Map<String, String> pars = new HashMap<>();
        pars.put("subIotId", mDevId);
        showLoading("请稍候");
        HttpApi.get(this, "https://iot.vendor.example/api/environment/new/param/" + mDevId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray data = jsonObject == null ? null : jsonObject.getJSONArray("data");
                // A missing or empty "data" array falls back to the season defaults. A non-empty
                // array with a code other than 200 shows the message and the defaults too.
                if (data == null || data.size() == 0) {
                    setDefaultData();
                } else {
                    // The body is parsed again into the typed bean. Only the first element of its
                    // data array is used.
                    EnvrionmentInfo envrionmentInfo = JSON.parseObject(response.body(), EnvrionmentInfo.class);
                    if (jsonObject.getIntValue("code") == 200) {
                        // The id is kept so later saves carry it in the payload.
                        id = envrionmentInfo.getData().get(0).getId();
                        setEnvironmentData(envrionmentInfo.getData().get(0));
                    } else {
                        String message = jsonObject.getString("message");
                        showCenterToast(message);
                        setDefaultData();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("加载失败");
                setDefaultData();
            }
        });
    }

    /**
     * Appends to the lists without clearing them, so it relies on them being empty, as they are
     * right after initialize. The default labels are enabled when any value differs from the
     * season defaults. For example, in mode 1 the values 22, 24, 28, 30 enable the temperature
     * label because middle2 is not 27.
     */
    private void setEnvironmentData(EnvrionmentInfo.DataBean dataBean) {
        int highHumidValue = dataBean.getHighHumidValue();
        int lowHumidValue = dataBean.getLowHumidValue();
        int highTemperValue = dataBean.getHighTemperValue();
        int lowTemperValue = dataBean.getLowTemperValue();
        int middle1TemperValue = dataBean.getMiddle1TemperValue();
        int middle2TemperValue = dataBean.getMiddle2TemperValue();
        mEnvironmentModelsTemp.add(new EnvironmentModel("", "" + lowTemperValue));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", "" + middle1TemperValue));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", "" + middle2TemperValue));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", "" + highTemperValue));
        // The fixed 50 and 100 entries are never sent to the server. Saves read only the entries
        // before them.
        mEnvironmentModelsTemp.add(new EnvironmentModel("", "" + 50));

        mEnvironmentModelsHum.add(new EnvironmentModel("", "" + lowHumidValue));
        mEnvironmentModelsHum.add(new EnvironmentModel("", "" + highHumidValue));
        mEnvironmentModelsHum.add(new EnvironmentModel("", "" + 100));
        esv_temperature.setList(mEnvironmentModelsTemp);
        esv_humidity.setList(mEnvironmentModelsHum);
        if (mModeType == 1) {
            if (lowTemperValue != 22 || middle1TemperValue != 24 || middle2TemperValue != 27 || highTemperValue != 30) {
                tv_temperature_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
                tv_temperature_default.setEnabled(true);
            }
        } else {
            if (lowTemperValue != 16 || middle1TemperValue != 18 || middle2TemperValue != 23 || highTemperValue != 26) {
                tv_temperature_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
                tv_temperature_default.setEnabled(true);
            }
        }
        // The humidity defaults of 30 and 65 are the same in both seasons.
        if (lowHumidValue != 30 || highHumidValue != 65) {
            tv_humidity_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
            tv_humidity_default.setEnabled(true);
        }
    }

    /**
     * Fills the same shapes as setEnvironmentData, but leaves the default labels disabled because
     * the values already match the defaults.
     */
    private void setDefaultData() {
        mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "22" : "16"));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "24" : "18"));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "27" : "23"));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "30" : "26"));
        mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "50" : "50"));

        mEnvironmentModelsHum.add(new EnvironmentModel("", "30"));
        mEnvironmentModelsHum.add(new EnvironmentModel("", "65"));
        mEnvironmentModelsHum.add(new EnvironmentModel("", "100"));
        esv_temperature.setList(mEnvironmentModelsTemp);
        esv_humidity.setList(mEnvironmentModelsHum);
    }

    /**
     * Builds the save payload from the current lists. getTemperature supplies the humidity entries
     * too. Integer.parseInt throws if an entry is not numeric. The screen stays open, and a
     * response code other than 200 shows the server message. A body that does not parse is
     * ignored.
     */
    private void setEnvorinmentParams() {
        Map<String, Object> pars = new HashMap<>();
        pars.put("lowHumidValue", Integer.parseInt(mEnvironmentModelsHum.get(0).getTemperature()));
        pars.put("highHumidValue", Integer.parseInt(mEnvironmentModelsHum.get(1).getTemperature()));
        if (id != 0) {
            pars.put("id", id);
        }
        pars.put("lowTemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(0).getTemperature()));
        pars.put("middle1TemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(1).getTemperature()));
        pars.put("middle2TemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(2).getTemperature()));
        pars.put("highTemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(3).getTemperature()));

        pars.put("season", mModeType);
        pars.put("subIotId", mDevId);
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/environment/new/param/save", pars, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();

                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) return;
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    /**
     * Sends the same payload as setEnvorinmentParams but closes the screen on code 200. Only the
     * save button reaches this method.
     */
    private void setEnvorinmentParamsFinish() {
        Map<String, Object> pars = new HashMap<>();
        pars.put("lowHumidValue", Integer.parseInt(mEnvironmentModelsHum.get(0).getTemperature()));
        pars.put("highHumidValue", Integer.parseInt(mEnvironmentModelsHum.get(1).getTemperature()));
        if (id != 0) {
            pars.put("id", id);
        }
        pars.put("lowTemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(0).getTemperature()));
        pars.put("middle1TemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(1).getTemperature()));
        pars.put("middle2TemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(2).getTemperature()));
        pars.put("highTemperValue", Integer.parseInt(mEnvironmentModelsTemp.get(3).getTemperature()));

        pars.put("season", mModeType);
        pars.put("subIotId", mDevId);
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/environment/new/param/save", pars, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();

                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) return;
                if (jsonObject.getIntValue("code") == 200) {
                    finish();
                } else {
                    String message = jsonObject.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("保存失败");
            }
        });
    }

    @OnClick({R.id.tv_temperature_default, R.id.tv_humidity_default, R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_temperature_default:
                // Type 2 resets temperature and type 1 resets humidity, the opposite of the case
                // order here. The label is greyed but keeps its enabled state.
                setDefaultValue(2);
                tv_temperature_default.setTextColor(ContextCompat.getColor(this, R.color.grey8));
                break;
            case R.id.tv_humidity_default:
                setDefaultValue(1);
                tv_humidity_default.setTextColor(ContextCompat.getColor(this, R.color.grey8));
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                setEnvorinmentParamsFinish();
                break;
        }
    }

    /**
     * Clearing before refilling keeps index 0 at the low value, which the save payload depends on.
     * Any type other than 1 or 2 does nothing. The reset is pushed to the view and then saved
     * immediately, without closing the screen.
     */
    private void setDefaultValue(int type) {
        if (type == 1) {
            mEnvironmentModelsHum.clear();
            mEnvironmentModelsHum.add(new EnvironmentModel("", "30"));
            mEnvironmentModelsHum.add(new EnvironmentModel("", "65"));
            mEnvironmentModelsHum.add(new EnvironmentModel("", "100"));
            esv_humidity.setList(mEnvironmentModelsHum);
            setEnvorinmentParams();
        } else if (type == 2) {
            mEnvironmentModelsTemp.clear();
            // Mode 1 restores 22, 24, 27, 30 and mode 2 restores 16, 18, 23, 26. The top entry is
            // 50 in both modes.
            mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "22" : "16"));
            mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "24" : "18"));
            mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "27" : "23"));
            mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "30" : "26"));
            mEnvironmentModelsTemp.add(new EnvironmentModel("", mModeType == 1 ? "50" : "50"));
            esv_temperature.setList(mEnvironmentModelsTemp);
            setEnvorinmentParams();
        }
    }

    @Override
    public void onDataChange(int type) {
        comm_control_detail_btn.setVisibility(View.VISIBLE);
        if (type == 3) {
            tv_humidity_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
            tv_humidity_default.setEnabled(true);
        } else {
            tv_temperature_default.setTextColor(ContextCompat.getColor(this, R.color.gradualColor4));
            tv_temperature_default.setEnabled(true);
        }
    }
}
