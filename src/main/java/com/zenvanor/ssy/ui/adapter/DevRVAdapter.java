/*
 * Binds a list of device JSON records to cards that show an icon, a name, an optional room label,
 * the online state and a live status line, with a quick on/off switch for some device types.
 * bindHolder picks one of three card forms from the record's keys. For a real device it works out
 * whether the device is online from its "state" field, the gateway flags loaded by show(), or the
 * cached purifier entry. It then asks DeviceAttrPresenter for fresh attributes and renders them
 * from DeviceStateCache. Before touching a card, each asynchronous render or toggle rebuilds iotId
 * + subIotId + endpoint from its own record and compares it with the tag set during binding, so a
 * recycled card never shows another device's result. Select mode collects tapped records and
 * reports whether any are chosen. Sort mode makes cards shake and passes the touched holder to the
 * drag listener.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.presenter.DeviceAttrPresenter;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.DeviceSortManageActivity;
import com.zenvanor.ssy.ui.activity.device.add.AddDeviceActivity;
import com.zenvanor.ssy.ui.activity.device.check.AirConditionControlDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.GatewayDetailActivity;
import com.zenvanor.ssy.ui.activity.device.control.BodyDetectorActivity;
import com.zenvanor.ssy.ui.activity.device.control.DoorWindowDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.EnvironmentSensorActivity;
import com.zenvanor.ssy.ui.activity.device.control.FloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.GasDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.GuoMaiWindCtrlActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKJingShuiActivity;
import com.zenvanor.ssy.ui.activity.device.control.LJKXinFengActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBoilerActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMBulbActivity;
import com.zenvanor.ssy.ui.activity.device.control.LKMFloorWarmActivity;
import com.zenvanor.ssy.ui.activity.device.control.LinKeMiTempControlValveActivity;
import com.zenvanor.ssy.ui.activity.device.control.LockDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneDINOpenOffMeasureActivity;
import com.zenvanor.ssy.ui.activity.device.control.OneWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.PurifierActivity;
import com.zenvanor.ssy.ui.activity.device.control.SingleCurtainActivity;
import com.zenvanor.ssy.ui.activity.device.control.ThreeWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.TwoWaySwitchActivity;
import com.zenvanor.ssy.ui.activity.device.control.WallSocketActivity;
import com.zenvanor.ssy.ui.activity.device.control.WaterDetectActivity;
import com.zenvanor.ssy.ui.activity.device.control.WuLianAirConditioningActivity;
import com.zenvanor.ssy.ui.activity.device.control.YG3329Activity;
import com.zenvanor.ssy.ui.activity.virtual.VirtualTestActivity;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.widgets.CustomRemainDialog;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.DimenUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.ObjectKey;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.content.res.SkinCompatResources;

/**
 * Items are device JSONObjects. A record with an "addDev" or "virtualTest" key is drawn as a
 * special card instead of a device.
 */
public class DevRVAdapter extends RvAdapter<JSONObject> {

    /**
     * Used to inflate views, load icons, show toasts and start every detail screen.
     */
    private Context mContext;
    /**
     * When false, the room label is hidden on every device card, whatever the room name.
     */
    private boolean mShowRoom = false;
    /**
     * Read only by the add-device card and passed to AddDeviceActivity.
     */
    private int mRoomId;
    /**
     * Receives the holder on touch-down in sort mode. It is public and can also be set through
     * setListener.
     */
    public OnDeviceDragFlagClickListener onDragListener;
    /**
     * The long-press handler is attached for any manager, but it opens the sort screen only while
     * this is true.
     */
    private boolean mEnableLongPressEnterSort = false;
    /**
     * Read only in getHolder, so it affects holders created after it is set, not cards that are
     * already built.
     */
    private boolean mEnableSort = false;
    /**
     * Read at bind time and on each click. Cards that are already bound keep their old checkbox
     * visibility until they are bound again.
     */
    private boolean mEnableSelect = false;
    /**
     * Compared with the iotId of nodeType 1 records. Stays null until show() loads it from
     * preferences.
     */
    private String wulianGatewayId;
    private String lingkemiGatewayId;
    private String LJKGatewayId;
    // 无链网关在线状态
    private boolean wulianGatewayOnline = true;
    /**
     * The initial true only lasts until show() runs; show() replaces it with the stored flag,
     * which defaults to false.
     */
    private boolean lingkemiGatewayOnline = true;
    /**
     * Formats today's date as yyyy-MM-dd so setBodyDetectState can compare it with the date part
     * of the last-motion time.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Defaults to false, unlike the two flags above. It only has an effect once show() has loaded
     * LJKGatewayId, because before that no iotId equals the null id.
     */
    private boolean LJKGatewayOnline;
    //选中的设备
    private List<JSONObject> mSelectedDevices = new ArrayList<>();

    /**
     * The list and click listener go to RvAdapter. The context is kept for views, icons and
     * navigation.
     */
    public DevRVAdapter(Context context, List<JSONObject> list, RvListener rvListener) {
        super(context, list, rvListener);
        mContext = context;
    }

    /**
     * Controls only whether the long-press handler opens the sort screen, not whether the handler
     * is attached.
     */
    public void setEnableLongPressEnterSort(boolean b) {
        this.mEnableLongPressEnterSort = b;
    }

    /**
     * Set this before the RecyclerView creates its holders, because getHolder reads it once per
     * holder.
     */
    public void setEnableSort(boolean enableSort) {
        this.mEnableSort = enableSort;
    }

    public void setRoomId(int mRoomId) {
        this.mRoomId = mRoomId;
    }

    /**
     * Hiding the room applies on the next bind of each card.
     */
    public void setShowRoom(boolean showRoom) {
        this.mShowRoom = showRoom;
    }

    public void setEnableSelect(boolean mEnableSelect) {
        this.mEnableSelect = mEnableSelect;
    }

    /**
     * Returns the live list, not a copy. Changing it changes which checkboxes bindHolder shows as
     * checked.
     */
    public List<JSONObject> getSelectedDevices() {
        return mSelectedDevices;
    }
    //处理选择框
    private void handleSelectedData(JSONObject info, boolean add) {
        if (add) {
            if (!mSelectedDevices.contains(info)) {
                mSelectedDevices.add(info);
            }
        } else {
            mSelectedDevices.remove(info);
        }
        // The listener is optional; without it the selection changes silently.
        if (selectDeviceDataListen != null) {
            selectDeviceDataListen.isSelectDevice(!mSelectedDevices.isEmpty());
        }

    }

    /**
     * Notified after every selection change with whether the selection is now non-empty.
     */
    public interface SelectDeviceDataListen {
        void isSelectDevice(boolean isSelectDevice);
    }

    private SelectDeviceDataListen selectDeviceDataListen;

    public void setSelectDeviceDataListen(SelectDeviceDataListen selectDeviceDataListen) {
        this.selectDeviceDataListen = selectDeviceDataListen;
    }

