/*
 * Shows one DIN switch sub-device and lets the user switch it and reset its protection alarms.
 * initialize parses the launch JSON, picks a service id from the "type" field, then renders
 * attributes from DeviceStateCache or an MQTT read through updateUI and loads the energy total. A
 * sticky EventBus subscriber takes MQTT reports: behavior 2 warns when this sub-device goes
 * offline, and behavior 103 sets the alarm flags from attribute 11 and re-renders from the cache.
 * The alarm flags are state shared by that subscriber, cancelWarn and updateUI, and they must be
 * set before updateUI runs for the labels to show alarm wording. onResume reloads the
 * associated-device label and replaces mData from the cache.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.device.check.ElectricityStatisticDetailActivity;
import com.zenvanor.ssy.ui.activity.scene.fragment.datas.AssociationDefaultEquipment;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开合计量
 */
public class OneDINOpenOffMeasureActivity extends BaseActivity {
    /**
     * Request code passed to ElectricityStatisticDetailActivity when the detail button is tapped.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;
    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.tv_switch_content)
    TextView tv_switch_content;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.iv_electricity_switch)
    ImageView iv_electricity_switch;
    @BindView(R.id.iv_electricity_switch_top)
    ImageView iv_electricity_switch_top;
    @BindView(R.id.tv_pa)
    TextView tv_pa;
    @BindView(R.id.tv_pv)
    TextView tv_pv;
    @BindView(R.id.tv_pw)
    TextView tv_pw;
    @BindView(R.id.tv_pt)
    TextView tv_pt;
    @BindView(R.id.tv_ptl)
    TextView tv_ptl;
    @BindView(R.id.ll_electricity_statistic)
    LinearLayout ll_electricity_statistic;
    @BindView(R.id.ll_association_device)
    LinearLayout ll_association_device;
    @BindView(R.id.tv_cancel_warn)
    TextView tv_cancel_warn;
    @BindView(R.id.tv_electricity_sum)
    TextView tv_electricity_sum;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_association_device)
    TextView tv_association_device;
    @BindView(R.id.tv_electricity_sum_title)
    TextView tv_electricity_sum_title;

    private int COLOR_BACKGROUND_OFF = -5656910;
    private int COLOR_BACKGROUND_ON = -1134532;
    /**
     * Endpoint from the launch data. It is only used to build the device-data cache key in
     * onResume, while commands always use mEndpoint.
     */
    private Integer defaultEndpoint;
    private String mSubIotId;
    private String mIotId;
    private String mRoomId;
    private JSONObject mData;
    private JSONObject mqttDeviceAttrCache;
    private String mType;
    private int mEndpoint;
    private String mSvcId;
    /**
     * Last attribute 5 value (energy total), shown with the "度" suffix; getElectricityData reuses
     * it for Has devices.
     */
    private String attrValElect;
    /**
     * Parsed JSON object of attribute 10. cancelWarn changes it in place, so later taps build on
     * those changed values until updateUI parses a fresh attribute 10.
     */
    private JSONObject mqttDeviceAttr10;

