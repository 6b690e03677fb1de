/*
 * Lets the user view and edit an air conditioner's sleep temperature curve, with separate heating
 * and cooling models, and then save it to the server or finish the guided setup. A curve is a JSON
 * object with a start temperature, two stage temperatures in "temperatureArray", a get-up time and
 * a get-up temperature. Each mode keeps three copies of its curve: the origin as loaded or preset,
 * the current one being edited, and a default used by the restore dialog. Picker callbacks and the
 * restore dialog change only the current copy of the displayed mode. After each change, updateUI
 * redraws the chart and labels and compares the copies to enable the restore and save controls.
 * With a preset mode, all models come from built-in JSON during initialize; without one, origin
 * and current stay null until onResume fetches the saved curve.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.adapter.SleepModelDayTimeListAdapter;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SleepEndTimeTempPicker;
import com.zenvanor.ssy.ui.widgets.SleepModelLineChart;
import com.zenvanor.ssy.ui.widgets.SleepSetTempPicker;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述:智慧模式-睡眠模式-曲线
 */
public class SleepModeDayTemDataSetActivity extends BaseActivity implements SleepModelDayTimeListAdapter.OnItemClickListener {
    @BindView(R.id.image_left_back)
    ImageView image_left_back;
    @BindView(R.id.tv_previous)
    TextView tvPrevious;
    @BindView(R.id.comm_control_save)
    TextView commControlSave;
    @BindView(R.id.comm_control_copy)
    TextView commControlCopy;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_subtitle)
    TextView commControlSubTitle;
    @BindView(R.id.smartModelLineChart)
    SleepModelLineChart smartModelLineChart;
    @BindView(R.id.ll_line_chart_time)
    LinearLayout ll_line_chart_time;
    @BindView(R.id.ll_guide)
    LinearLayout llGuide;
    @BindView(R.id.tv_set_default_data)
    TextView tv_set_default_data;
    @BindView(R.id.tv_warm)
    TextView tv_warm;
    @BindView(R.id.tv_cold)
    TextView tv_cold;
    @BindView(R.id.tv_sleep_start_tem)
    TextView tv_sleep_start_tem;
    @BindView(R.id.tv_sleep_qian_tem)
    TextView tv_sleep_qian_tem;
    @BindView(R.id.tv_sleep_shen_tem)
    TextView tv_sleep_shen_tem;
    @BindView(R.id.tv_sleep_getup_time)
    TextView tv_sleep_getup_time;
    @BindView(R.id.tv_sleep_getup_tem)
    TextView tv_sleep_getup_tem;
    @BindView(R.id.tv_type)
    TextView tv_type;


    /**
     * One temperature picker serves the start, light and deep stages. selectDuration is set just
     * before the picker opens, and it decides which field the shared selection listener writes.
     */
    private SleepSetTempPicker sleepSetTempPicker;
    /**
     * A second picker handles get-up time and temperature together. Its selection writes two
     * fields at once, so it needs no stage index.
     */
    private SleepEndTimeTempPicker sleepEndTimeTempPicker;

    //哪个曲线
    private int sleepDataMode;

    /**
     * Opens the editor without a preset mode, so sleepDataMode later falls back to -1 and the
     * screen loads the device's saved curve in onResume. A null data object is sent as an empty
     * string, which initialize treats as having no device.
     */
    public static void skipActivity(Activity activity, JSONObject data) {
        if (activity != null) {
            Intent intent = new Intent(activity, SleepModeDayTemDataSetActivity.class);
            intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
            activity.startActivity(intent);
        }
    }

    /**
     * Opens the editor on a preset curve. type is compared with the SleepModeSetGuideActivity mode
     * constants, and any value other than -1 hides the save button, shows the guide layout and
     * hides copy.
     */
    public static void skipActivity(Activity activity, JSONObject data, int type) {
        if (activity != null) {
            Intent intent = new Intent(activity, SleepModeDayTemDataSetActivity.class);
            intent.putExtra("data", data == null ? "" : JSON.toJSONString(data));
            intent.putExtra("sleepDataMode", type);
            activity.startActivity(intent);
        }
    }

    /**
     * Device record parsed from the intent's JSON extra. It supplies deviceName, iotId, subIotId,
     * endpoint, type and the class name opened after saving. It is null when the extra is absent
     * or empty, and then both save paths skip the network and report success locally.
     */
    private JSONObject mData; //传参

    //后台数据id
    private int updateId = 0;

    //默认是开始睡眠
    private int selectDuration = 0;

    /**
     * Selects which model pair every edit, default comparison and chart redraw uses. It changes
     * only through setWarmMode and setColdMode, so the tab styling stays in step with it.
     */
    private boolean isWarmMode = true;

    //推算出来的模式
    private int modeType;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_sleep_model_day_tem;
    }

    @Override
    protected void initialize() {
        // An absent or empty extra leaves mData null, and the subtitle then falls back to a fixed
        // name.
        String startData = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(startData)) {
            mData = JSON.parseObject(startData);
            commControlSubTitle.setText(mData.getString("deviceName"));
        } else {
            commControlSubTitle.setText("客厅空调");
            commControlCopy.setVisibility(View.GONE);
        }

        // Months 4 through 9 give modeType 1 and all others give 2. For example, month 7 gives 1
        // and the screen opens on cooling, while month 12 gives 2 and it opens on heating.
        int month = TimeUtils.getCurrentMonth();
        if (month >= 4 && month <= 9) {
            modeType = 1;
        } else {
            modeType = 2;
        }

        // Both pickers must exist before setWarmMode or setColdMode runs at the end of initialize,
        // because updateUI calls sleepEndTimeTempPicker.setCurrentItem once the models are
        // present.
        sleepSetTempPicker = new SleepSetTempPicker(this);
        sleepSetTempPicker.setOnSleepStartTemSelectListener(new SleepSetTempPicker.OnSleepStartTemSelectListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void onItemSelected(Object val) {
                // The picker's value is stored as the string it supplies. Later comparisons
                // against defaults and origins therefore compare text, not numbers.
                String value = (String) val;
                // selectDuration 0 writes startTemperature, 1 writes the first temperatureArray
                // entry and 2 writes the second. For example, tapping the light stage sets 1, and
                // choosing 19 in heating mode stores "19" at temperatureArray[0].temperature of
                // currentWarmModelObj.
                if (selectDuration == 0) {
                    //开始睡眠
                    if (isWarmMode) {
                        currentWarmModelObj.put("startTemperature", value);
                    } else {
                        currentColdModelObj.put("startTemperature", value);
                    }
                } else if (selectDuration == 1) {
                    //浅层睡眠
                    if (isWarmMode) {
                        currentWarmModelObj.getJSONArray("temperatureArray").getJSONObject(0).put("temperature", value);
                    } else {
                        currentColdModelObj.getJSONArray("temperatureArray").getJSONObject(0).put("temperature", value);
                    }
                } else if (selectDuration == 2) {
                    //深层睡眠
                    if (isWarmMode) {
                        currentWarmModelObj.getJSONArray("temperatureArray").getJSONObject(1).put("temperature", value);
                    } else {
                        currentColdModelObj.getJSONArray("temperatureArray").getJSONObject(1).put("temperature", value);
                    }
                }
                // Marks the curve as edited so that the next successful update inserts its point;
                // restoring defaults through the dialog does not set this flag.
                isNeedBuryPointChange = true;
                updateUI();
            }
        });

        sleepEndTimeTempPicker = new SleepEndTimeTempPicker(this);
        sleepEndTimeTempPicker.setOnSleepEndTimeTemSelectListener(new SleepEndTimeTempPicker.OnSleepEndTimeTemSelectListener() {
            @Override
            public void dismiss() {

            }

            @Override
            public void onItemSelected(Object data1, Object data2, Object data3) {
                // Joins the first two picker values with a colon, so 06 and 30 become "06:30", the
                // same HH:mm form as the preset getupTime.
                String time = data1 + ":" + data2;
                String temp = (String) data3;
                if (isWarmMode) {
                    currentWarmModelObj.put("getupTime", time);
                    currentWarmModelObj.put("getupTemperature", temp);
                } else {
                    currentColdModelObj.put("getupTime", time);
                    currentColdModelObj.put("getupTemperature", temp);
                }
                isNeedBuryPointChange = true;
                updateUI();
            }
        });

        // -1 means no preset was requested: the saved curve is fetched and edited in place. Any
        // other value selects one of the preset branches below, each with its own model literals.
        sleepDataMode = getIntent().getIntExtra("sleepDataMode", -1);
        commControlSave.setVisibility(sleepDataMode != -1 ? View.GONE : View.VISIBLE);
        llGuide.setVisibility(sleepDataMode != -1 ? View.VISIBLE : View.GONE);
        // This runs after the no-data branch near the top and keeps the copy button hidden when
        // there is no device data.
        commControlCopy.setVisibility(sleepDataMode != -1 || mData == null ? View.GONE : View.VISIBLE);
        // Each preset branch parses the same literal once for each copy of a mode, so origin,
        // current and default are separate objects and editing current never changes the copies it
        // is compared with. The same literals appear again in the restore dialog and must stay
        // identical to these; otherwise the restore control would not grey out after a restore.
        if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_DEFAULT) {
            tv_type.setText("自定义睡眠曲线");
            originWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
            currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");

            originColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
            currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");

            defaultWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
            defaultColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
        } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_ADULT) {
            tv_type.setText("成人睡眠曲线");
            originWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
            currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");

            originColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
            currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");

            defaultWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
            defaultColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
        } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_CHILD) {
            tv_type.setText("儿童睡眠曲线");
            originWarmModelObj = JSON.parseObject("{\"startTemperature\": \"21\",\"getupTime\": \"06:00\",\"getupTemperature\": \"21\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"20\"},{\"time\": \"02:00\",\"temperature\": \"19\"}]}");
            currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"21\",\"getupTime\": \"06:00\",\"getupTemperature\": \"21\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"20\"},{\"time\": \"02:00\",\"temperature\": \"19\"}]}");

            originColdModelObj = JSON.parseObject("{\"startTemperature\": \"25\",\"getupTime\": \"06:00\",\"getupTemperature\": \"25\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"26\"},{\"time\": \"02:00\",\"temperature\": \"27\"}]}");
            currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"25\",\"getupTime\": \"06:00\",\"getupTemperature\": \"25\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"26\"},{\"time\": \"02:00\",\"temperature\": \"27\"}]}");

            defaultWarmModelObj = JSON.parseObject("{\"startTemperature\": \"21\",\"getupTime\": \"06:00\",\"getupTemperature\": \"21\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"20\"},{\"time\": \"02:00\",\"temperature\": \"19\"}]}");
            defaultColdModelObj = JSON.parseObject("{\"startTemperature\": \"25\",\"getupTime\": \"06:00\",\"getupTemperature\": \"25\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"26\"},{\"time\": \"02:00\",\"temperature\": \"27\"}]}");
        } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_OLD) {
            tv_type.setText("老人睡眠曲线");
            originWarmModelObj = JSON.parseObject("{\"startTemperature\": \"23\",\"getupTime\": \"06:00\",\"getupTemperature\": \"23\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"22\"},{\"time\": \"02:00\",\"temperature\": \"21\"}]}");
            currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"23\",\"getupTime\": \"06:00\",\"getupTemperature\": \"23\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"22\"},{\"time\": \"02:00\",\"temperature\": \"21\"}]}");

            originColdModelObj = JSON.parseObject("{\"startTemperature\": \"27\",\"getupTime\": \"06:00\",\"getupTemperature\": \"27\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"28\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
            currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"27\",\"getupTime\": \"06:00\",\"getupTemperature\": \"27\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"28\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");

            defaultWarmModelObj = JSON.parseObject("{\"startTemperature\": \"23\",\"getupTime\": \"06:00\",\"getupTemperature\": \"23\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"22\"},{\"time\": \"02:00\",\"temperature\": \"21\"}]}");
            defaultColdModelObj = JSON.parseObject("{\"startTemperature\": \"27\",\"getupTime\": \"06:00\",\"getupTemperature\": \"27\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"28\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
        } else {
            // In the server flow only the defaults are set here. Origin and current stay null
            // until getAirSleepData fills them, and until then updateUI leaves the screen
            // unchanged.
            tv_type.setText("我的睡眠曲线");
            defaultWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
            defaultColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
        }


        // Runs after the models are chosen so that the first updateUI sees them. modeType 2 opens
        // on heating and 1 opens on cooling.
        if (modeType == 2) {
            setWarmMode();
        } else {
            setColdMode();
        }

    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //表示后台传过来的，需要去拿后修改和保存
        if (sleepDataMode == -1 && mData != null) {
            // Runs on every resume, not just the first, so returning from another screen reloads
            // the saved curve and replaces both current models with server values, dropping edits
            // that were not saved.
            getAirSleepData();
        }
    }

    /**
     * 切换到制热模式
     */
    private void setWarmMode() {
        // The flag is set before the styling and the redraw, because updateUI and showDefaultBtn
        // read it to pick the displayed model.
        isWarmMode = true;
        tv_warm.setTextColor(0xFFFFFFFF);
        tv_warm.setBackgroundResource(R.drawable.shape_sleep_left_select_bg);
        tv_cold.setTextColor(0xFF666666);
        tv_cold.setBackground(null);
        updateUI();
    }


    /**
     * 切换到制冷模式
     */
    private void setColdMode() {
        // Mirror of setWarmMode: clearing the flag makes updateUI, the pickers and the restore
        // dialog all target the cooling models.
        isWarmMode = false;
        tv_cold.setTextColor(0xFFFFFFFF);
        tv_cold.setBackgroundResource(R.drawable.shape_sleep_right_select_bg);
        tv_warm.setTextColor(0xFF666666);
        tv_warm.setBackground(null);
        updateUI();
    }


    //查询是否显示复制
    private void getWisdomData() {
        // Asks the server for devices of the same type in this home to decide whether copying the
        // curve to another device makes sense. It is called only after the saved curve loads with
        // a 200 code.
        HttpApi.get(this, "https://iot.example/api/air/sleep/custom/three-devices?homeId=" + getHomeId() + "&type=" + mData.getString("type"), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                JSONArray data = res == null ? null : res.getJSONArray("data");
                // Returns without changes when the body does not parse as JSON, or when a 200 code
                // arrives without a list.
                if (res == null || (data == null && res.getIntValue("code") == 200)) {
                    return;
                }
                int code = res.getIntValue("code");
                if (code == 200) {
                    //设备去重
                    int size = data.size();
                    boolean isRemove = false;
                    // At most one entry is discounted: the first whose subIotId matches this
                    // device and whose endpoint also matches, or any subIotId match when this
                    // device has no endpoint. The loop stops at that entry, and all remaining
                    // entries count as copy targets.
                    for (int i = 0; i < size; i++) {
                        JSONObject sq = data.getJSONObject(i);
                        String subIotId = mData.getString("subIotId");
                        String sqSubIotId = sq.getString("subIotId");
                        if (subIotId.equals(sqSubIotId)) {
                            if ((mData.getString("endpoint") != null && mData.getString("endpoint").equals(sq.getString("endpoint"))) || mData.getString("endpoint") == null) {
                                isRemove = true;
                                break;
                            }
                        }
                    }
                    // For example, three devices returned with this one among them leaves 2, so
                    // copy is shown and the subtitle aligns to the start. A single entry that is
                    // this device leaves 0, which hides copy and centres the subtitle.
                    int newSize = isRemove ? size - 1 : size;
                    if (newSize > 0) {
                        commControlCopy.setVisibility(View.VISIBLE);
                        commControlSubTitle.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    } else {
                        commControlCopy.setVisibility(View.GONE);
                        commControlSubTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    }
                } else {
                    // A non-200 code shows the server message and hides copy, treating the query
                    // as offering no targets.
                    showBottomToast(res.getString("message"));
                    commControlCopy.setVisibility(View.GONE);
                    commControlSubTitle.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    //最初的模型,只关注开启睡眠,浅层睡眠,深层睡眠,结束睡眠
    private JSONObject originWarmModelObj; //制热的原模型
    /**
     * Origin copies hold the curves as loaded or preset. showSaveBtn compares both current copies
     * against them, so an edit in either mode can enable saving.
     */
    private JSONObject originColdModelObj; //制冷的原模型
    private JSONObject currentWarmModelObj; //制热的现模型
    private JSONObject currentColdModelObj; //制冷的现模型
    /**
     * Restore targets. showDefaultBtn compares only the displayed mode's current copy against
     * these.
     */
    private JSONObject defaultWarmModelObj;
    private JSONObject defaultColdModelObj;

    //获取后台数据
    private void getAirSleepData() {
        // Guard for callers that reach this without a device record; onResume already checks the
        // same condition.
        if (mData == null) {
            return;
        }
        // A missing endpoint is sent as an empty parameter rather than the text "null". The same
        // substitution is used in both save requests.
        HttpApi.get(this, "https://iot.example/api/air/sleep/custom?devId=" + mData.getString("iotId") + "&subdevId=" + mData.getString("subIotId") + "&endpoint=" + (mData.getString("endpoint") == null ? "" : mData.getString("endpoint")), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                int code = res.getIntValue("code");
                if (code == 200) {
                    JSONObject data = res.getJSONObject("data");
                    if (data != null) {
                        //数据
                        updateId = data.getIntValue("id");
                        // hotMode and coldMode arrive as JSON strings. Each is parsed twice so
                        // that origin and current are distinct objects and edits to current leave
                        // origin intact for comparison.
                        String hotModel = data.getString("hotMode"); //更新的对应模型
                        String coldModel = data.getString("coldMode");

                        originWarmModelObj = JSON.parseObject(hotModel);
                        currentWarmModelObj = JSON.parseObject(hotModel);
                        originColdModelObj = JSON.parseObject(coldModel);
                        currentColdModelObj = JSON.parseObject(coldModel);
                        updateUI();
                    }
                    // The copy-button query runs after any 200 code, even when no saved record
                    // came back.
                    getWisdomData();
                } else {
                    // On a non-200 code the models stay as they were and only the server message
                    // is shown.
                    String msg = res.getString("message");
                    showBottomToast(msg);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    //刷新UI
    //当前的模型
    private void updateUI() {
        // Both current models must exist, which in the server flow means the load has finished.
        // Before that, labels, pickers and buttons keep their previous state.
        if (currentWarmModelObj != null && currentColdModelObj != null) {
            //获取数据
            JSONObject targetModelObj = isWarmMode ? currentWarmModelObj : currentColdModelObj; //目标模型
            String startTem = targetModelObj.getString("startTemperature") + "℃";
            // Stage temperatures are read by fixed position, 0 for light and 1 for deep. These are
            // the same indices the shared picker writes, so temperatureArray must hold at least
            // two entries.
            String qianTem = targetModelObj.getJSONArray("temperatureArray").getJSONObject(0).getString("temperature") + "℃";
            String shenTem = targetModelObj.getJSONArray("temperatureArray").getJSONObject(1).getString("temperature") + "℃";
            String getupTime = targetModelObj.getString("getupTime");
            String getupTem = targetModelObj.getString("getupTemperature") + "℃";
            //曲线
            int sleepMode = getIntent().getIntExtra("sleepDataMode", 0);
            smartModelLineChart.setTimeDatas(sleepMode, targetModelObj);

            tv_sleep_start_tem.setText(startTem);
            tv_sleep_qian_tem.setText(qianTem);
            tv_sleep_shen_tem.setText(shenTem);
            tv_sleep_getup_time.setText(getupTime);
            tv_sleep_getup_tem.setText(getupTem);

            // Keeps the get-up picker aligned with what is shown. The temperature passed to it
            // still carries the ℃ suffix added above.
            sleepEndTimeTempPicker.setCurrentItem(getupTime, getupTem);

            //显示恢复默认
            if (showDefaultBtn()) {
                tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.common));
                tv_set_default_data.setClickable(true);
            } else {
                tv_set_default_data.setTextColor(ContextCompat.getColor(this, R.color.grey6));
                tv_set_default_data.setClickable(false);
            }

            //显示保存
            if (updateId <= 0 || !showSaveBtn()) {
                commControlSave.setVisibility(View.GONE);
            } else {
                commControlSave.setVisibility(View.VISIBLE);
            }

        }
    }


    //是否显示恢复默认
    private boolean showDefaultBtn() {
        // Scalar fields are checked first and the method returns on the first difference.
        // String.equals is used, so "22" and "22.0" count as different.
        JSONObject targetModelObj = isWarmMode ? currentWarmModelObj : currentColdModelObj; //现模型
        JSONObject defaultObj = isWarmMode ? defaultWarmModelObj : defaultColdModelObj; //默认模型
        //开启睡眠温度改变了
        if (!targetModelObj.getString("startTemperature").equals(defaultObj.getString("startTemperature"))) {
            return true;
        }
        //起床时间改变了
        if (!targetModelObj.getString("getupTime").equals(defaultObj.getString("getupTime"))) {
            return true;
        }
        //起床温度改变了
        if (!targetModelObj.getString("getupTemperature").equals(defaultObj.getString("getupTemperature"))) {
            return true;
        }
        //其他时间改变了
        JSONArray targetTimeArray = targetModelObj.getJSONArray("temperatureArray");
        JSONArray defaultTimeArray = defaultObj.getJSONArray("temperatureArray");
        //如果长度不等，肯定是改变了
        if (targetTimeArray.size() != defaultTimeArray.size()) {
            return true;
        }
        // Entries are compared at the same index for both temperature and time. For example, a
        // model with its 01:00 and 02:00 entries swapped counts as changed even if the values
        // match.
        for (int i = 0; i < targetTimeArray.size(); i++) {
            for (int j = 0; j < defaultTimeArray.size(); j++) {
                JSONObject targetObj = targetTimeArray.getJSONObject(i);
                JSONObject defaultItemObj = defaultTimeArray.getJSONObject(i);
                if (!targetObj.getString("temperature").equals(defaultItemObj.getString("temperature")) || !targetObj.getString("time").equals(defaultItemObj.getString("time"))) {
                    return true; //找到不同时退出
                }
            }
        }

        // Reached only when every scalar and every entry matches the default as text.
        return false;
    }

    //是否显示保存
    private boolean showSaveBtn() {
        //开启睡眠温度改变了
        if (!currentWarmModelObj.getString("startTemperature").equals(originWarmModelObj.getString("startTemperature"))) {
            return true;
        }
        //起床时间改变了
        if (!currentWarmModelObj.getString("getupTime").equals(originWarmModelObj.getString("getupTime"))) {
            return true;
        }
        //起床温度改变了
        if (!currentWarmModelObj.getString("getupTemperature").equals(originWarmModelObj.getString("getupTemperature"))) {
            return true;
        }
        //其他时间改变了
        JSONArray targetTimeArray = currentWarmModelObj.getJSONArray("temperatureArray");
        JSONArray defaultTimeArray = originWarmModelObj.getJSONArray("temperatureArray");
        //如果长度不等，肯定是改变了
        if (targetTimeArray.size() != defaultTimeArray.size()) {
            return true;
        }
        for (int i = 0; i < targetTimeArray.size(); i++) {
            for (int j = 0; j < defaultTimeArray.size(); j++) {
                JSONObject targetObj = targetTimeArray.getJSONObject(i);
                JSONObject defaultObj = defaultTimeArray.getJSONObject(i);
                if (!targetObj.getString("temperature").equals(defaultObj.getString("temperature")) || !targetObj.getString("time").equals(defaultObj.getString("time"))) {
                    return true; //找到不同时退出
                }
            }
        }


        //开启睡眠温度改变了
        if (!currentColdModelObj.getString("startTemperature").equals(originColdModelObj.getString("startTemperature"))) {
            return true;
        }
        //起床时间改变了
        if (!currentColdModelObj.getString("getupTime").equals(originColdModelObj.getString("getupTime"))) {
            return true;
        }
        //起床温度改变了
        if (!currentColdModelObj.getString("getupTemperature").equals(originColdModelObj.getString("getupTemperature"))) {
            return true;
        }
        //其他时间改变了
        JSONArray targetTimeArray1 = currentColdModelObj.getJSONArray("temperatureArray");
        // The cold checks run only when the warm model matches its origin. Together they make an
        // edit in either mode enable saving, whichever mode is displayed.
        JSONArray defaultTimeArray1 = originColdModelObj.getJSONArray("temperatureArray");
        //如果长度不等，肯定是改变了
        if (targetTimeArray1.size() != defaultTimeArray1.size()) {
            return true;
        }
        for (int i = 0; i < targetTimeArray1.size(); i++) {
            for (int j = 0; j < defaultTimeArray1.size(); j++) {
                JSONObject targetObj = targetTimeArray1.getJSONObject(i);
                JSONObject defaultObj = defaultTimeArray1.getJSONObject(i);
                if (!targetObj.getString("temperature").equals(defaultObj.getString("temperature")) || !targetObj.getString("time").equals(defaultObj.getString("time"))) {
                    return true; //找到不同时退出
                }
            }
        }


        // Reached only when both models match their origins exactly as text.
        return false;
    }

    @OnClick({R.id.tv_previous, R.id.comm_control_save, R.id.image_left_back, R.id.ll_shuimianshichang, R.id.comm_control_copy, R.id.tv_set_default_data, R.id.tv_warm, R.id.tv_cold, R.id.ll_sleep_start, R.id.ll_sleep_qian, R.id.ll_sleep_shen, R.id.ll_sleep_getup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_previous:
                // Posts the curve as a new record without an id; this button belongs to the preset
                // flow, where no record was loaded.
                saveData();
                break;
            case R.id.comm_control_save:
                //保存
                updateData();
                break;
            case R.id.comm_control_copy:
                //复制
                SleepModeCopyDataActivity.skipActivity(this, mData);
                break;
            // After confirmation, the displayed mode's current model is replaced with a fresh
            // parse of its preset literal. The other mode and both origins are untouched, so save
            // may still be offered if the restore undoes or differs from the loaded curve.
            case R.id.tv_set_default_data: {
                //恢复默认的数据
                IOTDialog.showTwoBtnDialog(this, "提示",
                        "是否恢复初始值？", "取消", "确认", () -> {
                        },
                        () -> {
                            if (isWarmMode) {
                                //制热
                                if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_DEFAULT) {
                                    currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_ADULT) {
                                    currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_CHILD) {
                                    currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"21\",\"getupTime\": \"06:00\",\"getupTemperature\": \"21\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"20\"},{\"time\": \"02:00\",\"temperature\": \"19\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_OLD) {
                                    currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"23\",\"getupTime\": \"06:00\",\"getupTemperature\": \"23\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"22\"},{\"time\": \"02:00\",\"temperature\": \"21\"}]}");
                                } else {
                                    currentWarmModelObj = JSON.parseObject("{\"startTemperature\": \"22\",\"getupTime\": \"06:00\",\"getupTemperature\": \"22\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"21\"},{\"time\": \"02:00\",\"temperature\": \"20\"}]}");
                                }
                            } else {
                                //制冷
                                if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_DEFAULT) {
                                    currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_ADULT) {
                                    currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_CHILD) {
                                    currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"25\",\"getupTime\": \"06:00\",\"getupTemperature\": \"25\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"26\"},{\"time\": \"02:00\",\"temperature\": \"27\"}]}");
                                } else if (sleepDataMode == SleepModeSetGuideActivity.SLEEP_DATA_MODE_OLD) {
                                    currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"27\",\"getupTime\": \"06:00\",\"getupTemperature\": \"27\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"28\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
                                } else {
                                    currentColdModelObj = JSON.parseObject("{\"startTemperature\": \"26\",\"getupTime\": \"06:00\",\"getupTemperature\": \"26\",\"temperatureArray\": [{\"time\": \"01:00\",\"temperature\": \"27\"},{\"time\": \"02:00\",\"temperature\": \"28\"}]}");
                                }
                            }
                            // The redraw re-runs both comparisons, so the restore control greys
                            // out and save visibility is re-evaluated.
                            updateUI();
                        });

                break;
            }
            case R.id.image_left_back:
                //返回上级
                finish();
                break;
            case R.id.ll_shuimianshichang:
                //睡眠时长
                IOTDialog.showOneBtnDialog(this, "温馨提示", "建议每日睡眠时长保持在8小时左右,有益于身体健康哦。", "确定", new OnDialogBtnClickListener() {
                    @Override
                    public void onClick() {

                    }
                });
                break;
            case R.id.tv_warm:
                //制热
                setWarmMode();
                break;
            case R.id.tv_cold:
                //制冷
                setColdMode();
                break;
            case R.id.ll_sleep_start: {
                //开启睡眠
                selectDuration = 0;
                sleepSetTempPicker.setTitle("开启睡眠");
                JSONObject targetObj = isWarmMode ? currentWarmModelObj : currentColdModelObj;
                // In the server flow the model may still be loading. The tap then does nothing
                // visible, although selectDuration and the picker title have already changed.
                if (targetObj == null) {
                    break;
                }

                // Opens the picker on the stored value so an unchanged confirm writes back the
                // same text.
                sleepSetTempPicker.setCurrentItem(targetObj.getString("startTemperature"));
                sleepSetTempPicker.showPopupWindow();
                break;
            }
            case R.id.ll_sleep_qian:
                //浅层睡眠
                selectDuration = 1;
                sleepSetTempPicker.setTitle("浅层睡眠");

                JSONObject targetObjQian = isWarmMode ? currentWarmModelObj : currentColdModelObj;
                if (targetObjQian == null) {
                    break;
                }

                // Starts the picker on the first temperatureArray entry, the same index the
                // listener writes when selectDuration is 1.
                sleepSetTempPicker.setCurrentItem(targetObjQian.getJSONArray("temperatureArray").getJSONObject(0).getString("temperature"));
                sleepSetTempPicker.showPopupWindow();
                break;
            case R.id.ll_sleep_shen:
                //深层睡眠
                selectDuration = 2;
                sleepSetTempPicker.setTitle("深层睡眠");
                JSONObject targetObjShen = isWarmMode ? currentWarmModelObj : currentColdModelObj;
                if (targetObjShen == null) {
                    break;
                }

                // Starts the picker on the second entry, matching the index written when
                // selectDuration is 2.
                sleepSetTempPicker.setCurrentItem(targetObjShen.getJSONArray("temperatureArray").getJSONObject(1).getString("temperature"));
                sleepSetTempPicker.showPopupWindow();
                break;
            case R.id.ll_sleep_getup:
                //起床时间、温度
                JSONObject targetObjGetup = isWarmMode ? currentWarmModelObj : currentColdModelObj;
                if (targetObjGetup == null) {
                    break;
                }

                sleepEndTimeTempPicker.setCurrentItem(targetObjGetup.getString("getupTime"), targetObjGetup.getString("getupTemperature"));
                sleepEndTimeTempPicker.showPopupWindow();
                // Point 310 is inserted when the picker opens, whatever the user then picks, and
                // only when a device record exists to identify the device.
                if (mData != null) {
                    BuryPointManager.getInstance().insertPoint(310, mData.getString("iotId"), mData.getString("subIotId"), mData.getString("endpoint"));
                }

                break;
            default:
                break;
        }
    }

    /**
     * 保存数据
     */
    private void updateData() {
        //处理非设备点击进来的
        if (mData == null) {
            // Without a device record nothing is sent: the screen reports success, opens
            // SleepModeIntrodutionActivity and closes.
            showCenterToast("保存成功");
            SleepModeIntrodutionActivity.skipActivity(this);
            finish();
            return;
        }

        // Both modes are sent as JSON strings, the same form getAirSleepData reads back from
        // hotMode and coldMode. Including "id" makes this request update the loaded record.
        Map<String, Object> map = new HashMap<>();
        map.put("coldMode", JSON.toJSONString(currentColdModelObj));
        map.put("hotMode", JSON.toJSONString(currentWarmModelObj));
        map.put("devId", mData.getString("iotId"));
        map.put("id", updateId);
        map.put("subdevId", mData.getString("subIotId"));
        map.put("endpoint", mData.getString("endpoint") == null ? "" : mData.getString("endpoint"));
        HttpApi.put(this, "https://iot.example/api/air/sleep/custom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                // A body that does not parse or a non-200 code gives the failure toast. onError
                // only dismisses loading and shows no message.
                if (json != null && json.getIntValue("code") == 200) {
                    //如果没有修改，就不打埋点了
                    if (isNeedBuryPointChange) {
                        BuryPointManager.getInstance().insertPoint(308, mData.getString("iotId"),
                                mData.getString("subIotId"), mData.getString("endpoint"), isWarmMode ? "制热" : "制冷");
                        isNeedBuryPointChange = false;
                    }
                    if (isNeedBuryPointAdd) {
                        BuryPointManager.getInstance().insertPoint(309, mData.getString("iotId"),
                                mData.getString("subIotId"), mData.getString("endpoint"), isWarmMode ? "制热" : "制冷");
                        isNeedBuryPointAdd = false;
                    }
                    showCenterToast("保存成功");
                    // The next screen is named by a class name carried in the device record. If it
                    // is missing or cannot be loaded, the exception is printed and the screen
                    // still finishes.
                    String classStr = mData.getString("ClassForSleepModeFinish");
                    try {
                        Class<?> cls = Class.forName(classStr);
                        startActivity(new Intent(SleepModeDayTemDataSetActivity.this, cls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 增加智慧模式后保存
     */
    private void saveData() {
        //处理非设备点击进来的
        if (mData == null) {
            showCenterToast("保存成功");
            SleepModeIntrodutionActivity.skipActivity(this);
            finish();
            return;
        }

        // Same body as updateData without the id, sent by POST to the same path, so the server is
        // given no existing record to update.
        Map<String, Object> map = new HashMap<>();
        map.put("coldMode", JSON.toJSONString(currentColdModelObj));
        map.put("hotMode", JSON.toJSONString(currentWarmModelObj));
        map.put("devId", mData.getString("iotId"));
        map.put("subdevId", mData.getString("subIotId"));
        map.put("endpoint", mData.getString("endpoint") == null ? "" : mData.getString("endpoint"));
        HttpApi.post(this, "https://iot.example/api/air/sleep/custom", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject json = JSON.parseObject(response.body());
                // Unlike updateData, success here inserts no points, then opens the same named
                // class and finishes.
                if (json != null && json.getIntValue("code") == 200) {
                    showCenterToast("保存成功");
                    String classStr = mData.getString("ClassForSleepModeFinish");
                    try {
                        Class<?> cls = Class.forName(classStr);
                        startActivity(new Intent(SleepModeDayTemDataSetActivity.this, cls));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finish();
                } else {
                    showCenterToast("保存失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    @Override
    public void onItemClick(int position, String timeValue, String temValue) {

    }

    //是否埋点
    private boolean isNeedBuryPointAdd;
    //是否埋点
    private boolean isNeedBuryPointChange;


}
