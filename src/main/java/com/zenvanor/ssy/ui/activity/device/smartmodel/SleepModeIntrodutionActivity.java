/*
 * Shows the sleep-mode introduction screen and decides where its tv_mine button leads. The device
 * identifiers arrive as JSON in the "data" extra. Every onResume fetches that device's saved
 * custom sleep settings, and the callbacks record the outcome in mSleepSmartData and
 * mSleepDataFailed. The click handler reads those two fields. Saved data opens
 * SleepModeDayTemDataSetActivity, otherwise the guide opens, and after a failed fetch a tap
 * retries the fetch.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

public class SleepModeIntrodutionActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    /**
     * Null when the screen was opened without data; then no fetch happens and the button opens the
     * guide with null.
     */
    private JSONObject mData;
    private String mIotId;
    private String mSubIotId;
    /**
     * Keeps a value from an earlier successful fetch until a later success replaces it; onError
     * does not clear it.
     */
    private JSONObject mSleepSmartData;
    private boolean mSleepDataFailed;

    public static void skipActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SleepModeIntrodutionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * A null data object becomes an empty string, which initialize treats the same as no extra at
     * all.
     */
    public static void skipActivity(Activity activity, JSONObject data) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SleepModeIntrodutionActivity.class);
        intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));

        activity.startActivity(intent);
    }

    @Override
    protected void initialize() {
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mIotId = mData.getString("iotId");
            mSubIotId = mData.getString("subIotId");
        }
        Title title = new Title(this);
        title.setTitle("睡眠模式功能介绍", v -> finish());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sleep_model_introdution;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    /**
     * Fetching on every resume refreshes the result after the user returns from the setup screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getSleepData();
    }

    private void getSleepData() {
        if (mData == null) {
            return;
        }
        // A missing endpoint is sent as an empty value rather than being left out of the query.
        String url = "https://iot.smarthome.example/api/air/sleep/custom?"
                + "devId=" + mIotId
                + "&subdevId=" + mSubIotId
                + "&endpoint=" + (mData.getString("endpoint") == null ? "" : mData.getString("endpoint"));
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The flag clears on any HTTP success, including replies whose code is not 200;
                // those leave mSleepSmartData unchanged.
                mSleepDataFailed = false;
                final JSONObject object = JSON.parseObject(response.body());
                if (object.getIntValue("code") != 200) {
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                // May be null when the reply has no data field, in which case a tap opens the
                // guide.
                mSleepSmartData = data;
            }

            @Override
            public void onError(Response<String> response) {
                mSleepDataFailed = true;
            }
        });
    }

    @OnClick({R.id.tv_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine:
                if (mData == null) {
                    SleepModeSetGuideActivity.skipActivity(this, null);
                    return;
                }
                // The key is written into mData itself, so it travels with every activity launched
                // below and stays for later taps.
                mData.put("ClassForSleepModeFinish", this.getClass().getName());
                // mSleepSmartData is null until a fetch succeeds. A tap before the first response
                // goes to the guide. After a failed fetch, a tap fetches again instead.
                if (mSleepSmartData == null && mSleepDataFailed) {
                    getSleepData();
                    return;
                }
                // Non-null data opens the settings screen even if a later fetch failed, because
                // the retry branch above requires null data.
                if (mSleepSmartData != null) {
                    SleepModeDayTemDataSetActivity.skipActivity(this, mData);
                } else {
                    SleepModeSetGuideActivity.skipActivity(this, mData);
                }
                break;
        }
    }
}
