/*
 * Lists devices from the in-memory device state cache, filtered by select mode and room, and opens
 * a setup screen for a device's type when it is tapped. The skipActivity overloads put from_mode,
 * select_mode, the already-added entries as a JSON string and, optionally, roomId into the Intent.
 * initialize reads these back, sets the title and tip for the mode, and builds the adapter over
 * mDeviceDatas. obtainSceneDevices then fills that list once through filterShownDevices and
 * switches the LoadingLayout between content and an empty view that has an add-device button.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.AutoOpenSmartTemputerActivity;
import com.zenvanor.ssy.ui.activity.scene.detail.ComfortSceneDetailActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.curtain.CurtainActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.din.DinSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.doordetect.DoorDetectActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.gasdetect.GasDetectActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.wall.WallActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.waterdetect.WaterDetectActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way1.OneSwitchActivity;
import com.zenvanor.ssy.ui.activity.scene.execute.way2.TwoSwitchStep0Activity;
import com.zenvanor.ssy.ui.activity.scene.execute.way3.ThreeSwitchStep0Activity;
import com.zenvanor.ssy.ui.adapter.SceneDeviceListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartSceneDeviceActivity extends BaseActivity {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.scene_action_refresh_layout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.scene_action_status_layout)
    LoadingLayout mStatusLayout;
    @BindView(R.id.scene_action_tip_text)
    TextView mActionTipText;
    @BindView(R.id.scene_action_device_list)
    ListView mDeviceList;

    private SceneDeviceListAdapter mDeviceAdapter = null;
    /**
     * This is the list given to the adapter. obtainSceneDevices clears and refills it in place.
     */
    private List<JSONObject> mDeviceDatas = new ArrayList<>();
    /**
     * Entries the caller has already chosen. This stays null when the has_added_datas extra is
     * empty, and it is then passed on as null to the adapter and to each type's screen.
     */
    private List<JSONObject> mHasAddedDatas;
    private boolean isContentShowing = false;

    // 0: 选择执行设备
    // 1: 选择条件设备
    // 2: 选择条件
    private int mSelectMode;
    /**
     * Holds -1 when the roomId extra is absent. Only mode 0 treats -1 as any room.
     */
    private int roomId;

    /**
     * Uses select mode 0 and sends no roomId, so initialize reads -1.
     */
    public static void skipActivity(Context mContext, int fromMode, List<JSONObject> hasAddedDatas) {
        skipActivity(mContext, fromMode, 0, hasAddedDatas);
    }


    /**
     * Uses startActivity, so nothing is returned to the caller. A null context does nothing.
     */
    public static void skipActivity(Context mContext, int fromMode, int selectMode, List<JSONObject> hasAddedDatas) {
        if (null != mContext) {
            Intent intent = new Intent(mContext, SmartSceneDeviceActivity.class);
            intent.putExtra("from_mode", fromMode);
            intent.putExtra("select_mode", selectMode);
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            mContext.startActivity(intent);
        }
    }

    /**
     * Same as above plus roomId. Modes 1 and 2 need it because they match the room exactly.
     */
    public static void skipActivity(Context mContext, int fromMode, int selectMode, List<JSONObject> hasAddedDatas, int roomId) {
        if (null != mContext) {
            Intent intent = new Intent(mContext, SmartSceneDeviceActivity.class);
            intent.putExtra("from_mode", fromMode);
            intent.putExtra("select_mode", selectMode);
            intent.putExtra("has_added_datas", JSON.toJSONString(hasAddedDatas));
            intent.putExtra("roomId", roomId);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_scene_device_list_old;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        // The extras must be read before the title and adapter are set up, because both depend on
        // mSelectMode and mHasAddedDatas.
        roomId = getIntent().getIntExtra("roomId",-1);
        mSelectMode = getIntent().getIntExtra("select_mode", 0);

        String hasAdddedData = getIntent().getStringExtra("has_added_datas");
        if (!TextUtils.isEmpty(hasAdddedData)) {
            mHasAddedDatas = JSON.parseArray(hasAdddedData, JSONObject.class);
        }

        Title title = new Title(this);
        // A mode other than 0, 1 or 2 leaves both the title and the tip text unset.
        if (mSelectMode == 0) {
            title.setTitle("选择执行设备", view -> {
                finish();
            });

            mActionTipText.setText("选择设备");
        } else if (mSelectMode == 1) {
            mActionTipText.setText("选择设备");

            title.setTitle("选择条件设备", view -> {
                finish();
            });
        } else if (mSelectMode == 2) {
            mActionTipText.setText("请选择该场景下各设备需满足的条件");

            title.setTitle("选择条件", view -> {
                finish();
            });
        }

        mStatusLayout.setEmpty(R.layout.empty_scene_add_device);
        showContentView();

        mDeviceAdapter = new SceneDeviceListAdapter(this, mDeviceDatas, R.layout.item_scene_device_list);
        mDeviceAdapter.setHasAddedDatas(mHasAddedDatas);
        mDeviceList.setAdapter(mDeviceAdapter);
        // Routing depends only on the type string. A device without a type makes the String switch
        // throw a NullPointerException.
        mDeviceList.setOnItemClickListener((parent, view, position, id) -> {
            JSONObject deviceData = (JSONObject) parent.getItemAtPosition(position);
            int nodeType = deviceData.getIntValue("nodeType");
            String svcId = deviceData.getString("svcId");
            String deviceType = deviceData.getString("type");
            switch (deviceType) {
                case "Op":
                case "Co":
                case "Zco":
                case "Lco":
                    // These types open the detail screen only when svcId is non-empty. Otherwise
                    // the tap does nothing.
                    if (!TextUtils.isEmpty(svcId)) {
                        ComfortSceneDetailActivity.skipActivityCb(this, deviceData, false);
                    }
                    break;
                case "Og":
                case "Te":
                    ComfortSceneDetailActivity.skipActivityCb(this, deviceData, true);
                    break;
                case "Am":
                    //一开关
                    OneSwitchActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "An":
                    //两开关
                    TwoSwitchStep0Activity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "Ao":
                    //三开关
                    ThreeSwitchStep0Activity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "Ai":
                    DinSwitchActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                // Unlike the other branches, this one passes subIotId and an endpoint, using an
                // empty-string fallback, and no mHasAddedDatas.
                case "02":
                case "Hd":
                    //智能温控器
                    AutoOpenSmartTemputerActivity.skipActivity(this,
                            deviceData.getString("subIotId"), StringUtils.parseString(deviceData.getString("endpoint"), ""));
                    break;
                case "03":
                    //门磁
                    DoorDetectActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "06":
                    //水浸
                    WaterDetectActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "09":
                    //煤气
                    GasDetectActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "50":
                    WallActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                case "80":
                    //窗帘
                    CurtainActivity.skipActivity(this, deviceData, mHasAddedDatas);
                    break;
                // Taps on any other type are ignored.
                default:
                    break;
            }
        });

        // Loads once from the cache, with no network request and no refresh listener.
        obtainSceneDevices();
    }

    private void obtainSceneDevices() {
        // filterShownDevices always returns a new list, which may be empty.
        List<JSONObject> devDatas = filterShownDevices(DeviceStateCache.getInstance().getDevListCache());
        mDeviceDatas.clear();
        if (null != devDatas) {
            mDeviceDatas.addAll(devDatas);
        }
        Log.e("obtainSceneDevices", "obtainSceneDevices: "+mDeviceDatas.toString() );

        // Example: mode 1 opened without a roomId compares each sensor's roomId with -1, so only
        // devices stored with roomId -1 can appear, and otherwise this shows the empty view.
        if (mDeviceDatas.size() == 0) {
            showEmptyView();
        } else {
            showContentView();
            // The tip text is made visible here when at least one device is found.
            if (null != mActionTipText) mActionTipText.setVisibility(View.VISIBLE);
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mode 0 keeps devices accepted by DeviceUtils.isAirInternal that are in the requested room,
     * or in any room when roomId is -1. Mode 1 keeps environment sensors and mode 2 keeps body
     * sensors, both only in the exact room. Any other mode returns an empty list. The kept devices
     * stay in cache order. A device with no roomId reads as 0 through getIntValue.
     */
    private List<JSONObject> filterShownDevices(List<JSONObject> datas) {
        List<JSONObject> outDatas = new ArrayList<>();
        if (mSelectMode == 0) {
            for (JSONObject data : datas) {
                if (DeviceUtils.isAirInternal(data)) {
                    // 在当前房间下
                    int roomId = data.getIntValue("roomId");
                    if(this.roomId == -1){
                        outDatas.add(data);
                    }else if (roomId == this.roomId) {
                        outDatas.add(data);
                    }
                }
            }
        } else if (mSelectMode == 1) {
            for (JSONObject data : datas) {
                // 在当前房间下 && 是环境传感器
                int roomId = data.getIntValue("roomId");
                if (DeviceUtils.isEnvironmentSensor(data) && roomId == this.roomId) {
                    outDatas.add(data);
                }
            }
        } else if (mSelectMode == 2) {
            for (JSONObject data : datas) {
                // 在当前房间下 && 是人体感应器
                int roomId = data.getIntValue("roomId");
                if (DeviceUtils.isBodySensor(data) && roomId == this.roomId) {
                    outDatas.add(data);
                }
            }
        }

        return outDatas;
    }

    /**
     * The button and tip belong to the empty layout set in initialize, so they are looked up after
     * showEmpty. If either is missing, the exception is caught below, which skips the click
     * listener and leaves isContentShowing unchanged.
     */
    private void showEmptyView() {
        try {
            mStatusLayout.showEmpty();

            LinearLayout addDeviceBtn = (LinearLayout) mStatusLayout.findViewById(R.id.epy_add_device_btn);
            GradientUtils.setButtonEnableBg(this, addDeviceBtn);
            TextView tip = (TextView) mStatusLayout.findViewById(R.id.tv_empty_scene_dev);
            // Mode 0 gets the action wording, and every other mode gets the condition wording.
            if (mSelectMode == 0)
                tip.setText("无可执行的设备动作哦~");
            else
                tip.setText("无可执行的设备条件哦~");
            addDeviceBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the add-device screen. This list is not reloaded afterwards by any
                    // code here.
                    AddDeviceActivity.skipActivity(SmartSceneDeviceActivity.this);
                }
            });

            isContentShowing = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showContentView() {
        try {
            // Skips showContent when content is already on screen, and isContentShowing is set
            // only after showContent returns normally.
            if (!isContentShowing) {
                mStatusLayout.showContent();
                isContentShowing = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
