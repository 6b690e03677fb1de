/*
 * Shows one gateway's details and actions. The caller passes a JSON payload in the "data" extra,
 * and only its iotId and type are used before mData is replaced by the Presenter's gateway record
 * for that iotId. The factory id chooses the picture and the extra actions, and the state field
 * drives the offline hints and image dimming. Manager status gates renaming, unbinding and
 * re-networking. Renaming and unbinding post to HTTP endpoints, then update the local record or
 * preferences and post EventBus refresh events.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.events.RefreshHomeMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomDetailMessageEvent;
import com.zenvanor.ssy.events.RefreshRoomMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.presenter.Presenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.ChildDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomInputDialog;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 网关详情
 */

public class GatewayDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.comm_dev_detail_img)
    ImageView comm_dev_detail_img;
    @BindView(R.id.iv_gate_arrow)
    ImageView iv_gate_arrow;
    @BindView(R.id.gateway_name_btn)
    LinearLayout gateway_name_btn;
    @BindView(R.id.gateway_name_text)
    TextView gateway_name_text;
    @BindView(R.id.gateway_unbind_btn)
    TextView gateway_unbind_btn;
    @BindView(R.id.gateway_number_text)
    TextView gateway_number_text;
    @BindView(R.id.gateway_version_number_text)
    TextView gateway_version_number_text;
    @BindView(R.id.iv_gateway_detail_offline)
    ImageView iv_gateway_detail_offline;
    @BindView(R.id.tv_gateway_detail_offline)
    TextView tv_gateway_detail_offline;
    @BindView(R.id.tv_gateway_detail_offline_route)
    TextView tv_gateway_detail_offline_route;
    @BindView(R.id.rl_img_bg)//根据在线状态，设置图片的背景色（透明或者灰色）和透明度
            RelativeLayout rl_img_bg;
    @BindView(R.id.switch_offline_warn)
    Switch switch_offline_warn;
    @BindView(R.id.renet_btn)
    LinearLayout renet_btn;

    @BindView(R.id.ll_gateway_version)
    LinearLayout ll_gateway_version;

    @BindView(R.id.gateway_child_device)
    LinearLayout gateway_child_device;
    /**
     * Holds the intent payload only until initialize replaces it with the Presenter's record;
     * renames and the re-net extras url and isReNet are written into that later object.
     */
    private JSONObject mData;
    //设备iotId
    private String mIotId;
    /**
     * Taken from the intent payload, not the Presenter record, and used only as the type query
     * parameter of the offline help page.
     */
    private String mType;
    private String mFirmwareVersion;
    /**
     * True only when state is exactly the string "1"; a missing state or any other value is
     * handled as offline.
     */
    private boolean isOnline;
    /**
     * Stays null until the first getDeviceOfflineWarnState callback, so a switch tap before that
     * passes null to setDeviceOfflineWarnState.
     */
    private Integer offlineStatus;
    /**
     * Reloaded from DeviceStateCache on every rename and used only for the duplicate-name check.
     */
    private List<JSONObject> mDevices;

    /**
     * Serializes the object with fastjson into the "data" extra that initialize parses back; a
     * null context starts nothing.
     */
    public static void skipActivity(Context mContext, JSONObject jsonObject) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, GatewayDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            mContext.startActivity(intent);
        }
    }

    public static void skipActivity(Context mContext, JSONObject data, int flag) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, GatewayDetailActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            // -1 keeps the default flags, and any other value replaces all intent flags through
            // setFlags rather than adding to them.
            if (flag != -1)
                intent.setFlags(flag);
            mContext.startActivity(intent);
        }
    }

    /**
     * The string is passed through unchanged, so it must already be a JSON object carrying iotId.
     */
    public static void skipActivity(Context mContext, String json) {
        if (mContext != null) {
            Intent intent = new Intent(mContext, GatewayDetailActivity.class);
            intent.putExtra("data", json);
            mContext.startActivity(intent);
        }
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_gateway_detail;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("网关详情", v -> finish());
        gateway_name_btn.setOnClickListener(this);
        gateway_unbind_btn.setOnClickListener(this);
        gateway_number_text.setOnClickListener(this);
        gateway_child_device.setOnClickListener(this);
        tv_gateway_detail_offline_route.setOnClickListener(this);
        renet_btn.setOnClickListener(this);
        // The whole text is underlined so the offline help entry reads as a link.
        SpannableString ss = new SpannableString("点击查看离线解决方案");
        //下划线
        ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_gateway_detail_offline_route.setText(ss);
        // The extra must hold a non-empty JSON object, because the reads below use mData without a
        // check.
        String json = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(json)) {
            mData = JSON.parseObject(json);
        }

        // Given "" as the fallback, so the iotId and the type never pass on a null as text.
        mIotId = StringUtils.parseString(mData.getString("iotId"), "");
        mType = StringUtils.parseString(mData.getString("type"), "");
        // Everything from here on reads the Presenter's record for this iotId, including
        // firmwareVersion, factoryId, state and deviceName.
        mData = Presenter.getInstance().getGateWayData(mIotId);

        mFirmwareVersion = StringUtils.parseString(mData.getString("firmwareVersion"), "");
        //只有LKM有离线解决方案，其他网关没有
        int factory = mData.getIntValue("factoryId");
        if (factory == DevType.FacrotyId.LINGKEMI) {
            Glide.with(mContext)
                    .load("https://static.vendor.example/images/public/big/LKM.png")
                    .into(comm_dev_detail_img);
            tv_gateway_detail_offline_route.setVisibility(View.VISIBLE);
        } else if (factory == DevType.FacrotyId.WULIAN){
            Glide.with(mContext)
                    .load("https://static.vendor.example/images/public/big/GW06.png")
                    .into(comm_dev_detail_img);
        }else if (factory == DevType.FacrotyId.LJK){
            Glide.with(mContext)
                    .load("https://static.vendor.example/images/public/big/LJK.png")
                    .into(comm_dev_detail_img);

            if (getIsManager()){
                renet_btn.setVisibility(View.VISIBLE);
            }
        }


        isOnline = "1".equals(mData.getString("state"));


        if (mData != null) {
            gateway_name_text.setText(mData.getString("deviceName"));
        }

        // For non-managers the arrow is hidden, so a 20dp right margin keeps the name away from
        // the edge.
        if (!getIsManager()) {
            //不是管理员身份，解绑按钮均不显示，右箭头不显示。
            gateway_unbind_btn.setVisibility(View.GONE);
            iv_gate_arrow.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) gateway_name_text.getLayoutParams();
            layoutParams.rightMargin = DimenUtils.dip2px(this, 20);
            gateway_name_text.setLayoutParams(layoutParams);
        }


        gateway_number_text.setText(mIotId);
        gateway_version_number_text.setText(mFirmwareVersion);
        //处理离线
        if (isOnline) {
            //在线
            iv_gateway_detail_offline.setVisibility(View.GONE);
            tv_gateway_detail_offline.setVisibility(View.GONE);
            tv_gateway_detail_offline_route.setVisibility(View.GONE);
            comm_dev_detail_img.setAlpha(1.0f);
        } else {
            //离线
            rl_img_bg.setBackgroundColor(ContextCompat.getColor(this, R.color.black2));
            iv_gateway_detail_offline.setVisibility(View.VISIBLE);
            tv_gateway_detail_offline.setVisibility(View.VISIBLE);

            if (factory == DevType.FacrotyId.LINGKEMI) {
                tv_gateway_detail_offline_route.setVisibility(View.VISIBLE);
            }
            comm_dev_detail_img.setAlpha(0.8f);
        }
        // One map serves both the initial query and every toggle, and only the toggle handler adds
        // the status key.
        final Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("subIotId", "");
        // 切换离线提醒功能开关
        switch_offline_warn.setOnClickListener(v -> {
            map.put("status", switch_offline_warn.isChecked() ? 1 : 0);
            Presenter.getInstance().setDeviceOfflineWarnState(this, map, offlineStatus,
                    success -> {
                        if (!success) {
                            switch_offline_warn.setChecked(!switch_offline_warn.isChecked());
                        }
                    });
        });
        // Keeps the returned status for later toggles, and the switch is checked only when it
        // equals 1.
        Presenter.getInstance().getDeviceOfflineWarnState(this, map, offlineStatus -> {
            this.offlineStatus = offlineStatus;
            switch_offline_warn.setChecked(offlineStatus == 1);
        });


    }

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @Override
    public void onClick(View v) {
        if (v == gateway_name_btn) {
            // Non-managers get no rename dialog, which matches the arrow hidden for them in
            // initialize.
            if (!getIsManager())
                return;
            final CustomInputDialog inputDialog = new CustomInputDialog(mContext);
            inputDialog
                    .setTitle("修改网关名称")
                    .setText(gateway_name_text.getText().toString())
                    .setMaxLength(8);
            inputDialog.setOnConfirmListener(text -> modifyGatewayName(text));
            inputDialog.show();
        } else if (v == gateway_unbind_btn) {
            // Only the confirm button runs unbindGateway; the cancel action is null.
            IOTDialog.showTwoBtnDialog(
                    this,
                    null,
                    "解绑后该网关子设备会同步被解绑，是否要解除绑定",
                    "取消",
                    "确定",
                    null,
                    () -> unbindGateway());
        } else if (v == gateway_number_text) {
            copyTextViewContent(gateway_number_text);
        } else if (v == gateway_child_device) {
            //子设备
            ChildDeviceActivity.skipActivity(this,mData);
        } else if (v == tv_gateway_detail_offline_route) {
            // The query carries the type from the intent and the device name from the current
            // record.
            String url = "https://iot.vendor.example/iot/helpCenter/questionList?type=" + mType + "&title=" + mData.getString("deviceName");
            ReadOnlyWebActivity.skipActivity(this, mData.getString("deviceName"), url);
        } else if (v == renet_btn) {
            // Writes url and isReNet into mData itself before handing it on, so later reads of
            // mData in this screen also see them.
            final String url = DeviceUtils.getAddDeviceWebUrl(mData);
            mData.put("url", url);
            mData.put("isReNet", true);
            AddDeviceWebActivity.skipActivity(this, mData);
        }
    }

    /**
     * Rejects a name that is empty after trimming, then any exact match with a cached deviceName,
     * including this gateway's own name. For example, if "Hall" is cached, "Hall" is rejected but
     * " Hall" passes, because the comparison uses the untrimmed text.
     */
    private void modifyGatewayName(String name) {
        if (TextUtils.isEmpty(name.trim())) {
            showCenterToast("网关名称不能为空");
            return;
        }
        mDevices = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject device : mDevices) {
            if (name.equals(device.getString("deviceName"))) {
                showCenterToast("设备名称重复");
                return;
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("deviceName", name);
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/updateDeviceInfo", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // A body that does not parse to an object, or a code other than 200, counts as
                // failure, and the server message is shown when present.
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    showCenterToast("网关名称修改失败");
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String msg = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(msg) ? "网关名称修改失败" : msg);
                    return;
                }
                // The new name goes into the record before updateDeviceData so the cached copy
                // carries it.
                mData.put("deviceName", name);
                //添加到缓存队列
                updateDeviceData(mData);
                gateway_name_text.setText(name);
                //刷新主界面列表，
                EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("网关名称修改失败");

            }
        });
    }

    /**
     * Sends the gateway iotId with the current home id; nothing local changes until the server
     * returns code 200.
     */
    private void unbindGateway() {
        Map<String, Object> map = new HashMap<>();
        map.put("iotId", mIotId);
        map.put("homeId", getHomeId());
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/unbundling", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    showCenterToast("解除绑定失败");
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String msg = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(msg) ? "解除绑定失败" : msg);
                    return;
                }
                // Cleanup runs only after the success dialog is acknowledged. Because of the
                // else-if chain, only the first of the three preference keys that holds this iotId
                // is removed. The three refresh events are posted before finish.
                IOTDialog.showOneBtnDialog(GatewayDetailActivity.this, null, "解绑成功", "确定", () -> {
                    if (mIotId.equals(SpUtils.getInstance().getString("iot_id_key", ""))) {
                        SpUtils.getInstance(GatewayDetailActivity.this).remove("iot_id_key");
                    } else if (mIotId.equals(SpUtils.getInstance().getString("lkm_iot_id_key", ""))) {
                        SpUtils.getInstance(GatewayDetailActivity.this).remove("lkm_iot_id_key");
                    }else if (mIotId.equals(SpUtils.getInstance().getString("ljk_iot_id_key", ""))){
                        SpUtils.getInstance(GatewayDetailActivity.this).remove("ljk_iot_id_key");
                    }
                    EventBus.getDefault().post(new RefreshRoomDetailMessageEvent(0, mIotId));
                    EventBus.getDefault().post(new RefreshHomeMessageEvent(0));
                    EventBus.getDefault().post(new RefreshRoomMessageEvent());
                    finish();
                });
            }

            @Override
            public void onError(Response<String> response) {
                // Failure leaves the screen open with nothing removed.
                dismissLoading();
                showCenterToast("解除绑定失败");
            }
        });
    }
}
