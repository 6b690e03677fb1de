/*
 * Shows service-warning messages for the user's devices in a pull-to-refresh list and opens a
 * device's operation record on tap. Each resume and each pull runs obtainAbnormal, which posts the
 * cached first-level device ids. It passes the reply through filterHttpResponse and refills the
 * list shared with the adapter. It also switches the status layout between content and empty and
 * tells the hosting MessageCenterActivity whether to show its badge.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.check.DevOperationRecordActivity;
import com.zenvanor.ssy.ui.adapter.ServiceWarnListAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceWarnFragment extends BaseFragment {

    @BindView(R.id.msg_service_refresh_layout) RefreshLayout mRefreshLayout;
    @BindView(R.id.msg_service_status_layout) LoadingLayout mStatusLayout;
    @BindView(R.id.msg_service_list) ListView mServiceWarnlList;
    private ServiceWarnListAdapter mServiceWarnAdapter;
    private List<JSONObject> mServiceWarnDatas = new ArrayList<>();

    /**
     * True while the status layout shows content. showContentView checks it so showContent runs
     * only when switching back from empty, and showEmptyView sets it back to false.
     */
    private boolean isContentShowing = false;

    public static ServiceWarnFragment newInstance() {

        return new ServiceWarnFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_msg_service;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {

        mStatusLayout.setEmpty(R.layout.empty_message);
        showContentView();

        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            obtainAbnormal();
        });

        mServiceWarnAdapter = new ServiceWarnListAdapter(getContext(), mServiceWarnDatas, R.layout.item_service_warn_list);
        //设置角标绑定id
        mServiceWarnAdapter.setBadgeBindId(R.id.msg_device_icon);
        mServiceWarnlList.setAdapter(mServiceWarnAdapter);
        mServiceWarnlList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject obj = (JSONObject)parent.getItemAtPosition(position);

            // Uses subIotId when the item has that key, otherwise subDevId; device copies made in
            // filterHttpResponse were matched on subIotId, so they take that branch.
            String subDevId = !obj.containsKey("subIotId") ? obj.getString("subDevId") : obj.getString("subIotId");
            String iotId = obj.getString("iotId");
            String type = obj.getString("type");

            // Records one analytics point per tap by type; Co and Op count only with a non-empty
            // svcId, so a Co or Op item without one records nothing.
            if (!TextUtils.isEmpty(obj.getString("svcId")) && ("Co".equals(type) || "Op".equals(type))) {
                BuryPointManager.getInstance().insertPoint(266);
            }else if ("Acw".equals(type)) {
                BuryPointManager.getInstance().insertPoint(267);
            }else if ("Gm".equals(type)) {
                BuryPointManager.getInstance().insertPoint(268);
            }else if ("Rt".equals(type)) {
                BuryPointManager.getInstance().insertPoint(269);
            }

            String deviceName = obj.getString("deviceName");
            DevOperationRecordActivity.skipActivity(getActivity(), 2, subDevId, deviceName, iotId, false);
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume as well as on pull, so the list and badge are refreshed each
        // time the fragment returns.
        obtainAbnormal();
    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    private void obtainAbnormal() {

        //设备列表
        List<JSONObject> mDevices = DeviceStateCache.getInstance().getDevListCache();

        // Stays empty when the device cache is empty; the request is still sent.
        String iotIds = "";
        if(mDevices.size() != 0) {
            List<String> oneLevelDeviceIotId = DeviceUtils.getOneLevelDeviceIotId(mDevices);
            StringBuilder builder = new StringBuilder();
            for (String iotId : oneLevelDeviceIotId) {
                builder.append(iotId).append(",");
            }
            // Drops the trailing comma: for ids a and b the builder holds "a,b," and this yields
            // "a,b".
            iotIds = builder.substring(0, builder.length() - 1);
       }

        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotIds);
        map.put("messageType", 2);
        map.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.service.example/api/message/typeList", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                // A response that arrives after the fragment has left its activity is ignored,
                // since the badge update casts getActivity() to MessageCenterActivity.
                if (getActivity() == null) {
                    return;
                }

                JSONObject obj = JSON.parseObject(response.body());
                List<JSONObject> filterList = filterHttpResponse(obj, mDevices);
                // A null or empty result shows the empty view and hides the host badge; the old
                // rows stay in mServiceWarnDatas behind it.
                if(filterList == null || filterList.size() == 0) {
                    mRefreshLayout.finishRefresh();
                    showEmptyView();
                    ((MessageCenterActivity)getActivity()).changeSWAlamBadgeVisible(false);
                }else{

                    // mServiceWarnDatas was handed to the adapter at construction, so it is
                    // refilled in place and then the adapter is notified.
                    mServiceWarnDatas.clear();
                    mServiceWarnDatas.addAll(filterList);
                    mServiceWarnAdapter.notifyDataSetChanged();

                    mRefreshLayout.finishRefresh();
                    showContentView();

                    //角标提示小红点
                    boolean isShow = false;
                    // The badge shows if any row has unReadTotal above zero; a missing value reads
                    // as 0 through getIntValue.
                    for(JSONObject tmpObj : filterList) {
                        if(tmpObj.getIntValue("unReadTotal") > 0) {
                            isShow = true;
                            break;
                        }
                    }

                    //显示给上一级角标
                    if(getActivity() != null) {
                        ((MessageCenterActivity)getActivity()).changeSWAlamBadgeVisible(isShow);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the spinner stops and the empty view shows, but the host badge is
                // left as it was.
                mRefreshLayout.finishRefresh();
                showEmptyView();
            }
        });
    }

    /**
     * response返回字段中确定子设备
     */
    private List<JSONObject> filterHttpResponse(JSONObject json, List<JSONObject> mDevices) {

        // Returns null when the body or its data array is missing or empty, which the caller
        // treats like an empty result.
        JSONArray jsonArray = null;
        if (json != null) {
            jsonArray = json.getJSONArray("data");
        }

        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }

        List<JSONObject> filterList = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {

            // subDevId：设备的二级id        iotId：设备的三级id
            JSONObject item = jsonArray.getJSONObject(i);
            String subDevId = item.getString("subDevId");
            String iotId = item.getString("iotId");
            // Items with neither id are not tied to a device and are kept unchanged.
            if (TextUtils.isEmpty(subDevId) && TextUtils.isEmpty(iotId)){
                filterList.add(item);
            } else {
                // Other items are kept only if subDevId equals some cached device's subIotId, so
                // an item with only iotId set never matches and is dropped.
                for (JSONObject deviceObj : mDevices) {

                    if (subDevId != null && subDevId.equals(deviceObj.getString("subIotId"))) {

                        //排除空气盒子
                        if (DeviceUtils.isAirInternal(deviceObj)) {
                            // Skips an air-box device but keeps scanning, so a later device with
                            // the same subIotId can still match.
                            continue;
                        }

                        // Serializing and reparsing makes a separate object, so adding unReadTotal
                        // and time does not touch the cached device.
                        JSONObject deviceCopy = JSON.parseObject(JSON.toJSONString(deviceObj));
                        deviceCopy.put("unReadTotal", item.getIntValue("unReadTotal"));
                        deviceCopy.put("time", item.getString("time"));
                        filterList.add(deviceCopy);
                        break;
                    }
                }
            }
        }
        return filterList;
    }


    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();
            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            if(!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