    /**
     * Passes the device as a JSON string under the "data" extra, which initialize parses back;
     * with a null context nothing starts.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, OneDINOpenOffMeasureActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_one_openoff_measure;
    }

    @Override
    protected void initialize() {
        // mData stays null when the extra is missing or empty, and then the whole setup block
        // below is skipped.
        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        checkShortCutDevice(mData);
        // A sticky subscriber gets the last posted DeviceReportMessageEvent during register,
        // before mSubIotId is set below, so that first event matches no sub-device.
        EventBus.getDefault().register(this);
        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            defaultEndpoint = mData.getInteger("endpoint");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // Commands and the attribute read always target endpoint 1, whatever endpoint the
            // launch data held.
            mEndpoint = 1;
            // "Ai" uses service "30", and "Has" uses "307" with the bottom bar shown, the
            // statistics entry hidden and a different title. Any other type leaves mSvcId null, so
            // readDeviceAttribute and controlDeviceStatus return at once.
            if ("Ai".equals(mType)) {
                mSvcId = "30";
                COLOR_BACKGROUND_ON = -1134532;
            } else if ("Has".equals(mType)) {
                mSvcId = "307";
                ll_bottom.setVisibility(View.VISIBLE);
                ll_electricity_statistic.setVisibility(View.GONE);
                COLOR_BACKGROUND_ON = -11157337;
                tv_electricity_sum_title.setText("历史用电量");
            }
            // Written into mData before readDeviceAttribute, which passes mData to
            // DeviceUtils.getMqttRequestParams when the cache is empty.
            mData.put("endpoint", mEndpoint);
            mData.put("svcId", mSvcId);
            readDeviceAttribute();
            getElectricityData(5, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
        // Non-managers lose the detail button and so cannot open
        // ElectricityStatisticDetailActivity.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initialize, so no events reach this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so changes made in AssociatedLoadEquipmentActivity show on return.
        obtainMemberDatas();
        // The key joins iotId, subIotId and the launch endpoint, unlike the attribute cache key
        // used elsewhere, which has no endpoint. For example "A", "B" and 3 give "AB3", and a
        // missing endpoint gives "ABnull".
        String deviceTickKey = mIotId + mSubIotId + defaultEndpoint;
        mData = DeviceStateCache.getInstance().getLocalDeviceData(deviceTickKey);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.ll_electricity_statistic, R.id.ll_association_device, R.id.iv_electricity_switch, R.id.iv_electricity_switch_top, R.id.tv_cancel_warn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                ElectricityStatisticDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.ll_electricity_statistic:
                ElectricityStatisticActivity.skipActivity(this, JSON.toJSONString(mData));
                break;
            case R.id.tv_cancel_warn:
                cancelWarn();
                break;
            case R.id.ll_association_device:
                AssociatedLoadEquipmentActivity.skipActivity(this, mSubIotId, mData.getString("deviceName"));
                break;
            case R.id.iv_electricity_switch:
            case R.id.iv_electricity_switch_top:
                // updateUI and controlDeviceStatus set the tag. "on" asks for confirmation before
                // switching off. "off", or no tag yet because no state has arrived, switches on
                // with no dialog.
                Object tag = tv_switch_content.getTag();
                if ("on".equals(tag)) {
                    String content = getString(R.string.onedin_message);
                    IOTDialog.showTwoBtnDialog(this, null, content, "取消", "确定", null, () -> controlDeviceStatus(false));
                } else {
                    controlDeviceStatus(true);
                }
                break;
            default:
                break;
        }
    }

    //报警状态
    boolean overPowerAlarm = false;
    /**
     * All eight flags, with overPowerAlarm above, are set from attribute 11 in the event handler
     * and all cleared by cancelWarn. updateUI clears six of them, leaving overPowerAlarm and
     * overVoltageAlarm as they were, and reads them to choose the wording and colour for
     * attributes 2, 3, 4 and 6.
     */
    boolean overVoltageWarning = false;
    boolean overVoltageAlarm = false;
    boolean lowVoltageWarning = false;
    boolean overCurrentWarning = false;
    boolean overCurrentAlarm = false;
    boolean overTemperatureWarning = false;
    boolean overTemperatureAlarm = false;

