/*
 * Guides the user through choosing how to set up a smart temperature mode for one device,
 * described by a JSON object that arrives as a string extra. initialize parses that extra into
 * mData. When mData is present, getWisdomData asks the server for sub-devices of the same type in
 * the home and makes the "use model" option visible if any sub-device other than this one remains.
 * Clicks then branch to one of three paths: custom per-day setup, copying another device's
 * settings, or saving built-in work-day and holiday schedules with a PUT. Without mData, the copy
 * option is hidden and no lookup request is sent.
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

/**
 * @模块名: 添加模式引导界面
 */
public class SmartModeSetGuideActivity extends BaseActivity {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_custom_set)
    TextView tvCustomSet;
    @BindView(R.id.tv_use_model)
    TextView tvUseModel;
    @BindView(R.id.tv_skip_set)
    TextView tvSkipSet;

    /**
     * Device description parsed from the "data" extra; null when the extra is empty or absent, and
     * getWisdomData plus the custom-set and skip-set branches check for that before using it.
     */
    private JSONObject mData;


    /**
     * Default work-day schedule of four entries, each with temperature, time and name, sent as
     * workDayList when the user skips setup.
     */
    private String defaultWorkData = "[{\"temperature\":\"20\",\"time\":\"06:30\",\"name\":\"起床\"},{\"temperature\":\"10\",\"time\":\"08:30\",\"name\":\"离开\"},{\"temperature\":\"20\",\"time\":\"17:30\",\"name\":\"回屋\"},{\"temperature\":\"18\",\"time\":\"22:30\",\"name\":\"睡觉\"}]";
    /**
     * Default holiday schedule of two entries in the same shape, sent as holidayList alongside the
     * work-day list.
     */
    private String defaultHolidayData = "[{\"temperature\":\"20\",\"time\":\"06:30\",\"name\":\"起床\"},{\"temperature\":\"18\",\"time\":\"22:30\",\"name\":\"睡觉\"}]";

    public static void skipActivity(Activity activity,JSONObject data) {
        if (activity != null) {
            Intent intent = new Intent(activity, SmartModeSetGuideActivity.class);
            // A null device is sent as an empty string, which initialize treats as "no device" and
            // answers by hiding the copy option.
            intent.putExtra("data",data == null ?"":JSON.toJSONString(data));
            activity.startActivity(intent);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_smart_model_set_guide;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        // TextUtils.isEmpty covers both a missing extra (null) and the empty string written by
        // skipActivity.
        if (!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }else {
            tvUseModel.setVisibility(View.GONE);
        }
        // Runs on both branches; it returns at once when mData stayed null.
        getWisdomData();
    }


    private void getWisdomData() {
        if (mData == null){
            return;
        }
        // The query takes the home id from the base class and the device type from mData's "type"
        // field.
        String url = "https://iot.device-cloud.example/api/floor/heat/wisdom/sub-devices?homeId=" + getHomeId() + "&type=" + mData.getString("type");
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray data = jsonObject == null ? null : jsonObject.getJSONArray("data");
                if (jsonObject != null && data != null) {
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        // Counts returned sub-devices other than the current one: each entry
                        // matching both iotId and subIotId of mData is subtracted. Example: 3
                        // entries, one of them this device, gives 3 - 1 = 2, so the option is
                        // shown; a single entry that is this device gives 1 - 1 = 0, so visibility
                        // is left unchanged.
                        int size = data.size();
                        if (size > 0){
                            for (int i = 0; i < data.size(); i++) {
                                if (mData.getString("iotId").equals(data.getJSONObject(i).getString("iotId"))
                                        && mData.getString("subIotId").equals(data.getJSONObject(i).getString("subIotId"))){
                                    size = size - 1;
                                }
                            }
                        }
                        if (size > 0){
                            tvUseModel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        String message = jsonObject.getString("message");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    @OnClick({R.id.tv_cancel, R.id.tv_custom_set, R.id.tv_skip_set,R.id.tv_use_model})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_custom_set:
                // With no device, the day-setup screen opens through its string form with "1".
                // With a device, effectDay is first written into mData itself, so the same object
                // passed on carries that value.
                if (mData == null) {
                    SmartModeDayTemDataSetActivity.skipActivity(this, "1");
                }else {
                    mData.put("effectDay","1");
                    SmartModeDayTemDataSetActivity.skipActivity(this, mData,0);
                }
                break;
            case R.id.tv_skip_set:
                // With no device nothing is sent; the toast reports success and the screen closes.
                if (mData == null){
                    showCenterToast("使用默认设置成功");
                    finish();
                }else {
                    // The request body holds the device ids plus both default schedules, parsed
                    // from the JSON strings above into arrays.
                    Map<String, Object> paramsMap = new HashMap<>();
                    paramsMap.put("iotId", mData.getString("iotId"));
                    paramsMap.put("subIotId", mData.getString("subIotId"));
                    paramsMap.put("holidayList", JSON.parseArray(defaultHolidayData));
                    paramsMap.put("workDayList", JSON.parseArray(defaultWorkData));
                    HttpApi.put(SmartModeSetGuideActivity.this, "https://iot.device-cloud.example/api/floor/heat", paramsMap, new RequestCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            dismissLoading();
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject != null) {
                                int code = jsonObject.getIntValue("code");
                                if (code == 200) {
                                    // The next screen is found by the class name stored in mData
                                    // under "ClassForSmartModeFinish". A missing or unknown name
                                    // makes Class.forName throw; the exception is printed and no
                                    // screen opens.
                                    String classForSmartModeFinish = mData.getString("ClassForSmartModeFinish");
                                    Class cls = null;
                                    try {
                                        cls = Class.forName(classForSmartModeFinish);
                                        startActivity(new Intent(SmartModeSetGuideActivity.this,cls));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    showCenterToast("保存失败");
                                }
                            } else {
                                showCenterToast("保存失败");
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            dismissLoading();
                        }
                    });
                }
                break;
            case R.id.tv_use_model:
                // mData is passed on as it is, without a null check here.
                SmartModeCopyDataActivity.skipActivity(this,mData);
                break;
            default:
                break;
        }
    }
}
