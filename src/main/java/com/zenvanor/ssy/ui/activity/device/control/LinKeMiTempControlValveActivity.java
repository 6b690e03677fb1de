/*
 * Drives the control screen for a floor-heating temperature-control valve that sits under a
 * gateway. Device attributes are read over MQTT into DeviceStateCache, which is keyed by iotId
 * plus subIotId, and updateUI renders the switch, target temperature, mode and alerts from that
 * cache. Each onResume runs a chain of four steps: the schedule fetch, then the pre-warm flag,
 * then the MQTT attribute read, then the energy-saving state, and each later step starts only when
 * the one before it succeeds. Commands for switch, temperature and mode go out over MQTT. Two
 * MPAndroidChart charts show indoor and outdoor temperature history and run-time history from HTTP
 * reports.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenvanor.ssy.ui.activity.device.check.LinkeMiTempControlValveDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.CustomRemainDialog;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;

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

/**
 * 地暖阀
 */

public class LinKeMiTempControlValveActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;
    /**
     * onActivityResult applies a returned temperature only when the result arrives under this
     * request code with RESULT_OK.
     */
    private static final int REQUEST_GET_TEM = 3;

    /**
     * The same values are sent as the dateType field of both report requests and passed to
     * setWheelType of the two date pickers. mCurrentType chooses among day, week and month, and
     * mCurrentTypeElectric chooses between month and year.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;

    /**
     * Device JSON taken from the launch intent and replaced in onResume by the cached copy. The
     * "ClassForSmartModeFinish" key is written into it just before the smart-mode screens are
     * opened with it.
     */
    JSONObject mData;
    /**
     * Service id sent with every attribute read and every command. It is "31" on both branches of
     * the type check in initialize.
     */
    private String mSvcId;
    private String mType;
    private String mIotId;
    private String mSubIotId;
    /**
     * Used only in the cache key that onResume reads and as a bury-point argument. The attribute
     * reads and commands all send the literal endpoint 1.
     */
    private Integer mEndpoint;

    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;
    @BindView(R.id.iv_choose_exit)
    ImageView iv_choose_exit;
    @BindView(R.id.iv_choose_hand)
    ImageView iv_choose_hand;
    @BindView(R.id.iv_choose_ppd)
    ImageView iv_choose_ppd;
    @BindView(R.id.tv_choose_exit)
    TextView tv_choose_exit;
    @BindView(R.id.tv_choose_hand)
    TextView tv_choose_hand;
    @BindView(R.id.tv_choose_ppd)
    TextView tv_choose_ppd;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.tv_floor_save)
    TextView tv_floor_save;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;
    @BindView(R.id.iv_floor_mode_min)
    ImageView iv_floor_mode_min;
    @BindView(R.id.tv_floor_temperature_center)
    TextView tv_floor_temperature_center;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;

    @BindView(R.id.curve_line)
    View curve_line;


    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;
    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    /**
     * Holds the alert marquee. updateUI clears its message list and restarts it with at most one
     * message on every render.
     */
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;

    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;
    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    @BindView(R.id.iv_user_tip)
    ImageView iv_user_tip;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;

    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    /**
     * True when attribute 1 reads "1". It gates the mode sheet, the +/- buttons and the smart-mode
     * slider, and it makes setSwitch send the opposite command value.
     */
    private boolean mIsOpenSwitch;
    /**
     * True only when the cached energy-saving JSON has energySaving == 1. When it is set, the
     * manual temperature controls are hidden and setMode does nothing.
     */
    private boolean mIsOpenSmartMode=false;
    /**
     * Raw value of attribute 4. updateUI treats "0", "1" and "2" as manual, leave and PRG modes,
     * and it matches no branch for any other value.
     */
    private String mCurrentMode="";

    /**
     * Set by onNewIntent and cleared by the next onResume, so that one resume skips the refresh
     * chain because onNewIntent has already fetched the schedule.
     */
    boolean isReTop = false;

    /**
     * Read by the temperature query and its picker. The electricity date picker reads
     * mCurrentTypeElectric.
     */
    private int mCurrentType = TYPE_DAY;
    /**
     * Date and time string in yyyy-MM-dd HH:mm:ss. It is sent as the temperature query date,
     * parsed back in setTemperatureChart, and cut to 10 or 7 characters for the date label.
     */
    private String mCurrentDate;


    /**
     * Indoor points, one per returned data item, indexed by slot.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    /**
     * Outdoor points, added only for data items whose outValue is not null, so this list can be
     * shorter than list.
     */
    private ArrayList<Entry> mOutList = new ArrayList<>();
    /**
     * Holds one zero-valued entry for every slot on the x axis. Its invisible set gives the chart
     * a point to select even in slots that have no returned data.
     */
    private ArrayList<Entry> mTransparentLsit = new ArrayList<>();
    private LineDataSet mSet;
    private LineDataSet mTransparentSet;
    private LineDataSet mOutSet;
    private int mCurrentTypeElectric = TYPE_MONTH;
    /**
     * Last parsed temperature response. The chart tap listener indexes into it by the x value of
     * the tapped entry.
     */
    private Temperature mTempratureData;
    /**
     * Tooltip heading for each x slot, in the same order as the slots, so the tap listener can use
     * the entry index directly.
     */
    private List<String> sVals = new ArrayList<>();//记录X轴数据
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Picker for the temperature date. Its listener rewrites mCurrentDate and fetches the data
     * again.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;
    /**
     * Picker for the run-time date. Its listener calls getElectricData with the current
     * mCurrentTypeElectric.
     */
    private SlideFromBottomWheelPicker3 mDatePickerElectric;
    /**
     * Bottom sheet with the three mode buttons. Their clicks go to onClick, which dismisses the
     * sheet and calls setMode.
     */
    private Dialog mModeBottomDialog;
    private ImageView iv_choose_hand_mode;
    private ImageView iv_choose_prg_mode;
    private ImageView iv_choose_leave_mode;
    /**
     * Schedule returned by the floor-heat endpoint. It holds workDayList, holidayList, custom1List
     * and custom2List as time segments, custom1Name and custom2Name, and floorHeatCalendarBOs as
     * per-month day-type codes.
     */
    private JSONObject mSmartmodelData;
    /**
     * Target floor temperature in °C, parsed from attribute 2. The progress bar works in
     * half-degree units and holds twice this value.
     */
    private float mTemTemprature;

    /**
     * The +/- handlers ignore taps while this is true. updateUI clears it each time the cached
     * attributes include attribute 2.
     */
    private boolean isUnCheck = false;
    /**
     * Comes from the pre-set-temp switch endpoint (data == 1). The "pre-warming" suffix on the
     * current-segment label is added only while this is true.
     */
    boolean mIsPreWarm=true;//是否提前升温

    /**
     * Serialises the device JSON into the "data" extra that initialize parses. A null context
     * starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, LinKeMiTempControlValveActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_temperature_control_valve;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }


    @Override
    protected void initialize() {
        // The JSON comes back from the string extra written by skipActivity. mData must be
        // non-null for every lookup that follows.
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));
        checkShortCutDevice(mData);

        // Builds the mode sheet once. Its buttons are kept in fields so that updateUI can tint the
        // button for the current mode.
        mModeBottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_valve_mode, null);
        mModeBottomDialog.setContentView(contentView);
        iv_choose_hand_mode = contentView.findViewById(R.id.iv_choose_hand_mode);
        iv_choose_leave_mode = contentView.findViewById(R.id.iv_choose_leave_mode);
        iv_choose_prg_mode = contentView.findViewById(R.id.iv_choose_prg_mode);

        iv_choose_hand_mode.setOnClickListener(this);
        iv_choose_leave_mode.setOnClickListener(this);
        iv_choose_prg_mode.setOnClickListener(this);


        // Sets the sheet content to the full screen width. The window gravity below then pins the
        // sheet to the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (mModeBottomDialog.getWindow() != null) {
            mModeBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mModeBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // Subscribes to device reports and floor-heat refresh events. onDestroy unregisters, so
        // each registration is paired with one unregister.
        EventBus.getDefault().register(this);
        // The animation must be loaded before any updateUI call, because setTopDynamic starts it
        // whenever the switch is on.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        iv_user_tip.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        // These ids make up the cache keys: iotId+subIotId for attributes and smart mode, and the
        // same plus endpoint for the device JSON in onResume.
        mSubIotId = mData.getString("subIotId");
        mType = mData.getString("type");
        mIotId = mData.getString("iotId");
        mEndpoint = mData.getInteger("endpoint");
        // Both branches use service "31". The only difference is that the "Lrt" type also hides
        // the mode row.
        if ("Lrt".equals(mType)) {
            mSvcId = "31";
            rl_mode.setVisibility(View.GONE);
        } else {
            mSvcId = "31";
        }
        // A missing roomId becomes the empty string, which triggers the room prompt below for
        // managers.
        mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
        comm_control_title.setText(mData.getString("deviceName"));

        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        // Created before anything can call setTemperature, which posts its delayed command on this
        // handler.
        handler = new Handler();
        // The first query uses today and TYPE_DAY, which gives 24 hourly slots.
        getTemperatureData();
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        // Managers of a device with no room see a two-button dialog after 200 ms. Confirming opens
        // SelectRoomActivity with this class name, and cancelling does nothing.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            handler.postDelayed(() -> IOTDialog.showTwoBtnDialog(LinKeMiTempControlValveActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
            }, () -> SelectRoomActivity.skipActivity(LinKeMiTempControlValveActivity.this, mData, LinKeMiTempControlValveActivity.class.getName())), 200);
        }

        // The range is in half-degree units: 10 maps to 5°C and 70 maps to 35°C. This matches the
        // 5 to 35 clamps in the +/- handlers.
        device_progressbar.setMinValue(10);
        device_progressbar.setMaxValue(70);
        device_progressbar.setCurValue(10);
        device_progressbar.setSpacingNum(5);
        device_progressbar.setIsDrawPoint(false);
        device_progressbar.setSecondBackgroundColor(0xFFffffff);
        // The bury point records the temperature before the change. A progress of 45 becomes
        // 22.5°C, and a command is sent only when that differs from mTemTemprature.
        device_progressbar.setOnTrackListener(progress -> {
            BuryPointManager.getInstance().insertPoint(216, mIotId, mSubIotId, String.valueOf(mEndpoint), String.valueOf(mTemTemprature));
            float temperature = progress * 0.5f;
            if (temperature != mTemTemprature) {
                setTemperature(temperature);
            }

        });


        // Renders whatever attributes are already cached. It returns at once on a first visit with
        // nothing cached.
        updateUI();
        // Today in yyyy-MM-dd, captured once. The picker listener below compares picks against
        // this value, not against the date at the moment of picking.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String replaceCurrentDate = currentDate.replace("-", "/");

        tv_temperature_date.setText(replaceCurrentDate);
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // A positive result from TimeUtils.compareTime(today, pick) resets the query to today.
        // Otherwise the picked year-month-day is used. In both cases the current clock time is
        // appended, and the label keeps three parts for day and week and two for month.
        mDatePicker.setOnWheelItemSelectedListener((preIndex, preValue, medIndex, medValue, lstIndex, lstValue) -> {

            String currentTime = mTimeSimpleDateFormat.format(new Date());
            if (TimeUtils.compareTime(currentDate, String.valueOf(preValue) + "-" + medValue + "-" + lstValue) > 0) {
                mCurrentDate = currentDate + " " + currentTime;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(currentDate.replace("-", "/"));
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(currentDate.replace("-", "/"));
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_temperature_date.setText(currentDate.replace("-", "/").substring(0, 7));
                }
            } else {
                mCurrentDate = preValue + "-" + medValue + "-" + lstValue + " " + currentTime;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(preValue + "/" + medValue + "/" + lstValue);
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(preValue + "/" + medValue + "/" + lstValue);
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_temperature_date.setText(preValue + "/" + medValue);
                }
            }
            // Every pick triggers a new query with the updated mCurrentDate and the unchanged
            // mCurrentType.
            getTemperatureData();
        });
        // The tooltip stays hidden until a point is tapped. Type and date changes hide it again.
        tv_temperature_content.setVisibility(View.INVISIBLE);
        lc_temperature.setNoDataText("");
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {


                // setLine and setLineTransparent start with a transparent highlight. Switching to
                // the theme colour here keeps the dashed marker invisible until the first tap.
                mSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                // The transparent set has entries past the returned data, so the index is
                // bounds-checked and the indoor value stays 0 for empty slots.
                double RoomTemperature = 0;
                int index = (int) e.getX();
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > index) {
                    RoomTemperature = mTempratureData.getData().get(index).getValue();
                }
                // Centres the tooltip over the tap and clamps it inside the chart. With a 200 px
                // tooltip, a tap at 50 px gives -50, which is clamped to 0.
                int xPosition = (int) (h.getXPx() - tv_temperature_content.getMeasuredWidth() / 2);
                if (xPosition < 0) {
                    xPosition = 0;
                }
                if (xPosition > (lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth())) {
                    xPosition = (lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth());
                }
                tv_temperature_content.setX(xPosition);
                // The outdoor line is added to the tooltip only when that data item has an
                // outValue.
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size()
                        > index && mTempratureData.getData().get(index).getOutValue() != null) {
                    double outValue = mTempratureData.getData().get(index).getOutValue();
                    // sVals holds one label per slot, so every index from the transparent set has
                    // a label.
                    tv_temperature_content.setText(sVals.get(index) + "\n室内温度：" + RoomTemperature + "°C" + "\n室外温度：" + outValue + "°C");

                } else {
                    tv_temperature_content.setText(sVals.get(index) + "\n室内温度：" + RoomTemperature + "°C");
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The run-time view opens in month mode, so its label shows yyyy/MM.
        tv_electricity_date.setText(replaceCurrentDate.substring(0, 7));
        tv_electric_content.setVisibility(View.INVISIBLE);
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Reveals the highlight colour on the first tap, as in the temperature chart.
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int index = (int) e.getX();
                float y = e.getY();
                int xPosition = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (xPosition < 0) {
                    xPosition = 0;
                }
                if (xPosition > (lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth())) {
                    xPosition = (lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth());
                }
                tv_electric_content.setX(xPosition);
                // Drops a trailing ".0" from the hours: 3.0 shows as "3h" and 2.5 shows as "2.5h".
                tv_electric_content.setText(sElectricVals.get(index) + "\n运行时长：" + (y + "h").replace(".0h", "h"));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // A tap while the device is off snaps the switch back to off. Turning smart mode on
        // without both schedule lists opens the setup guide. Otherwise the energy-saving request
        // is sent, and the slider's final state comes from the next render.
        slider_smart.setOnClickListener((v) -> {
            if (!mIsOpenSwitch) {
                slider_smart.setChecked(false);
                return;
            }
            if (!mIsOpenSmartMode) {
                if (mSmartmodelData == null || mSmartmodelData.getJSONArray("workDayList") == null || mSmartmodelData.getJSONArray("holidayList") == null) {
                    slider_smart.setChecked(false);
                    mData.put("ClassForSmartModeFinish", getClass().getName());
                    SmartModeSetGuideActivity.skipActivity(LinKeMiTempControlValveActivity.this, mData);
                } else {
                    changeFloorWarmSaving(true);
                }

            } else {
                changeFloorWarmSaving(false);
            }
        });
        // Highlights the smart-mode row with a one-time guide overlay.
        showAddDevGuideView();

        // The first run-time query is for the current month at the current time.
        String electricDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        getElectricData(TYPE_MONTH, electricDate);
        mDatePickerElectric = new SlideFromBottomWheelPicker3(this);
        // The label shows year/month or the year alone depending on mCurrentTypeElectric. The
        // query date is the picked y-m-d plus the current time.
        mDatePickerElectric.setOnWheelItemSelectedListener((preIndex, preValue, medIndex, medValue, lstIndex, lstValue) -> {

            String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            if (mCurrentTypeElectric == TYPE_MONTH) {
                tv_electricity_date.setText(preValue + "/" + medValue);
            } else if (mCurrentTypeElectric == TYPE_YEAR) {
                tv_electricity_date.setText(preValue.toString());
            }
            getElectricData(mCurrentTypeElectric, String.valueOf(preValue) + "-" + medValue + "-" + lstValue + " " + currentTime);
        });
        // The total run time and the favourite temperature are fetched once per creation, not on
        // every resume.
        getAirRunTimeSum();
        getUserFavorite();
        // Any exception from building the tab bars is printed and ignored, which leaves the bars
        // as they were.
        try {
            animator_electric_button.addItem(new BottomItem(0, "月")).addItem(new BottomItem(0, "年")).build();
            animator_temperature_button.addItem(new BottomItem(0, "日")).addItem(new BottomItem(0, "周")).addItem(new BottomItem(0, "月")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Tab 1 means year and any other index means month. The label is reset to the current year
        // or year/month and the tooltip is hidden.
        animator_electric_button.setItemSelectListener(index -> {
            String electricDate1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (index == 1) {
                getElectricData(TYPE_YEAR, electricDate1);
                tv_electricity_date.setText(electricDate1.substring(0, 4).replace("-", "/"));
            } else {
                getElectricData(TYPE_MONTH, electricDate1);
                tv_electricity_date.setText(electricDate1.substring(0, 7).replace("-", "/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);

        });
        // Tabs 0, 1 and 2 map to day, week and month. The label comes from mCurrentDate, so a date
        // picked earlier is kept across tab changes.
        animator_temperature_button.setItemSelectListener(index -> {

            if (index == 0) {
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(318, mIotId, mSubIotId, String.valueOf(mEndpoint));
            } else if (index == 1) {
                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(319, mIotId, mSubIotId, String.valueOf(mEndpoint));
            } else if (index == 2) {
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(320, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
        // Shown when the room temperature label is tapped.
        customValveRemainDialog = new CustomRemainDialog(this, R.layout.custom_remain_temp_valve_dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device JSON from the cache keyed by iotId+subIotId+endpoint, so the title
        // follows the cached name.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
        // When isReTop is set, onNewIntent has fetched the schedule itself, so the chain is
        // skipped once.
        if (isReTop) {
            isReTop = false;
            return;
        }
        // Starts the refresh chain that ends in updateUI with fresh attributes and smart-mode
        // state.
        getSmartModelData();
    }

    /**
     * First step of the resume chain. It stores the schedule and then asks for the pre-warm flag.
     * A null body, missing data or a non-200 code ends the chain silently.
     */
    private void getSmartModelData() {
        HttpApi.get(this, "https://iot.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result == null) {
                    return;
                }
                JSONObject data = result.getJSONObject("data");
                if (data == null) {
                    return;
                }
                int code = result.getIntValue("code");
                if (code != 200) {
                    result.getString("message");
                    return;
                }
                // The schedule must be stored before the next step, because updateUI calls
                // sendFloorWarmTargetTem, which reads it.
                mSmartmodelData = data;
                getSmartModelPreSetTempData();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Second step: reads the pre-warm switch, renders, and then starts the MQTT attribute read. It
     * stops on a null body or a non-200 code.
     */
    private void getSmartModelPreSetTempData(){
        HttpApi.get(this, "https://iot.example/api/floor/heat/pre-set-temp/switch?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result == null) {
                    return;
                }
                int code = result.getIntValue("code");
                if (code != 200) {
                    return;
                }
                // Only data == 1 turns pre-warm on. A missing field reads as 0 through getIntValue
                // and turns it off.
                mIsPreWarm=result.getIntValue("data")==1;
                // Renders with the new pre-warm flag before getRunState refreshes the attributes.
                updateUI();
                getRunState();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Fetches total run hours for the label shown as "about N hours". An empty or missing value
     * shows as 0.
     */
    private void getAirRunTimeSum() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.example/api/user/device/subDevice/time", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    JSONObject data = result.getJSONObject("data");
                    String totalHours = StringUtils.parseEmptyString(data.getString("totalHours"), "0");
                    tv_sum_time.setText("约" + totalHours + "小时");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Only favType 1 entries are shown, and a later match overwrites an earlier one. Index 7 is
     * the length of the prefix "7天内共设置 ", so the span colours exactly the count: "12" spans 7 to
     * 9.
     */
    private void getUserFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("subDevId", mSubIotId);
        params.put("devId", mIotId);
        params.put("homeId", getHomeId());
        params.put("endpoint", 1);
        params.put("type", 2);
        HttpApi.post(this, "https://iot.example/api/user/device/user-favourite", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    JSONArray array = result.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.getIntValue("favType") == 1) {
                            tv_most_like_temperature.setText(object.getString("value") + "℃");
                            String times = object.getIntValue("times") + "";
                            SpannableString spannableString = new SpannableString("7天内共设置 " + times + " 次");
                            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(LinKeMiTempControlValveActivity.this, R.color.black)), 7, times.length() + 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_most_like_times.setTextColor(0xFF999999);
                            tv_most_like_times.setText(spannableString);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Last step of the resume chain. It caches the energy-saving JSON under iotId+subIotId and
     * renders. The id map is built here, but the ids travel in the URL.
     */
    private void getSmartModeState() {
        Map<String, String> params = new HashMap<>();
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        HttpApi.get(this, "https://iot.example/api/floor/heat/saving?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    JSONObject data = result.getJSONObject("data");
                    DeviceStateCache.getInstance().setSmartModeCache(mIotId + mSubIotId, data);
                    updateUI();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Third step: reads attributes 1 to 5 of the service on endpoint 1. From updateUI's use, they
     * are the switch, target floor temperature, room temperature, mode and an error code.
     */
    private void getRunState() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> params1 = new HashMap<>();
        params1.put("endpoint", 1);
        params1.put("svcId", mSvcId);
        params1.put("attrId", "1");
        Map<String, Object> params2 = new HashMap<>();
        params2.put("endpoint", 1);
        params2.put("svcId", mSvcId);
        params2.put("attrId", "2");
        Map<String, Object> params3 = new HashMap<>();
        params3.put("endpoint", 1);
        params3.put("svcId", mSvcId);
        params3.put("attrId", "3");
        Map<String, Object> params4 = new HashMap<>();
        params4.put("endpoint", 1);
        params4.put("svcId", mSvcId);
        params4.put("attrId", "4");
        Map<String, Object> params5 = new HashMap<>();
        params5.put("endpoint", 1);
        params5.put("svcId", mSvcId);
        params5.put("attrId", "5");
        list.add(params1);
        list.add(params5);
        list.add(params2);
        list.add(params3);
        list.add(params4);
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, list, (i, dataList) -> {
            // A null or empty reply does nothing. The batch is also dropped if the screen is
            // finishing.
            if (dataList != null && dataList.size() > 0) {
                if (isFinishing()) {
                    return;
                }
                // One entry without attrId or attrValue discards the whole batch. The cache is
                // then left unchanged and the chain stops before the smart-mode fetch.
                for (JSONObject data : dataList) {
                    if (!data.containsKey("attrId") || !data.containsKey("attrValue")) {
                        return;
                    }
                    if (data.getString("attrId") == null || data.getString("attrValue") == null) {
                        return;
                    }
                }
                // Caches the attributes before getSmartModeState, whose updateUI call reads them.
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, dataList);
                getSmartModeState();
            }
        });
    }

    private Handler handler;
    private Animation scaleAnimation;

    private String mRoomId;
    private CustomRemainDialog customValveRemainDialog;

    /**
     * Main render path. It reads the cached attributes and smart-mode JSON and then sets every
     * control for one of four states: device off, smart mode on, or manual, leave or PRG mode. It
     * returns without changes if no attributes are cached.
     */
    private void updateUI() {
        List<JSONObject> mqttDeviceAttrs = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (mqttDeviceAttrs == null) {
            return;
        }
        // Defaults used when an attribute is missing from the cached list.
        String floorTem = "0";
        String roomTem="0";
        String errorR17 = "0";

        for (JSONObject data : mqttDeviceAttrs) {
            if ("1".equals(data.getString("attrId"))) {
                mIsOpenSwitch = StringUtils.parseString(data.getString("attrValue"), "0").equals("1");
            } else if ("2".equals(data.getString("attrId"))) {
                floorTem = StringUtils.parseString(data.getString("attrValue"), "0");
                isUnCheck = false;
            } else if ("3".equals(data.getString("attrId"))) {
                roomTem = StringUtils.parseString(data.getString("attrValue"), "0");
            }else if ("4".equals(data.getString("attrId"))) {
                mCurrentMode= StringUtils.parseString(data.getString("attrValue"), "0");
            } else if ("5".equals(data.getString("attrId"))) {
                // Kept raw and possibly null. Only the exact value "11" raises the battery alert
                // below.
                errorR17 = data.getString("attrValue");
            }
        }
        mTemTemprature = Float.parseFloat(floorTem);
        // Converts to half-degree progress units: 22.5°C becomes 45.
        device_progressbar.setCurValue((int) (mTemTemprature * 2));
        // Clears the text because the spanned value is appended, not set.
        tv_floor_temperature_center.setText(null);
        // Makes sure there is a decimal part: "22" becomes "22.0".
        floorTem = floorTem.contains(".") ? floorTem : floorTem + ".0";
        boolean showStub = false;
        // Pads single-digit values to two integer digits: "5.0" becomes "05.0". The added leading
        // zero is then drawn at low alpha, and a value of 0 ("00.0") is dimmed entirely.
        if (floorTem.length() <= 3) {
            showStub = true;
            floorTem = "0" + floorTem;
        }
        SpannableString spannableString = new SpannableString(floorTem);
        int floorTemLength = floorTem.length();
        int dotIndex = floorTem.indexOf(".");
        // The integer digits are drawn at 100 dp and the dot and decimals at 50 dp. For "22.5",
        // characters 0 to 2 are large and 2 to 4 are small.
        spannableString.setSpan(new AbsoluteSizeSpan(100, true), 0, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(50, true), dotIndex, floorTemLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        if (showStub) {
            if ("00.0".equals(floorTem)) {
                spannableString.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, floorTemLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tv_floor_temperature_center.append(spannableString);

        float fRoomTem= Float.parseFloat(roomTem);
        // Drops a trailing ".0" from the room temperature: "18.0" shows as 18 and "18.5" stays as
        // it is.
        tv_room_temperature.setText("室内温度:"+roomTem.replaceAll("\\.0$","")+"℃");

        List<String> messages = tv_alert.getMessages();
        messages.clear();
        // The low-room-temperature alert wins over the battery alert. A reading of exactly 0
        // counts as no reading, and with neither alert the bar is hidden.
        if(fRoomTem<5&&fRoomTem!=0){
            BuryPointManager.getInstance().insertPoint(274,"","","","室内温度低于5℃，建议您关闭门窗，开启暖气片，以防管道冻裂。");
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("室内温度低于5℃，建议您关闭门窗，开启暖气片，以防管道冻裂。");
            tv_alert.startWithList(messages);
        } else if ("11".equals(errorR17)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("温控阀电池电量严重不足，请及时更换以免影响使用！");
            tv_alert.startWithList(messages);
        } else {
            ll_alert.setVisibility(View.GONE);
        }
        JSONObject datas = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // The smart-mode flag must be set before setTopDynamic and the branches below, which all
        // read it.
        mIsOpenSmartMode =  datas != null && datas.getIntValue("energySaving") == 1;
        setTopDynamic();
        // When the device is off, all controls are hidden or greyed and the mode row shows the
        // inactive icon for the cached mode.
        if (!mIsOpenSwitch) {
            iv_smart_mode.setColorFilter(null);
            ll_smart_mode.setVisibility(View.INVISIBLE);
            iv_floor_switch.setImageResource(R.mipmap.icon_close_190);
            tv_floor_switch.setText("已关闭");
            ll_floor_mode_min.setVisibility(View.INVISIBLE);

            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            device_detail_layout.setBackgroundColor(0xFFA9AEB2);
            iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_n);
            iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_1);
            iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_1);
            tv_choose_hand.setTextColor(0XFFCCCCCC);
            tv_choose_ppd.setTextColor(0XFFCCCCCC);
            tv_choose_exit.setTextColor(0XFFCCCCCC);
            slider_smart.setChecked(false);
            device_progressbar.setIsEnabled(false);
            device_progressbar.setVisibility(View.INVISIBLE);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            tv_smart_mode.setTextColor(0xffCCCCCC);
            iv_choose_hand.setColorFilter(null);
            iv_choose_exit.setColorFilter(null);
            iv_choose_ppd.setColorFilter(null);
            iv_mode.setColorFilter(null);
            if("0".equals(mCurrentMode)){
                iv_mode.setImageResource(R.mipmap.icon_hand_valve_mode_n);
            }else if("1".equals(mCurrentMode)){
                iv_mode.setImageResource(R.mipmap.icon_leave_valve_mode_n);
            }else if("2".equals(mCurrentMode)){
                iv_mode.setImageResource(R.mipmap.icon_prg_valve_mode_n);
            }
        } else {
            iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_floor_switch.setImageResource(R.mipmap.icon_open_190);
            tv_floor_switch.setText("已开启");
            device_progressbar.setVisibility(View.VISIBLE);
            ll_floor_mode_min.setVisibility(View.VISIBLE);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            tv_smart_mode.setTextColor(0xff333333);
            // While smart mode is on, the manual controls stay hidden.
            // sendFloorWarmTargetTem(false) only rewrites the current and next segment labels and
            // sends no command.
            if (mIsOpenSmartMode) {
                ll_smart_mode.setVisibility(View.VISIBLE);
                slider_smart.setChecked(true);

                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);

                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);

                ll_floor_mode_min.setVisibility(View.VISIBLE);

                iv_floor_mode_min.setImageResource(R.mipmap.icon_wisdom_min_white);
                tv_floor_save.setText("我的舒适温度");
                sendFloorWarmTargetTem(false);
                device_detail_layout.setBackgroundColor(0xFF579CE7);
                iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_n);
                iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_1);
                iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_1);
                iv_choose_hand.setColorFilter(null);
                iv_choose_exit.setColorFilter(null);
                iv_choose_ppd.setColorFilter(null);
                iv_mode.setColorFilter(null);
                if("0".equals(mCurrentMode)){
                    iv_mode.setImageResource(R.mipmap.icon_hand_valve_mode_n);
                }else if("1".equals(mCurrentMode)){
                    iv_mode.setImageResource(R.mipmap.icon_leave_valve_mode_n);
                }else if("2".equals(mCurrentMode)){
                    iv_mode.setImageResource(R.mipmap.icon_prg_valve_mode_n);
                }
                tv_choose_hand.setTextColor(0XFFCCCCCC);
                tv_choose_ppd.setTextColor(0XFFCCCCCC);
                tv_choose_exit.setTextColor(0XFFCCCCCC);
                device_progressbar.setIsEnabled(false);
                device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            } else {
                device_progressbar.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                ll_smart_mode.setVisibility(View.INVISIBLE);
                ll_floor_mode_min.setVisibility(View.INVISIBLE);
                slider_smart.setChecked(false);
                device_detail_layout.setBackgroundColor(0xFFEEB03C);
                tv_choose_hand.setTextColor(0xff333333);
                tv_choose_ppd.setTextColor(0xff333333);
                tv_choose_exit.setTextColor(0xff333333);
                iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

                // Manual mode hides "+" at 35°C and above and hides "-" at 5°C and below. At 22°C
                // both are shown, and at 5°C only "+" is shown.
                if("0".equals(mCurrentMode)){
                    tv_mode.setText("手动模式");
                    if(mTemTemprature<=5){
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                        iv_floor_tp_reduce.setVisibility(View.INVISIBLE);

                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                        iv_floor_tp_add.setVisibility(View.VISIBLE);
                    }else if(mTemTemprature>5&&mTemTemprature<35&&mIsOpenSwitch){
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                        iv_floor_tp_reduce.setVisibility(View.VISIBLE);

                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                        iv_floor_tp_add.setVisibility(View.VISIBLE);
                    }else{
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                        iv_floor_tp_reduce.setVisibility(View.VISIBLE);

                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                        iv_floor_tp_add.setVisibility(View.INVISIBLE);
                    }
                    iv_floor_mode_min.setImageResource(R.mipmap.icon_hand_movement_min_190);
                    device_progressbar.setIsEnabled(true);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);

                    iv_floor_mode_min.setImageResource(R.mipmap.icon_hand_movement_min_190);
                    tv_floor_save.setText("手动模式");

                    // Tints the sheet button of the active mode and resets the other two, so the
                    // sheet reflects the mode that was last rendered.
                    iv_choose_hand_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                    iv_choose_leave_mode.setColorFilter(null);
                    iv_choose_prg_mode.setColorFilter(null);
                    iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement_p);
                    iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkf);
                    iv_choose_leave_mode.setImageResource(R.mipmap.icon_leave_wkf);
                    iv_mode.setImageResource(R.mipmap.icon_hand_valve_mode);
                }else if("1".equals(mCurrentMode)){
                    tv_mode.setText("离开模式");
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);

                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                    device_progressbar.setIsEnabled(false);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);

                    iv_floor_mode_min.setImageResource(R.mipmap.icon_leave_cmin);
                    tv_floor_save.setText("离开模式");

                    iv_choose_hand_mode.setColorFilter(null);
                    iv_choose_leave_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                    iv_choose_prg_mode.setColorFilter(null);
                    iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement);
                    iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkf);
                    iv_choose_leave_mode.setImageResource(R.mipmap.icon_leave_wkfc);
                    iv_mode.setImageResource(R.mipmap.icon_leave_valve_mode);
                }else if("2".equals(mCurrentMode)){
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                    iv_floor_mode_min.setImageResource(R.mipmap.icon_prg_cmin);
                    device_progressbar.setIsEnabled(false);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);
                    tv_floor_save.setText("PRG模式");
                    tv_mode.setText("PRG模式");
                    iv_choose_hand_mode.setColorFilter(null);
                    iv_choose_leave_mode.setColorFilter(null);
                    iv_choose_prg_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                    iv_mode.setImageResource(R.mipmap.icon_prg_valve_mode);
                    iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement);
                    iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkfc);
                    iv_choose_leave_mode.setImageResource(R.mipmap.icon_leave_wkf);
                }
            }
        }
    }

    /**
     * Restarts the top animation on every render while the device is on. The image is chosen by
     * smart mode, and the view is hidden while the device is off.
     */
    private void setTopDynamic() {
        iv_top_scale.clearAnimation();
        if (!mIsOpenSwitch) {
            iv_top_scale.setVisibility(View.INVISIBLE);
        } else {
            iv_top_scale.setVisibility(View.VISIBLE);
            iv_top_scale.startAnimation(scaleAnimation);
            if (mIsOpenSmartMode) {
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
            } else {
                iv_top_scale.setImageResource(R.mipmap.pic_hot);
            }
        }
    }

    @OnClick({R.id.iv_floor_switch,
            R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.tv_smart_mode, R.id.comm_control_back_btn,
            R.id.comm_control_detail_btn, R.id.tv_temperature_date, R.id.tv_electricity_date, R.id.iv_temperature_tip,
            R.id.iv_electricity_tip, R.id.ll_smart_mode,R.id.tv_room_temperature,R.id.rl_mode,R.id.rl_history_view,R.id.rl_user_tip,R.id.iv_close_alert,R.id.rl_temperature_tip})
    public void onViewClicked(View view) {
        // Handles the @OnClick ids. The mode-sheet buttons are created outside the bound layout,
        // so they are handled in onClick instead.
        switch (view.getId()) {
            case R.id.rl_user_tip:
                BuryPointManager.getInstance().insertPoint(280);
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.example/iot/tipsForWkf");
                break;
            case R.id.iv_close_alert:
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.rl_mode:
                // The mode sheet opens only when the device is on and smart mode is off, the same
                // condition under which setMode sends anything.
                if (mIsOpenSwitch&&!mIsOpenSmartMode) {
                    mModeBottomDialog.show();
                }
                break;
            case R.id.tv_room_temperature:
                customValveRemainDialog.show();
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                LinkeMiTempControlValveDetailActivity.skipActivity(this, JSON.toJSONString(mData), 0);
                break;
            case R.id.iv_floor_switch:
                setSwitch();
                break;

            case R.id.iv_floor_tp_add:
                // Ignored unless the device is on, smart mode is off, the mode is manual and
                // isUnCheck is false.
                if(!mIsOpenSwitch||mIsOpenSmartMode||!"0".equals(mCurrentMode)||isUnCheck){
                    return;
                }
                // Steps by 0.5 up to 35: 34.5 becomes 35.0, and any higher value is clamped to 35.
                // mTemTemprature changes first, so a later progress-bar callback compares against
                // the new value.
                if (mTemTemprature <= 34.5) {
                    mTemTemprature += 0.5;
                    setTemperature(mTemTemprature);
                }else{
                    setTemperature(35);
                }
                break;
            case R.id.iv_floor_tp_reduce:
                if(!mIsOpenSwitch||mIsOpenSmartMode||!"0".equals(mCurrentMode)||isUnCheck){
                    return;
                }
                // Steps by 0.5 down to 5: 5.5 becomes 5.0, and anything at or below 5.5 is sent as
                // 5.
                if (mTemTemprature > 5.5) {
                    mTemTemprature -= 0.5;
                    setTemperature(mTemTemprature);
                }else{
                    setTemperature(5);
                }
                break;
            case R.id.ll_smart_mode:
                // The class name stored in mData tells the smart-mode screens which activity to
                // return to.
                mData.put("ClassForSmartModeFinish", getClass().getName());
                SmartModeDateSettingActivity.skipActivity(this, mData, 1);
                break;
            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                // Collapsing hides the divider and the chart area only if the run-time panel is
                // also collapsed. Expanding always shows them.
                if (ll_temperature_view.getVisibility() == View.VISIBLE) {
                    ll_temperature_view.setVisibility(View.GONE);
                    iv_temperature_tip.setImageResource(R.mipmap.icon_arrow_down);
                    if (ll_electric_view.getVisibility() != View.VISIBLE) {
                        curve_line.setVisibility(View.GONE);
                        device_detail_layout.hideLineChart();
                    }
                } else {
                    iv_temperature_tip.setImageResource(R.mipmap.icon_up);
                    ll_temperature_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                // Mirrors the temperature toggle: the shared chart area hides only when both
                // panels are collapsed.
                if (ll_electric_view.getVisibility() == View.VISIBLE) {
                    ll_electric_view.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    if (ll_temperature_view.getVisibility() != View.VISIBLE) {
                        curve_line.setVisibility(View.GONE);
                        device_detail_layout.hideLineChart();
                    }
                } else {
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    ll_electric_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.tv_smart_mode:
                SmartModeIntrodutionActivity.skipActivity(this, mData);
                break;
            case R.id.tv_electricity_date:
                // Parses the label back into numbers to preselect the wheels. In month mode the
                // label is year/month, and in year mode it is the year alone.
                String mElecticyDate = tv_electricity_date.getText().toString();
                String[] mElecticyDateArry = mElecticyDate.split("/");
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(mElecticyDateArry[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(mDatePickerElectric.getMedWheelPicker().getData().indexOf(Integer.parseInt(mElecticyDateArry[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);
                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(mElecticyDateArry[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();
                break;
            case R.id.tv_temperature_date:
                // The label has three parts for day and week and two for month. The default branch
                // reads only the first two parts.
                String mTemperatureDate = tv_temperature_date.getText().toString();
                String[] mTemperatureDateArry = mTemperatureDate.split("/");
                if (mCurrentType == TYPE_DAY) {
                    mDatePicker.setWheelType(TYPE_DAY);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[2])));
                } else if (mCurrentType == TYPE_WEEK) {
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[2])));
                } else {
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(mTemperatureDateArry[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                }
                tv_temperature_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Queries hours of run time for a month or a year. mCurrentTypeElectric is updated before the
     * request, so the picker follows the requested type even if the request fails.
     */
    private void getElectricData(int dateType, String date) {

        Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        params.put("dateType", dateType);
        params.put("dimension", "elapsedTime");
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        mCurrentTypeElectric = dateType;
        HttpApi.post(this, "https://iot.example/api/air/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice: once raw to check the code, and once into ElectricData
                // to build the chart.
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject result = JSON.parseObject(response.body());
                if (result == null || result.getIntValue("code") != 200) {
                    showBottomToast("获取数据失败");
                    return;
                }
                // Works out the number of month slots. A past month uses the returned item count,
                // the current month uses its full length, and a later month uses today's day of
                // month. For example, with current month 5, a request for month 3 returning 31
                // items gives 31 slots.
                String[] split = date.split(" ");
                int year = Integer.parseInt(split[0].split("-")[0]);
                int month = Integer.parseInt(split[0].split("-")[1]);
                int days = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                // For an earlier year, every month is treated as past by raising currentMonth to
                // the returned item count.
                if (year < currentYear) {
                    currentMonth = electricData.getData().size();
                }
                if (month < currentMonth) {
                    days = electricData.getData().size();
                } else if (month == currentMonth) {
                    days = TimeUtils.getDays(currentYear, currentMonth);
                }
                if (electricData != null && electricData.getCode() == 200) {
                    // A year chart always has 12 slots, whatever the month arithmetic above
                    // produced.
                    if (dateType == TYPE_YEAR) {
                        setElectricChart(12, electricData, "");
                    } else if (dateType == TYPE_MONTH) {
                        setElectricChart(days, electricData, "");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private List<String> sElectricVals = new ArrayList<>();
    private LineDataSet setElectric;
    private LineDataSet set_transparentElectric;

    /**
     * Builds the run-time chart with count slots; no returned point clears it. The last point's
     * dateTime seeds the labels of the empty slots.
     */
    private void setElectricChart(int count, ElectricData data, String hint) {
        String[] xAxis = new String[count];
        if (data.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // The last two characters of the last point's dateTime are taken as a number, so a suffix
        // "08" makes the filler labels end in 9, 10 and so on, without zero padding.
        String dateTime = data.getData().get(data.getData().size() - 1).getDateTime();
        int dateKey = Integer.parseInt(dateTime.substring(dateTime.length() - 2, dateTime.length()));
        String dateTimeFormat = dateTime.substring(0, dateTime.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        // Returned points fill the first slots in order. Each later slot gets a zero transparent
        // entry and a generated label, so the visible line ends at the last real point.
        for (int i = 0; i < xAxis.length; i++) {
            xAxis[i] = (i + 1) + "";
            if (data.getData().size() <= i) {
                list_transparentElectric.add(new Entry(i, 0));
                dateTime = dateTimeFormat + (++dateKey);
                sElectricVals.add(dateTime);
            } else {
                list_transparentElectric.add(new Entry(i, data.getData().get(i).getValue()));
                listElectric.add(new Entry(i, data.getData().get(i).getValue()));
                sElectricVals.add(data.getData().get(i).getDateTime());
            }

        }
        setElectric = new LineDataSet(listElectric, hint);
        setElectric.setDrawValues(false);
        setLine(setElectric);
        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);
        // add the data sets
        LineData dataline = new LineData();

        dataline.addDataSet(setElectric);
        dataline.addDataSet(set_transparentElectric);

        // set data
        lc_electricity.setData(dataline);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText(hint);
        lc_electricity.setDescription(description);
        XAxis xl = lc_electricity.getXAxis();
        xl.setDrawGridLines(false);
        xl.setTextSize(6f);
        xl.setLabelCount(xAxis.length);

        xl.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = lc_electricity.getAxisLeft();
        // The x labels are 1 to count. The y axis starts at 0 with exactly 6 evenly forced labels.
        xl.setValueFormatter(new ZenvanorAxisValueFormatter(xAxis));
        leftAxis.setAxisMinimum(0f);

        xl.setGranularity(1f);

        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);

        leftAxis.setDrawAxisLine(false);
        lc_electricity.getAxisRight().setEnabled(false);

        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        // dont forget to refresh the drawing
        lc_electricity.invalidate();
    }

    /**
     * Posts mCurrentDate and mCurrentType. The chart is rebuilt only for a 200 code, but
     * mTempratureData is replaced by every parsed reply and is read by the tap listener.
     */
    private void getTemperatureData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", mCurrentDate);
        params.put("dateType", mCurrentType);
        params.put("dimension", "innerTemp");
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.example/api/indoorTem/stat/report", params, new RequestCallback() {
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
     * The slot count is 24 for a day, 7 for a week and the month's length for a month, with the
     * year and month taken from mCurrentDate. A failure to parse mCurrentDate leaves the chart as
     * it was.
     */
    private void setTemperatureChart(Temperature tempratureData) {
        try {
            Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
            ca.setTime(mDateSimpleDateFormat.parse(mCurrentDate)); //设置时间为所选日期
            int year = ca.get(Calendar.YEAR);//获取年份
            int month = ca.get(Calendar.MONTH) + 1;//获取月份
            int yearDay = ca.get(Calendar.DATE);//获取天
            int count;
            if (mCurrentType == TYPE_DAY) {
                count = 24;
            } else if (mCurrentType == TYPE_WEEK) {
                count = 7;
            } else {
                count = TimeUtils.getDays(year, month);
            }
            int size = tempratureData.getData().size();
            String[] xAxis = new String[count];
            list.clear();
            mOutList.clear();
            mTransparentLsit.clear();
            sVals.clear();
            for (int i = 0; i < xAxis.length; i++) {
                if (mCurrentType == TYPE_DAY) {
                    xAxis[i] = i + "";
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, yearDay, i));
                } else if (mCurrentType == TYPE_WEEK && size == 7) {
                    xAxis[i] = tempratureData.getData().get(i).getDateTime().substring(5);
                    sVals.add(tempratureData.getData().get(i).getDateTime());
                } else {
                    xAxis[i] = (i + 1) + "";
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }
                // Points exist only for returned items, while the transparent set covers every
                // slot.
                if (i < size) {
                    list.add(new Entry(i, (float) tempratureData.getData().get(i).getValue()));
                    Double outValue = tempratureData.getData().get(i).getOutValue();
                    if (outValue != null) {
                        mOutList.add(new Entry(i, outValue.floatValue()));
                    }
                }
                mTransparentLsit.add(new Entry(i, 0));
            }
            mSet = new LineDataSet(list, "");
            mSet.setDrawValues(false);
            mSet.setDrawIcons(false);
            mSet.setDrawCircles(false);
            mSet.setDrawHorizontalHighlightIndicator(false);
            setLine(mSet);

            mOutSet = new LineDataSet(mOutList, "");
            mOutSet.setDrawValues(false);
            mOutSet.setDrawIcons(false);
            mOutSet.setDrawCircles(false);
            mOutSet.setDrawHorizontalHighlightIndicator(false);
            setOutLine(mOutSet);

            mTransparentSet = new LineDataSet(mTransparentLsit, "");
            mTransparentSet.setDrawValues(false);
            mTransparentSet.setDrawIcons(false);
            mTransparentSet.setDrawCircles(false);
            mTransparentSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentSet);
            // add the data sets
            LineData data = new LineData();
            data.addDataSet(mSet);
            data.addDataSet(mOutSet);
            data.addDataSet(mTransparentSet);

            // set data
            lc_temperature.setData(data);
            lc_temperature.setScaleEnabled(false);
            lc_temperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lc_temperature.setDescription(description);
            XAxis xl = lc_temperature.getXAxis();
            xl.setDrawGridLines(false);
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setValueFormatter(new ZenvanorAxisValueFormatter(xAxis));
            xl.setLabelCount(sVals.size());
            xl.setGranularity(1f);
            xl.setTextSize(6f);

            YAxis leftAxis = lc_temperature.getAxisLeft();
            // The axis floor comes from findMinValue, so it is 0 or below and negative outdoor
            // values stay visible.
            leftAxis.setAxisMinimum(findMinValue(tempratureData));
            leftAxis.setLabelCount(6, false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            leftAxis.setDrawAxisLine(false);

            YAxis yAxisRight = lc_temperature.getAxisRight();
            yAxisRight.setEnabled(false);

            // dont forget to refresh the drawing
            lc_temperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the lowest indoor or outdoor value, starting from 0, so the result is never above 0.
     * A missing outValue counts as 0. Values of 18 and -3 give -3, and all-positive data gives 0.
     */
    private float findMinValue(Temperature tempratureData) {
        if (tempratureData == null || tempratureData.getData() == null) {
            return 0f;
        }
        float min = 0f;
        for (int i = 0; i < tempratureData.getData().size(); i++) {
            float v = (float) tempratureData.getData().get(i).getValue();
            if (min > v) {
                min = v;
            }
            Double outValue = tempratureData.getData().get(i).getOutValue();
            if (outValue == null) {
                outValue = new Double(0);
            }
            float out = outValue.floatValue();
            if (min > out) {
                min = out;
            }
        }
        return min;
    }


    /**
     * The highlight starts transparent. The tap listeners switch it to the theme colour.
     */
    private void setLine(LineDataSet set) {
        set.setColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);

        set.setDrawFilled(false);
    }

    /**
     * Outdoor line in a fixed colour, with the same transparent-until-tapped highlight.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);

        set.setDrawFilled(false);
    }

    /**
     * Makes every part of the set transparent, so it only provides a selectable entry in each
     * slot.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * Sends energySaving 1 to turn smart mode on and 2 to turn it off. After a successful "on",
     * the scheduled temperature for now is pushed at once. Other codes show a "modification
     * failed" toast.
     */
    private void changeFloorWarmSaving(boolean open) {
        BuryPointManager.getInstance().insertPoint(open ? 220 : 219, mIotId, mSubIotId, String.valueOf(mEndpoint));
        Map<String, Object> params = new HashMap<>();
        params.put("energySaving", open ? 1 : 2);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.example/api/floor/heat/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject result = JSON.parseObject(response.body());
                if (result != null && result.getIntValue("code") == 200) {
                    if (open) {
                        sendFloorWarmTargetTem(true);
                    }
                } else {
                    showCenterToast("修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Finds today's schedule segment and writes the current and next segment labels. When
     * isSetTemperature is true, it also sends the current segment's temperature. It returns early
     * with no schedule, no calendar, or no calendar entry for this month.
     */
    private void sendFloorWarmTargetTem(boolean isSetTemperature) {
        if (mSmartmodelData == null) {
            return;
        }
        // If a schedule list is missing, a setting call opens the setup guide instead. A
        // label-only call continues.
        if (mSmartmodelData.getJSONArray("workDayList") == null || mSmartmodelData.getJSONArray("holidayList") == null) {
            if (isSetTemperature) {
                SmartModeSetGuideActivity.skipActivity(LinKeMiTempControlValveActivity.this, mData);
                return;
            }
        }
        String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Zero-based day of month, used as the index into effectDays: day 7 gives index 6.
        int dayIndex = Integer.parseInt(date.substring(date.lastIndexOf("-") + 1)) - 1;
        JSONArray workDayList;
        JSONArray holidayList;
        JSONArray custom1List;
        JSONArray custom2List;
        JSONArray floorHeatCalendarBOs = mSmartmodelData.getJSONArray("floorHeatCalendarBOs");
        if (floorHeatCalendarBOs == null) {
            return;
        }
        int month = 0;
        String[] effectDays = null;
        // Finds the calendar entry whose yyyymm matches the current yyyy-MM. month keeps its array
        // index for the next-month lookup.
        for (int i = 0; i < floorHeatCalendarBOs.size(); i++) {
            String yyyymm = date.substring(0, 7);
            if (yyyymm.equals(floorHeatCalendarBOs.getJSONObject(i).getString("yyyymm"))) {
                effectDays = floorHeatCalendarBOs.getJSONObject(i).getString("effectDays").split(",");
                month = i;
                break;
            }
        }
        if (effectDays == null) {
            return;
        }
        workDayList = mSmartmodelData.getJSONArray("workDayList");
        holidayList = mSmartmodelData.getJSONArray("holidayList");
        custom1List = mSmartmodelData.getJSONArray("custom1List");
        custom2List = mSmartmodelData.getJSONArray("custom2List");
        String currentModeName;
        String nextModeName;
        JSONArray temArray = new JSONArray();
        StringBuilder stringBuilder = new StringBuilder();
        // A day code of 1 selects the workday segments, 2 the holiday segments, and 3 or 4 the
        // custom lists under their custom names. Any other code leaves an empty array and an empty
        // day name.
        if ("1".equals(effectDays[dayIndex])) {
            temArray = workDayList;
            stringBuilder.append("\u5de5\u4f5c\u65e5");
            currentModeName = "工作日";
        } else if ("2".equals(effectDays[dayIndex])) {
            temArray = holidayList;
            stringBuilder.append("\u4f11\u606f\u65e5");
            currentModeName = "休息日";
        } else if ("3".equals(effectDays[dayIndex])) {
            temArray = custom1List;
            stringBuilder.append(mSmartmodelData.getString("custom1Name"));
            currentModeName=mSmartmodelData.getString("custom1Name");
        } else if ("4".equals(effectDays[dayIndex])) {
            temArray = custom2List;
            stringBuilder.append(mSmartmodelData.getString("custom2Name"));
            currentModeName= mSmartmodelData.getString("custom2Name");
        } else {
            currentModeName="";
        }
        String currentDateString = TimeUtils.getCurrentDateString();
        String hm = TimeUtils.getHM(currentDateString);
        if (temArray == null) {
            return;
        }
        // Copies only temperature, time and name into new objects, so the boundary entries added
        // next do not change the schedule JSON.
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < temArray.size(); i++) {
            JSONObject temData = temArray.getJSONObject(i);
            JSONObject newData = new JSONObject();
            newData.put("temperature", temData.getString("temperature"));
            newData.put("time", temData.getString("time"));
            newData.put("name", temData.getString("name"));
            list.add(newData);
        }
        // Pads the segment list to cover 00:00 to 24:00. If it starts later than 00:00, the last
        // segment also covers the early hours: 06:00 A and 22:00 B become 00:00 B, 06:00 A, 22:00
        // B, 24:00 B. Otherwise the first segment's values are added at 24:00.
        if (!"00:00".equals(temArray.getJSONObject(0).getString("time"))) {
            JSONObject newData = new JSONObject();
            newData.put("temperature", temArray.getJSONObject(temArray.size() - 1).getString("temperature"));
            newData.put("time", "00:00");
            newData.put("name", temArray.getJSONObject(temArray.size() - 1).getString("name"));
            list.add(0, newData);
            newData = new JSONObject();
            newData.put("temperature", temArray.getJSONObject(temArray.size() - 1).getString("temperature"));
            newData.put("name", temArray.getJSONObject(temArray.size() - 1).getString("name"));
            newData.put("time", "24:00");
            list.add(newData);
        } else if (!"24:00".equals(temArray.getJSONObject(temArray.size() - 1).getString("time"))) {
            JSONObject newData = new JSONObject();
            newData.put("temperature", temArray.getJSONObject(0).getString("temperature"));
            newData.put("name", temArray.getJSONObject(0).getString("name"));
            newData.put("time", "24:00");
            list.add(newData);
        }
        // The first boundary later than now marks the active segment as the one before it. If no
        // boundary is later, j ends at list.size().
        int j = 1;
        for (; j < list.size(); j++) {
            JSONObject temData = list.get(j);
            JSONObject temData1 = list.get(j - 1);
            if (time2double(hm) < time2double(temData.getString("time"))) {
                stringBuilder.append(temData1.getString("name"));
                double v = Double.parseDouble(temData1.getString("temperature"));
                // Compares the cached attribute 2 against the segment temperature. A higher
                // current target with pre-warm on adds the "pre-warming" suffix.
                List<JSONObject> mDatas = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
                double currentTem = 0;
                for (JSONObject jsonObject : mDatas) {
                    if ("2".equals(jsonObject.getString("attrId"))) {
                        currentTem = Double.parseDouble(jsonObject.getString("attrValue"));
                    }
                }
                if (currentTem > v&&mIsPreWarm) {
                    stringBuilder.append(" | 提前升温中");
                }
                if (isSetTemperature) {
                    setTemperature(Float.parseFloat(temData1.getString("temperature")));
                }
                break;
            }
        }
        tv_current_model.setText(stringBuilder.toString());
        // On the last day of the last calendar month, during the final segment, there is no next
        // segment to name, so tv_next_model keeps its previous text.
        if (month == floorHeatCalendarBOs.size() - 1 && dayIndex == effectDays.length - 1 && j == list.size() - 1) {
            return;
        }
        stringBuilder = new StringBuilder();
        stringBuilder.append("下一时段 | ");

        // Another segment remains today, so the next label is today's day name plus the segment at
        // j.
        if (j < list.size() - 1) {
            stringBuilder.append(currentModeName).append(list.get(j).getString("name"));
        } else if (dayIndex < effectDays.length - 1) {
            JSONArray temList = null;
            if ("1".equals(effectDays[dayIndex + 1])) {
                temList = workDayList;
                nextModeName="工作日";
            } else if ("2".equals(effectDays[dayIndex + 1])) {
                temList = holidayList;
                nextModeName="休息日";
            } else if ("3".equals(effectDays[dayIndex + 1])) {
                temList = custom1List;
                nextModeName=mSmartmodelData.getString("custom1Name");
            } else if ("4".equals(effectDays[dayIndex + 1])) {
                temList = custom2List;
                nextModeName=mSmartmodelData.getString("custom2Name");
            } else {
                nextModeName="";
            }
            if (temList != null) {
                stringBuilder.append(nextModeName).append(temList.getJSONObject(0).getString("name"));
            }
        } else {
            // During the last segment of the month's last day, the first day code of the next
            // calendar entry decides the next label.
            temArray = null;
            if ("1".equals(floorHeatCalendarBOs.getJSONObject(month + 1).getString("effectDays").split(",")[0])) {
                temArray = workDayList;
                nextModeName="工作日";
            } else if ("2".equals(floorHeatCalendarBOs.getJSONObject(month + 1).getString("effectDays").split(",")[0])) {
                temArray = holidayList;
                nextModeName="休息日";
            } else if ("3".equals(floorHeatCalendarBOs.getJSONObject(month + 1).getString("effectDays").split(",")[0])) {
                temArray = custom1List;
                nextModeName=mSmartmodelData.getString("custom1Name");
            } else if ("4".equals(floorHeatCalendarBOs.getJSONObject(month + 1).getString("effectDays").split(",")[0])) {
                temArray = custom2List;
                nextModeName=mSmartmodelData.getString("custom2Name");
            } else {
                nextModeName="";
            }
            if (temArray != null) {
                stringBuilder.append(nextModeName).append(temArray.getJSONObject(0).getString("name"));
            }
        }
        tv_next_model.setText(stringBuilder.toString());
    }

    /**
     * Turns "HH:mm" into HH.mm, so "06:30" becomes 6.30 and "24:00" becomes 24.0. The order is
     * kept because minutes stay below 60, for example 6.59 < 7.0.
     */
    private double time2double(String time) {
        String replace = time.replace(":", ".");
        return Double.parseDouble(replace);
    }

    /**
     * Runs on the main thread. It only re-renders from DeviceStateCache and does not write the
     * report's body into the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }
        MhsProtocolBO bo = event.getData();
        // Re-serialises the report body to a JSON array. A null or empty body is ignored.
        JSONArray body = JSON.parseArray(JSON.toJSONString(bo.getBody()));
        if (body == null || body.size() == 0) {
            return;
        }
        for (int i = 0; i < body.size(); i++) {
            body.getJSONObject(i);
            String reportUUID = bo.getUuid();
            // 103: device attribute report
            if (bo.getBehavior() == 103 && reportUUID.equals(mSubIotId)) {
                updateUI();
            }
        }
    }

    /**
     * Ignored while the device is off. Type 0 only re-renders. Any other type reloads the schedule
     * and, if smart mode is on and both lists exist, pushes the temperature for the current
     * segment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat event) {
        if (mIsOpenSwitch) {
            if (event.getType() == 0) {
                updateUI();
            } else {
                HttpApi.get(this, "https://iot.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject result = JSON.parseObject(response.body());
                        if (result == null) {
                            return;
                        }
                        JSONObject data = result.getJSONObject("data");
                        if (data == null) {
                            return;
                        }
                        int code = result.getIntValue("code");
                        if (code != 200) {
                            result.getString("message");
                            return;
                        }
                        mSmartmodelData = data;
                        if (mSmartmodelData == null || mSmartmodelData.getJSONArray("workDayList") == null || mSmartmodelData.getJSONArray("holidayList") == null) {
                            return;
                        }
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
        }
    }

    /**
     * Sends command 1 with the opposite of the current switch state. There is no optimistic UI
     * change, so the screen changes only when new attributes reach the cache and updateUI runs.
     */
    private void setSwitch() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        params.put("endpoint", 1);
        params.put("cmdId", "1");
        params.put("cmdValue", mIsOpenSwitch ? "0" : "1");
        params.put("svcId", mSvcId);
        list.add(params);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (i, dataList) -> {
        });
    }

    /**
     * Stores a one-entry attribute list for the new target in the cache and renders it at once.
     * The MQTT command is sent 2 seconds later.
     */
    private void setTemperature(float temperature) {

        List<JSONObject> list = new ArrayList<>();
        JSONObject temp = new JSONObject();
        temp.put("endpoint", 1);
        temp.put("svcId", mSvcId);
        temp.put("attrId", "2");
        temp.put("attrValue", String.valueOf(temperature));
        list.add(temp);
        DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, list);
        updateUI();
        // Debounces: postDelayed messages carry what == 0, so each call cancels the send that is
        // still pending. Taps through 22.5, 23 and 23.5 within 2 s send only 23.5.
        handler.removeMessages(0);
        handler.postDelayed(() -> {
            List<Map<String, Object>> list1 = new ArrayList<>();
            Map<String, Object> param = new HashMap<>();
            param.put("endpoint", 1);
            param.put("cmdId", "2");
            param.put("cmdValue", "" + temperature);
            param.put("svcId", mSvcId);
            list1.add(param);
            MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list1, (i, dataList) -> {
            });
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == REQUEST_GET_TEM && data != null) {
            // A missing extra falls back to 20°C.
            setTemperature(data.getFloatExtra("temperature", 20f));
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any temperature command that is still pending, so no send runs after the screen
        // is destroyed.
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends command 4 with "0", "1" or "2" for manual, leave or PRG. It does nothing while smart
     * mode is on, and the reply is ignored.
     */
    private void setMode(String value){
        if (mIsOpenSmartMode) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        param.put("endpoint", 1);
        param.put("cmdId", "4");
        param.put("cmdValue", value);
        param.put("svcId", mSvcId);
        list.add(param);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (i, dataList) -> {
        });
    }

    /**
     * Reached when the activity is brought back to the top. isReTop makes the next onResume skip
     * the chain, and this fetch stores the schedule and pushes the segment temperature if smart
     * mode is on.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isReTop = true;
        HttpApi.get(this, "https://iot.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject result = JSON.parseObject(response.body());
                if (result == null) {
                    return;
                }
                JSONObject data = result.getJSONObject("data");
                if (data == null) {
                    return;
                }
                int code = result.getIntValue("code");
                if (code != 200) {
                    return;
                }
                mSmartmodelData = data;
                if (mIsOpenSmartMode) {
                    sendFloorWarmTargetTem(true);
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });

    }

    /**
     * setShowCounts(1) limits the overlay to a single showing under the "lkm_value_guide" label.
     */
    private void showAddDevGuideView(){
        GuidePage guidePage = GuidePage.newInstance().addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE).setLayoutRes(R.layout.lkm_value_guide_view);
        NewbieGuide.with(this).setLabel("lkm_value_guide").setShowCounts(1).addGuidePage(guidePage).setOnGuideChangedListener(new OnGuideChangedListener() {
            @Override
            public void onShowed(Controller controller) {

            }

            @Override
            public void onRemoved(Controller controller) {

            }
        }).show();
    }

    @Override
    public void onClick(View v) {
        // Each mode button first closes the sheet and then sends its mode value. The sheet opens
        // only when setMode would act, so the smart-mode guard there seldom triggers.
        switch (v.getId()) {
            case R.id.iv_choose_hand_mode:
                mModeBottomDialog.dismiss();
                setMode("0");
                break;
            case R.id.iv_choose_leave_mode:
                mModeBottomDialog.dismiss();
                setMode("1");
                break;
            case R.id.iv_choose_prg_mode:
                mModeBottomDialog.dismiss();
                setMode("2");
                break;
        }
    }
}
