/*
 * Drives a floor-heating control screen: a power switch, a target temperature set in half-degree
 * steps by buttons or a progress bar, mutually exclusive smart and energy-saving modes, and line
 * charts of indoor/outdoor temperature and of running hours. The fields isOpenSwitch, isSmartMode,
 * isSaveMode and temperature_tem hold the panel state; each power, temperature or mode handler
 * changes them and then calls updateUI, which rebuilds the controls from those fields alone. Chart
 * data is parsed from JSON literals with fastjson and turned into MPAndroidChart entries, whose
 * per-slot label lists feed the tap tooltips. The caller passes in the power state under "open"
 * and gets it back the same way.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.device.smartmodel.SmartModeIntrodutionActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.sunfusheng.marqueeview.MarqueeView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class VirtualFloorWarmActivity extends BaseActivity {
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.ll_floor_temperature_center)
    LinearLayout llFloorTemperatureCenter;
    @BindView(R.id.iv_floor_tp_add)
    ImageView ivFloorTpAdd;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView ivFloorTpReduce;
    @BindView(R.id.iv_floor_switch)
    ImageView ivFloorSwitch;
    @BindView(R.id.tv_floor_switch)
    TextView tvFloorSwitch;
    @BindView(R.id.tv_floor_save)
    TextView tvFloorSave;
    @BindView(R.id.deviceProgressBar)
    DeviceProgressBar deviceProgressBar;
    @BindView(R.id.tv_floor_temperature_center)
    TextView tvFloorTemperatureCenter;
    @BindView(R.id.deviceDetailLayout)
    DeviceDetailLayout deviceDetailLayout;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;
    @BindView(R.id.tv_temperature_content)
    TextView tvTemperatureContent;
    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;
    @BindView(R.id.tv_current_model)
    TextView tv_current_model;
    @BindView(R.id.tv_next_model)
    TextView tv_next_model;
    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.iv_save_mode)
    ImageView iv_save_mode;
    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;
    @BindView(R.id.tv_save_mode)
    TextView tv_save_mode;
    @BindView(R.id.slider_save)
    Switch slider_save;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;
    @BindView(R.id.tb_time_day)
    Button tbTimeDay;
    @BindView(R.id.tb_time_week)
    Button tbTimeWeek;
    @BindView(R.id.tb_time_month)
    Button tbTimeMonth;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.iv_temperature_tip)
    ImageButton ivTemperatureTip;
    @BindView(R.id.ll_temperature_view)
    LinearLayout llTemperatureView;
    @BindView(R.id.tv_room_temperature)
    TextView tvRoomTemperature;
    /**
     * Power state. It defaults to on, is overwritten from the launching intent in initialize and
     * flipped by setSwitch. It is returned to the caller under "open" whether the screen is left
     * by the title-bar back button or by the back key.
     */
    private boolean isOpenSwitch = true;
    /**
     * The slider handlers keep the two mode flags mutually exclusive: each may only turn on while
     * the power is on and the other flag is off. setSwitch leaves them untouched, so switching off
     * and on again brings back the mode that was active. updateUI checks isSmartMode before
     * isSaveMode.
     */
    private boolean isSmartMode = false;
    private boolean isSaveMode = false;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    @BindView(R.id.tv_alert)
    MarqueeView tv_alert;
    // 温度值
    private float temperature_tem = 18.0f;
    /**
     * Loaded once in initialize and restarted on iv_top_scale by setTopDynamic after every
     * updateUI, so it has to be loaded before the first updateUI call.
     */
    private Animation scaleAnimation;

    /**
     * Single click dispatcher for the ids listed in the annotation, switching on the clicked
     * view's id. Temperature edits end in updateUI, range buttons rebuild a chart, and the other
     * branches toggle panels or open other screens or dialogs. An id without a case reaches
     * default and does nothing.
     */
    @OnClick({2131296437, 2131296440, 2131296881, 2131296880, 2131296879, 2131298272, 2131296847, 2131297228,
            2131297569, 2131298050, 2131298324, 2131296382, 2131296380, 2131297523, 2131296867, 2131297888, 2131297890,
            2131297889, 2131297006, 2131297558})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Puts the current power flag under "open" with RESULT_OK before finishing. This
            // matches onBackPressed, so the caller gets the same result whichever way the screen
            // is left.
            case R.id.comm_control_back_btn:
                Intent intent = new Intent();
                intent.putExtra("open", isOpenSwitch);
                setResult(RESULT_OK, intent);
                finish();
                break;
            // The arrow and its surrounding row toggle the same panel. curve_line and
            // deviceDetailLayout are shared with the electricity panel, so the shared divider and
            // line-chart area are hidden only once both panels are collapsed.
            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                if (llTemperatureView.getVisibility() == View.VISIBLE) {
                    llTemperatureView.setVisibility(View.GONE);
                    ivTemperatureTip.setImageResource(R.mipmap.icon_arrow_down);
                    if (ll_electric_view.getVisibility() != View.VISIBLE) {
                        curve_line.setVisibility(View.GONE);
                        deviceDetailLayout.hideLineChart();
                    }
                } else {
                    ivTemperatureTip.setImageResource(R.mipmap.icon_up);
                    llTemperatureView.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    deviceDetailLayout.showLineChart();
                }
                break;
            // Only hides the alert row; a tap while it is already gone changes nothing.
            case R.id.iv_close_alert:
                if (ll_alert.getVisibility() == View.VISIBLE) {
                    ll_alert.setVisibility(View.GONE);
                }
                break;
            // Same toggle as the temperature panel with the roles swapped. The shared divider and
            // line-chart area are hidden only when the temperature panel is also collapsed, and
            // opening either panel shows them again.
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                if (ll_electric_view.getVisibility() == View.VISIBLE) {
                    ll_electric_view.setVisibility(View.GONE);
                    iv_electricity_tip.setImageResource(R.mipmap.icon_arrow_down);
                    if (llTemperatureView.getVisibility() != View.VISIBLE) {
                        curve_line.setVisibility(View.GONE);
                        deviceDetailLayout.hideLineChart();
                    }
                } else {
                    iv_electricity_tip.setImageResource(R.mipmap.icon_up);
                    ll_electric_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    deviceDetailLayout.showLineChart();
                }
                break;
            // Power toggle. setSwitch flips isOpenSwitch and redraws, leaving the mode flags and
            // temperature_tem as they were.
            case R.id.iv_floor_switch:
                setSwitch();
                break;
            // Lowers the target by 0.5 only from 10.5 upward, so repeated taps stop at 10.0: 10.5
            // becomes 10.0, and at 10.0 the step is skipped. updateUI runs either way and hides
            // the minus button once the value is at or below 10.
            case R.id.iv_floor_tp_reduce:
                if (temperature_tem >= 10.5) {
                    temperature_tem -= 0.5d;
                }
                updateUI();
                break;
            // Raises the target by 0.5 only up to 31.5, so the top is 32.0: 31.5 becomes 32.0, and
            // at 32.0 the step is skipped. updateUI then hides the plus button.
            case R.id.iv_floor_tp_add:
                if (temperature_tem <= 31.5) {
                    temperature_tem += 0.5d;
                }
                updateUI();
                break;
            // Explains the room temperature reading in a one-button dialog. Its callback is empty,
            // so confirming only closes the dialog.
            case R.id.tv_room_temperature:
                IOTDialog.showOneBtnDialog(this, "提示", "指水地暖控制器内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {
                });
                break;
            // Day range: the disabled button marks the active range and the other two are
            // re-enabled. getTemperatureData reads currentType, so currentType must be set before
            // that call.
            case R.id.tb_time_day:
                currentType = TYPE_DAY;
                tbTimeDay.setEnabled(false);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                // The label is built from currentDate, which is only assigned at its declaration:
                // "2020-02-29 00:00:00" gives "2020/02/29". The tooltip is hidden because it
                // describes a point of the data just replaced.
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            // Week range, same sequence as the day branch but with the week button disabled.
            case R.id.tb_time_week:
                currentType = TYPE_WEEK;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(false);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            // Month range. The label keeps only year and month, so "2020-02-29 00:00:00" becomes
            // "2020/02".
            case R.id.tb_time_month:
                currentType = TYPE_MONTH;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(false);
                getTemperatureData();
                tv_temperature_date.setText(currentDate.substring(0, 7).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            // Opens the usage-tips page in the read-only web screen under a fixed title.
            case R.id.rl_user_tip:
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://tips.example/iot/tipsForTiot");
                break;
            // Electricity month view built from the device's current date and time. The disabled
            // button marks the active range, and the label keeps the first seven characters,
            // turning "yyyy-MM" into "yyyy/MM".
            case R.id.bt_electricity_month:
                String currentDate_c = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                getElectricData(TYPE_MONTH, currentDate_c);
                tv_electricity_date.setText(currentDate_c.substring(0, 7).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            // Electricity year view. substring(0, 4) keeps only the year, which contains no
            // dashes, so replace leaves it unchanged.
            case R.id.bt_electricity_year:
                String currentDate_b = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                getElectricData(TYPE_YEAR, currentDate_b);
                tv_electricity_date.setText(currentDate_b.substring(0, 4).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            // Opens the smart-mode introduction screen, passing null as its second argument.
            case R.id.tv_smart_mode:
                SmartModeIntrodutionActivity.skipActivity(this, null);
                break;
            default:
                break;
        }
    }

    /**
     * One-time setup: the title, the temperature progress bar, the power flag from the intent, the
     * chart tap listeners, the first chart loads and the two mode sliders. The order matters: the
     * flag and the animation must be in place before the first updateUI, and the listeners are
     * attached before the charts receive data.
     */
    @Override
    protected void initialize() {
        commControlTitle.setText("地暖智控面板");
        commControlDetailBtn.setVisibility(View.GONE);
        // The bar works in half-degree units. Its range of 20 to 64 maps to 10.0 to 32.0 degrees,
        // the same limits the plus and minus buttons keep, and updateUI writes temperature_tem
        // times two back into it.
        deviceProgressBar.setMinValue(20);
        deviceProgressBar.setMaxValue(64);
        deviceProgressBar.setCurValue(20);
        deviceProgressBar.setSpacingNum(4);
        deviceProgressBar.setIsDrawPoint(false);
        // Converts the tracked position back to degrees and truncates to whole degrees: progress
        // 37 gives 18.5, cast to 18. The screen redraws only when the result differs from the
        // current target, so 18 against 18.5 updates but 18 against 18.0 does not.
        deviceProgressBar.setOnTrackListener(progress -> {
            int temp = (int) (progress * 0.5f);
            if (temp != temperature_tem) {
                temperature_tem = temp;
                updateUI();
            }
        });
        // Read before the first updateUI so the initial panel matches the caller's state. A
        // missing extra means on.
        isOpenSwitch = getIntent().getBooleanExtra("open", true);
        // setTopDynamic, reached through updateUI on the next line, starts this animation, so it
        // has to be loaded first.
        scaleAnimation = AnimationUtils.loadAnimation(this, R.anim.air_top_anim);
        updateUI();
        // Both date labels start from a fixed literal; the range buttons later replace them with
        // formatted dates.
        tv_temperature_date.setText("2020-02-29");
        tvTemperatureContent.setVisibility(View.INVISIBLE);
        // An empty no-data text keeps the chart blank instead of showing the library's default
        // message before data is set.
        lcTemperature.setNoDataText("");
        // Positions and fills the tooltip for a tapped point. The entry's x value is its slot
        // index, which is used both for the raw Temperature entry and for sVals, so the lists
        // built in setTemperatureChart must share that indexing.
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The data sets are created with a transparent highlight color, so the highlight
                // line stays invisible until the first tap. Each chart reload creates new sets,
                // which makes the highlight invisible again until the next tap.
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_out.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                int index = (int) entry.getX();
                double temp = 0;
                // A tap on a slot past the end of the data, which only the transparent line
                // covers, shows 0 as the indoor temperature.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index) {
                    temp = temperature.getData().get(index).getValue();
                }
                // Centers the tooltip on the tap and keeps it inside the chart. With a 1000 px
                // chart and a 200 px tooltip: a tap at 60 px gives -40, clamped to 0; 950 px gives
                // 850, clamped to 800; 500 px gives 400, kept. The tooltip is only ever hidden as
                // INVISIBLE, so it keeps the measured width from its last layout, which reflects
                // its previous text.
                int locaX = (int) (highlight.getXPx() - tvTemperatureContent.getMeasuredWidth() / 2);
                if (locaX < 0) {
                    locaX = 0;
                }
                if (locaX > (lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth())) {
                    locaX = lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth();
                }
                tvTemperatureContent.setX(locaX);
                // The outdoor value is optional per entry. Without an outValue the tooltip shows
                // only the time label and the indoor value.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index && temperature.getData().get(index).getOutValue() != null) {
                    double out = temperature.getData().get(index).getOutValue();
                    tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + temp + "°C" + "\n室外温度：" + out + "°C");
                } else {
                    tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + temp + "°C");
                }
                tvTemperatureContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Month is the initial electricity range, matching the getElectricData call below.
        tv_electricity_date.setText("2020-02-29");
        bt_electricity_month.setEnabled(false);
        bt_electricity_year.setEnabled(true);
        tv_electric_content.setVisibility(View.INVISIBLE);
        // Uses the same placement logic as the temperature tooltip. The highlight color is
        // resolved through the skin library rather than ContextCompat.
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                int index = (int) entry.getX();
                float v = entry.getY();
                int locaX = (int) (highlight.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (locaX < 0) {
                    locaX = 0;
                }
                if (locaX > (lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth())) {
                    locaX = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(locaX);
                // Formats hours by dropping ".0": 8.0 becomes "8.0h", then "8h". sElectricVals
                // supplies the date label for the same slot index.
                tv_electric_content.setText(sElectricVals.get(index) + "\n运行时长：" + (v + "h").replace(".0", ""));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Initial chart loads: temperature with the default day range, and electricity for a month
        // from a fixed date string rather than the device date.
        getTemperatureData();
        getElectricData(TYPE_MONTH, "2020-02-29 00:00:00");
        // Smart slider: it takes effect only while the power is on and save mode is off, and any
        // such click sets the target to 10, whether the slider was just checked or unchecked.
        // Otherwise the flag is forced off and the target reset to 18. updateUI then rewrites both
        // sliders' checked state from the flags, so a refused toggle springs back.
        slider_smart.setOnClickListener(view -> {
            if (isOpenSwitch && !isSaveMode) {
                temperature_tem = 10f;
                isSmartMode = slider_smart.isChecked();
            } else {
                isSmartMode = false;
                temperature_tem = 18f;
            }
            updateUI();
        });
        // Save slider: it follows its checked state only while the power is on and smart mode is
        // off; otherwise it is forced off. Unlike the smart slider, it leaves the target
        // temperature as it was.
        slider_save.setOnClickListener(view -> {
            if (isOpenSwitch && !isSmartMode) {
                isSaveMode = slider_save.isChecked();
            } else {
                isSaveMode = false;
            }
            updateUI();
        });
    }

    /**
     * Range tags compared only by equality. Year is used only by the electricity chart, week and
     * day only by the temperature chart, and month by both.
     */
    private final static int TYPE_YEAR = 1;
    private final static int TYPE_MONTH = 2;
    private final static int TYPE_WEEK = 3;
    private final static int TYPE_DAY = 5;
    /**
     * Active temperature range, read by getTemperatureData and setTemperatureChart to pick the
     * data, the slot count and the labels.
     */
    private int currentType = TYPE_DAY;
    /**
     * Last parsed temperature response. The tap listener reads it by slot index to fill the
     * tooltip.
     */
    private Temperature temperature;
    /**
     * Date the temperature chart and its range labels are built from. It is parsed with
     * dateSimpleDateFormat, so it must keep the yyyy-MM-dd HH:mm:ss pattern, or
     * setTemperatureChart ends in its ParseException catch and leaves the chart unchanged.
     */
    private String currentDate = "2020-02-29 00:00:00";
    /**
     * Entry lists reused on every reload and cleared at its start: indoor values, outdoor values
     * where present, and a zero point for every slot.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    /**
     * One tooltip label per x slot, filled for every slot, so any index the chart reports is in
     * range.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * Rebuilt on each reload. They are kept as fields so the tap listener can change their
     * highlight color.
     */
    private LineDataSet set;
    private LineDataSet set_out;
    private LineDataSet set_transparent;
    /**
     * Used only in setTemperatureChart, which is reached from initialize and the click handler.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


    /**
     * Rebuilds the control panel from isOpenSwitch, isSmartMode, isSaveMode and temperature_tem.
     * It resets the shared pieces first, then applies one of four states: off, smart, save or
     * manual; in manual the buttons also depend on the target. It ends by refreshing the top
     * animation, and two calls with the same state give the same screen.
     */
    private void updateUI() {
        String TpStr = temperature_tem + "";
        // The progress bar counts half degrees: 18.5 becomes 37.
        deviceProgressBar.setCurValue((int) (temperature_tem * 2));
        // Clearing first and then appending the spanned string replaces the old text together with
        // its size and color spans.
        tvFloorTemperatureCenter.setText(null);
        tvFloorTemperatureCenter.append(getFormatTempStr(TpStr));
        // The room temperature label shows the parsed literal on every call, giving "室内温度:20.0℃
        // ".
        float temp = Float.parseFloat("20");
        tvRoomTemperature.setText("室内温度:" + temp + "℃  ");
        // Both sliders are unchecked and the mode row hidden here. Only the branch for the active
        // mode checks its slider and shows the row again, so the views cannot keep a stale mode.
        slider_smart.setChecked(false);
        slider_save.setChecked(false);
        ll_floor_mode_min.setVisibility(View.INVISIBLE);
        // 未开启
        if (!isOpenSwitch) {
            // Power off: every temperature control is hidden and disabled, the mode icons and
            // labels take their inactive look, and the background turns grey.
            ll_smart_mode.setVisibility(View.INVISIBLE);
            deviceProgressBar.setVisibility(View.INVISIBLE);
            deviceProgressBar.setIsEnabled(false);
            ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
            ivFloorTpAdd.setVisibility(View.INVISIBLE);
            ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
            ivFloorTpReduce.setVisibility(View.INVISIBLE);
            ivFloorTpAdd.setClickable(false);
            ivFloorTpReduce.setClickable(false);
            ivFloorSwitch.setImageResource(R.mipmap.icon_close_190);
            tvFloorSwitch.setText("已关闭");
            tvFloorSave.setVisibility(View.INVISIBLE);
            tv_current_model.setText("");
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            iv_save_mode.setImageResource(R.mipmap.icon_energy_saving_n_190);
            deviceDetailLayout.setBackgroundColor(0xFFA9AEB2);
            tv_smart_mode.setTextColor(Color.LTGRAY);
            tv_save_mode.setTextColor(Color.LTGRAY);
        } else {
            // Power on: the shared look is set first, then smart, save or manual decides the
            // temperature controls.
            ivFloorSwitch.setImageResource(R.mipmap.icon_open_190);
            tvFloorSwitch.setText("已开启");
            tvFloorSave.setVisibility(View.VISIBLE);
            deviceProgressBar.setVisibility(View.VISIBLE);
            tv_smart_mode.setTextColor(0xFF333333);
            tv_save_mode.setTextColor(0xFF333333);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            iv_save_mode.setImageResource(R.mipmap.icon_energy_saving_190);
            // 已开启
            if (isSmartMode) {
                // Smart mode locks the target: both buttons are hidden and unclickable, the
                // progress bar is disabled, and the mode label is shown with its icon.
                ll_smart_mode.setVisibility(View.VISIBLE);
                ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                ivFloorTpReduce.setVisibility(View.INVISIBLE);
                ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                ivFloorTpAdd.setVisibility(View.INVISIBLE);
                ivFloorTpAdd.setClickable(false);
                ivFloorTpReduce.setClickable(false);
                deviceProgressBar.setIsEnabled(false);
                ll_floor_mode_min.setVisibility(View.VISIBLE);
                tvFloorSave.setVisibility(View.VISIBLE);
                tvFloorSave.setText("我的舒适温度");
                // setCompoundDrawables draws a drawable at its own bounds, so the 48 by 48 pixel
                // bounds are set first. A null drawable leaves the start slot empty.
                Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_wisdom_min_white);
                if (drawable != null) {
                    drawable.setBounds(0, 0, 48, 48);
                }
                tvFloorSave.setCompoundDrawables(drawable, null, null, null);
                deviceDetailLayout.setBackgroundColor(0xFF579CE7);
                slider_smart.setChecked(true);
            } else {
                ll_smart_mode.setVisibility(View.INVISIBLE);
                // Energy-saving mode locks the target the same way as smart mode, with its own
                // label, icon and background color.
                if (isSaveMode) {
                    deviceProgressBar.setIsEnabled(false);
                    ivFloorTpAdd.setClickable(false);
                    ivFloorTpReduce.setClickable(false);
                    ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    ivFloorTpReduce.setVisibility(View.INVISIBLE);
                    ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                    ivFloorTpAdd.setVisibility(View.INVISIBLE);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);
                    tvFloorSave.setVisibility(View.VISIBLE);
                    tvFloorSave.setText("节能模式");
                    Drawable drawable = ContextCompat.getDrawable(this, R.mipmap.icon_energy_saving_min_190);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 48, 48);
                    }
                    tvFloorSave.setCompoundDrawables(drawable, null, null, null);
                    deviceDetailLayout.setBackgroundColor(0xFF55C0A7);
                    slider_save.setChecked(true);
                } else {
                    // Manual mode, the only state in which the target can be changed.
                    deviceDetailLayout.setBackgroundColor(0xFFEEB03C);
                    // 温度在10-32℃之间可以增加/减少，步长为0.5℃
                    if (temperature_tem <= 10) {
                        // At the lower limit only the plus button is active, so 10.0 hides minus.
                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                        ivFloorTpReduce.setVisibility(View.INVISIBLE);
                        ivFloorTpReduce.setClickable(false);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_190);
                        ivFloorTpAdd.setVisibility(View.VISIBLE);
                        ivFloorTpAdd.setClickable(true);
                    } else if (10 < temperature_tem && temperature_tem < 32 && isOpenSwitch) {
                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_190);
                        ivFloorTpReduce.setClickable(true);
                        ivFloorTpReduce.setVisibility(View.VISIBLE);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_190);
                        ivFloorTpAdd.setClickable(true);
                        ivFloorTpAdd.setVisibility(View.VISIBLE);
                    } else {
                        // At 32.0 or above only minus is active.
                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_190);
                        ivFloorTpReduce.setClickable(true);
                        ivFloorTpReduce.setVisibility(View.VISIBLE);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                        ivFloorTpAdd.setClickable(false);
                        ivFloorTpAdd.setVisibility(View.INVISIBLE);
                    }
                    deviceProgressBar.setIsEnabled(true);
                    tvFloorSave.setVisibility(View.INVISIBLE);
                }
            }
        }
        // Runs last so the animation reflects the flags just applied.
        setTopDynamic();

    }

    /**
     * Shows the animated top image only while the power is on, choosing the picture by mode with
     * smart checked before save.
     */
    private void setTopDynamic() {
        // Clearing first makes each call restart the animation from the beginning instead of
        // leaving an earlier run attached.
        iv_top_scale.clearAnimation();
        if (!isOpenSwitch) {
            iv_top_scale.setVisibility(View.INVISIBLE);
        } else {
            iv_top_scale.setVisibility(View.VISIBLE);
            iv_top_scale.startAnimation(scaleAnimation);
            if (isSmartMode) {
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
            } else if (isSaveMode) {
                iv_top_scale.setImageResource(R.mipmap.pic_wind);
            } else {
                iv_top_scale.setImageResource(R.mipmap.pic_hot);
            }
        }
    }

    /**
     * Builds the large temperature text: the integer part at 100 dp, the dot and decimals at 50
     * dp, and a dimmed leading zero when the integer part has one digit. For "18.5", n is 2, so
     * "18" is large and ".5" small; "9.5" becomes "09.5" with a faded 0.
     */
    private SpannableString getFormatTempStr(String number) {
        boolean isAddZero = false;
        // A number without a dot gets ".0" so that indexOf below finds one: "18" becomes "18.0".
        if (!number.contains(".")) {
            number += ".0";
        }
        // Three characters or fewer means a one-digit integer part with one decimal, so a zero is
        // added in front to keep two large digits.
        if (number.length() <= 3) {
            number = "0" + number;
            isAddZero = true;
        }
        SpannableString spanString = new SpannableString(number);
        int m = number.length();
        int n = number.indexOf(".");

        spanString.setSpan(new AbsoluteSizeSpan(100, true), 0, n, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spanString.setSpan(new AbsoluteSizeSpan(50, true), n, m, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 0x66ffffff is white with alpha 0x66 out of 0xFF, fading only the padding zero.
        if (isAddZero) {
            spanString.setSpan(new ForegroundColorSpan(0x66ffffff), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spanString;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_virtual_floor_warm;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Starts this screen for a result with the current power state under "open"; the result
     * carries the final state back under the same key. A null activity is ignored.
     */
    public static void skipActivity(Activity activity, int requestCode, boolean isOpen) {
        if (null != activity) {
            Intent intent = new Intent(activity, VirtualFloorWarmActivity.class);
            intent.putExtra("open", isOpen);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The result must be set before super.onBackPressed(), which finishes the activity. The caller
     * receives the final switch state under "open", as from the title-bar back button.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open", isOpenSwitch);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Flips only the power. The selected mode and the target survive an off/on cycle and reappear
     * when updateUI runs with the power on.
     */
    private void setSwitch() {
        isOpenSwitch = !isOpenSwitch;
        updateUI();
    }


    /**
     * Shows a one-page guide that highlights the smart-mode row with a rectangle and draws
     * floorwarm_guide_view over it. Both guide callbacks are empty.
     */
    private void showAddDevGuideView() {
        GuidePage page_add = GuidePage.newInstance()
                .addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.floorwarm_guide_view);
        // The label together with a show count of 1 lets the guide library record the guide under
        // that label and limit it to a single showing.
        NewbieGuide.with(this)
                .setLabel("floor_warm_guide")
                .setShowCounts(1)
                .addGuidePage(page_add)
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


    /**
     * Parses a fixed JSON response for the active range into temperature and redraws the chart: 24
     * hourly entries for a day, 7 daily entries for a week, 29 daily entries for a month. Any
     * other currentType value does nothing.
     */
    private void getTemperatureData() {
        if (currentType == TYPE_DAY) {
            temperature = JSON.parseObject("{\n" +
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
                    "}", Temperature.class);
            // Each branch draws right after parsing, so the field and the chart always come from
            // the same response.
            setTemperatureChart(temperature);
        } else if (currentType == TYPE_WEEK) {
            temperature = JSON.parseObject("{\n" +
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
                    "}", Temperature.class);
            setTemperatureChart(temperature);
        } else if (currentType == TYPE_MONTH) {
            temperature = JSON.parseObject("{\n" +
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
                    "}", Temperature.class);
            setTemperatureChart(temperature);
        }
    }

    private void setTemperatureChart(Temperature timeData) {
        try {
            Calendar currentCalendar = Calendar.getInstance();
            // currentDate supplies year, month and day for the slot labels. Calendar months are
            // zero-based, hence the plus one, giving 2020, 2 and 29.
            currentCalendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int currentY = currentCalendar.get(Calendar.YEAR);
            int currentM = currentCalendar.get(Calendar.MONTH) + 1;
            int currentD = currentCalendar.get(Calendar.DAY_OF_MONTH);
            // Slot count: 24 for a day, 7 for a week, otherwise TimeUtils.getDays for the year and
            // month of currentDate. It does not depend on the data size, so slots without data get
            // only the transparent point.
            int monthSize;
            if (currentType == TYPE_DAY) {
                monthSize = 24;
            } else if (currentType == TYPE_WEEK) {
                monthSize = 7;
            } else {
                monthSize = TimeUtils.getDays(currentY, currentM);
            }
            String[] xVals = new String[monthSize];
            // Only the first size slots get indoor or outdoor points, while the loop runs over
            // every slot.
            int size = timeData.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            int dataSize = monthSize;
            for (int i = 0; i < dataSize; i++) {
                if (currentType == TYPE_DAY) {
                    xVals[i] = String.valueOf(i);
                    // Day labels are built from currentDate with the slot as the hour, not from
                    // the entries' dateTime: slot 5 gives "2020-02-29 05:00".
                    sVals.add(String.format("%d-%02d-%02d %02d:00", currentY, currentM, currentD, i));
                } else if (currentType == TYPE_WEEK) {
                    // Week labels come from the data itself. substring(5) drops the year, so
                    // "2020-02-25" becomes the axis label "02-25" and the full date becomes the
                    // tooltip label. The week response therefore needs at least 7 entries.
                    xVals[i] = timeData.getData().get(i).getDateTime().substring(5);
                    sVals.add(timeData.getData().get(i).getDateTime());
                } else {
                    // Month labels number the days from 1: slot 0 gives axis label "1" and tooltip
                    // label "2020-02-01".
                    xVals[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", currentY, currentM, i + 1));
                }
                if (i < size) {
                    list.add(new Entry((float) i, (float) timeData.getData().get(i).getValue()));
                    // A null outValue adds no outdoor point for that slot, so list_out can be
                    // shorter than list and its x values need not be consecutive.
                    Double outValue = timeData.getData().get(i).getOutValue();
                    if (outValue != null) {
                        list_out.add(new Entry((float) i, outValue.floatValue()));
                    }
                }
                // Every slot gets a zero point on the invisible line. This makes each slot
                // tappable and spans the x axis over all slots, even where the data ends early.
                list_transparent.add(new Entry((float) i, (float) 0));
            }

            // Indoor line styled by setLine. Circles, values and the horizontal highlight line are
            // off, so only the vertical dashed highlight shows.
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

            // Data set order is indoor, outdoor, transparent. The tap listener uses only the
            // entry's x, so it does not depend on which set was hit.
            LineData data = new LineData();
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);
            lcTemperature.setData(data);

            // Fixed view: no zoom, no legend, an empty description, labels at the bottom and no
            // right axis.
            lcTemperature.setScaleEnabled(false);
            Legend mLegend = lcTemperature.getLegend();
            mLegend.setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);
            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // xVals and sVals are filled in the same loop, so axis labels, tooltip labels and
            // slots stay aligned by index. The label count asks for one label per slot.
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xVals));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1);
            xAxis.setTextSize(6);
            YAxis axisLeft = lcTemperature.getAxisLeft();
            // The left axis starts at findMinValue, which is never above 0, so negative outdoor
            // values stay in view.
            axisLeft.setAxisMinimum(findMinValue(timeData));
            axisLeft.setLabelCount(6, false);
            axisLeft.enableGridDashedLine(10, 10, 0);
            axisLeft.setDrawAxisLine(false);
            lcTemperature.getAxisRight().setEnabled(false);
            lcTemperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Lowest indoor or outdoor value, starting from 0, so null data and all-positive data both
     * give 0. The day data bottoms out at an outdoor -5, so the result is -5; the week data stays
     * positive, so the result is 0.
     */
    private float findMinValue(Temperature temperature) {
        if (temperature == null || temperature.getData() == null) return 0f;
        float result = 0f;
        for (int i = 0; i < temperature.getData().size(); i++) {
            float value = (float) temperature.getData().get(i).getValue();
            if (result > value) {
                result = value;
            }
            // A missing outdoor value counts as 0, which cannot push the result below its starting
            // point.
            float outValue = temperature.getData().get(i).getOutValue() == null ? 0f : temperature.getData().get(i).getOutValue().floatValue();
            if (result > outValue) {
                result = outValue;
            }
        }
        return result;
    }


    /**
     * Views of the electricity panel, bound the same way as the fields at the top.
     */
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView(R.id.bt_electricity_month)
    Button bt_electricity_month;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    /**
     * State of the electricity chart, rebuilt by setElectricChart: the visible line, an invisible
     * line covering every slot, and one date label per slot for the tooltip.
     */
    private LineDataSet setElectric;
    private LineDataSet set_transparentElectric;
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    private List<String> sElectricVals = new ArrayList<>();

    /**
     * Parses a fixed JSON response for the range, derives the slot count and draws the chart. Only
     * the year and month of currentDate are used. The month type gets 29 daily entries, and any
     * other type gets a two-entry monthly response.
     */
    private void getElectricData(int type, String currentDate) {
        ElectricData electricData = null;

        if (type == TYPE_MONTH) {
            electricData = JSON.parseObject("{\n" +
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
                    "}", ElectricData.class);
        } else {
            electricData = JSON.parseObject("{\n" +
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
                    "}", ElectricData.class);
        }
        // Splits "2020-02-29 00:00:00" into year 2020 and month 2.
        String[] dateSplit = currentDate.split(" ");
        int nowDate_Y = Integer.parseInt(dateSplit[0].split("-")[0]);
        int nowDate_M = Integer.parseInt(dateSplit[0].split("-")[1]);
        // A year chart always has 12 slots.
        int monthSize_Y = 12;
        // The month slot count starts as today's day of month. With a requested month before the
        // current one it becomes the data size, and with the current month it becomes
        // TimeUtils.getDays of the current year and month.
        int monthSize_M = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int nowDateM = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int nowDateY = Calendar.getInstance().get(Calendar.YEAR);
        // For an earlier requested year, nowDateM is replaced by the number of data entries, so
        // the month comparison below runs against the data size. The initial call asks for 2020:
        // on a device in a later year, nowDateM becomes 29, 2 < 29 holds, and the month chart gets
        // 29 slots.
        if (nowDate_Y < nowDateY) {
            nowDateM = electricData.getData().size();
        }
        // The month button passes the device date, so year and month match the current ones and
        // the equal-month branch is taken.
        if (nowDate_M < nowDateM) {
            monthSize_M = electricData.getData().size();
        } else if (nowDate_M == nowDateM) {
            monthSize_M = TimeUtils.getDays(nowDateY, nowDateM);
        }
        // Only a response with code 200 is drawn; otherwise the chart keeps its previous content.
        // Types other than year and month draw nothing.
        if (electricData == null || electricData.getCode() != 200) return;
        if (type == TYPE_YEAR) {
            setElectricChart(monthSize_Y, electricData);
        } else if (type == TYPE_MONTH) {
            setElectricChart(monthSize_M, electricData);
        }
    }

    /**
     * Builds the runtime chart with monthSize slots. A slot with data gets a visible point and a
     * matching invisible one. A later slot gets only an invisible zero and a label continued from
     * the last entry's date. Data past monthSize is ignored, and at least one entry whose dateTime
     * ends in two digits is needed.
     */
    private void setElectricChart(int monthSize, ElectricData electricData) {
        String[] xVals = new String[monthSize];
        // The last two characters of the final dateTime seed the counter for continued labels:
        // "2020-02-29" gives 29 and "2020-02" gives 2.
        int nextMouth = Integer.parseInt(electricData.getData().get(electricData.getData().size() - 1).getDateTime().substring(electricData.getData().get(electricData.getData().size() - 1).getDateTime().length() - 2, electricData.getData().get(electricData.getData().size() - 1).getDateTime().length()));
        // Everything before those two digits is the label prefix, such as "2020-02-" or "2020-".
        String substring = electricData.getData().get(electricData.getData().size() - 1).getDateTime().substring(0, electricData.getData().get(electricData.getData().size() - 1).getDateTime().length() - 2);
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        for (int i = 0; i < monthSize; i++) {
            xVals[i] = String.valueOf(i + 1);
            // With the year data (2 entries) and 12 slots, slot 2 is labeled "2020-3" and slot 11
            // "2020-12", because the counter is appended without zero padding.
            if (electricData.getData().size() <= i) {
                // 没有数据的点用透明线补齐，并按最后一条数据的日期顺延标签
                list_transparentElectric.add(new Entry((float) i, (float) 0));
                ++nextMouth;
                String dateVal = substring + nextMouth;
                sElectricVals.add(dateVal);
            } else {
                // The invisible line carries the real value here, so a tap on a data slot shows
                // that value through the entry's y.
                list_transparentElectric.add(new Entry((float) i, electricData.getData().get(i).getValue()));
                listElectric.add(new Entry((float) i, electricData.getData().get(i).getValue()));
                sElectricVals.add(electricData.getData().get(i).getDateTime());
            }
        }

        // Visible runtime line. Its circle and highlight settings are applied further down, before
        // invalidate.
        setElectric = new LineDataSet(listElectric, "");
        setElectric.setDrawValues(false);
        setLine(setElectric);

        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);

        // Order: the visible line, then the invisible one.
        LineData data = new LineData();
        data.addDataSet(setElectric);
        data.addDataSet(set_transparentElectric);
        lc_electricity.setData(data);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText("");
        lc_electricity.setDescription(description);
        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6);
        xAxis.setLabelCount(xVals.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis axisLeft = lc_electricity.getAxisLeft();
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xVals));
        // The axis starts at 0, and forcing 6 labels spaces them evenly from 0 to the top.
        axisLeft.setAxisMinimum(0f);
        xAxis.setGranularity(1);
        axisLeft.setLabelCount(6, true);
        axisLeft.enableGridDashedLine(10, 10, 0);
        axisLeft.setDrawAxisLine(false);
        lc_electricity.getAxisRight().setEnabled(false);

        // Applied after the chart already holds the set; they take effect at the invalidate below.
        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);

        lc_electricity.invalidate();
    }


    /**
     * Style for the indoor and runtime lines: theme color, line width 2 and no fill. The highlight
     * color starts transparent until a tap listener switches it to the theme color, and the dashed
     * highlight is 50 on and 15 off.
     */
    private void setLine(LineDataSet lineDataSet) {
        lineDataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(false);
    }

    /**
     * Same as setLine, but with its own fixed color for the outdoor line.
     */
    private void setOutLine(LineDataSet lineDataSet) {
        lineDataSet.setColor(Color.parseColor("#77B7FD"));
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(false);
    }

    /**
     * Fully transparent line and fill. These points exist only to be tapped and to stretch the x
     * range, never to be seen.
     */
    private void setLineTransparent(LineDataSet lineDataSet) {
        lineDataSet.setColor(Color.parseColor("#00000000"));
        lineDataSet.setHighLightColor(Color.parseColor("#00000000"));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setFillColor(Color.parseColor("#00000000"));
    }


}
