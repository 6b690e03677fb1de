/*
 * Runs the lock screen for one sub-device: it reads the device JSON passed by skipActivity, shows
 * the device name, and offers a six-key PIN pad whose sixth digit sends command "1" through
 * MqttApp's device manager. Device report events arrive over EventBus on the main thread and
 * either show an offline toast or trigger a fresh attribute read, but only when their uuid equals
 * subIotId. mUnlockPwd and the six indicator views in mPwdStatus are shared state, kept in step by
 * setPasswordStatus. initialize registers with EventBus and onDestroy unregisters, and for
 * managers a device with no room gets a room-selection prompt 200 ms after start.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.LockDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门锁检测
 */
public class LockDetectActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_ROOM_CODE = 2;
    /**
     * 设备信息
     */
    private JSONObject mData;
    /**
     * Set from the device data's roomId with an empty default, and left null when no data was
     * passed; either way the room prompt in initialize can fire.
     */
    private String mRoomId;
    /**
     * Boxed, so it can be null; onResume concatenates it into the cache key, where null becomes
     * the text "null".
     */
    private Integer mEndpoint;
    /**
     * Fixed to "2" once device data is present; both MQTT request methods return early while it is
     * empty.
     */
    private String mSvcId;
    private String iotId,subIotId;
    /**
     * 密码输入状态指示控件数组
     */
    private View[] mPwdStatus = null;
    /**
     * Digits typed so far, from 0 to 6 characters; its length decides how many indicators are
     * selected.
     */
    private StringBuilder mUnlockPwd = new StringBuilder();



    /**
     * Every field below is assigned by LockDetectActivity_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.sliding_up_layout)
    SlidingUpPanelLayout sliding_up_layout;
    @BindView(R.id.lock_battery_img)
    ImageView lock_battery_img;
    @BindView(R.id.lock_battery_desc)
    TextView lock_battery_desc;
    @BindView(R.id.lock_status_img)
    ImageView lock_status_img;
    @BindView(R.id.lock_status_desc)
    TextView lock_status_desc;
    @BindView(R.id.slide_drag_view)
    LinearLayout slide_drag_view;
    /**
     * Indicators in typing order; initialize puts them into mPwdStatus in this order, index 0
     * first.
     */
    @BindView(R.id.lock_pwd_0)
    View lock_pwd_0;
    @BindView(R.id.lock_pwd_1)
    View lock_pwd_1;
    @BindView(R.id.lock_pwd_2)
    View lock_pwd_2;
    @BindView(R.id.lock_pwd_3)
    View lock_pwd_3;
    @BindView(R.id.lock_pwd_4)
    View lock_pwd_4;
    @BindView(R.id.lock_pwd_5)
    View lock_pwd_5;
    /**
     * Each key's tag is set in initialize, and onClick passes that tag to setPasswordStatus.
     */
    @BindView(R.id.key_btn_0)
    TextView key_btn_0;
    @BindView(R.id.key_btn_1)
    TextView key_btn_1;
    @BindView(R.id.key_btn_2)
    TextView key_btn_2;
    @BindView(R.id.key_btn_3)
    TextView key_btn_3;
    @BindView(R.id.key_btn_4)
    TextView key_btn_4;
    @BindView(R.id.key_btn_5)
    TextView key_btn_5;
    @BindView(R.id.key_btn_6)
    TextView key_btn_6;
    @BindView(R.id.key_btn_7)
    TextView key_btn_7;
    @BindView(R.id.key_btn_8)
    TextView key_btn_8;
    @BindView(R.id.key_btn_9)
    TextView key_btn_9;
    @BindView(R.id.key_btn_c)
    TextView key_btn_c;
    @BindView(R.id.key_btn_del)
    ImageView key_btn_del;

    @Override
    protected View getNotchFitView() {
        // Hands the bound spacer view to BaseActivity.
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        // Every @BindView id above must exist in this layout, because the binding uses required
        // lookups.
        return R.layout.activity_lock_detect;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // Registration is sticky, so the last posted report is delivered at once; subIotId is
        // still null then, so that report's uuid check fails and it is ignored.
        EventBus.getDefault().register(this);
        // When the extra is missing or empty, mData stays null and the device setup further down
        // is skipped.
        String dataStr = getIntent().getStringExtra("data");
        if(!TextUtils.isEmpty(dataStr)){
            mData = JSON.parseObject(dataStr);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        // Only managers see the detail button.
        if(!getIsManager())comm_control_detail_btn.setVisibility(View.GONE);
        // Order matters: setPasswordStatus selects entries 0 to length-1, so entry i shows the
        // (i+1)th digit.
        mPwdStatus = new View[]{lock_pwd_0,lock_pwd_1,lock_pwd_2,lock_pwd_3,lock_pwd_4,lock_pwd_5};
        // The array position becomes the tag: positions 0 to 9 get "0" to "9", position 10 gets
        // "C" and position 11 gets "D"; for example key_btn_7 at position 7 is tagged "7".
        // Reordering the array changes which digit a key types.
        View[] bindClickView = new View[]{key_btn_0,key_btn_1,key_btn_2,key_btn_3
                ,key_btn_4,key_btn_5,key_btn_6,key_btn_7,key_btn_8,key_btn_9,key_btn_c,key_btn_del};
        for (int i = 0; i < bindClickView.length; i++) {
            bindClickView[i].setOnClickListener(this);
            if(i == 10){
                bindClickView[i].setTag("C");
            }else if(i == 11){
                bindClickView[i].setTag("D");
            }else{
                bindClickView[i].setTag(""+i);
            }
        }
        // Setting even a null listener marks the view clickable in Android, so taps on the drag
        // handle are consumed and do not reach the views beneath.
        slide_drag_view.setOnClickListener(null);
        sliding_up_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener(){
            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only the EXPANDED and COLLAPSED states change the handle's visibility; states in
                // between leave it as it was.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED){
                    slide_drag_view.setVisibility(View.GONE);
                }else if(newState == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    slide_drag_view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }
        });

        if(mData != null){
            comm_control_title.setText(mData.getString("deviceName"));
            subIotId = mData.getString("subIotId");
            iotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
            mSvcId = "2";
            mRoomId = StringUtils.parseString(mData.getString("roomId"),"");
            // Runs only with device data, after subIotId and mSvcId are set, since it returns
            // early without them.
            readDeviceAttribute();
        }

        if(TextUtils.isEmpty(mRoomId)){
            // A missing room prompts only managers; others skip the dialog.
            if(!getIsManager())return;
            // The Handler belongs to the main thread, since initialize runs there. Cancel does
            // nothing, and "go choose" passes the device data and this class's name to
            // SelectRoomActivity.
            Handler handler = new Handler();
            handler.postDelayed(()->{
                //提示用户选择房间
                IOTDialog.showTwoBtnDialog(this,
                        null,
                        "该设备还未分配房间,马上选择房间吧!",
                        "取消",
                        "去选择",
                        ()->{},
                        ()->{
                            SelectRoomActivity.skipActivity(this,mData,LockDetectActivity.class.getName());
                        });
            },200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device data from the cache under the key iotId + subIotId + mEndpoint, for
        // example "A" + "B" + 1 gives "AB1", and retitles the screen from it.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(iotId + subIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialize; without it EventBus would keep a reference
        // to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        // The body is serialized and parsed back as a JSON array, and only its first element is
        // read. Behavior 2 carries online state, where state 1 means online, and it toasts only
        // when the reporting uuid is this sub-device. Behavior 103 means the device reported and
        // triggers a new read.
        if (event == null || event.getData()==null)return;
        MhsProtocolBO data = event.getData();
        JSONArray array = JSON.parseArray(JSON.toJSONString(data.getBody()));
        if(array == null || array.size() == 0)return;
        JSONObject mDetail = array.getJSONObject(0);
        final String uuid = data.getUuid();
        if (data.getBehavior() == 2) {//0:离线,1:在线
            boolean on = mDetail!= null && mDetail.getIntValue("state")==1;

            if(!on && uuid.equals(subIotId)) {
                showCenterToast("当前设备已离线");
            }

        }else if(data.getBehavior() == 103){
            if(uuid.equals(subIotId)) {//上报指令
                readDeviceAttribute();
            }
        }
    }

    /**
     * Asks for attribute "1" of service mSvcId on endpoint 1 (a fixed value, not mEndpoint) from
     * iotId and subIotId as a single-entry list; the callback looks only at the first result's
     * attrValue.
     */
    private void readDeviceAttribute() {
        if(TextUtils.isEmpty(subIotId) || TextUtils.isEmpty(mSvcId))return;
        List<Map<String,Object>> params = new ArrayList<>();
        Map<String, Object> attrItem = new HashMap<>();
        attrItem.put("endpoint", 1);
        attrItem.put("svcId", mSvcId);
        attrItem.put("attrId", "1");
        params.add(attrItem);
        MqttApp.getInstance().getDeviceManager().readAttribute(iotId, subIotId, params, (int code, final List<JSONObject> result) -> {
            if(result!=null && result.size() > 0){
                JSONObject item = result.get(0);
                if(item!=null) {
                    String state = item.getString("attrValue");
                }
            }
        });
    }

    /**
     * 远程开锁
     */
    private void controlDeviceStatus(boolean status) {
        // Sends one command on endpoint 1: cmdId "1" when status is true, otherwise "2", with an
        // empty cmdValue.
        if(TextUtils.isEmpty(subIotId) || TextUtils.isEmpty(mSvcId))return;
        List<Map<String,Object>> params = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("endpoint", 1);
        param.put("svcId", mSvcId);
        param.put("cmdId", status ? "1":"2");
        param.put("cmdValue", "");
        params.add(param);

        // The command goes out under the id from getIOTId on mContext as a BaseActivity, not under
        // the device's iotId field.
        String mAppIotId = ((BaseActivity)mContext).getIOTId();
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mAppIotId, subIotId, params, (final int code, List<JSONObject> result) -> {
            // A reply counts as handled only when code is 0, the list is non-empty and the first
            // item's status is 0.
            if(code == 0 && result!=null && result.size() != 0){
                JSONObject item = result.get(0);
                if(item!=null){
                    int status1 = item.getIntValue("status");//0-成功
                    if(status1 == 0){
                        String msg = item.getString("attrValue");
                    }
                }
            }
        });
    }

    /**
     * "C" clears the buffer, "D" removes the last digit, and any other tag is appended. A clear or
     * delete on an empty buffer, or a digit when six are already typed, returns before the
     * indicators are redrawn. Example: with "12" typed, "D" leaves "1", so indicator 0 is selected
     * and 1 to 5 are not.
     */
    private void setPasswordStatus(String key){
        if("C".equals(key)){
            if(mUnlockPwd.length() == 0)return;
            mUnlockPwd.delete(0,mUnlockPwd.length());//清空
        }else if("D".equals(key)){
            if(mUnlockPwd.length() == 0)return;
            mUnlockPwd.deleteCharAt(mUnlockPwd.length()-1);
        }else{
            if(mUnlockPwd.length() == 6)return;
            mUnlockPwd.append(key);
        }
        int index = mUnlockPwd.length();
        for (int i=0;i<index;i++){
            mPwdStatus[i].setSelected(true);
        }
        for (int i=index;i<6;i++){
            mPwdStatus[i].setSelected(false);
        }
        // The buffer is kept after sending, so further digits are ignored until "C" or "D";
        // deleting and retyping the sixth digit sends again.
        if(mUnlockPwd.length() == 6){
            Log.e("tbp","pwd entered");
            controlDeviceStatus(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity; keypad keys hand their tag to setPasswordStatus.
        if(v == comm_control_back_btn){
            finish();
        }else if(v == key_btn_0
                || v == key_btn_1
                || v == key_btn_2
                || v == key_btn_3
                || v == key_btn_4
                || v == key_btn_5
                || v == key_btn_6
                || v == key_btn_7
                || v == key_btn_8
                || v == key_btn_9
                || v == key_btn_c
                || v == key_btn_del){
            setPasswordStatus((String) v.getTag());
        }else if(v == comm_control_detail_btn){
            LockDetailActivity.skipActivity(this);
        }
    }

    /**
     * Serializes the device data into the "data" extra that initialize parses; a null context
     * starts nothing.
     */
    public static void skipActivity(Context context,JSONObject data){
        if(context != null){
            Intent intent = new Intent(context,LockDetectActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }
}
