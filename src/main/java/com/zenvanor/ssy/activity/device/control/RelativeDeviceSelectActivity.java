/*
 * Lets the user pick one environment sensor from the cached device list and hands its identifiers
 * back to the screen that opened it. skipActivity starts it for a result. initialize wires the
 * refresh layout and the list, then triggers a refresh. That refresh's listener runs
 * obtainSceneDevices, which filters the cache and switches between the list and an empty view.
 * Tapping a row sets RESULT_OK with the sensor's ids, name and type and closes the screen; the
 * back button closes it with no result set.
 */
package com.zenvanor.ssy.activity.device.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.adapter.SceneDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.GradientUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class RelativeDeviceSelectActivity extends BaseActivity {
    /**
     * Records whether the status layout currently shows the list, so showContentView calls
     * showContent only when that changes; showEmptyView resets it to false.
     */
    private boolean isContentShowing = false;
    /**
     * Refilled in place by obtainSceneDevices; the field is never reassigned after the adapter is
     * built from it.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();
    private SceneDeviceListAdapter mDeviceAdapter = null;

    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView commControlFavoriteBtn;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notchFitView;
    @BindView(R.id.scene_action_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scene_action_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.scene_action_device_list)
    ListView mDeviceList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_device;
    }

    @Override
    protected View getNotchFitView() {
        // Returns null, so no view is handed to the base class for notch fitting.
        return null;
    }

    @Override
    protected void initialize() {
        commControlTitle.setText("选择环境传感器");
        commControlDetailBtn.setVisibility(View.GONE);

        // Only pull-to-refresh is used; loading more is turned off because every match comes from
        // one cached list in a single pass.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> obtainSceneDevices());

        mStatusLayout.setEmpty(R.layout.empty_scene_add_device);
        mDeviceAdapter = new SceneDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        mDeviceList.setAdapter(mDeviceAdapter);
        // The row's JSONObject is read back through the adapter and its fields are copied into the
        // result extras, which the opener receives through the activity result.
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject sensorDevInfo = (JSONObject) parent.getItemAtPosition(position);
            String sensorIotId = sensorDevInfo.getString("iotId");
            String sensorSubId = sensorDevInfo.getString("subIotId");
            String sensorName = sensorDevInfo.getString("deviceName");
            String sensorType = sensorDevInfo.getString("type");
            Intent intent = new Intent();
            intent.putExtra("environmentIotId", sensorIotId);
            intent.putExtra("environmentSubIotId", sensorSubId);
            intent.putExtra("envDeviceName", sensorName);
            intent.putExtra("envDeviceType", sensorType);
            setResult(RESULT_OK, intent);
            finish();
        });

        // Starts a refresh at once, which fires the listener above, so the list is filled as soon
        // as the screen opens.
        mRefreshLayout.autoRefresh();

    }

    private void obtainSceneDevices() {
        // Cleared first so repeated refreshes do not append the same devices twice.
        mDeviceDatas.clear();
        List<JSONObject> deviceInfos = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject devInfo : deviceInfos) {
            String iotType = devInfo.getString("type");
            // Keeps only devices whose type passes DeviceUtils.isEnvironmentSensorHavePm; all
            // other cached devices are skipped.
            if (DeviceUtils.isEnvironmentSensorHavePm(iotType)) {
                mDeviceDatas.add(devInfo);
            }
        }

        // Stops the refresh indicator before switching views; the null check covers a call after
        // the bound views were cleared.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

        // The adapter is told of new data only when something matched; with no match, the empty
        // layout covers the list instead.
        if (mDeviceDatas.size() > 0) {
            showContentView();
            mDeviceAdapter.notifyDataSetChanged();
        } else {
            showEmptyView();
        }
    }

    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();
            LinearLayout addDeviceBtn = mStatusLayout.findViewById(R.id.epy_add_device_btn);
            GradientUtils.setButtonEnableBg(this, addDeviceBtn);
            // The listener is set again each time the empty view shows; the button in the empty
            // layout opens AddDeviceActivity.
            addDeviceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AddDeviceActivity.skipActivity(RelativeDeviceSelectActivity.this);
                }
            });
            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            // Example: refreshes finding 3, 3, 0 and then 2 sensors call showContent, skip it,
            // show the empty view and reset the flag, then call showContent again.
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when context is null; requestCode comes back to the opener together with the
     * picked sensor's extras.
     */
    public static void skipActivity(Activity context, int requestCode) {
        if (context != null) {
            Intent intent = new Intent(context, RelativeDeviceSelectActivity.class);
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Leaves without calling setResult, so the opener gets the default cancelled result.
     */
    @OnClick(R.id.comm_control_back_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
        }
    }
}
