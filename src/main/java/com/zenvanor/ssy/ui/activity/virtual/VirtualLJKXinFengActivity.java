/*
 * Shows a demo fresh-air panel screen that works on local state only: a power switch, a fan-speed
 * slider, a smart-air toggle and a run-time line chart. Every control handler changes
 * isOpenSwitch, isOpenSmart or mCurrentSpeed and then calls updateUI, which redraws all
 * state-dependent views from those three fields. The chart path runs from the month/year buttons
 * or the date picker through getElectricData, which parses fixed JSON and picks a point count, to
 * setElectricChart, which fills list, list_transparent and sVals. The caller starts this screen
 * for a result, passes the initial switch state in the "open" extra and gets the final state back
 * the same way.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.zenvanor.ssy.network.http.bean.ElectricData;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 新风面板虚拟设备界面
 */
public class VirtualLJKXinFengActivity extends BaseActivity {

    private static final int RELATIVE_CODE = 0x3;

    /**
     * Chart modes, passed both to getElectricData and to the date picker's setWheelType;
     * mCurrentType holds whichever one the picker is currently editing.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;

    @BindView(R.id.comm_control_back_btn)
    ImageView comm_control_back_btn;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    /**
     * Its background switches between the two mBgColor entries with the power state, and it is
     * told to show or hide its line chart when the history section is toggled.
     */
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.iv_switch)
    ImageView iv_switch;
    @BindView(R.id.tv_wind_state)
    TextView tv_wind_state;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    /**
     * Fan-speed slider with range 0 to 60 in steps of 20, so each step position equals a speed
     * constant times 20.
     */
    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;
    @BindView(R.id.tv_pm_state)
    TextView tv_pm_state;
    @BindView(R.id.iv_pm_icon)
    ImageView iv_pm_icon;
    @BindView(R.id.iv_tieshi)
    ImageView iv_tieshi;
    @BindView(R.id.rl_relative_device)
    RelativeLayout rl_relative_device;
    @BindView(R.id.sw_smart_air)
    UnSlideSwitch sw_smart_air;
    @BindView(R.id.tv_smart_air_title)
    TextView tv_smart_air_title;
    @BindView(R.id.tv_smart_air_pic_desp)
    TextView tv_smart_air_pic_des;
    @BindView(R.id.ll_smart_air)
    LinearLayout ll_smart_air;
    @BindView(R.id.rl_tieshi)
    RelativeLayout rl_tieshi;
    @BindView(R.id.rl_history_view)
    RelativeLayout rl_history_view;
    @BindView(R.id.ll_pm_container)
    LinearLayout ll_pm_container;

    @BindView(R.id.rl_smart_air)
    RelativeLayout rl_smart_air;

    @BindView(R.id.tv_pm_value)
    TextView tv_pm_value;
    @BindView(R.id.tv_pm_value_bottom)
    TextView tv_pm_value_bottom;
    @BindView(R.id.tv_sum_time)
    TextView tv_sum_time;
    @BindView(R.id.tv_pm_unit)
    TextView tv_pm_unit;

    /**
     * Put in static mode while the fan is off and unfrozen while it is on.
     */
    @BindView(R.id.qq_view)
    QQView qq_view;

    @BindView(R.id.iv_smart_air)
    ImageView iv_smart_air;
    @BindView(R.id.iv_device_state)
    ImageView iv_device_state;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.ll_device_state)
    LinearLayout ll_device_state;

    @BindView(R.id.ll_electric_view)
    LinearLayout ll_electric_view;
    @BindView(R.id.curve_line)
    View curve_line;
    @BindView(R.id.iv_history_view)
    ImageView iv_history_view;
    @BindView(R.id.iv_run_time)
    ImageView iv_run_time;
    @BindView(R.id.lc_electricity)
    LineChart lc_electricity;
    @BindView(R.id.iv_electricity_tip)
    ImageButton iv_electricity_tip;
    @BindView(R.id.tv_electricity_date)
    TextView tv_electricity_date;
    /**
     * Tooltip placed over the chart on selection; kept INVISIBLE rather than GONE so its measured
     * width stays available for positioning.
     */
    @BindView(R.id.tv_electric_content)
    TextView tv_electric_content;
    /**
     * The enabled state of this button and bt_electricity_year doubles as the current chart mode:
     * the disabled one is the mode on screen, which the date-label click handler relies on.
     */
    @BindView(R.id.bt_electricity_month)
    Button bt_electricity_month;
    @BindView(R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView(R.id.ll_month_year_choose)
    LinearLayout ll_month_year_choose;

    /**
     * Visible series holding only the entries present in the data; rebuilt on each
     * setElectricChart call and read by the selection listener to recolor its highlight.
     */
    private LineDataSet set;
    /**
     * Invisible series with one entry per x position, zeros past the end of the data, so a tap
     * anywhere on the axis selects a point and shows the tooltip.
     */
    private LineDataSet set_transparent;

    /**
     * Smart-air mode, flipped by the switch; while the fan is on and this is true, the manual
     * speed slider is disabled.
     */
    private boolean isOpenSmart;

    /**
     * Starts this screen expecting a result, passing the initial power state in "open"; a null
     * activity does nothing.
     */
    public static void skipActivity(Activity curActivity, int requestCode, boolean isOpen){
        if(null != curActivity){
            Intent intent = new Intent(curActivity, VirtualLJKXinFengActivity.class);
            intent.putExtra("open", isOpen);
            curActivity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_ljk_xinfeng_virtual;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Panel background colors, indexed by mCloseColor (0) and mOpenColor (1).
     */
    private int [] mBgColor = new int[]{
            0XFFA9AEB2,
            0xFF57BFA5
    };
    /**
     * Indices into mBgColor, not color values themselves.
     */
    int mCloseColor = 0;//关闭颜色
    int mOpenColor = 1;//打开颜色

    /**
     * Power state; reloaded from the intent in initialize and returned to the caller under the
     * same "open" key.
     */
    private boolean isOpenSwitch = true;

    /**
     * Speed levels equal the slider step index, so mCurrentSpeed * 20 is the slider position: 0,
     * 20, 40 or 60.
     */
    private int SPEED_OFF = 0;//关闭
    private int SPEED_SLOW = 1;//低速
    private int SPEED_MID = 2;//中速
    private int SPEED_HIGH = 3;//高速

    /**
     * Current speed level, changed only by setAirPatternSpeed and drawn by updateUI.
     */
    private int mCurrentSpeed = SPEED_SLOW;

    /**
     * Set when the date picker opens and read in the picker callback to choose the label format
     * and data type.
     */
    private int mCurrentType = TYPE_MONTH;//用来区分是月还是年

    /**
     * Reused entry buffers, cleared at the start of every chart build.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();

    /**
     * Tooltip date text for each x index, filled in step with list_transparent so every selectable
     * x has a label.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Bottom wheel picker for choosing a month or year; its selection callback reloads the chart.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;

    @Override
    protected void initialize() {
        // Defaults to on when the caller passes no "open" extra.
        isOpenSwitch = getIntent().getBooleanExtra("open", true);
        // Configures the slider range and snapping before updateUI later sets its value.
        initView();
        // Starts with the closed color; the updateUI call at the end repaints it from the real
        // state.
        device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);

        iv_tieshi.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_pm_icon.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_device_state.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_history_view.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_run_time.setColorFilter(SkinCompatResources.getColor(this, R.color.common));
        iv_smart_air.setColorFilter(SkinCompatResources.getColor(this, R.color.common));

        comm_control_title.setText("新风面板");
        qq_view.setStatic(true);

        // Current time in the format getElectricData parses, also reused to build the date label.
        String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        getElectricData(TYPE_MONTH, datetime);             //默认显示月数据

        // The first seven characters are "yyyy-MM", turned into "yyyy/MM"; the date-label click
        // handler later splits this text on "/".
        String strDate = datetime.substring(0,7);
        strDate = strDate.replace("-", "/");
        tv_electricity_date.setText(strDate);
        // Disabling the month button marks month mode as active.
        bt_electricity_month.setEnabled(false);
        bt_electricity_year.setEnabled(true);

        tv_electric_content.setVisibility(View.INVISIBLE);
        lc_electricity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // Both series start with transparent highlight colors from
                // setLine/setLineTransparent; the first selection makes the highlight line visible
                // in the theme color.
                set.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.common));
                set_transparent.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT,R.color.common));
                // The x value is an index into sVals, which holds one label per chart position.
                int x = (int)entry.getX();
                float y = entry.getY();
                float my_x = highlight.getXPx();

                // Centers the tooltip on the touch point and clamps it inside the chart, e.g. tip
                // width 100 and touch at 30 px gives -20, clamped to 0.
                int new_x = (int) (my_x - tv_electric_content.getMeasuredWidth() / 2);
                if(new_x < 0){
                    new_x = 0;
                }

                if(new_x > (lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth())){
                    new_x = lc_electricity.getMeasuredWidth() - tv_electric_content.getMeasuredWidth();
                }
                tv_electric_content.setX(new_x);

                // Shows the date label and run time; a value of 8.0 becomes "8h" because ".0" is
                // removed, while 8.5 stays "8.5h".
                tv_electric_content.setText(sVals.get(x) + "\n运行时长：" + (y + "h").replace(".0",""));
                tv_electric_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // An empty chart shows no placeholder text.
        lc_electricity.setNoDataText("");
        initEvent();
        comm_control_detail_btn.setVisibility(View.GONE);

        mDatePicker =new SlideFromBottomWheelPicker3(this);
        mDatePicker
                .setOnWheelItemSelectedListener((index1, data1, index2, data2, index3, data3) -> {

                    // Only the current time of day is added, since the wheels supply the date
                    // part.
                    String reach_day = new SimpleDateFormat("HH:mm:ss").format(new Date());

                    // The label uses "year/month" in month mode and just the year in year mode,
                    // matching what the date-label click handler parses back.
                    if(mCurrentType == TYPE_MONTH){
                        tv_electricity_date.setText(String.valueOf(data1) + "/" + String.valueOf(data2));
                    }else if(mCurrentType == TYPE_YEAR){
                        tv_electricity_date.setText(data1.toString());
                    }
                    // Rebuilds the request string as "d1-d2-d3 HH:mm:ss"; getElectricData parses
                    // only the year and month from it.
                    getElectricData(mCurrentType,String.valueOf(data1)+ "-" + String.valueOf(data2) + "-" + String.valueOf(data3) + " " + reach_day);

                });

        ll_smart_air.setVisibility(View.VISIBLE);

        // This later call rebuilds the chart from the fixed demo time, replacing the chart drawn
        // by the earlier call.
        getElectricData(TYPE_MONTH,"2020-02-29 00:00:00");//演示数据
        // Draws the switch, slider and smart-air views from the state loaded above.
        updateUI();
    }

    /**
     * Flips smart-air mode; the redraw enables or disables the slider accordingly.
     */
    private void setSmartAirSwitch(){
        isOpenSmart = !isOpenSmart;
        updateUI();
    }

    private void initView(){
        // Range 0 to 60 gives four snap points at 0, 20, 40 and 60.
        wind_device_progressbar.setMinValue(0);
        wind_device_progressbar.setMaxValue(60);
        wind_device_progressbar.setShowScale(false);
        wind_device_progressbar.setBackgroundColor(0xffE5E5E5);
        wind_device_progressbar.setSecondBackgroundColor(SkinCompatResources.getColor(this,R.color.common));
        wind_device_progressbar.setDotColor(SkinCompatResources.getColor(this,R.color.common));
        wind_device_progressbar.setThumbEnableColor(SkinCompatResources.getColor(this,R.color.common));
        wind_device_progressbar.setThumbUnEnableColor(0xffE5E5E5);
        wind_device_progressbar.setTxtColor(0xff999999);
        wind_device_progressbar.setIsDrawPoint(false);

        // 进度吸附到最近的档位（每档 20）
        wind_device_progressbar.setOnTrackListener(progress -> {
            Log.e("progress",progress + "");
            // Rounds to the nearest step of 20, e.g. 35 gives 1 with remainder 15 > 10, so 2 and
            // value 40; exactly 30 has remainder 10 and stays at step 1, value 20.
            int real = progress / 20;
            if(progress % 20 > 10){
                real ++;
            }
            wind_device_progressbar.setCurValue(real * 20);
            setAirPatternSpeed(real);
        });
    }

    /**
     * 打开风机
     */
    private void openFan(){
        // Only updates local state and redraws.
        isOpenSwitch = true;
        updateUI();
    }

    /**
     * 关闭风机
     */
    private void closeFan(){
        // Only updates local state and redraws; mCurrentSpeed is kept, so reopening restores the
        // last speed.
        isOpenSwitch = false;
        updateUI();
    }

    /**
     * 设置风速
     * @param speed 档位 0-3
     */
    private void setAirPatternSpeed(int speed){
        // Values outside 0 to 3 leave mCurrentSpeed unchanged, but the view is still redrawn.
        if(speed == 0){
            mCurrentSpeed = SPEED_OFF;
        }else if(speed == 1){
            mCurrentSpeed = SPEED_SLOW;
        }else if(speed == 2){
            mCurrentSpeed = SPEED_MID;
        }else if(speed == 3){
            mCurrentSpeed = SPEED_HIGH;
        }
        updateUI();
    }

    /**
     * 更新UI
     */
    private void updateUI(){
        // Off state: gray background, frozen animation, and the slider, smart-air switch, its
        // labels and the related-device row disabled.
        if(!isOpenSwitch){
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            tv_switch.setText("已关闭");
            wind_device_progressbar.setIsEnabled(false);


            qq_view.setStatic(true);
            isOpenSwitch = false;
            iv_switch.setImageResource(R.mipmap.icon_close_190);
            device_detail_layout.setBackgroundColor(mBgColor[mCloseColor]);
            sw_smart_air.setEnabled(false);
            tv_smart_air_title.setEnabled(false);
            tv_smart_air_pic_des.setEnabled(false);
            rl_relative_device.setEnabled(false);
        }else{

            // On state: green background, animation running, and the smart-air controls and
            // related-device row enabled.
            iv_switch.setImageResource(R.mipmap.icon_open_190);
            tv_switch.setText("已开启");
            qq_view.setStatic(false);
            wind_device_progressbar.setIsEnabled(true);
            device_detail_layout.setBackgroundColor(mBgColor[mOpenColor]);
            sw_smart_air.setEnabled(true);
            tv_smart_air_title.setEnabled(true);
            tv_smart_air_pic_des.setEnabled(true);
            rl_relative_device.setEnabled(true);

            // Smart mode locks manual speed control by disabling the slider; turning it off
            // unlocks the slider.
            if(isOpenSmart){
                sw_smart_air.setChecked(true);
                wind_device_progressbar.setIsEnabled(false);
            }else{
                sw_smart_air.setChecked(false);
                wind_device_progressbar.setIsEnabled(true);
            }

            // Both speed labels show the same text for the current level.
            if(mCurrentSpeed == SPEED_OFF){
                tv_wind_state.setText("关闭");
                tv_pm_value_bottom.setText("关闭");
            }
            if(mCurrentSpeed == SPEED_SLOW){
                tv_wind_state.setText("低速");
                tv_pm_value_bottom.setText("低速");
            }
            if(mCurrentSpeed == SPEED_MID){
                tv_pm_value_bottom.setText("中速");
                tv_wind_state.setText("中速");
            }
            if(mCurrentSpeed == SPEED_HIGH){
                tv_wind_state.setText("高速");
                tv_pm_value_bottom.setText("高速");
            }
        }
        // Runs in both states so the slider always sits on the step for mCurrentSpeed, including
        // after a snap in the track listener.
        wind_device_progressbar.setCurValue(mCurrentSpeed * 20);
    }

    /**
     * Returns the final power state to the caller before the screen closes.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("open",isOpenSwitch);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }

    @OnClick({2131296437, 2131296440, 2131297003, 2131297560, 2131296867, 2131297523, 2131298050, 2131296380,
            2131296382, 2131296998, 2131297840, 2131298044, 2131297543})
    public void onViewClicked(View view) {
        // One handler for all clickable views, dispatched on the view id.
        switch (view.getId()) {
            case R.id.bt_electricity_month:
                // Switches to month mode at the current month: disables the month button, reloads
                // month data and resets the label to "yyyy/MM".
                String datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                getElectricData(TYPE_MONTH,datetime);
                String strDate = datetime.substring(0,7);
                strDate = strDate.replace("-", "/");
                tv_electricity_date.setText(strDate);
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            case R.id.bt_electricity_year:
                // Switches to year mode at the current year; the four-character year has no dash,
                // so the label is just the year.
                datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                getElectricData(TYPE_YEAR,datetime);
                strDate = datetime.substring(0,4);
                strDate = strDate.replace("-", "/");
                tv_electricity_date.setText(strDate);
                tv_electric_content.setVisibility(View.INVISIBLE);
                break;
            // Returns the same result as onBackPressed, then closes the screen.
            case R.id.comm_control_back_btn:
                Intent intent = new Intent();
                intent.putExtra("open",isOpenSwitch);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            // The history row and the arrow button both toggle the chart section, keeping the
            // arrow icon and the detail layout's line chart in step with visibility.
            case R.id.rl_history_view:
            case R.id.iv_electricity_tip:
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
            case R.id.iv_switch:
                // Toggles power; closeFan and openFan both redraw through updateUI.
                if(isOpenSwitch){
                    closeFan();
                }else{
                    openFan();
                }
                break;
            // Opens the tips page in a read-only web screen.
            case R.id.rl_tieshi:
                ReadOnlyWebActivity.skipActivity(this,"使用贴士","https://iot.company.example/iot/tipsForXinFeng");
                break;
            // The switch click flips smart mode; updateUI then sets its checked state from
            // isOpenSmart.
            case R.id.sw_smart_air:
                setSmartAirSwitch();
                break;
            // Parses the date label back into numbers, "yyyy/MM" in month mode or "yyyy" in year
            // mode, to preset the picker wheels.
            case R.id.tv_electricity_date:
                String date = tv_electricity_date.getText().toString();
                String[] datas = date.split("/");
                if(!bt_electricity_month.isEnabled()){
                    mCurrentType = TYPE_MONTH;
                    // Wheel positions are found by looking up the parsed numbers in each wheel's
                    // data list.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(datas[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(datas[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                }else if(!bt_electricity_year.isEnabled()){
                    mCurrentType = TYPE_YEAR;
                    // In year mode only the first wheel is preset, since the label has just a
                    // year.
                    mDatePicker.setWheelType(TYPE_YEAR);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(datas[0])));
                }
                // Hides any open tooltip, whose position would not match the reloaded chart.
                tv_electric_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 根据时间获取用电情况
     * @param type 1 年，2 月
     * @param datetime 格式 yyyy-MM-dd HH:mm:ss
     */
    private void getElectricData(int type,String datetime){
        // Demo source: both modes parse fixed JSON instead of querying a server.
        ElectricData data;
        // Month mode holds 29 daily entries; year mode below holds two monthly entries.
        if(type == TYPE_MONTH){
            data = JSON .parseObject("{\n" +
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
                    "}",ElectricData.class);
        }else{
            data = JSON .parseObject("{\n" +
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
                    "}",ElectricData.class);
        }
        // Splits "yyyy-MM-dd HH:mm:ss" on the space and reads year and month from the date part.
        String[] datetime2 = datetime.split(" ");
        int year = Integer.parseInt(datetime2[0].split("-")[0]);
        int month = Integer.parseInt(datetime2[0].split("-")[1]);

        // Today's day, month and year, used to decide how many points the month chart shows.
        int day_now = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        int now_month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int now_year = Calendar.getInstance().get(Calendar.YEAR);

        // For a past year, now_month is replaced by the entry count (29 for the month data), so
        // the month comparison below uses that count.
        if(year < now_year){
            now_month = data.getData().size();
        }

        // Earlier month: one point per entry; current month: TimeUtils.getDays(now_year,
        // now_month) points; later month: today's day-of-month points. E.g. a past year with month
        // 2 gives 2 < 29, so 29 points.
        if(month < now_month){
            day_now = data.getData().size();
        }else if(month == now_month){
            day_now = TimeUtils.getDays(now_year,now_month);
        }

        // Builds the chart only when the parsed response reports code 200.
        if(null != data && data.getCode() == 200){
            if(type == TYPE_YEAR){
                // Year mode always shows 12 points, one per month.
                setElectricChart(12,data);
            }else if(type == TYPE_MONTH){
                setElectricChart(day_now,data);
            }
        }
    }

    /**
     * 显示用电情况折线图
     * @param count 图表显示数据个数(12或者30)
     * @param data  数据源
     */
    private void setElectricChart(int count,ElectricData data){
        // Builds the line chart with count x positions, padding positions past the end of data
        // with zero-valued invisible entries.
        String[] lineName = new String[count];//横轴标签
        // The last entry's final two digits give the next label number; e.g. a last entry ending
        // "-02" in year data gives 2 with prefix "yyyy-".
        String datetime = data.getData().get(data.getData().size() - 1).getDateTime();
        int add_i = Integer.parseInt(datetime.substring(datetime.length() - 2,datetime.length()));
        String temp_datetime = datetime.substring(0,datetime.length() - 2);

        list.clear();
        list_transparent.clear();
        sVals.clear();

        // Labels along the axis are simply "1" to count.
        for (int i = 0; i < count; i++) {
            lineName[i] = (i + 1) + "";
            // Positions past the data get a zero entry in the invisible series only, and a label
            // from the counter, so in year mode positions 2 to 11 get "yyyy-3" to "yyyy-12".
            if(data.getData().size() <= i){
                list_transparent.add(new Entry(i,0f));
                add_i ++;
                sVals.add(temp_datetime + add_i);
            }else{
                // Positions with data are added to both series, with the entry's own date as the
                // tooltip label.
                list_transparent.add(new Entry(i, data.getData().get(i).getValue()));
                list.add(new Entry(i, data.getData().get(i).getValue()));
                sVals.add(data.getData().get(i).getDateTime());
            }
        }
        // Visible series styled orange with fill; values are not drawn on the points.
        set = new LineDataSet(list, "");
        set.setDrawValues(false);
        setLine(set);

        // Invisible series spanning every position, with no values, icons, circles or horizontal
        // highlight line.
        set_transparent = new LineDataSet(list_transparent,"");
        set_transparent.setDrawValues(false);
        set_transparent.setDrawIcons(false);
        set_transparent.setDrawCircles(false);
        set_transparent.setDrawHorizontalHighlightIndicator(false);
        setLineTransparent(set_transparent);

        // The visible series is added first and the invisible one second.
        LineData lineData = new LineData();
        lineData.addDataSet(set);
        lineData.addDataSet(set_transparent);
        lc_electricity.setData(lineData);

        // Zooming is off, and the legend and description are cleared.
        lc_electricity.setScaleEnabled(false);
        lc_electricity.getLegend().setEnabled(false);

        Description description = new Description();
        description.setText("");
        lc_electricity.setDescription(description);

        XAxis xAxis = lc_electricity.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(6f);
        // One axis label per position, drawn from lineName by the formatter.
        xAxis.setLabelCount(lineName.length);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis yAxis = lc_electricity.getAxisLeft();
        // Maps each x index to its label in lineName.
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(lineName));
        // The Y axis starts at zero and uses exactly six evenly spaced labels with dashed grid
        // lines.
        yAxis.setAxisMinimum(0);
        xAxis.setGranularity(1f);
        yAxis.setLabelCount(6,true);
        yAxis.enableGridDashedLine(10f, 10f, 0f);     //显示横向分割线
        yAxis.setDrawAxisLine(false);

        // Only the left Y axis is shown.
        lc_electricity.getAxisRight().setEnabled(false);
        // Circles and the horizontal highlight line are turned off here, after setLine has styled
        // the visible series.
        set.setDrawCircles(false);
        set.setDrawHorizontalHighlightIndicator(false);
        // Redraws the chart with the new data and settings.
        lc_electricity.invalidate();
    }

    /**
     * Styles the visible series: orange line with yellow fill and a dashed highlight line left
     * transparent until a point is selected.
     */
    private void setLine(LineDataSet set){
        set.setColor(Color.parseColor("#FEAC1D"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);      //设置高亮线样式（虚线）
        set.setLineWidth(1f);      //线条宽度
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Styles the invisible series: line, fill and highlight all fully transparent, so it only
     * catches touches.
     */
    private void setLineTransparent(LineDataSet set){
        set.setColor(Color.parseColor("#00000000"));
        set.setHighLightColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);      //设置高亮线样式（虚线）
        set.setLineWidth(2f);      //线条宽度
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    private void showAddDevGuideView(){
        GuidePage page = GuidePage.newInstance()
                .addHighLight(ll_smart_air, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.ljkxf_guide_view);

        NewbieGuide.with(this).setLabel("ljk_xinfeng_guide")
                .setShowCounts(1)
                .addGuidePage(page).setOnGuideChangedListener(
                new OnGuideChangedListener() {

                    @Override
                    public void onShowed(Controller controller) {

                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                }).show();
    }

    private void initEvent() {

    }
}
