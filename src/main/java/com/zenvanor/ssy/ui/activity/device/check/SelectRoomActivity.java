/*
 * Lets the user pick a room for one or more devices and sends that assignment to the server. The
 * skipActivity overloads put the device JSON and an optional fromClassPath into intent extras.
 * initialize unpacks them into deviceData, preselects the first device's room and loads the home's
 * rooms into mRoomDatas, a list shared with the adapter. Tapping a room calls modifyDeviceZone. It
 * POSTs the devices that have no room yet and PUTs a move for one that already has a room. On
 * success it writes the new room into deviceData, posts a refresh event and passes fromClassPath
 * to finishCustomActivity. The add-room button opens room creation with the same data.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.room.RoomCreateActivity;
import com.zenvanor.ssy.ui.adapter.SelectRoomAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import skin.support.content.res.SkinCompatResources;

public class SelectRoomActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.sel_room_list)
    ListView sel_room_list;
    @BindView(R.id.tv_add_room)
    TextView tv_add_room;

    /**
     * Given to the adapter's constructor; obtainZones clears and refills this same instance rather
     * than replacing it, then notifies the adapter, and item clicks index into it by position.
     */
    private List<JSONObject> mRoomDatas = new ArrayList<>();


    private SelectRoomAdapter mRoomAdapter;
    private static final int REQUEST_CODE = 1;

    /**
     * Stores the array as a JSON string under "dataJSONArray" and starts the screen with
     * startActivity, so no result comes back; a null context does nothing.
     */
    public static void skipActivity(Context context, JSONArray dataJSONArray) {
        if (context != null) {
            Intent intent = new Intent(context, SelectRoomActivity.class);
            intent.putExtra("dataJSONArray", JSON.toJSONString(dataJSONArray));
            context.startActivity(intent);
        }
    }

    /**
     * Also passes fromClassPath; when it is non-empty it is handed to finishCustomActivity after a
     * successful room change.
     */
    public static void skipActivity(Context context, JSONArray dataJSONArray, String fromClassPath) {
        if (context != null) {
            Intent intent = new Intent(context, SelectRoomActivity.class);
            intent.putExtra("dataJSONArray", JSON.toJSONString(dataJSONArray));
            intent.putExtra("fromClassPath", fromClassPath);
            context.startActivity(intent);
        }
    }

    /**
     * Single-device variant stored under "dataJSONObject"; initialize reads it only when
     * "dataJSONArray" is empty.
     */
    public static void skipActivity(Context context, JSONObject dataJSONObject, String fromClassPath) {
        if (context != null) {
            Intent intent = new Intent(context, SelectRoomActivity.class);
            intent.putExtra("dataJSONObject", JSON.toJSONString(dataJSONObject));
            intent.putExtra("fromClassPath", fromClassPath);
            context.startActivity(intent);
        }
    }

    /**
     * Devices being assigned; each entry supplies iotId, subIotId, type, endpoint and roomId, and
     * after a successful request it is updated in place with the new roomId and roomName.
     */
    private JSONArray deviceData = new JSONArray();

    private String fromClassPath;

    @Override
    protected void initialize() {
        new Title(this)
                .setTitle("选择房间", v -> finish());
        // Tints the add button with the skin's common colour; SRC_ATOP keeps the drawable's shape
        // while replacing its colour.
        Drawable selector = SkinCompatResources.getDrawable(this, R.mipmap.btn_new);
        selector.setColorFilter(SkinCompatResources.getColor(this, R.color.common), PorterDuff.Mode.SRC_ATOP);
        tv_add_room.setBackground(selector);

        tv_add_room.setOnClickListener(this);
        // Both extras get "" as the parseString fallback, so the isEmpty checks below decide which
        // one was sent.
        String dataJSONArray = StringUtils.parseString(getIntent().getStringExtra("dataJSONArray"), "");
        String dataJSONObject = StringUtils.parseString(getIntent().getStringExtra("dataJSONObject"), "");

        fromClassPath = StringUtils.parseString(getIntent().getStringExtra("fromClassPath"), "");
        LogUtils.e("fromClassPath" + fromClassPath);
        // The array extra takes priority; if both extras are present the single object is ignored.
        if (!TextUtils.isEmpty(dataJSONArray)) {
            deviceData.addAll(JSON.parseArray(dataJSONArray));
        }else if (!TextUtils.isEmpty(dataJSONObject)) {
            deviceData.add(JSON.parseObject(dataJSONObject));
        }
        mRoomAdapter = new SelectRoomAdapter(this, mRoomDatas, R.layout.select_room_item);

        // Preselects the first device's room, using its roomId with localRoomId as the parseString
        // fallback, or an empty id when there are no devices.
        mRoomAdapter.setSelectedZoneId(deviceData.size() > 0 ? StringUtils.parseString(deviceData.getJSONObject(0).getString("roomId"), deviceData.getJSONObject(0).getString("localRoomId")) : "");
        sel_room_list.setAdapter(mRoomAdapter);


        obtainZones();

        // Tapping a row reassigns every device in deviceData to that row's roomId and roomName.
        mRoomAdapter.setOnInnerItemOnClickListener((position) -> {

            Intent intent = new Intent();

            JSONObject room = this.mRoomDatas.get(position);
            String zoneId = room.getString("roomId");
            String zoneName = room.getString("roomName");
            intent.putExtra("zoneId", zoneId);
            intent.putExtra("zoneName", zoneName);
            if (deviceData != null) {

                modifyDeviceZone(zoneId, zoneName);
            }

        });
    }


    /**
     * Loads all rooms for getHomeId(); a null or empty reply leaves the current list and adapter
     * untouched.
     */
    private void obtainZones() {

        Presenter.getInstance().requestAllRooms(this, getHomeId(), (status, zones) -> {

            if (zones != null && zones.size() > 0) {

                mRoomDatas.clear();
                mRoomDatas.addAll(zones);
                mRoomAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_select_room;
    }

    /**
     * Splits devices by their current room: roomId read with getIntValue, which gives 0 when
     * absent. Nonzero means a move carrying the old roomId and newRoomId, and 0 means a fresh bind
     * with roomId set to zoneId. Example with zone "12": a device with roomId 0 goes to deviceZone
     * as {roomId:"12"}, and one with roomId 7 goes to deviceModifyZone as {roomId:7,
     * newRoomId:"12"}.
     */
    private void modifyDeviceZone(String zoneId, String zoneName) {
        Log.i("MainActivity====>", "modifyDeviceZone(String zoneId, String zoneName) ");
        List<Map<String, Object>> deviceZone = new ArrayList<>();
        List<Map<String, Object>> deviceModifyZone = new ArrayList<>();
        for (int i = 0; i < deviceData.size(); i++) {
            JSONObject room = deviceData.getJSONObject(i);
            Map<String, Object> deviceZondMap = new HashMap<>();
            deviceZondMap.put("iotId", room.getString("iotId"));
            deviceZondMap.put("subIotId", room.getString("subIotId"));
            deviceZondMap.put("type", room.getString("type"));
            // endpoint is sent only when the device has a non-empty one.
            if (!TextUtils.isEmpty(room.getString("endpoint"))) {
                deviceZondMap.put("endpoint", room.getString("endpoint"));
            }
            if (room.getIntValue("roomId") != 0) {
                deviceZondMap.put("roomId", room.getIntValue("roomId"));
                deviceZondMap.put("newRoomId", zoneId);
                deviceModifyZone.add(deviceZondMap);
            } else {
                deviceZondMap.put("roomId", zoneId);
                deviceZone.add(deviceZondMap);
            }
        }
        // Nothing is sent when zoneId is empty; a mixed selection sends both requests, each with
        // its own success handling.
        if (!TextUtils.isEmpty(zoneId)) {
            if (deviceZone.size() > 0) {
                // All unbound devices go together as one list in a single POST.
                HttpApi.postList(SelectRoomActivity.this, "https://api.app.example/api/roomDevice", deviceZone, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        // Success needs code 200 in the JSON body; otherwise the server's message
                        // is shown, or a generic failure text when the body does not parse to an
                        // object.
                        if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                            showCenterToast("添加成功");
                            // Writes the new room into every entry of deviceData, not only those
                            // in this request, and passes each to updateDeviceData.
                            for (int i = 0; i < deviceData.size(); i++) {
                                JSONObject deviceZone = deviceData.getJSONObject(i);
                                deviceZone.put("roomId", zoneId);
                                deviceZone.put("roomName", zoneName);
                                updateDeviceData(deviceZone);
                            }
                            // Tells EventBus subscribers that home data changed so they can
                            // reload.
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            if (!TextUtils.isEmpty(fromClassPath)) {
                                finishCustomActivity(fromClassPath);
                            }
                        } else {
                            showCenterToast(jsonObject == null ? "添加失败" : jsonObject.getString("message"));
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        // A network failure shows a fixed message and leaves deviceData unchanged.
                        showCenterToast("绑定到房间失败");
                    }
                });
            }
            if (deviceModifyZone.size() > 0) {
                // The PUT carries a single map, the first already-bound device in
                // deviceModifyZone.
                HttpApi.put(SelectRoomActivity.this, "https://api.app.example/api/roomDevice", deviceModifyZone.get(0), new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                            showCenterToast("添加成功");
                            for (int i = 0; i < deviceData.size(); i++) {
                                JSONObject deviceZone = deviceData.getJSONObject(i);
                                deviceZone.put("roomId", zoneId);
                                deviceZone.put("roomName", zoneName);
                                updateDeviceData(deviceZone);
                            }
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            if (!TextUtils.isEmpty(fromClassPath)) {
                                finishCustomActivity(fromClassPath);
                            }
                        } else {
                            showCenterToast(jsonObject == null ? "添加失败" : jsonObject.getString("message"));
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        showCenterToast("绑定到房间失败");
                    }
                });
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == tv_add_room) {
            // Opens room creation with the current room list, devices and fromClassPath.
            RoomCreateActivity.skipActivity(this, mRoomDatas, deviceData, fromClassPath);
        }
    }
}
