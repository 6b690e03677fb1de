/*
 * Drives a single-curtain screen that draws the curtain as two image panels sliding apart by
 * translationX, mirrors the position on a seek bar, and sends open, close, pause and set-position
 * commands through MqttApp's device manager. Device ids come from a JSON string extra and are
 * refreshed from DeviceStateCache on every resume. The position arrives two ways: a one-time
 * attribute read at start, and attribute reports delivered by EventBus. Both paths feed
 * setCurtainIconState. Registration in initialize is paired with unregistration in onDestroy.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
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
import com.zenvanor.ssy.ui.activity.device.check.CommDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.utils.IOTDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单窗帘
 */
public class SingleCurtainActivity extends BaseActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    private static final int REQUEST_CODE = 0x01;
    private static final int REQUEST_ROOM_CODE = 0x02;

    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.curtain_left_img)
    ImageView curtain_left_img;
    @BindView(R.id.curtain_right_img)
    ImageView curtain_right_img;
    @BindView(R.id.curtain_open_btn)
    ImageView curtain_open_btn;
    @BindView(R.id.curtain_pause_btn)
    ImageView curtain_pause_btn;
    @BindView(R.id.curtain_close_btn)
    ImageView curtain_close_btn;
    @BindView(R.id.curtain_seekbar)
    SeekBar curtain_seekbar;

    private JSONObject mData;
    private String mSubIotId, mSvcId, mIotId, mRoomId;
    private Integer mEndpoint;
    private AnimatorSet mAnimatorSet;
    /**
     * Pixels of each panel left showing when fully open. It also caps partial positions.
     */
    private int mHoldOffset = 40; //x坐标动画结束时的偏移

    /**
     * Serializes the device JSON into the "data" extra that initialize parses back. A null context
     * starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, SingleCurtainActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_single_curtain;
    }

    @Override
    protected void initialize() {
        EventBus.getDefault().hasSubscriberForEvent(DeviceReportMessageEvent.class);
        // The subscriber is sticky, so the latest sticky report can arrive right here, before
        // mSubIotId is set. In that case its uuid matches nothing and the report is ignored.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        comm_control_back_btn.setOnClickListener(this);
        comm_control_detail_btn.setOnClickListener(this);
        curtain_open_btn.setOnClickListener(this);
        curtain_pause_btn.setOnClickListener(this);
        curtain_close_btn.setOnClickListener(this);
        curtain_seekbar.setOnSeekBarChangeListener(this);

        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
            // The service id is fixed at "12". Reads and commands are skipped while it or
            // mSubIotId is empty.
            mSvcId = "12";
            mRoomId = mData.getString("roomId");
            readDeviceAttribute("2");
        }

        // A device with no room prompts managers after 200 ms. Cancel does nothing, and confirm
        // opens room selection with this class name.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(SingleCurtainActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {

            }, () -> SelectRoomActivity.skipActivity(this, mData, SingleCurtainActivity.class.getName())), 200);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新ui数据
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 设备通讯
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        MhsProtocolBO mhsProtocolBO = event.getData();
        // Serializing and reparsing turns any body shape into a JSONArray. Only its first entry is
        // read.
        JSONArray array = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        if (array == null || array.size() == 0) return;
        JSONObject valObj = array.getJSONObject(0);
        String uuid = mhsProtocolBO.getUuid();
        // Behavior 2 is a status report. State 1 means online, and anything else, including a null
        // entry, shows the offline toast for this sub-device.
        if (mhsProtocolBO.getBehavior() == 2) {//获取设备状态
            boolean isOnline = valObj != null && valObj.getIntValue("state") == 1;
            if (!isOnline && uuid.equals(mSubIotId)) {
                showCenterToast("当前设备已离线");
            }
        } else if (mhsProtocolBO.getBehavior() == 103) {
            if (uuid.equals(mSubIotId)) {
                String attrValue = valObj != null ? valObj.getString("attrValue") : null;
                String attrId = valObj != null ? valObj.getString("attrId") : null;
                if ("2".equals(attrId) && attrValue != null) {
                    setCurtainIconState(Integer.parseInt(attrValue));
                }
            }
        }
    }

    /**
     * Sends a one-item read (endpoint 1, service mSvcId, the given attribute) and applies the
     * first result's value when attribute "2" was read.
     */
    private void readDeviceAttribute(String attrId) {
        if (!TextUtils.isEmpty(mSubIotId) && !TextUtils.isEmpty(mSvcId)) {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> item = new HashMap<>();
            item.put("endpoint", 1);
            item.put("svcId", mSvcId);
            item.put("attrId", attrId);
            list.add(item);
            MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, list, (code, results) -> {
                Log.e("tbp", "attrs: " + JSON.toJSONString(results));
                if (results != null && results.size() > 0) {
                    JSONObject valObj = results.get(0);
                    String attrValue = valObj != null ? valObj.getString("attrValue") : null;
                    if (attrId.equals("2") && attrValue != null) {
                        setCurtainIconState(Integer.parseInt(attrValue));
                    }
                }
            });
        }
    }

    /**
     * Setting the progress from code does not call onStopTrackingTouch, so mirroring a reported
     * position never sends a command back.
     */
    private void setCurtainIconState(int curtain) {
        updateCurtainUI(curtain);
        if (curtain_seekbar != null) curtain_seekbar.setProgress(curtain);
    }

    /**
     * Sends one command item. The buttons use cmdId 1, 2 and 3, and the seek bar uses 4 with the
     * percentage as a string. The callback only logs the result.
     */
    private void controlCurtainStatus(String cmdId, String param) {
        if (!TextUtils.isEmpty(mSubIotId) && !TextUtils.isEmpty(mSvcId)) {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> item = new HashMap<>();
            item.put("endpoint", 1);
            item.put("svcId", mSvcId);
            item.put("cmdId", cmdId);
            item.put("cmdValue", param);
            list.add(item);
            MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (code, results) -> {
                Log.e("tbp", "control cb: " + JSON.toJSONString(results));
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Sends once, when the finger lifts, not once per drag step.
        int progress = curtain_seekbar.getProgress();
        updateCurtainUI(progress);
        controlCurtainStatus("4", progress + ""); //iot协议cmdId取值4 curtain: 4->设置百分比
    }

    /**
     * Maps a position from 0 to 100 to mirrored offsets, using only the right panel's width. With
     * a 400 px panel, 50 gives -200 and 200, while 95 gives 380, clamped to 360.
     */
    private void updateCurtainUI(int progress) {
        if (progress == 0) {
            startAnimatorSet(0, 0);
        } else if (progress == 100) {
            startAnimatorSet(-curtain_left_img.getWidth() + mHoldOffset, curtain_right_img.getWidth() - mHoldOffset);
        } else {
            float p = ((((float) curtain_right_img.getWidth()) * progress) / 100);
            if (p > curtain_right_img.getWidth() - mHoldOffset) p = curtain_right_img.getWidth() - mHoldOffset;
            startAnimatorSet(-p, p);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == comm_control_back_btn) {
            finish();
        } else if (v == comm_control_detail_btn) {
            CommDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
        } else if (v == curtain_open_btn) {
            // Open and close animate fully at once without waiting for the device. A later report
            // of attribute "2" moves the panels to the reported position.
            startAnimatorSet(-curtain_left_img.getWidth() + mHoldOffset, curtain_right_img.getWidth() - mHoldOffset);
            controlCurtainStatus("1", "");
        } else if (v == curtain_close_btn) {
            startAnimatorSet(0, 0);
            controlCurtainStatus("2", "");
        } else if (v == curtain_pause_btn) {
            // Pause freezes the panels but leaves the seek bar where it was.
            if (mAnimatorSet != null) {
                mAnimatorSet.pause();
            }
            controlCurtainStatus("3", "");
        }
    }

    /**
     * The first argument is the left panel's target and the second the right's. Each animation
     * starts from the panel's current translationX, so cancelling and restarting continues from
     * where the panels stopped.
     */
    private void startAnimatorSet(float fromX, float toX) {
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
        }
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(ObjectAnimator.ofFloat(curtain_left_img, "translationX",
                curtain_left_img.getTranslationX(), fromX),
                ObjectAnimator.ofFloat(curtain_right_img, "translationX",
                        curtain_right_img.getTranslationX(), toX));
        long duration;
        // Targets of 0 or fully open always take 6000 ms. Other targets scale with the right
        // panel's distance: with width 400, moving from 100 to 280 takes 6000 * 180 / 360 = 3000
        // ms.
        if (toX == 0 || toX == (curtain_right_img.getWidth() - mHoldOffset)) {
            duration = 6000;
        } else {
            if (toX > curtain_right_img.getTranslationX()) {
                duration = (long) (6000f * (toX - curtain_right_img.getTranslationX()) / (curtain_right_img.getWidth() - mHoldOffset));
            } else {
                duration = (long) (6000f * (curtain_right_img.getTranslationX() - toX) / (curtain_right_img.getWidth() - mHoldOffset));
            }
        }
        mAnimatorSet.setDuration(duration).start();
    }

}
