/*
 * Drives a control screen for one floor-heating thermostat reached through a gateway (iotId plus
 * subIotId). It reads the thermostat's attributes over MQTT, reads its smart-mode schedule and
 * related settings over HTTP, and draws a set-point dial, an on/off button, a smart-mode switch
 * and two history charts: indoor/outdoor temperature and run time. initialize parses the intent
 * JSON, wires every listener and loads the charts. Each onResume chains getSmartModeData,
 * getSmartModelPreSetTempData, getRunState and getSmartMode, and updateUI renders from
 * DeviceStateCache along the way. Commands go out through sendCmdRequest without touching the UI;
 * the screen changes when updateUI runs again from a report event, a refresh event or the next
 * resume. mIsOpenSwitch, mIsOpenSmartMode, mTempTemprature and mSmartModeData are the shared state
 * that every path reads.
 */
package com.zenvanor.ssy.ui.activity.device.control;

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
import com.zenvanor.ssy.ui.activity.device.check.FloorWarmDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeSetGuideActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.OkGo;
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

public class LKMFloorWarmActivity extends BaseActivity {

    /**
     * Period codes sent as the dateType field of both statistics requests and passed to the date
     * pickers through setWheelType; the temperature chart uses day, week and month, and the
     * run-time chart uses month and year.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;


    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;

    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;

    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;

    @BindView(R.id.slider_smart)
    Switch slider_smart;

    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;

    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;


    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;

    @BindView(R.id.tv_floor_temperature_center)
    TextView tv_floor_temperature_center;

    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;

    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;
    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.curve_line)
    View curve_line;

    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.tv_alert)
    MarqueeView tv_alert;

    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;

    @BindView(R.id.tv_floor_save)
    TextView tv_floor_save;

    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;

    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;


    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;

    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;

    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;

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

    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;

    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;

    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;

    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;

    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;

    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;

    @BindView(R.id.iv_user_tips)
    ImageView iv_user_tips;

    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;

    /**
     * Endpoint taken from the intent JSON; it only forms part of the DeviceStateCache key read in
     * onResume, while attribute reads and commands use mEndpoint.
     */
    private Integer mEndpointCache;
    private String mIotId;
    private String mSubIotId;
    private String mRoomId;
    /**
     * Request code passed when opening FloorWarmDetailActivity from the detail button.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;

    /**
     * Serializes the device JSON into the "data" extra that initialize parses back; a null context
     * does nothing.
     */
    public static void skipActivity(Context context, JSONObject deviceData) {
        if (context != null) {
            Intent intent = new Intent(context, LKMFloorWarmActivity.class);
            intent.putExtra("data", JSON.toJSONString(deviceData));
            context.startActivity(intent);
        }
    }

    /**
     * "data" object of the floor-heat schedule response: workDayList, holidayList,
     * custom1List/custom2List with their names, and floorHeatCalendarBOs. It stays null until the
     * first successful fetch, and the slider treats null or a missing workday/holiday list as an
     * unconfigured schedule.
     */
    private JSONObject mSmartModeData;
    JSONObject mData;

    /**
     * Derived from attribute 1 in updateUI; it decides which controls are shown, makes the smart
     * slider revert itself while off, makes refreshFloorHeat ignore events, and picks the value
     * setSwitch sends.
     */
    private boolean mIsOpenSwitch = false;
    /**
     * Set true by setTemperature and reset to false when updateUI finds attribute 2 in the cache,
     * so the +/- buttons ignore taps from the moment a set-point command is sent until cached
     * attributes are rendered again.
     */
    private boolean isUnCheck = false;
    /**
     * Recomputed in updateUI from the cached smart-mode object (energySaving == 1); while true the
     * manual set-point controls are hidden and ignored.
     */
    private boolean mIsOpenSmartMode = false;

    /**
     * Service id and endpoint included in every attribute read and command for this thermostat.
     */
    private String mSvcId = "32";
    private int mEndpoint = 1;

    /**
     * Pattern of mCurrentDate; setTemperatureChart parses mCurrentDate with this same format, so
     * every writer of mCurrentDate must keep the full "yyyy-MM-dd HH:mm:ss" shape or the chart is
     * skipped through the ParseException branch.
     */
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    //当前日历时间
    private String mCurrentDate;

    /**
     * Temperature chart period; starts at day so the first request made in initialize covers 24
     * hourly points for today.
     */
    private int mCurrentType = TYPE_DAY;

    /**
     * Last temperature statistics response; the chart tap listener looks up indoor and outdoor
     * values in it by x index.
     */
    private Temperature mTempratureData;
    /**
     * Three datasets of the temperature chart: indoor line, outdoor line, and an invisible line
     * holding a zero entry at every x slot so the chart has an entry at each index even where no
     * data came back.
     */
    private LineDataSet mSet;
    private LineDataSet mOutSet;
    private LineDataSet mTransparentSet;

    /**
     * Entry lists backing the datasets above; setTemperatureChart clears and refills them on every
     * response.
     */
    private ArrayList<Entry> mList = new ArrayList<>();
    private ArrayList<Entry> mTransparentList = new ArrayList<>();
    private ArrayList<Entry> mOutList = new ArrayList<>();

    /**
     * Tooltip date text for each x index of the temperature chart, filled in the same loop as the
     * entries so index i always has a label.
     */
    private List<String> sVals = new ArrayList<>();
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Animation loaded in initialize and restarted on the top image by setTopDynamic.
     */
    private Animation scaleAnimation;

    /**
     * Run-time chart period; getElectricData overwrites it with each request's type before the
     * response arrives.
     */
    private int mCurrentTypeElectric = TYPE_MONTH;

    /**
     * Run-time chart datasets: the visible line over returned points and an invisible line
     * spanning every slot.
     */
    private LineDataSet setElectric;
    private LineDataSet set_transparentElectric;

    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    /**
     * Tooltip date text for each x index of the run-time chart; slots past the returned data get
     * generated dates.
     */
    private List<String> sElectricVals = new ArrayList<>();

    /**
     * Set by onNewIntent, which already refetches the schedule itself; the next onResume clears it
     * and skips its own fetch chain once.
     */
    boolean isReTop = false;
    /**
     * True when the pre-set temperature switch endpoint returns data == 1; only then does the
     * current period label get the pre-heating suffix.
     */
    boolean mIsPreWarm = true;


