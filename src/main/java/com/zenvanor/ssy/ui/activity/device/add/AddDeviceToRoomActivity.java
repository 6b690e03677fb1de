/*
 * Lets the user name a device and bind it to a room. Ids, name, type and an optional room id come
 * from the launching intent. If a room id is passed, the home's rooms are fetched and a matching
 * entry fills in the room name and mZoneId. Confirming without a known room opens
 * SelectRoomActivity; with one it posts the binding, and on success flags a home refresh, posts
 * RefreshHomeMessageEvent(0), opens MainActivity and finishes. Tapping the name opens an input
 * dialog whose result is posted to updateDeviceInfo, and the label changes only on success.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置设备位置
 */
public class AddDeviceToRoomActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;

    /**
     * The extra keys written here are the ones initialize reads back, so they must stay in step.
     */
    public static void skipActivity(Context context, String iotId, String subIotId, String deviceName,String type,int roomId) {
        if(context == null)
            return;
        Intent intent = new Intent(context, AddDeviceToRoomActivity.class);
        intent.putExtra("iotId", iotId);
        intent.putExtra("subIotId",subIotId);
        intent.putExtra("device_name", deviceName);
        intent.putExtra("type", type);
        intent.putExtra("roomId",roomId);
        context.startActivity(intent);
    }

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.select_room_btn)
    LinearLayout select_room_btn;

    @BindView(R.id.add_device_name)
    TextView add_device_name;

    @BindView(R.id.add_device_confirm_btn)
    TextView add_device_confirm_btn;

    @BindView(R.id.add_device_zone_name)
    TextView add_device_zone_name;

    /**
     * mZoneId stays null until a room is matched, and a null mZoneId makes the confirm button open
     * the room picker instead of binding.
     */
    private String mZoneName;
    private String mZoneId;
    private String mDevName;
    private String mIotId;
    private String subIotId;
    private String mType;
    private int mRoomId;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_device_cb;
    }

    @Override
    protected void initialize() {
        mIotId = getIntent().getStringExtra("iotId");
        subIotId = getIntent().getStringExtra("subIotId");
        mDevName = getIntent().getStringExtra("device_name");
        mType = getIntent().getStringExtra("type");
        mRoomId = getIntent().getIntExtra("roomId",0);
        new Title(this).setTitle(mDevName, view -> finish());
        select_room_btn.setOnClickListener(this);
        add_device_confirm_btn.setOnClickListener(this);
        add_device_name.setOnClickListener(this);
        // 0 is the getIntExtra default, meaning no room was passed, so no room lookup is made.
        if(mRoomId != 0){
            Presenter.getInstance().requestAllRooms(AddDeviceToRoomActivity.this, getHomeId(), new com.zenvanor.ssy.network.presenter.OnMultiDataCallback() {
                @Override
                public void handle(boolean ok, List<JSONObject> rooms) {
                    // Only a room whose roomId equals mRoomId sets the selection; for example
                    // mRoomId 12 gives mZoneId "12" and that room's name on screen.
                    for(JSONObject jsonObject :rooms){
                        if(jsonObject != null){
                            int roomId = jsonObject.getIntValue("roomId");
                            if(roomId == mRoomId){
                                mZoneId = String.valueOf(mRoomId);
                                mZoneName = jsonObject.getString("roomName");
                                add_device_zone_name.setText(mZoneName);
                            }
                        }
                    }
                }
            });
        }

        // The intent's name is shown at once; a later rename replaces it.
        add_device_name.setText(mDevName);
    }

    @Override
    public void onClick(View view) {
        // The same extras are built for every click and used only by the two picker paths;
        // localRoomId is added only when a room id was passed in.
        JSONObject extraData = new JSONObject();
        extraData.put("iotId",mIotId);
        extraData.put("subIotId",subIotId);
        extraData.put("type", mType);
        if(mRoomId != 0){
            extraData.put("localRoomId",mRoomId);
        }
        if(view == select_room_btn){
            SelectRoomActivity.skipActivity(this, extraData, MainActivity.class.getName());
        }
        else if (view == add_device_confirm_btn) {
            // With no room chosen yet, confirm falls back to the room picker instead of sending a
            // request.
            if(TextUtils.isEmpty(mZoneId)) {
                SelectRoomActivity.skipActivity(this, extraData, MainActivity.class.getName());
                return;
            }
            modifyDeviceZone();
        }
        else if(view == add_device_name){
            CustomInputDialog customInputDialog = new CustomInputDialog(mContext);
            customInputDialog
                    .setTitle("修改设备名称")
                    .setHint("请输入新的设备名称")
                    .setText(add_device_name.getText().toString())
                    .setMaxLength(15)
                    .disableEmoji(true);
            // modifyName receives the text entered when the dialog is confirmed.
            customInputDialog.setOnConfirmListener(this::modifyName);
            customInputDialog.show();
        }
    }

    /**
     * Posts the device ids with the new name. The label changes only when the body's code is 200;
     * otherwise the server's message is shown, or a fixed failure text when the body cannot be
     * parsed.
     */
    private void modifyName(final String content ){
        Map<String, Object> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("deviceName", content);
        params.put("subIotId", subIotId);
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject body = JSONObject.parseObject(response.body());
                if (body != null && body.getIntValue("code") == 200){
                    add_device_name.setText(content);
                }else {
                    String msg = body==null ? "修改失败" : body.getString("message");
                    showCenterToast(msg);
                }
            }
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("修改失败");
            }
        });
    }
    /**
     * Binds the device to mZoneId. If iotId, subIotId or type is null it shows a failure toast and
     * sends nothing. The room id is sent as a string.
     */
    private void modifyDeviceZone(){
        Map<String, Object> map = new HashMap<>();
        map.put("iotId",mIotId);
        map.put("roomId",mZoneId);
        map.put("subIotId",subIotId);
        map.put("type",mType);
        if(map.get("iotId") == null ||map.get("subIotId") == null ||map.get("type") == null){
            showCenterToast("绑定到房间失败");
            return;
        }
        // The endpoint takes a list, so the single binding is wrapped in a one-element list.
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(map);
        if(TextUtils.isEmpty(mZoneId))
            return;

        HttpApi.postList(this, "https://iot.vendor.example/api/roomDevice", list, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject body = JSONObject.parseObject(response.body());
                if (body!=null && body.getIntValue("code") == 200){
                    showCenterToast("添加成功");

                    // Both the static flag and the event with value 0 tell the home screen to
                    // refresh before MainActivity is opened and this screen closes.
                    IApplication.isNeedRefreshHome = true;
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    MainActivity.skipActivity(AddDeviceToRoomActivity.this, 0);
                    finish();

                } else {
                    String message = body==null ? "添加失败" : body.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On a request error only a toast is shown, and the screen stays open so the user
                // can retry.
                showCenterToast("绑定到房间失败");
            }
        });
    }
}
