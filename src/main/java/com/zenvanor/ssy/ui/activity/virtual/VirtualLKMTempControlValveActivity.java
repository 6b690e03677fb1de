/*
 * Runs a simulated temperature-valve control screen whose state lives only in this activity and
 * whose chart data comes from JSON strings in the class, parsed with fastjson. Clicks, the
 * smart-mode switch and drags on the progress bar change isOpenSwitch, isOpenSmartMode,
 * currentMode and temperature_tem. Each handler then calls updateUI, which redraws the setpoint
 * text, mode icons, button visibility and background colour, and then restarts the top animation
 * through setTopDynamic. The temperature chart is built by getTemperatureData and
 * setTemperatureChart from the fixture that currentType selects, and the run-time chart by
 * getElectricData and setElectricChart. Both builders refill shared entry and label lists that the
 * chart selection listeners index into, so a chart must be built before it can be tapped. The
 * caller passes the initial on/off state under the "open" extra and gets the current state back
 * under the same key when the user leaves.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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

/**
 * 智能温控阀
 */
public class VirtualLKMTempControlValveActivity extends BaseActivity {

    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;

    @BindView(R.id.tv_floor_switch)
    TextView tvFloorSwitch;
    @BindView(R.id.iv_floor_switch)
    ImageView ivFloorSwitch;

