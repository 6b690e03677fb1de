/*
 * Drives a floor-heating controller screen. It shows device attributes cached per iotId+subIotId,
 * sends switch, target-temperature and energy-saving commands over MQTT, switches smart mode over
 * HTTP, and draws indoor/outdoor temperature and run-time charts. Each resume starts a load chain:
 * getSmartModeData, then getSmartModelPreSetTempData (which calls updateUI and getRunState), then
 * getRunState caches fresh attributes and calls getSmartModeState, which caches the smart-mode
 * flag and calls updateUI again. Commands do not change the screen themselves; it changes when
 * updateUI re-reads the cache, called from that chain and from EventBus device reports or refresh
 * events. The mode flags mIsOpenSwitch, IsSaveMode and mIsSmartMode are assigned only in updateUI
 * and gate the switches and buttons.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.annotation.SuppressLint;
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
 * 地暖控制界面
 */

public class FloorWarmActivity extends BaseActivity {

    /**
     * Request code passed when opening FloorWarmDetailActivity from the detail button.
     */
    private static final int REQUEST_CODE = 0;
    private static final int REQUEST_ROOM_CODE = 2;
    /**
     * Device identity copied from the launch JSON in initialize. mIotId+mSubIotId is the key for
     * the attribute and smart-mode caches; mIotId+mSubIotId+mEndpoint is the key for the
     * device-data cache read in onResume. mEndpoint is also sent with every bury point.
     */
    private String mIotId;
    private String mSubIotId;
    private String mRoomId;
    private Integer mEndpoint;
    private String mSvcId;

    //是否正常开关
    private boolean mIsOpenSwitch;

    //设备数据
    JSONObject mData;

    //时间滚轮
    private SlideFromBottomWheelPicker3 mDatePicker;
    /**
     * Separate picker for the run-time chart, so its selection callback requests run-time data and
     * leaves the temperature chart's date and period alone.
     */
    private SlideFromBottomWheelPicker3 mDatePickerElectric;

    //智能模式
    private boolean mIsSmartMode = false;
    //节能模式
    private boolean IsSaveMode = false;

    /**
     * Loaded once in initialize before updateUI runs, because setTopDynamic restarts this same
     * animation on every UI refresh.
     */
    private Animation scaleAnimation;


    //是否通过onNewIntent重新回到前台
    boolean isReTop = false;
    //智能模式设置数据
    private JSONObject mSmartModeData = new JSONObject();

    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;

    /**
     * Holds the target temperature as a SpannableString from getFormatTempStr; updateUI clears it
     * and appends, rather than setting plain text.
     */
    @BindView(R.id.tv_floor_temperature_center)
    TextView tv_floor_temperature_center;