    @Override
    protected void initialize() {
        // The "data" extra written by skipActivity is required; every later lookup reads from
        // mData.
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));
        checkShortCutDevice(mData);
        // Registered here and unregistered in onDestroy, so the two @Subscribe handlers are live
        // for the whole activity lifetime.
        EventBus.getDefault().register(this);
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);

        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");

        // Kept only to rebuild the cache key iotId + subIotId + endpoint in onResume.
        mEndpointCache = mData.getInteger("endpoint");

        // Starts the temperature chart at the current moment in the full pattern that
        // setTemperatureChart parses back.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        getTemperatureData();


        mRoomId = mData.getString("roomId");
        comm_control_title.setText(mData.getString("deviceName"));

        // Users for whom getIsManager is false get no detail button, and they are never prompted
        // to assign a room.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        //检查该设备是否分配了房间,没有则提示去分配.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            // The room dialog is posted 200 ms later instead of shown during initialize; "cancel"
            // does nothing and the other button opens SelectRoomActivity with this class name so
            // it knows which screen started it.
            new Handler().postDelayed(()
                            -> IOTDialog.showTwoBtnDialog(this, null,
                            "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {
                            }, ()
                                    -> {
                                //前往选择房间的页面
                                SelectRoomActivity.skipActivity(this, mData, LKMFloorWarmActivity.class.getName());
                            }),
                    200);
        }

        //处理温度仪表盘
        device_progressbar.setMinValue(10);
        // The dial works in half-degree units: values 10 to 70 stand for 5 to 35 °C, matching the
        // limits of the +/- buttons, and updateUI writes the set point back as temperature * 2.
        device_progressbar.setMaxValue(70);
        device_progressbar.setCurValue(10);
        device_progressbar.setSpacingNum(5);
        device_progressbar.setIsDrawPoint(false);
        device_progressbar.setSecondBackgroundColor(0xFFFFFFFF);
        // A command is sent only when the converted value differs from the current set point, so
        // tracking that stays on the same value sends nothing.
        device_progressbar.setOnTrackListener(step -> {
            BuryPointManager.getInstance().insertPoint(292, mIotId, mSubIotId, String.valueOf(mEndpoint));
            //进度条滚动
            float temp = (int) (step * 0.5f);
            if (temp != mTempTemprature) {
                setTemperature(temp);
            }
        });
        // First render uses whatever attributes are already cached; updateUI returns at once if
        // there are none yet.
        updateUI();

        //处理温度日历选择
        String nowdate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Display form of today with slashes; label texts are later split on "/" to preset the
        // picker wheels, so this separator must stay.
        String nowDate1 = nowdate.replace("-", "/");
        tv_temperature_date.setText(nowDate1);


        // Date picker for the temperature chart; its wheels are preset from the label text in
        // onViewClicked before it is shown.
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        mDatePicker.setOnWheelItemSelectedListener((preYearIndex, preYear, medYearIndex, medYear, lstYearIndex, lstYear) -> {
            String nowtime = mTimeSimpleDateFormat.format(new Date());
            // When TimeUtils.compareTime reports a positive result for today against the picked
            // date, the query falls back to today; otherwise the picked date is used.
            if (TimeUtils.compareTime(nowdate, preYear + "-" + medYear + "-" + lstYear) > 0) {
                // The current time of day is appended so mCurrentDate still matches the full
                // pattern setTemperatureChart parses.
                mCurrentDate = nowdate + " " + nowtime;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(nowdate.replace("-", "/"));
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(nowdate.replace("-", "/"));
                } else if (mCurrentType == TYPE_MONTH) {
                    // Month view shows only "yyyy/MM", the first 7 characters of the slash form.
                    tv_temperature_date.setText(nowdate.replace("-", "/").substring(0, 7));
                }
            } else {
                mCurrentDate = preYear + "-" + medYear + "-" + lstYear + " " + nowtime;
                if (mCurrentType == TYPE_DAY) {
                    tv_temperature_date.setText(preYear + "/" + medYear + "/" + lstYear);
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_temperature_date.setText(preYear + "/" + medYear + "/" + lstYear);
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_temperature_date.setText(preYear + "/" + medYear);
                }
            }
            // Refetches with the new mCurrentDate and the unchanged mCurrentType.
            getTemperatureData();
        });

        // The tooltip stays hidden until a point is tapped, and is hidden again whenever the
        // period or date changes.
        tv_temperature_content.setVisibility(View.INVISIBLE);
        lc_temperature.setNoDataText("");
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // setLine and setLineTransparent start all three sets with a transparent
                // highlight; the first tap switches them to the theme color so the dashed
                // highlight line becomes visible.
                mSet.setHighLightColor(SkinCompatResources.getColor(
                        IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(
                        IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(SkinCompatResources.getColor(
                        IApplication.APP_CONTEXT, R.color.common));

                // Entries are created with x equal to their list index, so x is also the index
                // into the response data and into sVals.
                int index = (int) e.getX();
                double temp = 0;
                // For an index past the returned data (for example hours not yet reached today)
                // the indoor value shown is 0.
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > index) {
                    temp = mTempratureData.getData().get(index).getValue();
                }

                // Centers the tooltip on the tapped pixel and clamps it inside the chart: a 120 px
                // tooltip tapped at 30 px gives -30, clamped to 0.
                int moveX = (int) (h.getXPx() - tv_temperature_content.getMeasuredWidth() / 2);
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveX > lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth()) {
                    moveX = lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth();
                }
                tv_temperature_content.setX(moveX);

                // The outdoor line is added to the tooltip only when that slot has an outValue.
                if (mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > index && mTempratureData.getData().get(index).getOutValue() != null)  {
                    double temo2 = 0;
                    temo2 = mTempratureData.getData().get(index).getOutValue();
                    // sVals has one label per x slot, so any tapped index on the invisible
                    // full-width set has a label.
                    tv_temperature_content.setText(sVals.get(index) + "\n" + "室内温度：" + temp + "°C" + "\n" + "室外温度：" + temo2 + "°C");
                } else {
                    tv_temperature_content.setText(sVals.get(index) + "\n" + "室内温度：" + temp + "°C");
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });


        //处理运行时长时间选择
        tv_electricity_date.setText(nowDate1.substring(0, 7));


        //处理运行时长图表
        tv_electric_content.setVisibility(View.INVISIBLE);
        // Same tooltip placement as the temperature chart; the value comes from the tapped entry
        // itself instead of a lookup in the response.
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(
                        IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(
                        IApplication.APP_CONTEXT, R.color.common));


                // x equals the slot index, which is also the index into sElectricVals.
                int index = (int) e.getX();
                float val = e.getY();

                int moveX = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveX > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    moveX = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(moveX);

                // Hours format: 3.0 becomes "3.0h" and then "3h", while 2.5 stays "2.5h".
                tv_electric_content.setText(sElectricVals.get(index) + "\n运行时长：" + (val + "h").replace(".0h", "h"));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Empty no-data text leaves the chart blank until setElectricChart gives it data.
        lc_electricity.setNoDataText("");


        slider_smart.setOnClickListener(v -> {
            //设备关闭时不允许切换智能模式,强制还原
            if (!mIsOpenSwitch) {
                // Forces the switch back off when the thermostat is off, so the smart mode state
                // does not change.
                slider_smart.setChecked(false);
                return;
            }
            // Turning smart mode off is a single PUT; turning it on needs a configured schedule
            // first.
            if (mIsOpenSmartMode) {
                changeFloorWarmSaving(false);
            } else {
                // Without both a workday and a holiday list the guide is opened instead, with this
                // class name stored under ClassForSmartModeFinish in mData.
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    mData.put("ClassForSmartModeFinish", this.getClass().getName());
                    SmartModeSetGuideActivity.skipActivity(this, mData);

                } else
                    changeFloorWarmSaving(true);
            }
        });
        // Highlights the smart mode row; the guide library limits it to one showing under its
        // label.
        showAddDevGuideView();

        // Tints the icons with the current skin's common color.
        iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_user_tips.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        // Initial run-time request: month view for the current date.
        getElectricData(TYPE_MONTH, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));

        // Run-time date picker; in both modes it sends a full date built from the three wheels
        // plus the current time.
        mDatePickerElectric = new SlideFromBottomWheelPicker3(this);
        mDatePickerElectric.setOnWheelItemSelectedListener((preYearIndex, preYear, medYearIndex, medYear, lstYearIndex, lstYear) -> {
            String nowtime = new SimpleDateFormat("HH:mm:ss").format(new Date());
            if(mCurrentTypeElectric == TYPE_MONTH) {
                tv_electricity_date.setText(preYear + "/" + medYear);
            } else if (mCurrentTypeElectric == TYPE_YEAR) {
                // Year mode shows only the year in the label.
                tv_electricity_date.setText(preYear.toString());
            }
            getElectricData(mCurrentTypeElectric, preYear + "-" + medYear + "-" + lstYear + " " + nowtime);
        });
        // One-off requests for the total run hours and the favorite-temperature card.
        getAirRunTimeSum();
        getUserFavorite();


        // Tab indexes follow insertion order: run time 0 = month, 1 = year; temperature 0 = day, 1
        // = week, 2 = month. A failing build is only logged.
        try {
            animator_electric_button
                    .addItem(new BottomItem(0, "月"))
                    .addItem(new BottomItem(0, "年"))
                    .build();
            animator_temperature_button
                    .addItem(new BottomItem(0, "日"))
                    .addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Switching run-time tabs always goes back to the current date, dropping any date picked
        // earlier.
        animator_electric_button.setItemSelectListener(selectedIndex -> {
            String mCurrentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (selectedIndex == 1) {
                getElectricData(TYPE_YEAR, mCurrentDate);
                // The first 4 characters of "yyyy-MM-dd HH:mm:ss" are the year, and the first 7
                // are "yyyy-MM".
                tv_electricity_date.setText(mCurrentDate.substring(0, 4).replace("-", "/"));
            } else {
                getElectricData(TYPE_MONTH, mCurrentDate);
                tv_electricity_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);

        });


        // Temperature tabs keep the date already chosen in mCurrentDate and only change the period
        // before refetching.
        animator_temperature_button.setItemSelectListener(selectedIndex -> {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (selectedIndex == 0) {
                BuryPointManager.getInstance().insertPoint(321, mIotId, mSubIotId, String.valueOf(mEndpoint));
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                // Day and week show "yyyy/MM/dd" from the first 10 characters of mCurrentDate, and
                // month shows 7.
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (selectedIndex == 1) {
                BuryPointManager.getInstance().insertPoint(322, mIotId, mSubIotId, String.valueOf(mEndpoint));
                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (selectedIndex == 2) {
                BuryPointManager.getInstance().insertPoint(323, mIotId, mSubIotId, String.valueOf(mEndpoint));
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
            }
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_lkm_floor_warm;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device JSON from DeviceStateCache under iotId + subIotId + endpoint, so a
        // name changed on another screen shows here on return.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpointCache);
        comm_control_title.setText(mData.getString("deviceName"));

        // Skips the fetch chain once after onNewIntent, which already refetched the schedule.
        if (isReTop) {
            isReTop = false;
            return;
        }
        getSmartModeData();

    }

    /**
     * First link of the refresh chain: schedule, then pre-warm flag, then MQTT attributes, then
     * smart mode state; each link runs only when the previous one succeeds.
     */
    private void getSmartModeData() {
        HttpApi.get(this, "https://iot.service.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                // A response with no "data" object ends the chain without touching mSmartModeData.
                if (data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {
                    // Stored before the next request so a later sendFloorWarmTargetTem can use the
                    // newest schedule.
                    mSmartModeData = data;
                    getSmartModelPreSetTempData();

                } else {
                    String message = jsonObject.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Reads the pre-set temperature switch; data == 1 turns on the pre-heating suffix in the
     * current period label.
     */
    private void getSmartModelPreSetTempData() {
        HttpApi.get(this, "https://iot.service.example/api/floor/heat/pre-set-temp/switch?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {
                    mIsPreWarm = jsonObject.getIntValue("data") == 1;
                    // Renders with the attributes cached so far, then asks the device for fresh
                    // ones.
                    updateUI();
                    getRunState();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Fetches the energy-saving state and caches it under iotId + subIotId; updateUI reads that
     * cache entry to set mIsOpenSmartMode.
     */
    private void getSmartMode() {
        HttpApi.get(this, "https://iot.service.example/api/floor/heat/saving?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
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
     * Requests attributes 1 to 5 of service mSvcId on mEndpoint; updateUI uses 1 as on/off, 2 as
     * set point and 3 as room temperature.
     */
    private void getRunState() {
        List<Map<String, Object>> deviceAttrList = new ArrayList<>();
        Map<String, Object> deviceAttr = new HashMap<>();
        deviceAttr.put("endpoint", mEndpoint);
        deviceAttr.put("svcId", mSvcId);
        deviceAttr.put("attrId", "1");
        deviceAttrList.add(deviceAttr);

        Map<String, Object> deviceAttr2 = new HashMap<>();
        deviceAttr2.put("endpoint", mEndpoint);
        deviceAttr2.put("svcId", mSvcId);
        deviceAttr2.put("attrId", "2");
        deviceAttrList.add(deviceAttr2);

        Map<String, Object> deviceAttr3 = new HashMap<>();
        deviceAttr3.put("endpoint", mEndpoint);
        deviceAttr3.put("svcId", mSvcId);
        deviceAttr3.put("attrId", "3");
        deviceAttrList.add(deviceAttr3);

        Map<String, Object> deviceAttr4 = new HashMap<>();
        deviceAttr4.put("endpoint", mEndpoint);
        deviceAttr4.put("svcId", mSvcId);
        deviceAttr4.put("attrId", "4");
        deviceAttrList.add(deviceAttr4);

        Map<String, Object> deviceAttr5 = new HashMap<>();
        deviceAttr5.put("endpoint", mEndpoint);
        deviceAttr5.put("svcId", mSvcId);
        deviceAttr5.put("attrId", "5");
        deviceAttrList.add(deviceAttr5);

        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, deviceAttrList, (code, paramObject) -> {
            // An empty reply or a closing activity leaves the cache untouched.
            if (paramObject == null || paramObject.size() <= 0) {
                return;
            }
            if (isFinishing()) {
                return ;
            }

            // A single entry without both attrId and attrValue drops the whole reply: nothing is
            // cached and getSmartMode is not called.
            for (JSONObject deviceAttribute : paramObject) {
                if (!deviceAttribute.containsKey("attrId")
                        || !deviceAttribute.containsKey("attrValue")
                        || deviceAttribute.getString("attrId") == null
                        || deviceAttribute.getString("attrValue") == null) {
                    return;
                }
            }

            // 保存设备状态
            DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, paramObject);
            getSmartMode();
        });
    }


    /**
     * Asks for the user's favorite settings for this device; only entries with favType 1
     * (most-used temperature) are shown.
     */
    private void getUserFavorite() {
        Map<String, Object> map = new HashMap<>();
        map.put("subDevId", mSubIotId);
        map.put("devId", mIotId);
        map.put("type", 2);
        map.put("endpoint", 1);
        map.put("homeId", getHomeId());
        HttpApi.post(this, "https://iot.service.example/api/user/device/user-favourite", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {
                    JSONArray array = jsonObject.getJSONArray("data");
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject data = array.getJSONObject(i);
                        int type = data.getIntValue("favType");
                        if (type == 1) {
                            //最常温度
                            tv_most_like_temperature.setText(data.getString("value") + "℃");

                            int times1 = data.getIntValue("times");
                            String s_times1 = times1 + "";
                            // The 7-character prefix "7天内共设置 " puts the count at index 7: for 12
                            // times the span covers 7 to 9, so only the digits are black and the
                            // rest of the text is grey.
                            final String source = "7天内共设置 " + s_times1 + " 次";
                            final SpannableString spannedString = new SpannableString(source);
                            spannedString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(
                                    LKMFloorWarmActivity.this, R.color.black)),
                                    7,
                                    7 + s_times1.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_most_like_times.setTextColor(0xff999999);
                            tv_most_like_times.setText(spannedString);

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
     * Fetches the total run hours; a blank totalHours is shown as "0" through the fallback passed
     * to StringUtils.parseEmptyString.
     */
    private void getAirRunTimeSum() {
        Map<String, Object> map = new HashMap<>();
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        map.put("uuid", getUUID());

        HttpApi.post(this, "https://iot.service.example/api/user/device/subDevice/time", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String time = StringUtils.parseEmptyString(data.getString("totalHours"), "0");
                    tv_sum_time.setText("约" + time + "小时");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * One handler for all bound views; ids without a case reach default and do nothing.
     */
    @OnClick({R.id.tv_room_temperature, R.id.tv_smart_mode, R.id.ll_smart_mode,
            R.id.comm_control_back_btn,
            R.id.comm_control_detail_btn,
            R.id.iv_floor_tp_add,
            R.id.iv_floor_tp_reduce,
            R.id.iv_floor_switch,
            R.id.iv_temperature_tip,
            R.id.tv_temperature_date,
            R.id.tv_electricity_date,
            R.id.iv_close_alert,
            R.id.iv_electricity_tip,
            R.id.rl_history_view,
            R.id.rl_temperature_tip,
            R.id.rl_user_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_smart_mode:
                SmartModeIntrodutionActivity.skipActivity(this, mData);
                break;
            // The class name is stored in mData for the date setting screen, and 1 is passed as
            // its extra argument.
            case R.id.ll_smart_mode://智能模式点击
                mData.put("ClassForSmartModeFinish", this.getClass().getName());
                SmartModeDateSettingActivity.skipActivity(this, mData, 1);
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                FloorWarmDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.iv_floor_switch:
                // Only sends the toggle command; the button's look changes when updateUI next runs
                // with the new attribute.
                setSwitch();
                break;
            case R.id.iv_floor_tp_add:
                //地暖最高可以设置到35° 每次只能+/-0.5°
                if (mIsOpenSmartMode || isUnCheck) {
                    return;
                }
                // Steps up half a degree up to 35: 34.5 becomes 35.0, and anything above 34.5 is
                // sent as 35 without changing the local value.
                if (mTempTemprature <= 34.5) {
                    mTempTemprature += 0.5;
                    setTemperature(mTempTemprature);
                } else {
                    setTemperature(35f);
                }
                break;
            case R.id.iv_floor_tp_reduce:
                //地暖最低可以设置到5° 每次只能+/-0.5°
                if (mIsOpenSmartMode || isUnCheck) {
                    return;
                }
                // Steps down half a degree down to 5: 6.0 becomes 5.5, and 5.5 or less is sent as
                // 5.
                if (mTempTemprature > 5.5) {
                    mTempTemprature -= 0.5;
                    setTemperature(mTempTemprature);
                } else {
                    setTemperature(5f);
                }
                break;

            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                // Collapsing a section hides the divider and the layout's chart area only when the
                // other section is also collapsed; expanding always shows them.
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
            case R.id.tv_temperature_date:
                // The label is "yyyy/MM/dd" in day and week modes and "yyyy/MM" in month mode, so
                // each part is parsed to an int and looked up among the wheel values.
                String[] temparr = tv_temperature_date.getText().toString().split("/");
                if (mCurrentType == TYPE_DAY) {
                    mDatePicker.setWheelType(TYPE_DAY);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temparr[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temparr[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(temparr[2])));
                } else if (mCurrentType == TYPE_WEEK) {
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temparr[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temparr[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(temparr[2])));
                } else {
                    // Month mode presets only year and month, and sets the wheel type after the
                    // positions instead of before.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(temparr[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(temparr[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                }
                tv_temperature_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            case R.id.tv_electricity_date:
                // Same presetting for the run-time picker: "yyyy/MM" in month mode and just "yyyy"
                // in year mode.
                String[] elecarr = tv_electricity_date.getText().toString().split("/");

                if (mCurrentTypeElectric == TYPE_MONTH) {
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(elecarr[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(mDatePickerElectric.getMedWheelPicker().getData().indexOf(Integer.parseInt(elecarr[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);
                } else if(mCurrentTypeElectric == TYPE_YEAR) {
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(elecarr[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();
                break;
            case R.id.iv_close_alert:
                // Hides the low-temperature alert; updateUI shows it again on any later render
                // that still reads under 5 °C.
                if (ll_alert.getVisibility() == View.VISIBLE) {
                    ll_alert.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_room_temperature:
                // Explains that the room temperature comes from the thermostat's own sensor and is
                // only a reference.
                IOTDialog.showOneBtnDialog(LKMFloorWarmActivity.this,
                        "提示",
                        "指采暖温控器内置的传感器检测到的温度值，仅供参考。",
                        "我知道了",
                        () -> {
                        });
                break;
            case R.id.rl_user_tip:
                // Logs a tracking point and opens the usage tips page in a read-only web view.
                BuryPointManager.getInstance().insertPoint(296);
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.service.example/iot/tipsForLkm");
                break;
            default:
                break;
        }
    }


    //======================================================运行时长==========================================================

    private void getElectricData(int type, final String date) {
        Map<String, Object> map = new HashMap<>();
        map.put("date", date);
        map.put("dateType", type);
        map.put("dimension", "elapsedTime");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);

        // Updated before the request, so the picker and its label follow the new period even if
        // the request fails.
        mCurrentTypeElectric = type;
        HttpApi.post(this, "https://iot.service.example/api/air/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Parsed twice: the raw object for the code check and a typed ElectricData for the
                // chart.
                ElectricData electricData = JSON.parseObject(response.body(), ElectricData.class);
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    int count = 0;


                    int selectYear = Integer.parseInt(date.split(" ")[0].split("-")[0]);
                    int selectMonth = Integer.parseInt(date.split(" ")[0].split("-")[1]);
                    // Slot count for month view: start from today's day of month; for an earlier
                    // year nowMonth becomes the number of returned points; a month before nowMonth
                    // uses the returned point count, and the current month uses its full length
                    // from TimeUtils.getDays.
                    int countMonth = Calendar.getInstance().get(Calendar.DATE);
                    int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    int nowYear = Calendar.getInstance().get(Calendar.YEAR);
                    if (selectYear < nowYear) {
                        // With a full year of data this makes nowMonth 12, so any selected month
                        // of a past year counts as earlier and takes the returned count, for
                        // example 30 points for a 30-day month.
                        nowMonth = electricData.getData().size();
                    }
                    if (selectMonth < nowMonth) {
                        countMonth = electricData.getData().size();
                    } else if (selectMonth == nowMonth) {
                        countMonth = TimeUtils.getDays(nowYear, nowMonth);
                    }
                    count = countMonth;

                    if (electricData != null && electricData.getCode() == 200) {
                        if (type == TYPE_YEAR) {
                            // Year view always has 12 slots, one per month.
                            setElectricChart(12, electricData, "");
                        } else if (type == TYPE_MONTH) {
                            setElectricChart(count, electricData, "");
                        }
                    }
                } else {
                    // Shown when the response cannot be parsed or its code is not 200.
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
     * Builds the run-time chart with count x slots labelled "1" to count; returned points fill
     * slots from 0, and later slots are padded.
     */
    private void setElectricChart(int count, ElectricData electricData, String label) {

        String[] vals = new String[count];


        for (int i = 0; i < count; i++) {
            vals[i] = (i + 1) + "";
        }
        // An empty data list clears the chart and leaves the old lists and datasets in place.
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        // The last returned point's date gives a prefix and a day number for the padded slots:
        // with 8 points ending "-08" and 10 slots, slots 8 and 9 are labelled with the prefix plus
        // "9" and "10", with no zero padding.
        String firstdate = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        int day = Integer.parseInt(firstdate.substring(firstdate.length() - 2, firstdate.length()));
        String hourandminute = firstdate.substring(0, firstdate.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int i = 0; i < count; i++) {
            if (electricData.getData().size() <= i) {
                list_transparentElectric.add(new Entry(i, 0));
                day += 1;
                String newdate = hourandminute + day;
                sElectricVals.add(newdate);
            } else {
                // The invisible set covers every slot (zero where no data) while the visible line
                // stops at the last returned point, so taps still select empty slots.
                list_transparentElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
                listElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
                sElectricVals.add(electricData.getData().get(i).getDateTime());
            }
        }
        setElectric = new LineDataSet(listElectric, label);
        setElectric.setDrawValues(false);
        setLine(this.setElectric);
        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);
        LineData lineData = new LineData();
        lineData.addDataSet(setElectric);
        lineData.addDataSet(set_transparentElectric);
        // Zooming and the legend are turned off, and the description text is the label argument,
        // which callers pass as "".
        lc_electricity.setData(lineData);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText(label);
        lc_electricity.setDescription(description);


        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6f);
        // One label per slot, with granularity 1 so labels do not repeat on fractional steps.
        xAxis.setLabelCount(vals.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis leftAxis = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(vals));
        // The left axis starts at 0 with exactly 6 evenly forced labels and dashed grid lines; the
        // right axis is turned off.
        leftAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f); // 刻度间隔为1

        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = lc_electricity.getAxisRight();
        rightAxis.setEnabled(false);
        // Circles and the horizontal highlight are turned off after setLine.
        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    //======================================================温度==========================================================
    private void getTemperatureData() {
        Map<String, Object> map = new HashMap<>();
        map.put("date", mCurrentDate);
        map.put("dateType", mCurrentType);
        map.put("dimension", "innerTemp");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.service.example/api/indoorTem/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // Replaced before the code check, so the tap listener reads the newest response
                // even when it is not drawn.
                mTempratureData = JSON.parseObject(response.body(), Temperature.class);
                if (mTempratureData != null && mTempratureData.getCode() == 200) {
                    //传入获取的室内温度数据，开始绘制温度图表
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
     * Builds the temperature chart; the slot count comes from the period, and the date parsed from
     * mCurrentDate gives year, month and day for the labels.
     */
    private void setTemperatureChart(Temperature temperatureData) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(mDateSimpleDateFormat.parse(mCurrentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = (calendar.get(Calendar.MONTH) + 1);
            int day = calendar.get(Calendar.DATE);
            int count;
            if (mCurrentType == TYPE_DAY) {
                count = 24;//一天有24小时
            } else if (mCurrentType == TYPE_WEEK) {
                count = 7;
            } else {
                // Month view uses the length of the chosen month from TimeUtils.getDays, for
                // example 28 to 31 slots.
                count = TimeUtils.getDays(year, month);//获取所选月份有多少天
            }
            String[] vals = new String[count];
            int size = temperatureData.getData().size();
            mList.clear();
            mOutList.clear();
            mTransparentList.clear();
            sVals.clear();
            for (int i = 0; i < count; i++) {
                if (mCurrentType == TYPE_DAY) {
                    //展示数据为当日0点到23点
                    vals[i] = String.valueOf(i);
                    // Day view: axis label is the hour 0 to 23, and the tooltip text is
                    // "yyyy-MM-dd HH:00" on the chosen day.
                    String time = String.format("%d-%02d-%02d %02d:00", year, month, day, i);
                    sVals.add(time);
                } else if (mCurrentType == TYPE_WEEK && size == 7) {
                    // Week labels come from the server dates minus their first 5 characters
                    // ("yyyy-"), but only when exactly 7 points came back; otherwise week slots
                    // fall to the else branch and are labelled as days 1 to 7 of the chosen month.
                    vals[i] = temperatureData.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperatureData.getData().get(i).getDateTime());
                } else {
                    vals[i] = String.valueOf(i + 1);
                    String time = String.format("%d-%02d-%02d", year, month, i + 1);
                    sVals.add(time);
                }
                // Points past the returned count get no indoor or outdoor entry, and slots with a
                // null outValue get no outdoor entry.
                if (i < size) {
                    mList.add(new Entry(i, (float) temperatureData.getData().get(i).getValue()));
                    Double outValue = temperatureData.getData().get(i).getOutValue();
                    if (outValue != null) {
                        mOutList.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // The invisible set gets a zero at every slot so each x index can be tapped.
                mTransparentList.add(new Entry(i, 0.0f));
            }
            mSet = new LineDataSet(mList, "");
            mSet.setDrawValues(false);
            mSet.setDrawIcons(false);
            mSet.setDrawCircles(false);
            mSet.setDrawHorizontalHighlightIndicator(false);
            setLine(this.mSet);

            mOutSet = new LineDataSet(mOutList, "");
            mOutSet.setDrawValues(false);
            mOutSet.setDrawIcons(false);
            mOutSet.setDrawCircles(false);
            mOutSet.setDrawHorizontalHighlightIndicator(false);
            setOutLine(this.mOutSet);

            mTransparentSet = new LineDataSet(mTransparentList, "");
            mTransparentSet.setDrawValues(false);
            mTransparentSet.setDrawIcons(false);
            mTransparentSet.setDrawCircles(false);
            mTransparentSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentSet);//加入透明线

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

            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(vals));
            // One label per slot, with granularity 1.
            xAxis.setLabelCount(sVals.size());
            xAxis.setTextSize(6f);
            xAxis.setGranularity(1f); // 刻度间隔为1

            YAxis leftAxis = lc_temperature.getAxisLeft();
            // findMinValue never returns above 0, so the axis starts at 0 unless some reading is
            // negative.
            leftAxis.setAxisMinimum(findMinValue(temperatureData));
            leftAxis.setLabelCount(6, false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = lc_temperature.getAxisRight();
            rightAxis.setEnabled(false);
            lc_temperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans indoor and outdoor values starting from 0, so the result is the most negative reading
     * or 0; a null outValue counts as 0. Example: readings 18, -3.5 and 20 give -3.5.
     */
    private float findMinValue(Temperature temperatureData) {
        float minValue = 0.0f;
        if (temperatureData == null || temperatureData.getData() == null) {
            return minValue;
        }

        for (int i = 0; i < temperatureData.getData().size(); i++) {
            float value = (float) (temperatureData.getData().get(i).getValue());
            if (minValue > value) {
                minValue = value;
            }
            float value2 = 0.0f;
            if (temperatureData.getData().get(i).getOutValue() == null) {
                value2 = 0;
            } else {
                value2 = temperatureData.getData().get(i).getOutValue().floatValue();
            }

            if (minValue > value2) {
                minValue = value2;
            }
        }
        return minValue;
    }


    /**
     * Visible line in the skin's common color; its highlight starts transparent and the tap
     * listeners switch it on.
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
     * Outdoor line: same style as setLine but a fixed color instead of the skin color.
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
     * Fully transparent line and highlight, used for the slot-spanning helper sets.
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
     * Runs on the main thread; only a behavior 103 report for this sub-device triggers a re-render
     * from DeviceStateCache, which this handler itself does not write to.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent event) {
        if (event == null || event.getData() == null) {
            return;
        }

        MhsProtocolBO mhsProtocolBO = event.getData();
        // The body is serialized and parsed back as a JSONArray just to skip reports with an empty
        // body.
        JSONArray body = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
        if (body == null || body.size() == 0) {
            return;
        }

        String uuid = mhsProtocolBO.getUuid();
        int behavior = mhsProtocolBO.getBehavior();

        if (behavior == 103 && uuid.equals(mSubIotId)) {
            updateUI();
        }
    }

    /**
     * Sets energy saving (1 = on, 2 = off) over HTTP; after enabling succeeds, the current
     * period's target temperature is pushed to the device.
     */
    private void changeFloorWarmSaving(boolean open) {
        BuryPointManager.getInstance().insertPoint(open ? 304 : 305,
                mIotId, mSubIotId, "" + mEndpoint);
        Map<String, Object> map = new HashMap<>();
        map.put("energySaving", open ? 1 : 2);
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        map.put("uuid", getUUID());
        HttpApi.put(this, "https://iot.service.example/api/floor/heat/saving", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    if (open) {
                        sendFloorWarmTargetTem(true);
                    }
                } else {
                    // Shown when the code is not 200; a network error shows nothing.
                    showCenterToast("修改失败");
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 根据智能模式日程显示当前时段和下一时段,需要时下发当前时段的目标温度
     */
    private void sendFloorWarmTargetTem(boolean isFromMode) {
        // No schedule loaded means no labels and no command.
        if (mSmartModeData == null) {
            return;
        }
        // The guide is opened only for a request from a mode change; updateUI calls with false and
        // goes on with whatever lists exist.
        if ((mSmartModeData.getJSONArray("workDayList") == null || mSmartModeData.getJSONArray("holidayList") == null) && isFromMode) {
            SmartModeSetGuideActivity.skipActivity(this, mData);
            return;
        }
        String matchType = "";
        String yyyyMM = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String yyyy_MM = yyyyMM.substring(0, 7);
        String simpleDate = yyyyMM.substring(yyyyMM.lastIndexOf("-") + 1);
        // Zero-based index of today inside effectDays: the 7th of the month gives 6.
        int indexDay = Integer.parseInt(simpleDate) - 1;


        // Each calendar entry has "yyyymm" compared with the "yyyy-MM" string built above, and
        // effectDays, a comma list with one day-type code per day of that month.
        JSONArray array = mSmartModeData.getJSONArray("floorHeatCalendarBOs");
        if (array == null) {
            return;
        }
        int indexMonth = 0;
        String[] day = null;
        for (int i = 0; i < array.size(); i++) {
            String yyyyMMStr = array.getJSONObject(i).getString("yyyymm");
            if (yyyy_MM.equals(yyyyMMStr)) {
                indexMonth = i;
                String daylist = array.getJSONObject(i).getString("effectDays");
                day = daylist.split(",");
                break;
            }
        }
        if (day == null) {
            return;
        }
        // Day-type codes: 1 uses workDayList, 2 holidayList, 3 and 4 the two custom lists with
        // their custom names as the label.
        String dayType = day[indexDay];
        //获取当日类型对应的温度时段列表
        JSONArray dayList = new JSONArray();
        StringBuilder matchTypeBuilder = new StringBuilder();
        if ("1".equals(dayType)) {
            dayList = mSmartModeData.getJSONArray("workDayList");
            matchType = "工作日";
        } else if ("2".equals(dayType)) {
            dayList = mSmartModeData.getJSONArray("holidayList");
            matchType = "休息日";
        } else if ("3".equals(dayType)) {
            dayList = mSmartModeData.getJSONArray("custom1List");
            matchType = mSmartModeData.getString("custom1Name");
        } else if ("4".equals(dayType)) {
            dayList = mSmartModeData.getJSONArray("custom2List");
            matchType = mSmartModeData.getString("custom2Name");
        }
        matchTypeBuilder.append(matchType);
        // Current "HH:mm" as a number: 07:45 becomes 7.45; two-digit minutes keep the numbers in
        // time order.
        double time4double = time2double(TimeUtils.getHM(TimeUtils.getCurrentDateString()));
        if (dayList == null) {
            return;
        }
        // Copies only temperature, time and name so entries can be added at the ends without
        // changing the schedule JSON.
        List<JSONObject> timeSortarray = new ArrayList<>();
        for (int j = 0; j < dayList.size(); j++) {
            JSONObject object = dayList.getJSONObject(j);
            JSONObject sotobject = new JSONObject();
            sotobject.put("temperature", object.getString("temperature"));
            sotobject.put("time", object.getString("time"));
            sotobject.put("name", object.getString("name"));
            timeSortarray.add(sotobject);
        }

        //补全首尾
        //第一位不为0时
        if (!"00:00".equals(dayList.getJSONObject(0).getString("time"))) {

            //补全头部
            JSONObject object = new JSONObject();
            object.put("temperature", dayList.getJSONObject(dayList.size() - 1).getString("temperature"));
            object.put("time", "00:00");
            object.put("name", dayList.getJSONObject(dayList.size() - 1).getString("name"));
            timeSortarray.add(0, object);


            //补全尾部
            JSONObject endobject = new JSONObject();
            endobject.put("temperature", dayList.getJSONObject(dayList.size() - 1).getString("temperature"));
            endobject.put("name", dayList.getJSONObject(dayList.size() - 1).getString("name"));
            endobject.put("time", "24:00");
            timeSortarray.add(endobject);

        } else if (!"24:00".equals(dayList.getJSONObject(dayList.size() - 1).getString("time"))) {
            //补全尾部
            JSONObject endobject = new JSONObject();
            endobject.put("temperature", dayList.getJSONObject(0).getString("temperature"));
            endobject.put("name", dayList.getJSONObject(0).getString("name"));
            endobject.put("time", "24:00");
            timeSortarray.add(endobject);

        }


        //未找到时为列表长度
        int nextNo = timeSortarray.size();
        // The current slot is the one before the first boundary later than now: at 07:30 in the
        // example above, 7.3 < 22.0 at index 2, so A is current and nextNo is 2.
        for (int i = 1; i < timeSortarray.size(); i++) {
            //数据是升序的.筛选第一个大的时间
            JSONObject nextobject = timeSortarray.get(i);
            JSONObject nowobject = timeSortarray.get(i - 1);
            double nextTime = time2double(nextobject.getString("time"));

            if (time4double < nextTime) {
                //找到了
                nextNo = i;
                String nowName = nowobject.getString("name");
                matchTypeBuilder.append(nowName);

                double targetValue = Double.parseDouble(nowobject.getString("temperature"));
                // Attribute 2 from the cache is the device's set point; when it is above the slot
                // target and pre-warm is on, the label gets the pre-heating suffix.
                List<JSONObject> jsonObject = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
                double viewValue = 0d;
                for (JSONObject json : jsonObject) {
                    if ("2".equals(json.getString("attrId"))) {
                        viewValue = Double.parseDouble(json.getString("attrValue"));
                    }
                }
                if (viewValue > targetValue) {
                    if (mIsPreWarm) {
                        matchTypeBuilder.append(" | " + "提前升温中");
                    }

                }
                // Only a mode-driven call sends the slot's temperature; a call from updateUI just
                // refreshes the labels.
                if (isFromMode) {
                    setTemperature(Float.parseFloat(nowobject.getString("temperature")));
                }
                break;
            }
        }


        tv_current_model.setText(matchTypeBuilder.toString());


        // Returns before writing tv_next_model when today is the last day of the last calendar
        // month and nextNo is the last index, so the label keeps its old text.
        if (indexMonth == array.size() - 1 && indexDay == day.length - 1 && nextNo == timeSortarray.size() - 1) {
            return;
        } else {
            //获取下一时段

            StringBuilder matchTypeNextBuilder = new StringBuilder();
            matchTypeNextBuilder.append("下一时段" + " | ");
            // A next boundary that is not the final entry gives the next slot on the same day
            // type. Otherwise the current slot runs to 24:00 and the next label comes from the
            // first slot of the following day, or of the next month's first day.
            if (nextNo < timeSortarray.size() - 1) {
                String nextname = timeSortarray.get(nextNo).getString("name");
                matchTypeNextBuilder.append(matchType).append(nextname);
            } else {
                if (indexDay < day.length - 1) {
                    //当天最后一个时段,切换到下一天的第一个时段
                    JSONArray dayListNext = null;
                    String dayTypeNext = day[indexDay + 1];
                    String matchTypeNext = "";
                    if ("1".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("workDayList");
                        matchTypeNext = "工作日";
                    } else if ("2".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("holidayList");
                        matchTypeNext = "休息日";
                    } else if ("3".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("custom1List");
                        matchTypeNext = mSmartModeData.getString("custom1Name");
                    } else if ("4".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("custom2List");
                        matchTypeNext = mSmartModeData.getString("custom2Name");
                    }
                    if (dayListNext != null) {
                        matchTypeNextBuilder.append(matchTypeNext).append(dayListNext.getJSONObject(0).getString("name"));
                    }

                } else {
                    //当月最后一天,切换到下个月第一天
                    JSONArray dayListNext = null;
                    // The first code of the next calendar entry's effectDays is the day type of
                    // next month's first day.
                    String dayTypeNext = array.getJSONObject(indexMonth + 1).getString("effectDays").split(",")[0];
                    String matchTypeNext = "";
                    if ("1".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("workDayList");
                        matchTypeNext = "工作日";
                    } else if ("2".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("holidayList");
                        matchTypeNext = "休息日";
                    } else if ("3".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("custom1List");
                        matchTypeNext = mSmartModeData.getString("custom1Name");
                    } else if ("4".equals(dayTypeNext)) {
                        dayListNext = mSmartModeData.getJSONArray("custom2List");
                        matchTypeNext = mSmartModeData.getString("custom2Name");
                    }
                    if (dayListNext != null) {
                        matchTypeNextBuilder.append(matchTypeNext).append(dayListNext.getJSONObject(0).getString("name"));
                    }
                }
            }


            tv_next_model.setText(matchTypeNextBuilder.toString());
        }

    }

    /**
     * Turns "HH:mm" into a number by swapping the colon for a dot: "08:05" becomes 8.05 and
     * "24:00" becomes 24.0.
     */
    private double time2double(String time) {
        return Double.parseDouble(time.replace(":", "."));
    }

    /**
     * Ignored while the thermostat is off. Type 0 just re-renders; any other type refetches the
     * schedule and, in smart mode with both main lists present, pushes the current slot
     * temperature.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat refreshFloorHeat) {
        if (!mIsOpenSwitch) {
            return;
        }

        if (refreshFloorHeat.getType() == 0) {
            updateUI();
        } else {
            HttpApi.get(this, "https://iot.service.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject jsonObject = JSON.parseObject(response.body());
                    JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                    if (data == null) {
                        return;
                    }
                    if (jsonObject.getIntValue("code") == 200) {


                        mSmartModeData = data;

                        if (mSmartModeData != null
                                && mSmartModeData.getJSONArray("workDayList") != null
                                && mSmartModeData.getJSONArray("holidayList") != null
                                && mIsOpenSmartMode) {
                            sendFloorWarmTargetTem(true);
                        }

                    } else {
                        String message = jsonObject.getString("message");
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        }
    }

    /**
     * Sends command 1 with the opposite of the current state ("0" to turn off, "1" to turn on);
     * the reply is ignored and the screen changes on a later render.
     */
    private void setSwitch() {
        List<Map<String, Object>> deviceAttrList = new ArrayList<>();
        Map<String, Object> deviceAttr = new HashMap<>();
        deviceAttr.put("endpoint", mEndpoint);
        deviceAttr.put("cmdId", "1");
        deviceAttr.put("cmdValue", mIsOpenSwitch ? "0" : "1");
        deviceAttr.put("svcId", mSvcId);
        deviceAttrList.add(deviceAttr);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, deviceAttrList, (code, result) -> {

        });
    }

    /**
     * Set point in degrees, loaded from attribute 2 by updateUI and stepped locally by the +/-
     * buttons before the command is sent.
     */
    private float mTempTemprature;

    private void updateUI() {
        List<JSONObject> jsonObject = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        // Nothing is rendered until getRunState has cached attributes.
        if (jsonObject == null) {
            return;
        }

        // Defaults used when the attributes are missing; "0" also keeps the room temperature alert
        // quiet.
        String setTemp = "0";
        String roomTemp = "0";
        for (JSONObject json : jsonObject) {
            if ("1".equals(json.getString("attrId"))) {
                String str = StringUtils.parseString(json.getString("attrValue"), "0");
                mIsOpenSwitch = "1".equals(str);
            } else if ("2".equals(json.getString("attrId"))) {
                setTemp = StringUtils.parseString(json.getString("attrValue"), "0");
                // Seeing a set point in the cache clears the pending flag, so the +/- buttons work
                // again.
                isUnCheck = false;
            } else if ("3".equals(json.getString("attrId"))) {
                roomTemp = StringUtils.parseString(json.getString("attrValue"), "0");
            } else if ("4".equals(json.getString("attrId"))) {
                json.getString("attrValue");
            } else if ("5".equals(json.getString("attrId"))) {
                json.getString("attrValue");
            }
        }
        mTempTemprature = Float.parseFloat(setTemp);
        // Cleared first because the formatted value is added with append below.
        tv_floor_temperature_center.setText(null);
        // Normalizes to one decimal and pads a single-digit integer part: "22" becomes "22.0", and
        // "8.5" becomes "08.5" with isLessTen set.
        if (!setTemp.contains(".")) {
            setTemp += ".0";
        }
        boolean isLessTen = false;
        if (setTemp.length() <= 3) {
            setTemp = 0 + setTemp;
            isLessTen = true;
        }


        SpannableString span = new SpannableString(setTemp);
        int length = setTemp.length();
        int dotIndex = setTemp.indexOf(".");
        // The integer part is drawn at 100 dp and the dot and decimals at 50 dp.
        span.setSpan(new AbsoluteSizeSpan(100, true), 0, dotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        span.setSpan(new AbsoluteSizeSpan(50, true), dotIndex, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The padding zero is dimmed; "00.0" (no set point) is dimmed entirely.
        if (isLessTen) {
            if ("00.0".equals(setTemp)) {
                span.setSpan(new ForegroundColorSpan(0x66ffffff), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            } else {
                span.setSpan(new ForegroundColorSpan(0x66ffffff), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        tv_floor_temperature_center.append(span);


        // Inverse of the dial listener: 22.5 °C becomes dial value 45.
        device_progressbar.setCurValue((int) (mTempTemprature * 2f));

        float roomTemperature = Float.parseFloat(roomTemp);

        // Strips a trailing ".0" for display: "18.0" becomes "18", while "18.5" is kept.
        tv_room_temperature.setText("室内温度:" + roomTemp.replaceAll("\\.0$", "") + "℃  ");
        // Shows the frost warning below 5 °C; 0 is left out because it is also the default for a
        // missing reading, and the message is added to the marquee only once.
        if (roomTemperature < 5 && roomTemperature != 0) {
            ll_alert.setVisibility(View.VISIBLE);
            List<String> arr = tv_alert.getMessages();
            if (!arr.contains("室内温度低于5℃，建议您关闭门窗，开启地暖，以防管道冻裂。")) {
                arr.add("室内温度低于5℃，建议您关闭门窗，开启地暖，以防管道冻裂。");
            }
            tv_alert.startWithList(arr);
        }
        JSONObject mSmartMode = DeviceStateCache.getInstance().getSmartModeCache(mIotId + mSubIotId);
        // Must be set before setTopDynamic and the branches below, which both read it.
        mIsOpenSmartMode = mSmartMode != null && mSmartMode.getIntValue("energySaving") == 1;
        // Reset to hidden and unchecked here; only the smart mode branch turns them back on.
        ll_floor_mode_min.setVisibility(View.INVISIBLE);
        slider_smart.setChecked(false);
        setTopDynamic();
        // Off: dial and +/- buttons hidden and disabled, smart mode row hidden, and the smart icon
        // greyed without tint.
        if (!mIsOpenSwitch) {
            //未开启

            ll_smart_mode.setVisibility(View.INVISIBLE);
            device_progressbar.setIsEnabled(false);
            device_progressbar.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_switch.setImageResource(R.mipmap.icon_close_190);
            tv_floor_switch.setText("已关闭");
            device_detail_layout.setBackgroundColor(0xFFA9AEB2);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_smart_mode.setColorFilter(null);
            tv_smart_mode.setTextColor(0xffcccccc);
        } else {
            iv_floor_switch.setImageResource(R.mipmap.icon_open_190);
            tv_floor_switch.setText("已开启");
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            device_progressbar.setVisibility(View.VISIBLE);

            tv_smart_mode.setTextColor(0xff333333);
            // Smart mode: manual controls hidden and the dial disabled;
            // sendFloorWarmTargetTem(false) only refreshes the period labels without sending a
            // command.
            if (mIsOpenSmartMode) {
                //开启节能

                ll_smart_mode.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                device_progressbar.setIsEnabled(false);

                sendFloorWarmTargetTem(false);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tv_floor_save.setText("我的舒适温度");
                Drawable draw = ContextCompat.getDrawable(this, R.mipmap.icon_wisdom_min_white);
                if (draw != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // here to 48 px.
                    draw.setBounds(0, 0, 48, 48);
                }
                tv_floor_save.setCompoundDrawables(draw, null, null, null);
                device_detail_layout.setBackgroundColor(0xFF579CE7);
                slider_smart.setChecked(true);

                device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);


            } else {
                device_progressbar.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                //关闭节能

                device_detail_layout.setBackgroundColor(0xFFEEB03C);
                ll_smart_mode.setVisibility(View.INVISIBLE);


                // Manual mode: at 5 or below only increase is offered, between 5 and 35 both, and
                // at 35 or above only decrease.
                if (mTempTemprature <= 5) {
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                    iv_floor_tp_add.setVisibility(View.VISIBLE);
                } else if (5 < mTempTemprature && mTempTemprature < 35 && mIsOpenSwitch) {
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                    iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                    iv_floor_tp_add.setVisibility(View.VISIBLE);
                } else {
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                    iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);
                }


                // Only manual mode on a running thermostat leaves the dial enabled.
                device_progressbar.setIsEnabled(true);

            }

        }
    }

    /**
     * Clears and restarts the pulse on each call; the image depends on smart mode, and it is
     * hidden while off.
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
     * 设置温度
     */
    private void setTemperature(float temperature) {
        // Blocks further +/- taps until updateUI sees the device's set point again.
        isUnCheck = true;
        List<Map<String, Object>> deviceAttrList = new ArrayList<>();
        Map<String, Object> deviceAttr = new HashMap<>();
        deviceAttr.put("endpoint", mEndpoint);
        deviceAttr.put("cmdId", "2");
        // Sent as the float's text: 22.5f gives "22.5" and 35f gives "35.0".
        deviceAttr.put("cmdValue", temperature + "");
        deviceAttr.put("svcId", mSvcId);
        deviceAttrList.add(deviceAttr);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, deviceAttrList, (code, result) -> {

        });
    }


    /**
     * Both pickers are created in initialize and shown from onViewClicked.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;
    private SlideFromBottomWheelPicker3 mDatePickerElectric;


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Marks the coming onResume to skip its fetch chain, since the schedule is refetched right
        // here.
        isReTop = true;
        HttpApi.get(this, "https://iot.service.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject data = jsonObject == null ? null : jsonObject.getJSONObject("data");
                if (jsonObject == null || data == null) {
                    return;
                }
                if (jsonObject.getIntValue("code") == 200) {

                    mSmartModeData = data;

                    // Uses the smart mode state from the last render; isFromMode true means a
                    // schedule without both main lists opens the guide.
                    if (mIsOpenSmartMode) {
                        sendFloorWarmTargetTem(true);
                    }
                } else {
                    String message = jsonObject.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * 引导层
     */
    private void showAddDevGuideView() {
        // Overlay that highlights the smart mode row with the floor-warm guide layout.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.lkm_floorwarm_guide_view);
        NewbieGuide.with(this)
                .setLabel("lkm_floor_warm_guide")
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before the activity goes away so no event reaches destroyed views, then
        // cancels OkGo requests tagged with this activity.
        EventBus.getDefault().unregister(this);
        OkGo.cancelTag(null, this);
    }
}