    /**
     * Floating tooltip above the temperature chart; the selection listener moves it horizontally
     * to the touched point and fills it with that slot's label and readings.
     */
    @BindView(R.id.tv_temperature_content)
    TextView tvTemperatureContent;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.ll_temperature_view)
    LinearLayout llTemperatureView;
    @BindView(R.id.iv_temperature_tip)
    ImageButton ivTemperatureTip;
    @BindView(R.id.tb_time_day)
    Button tbTimeDay;
    @BindView(R.id.tb_time_week)
    Button tbTimeWeek;
    @BindView(R.id.tb_time_month)
    Button tbTimeMonth;
    @BindView(R.id.tv_temperature_date)
    TextView tv_temperature_date;

    @BindView(R.id.ll_floor_mode_min)
    LinearLayout ll_floor_mode_min;

    @BindView(R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView(R.id.bt_electricity_month)
    Button bt_electricity_month;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.tv_room_temperature)
    TextView tvRoomTemperature;

    @BindView(R.id.ll_smart_mode)
    LinearLayout ll_smart_mode;

    @BindView(R.id.iv_top_scale)
    ImageView iv_top_scale;
    @BindView(R.id.rl_smart_mode)
    RelativeLayout rl_smart_mode;

    /**
     * Scrolling alert strip; updateUI appends the low-temperature warning to its message list and
     * restarts it.
     */
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;

    @BindView(R.id.tv_smart_mode)
    TextView tv_smart_mode;

    @BindView(R.id.tv_current_model)
    TextView tv_current_model;

    @BindView(R.id.tv_next_model)
    TextView tv_next_model;


    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;

    @BindView(R.id.curve_line)
    View curve_line;

    /**
     * Coloured header container; updateUI sets its background from the on/off and mode state, and
     * the chart toggles call showLineChart or hideLineChart on it.
     */
    @BindView(R.id.deviceDetailLayout)
    DeviceDetailLayout deviceDetailLayout;

    @BindView(R.id.iv_floor_mode_min)
    ImageView iv_floor_mode_min;

    @BindView(R.id.iv_choose_ppd)
    ImageView iv_choose_ppd;
    @BindView(R.id.iv_choose_exit)
    ImageView iv_choose_exit;
    @BindView(R.id.iv_choose_hand)
    ImageView iv_choose_hand;

    @BindView(R.id.tv_choose_ppd)
    TextView tv_choose_ppd;
    @BindView(R.id.tv_choose_exit)
    TextView tv_choose_exit;
    @BindView(R.id.tv_choose_hand)
    TextView tv_choose_hand;

    /**
     * Large setpoint readout; updateUI clears it and appends a styled SpannableString on every
     * redraw.
     */
    @BindView(R.id.tv_floor_temperature_center)
    TextView tvFloorTemperatureCenter;
    @BindView(R.id.tv_floor_save)
    TextView tvFloorSave;

    @BindView(R.id.ll_floor_temperature_center)
    LinearLayout llFloorTemperatureCenter;

    @BindView(R.id.iv_floor_tp_add)
    ImageView ivFloorTpAdd;
    @BindView(R.id.iv_floor_tp_reduce)
    ImageView ivFloorTpReduce;

    /**
     * Setpoint slider that works in half-degree units: bar value = setpoint × 2, so its 10–70
     * range covers 5.0–35.0 °C.
     */
    @BindView(R.id.deviceProgressBar)
    DeviceProgressBar deviceProgressBar;

    /**
     * Indoor and run-time data sets, recreated on each chart rebuild; the selection listeners
     * change their highlight colour, so they must exist before the first tap.
     */
    private LineDataSet set;
    private LineDataSet setElectric;

    /**
     * Outdoor series and the invisible full-width series of the temperature chart, also recreated
     * on each rebuild.
     */
    private LineDataSet set_out;
    private LineDataSet set_transparent;
    private LineDataSet set_transparentElectric;

    /**
     * Last parsed temperature fixture; the temperature selection listener reads indoor and outdoor
     * values from it by x index.
     */
    private Temperature temperature;
    private float value;

    private Animation scaleAnimation;

    /**
     * Main on/off state; initialize overwrites this default with the "open" extra, and it is
     * returned to the caller on exit.
     */
    private boolean isOpenSwitch = true;

    /**
     * Smart mode only stays true while isOpenSwitch is true; the switch listener forces it to
     * false when the valve is off.
     */
    private boolean isOpenSmartMode = false;

    // 0 手动 1离开 2 PRG
    private String currentMode = "0";

    /**
     * Distinct tags for the chart period; getElectricData only tells TYPE_MONTH apart from the
     * rest, while getTemperatureData handles TYPE_DAY, TYPE_WEEK and TYPE_MONTH.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    /**
     * Selected period of the temperature chart; it must be set before getTemperatureData runs,
     * because that method and setTemperatureChart both branch on it.
     */
    private int currentType = TYPE_DAY;

    /**
     * Fixed reference date; setTemperatureChart parses it for the year, month and day used in the
     * labels, and the period buttons cut the shown date from it.
     */
    private String currentDate = "2020-02-29 00:00:00";

    /**
     * Indoor, outdoor and placeholder entries of the temperature chart, cleared and refilled by
     * setTemperatureChart.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();

    /**
     * Tooltip labels of the temperature chart, one for each x slot, so that index i matches the
     * entry at x = i.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Pattern matching currentDate; parsing fails with ParseException if currentDate does not
     * match it.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * Real and placeholder entries of the run-time chart; the placeholder list holds one entry for
     * every x slot.
     */
    private ArrayList<Entry> listElectric = new ArrayList<>();
    private ArrayList<Entry> list_transparentElectric = new ArrayList<>();
    /**
     * Tooltip labels of the run-time chart, one for each x slot, including the slots past the end
     * of the data.
     */
    private List<String> sElectricVals = new ArrayList<>();

    /**
     * Setpoint in °C, changed in 0.5 steps; the +/- buttons keep it within 5–35 and the slider
     * maps onto the same range.
     */
    private float temperature_tem = 18f;

    /**
     * Starts this screen for a result and passes the initial on/off state under "open"; a null
     * activity does nothing.
     */
    public static void skipActivity(Activity activity, int requestCode, boolean bOpenSwitch){
        if (activity != null) {
            Intent intent = new Intent(activity, VirtualLKMTempControlValveActivity.class);
            intent.putExtra("open", bOpenSwitch);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        // Layout resource this screen inflates.
        return R.layout.activity_virtual_temp_control_valve;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Defaults to on when the caller gave no "open" extra.
        isOpenSwitch = getIntent().getBooleanExtra("open", true);
        commControlTitle.setText("智能温控阀");

        // The temperature chart is built here, before its selection listener is registered below,
        // so the data sets the listener touches already exist.
        getTemperatureData();

        commControlDetailBtn.setVisibility(View.GONE);

        // Animation played on the top image; setTopDynamic clears and restarts it on each redraw.
        scaleAnimation = AnimationUtils.loadAnimation(VirtualLKMTempControlValveActivity.this, R.anim.air_top_anim);

        // Bar range 10–70 with the current value seeded at 10; updateUI, called just below, moves
        // it to the setpoint, e.g. 18 °C gives 36.
        deviceProgressBar.setMinValue(10);
        deviceProgressBar.setMaxValue(70);
        deviceProgressBar.setCurValue(10);
        deviceProgressBar.setSpacingNum(5);
        deviceProgressBar.setIsDrawPoint(false);
        // Turns the bar value back into degrees, e.g. 37 × 0.5 = 18.5 °C, and redraws only when
        // the value really changes, which avoids a redraw loop when updateUI sets the bar itself.
        deviceProgressBar.setOnTrackListener((targetValue) -> {
            float value = targetValue * 0.5f;
            if(value != temperature_tem){
                temperature_tem = value;
                updateUI();
            }
        });

        updateUI();

        // Initial date label of the temperature panel; the tooltip stays hidden until a point is
        // selected.
        tv_temperature_date.setText("2020-02-29");
        tvTemperatureContent.setVisibility(View.INVISIBLE);
        lcTemperature.setNoDataText("");
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The line styles start with a fully transparent highlight; it is recoloured only
                // when a point is selected, so no highlight line shows before the first tap.
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_out.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));

                // The x value is the slot index, as every entry is created with x = i; sVals has
                // one label per slot, so the index is valid for it.
                int index = (int) e.getX();
                double value = 0;
                // If the fixture has fewer readings than slots, as in a month longer than the
                // data, the tooltip shows 0 as the indoor value.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index) {
                    value = temperature.getData().get(index).getValue();
                }
                // Centres the tooltip on the touched point and clamps it inside the chart; e.g. a
                // chart 300 px wide and a tooltip 100 px wide give 20 − 50 = −30, clamped to 0,
                // and 280 − 50 = 230, clamped to 200.
                int tvPointerX = (int) (h.getXPx() - tvTemperatureContent.getMeasuredWidth() / 2);
                if (tvPointerX < 0) {
                    tvPointerX = 0;
                }
                if (tvPointerX > lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth()) {
                    tvPointerX = lcTemperature.getMeasuredWidth() - tvTemperatureContent.getMeasuredWidth();
                }
                tvTemperatureContent.setX(tvPointerX);
                // The outdoor line is added only when the reading has an outdoor value; otherwise
                // only the label and indoor value are shown.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index) {
                    if (temperature.getData().get(index).getOutValue() != null) {
                        double outValue = temperature.getData().get(index).getOutValue();
                        tvTemperatureContent.setText(sVals.get(index) + "\n室内温度："
                                + value + "°C"
                                + "\n室外温度：" + outValue + "°C");
                    } else {
                        tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + value + "°C");
                    }
                } else {
                    tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + value + "°C");
                }

                tvTemperatureContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Initial run-time chart state is the month view, so its month button starts disabled and
        // the year button enabled.
        tv_electricity_date.setText("2020-02-29");
        bt_electricity_month.setEnabled(false);
        bt_electricity_year.setEnabled(true);
        tv_electric_content.setVisibility(View.INVISIBLE);
        // Uses the same clamped-tooltip positioning as the temperature chart, but takes the hours
        // straight from the selected entry's y value.
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                setElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
                set_transparentElectric.setHighLightColor(SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));

                int index = (int) e.getX();
                float value = e.getY();
                int tvPointerX = (int) (h.getXPx() - tv_electric_content.getMeasuredWidth() / 2);
                if (tvPointerX < 0) {
                    tvPointerX = 0;
                }
                if (tvPointerX > lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth()) {
                    tvPointerX = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(tvPointerX);
                // Removes ".0" from the hour text, e.g. 8.0 gives "8.0h" and then "8h"; the label
                // comes from sElectricVals, which covers every x slot, padding included.
                tv_electric_content.setText(sElectricVals.get(index) + "\n运行时长：" + (value + "h").replace(".0", ""));

                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // When the valve is on, the smart mode follows the switch's checked state and the setpoint
        // becomes 10 °C. When it is off, smart mode is forced off and the setpoint reset to 18 °C,
        // and updateUI then unchecks the switch again.
        slider_smart.setOnClickListener((view) -> {
            if(isOpenSwitch){
                temperature_tem = 10f;
                isOpenSmartMode = slider_smart.isChecked();
            }
            else{
                isOpenSmartMode = false;
                temperature_tem = 18f;
            }
            updateUI();
        });

        // Builds the run-time chart once at start, in the month view, from the fixed reference
        // date.
        getElectricData(TYPE_MONTH, "2020-02-29 00:00:00");
    }

    /**
     * Redraws the whole control panel from isOpenSwitch, isOpenSmartMode, currentMode and
     * temperature_tem; every state change in this screen ends by calling it.
     */
    private void updateUI(){
        // Builds the readout text from the float, e.g. 18.0f becomes "18.0" and 18.5f becomes
        // "18.5"; ".0" is added when no decimal point is present.
        CharSequence value = "" + temperature_tem;
        // Keeps the slider in step with the setpoint in half-degree units, e.g. 5.0 °C becomes 10
        // and 35.0 °C becomes 70.
        deviceProgressBar.setCurValue((int)(temperature_tem * 2));
        // Clears the old text because the styled value is added with append below.
        tvFloorTemperatureCenter.setText(null);
        //字体风格
        if(!value.toString().contains(".")){
            value = value + ".0";
        }
        boolean single = false;
        //不足三位补0，补0的字体透明
        if(value.length() <= 3){
            // Pads single-digit values to two digits, e.g. "5.0" becomes "05.0", and marks them so
            // the padding digit can be drawn translucent.
            value = "0" + value;
            single = true;
        }
        SpannableString sp = new SpannableString(value);
        int total_length = value.length ();
        int diler_index = value.toString().indexOf(".");
        // The whole part before the dot is sized 100dp and the dot and decimal 50dp; e.g. in
        // "18.5" the dot is at index 2, so "18" is large and ".5" small.
        sp.setSpan(new AbsoluteSizeSpan(100, true), 0, diler_index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new AbsoluteSizeSpan(50, true), diler_index, total_length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if(single){
            if("00.0".equals(value)){
                // A value of exactly "00.0" is drawn entirely in the translucent colour; otherwise
                // only the first, padding, character is.
                sp.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, total_length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            else {
                sp.setSpan(new ForegroundColorSpan(0x66FFFFFF), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // The readout holds only the styled span after the clear above.
        tvFloorTemperatureCenter.append(sp);
        // The room reading is the fixed value 20; the warning branch below runs only for values
        // under 5 that are not 0.
        float roomValue = Float.parseFloat("20");
        tvRoomTemperature.setText("室内温度:" + ("20").replace(".0", "") + "℃");
        if (roomValue < 5 && roomValue != 0) {
            BuryPointManager.getInstance().insertPoint(274, "", "", "", "室内温度低于5℃，建议您关闭门窗，开启暖气片，以防管道冻裂。");
            // 报警 开启
            List<String> messages = tv_alert.getMessages();
            // The warning is appended to the marquee's current message list, which is then
            // restarted with it.
            ll_alert.setVisibility(View.VISIBLE);
            messages.add("室内温度低于5℃，建议您关闭门窗，开启暖气片，以防管道冻裂。");
            tv_alert.startWithList(messages);
        } else {
            ll_alert.setVisibility(View.GONE);
        }

        // Off state: hides the smart and mode panels and the +/- buttons, greys every mode icon
        // and label, unchecks the smart switch, and disables and hides the slider.
        if(!isOpenSwitch){
            //开关按钮 关闭
            ll_smart_mode.setVisibility(View.INVISIBLE);
            ivFloorSwitch.setImageResource(R.mipmap.icon_close_190);
            tvFloorSwitch.setText("已关闭");
            ll_floor_mode_min.setVisibility(View.INVISIBLE);

            ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
            ivFloorTpAdd.setVisibility(View.INVISIBLE);
            ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
            ivFloorTpReduce.setVisibility(View.INVISIBLE);

            //智能温控阀背景色
            deviceDetailLayout.setBackgroundColor(0xFFA9AEB2);
            //模式颜色
            iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_n);
            iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_1);
            iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_1);

            tv_choose_hand.setTextColor(0xFFCCCCCC);
            tv_choose_ppd.setTextColor(0xFFCCCCCC);
            tv_choose_exit.setTextColor(0xFFCCCCCC);

            //关闭智能模式开关
            slider_smart.setChecked(false);

            deviceProgressBar.setIsEnabled(false);
            deviceProgressBar.setVisibility(View.INVISIBLE);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_n_190);
            tv_smart_mode.setTextColor(0xFFCCCCCC);
        }
        else{
            //是否打开液晶温控阀
            ivFloorSwitch.setImageResource(R.mipmap.icon_open_190);
            tvFloorSwitch.setText("已开启");
            deviceProgressBar.setVisibility(View.VISIBLE);
            ll_floor_mode_min.setVisibility(View.VISIBLE);
            iv_smart_mode.setImageResource(R.mipmap.icon_wisdom_190);
            tv_smart_mode.setTextColor(0xFF333333);
            // In smart mode the +/- buttons are hidden, the mode icons greyed and the slider
            // locked, so the setpoint can't be changed by hand.
            if(isOpenSmartMode){
                //智能模式
                ll_smart_mode.setVisibility(View.VISIBLE);
                slider_smart.setChecked(true);

                ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                ivFloorTpAdd.setVisibility(View.INVISIBLE);
                ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                ivFloorTpReduce.setVisibility(View.INVISIBLE);

                ll_floor_mode_min.setVisibility(View.VISIBLE);
                iv_floor_mode_min.setImageResource(R.mipmap.icon_wisdom_min_white);
                tvFloorSave.setText("我的舒适温度");

                //智能温控阀背景色
                deviceDetailLayout.setBackgroundColor(0xFF579CE7);
                //模式颜色
                iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_n);
                iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_1);
                iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_1);

                tv_choose_hand.setTextColor(0xFFCCCCCC);
                tv_choose_ppd.setTextColor(0xFFCCCCCC);
                tv_choose_exit.setTextColor(0xFFCCCCCC);

                deviceProgressBar.setIsEnabled(false);
            }
            else{
                //非智能模式
                ll_smart_mode.setVisibility(View.INVISIBLE);
                ll_floor_mode_min.setVisibility(View.INVISIBLE);

                //关闭智能模式开关
                slider_smart.setChecked(false);
                //智能温控阀背景色
                deviceDetailLayout.setBackgroundColor(0xFFEEB03C);

                // In manual, away and PRG modes the mode labels are dark; the icons and button
                // visibility are chosen below from currentMode.
                tv_choose_hand.setTextColor(0xFF333333);
                tv_choose_ppd.setTextColor(0xFF333333);
                tv_choose_exit.setTextColor(0xFF333333);
                //手动模式
                if("0".equals(currentMode)){
                    //高低温控制
                    if(temperature_tem <= 5f){
                        // At 5 °C or less only the add button shows; between 5 and 35 both show;
                        // at 35 or above only the reduce button shows, so the buttons mark the
                        // limits that the click handler enforces.
                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                        ivFloorTpReduce.setVisibility(View.INVISIBLE);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_190);
                        ivFloorTpAdd.setVisibility(View.VISIBLE);
                    }
                    else if(5f < temperature_tem && temperature_tem < 35f && isOpenSwitch){
                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_190);
                        ivFloorTpReduce.setVisibility(View.VISIBLE);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_190);
                        ivFloorTpAdd.setVisibility(View.VISIBLE);
                    }
                    else{

                        ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_190);
                        ivFloorTpReduce.setVisibility(View.VISIBLE);
                        ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                        ivFloorTpAdd.setVisibility(View.INVISIBLE);
                    }
                    //手动模式
                    iv_floor_mode_min.setImageResource(R.mipmap.icon_hand_movement_min_190);
                    // Only manual mode enables the slider; away and PRG both lock it and hide the
                    // +/- buttons.
                    deviceProgressBar.setIsEnabled(true);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);
                    iv_floor_mode_min.setImageResource(R.mipmap.icon_hand_movement_min_190);
                    tvFloorSave.setText("手动模式");
                    iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement_p);
                    iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_2);
                    iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_2);
                }
                else if("1".equals(currentMode)){
                    //离开模式
                    ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                    ivFloorTpAdd.setVisibility(View.INVISIBLE);
                    ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    ivFloorTpReduce.setVisibility(View.INVISIBLE);

                    // Away mode: the mode icon, the label and the highlighted chooser icon change,
                    // and the setpoint is the one the away click set.
                    iv_floor_mode_min.setImageResource(R.mipmap.icon_leave_cmin);
                    deviceProgressBar.setIsEnabled(false);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);
                    tvFloorSave.setText("离开模式");
                    iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement);
                    iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_2);
                    iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_3);
                }
                else if("2".equals(currentMode)){
                    //PRG模式
                    ivFloorTpAdd.setImageResource(R.mipmap.icon_add_n_190);
                    ivFloorTpAdd.setVisibility(View.INVISIBLE);
                    ivFloorTpReduce.setImageResource(R.mipmap.icon_reduce_n_190);
                    ivFloorTpReduce.setVisibility(View.INVISIBLE);

                    iv_floor_mode_min.setImageResource(R.mipmap.icon_prg_cmin);
                    // PRG mode locks the slider; the setpoint stays at whatever value it held
                    // before.
                    deviceProgressBar.setIsEnabled(false);
                    ll_floor_mode_min.setVisibility(View.VISIBLE);

                    tvFloorSave.setText("PRG模式");
                    iv_choose_hand.setImageResource(R.mipmap.icon_hand_movement);
                    iv_choose_ppd.setImageResource(R.mipmap.icon_eco_g_p_3);
                    iv_choose_exit.setImageResource(R.mipmap.icon_eco_g_2);
                }
            }
        }
        // Runs last, so the top image matches the state that has just been drawn.
        setTopDynamic();
    }

    /**
     * Shows the animated top image only while the valve is on, choosing one image for smart mode
     * and the other for every other mode.
     */
    private void setTopDynamic(){
        // Clearing first makes each call restart the animation from the beginning.
        iv_top_scale.clearAnimation();
        if(!isOpenSwitch){
            iv_top_scale.setVisibility(View.INVISIBLE);
        }
        else {
            iv_top_scale.setVisibility(View.VISIBLE);
            iv_top_scale.startAnimation(scaleAnimation);
            if (isOpenSmartMode) {
                iv_top_scale.setImageResource(R.mipmap.pic_cold);
            } else {
                iv_top_scale.setImageResource(R.mipmap.pic_hot);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hands the current on/off state back to the caller before the default back handling
        // closes the screen.
        Intent intent = new Intent();
        intent.putExtra("open", isOpenSwitch);
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @OnClick({R.id.comm_control_back_btn,
            R.id.tb_time_day, R.id.tb_time_week, R.id.tb_time_month,
            R.id.tv_room_temperature,R.id.tv_floor_switch, R.id.iv_floor_switch,
            R.id.rl_user_tip,
            R.id.tv_smart_mode,
            R.id.bt_electricity_year, R.id.bt_electricity_month,
            R.id.rl_history_view,
            R.id.iv_floor_mode_min,
            R.id.iv_floor_tp_add,
            R.id.rl_temperature_tip,
            R.id.iv_choose_hand,
            R.id.iv_choose_ppd,
            R.id.iv_choose_exit,
            R.id.iv_electricity_tip,
            R.id.iv_temperature_tip,
            R.id.iv_floor_tp_reduce})
    public void onViewClicked(View view) {
        // One handler for every bound view; the +/- cases exit early with return when the valve is
        // off, in smart mode or not in manual mode.
        switch (view.getId()) {
            case R.id.rl_user_tip:
                // Opens the tips page in the read-only web screen.
                ReadOnlyWebActivity.skipActivity(this, "使用贴士", "https://iot.example/iot/tipsForWkf");
                break;
            case R.id.comm_control_back_btn:
                // Same result as the back key: RESULT_OK with the on/off state under "open".
                Intent intent = new Intent();
                intent.putExtra("open", isOpenSwitch);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_room_temperature:
                // One-button info dialog explaining the room reading; its callback does nothing.
                IOTDialog.showOneBtnDialog(VirtualLKMTempControlValveActivity.this, "提示", "指智能温控阀内置的传感器检测到的温度值，仅供参考。", "我知道了", () -> {
                });
                break;
            case R.id.iv_floor_switch:
                setSwitch();
                break;
            case R.id.iv_floor_tp_add:
                if(!isOpenSwitch){
                    return;
                }
                if(isOpenSmartMode){
                    return;
                }
                if (!"0".equals(currentMode)) {
                    return;
                }
                // Steps up 0.5 and caps at 35, e.g. 34.5 becomes 35.0 and 35.0 stays 35.0.
                if(temperature_tem <= 34.5){
                    temperature_tem += 0.5;
                }
                else{
                    temperature_tem = 35f;
                }
                updateUI();
                break;
            case R.id.iv_floor_tp_reduce:
                if(!isOpenSwitch){
                    return;
                }
                if(isOpenSmartMode){
                    return;
                }
                if (!"0".equals(currentMode)) {
                    return;
                }
                // Steps down 0.5 and floors at 5, e.g. 5.5 becomes 5.0 and 5.0 stays 5.0.
                if(temperature_tem > 5.5){
                    temperature_tem -= 0.5;
                }
                else{
                    temperature_tem = 5f;
                }
                updateUI();
                break;
            case R.id.iv_choose_hand:
                //手动模式
                setMode("0");
                break;
            case R.id.iv_choose_ppd:
                //PRG模式
                setMode("2");
                break;
            case R.id.iv_choose_exit:
                //离家模式
                temperature_tem = 5f;
                // The setpoint is set to 5 °C before the mode change, so the redraw in setMode
                // already shows it.
                setMode("1");
                break;
            case R.id.tv_smart_mode:
                // Opens the smart-mode introduction screen; null is passed as its second argument.
                SmartModeIntrodutionActivity.skipActivity(this, null);
                break;
            case R.id.bt_electricity_year: {
                // Year view uses the current device time as its target date; the buttons swap
                // enabled state so the active one can't be tapped again.
                String targetDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                getElectricData(TYPE_YEAR, targetDate);
                // The first four characters of the timestamp give the year label.
                tv_electricity_date.setText(targetDate.substring(0, 4).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.bt_electricity_month: {
                String targetDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                getElectricData(TYPE_MONTH, targetDate);
                // The first seven characters give "yyyy-MM", shown with slashes.
                tv_electricity_date.setText(targetDate.substring(0, 7).replace("-", "/"));
                tv_electric_content.setVisibility(View.INVISIBLE);
            }
            break;
            case R.id.iv_electricity_tip:
            case R.id.rl_history_view:
                // Toggles the run-time panel; the divider and chart area of the header collapse
                // only when the temperature panel is hidden too, so closing one panel keeps the
                // area while the other is still open.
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
            case R.id.rl_temperature_tip:
            case R.id.iv_temperature_tip:
                // Same toggle for the temperature panel, checking the run-time panel before
                // collapsing the shared area.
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
            // Taps on the small mode icon are bound here but do nothing.
            case R.id.iv_floor_mode_min:
                break;
            case R.id.tb_time_day:
                // currentType must change before getTemperatureData, which reads it; the three
                // buttons swap enabled state so only the other periods stay tappable.
                currentType = TYPE_DAY;
                tbTimeDay.setEnabled(false);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                // Day and week show the full date cut from currentDate, e.g. "yyyy-MM-dd HH:mm:ss"
                // trimmed to ten characters with slashes.
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.tb_time_week:
                currentType = TYPE_WEEK;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(false);
                tbTimeMonth.setEnabled(true);
                getTemperatureData();
                tv_temperature_date.setText(currentDate.substring(0, 10).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            case R.id.tb_time_month:
                currentType = TYPE_MONTH;
                tbTimeDay.setEnabled(true);
                tbTimeWeek.setEnabled(true);
                tbTimeMonth.setEnabled(false);
                getTemperatureData();
                // Month shows only year and month.
                tv_temperature_date.setText(currentDate.substring(0, 7).replace("-", "/"));
                tvTemperatureContent.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }


    /**
     * Parses the fixture that matches currentType into temperature and rebuilds the chart; any
     * other type leaves both unchanged.
     */
    private void getTemperatureData() {
        if (currentType == TYPE_DAY) {
            String data = DEFAULT_DATA_DAY;
            // fastjson maps the code, data and message fields onto the Temperature bean.
            temperature = JSON.parseObject(data, Temperature.class);
            setTemperatureChart(temperature);
        } else if (currentType == TYPE_WEEK) {
            String data = DEFAULT_DATA_WEEK;
            temperature = JSON.parseObject(data, Temperature.class);
            setTemperatureChart(temperature);
        } else if (currentType == TYPE_MONTH) {
            String data = DEFAULT_DATA_MONTH;
            temperature = JSON.parseObject(data, Temperature.class);
            setTemperatureChart(temperature);
        }
    }

    /**
     * 假数据
     */
    public static final String DEFAULT_DATA_DAY = "{\n" +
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
    /**
     * Week fixture with seven daily readings; setTemperatureChart reads all seven dateTime values
     * for the x labels, so it needs at least seven entries.
     */
    public static final String DEFAULT_DATA_WEEK = "{\n" +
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
    /**
     * Month fixture with 29 daily readings; slots beyond them in a longer month get no indoor or
     * outdoor point.
     */
    public static final String DEFAULT_DATA_MONTH = "{\n" +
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

    /**
     * Picks the month or the year fixture by type, works out how many x slots the month view needs
     * from the target and current dates, and then builds the run-time chart.
     */
    private void getElectricData(int type, String targetDate) {
        //1 年 2 月
        ElectricData electricData;
        // TYPE_MONTH uses 29 daily values; every other type, including TYPE_YEAR, uses the
        // two-entry monthly fixture below.
        if(type == TYPE_MONTH){
            String data = "{\n" +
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
            // Parsed into ElectricData, whose code is checked before drawing.
            electricData = JSON.parseObject(data, ElectricData.class);
        }
        else{
            // Monthly totals keyed "yyyy-MM"; setElectricChart pads the remaining months of the
            // year.
            String data = "{\n" +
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
            electricData = JSON.parseObject(data, ElectricData.class);
        }
        // The year and month come from the "yyyy-MM-dd" part of the target timestamp, e.g. the
        // first and second fields split on "-".
        String[] oriDate = targetDate.split(" ");
        int targetYear = Integer.parseInt(oriDate[0].split("-")[0]);
        int targetMonth = Integer.parseInt(oriDate[0].split("-")[1]);
        // Default slot count is today's day of the month, changed by the rules below.
        int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        //用假数据根据时间范围变化
        if (targetYear < currentYear) {
            // A target year before the current one replaces currentMonth with the data size, e.g.
            // 29 for the month fixture, which makes the next test true for any target month up to
            // 28.
            currentMonth = electricData.getData().size();
        }
        // A target month before currentMonth uses the data size as the slot count, e.g. 29 for the
        // month fixture.
        if (targetMonth < currentMonth) {
            currentDay = electricData.getData().size();
        }
        // For the current month the slot count comes from TimeUtils.getDays for the current year
        // and month; e.g. when the month button is tapped, target and current month match, so this
        // branch decides the slots.
        if (targetMonth == currentMonth) {
            currentDay = TimeUtils.getDays(currentYear, currentMonth);
        }
        // The year chart always has 12 slots; the month chart uses currentDay from the rules
        // above.
        if (electricData != null && electricData.getCode() == 200) {
            if (type == TYPE_YEAR) {
                setElectricChart(12, electricData);
            } else if (type == TYPE_MONTH) {
                setElectricChart(currentDay, electricData);
            }
        }
    }

    /**
     * Fills one x slot for each dayNums: slots with data get a real point, a placeholder point and
     * the data's dateTime as label, and later slots only get a zero placeholder and a made-up
     * label. Requires at least one data entry, since it reads the last one.
     */
    private void setElectricChart(int dayNums, ElectricData electricData) {
        String[] sDay = new String[dayNums];
        int outIndex = 0;
        // The last two characters of the last dateTime are the starting number for the made-up
        // labels, and the text before them is the prefix.
        String outTime = electricData.getData().get(electricData.getData().size() - 1).getDateTime();
        outIndex = Integer.parseInt(outTime.substring(outTime.length() - 2, outTime.length()));
        String outTimePre = outTime.substring(0, outTime.length() - 2);
        // The shared lists are cleared before refilling, as the tooltip listener indexes into
        // sElectricVals by x.
        listElectric.clear();
        list_transparentElectric.clear();
        sElectricVals.clear();
        // The x labels are 1..dayNums, e.g. 12 slots give "1" to "12".
        for (int i = 0; i < dayNums; i++) {
            sDay[i] = (i + 1) + "";
            // Past the data, the label counter is bumped and joined to the prefix: a month whose
            // last entry ends in 29 gives a first padded label ending in 30, and the year data
            // ending in 02 gives labels ending in 3, 4 and so on, without a leading zero.
            if (electricData.getData().size() <= i) {
                list_transparentElectric.add(new Entry(i, 0));
                outIndex += 1;
                outTime = outTimePre + outIndex;
                sElectricVals.add(outTime);
            } else {
                // Real slots add the same value to both lists; only the visible set skips the
                // padded slots.
                list_transparentElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
                listElectric.add(new Entry(i, electricData.getData().get(i).getValue()));
                sElectricVals.add(electricData.getData().get(i).getDateTime());
            }
        }
        // The visible line holds only slots with data, so the line ends where the data ends.
        setElectric = new LineDataSet(listElectric, "");
        setElectric.setDrawValues(false);
        setLine(setElectric);

        // The transparent set spans every slot, so the x range covers all dayNums and padded slots
        // can still be selected.
        set_transparentElectric = new LineDataSet(list_transparentElectric, "");
        set_transparentElectric.setDrawValues(false);
        set_transparentElectric.setDrawIcons(false);
        set_transparentElectric.setDrawCircles(false);
        set_transparentElectric.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparentElectric);

        // Both sets go into one LineData; the selection listener recolours the highlight of both.
        LineData tempChartLineData = new LineData();
        tempChartLineData.addDataSet(setElectric);
        tempChartLineData.addDataSet(set_transparentElectric);
        lc_electricity.setData(tempChartLineData);
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);
        Description description = new Description();
        description.setText("");
        lc_electricity.setDescription(description);

        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);//去掉纵向灰色分割线
        xAxis.setTextSize(6f);
        // One label per slot; with granularity 1 below, labels fall on whole slot indexes.
        xAxis.setLabelCount(sDay.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        YAxis leftAxis = lc_electricity.getAxisLeft();
        // Maps each x index to the matching entry of sDay.
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(sDay));
        // Hours never go below zero, so the left axis starts at 0 with six evenly forced labels.
        leftAxis.setAxisMinimum(0f);
        xAxis.setGranularity(1f);
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawAxisLine(false);

        YAxis rightAxis = lc_electricity.getAxisRight();
        rightAxis.setEnabled(false);
        setElectric.setDrawCircles(false);
        setElectric.setDrawHorizontalHighlightIndicator(false);
        lc_electricity.invalidate();
    }

    /**
     * Rebuilds the temperature chart with 24, 7 or a month's worth of slots depending on
     * currentType, filling indoor and outdoor lines for slots that have data and a zero
     * placeholder for every slot.
     */
    private void setTemperatureChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // The reference date supplies the year, month and day used by the day and month
            // labels; a parse failure ends up in the catch below.
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int temIndex;
            // Day view has 24 hourly slots, week 7, and month the count TimeUtils.getDays gives
            // for the reference year and month.
            if (currentType == TYPE_DAY) {
                temIndex = 24;
            } else if (currentType == TYPE_WEEK) {
                temIndex = 7;
            } else {
                temIndex = TimeUtils.getDays(year, month);
            }
            // xX holds the axis labels and has one entry per slot.
            String[] xX = new String[temIndex];
            // Number of readings in the fixture; slots at or past it get only the placeholder
            // point.
            int index = temperature.getData().size();

            // The shared lists are cleared so a period switch does not mix old and new slots.
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < temIndex; i++) {
                if (currentType == TYPE_DAY) {
                    // The day view labels the axis with the hour index and the tooltip with the
                    // reference date plus the hour, e.g. slot 7 gives "… 07:00".
                    xX[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK) {
                    // The week view reads each slot's dateTime and drops the first five
                    // characters, the "yyyy-" part, for the axis, keeping the full string for the
                    // tooltip.
                    xX[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    // The month view numbers the days from 1 and builds the tooltip date from the
                    // reference year and month.
                    xX[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }
                // Indoor values exist for slots up to the data size; the outdoor point is added
                // only when outValue is not null, so list_out can be shorter than list.
                if (i < index) {
                    list.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    if(temperature.getData().get(i).getOutValue() != null){
                        list_out.add(new Entry(i, temperature.getData().get(i).getOutValue().floatValue()));
                    }
                }
                // A zero entry for every slot keeps the x range at the full slot count even past
                // the data.
                list_transparent.add(new Entry(i, 0f));
            }
            // Indoor line, styled by setLine in the common colour.
            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);
            setLine(set);

            // Outdoor line, styled by setOutLine in a separate blue.
            set_out = new LineDataSet(list_out, "");
            set_out.setDrawValues(false);
            set_out.setDrawIcons(false);
            set_out.setDrawCircles(false);
            set_out.setDrawHorizontalHighlightIndicator(false);
            setOutLine(set_out);

            // Invisible placeholder line that spans every slot.
            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);  //設置折線值
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);
            set_transparent.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(set_transparent);


            // Data set order is indoor, outdoor, then placeholder; the selection listener
            // recolours all three.
            LineData tempChartLineData = new LineData();
            tempChartLineData.addDataSet(set);
            tempChartLineData.addDataSet(set_out);
            tempChartLineData.addDataSet(set_transparent);
            lcTemperature.setData(tempChartLineData);
            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Maps x indexes onto xX; the label count matches the number of slots.
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xX));
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);
            YAxis leftAxis = lcTemperature.getAxisLeft();
            // The axis floor is the lowest indoor or outdoor reading, and never above 0; e.g. the
            // day fixture's lowest outdoor value of −5 gives a floor of −5.
            leftAxis.setAxisMinimum(findMinValue(temperature));
            // Six labels, not forced, so the library may place fewer.
            leftAxis.setLabelCount(6, false);
            leftAxis.enableGridDashedLine(10, 10, 0);
            leftAxis.setDrawAxisLine(false);

            YAxis rightAxis = lcTemperature.getAxisRight();
            rightAxis.setEnabled(false);
            lcTemperature.invalidate();
        } catch (ParseException e) {
            // On a parse failure the trace is printed and the chart and lists are left as they
            // were.
            e.printStackTrace();
        }
    }

    /**
     * Returns the smallest indoor or outdoor value in the data, starting from 0, so an
     * all-positive data set gives 0; null data gives 0 as well.
     */
    private float findMinValue(Temperature temperature) {
        float minValue = 0;
        if (temperature == null || temperature.getData() == null) {
            return minValue;
        }
        float tempValue;
        float tempOutValue;
        for (int i = 0; i < temperature.getData().size(); i++) {
            tempValue = (float) temperature.getData().get(i).getValue();
            if (minValue > tempValue) {
                minValue = tempValue;
            }
            // A missing outdoor value counts as 0, so it can pull the minimum down to 0 but never
            // below.
            if(temperature.getData().get(i).getOutValue() == null){
                tempOutValue = 0.0f;
            }
            else{
                tempOutValue = temperature.getData().get(i).getOutValue().floatValue();
            }
            if (minValue > tempOutValue) {
                minValue = tempOutValue;
            }
        }
        return minValue;
    }

    /**
     * Visible line style in the common colour; the highlight starts fully transparent and the
     * selection listener recolours it.
     */
    private void setLine(LineDataSet set) {
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        // A fully transparent highlight keeps the highlight line hidden until a point is selected.
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Same style as setLine but in a fixed blue, for the outdoor series.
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
     * Fully transparent line and fill, so the placeholder series takes up the x range without
     * being seen.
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


    /**
     * Flips the on/off state and redraws; the smart-mode flag is left as it is, but updateUI
     * ignores it while the valve is off.
     */
    private void setSwitch(){
        if (isOpenSwitch) {
            isOpenSwitch = false;
        } else {
            isOpenSwitch = true;
        }
        updateUI();
    }

    //设置模式
    private void setMode(String mode){
        // Stores the mode code and redraws; the mode only shows when the valve is on and not in
        // smart mode.
        currentMode = mode;
        updateUI();
    }

    /**
     * Builds a one-page newbie guide that highlights the smart-mode row as a rectangle with its
     * own layout.
     */
    private void showAddDevGuideView(){
        GuidePage guidePage = GuidePage.newInstance()
                .addHighLight(rl_smart_mode, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.lkm_value_guide_view);

        // The label names this guide, and setShowCounts(1) limits how many times a guide with this
        // label is shown; both callbacks are empty.
        NewbieGuide.with(this)
                .setLabel("lkm_value_guide")//设置引导层标示区分多个引导层，必传！否则报错
                .setShowCounts(1)
                .addGuidePage(guidePage)//添加图，一个GuidePage对象对应一页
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
