/*
 * Screen that introduces the comfort-temperature feature for one device. The device is named by
 * the iotId and subIotId taken from a JSON extra. At startup, and again on each new intent, it
 * fetches the user's saved temperature curve. If that curve has both a workday list and a holiday
 * list, the screen shows a preset switch and then fetches the switch's current state. Toggling the
 * switch sends the new flag with a PUT and reverts the switch if the call fails. The go-to-set row
 * opens either the date settings or the setup guide, depending on whether the fetched curve is
 * complete.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.control.SmartModeDateSettingActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

public class SmartModeIntrodutionActivity extends BaseActivity {
    @BindView(R.id.switch_open_tqyr)
    UnSlideSwitch switch_open_tqyr;
    @BindView(R.id.iv_cjsl)
    ImageView iv_cjsl;
    @BindView(R.id.iv_icon_introduce_1)
    ImageView iv_icon_introduce_1;
    @BindView(R.id.iv_icon_introduce_2)
    ImageView iv_icon_introduce_2;
    @BindView(R.id.iv_icon_introduce_3)
    ImageView iv_icon_introduce_3;
    /**
     * Filled only when the "data" extra is non-empty. Otherwise mData stays null and every request
     * below is skipped or avoided.
     */
    private String mSubIotId;
    private String mIotId;
    private JSONObject mData;
    /**
     * Stays null until a curve fetch succeeds with code 200. onViewClicked uses it to choose
     * between editing the existing setup and starting the guide.
     */
    private JSONObject mSmartmodelData;

    /**
     * A null caller does nothing. A null data object is sent as an empty string, which
     * initialize() treats the same as no data.
     */
    public static void skipActivity(Activity from, JSONObject data) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, SmartModeIntrodutionActivity.class);
        intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
        from.startActivity(intent);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_smart_model_introdution;
    }
    @Override
    protected View getNotchFitView() {
        return null;
    }
    @Override
    protected void initialize() {
        // The extra arrives as a JSON string, so mData is a new parsed object on this screen, and
        // the puts made in onViewClicked never affect the caller's copy.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
        }
        Title title = new Title(this);
        title.setTitle("我的舒适温度功能介绍", v -> {
            finish();
        });
        // The three icons are tinted with the current skin's common color, so they follow theme
        // changes made through the skin library.
        iv_icon_introduce_1.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_icon_introduce_2.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_icon_introduce_3.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        // The click fires after the switch has changed state, so the request carries the value the
        // user just chose.
        switch_open_tqyr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSmartModelPreSetTempData();
            }
        });

        Glide.with(this)
                .load(R.drawable.tqyr)
                .into(iv_cjsl);
        // The introduction image is loaded first and the curve is fetched last. Its callback may
        // show or hide the switch after the layout is already visible.
        getSmartModelData();
    }

    /**
     * Only refetches with the ids stored from the first intent. The extras of the new intent are
     * not read.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getSmartModelData();
    }

    /**
     * Sends openFlag as 1 when checked and 0 otherwise, for example 1 after the user turns the
     * switch on.
     */
    private void setSmartModelPreSetTempData() {
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mData.getString("iotId"));
        params.put("subIotId", mData.getString("subIotId"));
        params.put("openFlag", switch_open_tqyr.isChecked() ? 1 : 0);
        HttpApi.put(this, "https://iot.vendor.example/api/floor/heat/pre-set-temp/switch", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                // Any reply that cannot be parsed, or whose code is not 200, flips the switch back
                // to its state before the tap, so the UI keeps matching the server.
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    switch_open_tqyr.setChecked(!switch_open_tqyr.isChecked());
                    showBottomToast("设置失败");
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
            }

            @Override
            public void onError(Response<String> response) {
                switch_open_tqyr.setChecked(!switch_open_tqyr.isChecked());
                showBottomToast("设置失败");
            }
        });
    }

    /**
     * Server data equal to 1 checks the switch, and any other value unchecks it. Parse or HTTP
     * failures leave the switch as it is.
     */
    private void getSmartModelPreSetTempData() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat/pre-set-temp/switch?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {

                    return;
                }
                switch_open_tqyr.setChecked(jsonObject.getIntValue("data")==1);
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * @Use  获取用户已设置温度曲线
     */
    private void getSmartModelData() {
        // With no device ids there is nothing to query, and the switch keeps its layout
        // visibility.
        if (mData == null) {
            return;
        }
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The try block catches any exception thrown while reading the response, so an
                // unexpected body only logs a stack trace.
                try {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    if (jsonObject == null || jsonData == null) {
                        return;
                    }
                    int code = jsonObject.getIntValue("code");
                    String message = jsonObject.getString("message");
                    if (code != 200) {
                        return;
                    }
                    // The curve is stored before the list check so that onViewClicked can reuse
                    // the same test later.
                    mSmartmodelData = jsonData;
                    //判断智模是否配置，如果智模是配置的，
                    if (mSmartmodelData != null && mSmartmodelData.getJSONArray("workDayList") != null && mSmartmodelData.getJSONArray("holidayList") != null) {
                        switch_open_tqyr.setVisibility(View.VISIBLE);
                        // The switch state is fetched only after the curve is confirmed, so a
                        // device with no curve sends no second request.
                        getSmartModelPreSetTempData();
                    } else {
                        switch_open_tqyr.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

   @OnClick({
            R.id.rl_goto_set
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_goto_set:
                // Without device data the guide opens with null, so no device ids are passed on.
                if (mData == null) {
                    SmartModeSetGuideActivity.skipActivity(this, null);
                } else {
                    // The class name is stored in mData under this key, and mData is handed to
                    // whichever screen opens next. The entry stays in mData for later taps as
                    // well.
                    mData.put("ClassForSmartModeFinish", this.getClass().getName());
                    //判断智模是否配置，如果智模是配置的，
                    if (mSmartmodelData != null && mSmartmodelData.getJSONArray("workDayList") != null && mSmartmodelData.getJSONArray("holidayList") != null) {
                        // Same configured test as in getSmartModelData. A complete curve goes to
                        // the date settings with mode argument 1; otherwise the setup guide opens
                        // with the device data.
                        SmartModeDateSettingActivity.skipActivity(this, mData, 1);
                    } else {
                        SmartModeSetGuideActivity.skipActivity(this, mData);
                    }
                }
                break;
            default:
                break;
        }
    }
}
