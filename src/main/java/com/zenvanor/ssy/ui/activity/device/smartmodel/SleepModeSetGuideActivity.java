/*
 * Runs the sleep-mode guide, where the user picks a preset, saves the defaults, builds a custom
 * curve, or copies settings from another device. The preset buttons open
 * SleepModeDayTemDataSetActivity with one of the mode constants. Skip posts fixed cold and hot
 * curves to the server and closes on success. On start, the screen asks the server which devices
 * in the home share this device's type. It hides the copy button when that list holds no device
 * other than this one, and mData from the intent drives all of these paths.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class SleepModeSetGuideActivity extends BaseActivity {
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_skip_set)
    TextView tvSkipSet;
    @BindView(R.id.tv_use_model)
    TextView tvUseModel;
    /**
     * Null when launched without data; then the copy button is hidden and skip only shows a toast
     * without saving.
     */
    private JSONObject mData;
    /**
     * Mode values 0 to 3 are passed to the settings screen to say which preset to start from.
     */
    public final static int SLEEP_DATA_MODE_DEFAULT = 0;  //默认
    public final static int SLEEP_DATA_MODE_ADULT = 1;  //成人
    public final static int SLEEP_DATA_MODE_CHILD = 2;  //儿童
    public final static int SLEEP_DATA_MODE_OLD = 3;  //老人
    /**
     * Each preset holds a start temperature, a getup time and temperature, and two hourly points;
     * the getup temperature always equals the start. Cold presets rise through the night (adult
     * 26, 27, 28).
     */
    public final static String coldAdultModeDefaultData = "{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}";
    public final static String coldChildModeDefaultData = "{\"startTemperature\": \"25\",\"getupTime\": \"06:00\",\"getupTemperature\": \"25\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"26\"},{\"time\": \"02:00\",\"temperature\": \"27\"}]}";
    public final static String coldOldModeDefaultData = "{\"startTemperature\": \"27\",\"getupTime\": \"06:00\",\"getupTemperature\": \"27\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"28\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}";

    /**
     * Warm presets fall through the night instead (adult 22, 21, 20), each one degree per hour.
     */
    public final static String warmAdultModeDefaultData = "{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}";
    public final static String warmChildModeDefaultData = "{\"startTemperature\": \"21\",\"getupTime\": \"06:00\",\"getupTemperature\": \"21\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"20\"},{\"time\": \"02:00\",\"temperature\": \"19\"}]}";
    public final static String warmOldModeDefaultData = "{\"startTemperature\": \"23\",\"getupTime\": \"06:00\",\"getupTemperature\": \"23\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"22\"},{\"time\": \"02:00\",\"temperature\": \"21\"}]}";



    public static void skipActivity(Activity from, JSONObject data) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, SleepModeSetGuideActivity.class);
        intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
        from.startActivity(intent);
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // Relies on tvUseModel already being bound, since getWisdomData may hide it straight away.
        getWisdomData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sleep_model_set_guide;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    private void getWisdomData() {
        // Without device data there is nothing to compare against, so copying is hidden.
        if (mData == null) {
            tvUseModel.setVisibility(View.GONE);
            return;
        }
        String url = "https://iot.smarthome.example/api/air/sleep/custom/three-devices?"
                + "homeId=" + getHomeId()
                + "&type=" + mData.getString("type");
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                JSONArray data = object == null ? null : object.getJSONArray("data");
                // A missing data array returns, leaving tv_use_model visible, unless the reply is
                // a failure, whose message is shown and which hides it.
                if (object == null || (data == null && object.getIntValue("code") == 200)) {
                    return;
                }
                if (object.getIntValue("code") != 200) {
                    showCenterToast(object.getString("message"));
                    tvUseModel.setVisibility(View.GONE);
                    return;
                }
                // Set to 1 when this device appears in the list, matched by subIotId and by
                // endpoint, or by subIotId alone when mData has no endpoint.
                int nowExist = 0;
                for (int i = 0; i < data.size(); i++) {
                    JSONObject jsonObject = data.getJSONObject(i);
                    if (mData.getString("subIotId").equals(jsonObject.getString("subIotId"))) {
                        if ((mData.getString("endpoint") != null &&
                                mData.getString("endpoint").equals(jsonObject.getString("endpoint")))
                                || mData.getString("endpoint") == null) {
                            nowExist = 1;
                            break;
                        }
                    }
                }
                // For example, three devices with this one among them leave 2 to copy from, so the
                // button stays; a list holding only this device, or an empty one, gives 0.
                int canCopyNum = data.size() - nowExist;
                if (canCopyNum == 0) {
                    //没有可复制的设备时隐藏
                    tvUseModel.setVisibility(View.GONE);
                }
            }

            // A network error leaves the copy button as it is.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_cehngren, R.id.tv_laoren, R.id.tv_ertong, R.id.tv_skip_set,
            R.id.tv_custom_set, R.id.tv_use_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:

                finish();
                break;
            case R.id.tv_cehngren:
                SleepModeDayTemDataSetActivity.skipActivity(this, mData, SLEEP_DATA_MODE_ADULT);
                break;
            case R.id.tv_laoren:
                SleepModeDayTemDataSetActivity.skipActivity(this, mData, SLEEP_DATA_MODE_OLD);
                break;
            case R.id.tv_ertong:
                SleepModeDayTemDataSetActivity.skipActivity(this, mData, SLEEP_DATA_MODE_CHILD);
                break;
            // Skipping without device data reports success locally and closes, with nothing sent.
            case R.id.tv_skip_set:
                if (mData == null) {
                    showCenterToast("使用默认设置成功");
                    finish();
                    return;
                }
                // The payload carries the same curves as the adult cold and warm presets, each as
                // a JSON string rather than a nested object.
                Map<String, Object> map = new HashMap();
                map.put("coldMode", "{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
                map.put("hotMode", "{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
                map.put("devId", mData.getString("iotId"));
                map.put("subdevId", mData.getString("subIotId"));
                map.put("endpoint", mData.getString("endpoint") == null ? "" : mData.getString("endpoint"));
                // The screen closes only on code 200; any other reply shows a failure toast and
                // keeps it open, and onError only dismisses the loading indicator.
                HttpApi.post(this, "https://iot.smarthome.example/api/air/sleep/custom", map, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject object = JSON.parseObject(response.body());
                        if (object != null && object.getIntValue("code") == 200) {
                            showCenterToast("使用默认设置成功");
                            finish();
                        } else {
                            showCenterToast("保存失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
                break;
            case R.id.tv_custom_set:
                // Custom setup starts the settings screen from the default mode rather than a
                // preset.
                SleepModeDayTemDataSetActivity.skipActivity(this, mData, SLEEP_DATA_MODE_DEFAULT);
                break;
            case R.id.tv_use_model:
                // Opens the copy screen with the same device data that was used to count copy
                // candidates.
                SleepModeCopyDataActivity.skipActivity(this, mData);
                break;
        }
    }

}
