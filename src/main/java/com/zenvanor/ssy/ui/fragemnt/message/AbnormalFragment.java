package com.zenvanor.ssy.ui.fragemnt.message;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.check.DevOperationRecordActivity;
import com.zenvanor.ssy.ui.activity.message.MessageCenterActivity;
import com.zenvanor.ssy.ui.adapter.MessageListAdapter;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异常通知：按设备列出异常(告警)消息，messageType 0。
 */
public class AbnormalFragment extends BaseFragment {

    @BindView(R.id.msg_record_refresh_layout) RefreshLayout mRefreshLayout;
    @BindView(R.id.msg_record_status_layout) LoadingLayout mStatusLayout;
    @BindView(R.id.msg_record_list) ListView mAbnormalList;
    private MessageListAdapter mMessageAdapter;
    private List<JSONObject> mMessages = new ArrayList<>();
    private boolean isContentShowing = false;


    public static AbnormalFragment newInstance() {
        return new AbnormalFragment();
    }

    /**
     * Same list layout as the operation records tab.
     */
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_msg_operrecord;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {

        mStatusLayout.setEmpty(R.layout.empty_message);
        mStatusLayout.showContent();

        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            obtainAbnormal();
        });

        mMessageAdapter = new MessageListAdapter(getContext(), mMessages, R.layout.item_message_list);
        //设置角标绑定id
        mMessageAdapter.setBadgeBindId(R.id.msg_device_icon);
        mAbnormalList.setAdapter(mMessageAdapter);
        mAbnormalList.setOnItemClickListener((parent, view, position, id) -> {

            JSONObject obj = (JSONObject) parent.getItemAtPosition(position);
            String iotId = obj.getString("iotId");
            String subIotId = obj.getString("subIotId");
            String deviceName = obj.getString("deviceName");

            DevOperationRecordActivity.skipActivity(getActivity(), 0, subIotId, deviceName, iotId, false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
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
        if (mDevices == null || mDevices.size() == 0) {
            showEmptyView();
            return;
        }

        List<String> oneLevelDeviceIotId = DeviceUtils.getOneLevelDeviceIotId(mDevices);
        StringBuilder builder = new StringBuilder();
        for (String iotId : oneLevelDeviceIotId) {
            builder.append(iotId).append(",");
        }
        String iotIds = builder.substring(0, builder.length() - 1);

        Map<String, Object> map = new HashMap<>();
        map.put("iotId", iotIds);
        map.put("messageType", 0);
        map.put("uuid", getUUID());

        HttpApi.post(this, "https://iot.service.example/api/message/typeList", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (getActivity() == null) {
                    return;
                }

                JSONObject obj = JSON.parseObject(response.body());
                List<JSONObject> filterList = filterHttpResponse(obj, mDevices);
                if (filterList == null || filterList.size() == 0) {
                    mRefreshLayout.finishRefresh();
                    mStatusLayout.showEmpty();
                    ((MessageCenterActivity) getActivity()).changeAlamBadgeVisible(false);
                } else {

                    mMessages.clear();
                    mMessages.addAll(filterList);
                    mMessageAdapter.notifyDataSetChanged();

                    mRefreshLayout.finishRefresh();
                    showContentView();

                    boolean isShow = false;
                    for (JSONObject tmpObj : filterList) {
                        if (tmpObj.getIntValue("unreadCount") > 0) {
                            isShow = true;
                            break;
                        }
                    }

                    //显示给上一级角标
                    ((MessageCenterActivity) getActivity()).changeAlamBadgeVisible(isShow);
                }
            }

            @Override
            public void onError(Response<String> response) {
                mRefreshLayout.finishRefresh();
                showEmptyView();
            }
        });
    }

    /**
     * response返回字段中确定子设备
     */
    private List<JSONObject> filterHttpResponse(JSONObject json, List<JSONObject> mDevices) {

        JSONArray jsonArray = null;
        if (json != null) {
            jsonArray = json.getJSONArray("data");
        }

        if (jsonArray == null || jsonArray.size() == 0) {
            return null;
        }

        List<JSONObject> filterList = new ArrayList<>();

        for (int i = 0; i < jsonArray.size(); i++) {

            // subDevId：设备的二级id
            JSONObject item = jsonArray.getJSONObject(i);
            String subDevId = item.getString("subDevId");

            for (JSONObject deviceObj : mDevices) {

                if (subDevId.equals(deviceObj.getString("subIotId"))) {

                    //排除空气盒子
                    if (DeviceUtils.isAirInternal(deviceObj)) {
                        continue;
                    }

                    JSONObject deviceCopy = JSON.parseObject(JSON.toJSONString(deviceObj));
                    deviceCopy.put("unreadCount", item.getIntValue("unReadTotal"));
                    deviceCopy.put("time", item.getString("time"));

                    filterList.add(deviceCopy);
                    break;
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
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