    /**
     * Sends attribute 10 with UV, OV, OC and OT set to "0", clears every alarm flag, and hides the
     * button. One second later it resends the settings that were there before. It reads
     * mqttDeviceAttr10, which only updateUI fills, from attribute 10 on a Has device; until then
     * the tap does nothing.
     */
    private void cancelWarn() {
        if (mqttDeviceAttr10 == null) {
            return;
        }
        // Snapshot taken before the four keys are overwritten, so the delayed resend restores the
        // earlier protection values.
        String s = mqttDeviceAttr10.toJSONString();

        // Merged into mqttDeviceAttr10 key by key. Only UV, OV, OC and OT change; any other keys
        // of attribute 10 are sent unchanged. getString turns each Character into the string "0".
        JSONObject o = new JSONObject();
        o.put("UV", '0');
        o.put("OV", '0');
        o.put("OC", '0');
        o.put("OT", '0');
        Set<String> strings = o.keySet();
        for (String string : strings) {
            mqttDeviceAttr10.put(string, o.getString(string));
        }

        List<Map<String, Object>> cmdList = new ArrayList<>();
        Map<String, Object> nodeMap = new HashMap<>();
        nodeMap.put("endpoint", mEndpoint);
        nodeMap.put("svcId", mSvcId);
        nodeMap.put("cmdId", "10");
        nodeMap.put("cmdValue", mqttDeviceAttr10.toJSONString());
        cmdList.add(nodeMap);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdList, (code, data) -> dismissLoading());
        tv_cancel_warn.setVisibility(View.INVISIBLE);
        overPowerAlarm = false;
        overVoltageWarning = false;
        overVoltageAlarm = false;
        lowVoltageWarning = false;
        overCurrentWarning = false;
        overCurrentAlarm = false;
        overTemperatureWarning = false;
        overTemperatureAlarm = false;
        // Re-renders the cached attributes now that every flag is false, so the current, voltage,
        // power and temperature labels lose their alarm wording and red colour.
        String deviceTickKey = mIotId + mSubIotId;
        List<JSONObject> mqttDeviceAttrData = DeviceStateCache.getInstance().getMqttDeviceAttrs(deviceTickKey);
        updateUI(mqttDeviceAttrData);
        // 一秒后恢复原来的保护设置
        new Handler().postDelayed(() -> {
            nodeMap.put("cmdValue", s);
            cmdList.clear();
            cmdList.add(nodeMap);
            MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdList, (code, data) -> {
            });
        }, 1000);

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent ev) {
        if (ev != null && ev.getData() != null) {
            MhsProtocolBO data = ev.getData();
            // The body is serialized and parsed back to get a JSONArray. An empty body or a null
            // first item ends handling, since the first item carries the online state.
            JSONArray body = JSON.parseArray(JSON.toJSONString(data.getBody()));
            if (body == null || body.size() == 0) {
                return;
            }
            JSONObject temp = body.getJSONObject(0);
            if (temp == null) {
                return;
            }

            String uuid = data.getUuid();
            // Behavior 2 is a state change where "state" 1 means online. The toast only appears
            // when this sub-device goes offline.
            if (data.getBehavior() == 2) {
                //设备状态变更
                boolean isOnline = temp.getIntValue("state") == 1 ? true : false;
                if (!isOnline && uuid.equals(mSubIotId)) {
                    showCenterToast("当前设备已离线");
                }
            } else if (data.getBehavior() == 103) {
                //设备属性上报
                if (uuid.equals(mSubIotId)) {
                    List<JSONObject> dataList = body.toJavaList(JSONObject.class);
                    List<JSONObject> mListData = new ArrayList<>(dataList);
                    for (JSONObject item : mListData) {
                        String attrValue = item.getString("attrValue");
                        String attrId = item.getString("attrId");
                        // Attribute 11 holds alarm bits, where the string "1" means active. For
                        // example {"OVW":"1","OPA":"0"} sets overVoltageWarning, clears
                        // overPowerAlarm and shows the cancel button. If the body holds several
                        // attribute 11 items, the last one wins.
                        if ("11".equals(attrId)) {
                            overVoltageWarning = "1".equals(JSONObject.parseObject(attrValue).getString("OVW"));//过压预警
                            overPowerAlarm = "1".equals(JSONObject.parseObject(attrValue).getString("OPA"));//过功率报警
                            overVoltageAlarm = "1".equals(JSONObject.parseObject(attrValue).getString("OVA"));//过压报警
                            lowVoltageWarning = "1".equals(JSONObject.parseObject(attrValue).getString("LVW"));//低压预警
                            overCurrentAlarm = "1".equals(JSONObject.parseObject(attrValue).getString("OCA"));//过流报警
                            overCurrentWarning = "1".equals(JSONObject.parseObject(attrValue).getString("OCW"));//过流预警
                            overTemperatureWarning = "1".equals(JSONObject.parseObject(attrValue).getString("OTW"));//过温预警
                            overTemperatureAlarm = "1".equals(JSONObject.parseObject(attrValue).getString("OTA"));//过温报警
                            if (!overVoltageWarning && !lowVoltageWarning && !overCurrentWarning && !overCurrentAlarm && !overTemperatureWarning && !overTemperatureAlarm && !overPowerAlarm && !overVoltageAlarm) {
                                tv_cancel_warn.setVisibility(View.INVISIBLE);
                            } else {
                                tv_cancel_warn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The values shown come from DeviceStateCache, not from this event body. The
                    // event only supplies the alarm flags that updateUI reads.
                    String deviceTickKey = mIotId + mSubIotId;
                    updateUI(DeviceStateCache.getInstance().getMqttDeviceAttrs(deviceTickKey));
                }
            }
        }
    }


    /**
     * 获取成员
     */
    private void obtainMemberDatas() {
        // Cleared first, so the label stays empty when no entry is selected or the request fails.
        tv_association_device.setText("");
        String url = "https://iot.example/api/din-related-device/" + mSubIotId;
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                JSONArray data = null;
                if (object != null) {
                    data = object.getJSONArray("data");
                }
                // A missing or empty "data" array falls back to the default list for this
                // sub-device from AssociationDefaultEquipment.
                if (data == null || data.size() == 0) {
                    data = AssociationDefaultEquipment.getDefaultData(mSubIotId);
                }

                if (data != null && data.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject obj = data.getJSONObject(i);
                        int selected = obj.getIntValue("selected");
                        // Only entries with selected equal to 2 are listed, each followed by "、",
                        // so the joined text always ends with a separator.
                        if (selected == 2) {
                            sb.append(obj.getString("relatedDevice") + "、");
                        }
                    }
                    if (sb.length() > 0) {
                        // More than five characters are cut to five plus "...". For example
                        // "水泵、风机、" (6 characters) becomes "水泵、风机...", while "水泵、" is shown whole.
                        tv_association_device.setText(sb.toString().length() > 5 ? sb.toString().substring(0, 5) + "..." : sb.toString());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }


    private void readDeviceAttribute() {
        // Without both ids there is nothing to address, so nothing is rendered.
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(mSvcId)) {
            return;
        }

        // A non-empty cache renders at once and skips the MQTT read. Only an empty cache triggers
        // readAttribute, whose callback renders only non-empty results.
        String deviceTickKey = mIotId + mSubIotId;
        List<JSONObject> mqttDeviceAttrData = DeviceStateCache.getInstance().getMqttDeviceAttrs(deviceTickKey);
        if (mqttDeviceAttrData != null && mqttDeviceAttrData.size() > 0) {
            updateUI(mqttDeviceAttrData);
            return;
        }
        List<Map<String, Object>> params = DeviceUtils.getMqttRequestParams(mData);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, params, (code, data) -> {
            if (data != null && data.size() > 0) {
                updateUI(data);
            }
        });
    }

    /**
     * Handles each item by attrId. Attribute 1 (switch) and 5 (energy) apply to every type; 2, 3,
     * 4, 6 and 10 only to Has. Flags changed by attribute 10 affect only items later in the same
     * list, since earlier labels are already set.
     */
    public void updateUI(List<JSONObject> upDateData) {
        for (JSONObject item : upDateData) {
            String attrValue = item.getString("attrValue");
            String attrId = item.getString("attrId");
            if ("1".equals(attrId)) {
                // Only "0" means off. Any other value, null included, shows on.
                if ("0".equals(attrValue)) {
                    tv_switch_content.setTag("off");
                    iv_electricity_switch.setImageResource(R.mipmap.icon_close_190);

                    device_detail_layout.setBackgroundColor(getResources().getColor(R.color.four_g_off));
                    tv_floor_switch.setText("已关闭");
                    ll_bottom.setBackgroundColor(-4538687);
                } else {
                    tv_switch_content.setTag("on");
                    iv_electricity_switch.setImageResource(R.mipmap.icon_open_190);
                    device_detail_layout.setBackgroundColor(getResources().getColor(R.color.four_g_on));
                    ll_bottom.setBackgroundColor(-8926024);
                    tv_floor_switch.setText("已开启");
                }
            }

            if ("10".equals(attrId) && "Has".equals(mType)) {
                mqttDeviceAttr10 = JSONObject.parseObject(attrValue);
                // When all four protection settings are "0", six alarm flags are cleared and the
                // cancel button is hidden. overPowerAlarm and overVoltageAlarm keep their values.
                if ("0".equals(mqttDeviceAttr10.getString("OC")) && "0".equals(mqttDeviceAttr10.getString("OT")) && "0".equals(mqttDeviceAttr10.getString("OV")) && "0".equals(mqttDeviceAttr10.getString("UV"))) {
                    overVoltageWarning = false;
                    lowVoltageWarning = false;
                    overCurrentWarning = false;
                    overCurrentAlarm = false;
                    overTemperatureWarning = false;
                    overTemperatureAlarm = false;
                    tv_cancel_warn.setVisibility(View.INVISIBLE);
                }
            }
            // New span objects are made per item, since a span object belongs to the one text it
            // is set on.
            ForegroundColorSpan redSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.red));
            ForegroundColorSpan whiteSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white));
            if ("2".equals(attrId) && "Has".equals(mType)) {
                String format = "";
                if (overCurrentAlarm) {
                    format = String.format("电流：过流断开 %s A", attrValue);
                } else if (overCurrentWarning) {
                    format = String.format("电流：过流预警 %s A", attrValue);
                } else {
                    format = String.format("电流：%s A", attrValue);
                }
                // The span starts at index 3 to skip the three-character label "电流：", so only the
                // value part turns red or white. For example "电流：12 A" is coloured from 3 to 7.
                SpannableString pa = new SpannableString(format);

                if (!overCurrentWarning && !overCurrentAlarm) {
                    pa.setSpan(whiteSpan, 3, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    pa.setSpan(redSpan, 3, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_pa.setText(pa);
            }

            if ("3".equals(attrId) && "Has".equals(mType)) {

                String str = "";
                if (overVoltageAlarm) {
                    str = String.format("电压：过压断开 %s V", attrValue);
                } else if (overVoltageWarning) {
                    str = String.format("电压：过压预警 %s V", attrValue);
                } else if (lowVoltageWarning) {
                    str = String.format("电压：低压预警 %s V", attrValue);
                } else {
                    str = String.format("电压： %s V", attrValue);
                }
                // The index-3 start skips "电压：". Alarms take priority in the order over-voltage
                // cut-off, over-voltage warning, then low-voltage warning.
                SpannableString sv = new SpannableString(str);


                if (!overVoltageWarning && !lowVoltageWarning && !overVoltageAlarm) {
                    sv.setSpan(whiteSpan, 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    sv.setSpan(redSpan, 3, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_pv.setText(sv);

            }

            if ("4".equals(attrId) && "Has".equals(mType)) {
                // The colouring also starts at index 3 here. For the alarm text "过功率断开：%s W" that
                // colours "断开：" and the value.
                String format = String.format(overPowerAlarm ? "过功率断开：%s W" : "功率：%s W", attrValue);
                SpannableString sw = new SpannableString(format);

                if (overPowerAlarm) {
                    sw.setSpan(redSpan, 3, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    sw.setSpan(whiteSpan, 3, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_pw.setText(sw);

            }

            if ("5".equals(attrId)) {

                attrValElect = attrValue;
                tv_electricity_sum.setText(attrValElect + "度");
            }

            // Attribute 6 is a JSON object with readings "L" and "N". Only the L line changes
            // wording and colour on temperature alarms; the N line is always plain text.
            if ("6".equals(attrId) && "Has".equals(mType)) {
                String format = "";
                if (overTemperatureAlarm) {
                    format = String.format("温度L：过温度断开 %s ℃", JSONObject.parseObject(attrValue).getString("L"));
                } else if (overTemperatureWarning) {
                    format = String.format("温度L：过温度预警 %s ℃", JSONObject.parseObject(attrValue).getString("L"));
                } else {
                    format = String.format("温度L：%s ℃", JSONObject.parseObject(attrValue).getString("L"));
                }
                SpannableString pt = new SpannableString(format);


                if (!overTemperatureWarning && !overTemperatureAlarm) {
                    // Index 4 skips the four-character label "温度L：".
                    pt.setSpan(whiteSpan, 4, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    pt.setSpan(redSpan, 4, format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                tv_pt.setText(String.format("温度N：%s ℃", JSONObject.parseObject(attrValue).getString("N")));
                tv_ptl.setText(pt);

            }
        }
    }

    /**
     * 控制设备开关 open 是否打开开关
     */
    private void controlDeviceStatus(boolean open) {
        // Needs both ids, so types other than Ai and Has never send a command.
        if (TextUtils.isEmpty(mSubIotId) || TextUtils.isEmpty(mSvcId)) {
            return;
        }
        List<Map<String, Object>> cmdList = new ArrayList<>();
        Map<String, Object> nodeMap = new HashMap<>();
        nodeMap.put("endpoint", mEndpoint);
        nodeMap.put("svcId", mSvcId);

        // Has devices switch with cmdId "1" and value "1" or "0". Other types use cmdId "1" for on
        // and "2" for off, with an empty value.
        if ("Has".equals(mType)) {
            nodeMap.put("cmdId", "1");
            nodeMap.put("cmdValue", open ? "1" : "0");
        } else {
            nodeMap.put("cmdId", open ? "1" : "2");
            nodeMap.put("cmdValue", "");
        }


        cmdList.add(nodeMap);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdList, (code, data) -> {
            dismissLoading();
            // Only a result with code 0 and at least one item changes the icon; otherwise tag and
            // icon stay as they were. The background and 已开启/已关闭 text change only when updateUI
            // later renders attribute 1.
            if (code == 0 && data != null && data.size() != 0) {
                JSONObject item = data.get(0);
                if (item == null) {
                    return;
                }
                // Has devices use cmdId 1 either way, so their icon follows the requested state.
                // Otherwise it follows the cmdId echoed in the first result item. "1" shows on and
                // anything else shows off.
                String cmdId = item.getString("cmdId");
                if ("Has".equals(mType) ? open : "1".equals(cmdId)) {
                    tv_switch_content.setTag("on");
                    iv_electricity_switch.setImageResource(R.mipmap.icon_open_190);
                } else {
                    tv_switch_content.setTag("off");
                    iv_electricity_switch.setImageResource(R.mipmap.icon_close_190);
                }
            }
        });

    }


    /**
     * 获取用电数据
     */
    private void getElectricityData(int pubDay, String now) {

        // Has devices take the energy total from attribute 5 instead of HTTP. initialize calls
        // this after readDeviceAttribute, so a cache hit there has already filled attrValElect.
        if ("Has".equals(mType)) {
            if (attrValElect != null) {
                tv_electricity_sum.setText(attrValElect + "度");
            }
        } else {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("subIotId", mSubIotId);
            showLoading("请稍候");
            String url = "https://iot.example/api/electric/now";
            HttpApi.post(this, url, paramsMap, new RequestCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    JSONObject jsonObject = JSONObject.parseObject(response.body());
                    if (jsonObject == null) {
                        return;
                    }
                    // Only code 200 updates the total; a missing "nowElectric" shows "0度". Other
                    // codes leave the text as it was.
                    int code = jsonObject.getIntValue("code");
                    if (code == 200) {
                        JSONObject responseObject = jsonObject.getJSONObject("data");
                        String nowElectric = StringUtils.parseString(responseObject.getString("nowElectric"), "0");
                        tv_electricity_sum.setText(nowElectric + "度");
                    } else {
                        jsonObject.getString("message");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });
        }

    }


}
