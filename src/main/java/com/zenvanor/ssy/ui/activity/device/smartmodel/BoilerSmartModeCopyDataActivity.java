/*
 * Lets the user pick another device from the home and copy its smart-mode settings onto the
 * current boiler. The caller passes the current device as a JSON string extra, which initialize
 * parses into jsonData. A pull-to-refresh, started automatically when the screen opens, fetches
 * the home's sub-devices of the same type into mDeviceDatas and leaves out the current device.
 * Tapping a row asks for confirmation, then sends both device id pairs to the server. On success
 * the screen either closes or moves on to the boiler control screen, depending on the caller's
 * from flag.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.adapter.CopySmartDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BoilerSmartModeCopyDataActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    LinearLayout notchFitView;
    @BindView(R.id.scene_action_device_list)
    ListView sceneActionDeviceList;
    @BindView(R.id.scene_action_refresh_layout)
    SmartRefreshLayout sceneActionRefreshLayout;
    /**
     * The current device as passed by the caller; its iotId, subIotId, type, deviceName and from
     * fields are read here.
     */
    private JSONObject jsonData;
    private CopySmartDeviceListAdapter mDeviceAdapter;
    /**
     * Backing list shared with the adapter; it is refilled in place, so the adapter sees the new
     * rows after notifyDataSetChanged.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_copy_boiler_model;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("复用已有设置", view -> finish());
        // Written by skipActivity as the JSON text of the caller's object.
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            jsonData = JSON.parseObject(data);
        }
        // Only pull-to-refresh is used; the list is loaded in a single request with no paging.
        sceneActionRefreshLayout.setEnableAutoLoadMore(false);
        sceneActionRefreshLayout.setEnableLoadMore(false);
        sceneActionRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getWisdomData();
        });
        mDeviceAdapter = new CopySmartDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        sceneActionDeviceList.setAdapter(mDeviceAdapter);
        sceneActionDeviceList.setOnItemClickListener((adapterView, view, i, l) -> {
            // Each row is the raw server JSON object stored in mDeviceDatas.
            JSONObject object = (JSONObject) adapterView.getItemAtPosition(i);
            IOTDialog.showTwoBtnDialog(this, "提示", "复用新的设置后，" + jsonData.getString("deviceName") +
                            "定时开关机设置将与" + object.getString("deviceName") + "保持一致，是否继续？", "取消", "确认",
                    () -> {

                    }
                    , () -> {
                        // Runs only on the confirm button; the cancel callback does nothing.
                        copySmartData(object);
                    });
        });
        // Fires the refresh listener, so the first load also goes through getWisdomData; it comes
        // after the adapter is set so the results have a list to fill.
        sceneActionRefreshLayout.autoRefresh();
    }

    private void copySmartData(JSONObject jsonObject) {
        Map<String, Object> params = new HashMap<>();
        // The copy ids name the source device chosen in the list, and the plain ids name the
        // device receiving the settings.
        params.put("copyIotId", jsonObject.getString("iotId"));
        params.put("copySubIotId", jsonObject.getString("subIotId"));
        params.put("iotId", jsonData.getString("iotId"));
        params.put("subIotId", jsonData.getString("subIotId"));
        HttpApi.put(this, "https://iot.vendor.example/api/boiler/copy/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                // Success needs both HTTP 200 and a body code of 200; a null or unparsable body
                // counts as failure.
                if (response.code() == 200 && body != null && body.getIntValue("code") == 200) {
                    // A from value of "1" just closes this screen; any other value, including
                    // none, opens the boiler screen with isUpdate set to "1".
                    if ("1".equals(jsonData.getString("from"))) {
                        finish();
                    } else {
                        JSONObject object = new JSONObject();
                        object.put("isUpdate", "1");
                        LKMBoilerActivity.skipActivity(BoilerSmartModeCopyDataActivity.this, object);
                    }

                } else {
                    showBottomToast("复用失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("复用失败");
            }
        });
    }

    private void getWisdomData() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat/wisdom/sub-devices?homeId="
                + getHomeId() + "&type=" + jsonData.getString("type"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stops the spinner first, so it ends even when the response is rejected below.
                sceneActionRefreshLayout.finishRefresh();
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONArray data = jsonObject == null ? null : jsonObject.getJSONArray("data");
                // A non-200 body code shows the server message and keeps the previous list as it
                // was.
                if (jsonObject != null && jsonObject.getIntValue("code") != 200) {
                    showBottomToast(jsonObject.getString("message"));
                    return;
                }
                if (jsonObject == null || data == null) {
                    return;
                }
                mDeviceDatas.clear();
                // Leave out the device whose settings would be replaced
                for (int i = 0; i < data.size(); i++) {
                    // For returned subIotIds A, B and C and a current subIotId of B, the list
                    // becomes A and C.
                    if (!jsonData.getString("subIotId").equals(data.getJSONObject(i).getString("subIotId"))) {
                        mDeviceDatas.add(data.getJSONObject(i));
                    }
                }
                mDeviceAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response<String> response) {
                sceneActionRefreshLayout.finishRefresh();
            }
        });
    }

    /**
     * The object must carry the fields this screen reads; a null activity is ignored.
     */
    public static void skipActivity(Activity activity, JSONObject object) {
        if (activity != null) {
            Intent intent = new Intent(activity, BoilerSmartModeCopyDataActivity.class);
            intent.putExtra("data", JSON.toJSONString(object));
            activity.startActivity(intent);
        }
    }
}
