/*
 * Shows and edits protection settings for one sub-device over MQTT: four on/off switches and seven
 * threshold fields map to keys of attribute 10's JSON value, and three alarm icons follow keys of
 * attribute 11. initialize reads the ids from the launch extra and fills the screen from
 * DeviceStateCache, or from an attribute read when the cache is empty. It then attaches the
 * listeners. Switch flips, submitted fields and the alarm-clear button pass their keys to
 * controlDeviceStatus, which merges them into mqttDeviceAttr10 and sends the whole object as
 * command 10 of service 307. onDeviceReportMessageCallbak is registered with EventBus from
 * initialize until onDestroy and handles offline notices and attribute 11 reports for this
 * sub-device.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 保护设置
 */
public class AirSwitchProtectActivity extends BaseActivity {

    /**
     * Request code skipActivity uses when starting this screen for a result.
     */
    private static final int REQUEST_CODE_PROTET = 2;

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.notch_fit_view)
    RelativeLayout notch_fit_view;

    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    @BindView(R.id.comm_control_detail_btn)
    TextView comm_control_detail_btn;
    @BindView(R.id.iv_overT)
    ImageView iv_overT;
    @BindView(R.id.iv_overU)
    ImageView iv_overU;
    @BindView(R.id.iv_overA)
    ImageView iv_overA;
    @BindView(R.id.tv_temp_break)
    XEditText tv_temp_break;
    @BindView(R.id.tv_temp_warn)
    XEditText tv_temp_warn;
    @BindView(R.id.tv_stream_warn)
    XEditText tv_stream_warn;
    @BindView(R.id.tv_stream_break)
    XEditText tv_stream_break;
    @BindView(R.id.tv_press_warn)
    XEditText tv_press_warn;
    @BindView(R.id.tv_press_break)
    XEditText tv_press_break;
    @BindView(R.id.tv_less_press_warn)
    XEditText tv_less_press_warn;
    @BindView(R.id.us_less_press)
    UnSlideSwitch us_less_press;
    @BindView(R.id.us_press)
    UnSlideSwitch us_press;
    @BindView(R.id.us_temp)
    UnSlideSwitch us_temp;
    @BindView(R.id.us_stream)
    UnSlideSwitch us_stream;

    /**
     * Refreshed from each attribute 11 report. overTempWarnFlag, overCurrentWarnFlag and
     * overVoltageWarnFlag decide the three alarm icons.
     */
    boolean overVoltageWarnFlag = false;// 过压预警
    boolean lowVoltageWarnFlag = false;// 欠压
    boolean overCurrentWarnFlag = false;// 过流预警
    boolean overCurrentBreakFlag = false;// 过流断电
    boolean overTempWarnFlag = false;// 过温报警

    /**
     * Read from the launch extra. iotId followed by subIotId is the DeviceStateCache key, and an
     * empty mSubIotId makes controlDeviceStatus return without sending.
     */
    private String mIotId;
    private String mSubIotId;
    /**
     * Latest full attribute 10 value, set by updateUI. controlDeviceStatus edits it in place and
     * sends it whole, so no command goes out until a value has been loaded.
     */
    private JSONObject mqttDeviceAttr10;
    private JSONObject mqttDeviceAttr10Cache;

    /**
     * Warning thresholds copied from attribute 10 by updateUI and compared with the field text
     * before the field is rewritten.
     */
    public String otw = "";
    public String ocw = "";
    public String ovw = "";

    public String a = "";
    public String u = "";
    public String t = "";

    /**
     * Serialises the item into the data extra; initialize expects it to hold iotId and subIotId. A
     * null activity starts nothing.
     */
    public static void skipActivity(Activity activity, JSONObject jsonObject) {
        if (activity != null) {
            Intent intent = new Intent(activity, AirSwitchProtectActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            activity.startActivityForResult(intent, REQUEST_CODE_PROTET);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_air_switch_4g_protect;
    }

    @Override
    protected void initialize() {
        // Switch listeners are attached only after the cached updateUI call below, so the switch
        // positions restored from the cache are set before any listener exists.
        comm_control_title.setText("保护设置");
        comm_control_detail_btn.setText("解除告警");

        // Paired with the unregister in onDestroy. The subscriber is sticky, so a
        // DeviceReportMessageEvent already posted as sticky is delivered as soon as this
        // registers.
        EventBus.getDefault().register(this);
        String data = getIntent().getStringExtra("data");

        // Without the extra nothing is loaded, mqttDeviceAttr10 stays null, and every command sent
        // from this screen returns early.
        if (!TextUtils.isEmpty(data)) {
            JSONObject object = JSON.parseObject(data);
            mSubIotId = object.getString("subIotId");
            mIotId = object.getString("iotId");

            // Same key that controlDeviceStatus writes to when it caches a changed attribute 10.
            List<JSONObject> attrsCache = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
            if (attrsCache != null && attrsCache.size() > 0) {
                for (JSONObject jsonObject : attrsCache) {
                    String attrValue = jsonObject.getString("attrValue");
                    if ("10".equals(jsonObject.getString("attrId"))) {
                        mqttDeviceAttr10Cache = JSONObject.parseObject(attrValue);
                    }
                }
                updateUI(attrsCache);
            } else {
                // The device is asked directly only when the cache has nothing for this key. A
                // null or empty reply leaves the fields blank and mqttDeviceAttr10 null.
                MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, DeviceUtils.getMqttRequestParams(object), (i, deviceAttrList) -> {
                    if (deviceAttrList != null && deviceAttrList.size() > 0) {
                        updateUI(deviceAttrList);
                    }
                });
            }
        }

        /**
         * 滑块
         */
        us_less_press.setOnCheckedChangeListener((compoundButton, b) -> {
            // Each switch sends one key with "1" for on and "0" for off. The true flag makes
            // controlDeviceStatus also write the merged value to the cache.
            JSONObject object = new JSONObject();
            object.put("UV", b ? "1" : "0");
            controlDeviceStatus(object, true);
        });
        us_press.setOnCheckedChangeListener((compoundButton, b) -> {
            JSONObject object = new JSONObject();
            object.put("OV", b ? "1" : "0");
            controlDeviceStatus(object, true);
        });
        us_temp.setOnCheckedChangeListener((compoundButton, b) -> {
            JSONObject object = new JSONObject();
            object.put("OT", b ? "1" : "0");
            controlDeviceStatus(object, true);
        });
        us_stream.setOnCheckedChangeListener((compoundButton, b) -> {
            JSONObject object = new JSONObject();
            object.put("OC", b ? "1" : "0");
            controlDeviceStatus(object, true);
        });

        /**
         * 编辑框
         */
        tv_less_press_warn.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's send action with non-empty text submits, and the text is sent as
            // typed; for example, typing 250 sends UVW "250". Returning true consumes every editor
            // action, including ones that do not submit.
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("UVW", inputStr);// 欠压预警
                controlDeviceStatus(object, true);
                // Drops focus and hides the keyboard once the command has gone out.
                closeEdit(tv_less_press_warn);
            }
            return true;
        });
        tv_press_warn.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OVW", inputStr);// 过压预警
                controlDeviceStatus(object, true);
                closeEdit(tv_press_warn);
            }
            return true;
        });
        tv_press_break.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OVA", inputStr);// 过压断电
                controlDeviceStatus(object, true);
                closeEdit(tv_press_break);
            }
            return true;
        });
        tv_stream_break.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OCA", inputStr);// 过流断电
                controlDeviceStatus(object, true);
                closeEdit(tv_stream_break);
            }
            return true;
        });
        tv_stream_warn.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OCW", inputStr);// 过流预警
                controlDeviceStatus(object, true);
                closeEdit(tv_stream_warn);
            }
            return true;
        });
        tv_temp_warn.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OTW", inputStr);// 过温预警
                controlDeviceStatus(object, true);
                closeEdit(tv_temp_warn);
            }
            return true;
        });
        tv_temp_break.setOnEditorActionListener((v, actionId, event) -> {
            String inputStr = v.getText().toString();
            if (actionId == EditorInfo.IME_ACTION_SEND && !TextUtils.isEmpty(inputStr)) {
                JSONObject object = new JSONObject();
                object.put("OTA", inputStr);// 过温断电
                controlDeviceStatus(object, true);
                closeEdit(tv_temp_break);
            }
            return true;
        });

        //点击解除告警
        comm_control_detail_btn.setOnClickListener((view)->{
            // Hides the three icons at once and sends all four protection keys as "0". control is
            // false, so the cache is left alone and controlDeviceStatus re-sends the switch
            // positions a second later.
            iv_overT.setVisibility(View.INVISIBLE);
            iv_overA.setVisibility(View.INVISIBLE);
            iv_overU.setVisibility(View.INVISIBLE);

            JSONObject object = new JSONObject();
            object.put("UV", "0");
            object.put("OV", "0");
            object.put("OT", "0");
            object.put("OC", "0");
            controlDeviceStatus(object, false);
        });
    }
    /**
     * Uses the view's window token, so the view must still be attached for the keyboard to be
     * hidden.
     */
    public void closeEdit(EditText view) {
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Delivered on the main thread, so views are touched directly. Behaviour 2 carries online
     * state and 103 an attribute report. For online state only the first body element is read,
     * while a report scans every element.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO eventBody = event.getData();
            JSONArray array = JSON.parseArray(JSON.toJSONString(eventBody.getBody()));
            if (array == null || array.size() == 0) return;
            JSONObject item = array.getJSONObject(0);
            if (item == null) return;
            // Messages whose uuid differs from mSubIotId change nothing on this screen.
            String subIotId = eventBody.getUuid();
            if (eventBody.getBehavior() == 2) {// 在线状态
                // Any state other than 1 counts as offline; for example, state 2 shows the offline
                // toast for this sub-device.
                int onlineState = item.getIntValue("state") == 1 ? 1 : 0;
                if (onlineState == 0 && subIotId.equals(mSubIotId)) {
                    showCenterToast("当前设备已离线");
                }
            } else if (eventBody.getBehavior() == 103) {// 属性上报
                if (subIotId.equals(mSubIotId)) {
                    List<JSONObject> deviceAttrs = new ArrayList<>(array.toJavaList(JSONObject.class));
                    for (JSONObject jsonObject : deviceAttrs) {
                        String attrValue = jsonObject.getString("attrValue");
                        // Alarm flags arrive as "1" strings. Any other value or a missing key
                        // clears the flag, so each report replaces the previous alarm state rather
                        // than adding to it.
                        if ("11".equals(jsonObject.getString("attrId"))) {//状态告警

                            overVoltageWarnFlag = "1".equals(JSONObject.parseObject(attrValue).getString("OVW"));
                            lowVoltageWarnFlag = "1".equals(JSONObject.parseObject(attrValue).getString("LVW"));
                            overCurrentBreakFlag = "1".equals(JSONObject.parseObject(attrValue).getString("OCA"));
                            overCurrentWarnFlag = "1".equals(JSONObject.parseObject(attrValue).getString("OCW"));
                            overTempWarnFlag = "1".equals(JSONObject.parseObject(attrValue).getString("OTW"));

                            // INVISIBLE rather than GONE keeps each icon's space, so the layout
                            // does not shift as alarms come and go.
                            if (overTempWarnFlag) {
                                iv_overT.setVisibility(View.VISIBLE);
                            } else {
                                iv_overT.setVisibility(View.INVISIBLE);
                            }

                            if (overCurrentWarnFlag) {
                                iv_overA.setVisibility(View.VISIBLE);
                            } else {
                                iv_overA.setVisibility(View.INVISIBLE);
                            }

                            if (overVoltageWarnFlag) {
                                iv_overU.setVisibility(View.VISIBLE);
                            } else {
                                iv_overU.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新界面
     *
     * @param deviceAttrList
     */
    public void updateUI(List<JSONObject> deviceAttrList) {
        for (JSONObject jsonObject : deviceAttrList) {
            String attrValue = jsonObject.getString("attrValue");
            String attrId = jsonObject.getString("attrId");
            if ("10".equals(attrId)) {
                otw = JSONObject.parseObject(attrValue).getString("OTW");//过温预警
                ocw = JSONObject.parseObject(attrValue).getString("OCW");//过流预警
                ovw = JSONObject.parseObject(attrValue).getString("OVW");//过压预警
                // Becomes the base that controlDeviceStatus edits, so later commands carry every
                // key from this report, not just the changed one.
                mqttDeviceAttr10 = JSONObject.parseObject(attrValue);

                if (tv_temp_break.getText() == null
                        || !tv_temp_break.getText().toString().equals(JSONObject.parseObject(attrValue).getString("OTA"))) {
                    tv_temp_break.setText(JSONObject.parseObject(attrValue).getString("OTA"));//过温断电
                }

                if (tv_temp_warn.getText() == null
                        || !tv_temp_warn.getText().toString().equals(otw)) {
                    tv_temp_warn.setText(otw);//过温预警
                }

                if (tv_stream_warn.getText() == null
                        || !tv_stream_warn.getText().toString().equals(ocw)) {
                    tv_stream_warn.setText(ocw);//过流预警
                }

                if (tv_stream_break.getText() == null
                        || !tv_stream_break.getText().toString().equals(JSONObject.parseObject(attrValue).getString("OCA"))) {
                    tv_stream_break.setText(JSONObject.parseObject(attrValue).getString("OCA"));//过流断电
                }

                if (tv_press_break.getText() == null
                        || !tv_press_break.getText().toString().equals(JSONObject.parseObject(attrValue).getString("OVA"))) {
                    tv_press_break.setText(JSONObject.parseObject(attrValue).getString("OVA"));//过压断电
                }

                if (tv_press_warn.getText() == null
                        || !tv_press_warn.getText().toString().equals(ovw)) {
                    tv_press_warn.setText(ovw);//过压预警
                }

                if (tv_less_press_warn.getText() == null
                        || !tv_less_press_warn.getText().toString().equals(JSONObject.parseObject(attrValue).getString("UVW"))) {
                    tv_less_press_warn.setText(JSONObject.parseObject(attrValue).getString("UVW"));//欠压预警
                }

                // True when the switch disagrees with the value. For example, with OC "1" and the
                // switch off, !true == false holds and setChecked(true) runs. When they agree,
                // setChecked is not called.
                if (!"1".equals(JSONObject.parseObject(attrValue).getString("OC")) == us_stream.isChecked()) {
                    us_stream.setChecked("1".equals(JSONObject.parseObject(attrValue).getString("OC")));//过流保护
                }

                if (!"1".equals(JSONObject.parseObject(attrValue).getString("OT")) == us_temp.isChecked()) {
                    us_temp.setChecked("1".equals(JSONObject.parseObject(attrValue).getString("OT")));//过温保护
                }

                if (!"1".equals(JSONObject.parseObject(attrValue).getString("OV")) == us_press.isChecked()) {
                    us_press.setChecked("1".equals(JSONObject.parseObject(attrValue).getString("OV")));//过压保护
                }

                if (!"1".equals(JSONObject.parseObject(attrValue).getString("UV")) == us_less_press.isChecked()) {
                    us_less_press.setChecked("1".equals(JSONObject.parseObject(attrValue).getString("UV")));//欠压保护
                }
            }

            // Attributes 2 and 3 are kept raw, while attribute 6 is parsed as JSON and only its L
            // field is kept.
            if ("2".equals(attrId)) {
                a = attrValue;
            }

            if ("3".equals(attrId)) {
                u = attrValue;
            }

            if ("6".equals(attrId)) {
                t = JSONObject.parseObject(attrValue).getString("L");
            }
        }
    }

    @OnClick({R.id.comm_control_back_btn})
    public void onViewClicked() {
        finish();
    }

    /**
     * Unregisters the subscriber added in initialize before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Also bound to the seven threshold fields, but only the back button id is handled; clicks on
     * the fields match no case and do nothing.
     */
    @OnClick({R.id.tv_temp_break, R.id.tv_temp_warn,
            R.id.tv_stream_warn, R.id.tv_stream_break,
            R.id.tv_press_warn, R.id.tv_press_break,
            R.id.tv_less_press_warn, R.id.comm_control_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.comm_control_back_btn://返回
                finish();
                break;
        }
    }

    /**
     * Merges the given keys into mqttDeviceAttr10 and sends the whole object, so a sent command
     * carries the full attribute 10 state. Returns without sending until both mSubIotId and a
     * loaded attribute 10 exist.
     */
    private void controlDeviceStatus(JSONObject object, boolean control) {
        if (TextUtils.isEmpty(mSubIotId) || mqttDeviceAttr10 == null) {
            return;
        }

        // Copies values as strings, overwriting any earlier value under the same key.
        for (String key : object.keySet()) {
            mqttDeviceAttr10.put(key, object.getString(key));
        }

        // One command entry: endpoint 1, service 307, command 10, with the serialised attribute
        // value as payload. The reply callback does nothing.
        List<Map<String, Object>> attrs = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", "307");
        map.put("cmdId", "10");
        map.put("cmdValue", mqttDeviceAttr10.toJSONString());
        attrs.add(map);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, attrs, (i, data) -> {

        });//控制设备

        // With control true, the merged value is written back under the same key initialize reads
        // from the cache.
        if (control) {//属性更新本地缓存
            List<JSONObject> attrs10 = new ArrayList<>();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("endpoint", 1);
            jsonObject.put("svcId", "307");
            jsonObject.put("attrId", "10");
            jsonObject.put("attrValue", mqttDeviceAttr10.toJSONString());
            attrs10.add(jsonObject);
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, attrs10);
        } else {//延迟按开关当前状态再次发送
            // After one second the four protection keys are reset from the switches' current
            // positions, and the same map and list are reused to send again. For example, after a
            // clear-alarm payload of all "0", a switch that is still on goes out as "1". The
            // Handler is created on the thread that runs this method, which is the click
            // listener's main thread.
            new Handler().postDelayed(() -> {
                mqttDeviceAttr10.put("OC", us_stream.isChecked() ? "1" : "0");
                mqttDeviceAttr10.put("OT", us_temp.isChecked() ? "1" : "0");
                mqttDeviceAttr10.put("OV", us_press.isChecked() ? "1" : "0");
                mqttDeviceAttr10.put("UV", us_less_press.isChecked() ? "1" : "0");
                map.put("cmdValue", mqttDeviceAttr10.toJSONString());
                attrs.clear();
                attrs.add(map);
                MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, attrs, (i, data) -> {

                });//控制设备
            }, 1000);
        }
    }
}
