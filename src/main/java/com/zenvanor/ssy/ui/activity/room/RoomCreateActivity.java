/*
 * Runs the screen for creating a room in the current home. The user types a name or taps one of
 * twelve preset names, may pick an icon, and saves. At start it reads the existing rooms and an
 * optional device list from the launching intent. It then loads the cached icon list from
 * preferences and refreshes it from the server. Saving checks that the name is non-empty and not
 * already taken, posts the room and sends refresh events on success. It then either returns the
 * new room's id and name as the activity result, or, when devices were passed in, attaches those
 * devices to the new room.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RoomCreateActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the icon picker; onActivityResult ignores results that carry any other
     * code.
     */
    private static final int ICON_REQUEST_CODE = 0;

    @BindView(R.id.room_create_back_btn)
    ImageView mBackBtn;
    @BindView(R.id.room_create_save_btn)
    TextView mSaveBtn;
    @BindView(R.id.room_create_name_input)
    EditText mNameEdit;
    @BindView(R.id.recommend_btn_0)
    TextView mRecommendBtn0;
    @BindView(R.id.recommend_btn_1)
    TextView mRecommendBtn1;
    @BindView(R.id.recommend_btn_2)
    TextView mRecommendBtn2;
    @BindView(R.id.recommend_btn_3)
    TextView mRecommendBtn3;
    @BindView(R.id.recommend_btn_4)
    TextView mRecommendBtn4;
    @BindView(R.id.recommend_btn_5)
    TextView mRecommendBtn5;
    @BindView(R.id.recommend_btn_6)
    TextView mRecommendBtn6;
    @BindView(R.id.recommend_btn_7)
    TextView mRecommendBtn7;
    @BindView(R.id.recommend_btn_8)
    TextView mRecommendBtn8;
    @BindView(R.id.recommend_btn_9)
    TextView mRecommendBtn9;
    @BindView(R.id.recommend_btn_10)
    TextView mRecommendBtn10;
    @BindView(R.id.recommend_btn_11)
    TextView mRecommendBtn11;
    @BindView(R.id.room_create_icon_btn)
    LinearLayout mRoomIconBtn;
    @BindView(R.id.room_create_icon)
    ImageView mRoomIcon;
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    /**
     * Icon URL sent as roomIcon when saving; it keeps this default until a preset tap (with icons
     * loaded) or the icon picker replaces it.
     */
    private String mSelectedIcon = "https://static.vendor.example/images/public/roomicon/icon_xuanguan%403x.png";
    /**
     * Icons indexed by preset position, filled first from the preference cache and then from the
     * server; it stays null if neither yields data.
     */
    private List<JSONObject> mZoneIcons;
    /**
     * Existing rooms parsed from the "zones" extra; hasExist checks a new name against their
     * roomName values.
     */
    private JSONArray mZoneDatas;
    /**
     * Devices to place in the new room; when null, a successful create just returns the room to
     * the caller and closes.
     */
    private JSONArray deviceData;
    /**
     * Set only by the Context launcher; after a successful device attach it is handed to
     * finishCustomActivity.
     */
    private String fromClassPath;

    /**
     * Launches for a result so the caller receives zoneId and zoneName under requestCode; no
     * fromClassPath is passed, so a device attach does not close another screen.
     */
    public static void skipActivity(Activity activity, List<JSONObject> zones, JSONArray jsonArray, int requestCode) {
        if (activity != null) {
            Intent intent = new Intent(activity, RoomCreateActivity.class);
            intent.putExtra("zones", JSON.toJSONString(zones));
            intent.putExtra("deviceData", JSON.toJSONString(jsonArray));
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Launches without a result and passes the caller's class path, which is used once devices
     * have been attached to the new room.
     */
    public static void skipActivity(Context context, List<JSONObject> zones, JSONArray deviceData, String fromActivity) {
        if (context != null) {
            Intent intent = new Intent(context, RoomCreateActivity.class);
            intent.putExtra("zones", JSON.toJSONString(zones));
            intent.putExtra("deviceData", JSON.toJSONString(deviceData));
            intent.putExtra("fromClassPath", fromActivity);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_room_create;
    }

    @Override
    protected void initialize() {
        mSaveBtn = (TextView) findViewById(R.id.room_create_save_btn);
        // Both extras are JSON strings written by skipActivity and are parsed back into arrays
        // here.
        String zonesStr = getIntent().getStringExtra("zones");
        String deviceDataStr = getIntent().getStringExtra("deviceData");
        mZoneDatas = JSON.parseArray(zonesStr);
        deviceData = JSON.parseArray(deviceDataStr);
        fromClassPath = getIntent().getStringExtra("fromClassPath");

        mBackBtn.setOnClickListener(this);
        mSaveBtn.setOnClickListener(this);
        mRoomIconBtn.setOnClickListener(this);
        mRecommendBtn0.setOnClickListener(this);
        mRecommendBtn1.setOnClickListener(this);
        mRecommendBtn2.setOnClickListener(this);
        mRecommendBtn3.setOnClickListener(this);
        mRecommendBtn4.setOnClickListener(this);
        mRecommendBtn5.setOnClickListener(this);
        mRecommendBtn6.setOnClickListener(this);
        mRecommendBtn7.setOnClickListener(this);
        mRecommendBtn8.setOnClickListener(this);
        mRecommendBtn9.setOnClickListener(this);
        mRecommendBtn10.setOnClickListener(this);
        mRecommendBtn11.setOnClickListener(this);

        // Each tag is the preset's index; onClick reads it back, and changeSelectedIcon uses it as
        // the index into mZoneIcons, so tag order must match icon order.
        mRecommendBtn0.setTag(0);
        mRecommendBtn1.setTag(1);
        mRecommendBtn2.setTag(2);
        mRecommendBtn3.setTag(3);
        mRecommendBtn4.setTag(4);
        mRecommendBtn5.setTag(5);
        mRecommendBtn6.setTag(6);
        mRecommendBtn7.setTag(7);
        mRecommendBtn8.setTag(8);
        mRecommendBtn9.setTag(9);
        mRecommendBtn10.setTag(10);
        mRecommendBtn11.setTag(11);

        // Loading the cached list first lets preset taps map to icons before, or without, a
        // successful network refresh.
        String iconJson = SpUtils.getInstance(RoomCreateActivity.this).getString("room_icons_key", null);
        if (!TextUtils.isEmpty(iconJson)) {
            JSONArray zoneIconArray = JSON.parseArray(iconJson);
            mZoneIcons = zoneIconArray.toJavaList(JSONObject.class);
        }

        // The request is asynchronous; until it answers, mZoneIcons holds the cached list or null.
        obtainRoomIcons();
    }

    /**
     * A non-empty "data" array overwrites both the preference cache and mZoneIcons; an empty or
     * missing array, or an error, keeps the previous list.
     */
    private void obtainRoomIcons() {
        HttpApi.get(this, "https://iot.vendor.example/api/room/icon?type=0", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                final JSONArray array = object != null ? object.getJSONArray("data") : null;
                if (array != null && array.size() > 0) {
                    SpUtils.getInstance(RoomCreateActivity.this).setString("room_icons_key", JSON.toJSONString(array));
                    mZoneIcons = array.toJavaList(JSONObject.class);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Only an OK result for ICON_REQUEST_CODE with a non-empty "select_room_icon" extra is
     * accepted; the URL replaces mSelectedIcon and is shown in the icon view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ICON_REQUEST_CODE && data != null) {
            String icon = data.getStringExtra("select_room_icon");
            if (!TextUtils.isEmpty(icon)) {
                mSelectedIcon = icon;
                Glide.with(this).load(mSelectedIcon).into(mRoomIcon);
            }
        }
    }

    /**
     * Copies the preset's text into the name field and selects only the tapped preset. For
     * example, tag 3 selects mRecommendBtn3, clears the other eleven and looks up icon index 3.
     */
    private void changeRecommendBtnStatus(int id, TextView textView) {
        mNameEdit.setText(textView.getText());
        mRecommendBtn0.setSelected(id == 0);
        mRecommendBtn1.setSelected(id == 1);
        mRecommendBtn2.setSelected(id == 2);
        mRecommendBtn3.setSelected(id == 3);
        mRecommendBtn4.setSelected(id == 4);
        mRecommendBtn5.setSelected(id == 5);
        mRecommendBtn6.setSelected(id == 6);
        mRecommendBtn7.setSelected(id == 7);
        mRecommendBtn8.setSelected(id == 8);
        mRecommendBtn9.setSelected(id == 9);
        mRecommendBtn10.setSelected(id == 10);
        mRecommendBtn11.setSelected(id == 11);
        changeSelectedIcon(id);
    }

    private void changeSelectedIcon(int id) {
        // Requiring at least twelve icons keeps indices 0–11 in range; with fewer, a preset only
        // sets the name and the current icon stays.
        if (mZoneIcons != null && mZoneIcons.size() >= 12) {
            JSONObject icon = mZoneIcons.get(id);
            mSelectedIcon = icon.getString("iconImage");
            Glide.with(this).load(mSelectedIcon).into(mRoomIcon);
        }
    }

    /**
     * Linear scan with exact, case-sensitive equals on roomName; a null or empty room list means
     * no duplicate. The caller always passes the non-null text of the name field.
     */
    private boolean hasExist(String newZoneName) {
        boolean b = false;
        if (mZoneDatas == null || mZoneDatas.size() == 0) {
            return b;
        } else {
            for (int i = 0; i < mZoneDatas.size(); i++) {
                String zoneName = mZoneDatas.getJSONObject(i).getString("roomName");
                if (newZoneName.equals(zoneName)) {
                    b = true;
                    break;
                }
            }
            return b;
        }
    }

    @Override
    public void onClick(View v) {
        // All twelve presets share this branch; the int cast relies on the tags set in initialize.
        if (v == mRecommendBtn0 || v == mRecommendBtn1 || v == mRecommendBtn2 || v == mRecommendBtn3
                || v == mRecommendBtn4 || v == mRecommendBtn5 || v == mRecommendBtn6 || v == mRecommendBtn7
                || v == mRecommendBtn8 || v == mRecommendBtn9 || v == mRecommendBtn10 || v == mRecommendBtn11) {
            int id = (int) v.getTag();
            changeRecommendBtnStatus(id, (TextView) v);
        } else if (v == mBackBtn) {
            finish();
        } else if (v == mRoomIconBtn) {
            // The current icon is passed so the picker can show it; the choice comes back through
            // onActivityResult.
            RoomSelectIconActivity.skipActivity(RoomCreateActivity.this, mSelectedIcon, ICON_REQUEST_CODE);
        } else if (v == mSaveBtn) {
            // Emptiness is checked before duplicates, so an empty name never reaches hasExist or
            // the request.
            String roomName = mNameEdit.getText().toString();
            if (TextUtils.isEmpty(roomName)) {
                showCenterToast("房间名称不能为空");
            } else if (hasExist(roomName)) {
                showCenterToast("房间名称重复，请重新输入");
            } else {
                // Disabling save while the request runs blocks a second POST; both callbacks
                // enable it again.
                mSaveBtn.setEnabled(false);
                showLoading("请稍候");
                Map<String, Object> map = new HashMap<>();
                map.put("homeId", getHomeId());
                map.put("roomIcon", mSelectedIcon);
                map.put("roomName", roomName);
                HttpApi.post(RoomCreateActivity.this, "https://iot.vendor.example/api/room", map, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject object = JSON.parseObject(response.body());
                        // The button is enabled again before the code is checked, so a rejected
                        // create can be retried.
                        mSaveBtn.setEnabled(true);
                        if (object != null && object.getIntValue("code") == 200) {
                            // Refresh events go out on any successful create, before and
                            // regardless of the device step.
                            EventBus.getDefault().post(new RefreshRoomMessageEvent());
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            JSONObject data = object.getJSONObject("data");
                            // Without a "data" object nothing more happens: the screen stays open
                            // with save enabled.
                            if (data != null) {
                                String roomId = data.getString("roomId");
                                String roomName = data.getString("roomName");
                                if (deviceData == null) {
                                    showCenterToast("房间新建成功");
                                    Intent intent = new Intent();
                                    intent.putExtra("zoneId", String.valueOf(roomId));
                                    intent.putExtra("zoneName", roomName);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                } else {
                                    modifyDeviceZone(roomId, roomName);
                                }
                            }
                        } else {
                            // The server's message is shown on a rejection; the generic text is
                            // used only when the body did not parse to an object.
                            showCenterToast(object == null ? "新建房间失败" : object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        showCenterToast("新建房间失败");
                        dismissLoading();
                        mSaveBtn.setEnabled(true);
                    }
                });
            }
        }
    }

    // Devices without a room are added to the new room; devices already in a room are moved.
    private void modifyDeviceZone(String roomId, final String roomName) {
        // Devices are split into two request lists; each entry carries iotId, subIotId and type,
        // plus endpoint only when it is non-empty.
        List<Map<String, Object>> addList = new ArrayList<>();
        List<Map<String, Object>> moveList = new ArrayList<>();
        for (int i = 0; i < deviceData.size(); i++) {
            JSONObject device = deviceData.getJSONObject(i);
            Map<String, Object> map = new HashMap<>();
            map.put("iotId", device.getString("iotId"));
            map.put("subIotId", device.getString("subIotId"));
            map.put("type", device.getString("type"));
            if (!TextUtils.isEmpty(device.getString("endpoint"))) {
                map.put("endpoint", device.getString("endpoint"));
            }
            // getIntValue returns 0 for a missing roomId, so such devices count as unassigned. For
            // example, a device in room 7 gives a move entry with roomId 7 and newRoomId set to
            // the new id, while one with no room gives an add entry whose roomId is the new id.
            int zId = device.getIntValue("roomId");
            if (zId != 0) {
                map.put("roomId", device.getIntValue("roomId"));
                map.put("newRoomId", roomId);
                moveList.add(map);
            } else {
                map.put("roomId", roomId);
                addList.add(map);
            }
        }
        // Requests are sent only when the server returned a non-empty roomId; otherwise both lists
        // are dropped without a message.
        if (!TextUtils.isEmpty(roomId)) {
            if (addList.size() > 0) {
                // All add entries go in one list POST.
                HttpApi.postList(RoomCreateActivity.this, "https://iot.vendor.example/api/roomDevice", addList, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject object = JSON.parseObject(response.body());
                        if (object != null && object.getIntValue("code") == 200) {
                            showCenterToast("添加成功");
                            // On success every device in deviceData, not only the added ones, gets
                            // the new roomId and roomName locally and is passed to
                            // updateDeviceData.
                            for (int i = 0; i < deviceData.size(); i++) {
                                JSONObject device = deviceData.getJSONObject(i);
                                device.put("roomId", roomId);
                                device.put("roomName", roomName);
                                updateDeviceData(device);
                            }
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            // Only the Context launcher sets fromClassPath, so only that path
                            // closes the named screen here.
                            if (!TextUtils.isEmpty(fromClassPath)) {
                                finishCustomActivity(fromClassPath);
                            }
                        } else {
                            showCenterToast(object == null ? "添加失败" : object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("绑定到房间失败");
                    }
                });
            }
            if (moveList.size() > 0) {
                HttpApi.put(this, "https://iot.vendor.example/api/roomDevice", moveList.get(0), new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject object = JSON.parseObject(response.body());
                        if (object != null && object.getIntValue("code") == 200) {
                            showCenterToast("添加成功");
                            // Same local update, refresh event and screen close as the add branch,
                            // run when the move request succeeds.
                            for (int i = 0; i < deviceData.size(); i++) {
                                JSONObject device = deviceData.getJSONObject(i);
                                device.put("roomId", roomId);
                                device.put("roomName", roomName);
                                updateDeviceData(device);
                            }
                            EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                            if (!TextUtils.isEmpty(fromClassPath)) {
                                finishCustomActivity(fromClassPath);
                            }
                        } else {
                            showCenterToast(object == null ? "添加失败" : object.getString("message"));
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("绑定到房间失败");
                    }
                });
            }
        }
    }
}
