/*
 * Shows a smart wall socket and switches it on or off. The device identity (iotId, subIotId,
 * endpoint, roomId) arrives as a JSON string in the launch intent. initialize parses it, wires the
 * click listeners and reads attribute 1 of service "9" over MQTT to set the screen. Device report
 * events from EventBus show an offline toast or trigger a fresh read. The "on"/"off" tag on
 * socket_status_desc holds the last known state, and the switch button sends the opposite command.
 * After a confirmed command the code posts RefreshDeviceMessageEvent so the device list reloads.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshDeviceMessageEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WallSocketActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.socket_status_img)
    ImageView socket_status_img;
    @BindView(R.id.socket_status_desc)
    TextView socket_status_desc;
    @BindView(R.id.socket_switch_btn)
    ImageView socket_switch_btn;
    @BindView(R.id.ll_wall_socket)
    LinearLayout ll_wall_socket;

    /**
     * An empty value makes initialize offer the room-assignment dialog to managers.
     */
    private String mRoomId;
    /**
     * Compared with each report's uuid to filter events; reads and commands are skipped while it
     * is empty.
     */
    private String mSubIotId;
    private String mIotId;
    /**
     * Used only in the onResume cache key; attribute reads and commands always address endpoint 1.
     */
    private Integer mEndpoint;
    /**
     * Fixed to "9" once device data is present; it stays null otherwise, which disables reads and
     * commands.
     */
    private String mSvcId;
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;

    /**
     * Device JSON from the intent, replaced by the cached copy on every resume and passed on to
     * the detail and room pages.
     */
    private JSONObject mData;

    /**
     * 跳转到智能插座控制页
     */
    public static void skipActivity(Context context, JSONObject data) {
        // A null context makes this a no-op.
        if(null != context) {
            Intent intent = new Intent(context, WallSocketActivity.class);
            // The device object travels as a JSON string; initialize parses it back under the same
            // "data" key.
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }


    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // The subscriber is sticky, so the last report may be delivered during this call. At that
        // point mSubIotId is still null, so uuid.equals(mSubIotId) is false and the event is
        // ignored.
        EventBus.getDefault().register(this);

        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }
        // Only managers keep the detail button.
        if (!getIsManager()) comm_control_detail_btn.setVisibility(View.GONE);
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        socket_switch_btn.setOnClickListener(this);

        // Without intent data no ids are set and no initial read is sent, so the socket views keep
        // their layout defaults.
        if (mData !=  null){
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            mEndpoint = mData.getInteger("endpoint");
            mSvcId = "9";

            readDeviceAttribute();
        }

        // For a manager whose device has no room, shows a dialog 200 ms later. "取消" does nothing;
        // "去选择" opens room selection with this class name so that page knows where it came from.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()){
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(this, null,"该设备还未分配房间," + "马上选择房间吧!", "取消","去选择", ()->{}, ()-> {
                    SelectRoomActivity.skipActivity(this, mData, WallSocketActivity.class.getName());
                });
            },200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cache key is the plain concatenation of the three ids; for example iotId "A",
        // subIotId "B" and endpoint 1 give "AB1". A null id contributes the text "null". The
        // result replaces mData and refreshes the title on every resume.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wall_socket;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize so that events stop reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设备上报信息回调
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent messageEvent) {
        if (messageEvent != null){
            MhsProtocolBO mhsProtocolBO = messageEvent.getData();
            if (mhsProtocolBO != null) {
                // Serialises the body and parses it back as a JSONArray, whatever its declared
                // type. Only the first element is used, and an empty body is ignored.
                JSONArray bodyArray = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
                if (bodyArray != null && bodyArray.size() != 0) {
                    JSONObject bodyValue = bodyArray.getJSONObject(0);

                    String uuid = mhsProtocolBO.getUuid();
                    if (mhsProtocolBO.getBehavior() == 2) {
                        // 设备在线状态改变
                        boolean onLine = false;
                        // Only a state of exactly 1 counts as online; a missing element or any
                        // other value is treated as offline.
                        if (bodyValue != null && bodyValue.getIntValue("state") == 1) {
                            onLine = true;
                        }
                        // 设备关闭离线
                        if (!onLine && uuid.equals(mSubIotId)) {
                            showCenterToast("当前设备已离线");
                        }
                    } else if (mhsProtocolBO.getBehavior() == 103) {
                        // 设备属性状态改变
                        if (uuid.equals(mSubIotId)) {
                            // Re-reads the attribute from the device instead of decoding the
                            // report body.
                            readDeviceAttribute();
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for attrId "1" of service mSvcId on endpoint 1. The callback ignores errorCode and acts
     * on any non-empty result. An attrValue of "0" shows off; any other value, including a missing
     * one, shows on. It also sets the tag that onClick reads, and it paints the page background,
     * which the command path does not.
     */
    private void readDeviceAttribute(){

        if(!TextUtils.isEmpty(mSubIotId) && !TextUtils.isEmpty(mSvcId)) {
            List<Map<String, Object>> attribute = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("endpoint", 1);
            map.put("svcId", mSvcId);
            map.put("attrId", "1");
            attribute.add(map);
            MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, attribute, (errorCode, result) -> {
                if(result != null && result.size() > 0){
                    JSONObject jsonObject = result.get(0);
                    String attrValue = jsonObject != null ? jsonObject.getString("attrValue") : null;
                    // For example, "0" shows off with the off background colour; "1" or null shows
                    // on.
                    if ("0".equals(attrValue)) {
                        socket_status_desc.setTag("off");
                        socket_status_desc.setText("已关闭");
                        socket_status_desc.setTextColor(ContextCompat.getColor(this,R.color.white));
                        socket_switch_btn.setImageResource(R.mipmap.ic_ctrl_switch_off);
                        socket_status_img.setImageResource(R.mipmap.ic_ctrl_socket_off);
                        ll_wall_socket.setBackgroundColor(ContextCompat.getColor(this, R.color.wall_socket_off));
                    } else {
                        socket_status_desc.setTag("on");
                        socket_status_desc.setText("已开启");
                        socket_status_desc.setTextColor(ContextCompat.getColor(this,R.color.white));
                        socket_switch_btn.setImageResource(R.mipmap.ic_ctrl_switch_on);
                        socket_status_img.setImageResource(R.mipmap.ic_ctrl_socket_on);
                        ll_wall_socket.setBackgroundColor(ContextCompat.getColor(this, R.color.wall_socket_on));
                    }
                }
            });
        }
    }


    /**
     * 控制智能插座开关
     * @param status true:开启、false:关闭
     */
    private void controlDeviceStatus(boolean status){
        // Sends cmdId "1" to switch on or "2" to switch off, with an empty cmdValue, on endpoint
        // 1. The screen changes only when errorCode is 0 and the first result has status 1. The
        // new state comes from the cmdId in the reply, not from the status argument.
        if(!TextUtils.isEmpty(mSubIotId) && !TextUtils.isEmpty(mSvcId)) {
            List<Map<String, Object>> endpoints = new ArrayList<>();
            Map<String, Object> endpoint = new HashMap<>();
            endpoint.put("endpoint", 1);
            endpoint.put("svcId", mSvcId);
            endpoint.put("cmdId", status ? "1" : "2");
            endpoint.put("cmdValue", "");
            endpoints.add(endpoint);
            MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, endpoints, (errorCode, result) -> {
                if (errorCode == 0 && result != null && result.size() != 0){
                    JSONObject resultValue = result.get(0);
                    if (resultValue != null && resultValue.getIntValue("status") == 1){
                        if ("1".equals(resultValue.getString("cmdId"))) {
                            socket_status_desc.setTag("on");
                            socket_status_desc.setText("已开启");
                            socket_status_desc.setTextColor(ContextCompat.getColor(this,R.color.common));
                            socket_status_img.setImageResource(R.mipmap.ic_ctrl_socket_on);
                            socket_switch_btn.setImageResource(R.mipmap.ic_ctrl_switch_on);
                        } else {
                            socket_status_desc.setTag("off");
                            socket_status_desc.setText("已关闭");
                            socket_status_desc.setTextColor(ContextCompat.getColor(this,R.color.black3));
                            socket_status_img.setImageResource(R.mipmap.ic_ctrl_socket_off);
                            socket_switch_btn.setImageResource(R.mipmap.ic_ctrl_switch_off);
                        }
                        // 通知设备列表刷新
                        EventBus.getDefault().post(new RefreshDeviceMessageEvent());
                    }
                }
            });
        }
    }

    /**
     * The switch sends "on" only when the tag is "off". Before the first read the tag is null, so
     * "off".equals(null) is false and a tap sends the off command.
     */
    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn){
            finish();
        }else if (v == comm_control_detail_btn){
            // Opens the detail page with the current device JSON and request code 1.
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
        }else if (v == socket_switch_btn){
            // 当前为关闭则开启,否则关闭
            controlDeviceStatus("off".equals(socket_status_desc.getTag()));
        }
    }
}
