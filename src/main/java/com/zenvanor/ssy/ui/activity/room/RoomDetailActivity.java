/*
 * Shows one room's icon, name, area, window flag and bound devices, and lets managers edit them.
 * initialize parses the room JSON that skipActivity put in the "zone_data" extra, sets up controls
 * by manager status, then calls requestRoomDevices to fill mDevices, the list shared with
 * DevRVAdapter. Later changes to that list come from add-device results in onActivityResult,
 * removals and reloads from RefreshRoomDetailMessageEvent, and redraws on device reports. Icon,
 * area and window edits all go through modifyRoomInfo, which sends all four room fields at once;
 * renames go through modifyRoomName.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomDetailMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import ezy.ui.layout.LoadingLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for every tappable area; onClick tells them apart by comparing view
 * identity.
 */
public class RoomDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 图标变化控制回调REQUESTCODE
     */
    private static final int ICON_REQUEST_CODE = 0;
    /**
     * 添加设备回调REQUESTCODE
     */
    private static final int ADD_REQUEST_CODE = 1;

    /**
     * 刘海屏适配视图
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    /**
     * 顶层状态视图
     */
    @BindView(R.id.room_detail_status_layout)
    LoadingLayout mStatusLayout;
    /**
     * 房间下的设备列表
     */
    @BindView(R.id.room_detail_device_grid)
    RecyclerView mDeviceGridView;

    //=======================房间图标======================================================

    /**
     * 房间图标区域点击触发器
     */
    @BindView(R.id.room_detail_icon_btn)
    LinearLayout mRoomIconBtn;

    /**
     * 房间图标
     */
    @BindView(R.id.room_detail_icon)
    ImageView mRoomIcon;

    /**
     * 图标箭头
     */
    @BindView(R.id.room_detail_icon_arrow)
    ImageView mRoomIconArrow;

    /**
     * Arrow beside the room name, made invisible for non-managers in initialize.
     */
    @BindView(R.id.room_name_icon_arrow)
    ImageView room_name_icon_arrow;

    //===========================房间添加设备功能按钮区====================================================

    /**
     * 已经绑定设备描述
     */
    @BindView(R.id.room_detail_count_desc)
    TextView mRoomCountDesc;

    /**
     * 添加设备按钮容器
     */
    @BindView(R.id.room_detail_add_btn)
    LinearLayout mRoomAddDevBtn;

    //===========================房间套内面积控件====================================================

    /**
     * 房间面积按钮容器
     */
    @BindView(R.id.ll_room_area)
    LinearLayout mRoomAreaContainer;

    /**
     * 房间面积间隔视图
     */
    @BindView(R.id.gap_room_area)
    View mRoomAreaGap;

    /**
     * 房间面积
     */
    @BindView(R.id.tv_room_area)
    TextView mRoomArea;

    /**
     * 房间面积滚轮选择器
     */
    private SlideFromBottomWheelPicker mPopupArea;

    /**
     * 是否带窗户间隔视图
     */
    @BindView(R.id.gap_room_french_window)
    View mFrenchWindowGap;

    /**
     * 是否带窗户
     */
    @BindView(R.id.ll_room_french_window)
    LinearLayout mRoomFrenchWindowContainer;

    /**
     * 是否带窗户
     */
    @BindView(R.id.rb_have)
    RadioButton mHaveRenchWindow;

    /**
     * 是否带窗户
     */
    @BindView(R.id.rb_have_gp)
    RadioButton mDontHaveFrenchWindow;

    /**
     * Holds the two window radio buttons; its listener writes mWindow and saves only while
     * checkChangedByUser is true.
     */
    @BindView(R.id.rb_group)
    RadioGroup haveGroup;

    /**
     * Second entry into RoomAddDeviceActivity with ADD_REQUEST_CODE, hidden for non-managers.
     */
    @BindView(R.id.epy_add_device_btn)
    LinearLayout epyAddDeviceBtn;

    /**
     * Empty-state view shown in place of mStatusLayout when the room has no devices or the device
     * fetch fails.
     */
    @BindView(R.id.ll_no_dev)
    LinearLayout llNoDev;

    /**
     * Tap target that opens the rename dialog, for managers only.
     */
    @BindView(R.id.ll_room_name)
    LinearLayout ll_room_name;

    @BindView(R.id.tv_room_name)
    TextView tv_room_name;

    /**
     * Refreshed with the new name together with tv_room_name after a successful rename.
     */
    @BindView(R.id.title_zidingyi)
    TextView titleZidingyi;
    //=======================状态控制值===================================================
    /**
     * 房间id
     */
    private String mZoneId;
    /**
     * 房间名称
     */
    private String mZoneName;
    /**
     * 房间icon
     */
    private String mZoneIcon;
    /**
     * 房间面积
     */
    private Integer mZoneSize;
    /**
     * 是否带窗户
     */
    private Integer mWindow;

    /**
     * 是否可以设置UI的控制bool值
     */
    private boolean checkChangedByUser = true;


    /**
     * 房间内的设备列表
     */
    private List<JSONObject> mDevices = new ArrayList<>();

    /**
     * Makes mStatusLayout.showContent() run at most once; it is set true and never reset.
     */
    private boolean isContentShowing = false;
    /**
     * 设备列表adapter
     */
    private DevRVAdapter mDeviceAdapter;

    /**
     * 房间对象
     */
    private JSONObject mZoneData;

    /**
     * Serializes the room into the "zone_data" extra that initialize parses back, so the object
     * should carry roomId and roomName, and may carry roomIcon, roomSize and window. A null
     * context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, RoomDetailActivity.class);
            intent.putExtra("zone_data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_detail;
    }

    @Override
    protected void initialize() {
        // Registration is skipped when any subscriber for RefreshRoomDetailMessageEvent is already
        // registered, while onDestroy unregisters unconditionally.
        if (!EventBus.getDefault().hasSubscriberForEvent(RefreshRoomDetailMessageEvent.class)) {
            EventBus.getDefault().register(this);
        }

        //初始化按钮点击事件
        mRoomIconBtn.setOnClickListener(this);
        mRoomAddDevBtn.setOnClickListener(this);
        epyAddDeviceBtn.setOnClickListener(this);
        ll_room_name.setOnClickListener(this);

        //取到房间对象
        mZoneData = JSON.parseObject(getIntent().getStringExtra("zone_data"));
        // roomId keys every request below and is stamped onto each device; roomName is stamped
        // onto devices and used as the title.
        mZoneId = mZoneData.getString("roomId");
        mZoneName = mZoneData.getString("roomName");

        //初始化grid,设置点击事件回调
        mDeviceAdapter = new DevRVAdapter(RoomDetailActivity.this, mDevices, (position, view) -> {});

        //设置布局
        mDeviceGridView.setLayoutManager(new GridLayoutManager(this, 2));
        mDeviceGridView.setAdapter(mDeviceAdapter);
        // The adapter holds mDevices itself, so later edits to that list appear after show() or
        // notifyDataSetChanged.
        mDeviceAdapter.show();
        new Title(this).setTitle(mZoneData.getString("roomName"), v -> finish());
        // Non-managers cannot open the icon picker or the top add button; the rename dialog is
        // blocked in onClick.
        if (!getIsManager()){
            room_name_icon_arrow.setVisibility(View.INVISIBLE);
            mRoomIconArrow.setVisibility(View.INVISIBLE);
            mRoomIconBtn.setClickable(false);
            mRoomAddDevBtn.setVisibility(View.GONE);

        }
        //初始化icon
        mZoneIcon = mZoneData.getString("roomIcon");
        if (TextUtils.isEmpty(mZoneIcon)) {
            mRoomIcon.setImageResource(R.mipmap.ic_room_xuanguan);
        } else {
            Glide.with(this).load(mZoneIcon).into(mRoomIcon);
        }
        tv_room_name.setText(mZoneName);
        // Only managers get the area picker and window radios; the else branch hides them.
        if (getIsManager()) {
            //初始化面积选择弹框
            mPopupArea = new SlideFromBottomWheelPicker(this);
            List<String> data = new ArrayList<>();
            // Builds 60 entries "1㎡" to "60㎡", so wheel position p stands for p + 1 square metres.
            for (int i = 1; i <= 60; i++) {
                data.add(i + "㎡");
            }
            mPopupArea.setWheelData(data);

            //设置面积默认选中值
            mPopupArea.setSelectedItemPosition(19);
            mPopupArea.setOnWheelItemSelectedListener((position, item) -> {
                String area = (String) item;
                mRoomArea.setText(area);
                // Drops the trailing unit character: "25㎡" becomes 25.
                mZoneSize = Integer.valueOf(area.substring(0, area.length() - 1));
                // Each wheel selection is saved to the server at once.
                modifyRoomInfo();
            });

            //设置是否带窗户点击事件
            haveGroup.setOnCheckedChangeListener((group, checkedId) -> {

                //不允许ui控制值
                if (!checkChangedByUser) {
                    return;
                }

                //设置变化
                if (checkedId == R.id.rb_have) {
                    mWindow = 1;
                } else {
                    mWindow = 0;
                }

                //修改房间数据
                modifyRoomInfo();
            });

            //面积点击监听器
            mRoomAreaContainer.setOnClickListener(this);

            //取到房间面积,没有面积显示未设置
            mZoneSize = mZoneData.getInteger("roomSize");
            // A null roomSize shows the unset text instead of a number.
            mRoomArea.setText(mZoneSize == null ? "未设置" : mZoneSize + "㎡");

            //取到是否带窗户数据
            mWindow = mZoneData.getInteger("window");
            // With no stored window value, neither radio button is checked.
            if (mWindow != null) {

                //不允许ui控制值
                checkChangedByUser = false;

                //勾选已经有/没有,设置完成后允许ui控制值
                if (mWindow == 1) {
                    // Checking a button in code fires the group's listener; the false flag set
                    // above makes it return early so loading the stored value does not trigger a
                    // save.
                    mHaveRenchWindow.setChecked(true);
                } else {
                    mDontHaveFrenchWindow.setChecked(true);
                }
                checkChangedByUser = true;
            }
        } else {
            //非管理员，隐藏面积、窗户及添加设备按钮
            mRoomAreaContainer.setVisibility(View.GONE);
            mFrenchWindowGap.setVisibility(View.GONE);
            mRoomFrenchWindowContainer.setVisibility(View.GONE);
            epyAddDeviceBtn.setVisibility(View.GONE);

        }
        //请求房间数据
        requestRoomDevices(true);
    }

    /**
     * showDialog is true only on the first load; a type 1 refresh event reloads without the
     * loading dialog.
     */
    private void requestRoomDevices(boolean showDialog) {
        if (showDialog) {
            showLoading("请稍候");
        }
        HttpApi.get(this, "https://iot.smarthome.example/api/roomDevice/" + mZoneId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A null body or a missing or empty "data" array takes the empty-state branch,
                // which leaves mDevices as it was.
                JSONObject result = JSON.parseObject(response.body());
                JSONArray data = null;
                if (result != null){
                    data = result.getJSONArray("data");
                }
                if (data != null && data.size() > 0) {
                    // The list is cleared only once a non-empty result is in hand, so a reload
                    // replaces the old devices instead of adding to them.
                    mDevices.clear();
                    List<JSONObject> fetchedDevices = data.toJavaList(JSONObject.class);
                    for (JSONObject d : fetchedDevices) {
                        // Each device is stamped with this room's id and name, the same as devices
                        // added in onActivityResult.
                        d.put("roomId", mZoneId);
                        d.put("roomName", mZoneName);
                    }
                    mDevices.addAll(fetchedDevices);
                    if (mDevices.size() > 0) {
                        // The count goes into the bound-device text, e.g. 3 devices gives a 3 in
                        // it.
                        mRoomCountDesc.setText(String.format(Locale.CHINA, "已经绑定%d个设备", mDevices.size()));
                        mRoomCountDesc.setVisibility(View.VISIBLE);
                    } else {
                        mRoomCountDesc.setVisibility(View.GONE);
                    }
                    // Shows content only the first time; see isContentShowing.
                    showContentView();
                    mDeviceAdapter.show();
                } else {
                    mStatusLayout.setVisibility(View.GONE);
                    llNoDev.setVisibility(View.VISIBLE);
                }
                dismissLoading();
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the empty state is shown and mDevices is left unchanged.
                dismissLoading();
                mStatusLayout.setVisibility(View.GONE);
                llNoDev.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {

            if (requestCode == ICON_REQUEST_CODE) {

                // The icon picker returns an image address under "select_room_icon"; an empty
                // value leaves the icon unchanged.
                String icon = data.getStringExtra("select_room_icon");
                if (!TextUtils.isEmpty(icon)) {

                    //保存选择的图标
                    mZoneIcon = icon;
                    Glide.with(this).load(mZoneIcon).into(mRoomIcon);

                    //更新修改后的图标到云端
                    modifyRoomInfo();
                }
            } else if (requestCode == ADD_REQUEST_CODE) {

                // The add screen returns a JSON array string under "add_devices"; devices are
                // appended locally without re-fetching, and are not checked against ones already
                // listed.
                String addDevices = data.getStringExtra("add_devices");
                JSONArray array = JSON.parseArray(addDevices);
                if (array != null && array.size() > 0) {
                    showContentView();
                    // Undoes the empty state that a failed or empty fetch may have set.
                    mStatusLayout.setVisibility(View.VISIBLE);
                    llNoDev.setVisibility(View.GONE);
                    List<JSONObject> devices = array.toJavaList(JSONObject.class);
                    for (JSONObject d : devices) {
                        d.put("roomId", mZoneId);
                        d.put("roomName", mZoneName);
                    }
                    mDevices.addAll(devices);
                    mDeviceAdapter.show();
                    mDeviceAdapter.notifyDataSetChanged();
                    mRoomCountDesc.setText(String.format(Locale.CHINA, "已经绑定%d个设备", mDevices.size()));
                    mRoomCountDesc.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * 修改房间信息到云端
     */
    private void modifyRoomInfo() {
        // Every call sends the current icon, size and window together, so a field never set goes
        // as null: picking 25㎡ before choosing a window sends roomSize 25 and window null.
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomIcon", mZoneIcon);
        requestMap.put("roomSize", mZoneSize);
        requestMap.put("window", mWindow);
        requestMap.put("roomId", mZoneId);
        HttpApi.put(this, "https://iot.smarthome.example/api/room", requestMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                // A code of 200 counts as saved, and RefreshRoomMessageEvent tells other screens
                // to reload; the local fields were already changed before the request and stay
                // changed on failure.
                if (result != null && result.getIntValue("code") == 200) {
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                } else {
                    // Prefers the server's message and falls back to a fixed text when it is
                    // absent.
                    String errMsg = result == null ? null : result.getString("message");
                    showCenterToast(TextUtils.isEmpty(errMsg) ? "保存失败" : errMsg);
                }
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("修改失败");
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshRoomDetailEvent(RefreshRoomDetailMessageEvent messageEvent) {
        // Type 0 removes one device by id, type 1 reloads the list silently, and any other type is
        // ignored.
        int type = messageEvent.getType();
        if (type == 0) {
            String deviceId = messageEvent.getDeviceId();
            int index = -1;
            for (int i = 0; i < mDevices.size(); i++) {
                JSONObject dev = mDevices.get(i);
                // Matches on the device's "iotId"; only the first match is removed.
                if (dev.getString("iotId").equals(deviceId)) {
                    index = i;
                    break;
                }
            }
            if (index != -1) {
                mDevices.remove(index);
                mDeviceAdapter.show();
                // Removing the last device switches the screen to the empty state.
                if (mDevices.size() > 0) {
                    mRoomCountDesc.setText(String.format(Locale.CHINA, "已经绑定%d个设备", mDevices.size()));
                } else {
                    mRoomCountDesc.setVisibility(View.GONE);
                    mStatusLayout.setVisibility(View.GONE);
                    llNoDev.setVisibility(View.VISIBLE);
                }
            }
        } else if (type == 1) {
            requestRoomDevices(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (null == event) return;

        MhsProtocolBO mhsData = event.getData();
        if (null == mhsData) return;

        // The report body is round-tripped through JSON to get an array; a null or empty array
        // stops here.
        JSONArray devices = JSON.parseArray(JSON.toJSONString(mhsData.getBody()));
        if (null == devices || devices.size() == 0) return;
        //指令行为
        int behavior = mhsData.getBehavior();
        // Only behavior 103 causes a redraw; the report never changes mDevices, the adapter is
        // just redrawn.
        if (behavior == 103) {
            //上报设备列表
            if (!mDeviceGridView.isComputingLayout()) {
                if (mDeviceAdapter != null) {
                    mDeviceAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Exceptions from showContent are printed and swallowed, leaving isContentShowing false so a
     * later call tries again.
     */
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


    @Override
    public void onClick(View view) {
        if (view == mRoomIconBtn) {
            if (getIsManager()) {
                // The manager check repeats the protection set in initialize, where the button is
                // made unclickable for others.
                RoomSelectIconActivity.skipActivity(this, mZoneIcon, ICON_REQUEST_CODE);
            }
        } else if (view == mRoomAddDevBtn) {
             //房间添加设备
                RoomAddDeviceActivity.skipActivity(this, mZoneId, ADD_REQUEST_CODE);
        } else if (view == mRoomAreaContainer) {
            //房间面积设置
            mPopupArea.showPopupWindow();
        } else if (view == epyAddDeviceBtn) {
            RoomAddDeviceActivity.skipActivity(this, mZoneId, ADD_REQUEST_CODE);
        } else if (view == ll_room_name) {
            if (!getIsManager()){return;}
            // Prefilled with the current name, capped at 16 characters; confirming passes the text
            // to modifyRoomName.
            CustomInputDialog dialog = new CustomInputDialog(mContext);
            dialog.setTitle("修改房间名称")
                    .setText(tv_room_name.getText().toString())
                    .setMaxLength(16);

            dialog.setOnConfirmListener(text -> modifyRoomName(text));
            dialog.show();
        }
    }

    private void modifyRoomName(String text) {
        // Whitespace-only names are rejected, but the untrimmed text is what is compared and sent.
        if (TextUtils.isEmpty(text.trim())) {
            showCenterToast("名称不能为空");
            return;
        }

        // 检查名称是否重复
        List<JSONObject> rooms = DeviceStateCache.getInstance().getRoomData();
        for (final JSONObject gateway : rooms) {
            if (text.equals(gateway.getString("roomName"))) {
                showCenterToast("房间名重复");
                return;
            }
        }
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("roomId", mZoneId);
        requestMap.put("roomName", text);
        showLoading("请稍候");
        HttpApi.put(this, "https://iot.smarthome.example/api/room", requestMap, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result == null) {
                    showCenterToast("房间名称修改失败");
                    return;
                }
                if (result.getIntValue("code") != 200) {
                    String errMsg = result.getString("message");
                    showCenterToast(TextUtils.isEmpty(errMsg) ? "房间名称修改失败" : errMsg);
                    return;
                }
                // The displayed name and title change only after the server reports 200, and
                // RefreshHomeMessageEvent(0) lets the home screen reload.
                tv_room_name.setText(text);
                titleZidingyi.setText(text);
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("网关名称修改失败");
            }
        });

    }
}