    /**
     * The checked state of both switches is rewritten by updateUI from device state; the click
     * handlers only set it back to false when a change is refused or not yet applied.
     */
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.slider_save)
    Switch slider_save;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.tv_save_mode)
    TextView tv_save_mode;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.iv_save_mode)
    ImageView iv_save_mode;

    @BindView(R.id.tv_floor_save)
    TextView tv_floor_save;

    @BindView(R.id.tv_floor_switch)
    TextView tv_floor_switch;
    @BindView(R.id.iv_floor_switch)
    ImageView iv_floor_switch;

    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;

    /**
     * Shown by updateUI when indoor temperature is below 5 and hidden only by the close button.
     */
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    @BindView(R.id.tv_alert)
    MarqueeView tv_alert;

    //当前时段和下一时段
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    /**
     * Filled only by sendFloorWarmTargetTem with the day type and slot name that follow the
     * current one.
     */
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    /**
     * Visible only while smart mode is on; tapping it opens the smart-mode date settings.
     */
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    /**
     * Visible in smart mode or save mode and hosts the tv_floor_save label with a small mode icon.
     */
    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;

    //环境信息
    @BindView(R.id.iv_user_tips)
    ImageView iv_user_tips;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;

    //温度走势
    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.tv_temperature_content)
    TextView tv_temperature_content;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    /**
     * Holds three datasets built by setTemperatureChart: indoor, outdoor and a transparent
     * full-range line.
     */
    @BindView(R.id.lc_temperature)
    LineChart lc_temperature;//折线图表
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.ll_temperature_view)
    LinearLayout ll_temperature_view;
    /**
     * mList has indoor points, mOutList outdoor points only for slots whose outValue is non-null,
     * and mTransparentList a zero at every slot; all three are cleared and refilled on each chart
     * render.
     */
    private ArrayList<Entry> mList = new ArrayList<>();
    private ArrayList<Entry> mTransparentList = new ArrayList<>();
    private ArrayList<Entry> mOutList = new ArrayList<>();
    /**
     * Replaced on every setTemperatureChart call; the temperature selection listener recolours
     * their highlight lines.
     */
    private LineDataSet mSet;
    private LineDataSet mOutSet;
    private LineDataSet mTransparentSet;
    /**
     * One full date or date-hour label per x slot, read by the temperature selection listener by x
     * index for the popup text.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * Both formats the initial mCurrentDate and parses it back in setTemperatureChart.
     */
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Sent as "date" in the temperature request and parsed by setTemperatureChart for year, month
     * and day; picker choices may store it with unpadded month and day.
     */
    private String mCurrentDate;
    /**
     * Last parsed temperature response, kept so the selection listener can read the exact values
     * at a tapped index.
     */
    private Temperature mTempratureData;

    @BindView(R.id.iv_electric_tip_icon)
    ImageView iv_electric_tip_icon;
    //年月切换
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.animator_electric_button)
    AnimationBottomBar animator_electric_button;
    /**
     * These values are sent as dateType in the statistics requests and passed to the pickers'
     * setWheelType.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    /**
     * Temperature chart period; it sets how many x slots setTemperatureChart builds and how the
     * date label is cut.
     */
    private int mCurrentType = TYPE_DAY;
    //运行时长图
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;//折线图表
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;

    //设备详情
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;

    @BindView(R.id.device_progressbar)
    DeviceProgressBar device_progressbar;
    /**
     * Set by setTemperature and cleared by updateUI when attribute 2 appears in the cache. While
     * true, the + and - buttons ignore taps, so each step waits for a device state refresh; the
     * progress-bar listener does not check it.
     */
    private boolean isUncheck = false;
    /**
     * Overwritten by getElectricData at request time, so it reflects the last period requested,
     * not the last one drawn.
     */
    private int mCurrentTypeElectric = TYPE_MONTH;

    /**
     * listElectric holds the real run-time points, list_transparentElectric one point per slot
     * (zero where data is missing), and sElectricVals one popup label per slot.
     */
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private LineDataSet setElectric;
    private LineDataSet set_transparentElectric;
    private List<String> sElectricVals = new ArrayList<>();

    @BindView(R.id.iv_most_like_temp)
    ImageView iv_most_like_temp;
    @BindView(R.id.tv_most_like_temperature)
    TextView tv_most_like_temperature;
    @BindView(R.id.tv_most_like_times)
    TextView tv_most_like_times;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;

    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;

    /**
     * Set from the pre-set-temperature switch response; when true, sendFloorWarmTargetTem appends
     * the pre-warming suffix if the device target is above the current slot's temperature.
     */
    boolean mIsPreWarm = true;//是否提前预热

    /**
     * Serialises the device JSON into the "data" extra, which initialize parses back; a null
     * context starts nothing.
     */
    public static void skipActivity(Context ctx, JSONObject data){
        if (ctx != null){
            Intent intent = new Intent(ctx, FloorWarmActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            ctx.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_floor_warm;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Builds the whole screen in a fixed order: parse the launch data, read identity, configure
     * the temperature bar, render cached state, then wire pickers, charts, switches and tab bars
     * and fire the first network requests.
     */
    @Override
    protected void initialize() {
        // Must run first, because every later step and every request reads mData or the identity
        // fields taken from it.
        mData = JSONObject.parseObject(getIntent().getStringExtra("data"));

        checkShortCutDevice(mData);

        scaleAnimation = AnimationUtils.loadAnimation(FloorWarmActivity.this, R.anim.air_top_anim);

        // Paired with the unregister in onDestroy; both subscribers run on the main thread, so
        // they may touch views directly.
        EventBus.getDefault().register(this);
        mIotId = mData.getString("iotId");
        mSubIotId = mData.getString("subIotId");
        mEndpoint = mData.getInteger("endpoint");
        mSvcId = mData.getString("svcId");
        mRoomId = mData.getString("roomId");
        comm_control_title.setText(mData.getString("deviceName"));

        // Only managers get the detail button; the room prompt below is shown to managers too.
        if(!getIsManager()){
            comm_control_detail_btn.setVisibility(View.GONE);
        }

        //新设备未分配房间提示
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            // The 200 ms delay lets the screen finish laying out before the dialog appears. The
            // confirm action opens room selection and passes this class name so that screen knows
            // where it was launched from.
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(this, null, "该设备还未分配房间,马上选择房间吧!", "取消", "去选择", () -> {

                }, () -> {
                    JSONArray devs = new JSONArray();
                    devs.add(mData);
                    SelectRoomActivity.skipActivity(FloorWarmActivity.this, mData, FloorWarmActivity.class.getName());
                });
            }, 200);
        }

        // The bar works in half degrees: 20 to 64 maps to 10 °C to 32 °C, matching the limits the
        // + and - buttons enforce.
        device_progressbar.setMinValue(20);
        device_progressbar.setMaxValue(64);
        device_progressbar.setCurValue(20);
        device_progressbar.setSpacingNum(4);
        device_progressbar.setIsDrawPoint(false);
        device_progressbar.setSecondBackgroundColor(Color.WHITE);
        device_progressbar.setOnTrackListener((value) -> {
            BuryPointManager.getInstance().insertPoint(125, mIotId,
                    mSubIotId, String.valueOf(mEndpoint));
            // Converts bar units to degrees and drops the fraction: a bar value of 45 gives 22.5,
            // cast to 22, so the slider sends whole degrees.
            float temperature = (int)(value * 0.5f);
            // Skips sending when the bar lands on the temperature already shown, so releasing
            // without moving issues no command.
            if (temperature != mTempTemprature) {
                setTemperature(temperature);
            }
        });

        showAddDevGuideView();

        // Today's date, captured once; the picker listener compares picked dates against it and
        // labels use its slash form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentDate = format.format(new Date());
        String currentDate_slash = currentDate.replace("-", "/");
        tv_temperature_date.setText(currentDate_slash);

        //根据缓存更新UI
        updateUI();

        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // The wheel gives year, month and day as numbers; the callback rebuilds mCurrentDate with
        // the current clock time and refetches the temperature chart.
        mDatePicker.setOnWheelItemSelectedListener((yearPosition, year, monthPosition, month, dayPosition, day) -> {
            String time = mTimeSimpleDateFormat.format(new Date());
            // When TimeUtils.compareTime returns a positive result for today against the picked
            // date, the pick is replaced by today and the label shows today's date.
            if (TimeUtils.compareTime(currentDate,String.valueOf(year)
                    + "-"+String.valueOf(month)+"-"+String.valueOf(day)) > 0){
                mCurrentDate = currentDate + " " + time;
                if (mCurrentType == TYPE_DAY){
                    tv_temperature_date.setText(currentDate.replace("-", "/"));
                }else if(mCurrentType == TYPE_WEEK){
                    tv_temperature_date.setText(currentDate.replace("-", "/"));
                }else if(mCurrentType == TYPE_MONTH){
                    tv_temperature_date.setText(currentDate.replace("-", "/").substring(0,7));
                }
            }else{
                // Month and day are not zero-padded, e.g. month 3 and day 5 give "-3-5";
                // SimpleDateFormat parsing with MM and dd accepts single digits, so
                // setTemperatureChart still reads it.
                mCurrentDate = String.valueOf(year) + "-"
                        + String.valueOf(month) + "-"+ String.valueOf(day)
                        + " " + time;
                if (mCurrentType == TYPE_DAY){
                    tv_temperature_date.setText(year + "/" + month + "/" + day);
                }else if(mCurrentType == TYPE_WEEK){
                    tv_temperature_date.setText(year + "/" + month + "/" + day);
                }else if(mCurrentType == TYPE_MONTH){
                    tv_temperature_date.setText(year + "/" + month);
                }
            }
            // Runs for both branches, so every wheel selection triggers a fresh request for the
            // current period type.
            getTemperatureData();
        });

        // Starts the temperature chart at the current moment with the default day period.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        tv_temperature_content.setVisibility(View.INVISIBLE);
        getTemperatureData();
        lc_temperature.setNoDataText("");
        // Places a floating text box over the tapped slot, showing the full label and
        // temperatures.
        lc_temperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The datasets start with a transparent highlight (see setLine); the first
                // selection switches it to the theme colour so the dashed marker appears.
                mSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mOutSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int xIndex = (int) e.getX();
                double yValue = 0f;
                // Reads the value from the response rather than the entry, and leaves 0 when the
                // index lies past the returned data, e.g. a tap on a transparent-only slot.
                if(mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > xIndex){
                    yValue = mTempratureData.getData().get(xIndex).getValue();
                }
                // Centres the box on the tap and clamps it inside the chart: a tap at 30 px with a
                // 120 px box gives 30 - 60 = -30, clamped to 0.
                int selectedX = (int)(h.getXPx() - tv_temperature_content.getMeasuredWidth()/2);
                if (selectedX < 0){
                    selectedX = 0;
                }
                if (selectedX > lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth()){
                    selectedX = lc_temperature.getMeasuredWidth() - tv_temperature_content.getMeasuredWidth();
                }
                tv_temperature_content.setX(selectedX);
                // The outdoor line is shown only when the response carried an outValue for that
                // slot.
                if(mTempratureData != null && mTempratureData.getData() != null && mTempratureData.getData().size() > xIndex && mTempratureData.getData().get(xIndex).getOutValue() != null){
                    double yOutValue = mTempratureData.getData().get(xIndex).getOutValue();
                    tv_temperature_content.setText(sVals.get(xIndex) + "\n" + "室内温度：" + yValue + "°C" + "\n" + "室外温度：" + yOutValue + "°C");
                }else{
                    tv_temperature_content.setText(sVals.get(xIndex) + "\n" + "室内温度：" + yValue + "°C");
                }
                tv_temperature_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        //get electric data
        tv_electricity_date.setText(currentDate_slash.substring(0, 7));
        // The run-time popup stays hidden until a point is tapped and is hidden again whenever the
        // period or date changes.
        tv_electric_content.setVisibility(View.INVISIBLE);
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                // Takes the hours from the entry itself, so taps on padded slots show 0 hours.
                int xIndex = (int) e.getX();
                float yValue = e.getY();
                int selectedX = (int)(h.getXPx() - tv_electric_content.getMeasuredWidth()/2);
                if (selectedX < 0){
                    selectedX = 0;
                }
                if (selectedX > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()){
                    selectedX = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(selectedX);
                // Trims whole hours, so 3.0 shows "3h" while 2.5 stays "2.5h".
                tv_electric_content.setText(sElectricVals.get(xIndex) + "\n" + "运行时长：" + (yValue + "h").replace(".0h", "h"));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // The run-time chart starts on the month period for the current moment, matching the "月"
        // tab built first below.
        getElectricData(TYPE_MONTH, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        mDatePickerElectric = new SlideFromBottomWheelPicker3(this);
        mDatePickerElectric.setOnWheelItemSelectedListener((yearPosition, year, monthPosition, month, dayPosition, day) -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
            String time = simpleDateFormat.format(new Date());
            // This reads mCurrentTypeElectric, the run-time chart's own month or year, so the
            // temperature chart's mCurrentType stays as it is.
            if (mCurrentTypeElectric == TYPE_MONTH){
                tv_electricity_date.setText(year + "/" + month);
            }else if(mCurrentTypeElectric == TYPE_YEAR){
                tv_electricity_date.setText(year.toString());
            }
            // The day is sent even for the year period; month and day are unpadded as in the
            // temperature picker.
            getElectricData(mCurrentTypeElectric, String.valueOf(year)
                    + "-" + String.valueOf(month) + "-"+ String.valueOf(day) + " " + time);
        });

        // Fetches the total run hours once; nothing else on this screen refreshes it.
        getAirRunTimeSum();

        getUserFavorite();

        //智能模式switch按钮

        slider_smart.setOnClickListener(v -> {
            // Smart mode can only be toggled while the device is on and save mode is off; the
            // click has already flipped the switch, so it is set back before returning.
            if(!mIsOpenSwitch){
                slider_smart.setChecked(false);
                return;
            }
            if(IsSaveMode){
                slider_smart.setChecked(false);
                return;
            }

            if (mIsSmartMode) {
                changeFloorWarmSmartMode(false);
            } else {
                // Enabling needs both work-day and holiday schedules; without them the user is
                // sent to the setup guide, with this class name stored in mData for the guide to
                // return to.
                if (mSmartModeData == null || mSmartModeData.getJSONArray("holidayList") == null || mSmartModeData.getJSONArray("workDayList") == null) {
                    slider_smart.setChecked(false);
                    mData.put("ClassForSmartModeFinish",getClass().getName());
                    SmartModeSetGuideActivity.skipActivity(this, mData);
                    return;
                }
                // The switch stays checked only until updateUI runs again, which sets it from the
                // cached energySaving flag.
                changeFloorWarmSmartMode(true);
            }
        });

        //节能模式switch按钮
        slider_save.setOnClickListener(v -> {
            // Save mode is refused while the device is off or smart mode is on, mirroring the
            // smart-switch rule so both are never requested together.
            if(!mIsOpenSwitch){
                slider_save.setChecked(false);
                return;
            }
            if(mIsSmartMode){
                slider_save.setChecked(false);
                return;
            }
            // Sends the toggle command only; the switch, colours and displayed temperature follow
            // when a device report makes updateUI run.
            changeFloorWarmSaveMode();
        });

        iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_save_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_user_tips.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_electric_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_most_like_temp.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        // Tab creation is wrapped so a failure building either bar is only logged and does not
        // stop the rest of the screen.
        try {
            animator_electric_button.addItem(new BottomItem(0, "月"))
                    .addItem(new BottomItem(0, "年"))
                    .build();
            animator_temperature_button.addItem(new BottomItem(0, "日"))
                    .addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月"))
                    .build();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Position 1 is the year tab and anything else the month tab; the label is cut from the
        // current time, e.g. the first four characters for a year.
        animator_electric_button.setItemSelectListener(position -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = simpleDateFormat.format(new Date());
            if(position == 1){
                getElectricData(TYPE_YEAR,currentTime);
                tv_electricity_date.setText(currentTime.substring(0,4).replace("-","/"));
            }else{
                getElectricData(TYPE_MONTH,currentTime);
                tv_electricity_date.setText(currentTime.substring(0,7).replace("-","/"));
            }
            tv_electric_content.setVisibility(View.INVISIBLE);
        });

        // Positions 0, 1 and 2 match the "日", "周" and "月" tabs. The label is cut from
        // mCurrentDate, so a previously picked date is kept when switching period.
        animator_temperature_button.setItemSelectListener(position -> {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String currentTime = simpleDateFormat.format(new Date());
            if(position == 0){
                mCurrentType = TYPE_DAY;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0,10).replace("-","/"));
                BuryPointManager.getInstance().insertPoint(315, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }else if(position == 1){
                mCurrentType = TYPE_WEEK;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0,10).replace("-","/"));
                BuryPointManager.getInstance().insertPoint(316, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }else if(position == 2){
                mCurrentType = TYPE_MONTH;
                getTemperatureData();
                tv_temperature_date.setText(mCurrentDate.substring(0,7).replace("-","/"));
                BuryPointManager.getInstance().insertPoint(317, mIotId, mSubIotId, String.valueOf(mEndpoint));
            }
            tv_temperature_content.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Refreshes title and smart-mode data each time the screen returns, except straight after
     * onNewIntent, which already fetched smart-mode data itself.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the device record so a rename made on another screen shows in the title.
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
        // Consumes the flag set by onNewIntent so only that one resume skips the load chain.
        if (isReTop) {
            isReTop = false;
            return;
        }
        // Start of the load chain described at the top; the later steps run only from its success
        // callbacks.
        getSmartModeData();//获取智能模式数据
    }

    /**
     * Fetches the smart-mode saving record, caches it under iotId+subIotId and redraws; updateUI
     * reads its energySaving field to decide smart mode.
     */
    private void getSmartModeState(){
        HttpApi.get(this, "https://smarthome.example/api/floor/heat/saving?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        JSONObject resp = JSON.parseObject(response.body());
                        // Only a 200 response replaces the cache; other replies leave the previous
                        // smart-mode state in place.
                        if (resp != null && resp.getIntValue("code") == 200) {
                            JSONObject data = resp.getJSONObject("data");
                            DeviceStateCache.getInstance().setSmartModeCache(mIotId+mSubIotId, data);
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
     * Reads attributes 1 to 5 of service 5 on endpoint 1, the same five that updateUI interprets:
     * switch, manual temperature, indoor temperature, save mode and smart-mode written value.
     */
    private void getRunState() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("svcId", "5");
        map.put("attrId", "1");
        list.add(map);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("endpoint", 1);
        map1.put("svcId", "5");
        map1.put("attrId", "2");
        list.add(map1);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("endpoint", 1);
        map2.put("svcId", "5");
        map2.put("attrId", "3");
        list.add(map2);
        Map<String, Object> map3 = new HashMap<>();
        map3.put("endpoint", 1);
        map3.put("svcId", "5");
        map3.put("attrId", "4");
        list.add(map3);
        Map<String, Object> map4 = new HashMap<>();
        map4.put("endpoint", 1);
        map4.put("svcId", "5");
        map4.put("attrId", "5");
        list.add(map4);

        // An empty or null reply leaves the cache untouched and stops the chain there, so
        // getSmartModeState is not called.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mSubIotId, list, (requestId, body) -> {
            if (body != null && body.size() > 0) {
                // The reply can arrive after the user left; stopping here avoids caching and
                // redrawing for a closing screen.
                if(isFinishing()){
                    return;
                }
                DeviceStateCache.getInstance().setMqttDeviceAttrs(mIotId + mSubIotId, body);
                // Fetched only after fresh attributes are cached, so the final updateUI sees both
                // up-to-date attributes and the smart-mode flag.
                getSmartModeState();
            }
        });
    }

    /**
     * Target temperature in °C with half-degree steps; set by updateUI and stepped by the + and -
     * buttons.
     */
    private float mTempTemprature;

    /**
     * Rebuilds every control from the cached attributes and smart-mode record. It first derives
     * the three mode flags and the displayed target, then picks one of four layouts: off, smart
     * mode, save mode or manual.
     */
    private void updateUI() {
        List<JSONObject> attributes = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mSubIotId);
        // Without cached attributes nothing is redrawn and the flags keep their previous values.
        if (attributes == null) {

            return;
        }
        //开关状态
        String isOpen = "0";
        //室内温度
        String indoorTemperature = "0";
        //智能模式成功写入值
        String smartTypeValue = "0";
        // 手动温度值
        String mseason = "0.0";
        //是否进入了节能模式
        String modeforSave = "0";

        // Unknown attribute ids are ignored, and if an id appears twice the later entry wins.
        for (JSONObject item : attributes) {
            //开关状态
            if ("1".equals(item.getString("attrId"))) {
                isOpen = item.getString("attrValue");
                mIsOpenSwitch = isOpen.equals("1");
            }
            //手动温度值
            else if ("2".equals(item.getString("attrId"))) {
                mseason = item.getString("attrValue");
                // Seeing attribute 2 means the device has reported a target again, which unlocks
                // the + and - buttons.
                isUncheck = false;
            }
            //室内温度
            else if ("3".equals(item.getString("attrId"))) {
                indoorTemperature = item.getString("attrValue");
            }
            // 是否进入节能模式
            else if ("4".equals(item.getString("attrId"))) {
                modeforSave = item.getString("attrValue");
            }
            //智能模式成功写入值
            else if ("5".equals(item.getString("attrId"))) {
                smartTypeValue = item.getString("attrValue");
            }
        }

        // Recomputed after the loop, so a missing attribute 1 reads as off even if it was on
        // before.
        mIsOpenSwitch = "1".equals(isOpen);
        IsSaveMode = "1".equals(modeforSave);
        // In save mode the shown target is attribute 5, otherwise attribute 2; a non-numeric value
        // throws NumberFormatException here.
        mTempTemprature = Float.parseFloat(IsSaveMode ? smartTypeValue : mseason);
        // Converts degrees to bar units: 22.5 becomes 45.
        device_progressbar.setCurValue((int) (mTempTemprature * 2));
        tv_floor_temperature_center.setText(null);
        tv_floor_temperature_center.append(getFormatTempStr(IsSaveMode ? smartTypeValue : mseason));
        float indoorTemperature_f = Float.parseFloat(indoorTemperature);
        tv_room_temperature.setText("室内温度:" + indoorTemperature_f + "℃  ");
        if(indoorTemperature_f < 5){
            ll_alert.setVisibility(View.VISIBLE);
            List<String> msgs = tv_alert.getMessages();
            // The warning text is added to the marquee list at most once, however often updateUI
            // runs.
            if(!msgs.contains("室内温度低于5℃，建议您关闭门窗，开启地暖，以防管道冻裂。")){
                msgs.add("室内温度低于5℃，建议您关闭门窗，开启地暖，以防管道冻裂。");
            }
            tv_alert.startWithList(msgs);
        }
        //智能模式处理
        JSONObject smartModeCache = DeviceStateCache.getInstance().getSmartModeCache(mIotId+mSubIotId);
        // A missing smart-mode record counts as smart mode off.
        mIsSmartMode = smartModeCache != null && smartModeCache.getIntValue("energySaving") == 1;

        // Both switches are cleared first and only the active mode's switch is set again below.
        slider_smart.setChecked(false);
        slider_save.setChecked(false);
        ll_floor_mode_min.setVisibility(View.GONE);
        setTopDynamic();

        // Device off: temperature controls are hidden and disabled, mode icons are greyed, and the
        // panel turns grey.
        if(!mIsOpenSwitch){
            ll_smart_mode.setVisibility(View.INVISIBLE);
            device_progressbar.setVisibility(View.INVISIBLE);
            device_progressbar.setIsEnabled(false);
            iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
            iv_floor_tp_add.setVisibility(View.INVISIBLE);
            iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
            iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setClickable(false);
            iv_floor_tp_reduce.setClickable(false);

            iv_floor_switch.setImageResource(R.mipmap.icon_close_190);
            tv_floor_switch.setText("已关闭");
            tv_floor_save.setVisibility(View.INVISIBLE);
            tv_current_model.setText("");
            iv_smart_mode.setColorFilter(null);
            iv_save_mode.setColorFilter(null);

            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_save_mode.setImageResource(R.mipmap.icon_energy_saving_n_190);
            device_detail_layout.setBackgroundColor(0xFFA9AEB2);
            tv_smart_mode.setTextColor(0xFFCCCCCC);
            tv_save_mode.setTextColor(0xFFCCCCCC);
        }else{
            iv_floor_switch.setImageResource(R.mipmap.icon_open_190);
            tv_floor_switch.setText("已开启");
            tv_floor_save.setVisibility(View.VISIBLE);
            device_progressbar.setVisibility(View.VISIBLE);
            tv_smart_mode.setTextColor(0xFF333333);
            tv_save_mode.setTextColor(0xFF333333);
            iv_smart_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            iv_save_mode.setImageResource(R.mipmap.icon_energy_saving_190);
            // Smart mode: manual controls are hidden, and sendFloorWarmTargetTem(false) only
            // refreshes the current and next slot labels without sending a temperature.
            if(mIsSmartMode){
                ll_smart_mode.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setClickable(false);
                iv_floor_tp_reduce.setClickable(false);
                device_progressbar.setIsEnabled(false);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tv_floor_save.setVisibility(View.VISIBLE);
                tv_floor_save.setText("我的舒适温度");
                sendFloorWarmTargetTem(false);
                Drawable drawable= ContextCompat.getDrawable(this, R.mipmap.icon_wisdom_min_white);
                if (drawable != null) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set, here to 48 by 48 px.
                    drawable.setBounds(0, 0, 48, 48);
                }
                tv_floor_save.setCompoundDrawables(drawable, null, null, null);
                device_detail_layout.setBackgroundColor(0xFF579CE7);
                slider_smart.setChecked(true);

                device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            }else{
                device_progressbar.setVisibility(View.VISIBLE);
                iv_floor_tp_add.setVisibility(View.VISIBLE);
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                ll_smart_mode.setVisibility(View.INVISIBLE);
                // Save mode: manual controls are hidden and the panel shows the energy-saving
                // label and colour.
                if(IsSaveMode){
                    device_progressbar.setIsEnabled(false);
                    iv_floor_tp_add.setClickable(false);
                    iv_floor_tp_reduce.setClickable(false);
                    iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                    iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                    iv_floor_tp_add.setVisibility(View.INVISIBLE);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);
                    device_progressbar.setVisibility(View.INVISIBLE);
                    tv_floor_save.setVisibility(View.VISIBLE);
                    tv_floor_save.setText("节能模式");
                    Drawable drawable= ContextCompat.getDrawable(this, R.mipmap.icon_energy_saving_min_190);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 48, 48);
                    }
                    tv_floor_save.setCompoundDrawables(drawable, null, null, null);
                    device_detail_layout.setBackgroundColor(0xFF55C0A7);
                    slider_save.setChecked(true);
                }else{
                    device_detail_layout.setBackgroundColor(0xFFEEB03C);
                    device_progressbar.setVisibility(View.VISIBLE);
                    // Manual mode: at 10 or below only + is shown, between 10 and 32 both buttons,
                    // and at 32 or above only -; e.g. 10.0 hides - and 32.0 hides +.
                    if(mTempTemprature <= 10){
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_n_190);
                        iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                        iv_floor_tp_reduce.setClickable(false);
                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                        iv_floor_tp_add.setVisibility(View.VISIBLE);
                        iv_floor_tp_add.setClickable(true);
                    }else if(mTempTemprature > 10 && mTempTemprature < 32 && mIsOpenSwitch){
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                        iv_floor_tp_reduce.setClickable(true);
                        iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_190);
                        iv_floor_tp_add.setClickable(true);
                        iv_floor_tp_add.setVisibility(View.VISIBLE);
                    }else{
                        iv_floor_tp_reduce.setImageResource(R.mipmap.icon_reduce_190);
                        iv_floor_tp_reduce.setClickable(true);
                        iv_floor_tp_reduce.setVisibility(View.VISIBLE);
                        iv_floor_tp_add.setImageResource(R.mipmap.icon_add_n_190);
                        iv_floor_tp_add.setClickable(false);
                        iv_floor_tp_add.setVisibility(View.INVISIBLE);
                    }
                    device_progressbar.setIsEnabled(true);
                    tv_floor_save.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Restarts the top pulse image for the current mode; clearing first stops a previous run
     * before the animation starts again.
     */
    private void setTopDynamic() {
        iv_top_scale.clearAnimation();
        if(!mIsOpenSwitch){
            iv_top_scale.setVisibility(View.INVISIBLE);
        }else{
            iv_top_scale.setVisibility(View.VISIBLE);
            iv_top_scale.startAnimation(scaleAnimation);
            if(mIsSmartMode){
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
            }else{
                if(IsSaveMode){
                    iv_top_scale.setImageResource(R.mipmap.pic_wind);
                }else{
                    iv_top_scale.setImageResource(R.mipmap.pic_hot);
                }
            }
        }

    }

    /**
     * 带格式的温度字符串
     * @param temp
     * @return
     */
    private SpannableString getFormatTempStr(String temp) {
        // Pads the reading to a two-digit integer part and sizes the integer part larger than the
        // fraction.
        boolean appendZero = false;
        // Whole values gain ".0" and short ones a leading zero: "5" becomes "5.0", then "05.0",
        // while "22.5" stays as is.
        temp = temp.contains(".")? temp : temp+".0";
        if (temp.length() <= 3) {
            temp = "0" +temp;
            appendZero = true;
        }
        SpannableString text = new SpannableString(temp);
        int end = temp.length();
        int dotIndex = temp.indexOf(".");
        // The integer part gets 100 dp and the dot with decimals 50 dp, e.g. "22" and ".5" in
        // "22.5".
        text.setSpan(new AbsoluteSizeSpan(100,true),0, dotIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        text.setSpan(new AbsoluteSizeSpan(50,true),dotIndex, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Dims the padding zero to translucent white so "05.0" reads visually as 5.0.
        if (appendZero)
            text.setSpan(new ForegroundColorSpan(0x66FFFFFF),0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return text;
    }

    @OnClick({R.id.comm_control_back_btn, R.id.comm_control_detail_btn, R.id.iv_smart_mode, R.id.iv_save_mode,
            R.id.iv_floor_switch, R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.iv_close_alert, R.id.iv_temperature_tip,
            R.id.rl_temperature_tip, R.id.tv_room_temperature, R.id.rl_history_view, R.id.tv_smart_mode, R.id.ll_smart_mode,
            R.id.iv_electricity_tip, R.id.tv_temperature_date, R.id.tv_electricity_date, R.id.rl_user_tip})
    public void onViewClicked(View view) {
        // Handles every ButterKnife click listed above; temperature steps, the switch and the
        // pickers change device or chart state, the rest navigate or toggle panels.
        switch (view.getId()) {
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                // Passes the device JSON as a string with REQUEST_CODE.
                FloorWarmDetailActivity.skipActivity(this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.rl_temperature_tip:
            case R.id.iv_temperature_tip:
                // The chart panel and the divider toggle together and device_detail_layout is told
                // to match; both chart panels share the same divider.
                if(ll_temperature_view.getVisibility() == View.VISIBLE){
                    ll_temperature_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_temperature_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                }else{
                    iv_temperature_tip.setImageResource(R.mipmap.icon_up);
                    ll_temperature_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                // Same toggle as the temperature panel but for the run-time panel.
                if(ll_electric_view.getVisibility() == View.VISIBLE){
                    ll_electric_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                }else{
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    ll_electric_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.tv_room_temperature:
                IOTDialog.showOneBtnDialog(this, "提示", "指水地暖控制器内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {

                });
                break;
            case R.id.iv_close_alert:
                // The bury point is recorded only when the alert was actually visible.
                if(ll_alert.getVisibility() == View.VISIBLE){
                    ll_alert.setVisibility(View.GONE);
                    BuryPointManager.getInstance().insertPoint(263);
                }
                break;
            case R.id.iv_floor_tp_add:
                // Ignores taps while a previous temperature command has not yet been confirmed by
                // updateUI.
                if (isUncheck) {
                    return;
                }
                // Upper limit 32 °C: 31.5 steps to 32.0, while 32.0 is left unchanged.
                if(mTempTemprature <= 31.5){
                    mTempTemprature += 0.5;
                    setTemperature(mTempTemprature);
                }
                break;
            case R.id.iv_floor_tp_reduce:
                if (isUncheck) {
                    return;
                }
                // Lower limit 10 °C: 10.5 steps to 10.0, while 10.0 is left unchanged.
                if(mTempTemprature >= 10.5){
                    mTempTemprature -= 0.5;
                    setTemperature(mTempTemprature);
                }
                break;
            case R.id.iv_floor_switch:
                // Toggles based on the last reported switch state; the UI changes only when a
                // report arrives.
                setSwitch();
                break;
            case R.id.ll_smart_mode:
                // Stores this class name so the settings screen knows where to return, then opens
                // it with request code 1.
                mData.put("ClassForSmartModeFinish",getClass().getName());
                SmartModeDateSettingActivity.skipActivity(this,mData,1);
                break;
            case R.id.tv_smart_mode:
                SmartModeIntrodutionActivity.skipActivity(this, mData);
                break;
            case R.id.tv_temperature_date:
                // Prefills the wheels from the displayed label, which must be numbers separated by
                // "/"; each wheel is positioned at the index of that number in its data.
                String[] sDate2 = tv_temperature_date.getText().toString().split("/");
                if (mCurrentType == TYPE_DAY){
                    mDatePicker.setWheelType(TYPE_DAY);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(sDate2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(sDate2[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(sDate2[2])));
                }else if(mCurrentType == TYPE_WEEK){
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(sDate2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(sDate2[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(sDate2[2])));
                }else{
                    // Month period: only year and month wheels are prefilled, then the wheel type
                    // is switched to month.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(sDate2[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(sDate2[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                }
                tv_temperature_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            case R.id.tv_electricity_date:
                // The run-time label has two parts for the month period and one for the year
                // period, matching the wheels prefilled here.
                String[] sDate3 = tv_electricity_date.getText().toString().split("/");
                if (mCurrentTypeElectric == TYPE_MONTH){
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(sDate3[0])));
                    mDatePickerElectric.getMedWheelPicker().setSelectedItemPosition(mDatePickerElectric.getMedWheelPicker().getData().indexOf(Integer.parseInt(sDate3[1])));
                    mDatePickerElectric.setWheelType(TYPE_MONTH);
                }else if(mCurrentTypeElectric == TYPE_YEAR){
                    mDatePickerElectric.setWheelType(TYPE_YEAR);
                    mDatePickerElectric.getPreWheelPicker().setSelectedItemPosition(mDatePickerElectric.getPreWheelPicker().getData().indexOf(Integer.parseInt(sDate3[0])));
                }
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePickerElectric.showPopupWindow();
                break;

            case R.id.rl_user_tip:
                BuryPointManager.getInstance().insertPoint(277);
                // Opens the usage tips page in the read-only web screen.
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://smarthome.example/iot/tipsForTiot");
                break;
            default:
                break;
        }
    }

    /**
     * Requests type 2 favourites for endpoint 1 in the current home and fills the
     * favourite-temperature card from entries with favType 1.
     */
    private void getUserFavorite(){
        Map<String, Object> map = new HashMap<>();
        map.put("subDevId", mSubIotId);
        map.put("devId", mIotId);
        map.put("type", 2);
        map.put("endpoint", 1);
        map.put("homeId", getHomeId());

        HttpApi.post(this, "https://smarthome.example/api/user/device/user-favourite", map, new RequestCallback() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                if(res == null || res.getIntValue("code") != 200){
                    return;
                }
                JSONArray jsonArray = res.getJSONArray("data");
                for(int i= 0;i<jsonArray.size();i++){
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if(jsonObject.getIntValue("favType") == 1){
                        tv_most_like_temperature.setText(jsonObject.getString("value") + "℃");
                        String times = jsonObject.getIntValue("times")+"";
                        // The count is coloured black from index 7, right after the
                        // seven-character prefix: a count of "12" covers characters 7 to 9.
                        SpannableString ss = new SpannableString("7天内共设置 "+times+" 次");
                        ss.setSpan((new ForegroundColorSpan(ContextCompat.getColor(FloorWarmActivity.this,R.color.black))),7, times.length()+7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
                        tv_most_like_times.setTextColor(0xFF999999);
                        tv_most_like_times.setText(ss);

                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Fetches total run hours once; failed or non-200 replies leave the label as laid out.
     */
    private void getAirRunTimeSum(){
        Map<String, Object> map = new HashMap<>();
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        map.put("uuid", getUUID());

        HttpApi.post(this, "https://smarthome.example/api/user/device/subDevice/time", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                if(res == null || res.getIntValue("code") != 200){
                    return;
                }

                JSONObject data = res.getJSONObject("data");
                // totalHours goes through StringUtils.parseEmptyString with "0" as the default
                // before display.
                String result = StringUtils.parseEmptyString(data.getString("totalHours"), "0");
                tv_sum_time.setText("约" + result + "小时");
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Requests run-time statistics for the given period and date and redraws the run-time chart
     * with a slot count derived from the selected date.
     */
    private void getElectricData(int dateType, String currentTime){
        Map<String, Object> map = new HashMap<>();
        map.put("date", currentTime);
        map.put("dateType", dateType);
        map.put("dimension", "elapsedTime");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        // Recorded before the request so the picker callback and prefill use the newly chosen
        // period.
        mCurrentTypeElectric = dateType;
        HttpApi.post(this, "https://smarthome.example/api/air/stat/report", map,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: as JSON to check the code, and as ElectricData
                        // for the chart.
                        ElectricData electricData = JSON.parseObject(response.body(),ElectricData.class);
                        JSONObject res = JSON.parseObject(response.body());
                        if(res == null || res.getIntValue("code") != 200){
                            showBottomToast("获取数据失败");
                            return;
                        }

                        // The date part must be "year-month-..." with numeric fields; the time
                        // after the space is ignored.
                        String selectDate = currentTime.split(" ")[0];
                        int selectYear = Integer.parseInt(selectDate.split("-")[0]);
                        int selectMonth = Integer.parseInt(selectDate.split("-")[1]);
                        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                        // Slot count for the month period: a past month gets one slot per returned
                        // point, the current month gets all its days, and a later month keeps
                        // today's day-of-month. For an earlier year, the returned point count
                        // takes the place of the current month in the comparison.
                        if(selectYear < currentYear){
                            currentMonth = electricData.getData().size();
                        }

                        //获取一个月中的天数
                        if(selectMonth < currentMonth){
                            currentDay = electricData.getData().size();
                        }else if(selectMonth == currentMonth){
                            currentDay = TimeUtils.getDays(currentYear, currentMonth);
                        }
                        // The year period always gets 12 slots; other period types draw nothing.
                        if (electricData != null && electricData.getCode() == 200){
                            if (dateType == TYPE_YEAR){
                                setElectricChart(12, electricData, "");
                            }else if (dateType == TYPE_MONTH){
                                setElectricChart(currentDay, electricData, "");
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    private void setElectricChart(int valCount, ElectricData electricData, String title){
        String[] sValss = new String[valCount];
        // An empty list clears the chart. The last dateTime must end in a two-digit day. Labels
        // for slots after the last point continue from that day, e.g. a last day of 12 gives
        // labels ending in 13, 14 and so on.
        if (electricData.getData().isEmpty()) {
            lc_electricity.clear();
            return;
        }
        String lastTime = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        int hasDays = Integer.parseInt(lastTime.substring(lastTime.length() - 2, lastTime.length()));
        String strYearMonth = lastTime.substring(0,lastTime.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        // Axis labels are simply 1 to valCount, while the popup labels come from the data's
        // dateTime or continue the last day.
        for (int i = 0; i < valCount; i++) {
            sValss[i] = i+1 + "";
            if (electricData.getData().size() <= i) {
                list_transparentElectric.add(new Entry(i, 0f));
                hasDays++;
                String str = strYearMonth + hasDays;
                sElectricVals.add(str);
                continue;
            }
            list_transparentElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
            listElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
            sElectricVals.add(electricData.getData().get(i).getDateTime());
        }
        // The visible line holds only real points, so it stops where the data ends while the axis
        // still spans valCount slots.
        setElectric = new LineDataSet(listElectric, title);
        setElectric.setDrawValues(false);  //是否在点上绘制Value
        //折线基本设置
        setLine(setElectric);

        // The transparent set has an entry at every slot, so the chart covers the full period and
        // taps on empty slots still select something.
        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);  //不显示圆点
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);

        LineData data = new LineData();
        data.addDataSet(setElectric);
        data.addDataSet(set_transparentElectric);
        lc_electricity.setData(data);
        lc_electricity.setScaleEnabled(false);
        Legend legend = lc_electricity.getLegend();
        legend.setEnabled(false);

        //隐藏desc
        Description description = new Description();
        description.setText(title);
        lc_electricity.setDescription(description);

        //x轴设置
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);//设置X轴网格线
        xAxis.setTextSize(6f);
        // One label per slot, with granularity 1 below so labels fall on whole indexes.
        xAxis.setLabelCount(sValss.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴在底部
        // Only the left axis is shown; it starts at 0 with six evenly spaced labels.
        YAxis yAxisRight = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(sValss));
        //y轴左侧设置
        yAxisRight.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        yAxisRight.setLabelCount(6, true);
        yAxisRight.enableGridDashedLine(10f, 10f, 0f);//设置左侧Y轴网格线为虚线形式
        yAxisRight.setDrawAxisLine(false);//设置坐标线
        //y轴右侧设置
        YAxis yAxisLeft = lc_electricity.getAxisRight();
        yAxisLeft.setEnabled(false);//设置右侧Y轴不显示
        //线条设置
        setElectric.setDrawCircles(false);  //不显示圆点
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    /**
     * Requests indoor temperature statistics for mCurrentDate and mCurrentType; only a 200
     * response redraws the chart.
     */
    private void getTemperatureData(){
        Map<String, Object> map = new HashMap<>();
        map.put("date", mCurrentDate);
        map.put("dateType", mCurrentType);
        map.put("dimension", "innerTemp");
        map.put("subIotId", mSubIotId);
        map.put("iotId", mIotId);
        HttpApi.post(this, "https://smarthome.example/api/indoorTem/stat/report", map,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissLoading();
                        // The response is stored before the code check, so the selection listener
                        // reads it even when the chart was not redrawn.
                        mTempratureData = JSON.parseObject(response.body(),Temperature.class);
                        if (mTempratureData != null && mTempratureData.getCode() == 200){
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
     * Builds the three temperature datasets and axes for the period of mCurrentDate; slot count
     * and labels come from the period, not from the data length.
     */
    private void setTemperatureChart(Temperature mTempratureData){
        int valCount = 0;
        Calendar c = Calendar.getInstance();
        try {
            // A date that fails to parse lands in the catch below and leaves the chart as it was.
            Date date = mDateSimpleDateFormat.parse(mCurrentDate);
            c.setTime(date);
            int xYear = c.get(Calendar.YEAR);
            int xMonth = c.get(Calendar.MONTH) + 1;
            int xDay = c.get(Calendar.DAY_OF_MONTH);
            // Day has 24 hourly slots, week 7 daily slots, and month one slot per day of the
            // parsed month, e.g. 29 for a leap February.
            if (mCurrentType == TYPE_DAY){
                valCount = 24;
            }else if (mCurrentType == TYPE_WEEK){
                valCount = 7;
            }else{
                valCount = TimeUtils.getDays(xYear, xMonth);
            }
            String[] sValss = new String[valCount];

            int xValSize = mTempratureData.getData().size();
            mList.clear();
            mOutList.clear();
            mTransparentList.clear();
            sVals.clear();
            for (int i = 0; i < valCount; i++) {
                if (mCurrentType == TYPE_DAY){
                    sValss[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", xYear, xMonth, xDay, i));
                }else if (mCurrentType == TYPE_WEEK && xValSize == 7){
                    sValss[i] = mTempratureData.getData().get(i).getDateTime().substring(5);
                    sVals.add(mTempratureData.getData().get(i).getDateTime());
                }else{
                    sValss[i] = String.valueOf(i+1);
                    sVals.add(String.format("%d-%02d-%02d", xYear, xMonth, (i+1)));
                }

                // Slots past the returned data get no indoor or outdoor point, so both lines end
                // early while the transparent set keeps the axis full.
                if (i < xValSize) {
                    mList.add(new Entry(i, (float) mTempratureData.getData().get(i).getValue()));
                    Double outValue = mTempratureData.getData().get(i).getOutValue();
                    if(outValue != null){
                        mOutList.add(new Entry(i, outValue.floatValue()));
                    }
                }
                mTransparentList.add(new Entry(i, 0f));
            }

            mSet = new LineDataSet(mList, "");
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

            mTransparentSet = new LineDataSet(mTransparentList, "");
            mTransparentSet.setDrawValues(false);
            mTransparentSet.setDrawIcons(false);
            mTransparentSet.setDrawCircles(false);  //不显示圆点
            mTransparentSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentSet);

            LineData data = new LineData();
            data.addDataSet(mSet);
            data.addDataSet(mOutSet);
            data.addDataSet(mTransparentSet);
            lc_temperature.setData(data);
            lc_temperature.setScaleEnabled(false);
            Legend legend = lc_temperature.getLegend();
            legend.setEnabled(false);

            //隐藏desc
            Description description = new Description();
            description.setText("");
            lc_temperature.setDescription(description);

            //x轴设置
            XAxis xAxis = lc_temperature.getXAxis();
            xAxis.setDrawGridLines(false);//设置X轴网格线
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置X轴在底部
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(sValss));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);
            //y轴左侧设置
            YAxis yAxisRight = lc_temperature.getAxisLeft();
            // The left axis starts at the lowest indoor or outdoor value, capped at 0.
            float minTemp = findMinValue(mTempratureData);
            yAxisRight.setAxisMinimum(minTemp);
            yAxisRight.setLabelCount(6, false);
            yAxisRight.enableGridDashedLine(10f, 10f, 0f);//设置左侧Y轴网格线为虚线形式
            yAxisRight.setDrawAxisLine(false);//设置坐标线
            //y轴右侧设置
            YAxis yAxisLeft = lc_temperature.getAxisRight();
            yAxisLeft.setEnabled(false);//设置右侧Y轴不显示
            lc_temperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at 0 and only moves down, and a missing outdoor value counts as 0: values 18 and -3
     * give -3, all-positive data gives 0.
     */
    private float findMinValue(Temperature mTempratureData){
        float minTemp = 0f;
        if(mTempratureData == null || mTempratureData.getData() == null){
            return 0;
        }
        for (int i=0;i<mTempratureData.getData().size();i++) {
            float value = (float) mTempratureData.getData().get(i).getValue();
            if(minTemp > value){
                minTemp = value;
            }
            float outValue;
            if(mTempratureData.getData().get(i).getOutValue() == null){
                outValue = 0;
            }else{
                outValue = mTempratureData.getData().get(i).getOutValue().floatValue();
            }
            if(minTemp > outValue){
                minTemp = outValue;
            }

        }
       return minTemp;
    }

    /**
     * Theme-coloured real-data line; its highlight starts transparent until a selection recolours
     * it.
     */
    private void setLine(LineDataSet mSet){
        mSet.setColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
        mSet.setHighLightColor(Color.parseColor("#00000000"));
        mSet.enableDashedHighlightLine(50f, 15f, 0f);
        mSet.setLineWidth(2f);
        mSet.setCircleRadius(5f);
        mSet.setDrawFilled(false);
    }

    /**
     * Outdoor line in fixed light blue, otherwise styled like the indoor line.
     */
    private void setOutLine(LineDataSet mSet){
        mSet.setColor(Color.parseColor("#77B7FD"));
        mSet.setHighLightColor(Color.parseColor("#00000000"));
        mSet.enableDashedHighlightLine(50f, 15f, 0f);
        mSet.setLineWidth(2f);
        mSet.setCircleRadius(5f);
        mSet.setDrawFilled(false);
    }

    /**
     * Zero-width transparent line used only to give every slot an entry.
     */
    private void setLineTransparent(LineDataSet mSet){
        mSet.setColor(Color.parseColor("#00000000"));
        mSet.setHighLightColor(Color.parseColor("#00000000"));
        mSet.enableDashedHighlightLine(50f, 15f, 0f);
        mSet.setLineWidth(0f);
        mSet.setCircleRadius(5f);
        mSet.setDrawFilled(false);
        mSet.setFillColor(Color.parseColor("#00000000"));
    }

    //设置节能模式
    private void changeFloorWarmSaveMode(){
        // The bury point id depends on whether save mode is being switched off or on.
        BuryPointManager.getInstance().insertPoint(IsSaveMode ? 276 : 275,
                mIotId, mSubIotId, String.valueOf(mEndpoint));
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint",1);
        map.put("cmdId","3");
        // Command 3 sends the opposite of the last reported save state: "1" to enter, "0" to
        // leave.
        map.put("cmdValue", IsSaveMode ? "0" : "1");
        map.put("svcId", "5");
        list.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (requestId, body) -> {
        });
    }

    /**
     * Sends the smart-mode flag to the server: energySaving 1 turns it on, 2 turns it off. On a
     * 200 reply when turning on, it pushes the current slot's temperature to the device; the local
     * mIsSmartMode is left for updateUI to change.
     */
    private void changeFloorWarmSmartMode(boolean willopen) {
        BuryPointManager.getInstance().insertPoint(mIsSmartMode ? 230 : 229,
                mIotId, mSubIotId, String.valueOf(mEndpoint));
        Map<String, Object> map = new HashMap<>();

        map.put("energySaving", willopen ? 1 : 2);
        map.put("iotId", mIotId);
        map.put("subIotId", mSubIotId);
        map.put("uuid", getUUID());
        HttpApi.put(this, "https://smarthome.example/api/floor/heat/saving", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject resp = JSON.parseObject(response.body());
                if(resp != null && resp.getIntValue("code") == 200){
                    // Only enabling applies a temperature; disabling leaves the device at whatever
                    // target it has.
                    if (willopen) {
                        sendFloorWarmTargetTem(true);
                    }
                }else{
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
     * Loads the smart-mode schedule (calendar and day-type lists) into mSmartModeData and
     * continues the load chain.
     */
    private void getSmartModeData(){
        HttpApi.get(this, "https://smarthome.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject resp = JSON.parseObject(response.body());
                        // A reply without data ends here silently, before the code is checked.
                        JSONObject data = resp == null ? null : resp.getJSONObject("data");
                        if(data == null){
                            return;
                        }
                        // A non-200 reply that still has data shows the server message and stops
                        // the chain.
                        if(resp.getIntValue("code") != 200){
                            String message = resp.getString("message");
                            showBottomToast(message);
                            return;
                        }
                        // Stored before the next step so sendFloorWarmTargetTem, called from
                        // updateUI, can read the schedule.
                        mSmartModeData = data;
                        getSmartModelPreSetTempData();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                    }
                });
    }

    //获取是否提前预热（我的舒适温度）
    private void getSmartModelPreSetTempData() {
        // Reads whether pre-warming is enabled; data equal to 1 means on, anything else off. Only
        // a 200 reply continues to updateUI and getRunState.
        HttpApi.get(this,"https://smarthome.example/api/floor/heat/pre-set-temp/switch?iotId="+mIotId+"&subIotId="+mSubIotId,new RequestCallback(){
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resp = JSON.parseObject(response.body());
                if(resp == null){
                    return;
                }
                if(resp.getIntValue("code") != 200){
                    return;
                }
                mIsPreWarm = resp.getIntValue("data") == 1;
                updateUI();
                getRunState();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Finds today's day type and the current time slot in mSmartModeData, writes both slot labels,
     * and when apply is true sends the current slot's temperature. If apply is true and the
     * work-day or holiday list is missing, it opens the setup guide; with apply false it carries
     * on without them.
     */
    private void sendFloorWarmTargetTem(boolean apply){
        if (mSmartModeData == null) {
            return;
        }
        if (mSmartModeData.getJSONArray("workDayList") == null
                || mSmartModeData.getJSONArray("holidayList") == null) {
            if (apply) {
                SmartModeSetGuideActivity.skipActivity(this, mData);
                return;
            }
        }
        //当前日期
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        //当前日期属于这个月的第几号（从0开始）
        int currentDayOfYear = Integer.parseInt(today.substring(today.lastIndexOf("-") + 1)) - 1;

        //智能模式日历
        JSONArray floorHeatCalendarBOs = mSmartModeData.getJSONArray("floorHeatCalendarBOs");

        // Without a calendar no labels are written, and the previous texts stay.
        if (floorHeatCalendarBOs == null) {
            return;
        }
        // The calendar is searched for today's year and month, compared with the first seven
        // characters of today in yyyy-MM form; with no match nothing is written.
        int currentMonthPos = 0;
        String[] effectDays = null;
        for (int i = 0; i < floorHeatCalendarBOs.size(); i++) {
            if (today.substring(0, 7).equals(floorHeatCalendarBOs.getJSONObject(i).getString("yyyymm"))) {
                currentMonthPos = i;
                effectDays = floorHeatCalendarBOs.getJSONObject(i).getString("effectDays").split(",");
                break;
            }
        }
        if (effectDays == null) {
            return;
        }
        // Day codes are indexed by day of month minus one, so the 15th reads index 14 of the
        // comma-separated list.
        String dayTypeCode = effectDays[currentDayOfYear];


        //当前模式设置数组
        JSONArray currentListItems = new JSONArray();
        String itemName = "";
        StringBuilder currentModelString = new StringBuilder();
        // Code 1 is the work-day list, 2 the holiday list, 3 and 4 the two custom lists with their
        // stored names; any other code leaves an empty list.
        if ("1".equals(dayTypeCode)) {
            currentListItems = mSmartModeData.getJSONArray("workDayList");
            itemName = "工作日";
        } else if ("2".equals(dayTypeCode)) {
            currentListItems = mSmartModeData.getJSONArray("holidayList");
            itemName = "休息日";
        } else if ("3".equals(dayTypeCode)) {
            currentListItems = mSmartModeData.getJSONArray("custom1List");
            itemName = mSmartModeData.getString("custom1Name");

        } else if ("4".equals(dayTypeCode)) {
            currentListItems = mSmartModeData.getJSONArray("custom2List");
            itemName = mSmartModeData.getString("custom2Name");

        }
        currentModelString.append(itemName);

        // Current time as hours.minutes, e.g. 07:45 becomes 7.45, the same encoding time2double
        // gives slot times.
        double now = time2double(TimeUtils.getHM(TimeUtils.getCurrentDateString()));
        if (currentListItems == null) {
            return;
        }

        // Copies each slot so the padding below can add entries without touching mSmartModeData.
        List middleList = new ArrayList();
        for (int i = 0; i < currentListItems.size(); i++) {
            JSONObject item = currentListItems.getJSONObject(i);
            JSONObject t = new JSONObject();
            t.put("temperature", item.getString("temperature"));
            t.put("time", item.getString("time"));
            t.put("name", item.getString("name"));
            middleList.add(t);
        }
        // Pads the day to cover 00:00 to 24:00. With slots 06:00 and 22:00, the last slot is
        // copied to both 00:00 and 24:00, giving 00:00, 06:00, 22:00, 24:00.
        if (!"00:00".equals(currentListItems.getJSONObject(0).getString("time"))) {
            JSONObject tl = new JSONObject();
            //0点没有时段时，0点沿用最后一个时段
            tl.put("temperature",currentListItems.getJSONObject(currentListItems.size()-1).getString("temperature"));
            tl.put("time","00:00");
            tl.put("name",currentListItems.getJSONObject(currentListItems.size()-1).getString("name"));
            middleList.add(0,tl);

            JSONObject tl2 = new JSONObject();
            tl2.put("temperature", currentListItems.getJSONObject(currentListItems.size() - 1).getString("temperature"));
            tl2.put("name",currentListItems.getJSONObject(currentListItems.size()-1).getString("name"));
            tl2.put("time", "24:00");
            middleList.add(tl2);
        } else if (!"24:00".equals(currentListItems.getJSONObject(currentListItems.size() - 1).getString("time"))) {
            JSONObject tl = new JSONObject();
            tl.put("temperature", currentListItems.getJSONObject(0).getString("temperature"));
            tl.put("name", currentListItems.getJSONObject(0).getString("name"));
            tl.put("time", "24:00");
            middleList.add(tl);
        }

        //idx为当前时间之后第一个时段的位置
        int idx = 1;
        // Finds the first slot starting after now; the one before it is current. With the example
        // above, 7.15 stops at 22:00 and selects the 06:00 slot.
        for (; idx < middleList.size(); idx++) {
            JSONObject t1 = (JSONObject) middleList.get(idx);
            JSONObject lastT = (JSONObject) middleList.get(idx - 1);
            if (now < time2double((String) t1.get("time"))) {
                currentModelString.append(lastT.getString("name"));
                final double lastTemp = Double.parseDouble(lastT.getString("temperature"));
                //当前设定温度
                List<JSONObject> blankEls = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId+mSubIotId);
                double currentTemp=0;
                for (JSONObject item:blankEls){
                    if("2".equals(item.getString("attrId"))){
                        currentTemp = Double.parseDouble(item.getString("attrValue"));
                    }
                }
                // The pre-warming suffix is added only when the device target is above the slot's
                // temperature and pre-warming is enabled.
                if(currentTemp>lastTemp && mIsPreWarm){
                    currentModelString.append(" | 提前升温中");
                }
                // Sends the slot temperature, e.g. "20" becomes 20.0.
                if (apply) {
                    setTemperature(Float.parseFloat(lastT.getString("temperature")));
                }
                break;
            }
        }
        // Written even when no slot matched, in which case only the day type name shows.
        tv_current_model.setText(currentModelString.toString());

        //获取下一时段
        if (!(currentMonthPos == floorHeatCalendarBOs.size() - 1 && currentDayOfYear == effectDays.length - 1 && idx == middleList.size() - 1)) {
            //不是最后一个月最后一天最后一时段
            StringBuilder nextModelString = new StringBuilder();
            // Skipped only on the last slot of the last day of the last calendar month, when no
            // next slot exists in the data.
            nextModelString.append("下一时段 | ");
            // A later slot today is named directly, e.g. the 22:00 slot while in the 06:00 one.
            if (idx < middleList.size() - 1) {
                //当天下一时段
                nextModelString.append(itemName);
                nextModelString.append(((JSONObject) middleList.get(idx)).getString("name"));
            } else if (currentDayOfYear < effectDays.length - 1) {
                //   下一天
                String nextDayCode = effectDays[currentDayOfYear + 1];

                //当前模式设置数组
                JSONArray nextDayArrItems;
                String nextItemName = "";
                // On today's last slot, the next label is the first slot of tomorrow's day type,
                // using the same code mapping as above.
                if ("1".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("workDayList");
                    nextItemName = "工作日";
                } else if ("2".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("holidayList");
                    nextItemName = "休息日";
                } else if ("3".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("custom1List");
                    nextItemName = mSmartModeData.getString("custom1Name");

                } else if ("4".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("custom2List");
                    nextItemName = mSmartModeData.getString("custom2Name");

                } else {
                    nextDayArrItems = null;
                }
                if (nextDayArrItems != null) {
                    nextModelString.append(nextItemName);
                    // The first slot in the next day's list is named as the next slot; an unknown
                    // code leaves only the prefix.
                    nextModelString.append(nextDayArrItems.getJSONObject(0).getString("name"));
                }

            } else {
                // currentDayOfYear == effectDays.length-1
                //下一月

                String[] nextMonths = floorHeatCalendarBOs.getJSONObject(currentMonthPos + 1).getString("effectDays").split(",");
                // On the last day of the month, the next day's code is the first entry of the
                // following calendar month.
                String nextDayCode = nextMonths[0];
                //当前模式设置数组
                JSONArray nextDayArrItems;
                String nextItemName = "";
                if ("1".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("workDayList");
                    nextItemName = "工作日";
                } else if ("2".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("holidayList");
                    nextItemName = "休息日";
                } else if ("3".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("custom1List");
                    nextItemName = mSmartModeData.getString("custom1Name");

                } else if ("4".equals(nextDayCode)) {
                    nextDayArrItems = mSmartModeData.getJSONArray("custom2List");
                    nextItemName = mSmartModeData.getString("custom2Name");

                } else {
                    nextDayArrItems = null;
                }
                if (nextDayArrItems != null) {
                    nextModelString.append(nextItemName);
                    nextModelString.append(nextDayArrItems.getJSONObject(0).getString("name"));
                }

            }
            // Written only inside the check above, so on the final slot the previous next-slot
            // text stays.
            tv_next_model.setText(nextModelString.toString());
        }
    }


    /**
     * Turns "HH:mm" into hours.minutes, e.g. "22:30" to 22.3; since minutes stay below 60 this
     * keeps the order of times.
     */
    private double time2double(String time) {
        time = time.replace(":", ".");
        return Double.parseDouble(time);
    }


    /**
     * 接收mqtt推送
     *
     * @param body
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceReportMessageCallbak(DeviceReportMessageEvent body) {
        // Handles device reports from EventBus; only reports with a non-empty body are considered.
        if (body != null && body.getData() != null) {
            MhsProtocolBO mhsProtocolBO = body.getData();
            JSONArray array = JSON.parseArray(JSON.toJSONString(mhsProtocolBO.getBody()));
            if (array == null || array.size() == 0) {
                return;
            }
            String uuid = mhsProtocolBO.getUuid();
            // Only behavior 103 reports whose uuid equals this device's subIotId redraw the
            // screen; in smart mode the slot labels are also refreshed without sending a
            // temperature.
            if (mhsProtocolBO.getBehavior() == 103 && uuid.equals(mSubIotId)) {
                //刷新界面
                updateUI();
                if (mIsSmartMode) {
                    sendFloorWarmTargetTem(false);
                }
            }
        }
    }

    /**
     * 切换开关
     */
    private void setSwitch() {
        // Command 1 sends the opposite of the last reported switch state; the screen changes when
        // the next report triggers updateUI.
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("cmdId", "1");
        map.put("cmdValue", mIsOpenSwitch ? "0" : "1");
        map.put("svcId", "5");
        list.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (requestId, body) -> {
        });
    }

    /**
     * Sends command 2 with the target and locks the + and - buttons until updateUI sees attribute
     * 2 again.
     */
    private void setTemperature(float tp) {
        isUncheck = true;
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map = new HashMap<>();
        map.put("endpoint", 1);
        map.put("cmdId", "2");
        // The float is sent as text: 22.5 gives "22.5" and 22 gives "22.0".
        map.put("cmdValue", tp + "");
        map.put("svcId", "5");
        list.add(map);
        MqttApp.getInstance().getDeviceManager().sendCmdRequest(mIotId, mSubIotId, list, (requestId, body) -> {
        });
    }

    //--------------------------------------------------添加设备引导条----------------------------------------------------
    private void showAddDevGuideView() {
        // Highlights the smart-mode row with the floor-warm guide layout on top.
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.floorwarm_guide_view);
        // The label with a show count of 1 makes the guide appear only once for this label.
        NewbieGuide.with(this)
                .setLabel("floor_warm_guide")
                .setShowCounts(1)//控制显示次数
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

    //--------------------------------------------------添加设备引导条结束-------------------------------------------------

    @Override
    protected void onDestroy() {
        // Matches the register in initialize so events stop reaching a destroyed screen.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles refresh requests from other screens, but only while the device is on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFloorHeat(RefreshFloorHeat refreshFloorHeat) {
        if(mIsOpenSwitch){
            // Type 0 just redraws from the cache; any other type reloads the schedule and, in
            // smart mode with both main lists, applies the current slot's temperature.
            if(refreshFloorHeat.getType() == 0){
                updateUI();
            }else{
                HttpApi.get(this, "https://smarthome.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                        new RequestCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject resp = JSON.parseObject(response.body());
                                JSONObject data = resp == null ? null : resp.getJSONObject("data");
                                if (data == null) {
                                    return;
                                }
                                if (resp.getIntValue("code") != 200) {
                                    resp.getString("message");
                                    return;
                                }
                                mSmartModeData = data;
                                if (mSmartModeData != null && mSmartModeData.getJSONArray("workDayList") != null
                                        && mSmartModeData.getJSONArray("holidayList") != null && mIsSmartMode) {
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
     * Called when the screen is brought back to the front. It marks the next onResume to skip its
     * load chain and reloads the schedule directly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Set before the request so the onResume that follows this call sees it.
        isReTop = true;
        HttpApi.get(this, "https://smarthome.example/api/floor/heat?iotId=" + mIotId + "&subIotId=" + mSubIotId,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject resp = JSON.parseObject(response.body());
                        JSONObject data = resp == null ? null : resp.getJSONObject("data");
                        if(data == null){
                            return;
                        }
                        if(resp.getIntValue("code") != 200){
                            return;
                        }
                        mSmartModeData = data;
                        // In smart mode the reloaded schedule is applied immediately, sending the
                        // current slot's temperature.
                        if (mIsSmartMode) {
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
