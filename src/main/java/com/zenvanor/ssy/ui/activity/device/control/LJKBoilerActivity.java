/*
 * Renders and controls one heating sub-device: power, a set temperature from 5 to 35 °C in
 * half-degree steps, a mode, a child lock, fault alerts and a heating or open-window state, plus
 * two history charts. Device state comes from an MQTT attribute read in getRunState, which stores
 * the reply in DeviceStateCache and redraws through updateUI. Attribute-report events also trigger
 * updateUI, which reads only that cache. Commands go out through sendCmdRequest without changing
 * the screen, except setTemperature, which writes the new value into the cache first and sends it
 * after a two-second debounce. The indoor-temperature chart (day, week, month) and the run-time
 * chart (month, year) are loaded over HTTP and redrawn whenever their tab or date picker changes.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenvanor.ssy.events.mqtt.DeviceReportMessageEvent;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.network.mqtt.bean.MhsProtocolBO;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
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
 * The activity is also the click listener for the two image buttons inside the bottom mode dialog;
 * onClick handles only those two, while ButterKnife routes the layout's own clicks to
 * onViewClicked.
 */
public class LJKBoilerActivity extends BaseActivity implements View.OnClickListener {

    /**
     * mIotId + mSubIotId is the DeviceStateCache key for the attribute list; adding mEndpoint
     * gives the key onResume uses for the device's local data.
     */
    private String mIotId;
    private String mSubIotId;
    /**
     * Fixed to "304" in initialize and sent as svcId in every attribute read and command this
     * screen issues.
     */
    private String mSvcId;
    /**
     * Read from the intent data, but used only for bury points and the cache key; every read and
     * command below sends a fixed endpoint of 1 instead.
     */
    private Integer mEndpoint;
    private String mRoomId;
    /**
     * Set temperature in °C. The progress bar stores twice this value so that each bar step is
     * half a degree, e.g. 22.5 °C is bar value 45.
     */
    private float mTemTemprature;
    /**
     * Raw value of attribute 4. updateUI treats "0" as manual, "1" as leave and "2" as auto. It
     * stays "" until a reply that contains attribute 4 arrives, and while it is "" the +/- buttons
     * do nothing, because they require "0".
     */
    private String mCurrentMode = "";
    /**
     * Created in initialize before anything can post to it. It carries the delayed room prompt and
     * the debounced temperature command.
     */
    private Handler handler;
    /**
     * Holds the temperature send that is still waiting to run. setTemperature cancels it and
     * replaces it, so only the last value chosen within two seconds is sent.
     */
    private Runnable mSendTemperatureRunnable;

    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;
    private static final int REQUEST_GET_TEM = 3;
    /**
     * Holds the dateType sent to the indoor-temperature report and the wheel type given to
     * mDatePicker. Its values are the TYPE_ constants below: 5 day, 3 week, 2 month, 1 year.
     */
    private int mCurrentType = TYPE_DAY;
    private static final int TYPE_WEEK =3;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_DAY =5;
    private static final int TYPE_YEAR =1;
    /**
     * Kept in "yyyy-MM-dd HH:mm:ss" form because it is sent as the report date and also parsed
     * back by setTemperatureChart with mDateSimpleDateFormat. The tabs cut its first 10 or 7
     * characters for the date label.
     */
    private String mCurrentDate;
    /**
     * Entries for the indoor line (list), the outdoor line (mOutList) and a zero-valued
     * transparent line (mTransparentLsit). The transparent line has one entry for every x slot, so
     * the chart covers all slots even where readings are missing.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> mOutList = new ArrayList<>();
    private ArrayList<Entry> mTransparentLsit = new ArrayList<>();
    /**
     * Run-time chart period, either TYPE_MONTH or TYPE_YEAR. getElectricData overwrites it on each
     * call, and the run-time picker and date label follow it.
     */
    private int mCurrentTypeElectric = TYPE_MONTH;//默认月
    /**
     * Tooltip label for each temperature-chart slot, indexed by the tapped entry's x.
     * setTemperatureChart adds exactly one label per slot, which is what keeps sVals.get(x) in
     * range.
     */
    private List<String> sVals = new ArrayList<>();
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * The last parsed temperature reply, stored even when its code is not 200. The chart tap
     * listener reads per-slot indoor and outdoor values from it.
     */
    private Temperature mTempratureData;
    /**
     * Rebuilt on each setTemperatureChart call. The tap listener switches their highlight colour
     * from transparent to the skin colour, so the dashed marker appears only after the user taps.
     */
    private LineDataSet mSet;
    private LineDataSet mOutSet;
    private LineDataSet mTransparentSet;
    /**
     * When true, the +/- buttons are ignored. updateUI resets it to false each time it reads
     * attribute 2.
     */
    private boolean isUnCheck =false;
    /**
     * Lets the offline-sensor dialog reappear on every updateUI that sees code "05", until the
     * user presses its button once.
     */
    private boolean isNeedShow =true;
    /**
     * The run-time chart's counterparts of mSet, list, mTransparentSet and sVals, rebuilt by
     * setElectricChart and read by the run-time tap listener.
     */
    private LineDataSet setElectric;
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private LineDataSet set_transparentElectric;
    private List<String> sElectricVals = new ArrayList<>();

    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;
    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.iv_user_tip)
    ImageView iv_user_tip;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;
    @BindView(R.id.tv_child_lock)
    TextView tv_child_lock;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    @BindView(R.id.tv_floor_lock)
    TextView tv_floor_lock;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;
    @BindView(R.id.iv_choose_hand)
    ImageView iv_choose_hand;
    @BindView(R.id.tv_choose_hand)
    TextView tv_choose_hand;
    @BindView(R.id.iv_choose_ppd)
    ImageView iv_choose_ppd;
    @BindView(R.id.tv_choose_ppd)
    TextView tv_choose_ppd;
    @BindView(R.id.iv_choose_exit)
    ImageView iv_choose_exit;
    @BindView(R.id.tv_choose_exit)
    TextView tv_choose_exit;
    @BindView(R.id.rl_mode)
    RelativeLayout rl_mode;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.tv_floor_temperature_center)
    TextView tv_floor_temperature_center;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.tv_floor_hot)
    TextView tv_floor_hot;
    @BindView(R.id.tv_floor_open_window)
    TextView tv_floor_open_window;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;
    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.tv_floor_mode)
    TextView tv_floor_mode;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.slider_child_lock)
    UnSlideSwitch slider_child_lock;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;

    /**
     * Device JSON taken from the intent in initialize. onResume replaces it with the cached local
     * copy, and onViewClicked adds a key to it before opening the smart-mode screen.
     */
    JSONObject mData;
    /**
     * True only when attribute 1 equals "1". It decides the on/off layout in updateUI and the
     * value setSwitch sends. It also gates the child lock, the mode dialog and the +/- buttons.
     */
    private boolean mIsOpenSwitch;
    /**
     * Raw value of attribute 6, reset to "" at the start of each updateUI. Any value other than
     * "0", including "", is drawn as locked.
     */
    private String childLock;
    /**
     * The "data" object of the floor-heat reply, kept only when the reply's code is 200.
     */
    private JSONObject mSmartmodelData;
    /**
     * Wheel pickers for the temperature chart date and the run-time chart date. Each calls back
     * with three wheel values that are joined into a date string.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;
    private SlideFromBottomWheelPicker3 mDatePickerElectric;
    private Animation scaleAnimation;

    /**
     * A JSONObject cannot travel in an Intent, so the device data is serialized to a string under
     * "data" and parsed back in initialize. If the context is null, nothing happens.
     */
    public static void skipActivity(Context context, JSONObject mData) {
        if (context != null) {
            Intent intent = new Intent(context, LJKBoilerActivity.class);
            intent.putExtra("data", JSON.toJSONString(mData));
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        // The "data" extra is the string written by skipActivity.
        String stringExtra = getIntent().getStringExtra("data");
        mData = JSONObject.parseObject(stringExtra);
        checkShortCutDevice(mData);
        // The mode dialog and its two buttons must exist before the first updateUI call below,
        // because updateUI tints and swaps their images whenever the device is on.
        mModeBottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_boiler_mode, null);
        mModeBottomDialog.setContentView(contentView);
        iv_choose_hand_mode = (ImageView) contentView.findViewById(R.id.iv_choose_hand_mode);
        iv_choose_prg_mode = (ImageView) contentView.findViewById(R.id.iv_choose_prg_mode);
        iv_choose_hand_mode.setOnClickListener(this);
        iv_choose_prg_mode.setOnClickListener(this);
        // The content view's width is forced to the screen width so the bottom sheet spans the
        // full screen. getLayoutParams is read after setContentView has attached the view.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        if (mModeBottomDialog.getWindow() != null) {
            mModeBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mModeBottomDialog.getWindow()
                    .setWindowAnimations(R.style.BottomDialog_Animation);
        }

        // Registers for onDeviceReportMessageCallbak. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        // Tints these static icons with the skin's common colour. updateUI later clears or resets
        // the tint on iv_mode and iv_child_lock depending on the power state.
        iv_user_tip.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        // The ids and mSvcId have to be set before getRunState and getTemperatureData run, because
        // both build their requests from them.
        mSubIotId = mData.getString("subIotId");
        mIotId = mData.getString("iotId");
        mEndpoint = mData.getInteger("endpoint");
        mSvcId = "304";
        mRoomId = StringUtils.parseString(mData.getString("roomId"), "");
        comm_control_title.setText(mData.getString("deviceName"));
        // The first temperature query covers today, and it uses the time of day as well.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        handler = new Handler();
        // Both calls are asynchronous. Until the attribute read replies, updateUI below can only
        // draw whatever the cache already holds for this device.
        getRunState();
        getTemperatureData();
        // Only managers see the button that opens the device detail screen.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        // Managers of a device with no room get a prompt 200 ms later. Cancel does nothing, and
        // confirm opens SelectRoomActivity with this class name so that screen knows where it was
        // started from.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            handler.postDelayed(() -> IOTDialog.showTwoBtnDialog(LJKBoilerActivity.this, null,
                "该设备还未分配房间,马上选择房间吧!",
                "取消", "去选择", () -> {
                }, () -> SelectRoomActivity.skipActivity(LJKBoilerActivity.this, mData, LJKBoilerActivity.class.getName())), 200);
        }
        // The bar runs in half-degree units: 10 to 70 maps to 5–35 °C. The starting value of 10 (5
        // °C) stands until updateUI sets the real one.
        device_progressbar.setMinValue(10);
        device_progressbar.setMaxValue(70);
        device_progressbar.setCurValue(10);
        device_progressbar.setSpacingNum(5);
        device_progressbar.setIsDrawPoint(false);
        device_progressbar.setSecondBackgroundColor(Color.WHITE);
        // Converts the bar value to degrees, e.g. 47 becomes 23.5. A command is sent only when
        // that differs from the current set temperature. The bury point records the temperature
        // held before the change.
        device_progressbar.setOnTrackListener(curValue -> {
            BuryPointManager.getInstance().insertPoint(216, mIotId, mSubIotId, String.valueOf(mEndpoint),
                String.valueOf(mTemTemprature));
            float tempValue = curValue * 0.5f;
            if (tempValue != mTemTemprature) {
                setTemperature(tempValue);
            }
        });

        // Draws from whatever is already cached. The read above redraws when its reply comes.
        updateUI();

        // Today's date in "yyyy/MM/dd" form for the temperature date label. Both pickers and the
        // run-time label cut this same form down.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String currntDateRep = currentDate.replace("-", "/");
        tv_temperature_date.setText(currntDateRep);
        /**
         * type=2：月 type=3：周 type=5：日
         */
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // The three wheel values are joined into a date. When TimeUtils.compareTime returns a
        // positive result, the query falls back to currentDate, the day initialize ran. Either way
        // the current time of day is appended, so mCurrentDate keeps the full format that
        // setTemperatureChart parses.
        mDatePicker.setOnWheelItemSelectedListener(
            (position1, data1, position2, data2, position3, data3) -> {
                String currentTime = mTimeSimpleDateFormat.format(new Date());
                String tmp = data1 + "-" + data2 + "-" + data3;
                int compareTime = TimeUtils.compareTime(currentDate, tmp);
                if (compareTime > 0) {
                    mCurrentDate = currentDate + " " + currentTime;
                    if (mCurrentType == TYPE_DAY) {
                        tv_temperature_date.setText(currentDate.replace("-", "/"));
                    } else if (mCurrentType == TYPE_WEEK) {
                        tv_temperature_date.setText(currentDate.replace("-", "/"));
                    } else if (mCurrentType == TYPE_MONTH) {
                        // In month mode the label keeps only "yyyy/MM", which is the first seven
                        // characters of "yyyy/MM/dd".
                        tv_temperature_date.setText(currentDate.replace("-", "/").substring(0, 7));
                    }
                } else {
                    mCurrentDate = data1 + "-" + data2 + "-" + data3 + " " + currentTime;
                    if (mCurrentType == TYPE_DAY) {
                        tv_temperature_date.setText(data1 + "/" + data2 + "/" + data3);
                    } else if (mCurrentType == TYPE_WEEK) {
                        tv_temperature_date.setText(data1 + "/" + data2 + "/" + data3);
                    } else if (mCurrentType == TYPE_MONTH) {
                        tv_temperature_date.setText(data1 + "/" + data2);
                    }
                }
                // The chart is refetched with the new mCurrentDate and the unchanged mCurrentType.
                getTemperatureData();
            });

        // The tooltip stays hidden until a point is tapped, and every tab or date change hides it
        // again.
        tv_temperature_content.setVisibility(View.INVISIBLE);
        lc_temperature.setNoDataText("");
        // Builds the tooltip for the tapped slot x. The indoor value comes from mTempratureData
        // when x is within range, otherwise it shows 0. The outdoor line is added only when that
        // slot has a non-null outdoor value.
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet
                    .setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                final int x = (int) e.getX();
                double v1 = 0;
                if (mTempratureData != null && mTempratureData.getData() != null
                    && mTempratureData.getData().size() > x) {
                    v1 = mTempratureData.getData().get(x).getValue();
                }
                // The tooltip is centred on the tap position. A negative left edge becomes 0, and
                // a left edge past the chart width minus the label width is replaced by the chart
                // width minus twice the label width. Label widths are measured before the new text
                // is set.
                int leftx = (int) (h.getXPx() - tv_temperature_content.getMeasuredWidth() / 2);
                leftx = leftx < 0 ? 0 : leftx;
                leftx = leftx > lc_temperature.getMeasuredWidth()
                    - tv_temperature_content.getMeasuredWidth()
                    ? lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth()
                    * 2 : leftx;
                tv_temperature_content.setX(leftx);
                if (mTempratureData != null && mTempratureData.getData() != null
                    && mTempratureData.getData().size() > x
                    && mTempratureData.getData().get(x).getOutValue() != null) {
                    double v = mTempratureData.getData().get(x).getOutValue();
                    tv_temperature_content
                        .setText(sVals.get(x) + "\n室内温度：" + v1 + "°C" + "\n室外温度：" + v + "°C");
                } else {
                    tv_temperature_content
                        .setText(sVals.get(x) + "\n室内温度：" + v1 + "°C");
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The run-time chart opens in month mode, so its label shows "yyyy/MM".
        tv_electricity_date.setText(currntDateRep.substring(0, 7));
        tv_electric_content.setVisibility(View.INVISIBLE);
        // Shows the tapped slot's label and its run time in hours. The string replace turns 3.0
        // into "3h" and leaves 2.5 as "2.5h".
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric
                    .setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int x = (int) e.getX();
                float y = e.getY();
                tv_electric_content
                    .setText(sElectricVals.get(x) + "\n运行时长：" + (y + "h").replace(".0h", "h"));
                // Positioning is posted to run after this callback returns, once the new text has
                // been set, rather than inside the tap handler itself.
                tv_electric_content.post(new Runnable() {
                    @Override
                    public void run() {
                        int leftx =
                            (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                        leftx = leftx < 0 ? 0 : leftx;
                        leftx = leftx > lc_electricity.getMeasuredWidth()
                            - tv_electric_content.getMeasuredWidth() ? lc_electricity
                            .getMeasuredWidth() - tv_electric_content.getMeasuredWidth() * 2
                            : leftx;
                        tv_electric_content.setX(leftx);
                        tv_electric_content.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // First run-time load: the current month, dated now.
        getElectricData(TYPE_MONTH, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mDatePickerElectric = new SlideFromBottomWheelPicker3(this);
        mDatePickerElectric.setOnWheelItemSelectedListener(
            (position1, data1, position2, data2, position3, data3) -> {
                // The picked values go to the server as a full date with the current time. In year
                // mode the label keeps only the first wheel's value, but all three values are
                // still sent.
                String currentTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
                // This reads mCurrentTypeElectric, the run-time chart's own month or year, so the
                // temperature chart's mCurrentType stays as it is.
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    tv_electricity_date.setText(data1 + "/" + data2);
                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    tv_electricity_date.setText(data1.toString());

                }

                getElectricData(mCurrentTypeElectric,
                    data1 + "-" + data2 + "-" + data3 + " " + currentTime);
            });

        getAirRunTimeSum();
        getUserFavorite();
        // If building the tab bars throws, the exception is printed and setup carries on with the
        // listeners below.
        try {
            animator_electric_button.addItem(new BottomItem(0, "月"))
                .addItem(new BottomItem(0, "年"))
                .build();
            animator_temperature_button.addItem(new BottomItem(0, "日"))
                .addItem(new BottomItem(0, "周"))
                .addItem(new BottomItem(0, "月"))
                .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Taps on the child-lock switch are ignored while the device is off. switchChildLock
        // repeats the same check.
        slider_child_lock.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                return;
            }
            switchChildLock();
        });
        // Tab 1 is year and every other position is month. Each tab change reloads from the
        // current date and rewrites the label from it, so any date picked earlier is dropped. Year
        // mode keeps "yyyy" and month mode keeps "yyyy/MM".
        animator_electric_button.setItemSelectListener(position -> {
            String tempDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (position == 1) {
                getElectricData(TYPE_YEAR, tempDate);
                tv_electricity_date.setText(tempDate.substring(0, 4).replace("-", "/"));
            } else {
                getElectricData(TYPE_MONTH, tempDate);
                tv_electricity_date.setText(tempDate.substring(0, 7).replace("-", "/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);
        });
        // mCurrentType must change before getTemperatureData, because the request reads the field.
        // Unlike the run-time tabs, these keep the date last picked in mCurrentDate. The tabs
        // record bury points 318, 319 and 320.
        animator_temperature_button.setItemSelectListener(position -> {
            if (position == 0) {
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(318, mIotId, mSubIotId, String.valueOf(mEndpoint));
            } else if (position == 1) {
                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(319, mIotId, mSubIotId, String.valueOf(mEndpoint));
            } else if (position == 2) {
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
                BuryPointManager.getInstance().insertPoint(320, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Reloads the device data from the local cache on every resume, so a name changed on another
     * screen shows in the title, and refreshes the smart-mode data.
     */
    @Override protected void onResume() {
        super.onResume();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
        getSmartModelData();
    }

    /**
     * GET request keyed by iotId and subIotId. mSmartmodelData changes only when the reply has a
     * "data" object and code 200. Errors and other codes leave it as it was.
     */
    private void getSmartModelData() {

        HttpApi.get(LJKBoilerActivity.this, "https://iot.vendor.example/api/floor/heat?iotId=" + mIotId
            + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data == null) {
                    return;
                }
                JSONObject data1 = data.getJSONObject("data");
                if (data1 != null) {
                    int code = data.getIntValue("code");
                    if (code == 200) {
                        mSmartmodelData = data1;
                    } else {
                        String message = data.getString("message");
                        return;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }

        });
    }

    /**
     * 获取 运行时长
     */
    private void getAirRunTimeSum() {
        Map<String, Object> p1 = new HashMap<>();
        p1.put("subIotId", mSubIotId);
        p1.put("iotId", mIotId);
        // The request also carries getUUID() as "uuid" alongside the two device ids.
        p1.put("uuid", getUUID());

        HttpApi.post(LJKBoilerActivity.this, "https://iot.vendor.example/api/user/device/subDevice/time", p1,
            new RequestCallback() {
                // On code 200 the "data" object's totalHours is shown as "约N小时".
                // StringUtils.parseEmptyString gets "0" as its fallback. Any other code leaves the
                // text as it was.
                @Override public void onSuccess(Response<String> response) {
                    JSONObject data = JSON.parseObject(response.body());
                    if (data == null) {
                        return;
                    }
                    int code = data.getIntValue("code");
                    if (code == 200) {
                        data = data.getJSONObject("data");
                        String time = data.getString("totalHours");
                        time = StringUtils.parseEmptyString(time, "0");
                        tv_sum_time.setText("约" + time + "小时");

                    }
                }

                @Override public void onError(Response<String> response) {

                }
            });
    }

    /**
     * 获取 7天内共设置 次
     */
    private void getUserFavorite() {
        // Asks for this sub-device's favourites in the current home, with a fixed endpoint of 1
        // and type 2.
        Map<String, Object> p1 = new HashMap<>();
        p1.put("subDevId", mSubIotId);  //子设备的ID
        p1.put("devId", mIotId);//设备的ID
        p1.put("homeId", getHomeId());
        p1.put("endpoint", 1);
        p1.put("type", 2);
        HttpApi.post(LJKBoilerActivity.this, "https://iot.vendor.example/api/user/device/user-favourite", p1,
            new RequestCallback() {
                // Only entries with favType 1 are shown. If several match, the last one wins.
                // Other codes and errors leave the views unchanged.
                @Override public void onSuccess(Response<String> response) {
                    JSONObject data = JSON.parseObject(response.body());
                    if (data == null) {
                        return;
                    }
                    int code = data.getIntValue("code");
                    if (code == 200) {
                        JSONArray jsonArray = data.getJSONArray("data");
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            int favType = obj.getIntValue("favType");
                            if (favType == 1) { //也即最喜欢
                                tv_most_like_temperature
                                    .setText(obj.getString("value") + "℃");
                                String times = obj.getIntValue("times") + "";
                                // "7天内共设置 " is 7 characters long, so the span from 7 to 7 +
                                // times.length() covers just the count. For example, times "12"
                                // colours characters 7–8 black and the rest of the text stays
                                // grey.
                                String allStr = "7天内共设置 " + times + " 次";
                                SpannableString spannableString = new SpannableString(allStr);
                                ForegroundColorSpan fcs = new ForegroundColorSpan(
                                    ContextCompat.getColor(LJKBoilerActivity.this,
                                        R.color.black));
                                spannableString.setSpan(fcs, 7, (7 + times.length()),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_most_like_times
                                    .setTextColor(0xff999999);
                                tv_most_like_times.setText(spannableString);

                            }
                        }
                    }
                }

                @Override public void onError(Response<String> response) {

                }
            });
    }

    private void getRunState() {
        // Reads attributes 1 to 9 from service mSvcId at endpoint 1. The list order (1, 5, 2, 3,
        // …) does not affect drawing, because updateUI matches each entry by its attrId.
        List<Map<String, Object>> lists = new ArrayList<>();
        Map<String, Object> params = new HashMap<>();
        //开关机
        params.put("endpoint", 1);//该设备的固定值
        params.put("svcId", mSvcId);
        params.put("attrId", "1");
        //设定温度
        Map<String, Object> map2 = new HashMap<>();
        map2.put("endpoint", 1);//该设备的固定值
        map2.put("svcId", mSvcId);
        map2.put("attrId", "2");
        //室内温度
        Map<String, Object> map3 = new HashMap<>();
        map3.put("endpoint", 1);//该设备的固定值
        map3.put("svcId", mSvcId);
        map3.put("attrId", "3");

        //模式设置 0表示手动模式 1表示离开模式 2表示自动模式
        Map<String, Object> map4 = new HashMap<>();
        map4.put("endpoint", 1);//该设备的固定值
        map4.put("svcId", mSvcId);
        map4.put("attrId", "4");

        //故障上报 01表示内置传感器失效，02表示外置传感器失效，03表示高温预警 04表示低温预警，05表示移动感温器离线
        Map<String, Object> map5 = new HashMap<>();
        map5.put("endpoint", 1);//该设备的固定值
        map5.put("svcId", mSvcId);
        map5.put("attrId", "5");

        //儿童锁
        Map<String, Object> map6 = new HashMap<>();
        map6.put("endpoint", 1);//该设备的固定值
        map6.put("svcId", mSvcId);
        map6.put("attrId", "6");

        //加热上报 1表示加热中，2表示开窗
        Map<String, Object> map7 = new HashMap<>();
        map7.put("endpoint", 1);//该设备的固定值
        map7.put("svcId", mSvcId);
        map7.put("attrId", "7");

        Map<String, Object> map8 = new HashMap<>();
        map8.put("endpoint", 1);//该设备的固定值
        map8.put("svcId", mSvcId);
        map8.put("attrId", "8");

        Map<String, Object> map9 = new HashMap<>();
        map9.put("endpoint", 1);//该设备的固定值
        map9.put("svcId", mSvcId);
        map9.put("attrId", "9");

        lists.add(params);
        lists.add(map5);
        lists.add(map2);
        lists.add(map3);
        lists.add(map4);
        lists.add(map6);
        lists.add(map7);
        lists.add(map8);
        lists.add(map9);
        MqttApp.getInstance()
            .getDeviceManager()
            .readAttribute(mIotId, mSubIotId, lists, (status, response) -> {
                // The reply is dropped when it is empty or the activity is finishing.
                if (response == null || response.size() <= 0) {
                    return;
                }

                if (isFinishing()) {
                    return;
                }

                // One entry without attrId or attrValue returns from the callback, so the whole
                // reply is discarded and the cache is not updated.
                for (JSONObject rsp : response) {
                    if (!rsp.containsKey("attrId") || !rsp.containsKey("attrValue")
                        || rsp.getString("attrId") == null || rsp.getString("attrValue") == null) {
                        return;
                    }
                }

                // The reply fills the cache and the screen is redrawn from it.
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, response);
                updateUI();
            });
    }

    /**
     * Draws the entire control panel from the cached attribute list. If the cache has no list for
     * this device, the screen is left as it is. Attributes missing from the list fall back to "0",
     * except childLock and value9, which fall back to "".
     */
    private void updateUI() {

        List<JSONObject> mqttDeviceAttrs =
            DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (mqttDeviceAttrs == null) {
            return;
        }
        childLock = "";
        String pIsOpenSwitch = "0", value2 = "0", value3 = "0", value7 = "0", value4 = "0", value8 = "0", value9 = "";
        // Each attribute goes into a local or a field. mIsOpenSwitch and mCurrentMode change only
        // when their attribute is present, so a list without them keeps the previous power and
        // mode.
        for (JSONObject obj : mqttDeviceAttrs) {
            if ("1".equals(obj.getString("attrId"))) {
                pIsOpenSwitch = StringUtils.parseString(obj.getString("attrValue"), "0");
                mIsOpenSwitch = pIsOpenSwitch.equals("1");
                continue;
            }

            if ("2".equals(obj.getString("attrId"))) {
                value2 = StringUtils.parseString(obj.getString("attrValue"), "0");
                isUnCheck = false;
                continue;
            }
            if ("3".equals(obj.getString("attrId"))) {
                value3 = StringUtils.parseString(obj.getString("attrValue"), "0");
                continue;
            }
            if ("4".equals(obj.getString("attrId"))) {
                mCurrentMode = StringUtils.parseString(obj.getString("attrValue"), "0");
                continue;
            }
            if ("5".equals(obj.getString("attrId"))) {
                value4 = obj.getString("attrValue");
                continue;
            }
            if ("6".equals(obj.getString("attrId"))) {
                childLock = obj.getString("attrValue");
                continue;
            }
            if ("7".equals(obj.getString("attrId"))) {
                value7 = obj.getString("attrValue");
                continue;
            }
            if ("8".equals(obj.getString("attrId"))) {
                value8 = obj.getString("attrValue");
                continue;
            }
            if ("9".equals(obj.getString("attrId"))) {
                value9 = obj.getString("attrValue");
                continue;
            }
        }
        // Without attribute 2, value2 stays "0", which is not negative, so mTemTemprature becomes
        // 0 and the display shows a faded "00.0". A negative value shows "--" and leaves
        // mTemTemprature and the bar unchanged.
        float tempValue = Float.parseFloat(value2);
        if (tempValue < 0) {
            tv_floor_temperature_center.setText("--");
        } else {
            mTemTemprature = tempValue;
            device_progressbar.setCurValue((int) (mTemTemprature * 2));
            tv_floor_temperature_center.setText(null);
            // The value is padded to two integer digits with one decimal. "22" becomes "22.0" and
            // "5.5" becomes "05.5". The part before the dot is drawn at 100dp and the rest at
            // 50dp. A padded leading zero is faded, and "0" → "00.0" is faded in full.
            if (!value2.contains(".")) {
                value2 = value2 + ".0";
            }
            boolean add = false;
            if (value2.length() <= 3) {
                value2 = "0" + value2;
                add = true;
            }
            SpannableString builder = new SpannableString(value2);
            int start = 0;
            int end = value2.length();
            int pIndex = value2.indexOf(".");
            builder.setSpan(new AbsoluteSizeSpan(100, true), start, pIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new AbsoluteSizeSpan(50, true), pIndex, end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            if (add) {
                if ("00.0".equals(value2)) {
                    builder.setSpan(new ForegroundColorSpan(0x66FFFFFF),
                        start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    builder.setSpan(new ForegroundColorSpan(0x66FFFFFF),
                        start, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            tv_floor_temperature_center.append(builder);
        }

        // Room temperature from attribute 3, with a trailing ".0" removed, so "21.0" shows as
        // "21℃". A negative reading shows "--".
        tempValue = Float.parseFloat(value3);
        if (tempValue < 0) {
            tv_room_temperature.setText("--");
        } else {
            tv_room_temperature.setText("室内温度:" + value3.replaceAll("\\.0$", "") + "℃");
        }
        // The marquee's list is cleared and refilled with at most one message. Only the two-digit
        // codes "01" to "05" open the banner; any other value, such as "1", hides it.
        List<String> messages = tv_alert.getMessages();
        messages.clear();

        if ("01".equals(value4)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("内置传感器失效！");
            tv_alert.startWithList(messages);
        } else if ("02".equals(value4)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("外置传感器失效！");
            tv_alert.startWithList(messages);
        } else if ("03".equals(value4)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("高温预警！");
            tv_alert.startWithList(messages);
        } else if ("04".equals(value4)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("低温预警！");
            tv_alert.startWithList(messages);
        } else if ("05".equals(value4)) {
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("移动感温器已离线！");
            tv_alert.startWithList(messages);
            // Code "05" also opens a dialog on every redraw until its button is pressed, which
            // sets isNeedShow to false.
            if (isNeedShow) {
                IOTDialog.showOneBtnDialog(LJKBoilerActivity.this,
                    "提示",
                    "移动感温器已离线，请检查移动感温器是否电池电量充足。",
                    "我知道了",
                    () -> {
                        isNeedShow = false;
                    });
            }
        } else {
            ll_alert.setVisibility(View.GONE);
        }

        DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // Off state: the panel turns grey, the bar and +/- are hidden and disabled, and tints are
        // removed. The mode icon changes only for modes "0" and "2". The child-lock and heating
        // indicators are left as they were.
        if (!mIsOpenSwitch) {
            iv_smart_mode.setColorFilter(null);
            iv_child_lock.setColorFilter(null);
            ll_smart_mode.setVisibility(View.INVISIBLE);

            iv_floor_switch.setImageResource(R.mipmap.icon_close_190);
            tv_floor_switch.setText("已关闭");
            ll_floor_mode_min.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            device_detail_layout.setBackgroundColor(0xffA9AEB2);
            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_n_190);
            iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_n);

            iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_1);

            iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_1);

            tv_choose_hand.setTextColor(0xffCCCCCC);
            tv_choose_ppd.setTextColor(0xffCCCCCC);
            tv_choose_exit.setTextColor(0xffCCCCCC);

            device_progressbar.setIsEnabled(false);
            device_progressbar.setVisibility(View.INVISIBLE);

            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);

            iv_choose_hand.setColorFilter(null);
            iv_choose_exit.setColorFilter(null);
            iv_choose_ppd.setColorFilter(null);
            iv_mode.setColorFilter(null);
            if ("0".equals(mCurrentMode)) {
                iv_mode.setImageResource(R.mipmap.icon_hand_valve_mode_n);
            } else if ("2".equals(mCurrentMode)) {
                iv_mode.setImageResource(R.mipmap.icon_prg_valve_mode_n);
            }
        } else {
            // On state: the shared parts are set first. ll_floor_mode_min is made invisible here,
            // and each mode branch below shows it again. ll_smart_mode stays invisible in both
            // power states.
            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
            iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_floor_switch.setImageResource(R.mipmap.icon_open_190);
            tv_floor_switch.setText("已开启");
            device_progressbar.setVisibility(View.VISIBLE);
            ll_floor_mode_min.setVisibility(View.VISIBLE);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            device_progressbar.setVisibility(View.VISIBLE);
            iv_floor_tp_add.setVisibility(View.VISIBLE);
            iv_floor_tp_reduce.setVisibility(View.VISIBLE);
            ll_smart_mode.setVisibility(View.INVISIBLE);
            ll_floor_mode_min.setVisibility(View.INVISIBLE);

            device_detail_layout.setBackgroundColor(0xffEEB03C);
            tv_choose_hand.setTextColor(0xff333333);
            tv_choose_ppd.setTextColor(0xff333333);
            tv_choose_exit.setTextColor(0xff333333);
            iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            // Manual mode. At 5 °C or below, reduce is hidden. Between 5 and 35, both buttons are
            // shown. At 35 or above, add is hidden. For example, 35.0 hides add and keeps reduce.
            if ("0".equals(mCurrentMode)) {
                device_progressbar.setVisibility(View.VISIBLE);
                tv_mode.setText("手动模式");
                if (mTemTemprature <= 5) {
                    //到达下限
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                    iv_floor_tp_add.setVisibility(View.VISIBLE);
                } else if (mTemTemprature > 5 && mTemTemprature < 35 && mIsOpenSwitch) {
                    //略小
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                    iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                    iv_floor_tp_add.setVisibility(View.VISIBLE);
                } else {
                    //到达上限
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                    iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);
                }
                device_progressbar.setIsEnabled(true);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tv_floor_mode.setText("手动模式");
                // setCompoundDrawables draws a drawable at its own bounds, so each icon is given
                // 48×48 bounds before it is attached.
                Drawable drawableLeft =
                    ContextCompat.getDrawable(this, R.mipmap.icon_hand_movement_min_190);
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, 48, 48);
                }
                tv_floor_mode.setCompoundDrawables(drawableLeft, null, null, null);

                iv_choose_hand_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_choose_prg_mode.setColorFilter(null);

                iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement_p);

                iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkf);
                iv_mode.setImageResource(R.mipmap.icon_hand_valve_mode);
            } else if ("1".equals(mCurrentMode)) {
                tv_mode.setText("离开模式");
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                device_progressbar.setIsEnabled(false);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tv_floor_mode.setText("离开模式");
                iv_choose_hand_mode.setColorFilter(null);
                iv_choose_prg_mode.setColorFilter(null);
                iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement);

                iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkf);
                iv_mode.setImageResource(R.mipmap.icon_leave_valve_mode);
            } else if ("2".equals(mCurrentMode)) {
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                device_progressbar.setIsEnabled(false);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tv_floor_mode.setText("自动模式");
                tv_mode.setText("自动模式");
                device_progressbar.setVisibility(View.INVISIBLE);
                iv_choose_hand_mode.setColorFilter(null);
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.icon_prg_cmin);
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, 48, 48);
                }
                tv_floor_mode.setCompoundDrawables(drawableLeft, null, null, null);
                iv_choose_prg_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

                iv_mode.setImageResource(R.mipmap.icon_prg_valve_mode);

                iv_choose_hand_mode.setImageResource(R.mipmap.icon_hand_movement);
                iv_choose_prg_mode.setImageResource(R.mipmap.icon_prg_wkfc);
            }

            // Only "0" is unlocked. "1", "" or any other value shows the lock label and checks the
            // switch.
            if ("0".equals(childLock)) {
                tv_floor_lock.setVisibility(View.GONE);

                slider_child_lock.setChecked(false);
            } else {
                iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
                tv_floor_lock.setVisibility(View.VISIBLE);
                slider_child_lock.setChecked(true);
            }
            //加热上报：0不显示，1表示加热中，2表示开窗
            if ("0".equals(value7)) {
                tv_floor_hot.setVisibility(View.GONE);
            } else if ("1".equals(value7)) {
                tv_floor_hot.setVisibility(View.VISIBLE);
                tv_floor_hot.setText("加热中");
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.icon_heat_ljk);
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, 48, 48);
                }
                tv_floor_hot.setCompoundDrawables(drawableLeft, null, null, null);
            } else if ("2".equals(value7)) {
                tv_floor_hot.setVisibility(View.VISIBLE);
                tv_floor_hot.setText("开窗");
                Drawable drawableLeft = ContextCompat.getDrawable(this, R.mipmap.icon_openwindow);
                if (drawableLeft != null) {
                    drawableLeft.setBounds(0, 0, 48, 48);
                }
                tv_floor_hot.setCompoundDrawables(drawableLeft, null, null, null);
            }
        }
    }

    @OnClick({
        R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_floor_switch,
        R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.iv_close_alert,
        R.id.iv_temperature_tip, R.id.iv_electricity_tip, R.id.rl_mode, R.id.tv_child_lock,
        R.id.rl_smart_mode, R.id.rl_user_tip, R.id.tv_electricity_date, R.id.tv_temperature_date,
        R.id.tv_room_temperature, R.id.rl_history_view, R.id.ll_smart_mode, R.id.rl_temperature_tip
    }) public void onViewClicked(View view) {
        // Handles the layout's own clicks. Commands such as power leave the screen unchanged; it
        // redraws when updateUI next runs.
        switch (view.getId()) {
            case R.id.comm_control_detail_btn:
                WifiDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData));
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.rl_user_tip:
                BuryPointManager.getInstance().insertPoint(280);
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.vendor.example/iot/tipsForguolu");
                break;
            case R.id.iv_floor_switch:
                setSwitch();
                break;
            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                // The two history panels toggle independently. The divider and the detail layout's
                // chart area are hidden only when both panels are closed.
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
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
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
            case R.id.ll_smart_mode:
                // The current class name is written into mData under "ClassForSmartModeFinish"
                // before mData is handed to the smart-mode screen. The key stays in mData
                // afterwards.
                mData.put("ClassForSmartModeFinish", getClass().getName());
                SmartModeDateSettingActivity.skipActivity(this, mData,1);
                break;
            case R.id.iv_floor_tp_reduce:
                // Steps are allowed only when the device is on, in manual mode and isUnCheck is
                // false. Values above 5.5 drop by 0.5, e.g. 6.0 → 5.5. Anything else is set to 5,
                // so 5.5 → 5.0.
                if (mIsOpenSwitch && "0".equals(mCurrentMode) && !isUnCheck) {
                    if (mTemTemprature > 5.5) {
                        mTemTemprature -= 0.5f;
                        setTemperature(mTemTemprature);
                    } else {
                        setTemperature(5f);
                    }
                }
                break;
            case R.id.iv_floor_tp_add:
                if (mIsOpenSwitch && "0".equals(mCurrentMode) && !isUnCheck) {
                    // Values up to 34.5 rise by 0.5, e.g. 34.5 → 35.0. Anything above is set to
                    // 35. mTemTemprature is changed here, and updateUI then reloads it from the
                    // cache that setTemperature writes.
                    if (mTemTemprature <= 34.5) {
                        mTemTemprature += 0.5f;
                        setTemperature(mTemTemprature);
                    } else {
                        setTemperature(35f);
                    }
                }
                break;
            case R.id.iv_close_alert:
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.rl_mode:
                // The mode sheet opens only while the device is on. Its buttons send the mode
                // through onClick.
                if (mIsOpenSwitch) {
                    mModeBottomDialog.show();
                }
                break;
            case R.id.tv_child_lock:
                IOTDialog.showOneBtnDialog(this, "提示", "开机状态下，长按SET键5秒，可以关闭儿童锁", "我知道了", () -> {
                });
                break;
            case R.id.tv_electricity_date:
                // Reads the label back into wheel positions, so the label must stay "yyyy/MM" in
                // month mode and "yyyy" in year mode. A year label has only one "/"-separated
                // field.
                String currDate = tv_electricity_date.getText().toString();
                String[] sourceStrArray = currDate.split("/");
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(
                        mDatePickerElectric.getPreWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(
                        mDatePickerElectric.getMedWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);
                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(
                        mDatePickerElectric.getPreWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();
                break;
            case R.id.tv_room_temperature:
                IOTDialog.showOneBtnDialog(LJKBoilerActivity.this, "提示",
                    "显示移动温控器内置传感器检测到的温度值，仅供参考。", "我知道了", () -> {
                    });
                break;
            case R.id.tv_temperature_date:
                // The same round trip for the temperature label: day and week read three fields
                // from "yyyy/MM/dd", and month reads two from "yyyy/MM".
                String currDate2 = tv_temperature_date.getText().toString();
                String[] sourceStrArray2 = currDate2.split("/");
                if (mCurrentType == TYPE_DAY) {
                    mDatePicker.setWheelType(TYPE_DAY);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(
                        mDatePicker.getPreWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(
                        mDatePicker.getMedWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(
                        mDatePicker.getLstWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[2])));
                } else if (mCurrentType == TYPE_WEEK) {
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(
                        mDatePicker.getPreWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(
                        mDatePicker.getMedWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(
                        mDatePicker.getLstWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[2])));
                } else {
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(
                        mDatePicker.getPreWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(
                        mDatePicker.getMedWheelPicker().getData()
                            .indexOf(Integer.parseInt(sourceStrArray2[1])));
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
     * 获取运行时长统计
     */
    private void getElectricData(final int type, final String date) {
        // The dateType is sent along with the fixed dimension "elapsedTime".
        Map<String, Object> p1 = new HashMap<>();
        p1.put("date", date);
        p1.put("dateType", type);
        p1.put("dimension", "elapsedTime");
        p1.put("subIotId", mSubIotId);
        p1.put("iotId", mIotId);
        // The period is recorded before the request is sent, so the picker and label follow the
        // new period even if the request fails.
        mCurrentTypeElectric = type;
        HttpApi.post(LJKBoilerActivity.this, "https://iot.vendor.example/api/air/stat/report", p1,
            new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The body is parsed twice: into ElectricData for the points, and as raw JSON
                    // for the code that decides success.
                    ElectricData data = JSON.parseObject(response.body(), ElectricData.class);
                    JSONObject jo = JSON.parseObject(response.body());
                    if (jo != null && jo.getIntValue("code") == 200) {
                        // tmpMonth takes the first dash-separated field of the requested date (its
                        // year) and tmpDay the second (its month). Both are compared with today's
                        // calendar values.
                        String[] dates = date.split(" ");
                        String[] dd = dates[0].split("-");
                        int tmpMonth = Integer.parseInt(dd[0]);
                        int tmpDay = Integer.parseInt(dd[1]);
                        int cD = Calendar.getInstance().get(Calendar.DATE);
                        int cM = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        int cY = Calendar.getInstance().get(Calendar.YEAR);
                        int realDay;
                        // For an earlier year, cM becomes the number of returned points, 12 for a
                        // full year reply, so any requested month then compares as earlier.
                        if (tmpMonth < cY) {
                            //小于当前年 就是12月
                            cM = data.getData().size();
                        }
                        // The slot count for month mode depends on the requested month. An earlier
                        // month gets one slot per returned point. The current month gets
                        // TimeUtils.getDays(cY, cM). A later month gets today's day of the month,
                        // e.g. 17 on the 17th.
                        if (tmpDay < cM) {
                            //小于当前月 就是最后一天
                            realDay = data.getData().size();
                        } else if (tmpDay == cM) {
                            //等于当前月份 就是当前月的天数
                            realDay = TimeUtils.getDays(cY, cM);
                        } else {
                            realDay = cD;
                        }
                        if (data != null && data.getCode() == 200) {
                            // Year mode always draws 12 slots, whatever realDay works out to.
                            if (type == TYPE_YEAR) {
                                setElectricChart(12, data, "");
                            } else if (type == TYPE_MONTH) {
                                setElectricChart(realDay, data, "");
                            }
                        }
                    } else {
                        showBottomToast("获取数据失败");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    dismissLoading();
                }
            });
    }

    /**
     * Builds the run-time chart with tempCount x slots; no returned point clears it. The last
     * point's dateTime must end in two digits, because that point seeds the labels for
     * slots without data.
     */
    private void setElectricChart(int tempCount, ElectricData electricData, String unit) {
        String[] xLabels = new String[tempCount];
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // The last point's two-digit suffix starts a counter. For example, a suffix of "28" makes
        // the next two slots without data "…29" and "…30", built on the same prefix.
        String title = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        String hourTmp = title.substring(title.length() - 2, title.length());
        int dayTmp = Integer.parseInt(hourTmp);
        String zeroTmp = title.substring(0, title.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int i = 0; i < tempCount; i++) {
            xLabels[i] = "" + (i + 1);

            int index = i + 1 - 1;

            // Slots past the returned data get a zero on the transparent line and a made-up
            // tooltip label, but no point on the visible line.
            if (electricData.getData().size() <= index) {
                list_transparentElectric.add(new Entry(index, 0f));
                dayTmp++;
                String tmp = zeroTmp + dayTmp;
                sElectricVals.add(tmp);
            } else {
                list_transparentElectric.add(
                    new Entry(index, electricData.getData().get(index).getValue()));
                listElectric.add(
                    new Entry(index, electricData.getData().get(index).getValue()));
                sElectricVals.add(electricData.getData().get(index).getDateTime());
            }
        }
        setElectric = new LineDataSet(listElectric, unit);
        setElectric.setDrawValues(false);
        // setLine gives the visible line a transparent highlight, which the tap listener
        // recolours. The transparent set has no circles and no horizontal marker, so a tap shows
        // only a vertical dashed line.
        setLine(setElectric);
        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);
        LineData lineData1 = new LineData();
        lineData1.addDataSet(setElectric);
        lineData1.addDataSet(set_transparentElectric);
        lc_electricity.setData(lineData1);
        lc_electricity.setScaleEnabled(false);
        Legend legend = lc_electricity.getLegend();
        legend.setEnabled(false);
        // 设置描述
        Description description = new Description();
        description.setText(unit);
        lc_electricity.setDescription(description);
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6f);
        // One x label per slot, with granularity 1 so no fractional positions are labelled. The y
        // axis starts at 0 with exactly six labels.
        xAxis.setLabelCount(xLabels.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis axisLeft = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xLabels));
        axisLeft.setAxisMinimum(0f);//设置Y轴坐标的最小值为0;
        xAxis.setGranularity(1f);
        axisLeft.setLabelCount(6, true);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);
        axisLeft.setDrawAxisLine(false);
        YAxis axisRight = lc_electricity.getAxisRight();
        axisRight.setEnabled(false);

        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    /**
     * 获取室内温度
     */
    private void getTemperatureData() {
        Map<String, Object> p1 = new HashMap<>();
        // The request uses the current values of mCurrentDate and mCurrentType, so callers set
        // those fields before calling.
        p1.put("date", mCurrentDate);
        p1.put("dateType", mCurrentType);
        p1.put("dimension", "innerTemp");
        p1.put("subIotId", mSubIotId);
        p1.put("iotId", mIotId);
        HttpApi.post(LJKBoilerActivity.this, "https://iot.vendor.example/api/indoorTem/stat/report", p1,
            new RequestCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    dismissLoading();
                    // The reply is stored before its code is checked. The chart is redrawn only on
                    // code 200, and a failed reply leaves the old chart in place.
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

    private void setTemperatureChart(Temperature tempratureData) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The year, month and day for the labels come from parsing mCurrentDate. If parsing
            // fails, the exception is printed and the chart is left unchanged.
            calendar.setTime((mDateSimpleDateFormat.parse(mCurrentDate)));
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH) + 1;
            final int day = calendar.get(Calendar.DATE);
            int tempCount;
            // Day mode has 24 hour slots and week mode has 7. Month mode, and any other type, uses
            // TimeUtils.getDays for the month of mCurrentDate.
            if (mCurrentType == TYPE_DAY) {  // 日
                tempCount = 24;
            } else if (mCurrentType == TYPE_WEEK) { // 周
                tempCount = 7;
            } else {
                tempCount = TimeUtils.getDays(year, month);
            }
            String[] xLabels = new String[tempCount];
            int size = tempratureData.getData().size();
            list.clear();
            mOutList.clear();
            mTransparentLsit.clear();
            sVals.clear();
            for (int i = 0; i < tempCount; i++) {
                if (mCurrentType == TYPE_DAY) {
                    xLabels[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (mCurrentType == TYPE_WEEK && size == 7) {
                    xLabels[i] = tempratureData.getData().get(i).getDateTime().substring(5);
                    sVals.add(tempratureData.getData().get(i).getDateTime());
                } else {
                    xLabels[i] = String.valueOf((i + 1));
                    sVals.add(String.format("%d-%02d-%02d", year, month, (i + 1)));
                }
                // Points are added only for slots the reply covers, and outdoor points only where
                // outValue is non-null. The transparent line still gets a zero in every slot.
                if (i < size) {
                    list.add(new Entry(i, (float) tempratureData.getData().get(i).getValue()));
                    Double outValue = tempratureData.getData().get(i).getOutValue();
                    if (outValue != null) {
                        mOutList.add(new Entry(i, outValue.floatValue()));
                    }
                }
                mTransparentLsit.add(new Entry(i, 0f));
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
            LineData lineData1 = new LineData();
            lineData1.addDataSet(mSet);
            lineData1.addDataSet(mOutSet);
            lineData1.addDataSet(mTransparentSet);

            lc_temperature.setData(lineData1);
            lc_temperature.setScaleEnabled(false);
            Legend legend = lc_temperature.getLegend();
            legend.setEnabled(false);
            // 设置描述
            Description description = new Description();
            description.setText("");
            lc_temperature.setDescription(description);
            XAxis xAxis = lc_temperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xLabels));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);
            YAxis axisLeft = lc_temperature.getAxisLeft();
            // The y axis starts at the smallest reading, but never above 0.
            axisLeft.setAxisMinimum(findMinValue(tempratureData));
            axisLeft.setLabelCount(6, false);
            axisLeft.enableGridDashedLine(10f, 10f, 0f);
            axisLeft.setDrawAxisLine(false);
            YAxis axisRight = lc_temperature.getAxisRight();
            axisRight.setEnabled(false);
            lc_temperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * The minimum starts at 0, so the result is never positive, and a missing outdoor value counts
     * as 0. For example, indoor 18 and 21 with outdoor −3 gives −3, while all-positive data gives
     * 0.
     */
    private float findMinValue(Temperature data) {
        if (data == null || data.getData() == null) {
            return 0f;
        }
        float minValue = 0;
        for (int i = 0; i < data.getData().size(); i++) {
            float tmp = (float) data.getData().get(i).getValue();
            if (minValue > tmp) {
                minValue = tmp;
            }
            float outvalue = data.getData().get(i).getOutValue() == null ? 0f
                : data.getData().get(i).getOutValue().floatValue();
            if (minValue > outvalue) {
                minValue = outvalue;
            }
        }
        return minValue;
    }

    /**
     * Visible indoor or run-time line in the skin colour. Its highlight starts transparent, and
     * the tap listeners make it visible.
     */
    private void setLine(LineDataSet set) {
        set.setColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2.0f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Outdoor-temperature line in a fixed blue, with the same highlight setup as setLine.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2.0f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Fully transparent line used only to give every slot an entry. Its line, highlight and fill
     * are all invisible.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2.0f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    private double time2double(String time) {
        return Double.parseDouble(time.replace(":", "."));
    }

    /**
     * Delivered on the main thread. The body is re-serialized into a JSONArray, and each element
     * of a behavior-103 report for mSubIotId triggers a full updateUI from the cache. The
     * element's contents are not read here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event != null && event.getData() != null) {
            MhsProtocolBO mhsProtocolBO = event.getData();
            JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
            if (jsonArray != null && jsonArray.size() != 0) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String uuid = mhsProtocolBO.getUuid();
                    // 103：属性上报
                    if (mhsProtocolBO.getBehavior() == 103 && uuid.equals(mSubIotId)) {
                        updateUI();
                    }
                }
            }
        }
    }

    /**
     * Sends command 1 with the opposite of the current power state. The reply callback is empty,
     * so the screen changes only when updateUI runs again.
     */
    private void setSwitch() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> paramsD = new HashMap<>();
        paramsD.put("endpoint", 1);
        paramsD.put("cmdId", "1");
        paramsD.put("cmdValue", mIsOpenSwitch ? "0" : "1");
        paramsD.put("svcId", mSvcId);
        list.add(paramsD);
        MqttApp.getInstance()
            .getDeviceManager()
            .sendCmdRequest(mIotId, mSubIotId, list, (status, data) -> {

            });
    }

    /**
     * The new value is written into the cache and drawn at once, then sent later. For example,
     * three taps on + within two seconds go 22.0 → 22.5 → 23.0 → 23.5, but only "23.5" is sent,
     * two seconds after the last tap.
     */
    private void setTemperature(final float value) {
        List<JSONObject> list = new ArrayList<>();
        JSONObject paramsD = new JSONObject();
        paramsD.put("endpoint", 1);
        paramsD.put("svcId", mSvcId);
        paramsD.put("attrId", "2");
        paramsD.put("attrValue", String.valueOf(value));
        list.add(paramsD);
        DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, list);
        updateUI();
        handler.removeMessages(REQUEST_CODE);
        // 只发送最后一次设定的温度
        if (mSendTemperatureRunnable != null) {
            handler.removeCallbacks(mSendTemperatureRunnable);
        }
        // The lambda captures this call's value, so each replacement runnable carries the latest
        // temperature.
        mSendTemperatureRunnable = () -> {
            List<Map<String, Object>> listC = new ArrayList<>();
            Map<String, Object> params = new HashMap<>();
            params.put("endpoint", 1);
            params.put("cmdId", "2");
            params.put("cmdValue", "" + value);
            params.put("svcId", mSvcId);
            listC.add(params);
            MqttApp.getInstance()
                .getDeviceManager()
                .sendCmdRequest(mIotId, mSubIotId, listC, (status, data) -> {

                });
        };
        handler.postDelayed(mSendTemperatureRunnable, 2 * 1000);
    }

    @Override protected void onDestroy() {
        // Unregisters the EventBus subscriber added in initialize.
        super.onDestroy();
        handler.removeMessages(REQUEST_CODE);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sends command 4 with the given mode. onClick passes "0" for manual and "2" for auto.
     */
    private void setMode(String mode) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> paramsD = new HashMap<>();
        paramsD.put("endpoint", 1);
        paramsD.put("cmdId", "4");
        paramsD.put("cmdValue", mode);
        paramsD.put("svcId", mSvcId);
        list.add(paramsD);
        MqttApp.getInstance()
            .getDeviceManager()
            .sendCmdRequest(mIotId, mSubIotId, list, (status, data) -> {

            });
    }

    /**
     * Sends command 6 with "0" when childLock is "1", and "1" for anything else, including "".
     * Nothing is sent while the device is off.
     */
    private void switchChildLock() {
        if (!mIsOpenSwitch) {
            return;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> paramsD = new HashMap<>();
        paramsD.put("endpoint", 1);
        paramsD.put("cmdId", "6");
        String cmdValue = "1".equals(childLock) ? "0" : "1";
        paramsD.put("cmdValue", cmdValue);
        paramsD.put("svcId", mSvcId);
        list.add(paramsD);
        MqttApp.getInstance()
            .getDeviceManager()
            .sendCmdRequest(mIotId, mSubIotId, list, (status, data) -> {

            });
    }

    /**
     * The bottom mode dialog and its two image buttons, created in initialize. updateUI tints and
     * swaps the buttons' images to mark the active mode.
     */
    private Dialog mModeBottomDialog;
    private ImageView iv_choose_hand_mode;
    private ImageView iv_choose_prg_mode;


    /**
     * Handles only the mode dialog's buttons. The dialog is dismissed before the mode command is
     * sent.
     */
    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_choose_hand_mode:
                mModeBottomDialog.dismiss();
                setMode("0");
                break;
            case R.id.iv_choose_prg_mode:
                mModeBottomDialog.dismiss();
                setMode("2");
                break;
        }
    }

    /**
     * Layout inflated for this screen and bound by ButterKnife to the fields above.
     */
    @Override protected int getContentViewLayoutID() {
        return R.layout.activity_ljk_boiler;
    }

    /**
     * Returns null, so no view is given for notch fitting.
     */
    @Override protected View getNotchFitView() {
        return null;
    }
}
