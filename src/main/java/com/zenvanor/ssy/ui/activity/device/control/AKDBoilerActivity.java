/*
 * Controls one boiler sub-device: it reads the switch, save-mode and smart-mode state, draws them,
 * sends switch, temperature and save-mode commands over MQTT, and charts running time and indoor
 * temperatures from HTTP statistics. initialize parses the launching JSON, fixes the endpoint and
 * service used for commands, draws once from DeviceStateCache and starts three fetches. The
 * smart-mode fetch chains an MQTT attribute read and a second HTTP call; each writes to
 * DeviceStateCache and then calls updateUI. updateUI takes the switch, save and smart flags from
 * that cache, so device reports and EventBus refresh events redraw by calling it again. Each chart
 * pairs a drawn data set with a transparent one covering every slot, plus a label list that the
 * selection listeners read by x index.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.events.RefreshFloorHeat;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.LKMBoilerDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//AKD 锅炉控制页面
public class AKDBoilerActivity extends BaseActivity {

    /**
     * Request code passed when the detail button opens LKMBoilerDetailActivity in onViewClicked.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_LX = 3;
    private static final int REQUEST_ROOM_CODE = 2;

    /**
     * Season selector read by updateUI. SUMMER hides the winter group and the smart-mode row and
     * caps the setpoint at 60 °C.
     */
    private static final int SUMMER = 0;
    private static final int WINTER = 1;

    /**
     * Winter sub-mode read by updateUI. JUST_LIFE highlights the hot-water item and caps the
     * setpoint at 60 °C; FOR_WARM highlights the heating item and allows up to 80 °C.
     */
    private static final int FOR_WARM = 1;
    private static final int JUST_LIFE = 0;

    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;
    @BindView(R.id.tv_floor_temperature_center)
    TextView tv_floor_temperature_center;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.tv_summer)
    TextView tv_summer;
    @BindView(R.id.tv_winter)
    TextView tv_winter;
    @BindView(R.id.tv_shenghuoreshui)
    TextView tv_shenghuoreshui;
    @BindView(R.id.tv_shenghuoreshui_summer)
    TextView tv_shenghuoreshui_summer;
    @BindView(R.id.tv_cainuanxitong)
    TextView tv_cainuanxitong;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;
    @BindView(R.id.iv_save_mode)
    ImageView iv_save_mode;
    @BindView(R.id.tv_save_mode)
    TextView tv_save_mode;
    @BindView(R.id.tv_floor_save)
    TextView tv_floor_save;
    @BindView(R.id.slider_save)
    Switch slider_save;
    @BindView(R.id.ll_winter_group)
    LinearLayout ll_winter_group;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.notch_fit_view)
    View notch_fit_view;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.bt_runtime_year)
    Button bt_runtime_year;
    @BindView(R.id.bt_runtime_month)
    Button bt_runtime_month;
    @BindView(R.id.tv_runtime_date)
    TextView tv_runtime_date;
    @BindView(R.id.lc_runtime)
    LineChart lc_runtime;
    @BindView(R.id.iv_runtime_tip)
    ImageView iv_runtime_tip;
    @BindView(R.id.ll_runtime_view)
    LinearLayout ll_runtime_view;
    @BindView(R.id.runtime_curve_line)
    View runtime_curve_line;
    @BindView(R.id.bt_temprature_month)
    Button bt_temprature_month;
    @BindView(R.id.bt_temprature_week)
    Button bt_temprature_week;
    @BindView(R.id.bt_temprature_day)
    Button bt_temprature_day;
    @BindView(R.id.tv_temprature_date)
    TextView tv_temprature_date;
    @BindView(R.id.lc_temprature)
    LineChart lc_temprature;
    @BindView(R.id.iv_temprature_tip)
    ImageView iv_temprature_tip;
    @BindView(R.id.ll_temprature_view)
    LinearLayout ll_temprature_view;
    @BindView(R.id.temprature_curve_line)
    View temprature_curve_line;
    @BindView(R.id.tv_runtime_content)
    TextView tv_runtime_content;
    @BindView(R.id.tv_temprature_content)
    TextView tv_temprature_content;

    /**
     * Returns the bound notch_fit_view through the BaseActivity override that asks for it.
     */
    @Override
    protected View getNotchFitView() {
        return notch_fit_view;
    }

    /**
     * Device JSON from the launching intent. initialize overwrites its endpoint and svcId, and it
     * is passed on to the room, guide, settings and detail screens. onResume replaces it with the
     * copy held in DeviceStateCache.
     */
    private JSONObject mData;
    private String mSubIotId;
    private String mIotId;
    /**
     * Endpoint as it arrived in the intent, saved before mData's endpoint is overwritten, because
     * onResume builds its DeviceStateCache key from iotId, subIotId and this value.
     */
    private Integer defaultEndpoint;
    /**
     * Setpoint in °C. The progress bar works in half degrees, so every hand-off to it multiplies
     * by 2; 45.5 becomes 91, for example.
     */
    private float mTempTemperature;
    /**
     * Last parsed indoor-temperature report. The temperature chart's selection listener looks up
     * inside and outside values here by x index, so it has to match the data the chart was built
     * from.
     */
    private Temperature mTemperatureData;
    private String mRoomId;
    private int mEndpoint;
    private String mSvcId;
    /**
     * Schedule JSON from the boiler endpoint, with workDayList, holidayList, the custom lists and
     * floorHeatCalendarBOs. It stays null until the first successful fetch. Null, or a missing
     * workDayList or holidayList, sends the user to the setup guide instead of turning smart mode
     * on.
     */
    private JSONObject mSmartModeData;

    /**
     * Serialises the device JSON into the "data" extra, which initialize parses back. A null
     * context starts nothing.
     */
    public static void skipActivity(Context context, JSONObject jsonBody) {
        if (context != null) {
            Intent intent = new Intent(context, AKDBoilerActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonBody));
            context.startActivity(intent);
        }
    }

    /**
     * Defaults used before any report arrives. updateUI recomputes mIsSmartMode on every call;
     * mIsOpenSwitch and mIsSaveMode change only when their attribute is present in the cache.
     */
    private boolean mIsOpenSwitch = true; //默认开启
    private boolean mIsSmartMode = false;
    private boolean mIsSaveMode = true;

    private int mCurrentSeason = WINTER;
    private int mCurrentModeInWinter = FOR_WARM;

    /**
     * Registers with EventBus first, so a sticky device report can be delivered during setup. It
     * then parses the intent, draws from the cache, builds both date pickers and chart listeners,
     * and wires the two sliders. Last, it requests this month's runtime, the smart-mode schedule
     * and today's temperatures.
     */
    @Override
    protected void initialize() {
        EventBus.getDefault().register(this);

        String jsonBodyStr = getIntent().getStringExtra("data");
        // A missing or empty extra leaves mData null, and then the device id fields and the room
        // id stay unset.
        if (!TextUtils.isEmpty(jsonBodyStr)) {
            mData = JSON.parseObject(jsonBodyStr);
        }

        if (mData != null) {
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            defaultEndpoint = mData.getInteger("endpoint");
            mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
            // Switch commands and the run-state read go to endpoint 1 and service 35, whatever
            // endpoint arrived. Writing the pair back into mData means the screens opened with
            // mData receive the same values.
            mEndpoint = 1;
            mSvcId = "35";
            mData.put("endpoint", mEndpoint);
            mData.put("svcId", mSvcId);
        }

        // The detail button is removed for non-managers.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        //未分配房间时,弹窗提示去选择房间
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            // Only managers with no roomId get this dialog, posted 200 ms later on a main-thread
            // Handler. The left button does nothing; the right one opens SelectRoomActivity with
            // mData and this class's name.
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(AKDBoilerActivity.this, null,
                    "该设备还未分配房间,马上选择房间吧!", "取消", "去选择",
                    () -> {

                    }, () -> SelectRoomActivity.skipActivity(AKDBoilerActivity.this, mData, AKDBoilerActivity.class.getName())),
                    200);
        }

        // The first draw uses whatever DeviceStateCache already holds; the fetches below redraw
        // when they return.
        updateUI();

        // The runtime label keeps the yyyy-MM part with slashes, giving yyyy/MM, while the
        // temperature label shows the whole date. mCurrentDate keeps the full date-time that
        // getTemperatureData sends.
        String currentDate = mDatetimeFormat.format(new Date());
        String date = currentDate.substring(0, 7);
        tv_runtime_date.setText(date.replace("-", "/"));
        String dateFormat = mDateFormat.format(new Date());
        tv_temprature_date.setText(dateFormat.replace("-", "/"));

        mCurrentDate = currentDate;

        // A disabled button marks the active range. onViewClicked later checks isEnabled to decide
        // which wheels the picker preselects.
        bt_runtime_month.setEnabled(false);
        bt_runtime_year.setEnabled(true);
        bt_temprature_day.setEnabled(false);
        bt_temprature_week.setEnabled(true);
        bt_temprature_month.setEnabled(true);

        // Tooltips stay hidden until a chart value is selected.
        tv_runtime_content.setVisibility(View.INVISIBLE);
        tv_temprature_content.setVisibility(View.INVISIBLE);

        mRuntimeDatePicker = new SlideFromBottomWheelPicker3(this);
        // Builds the request date from the three wheels plus the current clock time. The month
        // view labels year/month and the year view only the year, but both send the full date with
        // mCurrentRuntimeType.
        mRuntimeDatePicker.setOnWheelItemSelectedListener((preIndex, preText, medIndex, medText, lstIndex, lstText) -> {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String time = sdf.format(new Date());
            if (mCurrentRuntimeType == TYPE_RUNTIME_MONTH) {
                tv_runtime_date.setText(preText + "/" + medText);

            } else if (mCurrentRuntimeType == TYPE_RUNTIME_YEAR) {
                tv_runtime_date.setText(preText.toString());
            }
            getRuntimeData(mCurrentRuntimeType, preText + "-" + medText + "-" + lstText + " " + time);
        });

        mTempraturDatePicker = new SlideFromBottomWheelPicker3(this);
        mTempraturDatePicker.setOnWheelItemSelectedListener((preIndex, preText, medIndex, medText, lstIndex, lstText) -> {
            // The clock time keeps the value in the yyyy-MM-dd HH:mm:ss shape that
            // setTemperatureChart parses.
            String time = mTimeFormat.format(new Date());
            // dateFormat is today's date as captured when initialize ran. When
            // TimeUtils.compareTime is positive for it against the picked date, both the request
            // date and the label use that captured date; otherwise they use the pick. The month
            // view shows only year/month.
            if (TimeUtils.compareTime(dateFormat, preText + "-" + medText + "-" + lstText) > 0) {
                mCurrentDate = dateFormat + " " + time;
                if (mCurrentTempratueType == TYPE_TEMPRATUE_DAY) {
                    tv_temprature_date.setText(dateFormat.replace("-", "/"));
                } else if (mCurrentTempratueType == TYPE_TEMPRATUE_WEEK) {
                    tv_temprature_date.setText(dateFormat.replace("-", "/"));
                } else if (mCurrentTempratueType == TYPE_TEMPRATUE_MONTH) {
                    tv_temprature_date.setText(dateFormat.replace("-", "/").substring(0, 7));
                }
            } else {
                mCurrentDate = preText + "-" + medText + "-" + lstText + " " + time;
                if (mCurrentTempratueType == TYPE_TEMPRATUE_DAY) {
                    tv_temprature_date.setText(preText + "/" + medText + "/" + lstText);
                } else if (mCurrentTempratueType == TYPE_TEMPRATUE_WEEK) {
                    tv_temprature_date.setText(preText + "/" + medText + "/" + lstText);
                } else if (mCurrentTempratueType == TYPE_TEMPRATUE_MONTH) {
                    tv_temprature_date.setText(preText + "/" + medText);
                }
            }
            // Re-requests with the updated mCurrentDate and the current type; the callback
            // rebuilds the chart.
            getTemperatureData();
        });

        // The highlight colour is applied on selection because setRuntimeLine and
        // setLineTransparent start it transparent.
        lc_runtime.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mRuntimeSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentRuntimeSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int eX = (int) e.getX();
                float eY = e.getY();

                // Centres the tooltip on the highlight and clamps it inside the chart. With a 600
                // px chart and a 200 px tooltip, a highlight at 50 px gives −50, clamped to 0, and
                // one at 580 px gives 480, clamped to 400.
                int x = (int) (h.getXPx() - tv_runtime_content.getMeasuredWidth() / 2);
                if (x < 0) x = 0;
                if (x > lc_runtime.getMeasuredWidth() - tv_runtime_content.getMeasuredWidth())
                    x = lc_runtime.getMeasuredWidth() - tv_runtime_content.getMeasuredWidth();
                tv_runtime_content.setX(x);
                // The label comes from mRuntimeVals at the tapped slot. 3.0 prints as 3h and 2.5
                // stays 2.5h. A tap can land on the transparent set, so slots without data show 0h
                // with a generated label.
                tv_runtime_content.setText(mRuntimeVals.get(eX) + "\n运行时长：" + (eY + "h").replace(".0h", "h"));
                tv_runtime_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        lc_temprature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same clamping as the runtime tooltip. Inside temperature is 0 when the report
                // has no entry at the tapped index, and the outside line appears only when that
                // entry has an outValue.
                mTempratueSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTempratueSetOut.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentTempratueSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int eX = (int) e.getX();
                double insideT = 0;
                if (mTemperatureData != null && mTemperatureData.getData() != null && mTemperatureData.getData().size() > eX) {
                    insideT = mTemperatureData.getData().get(eX).getValue();
                }
                int x = (int) (h.getXPx() - tv_temprature_content.getMeasuredWidth() / 2);
                if (x < 0) x = 0;
                if (x > lc_temprature.getMeasuredWidth() - tv_temprature_content.getMeasuredWidth())
                    x = lc_temprature.getMeasuredWidth() - tv_temprature_content.getMeasuredWidth();
                tv_temprature_content.setX(x);
                if (mTemperatureData != null && mTemperatureData.getData() != null && mTemperatureData.getData().size() > eX && mTemperatureData.getData().get(eX).getOutValue() != null) {
                    double outT = mTemperatureData.getData().get(eX).getOutValue();
                    tv_temprature_content.setText(mTempratueVals.get(eX) + "\n室内温度：" + insideT + "°C" + "\n室外温度：" + outT + "°C");
                } else {
                    tv_temprature_content.setText(mTempratueVals.get(eX) + "\n室内温度：" + insideT + "°C");
                }
                tv_temprature_content.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Empty no-data text keeps both charts blank until the first response arrives.
        lc_runtime.setNoDataText("");
        lc_temprature.setNoDataText("");

        // The Switch has already flipped itself when this runs. Turning off goes straight to the
        // server. Turning on without both workDayList and holidayList unchecks the slider and
        // opens the setup guide instead.
        slider_smart.setOnClickListener(v -> {
            if (mIsSmartMode) {
                changeBoilerSmartMode(false);
            } else {
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    slider_smart.setChecked(false);
                    BoilerSmartModelSetGuideActivity.skipActivity(AKDBoilerActivity.this, mData, 1);
                } else
                    changeBoilerSmartMode(true);

            }
        });

        // Save mode can change only while the boiler is on and smart mode is off. Otherwise the
        // slider is unchecked and nothing is sent. The slider's real state returns with the next
        // updateUI.
        slider_save.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                slider_save.setChecked(false);
                return;
            }
            if (mIsSmartMode) {
                slider_save.setChecked(false);
                return;
            }
            changeFloorWarmSaveMode();
        });

        // Initial loads. getSmartModeData also starts the run-state read and the smart-mode lookup
        // once the schedule arrives.
        getRuntimeData(TYPE_RUNTIME_MONTH, currentDate);

        getSmartModeData();

        getTemperatureData();
    }

    /**
     * Sends the opposite of the cached save flag as cmdId 3 on service 5, endpoint 1: "0" while
     * save mode is on, "1" while it is off. No local state changes here; the next attribute report
     * and updateUI show the result.
     */
    private void changeFloorWarmSaveMode() {
        List<Map<String, Object>> cmdValueList = new ArrayList<>();
        Map<String, Object> saveMode = new HashMap<>();
        saveMode.put("endpoint", 1);
        saveMode.put("cmdId", "3");
        saveMode.put("cmdValue", mIsSaveMode ? "0" : "1");
        saveMode.put("svcId", "5");
        cmdValueList.add(saveMode);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdValueList, (code, data) -> {

        });
    }

    /**
     * energySaving is 1 to turn smart mode on and 2 to turn it off. mIsSmartMode is not set here;
     * updateUI derives it from the smart-mode cache. A 200 while turning on rebuilds the current
     * and next period text. A non-200 code only shows a toast, while a transport error also puts
     * the slider back to mIsSmartMode.
     */
    private void changeBoilerSmartMode(boolean isSmartMode) {
        Map<String, Object> params = new HashMap<>();
        params.put("energySaving", isSmartMode ? 1 : 2);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.boilerapp.example/api/boiler/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resultJson = JSON.parseObject(response.body());
                if (resultJson != null && resultJson.getIntValue("code") == 200) {
                    if (isSmartMode)
                        setSmartDataText(true);
                } else
                    showCenterToast("修改失败");
            }

            @Override
            public void onError(Response<String> response) {
                slider_smart.setChecked(mIsSmartMode);
                showCenterToast("修改失败");
            }
        });

    }

    /**
     * 获取智能模式数据
     */
    private void getSmartModeData() {
        // A response without a data object is dropped before its code is read. On 200 the schedule
        // is stored and two follow-ups start, the run-state attribute read and the smart-mode
        // state request, and each redraws on its own.
        HttpApi.get(this, "https://iot.boilerapp.example/api/boiler" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resultJson = JSON.parseObject(response.body());
                JSONObject smartModeData = resultJson == null ? null : resultJson.getJSONObject("data");
                if (smartModeData == null)
                    return;
                int code = resultJson.getIntValue("code");
                if (code == 200) {
                    mSmartModeData = smartModeData;
                    getRunState();
                    getSmartMode();
                } else {
                    String message = resultJson.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Reads attribute 1 of this screen's endpoint and service over MQTT. If any returned entry
     * lacks attrId or attrValue, or holds null in either, the whole batch is discarded, so the
     * cache is only replaced with complete data. A finishing activity ignores the reply as well.
     */
    private void getRunState() {
        List<Map<String, Object>> cmdValueList = new ArrayList<>();
        Map<String, Object> saveMode = new HashMap<>();
        saveMode.put("endpoint", mEndpoint);
        saveMode.put("svcId", mSvcId);
        saveMode.put("attrId", "1");
        cmdValueList.add(saveMode);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, cmdValueList, (code, data) -> {
            if (data == null || data.size() <= 0 || isFinishing())
                return;
            for (JSONObject object : data) {
                if (!object.containsKey("attrId") || !object.containsKey("attrValue")) {
                    return;
                }
                if (object.getString("attrId") == null || object.getString("attrValue") == null) {
                    return;
                }
            }
            // The cache key is iotId joined with subIotId, the same key updateUI reads.
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, data);
            updateUI();
        });
    }

    /**
     * Stores the saving endpoint's data object under iotId+subIotId; updateUI reads its
     * energySaving. Other codes and errors leave the cache as it was.
     */
    private void getSmartMode() {
        HttpApi.get(this, "https://iot.boilerapp.example/api/boiler/saving" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resultJson = JSON.parseObject(response.body());
                if (resultJson != null && resultJson.getIntValue("code") == 200) {
                    JSONObject data = resultJson.getJSONObject("data");
                    DeviceStateCache.getInstance().setSmartModeCache(mIotId + mSubIotId, data);
                    updateUI();
                }

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Sends the setpoint as cmdId 2 on service 5, endpoint 1. value + "" gives a float string such
     * as "45.0". The reply callback is empty, so the new value appears only through a later
     * redraw.
     */
    private void setTemperature(float value) {
        List<Map<String, Object>> cmdValueList = new ArrayList<>();
        Map<String, Object> saveMode = new HashMap<>();
        saveMode.put("endpoint", 1);
        saveMode.put("cmdId", "2");
        saveMode.put("cmdValue", value + "");
        saveMode.put("svcId", "5");
        cmdValueList.add(saveMode);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdValueList, (code, data) -> {
        });
    }

    private void setTemperature() {
        List<Map<String, Object>> cmdValueList = new ArrayList<>();
        Map<String, Object> saveMode = new HashMap<>();
        saveMode.put("endpoint", 1);
        saveMode.put("cmdId", "2");
        saveMode.put("cmdValue", mTemperatureData + "");
        saveMode.put("svcId", "5");
        cmdValueList.add(saveMode);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdValueList, (code, data) -> {
        });
    }

    /**
     * Rebuilds every control from DeviceStateCache and the season fields instead of patching them.
     * It is called from initialize, from each fetch callback, from attribute reports and from
     * type-0 refresh events.
     */
    private void updateUI() {
        // Attribute 1 is the switch and attribute 4 of service 5 save mode, as the device reports
        // them; a flag keeps its value while its attribute is not cached. Smart mode is
        // energySaving 1.
        for (JSONObject item : DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId)) {
            if ("1".equals(item.getString("attrId"))) {
                mIsOpenSwitch = "1".equals(item.getString("attrValue"));
            } else if ("4".equals(item.getString("attrId")) && "5".equals(item.getString("svcId"))) {
                mIsSaveMode = "1".equals(item.getString("attrValue"));
            }
        }
        JSONObject smartModeCache = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // A missing smart-mode cache counts as smart mode off.
        mIsSmartMode = smartModeCache != null && smartModeCache.getIntValue("energySaving") == 1;
        mTempTemperature = Float.parseFloat("0" + ".0");
        // Progress is in half degrees. The centre text is cleared and then rebuilt as a sized span
        // by getFormatTempStr.
        device_progressbar.setCurValue((int) (mTempTemperature * 2));
        tv_floor_temperature_center.setText(null);
        tv_floor_temperature_center.append(getFormatTempStr("0" + ".0"));

        float roomTemperature = Float.parseFloat("0");
        tv_room_temperature.setText("当前水温:" + roomTemperature + "℃" + "  ");
        // Grey when the boiler is off. When it is on, the default colour is replaced by the
        // save-mode colour and then by the smart-mode colour, so smart mode wins when both are
        // set. The chosen colour also tints the selected winter item.
        int colorPrimary = 0xFFEEB03C;

        if (mIsOpenSwitch) {
            colorPrimary = mIsSaveMode ? 0xFF55C0A7 : colorPrimary;
            colorPrimary = mIsSmartMode ? 0xFF579CE7 : colorPrimary;
        } else {
            colorPrimary = 0xFFA9AEB2;
        }
        device_detail_layout.setBackgroundColor(colorPrimary);

        // Summer shows only the summer hot-water label and hides the winter group and the
        // smart-mode row.
        if (mCurrentSeason == SUMMER) {
            tv_summer.setTextColor(Color.WHITE);
            tv_winter.setTextColor(0x88FFFFFF);
            tv_shenghuoreshui_summer.setVisibility(View.VISIBLE);
            ll_winter_group.setVisibility(View.GONE);
            rl_smart_mode.setVisibility(View.GONE);
        } else {
            tv_summer.setTextColor(0x88FFFFFF);
            tv_winter.setTextColor(Color.WHITE);
            tv_shenghuoreshui_summer.setVisibility(View.GONE);
            ll_winter_group.setVisibility(View.VISIBLE);
            // The selected winter item gets the tinted icon, tinted text and selected background;
            // the other item is reset to white with no background. Icons are bounded to 48×48
            // because setCompoundDrawables draws using each drawable's own bounds.
            if (mCurrentModeInWinter == JUST_LIFE) {//生活热水
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_water);
                if (drawable != null) {
                    drawable.setBounds(0, 0, 48, 48);
                    drawable.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
                }
                tv_shenghuoreshui.setCompoundDrawables(drawable, null, null, null);
                tv_shenghuoreshui.setTextColor(colorPrimary);
                tv_shenghuoreshui.setBackgroundResource(R.drawable.akd_winter_selected);

                Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.icon_cainuan2);
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, 48, 48);
                }
                tv_cainuanxitong.setCompoundDrawables(drawable2, null, null, null);
                tv_cainuanxitong.setTextColor(Color.WHITE);
                tv_cainuanxitong.setBackground(null);
            } else { //采暖系统
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_water);
                if (drawable != null) {
                    drawable.setBounds(0, 0, 48, 48);
                }
                tv_shenghuoreshui.setCompoundDrawables(drawable, null, null, null);
                tv_shenghuoreshui.setTextColor(Color.WHITE);
                tv_shenghuoreshui.setBackground(null);
                Drawable drawable2 = ContextCompat.getDrawable(this, R.mipmap.icon_cainuan2);
                if (drawable2 != null) {
                    drawable2.setBounds(0, 0, 48, 48);
                    drawable2.setColorFilter(colorPrimary, PorterDuff.Mode.SRC_ATOP);
                }
                tv_cainuanxitong.setCompoundDrawables(drawable2, null, null, null);
                tv_cainuanxitong.setTextColor(colorPrimary);
                tv_cainuanxitong.setBackgroundResource(R.drawable.akd_winter_selected);
            }
            rl_smart_mode.setVisibility(View.VISIBLE);
        }

        //左下角开关
        iv_floor_switch.setImageResource(mIsOpenSwitch ? R.mipmap.icon_open_190 : R.mipmap.icon_close_190);
        tv_floor_switch.setText(mIsOpenSwitch ? "已开启" : "已关闭");

        //温度上限: 夏季或生活热水60摄氏度, 采暖80摄氏度
        float maxTempValue = mCurrentSeason == SUMMER ? 60f : (mCurrentModeInWinter == JUST_LIFE ? 60f : 80f);
        //温度滑块功能
        if (mIsOpenSwitch && !mIsSaveMode) {
            // Buttons and bar are active only when the boiler is on and not in save mode. At or
            // below 30 °C the minus button is hidden; strictly between 30 and the cap both buttons
            // show; at or above the cap the plus button is hidden. With an 80 °C cap, a setpoint
            // of 80 hides plus.
            if (mTempTemperature <= 30) {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setClickable(false);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setClickable(true);
            } else if (30 < mTempTemperature && mTempTemperature < maxTempValue) {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                iv_floor_tp_reduce.setClickable(true);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                iv_floor_tp_add.setClickable(true);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
            } else {
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                iv_floor_tp_reduce.setClickable(true);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setClickable(false);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
            }
            // The bar runs from 60 to 120 or 160 half-degree steps, that is from 30 °C to the 60
            // or 80 °C cap.
            device_progressbar.setIsEnabled(true);
            device_progressbar.setVisibility(View.VISIBLE);
            device_progressbar.setMinValue(30 * 2);
            device_progressbar.setMaxValue((int) (maxTempValue * 2));
            device_progressbar.setCurValue((int) (mTempTemperature * 2));
            device_progressbar.setSpacingNum(4);
            device_progressbar.setIsDrawPoint(false);
            //monitor change
            device_progressbar.setOnTrackListener(progress -> {
                // Converts half-degree progress to whole degrees by truncating: 121 gives 60.5,
                // then 60. A command goes out only when that differs from mTempTemperature. The
                // listener is set again on every redraw.
                float tempValue = (int) (progress * 0.5f);
                if (tempValue != mTempTemperature)
                    setTemperature(tempValue);
            });
        } else {
            // Off or in save mode: the bar is visible but read-only while the boiler is on and
            // hidden when it is off, and both buttons are hidden and unclickable.
            device_progressbar.setVisibility(mIsOpenSwitch ? View.VISIBLE : View.INVISIBLE);
            device_progressbar.setIsEnabled(false);
            device_progressbar.setMinValue(30 * 2);
            device_progressbar.setMaxValue((int) (maxTempValue * 2));
            device_progressbar.setCurValue((int) (mTempTemperature * 2));
            device_progressbar.setSpacingNum(4);
            device_progressbar.setIsDrawPoint(false);
            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setClickable(false);
            iv_floor_tp_reduce.setClickable(false);
        }

        // The sliders mirror the derived flags, which undoes any flip their own click handlers
        // made.
        slider_save.setChecked(mIsSaveMode);
        slider_smart.setChecked(mIsSmartMode);

        // The small mode badge shows only while the boiler is on with save or smart mode. Smart
        // mode's text and icon are written last, so they replace save mode's when both flags are
        // set.
        if (mIsOpenSwitch && (mIsSaveMode || mIsSmartMode)) {
            ll_floor_mode_min.setVisibility(View.VISIBLE);
            if (mIsSaveMode) {
                iv_save_mode.setImageResource(mIsOpenSwitch ? R.mipmap.icon_energy_saving_190 : R.mipmap.icon_energy_saving_n_190);
                tv_floor_save.setText("节能模式");
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_energy_saving);
                if (drawable != null) {
                    drawable.setBounds(0, 0, 48, 48);
                }
                tv_floor_save.setCompoundDrawables(drawable, null, null, null);
            }
            if (mIsSmartMode) {
                tv_floor_save.setText("定时开关机");
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_wisdom_min_white);
                if (drawable != null) {
                    drawable.setBounds(0, 0, 48, 48);
                }
                tv_floor_save.setCompoundDrawables(drawable, null, null, null);
            }

        } else
            ll_floor_mode_min.setVisibility(View.INVISIBLE);
    }


    /**
     * Gives the integer part 100 dp and the decimal part 50 dp. A value without a dot gains ".0",
     * and a string of three characters or fewer gains a dimmed leading 0. "5" becomes "5.0" and
     * then "05.0", while "25.5" stays as it is.
     */
    private SpannableString getFormatTempStr(String temp) {
        if (!temp.contains(".")) {
            temp += ".0";
        }

        boolean addZero = false;
        if (temp.length() <= 3) {
            temp = "0" + temp;
            addZero = true;
        }
        SpannableString spanStr = new SpannableString(temp);
        int len = temp.length();
        int xIndex = temp.indexOf(".");
        spanStr.setSpan(new AbsoluteSizeSpan(100, true), 0, xIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new AbsoluteSizeSpan(50, true), xIndex, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        if (addZero) {
            spanStr.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spanStr;
    }

    /**
     * Fills the current and next period lines from the schedule. With showDialog true and both
     * main lists present, it finds today's day type and the period containing the current time.
     * With showDialog false the period search is skipped, so only the day type shows and the next
     * line takes the first period of the next day. With showDialog true and a main list missing,
     * it opens the setup guide.
     */
    private void setSmartDataText(boolean showDialog) {
        if (mSmartModeData == null)
            return;
        if ((mSmartModeData.getJSONArray("workDayList") != null && mSmartModeData.getJSONArray("holidayList") != null) || (!showDialog)) {
            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
            String currentDate = d.format(new Date());
            // Today's day of month, used as a 1-based index into effectDays.
            String substring = currentDate.substring(currentDate.lastIndexOf("-") + 1);
            int day = Integer.parseInt(substring);
            JSONArray floorHeatCalendarBOs = mSmartModeData.getJSONArray("floorHeatCalendarBOs");
            if (floorHeatCalendarBOs == null)
                return;
            String effectDays[] = null;
            int monthIndex = 0;
            // Finds the month entry whose yyyymm equals the yyyy-MM part of today. effectDays is a
            // comma list with one day-type code per day of that month; with no matching month the
            // method ends.
            for (; monthIndex < floorHeatCalendarBOs.size(); monthIndex++) {
                if (currentDate.substring(0, 7).equals(floorHeatCalendarBOs.getJSONObject(monthIndex).getString("yyyymm"))) {
                    effectDays = floorHeatCalendarBOs.getJSONObject(monthIndex).getString("effectDays").split(",");
                    break;
                }
            }
            if (effectDays == null)
                return;
            String todayType = effectDays[day - 1];
            JSONArray dataList = new JSONArray();
            StringBuilder cueateText = new StringBuilder();
            String dayTypeText = "";
            // Codes 1 and 2 pick the work-day and holiday lists with fixed labels; 3 and 4 pick
            // the custom lists with their stored names. Any other code leaves an empty list and an
            // empty label.
            if ("1".equals(todayType)) {
                dataList = mSmartModeData.getJSONArray("workDayList");
                dayTypeText = "工作日";
            } else if ("2".equals(todayType)) {
                dataList = mSmartModeData.getJSONArray("holidayList");
                dayTypeText = "休息日";
            } else if ("3".equals(todayType)) {
                dataList = mSmartModeData.getJSONArray("custom1List");
                dayTypeText = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(todayType)) {
                dataList = mSmartModeData.getJSONArray("custom2List");
                dayTypeText = mSmartModeData.getString("custom2Name");
            }
            cueateText.append(dayTypeText);
            // time2double turns "HH:mm" into H.mm, so "07:30" is 7.30 and "07:45" is 7.45. Minutes
            // stay below 60, so numeric order matches clock order.
            double dateTime = time2double(TimeUtils.getHM(TimeUtils.getCurrentDateString()));
            if (dataList == null)
                return;

            // Copies each period's temperature, time, name and status into a working list, so the
            // padding below leaves the schedule JSON unchanged.
            List<JSONObject> objList = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                JSONObject jsonObject = dataList.getJSONObject(i);
                JSONObject objNew = new JSONObject();
                objNew.put("temperature", jsonObject.getString("temperature"));
                objNew.put("time", jsonObject.getString("time"));
                objNew.put("name", jsonObject.getString("name"));
                objNew.put("status", jsonObject.getString("status"));
                objList.add(objNew);
            }
            // Pads the day to run from 00:00 to 24:00. If the first period starts later, the last
            // period is taken to run past midnight: a copy of it is inserted at 00:00 and another
            // appended at 24:00. If the day starts at 00:00 but ends before 24:00, a copy of the
            // first period is appended at 24:00. Periods at 06:00 and 22:00 become 00:00 (the
            // 22:00 period), 06:00, 22:00 and 24:00 (the 22:00 period).
            if (!"00:00".equals(dataList.getJSONObject(0).getString("time"))) {
                JSONObject obj1 = new JSONObject();
                obj1.put("temperature", dataList.getJSONObject(dataList.size() - 1).getString("temperature"));
                obj1.put("time", "00:00");
                obj1.put("name", dataList.getJSONObject(dataList.size() - 1).getString("name"));
                obj1.put("status", dataList.getJSONObject(dataList.size() - 1).getString("status"));
                objList.add(0, obj1);

                JSONObject obj2 = new JSONObject();
                obj2.put("temperature", dataList.getJSONObject(dataList.size() - 1).getString("temperature"));
                obj2.put("name", dataList.getJSONObject(dataList.size() - 1).getString("name"));
                obj2.put("status", dataList.getJSONObject(dataList.size() - 1).getString("status"));
                obj2.put("time", "24:00");
                objList.add(obj2);
            } else if (!"24:00".equals(dataList.getJSONObject(dataList.size() - 1).getString("time"))) {
                JSONObject obj2 = new JSONObject();
                obj2.put("temperature", dataList.getJSONObject(0).getString("temperature"));
                obj2.put("name", dataList.getJSONObject(0).getString("name"));
                obj2.put("status", dataList.getJSONObject(0).getString("status"));
                obj2.put("time", "24:00");
                objList.add(obj2);
            }
            boolean isSmartModeOpen = false;
            boolean isclose = false;
            // Stops at the first boundary later than now, and the period before it is the current
            // one. With 00:00, 06:00, 22:00, 24:00 and the time 07.15, nowIndex stops at 2 and the
            // 06:00 period's name is appended. When showDialog is false the loop runs out and
            // nowIndex equals the list size.
            int nowIndex = 1;
            for (; nowIndex < objList.size(); nowIndex++) {
                JSONObject obj0 = objList.get(nowIndex);
                JSONObject obj1 = objList.get(nowIndex - 1);
                if (dateTime < time2double(obj0.getString("time")) && showDialog) {
                    cueateText.append(obj1.getString("name"));
                    isSmartModeOpen = "1".equals(obj1.getString("status"));
                    isclose = !mIsOpenSwitch;
                    break;
                }
            }
            // The day-type label followed by the current period's name.
            tv_current_model.setText(cueateText.toString());
            //已是日历中最后一天的最后一个时段,没有下一时段
            if (monthIndex == floorHeatCalendarBOs.size() - 1 && day - 1 == effectDays.length - 1 && nowIndex == objList.size() - 1)
                return;
            // While an entry remains before the 24:00 one, the next period is objList at nowIndex.
            // Otherwise it is the first period of tomorrow, whose day type comes from the next
            // effectDays slot, or from the next month entry's first slot on the last day. Nothing
            // is written when today is the last day of the last month entry and the current period
            // is the final one.
            StringBuilder cueateText2 = new StringBuilder();
            cueateText2.append("下一时段 | ");
            if (nowIndex < objList.size() - 1) {
                cueateText2.append(dayTypeText).append(objList.get(nowIndex).getString("name"));
            } else {
                //下一时段在次日, 次日在下个月时取下个月的第一天
                String nextDayType;
                if (day - 1 < effectDays.length - 1) {
                    nextDayType = effectDays[day];
                } else {
                    nextDayType = floorHeatCalendarBOs.getJSONObject(monthIndex + 1).getString("effectDays").split(",")[0];
                }
                JSONArray dataList2 = null;
                String dayTypeText2 = "";
                if ("1".equals(nextDayType)) {
                    dataList2 = mSmartModeData.getJSONArray("workDayList");
                    dayTypeText2 = "工作日";
                } else if ("2".equals(nextDayType)) {
                    dataList2 = mSmartModeData.getJSONArray("holidayList");
                    dayTypeText2 = "休息日";
                } else if ("3".equals(nextDayType)) {
                    dataList2 = mSmartModeData.getJSONArray("custom1List");
                    dayTypeText2 = mSmartModeData.getString("custom1Name");
                } else if ("4".equals(nextDayType)) {
                    dataList2 = mSmartModeData.getJSONArray("custom2List");
                    dayTypeText2 = mSmartModeData.getString("custom2Name");
                }
                if (dataList2 != null)
                    cueateText2.append(dayTypeText2).append(dataList2.getJSONObject(0).getString("name"));
            }
            tv_next_model.setText(cueateText2.toString());

        } else {
            BoilerSmartModelSetGuideActivity.skipActivity(AKDBoilerActivity.this, mData, 1);
        }
    }

    /**
     * Parses "HH:mm" as a decimal by replacing the colon with a dot, so "24:00" gives 24.0 and
     * "06:30" gives 6.3.
     */
    private double time2double(String date) {
        return Double.parseDouble(date.replace(":", "."));
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_akd_boiler;
    }

    /**
     * Reloads the device JSON from DeviceStateCache under iotId+subIotId and the endpoint that
     * arrived, so the title follows the cached deviceName each time the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + defaultEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * Handles a new intent delivered to this existing instance. The new extra supplies only
     * isUpdate; the schedule is fetched again for the device already shown.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String jsonBodyStr = intent.getStringExtra("data");
        JSONObject jsonObject = JSON.parseObject(jsonBodyStr);
        if (jsonObject == null)
            return;
        String isUpdata = jsonObject.getString("isUpdate");
        HttpApi.get(this, "https://iot.boilerapp.example/api/boiler" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resultJson = JSON.parseObject(response.body());
                JSONObject data = resultJson == null ? null : resultJson.getJSONObject("data");
                if (resultJson == null || data == null)
                    return;
                int code = resultJson.getIntValue("code");
                if (code == 200) {
                    mSmartModeData = data;
                    // The period text is rebuilt only while smart mode is on and the sender marked
                    // the change with isUpdate "1".
                    if (mIsSmartMode && "1".equals(isUpdata))
                        setSmartDataText(true);


                } else {
                    String message = resultJson.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * One handler for every bound click, dispatched on the clicked view's id.
     */
    @OnClick({2131296437, 2131296440, 2131296879, 2131298324, 2131298272, 2131296383, 2131296384, 2131297228,
            2131297560, 2131297545, 2131298274, 2131296985, 2131298339, 2131298411, 2131298306, 2131297987})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //返回
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                LKMBoilerDetailActivity.skipActivity(AKDBoilerActivity.this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            //左下角开关
            case R.id.iv_floor_switch:
                // Sends the opposite of the cached switch flag. The icon and text change only once
                // a later report leads to updateUI.
                setSwitch(!mIsOpenSwitch);
                break;
            // The right button opens the setup guide when the schedule lacks either main list, and
            // the settings screen otherwise.
            case R.id.tv_smart_mode:
                IOTDialog.showTwoBtnDialog(AKDBoilerActivity.this, "提示", "设置好定时开关机后，会根据使用习惯，在不同时间开关锅炉，舒适又节能，您可以根据您的需求设置哦~",
                        "我知道了", "去设置", () -> {

                        }, () -> {
                            if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                                BoilerSmartModelSetGuideActivity.skipActivity(AKDBoilerActivity.this, mData, 1);
                            } else {
                                BoilerSmartModeSettingActivity.skipActivity(AKDBoilerActivity.this, mData, 1);
                            }
                        });
                break;
            //定时模式
            case R.id.ll_smart_mode:
                BoilerSmartModeSettingActivity.skipActivity(AKDBoilerActivity.this, mData, 1);
                break;
            // The year and month runtime buttons always request with the current date-time,
            // dropping any earlier picker choice. The disabled button marks the active view, and
            // the label becomes yyyy or yyyy/MM.
            case R.id.bt_runtime_year:
                BuryPointManager.getInstance().insertPoint(345);
                String currentDate = mDatetimeFormat.format(new Date());
                bt_runtime_month.setEnabled(true);
                bt_runtime_year.setEnabled(false);
                getRuntimeData(TYPE_RUNTIME_YEAR, currentDate);
                String dateSet = currentDate.substring(0, 4);
                tv_runtime_date.setText(dateSet.replace("-", "/"));
                tv_runtime_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_runtime_month:
                BuryPointManager.getInstance().insertPoint(344);
                String currentDate2 = mDatetimeFormat.format(new Date());
                bt_runtime_month.setEnabled(false);
                bt_runtime_year.setEnabled(true);
                getRuntimeData(TYPE_RUNTIME_MONTH, currentDate2);
                String dateSet2 = currentDate2.substring(0, 7);
                tv_runtime_date.setText(dateSet2.replace("-", "/"));
                tv_runtime_content.setVisibility(View.INVISIBLE);
                break;
            // Preselects the wheels from the label: "yyyy/MM" splits into year and month for the
            // month view, and "yyyy" into the year alone. mCurrentRuntimeType is set here and read
            // by the picker callback.
            case R.id.tv_runtime_date:
                String d1[] = tv_runtime_date.getText().toString().split("/");
                if (!bt_runtime_month.isEnabled()) {
                    mCurrentRuntimeType = TYPE_RUNTIME_MONTH;
                    mRuntimeDatePicker.getPreWheelPicker().setSelectedItemPosition(mRuntimeDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(d1[0])));
                    mRuntimeDatePicker.getMedWheelPicker().setSelectedItemPosition(mRuntimeDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(d1[1])));
                    mRuntimeDatePicker.setWheelType(TYPE_RUNTIME_MONTH);
                } else if (!bt_runtime_year.isEnabled()) {
                    mCurrentRuntimeType = TYPE_RUNTIME_YEAR;
                    mRuntimeDatePicker.setWheelType(TYPE_RUNTIME_YEAR);
                    mRuntimeDatePicker.getPreWheelPicker().setSelectedItemPosition(mRuntimeDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(d1[0])));
                }
                tv_runtime_content.setVisibility(View.INVISIBLE);
                mRuntimeDatePicker.showPopupWindow();
                break;
            // The arrow and the header both collapse or expand the runtime chart block together
            // with its divider.
            case R.id.iv_runtime_tip:
            case R.id.rl_runtime_history_view:
                if (ll_runtime_view.getVisibility() == View.VISIBLE) {
                    ll_runtime_view.setVisibility(View.GONE);
                    runtime_curve_line.setVisibility(View.GONE);
                    iv_runtime_tip.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    iv_runtime_tip.setImageResource(R.mipmap.icon_up);
                    ll_runtime_view.setVisibility(View.VISIBLE);
                    runtime_curve_line.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_temprature_tip:
            case R.id.rl_temprature_history_view:
                if (ll_temprature_view.getVisibility() == View.VISIBLE) {
                    ll_temprature_view.setVisibility(View.GONE);
                    temprature_curve_line.setVisibility(View.GONE);
                    iv_temprature_tip.setImageResource(R.mipmap.icon_arrow_down);
                } else {
                    iv_temprature_tip.setImageResource(R.mipmap.icon_up);
                    ll_temprature_view.setVisibility(View.VISIBLE);
                    temprature_curve_line.setVisibility(View.VISIBLE);
                }
                break;
            // Day, week and month re-request for mCurrentDate, which may be a date picked earlier.
            // Day and week labels use its yyyy/MM/dd part; the month view uses yyyy/MM.
            case R.id.bt_temprature_day:
                mCurrentTempratueType = TYPE_TEMPRATUE_DAY;
                bt_temprature_day.setEnabled(false);
                bt_temprature_week.setEnabled(true);
                bt_temprature_month.setEnabled(true);
                getTemperatureData();
                tv_temprature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                tv_temprature_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_temprature_week:
                mCurrentTempratueType = TYPE_TEMPRATUE_WEEK;
                bt_temprature_day.setEnabled(true);
                bt_temprature_week.setEnabled(false);
                bt_temprature_month.setEnabled(true);
                getTemperatureData();
                tv_temprature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                tv_temprature_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_temprature_month:
                mCurrentTempratueType = TYPE_TEMPRATUE_MONTH;
                bt_temprature_day.setEnabled(true);
                bt_temprature_week.setEnabled(true);
                bt_temprature_month.setEnabled(false);
                getTemperatureData();
                tv_temprature_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
                tv_temprature_content.setVisibility(View.INVISIBLE);
                break;
            // Preselects the wheels from the label split on "/". Day and week set year, month and
            // day; the month view's label has only two parts, so only two wheels are set.
            case R.id.tv_temprature_date:
                String d2[] = tv_temprature_date.getText().toString().split("/");
                if (!bt_temprature_day.isEnabled()) {
                    mTempraturDatePicker.setWheelType(TYPE_TEMPRATUE_DAY);
                    mTempraturDatePicker.getPreWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(d2[0])));
                    mTempraturDatePicker.getMedWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(d2[1])));
                    mTempraturDatePicker.getLstWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(d2[2])));
                } else if (!bt_temprature_week.isEnabled()) {
                    mTempraturDatePicker.setWheelType(TYPE_TEMPRATUE_WEEK);
                    mTempraturDatePicker.getPreWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(d2[0])));
                    mTempraturDatePicker.getMedWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(d2[1])));
                    mTempraturDatePicker.getLstWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(d2[2])));
                } else {
                    mTempraturDatePicker.getPreWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(d2[0])));
                    mTempraturDatePicker.getMedWheelPicker().setSelectedItemPosition(mTempraturDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(d2[1])));
                    mTempraturDatePicker.setWheelType(TYPE_TEMPRATUE_MONTH);
                }
                tv_temprature_content.setVisibility(View.INVISIBLE);
                mTempraturDatePicker.showPopupWindow();
                break;
            // Records a BuryPointManager point, then opens the read-only tips page.
            case R.id.rl_tieshi:
                BuryPointManager.getInstance().insertPoint(346);
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.boilerapp.example/iot/tipsForguolu");
                break;
            // A one-button dialog explaining where the temperature in this line comes from.
            case R.id.tv_room_temperature:
                IOTDialog.showOneBtnDialog(AKDBoilerActivity.this, "提示", "指水地暖控制器内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {

                });
                break;
            default:
                break;
        }
    }

    /**
     * Pickers created in initialize. Their wheel types are the same constants sent as dateType.
     */
    private SlideFromBottomWheelPicker3 mRuntimeDatePicker;
    private SlideFromBottomWheelPicker3 mTempraturDatePicker;
    /**
     * Runtime range codes. The same values go to setWheelType and into the request, so changing
     * one affects both the wheels and the server query.
     */
    private int mCurrentRuntimeType = TYPE_RUNTIME_MONTH;
    private static final int TYPE_RUNTIME_YEAR = 1;
    private static final int TYPE_RUNTIME_MONTH = 2;

    /**
     * mRuntimeSet draws only returned points. mTransparentRuntimeSet holds one entry per slot, 0
     * where data is missing, so every slot can be tapped. mRuntimeVals holds one label per slot,
     * indexed by the entry's x.
     */
    private LineDataSet mRuntimeSet;
    private ArrayList<Entry> mRuntimeList = new ArrayList<>();
    private ArrayList<Entry> mTransparentRuntimeList = new ArrayList<>();
    private LineDataSet mTransparentRuntimeSet;

    private List<String> mRuntimeVals = new ArrayList<>();

    /**
     * mDatetimeFormat defines the mCurrentDate shape that setTemperatureChart parses back. If the
     * pattern and the stored string disagree, that parse fails and the chart stays unchanged.
     */
    private SimpleDateFormat mDatetimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat mTimeFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Date-time of the temperature view. It starts as now, the picker moves it, and the day, week
     * and month buttons reuse it.
     */
    private String mCurrentDate;

    /**
     * Temperature range codes, sent as dateType and passed to setWheelType. MONTH shares the value
     * 2 with TYPE_RUNTIME_MONTH.
     */
    private int mCurrentTempratueType = TYPE_TEMPRATUE_DAY;
    private static final int TYPE_TEMPRATUE_DAY = 5;
    private static final int TYPE_TEMPRATUE_WEEK = 3;
    private static final int TYPE_TEMPRATUE_MONTH = 2;
    /**
     * The inside-temperature line, the outside line (only points with an outValue), and a
     * transparent all-zero line with one entry per slot for selection.
     */
    private LineDataSet mTempratueSet;
    private LineDataSet mTempratueSetOut;
    private ArrayList<Entry> mTempratueList = new ArrayList<>();
    private ArrayList<Entry> mTempratueListOut = new ArrayList<>();
    private ArrayList<Entry> mTransparentTempratueList = new ArrayList<>();
    private LineDataSet mTransparentTempratueSet;

    private List<String> mTempratueVals = new ArrayList<>();

    /**
     * 获取运行时长数据
     */
    private void getRuntimeData(int dateType, String postDate) {
        // postDate must have the "yyyy-MM-dd HH:mm:ss" shape, because the callback reads the year
        // and month from its date part.
        Map<String, Object> params = new HashMap<>();
        params.put("date", postDate); //时间
        params.put("dateType", dateType); //1年, 2月
        params.put("dimension", "elapsedTime");
        params.put("subIotId", mSubIotId);
        params.put("endPoint", mEndpoint + "");
        params.put("iotId", mIotId);

        HttpApi.post(this, "https://iot.boilerapp.example/api/boiler/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                if (electricData != null && electricData.getCode() == 200) {
                    // Works out the month view's slot count. For an earlier year, nowMonth becomes
                    // the number of returned points. An earlier month then uses the returned count
                    // as its day count, the current month uses TimeUtils.getDays(nowYear,
                    // nowMonth), and a later month keeps today's day of month. An earlier month
                    // this year with 30 points gives 30 slots; the year view always uses 12.
                    String[] t = postDate.split(" ");
                    int year = Integer.parseInt(t[0].split("-")[0]);
                    int month = Integer.parseInt(t[0].split("-")[1]);
                    int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                    int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                    if (year < nowYear) nowMonth = electricData.getData().size();
                    if (month < nowMonth) nowDay = electricData.getData().size();
                    else if (month == nowMonth) nowDay = TimeUtils.getDays(nowYear, nowMonth);
                    if (dateType == TYPE_RUNTIME_YEAR)
                        setRuntimeChart(12, electricData, "");
                    else if (dateType == TYPE_RUNTIME_MONTH)
                        setRuntimeChart(nowDay, electricData, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors only clear the loading indicator, and the chart keeps its previous data.
                dismissLoading();
            }
        });
    }

    /**
     * 获取温度数据
     */
    private void getTemperatureData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", mCurrentDate); //时间
        params.put("dateType", mCurrentTempratueType); //5日, 3周, 2月
        params.put("dimension", "innerTemp");
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);

        HttpApi.post(this, "https://iot.boilerapp.example/api/indoorTem/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // mTemperatureData is replaced by every parsed response, whatever its code, and
                // the chart is rebuilt only on 200.
                mTemperatureData = JSON.parseObject(response.body(), Temperature.class);
                if (mTemperatureData != null && mTemperatureData.getCode() == 200) {
                    setTemperatureChart(mTemperatureData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds the runtime chart with xValueNum slots labelled 1 to n. An empty data list clears the
     * chart and returns before the entry and label lists are touched.
     */
    private void setRuntimeChart(int xValueNum, ElectricData electricData, String xAxisText) {
        String[] xArraysStr = new String[xValueNum];
        if (electricData.getData().isEmpty()) {
            lc_runtime.clear();
            return;
        }
        // Labels for slots beyond the returned data come from the last point's dateTime: its last
        // two characters give the start index and the rest the prefix. A last dateTime P08 gives
        // index 8, so the following slots are labelled P9, P10 and so on, without zero padding.
        int offsetNum = electricData.getData().get(electricData.getData().size() - 1).getDateTime().length();
        int index = Integer.parseInt(electricData.getData().get(electricData.getData().size() - 1).getDateTime().substring(offsetNum - 2, offsetNum));
        String dateStr = electricData.getData().get(electricData.getData().size() - 1).getDateTime().substring(0, offsetNum - 2);
        mRuntimeList.clear(); //清除之前的数据
        mTransparentRuntimeList.clear();
        mRuntimeVals.clear();
        for (int i = 0; i < xValueNum; i = i + 1) {
            xArraysStr[i] = (i + 1) + "";
            if (electricData.getData().size() <= i) {
                mTransparentRuntimeList.add(new Entry(i, 0f));
                index++;
                String sss = index + "";
                String val = dateStr + sss;
                mRuntimeVals.add(val);
            } else {
                mTransparentRuntimeList.add(new Entry(i, electricData.getData().get(i).getValue()));
                mRuntimeList.add(new Entry(i, electricData.getData().get(i).getValue())); //y轴值

                String val = electricData.getData().get(i).getDateTime();
                mRuntimeVals.add(val);
            }
        }
        // Both sets are rebuilt on each call. The selection listener sets their highlight colours
        // through these fields, so a tap before the first successful load has no sets to use.
        mRuntimeSet = new LineDataSet(mRuntimeList, xAxisText);
        mRuntimeSet.setDrawValues(false);
        setRuntimeLine(mRuntimeSet);

        mTransparentRuntimeSet = new LineDataSet(mTransparentRuntimeList, "");
        mTransparentRuntimeSet.setDrawValues(false);
        mTransparentRuntimeSet.setDrawIcons(false);
        mTransparentRuntimeSet.setDrawCircles(false);
        mTransparentRuntimeSet.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(mTransparentRuntimeSet);

        LineData lineDatas = new LineData();
        lineDatas.addDataSet(mRuntimeSet);
        lineDatas.addDataSet(mTransparentRuntimeSet);

        lc_runtime.setData(lineDatas);
        lc_runtime.setScaleEnabled(false);
        lc_runtime.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText(xAxisText);
        lc_runtime.setDescription(description);

        //x轴
        XAxis xAxis = lc_runtime.getXAxis();
        // One label per slot through ZenvanorAxisValueFormatter, granularity 1 so labels stay on
        // whole slots, the left axis from 0 with 6 forced labels, and the right axis hidden.
        xAxis.setDrawGridLines(false); //不绘制网格线
        xAxis.setTextSize(6f);
        xAxis.setLabelCount(xArraysStr.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxisLeft = lc_runtime.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xArraysStr));
        yAxisLeft.setAxisMinimum(0);
        xAxis.setGranularity(1f);

        yAxisLeft.setLabelCount(6, true);
        yAxisLeft.enableGridDashedLine(10, 10, 0);
        yAxisLeft.setDrawAxisLine(false);
        YAxis rightY = lc_runtime.getAxisRight();
        rightY.setEnabled(false);
        mRuntimeSet.setDrawCircles(false); //不要显示圆点
        mRuntimeSet.setDrawHorizontalHighlightIndicator(false);
        lc_runtime.invalidate();

    }

    /**
     * Slot counts are 24 for the day view, 7 for the week view and the month's length for the
     * month view. Week labels drop the first five characters of each returned dateTime; a week
     * slot without a returned point gets an empty label. If mCurrentDate does not parse with mDatetimeFormat, the
     * chart is left unchanged.
     */
    private void setTemperatureChart(Temperature temperatureData) {
        // Year, month and day come from mCurrentDate, so the tooltips name the viewed date rather
        // than today. In the day view, hour 7 is labelled with that date followed by 07:00.
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDatetimeFormat.parse(mCurrentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int xValueNum;
            if (mCurrentTempratueType == TYPE_TEMPRATUE_DAY) {
                xValueNum = 24;
            } else if (mCurrentTempratueType == TYPE_TEMPRATUE_WEEK) {
                xValueNum = 7;
            } else {
                xValueNum = TimeUtils.getDays(year, month);
            }
            String[] xArraysStr = new String[xValueNum];
            // maxLen is the number of returned points. Slots past it still get axis labels; week
            // slots past it get empty labels.
            int maxLen = temperatureData.getData().size();
            mTempratueList.clear(); //清除之前的数据
            mTempratueListOut.clear();
            mTransparentTempratueList.clear(); //清除之前的数据
            mTempratueVals.clear();
            for (int i = 0; i < xValueNum; i = i + 1) {
                //x轴value
                if (mCurrentTempratueType == TYPE_TEMPRATUE_DAY) {
                    xArraysStr[i] = String.valueOf(i);
                    mTempratueVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (mCurrentTempratueType == TYPE_TEMPRATUE_WEEK) {
                    xArraysStr[i] = i < maxLen ? temperatureData.getData().get(i).getDateTime().substring(5) : "";
                    mTempratueVals.add(i < maxLen ? temperatureData.getData().get(i).getDateTime() : "");
                } else {
                    xArraysStr[i] = String.valueOf(i + 1);
                    mTempratueVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }

                // Slots beyond the returned data get no inside or outside entry, only the
                // transparent zero entry, so the visible lines stop early while selection still
                // covers every slot.
                if (i < maxLen) {
                    mTempratueList.add(new Entry(i, (float) temperatureData.getData().get(i).getValue())); //y轴值

                    Double outValue = temperatureData.getData().get(i).getOutValue();
                    if (outValue != null)
                        mTempratueListOut.add(new Entry(i, outValue.floatValue())); //y轴值
                }
                mTransparentTempratueList.add(new Entry(i, 0)); //y轴值
            }

            mTempratueSet = new LineDataSet(mTempratueList, "");
            mTempratueSet.setDrawValues(false);
            mTempratueSet.setDrawIcons(false);
            mTempratueSet.setDrawCircles(false);
            mTempratueSet.setDrawHorizontalHighlightIndicator(false);
            setLine(mTempratueSet);

            mTempratueSetOut = new LineDataSet(mTempratueListOut, "");
            mTempratueSetOut.setDrawValues(false);
            mTempratueSetOut.setDrawIcons(false);
            mTempratueSetOut.setDrawCircles(false);
            mTempratueSetOut.setDrawHorizontalHighlightIndicator(false);
            setOutLine(mTempratueSetOut);

            mTransparentTempratueSet = new LineDataSet(mTransparentTempratueList, "");
            mTransparentTempratueSet.setDrawValues(false);
            mTransparentTempratueSet.setDrawIcons(false);
            mTransparentTempratueSet.setDrawCircles(false);
            mTransparentTempratueSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentTempratueSet);

            LineData lineDatas = new LineData();
            lineDatas.addDataSet(mTempratueSet);
            lineDatas.addDataSet(mTempratueSetOut);
            lineDatas.addDataSet(mTransparentTempratueSet);
            lc_temprature.setData(lineDatas);
            lc_temprature.setScaleEnabled(false);
            lc_temprature.getLegend().setEnabled(false);

            Description description = new Description();
            description.setText("");
            lc_temprature.setDescription(description);

            //x轴
            XAxis xAxis = lc_temprature.getXAxis();
            xAxis.setDrawGridLines(false); //不绘制网格线
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xArraysStr));
            // One axis label per slot, matching mTempratueVals.
            xAxis.setLabelCount(mTempratueVals.size());

            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);

            YAxis yAxisLeft = lc_temprature.getAxisLeft();
            // The left axis starts at findMinValue, which never exceeds 0, so positive readings
            // still sit above a zero baseline.
            yAxisLeft.setAxisMinimum(findMinValue(temperatureData));
            yAxisLeft.setLabelCount(6, false);
            yAxisLeft.enableGridDashedLine(10, 10, 0);
            yAxisLeft.setDrawAxisLine(false); //坐标轴是否可见

            YAxis rightY = lc_temprature.getAxisRight();
            rightY.setEnabled(false);
            lc_temprature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts at 0 and lowers it to the smallest inside or outside value, counting a missing
     * outValue as 0. Inside 18 and 20 with outside −3 gives −3; all-positive data gives 0; null
     * data gives 0.
     */
    private float findMinValue(Temperature temperatureData) {
        if (temperatureData == null || temperatureData.getData() == null)
            return 0;
        float minValue = 0;
        for (int i = 0; i < temperatureData.getData().size(); i++) {
            float v1 = (float) temperatureData.getData().get(i).getValue();
            if (minValue > v1) minValue = v1;
            float v2;
            if (temperatureData.getData().get(i).getOutValue() == null)
                v2 = 0;
            else
                v2 = temperatureData.getData().get(i).getOutValue().floatValue();
            if (minValue > v2) minValue = v2;
        }
        return minValue;
    }


    /**
     * Runtime line with a filled area. Its highlight starts transparent until a selection
     * recolours it.
     */
    private void setRuntimeLine(LineDataSet lineSet) {
        lineSet.setColor(Color.parseColor("#FEAC1D"));
        lineSet.setHighLightColor(Color.parseColor("#00000000"));
        lineSet.enableDashedHighlightLine(50, 15, 0); //高亮点之间的虚线效果
        lineSet.setLineWidth(1f);
        lineSet.setCircleRadius(5f);
        lineSet.setDrawFilled(true); //是否在 折线图 下面填充区域
        lineSet.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Inside-temperature line, 2 px wide with no fill. It differs from setOutLine only in colour.
     */
    private void setLine(LineDataSet lineSet) {
        lineSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        lineSet.setHighLightColor(Color.parseColor("#00000000"));
        lineSet.enableDashedHighlightLine(50, 15, 0); //高亮点之间的虚线效果
        lineSet.setLineWidth(2f);
        lineSet.setCircleRadius(5f);
        lineSet.setDrawFilled(false); //是否在 折线图 下面填充区域
    }

    /**
     * Outside-temperature line, the same style as setLine with a different colour.
     */
    private void setOutLine(LineDataSet lineSet) {
        lineSet.setColor(Color.parseColor("#77B7FD"));
        lineSet.setHighLightColor(Color.parseColor("#00000000"));
        lineSet.enableDashedHighlightLine(50, 15, 0); //高亮点之间的虚线效果
        lineSet.setLineWidth(2f);
        lineSet.setCircleRadius(5f);
        lineSet.setDrawFilled(false); //是否在 折线图 下面填充区域
    }

    /**
     * Fully transparent line that acts as the tap target over every slot and draws nothing
     * visible.
     */
    private void setLineTransparent(LineDataSet lineSet) {
        lineSet.setColor(Color.parseColor("#00000000"));
        lineSet.setHighLightColor(Color.parseColor("#00000000"));
        lineSet.enableDashedHighlightLine(50, 15, 0); //高亮点之间的虚线效果
        lineSet.setLineWidth(2f);
        lineSet.setCircleRadius(5f);
        lineSet.setDrawFilled(false); //是否在 折线图 下面填充区域
        lineSet.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * 控制开关机
     */
    private void setSwitch(boolean isOpen) {
        // cmdId 1 on mSvcId and mEndpoint, "1" to open and "0" to close. The reply is ignored; the
        // new state arrives with the next report.
        List<Map<String, Object>> cmdValue = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", mEndpoint);
        map.put("cmdId", "1");
        map.put("cmdValue", isOpen ? "1" : "0");
        map.put("svcId", mSvcId);
        cmdValue.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdValue, (code, data) -> {
        });
    }

    /**
     * Sticky, so the latest report posted before registration arrives as soon as initialize
     * registers. Only the first element of the body is examined.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null) return;
        if (event.getData() != null) {
            MhsProtocolBO protocolBO = event.getData();
            // The body is round-tripped through JSON text so it can be read as a JSONArray
            // whatever its declared type.
            JSONArray args = JSON.parseArray(JSON.toJSONString(protocolBO.getBody()));
            if (args == null || args.size() == 0)
                return;

            JSONObject object = args.getJSONObject(0);
            if (object == null) return;
            //说明: uuid为子IotId
            String uuid = protocolBO.getUuid();
            // Behavior 2 carries online state, and an offline state for this sub-device shows a
            // toast. Behavior 103 is an attribute report; for this sub-device it triggers
            // updateUI, which reads DeviceStateCache rather than this event's body.
            if (protocolBO.getBehavior() == 2) { //在线状态
                boolean isOnline = object.getIntValue("state") == 1;
                if (!isOnline && uuid.equals(mSubIotId)) {
                    showCenterToast("当前设备已离线");
                }
            } else if (protocolBO.getBehavior() == 103) { //属性上报
                if (uuid.equals(mSubIotId)) {
                    updateUI();
                }
            }
        }
    }

    /**
     * Type 0 only redraws from the cache. Any other type fetches the schedule again and, while
     * smart mode is on, rebuilds the period text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) //主线程处理数据
    public void refreshFloorHeat(RefreshFloorHeat refreshFloorHeat) {
        if (refreshFloorHeat.getType() == 0) {
            updateUI();
        } else {
            HttpApi.get(this, "https://iot.boilerapp.example/api/boiler" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject resultJson = JSON.parseObject(response.body());
                    JSONObject data = resultJson == null ? null : resultJson.getJSONObject("data");
                    if (resultJson == null || data == null)
                        return;
                    int code = resultJson.getIntValue("code");
                    if (code == 200) {
                        mSmartModeData = data;
                        if (mIsSmartMode)
                            setSmartDataText(true);

                    } else {
                        String message = resultJson.getString("message");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });

        }
    }

    /**
     * Unregisters from EventBus so no further events reach this instance, and cancels OkGo
     * requests tagged with this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        OkGo.cancelTag(null, this);
    }
}
