/*
 * Runs the control screen for one floor-heating sub-device. The device JSON in the intent's data
 * extra gives the ids. Device attributes from MQTT reads and reports go into the state fields, and
 * updateUI redraws the screen from those fields. Power, target temperature and child-lock commands
 * go out through the MQTT device manager, so the display changes when a reply or report comes back
 * rather than when the command is sent. Smart-mode schedule data comes over HTTP: onResume chains
 * getSmartModeData, getSmartModelPreSetTempData, getAirRunStateSwitch and getSmartMode.
 * sendFloorWarmTargetTem turns the cached schedule into period labels and, when asked, a
 * temperature command. Two line charts show temperature history by day, week or month and run time
 * by month or year.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.check.WifiDeviceDetailActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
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

/**
 * Views are injected by ButterKnife from the layout named in getContentViewLayoutID. The plain
 * fields below them hold the last known device state, which updateUI renders in full on every
 * call.
 */
public class LJKFloorWarmActivity extends BaseActivity {

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.tv_fan_temperature)
    TextView tv_fan_temperature;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;

    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.iv_heat)
    ImageView iv_heat;
    @BindView(R.id.slider_child_lock)
    UnSlideSwitch slider_child_lock;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    @BindView(R.id.tv_child_lock_label)
    TextView tv_child_lock_label;
    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;

    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.tv_smart_label)
    TextView tv_smart_label;
    @BindView(R.id.iv_user_tips)
    ImageView iv_user_tips;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;

    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;

    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;
    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;

    /**
     * Power state. Attribute 1 in updateMqttData sets it, and so does openFan's callback. It gates
     * the child-lock switch, the smart switch and refreshFloorHeat.
     */
    private boolean mIsOpenSwitch = false;
    /**
     * Panel background colors, picked by index with mCloseColor (0) when power is off and
     * mOpenColor (1) when it is on. In smart mode updateUI paints a separate fixed color over
     * this.
     */
    private int[] mBgColor = {0xFFA9AEB2, 0xFFEEB03C};
    int mCloseColor = 0;
    int mOpenColor = 1;
    /**
     * Target temperature in °C from attribute 2, cut to a whole number. The progress bar shows
     * twice this value, and the +/- buttons step it by 1 before setTemperature clamps it.
     */
    private float mTempTemprature = 24.0f;
    /**
     * Room temperature text from attribute 3. updateUI parses it with Float.valueOf, so it has to
     * stay a numeric string; the default "0" meets that.
     */
    private String mRoomInnerTemp = "0";
    /**
     * Child-lock flag from attribute 6. "1" means locked, and switchChildLock always sends the
     * opposite of the current value.
     */
    private String mChildLock = "0";
    JSONObject mData;
    /**
     * Parses and formats mCurrentDate, the anchor date sent with every temperature history request
     * and parsed again in setTemperatureChart.
     */
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Last parsed temperature history reply. The chart selection listener looks up indoor and
     * outdoor values in it by x index, so it has to stay aligned with the drawn slots.
     */
    private Temperature mTempratureData;
    /**
     * Period of the temperature chart. The TYPE_* values go to the report endpoints as dateType,
     * and they pick 24 hourly, 7 daily or month-length slot counts.
     */
    private int mCurrentType = TYPE_DAY;
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    /**
     * Period of the run-time chart. getElectricData overwrites it on every request, so the
     * run-time picker and its date label follow the last request made.
     */
    private int mCurrentTypeElectric = TYPE_MONTH;

    /**
     * Anchor date in yyyy-MM-dd HH:mm:ss. initialize sets it to now, and the temperature picker
     * replaces it with the picked day plus the current time.
     */
    private String mCurrentDate;
    /**
     * Indoor points for the temperature chart: one entry per returned item, x set to the slot
     * index.
     */
    private ArrayList<Entry> mList = new ArrayList<>();
    private ArrayList<Entry> mTransparentList = new ArrayList<>();//透明的线 坐标所截取的另外一条线的lable值
    /**
     * Outdoor points. An item with no outdoor value adds nothing here, so this list can be shorter
     * than mList and leave gaps.
     */
    private ArrayList<Entry> mOutLsit = new ArrayList<>();
    /**
     * Rebuilt on each setTemperatureChart. The selection listener recolors the highlight lines of
     * all three sets on every touch.
     */
    private LineDataSet mSet;
    private LineDataSet mOutSet;
    private LineDataSet mTransparentSet;
    /**
     * Full label for each x slot, shown in the tooltip. In day mode it is year-month-day plus
     * hour:00; in week mode it is the reply's dateTime.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * True when the smart-mode cache holds energySaving 1. updateUI sets it on each redraw. It
     * blocks the +/- buttons and picks the smart layout.
     */
    private boolean mIsOpenSmartMode = false;
    /**
     * Set by onNewIntent, so the next onResume skips its own schedule fetch once and resets the
     * flag.
     */
    boolean isReTop = false;
    /**
     * Pre-warm switch read from the pre-set-temp endpoint, where data 1 means on. It lets
     * sendFloorWarmTargetTem add the pre-heat suffix to the current period label.
     */
    boolean mIsPreWarm = true;

    /**
     * Runs when the screen comes back to the top with a new intent. Only super reads the intent.
     * Here the schedule record is fetched again, and with smart mode on the current period's
     * temperature is sent again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isReTop = true;
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                JSONObject obj = data == null ? null : data.getJSONObject("data");
                if (data == null || obj == null) {
                    return;
                }
                // Only code 200 counts as success. The message is read but not shown, and
                // mSmartModeData keeps its old value.
                if (data.getIntValue("code") != 200) {
                    data.getString("message");
                    return;
                }
                mSmartModeData = obj;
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
     * Serializes the device record into the "data" extra that initialize parses. A null context
     * starts nothing.
     */
    public static void skipActivity(Context context, JSONObject data){
        if(context != null){
            Intent intent = new Intent(context , LJKFloorWarmActivity.class);
            intent.putExtra("data",JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }
    /**
     * Starts the screen with no "data" extra.
     */
    public static void skipActivity(Context context){
        if(context != null){
            Intent intent = new Intent(context , LJKFloorWarmActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ljk_floor_warm;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Runs once after the layout is bound. It reads ids from the data extra, paints the cached
     * MQTT attributes, and wires the charts, pickers, switches and period buttons. It then starts
     * the first history, favourite and total run-time requests. Smart-mode data is left to
     * onResume, which follows.
     */
    @Override
    protected void initialize() {
        initView();
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));

        // mType picks the tip texts, tip page and statistics ids further down. A missing type
        // becomes an empty string, so every equals check on it is false.
        mType = mData.getString("type") == null ? "" : mData.getString("type");
        checkShortCutDevice(mData);
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");
        // Commands, reads and report filtering all use endpoint 1 and service id 300. The server's
        // endpoint is kept only for the cache key in onResume.
        mEndpoint = 1;
        mEndpointFromServer = mData.getInteger("endpoint");
        mSvcId = "300";
        mRoomId = mData.getString("roomId");

        comm_control_title.setText(mData.getString("deviceName"));
        initEvent();

        // Non-managers lose the detail button, and the room prompt below also needs manager
        // rights.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            // Shown 200 ms after setup when no room is assigned. "去选择" opens the room picker with
            // mData and this class name; "取消" does nothing.
            new Handler().postDelayed(() -> IOTDialog.showTwoBtnDialog(LJKFloorWarmActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
            }, () -> SelectRoomActivity.skipActivity(LJKFloorWarmActivity.this, mData, LJKFloorWarmActivity.class.getName())), 200);
        }

        // Registered here and unregistered in onDestroy. Both subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(LJKFloorWarmActivity.this);
        device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);

        // The cache key is iotId followed by subIotId, the same key getAirRunStateSwitch writes. A
        // reopened screen therefore shows the last known state before any fresh read.
        List<JSONObject> jsonObjects = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        if (jsonObjects != null) {
            updateMqttData(jsonObjects);
        }

        // currentDate is today's yyyy-MM-dd, and the picker lambda captures it. "Today" for the
        // future-date check stays the day the screen was opened.
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String today = currentDate.replace("-", "/");
        tv_temperature_date.setText(today);
        datePicker = new SlideFromBottomWheelPicker3(this);
        // Temperature picker: the chosen year, month and day plus the current time become
        // mCurrentDate, the date label is updated, and the chart reloads.
        datePicker.setOnWheelItemSelectedListener((preIndex, prePosition, medIndex, medPosition, lstIndex, lstPosition) -> {

            String nowTime = mTimeSimpleDateFormat.format(new Date());
            // A picked date after today falls back to today. The label shape follows mCurrentType:
            // y/m/d for day and week, y/m for month.
            if (TimeUtils.compareTime(currentDate, prePosition + "-" + medPosition + "-" + lstPosition) > 0) {
                //说明大于当前时间
                mCurrentDate = currentDate + " " + nowTime;
                if (mCurrentType == TYPE_DAY) {
                    String currentDatey = currentDate.replace("-", "/");
                    tv_temperature_date.setText(currentDatey);
                } else if (mCurrentType == TYPE_WEEK) {
                    String currentDatey = currentDate.replace("-", "/");
                    tv_temperature_date.setText(currentDatey);
                } else if (mCurrentType == TYPE_MONTH) {
                    String content = currentDate.replace("-", "/").substring(0, 7);
                    tv_temperature_date.setText(content);
                }
            } else {
                //说明小于或者等于当前时间
                mCurrentDate = prePosition + "-" + medPosition + "-" + lstPosition + " " + nowTime;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(prePosition + "/" + medPosition + "/" + lstPosition);
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(prePosition + "/" + medPosition + "/" + lstPosition);
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_temperature_date.setText(prePosition + "/" + medPosition);
                }
            }

            getTemperatureData();
        });

        // The first load uses now, which gives today's hourly temperature chart, and the current
        // month for run time.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        tv_temperature_content.setVisibility(View.INVISIBLE);
        getTemperatureData();
        getElectricData(TYPE_MONTH, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        lc_temperature.setNoDataText("");
        // Temperature tooltip. It shows the slot label, the indoor value and, when present, the
        // outdoor value, centred on the touch and kept inside the chart. Highlight lines start
        // transparent; the first selection turns them to the theme color.
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                mSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                // x is the slot index. The indoor value stays 0 when the reply has no item at that
                // index, as in slots filled only by the transparent line.
                int x = (int) entry.getX();
                double value = 0;
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > x) {
                    value = mTempratureData.getData().get(x).getValue();
                }

                // Example: a touch at 10 px with a 100 px tooltip gives -40, which is clamped to
                // 0. Near the right edge the value is clamped to chart width minus tooltip width.
                int left = (int) (highlight.getXPx() - tv_temperature_content.getMeasuredWidth() / 2);
                if (left < 0) {
                    left = 0;
                }
                if (left > lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth()) {
                    left = lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth();
                }
                tv_temperature_content.setX(left);

                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > x && mTempratureData.getData().get(x).getOutValue() != null) {
                    double outValue = mTempratureData.getData().get(x).getOutValue();
                    tv_temperature_content.setText(sVals.get(x) + "\n室内温度：" + value + "°C" + "\n室外温度：" + outValue + "°C");

                } else {
                    tv_temperature_content.setText(sVals.get(x) + "\n室内温度：" + value + "°C");
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The first seven characters of today's label are yyyy/MM, which matches the initial month
        // request for run time.
        tv_electricity_date.setText(today.substring(0, 7));
        tv_electric_content.setVisibility(View.INVISIBLE);

        // Run-time tooltip. The label comes from sElectricVals by slot index and the hours from
        // the entry's y value; it is placed with the same clamping as the temperature tooltip.
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int x = (int) entry.getX();
                float value = entry.getY();
                int left = (int) (highlight.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (left < 0) {
                    left = 0;
                }
                if (left > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    left = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(left);
                // A whole number loses its ".0": 3.0 shows as 3h, while 2.5 stays 2.5h.
                tv_electric_content.setText(sElectricVals.get(x) + "\n运行时长：" + (value + "h").replace(".0h", "h"));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lc_electricity.setNoDataText("");
        // With power off, the click inverts the checked state back and sends nothing. Otherwise
        // the panel-key hint dialog appears on the first use only, remembered through SpUtils, and
        // the lock command goes out.
        slider_child_lock.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                slider_child_lock.setChecked(!slider_child_lock.isChecked());
                return;
            }

            if (!SpUtils.getInstance().getBoolean("child_lock_tip_floorwarm", false)) {
                IOTDialog.showOneBtnDialog(LJKFloorWarmActivity.this, "提示", ("Lth".equals(mType) || "Lwh".equals(mType)) ? "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。" : "开机状态下长按▼减键5秒以上，右下角出现锁的图标开启按键锁功能，再按▼减键5秒即可解锁。", "我知道了", () -> {
                });
                SpUtils.getInstance().setBoolean("child_lock_tip_floorwarm", true);
            }
            switchChildLock();
        });
        // Power off forces the switch off. When smart mode is on, the click turns it off. Turning
        // it on needs both workDayList and holidayList; without them the switch is unchecked and
        // the schedule guide opens with mData.
        slider_smart.setOnClickListener(v -> {
            if (!mIsOpenSwitch) {
                slider_smart.setChecked(false);
                return;
            }
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            } else {
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    slider_smart.setChecked(false);
                    mData.put("ClassForSmartModeFinish", getClass().getName());
                    SmartModeSetGuideActivity.skipActivity(LJKFloorWarmActivity.this, mData);
                } else {
                    changeFloorWarmSaving(true);
                }
            }
        });

        showAddDevGuideView();

        // Icons get the skin's common color here. updateUI later clears or reapplies the tint on
        // the smart and lock icons when power changes.
        iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_user_tips.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        mDatePickerElectric = new SlideFromBottomWheelPicker3(this);
        // Run-time picker: month mode shows y/m and year mode shows y. The request uses the picked
        // year-month-day plus the current time.
        mDatePickerElectric.setOnWheelItemSelectedListener((preIndex, prePosition, medIndex, medPosition, lstIndex, lstPosition) -> {
            String nowTime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            // mCurrentTypeElectric is the run-time chart's own mode, so the temperature chart's
            // mCurrentType stays as it is.
            if (mCurrentTypeElectric == TYPE_MONTH) {
                tv_electricity_date.setText(prePosition + "/" + medPosition);
            } else if (mCurrentTypeElectric == TYPE_YEAR) {

                tv_electricity_date.setText(prePosition.toString());
            }
            getElectricData(mCurrentTypeElectric, prePosition + "-" + medPosition + "-" + lstPosition + " " + nowTime);
        });
        getUserFavorite();
        getAirRunTimeSum();
        // The order of addItem fixes the positions the select listeners test. Run time: 0 month, 1
        // year. Temperature: 0 day, 1 week, 2 month.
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
        // Changing the run-time period always reloads around now, not around a date picked
        // earlier, and hides the tooltip.
        animator_electric_button.setItemSelectListener(position -> {
            String nowStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

            if (position == 1) {
                getElectricData(TYPE_YEAR, nowStr);
                tv_electricity_date.setText(nowStr.substring(0, 4).replace("-", "/"));
            } else {
                getElectricData(TYPE_MONTH, nowStr);
                tv_electricity_date.setText(nowStr.substring(0, 7).replace("-", "/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);
        });
        // Each position logs a statistics event whose id depends on mType, sets the period and
        // reloads around the existing mCurrentDate. The label is cut to y/m/d or y/m.
        animator_temperature_button.setItemSelectListener(position -> {
            if (position == 0) {
                //统计点
                if ("Lth".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(353, mIotId, mSubIotId, String.valueOf(mEndpoint));

                } else if ("Lwh".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(377, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (position == 1) {
                if ("Lth".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(354, mIotId, mSubIotId, String.valueOf(mEndpoint));

                } else if ("Lwh".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(378, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }

                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (position == 2) {
                if ("Lth".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(355, mIotId, mSubIotId, String.valueOf(mEndpoint));

                } else if ("Lwh".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(379, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
            }
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The device record is read again from the local cache each time the screen shows. The key
        // adds the server endpoint to iotId and subIotId.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpointFromServer);
        comm_control_title.setText(mData.getString("deviceName"));
        // onNewIntent 已经请求过智能模式数据，跳过这一次
        if (isReTop) {
            isReTop = false;
            return;
        }
        getSmartModeData();
    }

    /**
     * Fetches last week's favourite settings. For the favType 1 item it shows the value in ℃ and a
     * count sentence. Example: times 3 gives "7天内共设置 3 次"; the black span runs from 7 to 8, just
     * after the seven-character prefix, and the rest is grey.
     */
    private void getUserFavorite() {
        Map<String, Object> params = new HashMap<>();
        params.put("subDevId", mSubIotId);
        params.put("devId", mIotId);
        params.put("type", 2);
        params.put("endpoint", 1);
        params.put("homeId", getHomeId());
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/user-favourite", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data != null) {
                    if (data.getIntValue("code") == 200) {
                        JSONArray array = data.getJSONArray("data");
                        for (int i = 0; i < array.size(); i++) {
                            JSONObject tempObject = array.getJSONObject(i);
                            int favType = tempObject.getIntValue("favType");
                            if (favType == 1) {//温度
                                tv_most_like_temperature.setText(tempObject.getString("value") + "℃");
                                int value = tempObject.getIntValue("times");
                                String data_ = value + "";
                                String content = "7天内共设置 " + data_ + " 次";
                                SpannableString ss = new SpannableString(content);
                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(LJKFloorWarmActivity.this, R.color.black));
                                ss.setSpan(foregroundColorSpan, 7, data_.length() + 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_most_like_times.setTextColor(0xff999999);
                                tv_most_like_times.setText(ss);
                            }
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
     * Shows the total run hours as "约N小时". Missing totalHours is passed to parseEmptyString with
     * "0" as the fallback.
     */
    private void getAirRunTimeSum() {
        Map<String, Object> params = new HashMap<>();
        params.put("subIotId", mSubIotId);
        params.put("iotId", mIotId);
        params.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/api/user/device/subDevice/time", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data != null) {
                    if (data.getIntValue("code") == 200) {
                        JSONObject jsonData = data.getJSONObject("data");
                        String totalHours = StringUtils.parseEmptyString(jsonData.getString("totalHours"), "0");
                        tv_sum_time.setText("约" + totalHours + "小时");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * First step of the refresh chain started by onResume. It stores the schedule record in
     * mSmartModeData and then asks for the pre-warm flag. A missing data object or a non-200 code
     * ends the chain, so later steps do not run.
     */
    private void getSmartModeData() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                JSONObject obj = data == null ? null : data.getJSONObject("data");
                if (obj == null) {
                    return;
                }
                if (data.getIntValue("code") != 200) {
                    data.getString("message");
                    return;
                }

                mSmartModeData = obj;
                getSmartModelPreSetTempData();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Second step: sets mIsPreWarm, repaints, then reads device attributes and the smart-mode flag
     * through getAirRunStateSwitch.
     */
    private void getSmartModelPreSetTempData() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat/pre-set-temp/switch" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data == null) {
                    return;
                }
                if (data.getIntValue("code") != 200) {
                    return;
                }
                mIsPreWarm = data.getIntValue("data") == 1;
                updateUI();
                getAirRunStateSwitch();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Sends the smart-mode flag to the server as energySaving 1 (on) or 2 (off). A statistics
     * event is logged only for type Lth. mIsOpenSmartMode is not changed here; it follows the
     * smart-mode cache in updateUI.
     */
    private void changeFloorWarmSaving(boolean isOpen) {

        if (("Lth".equals(mType))) {
            BuryPointManager.getInstance().insertPoint(isOpen ? 356 : 357, mIotId, mSubIotId, mEndpoint + "");
        }

        Map<String, Object> params = new HashMap<>();
        params.put("energySaving", isOpen ? 1 : 2);
        params.put("iotId", mIotId);
        params.put("subIotId", mSubIotId);
        params.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.vendor.example/api/floor/heat/saving", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data == null || data.getIntValue("code") != 200) {
                    showCenterToast("修改失败");
                    return;
                }
                // After a successful switch-on, the temperature of the current schedule period
                // goes to the device.
                if (isOpen) {
                    sendFloorWarmTargetTem(true);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Finds the schedule period active now and writes the current and next period labels; with
     * isSwitchSmartMode true it also sends that period's temperature. floorHeatCalendarBOs holds
     * entries keyed by yyyymm whose effectDays is a comma list with one day-type code per day.
     * Codes 1 to 4 pick workDayList, holidayList, custom1List or custom2List. It returns early
     * when there is no schedule, no entry for this month, or no list for today.
     */
    private void sendFloorWarmTargetTem(boolean isSwitchSmartMode) {
        if (mSmartModeData == null) {
            return;
        }
        if ((mSmartModeData.getJSONArray("workDayList") == null || mSmartModeData.getJSONArray("holidayList") == null) && isSwitchSmartMode) {
            SmartModeSetGuideActivity.skipActivity(LJKFloorWarmActivity.this, mData);
            return;
        }
        String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Zero-based index of today in effectDays: day 15 gives 14.
        int currentMonthDay = Integer.parseInt(currentDate.substring(currentDate.lastIndexOf("-") + 1)) - 1;
        JSONArray effectDayObjs = mSmartModeData.getJSONArray("floorHeatCalendarBOs");
        if (effectDayObjs == null) {
            return;
        }
        int curIndex = 0;
        String[] effectDays = null;

        for (int i = 0; i < effectDayObjs.size(); i++) {
            // Matched against today's yyyy-MM prefix. The entry index is kept to reach the next
            // month's entry at the end of the month.
            if (currentDate.substring(0, 7).equals(effectDayObjs.getJSONObject(i).getString("yyyymm"))) {
                effectDays = effectDayObjs.getJSONObject(i).getString("effectDays").split(",");
                curIndex = i;
                break;
            }
        }

        if (effectDays == null) {
            return;
        }
        String currenMontnDayType = effectDays[currentMonthDay];
        JSONArray currentArr = new JSONArray();
        StringBuilder currentStatus = new StringBuilder();
        String currentStr = "";
        if ("1".equals(currenMontnDayType)) {
            currentArr = mSmartModeData.getJSONArray("workDayList");
            currentStr = "工作日";
        } else if ("2".equals(currenMontnDayType)) {
            currentArr = mSmartModeData.getJSONArray("holidayList");
            currentStr = "休息日";
        } else if ("3".equals(currenMontnDayType)) {
            currentArr = mSmartModeData.getJSONArray("custom1List");
            currentStr = mSmartModeData.getString("custom1Name");
        } else if ("4".equals(currenMontnDayType)) {
            currentArr = mSmartModeData.getJSONArray("custom2List");
            currentStr = mSmartModeData.getString("custom2Name");
        }

        currentStatus.append(currentStr);
        String mCurrentTime = TimeUtils.getHM(TimeUtils.getCurrentDateString());
        double currentTimeDb = time2double(mCurrentTime);

        if (currentArr == null) {
            return;
        }
        // Padding goes into this copy of the slots, so currentArr keeps its own entries.
        List<JSONObject> currentList = new ArrayList<>();
        for (int i = 0; i < currentArr.size(); i++) {

            JSONObject tempObj = currentArr.getJSONObject(i);
            JSONObject newObj = new JSONObject();
            newObj.put("temperature", tempObj.getString("temperature"));
            newObj.put("time", tempObj.getString("time"));
            newObj.put("name", tempObj.getString("name"));
            currentList.add(newObj);
        }
        // Pads the day to cover 00:00 through 24:00. Example: slots 06:00 A and 22:00 B become
        // 00:00 B, 06:00 A, 22:00 B, 24:00 B, so the hours before 06:00 use B. If the day already
        // starts at 00:00 but ends earlier, the first slot's values are added at 24:00.
        if (!"00:00".equals(currentArr.getJSONObject(0).getString("time"))) {
            JSONObject before2 = new JSONObject();
            before2.put("temperature", currentArr.getJSONObject(currentArr.size() - 1).getString("temperature"));
            before2.put("time", "00:00");
            before2.put("name", currentArr.getJSONObject(currentArr.size() - 1).getString("name"));

            currentList.add(0, before2);
            JSONObject after2 = new JSONObject();
            after2.put("temperature", currentArr.getJSONObject(currentArr.size() - 1).getString("temperature"));
            after2.put("name", currentArr.getJSONObject(currentArr.size() - 1).getString("name"));
            after2.put("time", "24:00");
            currentList.add(after2);
        } else if (!"24:00".equals(currentArr.getJSONObject(currentArr.size() - 1).getString("time"))) {
            JSONObject after = new JSONObject();
            after.put("temperature", currentArr.getJSONObject(0).getString("temperature"));
            after.put("name", currentArr.getJSONObject(0).getString("name"));
            after.put("time", "24:00");
            currentList.add(after);
        }

        // Finds the first slot that starts after now and takes the slot before it as current.
        // Example with the list above at 23:10 (23.1): 6.0 and 22.0 are not greater, 24.0 is, so
        // curPos is 3 and B is current.
        int curPos = 1;
        for (; curPos < currentList.size(); curPos++) {
            JSONObject curObj = currentList.get(curPos);
            JSONObject preObj = currentList.get(curPos - 1);

            if (currentTimeDb < time2double(curObj.getString("time"))) {
                currentStatus.append(preObj.getString("name"));
                double targetTem = Double.parseDouble(preObj.getString("temperature"));
                // Attribute 2 from the MQTT cache is compared with the period's target. When it is
                // higher and pre-warm is on, the "提前升温中" suffix is added.
                List<JSONObject> curJsons = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
                double curTem = 0.0;
                for (JSONObject obj : curJsons) {
                    String attrId = obj.getString("attrId");
                    if ("2".equals(attrId)) {
                        curTem = Double.parseDouble(obj.getString("attrValue"));
                    }
                }

                if (curTem > targetTem && mIsPreWarm) {
                    currentStatus.append(" | 提前升温中");
                }

                // updateUI passes false, so a repaint only refreshes the labels. The switch-on
                // paths pass true and send the period's temperature.
                if (isSwitchSmartMode) {
                    setTemperature(Float.parseFloat(preObj.getString("temperature")));
                }
                break;
            }
        }
        tv_current_model.setText(currentStatus.toString());

        // No next label is written when this is the last month entry, today is its last day and
        // now falls in the final slot.
        if (curIndex == effectDayObjs.size() - 1 && currentMonthDay == effectDays.length - 1 && curPos == currentList.size() - 1) {
            return;
        }
        StringBuilder nextStatus = new StringBuilder();
        nextStatus.append("下一时段 | ");
        // The next period is the following slot today; otherwise the first slot of tomorrow's
        // group; otherwise the first slot of the next month entry's first day.
        if (curPos < currentList.size() - 1) {
            nextStatus.append(currentStr).append(currentList.get(curPos).getString("name"));
        } else if (currentMonthDay < effectDays.length - 1) {
            String tempDay = effectDays[currentMonthDay + 1];
            JSONArray nexGroup = null;
            String nexStatus = "";
            if ("1".equals(tempDay)) {
                nexGroup = mSmartModeData.getJSONArray("workDayList");
                nexStatus = "工作日";
            } else if ("2".equals(tempDay)) {
                nexGroup = mSmartModeData.getJSONArray("holidayList");
                nexStatus = "休息日";
            } else if ("3".equals(tempDay)) {
                nexGroup = mSmartModeData.getJSONArray("custom1List");
                nexStatus = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(tempDay)) {
                nexGroup = mSmartModeData.getJSONArray("custom2List");
                nexStatus = mSmartModeData.getString("custom2Name");
            }
            if (nexGroup != null) {
                nextStatus.append(nexStatus).append(nexGroup.getJSONObject(0).getString("name"));
            }
        } else {
            String nextMonth = effectDayObjs.getJSONObject(curIndex + 1).getString("effectDays");
            String nextDay = nextMonth.split(",")[0];
            JSONArray nexGroup = null;
            String nexStatus = "";
            if ("1".equals(nextDay)) {
                nexGroup = mSmartModeData.getJSONArray("workDayList");
                nexStatus = "工作日";
            } else if ("2".equals(nextDay)) {
                nexGroup = mSmartModeData.getJSONArray("holidayList");
                nexStatus = "休息日";
            } else if ("3".equals(nextDay)) {
                nexGroup = mSmartModeData.getJSONArray("custom1List");
                nexStatus = mSmartModeData.getString("custom1Name");
            } else if ("4".equals(nextDay)) {
                nexGroup = mSmartModeData.getJSONArray("custom2List");
                nexStatus = mSmartModeData.getString("custom2Name");
            }
            if (nexGroup != null) {
                nextStatus.append(nexStatus).append(nexGroup.getJSONObject(0).getString("name"));
            }
        }
        tv_next_model.setText(nextStatus.toString());
    }

    /**
     * Turns HH:mm into a number that sorts correctly when minutes have two digits: 07:05 gives
     * 7.05, 07:30 gives 7.3, and 24:00 gives 24.0.
     */
    private double time2double(String time) {
        time = time.replace(":", ".");
        return Double.parseDouble(time);

    }

    /**
     * Sends command 6 with the opposite of mChildLock. mChildLock and the switch change only when
     * a report or read brings attribute 6.
     */
    private void switchChildLock() {
        if (!mIsOpenSwitch) {
            return;
        }
        List<Map<String, Object>> cmdParams = new ArrayList<>();
        Map<String, Object> closeCmd = new HashMap<>();
        closeCmd.put("endpoint", mEndpoint);
        closeCmd.put("cmdId", "6");
        closeCmd.put("cmdValue", "1".equals(mChildLock) ? "0" : "1");
        closeCmd.put("svcId", mSvcId);
        cmdParams.add(closeCmd);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdParams, (code, data) -> {
        });
    }

    /**
     * Reads attributes 1 to 6 of service 300 on endpoint 1 in one request, then starts the
     * smart-mode flag request at once.
     */
    private void getAirRunStateSwitch() {
        List<Map<String, Object>> readParams = new ArrayList<>();
        Map<String, Object> map1 = new HashMap<>();
        map1.put("endpoint", mEndpoint);
        map1.put("svcId", mSvcId);
        map1.put("attrId", "1");
        readParams.add(map1);

        Map<String, Object> map2 = new HashMap<>();
        map2.put("endpoint", mEndpoint);
        map2.put("svcId", mSvcId);
        map2.put("attrId", "2");
        readParams.add(map2);

        Map<String, Object> map3 = new HashMap<>();
        map3.put("endpoint", mEndpoint);
        map3.put("svcId", mSvcId);
        map3.put("attrId", "3");
        readParams.add(map3);

        Map<String, Object> map4 = new HashMap<>();
        map4.put("endpoint", mEndpoint);
        map4.put("svcId", mSvcId);
        map4.put("attrId", "4");
        readParams.add(map4);

        Map<String, Object> map5 = new HashMap<>();
        map5.put("endpoint", mEndpoint);
        map5.put("svcId", mSvcId);
        map5.put("attrId", "5");
        readParams.add(map5);

        Map<String, Object> map6 = new HashMap<>();
        map6.put("endpoint", mEndpoint);
        map6.put("svcId", mSvcId);
        map6.put("attrId", "6");
        readParams.add(map6);

        // The read results fill the cache and are drawn as a report is. getSmartMode runs right
        // away without waiting for this read.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, readParams, (code, data) -> {
            // An empty reply leaves the cache and the view as they are.
            if (data != null && data.size() > 0) {
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, data);
                updateMqttData(data);
            }
        });
        getSmartMode();
    }

    /**
     * Last step of the chain: caches the saving record under iotId plus subIotId, where updateUI
     * reads energySaving to decide smart mode, then repaints.
     */
    private void getSmartMode() {
        HttpApi.get(this, "https://iot.vendor.example/api/floor/heat/saving" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject data = JSON.parseObject(response.body());
                if (data == null || data.getIntValue("code") != 200) {
                    return;
                }
                JSONObject dt = data.getJSONObject("data");
                DeviceStateCache.getInstance().setSmartModeCache(mIotId + mSubIotId, dt);
                updateUI();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * A progress range of 10 to 90 matches the 5–45 °C clamp in setTemperature. Dragging to 48
     * asks for 24 °C; a value equal to mTempTemprature sends nothing.
     */
    private void initView() {
        //进度值为温度的2倍
        wind_device_progressbar.setMinValue(10);
        wind_device_progressbar.setMaxValue(90);
        wind_device_progressbar.setIsDrawPoint(false);
        wind_device_progressbar.setSecondBackgroundColor(0xffffffff);
        wind_device_progressbar.setOnTrackListener(progress -> {
            //统计点
            if ("Lth".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(352, mIotId, mSubIotId, String.valueOf(mEndpoint));
            } else if ("Lwh".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(376, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }
            float temp = progress / 2;
            if (temp != mTempTemprature) {
                setTemperature(temp);
            }
        });
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.iv_switch
            , R.id.ll_smart_mode, R.id.iv_temperature_tip, R.id.rl_temperature_tip, R.id.tv_child_lock, R.id.tv_temperature_date
            , R.id.tv_electricity_date, R.id.iv_electricity_tip, R.id.rl_history_view, R.id.tv_smart_mode, R.id.tv_room_temperature, R.id.rl_user_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The +/- buttons are ignored in smart mode. The stepped value is clamped to 5–45 in
            // setTemperature.
            case R.id.iv_floor_tp_reduce:
                if (mIsOpenSmartMode) {
                    return;
                }
                setTemperature(mTempTemprature - 1);
                break;
            case R.id.iv_floor_tp_add:
                if (mIsOpenSmartMode) {
                    return;
                }
                setTemperature(mTempTemprature + 1);
                break;
            case R.id.iv_switch:
                // Power toggles from the last known state, not from the icon.
                if (mIsOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;
            case R.id.tv_temperature_date:

                // The picker wheels start at the numbers in the current label, split on "/", which
                // gives three parts in day and week mode and two in month mode.
                String ste = tv_temperature_date.getText().toString();
                String[] times = ste.split("/");

                if (mCurrentType == TYPE_DAY) {
                    datePicker.setWheelType(TYPE_DAY);
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(times[0])));
                    datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(times[1])));
                    datePicker.getLstWheelPicker().setSelectedItemPosition(datePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(times[2])));
                } else if (mCurrentType == TYPE_WEEK) {
                    datePicker.setWheelType(TYPE_WEEK);
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(times[0])));
                    datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(times[1])));
                    datePicker.getLstWheelPicker().setSelectedItemPosition(datePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(times[2])));
                } else {
                    datePicker.getPreWheelPicker().setSelectedItemPosition(datePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(times[0])));
                    datePicker.getMedWheelPicker().setSelectedItemPosition(datePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(times[1])));
                    datePicker.setWheelType(TYPE_MONTH);
                }
                tv_temperature_content.setVisibility(View.INVISIBLE);
                datePicker.showPopupWindow();
                break;

            case R.id.tv_electricity_date:

                String sElec = tv_electricity_date.getText().toString();
                String[] timesElec = sElec.split("/");
                // The run-time picker also starts from its label: y/m in month mode, y in year
                // mode.
                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(timesElec[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(mDatePickerElectric.getMedWheelPicker().getData().indexOf(Integer.parseInt(timesElec[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);

                } else if (mCurrentTypeElectric == TYPE_YEAR) {
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(timesElec[0])));

                }

                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();

                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                WifiDeviceDetailActivity.skipActivity(this, JSON.toJSONString(mData), 1);
                break;
            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                // Collapsing one history panel hides the shared divider and chart area only when
                // the other panel is also collapsed. Expanding either panel shows them.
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
            case R.id.ll_smart_mode:
                mData.put("ClassForSmartModeFinish", getClass().getName());
                SmartModeDateSettingActivity.skipActivity(LJKFloorWarmActivity.this, mData, 1);
                break;
            case R.id.tv_child_lock:
                IOTDialog.showOneBtnDialog(LJKFloorWarmActivity.this, "提示", ("Lth".equals(mType) || "Lwh".equals(mType)) ? "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。" : "开机状态下长按▼减键5秒以上，右下角出现锁的图标开启按键锁功能，再按▼减键5秒即可解锁。", "我知道了", () -> {
                });
                break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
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
            case R.id.tv_room_temperature:
                IOTDialog.showOneBtnDialog(LJKFloorWarmActivity.this, "提示", "指" + comm_control_title.getText() + "内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {
                });
                break;
            case R.id.rl_user_tip:
                if ("Lth".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(366, mIotId, mSubIotId, String.valueOf(mEndpoint));
                }
                // The tip page address depends on whether mType is Lth or Lwh.
                ReadOnlyWebActivity.skipActivity(LJKFloorWarmActivity.this, "使用贴士", ("Lth".equals(mType) || "Lwh".equals(mType)) ? "https://iot.vendor.example/iot/tipsWifiDinuan" : "https://iot.vendor.example/iot/tipsWifiDianDinuan ");
            default:
                break;
        }
    }

    /**
     * Sends command 2 with the target clamped to 5–45 °C and written as float text: 46 becomes
     * "45.0" and 24 becomes "24.0".
     */
    private void setTemperature(float temperature) {
        List<Map<String, Object>> cmdParams = new ArrayList<>();
        Map<String, Object> useElectric = new HashMap<>();
        useElectric.put("endpoint", mEndpoint);
        useElectric.put("cmdId", "2");
        if (temperature > 45) {
            temperature = 45;
        }
        if (temperature < 5) {
            temperature = 5;
        }
        useElectric.put("cmdValue", temperature + "");
        useElectric.put("svcId", mSvcId);
        cmdParams.add(useElectric);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdParams, (code, data) -> {
        });
    }

    /**
     * Command 1 with value 1. Its callback sets mIsOpenSwitch to true whatever code comes back,
     * and the view changes at the next updateUI.
     */
    private void openFan() {
        List<Map<String, Object>> cmdParams = new ArrayList<>();
        Map<String, Object> closeCmd = new HashMap<>();
        closeCmd.put("endpoint", mEndpoint);
        closeCmd.put("cmdId", "1");
        closeCmd.put("cmdValue", "1");
        closeCmd.put("svcId", mSvcId);
        cmdParams.add(closeCmd);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdParams, (code, data) -> mIsOpenSwitch = true);
    }

    /**
     * Command 1 with value 0. mIsOpenSwitch stays as it is until attribute 1 is reported as "0".
     */
    private void closeFan() {
        List<Map<String, Object>> cmdParams = new ArrayList<>();
        Map<String, Object> closeCmd = new HashMap<>();
        closeCmd.put("endpoint", mEndpoint);
        closeCmd.put("cmdId", "1");
        closeCmd.put("cmdValue", "0");
        closeCmd.put("svcId", mSvcId);
        cmdParams.add(closeCmd);

        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, cmdParams, (code, data) -> {
        });
    }

    /**
     * Turns a device report into the list format that updateMqttData takes. Only the first body
     * item is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent eventData) {
        if (eventData == null || eventData.getData() == null) {
            return;
        }
        MhsProtocolBO messageBo = eventData.getData();
        // Round-tripping the body through JSON yields a JSONArray whatever type getBody returns.
        JSONArray bodys = JSON.parseArray(JSON.toJSONString(messageBo.getBody()));
        if (bodys == null || bodys.size() == 0) {
            return;
        }
        JSONObject body = bodys.getJSONObject(0);
        List<JSONObject> bodyList = new ArrayList<>();
        bodyList.add(body);
        String responseSubId = messageBo.getUuid();
        // 103: 子设备上报
        if (messageBo.getBehavior() != 103) {
            return;
        }
        // Reports whose uuid is not this sub-device, or whose endpoint is not 1, are dropped.
        if (!responseSubId.equals(mSubIotId)) {
            return;
        }
        if (body.getIntValue("endpoint") != mEndpoint) {
            return;
        }

        updateMqttData(bodyList);
    }

    /**
     * Acts only while power is on. Type 0 just repaints. Any other type fetches the schedule
     * again; with smart mode on and both main lists present, it sends the current period's
     * temperature again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat heat) {
        if(mIsOpenSwitch){
            if (heat.getType() == 0) {
                updateUI();
            } else {
                //请求
                HttpApi.get(this, "https://iot.vendor.example/api/floor/heat" + "?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject data = JSON.parseObject(response.body());
                        JSONObject obj = data == null ? null : data.getJSONObject("data");
                        if (data == null || obj == null) {
                            return;
                        }
                        if (data.getIntValue("code") != 200) {
                            data.getString("message");
                            return;
                        }
                        mSmartModeData = obj;
                        if (mSmartModeData != null) {
                            if (mSmartModeData != null && mSmartModeData.getJSONArray("workDayList") != null && mSmartModeData.getJSONArray("holidayList") != null) {
                                if (mIsOpenSmartMode) {
                                    sendFloorWarmTargetTem(true);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                    }
                });
            }
        }

    }

    /**
     * Applies attribute id/value pairs to the state fields and repaints once at the end. 1 is
     * power ("0" off, "1" on, other values ignored), 2 the target temperature, 3 the room
     * temperature, 6 the child lock. 4 and 5 are matched but not used.
     */
    private void updateMqttData(List<JSONObject> bodyList) {

        for (int i = 0; i < bodyList.size(); i++) {
            JSONObject item = bodyList.get(i);
            String attrId = StringUtils.parseString(item.getString("attrId"), "");
            String attrValue = StringUtils.parseString(item.getString("attrValue"), "");
            if (attrId.equals("1")) {
                if (attrValue.equals("0")) {
                    mIsOpenSwitch = false;
                } else if (attrValue.equals("1")) {
                    mIsOpenSwitch = true;
                }
            } else if (attrId.equals("2")) {
                // The cast drops the fraction: "24.5" becomes 24.
                mTempTemprature = (int) Float.parseFloat(attrValue);
            } else if (attrId.equals("4")) {
            } else if (attrId.equals("3")) {
                mRoomInnerTemp = attrValue;
            } else if (attrId.equals("5")) {
            } else if (attrId.equals("6")) {
                mChildLock = attrValue;
            }
        }
        updateUI();
    }

    private Animation scaleAnimation;
    private SlideFromBottomWheelPicker3 datePicker;
    private SlideFromBottomWheelPicker3 mDatePickerElectric;
    private String mRoomId;
    private String mIotId;
    private String mSubIotId;
    /**
     * Endpoint for commands, reads and report filtering, fixed to 1 in initialize.
     */
    private int mEndpoint;
    private String mSvcId;
    private String mType;
    /**
     * Schedule record from the floor heat endpoint. Each fetch replaces it, and
     * sendFloorWarmTargetTem and the smart switch read it.
     */
    private JSONObject mSmartModeData;
    /**
     * Endpoint taken from the data extra, used only in the onResume cache key.
     */
    private Integer mEndpointFromServer;

    /**
     * Redraws the whole control area from the state fields and the smart-mode cache, so callers
     * need not track what changed. There are three layouts: power off, power on in smart mode, and
     * power on in manual mode.
     */
    private void updateUI() {
        if (isFinishing()) {
            return;
        }
        JSONObject object = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // Smart mode comes from the cache that getSmartMode fills. With no cache entry it is off.
        mIsOpenSmartMode = (object != null && object.getIntValue("energySaving") == 1);

        // Cleared first and checked again only in the smart-mode branch.
        slider_smart.setChecked(false);
        setTopDynamic();
        if (!mIsOpenSwitch) {
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            wind_device_progressbar.setIsEnabled(false);
            mIsOpenSwitch = false;
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
            wind_device_progressbar.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setVisibility(View.GONE);
            iv_floor_tp_reduce.setVisibility(View.GONE);
            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_n_190);
            iv_child_lock.setColorFilter(null);
            iv_heat.setVisibility(View.GONE);
            ll_smart_mode.setVisibility(View.INVISIBLE);
            iv_smart_mode.setColorFilter(null);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            tv_smart_mode.setTextColor(0xffcccccc);
            tv_smart_label.setVisibility(View.GONE);
        } else {
            iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            tv_smart_mode.setTextColor(0xff333333);
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            device_detail_layout.setBackgroundColor(mBgColor[mOpenColor]);
            wind_device_progressbar.setVisibility(View.VISIBLE);
            if (mIsOpenSmartMode) {
                wind_device_progressbar.setIsEnabled(false);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
                ll_smart_mode.setVisibility(View.VISIBLE);
                slider_smart.setChecked(true);
                device_detail_layout.setBackgroundColor(0xFF579CE7);
                // false refreshes the period labels without sending any temperature.
                sendFloorWarmTargetTem(false);
                wind_device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                tv_smart_label.setVisibility(View.VISIBLE);
            } else {
                wind_device_progressbar.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                ll_smart_mode.setVisibility(View.INVISIBLE);
                wind_device_progressbar.setIsEnabled(true);
                tv_smart_label.setVisibility(View.GONE);
                // At the 5 and 45 limits the matching step button is hidden.
                if (mTempTemprature <= 5) {
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                } else {
                    iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                }

                if (mTempTemprature >= 45) {
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);
                } else {
                    iv_floor_tp_add.setVisibility(View.VISIBLE);
                }
                iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
            }
            // The heating icon shows while the target is at or above room temperature, for example
            // 24 against 21.5.
            float f = Float.valueOf(mRoomInnerTemp);
            if (mTempTemprature >= f) {
                iv_heat.setVisibility(View.VISIBLE);
            } else {
                iv_heat.setVisibility(View.GONE);
            }
        }
        slider_child_lock.setChecked("1".equals(mChildLock));
        slider_child_lock.setEnabled(mIsOpenSwitch);
        tv_child_lock_label.setVisibility("1".equals(mChildLock) ? View.VISIBLE : View.GONE);
        tv_fan_temperature.setText(null);
        // float plus "" gives text like "24.0", which getFormatTempStr styles.
        tv_fan_temperature.append(getFormatTempStr(mTempTemprature + ""));
        wind_device_progressbar.setCurValue((int) (2 * mTempTemprature));
        // A trailing ".0" is dropped: "21.0" shows 21, while "21.5" stays.
        tv_room_temperature.setText("室内温度:" + mRoomInnerTemp.replaceAll("\\.0$", "") + "℃");
    }

    /**
     * clearAnimation stops the previous run before the top animation restarts on each redraw.
     * Smart mode swaps the picture.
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

    /**
     * @param temperature 11.5 11.0
     */
    private SpannableString getFormatTempStr(String temperature) {
        // Adds ".0" when there is no decimal point and pads short values with a dimmed leading 0.
        // The integer part is sized 100 dp and the rest 50 dp. Example: "5.0" becomes "05.0" with
        // the first 0 dimmed; "24.0" stays as it is.
        if (!temperature.contains(".")) {
            temperature += ".0";
        }
        int zeroPlaceColorNum = 0;
        if (temperature.length() <= 3) {
            temperature = "0" + temperature;
            zeroPlaceColorNum = 1;
        }
        SpannableString spannableStr = new SpannableString(temperature);
        int len = temperature.length();
        int reg = temperature.indexOf(".");
        spannableStr.setSpan(new AbsoluteSizeSpan(100, true), 0, reg, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new AbsoluteSizeSpan(50, true), reg, len, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (zeroPlaceColorNum != 0) {
            ForegroundColorSpan stemSpanRed = new ForegroundColorSpan(0x66ffffff);
            spannableStr.setSpan(stemSpanRed, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts mCurrentDate and mCurrentType for the innerTemp dimension. A 200 reply redraws the
     * chart; any other reply leaves the chart as drawn, though mTempratureData is still replaced.
     */
    private void getTemperatureData() {

        Map<String, Object> map = new HashMap<>();
        map.put("date", mCurrentDate);
        map.put("dateType", mCurrentType);
        map.put("dimension", "innerTemp");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);

        HttpApi.post(this, "https://iot.vendor.example/api/indoorTem/stat/report", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                mTempratureData = JSON.parseObject(response.body(), Temperature.class);

                if (mTempratureData == null || mTempratureData.getCode() != 200) {
                    return;
                }

                setTemperatureChart(mTempratureData);
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Builds one slot per hour (24), per day of the week (7) or per day of the month from
     * mCurrentDate. Three data sets: indoor, outdoor and a transparent zero line across every
     * slot. Returned items fill slots from index 0, and slots after them get only the transparent
     * entry.
     */
    private void setTemperatureChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // mCurrentDate has to match yyyy-MM-dd HH:mm:ss. A ParseException leaves the chart as
            // it was.
            calendar.setTime(mDateSimpleDateFormat.parse(mCurrentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int len;
            if (mCurrentType == TYPE_DAY) {
                len = 24;
            } else if (mCurrentType == TYPE_WEEK) {
                len = 7;
            } else {
                len = TimeUtils.getDays(year, month);
            }
            String[] ss = new String[len];
            int realDataCount = temperature.getData().size();
            mList.clear();
            mOutLsit.clear();
            mTransparentList.clear();
            sVals.clear();
            for (int i = 0; i < len; i++) {
                if (mCurrentType == TYPE_DAY) {
                    ss[i] = String.valueOf(i);
                    // Day labels are year-month-day plus a two-digit hour: slot 7 ends in "07:00".
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (mCurrentType == TYPE_WEEK && realDataCount == 7) {
                    // Week labels come from the reply's dateTime only when exactly seven items
                    // arrived; otherwise the slots are numbered from 1. The axis drops the first
                    // five characters, while the tooltip keeps the whole value.
                    ss[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    ss[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }
                // Items beyond the slot count are ignored.
                if (i < realDataCount) {
                    mList.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (outValue != null) {
                        mOutLsit.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // One zero entry per slot, so the chart's x range covers every slot even when the
                // reply is short.
                mTransparentList.add((new Entry(i, 0)));
            }
            mSet = new LineDataSet(mList, "");
            mSet.setDrawValues(false);
            mSet.setDrawIcons(false);
            mSet.setDrawCircles(false);
            mSet.setDrawHorizontalHighlightIndicator(false);
            setLine(mSet);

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

            LineData lineData = new LineData();
            lineData.addDataSet(mSet);
            lineData.addDataSet(mOutSet);
            lineData.addDataSet(mTransparentSet);

            lc_temperature.setData(lineData);
            lc_temperature.setScaleEnabled(false);
            lc_temperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lc_temperature.setDescription(description);

            XAxis xAxis = lc_temperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(ss));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1);
            xAxis.setTextSize(6);
            YAxis yAxis = lc_temperature.getAxisLeft();
            // The axis floor comes from findMinValue, which never returns more than 0.
            yAxis.setAxisMinimum(findMinValue(temperature));
            yAxis.setLabelCount(6, false);
            yAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
            yAxis.setDrawAxisLine(false);
            lc_temperature.getAxisRight().setEnabled(false);
            lc_temperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowest of 0 and all indoor and outdoor values; a missing outdoor value counts as 0. Example:
     * indoor 18 and outdoor -3 give -3, and all-positive data gives 0.
     */
    private float findMinValue(Temperature temperature) {
        if (temperature != null && temperature.getData() != null) {
            float minVal = 0;
            for (int i = 0; i < temperature.getData().size(); i++) {
                float curValue = (float) temperature.getData().get(i).getValue();
                if (minVal > curValue) {
                    minVal = curValue;
                }

                float curOutValue = temperature.getData().get(i).getOutValue() == null ? 0 : temperature.getData().get(i).getOutValue().floatValue();
                if (minVal > curOutValue) {
                    minVal = curOutValue;
                }
            }
            return minVal;
        }
        return 0;
    }

    private void initEvent() {
    }

    /**
     * Theme-colored line. The highlight starts transparent, and the selection listeners recolor it
     * on touch.
     */
    private void setLine(LineDataSet dataSet) {
        dataSet.setColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
        dataSet.setHighLightColor(Color.parseColor("#00000000"));
        dataSet.enableDashedHighlightLine(50.0F, 15.0F, 0.0F);
        dataSet.setLineWidth(2.0F);
        dataSet.setCircleRadius(5.0F);
        dataSet.setDrawFilled(false);
        // 去掉阴影
    }

    /**
     * Outdoor line, styled like setLine but in a fixed light color.
     */
    private void setOutLine(LineDataSet dataSet) {
        dataSet.setColor(Color.parseColor("#77B7FD"));
        dataSet.setHighLightColor(Color.parseColor("#00000000"));
        dataSet.enableDashedHighlightLine(50.0F, 15.0F, 0.0F);
        dataSet.setLineWidth(2.0F);
        dataSet.setCircleRadius(5.0F);
        dataSet.setDrawFilled(false);
        // 去掉阴影
    }

    /**
     * The line, highlight and fill all use a fully transparent color, so this set only supplies an
     * entry for every slot.
     */
    private void setLineTransparent(LineDataSet dataSet) {
        dataSet.setColor(Color.parseColor("#00000000"));
        dataSet.setHighLightColor(Color.parseColor("#00000000"));
        dataSet.enableDashedHighlightLine(50.0F, 15.0F, 0.0F);
        dataSet.setLineWidth(2.0F);
        dataSet.setCircleRadius(5.0F);
        dataSet.setDrawFilled(false);
        // 去掉阴影
        dataSet.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * Run-time chart data: a visible set for returned items, a transparent set for every slot, and
     * tooltip labels by slot.
     */
    private LineDataSet setElectric, set_transparentElectric;
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private List<String> sElectricVals = new ArrayList<>();

    /**
     * Posts the elapsedTime report for the given date and type. Year mode draws 12 slots. Month
     * mode draws all days of the current month when the month number matches today's, the returned
     * item count for an earlier month, and today's day number otherwise. For an earlier year, the
     * item count replaces today's month in that comparison.
     */
    private void getElectricData(final int type, final String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("dateType", type);
        map.put("dimension", "elapsedTime");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        // Set before the request, so the picker and label use this type even if the reply fails.
        mCurrentTypeElectric = type;
        HttpApi.post(this, "https://iot.vendor.example/api/air/stat/report", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject object = JSON.parseObject(response.body());
                if (object == null || object.getIntValue("code") != 200) {
                    showBottomToast("获取数据失败");
                    return;
                }
                // Year and month come from the requested date; the day, month and year they are
                // compared with come from the device clock.
                String[] ss = date.split(" ");
                String[] mSsCount = ss[0].split("-");
                int year = Integer.parseInt(mSsCount[0]);
                int month = Integer.parseInt(mSsCount[1]);
                int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int mCurrentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                int curYear = Calendar.getInstance().get(Calendar.YEAR);
                int nowRange = day;
                if (year < curYear) {
                    mCurrentMonth = electricData.getData().size();
                }
                if (month < mCurrentMonth) {
                    nowRange = electricData.getData().size();
                } else if (month == mCurrentMonth) {
                    nowRange = TimeUtils.getDays(curYear, mCurrentMonth);
                }
                if (electricData == null || electricData.getCode() != 200) {
                    return;
                }
                if (type == TYPE_YEAR) {
                    setElectricChart(12, electricData, "");
                } else if (type == TYPE_MONTH) {
                    setElectricChart(nowRange, electricData, "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Draws count slots. Slots with data get a visible and a transparent entry; missing slots get
     * only a transparent zero, so the axis and the tooltip still cover them.
     */
    private void setElectricChart(int count, ElectricData data, String description) {
        String[] ss = new String[count];
        // The last returned point's dateTime seeds the labels of the padded slots; with no point
        // the chart is cleared.
        if (data.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // Padded slots continue the last item's final two digits. If it ends in 28, the next
        // labels end in 29, 30 and so on.
        String str = data.getData().get(data.getData().size() - 1).getDateTime();
        int curTime = Integer.parseInt(str.substring(str.length() - 2, str.length()));
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int index = 0; index < count; index++) {
            // Axis labels are the numbers 1 to count; the full dates live in sElectricVals.
            ss[index] = "" + (index + 1);
            if (data.getData().size() <= index) {
                list_transparentElectric.add(new Entry(index, 0));
                curTime += 1;
                String tempDatetime = str.substring(0, str.length() - 2) + curTime;
                sElectricVals.add(tempDatetime);
                continue;
            }
            list_transparentElectric.add(new Entry(index, data.getData().get(index).getValue()));
            listElectric.add(new Entry(index, data.getData().get(index).getValue()));
            sElectricVals.add(data.getData().get(index).getDateTime());
        }
        setElectric = new LineDataSet(listElectric, description);
        setElectric.setDrawValues(false);
        setLine(setElectric);

        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);
        LineData lineData = new LineData();
        lineData.addDataSet(setElectric);
        lineData.addDataSet(set_transparentElectric);
        lc_electricity.setData(lineData);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description desc = new Description();
        desc.setText(description);
        lc_electricity.setDescription(desc);
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        //设置x轴 字体大小
        xAxis.setTextSize(6);
        //设置x轴 显示个数 防止标签跳动
        xAxis.setLabelCount(ss.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(ss));
        leftAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10.0F, 10.0F, 0.0F);
        leftAxis.setDrawAxisLine(false);
        lc_electricity.getAxisRight().setEnabled(false);
        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    /**
     * One-page guide that highlights the smart-mode row. setShowCounts(1) with this label limits
     * it to a single showing.
     */
    private void showAddDevGuideView() {
        GuidePage guidePageFirst = GuidePage.newInstance()
                .addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE)//设置高亮区域为矩形
                .setLayoutRes(R.layout.ljk_floorwarm_guide_view);

        NewbieGuide.with(this)
                .setLabel("ljk_floor_warm_guide")
                .setShowCounts(1)
                .addGuidePage(guidePageFirst)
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
