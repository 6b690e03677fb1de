/*
 * Simulates the control panel of a ventilation unit with heating, driven entirely by local fields
 * rather than a live device. Switches, sliders and clicks call the setGuoMai* methods or flip
 * flags, and each of these ends in updateUI, which repaints every control from isOpen, childLock,
 * energySaving, mode, volume and heat. The PM2.5 panel parses one of three built-in JSON strings
 * with fastjson into a Temperature object, chosen by currentType. setTemperatureChart turns that
 * object into three line data sets, and the chart's selection listener reads pmData and sVals to
 * fill a tooltip. The power state comes in through the "open" intent extra and goes back to the
 * caller as the activity result on exit.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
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
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VirtualGuoMaiWindCtrlActivity extends BaseActivity {

    /**
     * Chart range selectors; they are only compared with == against currentType, which the day,
     * week and month tab buttons set.
     */
    private final static int TYPE_DAY = 5;
    private final static int TYPE_WEEK = 3;
    private final static int TYPE_MONTH = 2;
    /**
     * Hourly sample data in day mode: 24 entries, each with a dateTime string, an indoor "value"
     * and an outdoor "outValue", parsed by getPMData into Temperature.
     */
    public final static String DEFAULT_GMDATA_DAY = "{\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 00\",\n" +
            "            \"outValue\": 118,\n" +
            "            \"value\": 12\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 01\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 100\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 02\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 50\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 03\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 04\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 05\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 06\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 50\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 07\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 08\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 09\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 10\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 11\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 12\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 13\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 14\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 15\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 16\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 17\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 18\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 19\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 20\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 21\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 22\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29 23\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"OK\"\n" +
            "}";
    /**
     * Seven daily entries for week mode; unlike the other modes, week mode takes its axis and
     * tooltip labels from these dateTime strings, so it reads one entry for each of the 7 slots.
     */
    public final static String DEFAULT_GMDATA_WEEK = "{\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-23\",\n" +
            "            \"outValue\": 118,\n" +
            "            \"value\": 12\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-24\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 100\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-25\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 50\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-26\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-27\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-28\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 50\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"OK\"\n" +
            "}";
    /**
     * Daily entries for month mode; each entry's position in the array becomes its x slot, so
     * entry 0 is plotted at day label "1".
     */
    public final static String DEFAULT_GMDATA_MONTH = "{\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-01\",\n" +
            "            \"outValue\": 118,\n" +
            "            \"value\": 12\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-02\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 100\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-03\",\n" +
            "            \"outValue\": 118,\n" +
            "            \"value\": 12\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-04\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 100\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-05\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 50\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-06\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-07\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-08\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 50\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-09\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-10\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-11\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-12\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-13\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-14\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-15\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-16\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-17\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-18\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-19\",\n" +
            "            \"outValue\": 119,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-20\",\n" +
            "            \"outValue\": 510,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-21\",\n" +
            "            \"outValue\": 121,\n" +
            "            \"value\": 40\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-22\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-23\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-24\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-25\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-26\",\n" +
            "            \"outValue\": 422,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-27\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-28\",\n" +
            "            \"outValue\": 318,\n" +
            "            \"value\": 38\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29\",\n" +
            "            \"outValue\": 257,\n" +
            "            \"value\": 30\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"OK\"\n" +
            "}";
    /**
     * ButterKnife fills the annotated fields below from the layout; they are usable only after the
     * base class binds the view, which must happen before initialize runs.
     */
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    /**
     * Its static flag is turned on while the unit is off and off while it is on, in updateUI.
     */
    @BindView(R.id.qqView)
    QQView qqView;
    @BindView(R.id.deviceDetailLayout)
    DeviceDetailLayout deviceDetailLayout;
    @BindView(R.id.tv_air_indoor_tem)
    TextView tvAirIndoorTem;
    @BindView(R.id.tv_cur_heat)
    TextView tv_cur_heat;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.tv_cur_wind)
    TextView tv_cur_wind;
    /**
     * Airflow slider; its value is twice the airflow figure (see volume).
     */
    @BindView(R.id.windDeviceProgressBar)
    DeviceProgressBar windDeviceProgressBar;
    /**
     * Heater slider, snapped to one of two positions: 1000 for 500W and 2000 for 1000W.
     */
    @BindView(R.id.heatDeviceProgressBar)
    DeviceProgressBar heatDeviceProgressBar;
    /**
     * Mode icons and captions; updateUI swaps their images and text colour to show the selected,
     * unselected or disabled state.
     */
    @BindView(R.id.iv_mode_hand)
    ImageView ivModeHandInDialog;
    @BindView(R.id.tv_mode_hand)
    TextView tvModeHandInDialog;
    @BindView(R.id.iv_mode_sleep)
    ImageView ivModeSleepInDialog;
    @BindView(R.id.tv_mode_sleep)
    TextView tvModeSleepInDialog;
    @BindView(R.id.iv_mode_auto)
    ImageView ivModeAutoInDialog;
    @BindView(R.id.tv_mode_auto)
    TextView tvModeAutoInDialog;
    @BindView(R.id.ll_mode_hand)
    LinearLayout llModeHand;
    @BindView(R.id.ll_mode_sleep)
    LinearLayout llModeSleep;
    @BindView(R.id.ll_mode_auto)
    LinearLayout llModeAuto;
    @BindView(R.id.iv_open)
    ImageView ivOpen;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.rl_smart_air)
    RelativeLayout rl_smart_air;
    @BindView(R.id.tv_smart_mode)
    TextView tvSmartMode;
    @BindView(R.id.slider_smart)
    Switch sliderSmart;
    @BindView(R.id.tv_heat)
    TextView tvHeat;
    @BindView(R.id.iv_heat)
    ImageView ivHeat;
    @BindView(R.id.slider_heat)
    Switch sliderHeat;
    @BindView(R.id.tv_child_lock)
    TextView tvChildLock;
    @BindView(R.id.iv_child_lock)
    ImageView ivChildLock;
    @BindView(R.id.slider_child_clock)
    Switch sliderChildClock;
    @BindView(R.id.tv_ppm)
    TextView tvPpm;
    @BindView(R.id.tv_ppm_co2)
    TextView tvPpmCo2;
    @BindView(R.id.tv_shebei_)
    TextView tvShebei;
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;
    @BindView(R.id.iv_smart_mode)
    ImageView ivSmartMode;
    @BindView(R.id.tv_pm_state)
    TextView tvPmState;
    @BindView(R.id.tv_pm_value)
    TextView tvPmValue;
    @BindView(R.id.tv_temp_state)
    TextView tvTempState;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.tv_hum_state)
    TextView tvHumState;
    @BindView(R.id.tv_humit)
    TextView tvHumit;
    @BindView(R.id.iv_temperature_tip)
    ImageButton ivTemperatureTip;
    @BindView(R.id.tv_pm_date)
    TextView tvPmDate;
    /**
     * Floating tooltip over the chart, positioned and filled by the chart selection listener and
     * hidden whenever the range changes.
     */
    @BindView(R.id.tv_pm_content)
    TextView tvPmContent;
    @BindView(R.id.ll_pm_view)
    LinearLayout llPmView;
    @BindView(R.id.tb_time_day)
    Button tbTimeDay;
    @BindView(R.id.tb_time_week)
    Button tbTimeWeek;
    @BindView(R.id.tb_time_month)
    Button tbTimeMonth;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.lc_pm)
    LineChart lcPm;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.ll_pm_container)
    LinearLayout llPmContainer;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    /**
     * Indoor PM2.5 line; rebuilt on every chart load, so the selection listener always recolours
     * the current instance.
     */
    private LineDataSet set;
    /**
     * Outdoor PM2.5 line; it may hold fewer points than the indoor one because null outValue
     * entries are skipped.
     */
    private LineDataSet set_out;
    /**
     * Invisible zero-valued line with one entry for each of the count slots, so the chart's data
     * spans x = 0 to count-1 even when the sample data has fewer points.
     */
    private LineDataSet set_transparent;
    private int currentType = TYPE_DAY;
    /**
     * Last parsed sample data; replaced by each getPMData call and read by the tooltip to show the
     * values at the selected index.
     */
    private Temperature pmData;
    /**
     * Fixed reference time: setTemperatureChart parses it for year, month and day, and the tab
     * handlers slice it for the date header, so it must keep the "yyyy-MM-dd HH:mm:ss" shape.
     */
    private String currentDate = "2020-02-29 00:00:00";
    /**
     * Entry lists for the three data sets; kept as fields and cleared before each rebuild.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    /**
     * Pattern must match currentDate exactly, or parse throws and the chart is not rebuilt.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Full label for each x slot (for example a date with hour in day mode); used as the tooltip's
     * first line and as the x-axis label count.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Airflow shown in tv_cur_wind; the wind slider holds twice this value, so 80 appears as 160
     * on a 120 to 840 track.
     */
    private int volume = 80;
    /**
     * One of "manual", "sleep" or "auto"; updateUI treats any string other than "sleep" or "auto"
     * as manual.
     */
    private String mode = "manual";
    /**
     * Heater label matched by exact string in updateUI: "关闭" (off), "500W" or "1000W".
     */
    private String heat = "关闭";
    /**
     * Power state; replaced by the intent extra in initialize and returned to the caller on exit.
     */
    private boolean isOpen = true;
    /**
     * While true, updateUI disables both sliders, and the mode, heat and power actions show a
     * toast instead of changing state.
     */
    private boolean childLock;
    /**
     * Smart switch state; while true, updateUI greys out all mode icons and disables the wind
     * slider whatever the mode is.
     */
    private boolean energySaving = true;

    /**
     * activity跳转方法
     */
    public static void skipActivity(Activity context, int code, boolean isOpen) {
        // A null context starts nothing; otherwise the power state travels as the "open" extra,
        // and the caller gets the updated flag back in onActivityResult under the given request
        // code.
        if (context != null) {
            Intent intent = new Intent(context, VirtualGuoMaiWindCtrlActivity.class);
            intent.putExtra("open", isOpen);
            context.startActivityForResult(intent, code);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_guomai_wind_ctrl;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        commControlTitle.setText("壁挂式新风");
        commControlDetailBtn.setVisibility(View.GONE);
        // Read before the first updateUI at the end of this method, so the first render shows the
        // caller's power state; it defaults to on when the extra is missing.
        isOpen = getIntent().getBooleanExtra("open", true);
        initView();
        // Initial header text; the day and week tabs later rewrite it from currentDate with
        // slashes.
        tvPmDate.setText("2020-02-29");
        tvPmContent.setVisibility(View.INVISIBLE);
        // An empty no-data message keeps the chart area blank until setTemperatureChart supplies
        // data.
        lcPm.setNoDataText("");
        // Tapping a chart point shows tvPmContent next to it with the slot label and the indoor
        // and outdoor PM2.5 at that slot.
        lcPm.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // setLine and setLineTransparent start with a fully transparent highlight colour,
                // so the vertical highlight line becomes visible only from the first selection
                // onward.
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));

                // Entries are created with x equal to their slot index, so the selected x is the
                // index into pmData's list and into sVals.
                int index = (int) e.getX();
                double value = 0.0;
                // When the index is past the end of the parsed data, the indoor figure falls back
                // to 0.0.
                if (pmData != null && pmData.getData() != null && pmData.getData().size() > index) {
                    value = pmData.getData().get(index).getValue();
                }
                // offsetY holds the horizontal position passed to setX. Slots in the left half put
                // the box half its width to the right of the tapped pixel, and slots in the right
                // half put it one full width to the left. In day mode sVals has 24 labels, so
                // index 5 (< 12) goes right and index 18 goes left.
                int offsetY = index < sVals.size() / 2 ? (int) h.getXPx() + tvPmContent.getMeasuredWidth() / 2 : (int) h.getXPx() - tvPmContent.getMeasuredWidth();
                tvPmContent.setX(offsetY);
                // outValue is a nullable boxed Double, so the outdoor line is added only when the
                // entry carries one.
                if (pmData != null && pmData.getData() != null && pmData.getData().size() > index && pmData.getData().get(index).getOutValue() != null) {
                    double outValue = pmData.getData().get(index).getOutValue();
                    tvPmContent.setText(sVals.get(index) + "\n室内PM2.5：" + value + "μg/m³\n室外PM2.5：" + outValue + "μg/m³");
                } else {
                    tvPmContent.setText(sVals.get(index) + "\n室内PM2.5：" + value + "μg/m³");
                }

                tvPmContent.setVisibility(View.VISIBLE);

            }

            // Clearing the selection leaves the tooltip visible with its last text; only a range
            // change hides it.
            @Override
            public void onNothingSelected() {

            }
        });
        getPMData();
        updateUI();
    }


    /**
     * Re-parses the JSON for the current range, replaces pmData and rebuilds the chart; a
     * currentType matching none of the three constants leaves both as they were.
     */
    private void getPMData() {
        if (currentType == TYPE_DAY) {
            pmData = JSON.parseObject(DEFAULT_GMDATA_DAY, Temperature.class);
            setTemperatureChart(pmData);
        } else if (currentType == TYPE_WEEK) {
            pmData = JSON.parseObject(DEFAULT_GMDATA_WEEK, Temperature.class);
            setTemperatureChart(pmData);
        } else if (currentType == TYPE_MONTH) {
            pmData = JSON.parseObject(DEFAULT_GMDATA_MONTH, Temperature.class);
            setTemperatureChart(pmData);
        }
    }

    /**
     * Builds the x slots for the current range from currentDate and fills three data sets: indoor
     * values, outdoor values where present, and a zero line covering every slot. It then
     * configures the axes and redraws. The whole build is skipped if currentDate cannot be parsed.
     */
    private void setTemperatureChart(Temperature temperatureData) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added to get the calendar month used in the
            // labels.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int count;
            // The slot count is 24 hours for day, 7 for week, and whatever TimeUtils.getDays
            // returns for the year and month in month mode.
            if (currentType == TYPE_DAY) {
                count = 24;
            } else if (currentType == TYPE_WEEK) {
                count = 7;
            } else {
                count = TimeUtils.getDays(year, month);
            }
            // dateVals holds the short axis labels and sVals the long tooltip labels, both indexed
            // by slot.
            String[] dateVals = new String[count];
            int size = temperatureData.getData().size();
            // The lists are fields reused across range switches; without clearing, a week build
            // after a day build would add its points after the 24 old ones.
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < count; i++) {
                // Day mode labels the axis "0" to "23" and builds full labels from currentDate's
                // date plus the hour, so slot 7 gets a label ending in " 07:00".
                if (currentType == TYPE_DAY) {
                    dateVals[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK) {
                    dateVals[i] = temperatureData.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperatureData.getData().get(i).getDateTime());
                } else {
                    dateVals[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }
                // Points are added only for slots the data covers, and outdoor points only where
                // outValue is non-null; each keeps x = i, so the lines stay aligned to their slots
                // even with gaps.
                if (i < size) {
                    list.add(new Entry(i, (float) temperatureData.getData().get(i).getValue()));
                    Double outValue = temperatureData.getData().get(i).getOutValue();

                    if (outValue != null) {
                        list_out.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // Added for every slot regardless of data size, so this set always has count
                // entries.
                list_transparent.add(new Entry(i, 0));
            }

            // All three sets hide value text, icons and circles, and disable the horizontal
            // highlight, so a selection shows only the vertical line.
            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);
            setLine(set);

            set_out = new LineDataSet(list_out, "");
            set_out.setDrawValues(false);
            set_out.setDrawIcons(false);
            set_out.setDrawCircles(false);
            set_out.setDrawHorizontalHighlightIndicator(false);
            setOutLine(set_out);

            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);
            set_transparent.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(set_transparent);

            // Data set order is indoor, outdoor, then transparent; all three are replaced together
            // on every build.
            LineData data = new LineData();
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);
            lcPm.setData(data);
            // Zooming is disabled and the legend hidden, so every slot stays on screen at once.
            lcPm.setScaleEnabled(false);//是否可缩放
            lcPm.getLegend().setEnabled(false);//是否不显示标签

            //折线图的描述
            Description desc = new Description();
            desc.setText("");
            lcPm.setDescription(desc);

            XAxis xAxis = lcPm.getXAxis();//设置X轴的位
            xAxis.setDrawGridLines(false);//不画背景竖线
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter maps each integer x to dateVals. The label count equals the slot count
            // and granularity is 1, which asks for one label per slot; the small text size helps
            // up to a month of labels fit.
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(dateVals));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1);
            xAxis.setTextSize(6);

            YAxis yAxis = lcPm.getAxisLeft();
            // The y axis starts at 0 with exactly 6 evenly spaced labels (forced by true) and
            // dashed grid lines of 10 on, 10 off.
            yAxis.setAxisMinimum(0);
            yAxis.setLabelCount(6, true);
            yAxis.enableGridDashedLine(10, 10, 0);
            yAxis.setDrawAxisLine(false);
            lcPm.getAxisRight().setEnabled(false);
            lcPm.invalidate();// 刷新图表
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }


    /**
     * Indoor line style: app common colour, width 2, dashed highlight 50 on / 15 off, highlight
     * transparent until the selection listener recolours it.
     */
    private void setLine(LineDataSet set) {
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Outdoor line style: same as the indoor line but a fixed colour; its highlight stays
     * transparent because the selection listener recolours only set and set_transparent.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Zero line style: line, fill and highlight all fully transparent (alpha 00), so it is never
     * seen; only its highlight colour changes on selection.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    private void initView() {
        // The track runs 120 to 840 because slider units are twice the airflow, giving airflow 60
        // to 420.
        windDeviceProgressBar.setMinValue(120);
        windDeviceProgressBar.setMaxValue(840);
        windDeviceProgressBar.setCurValue(120);
        windDeviceProgressBar.setBackgroundColor(0xffe5e5e5);
        windDeviceProgressBar.setSecondBackgroundColor(ContextCompat.getColor(this, R.color.common));
        windDeviceProgressBar.setDotColor(ContextCompat.getColor(this, R.color.common));
        windDeviceProgressBar.setThumbEnableColor(0xfffd9212);
        windDeviceProgressBar.setThumbUnEnableColor(0xffe5e5e5);
        windDeviceProgressBar.setTxtColor(0xff999999);
        windDeviceProgressBar.setIsDrawPoint(false);
        // The raw value is halved and rounded down to a multiple of 30, then the thumb snaps back
        // to that step. For example, 375 becomes 187, then 180; the thumb moves to 360 and
        // setGuoMaiSpeed(180) is called.
        windDeviceProgressBar.setOnTrackListener(i -> {
            int gear = i / 2;
            gear = gear - gear % 30;
            tv_cur_wind.setText(String.valueOf(gear));
            windDeviceProgressBar.setCurValue(gear * 2);
            setGuoMaiSpeed(gear);
        });

        // The heater track has only two meaningful stops, 1000 and 2000, which the listener below
        // snaps to.
        heatDeviceProgressBar.setMinValue(1000);
        heatDeviceProgressBar.setMaxValue(2000);
        heatDeviceProgressBar.setCurValue(1000);
        heatDeviceProgressBar.setSpacingNum(1);
        heatDeviceProgressBar.setBackgroundColor(0xffe5e5e5);
        heatDeviceProgressBar.setSecondBackgroundColor(0xfffd9212);
        heatDeviceProgressBar.setDotColor(0xfffd9212);
        heatDeviceProgressBar.setThumbEnableColor(0xfffd9212);
        heatDeviceProgressBar.setThumbUnEnableColor(0xffe5e5e5);
        heatDeviceProgressBar.setTxtColor(0xff999999);
        // A half value above 750 (raw above 1501) selects 1000W and snaps to 2000; anything else
        // selects 500W and snaps to 1000. For example, 1600 becomes 800, so "warm"; 1400 becomes
        // 700, so "cosy".
        heatDeviceProgressBar.setOnTrackListener(i -> {
            if ((i / 2) > 750) {
                tv_cur_heat.setText("1000");
                heatDeviceProgressBar.setCurValue(2000);
                setGuoMaiHeat("warm");
            } else {
                tv_cur_heat.setText("500");
                heatDeviceProgressBar.setCurValue(1000);
                setGuoMaiHeat("cosy");
            }
        });

        // The Switch has already toggled when this click runs, so setChecked(!isChecked()) undoes
        // the user's toggle when the unit is off or locked; only the locked case shows a toast.
        sliderHeat.setOnClickListener(view -> {
            if (!isOpen) {
                sliderHeat.setChecked(!sliderHeat.isChecked());
                return;
            }
            if (childLock) {
                showBottomToast("童锁开启状态下不可操作");
                sliderHeat.setChecked(!sliderHeat.isChecked());
                return;
            }
            // Turning the heater on always starts at 500W, showing the label and the slider;
            // turning it off hides both and records the off state.
            if (sliderHeat.isChecked()) {
                tv_cur_heat.setText("500");
                tv_cur_heat.setVisibility(View.VISIBLE);
                heatDeviceProgressBar.setVisibility(View.VISIBLE);
                heatDeviceProgressBar.setCurValue(1000);
                setGuoMaiHeat("cosy");
                heatDeviceProgressBar.setIsEnabled(true);
            } else {
                setGuoMaiHeat("off");
                tv_cur_heat.setVisibility(View.GONE);
                heatDeviceProgressBar.setVisibility(View.GONE);
                heatDeviceProgressBar.setIsEnabled(false);
            }
        });
        // Here a refused click forces the switch off rather than reverting it; an accepted click
        // copies the switch into energySaving and repaints.
        sliderSmart.setOnClickListener(view -> {
            if (!isOpen) {
                sliderSmart.setChecked(false);
                return;
            }
            if (childLock) {
                showBottomToast("童锁开启状态下不可操作");
                sliderSmart.setChecked(false);
                return;
            }
            energySaving = sliderSmart.isChecked();
            updateUI();
        });
        // While the unit is off the child lock switch is forced off; otherwise setChildLock
        // toggles the flag from its current value.
        sliderChildClock.setOnClickListener(view -> {
            if (!isOpen) {
                sliderChildClock.setChecked(false);
                return;
            }
            setChildLock();
        });
        // The heater label and slider start hidden; only the heat switch handler shows them again.
        tv_cur_heat.setVisibility(View.GONE);
        heatDeviceProgressBar.setVisibility(View.GONE);
    }

    @OnClick({2131296970, 2131296440, 2131296437, 2131297977, 2131296847, 2131297161, 2131297160, 2131297163,
            2131297006, 2131297888, 2131297890, 2131297889, 2131297558, 2131298235})
    public void onViewClicked(View view) {
        // One click handler for all views listed in the annotation, dispatched on the clicked
        // view's id.
        switch (view.getId()) {
            // Same result path as onBackPressed: the current power state goes back with RESULT_OK
            // before finishing.
            case R.id.comm_control_back_btn:
                Intent intent = new Intent();
                intent.putExtra("open", isOpen);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // Toggles the PM2.5 panel and its divider, flips the arrow icon, and tells
            // deviceDetailLayout to hide or show its chart to match.
            case R.id.rl_temperature_tip:
            case R.id.iv_temperature_tip:
                if (llPmView.getVisibility() == View.VISIBLE) {
                    llPmView.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    ivTemperatureTip.setImageResource(R.mipmap.icon_arrow_down);
                    deviceDetailLayout.hideLineChart();
                    return;
                }
                ivTemperatureTip.setImageResource(R.mipmap.icon_up);
                llPmView.setVisibility(View.VISIBLE);
                curve_line.setVisibility(View.VISIBLE);
                deviceDetailLayout.showLineChart();
                break;
            // Power cannot be toggled while the child lock is on; the mode cases delegate their
            // own lock and power checks to setGuoMaiMode.
            case R.id.iv_open:
                if (childLock) {
                    showBottomToast("童锁开启状态下不可操作");
                    return;
                }
                setGuoMaiSwitch();
                break;
            case R.id.ll_mode_hand:
                setGuoMaiMode("manual");
                break;
            case R.id.ll_mode_sleep:
                setGuoMaiMode("sleep");
                break;
            case R.id.ll_mode_auto:
                setGuoMaiMode("auto");
                break;
            // Hides the alert bar; nothing in this class shows it again.
            case R.id.iv_close_alert:
                ll_alert.setVisibility(View.GONE);
                break;
            // The selected tab button is disabled so it cannot be pressed again, and the others
            // are enabled. The stale tooltip is hidden because the chart is rebuilt with new
            // slots. The header shows the first 10 characters of currentDate with "/" separators.
            case R.id.tb_time_day: {
                currentType = TYPE_DAY;
                tbTimeDay.setEnabled(false);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(true);
                tvPmDate.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvPmContent.setVisibility(View.INVISIBLE);
                getPMData();

                break;
            }
            // Month header keeps only the first 7 characters, year and month, as "yyyy/MM".
            case R.id.tb_time_month: {
                currentType = TYPE_MONTH;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(false);
                tvPmDate.setText(currentDate.substring(0, 7).replace("-", "/"));
                tvPmContent.setVisibility(View.INVISIBLE);
                getPMData();

                break;
            }
            case R.id.tb_time_week: {
                currentType = TYPE_WEEK;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(false);
                tbTimeMonth.setEnabled(true);
                tvPmDate.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvPmContent.setVisibility(View.INVISIBLE);
                getPMData();
                break;
            }
            case R.id.tv_air_indoor_tem: {
                // One-button info dialog saying the panel's readings come from the unit's built-in
                // sensor and are for reference only; the empty callback just dismisses it.
                IOTDialog.showOneBtnDialog(this, "提示", "面板上显示的环境指标为新风内置的传感器检测到的结果，仅供参考。", "我知道了", () -> {

                });
                break;
            }
        }
    }

    /**
     * Repaints every control from the state fields and can be called any number of times. The
     * order matters: the child lock sets both sliders first, energy saving and mode may then
     * disable the wind slider, and the heat state may then disable the heater slider. The wind
     * slider ends up enabled only when the unit is on, unlocked, not energy saving, and in manual
     * mode; while locked, neither slider ends up enabled.
     */
    private void updateUI() {
        // The slider holds twice the airflow, so volume 80 puts the thumb at 160.
        windDeviceProgressBar.setCurValue(volume * 2);
        tv_cur_wind.setText(String.valueOf(volume));
        // The off branch forces the smart and heat switches off on screen but leaves energySaving
        // and heat untouched, so turning power back on restores them from the fields.
        if (!isOpen) {
            ivOpen.setImageResource(R.mipmap.icon_close_190);
            tvOpen.setText("已关闭");
            ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement_n);
            ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep1);
            ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
            tvModeHandInDialog.setTextColor(0xffCCCCCC);
            tvModeSleepInDialog.setTextColor(0xffCCCCCC);
            tvModeAutoInDialog.setTextColor(0xffCCCCCC);
            deviceDetailLayout.setBackgroundColor(0xffA9AEB2);
            qqView.setStatic(true);
            sliderSmart.setChecked(false);
            windDeviceProgressBar.setIsEnabled(false);
            heatDeviceProgressBar.setIsEnabled(false);
            sliderHeat.setChecked(false);
            ivSmartMode.setImageResource(R.mipmap.icon_air_n_190);
            ivHeat.setImageResource(R.mipmap.icon_fr_n_190);
            ivChildLock.setImageResource(R.mipmap.icon_t_lock_n_190);
        } else {
            deviceDetailLayout.setBackgroundColor(0xff55C0A7);
            qqView.setStatic(false);
            ivOpen.setImageResource(R.mipmap.icon_open_190);
            tvOpen.setText("已开启");
            ivSmartMode.setImageResource(R.mipmap.icon_air_p_190);
            ivHeat.setImageResource(R.mipmap.icon_fr_190);
            ivChildLock.setImageResource(R.mipmap.icon_t_lock_190);
            // The child lock applies only in the on branch; the later energy and heat steps can
            // only keep these sliders disabled while locked, never re-enable them.
            if (childLock) {
                sliderChildClock.setChecked(true);
                windDeviceProgressBar.setIsEnabled(false);
                heatDeviceProgressBar.setIsEnabled(false);
            } else {
                sliderChildClock.setChecked(false);
                windDeviceProgressBar.setIsEnabled(true);
                heatDeviceProgressBar.setIsEnabled(true);
            }
            // In energy-saving mode all three mode icons use their inactive images and grey
            // captions; mode keeps its value for when energy saving is turned off.
            if (energySaving) {
                ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep1);
                ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
                ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement_n);
                tvModeHandInDialog.setTextColor(0xffCCCCCC);
                tvModeSleepInDialog.setTextColor(0xffCCCCCC);
                tvModeAutoInDialog.setTextColor(0xffCCCCCC);
                sliderSmart.setChecked(true);
                windDeviceProgressBar.setIsEnabled(false);
            } else {
                sliderSmart.setChecked(false);
                windDeviceProgressBar.setIsEnabled(!childLock);
                tvModeHandInDialog.setTextColor(0xff333333);
                tvModeSleepInDialog.setTextColor(0xff333333);
                tvModeAutoInDialog.setTextColor(0xff333333);
                // Sleep and auto both disable the wind slider; only the manual branch leaves the
                // enabled state set above.
                if (mode.equals("sleep")) {
                    ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep3);
                    ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_b);
                    ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement);
                    // 手动控制才可以调节风量
                    windDeviceProgressBar.setIsEnabled(false);
                } else if (mode.equals("auto")) {
                    ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep2);
                    ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_y);
                    ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement);
                    windDeviceProgressBar.setIsEnabled(false);
                } else {
                    ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep2);
                    ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_b);
                    ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement_p);
                }
            }
            // The heater label and thumb are re-synced from heat: 500W maps to thumb 1000 and
            // 1000W to thumb 2000. A string other than the three labels leaves the heater controls
            // as they were.
            if (heat.equals("关闭")) {
                sliderHeat.setChecked(false);
                heatDeviceProgressBar.setIsEnabled(false);
            } else if (heat.equals("500W")) {
                sliderHeat.setChecked(true);
                heatDeviceProgressBar.setIsEnabled(!childLock);
                tv_cur_heat.setText("500");
                heatDeviceProgressBar.setCurValue(1000);
            } else if (heat.equals("1000W")) {
                sliderHeat.setChecked(true);
                heatDeviceProgressBar.setIsEnabled(!childLock);
                tv_cur_heat.setText("1000");
                heatDeviceProgressBar.setCurValue(2000);
            }
        }
    }

    /**
     * Flips the lock, then updateUI recomputes both sliders' enabled state from all the flags. For
     * example, unlocking while energySaving is on leaves the wind slider disabled despite the
     * direct enable here.
     */
    private void setChildLock() {
        childLock = !childLock;
        if (childLock) {
            windDeviceProgressBar.setIsEnabled(false);
            heatDeviceProgressBar.setIsEnabled(false);
        } else {
            windDeviceProgressBar.setIsEnabled(true);
            heatDeviceProgressBar.setIsEnabled(true);
        }
        updateUI();
    }

    /**
     * Flips power without checks of its own; the iv_open click handler applies the child lock
     * check before calling it.
     */
    private void setGuoMaiSwitch() {
        isOpen = !isOpen;
        updateUI();
    }

    /**
     * Maps "warm" to "1000W", "cosy" to "500W" and "off" to the off label, then repaints. A silent
     * return while the unit is off, or a toast while locked, leaves heat unchanged; an
     * unrecognised value also leaves heat unchanged but still repaints.
     */
    private void setGuoMaiHeat(String value) {
        if (!isOpen) {
            return;
        }
        if (childLock) {
            showBottomToast("童锁开启状态下不可操作");
            return;
        }
        if (value.equals("warm")) {
            heat = "1000W";
        } else if (value.equals("cosy")) {
            heat = "500W";
        } else if (value.equals("off")) {
            heat = "关闭";
        }
        updateUI();
    }

    /**
     * Stores the mode and sets the icons, which updateUI then repaints the same way. Sleep resets
     * airflow to 80 (thumb 160) and auto to 180 (thumb 360), while manual keeps the current
     * airflow. Power off or child lock aborts before mode changes.
     */
    private void setGuoMaiMode(String value) {
        if (!isOpen) {
            return;
        }
        if (childLock) {
            showBottomToast("童锁开启状态下不可操作");
            return;
        }
        mode = value;
        if (value.equals("sleep")) {
            ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement);
            ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep3);
            ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_b);
            volume = 80;
        } else if (value.equals("auto")) {
            ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement);
            ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep2);
            ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_y);
            volume = 180;
        } else if (value.equals("manual")) {
            ivModeHandInDialog.setImageResource(R.mipmap.icon_hand_movement_p);
            ivModeSleepInDialog.setImageResource(R.mipmap.icon_sleep2);
            ivModeAutoInDialog.setImageResource(R.mipmap.icon_windspeed_auto_b);
        }
        updateUI();
    }


    private void setGuoMaiSpeed(int value) {
        // Repaints only when the airflow actually changes, so dragging back to the current step
        // (for example 180 while volume is 180) does nothing.
        if (volume != value) {
            volume = value;
            updateUI();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open", isOpen);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }


    /**
     * 显示新的设备引导页
     */
    private void showAddDevGuideView() {
        // Highlights the smart-air row with a rectangle and overlays the guide layout on it.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(rl_smart_air, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.guomai_guide_view);

        // The "xinfeng_guide" label with a show count of 1 limits how often the guide library
        // displays this page; both guide callbacks are empty.
        NewbieGuide.with(this)
                .setLabel("xinfeng_guide")
                .setShowCounts(1)
                .addGuidePage(guidePage)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .show();
    }

}
