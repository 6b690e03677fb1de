/*
 * Shows the other devices of the same type in the home and copies the smart-mode settings of a
 * chosen one onto the device passed in. skipActivity passes that device as JSON in the "data"
 * extra, and initialize parses it into jsonData, which every later step reads. The refresh
 * layout's listener runs getWisdomData, which refills mDeviceDatas with the server's list minus
 * the device itself, and autoRefresh starts the first load. Tapping a row opens a confirmation
 * dialog whose confirm button calls copySmartData; that PUTs the copy request and, on success,
 * opens the activity class named by jsonData's "ClassForSmartModeFinish".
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
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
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

public class SmartModeCopyDataActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    LinearLayout notchFitView;
    @BindView(R.id.scene_action_device_list)
    ListView sceneActionDeviceList;
    @BindView(R.id.scene_action_refresh_layout)
    SmartRefreshLayout sceneActionRefreshLayout;
    private JSONObject jsonData;

    public static void skipActivity(Activity activity, JSONObject data) {
        if (activity != null) {
            Intent intent = new Intent(activity, SmartModeCopyDataActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            activity.startActivity(intent);
        }
    }

    private CopySmartDeviceListAdapter mDeviceAdapter;
    /**
     * Backing list for mDeviceAdapter; it is cleared and refilled in place rather than replaced,
     * so notifyDataSetChanged is enough for the adapter to see new rows.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<JSONObject>();

    @Override
    protected void initialize() {
        new Title(this).setTitle("复用已有设置", view -> finish());
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            jsonData = JSON.parseObject(data);
        }
        // Load-more is switched off, so the list only changes as a whole through pull-to-refresh.
        sceneActionRefreshLayout.setEnableAutoLoadMore(false);
        sceneActionRefreshLayout.setEnableLoadMore(false);
        sceneActionRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getWisdomData();
        });
        mDeviceAdapter = new CopySmartDeviceListAdapter(this, mDeviceDatas,
                R.layout.item_scene_device_list);
        sceneActionDeviceList.setAdapter(mDeviceAdapter);
        // The clicked row's JSON comes straight from the adapter, so it is one of the objects kept
        // in mDeviceDatas.
        sceneActionDeviceList.setOnItemClickListener((adapterView, view, i, l) -> {
            JSONObject jsonObject = (JSONObject) adapterView.getItemAtPosition(i);
            IOTDialog.showTwoBtnDialog(this, "提示", "复用新的设置后，" + jsonData.getString("deviceName") + "智慧模式将与" + jsonObject.getString("deviceName") + "保持一致，是否继续？", "取消", "确认",
                    () -> {

                    }, () -> {
                        copySmartData(jsonObject);
                    });
        });
        // Fires the refresh listener, so the first load runs through the same getWisdomData path
        // as a manual pull.
        sceneActionRefreshLayout.autoRefresh();
    }

    private void copySmartData(JSONObject jsonObject) {
        // Records point 287 for the target device; fastjson's getIntValue gives 0 for a missing
        // "endpoint", so the last argument is then "0".
        BuryPointManager.getInstance().insertPoint(287, jsonData.getString("iotId"), jsonData.getString("subIotId"),
                jsonData.getIntValue("endpoint") + "");
        Map<String, Object> params = new HashMap<>();
        // The copy* keys name the source device picked from the list; the plain iotId and subIotId
        // keys name the device being changed.
        params.put("copyIotId", jsonObject.getString("iotId"));
        params.put("copySubIotId", jsonObject.getString("subIotId"));
        params.put("iotId", jsonData.getString("iotId"));
        params.put("subIotId", jsonData.getString("subIotId"));
        HttpApi.put(this, "https://api.smarthome.example/api/floor/heat/copy/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSON.parseObject(response.body());
                // Success needs both an HTTP 200 and a body whose own "code" is 200; a null body
                // counts as failure.
                if (response.code() == 200 && body != null && body.getIntValue("code") == 200) {
                    String className = jsonData.getString("ClassForSmartModeFinish");
                    try {
                        // A missing class name or an unknown class throws; the exception is only
                        // printed, so nothing opens and this screen stays up.
                        Class clazz = Class.forName(className);
                        startActivity(new Intent(SmartModeCopyDataActivity.this, clazz));
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * 获取设备列表
     */
    private void getWisdomData() {
        // The query carries the current home id and the target device's "type" from jsonData.
        HttpApi.get(this, "https://api.smarthome.example/api/floor/heat/wisdom/sub-devices" + "?homeId=" + getHomeId() + "&type=" + jsonData.getString("type"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stopping the spinner first means it also stops on the early returns below.
                sceneActionRefreshLayout.finishRefresh();
                JSONObject dataObject = JSON.parseObject(response.body());
                if (dataObject == null) {
                    return;
                }
                JSONArray resultArr = dataObject.getJSONArray("data");
                // A failure reply without data still shows its message below.
                if (resultArr == null && dataObject.getIntValue("code") == 200) {
                    return;
                }
                int code = dataObject.getIntValue("code");
                if (code == 200) {
                    mDeviceDatas.clear();
                    for (int i = 0; i < resultArr.size(); i++) {
                        // Drops the target device itself: if jsonData has subIotId "B" and the
                        // reply lists "A", "B" and "C", only A and C are shown.
                        if (!jsonData.getString("subIotId").equals(resultArr.getJSONObject(i).getString("subIotId"))) {
                            mDeviceDatas.add(resultArr.getJSONObject(i));
                        }
                    }
                    mDeviceAdapter.notifyDataSetChanged();
                } else {
                    String message = dataObject.getString("message");
                    showBottomToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a failed request only the spinner stops; the list keeps whatever it showed
                // before.
                sceneActionRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_copy_model;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }
}
