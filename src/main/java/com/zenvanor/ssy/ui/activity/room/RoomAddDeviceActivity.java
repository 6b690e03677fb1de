/*
 * Lets the user pick devices that have no room yet from a two-column grid and bind them to the
 * room whose id arrives in the "zone_id" extra. initialize reads the extra, loads the unassigned
 * devices, and then either shows the empty panel or the grid, with the save button shown only
 * while something is selected. Save builds one JSON entry per selected device and posts the whole
 * list in one request. On success it posts three refresh events, returns the selection as JSON
 * under "add_devices" with RESULT_OK and finishes. On error it shows a toast and re-enables save.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.adapter.DevRVAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomAddDeviceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.ll_no_device)
    LinearLayout ll_no_device;

    @BindView(R.id.epy_add_device_btn)
    LinearLayout epy_add_device_btn;

    @BindView(R.id.add_device_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.add_device_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.add_device_grid)
    RecyclerView mDeviceGridView;

    private DevRVAdapter mDeviceAdapter;
    /**
     * initialize replaces this with the list from DeviceUtils; the empty list only covers the time
     * before that.
     */
    private List<JSONObject> mDevices = new ArrayList<>();
    /**
     * Sent as a string in every request entry, and parsed to an int only when opening
     * AddDeviceActivity.
     */
    private String roomId;

    /**
     * Does nothing when activity is null. The caller gets its result under requestCode, and
     * "add_devices" is present only after a successful save.
     */
    public static void skipActivity(Activity activity,String id, int requestCode){
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity,RoomAddDeviceActivity.class);
        intent.putExtra("zone_id",id);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_add_device;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void initialize() {
        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        epy_add_device_btn.setOnClickListener(this);
        Intent intent = getIntent();
        roomId = intent.getStringExtra("zone_id");
        // 获取 没有绑定过的 单品设备
        mDevices = DeviceUtils.getWithoutRoomInfoDevice();
        // 创建Adapter
        mDeviceAdapter = new DevRVAdapter(this, mDevices, (v, data) -> {
        });
        // Selection mode makes the adapter track the picked devices, which getSelectedDevices
        // later returns.
        mDeviceAdapter.setEnableSelect(true);
        mDeviceGridView.setLayoutManager(new GridLayoutManager(this, 2));
        mDeviceGridView.setAdapter(mDeviceAdapter);
        // The save button is visible only while at least one device is selected.
        mDeviceAdapter.setSelectDeviceDataListen(hasSelection -> {
            if (hasSelection) {
                mSaveBtn.setVisibility(View.VISIBLE);
            } else {
                mSaveBtn.setVisibility(View.GONE);
            }
        });
        // With zero unassigned devices, only the empty panel and its add button are shown.
        // Otherwise the panel is hidden and the adapter is told to show and redraw its items.
        if(mDevices.size() == 0){
            ll_no_device.setVisibility(View.VISIBLE);
        }else {
            ll_no_device.setVisibility(View.GONE);
            mDeviceAdapter.show();
            mDeviceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // There is no else here, so after finish the later checks still run, but v cannot also be
        // one of the other two buttons.
        if(v == mBackBtn){
            finish();
        }
        if(v == epy_add_device_btn){
            AddDeviceActivity.skipActivity(this, Integer.parseInt(roomId));
        }else if(v == mSaveBtn){
            List<JSONObject> devicesList = mDeviceAdapter.getSelectedDevices();
            // A null or empty selection returns before the loading dialog appears and before the
            // button is disabled, so nothing needs undoing.
            if (devicesList == null || devicesList.size() == 0) return;
            showLoading("请稍候");
            // Keeping save disabled until the request finishes stops a second tap from sending the
            // same binding twice.
            mSaveBtn.setEnabled(false);
            addDeviceToRoom(devicesList);
        }
    }

    /**
     * 将设备绑定到房间
     */
    private void addDeviceToRoom(List<JSONObject> devicesList) {

        // Each entry carries iotId, subIotId, type and this room's id, and endpoint is added only
        // for devices that DeviceUtils.isAirInternal accepts. For example, two selected devices
        // give a two-element list sent in one request.
        List<JSONObject> listTemp = new ArrayList<>();
        for (JSONObject device : devicesList) {
            JSONObject deviceJson = new JSONObject();
            String deviceType = device.getString("type");
            if (DeviceUtils.isAirInternal(device)) {
                deviceJson.put("endpoint", device.getString("endpoint"));
            }
            deviceJson.put("iotId", device.getString("iotId"));
            deviceJson.put("roomId", roomId);
            deviceJson.put("subIotId", device.getString("subIotId"));
            deviceJson.put("type", deviceType);
            listTemp.add(deviceJson);
        }
        // Both callbacks dismiss the loading dialog and re-enable save, so the button does not
        // stay disabled after a response.
        HttpApi.postList(this, "https://iot.smarthome.example/api/roomDevice", listTemp, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
               dismissLoading();
               mSaveBtn.setEnabled(true);
               // 通知刷新房间信息
               EventBus.getDefault().post(new RefreshRoomMessageEvent());
               // 通知刷新首页
               EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
               // 通知刷新 设备界面
               EventBus.getDefault().post(new RefreshDeviceMessageEvent());
               Intent intent = new Intent();
               // Returns the full selected device objects rather than the trimmed request entries.
               intent.putExtra("add_devices", JSON.toJSONString(devicesList));
               setResult(Activity.RESULT_OK, intent);
               finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("绑定到房间失败");
                mSaveBtn.setEnabled(true);
            }
        });
    }
}
