/*
 * Drives an air-conditioner control screen whose whole state lives in this activity: power, mode,
 * fan speed, target temperature, sleep flag and one countdown timer. Each click, dialog, slider or
 * picker handler changes one of these fields and then calls updateUI, which repaints every view
 * from the fields and ends with setTopDynamic for the animated header. The screen opens through
 * skipActivity with "open" and "mode" extras and hands the same two extras back as its result on
 * either back path. A usage line chart is built by getElectricData, which parses JSON constants in
 * this class and passes them to setElectricChart; a tap on the chart shows a tooltip over the
 * touched point.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeIntrodutionActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomTimePickerWithCancel;
import com.zenvanor.ssy.ui.widgets.snow.FallObject;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class VirtualAirConditioningActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode codes are kept as strings and compared with equals in updateUI and setTopDynamic; they
     * are also the values returned in the "mode" result extra.
     */
    public static final String MODE_COLD = "1";

    public static final String MODE_HOT = "2";

    public static final String MODE_WIND = "3";

    public static final String MODE_WET = "5";

    /**
     * Never assigned by setAirPatternWind, so it can only arrive through the "mode" extra;
     * updateUI draws it exactly like MODE_WET, but setTopDynamic has no branch for it.
     */
    public static final String MODE_WET_LKM = "4";

    /**
     * Speed codes held in currentSpeed; setAirPatternSpeed maps 1 and 2 to the first two and any
     * other number to SPEED_HIGH.
     */
    public static final String SPEED_SLOW = "1";

    public static final String SPEED_MID = "2";

    public static final String SPEED_HIGH = "3";
    /**
     * Power state; while false, the mode, speed, temperature and sleep controls return early or
     * are hidden by updateUI.
     */
    private boolean isOpenSwitch = true;
    /**
     * Cleared by setTemperature, so any temperature change also turns sleep mode off.
     */
    private boolean isSleepOpen = false;
    /**
     * Target temperature in degrees, kept within 16..32 by the plus/minus buttons; the progress
     * bar stores it doubled.
     */
    private int temperature_tem = 24;
    /**
     * Current mode code; must be non-null, because updateUI and setTopDynamic call equals on it
     * directly.
     */
    private String modeattrValue = MODE_COLD;
    private String currentSpeed = SPEED_SLOW;

    /**
     * Both bottom sheets are built once in initView and only shown or dismissed afterwards; their
     * item icons are recoloured by updateUI.
     */
    private Dialog bottomDialog, bottomDialog_speed;//选择模式,   选择风速

    /**
     * At most one countdown runs: setDelayTimeServer cancels the previous one before starting
     * another, and onDestroy cancels the last.
     */
    private CountDownTimer timer;


    /**
     * Item icons inside the two bottom dialogs; updateUI switches each between its highlighted and
     * plain image to mark the current choice.
     */
    private ImageView iv_choose_wind, iv_choose_cold, iv_choose_hot, iv_choose_wet;
    private ImageView iv_choose_windspeed3, iv_choose_windspeed2, iv_choose_windspeed1, iv_choose_windspeed_auto;


    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;

    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;

    @BindView(R.id.comm_control_title)
    TextView commControlTitle;

    @BindView(R.id.deviceDetailLayout)
    DeviceDetailLayout deviceDetailLayout;

    ImageView ivCold;

    ImageView ivSpeed;

    ImageView ivEnergySave;

    ImageView ivReduce;

    TextView tvFanTemperature;

    TextView tvFanType;

    TextView tvFanSpeed;

    ImageView ivAdd;

    TextView tvCountdownTime;

    TextView tvSwitch;

    TextView tvCold;

    TextView tvSpeed;

    TextView tvSumTime;

    TextView tvAirIndoorTem;

    LinearLayout llFanContent;


    TextView tvFanSleep;

    ImageView ivSwitch;

    LineChart lcElectric;

    Button btElectricityMonth;
    Button btElectricityYear;

    TextView tvElectricityData;
    TextView tvElectricContent;
    LinearLayout llElectricView;

    ImageView iv_electricity_tip;

    /**
     * Loaded in initialize and started by setTopDynamic; the fan picture rotates with it while the
     * cold and hot pictures use scaleAnimation.
     */
    private RotateAnimation rotateAnimation;

    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.fl_view)
    FallingView fl_view;

    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.tv_sleep)
    TextView tv_sleep;

    @BindView(R.id.iv_sleep)
    ImageView iv_sleep;

    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;

    @BindView(R.id.deviceProgressBar)
    DeviceProgressBar deviceProgressBar;
    @BindView(R.id.tv_split_countdown_time)
    TextView tvSplitCountdownTime;
    @BindView(R.id.tv_split_speed)
    TextView tvSplitSpeed;
    @BindView(R.id.tv_split_sleep)
    TextView tvSplitSleep;


    /**
     * set draws only real data points; set_transparent is invisible but spans every slot on the x
     * axis so that taps on empty slots still select an entry.
     */
    private LineDataSet set, set_transparent;
    /**
     * Entries for the visible line, rebuilt by setElectricChart on each redraw.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    /**
     * One entry per slot of the chart, zero where the data ends.
     */
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    /**
     * One label per chart slot, indexed by entry x; the tooltip reads sVals.get(x), so its size
     * must match the slot count.
     */
    private List<String> sVals = new ArrayList<>();


    /**
     * Shared picker for both the power-off and power-on countdown; its title text decides which
     * one a selection schedules.
     */
    private SlideFromBottomTimePickerWithCancel slideFromBottomTimePicker;

    private Animation scaleAnimation;


    /**
     * Chart range selectors passed to getElectricData; any value other than TYPE_MONTH parses the
     * yearly JSON.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;

    /**
     * @param open        是否开机
     * @param mode        模式
     */
    public static void skipActivity(Activity activity, int requestCode, boolean open, String mode) {
        // A null activity makes this a no-op; otherwise the result later comes back with the same
        // "open" and "mode" keys.
        if (activity != null) {
            Intent intent = new Intent(activity, VirtualAirConditioningActivity.class);
            intent.putExtra("open", open);
            intent.putExtra("mode", mode);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initialize() {
        // Must run first: it looks up the views and builds the dialogs that every later step and
        // updateUI touch.
        initView();
        commControlTitle.setText("空调内机1");
        initEvent();
        commControlDetailBtn.setVisibility(View.GONE);

        // Power defaults to on when the extra is absent.
        isOpenSwitch = getIntent().getBooleanExtra("open", true);
        modeattrValue = getIntent().getStringExtra("mode");

        //电量统计
        tvElectricityData.setText("2020-02-29");  //默认取2020-02-29

        // The button for the range on display is disabled, so it reads as the selected tab; the
        // month range is shown at start.
        btElectricityMonth.setEnabled(false);
        btElectricityYear.setEnabled(true);
        tvElectricContent.setVisibility(View.INVISIBLE);
        // Positions and fills the tooltip above the tapped point; both data sets carry the same x
        // indices, so a tap on either one works.
        lcElectric.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The data sets start with a fully transparent highlight, so the crosshair only
                // becomes visible once a point has been selected.
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int x = (int) e.getX();
                float y = e.getY();
                // Centres the tooltip on the touched pixel and then clamps it to the chart: with a
                // tip 100 px wide, a touch at 20 px gives -30, which is raised to 0.
                int width = (int) (h.getXPx() - tvElectricContent.getMeasuredWidth() / 2);
                if (width < 0) {
                    width = 0;
                }
                if (width > (lcElectric.getMeasuredWidth() - tvElectricContent.getMeasuredWidth())) {
                    width = lcElectric.getMeasuredWidth() - tvElectricContent.getMeasuredWidth();
                }
                tvElectricContent.setX(width);
                // The ".0" is stripped so whole values read cleanly: 8.0 becomes "8h", while 8.5
                // stays "8.5h".
                tvElectricContent.setText(sVals.get(x) + "\n" + "运行时长：" + (y + "h").replace(".0", ""));
                tvElectricContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        slideFromBottomTimePicker = new SlideFromBottomTimePickerWithCancel(this);
        // Minutes can only be picked in quarter-hour steps.
        List<String> items = new ArrayList<>();
        items.add("0");
        items.add("15");
        items.add("30");
        items.add("45");
        slideFromBottomTimePicker.getMinuPicker().setData(items);
        slideFromBottomTimePicker.setOnWheelItemSelectedListener(new SlideFromBottomTimePickerWithCancel.OnMultiWheelItemSelectedListener() {
            @Override
            public void onItemSelected(int hour, Object hourObj, int min, Object minObj) {
                // A title of "关机" means the countdown turns the unit off (0); any other title
                // schedules power-on (1).
                setCountDownTimer(hourObj.toString(), minObj.toString(), slideFromBottomTimePicker.getTitle().equals("关机") ? 0 : 1);
            }

            @Override
            public void onCancel() {
                // Cancelling sends a zero duration, which setDelayTimeServer treats as removing
                // the running countdown.
                setCountDownTimer("0", "0", slideFromBottomTimePicker.getTitle().equals("关机") ? 0 : 1);
            }
        });

        // setTopDynamic starts these animations, so they have to be loaded before the first
        // updateUI call.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.air_top_rotate_anim);
        updateUI();

        // Starts with a power-off countdown of 3 hours 50 minutes already running.
        setCountDownTimer("3", "50", 0);
        getElectricData(TYPE_MONTH, "2020-02-29 00:00:00");
    }

    private void initEvent() {
        // The bar runs from 32 to 64 and updateUI writes temperature * 2, so bar positions
        // correspond to 16..32 degrees.
        deviceProgressBar.setMinValue(32);
        deviceProgressBar.setMaxValue(64);
        deviceProgressBar.setCurValue(32);
        deviceProgressBar.setSpacingNum(4);
        deviceProgressBar.setIsDrawPoint(false);
        deviceProgressBar.setOnTrackListener((percent) -> {
            // The reported value is halved and truncated, so 47 becomes 23; setTemperature runs
            // only when the whole degree actually changes.
            int temperature = (int) (percent * 0.5f);
            if (temperature != temperature_tem) {
                setTemperature(temperature);
            }
        });

        // While the unit is off the switch is forced back to unchecked and the sleep flag keeps
        // its value.
        slider_smart.setOnClickListener(view -> {
            if (!isOpenSwitch) {
                slider_smart.setChecked(false);
                return;
            }
            // Copies the switch's new checked state into the flag; updateUI then shows or hides
            // the sleep labels to match.
            isSleepOpen = slider_smart.isChecked();
            updateUI();
        });

    }

    private void initView() {

        // These views are looked up by hand, unlike the @BindView fields, and must be set before
        // updateUI runs.
        ivCold = (ImageView) findViewById(R.id.iv_cold);
        ivSpeed = (ImageView) findViewById(R.id.iv_speed);
        ivEnergySave = (ImageView) findViewById(R.id.iv_energy_save);
        ivReduce = (ImageView) findViewById(R.id.iv_floor_tp_reduce);

        tvFanTemperature = (TextView) findViewById(R.id.tv_fan_temperature);
        tvFanType = (TextView) findViewById(R.id.tv_fan_type);
        tvFanSpeed = (TextView) findViewById(R.id.tv_fan_speed);
        ivAdd = (ImageView) findViewById(R.id.iv_floor_tp_add);

        tvCountdownTime = (TextView) findViewById(R.id.tv_countdown_time);
        tvSwitch = (TextView) findViewById(R.id.tv_switch);
        tvCold = (TextView) findViewById(R.id.tv_cold);
        tvSpeed = (TextView) findViewById(R.id.tv_speed);
        tvSumTime = (TextView) findViewById(R.id.tv_sum_time);
        tvAirIndoorTem = (TextView) findViewById(R.id.tv_air_indoor_tem);
        llFanContent = (LinearLayout) findViewById(R.id.ll_fan_content);

        tvFanSleep = (TextView) findViewById(R.id.tv_fan_sleep);

        ivSwitch = (ImageView) findViewById(R.id.iv_switch);

        //电量统计
        lcElectric = findViewById(R.id.lc_electricity);
        tvElectricityData = findViewById(R.id.tv_electricity_date);
        btElectricityMonth = findViewById(R.id.bt_electricity_month);
        btElectricityYear = findViewById(R.id.bt_electricity_year);
        tvElectricContent = findViewById(R.id.tv_electric_content);
        llElectricView = findViewById(R.id.ll_electric_view);
        iv_electricity_tip = findViewById(R.id.iv_electricity_tip);


        //选择模式
        bottomDialog = new Dialog(this, R.style.BottomDialog);
        // The mode sheet is inflated without a parent, and its four items route back to onClick on
        // this activity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_temp, null);
        bottomDialog.setContentView(contentView);

        iv_choose_wind = (ImageView) contentView.findViewById(R.id.iv_choose_wind);
        iv_choose_cold = (ImageView) contentView.findViewById(R.id.iv_choose_cold);
        iv_choose_hot = (ImageView) contentView.findViewById(R.id.iv_choose_hot);
        iv_choose_wet = (ImageView) contentView.findViewById(R.id.iv_choose_wet);


        iv_choose_wind.setOnClickListener(this);
        iv_choose_cold.setOnClickListener(this);
        iv_choose_hot.setOnClickListener(this);
        iv_choose_wet.setOnClickListener(this);
        // Stretches the sheet to the full screen width so that it spans the bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);

        // getWindow can return null, so bottom gravity and the slide animation are applied only
        // when a window exists.
        if (bottomDialog.getWindow() != null) {
            bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        //选择风速
        bottomDialog_speed = new Dialog(this, R.style.BottomDialog);
        View contentView_speed = LayoutInflater.from(this).inflate(R.layout.dialog_content_choose_speed, null);
        bottomDialog_speed.setContentView(contentView_speed);

        // Speed sheet, built the same way as the mode sheet.
        iv_choose_windspeed3 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed3);
        iv_choose_windspeed2 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed2);
        iv_choose_windspeed1 = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed1);
        iv_choose_windspeed_auto = (ImageView) contentView_speed.findViewById(R.id.iv_choose_windspeed_auto);

        iv_choose_windspeed3.setOnClickListener(this);
        iv_choose_windspeed2.setOnClickListener(this);
        iv_choose_windspeed1.setOnClickListener(this);


        ViewGroup.LayoutParams layoutParams_speed = contentView_speed.getLayoutParams();
        layoutParams_speed.width = getResources().getDisplayMetrics().widthPixels;
        contentView_speed.setLayoutParams(layoutParams_speed);

        if (bottomDialog_speed.getWindow() != null) {
            bottomDialog_speed.getWindow().setGravity(Gravity.BOTTOM);
            bottomDialog_speed.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity, otherwise the
        // caller would not receive it.
        Intent intent = new Intent();
        intent.putExtra("open", isOpenSwitch);
        intent.putExtra("mode", modeattrValue);
        setResult(RESULT_OK, intent);

        super.onBackPressed();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_aircondition;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @OnClick({R.id.iv_cold, R.id.iv_speed, R.id.iv_energy_save, R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add, R.id.tv_air_indoor_tem, R.id.iv_switch, R.id.rl_history_view, R.id.bt_electricity_month, R.id.bt_electricity_year, R.id.iv_electricity_tip, R.id.comm_control_back_btn, R.id.tv_sleep, 2131296440, 2131298050})
    public void onViewClicked(View view) {
        // Butter Knife routes taps on the main screen here, while taps inside the dialogs go to
        // onClick.
        switch (view.getId()) {
            case R.id.iv_cold://制冷
                // Mode and speed sheets open only while the unit is powered on.
                if (!isOpenSwitch) return;
                bottomDialog.show();
                break;
            case R.id.iv_speed:
                if (!isOpenSwitch) return;
                bottomDialog_speed.show();
                break;
            case R.id.iv_energy_save://节能
                // The picker offers power-off while the unit is on and power-on while it is off.
                setDelayTime(isOpenSwitch);
                break;
            case R.id.iv_floor_tp_reduce://低温
                // Returns early at either limit, so temperature_tem never leaves 16..32 through
                // these buttons.
                if (!isOpenSwitch || temperature_tem <= 16) {
                    return;
                }
                setTemperature(temperature_tem <= 16 ? 16 : temperature_tem - 1);

                break;

            case R.id.iv_floor_tp_add://高温
                if (!isOpenSwitch || temperature_tem >= 32) {
                    return;
                }
                setTemperature(temperature_tem >= 32 ? 32 : temperature_tem + 1);
                break;

            case R.id.tv_air_indoor_tem:
                IOTDialog.showOneBtnDialog(this,"提示",getString(R.string.airtem),"确定",null);
                break;
            case R.id.iv_switch:
                toggleSwitch();

                break;
            case R.id.bt_electricity_month:
                // Switches to the month chart and disables its button; the year case below mirrors
                // this, and both hide the stale tooltip.
                btElectricityMonth.setEnabled(false);
                btElectricityYear.setEnabled(true);
                getElectricData(TYPE_MONTH, "2020-02-29 00:00:00");
                tvElectricityData.setText("2020-02".replace("-", "/"));
                tvElectricContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_electricity_year:
                btElectricityMonth.setEnabled(true);
                btElectricityYear.setEnabled(false);
                getElectricData(TYPE_YEAR, "2020-02-29 00:00:00");
                tvElectricityData.setText("2020".replace("-", "/"));
                tvElectricContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.comm_control_back_btn:
                // Same result as onBackPressed, so both exit paths report the current power state
                // and mode.
                Intent intent = new Intent();
                intent.putExtra("open", isOpenSwitch);
                intent.putExtra("mode", modeattrValue);
                setResult(RESULT_OK, intent);

                finish();

                break;
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
                // Toggles the chart panel, its divider and the arrow icon, and tells
                // deviceDetailLayout to show or hide its chart to match.
                if (llElectricView.getVisibility() == View.VISIBLE) {
                    llElectricView.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    deviceDetailLayout.hideLineChart();
                } else {
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    llElectricView.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    deviceDetailLayout.showLineChart();
                }
                break;


            case R.id.tv_sleep:
                SleepModeIntrodutionActivity.skipActivity(this, null);
                break;

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_wind://风
                bottomDialog.dismiss();
                setAirPatternWind(3);
                break;
            case R.id.iv_choose_cold://制冷
                bottomDialog.dismiss();
                setAirPatternWind(1);
                break;
            case R.id.iv_choose_hot://制热
                bottomDialog.dismiss();
                setAirPatternWind(2);
                break;
            case R.id.iv_choose_wet://除湿
                bottomDialog.dismiss();
                setAirPatternWind(5);
                break;
            case R.id.iv_choose_windspeed3: //高速
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(3);
                break;
            case R.id.iv_choose_windspeed2://中速
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(2);
                break;
            case R.id.iv_choose_windspeed1://低速
                bottomDialog_speed.dismiss();
                setAirPatternSpeed(1);
                break;

        }
    }

    /**
     * @param isOpen 是否开机
     */
    private void setDelayTime(boolean isOpen) {
        // The title also acts as the mode flag read back by the picker listener.
        if (isOpen) {
            slideFromBottomTimePicker.setTitle("关机");
        } else {
            slideFromBottomTimePicker.setTitle("开机");
        }
        // Cancel only makes sense while a countdown is on screen, so it is enabled only when the
        // countdown text is visible.
        slideFromBottomTimePicker.setCancelTvEnable(tvCountdownTime.getVisibility() == View.VISIBLE);
        // The hour wheel opens on its second item.
        slideFromBottomTimePicker.getHourPicker().setSelectedItemPosition(1);
        slideFromBottomTimePicker.showPopupWindow();
    }

    /**
     * @param hour    时
     * @param minStr  分
     * @param isPower 定时模式(0:关机,1:开机)
     */
    private void setCountDownTimer(String hour, String minStr, int isPower) {
        // Empty text is ignored; non-numeric text would make Integer.parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(hour) || TextUtils.isEmpty(minStr)) {
            return;
        }
        setDelayTimeServer(Integer.parseInt(hour), Integer.parseInt(minStr), isPower);
    }

    private void setDelayTimeServer(final int int_hour, final int int_min, final int isPower) {
        // Shows the active timer icon straight away; a zero duration swaps it back below.
        ivEnergySave.setImageResource(R.mipmap.icon_delayed_p);


        // Used in the on-screen countdown text to say what happens when it reaches zero.
        final String finalOperator = (isPower == 0 ? "关机" : "开机");// 定时模式(0:关机,1:开机)



        // Cancels any running countdown first, so a new selection or a cancel replaces it rather
        // than running beside it.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 时间为0  取消
        if ((int_hour + int_min) == 0) {
            // A zero total, for example from the picker's cancel, hides the countdown and restores
            // the idle icon.
            tvCountdownTime.setVisibility(View.GONE);
            tvSplitCountdownTime.setVisibility(View.GONE);
            ivEnergySave.setImageResource(R.mipmap.icon_delayed_b);
        } else {


            tvCountdownTime.setVisibility(View.VISIBLE);
            tvSplitCountdownTime.setVisibility(View.VISIBLE);


            // 倒计时的总时间
            long time = int_hour * 60 * 60 + (int_min + 1) * 60;
            // One extra minute is added because the tick rounds minutes down: for 3 h 50 min the
            // total is 10800 + 3060 = 13860 s, and the first tick at just under 13860000 ms prints
            // 3时50分; ticks arrive once a minute.
            timer = new CountDownTimer(time * 1000, 60 * 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining milliseconds into whole hours and the leftover whole
                    // minutes, both truncated.
                    int hour = (int) (millisUntilFinished / (1000 * 60 * 60));                  // 小时
                    int minute = (int) (millisUntilFinished - hour * (1000 * 60 * 60)) / (1000 * 60);   // 分钟
                    tvCountdownTime.setText(hour + "时" + minute + "分" + "后" + finalOperator);

                }

                @Override
                public void onFinish() {
                    // On expiry only the countdown views and the icon are reset; isOpenSwitch is
                    // left as it is.
                    tvCountdownTime.setVisibility(View.GONE);
                    tvSplitCountdownTime.setVisibility(View.GONE);
                    ivEnergySave.setImageResource(R.mipmap.icon_delayed_b);
                }
            }.start();

        }

    }

    private void setTemperature(int tem) {
        // updateUI reflects the new value in the label, the bar and the plus/minus buttons.
        temperature_tem = tem;
        // Any temperature change turns sleep mode off.
        isSleepOpen = false;

        updateUI();
    }

    /**
     * 开关机
     */
    private void toggleSwitch() {
        // updateUI redraws every control for the new power state, including the header animation.
        isOpenSwitch = !isOpenSwitch;

        updateUI();
    }

    private Drawable setDrawbleRound(int resId) {
        // setCompoundDrawables draws a drawable at its own bounds, so bounds must be set first or
        // the icon has zero size.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    private void setAirPatternSpeed(int speedType) {
        // Numeric codes come from onClick: 1 gives slow, 2 gives mid, and anything else gives
        // high.
        if (speedType == 1) {
            currentSpeed = SPEED_SLOW;
        } else if (speedType == 2) {
            currentSpeed = SPEED_MID;
        } else {
            currentSpeed = SPEED_HIGH;
        }
        updateUI();
    }

    private void setAirPatternWind(int windType) {

        // Codes 1, 2 and 3 pick cold, hot and wind; every other code, including the 5 sent by the
        // dehumidify item, becomes MODE_WET.
        if (windType == 1) {//制冷
            modeattrValue = MODE_COLD;
        } else if (windType == 2) {//制热
            modeattrValue = MODE_HOT;
        } else if (windType == 3) {//风
            modeattrValue = MODE_WIND;
        } else {//除湿
            modeattrValue = MODE_WET;
        }

        updateUI();

    }

    private void updateUI() {
        // Repaints every view from the state fields; the temperature text and bar value are
        // refreshed even while the unit is off.
        tvFanTemperature.setText(temperature_tem + "");
        // The bar works in half-degree units: 24 degrees is written as 48.
        deviceProgressBar.setCurValue(temperature_tem * 2);
        tvAirIndoorTem.setText("室内温度：21℃");
        // Off branch: grey icons, hidden bar, buttons and fan content, and a grey background; mode
        // and speed labels are still filled in.
        if (!isOpenSwitch) {

            tv_sleep.setTextColor(Color.LTGRAY);
            ivSwitch.setImageResource(R.mipmap.icon_close_190);
            tvSwitch.setText("已关闭");

            deviceProgressBar.setIsEnabled(false);
            deviceProgressBar.setVisibility(View.INVISIBLE);

            ivAdd.setImageResource(R.mipmap.icon_add_n_190);
            ivAdd.setVisibility(View.INVISIBLE);

            ivReduce.setImageResource(R.mipmap.icon_reduce_n_190);
            ivReduce.setVisibility(View.INVISIBLE);


            //模式
            ivCold.setImageResource(R.mipmap.icon_mode_cold_g);
            // The cold icon is set first as a default, so an unmatched mode code still leaves a
            // grey icon in place.
            if (modeattrValue.equals(MODE_COLD)) {
                tvFanType.setText("制冷");
                tvCold.setText("制冷");
                ivCold.setImageResource(R.mipmap.icon_mode_cold_g);
            }
            if (modeattrValue.equals(MODE_HOT)) {
                tvFanType.setText("制热");
                tvCold.setText("制热");
                ivCold.setImageResource(R.mipmap.icon_mode_hot_g);
            }
            // MODE_WET_LKM is shown exactly like MODE_WET.
            if (modeattrValue.equals(MODE_WET) || modeattrValue.equals(MODE_WET_LKM)) {
                tvFanType.setText("除湿");
                tvCold.setText("除湿");
                ivCold.setImageResource(R.mipmap.icon_mode_wet1_g);
            }
            if (modeattrValue.equals(MODE_WIND)) {
                tvFanType.setText("通风");
                tvCold.setText("通风");
                ivCold.setImageResource(R.mipmap.icon_mode_wind_n);
            }


            //风速
            if (currentSpeed.equals(SPEED_SLOW)) {
                tvFanSpeed.setText("低速");
                tvSpeed.setText("低速");
                ivSpeed.setImageResource(R.mipmap.icon_windspeed1);
            }
            if (currentSpeed.equals(SPEED_MID)) {
                tvFanSpeed.setText("中速");
                tvSpeed.setText("中速");
                ivSpeed.setImageResource(R.mipmap.icon_windspeed2);
            }
            if (currentSpeed.equals(SPEED_HIGH)) {
                tvFanSpeed.setText("高速");
                tvSpeed.setText("高速");
                ivSpeed.setImageResource(R.mipmap.icon_windspeed3);
            }

            // Fan content and the mode and speed chips are hidden while off, and the sleep chip is
            // removed from the layout.
            llFanContent.setVisibility(View.INVISIBLE);
            isOpenSwitch = false;
            ivSwitch.setImageResource(R.mipmap.icon_close_190);
            tvSwitch.setText("已关闭");
            tvFanSleep.setVisibility(View.GONE);
            tvSplitSleep.setVisibility(View.GONE);
            tvFanSpeed.setVisibility(View.INVISIBLE);
            tvFanType.setVisibility(View.INVISIBLE);

            deviceDetailLayout.setBackgroundColor(0xFFA9AEB2);
            iv_sleep.setImageResource(R.mipmap.icon_sleep_n_190);

        } else {
            // On branch: restores the normal colours and shows the bar and fan content before the
            // per-field sections below.
            tv_sleep.setTextColor(0xFF333333);
            llFanContent.setVisibility(View.VISIBLE);
            ivSwitch.setImageResource(R.mipmap.icon_open_190);
            tvSwitch.setText("已开启");

            deviceProgressBar.setIsEnabled(true);
            deviceProgressBar.setVisibility(View.VISIBLE);

            iv_sleep.setImageResource(R.mipmap.icon_sleep_p_190);
            // The sleep chip follows the flag, and the switch is synced so that setTemperature's
            // reset of the flag shows up.
            if (isSleepOpen) {
                tvFanSleep.setVisibility(View.VISIBLE);
                tvSplitSleep.setVisibility(View.VISIBLE);
                // setChecked does not fire the switch's OnClickListener, so this sync cannot
                // re-enter updateUI.
                slider_smart.setChecked(true);
            } else {
                tvFanSleep.setVisibility(View.GONE);
                tvSplitSleep.setVisibility(View.GONE);
                slider_smart.setChecked(false);
            }

            // At 16 only plus is shown and at 32 only minus; between them both are shown.
            if (temperature_tem <= 16) {//已经是最低温
                ivReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                ivReduce.setVisibility(View.INVISIBLE);
                ivAdd.setImageResource(R.mipmap.icon_add_190);
                ivAdd.setVisibility(View.VISIBLE);

            } else if (temperature_tem >= 32) {//已经是最高温
                ivReduce.setImageResource(R.mipmap.icon_reduce_190);
                ivReduce.setVisibility(View.VISIBLE);
                ivAdd.setImageResource(R.mipmap.icon_add_n_190);
                ivAdd.setVisibility(View.INVISIBLE);

            } else {
                ivReduce.setImageResource(R.mipmap.icon_reduce_190);
                ivReduce.setVisibility(View.VISIBLE);
                ivAdd.setImageResource(R.mipmap.icon_add_190);
                ivAdd.setVisibility(View.VISIBLE);
            }

            //风速
            if (currentSpeed.equals(SPEED_SLOW)) {
                // Each speed section sets the main labels, the small chip icon and the highlighted
                // "_y" icon.
                tvFanSpeed.setVisibility(View.VISIBLE);
                tvFanSpeed.setText("低速");
                tvSpeed.setText("低速");
                tvFanSpeed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind1_min_190), null, null, null);
                ivSpeed.setImageResource(R.mipmap.icon_windspeed1_y);

                // Inside the dialog, the chosen speed gets its "_y" image and the other two get
                // "_b".
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_y);
                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_b);
                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_b);
            }
            if (currentSpeed.equals(SPEED_MID)) {
                tvFanSpeed.setVisibility(View.VISIBLE);
                tvFanSpeed.setText("中速");
                tvSpeed.setText("中速");
                tvFanSpeed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind2_min_190), null, null, null);
                ivSpeed.setImageResource(R.mipmap.icon_windspeed2_y);

                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_y);
                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_b);
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_b);
            }
            if (currentSpeed.equals(SPEED_HIGH)) {
                tvFanSpeed.setVisibility(View.VISIBLE);
                tvFanSpeed.setText("高速");
                tvSpeed.setText("高速");
                tvFanSpeed.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind3_min_190), null, null, null);
                ivSpeed.setImageResource(R.mipmap.icon_windspeed3_y);

                iv_choose_windspeed3.setImageResource(R.mipmap.icon_windspeed3_y);
                iv_choose_windspeed2.setImageResource(R.mipmap.icon_windspeed2_b);
                iv_choose_windspeed1.setImageResource(R.mipmap.icon_windspeed1_b);


            }

            //模式
            if (modeattrValue.equals(MODE_WIND)) {
                // Each mode section sets the chip, the main icon, the dialog highlight and the
                // header background colour.
                tvFanType.setVisibility(View.VISIBLE);
                tvFanType.setText("通风");
                tvCold.setText("通风");
                tvFanType.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind_min_190), null, null, null);

                ivCold.setImageResource(R.mipmap.icon_mode_wind_y);

                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_y);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);

                // Mode background colour; the off branch uses a fixed grey instead.
                deviceDetailLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.wind));
            } else if (modeattrValue.equals(MODE_WET) || modeattrValue.equals(MODE_WET_LKM)) {
                tvFanType.setVisibility(View.VISIBLE);
                tvFanType.setText("除湿");
                tvCold.setText("除湿");
                tvFanType.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wet_min_190), null, null, null);

                ivCold.setImageResource(R.mipmap.icon_mode_wet_y);

                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_y);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);

                deviceDetailLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.wet));
            } else if (modeattrValue.equals(MODE_COLD)) {
                tvFanType.setVisibility(View.VISIBLE);
                tvFanType.setText("制冷");
                tvCold.setText("制冷");
                tvFanType.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_cold_min_190), null, null, null);

                ivCold.setImageResource(R.mipmap.icon_mode_cold_y);

                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_b);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_y);

                deviceDetailLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.smart));
            } else if (modeattrValue.equals(MODE_HOT)) {
                tvFanType.setVisibility(View.VISIBLE);
                tvFanType.setText("制热");
                tvCold.setText("制热");
                tvFanType.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_hot_min_190), null, null, null);

                ivCold.setImageResource(R.mipmap.icon_mode_hot_y);

                iv_choose_wet.setImageResource(R.mipmap.icon_mode_wet_b);
                iv_choose_wind.setImageResource(R.mipmap.icon_mode_wind_b);
                iv_choose_hot.setImageResource(R.mipmap.icon_mode_hot_y);
                iv_choose_cold.setImageResource(R.mipmap.icon_mode_cold_b);

                deviceDetailLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.hot));
            }


        }
        // Runs after every state change so the header always matches the power state and mode.
        setTopDynamic();

    }

    private void setTopDynamic() {


        // Clears any previous animation first, so switching modes never leaves the old picture
        // still moving.
        iv_top_scale.clearAnimation();


        // When off, both the header picture and the falling-object view are hidden, whatever the
        // mode.
        if (!isOpenSwitch) {
            iv_top_scale.setVisibility(View.INVISIBLE);
            fl_view.setVisibility(View.INVISIBLE);
        } else {


            fl_view.setVisibility(View.VISIBLE);

            // Cold mode shows falling snowflakes together with the scaling cold picture.
            if (modeattrValue.equals(MODE_COLD)) {

                FallObject test = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_snowflake))
                        .setSpeed(3, true)
                        .setSize(50, 50, true)
                        .setWind(5, true, true).build();

                // Each visit to this branch builds a new FallObject and passes it to fl_view.
                fl_view.addFallObject(test, 10, true);

                iv_top_scale.setImageResource(R.mipmap.pic_cold);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);

            } else if (modeattrValue.equals(MODE_WIND)) {
                // Wind mode shows only the rotating fan picture and hides the falling view.
                iv_top_scale.setImageResource(R.mipmap.pic_fan);
                fl_view.setVisibility(View.INVISIBLE);

                iv_top_scale.startAnimation(rotateAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);


            } else if (modeattrValue.equals(MODE_HOT)) {
                iv_top_scale.setImageResource(R.mipmap.pic_hot);
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);


            } else if (modeattrValue.equals(MODE_WET)) {
                // Dehumidify uses falling circles and no header picture; only MODE_WET reaches
                // here, as MODE_WET_LKM falls to the last branch.
                FallObject test = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_yuan))
                        .setSpeed(3, true)
                        .setSize(50, 50, true)
                        .setWind(5, true, true).build();

                fl_view.addFallObject(test, 10, true);

                iv_top_scale.setVisibility(View.INVISIBLE);

            } else {
                // Any other code, MODE_WET_LKM among them, hides both the picture and the falling
                // view.
                iv_top_scale.clearAnimation();


                iv_top_scale.setVisibility(View.INVISIBLE);
                fl_view.setVisibility(View.INVISIBLE);

            }

        }
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so that its tick and finish callbacks stop touching views
        // after the activity is gone.
        super.onDestroy();
        //取消定时倒计时
        if (timer != null) {
            timer.cancel();
        }
    }

    private void getElectricData(int dateType, String dateTime) {

        //-----------电量 使用假数据------------
        ElectricData bean = null;
        // Chooses the daily JSON for the month range and the monthly JSON for every other type.
        if (dateType == TYPE_MONTH) {
            bean = JSON.parseObject(DEFAULT_DATA, ElectricData.class);
        } else {
            bean = JSON.parseObject(DEFAULT_DATA_YEAR, ElectricData.class);
        }

        // Only the year and month are read from the "yyyy-MM-dd HH:mm:ss" text: "2020-02-29
        // 00:00:00" gives 2020 and 2.
        String[] dates = dateTime.split(" ");
        int dataYear = Integer.parseInt(dates[0].split("-")[0]);
        int dataMonth = Integer.parseInt(dates[0].split("-")[1]);

        // Three separate Calendar instances are read, each holding the current date.
        int nowDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);

        int days = nowDay;
        // For a past year, the record count takes the place of the current month: the month JSON
        // has 29 records, so nowMonth becomes 29.
        if (dataYear < nowYear) {
            nowMonth = bean.getData().size();
        }
        // Continuing the example, 2 < 29 gives days = 29, one slot per record; in the current
        // month the day count is used instead, and otherwise today's day of the month.
        if (dataMonth < nowMonth) {
            days = bean.getData().size();
        } else if (dataMonth == nowMonth) {
            // Day count for the current year and month, as returned by TimeUtils.getDays.
            days = TimeUtils.getDays(nowYear, nowMonth);
        }

        // The chart is drawn only for a code of 200; the year range always uses 12 slots, whatever
        // the data holds.
        if (bean != null && bean.getCode() == 200) {
            if (dateType == TYPE_YEAR) {
                setElectricChart(12, bean, "");
            } else if (dateType == TYPE_MONTH) {
                setElectricChart(days, bean, "");
            }
        }
    }

    /**
     * 设置曲线
     */
    private void setElectricChart(int time, ElectricData electric, String ratedPower) {

        // One x-axis label per slot, numbered from 1.
        String[] values = new String[time];

        // The date on the last record is where labels continue for slots that have no data.
        String chartStartDate = electric.getData().get(electric.getData().size() - 1).getDateTime();
        // Its last two characters are read as a number and the rest is kept as a prefix: "2020-02"
        // gives 2 and "2020-".
        int urrentMonthDay = Integer.parseInt(chartStartDate.substring(chartStartDate.length() - 2, chartStartDate.length()));
        String urrentMonth = chartStartDate.substring(0, chartStartDate.length() - 2);

        // The lists are emptied so that each redraw starts from nothing.
        list.clear();
        list_transparent.clear();
        sVals.clear();

        // Slots run from 0 to time - 1, and each adds exactly one label so that sVals lines up
        // with entry x.
        for (int i = 0; i < time; i++) {
            values[i] = (i + 1) + "";
            // Slots past the data get a zero entry on the invisible set only, plus a generated
            // label: with the year data, slot 2 becomes "2020-3" and the following slots count up
            // to "2020-12".
            if (electric.getData().size() <= i) {
                list_transparent.add(new Entry(i, 0f));
                urrentMonthDay++;
                String date = urrentMonth + urrentMonthDay;
                sVals.add(date);
            } else {
                // Slots with data add the value to both sets and use the record's own date as the
                // label.
                list_transparent.add(new Entry(i, electric.getData().get(i).getValue()));
                Entry entry = new Entry(i, electric.getData().get(i).getValue());
                list.add(entry);
                sVals.add(electric.getData().get(i).getDateTime());
            }
        }
        // The ratedPower text becomes the label of the visible set and, below, the chart
        // description; both calls pass an empty string.
        set = new LineDataSet(list, ratedPower);
        set.setDrawValues(false);
        setLine(set);
        // Invisible companion set without values, icons, circles or horizontal highlight.
        set_transparent = new LineDataSet(list_transparent, "");
        set_transparent.setDrawValues(false);
        set_transparent.setDrawIcons(false);
        set_transparent.setDrawCircles(false);
        set_transparent.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparent);

        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set_transparent);
        // The visible set is added first, then the transparent one over the full slot range.
        lcElectric.setData(lineData);

        lcElectric.setScaleEnabled(false);
        lcElectric.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText(ratedPower);
        lcElectric.setDescription(description);
        XAxis xAxis = lcElectric.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6);
        // One label per slot, and granularity 1 keeps them on whole indices.
        xAxis.setLabelCount(values.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftaxis = lcElectric.getAxisLeft();
        // The formatter receives the 1-based slot labels built above.
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(values));
        leftaxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        // The left axis starts at zero and is forced to exactly six labels.
        leftaxis.setLabelCount(6, true);
        leftaxis.enableGridDashedLine(10f, 10f, 0f);
        leftaxis.setDrawAxisLine(false);

        YAxis right = lcElectric.getAxisRight();
        right.setEnabled(false);
        // Circles and the horizontal highlight line are also turned off for the visible set.
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        lcElectric.invalidate();

    }

    private void setLine(LineDataSet mLineDataSet) {
        // Orange line with a yellow fill; the highlight starts transparent until a point is
        // tapped.
        mLineDataSet.setColor(Color.parseColor("#FEAC1D"));
        mLineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        mLineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        mLineDataSet.setLineWidth(1f);
        mLineDataSet.setCircleRadius(5f);
        mLineDataSet.setDrawFilled(true);
        mLineDataSet.setFillColor(Color.parseColor("#FFC429"));
    }

    private void setLineTransparent(LineDataSet mLineDataSet) {
        // Every colour is fully transparent, so this set takes touches without being drawn.
        mLineDataSet.setColor(Color.parseColor("#00000000"));
        mLineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        mLineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        mLineDataSet.setLineWidth(2f);
        mLineDataSet.setCircleRadius(5f);
        mLineDataSet.setDrawFilled(false);
        mLineDataSet.setFillColor(Color.parseColor("#00000000"));
    }

    //---------------------------假数据（月）-------------------
    public static final String DEFAULT_DATA = "{\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-01\",\n" +
            "            \"value\": 6\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-02\",\n" +
            "            \"value\": 7\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-03\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-04\",\n" +
            "            \"value\": 5\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-05\",\n" +
            "            \"value\": 4\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-06\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-07\",\n" +
            "            \"value\": 0.0\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-08\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-09\",\n" +
            "            \"value\": 20\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-10\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-11\",\n" +
            "            \"value\": 4\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-12\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-13\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-14\",\n" +
            "            \"value\": 10\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-15\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-16\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-17\",\n" +
            "            \"value\": 10\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-18\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-19\",\n" +
            "            \"value\": 5\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-20\",\n" +
            "            \"value\": 4\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-21\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-22\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-23\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-24\",\n" +
            "            \"value\": 10\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-25\",\n" +
            "            \"value\": 9\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-26\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-27\",\n" +
            "            \"value\": 10\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-28\",\n" +
            "            \"value\": 8\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02-29\",\n" +
            "            \"value\": 8\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"OK\"\n" +
            "}";

    //---------------------------假数据（年）-------------------

    public static final String DEFAULT_DATA_YEAR = "{\n" +
            "    \"code\": 200,\n" +
            "    \"data\": [\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-01\",\n" +
            "            \"value\": 224\n" +
            "        },\n" +
            "        {\n" +
            "            \"dateTime\": \"2020-02\",\n" +
            "            \"value\": 180\n" +
            "        }\n" +
            "    ],\n" +
            "    \"message\": \"OK\"\n" +
            "}";


}