    /**
     * A null list is treated as empty instead of throwing.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Ids are positions, so an item's id changes whenever it moves in the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every item uses the same card layout whatever its viewType; the card's content is switched
     * in bindHolder.
     */
    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_frequent_device;
    }

    /**
     * Sort behaviour is fixed when the holder is created: the shake animation and touch listener
     * are attached here once, not on each bind.
     */
    @Override
    protected RvHolder getHolder(View view, int viewType) {
        ClassifyHolder holder = new ClassifyHolder(view, viewType, listener);
        if (mEnableSort) {
            // 添加抖动效果
            Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.device_sort);
            holder.cardBtn.startAnimation(shake);

            // Returning true consumes every touch on the card, so while sorting, the card's click
            // and long-click handlers set in bindHolder never fire.
            holder.cardBtn.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only ACTION_DOWN hands the holder to onDragListener; the later move and up
                    // events are swallowed without action.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (holder.cardBtn.getVisibility() == View.VISIBLE && listener != null) {
                            onDragListener.onDeviceDragFlagClick(holder);
                        }
                    }
                    return true;
                }
            });
        }
        return holder;
    }

    /**
     * Loads the three gateway online flags and ids from SpUtils. Call it before binding, otherwise
     * nodeType 1 cards compare against stale or null ids. A missing flag reads as false, so after
     * show() a matching gateway shows as offline unless its flag was saved as true.
     */
    public void show() {
        wulianGatewayOnline = SpUtils.getInstance().getBoolean("iot_id_key_state", false);
        lingkemiGatewayOnline = SpUtils.getInstance().getBoolean("lkm_iot_id_key_state", false);
        LJKGatewayOnline = SpUtils.getInstance().getBoolean("ljk_iot_id_key_state", false);
        wulianGatewayId = SpUtils.getInstance().getString("iot_id_key", "");
        lingkemiGatewayId = SpUtils.getInstance().getString("lkm_iot_id_key", "");
        LJKGatewayId = SpUtils.getInstance().getString("ljk_iot_id_key", "");
    }

    //灵科迷新风控制
    private void controlLJKXFSwitch(TextView stateTv, ImageView switchBtn, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String labelType = info.getString("type");
        final int endpoint = info.getIntValue("endpoint");
        //设备在线状态
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        if (mqttAttrs == null || mqttAttrs.size() == 0) {
            //离线
            return;
        }
        //开/关
        boolean isOn = false;
        // If several cached entries have attrId "1", the last one wins.
        for (JSONObject mqttAttr : mqttAttrs) {
            String attrId = mqttAttr.getString("attrId");
            if ("1".equals(attrId)) {
                String attrValue = mqttAttr.getString("attrValue");
                isOn = "1".equals(attrValue);
            }
        }

        List<Map<String, Object>> mqttCmds = new ArrayList<>();
        Map<String, Object> mqttCmd = new HashMap<>();
        // The command always targets endpoint 1, while the tag check below uses the record's own
        // endpoint.
        mqttCmd.put("endpoint", 1);
        mqttCmd.put("svcId", "302");
        mqttCmd.put("cmdId", "1");
        // Example: a cached value of "1" (on) sends "0", and a cached "0" or a missing attribute
        // sends "1".
        mqttCmd.put("cmdValue", isOn ? "0" : "1");
        mqttCmds.add(mqttCmd);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(devId, slaveId, mqttCmds, (code, data) -> {
            if (code == 0 && data != null && data.size() != 0) {
                //判断下当前设备请求回来是同一个设备
                String newKey = devId + slaveId + endpoint;
                // The tag was set to iotId + subIotId + endpoint at bind time. A mismatch means
                // the card now shows another device, so the reply is dropped.
                if (!stateTv.getTag().toString().equals(newKey)) {
                    return;
                }
                // Only the first returned entry is read; its cmdValue "1" means on.
                JSONObject powerAttr = data.get(0);
                if (null == powerAttr) {
                    return;
                }
                boolean isOn1 = "1".equals(powerAttr.getString("cmdValue"));
                // Only the switch image is updated; the status text and the cache stay as they
                // were until the next render.
                switchBtn.setSelected(isOn1);
            }
        });
    }

    //地暖控制
    private void controlWarmSwitch(TextView stateTv, ImageView switchBtn, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String labelType = info.getString("type");
        final int endpoint = info.getIntValue("endpoint");
        //设备在线状态
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        if (mqttAttrs == null || mqttAttrs.size() == 0) {
            //离线
            return;
        }
        //开/关
        boolean isOn = false;
        String svcId = "";
        for (JSONObject mqttAttr : mqttAttrs) {
            // Overwritten on every pass. With attributes [{svcId "A", attrId "1"}, {svcId "B",
            // attrId "3"}], the command goes out with svcId "B".
            svcId = mqttAttr.getString("svcId");
            String attrId = mqttAttr.getString("attrId");
            if ("1".equals(attrId)) {
                String attrValue = mqttAttr.getString("attrValue");
                isOn = "1".equals(attrValue);
            }
        }

        List<Map<String, Object>> mqttCmds = new ArrayList<>();
        Map<String, Object> mqttCmd = new HashMap<>();
        mqttCmd.put("endpoint", 1);
        mqttCmd.put("svcId", svcId);
        mqttCmd.put("cmdId", "1");
        mqttCmd.put("cmdValue", isOn ? "0" : "1");
        mqttCmds.add(mqttCmd);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(devId, slaveId, mqttCmds, (code, data) -> {
            if (code == 0 && data != null && data.size() != 0) {
                //判断下当前设备请求回来是同一个设备
                String newKey = devId + slaveId + endpoint;
                if (!stateTv.getTag().toString().equals(newKey)) {
                    return;
                }
                JSONObject powerAttr = data.get(0);
                if (null == powerAttr) {
                    return;
                }
                boolean isOn1 = "1".equals(powerAttr.getString("cmdValue"));
                switchBtn.setSelected(isOn1);
            }
        });
    }

    //灵科迷空气水(新风) 控制
    private void controlLJKAirWarmSwitch(TextView stateTv, ImageView switchBtn, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String labelType = info.getString("type");
        final int endpoint = info.getIntValue("endpoint");
        //设备在线状态
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        if (mqttAttrs == null || mqttAttrs.size() == 0) {
            //离线
            return;
        }
        //开/关
        boolean isOn = false;
        for (JSONObject mqttAttr : mqttAttrs) {
            String attrId = mqttAttr.getString("attrId");
            if ("1".equals(attrId)) {
                String attrValue = mqttAttr.getString("attrValue");
                isOn = "1".equals(attrValue);
            }
        }

        List<Map<String, Object>> mqttCmds = new ArrayList<>();
        Map<String, Object> mqttCmd = new HashMap<>();
        mqttCmd.put("endpoint", 1);
        mqttCmd.put("svcId", "305");
        mqttCmd.put("cmdId", "1");
        mqttCmd.put("cmdValue", isOn ? "0" : "1");
        mqttCmds.add(mqttCmd);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(devId, slaveId, mqttCmds, (code, data) -> {
            if (code == 0 && data != null && data.size() != 0) {
                //判断下当前设备请求回来是同一个设备
                String newKey = devId + slaveId + endpoint;
                if (!stateTv.getTag().toString().equals(newKey)) {
                    return;
                }
                JSONObject powerAttr = data.get(0);
                if (null == powerAttr) {
                    return;
                }
                boolean isOn1 = "1".equals(powerAttr.getString("cmdValue"));
                switchBtn.setSelected(isOn1);
            }
        });
    }

    //一键开关控制
    private void controlOneKeySwitch(TextView stateTv, ImageView switchBtn, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String labelType = info.getString("type");
        final int endpoint = info.getIntValue("endpoint");
        //设备在线状态
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        if (mqttAttrs == null || mqttAttrs.size() == 0) {
            //离线
            return;
        }
        List<Map<String, Object>> mqttCmds = new ArrayList<>();
        Map<String, Object> mqttCmd = new HashMap<>();
        mqttCmd.put("endpoint", 1);
        // The "Am" type uses service "1"; any other caller would use "302".
        mqttCmd.put("svcId", "Am".equals(labelType) ? "1" : "302");
        // Reads the first cached attribute whatever its attrId. A value of "1" sends cmdId "2",
        // and anything else sends cmdId "1".
        mqttCmd.put("cmdId", "1".equals(mqttAttrs.get(0).getString("attrValue")) ? "2" : "1");
        mqttCmd.put("cmdValue", "");
        mqttCmds.add(mqttCmd);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(devId, slaveId, mqttCmds, (code, data) -> {
            if (code == 0 && data != null && data.size() != 0) {
                //判断下当前设备请求回来是同一个设备
                String newKey = devId + slaveId + endpoint;
                if (!stateTv.getTag().toString().equals(newKey)) {
                    return;
                }
                JSONObject powerAttr = data.get(0);
                if (null == powerAttr) {
                    return;
                }
                // A reply with cmdId "1" means the device was switched on. Example: cached "0"
                // sends cmdId "1", and the reply cmdId "1" stores "1" and selects the switch.
                boolean isSetOn = "1".equals(powerAttr.getString("cmdId"));
                // This updates the same list objects that DeviceStateCache returned, so the cache
                // changes in place.
                for (JSONObject mqttAttr : mqttAttrs) {
                    String attrId = mqttAttr.getString("attrId");
                    if ("1".equals(attrId)) {
                        mqttAttr.put("attrValue", isSetOn ? "1" : "0");
                    }
                }
                switchBtn.setSelected(isSetOn);
            }
        });
    }

    //开启关闭内标空调
    private void controlAirConditionInternal(JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String svcId = info.getString("svcId");
        final int endpoint = info.getIntValue("endpoint");
        //设备在线状态
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        if (mqttAttrs == null || mqttAttrs.size() == 0) {
            //离线
            return;
        }
        //开/关
        boolean isOn = false;
        for (JSONObject mqttAttr : mqttAttrs) {
            String attrId = mqttAttr.getString("attrId");
            if ("1".equals(attrId) && mqttAttr.getIntValue("endpoint") == endpoint) {
                String attrValue = mqttAttr.getString("attrValue");
                isOn = "1".equals(attrValue);
            }
        }

        List<Map<String, Object>> mqttCmds = new ArrayList<>();
        Map<String, Object> mqttCmd = new HashMap<>();
        mqttCmd.put("endpoint", endpoint);
        mqttCmd.put("svcId", svcId);
        mqttCmd.put("cmdId", "1");
        mqttCmd.put("cmdValue", isOn ? "0" : "1");
        mqttCmds.add(mqttCmd);
        // The reply is ignored, so the card only changes when it is next rendered from fresh MQTT
        // data.
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(devId, slaveId, mqttCmds, (code, data) -> {

        });
    }

    //新风开关控制
    private void controlGuomaiWind(TextView stateTv, ImageView switchBtn, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        final String svcId = info.getString("svcId");
        final int endpoint = info.getIntValue("endpoint");

        //设备在线状态
        JSONObject targetAttr = DeviceStateCache.getInstance().getGuomaiAttrCache().get(slaveId);
        if (targetAttr == null) {
            //离线
            return;
        }
        int power = targetAttr.getIntValue("power");
        String powerValue = "";
        if (power == 1) {
            powerValue = "off";
        } else {
            powerValue = "on";
        }
        Map<String, Object> reqData = new HashMap<>();
        reqData.put("qrcode", slaveId);
        reqData.put("value", powerValue);
        reqData.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/api/fresh-air/power", reqData, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject respObj = JSON.parseObject(response.body());
                if (null != respObj) {
                    int code = respObj.getIntValue("code");
                    if (code == 200) {
                        //判断下当前设备请求回来是同一个设备
                        String newKey = devId + slaveId + endpoint;
                        // The tag check happens only after a 200 reply. A recycled card is left
                        // untouched, but the cache update below is skipped for it too.
                        if (!stateTv.getTag().toString().equals(newKey)) {
                            return;
                        }
                        // Flips the cached power in place, so the next tap sends the opposite
                        // command.
                        targetAttr.put("power", power == 1 ? 0 : 1);
                        switchBtn.setSelected(power != 1);
                        if (power != 1) {
                            //设备开启
                            stateTv.setText(stateTv.getText().toString().replace("已关闭", "已打开"));
                        } else {
                            stateTv.setText(stateTv.getText().toString().replace("已打开", "已关闭"));
                        }
                    }
                }
            }

            // Errors are ignored: the switch and the text keep their old state.
            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 设备卡片
     */
    public class ClassifyHolder extends RvHolder<JSONObject> {
        private final LinearLayout rl_dev;
        private final ImageView deviceIconIv;
        private final TextView deviceZoneTv;
        private final TextView deviceNameTv;
        private final TextView tv_add_dev;
        private final RelativeLayout cardBtn;
        private final TextView deviceStatusTv;
        private final ImageView switchBtnIv;
        private final View itemHolder;
        private final LinearLayout ll_dev;
        private final ImageView smartView;
        private final CheckBox deviceSelectCb;
        private final ViewGroup.LayoutParams deviceIconParams;


        public ClassifyHolder(View itemView, int viewType, RvListener rvListener) {
            super(itemView, viewType, rvListener);
            itemHolder = itemView;
            cardBtn = (RelativeLayout) itemView.findViewById(R.id.card_btn);
            ll_dev = (LinearLayout) itemView.findViewById(R.id.ll_dev);
            rl_dev = (LinearLayout) itemView.findViewById(R.id.rl_dev);
            deviceNameTv = (TextView) itemView.findViewById(R.id.device_name);
            deviceZoneTv = (TextView) itemView.findViewById(R.id.device_zone);
            deviceStatusTv = (TextView) itemView.findViewById(R.id.device_status);
            deviceIconIv = (ImageView) itemView.findViewById(R.id.device_icon);
            deviceIconParams = deviceIconIv.getLayoutParams();
            deviceSelectCb = (CheckBox) itemView.findViewById(R.id.select_check_btn);
            switchBtnIv = (ImageView) itemView.findViewById(R.id.switch_btn);
            tv_add_dev = (TextView) itemView.findViewById(R.id.tv_add_dev);
            smartView = (ImageView) itemView.findViewById(R.id.smart_mode);
            // The smart-mode marker is tinted with the skin's common color once at creation, not
            // on each bind.
            smartView.setColorFilter(SkinCompatResources.getColor(mContext, R.color.common));
        }

        @Override
        public void bindHolder(JSONObject info, int position) {
            //是否需要显示添加按钮
            if (info.containsKey("addDev")) {
                // INVISIBLE rather than GONE keeps the card the same size as device cards.
                ll_dev.setVisibility(View.INVISIBLE);
                rl_dev.setVisibility(View.INVISIBLE);
                deviceStatusTv.setText(null);
                tv_add_dev.setVisibility(View.VISIBLE);
                cardBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.comm_card_bg_offline_dev));
                // An alpha of 0.99 matches the offline card styling used below.
                cardBtn.setAlpha(0.99f);

                // 添加设备按钮
                cardBtn.setOnClickListener(v -> {
                    // Manager rights are checked at tap time, so a role change applies without
                    // rebinding.
                    if (IApplication.isManager()) {
                        AddDeviceActivity.skipActivity(mContext, mRoomId);
                    } else {
                        Toast.makeText(mContext, "仅管理员可添加", Toast.LENGTH_SHORT).show();
                    }

                });
            }
            //注册虚拟体验
            else if (info.containsKey("virtualTest")) {
                ll_dev.setVisibility(View.VISIBLE);
                rl_dev.setVisibility(View.VISIBLE);
                deviceStatusTv.setVisibility(View.INVISIBLE);
                tv_add_dev.setVisibility(View.INVISIBLE);
                deviceNameTv.setText("虚拟体验");
                switchBtnIv.setVisibility(View.INVISIBLE);
                // The icon is resized to 140×48 dp for this card only; the device branch restores
                // the saved params.
                deviceIconIv.setLayoutParams(new LinearLayout.LayoutParams(DimenUtils.dip2px(mContext, 140), DimenUtils.dip2px(mContext, 48)));
                deviceIconIv.setImageResource(R.mipmap.icon_devices);
                cardBtn.setOnClickListener(v -> {
                    VirtualTestActivity.skipActivity(mContext);

                });

            }
            //渲染各设备
            else {
                ll_dev.setVisibility(View.VISIBLE);
                rl_dev.setVisibility(View.VISIBLE);
                tv_add_dev.setVisibility(View.GONE);
                deviceStatusTv.setVisibility(View.VISIBLE);
                // Restores the size saved in the constructor, undoing the change a virtual-trial
                // bind may have made on this holder.
                deviceIconIv.setLayoutParams(deviceIconParams);
                // getIntValue returns 0 for missing keys, so a record without nodeType follows
                // case 0 and one without factoryId matches no gateway factory.
                int nodeType = info.getIntValue("nodeType");
                int factoryId = info.getIntValue("factoryId");
                // Null becomes "" so that the String switch in the click handler, which would
                // throw on null, stays safe.
                String deviceType = (info.getString("type") == null) ? "" : info.getString("type");//设备类型(若是网关类型，不能为null)
                String svcId = info.getString("svcId");
                String slaveId = info.getString("subIotId");
                String devId = info.getString("iotId");
                int endpoint = info.getIntValue("endpoint");
                // Online only when "state" is exactly "1"; any other value or a missing field
                // counts as offline.
                boolean isOnline = "1".equals(info.getString("state"));
                boolean isUpgrade = info.getBooleanValue("isUpgrade");
                switch (nodeType) {
                    case 0:
                        break;
                    case 1:
                        // nodeType 1 records must carry an iotId. A device counts as online only
                        // if both its own state and the matching gateway flag from show() say so.
                        if (devId.equals(wulianGatewayId)) {
                            //无链网关判断
                            isOnline = wulianGatewayOnline && isOnline;
                        } else if (devId.equals(lingkemiGatewayId)) {
                            //灵科迷网关判断
                            isOnline = lingkemiGatewayOnline && isOnline;
                        } else if (devId.equals(LJKGatewayId)) {
                            isOnline = LJKGatewayOnline && isOnline;
                        }
                        break;
                    case 2:
                        // With no cache entry, an empty entry or no "onlineState", the purifier is
                        // treated as online, so the card shows online until real data arrives.
                        JSONObject device = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(slaveId);
                        if (device == null || device.size() == 0 || !device.containsKey("onlineState")) {
                            isOnline = true;
                        } else {
                            isOnline = device.getBoolean("onlineState");
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                        break;
                }
                // A final copy is needed because isOnline is reassigned above and the click lambda
                // must capture it.
                final boolean online = isOnline;
                String deviceUrl = null;
                // Gateways of two factories, internal air conditioners and "Acw" get fixed images;
                // every other type loads an image named after its type string.
                if (DeviceUtils.isGateWay(info) && DevType.FacrotyId.WULIAN == factoryId) {
                    deviceUrl = "https://oss.vendor.example/images/public/small/GW06.png";
                } else if (DeviceUtils.isGateWay(info) && DevType.FacrotyId.LINGKEMI == factoryId) {
                    deviceUrl = "https://oss.vendor.example/images/public/small/LKM.png";
                } else if (DeviceUtils.isAirInternal(info)) {
                    deviceUrl = "https://oss.vendor.example/images/public/small/image_ktnj.png";
                }else if ( "Acw".equals(deviceType) ) {
                    deviceUrl = "https://oss.vendor.example/images/public/small/Acw.png";
                } else {
                    deviceUrl = "https://oss.vendor.example/images/public/small/" + info.getString("type") + ".png";
                }
                String deviceName = info.getString("deviceName");
                String roomArea = info.getString("roomName");
                deviceNameTv.setText(deviceName);
                RequestOptions options = new RequestOptions();
                // The signature from IApplication.GlideSign is part of Glide's cache key, so
                // changing it makes every icon reload instead of coming from the cache.
                Glide.with(mContext).load(deviceUrl).apply(options.signature(new ObjectKey(IApplication.GlideSign))).into(deviceIconIv);
                // The room label is hidden when there is no room name, for the "Ai" and "Has"
                // types, or when mShowRoom is off.
                if(roomArea == null || "Ai".equals(deviceType)  || "Has".equals(deviceType) || !mShowRoom){
                    deviceZoneTv.setVisibility(View.GONE);
                }else {
                    deviceZoneTv.setVisibility(View.VISIBLE);
                    // Names longer than three characters are cut to three plus "...": "ABCDE"
                    // becomes "ABC...".
                    if(roomArea.length() > 3){
                        roomArea = roomArea.substring(0, 3)+"...";
                    }
                    deviceZoneTv.setText(roomArea);
                }
                // Every asynchronous callback compares against this key, so it must be set before
                // any request starts. Example: iotId "g1", subIotId "s2", endpoint 3 give "g1s23".
                deviceStatusTv.setTag(devId + slaveId + endpoint);
                switchBtnIv.setTag(devId + slaveId + endpoint);
                smartView.setTag(devId + slaveId + endpoint);
                // Clearing the text stops a recycled card from showing the previous device's
                // status while the new data loads.
                deviceStatusTv.setText(null);
                //设备在线
                if (isOnline) {
                    deviceStatusTv.setTextAppearance(R.style.CustomCommonTextView);
                    deviceNameTv.setAlpha(1.0f);
                    deviceZoneTv.setAlpha(1.0f);
                    deviceIconIv.setAlpha(1.0f);
                    cardBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.comm_card_bg_dev));
                    cardBtn.setAlpha(1f);
                    // The switch and the marker start hidden; render methods reveal them only for
                    // types that support them.
                    switchBtnIv.setVisibility(View.GONE);
                    smartView.setVisibility(View.INVISIBLE);
                    //获取mqtt缓存设备状态
                    switch (nodeType) {
                        case 1:
                        case 0:
                        case 4:
                            //人体感应器优先判断
                            if (DeviceUtils.isBodySensor(info)) {
                                setBodyDetectState(deviceStatusTv, info);
                            } else {
                                setMqttDeviceState(deviceStatusTv, switchBtnIv, smartView, info);
                            }

                            break;
                        case 2:
                            setAngelWaterCleanState(cardBtn, deviceNameTv, deviceZoneTv, deviceIconIv, deviceStatusTv, info);
                            break;
                        case 3:
                            setGmWindState(deviceStatusTv, switchBtnIv, info);
                            break;
                    }

                }

                //设备离线
                else {
                    deviceStatusTv.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text));
                    // Upgrading takes priority over the plain offline text, and the click handler
                    // checks it first too.
                    if (isUpgrade) {
                        deviceStatusTv.setText("升级中...");
                    } else {
                        deviceStatusTv.setText("已离线");
                    }
                    switchBtnIv.setVisibility(View.GONE);
                    smartView.setVisibility(View.INVISIBLE);
                    deviceNameTv.setAlpha(0.6f);
                    deviceZoneTv.setAlpha(0.6f);
                    deviceIconIv.setAlpha(0.6f);
                    cardBtn.setBackground(ContextCompat.getDrawable(mContext, R.drawable.comm_card_bg_offline_dev));
                    cardBtn.setAlpha(0.99f);
                }

                // The checkbox is restored from mSelectedDevices on each bind, so recycled cards
                // show the right selection.
                if (mEnableSelect) {
                    deviceSelectCb.setVisibility(View.VISIBLE);
                    deviceSelectCb.setChecked(mSelectedDevices.contains(info));
                } else {
                    deviceSelectCb.setVisibility(View.GONE);
                }
                // The quick switch dispatches by type. Floor heating, boiler and valve types all
                // share controlWarmSwitch, and types not listed do nothing when tapped.
                switchBtnIv.setOnClickListener(v -> {
                    if ("Am".equals(deviceType)) {
                        controlOneKeySwitch(deviceStatusTv, switchBtnIv, info);
                    } else if ("Lvs".equals(deviceType) || "Lfc".equals(deviceType) || "Lfa".equals(deviceType)) {
                        controlLJKXFSwitch(deviceStatusTv, switchBtnIv, info);
                    } else if ("Lct".equals(deviceType) || "Lyk".equals(deviceType) || "Lyg".equals(deviceType) || "Lyt".equals(deviceType)) {
                        controlLJKAirWarmSwitch(deviceStatusTv, switchBtnIv, info);
                    } else if (DeviceUtils.isAirInternal(info)) {
                        controlAirConditionInternal(info);
                    } else if ( "Gm".equals(deviceType) ) {
                        controlGuomaiWind(deviceStatusTv, switchBtnIv, info);
                    } else if ( "Ap".equals(deviceType) || "Lth".equals(deviceType) || "Lhs".equals(deviceType) || "Th".equals(deviceType) || "Lwh".equals(deviceType) ) {
                        controlWarmSwitch(deviceStatusTv, switchBtnIv, info);
                    } else if ("Bc".equals(deviceType) || "Lbc".equals(deviceType) || "Lyb".equals(deviceType)) {
                        controlWarmSwitch(deviceStatusTv, switchBtnIv, info);
                    } else if ("Rt".equals(deviceType) || "Lrt".equals(deviceType)) {
                        controlWarmSwitch(deviceStatusTv, switchBtnIv, info);
                    }
                });


                // Only managers on typed records get a long-press handler, and it always consumes
                // the event, even when sorting is off.
                if (IApplication.isManager() && !TextUtils.isEmpty(deviceType)) {
                    cardBtn.setOnLongClickListener(view -> {
                        if (mEnableLongPressEnterSort) {
                            DeviceSortManageActivity.skipActivity(mContext);
                        }
                        return true;
                    });
                }


                // The checks run in order: MQTT connection, select mode, upgrade, offline, then
                // the type-specific screen. So even selecting a card needs a live MQTT connection.
                cardBtn.setOnClickListener(v -> {
                    if (!MqttApp.getInstance().isConnected()) {
                        Toast.makeText(mContext, "设备连接失败", Toast.LENGTH_LONG).show();
                        return;
                    }

                    if (mEnableSelect) {
                        // The checkbox is flipped by hand, and its new state decides whether the
                        // record is added or removed.
                        deviceSelectCb.setChecked(!deviceSelectCb.isChecked());
                        if (deviceSelectCb.isChecked()) {
                            handleSelectedData(info, true);
                        } else {
                            handleSelectedData(info, false);
                        }
                        return;
                    }
                    //如果升级中，点击事件为蒙层点击事件
                    if (isUpgrade) {
                        showDeviceUpgradeDialog(info);
                        return;
                    }
                    if (!online) {
                        //若设备离线，则走设备离线流程
                        showDeviceOfflineDialog(info);
                        return;
                    }


                    // Unknown types, including "" for a record without a type, fall through and
                    // open nothing.
                    switch (deviceType) {
                        case "GW06":
                        case "LJK":
                        case "LKM":
                            //进入网关详情页
                            GatewayDetailActivity.skipActivity(mContext, info);
                            break;
                        case "Op":
                        case "Co":
                        case "Lco":
                        case "Zco":
                            // A non-empty svcId picks WuLianAirConditioningActivity; otherwise
                            // AirConditionControlDetailActivity opens.
                            if (!TextUtils.isEmpty(svcId)) {
                                WuLianAirConditioningActivity.skipActivity(mContext, info);//有svcId 进入无链空调控制详情页
                            } else {
                                AirConditionControlDetailActivity.skipActivity(mContext, info);//进入内标空调控制详情页
                            }
                            break;
                        case "Am":
                            OneWaySwitchActivity.skipActivity(mContext, info);//一键开关进入
                            break;
                        case "An":
                            TwoWaySwitchActivity.skipActivity(mContext, info);//二路进入
                            break;
                        case "Ao":
                            ThreeWaySwitchActivity.skipActivity(mContext, info);//三路进入
                            break;
                        case "02":  //人体感应器
                        case "Hd":  //人体位移
                            BodyDetectorActivity.skipActivity(mContext, info);
                            break;
                        case "03":
                            DoorWindowDetectActivity.skipActivity(mContext, info);//门窗检测
                            break;
                        case "06":
                            WaterDetectActivity.skipActivity(mContext, info);//水浸检测
                            break;
                        case "09":
                            GasDetectActivity.skipActivity(mContext, info);//可燃气体检测
                            break;
                        case "50":
                            WallSocketActivity.skipActivity(mContext, info);//墙面插座
                            break;
                        case "80":
                            SingleCurtainActivity.skipActivity(mContext, info);//单路窗帘
                            break;
                        case "Bg":
                            LockDetectActivity.skipActivity(mContext, info);//智能门锁
                            break;
                        case "Og":
                        case "Te":
                        case "Ad":
                            EnvironmentSensorActivity.skipActivity(mContext, info);//环境监测传感器
                            break;
                        case "Ai":
                        case "Has":
                            OneDINOpenOffMeasureActivity.skipActivity(mContext, info);//1路可计量开关
                            break;
                        case "Ap":
                            FloorWarmActivity.skipActivity(mContext, info);//地暖
                            break;
                        case "Gm":
                            GuoMaiWindCtrlActivity.skipActivity(mContext, info);//过迈风机
                            break;
                        case "Rt":
                        case "Lrt":
                            LinKeMiTempControlValveActivity.skipActivity(mContext, info);//温控阀
                            break;
                        case "Bc":
                        case "Lbc":
                            LKMBoilerActivity.skipActivity(mContext, info);//锅炉
                            break;
                        case "Lyb":
                            LJKBoilerActivity.skipActivity(mContext, info);//锅炉
                            break;
                        case "Th":
                            LKMFloorWarmActivity.skipActivity(mContext, info);//地暖
                            break;
                        case "Acw":
                            PurifierActivity.skipActivity(mContext, info);//净水器
                            break;
                        case "Lvs":
                        case "Lfc":
                        case "Lfa":
                            LJKXinFengActivity.skipActivity(mContext, info);//新风
                            break;
                        case "Lwp":
                            LJKJingShuiActivity.skipActivity(mContext, info);//净水器
                            break;
                        case "Lct":
                        case "Lyk":
                        case "Lyg":
                        case "Lyt":
                            YG3329Activity.skipActivity(mContext, info);//空调温控阀
                            break;
                        case "Lth":
                        case "Lhs":
                        case "Lwh":
                            LJKFloorWarmActivity.skipActivity(mContext, info);//地暖
                            break;
                        case "Kn":
                            LKMBulbActivity.skipActivity(mContext, info);//灯控面板
                            break;
                    }

                });
            }

        }
    }

    //设备离线操作
    private void showDeviceOfflineDialog(JSONObject info) {
        String slaveId = info.getString("subIotId");
        String type = info.getString("type");
        //网关
        if (DeviceUtils.isGateWay(info)) {
            GatewayDetailActivity.skipActivity(mContext, info);
        }

        //普通、4G、wifi三种离线分别判断
        else {
            //离线帮助
            String url = "https://iot.vendor.example/iot/equipment/offLine?id=" + slaveId + "&type=" + type;
            //4G
            if (DeviceUtils.is4G(info)) {
                url = "https://iot.vendor.example/iot/equipment/offLine4G?id=" + slaveId + "&type=" + type;
            }
            //wifi
            else if (DeviceUtils.isWifiNet(info)) {
                url = "https://iot.vendor.example/iot/equipment/offLineWifi?id=" + slaveId + "&type=" + type;
            }
            ReadOnlyWebActivity.skipActivity(mContext, "如何解决设备离线", url, JSON.toJSONString(info));
        }
    }

    //设备升级操作
    private void showDeviceUpgradeDialog(JSONObject info) {
        CustomRemainDialog dialog = new CustomRemainDialog(mContext, R.layout.custom_remain_device_upgrade_dialog);
        dialog.show();
    }

    //检测当前设备界面是否需要智能模式标记
    private void setMqttDeviceState(TextView stateTv, ImageView switchBtn, ImageView smartView, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        String key = devId + slaveId;
        //更新状态
        DeviceAttrPresenter.getInstance().getMqttAttr(info, list -> {
            //渲染设备
            renderMqttDevice(stateTv, switchBtn, info);
            boolean b = DeviceUtils.needSmartModeInListView(info);
            if (b) {
                //渲染智能模式
                //先判断是否有缓存数据
                JSONObject smartBean = DeviceStateCache.getInstance().getSmartModeCache(key);
                if (null == smartBean) {
                    //请求数据
                    requestSmartMode(smartView, info);
                } else {
                    renderSmartMode(smartView, info, smartBean);
                }
            }
        });
    }

    /**
     * Boiler types "Bc" and "Lbc" query the boiler saving endpoint, and every other type the
     * floor-heat one, with iotId and subIotId as query parameters. A 200 reply with data is cached
     * and rendered; other codes and errors leave the marker as it is.
     */
    private void requestSmartMode(ImageView smartIv, JSONObject info) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        String labelType = info.getString("type");
        String url = "https://iot.vendor.example/api/floor/heat/saving";
        if ("Bc".equals(labelType) || "Lbc".equals(labelType)) {
            url = "https://iot.vendor.example/api/boiler/saving";
        }
        url = url + "?iotId=" + devId + "&subIotId=" + slaveId;
        //数据请求
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject respObj = JSON.parseObject(response.body());
                int code = respObj.getIntValue("code");
                if (code == 200) {
                    //更新智能模式缓存
                    JSONObject bean = respObj.getJSONObject("data");
                    if (null == bean) {
                        return;
                    }
                    //更新缓存数据
                    DeviceStateCache.getInstance().setSmartModeCache(devId + slaveId, bean);
                    //渲染智能模式
                    renderSmartMode(smartIv, info, bean);
                } else {
                    String msg = respObj.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {
            }

        });
    }

    /**
     * The marker is drawn only if the card still belongs to this device. Power comes from the
     * cached attribute "1", the last one winning, and energy saving is on when energySaving equals
     * 1.
     */
    private void renderSmartMode(ImageView smartIv, JSONObject info, JSONObject bean) {
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        String labelType = info.getString("type");
        final int endpoint = info.getIntValue("endpoint");
        //先判断是否为同一个设备回调
        String newKey = devId + slaveId + endpoint;
        if (!smartIv.getTag().toString().equals(newKey)) {
            return;
        }
        String key = devId + slaveId;
        List<JSONObject> mqttAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(key);
        boolean isPowerOn = false;
        if (mqttAttrs != null) {
            for (JSONObject mqttAttr : mqttAttrs) {
                String attrId = mqttAttr.getString("attrId");
                if ("1".equals(attrId)) {
                    String attrValue = mqttAttr.getString("attrValue");
                    isPowerOn = "1".equals(attrValue);
                }
            }
        }
        int energySaving = bean.getIntValue("energySaving");
        //节能模式
        boolean isEnergyOn = energySaving == 1;
        //锅炉只看节能模式
        if ("Bc".equals(labelType) | "Lbc".equals(labelType) || "Lyb".equals(labelType)) {
            if (isEnergyOn) {
                //智能模式开
                smartIv.setVisibility(View.VISIBLE);
            } else {
                //关智能模式
                smartIv.setVisibility(View.INVISIBLE);
            }
        }
        //其他设备需开机且节能模式开启才显示标识
        else {
            if (isPowerOn && isEnergyOn) {
                smartIv.setVisibility(View.VISIBLE);
            } else {
                smartIv.setVisibility(View.INVISIBLE);
            }
        }
    }

    //新风状态
    private void setGmWindState(TextView stateTv, ImageView switchBtn, JSONObject info) {
        DeviceAttrPresenter.getInstance().getGuomaiAttr(info, params -> {
            final String devId = info.getString("iotId");
            final String slaveId = info.getString("subIotId");
            String labelType = info.getString("type");
            String svcId = info.getString("svcId");
            final int endpoint = info.getIntValue("endpoint");
            //判断下当前设备请求回来是同一个设备
            String newKey = devId + slaveId + endpoint;
            if (!stateTv.getTag().toString().equals(newKey)) {
                return;
            }
            if (params == null) {
                return;
            }
            boolean isOn = params.getIntValue("power") == 1;
            String state = isOn ? "已打开" : "已关闭";
            double pm25 = params.getDoubleValue("pm2_5");
            String airText = "";
            // PM2.5 buckets have inclusive upper bounds: 50 gives 优, 75 gives 良, 300 gives 重度污染
            // and 301 gives 严重污染.
            if (pm25 <= 50) {
                airText = "优";
            } else if (pm25 <= 100) {
                airText = "良";
            } else if (pm25 <= 150) {
                airText = "轻度污染";
            } else if (pm25 <= 200) {
                airText = "中度污染";
            } else if (pm25 <= 300) {
                airText = "重度污染";
            } else {
                airText = "严重污染";
            }
            stateTv.setText(state + " | 空气质量 " + airText);
            //显示开关
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(isOn);
        });
    }

    //人体监测在家显示时间
    private void setBodyDetectState(TextView stateTv, JSONObject info){
        DeviceAttrPresenter.getInstance().getBodyDetectAttr(getUUID(), info, params -> {
            final String devId = info.getString("iotId");
            final String slaveId = info.getString("subIotId");
            final int endpoint = info.getIntValue("endpoint");
            //判断下当前设备请求回来是同一个设备
            String newKey = devId + slaveId + endpoint;
            if (!stateTv.getTag().toString().equals(newKey)) {
                return;
            }
            try{
                String time = params.getString("time"); //yyyy-MM-dd HH:mm:ss
                String[] s = time.split(" ");   //分割时间
                if(simpleDateFormat.format(new Date()).equals(s[0])){   //判断是否当天
                    stateTv.setTextAppearance(R.style.CustomCommonRedTextView);
                    stateTv.setText(s[1].substring(0,5)+ "有人移动");
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        });
    }

    //安吉尔净水器
    private void setAngelWaterCleanState(View parent, TextView nameTv, TextView zoneTv, ImageView iconIv, TextView stateTv, JSONObject info) {
        DeviceAttrPresenter.getInstance().getAngelAttr(info, params -> {
            final String devId = info.getString("iotId");
            final String slaveId = info.getString("subIotId");
            final int endpoint = info.getIntValue("endpoint");
            //判断下当前设备请求回来是同一个设备
            String newKey = devId + slaveId + endpoint;
            if (!stateTv.getTag().toString().equals(newKey)) {
                return;
            }

            // Without "onlineState" nothing is rendered, even if the other fields are present.
            if (params == null || !params.containsKey("onlineState")) {
                return;
            } else {
                boolean b = params.getBoolean("onlineState");
                if (!b) {
                    nameTv.setAlpha(0.6f);
                    zoneTv.setAlpha(0.6f);
                    iconIv.setAlpha(0.6f);
                }
            }
            boolean isOn = params.getBoolean("isStartUp");
            int val = params.getIntValue("tdsOut");
            String state = isOn ? "已开启" : "已关闭";
            // A tdsOut of 60 or less counts as drinkable: 45 gives "可直饮" and 61 gives "不可直饮".
            String statetr = (val <= 60) ? "可直饮" : "不可直饮";
            stateTv.setText(state + " | " + statetr);
        });
    }

    /**
     * Each type reads its own attribute ids from the cached MQTT list. When a required value is
     * missing, the branch returns early and the status stays as cleared at bind. The order of the
     * branches matters, because the internal air-conditioner check comes after several type-string
     * branches.
     */
    private void renderMqttDevice(TextView stateTv, ImageView switchBtn, JSONObject info) {
        //二路、三路、一键、地暖、墙面插座针对单独处理
        final String devId = info.getString("iotId");
        final String slaveId = info.getString("subIotId");
        String labelType = info.getString("type");
        String svcId = info.getString("svcId");
        final int endpoint = info.getIntValue("endpoint");
        //判断下当前设备请求回来是同一个设备
        String newKey = devId + slaveId + endpoint;
        Log.e("renderMqttDevice", "renderMqttDevice: " + stateTv.getTag().toString() + "------" + newKey + "------" + labelType);
        if (!stateTv.getTag().toString().equals(newKey)) {
            return;
        }

        List<JSONObject> devList = DeviceStateCache.getInstance().getMqttDeviceAttrs(devId + slaveId);
        //类型判断
        if (devList == null || devList.isEmpty()) {
            return;
        }
        //一键开关
        if ("Am".equals(labelType)) {
            // Only the first cached entry is read, whatever its attrId.
            String isOn = devList.get(0).getString("attrValue");
            if (isOn == null) {
                return;
            }
            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state);
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
        }

        //新风设备展示 开关和风速
        else if ("Lvs".equals(labelType)) {
            String isOn = null;
            String l = null;
            for (JSONObject mqttAttr : devList) {
                String attrId = mqttAttr.getString("attrId");
                if ("1".equals(attrId)) {
                    //开关
                    isOn = mqttAttr.getString("attrValue");

                }
                if ("3".equals(attrId)) {
                    //新风速度
                    String level = mqttAttr.getString("attrValue");
                    if ("0".equals(level)) {
                        l = "停止";
                    }
                    if ("1".equals(level)) {
                        l = "低速";
                    }
                    if ("2".equals(level)) {
                        l = "中速";
                    }
                    if ("3".equals(level)) {
                        l = "高速";
                    }
                }

            }

            LogUtils.e("新风新风"+devList.toString());

            // Power and speed are both required. A speed value outside "0"–"3" leaves l null, so
            // the card shows nothing.
            if (isOn == null || l == null) {
                return;
            }

            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state + " | " + l);
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
        }
        //新风设备展示  优先展示 PM2.5数据
        else if ("Lfa".equals(labelType)) {
            String isOn = null;
            String l = null;
            String pm2_5 = null;
            for (JSONObject mqttAttr : devList) {
                String attrId = mqttAttr.getString("attrId");
                if ("1".equals(attrId)) {
                    //开关
                    isOn = mqttAttr.getString("attrValue");

                }
                if ("3".equals(attrId)) {
                    //新风速度
                    String level = mqttAttr.getString("attrValue");
                    if ("0".equals(level)) {
                        l = "停止";
                    }

                    if ("1".equals(level)) {
                        l = "低速";
                    }

                    if ("2".equals(level)) {
                        l = "中速";
                    }

                    if ("3".equals(level)) {
                        l = "高速";
                    }
                }
                //PM2.5
                if ("8".equals(attrId)){
                    pm2_5 = mqttAttr.getString("attrValue");
                }

            }

            if (isOn == null || l == null) {
                return;
            }

            // When on, the speed replaces the on/off word. Example: power "1", speed "2" and PM2.5
            // "35" give "中速 | PM2.5值35μg/m³".
            if("1".equals(isOn)){
                stateTv.setText(l +" | PM2.5值"+pm2_5+"μg/m³");
            } else {
                stateTv.setText("已关闭" +" | PM2.5值"+pm2_5+"μg/m³");
            }
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
            LogUtils.e("新风新风"+devList.toString());
        }
        else if ("Lfc".equals(labelType)) {
            //新风 展示开关
            String isOn = null;
            for (JSONObject mqttAttr : devList) {
                String attrId = mqttAttr.getString("attrId");
                if ("1".equals(attrId)) {
                    //开关
                    isOn = mqttAttr.getString("attrValue");
                }
            }

            if (isOn == null) {
                return;
            }

            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state);
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
        }
        //多路开关显示状态优先级：全部打开 > 部分打开 > 全部关闭
        else if ("An".equals(labelType) || "Ao".equals(labelType)) {
            // Every cached attribute is counted, not only attrId "1". Values ["1","1"] give 全部打开,
            // ["1","0"] give 部分打开 and ["0","0"] give 已关闭.
            boolean isAllOn = true;
            boolean isHalfOn = false;
            for (JSONObject mqttAttr : devList) {
                String attrValue = mqttAttr.getString("attrValue");
                boolean isOn = "1".equals(attrValue);
                isAllOn = isAllOn && isOn;
                isHalfOn = isHalfOn || isOn;
            }
            if (isAllOn) {
                stateTv.setText("全部打开");
            } else if (isHalfOn) {
                stateTv.setText("部分打开");
            } else {
                stateTv.setText("已关闭");
            }
        }
        //门窗检测 展示已打开/已关闭
        else if ("03".equals(labelType)) {
            String isOpen = getAttrValue(devList, "1");
            if (isOpen == null) {
                return;
            }

            String state = !"1".equals(isOpen) ? "已关闭" : "已打开";
            stateTv.setText(state);
        }
        //一路开关
        else if ("Ai".equals(labelType) || "Has".equals(labelType)) {
            // There is no null check here, so a missing attribute shows as 已关闭.
            String isOn = getAttrValue(devList, "1");
            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state);
        }

        //水浸检测 展示正常/漏水
        else if ("06".equals(labelType)) {
            String isWater = "";
            isWater = devList.get(0).getString("attrValue");
            if (isWater == null) {
                return;
            }
            // Only "0" is treated as normal; any other value switches to the red style and the
            // leak text.
            stateTv.setTextAppearance("0".equals(isWater) ? R.style.CustomCommonTextView : R.style.CustomCommonRedTextView);
            String state = "0".equals(isWater) ? "正常" : "漏水了";
            stateTv.setText(state);
        }
        //墙面插座
        else if ("50".equals(labelType)) {
            String isOn = devList.get(0).getString("attrValue");
            if (isOn == null) {
                return;
            }
            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state);

        }
        //燃气探测
        else if ("09".equals(labelType)) {
            String isOn = "";
            isOn = devList.get(0).getString("attrValue");
            if (isOn == null) {
                return;
            }
            stateTv.setTextAppearance("0".equals(isOn) ? R.style.CustomCommonTextView : R.style.CustomCommonRedTextView);
            String state = "0".equals(isOn) ? "正常" : "有可燃气体泄漏";
            stateTv.setText(state);
        }
        //窗帘、门锁不展示状态
        else if ("80".equals(labelType) || "Bg".equals(labelType)) {
        }
        //环境传感器 温湿度与PM2.5
        else if ("Og".equals(labelType) || "Ad".equals(labelType)) {
            String temperature = null;
            String humidity = null;
            String pm25 = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                // Entries are matched by svcId and attrId pairs. Temperature, humidity and PM2.5
                // are all required; for example 24, 50 and 12 give "24℃ | 50% | 12μg/m³".
                if ("10".equals(devList.get(i).getString("svcId")) && "1".equals(devList.get(i).getString("attrId"))) {
                    //温度值
                    temperature = devList.get(i).getString("attrValue");
                }
                if ("10".equals(devList.get(i).getString("svcId")) && "2".equals(devList.get(i).getString("attrId"))) {
                    //湿度值
                    humidity = devList.get(i).getString("attrValue");
                }
                if ("11".equals(devList.get(i).getString("svcId")) && "2".equals(devList.get(i).getString("attrId"))) {
                    //PM2.5
                    pm25 = devList.get(i).getString("attrValue");
                }

                if ("37".equals(devList.get(i).getString("svcId")) && "1".equals(devList.get(i).getString("attrId"))) {
                    //甲醛
                    String formaldehyde = devList.get(i).getString("attrValue");
                }
            }
            if (temperature == null || humidity == null || pm25 == null) {
                return;
            } else {
                stateTv.setText(temperature + "℃" + " | " + humidity + "%" + " | " + pm25 + "μg/m³");
            }

        }
        //温湿度
        else if ("Te".equals(labelType)) {
            String temperature = null;
            String humidity = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                // Service "34" holds temperature as attribute 1 and humidity as attribute 2; both
                // are needed before anything is shown.
                if ("34".equals(devList.get(i).getString("svcId")) && "1".equals(devList.get(i).getString("attrId"))) {
                    //温度值
                    temperature = devList.get(i).getString("attrValue");
                }
                if ("34".equals(devList.get(i).getString("svcId")) && "2".equals(devList.get(i).getString("attrId"))) {
                    //湿度值
                    humidity = devList.get(i).getString("attrValue");
                }
            }
            if (temperature == null || humidity == null) {
                return;
            } else {
                stateTv.setText(temperature + "℃" + " | " + humidity + "%");
            }
        }

        //地暖
        else if ("Ap".equals(labelType) || "Lth".equals(labelType) || "Lhs".equals(labelType) || "Lwh".equals(labelType)) {
            String isOn = null;
            String temperature = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                if ("1".equals(devList.get(i).getString("attrId"))) {
                    //开关
                    isOn = devList.get(i).getString("attrValue");
                }
                if ("3".equals(devList.get(i).getString("attrId"))) {
                    //温度
                    temperature = devList.get(i).getString("attrValue");
                }
            }
            // The switch is shown and set before the null check, so it appears even when the
            // temperature is missing.
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected("1".equals(isOn));
            if (isOn == null || temperature == null) {
                return;
            }
            String state = "1".equals(isOn) ? "已打开" : "已关闭";
            // The regex strips only a trailing ".0": "22.0" shows as 22, while "22.5" stays as it
            // is.
            stateTv.setText(state + " | 室内" + temperature.replaceAll("\\.0$", "") + "℃ ");
        }

        //空调温控阀
        else if ("Lct".equals(labelType) || "Lyk".equals(labelType) || "Lyg".equals(labelType) || "Lyt".equals(labelType)) {
            String isOn = null;
            String temperature = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                if ("1".equals(devList.get(i).getString("attrId"))) {
                    //开关
                    isOn = devList.get(i).getString("attrValue");
                }
                if ("3".equals(devList.get(i).getString("attrId"))) {
                    //温度
                    temperature = devList.get(i).getString("attrValue");
                }
            }
            if (isOn == null || temperature == null) {
                return;
            }
            String state = "1".equals(isOn) ? "已打开" : "已关闭";
            stateTv.setText(state + " | 室内" + temperature.replaceAll("\\.0$", "") + "℃ ");
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
        }

        //空调内标
        else if (DeviceUtils.isAirInternal(info)) {
            String isOn = null;
            String temperature = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                if (devList.get(i).getIntValue("endpoint") != endpoint) {
                    continue;
                }
                if ("1".equals(devList.get(i).getString("attrId"))) {
                    //开关
                    isOn = devList.get(i).getString("attrValue");
                }
                if ("4".equals(devList.get(i).getString("attrId"))) {
                    //温度  4-当前温度
                    temperature = devList.get(i).getString("attrValue");
                }
            }
            if (isOn == null || temperature == null) {
                return;
            }

            String state = !"1".equals(isOn) ? "已关闭" : "已打开";
            stateTv.setText(state + " | 室内" + temperature.replaceAll("\\.0$", "") + "℃ ");
            boolean switchState = "1".equals(isOn);
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected(switchState);
        }

        //1-开关,3-当前温度,5-连接状态
        else if ("Rt".equals(labelType) || "Lrt".equals(labelType) || "Lyb".equals(labelType) || "Th".equals(labelType)) {
            String isOn = null;
            // "Lyb" starts with "--", so it renders without attribute 3; the other types need it.
            String temperature = "Lyb".equals(labelType) ? "--" : null;
            int size = devList.size();
            String offStatus = "";
            for (int i = 0; i < size; i++) {
                if ("1".equals(devList.get(i).getString("attrId"))) {
                    //开关
                    isOn = devList.get(i).getString("attrValue");
                }
                if ("3".equals(devList.get(i).getString("attrId"))) {
                    //温度
                    temperature = devList.get(i).getString("attrValue");
                }

                if ("5".equals(devList.get(i).getString("attrId"))){
                    offStatus = devList.get(i).getString("attrValue");
                }
            }
            boolean selected = "1".equals(isOn);
            // The switch state is set before the null check; its visibility is decided only
            // further down.
            switchBtn.setSelected(selected);
            if (isOn == null || temperature == null) {
                return;
            }

            if ("05".equals(offStatus)){
                //断开连接 隐藏开关 展示已断开
                switchBtn.setVisibility(View.INVISIBLE);
                stateTv.setText("已断开");
            }else {
                switchBtn.setVisibility(View.VISIBLE);
                // This exact value is shown as dashes instead of a number.
                if("-0.1".equals(temperature)){
                    stateTv.setText((selected ? "已打开" : "已关闭") + " | 室内 --");
                }else {
                    stateTv.setText((selected ? "已打开" : "已关闭") + " | 室内" + temperature.replaceAll("\\.0$", "") + "℃ ");
                }
            }
        }

        //锅炉
        else if ("Bc".equals(labelType) || "Lbc".equals(labelType)) {
            String sw = null;
            int size = devList.size();
            for (int i = 0; i < size; i++) {
                if ("1".equals(devList.get(i).getString("attrId"))) {
                    sw = devList.get(i).getString("attrValue");
                }
            }
            // As with floor heating, the switch is revealed even when the power attribute is
            // missing.
            switchBtn.setVisibility(View.VISIBLE);
            switchBtn.setSelected("1".equals(sw));
            if (sw == null) {
                return;
            }
            String state = !"1".equals(sw) ? "已关闭" : "已打开";
            stateTv.setText(state);
        }

        // Select mode hides the quick switch, but only when no branch above returned early.
        if (mEnableSelect) {
            switchBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the value of the first entry whose attrId matches, or null when there is no match or
     * the value is missing.
     */
    private String getAttrValue(List<JSONObject> list, String attr) {
        for (JSONObject object : list) {
            String attrId = object.getString("attrId");
            if (attr.equals(attrId)) {
                return object.getString("attrValue");
            }
        }
        return null;
    }

    /**
     * Same effect as assigning the public onDragListener field directly.
     */
    public void setListener(OnDeviceDragFlagClickListener onDragListener) {
        this.onDragListener = onDragListener;
    }

    // 拖动排序回调接口
    public interface OnDeviceDragFlagClickListener {
        void onDeviceDragFlagClick(RecyclerView.ViewHolder viewHolder);
    }

    //获取本地UUID
    private String getUUID() {
        return SpUtils.getInstance(mContext).getString("login_uuid_key", null);
    }
}
