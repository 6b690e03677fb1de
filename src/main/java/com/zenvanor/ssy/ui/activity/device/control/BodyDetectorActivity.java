/*
 * Shows a body motion sensor's state from a device JSON passed in the intent. initialize registers
 * with EventBus, copies the ids out of that JSON, prompts a manager to pick a room when none is
 * set, and loads the latest motion message over HTTP for the status line. Live reports then arrive
 * through onDeviceReportMessageCallbak, which calls setBodyMove on motion changes or warns when
 * the device is offline. onResume reloads mData and the title from DeviceStateCache, and onDestroy
 * unregisters from EventBus.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.BodyDetectorView;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BodyDetectorActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.tv_state)
    TextView tv_state;

    @BindView(R.id.detector_view)
    BodyDetectorView detector_view;
    @BindView(R.id.detect_label)
    TextView detect_label;
    @BindView(R.id.water_view)
    ImageView water_view;

    /**
     * Device record from the intent, later replaced by the cached copy in onResume; the requests
     * and the detail screen read from it.
     */
    private JSONObject mData;
    private String mSubIotId;
    private String mIotId;
    private String mType;
    /**
     * Keeps the endpoint as passed in, before initialize overwrites the endpoint in mData with 1;
     * it is part of the cache key used in onResume.
     */
    private Integer mEndpoint;
    private String mSvcId;
    private String mRoomId;

    private static final int REQUEST_CODE = 0x1;
    private static final int REQUEST_ROOM_CODE = 0x2;

    /**
     * The whole device record travels as a JSON string under "data", which initialize parses back.
     */
    public static void skipActivity(Context context, JSONObject jsonObject){
        if(context != null){
            Intent trent = new Intent(context, BodyDetectorActivity.class);
            trent.putExtra("data", JSON.toJSONString(jsonObject));
            context.startActivity(trent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_body_detector;
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Registration pairs with the unregister in onDestroy; because the subscriber is sticky,
        // the last report posted before this screen opened is delivered right away.
        EventBus.getDefault().register(this);

        String dataStr = getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(dataStr)){
            mData = JSON.parseObject(dataStr);
        }

        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        detect_label.setOnClickListener(this);

        if(mData != null){
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            mEndpoint = mData.getInteger("endpoint");
            // A fixed endpoint and service id are written into mData after the original endpoint
            // has been saved, so later users of mData, such as the detail screen, get these
            // values.
            mData.put("endpoint", 1);
            mData.put("svcId", "1");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
        }

        // Only managers see the detail button and the room prompt.
        if(!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        if(TextUtils.isEmpty(this.mRoomId) && getIsManager()){
            // The room prompt waits one second after opening; cancel does nothing, and confirm
            // opens room selection with the current record.
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(BodyDetectorActivity.this, null, "该设备还未分配房间,马上选择房间吧!",
                        "取消", "去选择", () -> {
                            return;
                        }, () -> SelectRoomActivity.skipActivity(BodyDetectorActivity.this, mData, BodyDetectorActivity.class.getName()));
            }, 1000);
        }

        // Starts in the no-motion state until a message or a report says otherwise.
        this.setBodyMove(false);
        obtainMessageList();

        // Records a tracking point whose id depends on the device type; other types record none.
        if("02".equals(mType)){
            BuryPointManager.getInstance().insertPoint(206);
        } else if("Hd".equals(mType)){
            BuryPointManager.getInstance().insertPoint(410);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The cache key is the three ids joined as text, e.g. iotId "A", subIotId "B" and endpoint
        // 3 give "AB3".
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }


    private void obtainMessageList(){
        Map<String, Object> parms = new HashMap<>();
        // Asks for the first page of 20 messages of type 1 for this device.
        parms.put("iotId", mData.getString("iotId"));
        parms.put("messageType", 1);
        parms.put("subIotId", mData.getString("subIotId"));
        parms.put("pageNumber", 1);
        parms.put("pageSize", 20);
        parms.put("uuid", this.getUUID());
        HttpApi.post(this, "https://iot.smarthome.example/api/message/list", parms, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tbp", "dev: "+response.body());
                dismissLoading();

                JSONObject result = JSON.parseObject(response.body());
                JSONArray messages = result != null ? result.getJSONArray("data") : null;

                // A missing or unparsable body yields zero iterations instead of an exception.
                int count = messages == null ? 0 : messages.size();
                for(int i = 0; i < count; i++){
                    JSONObject messageData = messages.getJSONObject(i);
                    String time = messageData.getString("time");

                    // Messages are scanned in the order returned, and the first with status "1"
                    // wins: it is cached under iotId+subIotId, its time is shown, and the loop
                    // stops.
                    if("1".equals(messageData.getString("status"))){
                        DeviceStateCache.getInstance().getBodyDetectorAttrCache()
                                .put(mData.getString("iotId") + mData.getString("subIotId"), messageData);

                        tv_state.setText(time+" 有人移动");
                        break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Runs on the main thread so it can update views; the report body is re-serialized into a JSON
     * array and only its first element is read.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event){
        if(event == null || event.getData() == null) return;

        MhsProtocolBO data = event.getData();
        JSONArray body = JSON.parseArray(JSON.toJSONString(data.getBody()));

        if(body == null || body.size() == 0) return;

        JSONObject attr = body.getJSONObject(0);
        if(attr == null) return;
        // Reports from other sub-devices on the same bus are ignored by comparing the uuid with
        // mSubIotId.
        if (!data.getUuid().equals(mSubIotId)) return;

        //操作结果反馈
        if(data.getBehavior() == 0x02){
            //操作响应:
            boolean status = attr.getIntValue("state") == 1;
            // A state other than 1 means the device is offline and only triggers a toast.
            if(!status) this.showCenterToast("当前设备已离线");
        } else if(data.getBehavior() == 0x67){
            //设置设备属性:
            String attrId = attr.getString("attrId");
            // Behavior 0x67 carries an attribute; for attrId "1" the value "1" means movement and
            // any other value clears it.
            String attrValue = attr.getString("attrValue");

            if("1".equals(attrId)){
                //人体运动传感器

                this.setBodyMove("1".equals(attrValue));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(v == comm_control_back_btn){
            this.finish();
        } else if(v == comm_control_detail_btn){
            // The detail screen gets mData with the overwritten endpoint and svcId and is started
            // for a result with REQUEST_CODE.
            CommDeviceDetailActivity.skipActivity(BodyDetectorActivity.this, JSON.toJSONString(mData), REQUEST_CODE);
        }
    }

    private void setBodyMove(boolean move){
        // One flag drives all three views: motion switches the detector view out of normal mode,
        // sets the label and swaps in the alarm image.
        detector_view.setNormal(!move);
        detect_label.setText(move ? "有人移动" : "未检测到有人移动");
        water_view.setImageResource(move ? R.mipmap.img_water_detector_alarm : R.mipmap.img_water_detector_normal);
    }
}
