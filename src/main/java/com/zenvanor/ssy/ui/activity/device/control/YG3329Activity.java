/*
 * Shows and controls one sub-device through the MQTT device manager, and draws indoor-temperature
 * and run-time charts from HTTP reports. Attribute reads are stored in DeviceStateCache under the
 * key iotId + subIotId. updateMqttData copies the cached attributes into fields, and updateUI
 * redraws the screen from those fields plus the cached smart-mode flag. User actions send single
 * commands through sendCmdRequest and leave the fields unchanged; the screen changes only after a
 * device report or a re-read brings new attributes. Smart (floor-heat saving) and sleep data come
 * over HTTP on each resume and gate the temperature controls. sendFloorWarmTargetTem walks today's
 * schedule to label the current and next period and can push that period's temperature to the
 * device.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageButton;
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
import com.github.mikephil.charting.components.Legend;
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
import com.zenvanor.ssy.events.RefreshSleepModeEvent;
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.OnDialogBtnClickListener;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeSetGuideActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.ui.widgets.snow.FallObject;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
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

import skin.support.content.res.SkinCompatResources;

public class YG3329Activity extends BaseActivity {
    /**
     * Request code passed to the device detail screen and to the smart-mode date setting screen.
     */
    private static final int REQUEST_CODE = 1;

    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;

    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.curve_line)
    View curve_line;
    /**
     * Date picker for the temperature chart, created in initialize. A selection rewrites
     * mCurrentDate and the date label, then fetches the report again.
     */
    private SlideFromBottomWheelPicker3 datePicker;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.fl_view)
    FallingView fl_view;
    @BindView(R.id.iv_bottom_scale)
    ImageView iv_bottom_scale;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    /**
     * Unlike the bound views, the mode-choice images live in the bottom dialog inflated by
     * initView. They must exist before initialize applies color filters and before updateUI sets
     * their images.
     */
    private ImageView iv_cold_kt;
    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    private ImageView iv_hot_all;
    private ImageView iv_hot_dn;
    private ImageView iv_hot_kt;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.iv_sleep_mode)
    ImageView iv_sleep_mode;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.iv_user_tips)
    ImageView iv_user_tips;
    private ImageView iv_wind_kt;
    @BindView(R.id.iv_wind_speed)
    ImageView iv_wind_speed;
    private ImageView iv_wind_speed_1;
    private ImageView iv_wind_speed_2;
    private ImageView iv_wind_speed_3;
    private ImageView iv_wind_speed_auto;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.ll_mode_label)
    LinearLayout ll_mode_label;
    @BindView(R.id.ll_progressbar)
    LinearLayout ll_progressbar;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;
    /**
     * Mode selection dialog built in initView; setMode dismisses it when the command callback
     * returns.
     */
    private Dialog mBottomDialog;
    /**
     * Date-time string in mDateSimpleDateFormat's pattern. It is sent as the temperature report
     * date and parsed again by setTemperatureChart, so a value in any other pattern makes the
     * parse fail and leaves the chart undrawn.
     */
    private String mCurrentDate;
    /**
     * Device JSON parsed from the "data" extra and replaced from DeviceStateCache on every resume.
     * Extra keys such as ClassForSmartModeFinish are put into it before it is handed to other
     * screens.
     */
    JSONObject mData;
    private SlideFromBottomWheelPicker3 mDatePickerElectric;
    /**
     * Endpoint sent in every command and attribute map, and matched against incoming reports.
     */
    private int mEndpoint;
    /**
     * Endpoint from the device JSON, used only to build the DeviceStateCache lookup key in
     * onResume.
     */
    private Integer mEndpointFromServer;
    private String mIotId;
    /**
     * Sleep state as last read by getAirSleepMode. setAirSleepMode sends its inverse, and updateUI
     * drives the sleep switch from it.
     */
    private boolean mIsSleepOpen;
    /**
     * Mode code from attribute 4, compared against the AIR_COLD, FW_HOT, AIR_HOT, TWO_HOT and
     * AIR_WIND strings and against the same literals in setTopDynamic.
     */
    private String mMode;
    private LineDataSet mOutSet;
    private String mRoomId;
    /**
     * Indoor-temperature data set. It is rebuilt on each setTemperatureChart, and the chart tap
     * listener re-colors its highlight.
     */
    private LineDataSet mSet;
    /**
     * Custom sleep settings from getSleepData. When it is non-null, the sleep switch toggles the
     * mode directly; when it is null, the switch opens the setup guide instead.
     */
    private JSONObject mSleepSmartData;
    /**
     * Floor-heat schedule JSON, read by sendFloorWarmTargetTem through workDayList, holidayList,
     * custom1List/custom2List, their names and floorHeatCalendarBOs.
     */
    private JSONObject mSmartModeData;
    /**
     * Wind speed dialog built in initView and dismissed by the setWindSpeed callback.
     */
    private Dialog mSpeedBottomDialog;
    private String mSubIotId;
    private String mSvcId;
    /**
     * Last temperature report, kept even when its code is not 200. The tap tooltip indexes into
     * its data by chart x.
     */
    private Temperature mTempratureData;
    /**
     * Zero-valued set spanning every x slot, drawn in transparent color, so every slot can be
     * highlighted even where no reading exists.
     */
    private LineDataSet mTransparentSet;
    /**
     * Wind speed code from attribute 9; updateUI handles "0" to "3" and leaves the icons unchanged
     * for any other value.
     */
    private String mWindSpeed;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    /**
     * Loaded in initView and started on the top image by setTopDynamic in fan mode.
     */
    private RotateAnimation rotateAnimation;
    /**
     * Scale animation shared by the top and bottom images in the cold and heating modes.
     */
    private Animation scaleAnimation;
    /**
     * Run-time data set rebuilt by setElectricChart; the run-time chart's tap listener re-colors
     * its highlight.
     */
    private LineDataSet setElectric;
    /**
     * Run-time helper set that holds a point for every slot, so taps on slots without data still
     * resolve.
     */
    private LineDataSet set_transparentElectric;
    @BindView(R.id.slider_child_lock)
    UnSlideSwitch slider_child_lock;
    @BindView(R.id.slider_sleep)
    Switch slider_sleep;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.tv_child_lock_label)
    TextView tv_child_lock_label;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.tv_fan_sleep)
    TextView tv_fan_sleep;
    @BindView(R.id.tv_fan_temperature)
    TextView tv_fan_temperature;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_mode_label)
    TextView tv_mode_label;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.tv_smart_label)
    TextView tv_smart_label;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.tv_valve_label)
    TextView tv_valve_label;
    @BindView(R.id.tv_wind_speed)
    TextView tv_wind_speed;
    @BindView(R.id.tv_wind_speed_label)
    TextView tv_wind_speed_label;
    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;

    /**
     * Power state. It is set from attribute 1 and, optimistically, by the openFan callback; most
     * controls return early or revert themselves while it is false.
     */
    private boolean mIsOpenSwitch = false;

    /**
     * Two background colors, indexed by mCloseColor (0) and mOpenColor (1).
     */
    private int[] mBgColor = {0xffa9aeb2,0xffeeb03c};
    int mCloseColor = 0;

    int mOpenColor = 1;

    /**
     * Target temperature in °C. updateMqttData truncates it to a whole number, and the progress
     * bar holds twice its value, so 24 becomes 48.
     */
    private float mTempTemprature = 24;
    /**
     * Room temperature kept as the device's string. updateUI parses it with Float.valueOf, so it
     * must stay numeric.
     */
    private String mRoomInnerTemp = "0";

    //儿童锁是否开启 0=否 1=是
    private String mChildLock = "0";


    /**
     * Pattern used both to format the initial mCurrentDate and to parse it back in
     * setTemperatureChart.
     */
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Time-of-day part appended to a picked date so the request date keeps the full date-time
     * pattern.
     */
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * The TYPE_ constants are sent to the server as dateType and are also passed to the date
     * pickers' setWheelType.
     */
    private static final int TYPE_DAY = 5;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_MONTH = 2;

    /**
     * The temperature chart's period type. The electricity date picker keeps its own in
     * mCurrentTypeElectric.
     */
    private int mCurrentType = TYPE_DAY;
    /**
     * Indoor-temperature entries, one per slot that has a reading.
     */
    private ArrayList<Entry> mList = new ArrayList<>();
    /**
     * One zero entry per x slot, backing mTransparentSet.
     */
    private ArrayList<Entry> mTransparentList = new ArrayList<>();
    /**
     * Outdoor-temperature entries, added only where the reading carries an outValue.
     */
    private ArrayList<Entry> mOutLsit = new ArrayList<>();
    /**
     * Tooltip label for each x slot; the temperature tap listener looks it up by entry x.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Smart (energy-saving) flag. updateUI overwrites it from the DeviceStateCache smart-mode
     * cache, so a value set elsewhere lasts only until the next redraw unless the cache agrees.
     */
    private boolean mIsOpenSmartMode = false;
    private static final int REQUEST_ROOM_CODE = 2;
    private static final int TYPE_YEAR = 1;
    /**
     * Period type of the run-time chart. getElectricData stores it before sending its request, and
     * the run-time picker and date tap read it.
     */
    private int mCurrentTypeElectric = TYPE_MONTH;

    /**
     * Puts the device JSON into the "data" extra as a string; initialize parses it back into
     * mData.
     */
    public static void skipActivity(Context context, JSONObject jsonObject) {
        if (context != null) {
            Intent intent = new Intent(context, YG3329Activity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            context.startActivity(intent);
        }
    }

    /**
     * Starts the screen without a "data" extra; only the other overload supplies the device JSON
     * that initialize reads.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, YG3329Activity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Order matters here: initView builds the dialogs whose images get color filters further down,
     * the ids must be read from mData before any request is built, and the attribute read runs
     * only after the listeners are in place.
     */
    @Override
    protected void initialize() {
        initView();
        // Parses the extra written by skipActivity(Context, JSONObject).
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));

        checkShortCutDevice(mData);

        // iotId and subIotId identify the device in every request and form the DeviceStateCache
        // keys.
        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");
        // endpoint 固定为 1
        mEndpoint = 1;
        mEndpointFromServer = mData.getInteger("endpoint");

        // Service id sent with every command and attribute read.
        mSvcId = "305";
        mRoomId = mData.getString("roomId");
        comm_control_title.setText(mData.getString("deviceName"));
        initEvent();
        // Non-managers lose the entry to the device detail screen.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        // An empty room id prompts managers to pick a room. The dialog is posted with a 200 ms
        // delay through a Handler, and the select screen receives this class name.
        if (TextUtils.isEmpty(mRoomId)) {
            if (getIsManager()) {
                new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(YG3329Activity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择",
                        () -> {
                            // 取消操作
                        }, () -> {
                            SelectRoomActivity.skipActivity(YG3329Activity.this, mData, YG3329Activity.class.getName());
                        }), 200);
            }
        }

        // Registration pairs with the unregister in onDestroy. The @Subscribe methods run on the
        // main thread.
        EventBus.getDefault().register(this);

        // The closed color stays until the first updateUI picks the real one.
        device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);

        // Today in "yyyy-MM-dd". tempDate is the same text with slashes, which is the pattern the
        // date labels and the picker preselection split on.
        String mToday = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String tempDate = mToday.replace("-", "/");
        tv_temperature_date.setText(tempDate);

        datePicker = new SlideFromBottomWheelPicker3(YG3329Activity.this);
        // A picked date is joined with "-" and the current time. When TimeUtils.compareTime(today,
        // picked) is positive, today is used instead.
        datePicker.setOnWheelItemSelectedListener((o, first, o1, second, o2, third) -> {
            String now = mTimeSimpleDateFormat.format(new Date());
            if (TimeUtils.compareTime(mToday, first + "-" + second + "-" + third) > 0) {
                mCurrentDate = mToday + " " + now;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(mToday.replace("-", "/"));
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(mToday.replace("-", "/"));
                } else if (mCurrentType == TYPE_MONTH) {
                    // Month views show only the first 7 characters, "yyyy/MM".
                    tv_temperature_date.setText(mToday.replace("-", "/").substring(0, 7));
                }
            } else {
                // The request date keeps the current clock time, so it still matches
                // mDateSimpleDateFormat.
                mCurrentDate = first + "-" + second + "-" + third + " " + now;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(first + "/" + second + "/" + third);
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(first + "/" + second + "/" + third);
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_temperature_date.setText(first + "/" + second);
                }
            }
            // Every selection refetches with the updated mCurrentDate and the unchanged
            // mCurrentType.
            getTemperatureData();
        });

        // Starts with the current moment, so the first report covers today.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        // The tooltip stays hidden until a point is tapped.
        tv_temperature_content.setVisibility(View.INVISIBLE);
        // The first temperature fetch uses TYPE_DAY, the initial mCurrentType.
        getTemperatureData();

        //获取电量数据
        getElectricData(TYPE_MONTH, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // An empty no-data text keeps the chart blank while the report loads.
        lc_temperature.setNoDataText("");
        // A tap resolves an entry whose x is the slot index. The tooltip reads the indoor and
        // outdoor values for that slot from mTempratureData and centers itself over the
        // highlight's pixel x.
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // All three sets are built with a transparent highlight; a selection switches them
                // to the theme color so the dashed highlight line shows.
                mSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int position = (int) e.getX();
                //这个是室内温度
                double temperature = 0;
                // Slots past the returned data show an indoor value of 0, because the default is
                // kept when the index is out of range.
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > position) {
                    temperature = mTempratureData.getData().get(position).getValue();
                }
                // Centers the tooltip on the tap: with the highlight at 20 px and a 100 px
                // tooltip, the margin is -30, which the next check clamps to 0.
                int marginLeft = (int) (h.getXPx() - tv_temperature_content.getMeasuredWidth() / 2);
                if (marginLeft < 0) {
                    marginLeft = 0;
                }
                // Keeps the tooltip's right edge inside the chart width.
                if (marginLeft > lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth()) {
                    marginLeft = lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth();
                }
                tv_temperature_content.setX(marginLeft);
                // The outdoor line is added only when this slot's reading has a non-null outValue.
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > position && mTempratureData.getData().get(position).getOutValue() != null) {
                    double temperatureOut = mTempratureData.getData().get(position).getOutValue();
                    // sVals has one label per slot, so the slot index taken from the entry's x
                    // selects its label.
                    tv_temperature_content.setText(sVals.get(position) + "\n室内温度：" + temperature + "°C" + "\n室外温度：" + temperatureOut + "°C"
                    );
                } else {
                    tv_temperature_content.setText(sVals.get(position) + "\n室内温度：" + temperature + "°C"
                    );
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });



        // The run-time chart starts in month view, so its label is "yyyy/MM".
        tv_electricity_date.setText(tempDate.substring(0,7));
        tv_electric_content.setVisibility(View.INVISIBLE);
        // The tapped entry's y is shown as hours. Appending "h" and removing ".0h" turns 3.0 into
        // "3h" and leaves 2.5 as "2.5h".
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                // Both run-time sets start with a transparent highlight, as in the temperature
                // chart.
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int position = (int) e.getX();
                float electric = e.getY();
                int marginLeft = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (marginLeft < 0) {
                    marginLeft = 0;
                }
                if (marginLeft > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    marginLeft = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(marginLeft);
                // sElectricVals has a label for every slot, including slots padded after the
                // returned data.
                tv_electric_content.setText(sElectricVals.get(position) + "\n运行时长：" + (electric + "h").replace(".0h", "h")
                );
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // While the device is off, the click's toggle is undone by flipping the checked state
        // back. The real switch state only follows attribute 6 through updateUI.
        slider_child_lock.setOnClickListener(view -> {
            if (!mIsOpenSwitch) {
                slider_child_lock.setChecked(!slider_child_lock.isChecked());
                return;
            }
            // The hint about the panel key combination is shown once; the flag is stored in
            // SpUtils so it never shows again.
            if (!SpUtils.getInstance().getBoolean("child_lock_tip_aircondition", false)) {
                IOTDialog.showOneBtnDialog(YG3329Activity.this, "提示", "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。", "我知道了", () -> {

                });
                SpUtils.getInstance().setBoolean("child_lock_tip_aircondition", true);
            }
            // The switch's checked state is not changed locally; the next attribute update redraws
            // it.
            switchChildLock();

        });
        // 初始化各颜色
        iv_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        // These filters reach the dialog images created in initView; updateUI later re-tints the
        // main icons according to power and mode.
        iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_child_lock.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_sleep_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_wind_speed_auto.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_wind_speed_1.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_wind_speed_2.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_wind_speed_3.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_wind_kt.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_cold_kt.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_hot_kt.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_hot_dn.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_hot_all.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        iv_user_tips.setColorFilter(SkinCompatResources.getColor(this,R.color.common));

        //获取设备开关
        getAirRunStateSwitch();
        //消息通道获取数据
        updateMqttData();
        //空调运行时长
        getAirRunTimeSum();

        //获取空调偏好
        getUserFavorite();

        // Smart mode needs power on and mode "2". Turning it off calls
        // changeFloorWarmSaving(false); turning it on needs both workday and holiday lists,
        // otherwise the setup guide opens.
        slider_smart.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                slider_smart.setChecked(false);
                return;
            }

            // Any mode other than FW_HOT unchecks the switch and shows a toast that it only works
            // in floor-heating mode.
            if (!FW_HOT.equals(mMode)) {
                slider_smart.setChecked(false);
                showBottomToast("仅在地暖制热模式可开启");
                return;
            }
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            } else {
                // Without both schedule lists, smart mode cannot pick a period temperature. The
                // switch is reset, and the guide receives this class name under
                // ClassForSmartModeFinish.
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    slider_smart.setChecked(false);
                    mData.put("ClassForSmartModeFinish", YG3329Activity.this.getClass().getName());
                    SmartModeSetGuideActivity.skipActivity(YG3329Activity.this, mData);
                    return;
                }
                changeFloorWarmSaving(true);
            }
        });
        // Sleep mode needs power on and mode "1" or "3". Without stored custom sleep data, the
        // guide opens instead of the toggle request.
        slider_sleep.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                slider_sleep.setChecked(false);
                return;
            }
            // Any other mode unchecks the switch and shows a toast that sleep works only in
            // air-conditioning cooling or heating.
            if (!AIR_COLD.equals(mMode) && !AIR_HOT.equals(mMode)) {
                slider_sleep.setChecked(false);
                showBottomToast("仅在空调制冷或空调制热模式可开启");
                return;
            }
            if (mSleepSmartData != null) {
                setAirSleepMode();
            } else {
                mData.put("ClassForSleepModeFinish", YG3329Activity.this.getClass().getName());
                slider_sleep.setChecked(false);
                SleepModeSetGuideActivity.skipActivity(YG3329Activity.this, mData);
            }

        });

        // The electricity picker sends the chosen date with the current time. It reads
        // mCurrentTypeElectric, the run-time chart's own month or year.
        mDatePickerElectric = new SlideFromBottomWheelPicker3(YG3329Activity.this);
        // The third wheel value is included in the date even in year view. getElectricData also
        // sets mCurrentTypeElectric again from the passed type.
        mDatePickerElectric.setOnWheelItemSelectedListener((o, first, o1, second, o2, third) -> {
            String nowTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            if (mCurrentTypeElectric == TYPE_MONTH) {
                tv_electricity_date.setText(first + "/" + second);
            } else if (mCurrentTypeElectric == TYPE_YEAR) {
                tv_electricity_date.setText(first.toString());
            }
            getElectricData(mCurrentTypeElectric, first + "-" + second + "-" + third + " " + nowTime);
        });

        // An exception while building the bars is only logged; the item listeners below are
        // attached either way.
        try {
            // The run-time bar has items 0 = month and 1 = year. The temperature bar has 0 = day,
            // 1 = week and 2 = month, matching the positions in the listeners below.
            animator_electric_button.addItem(new BottomItem(0, "月")).addItem(new BottomItem(0, "年")).build();
            animator_temperature_button.addItem(new BottomItem(0, "日")).addItem(new BottomItem(0, "周")).addItem(new BottomItem(0, "月")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switching the run-time period resets the request date to now rather than to the last
        // picked date.
        animator_electric_button.setItemSelectListener(position -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (position == 1) {
                getElectricData(TYPE_YEAR, now);
                // Year view shows only the first four characters of now, "yyyy".
                tv_electricity_date.setText(now.substring(0,4).replace("-","/"));
            } else {
                getElectricData(TYPE_MONTH, now);
                tv_electricity_date.setText(now.substring(0,7).replace("-","/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);
        });
        // Switching the temperature period keeps mCurrentDate, so the new period is centered on
        // the last picked date. The label is rebuilt from it.
        animator_temperature_button.setItemSelectListener(position -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (position == 0) {
                BuryPointManager.getInstance().insertPoint(395, mIotId, mSubIotId, mEndpoint + "");
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0,10).replace("-","/"));
            } else if (position == 1) {
                BuryPointManager.getInstance().insertPoint(396, mIotId, mSubIotId, mEndpoint + "");
                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0,10).replace("-","/"));
            } else if (position == 2) {
                BuryPointManager.getInstance().insertPoint(397, mIotId, mSubIotId, mEndpoint + "");
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                // Month view shows "yyyy/MM" only.
                tv_temperature_date.setText(mCurrentDate.substring(0,7).replace("-","/"));
            }
            // The tooltip is hidden because the chart is about to be rebuilt with different slots.
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
    }

    //获取睡眠模式
    private void getSleepData() {
        // Fetches the custom sleep settings. On code 200 the data is stored, even when it is null,
        // and the sleep status read follows, so the screen redraws after both.
        HttpApi.get(this, "https://iot.zenvanor.com/api/air/sleep/custom?devId=" + mIotId + "&subdevId=" + mSubIotId + "&endpoint=", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // A null data value here leaves mSleepSmartData null, which makes the sleep switch
                // open the setup guide.
                mSleepSmartData = data;
                getAirSleepMode();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 设置睡眠模式
     */
    private void setAirSleepMode() {
        // Does nothing while the device is off. The request asks for the opposite of mIsSleepOpen,
        // sending 1 to open and 0 to close.
        if (!mIsOpenSwitch) {
            return;
        }
        // The tracking point id depends on the current sleep state.
        BuryPointManager.getInstance().insertPoint(mIsSleepOpen ? 392 : 391, mIotId, mSubIotId, mEndpoint + "");
        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", "");
        params.put("subdevId", mSubIotId);
        // mIsSleepOpen itself is not changed on success; it is refreshed only by getAirSleepMode.
        params.put("sleepStatus", !mIsSleepOpen ? 1 : 0);
        params.put("devId", mIotId);
        params.put("uuid", getUUID());

        HttpApi.post(this, "https://iot.zenvanor.com/api/air/sleep/custom/status", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    // Code 30001 means the conflict described in the dialog text: sleep cannot be
                    // combined with the mode the unit is in. The switch is forced off and the
                    // dialog explains why.
                    if (jsonObject != null && jsonObject.getIntValue("code") == 30001) {
                        slider_sleep.setChecked(false);
                        IOTDialog.showOneBtnDialog(YG3329Activity.this, "开启失败", "该内机已打开智能除湿模式，不可同时开启睡眠，请切换至已夏季制冷或者冬季制热后，再打开睡眠。", "我知道了", new OnDialogBtnClickListener() {
                            @Override
                            public void onClick() {

                            }
                        });
                    } else {
                        // Any other failure shows the server message, or a default text, and flips
                        // the switch back to undo the user's toggle.
                        String message = jsonObject == null ? null : jsonObject.getString("message");
                        if (message == null) {
                            message = "设置失败";
                        }
                        showCenterToast(message);
                        slider_sleep.setChecked(!slider_sleep.isChecked());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * Reads the current sleep status. A missing sleepStatus key keeps the previous mIsSleepOpen.
     * updateUI runs after a successful read and also after a network error.
     */
    private void getAirSleepMode() {
        HttpApi.get(this, "https://iot.zenvanor.com/api/air/sleep?devId=" + mIotId + "&subdevId=" + mSubIotId + "&endpoint=", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response == null) {
                    return;
                }
                String body = response.body();
                // An empty body ends the call without a redraw.
                if (TextUtils.isEmpty(body)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(body);
                if (jsonObject.getIntValue("code") != 200) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // A sleepStatus of 1 means open; any other value means closed.
                if (data.containsKey("sleepStatus")) {
                    boolean isSleepOpen = data.getIntValue("sleepStatus") == 1;
                    mIsSleepOpen = isSleepOpen;
                }
                // 刷新UI
                updateUI();
            }

            @Override
            public void onError(Response<String> response) {
                updateUI();
            }
        });
    }


    /**
     * Requests the user's preference data for this device. Entries with favType 1 fill the
     * favorite temperature and the count text; other entries are skipped.
     */
    private void getUserFavorite() {
        Map<String, Object> params = new HashMap<>();

        params.put("subDevId", mSubIotId);
        params.put("devId", mIotId);
        // The request carries type 2 and endpoint 1 as fixed values, plus the current home id.
        params.put("type", 2);
        params.put("endpoint", 1);
        params.put("homeId", getHomeId());

        HttpApi.post(this, "https://iot.zenvanor.com/api/user/device/user-favourite", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    return;
                }

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    if (object.getIntValue("favType") ==1) {
                        tv_most_like_temperature.setText(object.getString("value") + "℃");
                        String times = object.getIntValue("times") + "";
                        // The prefix before the count is 7 characters long. With times "12", the
                        // black span covers characters 7 to 9, which is exactly "12".
                        SpannableString spannableString = new SpannableString("7天内共设置 " + times + " 次");
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(YG3329Activity.this, R.color.black)), 7, 7 + times.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        // The rest of the sentence is gray, so only the count stands out.
                        tv_most_like_times.setTextColor(0xff999999);
                        tv_most_like_times.setText(spannableString);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    //获取空调运行时长
    private void getAirRunTimeSum() {
        // Fetches the total run time. An empty totalHours shows as 0, and the text reads as an
        // approximate number of hours.
        Map<String, Object> params = new HashMap<>();

        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.zenvanor.com/api/user/device/subDevice/time", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object == null || object.getIntValue("code") != 200) {
                    return;
                }
                JSONObject data = object.getJSONObject("data");
                String totalHours = StringUtils.parseEmptyString(data.getString("totalHours"), "0");
                tv_sum_time.setText("约" + totalHours + "小时");
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 开启  1 关闭 2
     *
     * @param open
     */
    private void changeFloorWarmSaving(boolean open) {
        BuryPointManager.getInstance().insertPoint(open ? 394 : 393, mIotId, mSubIotId, mEndpoint + "");

        Map<String, Object> params = new HashMap<>();
        params.put("energySaving", open ? 1 : 2);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.zenvanor.com/api/floor/heat/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    showCenterToast("修改失败");
                    return;
                }

                // updateUI recomputes this flag from the smart-mode cache, which this method does
                // not update.
                mIsOpenSmartMode = open;
                if (open) {
                    // Passing true lets sendFloorWarmTargetTem send the current period's
                    // temperature, or open the guide when the lists are missing.
                    sendFloorWarmTargetTem(true);
                } else {
                    slider_smart.setChecked(false);
                    ll_smart_mode.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();

        // mData is reloaded from the cache under iotId + subIotId + mEndpointFromServer. A null
        // endpoint is concatenated as the text "null".
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpointFromServer);
        comm_control_title.setText(mData.getString("deviceName"));

        // After onNewIntent, the smart-mode and sleep requests are skipped here once.
        if (isReTop) {
            // The flag is cleared, so only the first resume after onNewIntent skips the requests
            // below.
            isReTop = false;
            return;
        }
        // On every normal resume, including the first, the schedule and sleep data are refetched.
        // Each starts its own chain of follow-up requests.
        getSmartModeData();
        getSleepData();
    }

    /**
     * Fetches the floor-heat schedule and stores it. A null data value returns before the code is
     * checked. On success it chains getSmartModelPreSetTempData, then updateUI, the attribute
     * re-read, getSmartMode and another updateUI.
     */
    private void getSmartModeData() {
        HttpApi.get(this, "https://iot.zenvanor.com/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        if (jsonObject.getIntValue("code") != 200) {
                            String msg = jsonObject.getString("message");
                            return;
                        }

                        mSmartModeData = data;
                        // Computed from this response, but replaced by the cache value on the next
                        // updateUI.
                        mIsOpenSmartMode = mSmartModeData != null && mSmartModeData.getIntValue("energySaving") == 1;
                        getSmartModelPreSetTempData();
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    /**
     * Does nothing while the device is off. Sends cmdId 6 with "0" when mChildLock is "1" and "1"
     * for any other value; the switch follows the device's next attribute report.
     */
    private void switchChildLock() {
        if (!mIsOpenSwitch) {
            return;
        }
        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "6");
        cmdMap.put("cmdValue", "1".equals(mChildLock) ? "0" : "1");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {

                });
    }

    /**
     * Reads attributes 1 to 6 and 9 on endpoint 1. A non-empty result replaces the cached list,
     * redraws from it, then fetches the saving status.
     */
    private void getAirRunStateSwitch() {
        List attributes = new ArrayList();


        Map<String, Object> attrMap1 = new HashMap<>();
        attrMap1.put("endpoint", mEndpoint);
        attrMap1.put("svcId", mSvcId);
        attrMap1.put("attrId", "1");

        attributes.add(attrMap1);

        Map<String, Object> attrMap2 = new HashMap<>();
        attrMap2.put("endpoint", mEndpoint);
        attrMap2.put("svcId", mSvcId);
        attrMap2.put("attrId", "2");

        attributes.add(attrMap2);

        Map<String, Object> attrMap3 = new HashMap<>();
        attrMap3.put("endpoint", mEndpoint);
        attrMap3.put("svcId", mSvcId);
        attrMap3.put("attrId", "3");

        attributes.add(attrMap3);

        Map<String, Object> attrMap4 = new HashMap<>();
        attrMap4.put("endpoint", mEndpoint);
        attrMap4.put("svcId", mSvcId);
        attrMap4.put("attrId", "4");

        attributes.add(attrMap4);

        Map<String, Object> attrMap5 = new HashMap<>();
        attrMap5.put("endpoint", mEndpoint);
        attrMap5.put("svcId", mSvcId);
        attrMap5.put("attrId", "5");

        attributes.add(attrMap5);

        Map<String, Object> attrMap6 = new HashMap<>();
        attrMap6.put("endpoint", mEndpoint);
        attrMap6.put("svcId", mSvcId);
        attrMap6.put("attrId", "6");

        attributes.add(attrMap6);

        Map<String, Object> attrMap9 = new HashMap<>();
        attrMap9.put("endpoint", mEndpoint);
        attrMap9.put("svcId", mSvcId);
        attrMap9.put("attrId", "9");

        attributes.add(attrMap9);


        MqttApp.getInstance().getDeviceManager()
                .readAttribute(mIotId, mSubIotId, attributes, (code, list) -> {
                    // An empty or null result leaves the cache and the screen as they were.
                    if (list == null || list.size() <= 0) {
                        return;
                    }
                    // Same key that updateMqttData and sendFloorWarmTargetTem read, without the
                    // endpoint.
                    DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, list);
                    updateMqttData();

                    // The smart-mode flag is cached before its redraw, because updateUI recomputes
                    // it from that cache.
                    getSmartMode();
                });
    }

    /**
     * Fetches the energy-saving status and stores it in the smart-mode cache. updateUI derives
     * mIsOpenSmartMode from its energySaving value (1 = on).
     */
    private void getSmartMode() {
        HttpApi.get(this, "https://iot.zenvanor.com/api/floor/heat/saving?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                            return;
                        }
                        JSONObject data = jsonObject.getJSONObject("data");
                        DeviceStateCache.getInstance().setSmartModeCache(mIotId + mSubIotId,
                                data);

                        updateUI();
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    private void initView() {

        // The bar runs from 10 to 70 in steps of half a degree, twice the 5 to 35 °C range that
        // setTemperature clamps to.
        wind_device_progressbar.setMinValue(10);
        wind_device_progressbar.setMaxValue(70);
        wind_device_progressbar.setIsDrawPoint(false);
        wind_device_progressbar.setSecondBackgroundColor(0xffffffff);
        // The track listener halves the progress value and sends it only when it differs from the
        // current target, so dragging back to the same value sends nothing.
        wind_device_progressbar.setOnTrackListener(progress -> {
            BuryPointManager.getInstance().insertPoint(371, mIotId, mSubIotId, mEndpoint + "", "");
            float temperature = progress / 2;
            if (temperature != mTempTemprature) {
                setTemperature(temperature);
            }
        });

        // 初始化Dialog
        mBottomDialog = new Dialog(this, R.style.BottomDialog);
        // Inflated without a parent; the width is set after setContentView, once the view has
        // layout params.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yg3329_select_mode, null);
        iv_wind_kt = (ImageView) contentView.findViewById(R.id.iv_choose_wind_kt);
        iv_cold_kt = (ImageView) contentView.findViewById(R.id.iv_choose_cold_kt);
        iv_hot_kt = (ImageView) contentView.findViewById(R.id.iv_choose_hot_kt);
        iv_hot_dn = (ImageView) contentView.findViewById(R.id.iv_choose_hot_dn);
        iv_hot_all = (ImageView) contentView.findViewById(R.id.iv_choose_hot_all);

        // These ids are missing from the @OnClick list, so they reach onViewClicked only through
        // these listeners.
        iv_wind_kt.setOnClickListener(this::onViewClicked);
        iv_cold_kt.setOnClickListener(this::onViewClicked);
        iv_hot_kt.setOnClickListener(this::onViewClicked);
        iv_hot_dn.setOnClickListener(this::onViewClicked);
        iv_hot_all.setOnClickListener(this::onViewClicked);
        mBottomDialog.setContentView(contentView);
        // Stretches the dialog content to the full screen width.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        // Both window calls are skipped when the dialog has no window.
        if (mBottomDialog.getWindow() != null) {
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // 初始化Dialog
        mSpeedBottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView2 = LayoutInflater.from(this).inflate(R.layout.dialog_yg3329_choose_speed, null);
        iv_wind_speed_auto = (ImageView) contentView2.findViewById(R.id.iv_choose_windspeed_auto);
        iv_wind_speed_1 = (ImageView) contentView2.findViewById(R.id.iv_choose_windspeed1);
        iv_wind_speed_2 = (ImageView) contentView2.findViewById(R.id.iv_choose_windspeed2);
        iv_wind_speed_3 = (ImageView) contentView2.findViewById(R.id.iv_choose_windspeed3);


        // As with the mode dialog, the speed choices are routed to onViewClicked by hand.
        iv_wind_speed_auto.setOnClickListener(this::onViewClicked);
        iv_wind_speed_1.setOnClickListener(this::onViewClicked);
        iv_wind_speed_2.setOnClickListener(this::onViewClicked);
        iv_wind_speed_3.setOnClickListener(this::onViewClicked);

        mSpeedBottomDialog.setContentView(contentView2);
        ViewGroup.LayoutParams layoutParams2 = contentView2.getLayoutParams();
        layoutParams2.width = getResources().getDisplayMetrics().widthPixels;
        contentView2.setLayoutParams(layoutParams2);
        if (mSpeedBottomDialog.getWindow() != null) {
            mSpeedBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mSpeedBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // Both animations are started and cleared by setTopDynamic and cleared again in onStop.
        scaleAnimation = AnimationUtils.loadAnimation(YG3329Activity.this, R.anim.air_top_anim);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(YG3329Activity.this, R.anim.air_top_rotate_anim);
    }

    /**
     * Handles the bound views and, through manual listeners, the dialog choices. Device commands
     * return early while the device is off, and power is toggled from mIsOpenSwitch.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.iv_switch, R.id.iv_mode, R.id.iv_temperature_tip, R.id.ll_smart_mode, R.id.tv_smart_mode, R.id.tv_sleep_mode, R.id.rl_user_tip,
            R.id.iv_wind_speed, R.id.tv_room_temperature, R.id.tv_temperature_date, R.id.tv_electricity_date, R.id.tv_child_lock, R.id.iv_electricity_tip, R.id.rl_history_view, R.id.rl_temperature_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_child_lock:
                IOTDialog.showOneBtnDialog(this, "提示", "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。", "我知道了", () -> {


                });
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                // Opens the detail screen with the current mData and REQUEST_CODE.
                WifiDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;

            case R.id.rl_user_tip:
                // Records a tracking point, then opens the usage-tips page in the read-only web
                // screen.
                BuryPointManager.getInstance().insertPoint(389, mIotId, mSubIotId, mEndpoint + "");
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.zenvanor.com/iot/tipsForAirandFloor");
                break;
            case R.id.iv_mode:
                // The mode dialog opens in any power state; the choices inside return early while
                // the device is off.
                mBottomDialog.show();
                break;
            case R.id.iv_wind_speed:
                // The speed dialog opens only in modes "1", "3", "4" and "5"; floor heating ("2")
                // has no wind speed control.
                if (isAirMode()) {
                    mSpeedBottomDialog.show();
                }
                break;
            case R.id.iv_switch:
                // Power toggles between closeFan and openFan; the icon updates only after an
                // attribute update reaches updateUI.
                if (mIsOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;
            // The dialog choices map to mode codes: cooling 1, floor heating 2, air heating 3,
            // dual heating 4, ventilation 5.
            case R.id.iv_choose_cold_kt:
                if (!mIsOpenSwitch) {
                    return;
                }
                setMode(1);
                break;
            case R.id.iv_choose_hot_dn:
                if (!mIsOpenSwitch) {
                    return;
                }
                setMode(2);
                break;
            case R.id.iv_choose_hot_kt:
                if (!mIsOpenSwitch) {
                    return;
                }
                setMode(3);
                break;
            case R.id.iv_choose_hot_all:
                if (!mIsOpenSwitch) {
                    return;
                }
                setMode(4);
                break;
            case R.id.iv_choose_wind_kt:
                if (!mIsOpenSwitch) {
                    return;
                }
                setMode(5);
                break;

            case R.id.iv_choose_windspeed_auto:
                // Automatic speed (0) is refused in ventilation mode ("5"); updateUI also disables
                // that button there.
                if (!mIsOpenSwitch || "5".equals(mMode)) {
                    return;
                }
                setWindSpeed(0);
                break;
            case R.id.iv_choose_windspeed1:
                if (!mIsOpenSwitch) {
                    return;
                }
                setWindSpeed(1);
                break;
            case R.id.iv_choose_windspeed2:
                if (!mIsOpenSwitch) {
                    return;
                }
                setWindSpeed(2);
                break;
            case R.id.iv_choose_windspeed3:
                if (!mIsOpenSwitch) {
                    return;
                }
                setWindSpeed(3);
                break;
            case R.id.iv_temperature_tip:
            // Collapses or expands the temperature chart. curve_line and device_detail_layout's
            // chart state are shared with the run-time section's toggle.
            case R.id.rl_temperature_tip:
                if (ll_temperature_view.getVisibility() == View.VISIBLE) {
                    ll_temperature_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_temperature_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                } else {
                    iv_temperature_tip.setImageResource(R.mipmap.icon_up);
                    ll_temperature_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.tv_temperature_date:
                // The label is split on "/". Day labels give three parts, month labels two; each
                // number is matched in the wheel's data, and indexOf returns -1 when a value is
                // absent.
                String[] temperatureStrs = tv_temperature_date.getText().toString().split("/");
                if (mCurrentType == TYPE_DAY) {
                    datePicker.setWheelType(TYPE_DAY);
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[0])));
                    if (temperatureStrs.length > 1) {
                        datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[1])));
                    }
                    if (temperatureStrs.length > 2) {
                        datePicker.getLstWheelPicker().setSelectedItemPosition(datePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[2])));
                    }
                } else if (mCurrentType == TYPE_WEEK) {
                    datePicker.setWheelType(TYPE_WEEK);
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[0])));
                    if (temperatureStrs.length > 1) {
                        datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[1])));
                    }
                } else {
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[0])));
                    if (temperatureStrs.length > 1) {
                        datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temperatureStrs[1])));
                    }
                    // In the month branch the wheel type is set after the positions, while the day
                    // and week branches set it first.
                    datePicker.setWheelType(TYPE_MONTH);
                }
                // Hidden because the chart will change after the pick.
                tv_temperature_content.setVisibility(View.INVISIBLE);
                datePicker.showPopupWindow();
                break;
            case R.id.iv_floor_tp_add:
                // Steps by 1 °C; setTemperature clamps to 5–35, and updateUI hides the buttons at
                // those limits.
                setTemperature(mTempTemprature + 1);
                break;
            case R.id.iv_floor_tp_reduce:
                setTemperature(mTempTemprature - 1);
                break;
            case R.id.tv_room_temperature:
                // The message names the device title shown in the header.
                IOTDialog.showOneBtnDialog(this, "提示", "指" + comm_control_title.getText() + "内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {


                });
                break;
            case R.id.tv_smart_mode:
                // Both smart-mode entries pass this class name so the next screens know where to
                // return.
                mData.put("ClassForSmartModeFinish", YG3329Activity.this.getClass().getName());
                SmartModeIntrodutionActivity.skipActivity(this, mData);
                break;
            case R.id.ll_smart_mode:
                mData.put("ClassForSmartModeFinish", YG3329Activity.this.getClass().getName());
                // The date setting screen is started with REQUEST_CODE.
                SmartModeDateSettingActivity.skipActivity(this, mData, REQUEST_CODE);

                break;
            case R.id.tv_sleep_mode:
                mData.put("ClassForSleepModeFinish", YG3329Activity.this.getClass().getName());
                SleepModeIntrodutionActivity.skipActivity(this, mData);
                break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                // Collapses or expands the run-time chart, sharing curve_line with the temperature
                // section.
                if (ll_electric_view.getVisibility() == View.VISIBLE) {
                    ll_electric_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                } else {
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    ll_electric_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.tv_electricity_date:
                // Month labels must hold "yyyy/MM", since the month branch reads both parts; year
                // labels hold "yyyy" only.
                String[] electricityStrs = tv_electricity_date.getText().toString().split("/");
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(electricityStrs[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(mDatePickerElectric.getMedWheelPicker().getData().indexOf(Integer.parseInt(electricityStrs[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);
                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(electricityStrs[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();
                break;
        }
    }

    /**
     * Sends cmdId 4 with the mode code. The dialog closes when the callback returns, whatever the
     * result; mMode changes only when new attributes arrive.
     */
    private void setMode(int mode) {
        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "4");
        cmdMap.put("cmdValue", mode + "");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {
                    mBottomDialog.dismiss();
                });
    }

    /**
     * Sends cmdId 8 with a speed code from 0 to 3. The dialog closes in the callback, and
     * mWindSpeed is not updated here.
     */
    private void setWindSpeed(int speed) {

        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "8");
        cmdMap.put("cmdValue", speed + "");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {
                    mSpeedBottomDialog.dismiss();
                });
    }

    /**
     * Sends cmdId 2 with the clamped target as float text: 24 becomes "24.0" and 36 becomes
     * "35.0". mTempTemprature is not updated until attribute 2 comes back.
     */
    private void setTemperature(float temperature) {
        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "2");
        if (temperature > 35) {
            temperature = 35;
        }
        if (temperature < 5) {
            temperature = 5;
        }
        cmdMap.put("cmdValue", temperature + "");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {

                });
    }

    /**
     * Sends cmdId 1 with "1". The callback marks the device on without checking the code and
     * without redrawing.
     */
    private void openFan() {
        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "1");
        cmdMap.put("cmdValue", "1");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {
                    mIsOpenSwitch = true;
                });
    }

    /**
     * Sends cmdId 1 with "0"; the off state arrives only through attribute 1.
     */
    private void closeFan() {
        List cmds = new ArrayList();

        Map<String, Object> cmdMap = new HashMap<>();
        cmdMap.put("endpoint", mEndpoint);
        cmdMap.put("cmdId", "1");
        cmdMap.put("cmdValue", "0");
        cmdMap.put("svcId", mSvcId);
        cmds.add(cmdMap);

        MqttApp.getInstance().getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, cmds, (code, result) -> {

                });
    }

    /**
     * 返回设备状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent treeEvent) {
        // Reports without data are ignored.
        if (treeEvent == null || treeEvent.getData() == null) {
            return;
        }

        MhsProtocolBO mhsProtocolBO = treeEvent.getData();
        // The body is re-serialized into a JSON array, and only its first element is examined.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }
        JSONObject deviceStatusObj = jsonArray.getJSONObject(0);
        List<JSONObject> infoList = new ArrayList();
        infoList.add(deviceStatusObj);

        String uuid = mhsProtocolBO.getUuid();
        //设备状态变化通知
        if (mhsProtocolBO.getBehavior() == 103) {
            // Matches the report's uuid against the sub-device id and its endpoint against 1. The
            // handler then redraws from DeviceStateCache; the report itself is not written into
            // the cache here.
            if (uuid.equals(mSubIotId) && deviceStatusObj.getIntValue("endpoint") == mEndpoint) {
                updateMqttData();
            }
        }
    }

    /**
     * onNewIntent 时置为 true，onResume 据此跳过智能模式与睡眠数据的请求
     */
    boolean isReTop = false;

    /**
     * 更新智能模式数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat floorHeat) {
        // Ignored while the device is off. Type 0 only redraws; any other type refetches the
        // schedule and, if both lists exist and smart mode is on, pushes the current period's
        // temperature.
        if (!mIsOpenSwitch) {
            return;
        }
        //0  ：刷新界面
        if (floorHeat.getType() == 0) {
            updateUI();
        } else {
            HttpApi.get(this, "https://iot.zenvanor.com/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                    new RequestCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JSONObject jsonObject = JSON.parseObject(response.body());
                            JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                            if (jsonObject == null || data == null) {
                                return;
                            }
                            if (jsonObject.getIntValue("code") != 200) {
                                String msg = jsonObject.getString("message");
                                return;
                            }
                            // Stored before the check, so later label updates use the new schedule
                            // even when nothing is sent.
                            mSmartModeData = data;
                            if (mSmartModeData != null &&
                                    mSmartModeData.getJSONArray("workDayList") != null &&
                                    mSmartModeData.getJSONArray("holidayList") != null &&
                                    mIsOpenSmartMode) {
                                sendFloorWarmTargetTem(true);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // Only the error path dismisses a loading indicator.
                            dismissLoading();
                        }
                    });
        }
    }

    /**
     * 睡眠模式
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModeEvent(RefreshSleepModeEvent sleepModeEvent) {
        // Reloads the sleep status only while the device is on.
        if (mIsOpenSwitch) {
            getAirSleepMode();
        }
    }

    /**
     * Mode codes as reported in attribute 4 and sent by setMode.
     */
    private String AIR_COLD = "1";
    private String AIR_HOT = "3";
    private String AIR_WIND = "5";

    /**
     * Floor heating and dual heating codes; only FW_HOT allows smart mode.
     */
    private String FW_HOT = "2";
    private String TWO_HOT = "4";

    /**
     * Set from the pre-set-temperature switch (1 = on). While it is true, sendFloorWarmTargetTem
     * adds the heating-ahead note when the device target is above the period target.
     */
    boolean mIsPreWarm = true;

    /**
     * Copies cached attributes into fields by attrId, then redraws. A missing cache returns
     * without a redraw; unknown ids and attribute 5 are ignored.
     */
    private void updateMqttData() {
        List<JSONObject> mqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);

        if (mqttDeviceAttrs == null) {
            return;
        }

        for (int i = 0; i < mqttDeviceAttrs.size(); i++) {
            JSONObject jsonObject = mqttDeviceAttrs.get(i);
            String attrId = StringUtils.parseString(jsonObject.getString("attrId"), "");
            String attrValue = StringUtils.parseString(jsonObject.getString("attrValue"), "");
            if (attrId.equals("1")) {
                if (attrValue.equals("0")) {
                    // Only "0" and "1" change the power flag; other values keep the previous
                    // state.
                    mIsOpenSwitch = false;
                } else if (attrValue.equals("1")) {
                    mIsOpenSwitch = true;
                }
            } else if (attrId.equals("2")) {
                // Truncates toward zero, so "24.5" becomes 24. A non-numeric value throws.
                mTempTemprature = (int) Float.parseFloat(attrValue);
            } else if (attrId.equals("4")) {
                mMode = attrValue;
            } else if (attrId.equals("3")) {
                mRoomInnerTemp = String.valueOf(attrValue);
            } else if (attrId.equals("5")) {
                // 不处理

            } else if (attrId.equals("6")) {
                // 儿童锁
                mChildLock = attrValue;
            } else if (attrId.equals("9")) {
                // 风速
                mWindSpeed = attrValue;
            }
        }
        updateUI();
    }

    /**
     * True for modes 1, 3, 4 and 5 and false for floor heating ("2") or an unknown mode; it
     * decides whether wind speed is shown and usable.
     */
    private boolean isAirMode() {
        return AIR_COLD.equals(mMode) || AIR_HOT.equals(mMode) || AIR_WIND.equals(mMode) || TWO_HOT.equals(mMode);
    }

    /**
     * Redraws everything from the fields and skips the work while the activity is finishing. The
     * steps run in order: smart flag, animations, power-dependent controls, mode icons, wind
     * speed, valve, child lock and temperature text.
     */
    private void updateUI() {
        if (isFinishing()) {
            return;
        }
        JSONObject smartModeJo = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // The smart flag is true only when the cached saving status has energySaving 1.
        mIsOpenSmartMode = smartModeJo != null && smartModeJo.getIntValue("energySaving") == 1;
        setTopDynamic();
        if (!mIsOpenSwitch) {
            ll_mode_label.setVisibility(View.INVISIBLE);
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            // Manual temperature changes are blocked while the device is off.
            wind_device_progressbar.setIsEnabled(false);
            device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
            ll_progressbar.setVisibility(View.INVISIBLE);

            iv_floor_tp_add.setVisibility(View.GONE);
            iv_floor_tp_reduce.setVisibility(View.GONE);

            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_n_190);
            iv_child_lock.setColorFilter(null);
            ll_smart_mode.setVisibility(View.INVISIBLE);
            iv_smart_mode.setColorFilter(null);
            iv_sleep_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_sleep_mode.setImageResource(R.mipmap.icon_sleep_n_190);
            slider_sleep.setChecked(false);
        } else {
            ll_mode_label.setVisibility(View.VISIBLE);
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            device_detail_layout.setBackgroundColor(mBgColor[mOpenColor]);
            ll_progressbar.setVisibility(View.VISIBLE);
            wind_device_progressbar.setIsEnabled(true);
            // At 5 °C the minus button is hidden and at 35 °C the plus button is hidden, matching
            // the clamp in setTemperature.
            if (mTempTemprature <= 5F) {
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            } else {
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
            }
            if (mTempTemprature >= 35F) {
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
            } else {
                iv_floor_tp_add.setVisibility(View.VISIBLE);
            }
            // The sleep switch and label mirror mIsSleepOpen only while the device is on; when it
            // is off, the switch is forced unchecked.
            if (mIsSleepOpen) {
                tv_fan_sleep.setVisibility(View.VISIBLE);
                slider_sleep.setChecked(true);
            } else {
                tv_fan_sleep.setVisibility(View.GONE);
                slider_sleep.setChecked(false);
            }
            // Smart mode hides the manual temperature controls and shows the schedule panel. It
            // calls sendFloorWarmTargetTem(false) to refresh the period labels without sending a
            // temperature; the last background set here is the smart color.
            if (mIsOpenSmartMode) {
                wind_device_progressbar.setIsEnabled(false);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                ll_smart_mode.setVisibility(View.VISIBLE);
                slider_smart.setChecked(true);
                device_detail_layout.setBackgroundColor(0xff579ce7);
                sendFloorWarmTargetTem(false);
                wind_device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.smart));
                tv_smart_label.setVisibility(View.VISIBLE);
            } else {
                slider_smart.setChecked(false);
                wind_device_progressbar.setVisibility(View.VISIBLE);
                ll_smart_mode.setVisibility(View.INVISIBLE);
                tv_smart_label.setVisibility(View.GONE);
            }
            // The child-lock and main icons get the theme tint only while the device is on; the
            // off branch clears it.
            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
            iv_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            iv_child_lock.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
        }
        // Cooling sets its own background when the device is on. If the cached smart flag is on, a
        // close request is sent, because smart mode belongs to floor heating only.
        if (AIR_COLD.equals(mMode)) {
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_cold_white), null, null, null);
            tv_mode_label.setText("空调制冷");
            tv_mode.setText("空调制冷");
            iv_mode.setImageResource(R.mipmap.icon_mode_cold_y);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_y);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            if (mIsOpenSwitch) {
                device_detail_layout.setBackgroundColor(0xff579ce7);
            }
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            }
            iv_smart_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            if (mIsOpenSwitch) {
                iv_sleep_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            }else {
                iv_sleep_mode.setColorFilter(null);
            }
            iv_sleep_mode.setImageResource(mIsOpenSwitch ? R.mipmap.icon_sleep_p:R.mipmap.icon_sleep_n_190);
        } else if (FW_HOT.equals(mMode)) {
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_dinuan_white), null, null, null);
            tv_mode_label.setText("地暖制热");
            tv_mode.setText("地暖制热");
            iv_mode.setImageResource(R.mipmap.icon_mode_dinuan_p);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_p);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            if (mIsOpenSwitch) {
                iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            }else {
                iv_smart_mode.setColorFilter(null);
            }
            iv_smart_mode.setImageResource(mIsOpenSwitch ? R.mipmap.icon_wisdom_190:R.mipmap.icon_wisdom_n_190);
            iv_sleep_mode.setColorFilter(null);
            iv_sleep_mode.setImageResource(R.mipmap.icon_sleep_n_190);
        } else if (AIR_HOT.equals(mMode)) {
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_hot_white), null, null, null);
            tv_mode_label.setText("空调制热");
            tv_mode.setText("空调制热");
            iv_mode.setImageResource(R.mipmap.icon_mode_hot_y);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_y);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            // As in cooling, an active smart flag in air heating sends a close request each time
            // updateUI runs.
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            }
            iv_smart_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            if (mIsOpenSwitch) {
                iv_sleep_mode.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
            }else {
                iv_sleep_mode.setColorFilter(null);
            }
            iv_sleep_mode.setImageResource(mIsOpenSwitch ? R.mipmap.icon_sleep_p:R.mipmap.icon_sleep_n_190);
        } else if (TWO_HOT.equals(mMode)) {
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_twozhire_white), null, null, null);
            tv_mode_label.setText("双制热");
            tv_mode.setText("双制热");
            iv_mode.setImageResource(R.mipmap.icon_mode_heating_p);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_p);
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            }
            iv_smart_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_sleep_mode.setColorFilter(null);
            iv_sleep_mode.setImageResource(R.mipmap.icon_sleep_n_190);
        } else if (AIR_WIND.equals(mMode)) {
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind_white), null, null, null);
            tv_mode_label.setText("空调通风");
            tv_mode.setText("空调通风");
            if (mIsOpenSwitch) {
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.wind));
            }
            iv_mode.setImageResource(R.mipmap.icon_mode_wind_y);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_y);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            }
            iv_smart_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_sleep_mode.setColorFilter(null);
            iv_sleep_mode.setImageResource(R.mipmap.icon_sleep_n_190);
        }

        // Automatic speed is gray and unclickable in ventilation mode, matching the check in
        // onViewClicked.
        iv_wind_speed_auto.setColorFilter("5".equals(mMode) ? 0xff999999 : SkinCompatResources.getColor(this,R.color.common));
        iv_wind_speed_auto.setEnabled(!"5".equals(mMode));
        iv_wind_speed_auto.setClickable(!"5".equals(mMode));

        // Each speed code sets the label, the main icon and the highlighted dialog choice. The
        // main icon is tinted only in air modes and shown in its plain variant in floor heating.
        if ("0".equals(mWindSpeed)) {
            tv_wind_speed_label.setText("自动");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_top_auto), null, null, null);
            // 针对底部的title进行着色
            if (isAirMode()) {
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed_auto_y);
            } else {
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
            }
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_y);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
            tv_wind_speed.setText("自动");
        } else if ("1".equals(mWindSpeed)) {
            tv_wind_speed_label.setText("低速");
            tv_wind_speed.setText("低速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_windspeed1_top_low), null, null, null);
            iv_wind_speed.setImageResource(R.mipmap.icon_windspeed1_low_p);
            if (isAirMode()) {
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed1_low_p);
            } else {
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed1_low);
            }
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_p);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
        } else if ("2".equals(mWindSpeed)) {
            tv_wind_speed_label.setText("中速");
            tv_wind_speed.setText("中速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind2_min_190), null, null, null);
            if (isAirMode()) {
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed2_y);

            } else {
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed2);
            }
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_y);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);

        } else if ("3".equals(mWindSpeed)) {

            tv_wind_speed_label.setText("高速");
            tv_wind_speed.setText("高速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_windspeed3_top_high), null, null, null);
            if (isAirMode()) {
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this,R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed3_high_p);

            } else {
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed3_high);
            }
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_p);
        }
        // The wind speed label is shown only in air modes.
        tv_wind_speed_label.setVisibility(isAirMode() ? View.VISIBLE : View.GONE);
        // Parsed on every redraw, so a non-numeric room value throws here.
        float innerTemp = Float.valueOf(mRoomInnerTemp);
        //冷热模式阀门反转 阀门开才显示阀门标识
        boolean isValveOpen = false;
        // The valve label shows in the heating modes when target ≥ room and in cooling when target
        // ≤ room. In mode "3" with target 24 and room 22.5 it shows; in ventilation it never does.
        if (AIR_HOT.equals(mMode) || FW_HOT.equals(mMode) || TWO_HOT.equals(mMode)) {
            isValveOpen = mTempTemprature >= innerTemp;
        } else if (AIR_COLD.equals(mMode)) {
            isValveOpen = mTempTemprature <= innerTemp;
        }
        tv_valve_label.setVisibility(isValveOpen ? View.VISIBLE : View.GONE);

        // The switch mirrors attribute 6 and can be used only while the device is on.
        slider_child_lock.setChecked("1".equals(mChildLock));
        slider_child_lock.setEnabled(mIsOpenSwitch);
        tv_child_lock_label.setVisibility("1".equals(mChildLock) ? View.VISIBLE : View.GONE);

        // Cleared and then appended, so the SpannableString keeps its size and color spans.
        tv_fan_temperature.setText(null);
        tv_fan_temperature.append(getFormatTempStr(mTempTemprature + ""));
        // The bar stores twice the target: 24 °C gives 48.
        wind_device_progressbar.setCurValue((int) (mTempTemprature * 2));
        // Removes ".0" from the room temperature: "22.0" shows as "22".
        tv_room_temperature.setText("室内温度:" + mRoomInnerTemp.replace(".0", "") + "℃");
    }


    /**
     * 设置上下图标动效
     */
    private void setTopDynamic() {
        // Clears both animations first so no stale animation survives a mode change. Off hides
        // everything; cooling shows falling snow with the scaled cold image; ventilation rotates
        // the fan image; the heating modes scale the hot image, or the cold one when smart mode is
        // on.
        iv_top_scale.clearAnimation();
        iv_bottom_scale.clearAnimation();
        if (!mIsOpenSwitch) {
            iv_top_scale.setVisibility(View.INVISIBLE);
            iv_bottom_scale.setVisibility(View.INVISIBLE);
            fl_view.setVisibility(View.INVISIBLE);
        } else {
            iv_bottom_scale.setVisibility(View.INVISIBLE);
            fl_view.setVisibility(View.VISIBLE);
            if ("1".equals(mMode)) {
                FallObject.Builder builderSnow = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_snowflake));
                FallObject fallObject = builderSnow
                        .setSpeed(3, true)
                        .setSize(50, 50, true)
                        .setWind(5, true, true)
                        .build();
                fl_view.addFallObject(fallObject, 10, true);
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if ("5".equals(mMode)) {
                iv_top_scale.setImageResource(R.mipmap.pic_fan);
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(rotateAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if ("3".equals(mMode) || "2".equals(mMode) || "4".equals(mMode)) {
                if (mIsOpenSmartMode) {
                    iv_top_scale.setImageResource(R.mipmap.pic_cold);
                } else {
                    iv_top_scale.setImageResource(R.mipmap.pic_hot);
                }
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
                // Dual heating also animates the bottom image.
                if ("4".equals(mMode)) {
                    iv_bottom_scale.setVisibility(View.VISIBLE);
                    iv_bottom_scale.startAnimation(scaleAnimation);
                }
            } else {
                iv_top_scale.clearAnimation();
                iv_top_scale.setVisibility(View.INVISIBLE);
                fl_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Tints the icon white with SRC_ATOP and sets its bounds to its minimum size.
     * TextView.setCompoundDrawables draws with the drawable's own bounds, so without them the icon
     * would not show.
     */
    private Drawable setDrawbleRound(int resID) {
        Drawable drawable = getResources().getDrawable(resID);
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Formats a temperature so the integer part is drawn at 100 dip and the dot and decimals at 50
     * dip. Text without a dot gets ".0" appended.
     */
    private SpannableString getFormatTempStr(String temp) {
        if (!temp.contains(".")) {
            temp += ".0";
        }
        SpannableString spannableString;
        boolean needFlag = false;
        // Texts of 3 characters or fewer get a leading 0: "5.0" becomes "05.0", keeping two
        // integer digits, while "24.0" (4 characters) is left alone.
        if (temp.length() <= 3) {
            needFlag = true;
            temp = "0" + temp;
        }
        spannableString = new SpannableString(temp);
        int length = temp.length();
        int index = temp.indexOf(".");
        spannableString.setSpan(new AbsoluteSizeSpan(100, true), 0, index, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(50, true), index, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // 补位的前导 0 显示为半透明
        if (needFlag) {
            spannableString.setSpan((new ForegroundColorSpan(0X66FFFFFF)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    protected void onStop() {
        // Stops the animations while hidden; the next updateUI starts them again through
        // setTopDynamic.
        super.onStop();
        if (iv_top_scale != null) {
            iv_top_scale.clearAnimation();
        }
        if (iv_bottom_scale != null) {
            iv_bottom_scale.clearAnimation();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initialize, so no events reach a destroyed screen.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Posts mCurrentDate and mCurrentType as the indoor-temperature report request. The response
     * is stored even when it fails, and the chart is redrawn only for code 200.
     */
    private void getTemperatureData() {
        Map map = new HashMap();
        map.put("date", mCurrentDate);
        map.put("dateType", mCurrentType);
        map.put("dimension", "innerTemp");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.zenvanor.com/api/indoorTem/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                mTempratureData = JSON.parseObject(response.body(), Temperature.class);
                if (mTempratureData != null && mTempratureData.getCode() == 200) {
                    setTemperatureChart(mTempratureData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds one x slot per hour (24), per weekday (7) or per day of the month of mCurrentDate.
     * Each slot gets an axis label, a tooltip label and a zero transparent entry; returned points
     * fill the slots in order.
     */
    private void setTemperatureChart(Temperature temperature) {
        Date dt = null;
        try {
            dt = mDateSimpleDateFormat.parse(mCurrentDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dt);
            int currentYear = calendar.get(Calendar.YEAR);
            // Calendar months start at 0, hence the +1.
            int currentMonth = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int count = 0;
            if (mCurrentType == TYPE_DAY) {
                count = 24;
            } else if (mCurrentType == TYPE_WEEK) {
                count = 7;
            } else {
                // Month view uses the number of days in that month, so a 30-day month yields 30
                // slots.
                count = TimeUtils.getDays(currentYear, currentMonth);
            }
            String xValue[] = new String[count];
            int dataSize = temperature.getData().size();
            mList.clear();
            mOutLsit.clear();
            mTransparentList.clear();
            sVals.clear();
            for (int i = 0; i < count; i++) {
                if (mCurrentType == TYPE_DAY) {
                    xValue[i] = String.valueOf(i);
                    // Day-view tooltips use the parsed date plus the hour: slot 9 gets the date
                    // followed by "09:00".
                    sVals.add(String.format("%d-%02d-%02d %02d:00", currentYear, currentMonth, currentDay, i));
                } else if (mCurrentType == TYPE_WEEK) {
                    // Week view reads each of the 7 labels from the data by index, so it expects
                    // at least seven returned points.
                    xValue[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    xValue[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", currentYear, currentMonth, i + 1));
                }
                // Slots past the returned data get no indoor or outdoor entry, so the lines stop
                // there.
                if (i < dataSize) {
                    // turn your data into Entry objects
                    mList.add(new Entry(i, (float) (temperature.getData().get(i).getValue())));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (outValue != null) {
                        mOutLsit.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // Every slot has this zero entry, which keeps each x slot selectable for the
                // tooltip.
                mTransparentList.add(new Entry(i, 0));

            }
            mSet = new LineDataSet(mList, "");
            mSet.setDrawValues(false);
            mSet.setDrawIcons(false);
            mSet.setDrawCircles(false);
            mSet.setDrawHorizontalHighlightIndicator(false);
            setLine(mSet);

            // out
            mOutSet = new LineDataSet(mOutLsit, "");
            mOutSet.setDrawValues(false);
            mOutSet.setDrawIcons(false);
            mOutSet.setDrawCircles(false);
            mOutSet.setDrawHorizontalHighlightIndicator(false);
            setOutLine(mOutSet);

            mTransparentSet = new LineDataSet(mTransparentList, "");
            mTransparentSet.setDrawValues(false);
            mTransparentSet.setDrawIcons(false);
            mTransparentSet.setDrawCircles(false);
            mTransparentSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentSet);

            LineData data = new LineData();
            data.addDataSet(mSet);
            data.addDataSet(mOutSet);
            data.addDataSet(mTransparentSet);
            lc_temperature.setData(data);
            // Zoom is off, so the x-slot to pixel mapping used by the tooltip stays fixed.
            lc_temperature.setScaleEnabled(false);

            Legend l = lc_temperature.getLegend();
            l.setEnabled(false);

            Description description = new Description();
            description.setText("");
            lc_temperature.setDescription(description);

            XAxis xAxis = lc_temperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xValue));
            // One label per slot, with granularity 1 so labels fall on whole slot indexes.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);

            YAxis yAxisLeft = lc_temperature.getAxisLeft();
            // The y axis starts at the lowest of 0 and all values. Readings of 18 and -3 start it
            // at -3; all-positive readings start it at 0.
            yAxisLeft.setAxisMinimum(findMinValue(temperature));
            yAxisLeft.setLabelCount(6, false);
            yAxisLeft.enableGridDashedLine(10, 10, 0);
            yAxisLeft.setDrawAxisLine(false);

            YAxis rightAxis = lc_temperature.getAxisRight();
            rightAxis.setEnabled(false);

            lc_temperature.invalidate();
        } catch (ParseException e) {
            // A parse failure is logged and the chart keeps its previous data.
            e.printStackTrace();
        }
    }

    /**
     * Returns the lowest indoor or outdoor value but never more than 0, because min starts at 0. A
     * missing outValue counts as 0, and null input returns 0.
     */
    private float findMinValue(Temperature temperature) {
        if (temperature == null || temperature.getData() == null) {
            return 0f;
        }

        float min = 0f;
        for (int i = 0; i < temperature.getData().size(); i++) {
            float inValue = (float) temperature.getData().get(i).getValue();
            if (min > inValue) {
                min = inValue;
            }
            float outValue = temperature.getData().get(i).getOutValue() == null ? 0 : temperature.getData().get(i).getOutValue().floatValue();
            if (min > outValue) {
                min = outValue;
            }
        }

        return min;
    }

    /**
     * 设置折现
     * @param lds
     */
    private void setLine(LineDataSet lds) {
        // Theme-colored line with a transparent highlight until a tap re-colors it; the highlight
        // is dashed 50 on, 15 off.
        lds.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        lds.setHighLightColor(Color.parseColor("#00000000"));
        lds.enableDashedHighlightLine(50f, 15f, 0f);
        lds.setLineWidth(2f);
        lds.setCircleRadius(5f);
        lds.setDrawFilled(false);
    }

    private void setOutLine(LineDataSet lds) {
        // Same styling as setLine with a fixed color for the outdoor line.
        lds.setColor(Color.parseColor("#77B7FD"));
        lds.setHighLightColor(Color.parseColor("#00000000"));
        lds.enableDashedHighlightLine(50f, 15f, 0f);
        lds.setLineWidth(2f);
        lds.setCircleRadius(5f);
        lds.setDrawFilled(false);
    }

    private void setLineTransparent(LineDataSet lds) {
        // Line, highlight and fill are all transparent, so the set takes taps without being
        // visible.
        lds.setColor(Color.parseColor("#00000000"));
        lds.setHighLightColor(Color.parseColor("#00000000"));
        lds.enableDashedHighlightLine(50f, 15f, 0f);
        lds.setLineWidth(2f);
        lds.setCircleRadius(5f);
        lds.setDrawFilled(false);
        lds.setFillColor(Color.parseColor("#00000000"));
    }


    /**
     * 获取智能模式的是否开启   包括预热点
     */
    private void getSmartModelPreSetTempData() {

        // Reads whether the pre-set-temperature switch is on (data 1), redraws, then re-reads the
        // device attributes, which in turn refetches the saving status.
        HttpApi.get(YG3329Activity.this, "https://iot.zenvanor.com/api/floor/heat/pre-set-temp/switch?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject == null) {
                            return;
                        }
                        if (jsonObject.getIntValue("code") != 200) {
                            return;
                        }
                        mIsPreWarm = jsonObject.getIntValue("data") == 1;
                        updateUI();
                        //重新读取设备属性
                        getAirRunStateSwitch();
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }
                });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes the next onResume skip its schedule and sleep fetches. The new intent's extras are
        // not read.
        isReTop = true;
        HttpApi.get(YG3329Activity.this, "https://iot.zenvanor.com/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                        if (jsonObject == null || data == null) {
                            return;
                        }
                        if (jsonObject.getIntValue("code") != 200) {
                            String msg = jsonObject.getString("message");
                            return;
                        }

                        // Updates the schedule and, if smart mode is already on, pushes the
                        // current period's temperature.
                        mSmartModeData = data;
                        if (mIsOpenSmartMode) {
                            sendFloorWarmTargetTem(true);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Finds today's day type from the monthly calendar and its list of periods, labels the current
     * period and the next one, and with sendUpdate true sends the current period's temperature.
     * Without a schedule or calendar it returns silently.
     */
    private void sendFloorWarmTargetTem(boolean sendUpdate) {

        if (mSmartModeData == null) {
            return;
        }

        // With sendUpdate false, missing workday or holiday lists do not stop the labels; only a
        // send opens the guide.
        if (mSmartModeData.getJSONArray("workDayList") == null || mSmartModeData.getJSONArray("holidayList") == null) {
            if (sendUpdate) {
                SmartModeSetGuideActivity.skipActivity(YG3329Activity.this, mData);
                return;
            }
        }

        //当前日期
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String day = today.substring(today.lastIndexOf("-") + 1);
        // Zero-based day of the month: day "07" gives index 6 into effectDays.
        int dayIndex = Integer.parseInt(day) - 1;
        JSONArray floorHeatCalendarBOs = mSmartModeData.getJSONArray("floorHeatCalendarBOs");
        if (floorHeatCalendarBOs == null) {
            return;
        }
        int index = 0;
        // 标志类型
        String effectDayValues[] = null;
        for (int i = 0; i < floorHeatCalendarBOs.size(); i++) {
            JSONObject jsonObject = floorHeatCalendarBOs.getJSONObject(i);
            // Matches the calendar entry whose yyyymm equals today's "yyyy-MM". effectDays is a
            // comma list with one day-type code per day, and index remembers the entry for
            // next-month lookups.
            if (today.substring(0, 7).equals(jsonObject.getString("yyyymm"))) {
                effectDayValues = jsonObject.getString("effectDays").split(",");
                index = i;
                break;
            }
        }

        if (effectDayValues == null) {
            return;
        }

        // dayIndex用来记录当前是哪天
        String today_type = effectDayValues[dayIndex];

        JSONArray todaySmartModeList = new JSONArray();
        StringBuilder modelNames = new StringBuilder();
        String todaySmartModeName = "";

        // 解析是哪个日历
        if ("1".equals(today_type)) {
            todaySmartModeList = mSmartModeData.getJSONArray("workDayList");
            todaySmartModeName = "工作日";
        } else if ("2".equals(today_type)) {
            todaySmartModeList = mSmartModeData.getJSONArray("holidayList");
            todaySmartModeName = "休息日";
        } else if ("3".equals(today_type)) {
            todaySmartModeList = mSmartModeData.getJSONArray("custom1List");
            todaySmartModeName = mSmartModeData.getString("custom1Name");
        } else if ("4".equals(today_type)) {
            todaySmartModeList = mSmartModeData.getJSONArray("custom2List");
            todaySmartModeName = mSmartModeData.getString("custom2Name");
        }

        modelNames.append(todaySmartModeName);
        //当前时间
        String currentTime = TimeUtils.getCurrentDateString();
        // Current time as HH.mm; see time2double.
        double dCurrentTime = time2double(TimeUtils.getHM(currentTime));
        if (todaySmartModeList == null) {
            return;
        }

        List<JSONObject> completionSmartModeList = new ArrayList();
        // Works on a copy of the periods (temperature, time, name) so the padding below leaves the
        // schedule unchanged.
        for (int i = 0; i < todaySmartModeList.size(); i++) {
            JSONObject todaySmartModeObj = todaySmartModeList.getJSONObject(i);
            JSONObject completionSmartModeObj = new JSONObject();
            completionSmartModeObj.put("temperature", todaySmartModeObj.getString("temperature"));
            completionSmartModeObj.put("time", todaySmartModeObj.getString("time"));
            completionSmartModeObj.put("name", todaySmartModeObj.getString("name"));
            completionSmartModeList.add(completionSmartModeObj);
        }

        //数据校验
        String beforeTime = todaySmartModeList.getJSONObject(0).getString("time");
        // A schedule that does not start at 00:00 wraps its last period over midnight. With
        // periods 06:00 A and 22:00 B, the list becomes 00:00 B, 06:00 A, 22:00 B, 24:00 B.
        if (!"00:00".equals(beforeTime)) {
            JSONObject completionSmartModeObj = new JSONObject();
            int lastTimeSlot = todaySmartModeList.size() - 1;
            completionSmartModeObj.put("temperature", todaySmartModeList.getJSONObject(lastTimeSlot).getString("temperature"));
            completionSmartModeObj.put("time", "00:00");
            completionSmartModeObj.put("name", todaySmartModeList.getJSONObject(lastTimeSlot).getString("name"));
            completionSmartModeList.add(0, completionSmartModeObj);

            completionSmartModeObj = new JSONObject();
            completionSmartModeObj.put("temperature", todaySmartModeList.getJSONObject(lastTimeSlot).getString("temperature"));
            completionSmartModeObj.put("name", todaySmartModeList.getJSONObject(lastTimeSlot).getString("name"));
            completionSmartModeObj.put("time", "24:00");
            completionSmartModeList.add(completionSmartModeObj);
        } else {
            // A schedule starting at 00:00 but not ending at 24:00 is closed with a 24:00 copy of
            // its first period.
            String lastTime = todaySmartModeList.getJSONObject(todaySmartModeList.size() - 1).getString("time");
            if (!"24:00".equals(lastTime)) {
                JSONObject completionSmartModeObj = new JSONObject();
                completionSmartModeObj.put("temperature", todaySmartModeList.getJSONObject(0).getString("temperature"));
                completionSmartModeObj.put("name", todaySmartModeList.getJSONObject(0).getString("name"));
                completionSmartModeObj.put("time", "24:00");
                completionSmartModeList.add(completionSmartModeObj);
            }
        }

        int completionSmartModeSize = completionSmartModeList.size();

        // 当前所处时段的下一个节点
        int currentIndex = 1;
        // Finds the first node later than now; the node before it is the current period. At 07:00
        // with nodes 0, 6, 22 and 24, currentIndex stops at 2 and period A (index 1) is current.
        for (; currentIndex < completionSmartModeSize; currentIndex++) {
            JSONObject smartModeObj = completionSmartModeList.get(currentIndex);
            JSONObject smartModeOldObj = completionSmartModeList.get(currentIndex - 1);
            double dTime = time2double(smartModeObj.getString("time"));
            if (dCurrentTime < dTime) {
                modelNames.append(smartModeOldObj.getString("name"));
                //地暖目标温度
                double dTemperature = Double.parseDouble(smartModeOldObj.getString("temperature"));
                // Attribute 2 in the cache is the device's present target, compared with the
                // period target for the heating-ahead note.
                List<JSONObject> mqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
                double dFloorWarmCurrentTem = 0;
                for (JSONObject attr : mqttDeviceAttrs) {
                    String id = attr.getString("attrId");
                    if ("2".equals(id)) {
                        dFloorWarmCurrentTem = Double.parseDouble(attr.getString("attrValue"));
                    }
                }

                // The note is added when the device target is above the period target and the
                // pre-set-temperature switch is on.
                if (dFloorWarmCurrentTem > dTemperature && mIsPreWarm) {
                    modelNames.append(" | 提前升温中");
                }
                if (sendUpdate) {
                    // Only callers passing true actually change the device target.
                    setTemperature(Float.parseFloat(smartModeOldObj.getString("temperature")));
                }
                break;
            }
        }

        tv_current_model.setText(modelNames.toString());

        // On the last calendar entry, last day and final period there is nothing later to show, so
        // tv_next_model keeps its previous text.
        if (index == floorHeatCalendarBOs.size() - 1) {
            //最后一天的最后一个模组
            if (dayIndex == effectDayValues.length - 1 && currentIndex == completionSmartModeSize - 1) {
                return;
            }
        }

        //计算出 下一时间点
        StringBuilder nextModels = new StringBuilder();
        nextModels.append("下一时段 | ");
        String nextModelName = "";
        // While a later node exists today, the next label is that node's name, after today's
        // day-type name.
        if (currentIndex < completionSmartModeSize - 1) {
            // 显示同一天的下一个模组
            nextModels.append(todaySmartModeName);
            nextModels.append(completionSmartModeList.get(currentIndex).getString("name"));
        } else if (dayIndex < effectDayValues.length - 1) {
            // 显示第二天的第一个模组
            String todaySmartModeDayTomorrow = effectDayValues[dayIndex + 1];
            JSONArray todaySmartModeListTomorrow = null;

            // 解析是哪个日历
            if ("1".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("workDayList");
                nextModelName = "工作日";
            } else if ("2".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("holidayList");
                nextModelName = "休息日";
            } else if ("3".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("custom1List");
                nextModelName = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("custom2List");
                nextModelName = mSmartModeData.getString("custom2Name");
            }

            if (todaySmartModeListTomorrow != null) {
                nextModels.append(nextModelName);
                nextModels.append(todaySmartModeListTomorrow.getJSONObject(0).getString("name"));
            }
        } else {
            // 显示下个月第一天的第一个模组
            String todaySmartModeDayTomorrow = floorHeatCalendarBOs.getJSONObject(index + 1).getString("effectDays").split(",")[0];
            JSONArray todaySmartModeListTomorrow = null;

            // 解析是哪个日历
            if ("1".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("workDayList");
                nextModelName = "工作日";
            } else if ("2".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("holidayList");
                nextModelName = "休息日";
            } else if ("3".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("custom1List");
                nextModelName = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(todaySmartModeDayTomorrow)) {
                todaySmartModeListTomorrow = mSmartModeData.getJSONArray("custom2List");
                nextModelName = mSmartModeData.getString("custom2Name");
            }

            if (todaySmartModeListTomorrow != null) {
                nextModels.append(nextModelName);
                nextModels.append(todaySmartModeListTomorrow.getJSONObject(0).getString("name"));
            }
        }
        tv_next_model.setText(nextModels.toString());
    }

    /**
     * Turns "HH:mm" into HH.mm so times compare as numbers. Two-digit minutes keep the order:
     * 06:05 gives 6.05, which is below 06:30's 6.3.
     */
    private double time2double(String time) {
        time = time.replace(":", ".");
        return Double.parseDouble(time);
    }

    /**
     * Posts a run-time report request for the given period and date and records the type first.
     * For code 200 it draws 12 slots in year view or the computed day count in month view; a
     * failing code shows a toast.
     */
    private void getElectricData(int type, String date) {
        Map map = new HashMap();
        map.put("date", date);
        map.put("dateType", type);
        map.put("dimension", "elapsedTime");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        mCurrentTypeElectric = type;
        HttpApi.post(this, "https://iot.zenvanor.com/api/air/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject mElectricDataJson = JSON.parseObject(response.body());
                if (mElectricDataJson == null || mElectricDataJson.getIntValue("code") != 200) {
                    showBottomToast("获取数据失败");
                    return;
                }
                // Year and month come from the requested date; day and month start from the
                // current calendar.
                String[] mElectricDateStrs = date.split(" ");
                int year = Integer.parseInt(mElectricDateStrs[0].split("-")[0]);
                int month = Integer.parseInt(mElectricDateStrs[0].split("-")[1]);
                int day = Calendar.getInstance().get(Calendar.DATE);//当前日
                int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                // For an earlier year, the month limit becomes the number of returned points.
                if (year < nowYear) {
                    nowMonth = electricData.getData().size();
                }
                // A month before that limit uses the number of returned points as its slot count;
                // the limit month itself uses its full length, for example 31 slots for a 31-day
                // month.
                if (month < nowMonth) {
                    day = electricData.getData().size();
                } else if (month == nowMonth) {
                    day = TimeUtils.getDays(nowYear, month);
                }
                if (electricData != null && electricData.getCode() == 200) {
                    if (type == TYPE_YEAR) {
                        setElectricChart(12, electricData, "");
                    } else if (type == TYPE_MONTH) {
                        setElectricChart(day, electricData, "");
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
     * Entries and tooltip labels for the run-time chart, refilled by setElectricChart.
     */
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private List<String> sElectricVals = new ArrayList();

    /**
     * Builds the run-time chart with countInt x slots. Returned points fill the slots in order.
     * Later slots get a zero-valued transparent entry and a label continued from the last returned
     * date, so taps still resolve to a label. An empty data list clears the chart.
     */
    private void setElectricChart(int countInt, ElectricData electricData, String title) {

        String xValue[] = new String[countInt];
        // An empty result clears the chart and keeps the old lists.
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // The last returned date's final two characters are read as a number and the rest kept as
        // a prefix; padded slots continue from it. A date ending in "15" gives the padded labels
        // 16, 17 and so on, appended as plain integers.
        String lastDate = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        int day = Integer.parseInt(lastDate.substring(lastDate.length() - 2, lastDate.length()));
        String restDate = lastDate.substring(0, lastDate.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int i = 0; i < countInt; i++) {
            // Axis labels are 1-based slot numbers.
            xValue[i] = (i+ 1) + "";
            if (electricData.getData().size() <= i) {
                list_transparentElectric.add(new Entry(i, 0));
                day++;
                String eDay = day + "";
                sElectricVals.add(restDate + eDay);
                continue;
            }
            // Unlike the temperature chart, the helper set carries the real values here, so a tap
            // on a returned slot reports its hours.
            list_transparentElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
            listElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
            sElectricVals.add(electricData.getData().get(i).getDateTime());
        }
        setElectric = new LineDataSet(listElectric, title);
        setElectric.setDrawValues(false);

        setLine(setElectric);

        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);

        LineData data = new LineData();
        data.addDataSet(setElectric);
        data.addDataSet(set_transparentElectric);
        lc_electricity.setData(data);
        lc_electricity.setScaleEnabled(false);

        Legend l = lc_electricity.getLegend();
        l.setEnabled(false);

        Description description = new Description();
        description.setText(title);
        lc_electricity.setDescription(description);

        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6f);
        xAxis.setLabelCount(xValue.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxisLeft = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xValue));

        // Run time starts at 0. Six labels are forced to even steps.
        yAxisLeft.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        yAxisLeft.setLabelCount(6, true);
        yAxisLeft.enableGridDashedLine(10, 10, 0);
        yAxisLeft.setDrawAxisLine(false);

        YAxis rightAxis = lc_electricity.getAxisRight();
        rightAxis.setEnabled(false);

        // Circles and horizontal highlight are turned off after styling, so setLine's circle
        // radius does not show.
        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    private void initEvent() {
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout supplied to BaseActivity for this screen.
        return R.layout.activity_yg3329;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

}
