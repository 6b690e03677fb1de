/*
 * Runs a simulated control panel for a combined air-conditioning and floor-heating unit. It never
 * talks to a device: power, mode, fan speed, target temperature, child lock, smart mode and sleep
 * mode are all kept in fields. Every control handler edits those fields and then calls updateUI,
 * which redraws the whole panel from them and calls setTopDynamic for the animated header. Two
 * line charts are filled from fixed JSON strings parsed with fastjson: getTemperatureData feeds
 * setTemperatureChart, and getElectricData feeds setElectricChart. A caller opens the screen
 * through skipActivity and gets the power flag and mode back as the activity result when the
 * screen is left.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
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
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SleepModeIntrodutionActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.snow.FallObject;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 空调地暖二合一 -YG3329  虚拟面板
 *
 */
public class VirtualYG3329Activity extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_yg3329_virtual. The mode and fan-speed choice icons
     * further down live in the two bottom dialogs, so they cannot be bound here; initView looks
     * them up by hand instead.
     */
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.fl_view)
    FallingView fl_view;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    /**
     * Drag bar for the target temperature. It holds twice the value in degrees: initView gives it
     * a raw range of 10 to 70, and updateUI writes the target times two into it.
     */
    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;
    @BindView(R.id.iv_floor_tp_add)
    ImageView iv_floor_tp_add;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView iv_floor_tp_reduce;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    /**
     * Changed only through its own click listener, set up in initialize, and never through
     * onViewClicked; updateUI keeps its checked and enabled state in step with mChildLock and the
     * power flag.
     */
    @BindView(R.id.slider_child_lock)
    UnSlideSwitch slider_child_lock;
    @BindView(R.id.tv_room_temperature)
    TextView tv_room_temperature;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.slider_sleep)
    Switch slider_sleep;
    @BindView(R.id.tv_fan_sleep)
    TextView tv_fan_sleep;
    @BindView(R.id.iv_mode)
    ImageView iv_mode;
    @BindView(R.id.iv_wind_speed)
    ImageView iv_wind_speed;
    @BindView(R.id.tv_child_lock_label)
    TextView tv_child_lock_label;
    @BindView(R.id.tv_mode_label)
    TextView tv_mode_label;
    @BindView(R.id.tv_wind_speed_label)
    TextView tv_wind_speed_label;
    @BindView(R.id.tv_valve_label)
    TextView tv_valve_label;
    @BindView(R.id.iv_temperature_tip_icon)
    ImageView iv_temperature_tip_icon;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_temperature_content)
    TextView tvTemperatureContent;
    @BindView(R.id.iv_sleep_mode)
    ImageView iv_sleep_mode;
    @BindView(R.id.tb_time_day)
    Button tbTimeDay;
    @BindView(R.id.tb_time_week)
    Button tbTimeWeek;
    @BindView(R.id.tb_time_month)
    Button tbTimeMonth;
    @BindView(R.id.ll_temperature_view)
    LinearLayout llTemperatureView;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.iv_temperature_tip)
    ImageButton ivTemperatureTip;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.bt_electricity_month)
    Button bt_electricity_month;
    @BindView(R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.ll_progressbar)
    LinearLayout ll_progressbar;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.tv_smart_label)
    TextView tv_smart_label;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_wind_speed)
    TextView tv_wind_speed;
    @BindView(R.id.tv_fan_temperature)
    TextView tv_fan_temperature;
    /**
     * Choice icons inside the mode and fan-speed dialogs. They stay null until initView inflates
     * the dialog layouts and finds them, and updateUI swaps their images to mark which mode or
     * speed is selected.
     */
    private ImageView iv_wind_kt, iv_cold_kt, iv_hot_kt, iv_hot_dn, iv_hot_all;
    private ImageView iv_wind_speed_auto, iv_wind_speed_1, iv_wind_speed_2, iv_wind_speed_3;
    /**
     * Both dialogs are built once in initView and reused for every opening; setMode and
     * setWindSpeed dismiss them after a choice.
     */
    private Dialog mBottomDialog, mSpeedBottomDialog;//风扇模式选择，风速选择
    /**
     * Overwritten in initialize by the "open" extra, which also defaults to true, and handed back
     * to the caller in the result. The dialog choice handlers, smart mode, sleep mode and child
     * lock all check this flag before they change anything.
     */
    private boolean mIsOpenSwitch = true;//默认模拟打开
    private boolean mIsSmartMode = false;//智能模式
    private boolean mIsSleepOpen = false;//是否开启睡眠模式，默认不开启
    /**
     * Header background colours, indexed by mCloseColor (0) and mOpenColor (1). updateUI picks one
     * by power state, but cooling mode, ventilation mode and smart mode then paint their own
     * colour over it while the unit is on.
     */
    private int[] mBgColor = {0xFFA9AEB2, 0xFFEEB03C};
    int mCloseColor = 0;
    int mOpenColor = 1;
    /**
     * Spin animation used in ventilation mode; scaleAnimation is used for the other modes. Both
     * are loaded in initialize before the first updateUI, because setTopDynamic starts them.
     */
    private RotateAnimation rotateAnimation;

    /**
     * Target temperature in degrees. The plus and minus buttons keep it between 5 and 35 by hiding
     * themselves at the limits. The drag bar sets whole degrees, and the smart-mode switch forces
     * it to 10 or 18.
     */
    private float mTempTemprature = 24;//默认24摄氏度
    /**
     * Room temperature kept as text. updateUI parses it with Float.valueOf for the valve rule and
     * shows it with ".0" removed. Nothing in this class assigns it after construction, so it stays
     * at its initial value.
     */
    private String mRoomInnerTemp = "21";
    /**
     * "1" means locked and any other value means unlocked. switchChildLock flips it between "1"
     * and "0".
     */
    private String mChildLock = "0";//儿童锁，默认是关闭
    /**
     * Mode codes, as labelled in updateUI: 1 air-conditioning cooling, 2 floor heating, 3
     * air-conditioning heating, 4 dual heating, 5 air-conditioning ventilation. initialize
     * replaces the value with the "mode" extra. If that extra is absent the field becomes null,
     * and then no mode branch in updateUI matches.
     */
    private String mMode = "1";//默认是打开制冷模式
    /**
     * Fan-speed codes: 0 is auto, and 1 to 3 are low, medium and high, matching the branches in
     * updateUI.
     */
    private String mWindSpeed = "2";//默认二档风速
    private Animation scaleAnimation;
    /**
     * The same constants serve both charts. The temperature chart reads TYPE_DAY, TYPE_WEEK and
     * TYPE_MONTH through currentType, and the electricity chart receives TYPE_MONTH or TYPE_YEAR
     * as an argument to getElectricData.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    /**
     * Starts at 5, which equals TYPE_DAY, so the first getTemperatureData call builds the hourly
     * chart. The day, week and month tabs change it before rebuilding.
     */
    private int currentType = 5;

    /**
     * One dispatcher handles every id in the annotation. It also handles the iv_choose_* dialog
     * icons, which reach it only through the method-reference listeners set in initView, not
     * through ButterKnife. An early return inside a case has the same effect as break, because
     * nothing follows the switch.
     */
    @OnClick({R.id.iv_switch, R.id.iv_mode, R.id.iv_floor_tp_reduce, R.id.iv_floor_tp_add,
            R.id.rl_temperature_tip, R.id.tv_room_temperature, R.id.bt_electricity_month, R.id.rl_user_tip, R.id.rl_history_view,
            R.id.tb_time_day, R.id.tb_time_week, R.id.tb_time_month, R.id.iv_electricity_tip, R.id.iv_temperature_tip, R.id.iv_wind_speed,
            R.id.bt_electricity_year, R.id.tv_smart_mode, R.id.tv_sleep_mode, R.id.tv_child_lock, R.id.comm_control_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_electricity_month://月
                // The current clock time is formatted as "yyyy-MM-dd HH:mm:ss"; getElectricData
                // takes the year and month from it, and the label keeps the first seven characters
                // with dashes turned into slashes ("yyyy/MM"). Disabling the pressed button makes
                // it act as the selected tab. The tooltip is hidden because it belongs to a point
                // on the previous chart.
                String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                getElectricData(TYPE_MONTH, dateTime);
                tv_electricity_date.setText(dateTime.substring(0, 7).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_child_lock:
                // Information only: the empty callback means the dialog just closes, and the lock
                // itself can only be toggled through slider_child_lock.
                IOTDialog.showOneBtnDialog(this, "提示", "开机状态下，同时长按面板▲▼键5秒，可以打开/关闭儿童锁。", "我知道了", () -> {

                });
                break;
            case R.id.tb_time_day://日
                // currentType has to be set before getTemperatureData, because both that method
                // and setTemperatureChart read it. The label comes from the fixed currentDate, not
                // the clock, so every tab shows the same day in "yyyy/MM/dd" form.
                currentType = TYPE_DAY;
                tbTimeDay.setEnabled(false);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.tb_time_week://周
                currentType = TYPE_WEEK;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(false);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.tb_time_month://月
                currentType = TYPE_MONTH;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(false);
                getTemperatureData();
                // The month view cuts the label to the first seven characters, giving "yyyy/MM"
                // from currentDate.
                tv_temperature_date.setText(currentDate.substring(0, 7).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.comm_control_back_btn:
                //返回
                Intent intent = new Intent();
                // Hands the power flag and mode back under the same "open" and "mode" keys that
                // skipActivity sends. onBackPressed builds the same result, so the caller gets the
                // same data whichever way the screen is left.
                intent.putExtra("open", mIsOpenSwitch);
                intent.putExtra("mode", mMode);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.iv_switch:
                // Only flips the flag; updateUI, called from openFan or closeFan, turns the change
                // into visible state.
                if (mIsOpenSwitch) {
                    closeFan();
                } else {
                    openFan();
                }
                break;
            case R.id.iv_mode:
                // The mode dialog opens even while the unit is off, but the guards on the
                // iv_choose_* cases below ignore any choice made in it while powered off.
                mBottomDialog.show();
                break;
            case R.id.iv_floor_tp_reduce:
                // There is no bound check here. The 5 to 35 range holds only because updateUI
                // makes the minus button invisible at 5 or below and the plus button invisible at
                // 35 or above.
                setTemperature(mTempTemprature - 1);
                break;
            case R.id.iv_floor_tp_add:
                setTemperature(mTempTemprature + 1);
                break;
            case R.id.iv_choose_wind_kt:
                // Ignores mode choices while powered off and leaves the dialog open, because
                // setMode, which dismisses it, is never reached.
                if (!mIsOpenSwitch) return;
                setMode(5);
                break;
            case R.id.iv_choose_cold_kt:
                if (!mIsOpenSwitch) return;
                setMode(1);
                break;
            case R.id.iv_choose_hot_kt:
                if (!mIsOpenSwitch) return;
                setMode(3);
                break;
            case R.id.iv_choose_hot_dn:
                if (!mIsOpenSwitch) return;
                setMode(2);
                break;
            case R.id.rl_user_tip:
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.panel-vendor.example/iot/tipsForAirandFloor");
                break;
            case R.id.iv_choose_hot_all:
                if (!mIsOpenSwitch) return;
                setMode(4);
                break;
            case R.id.iv_choose_windspeed_auto:
                if (!mIsOpenSwitch) return;
                // Ventilation mode (code "5") refuses auto fan speed, so the auto icon does
                // nothing there, while speeds 1 to 3 are still accepted.
                if ("5".equals(mMode)) return; //空调通风不允许设置自动模式
                setWindSpeed(0);
                break;
            case R.id.iv_choose_windspeed1:
                if (!mIsOpenSwitch) return;
                setWindSpeed(1);
                break;
            case R.id.iv_choose_windspeed2:
                if (!mIsOpenSwitch) return;
                setWindSpeed(2);
                break;
            case R.id.iv_choose_windspeed3:
                if (!mIsOpenSwitch) return;
                setWindSpeed(3);
                break;
            case R.id.iv_wind_speed:
                // isAirMode comes from the most recent updateUI. In floor-heating mode, or with an
                // unknown mode, it is false and the fan-speed dialog does not open.
                if (isAirMode) {
                    mSpeedBottomDialog.show();
                }
                break;
            case R.id.rl_temperature_tip:
            case R.id.iv_temperature_tip:
                // Expands or collapses the temperature panel. The shared divider and the chart
                // area of device_detail_layout are hidden only when the electricity panel is also
                // collapsed, and they are shown whenever either panel opens.
                if (llTemperatureView.getVisibility() == View.VISIBLE) {
                    llTemperatureView.setVisibility(View.GONE);
                    ivTemperatureTip.setImageResource(R.mipmap.icon_arrow_down);
                    if (ll_electric_view.getVisibility() != View.VISIBLE) {
                        curve_line.setVisibility(View.GONE);
                        device_detail_layout.hideLineChart();
                    }
                } else {
                    ivTemperatureTip.setImageResource(R.mipmap.icon_up);
                    llTemperatureView.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
                // Mirror of the temperature case. Collapsing here hides the shared divider and
                // chart area only if the temperature panel is already collapsed.
                if (ll_electric_view.getVisibility() == View.VISIBLE) {
                    ll_electric_view.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    if (llTemperatureView.getVisibility() != View.VISIBLE) {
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
            case R.id.bt_electricity_year:
                // Year view: same clock-based timestamp as the month case, but the label keeps
                // only the first four characters, the year.
                String dateTime1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                getElectricData(TYPE_YEAR, dateTime1);
                tv_electricity_date.setText(dateTime1.substring(0, 4).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.tv_room_temperature:
                // The message is built from the current title text, so it follows whatever
                // comm_control_title shows at the moment of the tap.
                IOTDialog.showOneBtnDialog(this, "提示", "指" + comm_control_title.getText() + "内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {

                });
                break;
            case R.id.tv_smart_mode:
                SmartModeIntrodutionActivity.skipActivity(this, null);
                break;
            case R.id.tv_sleep_mode:
                SleepModeIntrodutionActivity.skipActivity(this, null);
                break;

        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_yg3329_virtual;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Does nothing when activity is null. Otherwise it starts this screen for a result; the "open"
     * and "mode" extras are read back in initialize and returned under the same keys.
     */
    public static void skipActivity(Activity activity, int requestCode, boolean isOpenSwitch, String mode) {
        if (activity != null) {
            Intent intent = new Intent(activity, VirtualYG3329Activity.class);
            intent.putExtra("open", isOpenSwitch);
            intent.putExtra("mode", mode);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void initialize() {
        // The extras are read before initView and updateUI so the first draw reflects the caller's
        // state. initView must run before the colour filters below, because the dialog icons being
        // tinted are only created inside initView; running them first would dereference null
        // fields.
        mIsOpenSwitch = getIntent().getBooleanExtra("open", true);
        mMode = getIntent().getStringExtra("mode");

        initView();
        comm_control_title.setText("空调地暖二合一面板");
        initEvent();
        comm_control_detail_btn.setVisibility(View.GONE);
        // Starts with the powered-off background; the updateUI at the end of initialize replaces
        // it according to the real power state and mode.
        device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
        //儿童锁
        slider_child_lock.setOnClickListener(v -> {
            // While off, the tap is undone by setting the opposite of the state the tap just
            // produced, so the switch goes back to how it was. When on, switchChildLock flips
            // mChildLock and updateUI re-syncs the switch from it.
            if (!mIsOpenSwitch) {
                slider_child_lock.setChecked(!slider_child_lock.isChecked());    // 关机时点击不生效，恢复开关原来的状态
                return;
            }
            switchChildLock();
        });

        //图标变色处理
        iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        // These tints are applied once here. updateUI reapplies some of them whenever the unit is
        // on, and clears the tint on iv_child_lock and on iv_wind_speed in some states.
        iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_wind_speed_auto.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_wind_speed_1.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_wind_speed_2.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_wind_speed_3.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_wind_kt.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_cold_kt.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_hot_kt.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_hot_dn.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_hot_all.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        // Both animations must exist before the final updateUI call, because setTopDynamic passes
        // them to startAnimation.
        scaleAnimation = AnimationUtils.loadAnimation(VirtualYG3329Activity.this, R.anim.air_top_anim);
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(this, R.anim.air_top_rotate_anim);
        //智能模式
        slider_smart.setOnClickListener(v -> {
            // Smart mode is allowed only in floor-heating mode "2"; other modes reset the switch
            // and show a toast. While off, it clears the flag and sets the target to 18. While on,
            // every tap sets the target to 10 and copies the switch state, so turning smart mode
            // off also leaves the target at 10.
            if (!"2".equals(mMode)) {
                slider_smart.setChecked(false);
                showBottomToast("仅在地暖制热模式可开启");
                return;
            }
            if (!mIsOpenSwitch) {
                mIsSmartMode = false;
                mTempTemprature = 18;
                slider_smart.setChecked(false);
            } else {
                mTempTemprature = 10;
                mIsSmartMode = slider_smart.isChecked();
            }
            updateUI();
        });
        //睡眠模式
        slider_sleep.setOnClickListener(v -> {
            // While off, the switch is forced unchecked. Only modes "1" and "3" may enable sleep;
            // then mIsSleepOpen copies the switch state, and updateUI shows or hides the sleep
            // label to match.
            if (!mIsOpenSwitch) {
                slider_sleep.setChecked(false);
                return;
            }
            if (!"1".equals(mMode) && !"3".equals(mMode)) {//只能空调制热或者空调制冷模式下开启
                slider_sleep.setChecked(false);
                showBottomToast("仅在空调制冷或空调制热模式可开启");
                return;
            }
            mIsSleepOpen = slider_sleep.isChecked();
            updateUI();
        });

        // A fixed initial label; the day, week and month tabs replace it with text derived from
        // currentDate.
        tv_temperature_date.setText("2020-02-29");
        tvTemperatureContent.setVisibility(View.INVISIBLE);
        //折线图显示
        lcTemperature.setNoDataText("");
        // setLine and setLineTransparent give every dataset a highlight colour with zero alpha, so
        // no highlight line shows until this listener recolours all three sets on the first tap.
        // position is the entry's x slot. The indoor value x stays 0 when the slot has no sample,
        // and sVals holds one label per slot, so any slot of the transparent set has a label.
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_out.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int position = (int) e.getX();
                double x = 0;
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position) {
                    x = temperature.getData().get(position).getValue();
                }
                // Centres the tooltip on the tapped x pixel, then clamps it inside the chart. For
                // a 200 px tooltip on a 1000 px chart, a tap at 50 gives -50, clamped to 0; a tap
                // at 950 gives 850, clamped to 800.
                int offset = (int) (h.getXPx() - tvTemperatureContent.getMeasuredWidth() / 2);
                if (offset < 0) {
                    offset = 0;
                }
                if (offset > lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth()) {
                    offset = lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth();
                }
                tvTemperatureContent.setX(offset);

                // The outdoor line is added to the text only when the tapped sample exists and has
                // an outValue; otherwise only the time label and the indoor value are shown.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position && temperature.getData().get(position).getOutValue() != null) {
                    double y = temperature.getData().get(position).getOutValue();
                    tvTemperatureContent.setText(sVals.get(position) + "\n室内温度：" + x + "°C" + "\n室外温度：" + y + "°C");
                } else {
                    tvTemperatureContent.setText(sVals.get(position) + "\n室内温度：" + x + "°C");

                }
                tvTemperatureContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        tv_electricity_date.setText("2020-02-29");
        bt_electricity_month.setEnabled(false);
        bt_electricity_year.setEnabled(true);
        tv_electric_content.setVisibility(View.INVISIBLE);
        //折线图显示
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // setElectricChart rebuilds setElectric and set_transparentElectric on every call, so
            // this listener always recolours the datasets of the current chart. The tooltip is
            // placed with the same clamping rule as the temperature chart.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));

                //Entry e 是点击的点，getX()获得这个点在横坐标轴的位置
                int position = (int) e.getX();
                // For slots past the real samples, only the transparent set has an entry, with
                // value 0, so the tooltip shows zero hours there.
                float y = e.getY();

                int offset = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (offset < 0) {
                    offset = 0;
                }
                if (offset > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    offset = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(offset);

                // Removing ".0" turns 8.0 into "8.0h" and then "8h", and 20.0 into "20h"; a value
                // such as 8.5 keeps its decimal as "8.5h". The label comes from sElectricVals,
                // which has one entry per slot.
                tv_electric_content.setText(sElectricVals.get(position) + "\n运行时长：" + (y + "h").replace(".0", ""));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Initial chart load: hourly temperature, because currentType starts as TYPE_DAY, and
        // monthly electricity for a fixed timestamp that matches the month button disabled just
        // above. The final updateUI then draws the panel from the extras and default fields.
        getTemperatureData();
        getElectricData(TYPE_MONTH, "2020-02-29 00:00:00");
        //更新模拟器UI
        updateUI();

    }

    /**
     * Flips between "1" (locked) and "0" and redraws. The only caller is the child-lock switch
     * listener, which already returns early while the unit is off.
     */
    private void switchChildLock() {
        if ("1".equals(mChildLock)) {//已锁定
            mChildLock = "0";
        } else {
            mChildLock = "1";
        }
        updateUI();
    }

    private void initView() {
        // The raw range 10 to 70 holds twice the temperature, 5 to 35 degrees. OnTrackFinish
        // divides with integer division before widening to float, so progress 49 gives 24.0 and
        // the half is dropped. setTemperature runs only when the value differs from the current
        // target.
        wind_device_progressbar.setMinValue(0x0A);//10
        wind_device_progressbar.setMaxValue(0x46);//70
        wind_device_progressbar.setIsDrawPoint(false);//不显示点
        wind_device_progressbar.setSecondBackgroundColor(0xFFFFFFFF);
        wind_device_progressbar.setOnTrackListener(new DeviceProgressBar.OnTrackListener() {
            @Override
            public void OnTrackFinish(int progress) {
                float value = progress / 2;
                if (value != mTempTemprature) {
                    setTemperature(value);
                }
            }
        });
        //底部模式选择
        mBottomDialog = new Dialog(this, R.style.BottomDialog);
        // The mode dialog is inflated once. Each of its five icons forwards clicks to
        // onViewClicked, where the iv_choose_* cases call setMode.
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_yg3329_select_mode, null);
        iv_wind_kt = contentView.findViewById(R.id.iv_choose_wind_kt);
        iv_cold_kt = contentView.findViewById(R.id.iv_choose_cold_kt);
        iv_hot_kt = contentView.findViewById(R.id.iv_choose_hot_kt);
        iv_hot_dn = contentView.findViewById(R.id.iv_choose_hot_dn);
        iv_hot_all = contentView.findViewById(R.id.iv_choose_hot_all);
        iv_wind_kt.setOnClickListener(this::onViewClicked);
        iv_cold_kt.setOnClickListener(this::onViewClicked);
        iv_hot_kt.setOnClickListener(this::onViewClicked);
        iv_hot_dn.setOnClickListener(this::onViewClicked);
        iv_hot_all.setOnClickListener(this::onViewClicked);
        mBottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        //设置宽度充满屏幕
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // After setContentView, the content view's layout params are widened to the full screen
        // width. The window, when present, is anchored at the bottom with the
        // BottomDialog_Animation style.
        contentView.setLayoutParams(layoutParams);
        if (mBottomDialog.getWindow() != null) {    //添加动画
            mBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }

        //底部风速模式
        mSpeedBottomDialog = new Dialog(this, R.style.BottomDialog);
        // Same construction for the fan-speed dialog. Its four icons route through onViewClicked
        // to setWindSpeed, with the power and ventilation guards applied there.
        View speedContentView = LayoutInflater.from(this).inflate(R.layout.dialog_yg3329_choose_speed, null);
        iv_wind_speed_auto = speedContentView.findViewById(R.id.iv_choose_windspeed_auto);
        iv_wind_speed_1 = speedContentView.findViewById(R.id.iv_choose_windspeed1);
        iv_wind_speed_2 = speedContentView.findViewById(R.id.iv_choose_windspeed2);
        iv_wind_speed_3 = speedContentView.findViewById(R.id.iv_choose_windspeed3);
        iv_wind_speed_auto.setOnClickListener(this::onViewClicked);
        iv_wind_speed_1.setOnClickListener(this::onViewClicked);
        iv_wind_speed_2.setOnClickListener(this::onViewClicked);
        iv_wind_speed_3.setOnClickListener(this::onViewClicked);
        mSpeedBottomDialog.setContentView(speedContentView);
        ViewGroup.LayoutParams speedParams = speedContentView.getLayoutParams();
        speedParams.width = getResources().getDisplayMetrics().widthPixels;
        speedContentView.setLayoutParams(speedParams);
        if (mSpeedBottomDialog.getWindow() != null) {    //添加动画
            mSpeedBottomDialog.getWindow().setGravity(Gravity.BOTTOM);
            mSpeedBottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }


    /**
     * Returns the same "open" and "mode" result as the on-screen back button before the default
     * back handling finishes the screen.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open", mIsOpenSwitch);
        intent.putExtra("mode", mMode);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Stores the code as text, closes the mode dialog and redraws. mIsSmartMode and mIsSleepOpen
     * are left as they are, so updateUI still reflects them after the mode changes.
     */
    private void setMode(int mode) {
        mMode = "" + mode;
        mBottomDialog.dismiss();
        updateUI();
    }

    /**
     * Stores the speed as text ("0" to "3"), closes the fan-speed dialog and redraws. Power and
     * ventilation checks happen in onViewClicked before this is called.
     */
    private void setWindSpeed(int speed) {
        mWindSpeed = "" + speed;
        mSpeedBottomDialog.dismiss();
        updateUI();
    }

    /**
     * Takes any value without clamping. Callers keep it in range: the buttons hide at the limits,
     * and the drag bar cannot leave 10 to 70 raw.
     */
    private void setTemperature(float temp) {
        mTempTemprature = temp;
        updateUI();
    }

    /**
     * Only sets the flag and redraws; updateUI shows the controls and setTopDynamic restarts the
     * header effect for the current mode.
     */
    private void openFan() {
        mIsOpenSwitch = true;
        updateUI();
    }

    /**
     * Only clears the flag and redraws. Mode, speed, temperature, lock and the smart and sleep
     * flags keep their values for the next power-on.
     */
    private void closeFan() {
        mIsOpenSwitch = false;
        updateUI();
    }

    /**
     * Recomputed on each updateUI from mMode. It is true for codes 1, 3, 4 and 5 and false for 2
     * or an unmatched mode, and it is read by the fan-speed icon click and the fan icon tinting.
     */
    private boolean isAirMode;//是不是以下四种状态：空调制冷、空调制热、双制热、空调通风

    /**
     * 根据当前开关、模式、风速、温度等状态刷新面板UI
     */
    private void updateUI() {
        // Skips all drawing once the activity is finishing, so a late call does not touch views of
        // a closing screen.
        if (isFinishing()) return;
        //UI效果
        setTopDynamic();
        // Powered-off layout: the drag bar is disabled, the progress row and both step buttons are
        // hidden, and the lock icon loses its tint. The mode and fan-speed sections below still
        // run, so their labels stay current while off.
        if (!mIsOpenSwitch) {
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            wind_device_progressbar.setIsEnabled(false);
            device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
            ll_progressbar.setVisibility(View.INVISIBLE);
            iv_floor_tp_add.setVisibility(View.GONE);
            iv_floor_tp_reduce.setVisibility(View.GONE);

            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_n_190);
            iv_child_lock.setColorFilter(null);
        } else {
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            device_detail_layout.setBackgroundColor(mBgColor[mOpenColor]);
            ll_progressbar.setVisibility(View.VISIBLE);
            wind_device_progressbar.setIsEnabled(true);
            //低于最小温度则隐藏减按钮
            if (mTempTemprature <= 5) {
                // Hidden with INVISIBLE rather than GONE, so the button keeps its space at the
                // limit. For example, a target of 5 hides minus and a target of 35 hides plus.
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
            } else {
                iv_floor_tp_reduce.setVisibility(View.VISIBLE);
            }
            //高于最大温度则隐藏加按钮
            if (mTempTemprature >= 35) {
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
            } else {
                iv_floor_tp_add.setVisibility(View.VISIBLE);
            }
            // Keeps the sleep switch and its label in step with mIsSleepOpen on every redraw,
            // including after a mode change.
            if (mIsSleepOpen) {//睡眠模式。
                tv_fan_sleep.setVisibility(View.VISIBLE);
                slider_sleep.setChecked(true);
            } else {
                tv_fan_sleep.setVisibility(View.GONE);//不开启睡眠模式
                slider_sleep.setChecked(false);
            }
            // Smart mode hides the drag bar and both step buttons and sets the background twice;
            // the later R.color.smart call wins. Smart mode can only be enabled in mode "2", which
            // has no background override below, so that colour is what stays on screen.
            if (mIsSmartMode) {//如果开启智能模式，隐藏滚动条并且不可拖动
                wind_device_progressbar.setIsEnabled(false);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                ll_smart_mode.setVisibility(View.VISIBLE);
                slider_smart.setChecked(true);
                device_detail_layout.setBackgroundColor(0xFF579CE7);
                wind_device_progressbar.setVisibility(View.INVISIBLE);
                iv_floor_tp_add.setVisibility(View.INVISIBLE);
                iv_floor_tp_reduce.setVisibility(View.INVISIBLE);
                tv_smart_label.setVisibility(View.VISIBLE);
                device_detail_layout.setBackgroundColor(ContextCompat.getColor(this, R.color.smart));
            } else {
                slider_smart.setChecked(false);
                tv_smart_label.setVisibility(View.GONE);
                wind_device_progressbar.setVisibility(View.VISIBLE);
                ll_smart_mode.setVisibility(View.INVISIBLE);
            }

            // Powered-on tints. iv_wind_speed gets its final tint in the fan-speed branch below,
            // which clears it in floor-heating mode.
            iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);
            iv_mode.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_temperature_tip_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
            iv_child_lock.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        }

        //判断是不是空调模式
        isAirMode = "1".equals(mMode) || "3".equals(mMode) || "4".equals(mMode) || "5".equals(mMode);
        //状态
        if ("1".equals(mMode)) {//空调制冷
            // isAirMode is set just above, before the fan-speed branches that read it. Each mode
            // branch sets the header label and its drawable, the main mode icon and the
            // highlighted icon in the mode dialog. Cooling and ventilation also repaint the header
            // background while on, which overrides the open colour chosen earlier.
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_cold_white), null, null, null);
            tv_mode_label.setText("空调制冷");
            tv_mode.setText("空调制冷");
            //实体图片
            iv_mode.setImageResource(R.mipmap.icon_mode_cold_y);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_y);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            if (mIsOpenSwitch) device_detail_layout.setBackgroundColor(0xFF579CE7);
            tv_valve_label.setVisibility(View.GONE);
        } else if ("2".equals(mMode)) {//地暖制热
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_dinuan_white), null, null, null);
            tv_mode_label.setText("地暖制热");
            tv_mode.setText("地暖制热");
            //实体图片
            iv_mode.setImageResource(R.mipmap.icon_mode_dinuan_p);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_p);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
        } else if ("3".equals(mMode)) {//空调制热
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_hot_white), null, null, null);
            tv_mode_label.setText("空调制热");
            tv_mode.setText("空调制热");
            //实体图片
            iv_mode.setImageResource(R.mipmap.icon_mode_hot_y);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_y);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
        } else if ("4".equals(mMode)) {//双制热
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_twozhire_white), null, null, null);
            tv_mode_label.setText("双制热");
            tv_mode.setText("双制热");
            //实体图片
            iv_mode.setImageResource(R.mipmap.icon_mode_heating_p);
            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_b);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_p);
        } else if ("5".equals(mMode)) {//空调通风
            tv_mode_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind_white), null, null, null);
            tv_mode_label.setText("空调通风");
            tv_mode.setText("空调通风");
            //实体图片
            iv_mode.setImageResource(R.mipmap.icon_mode_wind_y);

            iv_wind_kt.setImageResource(R.mipmap.icon_mode_wind_y);
            iv_cold_kt.setImageResource(R.mipmap.icon_mode_cold_b);
            iv_hot_kt.setImageResource(R.mipmap.icon_mode_hot_b);
            iv_hot_dn.setImageResource(R.mipmap.icon_mode_dinuan_c);
            iv_hot_all.setImageResource(R.mipmap.icon_mode_heating_c);
            if (mIsOpenSwitch) device_detail_layout.setBackgroundColor(0xFF55C0A7);
            tv_valve_label.setVisibility(View.GONE);
        }
        //风速
        if ("0".equals(mWindSpeed)) {//自动
            // Each speed branch updates the label, the main icon and the four dialog icons. The
            // main icon is tinted and uses the coloured variant in air modes, and is untinted with
            // the plain variant in floor-heating mode.
            tv_wind_speed_label.setText("自动");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_top_auto), null, null, null);

            if (isAirMode) {//空调的时候，风速图片是彩色
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed_auto_y);
            } else {//地暖的时候风速图片是黑白
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
            }
            //实体图片
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_y);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_b);
            tv_wind_speed.setText("自动");
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
        } else if ("1".equals(mWindSpeed)) {//低速
            tv_wind_speed.setText("低速");
            tv_wind_speed_label.setText("低速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_windspeed1_top_low), null, null, null);
            if (isAirMode) {//空调的时候，风速图片是彩色
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed1_low_p);
            } else {//地暖的时候风速图片是黑白
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed1_low);
            }
            //实体图片
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_p);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
        } else if ("2".equals(mWindSpeed)) {//中速
            tv_wind_speed_label.setText("中速");
            tv_wind_speed.setText("中速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_wind2_min_190), null, null, null);
            if (isAirMode) {//空调的时候，风速图片是彩色
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed2_y);
            } else {//地暖的时候风速图片是黑白
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed2);
            }
            //实体图片
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_y);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
        } else if ("3".equals(mWindSpeed)) {//高速
            tv_wind_speed_label.setText("高速");
            tv_wind_speed.setText("高速");
            tv_wind_speed_label.setCompoundDrawables(setDrawbleRound(R.mipmap.icon_windspeed3_top_high), null, null, null);
            if (isAirMode) {//空调的时候，风速图片是彩色
                iv_wind_speed.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed3_high_p);
            } else {//地暖的时候风速图片是黑白
                iv_wind_speed.setColorFilter(null);
                iv_wind_speed.setImageResource(R.mipmap.icon_windspeed3_high);

            }
            //实体图片
            iv_wind_speed_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
            iv_wind_speed_1.setImageResource(R.mipmap.icon_windspeed1_low_b);
            iv_wind_speed_2.setImageResource(R.mipmap.icon_windspeed2_b);
            iv_wind_speed_3.setImageResource(R.mipmap.icon_windspeed3_high_b);
        }
        //风速字段的显示（文字说明）默认是地暖的时候是隐藏的，空调的时候是显示的
        tv_wind_speed_label.setVisibility(isAirMode ? View.VISIBLE : View.GONE);

        //在 地暖制热、空调制热、双制热（屏幕温度<设定温度）、空调制冷(屏幕温度>设定温度)，显示阀门打开 除此以外 阀门关闭
        boolean isValveOpen = false;
        // Valve rule, traced with a target of 24 and a room value of 21: mode 2 or 3 always shows
        // the valve; mode 4 shows it because 24 >= 21; mode 1 hides it because 24 <= 21 is false;
        // mode 5 never shows it. Float.valueOf throws NumberFormatException if mRoomInnerTemp is
        // not numeric.
        float roomTemperfloat = Float.valueOf(mRoomInnerTemp);
        if ("2".equals(mMode) || "3".equals(mMode) || ("4".equals(mMode) && mTempTemprature >= roomTemperfloat) || ("1".equals(mMode) && mTempTemprature <= roomTemperfloat)) {
            isValveOpen = true;
        }
        tv_valve_label.setVisibility(isValveOpen ? View.VISIBLE : View.GONE);

        // The lock switch shows mChildLock, is enabled only while on, and the lock label appears
        // only for "1".
        slider_child_lock.setChecked("1".equals(mChildLock));
        slider_child_lock.setEnabled(mIsOpenSwitch);//打开时才可以设置儿童锁
        tv_child_lock_label.setVisibility("1".equals(mChildLock) ? View.VISIBLE : View.GONE);

        // The text is cleared first and then the styled string is appended, so the sizes and
        // colour from getFormatTempStr are kept. A target of 24 becomes "24.0".
        tv_fan_temperature.setText(null);
        tv_fan_temperature.append(getFormatTempStr(String.valueOf(mTempTemprature)));
        // The bar value is twice the target: 24 gives 48 and 5 gives 10, the bar's minimum.
        wind_device_progressbar.setCurValue((int) (mTempTemprature * 2));
        // Removing ".0" lets a value like "21.0" show as 21; the default "21" is shown unchanged.
        tv_room_temperature.setText("室内温度:" + mRoomInnerTemp.replace(".0", "") + "℃");

    }

    /**
     * 设置顶部动态效果
     */
    private void setTopDynamic() {
        // Clearing first stops whatever animation ran for the previous state before a new one
        // starts. Cooling adds a snowflake falling object with a count of 10 and the pulsing cold
        // picture. Ventilation spins the fan picture. Modes 2, 3 and 4 pulse the hot picture, or
        // the cold picture while smart mode is on. Any other mode, or power off, hides both
        // effects.
        iv_top_scale.clearAnimation();
        if (!mIsOpenSwitch) {//如果关机，隐藏
            iv_top_scale.setVisibility(View.INVISIBLE);
            fl_view.setVisibility(View.INVISIBLE);
        } else {
            fl_view.setVisibility(View.VISIBLE);
            if ("1".equals(mMode)) {
                FallObject.Builder mBuilder = new FallObject.Builder(getResources().getDrawable(R.mipmap.icon_snowflake));
                FallObject build = mBuilder.setSpeed(3, true).setSize(50, 50, true).setWind(5, true, true).build();

                fl_view.addFallObject(build, 10, true);
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if ("5".equals(mMode)) {
                iv_top_scale.setImageResource(R.mipmap.pic_fan);
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(rotateAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else if ("3".equals(mMode) || "2".equals(mMode) || "4".equals(mMode)) {
                if (mIsSmartMode) {
                    iv_top_scale.setImageResource(R.mipmap.pic_cold);
                } else {
                    iv_top_scale.setImageResource(R.mipmap.pic_hot);
                }
                fl_view.setVisibility(View.INVISIBLE);
                iv_top_scale.startAnimation(scaleAnimation);
                iv_top_scale.setVisibility(View.VISIBLE);
            } else {
                iv_top_scale.clearAnimation();
                iv_top_scale.setVisibility(View.INVISIBLE);
                fl_view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Sets bounds to the drawable's minimum size. setCompoundDrawables draws with the bounds
     * already on the drawable, so a drawable without bounds would not show in the mode and
     * fan-speed labels.
     */
    private Drawable setDrawbleRound(int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    /**
     * Formats the target for the big display. The input comes from String.valueOf on a float, so
     * it already contains a dot ("24.0"). When the result is three characters or fewer, a zero is
     * added in front ("5.0" becomes "05.0") and that zero gets its own colour span. The integer
     * part is sized 100 dp and the dot and decimal 50 dp.
     */
    private SpannableString getFormatTempStr(String str) {
        if (!str.contains(".")) {//添加.号，一直保持小数点后一位
            str += ".0";
        }
        boolean isZero = false;
        // Guarantees two integer digits: "9.0" (length 3) becomes "09.0", while "10.0" (length 4)
        // is left as it is.
        if (str.length() <= 3) {//确保整数最少两位&小数点后一位，不足补零
            str = "0" + str;
            isZero = true;
        }
        SpannableString notificationSS = new SpannableString(str);
        int endNum = str.length();
        int dotIndex = str.indexOf(".");
        // The size spans split at the dot: characters 0 up to the dot get 100 dp, and the dot
        // through the end get 50 dp. The true flag makes the sizes device-independent pixels.
        AbsoluteSizeSpan integerSize = new AbsoluteSizeSpan(100, true);
        notificationSS.setSpan(integerSize, 0, dotIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan decimalSize = new AbsoluteSizeSpan(50, true);
        notificationSS.setSpan(decimalSize, dotIndex, endNum, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (isZero) {//整数位前面为0是一个颜色
            ForegroundColorSpan zeroColor = new ForegroundColorSpan(0x66FFFFFF);
            notificationSS.setSpan(zeroColor, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return notificationSS;
    }

    /**
     * currentDate is a fixed timestamp. setTemperatureChart parses it with this format to get the
     * year, month and day for the axis slots and tooltip labels, and the tab handlers cut it for
     * the date label.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private String currentDate = "2020-02-29 00:00:00";

    /**
     * Picks a fixed JSON sample by currentType: 24 hourly entries for day, 7 daily entries for
     * week, and 29 daily entries for month. It parses the sample into the temperature field and
     * builds the chart from it. Any other currentType leaves both the field and the chart
     * unchanged.
     */
    private void getTemperatureData() {

        if (currentType == TYPE_DAY) {
            String jsonStr = "{\n" +
                    "    \"code\": 200,\n" +
                    "    \"data\": [\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 00\",\n" +
                    "            \"outValue\": 5,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 01\",\n" +
                    "            \"outValue\": 8,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 02\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 03\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 04\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 05\",\n" +
                    "            \"outValue\": 12,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 06\",\n" +
                    "            \"outValue\": 11,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 07\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 08\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 09\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 10\",\n" +
                    "            \"outValue\": 8,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 11\",\n" +
                    "            \"outValue\": 11,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 12\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 13\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 14\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 15\",\n" +
                    "            \"outValue\": 4,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 16\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 17\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 18\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 19\",\n" +
                    "            \"outValue\": -5,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 20\",\n" +
                    "            \"outValue\": -4,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 21\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 22\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02 23\",\n" +
                    "            \"outValue\": -4,\n" +
                    "            \"value\": 19\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"message\": \"OK\"\n" +
                    "}";
            // The field is assigned before the chart is built, so the tap listener reads the same
            // samples that were plotted.
            temperature = JSON.parseObject(jsonStr, Temperature.class);
            setTemperatureChart(temperature);

        } else if (currentType == TYPE_WEEK) {
            String jsonStr = "{\n" +
                    "    \"code\": 200,\n" +
                    "    \"data\": [\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-25\",\n" +
                    "            \"outValue\": 8,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-26\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-27\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-28\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-29\",\n" +
                    "            \"outValue\": 12,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-03-01\",\n" +
                    "            \"outValue\": 11,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-03-02\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"message\": \"OK\"\n" +
                    "}";
            temperature = JSON.parseObject(jsonStr, Temperature.class);
            setTemperatureChart(temperature);

        } else if (currentType == TYPE_MONTH) {
            String jsonStr = "{\n" +
                    "    \"code\": 200,\n" +
                    "    \"data\": [\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-01\",\n" +
                    "            \"outValue\": 8,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-02\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-03\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-04\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-05\",\n" +
                    "            \"outValue\": 12,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-06\",\n" +
                    "            \"outValue\": 11,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-07\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-08\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-09\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-10\",\n" +
                    "            \"outValue\": 8,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-11\",\n" +
                    "            \"outValue\": 11,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-12\",\n" +
                    "            \"outValue\": 10,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-13\",\n" +
                    "            \"outValue\": 9,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-14\",\n" +
                    "            \"outValue\": 7,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-15\",\n" +
                    "            \"outValue\": 4,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-16\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-17\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-18\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-19\",\n" +
                    "            \"outValue\": -5,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-20\",\n" +
                    "            \"outValue\": -4,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-21\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-22\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-23\",\n" +
                    "            \"outValue\": -4,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-24\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-25\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 18\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-26\",\n" +
                    "            \"outValue\": -5,\n" +
                    "            \"value\": 20\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-27\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-28\",\n" +
                    "            \"outValue\": -2,\n" +
                    "            \"value\": 19\n" +
                    "        },\n" +
                    "        {\n" +
                    "            \"dateTime\": \"2020-02-29\",\n" +
                    "            \"outValue\": 0,\n" +
                    "            \"value\": 18\n" +
                    "        }\n" +
                    "    ],\n" +
                    "    \"message\": \"OK\"\n" +
                    "}";
            temperature = JSON.parseObject(jsonStr, Temperature.class);
            setTemperatureChart(temperature);
        }


    }


    /**
     * Chooses a sample by type: TYPE_MONTH gets 29 daily run-time values, and any other type gets
     * 2 monthly totals. It then works out how many x slots to show from dateTime and the device
     * clock. Only TYPE_YEAR and TYPE_MONTH lead to a chart being drawn.
     */
    private void getElectricData(int type, String dateTime) {
        ElectricData electricData = null;
        if (type == TYPE_MONTH) {
            String jsonStr = "{\n" +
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
            electricData = JSON.parseObject(jsonStr, ElectricData.class);
        } else {
            String jsonStr = "{\n" +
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
            electricData = JSON.parseObject(jsonStr, ElectricData.class);
        }
        // dateTime must start with "yyyy-MM-dd" before a space, or Integer.parseInt throws.
        // selectDay starts as the current day of the month from the device clock.
        String[] strings = dateTime.split(" ");
        String[] date = strings[0].split("-");
        int selectYear = Integer.parseInt(date[0]);
        int selectMonth = Integer.parseInt(date[1]);
        int selectDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // If the selected year is before the clock year, currentMonth becomes the sample size, so
        // a month sample of 29 entries with selected month 2 gives 2 < 29 and a count of 29. In
        // the clock's own year and month, the count comes from TimeUtils.getDays. For a later
        // month, it stays at today's day of the month.
        if (selectYear < currentYear) {
            currentMonth = electricData.getData().size();
        }
        if (selectMonth < currentMonth) {
            selectDay = electricData.getData().size();
        } else if (selectMonth == currentMonth) {
            selectDay = TimeUtils.getDays(currentYear, currentMonth);
        }
        int count = selectDay;

        // Only a code of 200 draws anything. The year view always uses 12 slots, whatever count
        // was computed above; the month view uses that count.
        if (electricData != null && electricData.getCode() == 200) {
            if (type == TYPE_YEAR) {
                count = 12;
                setElectricChart(count, electricData);
            } else if (type == TYPE_MONTH) {
                setElectricChart(count, electricData);
            }
        }

    }

    /**
     * Tooltip labels for the electricity chart, one per x slot. Like the entry lists below, it is
     * cleared and refilled on every rebuild rather than replaced.
     */
    private List<String> sElectricVals = new ArrayList<>();
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();

    /**
     * Kept as fields because the tap listeners in initialize recolour their highlight lines. Each
     * chart rebuild replaces them, so the listeners always act on the current datasets.
     */
    private LineDataSet set;
    private LineDataSet set_out;
    private LineDataSet set_transparent;
    private LineDataSet setElectric;
    private LineDataSet set_transparentElectric;
    /**
     * Last parsed temperature sample, shared by setTemperatureChart, findMinValue and the
     * temperature tap listener, which uses it for the tooltip values.
     */
    private Temperature temperature;


    /**
     * Builds slot labels "1" to count. Slots with data get a point on both the visible and the
     * transparent line, labelled with the sample's dateTime. Slots past the data get only a
     * transparent zero point, labelled with a running day number. The data must not be empty, and
     * the last dateTime must end in two digits, or the parsing below throws.
     */
    private void setElectricChart(int count, ElectricData electricData) {
        String[] arrays = new String[count];
        // The last sample's final two characters become the running number and the rest becomes
        // the prefix. A month sample ending in "-29" with count 31 labels the two padded slots
        // with the prefix plus "30" and "31", without zero padding.
        String lastDateTime = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        int day = Integer.parseInt(lastDateTime.substring(lastDateTime.length() - 2, lastDateTime.length()));
        String dayStr = lastDateTime.substring(0, lastDateTime.length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int i = 0; i < count; i++) {
            arrays[i] = "" + (i + 1);
            if (electricData.getData().size() <= i) {
                Entry entry = new Entry(i, 0);
                list_transparentElectric.add(entry);
                day = day + 1;
                String dayStrTemp = dayStr + day;
                sElectricVals.add(dayStrTemp);
            } else {
                Entry entry = new Entry(i, electricData.getData().get(i).getValue());
                list_transparentElectric.add(entry);
                Entry entry1 = new Entry(i, electricData.getData().get(i).getValue());
                listElectric.add(entry1);
                sElectricVals.add(electricData.getData().get(i).getDateTime());
            }

        }
        // The visible line has points only for slots with data, while the transparent line covers
        // every slot. Because of that, a tap past the data still selects a slot and finds a label
        // in sElectricVals.
        setElectric = new LineDataSet(listElectric, "");
        setElectric.setDrawValues(false);
        setLine(setElectric);

        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);

        LineData dataElectric = new LineData();
        dataElectric.addDataSet(setElectric);
        dataElectric.addDataSet(set_transparentElectric);
        lc_electricity.setData(dataElectric);

        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);

        Description descriptionElectric = new Description();
        descriptionElectric.setText("");
        lc_electricity.setDescription(descriptionElectric);

        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);//网格线是否可见
        xAxis.setTextSize(6f);//设置字体大小
        // One axis label per slot; ZenvanorAxisValueFormatter turns slot indexes into the strings
        // in arrays. Granularity 1 keeps labels on whole slots.
        xAxis.setLabelCount(arrays.length);//x坐标轴上显示点的个数

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X坐标轴显示的位置

        YAxis axisLeft = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(arrays));

        // Run time starts at 0 on the y axis, and the true flag forces exactly 6 labels between
        // the minimum and the top.
        axisLeft.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        axisLeft.setLabelCount(6,true);
        axisLeft.enableGridDashedLine(10f, 10f, 0f);//y轴的虚线，分别对应实线长度，虚线间隔，偏移量
        axisLeft.setDrawAxisLine(false);//关闭坐标轴的线

        YAxis axisRight = lc_electricity.getAxisRight();
        axisRight.setEnabled(false);

        setElectric.setDrawCircles(false);//不绘制折点圆
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();

    }

    /**
     * The slot count is 24 for day, 7 for week, or TimeUtils.getDays for month, using the year and
     * month of currentDate. The week branch reads samples 0 to 6 without a size check, so the week
     * sample must hold at least 7 entries.
     */
    private void setTemperatureChart(Temperature temperature) {
        int count = 0;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int selectDay = calendar.get(Calendar.DAY_OF_MONTH);

            // The slot count is independent of the sample size. A month with more days than the 29
            // samples gets trailing slots that carry only the transparent zero point.
            if (currentType == TYPE_DAY) {
                count = 24;
            } else if (currentType == TYPE_WEEK) {
                count = 7;
            } else {
                count = TimeUtils.getDays(year, month);
            }
            String[] arrays = new String[count];
            int datasize = temperature.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < count; i++) {
                // Day labels are hour numbers "0" to "23". The tooltip text is built from
                // currentDate's date and the hour, for example hour 7 gives "<date> 07:00".
                if (currentType == TYPE_DAY) {
                    arrays[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, selectDay, i));
                } else if (currentType == TYPE_WEEK) {
                    String date = temperature.getData().get(i).getDateTime();
                    // substring(5) drops the leading "yyyy-", so the axis shows month and day
                    // while the tooltip keeps the full dateTime.
                    arrays[i] = date.substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    arrays[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }

                // Slots past the sample size get no indoor or outdoor point, so both real lines
                // stop at the last sample. A null outValue also leaves a gap in the outdoor line
                // only.
                if (i < datasize) {//空白部分不补
                    Entry entry = new Entry(i, (float) temperature.getData().get(i).getValue());
                    list.add(entry);
                    //补充室外的数据
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (outValue != null) {
                        Entry entry_out = new Entry(i, outValue.floatValue());
                        list_out.add(entry_out);
                    }

                }

                // Every slot gets a zero-value transparent point. This is what lets any slot be
                // tapped, and it lets the axis span all count slots.
                Entry entry = new Entry(i, 0);//透明背景补充
                list_transparent.add(entry);

            }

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

            LineData data = new LineData();
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);
            lcTemperature.setData(data);

            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);

            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);//网格线是否可见
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//X坐标轴显示的位置
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(arrays));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);//设置字体大小

            YAxis axisLeft = lcTemperature.getAxisLeft();
            // The y-axis floor comes from findMinValue, so it never starts above 0. The false flag
            // lets the chart choose rounded label steps instead of forcing 6 even ones.
            float minValue = findMinValue(temperature);
            axisLeft.setAxisMinimum(minValue);
            axisLeft.setLabelCount(6,false);
            axisLeft.enableGridDashedLine(10f, 10f, 0f);//y轴的虚线，分别对应实线长度，虚线间隔，偏移量
            axisLeft.setDrawAxisLine(false);//关闭坐标轴的线

            YAxis axisRight = lcTemperature.getAxisRight();
            axisRight.setEnabled(false);

            lcTemperature.invalidate();
        } catch (ParseException e) {
            // Only parsing currentDate can throw here. On failure nothing is rebuilt and the chart
            // keeps its previous data.
            e.printStackTrace();
        }

    }

    /**
     * Temperature tooltip labels, one per x slot, refilled by setTemperatureChart and read by the
     * temperature tap listener.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Starts at 0, so the result is the smaller of 0 and every indoor and outdoor value, with a
     * missing outValue counted as 0. For the hourly sample the lowest outdoor value is -5, giving
     * -5; for the week sample every value is positive, giving 0.
     */
    private float findMinValue(Temperature temperaturedata) {
        float minValue = 0f;
        if (temperaturedata != null && temperaturedata.getData() != null) {
            for (int i = 0; i < temperaturedata.getData().size(); i++) {
                float value = (float) temperaturedata.getData().get(i).getValue();
                if (minValue > value) {
                    minValue = value;
                }
                //添加室外数据
                if (i < temperaturedata.getData().size()) {
                    float outValue = 0;
                    if (temperaturedata.getData().get(i).getOutValue() != null) {
                        outValue = temperaturedata.getData().get(i).getOutValue().floatValue();
                    }
                    if (minValue > outValue) {
                        minValue = outValue;
                    }
                }
            }
        }
        return minValue;
    }

    /**
     * Style for the indoor temperature line and the electricity line. The highlight colour has
     * zero alpha, so the dashed highlight (50 on, 15 off) only shows after a tap listener
     * recolours it.
     */
    private void setLine(LineDataSet lineDataSet) {

        lineDataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));//定义曲线颜色
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);//点击某一点拖尾绘制
        lineDataSet.setLineWidth(2f);//定义曲线宽度
        lineDataSet.setCircleRadius(5f);//定义折点圆的半径

        lineDataSet.setDrawFilled(false);//定义折线与坐标轴之间的区域是否填充
    }

    /**
     * Same style as setLine except for its own fixed line colour, which keeps the outdoor
     * temperature line visually apart from the indoor line.
     */
    private void setOutLine(LineDataSet lineDataSet) {

        lineDataSet.setColor(Color.parseColor("#77B7FD"));//定义曲线颜色
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);//点击某一点拖尾绘制
        lineDataSet.setLineWidth(2f);//定义曲线宽度
        lineDataSet.setCircleRadius(5f);//定义折点圆的半径

        lineDataSet.setDrawFilled(false);//定义折线与坐标轴之间的区域是否填充
    }

    /**
     * Line, highlight and fill all use "#00000000", which has an alpha of zero in Android's
     * #AARRGGBB form. The dataset is therefore never visible but still takes taps, and fill
     * drawing is turned off.
     */
    private void setLineTransparent(LineDataSet lineDataSet) {
        lineDataSet.setColor(Color.parseColor("#00000000"));//定义曲线颜色
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));//定义点击某一处拖尾颜色
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);//点击某一点拖尾绘制
        lineDataSet.setLineWidth(2f);//定义曲线宽度
        lineDataSet.setCircleRadius(5f);//定义折点圆的半径
        //填充背景颜色
        lineDataSet.setDrawFilled(false);
        //设置曲线填充后的背景
        lineDataSet.setFillColor(Color.parseColor("#00000000"));
    }

    private void initEvent() {
    }
}
