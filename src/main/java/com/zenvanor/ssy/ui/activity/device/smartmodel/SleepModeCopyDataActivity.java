/*
 * Lets the user copy another device's sleep mode settings onto the device described in the launch
 * data. skipActivity passes that device as a JSON string extra. initialize parses it into mData,
 * sets up a pull-to-refresh list and starts a refresh. The refresh loads candidate devices from
 * the server, leaving out the device itself. Tapping a device asks for confirmation, and then
 * copySmartData sends a PUT naming the source and the target. On success it opens the class named
 * in mData under "ClassForSleepModeFinish" and closes.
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

/**
 * 空调睡眠模式复用数据
 */
public class SleepModeCopyDataActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    LinearLayout notchFitView;
    @BindView(R.id.scene_action_device_list)
    ListView sceneActionDeviceList;
    @BindView(R.id.scene_action_refresh_layout)
    SmartRefreshLayout sceneActionRefreshLayout;
    /**
     * The adapter holds this same list, so the list is refilled in place and the adapter is then
     * notified.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();
    private CopySmartDeviceListAdapter mDeviceAdapter;
    /**
     * The device being set up, parsed from the launch extra; its iotId, subIotId, endpoint, type,
     * deviceName and ClassForSleepModeFinish keys are read below.
     */
    private JSONObject mData;

    public static void skipActivity(Activity activity, JSONObject data) {
        if (activity != null) {
            Intent intent = new Intent(activity, SleepModeCopyDataActivity.class);
            // A null device becomes an empty string, which initialize treats as no data.
            intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
            activity.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        new Title(SleepModeCopyDataActivity.this).setTitle("复用已有设置", v -> SleepModeCopyDataActivity.this.finish());
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
        }
        // Only pull-to-refresh is used, and each refresh reloads the whole list.
        sceneActionRefreshLayout.setEnableAutoLoadMore(false);
        sceneActionRefreshLayout.setEnableLoadMore(false);
        sceneActionRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getWisdomData();
        });

        mDeviceAdapter = new CopySmartDeviceListAdapter(SleepModeCopyDataActivity.this, mDeviceDatas, R.layout.item_scene_device_list);
        sceneActionDeviceList.setAdapter(mDeviceAdapter);
        sceneActionDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            // Cancel does nothing and confirm copies the tapped device's settings; the prompt says
            // the target's sleep mode will then match the chosen device.
            JSONObject jsonObject = (JSONObject) parent.getItemAtPosition(position);
            String msg = "复用新的设置后，" + mData.getString("deviceName") + "睡眠模式将与" + jsonObject.getString("deviceName") + "保持一致，是否继续？";
            IOTDialog.showTwoBtnDialog(SleepModeCopyDataActivity.this, "提示", msg, "取消", "确认",
                    () -> {

                    }, () -> {
                        copySmartData(jsonObject);
                    });
        });
        // The first load goes through the same refresh listener as a manual pull.
        sceneActionRefreshLayout.autoRefresh();
    }

    private void copySmartData(JSONObject data) {
        Map<String, Object> map = new HashMap<>();
        // The copy* keys name the chosen source device and the rest name the target from mData. A
        // missing target endpoint is sent as an empty string, while the source endpoint is passed
        // as read.
        map.put("copyDevId", data.getString("iotId"));
        map.put("copySubdevId", data.getString("subIotId"));
        map.put("copyEndpoint", data.getString("endpoint"));
        map.put("devId", mData.getString("iotId"));
        map.put("endpoint", mData.getString("endpoint") == null ? "" : mData.getString("endpoint"));
        map.put("subdevId", mData.getString("subIotId"));
        HttpApi.put(SleepModeCopyDataActivity.this, "https://iot.smarthome.example/api/air/sleep/custom/copy", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // This checks both the HTTP status and the code field in the body.
                JSONObject result = JSON.parseObject(response.body());
                if (response.code() == 200 && result != null && result.getIntValue("code") == 200) {
                    showBottomToast("复用成功");
                    BuryPointManager.getInstance().insertPoint(306, mData.getString("iotId"), mData.getString("subIotId"),mData.getString("endpoint"));
                    //跳转到成功页面
                    String className = mData.getString("ClassForSleepModeFinish");
                    try {
                        Class<?> clz = Class.forName(className);
                        startActivity(new Intent(SleepModeCopyDataActivity.this, clz));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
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
     * 获取可复用设置的设备列表
     */
    private void getWisdomData() {
        // Lists the devices in the home that have the same type as the target.
        HttpApi.get(SleepModeCopyDataActivity.this, "https://iot.smarthome.example/api/air/sleep/custom/three-devices?homeId=" + getHomeId() + "&type=" + mData.getString("type"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The refresh stops before parsing, so the spinner ends even if the reply has no
                // data array. A failure reply without data still shows its message below.
                sceneActionRefreshLayout.finishRefresh();
                JSONObject msg = JSON.parseObject(response.body());
                JSONArray data = msg.getJSONArray("data");
                // A success reply without a data array keeps the current list.
                if (data == null && msg.getIntValue("code") == 200) {
                    return;
                }
                if (msg.getIntValue("code") == 200) {
                    //请求成功
                    mDeviceDatas.clear();
                    // Without an endpoint, the target is filtered out by subIotId alone; with one,
                    // only the entry matching both subIotId and endpoint is dropped. For a target
                    // A/1, entries A/2 and B/1 stay and A/1 is dropped. The two conditions exclude
                    // each other on endpoint, so no entry is added twice.
                    for (int i = 0; i < data.size(); i++) {
                        //没有多路时，过滤掉设备自身
                        if (mData.getString("endpoint") == null && !mData.getString("subIotId").equals(data.getJSONObject(i).getString("subIotId"))) {
                            mDeviceDatas.add(data.getJSONObject(i));
                        }
                        //有多路时，过滤掉同一设备的同一路
                        if (mData.getString("endpoint") != null && (!mData.getString("subIotId").equals(data.getJSONObject(i).getString("subIotId"))
                                || !mData.getString("endpoint").equals(data.getJSONObject(i).getString("endpoint")))) {
                            mDeviceDatas.add(data.getJSONObject(i));
                        }
                    }
                    mDeviceAdapter.notifyDataSetChanged();
                } else {
                    //请求失败
                    String tip = msg.getString("message");
                    if (!TextUtils.isEmpty(tip)) {
                        showBottomToast(tip);
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On a transport error only the spinner stops; the list stays as it was and no
                // message is shown.
                sceneActionRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain the notch view, refresh layout and device list that the view
        // binding looks up.
        return R.layout.activity_copy_sleep_model;
    }
}
