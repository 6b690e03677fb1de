/*
 * Drives the control panel for one fresh-air unit. It reads the device record passed in the
 * launching Intent, shows cached and server-fetched run state, and sends power, mode, speed, heat,
 * energy-saving and child-lock commands over HTTP. Device state is held in the JSONObject
 * mMachineData; command success callbacks patch that object, and most of them then call
 * setMachinePowerUI, which repaints the controls from it. A second flow fetches a PM2.5 report for
 * a day, week or month and draws it on a LineChart, with tabs and a date picker changing
 * mCurrentType and mCurrentDate before each refetch. initialize must run first, because it fills
 * the ids the requests use and creates mMachineData.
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
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.activity.device.check.GuoMaiWindDetailActivity;
import com.zenvanor.ssy.ui.activity.device.check.SelectRoomActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;
import com.sunfusheng.marqueeview.MarqueeView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 果麦新风面板
 */
public class GuoMaiWindCtrlActivity extends BaseActivity {


    /**
     * Request code handed to GuoMaiWindDetailActivity.skipActivity when the detail button is
     * tapped.
     */
    private static final int REQUEST_CODE = 1;
    private static final int REQUEST_ROOM_CODE = 2;

    @BindView(R.id.qq_view)
    QQView qq_view;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.tv_device_state)
    TextView tv_device_state;
    @BindView(R.id.tv_open)
    TextView tv_open;
    @BindView(R.id.iv_open)
    ImageView iv_open;
    @BindView(R.id.wind_device_progressbar)
    DeviceProgressBar wind_device_progressbar;
    @BindView(R.id.tv_cur_wind)
    TextView tv_cur_wind;
    @BindView(R.id.tv_mode_hand)
    TextView tv_mode_hand;
    @BindView(R.id.tv_mode_sleep)
    TextView tv_mode_sleep;
    @BindView(R.id.tv_mode_auto)
    TextView tv_mode_auto;
    @BindView(R.id.iv_mode_hand)
    ImageView iv_mode_hand;
    @BindView(R.id.iv_mode_sleep)
    ImageView iv_mode_sleep;
    @BindView(R.id.iv_mode_auto)
    ImageView iv_mode_auto;
    @BindView(R.id.heat_device_progressbar)
    DeviceProgressBar heat_device_progressbar;
    @BindView(R.id.tv_cur_heat)
    TextView tv_cur_heat;
    @BindView(R.id.slider_heat)
    Switch slider_heat;
    @BindView(R.id.slider_child_clock)
    Switch slider_child_clock;
    @BindView(R.id.slider_smart)
    Switch slider_smart;
    @BindView(R.id.iv_smart_mode)
    ImageView iv_smart_mode;
    @BindView(R.id.iv_heat)
    ImageView iv_heat;
    @BindView(R.id.iv_child_lock)
    ImageView iv_child_lock;
    @BindView(R.id.tv_pm_state)
    TextView tv_pm_state;
    @BindView(R.id.tv_pm_value)
    TextView tv_pm_value;
    @BindView(R.id.tv_ppm)
    TextView tv_ppm;
    @BindView(R.id.tv_ppm_co2)
    TextView tv_ppm_co2;
    @BindView(R.id.tv_temp)
    TextView tv_temp;
    @BindView(R.id.tv_temp_state)
    TextView tv_temp_state;
    @BindView(R.id.tv_humit)
    TextView tv_humit;
    @BindView(R.id.tv_hum_state)
    TextView tv_hum_state;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.iv_close_alert)
    ImageView iv_close_alert;
    @BindView(R.id.tv_alert)
    MarqueeView<String> tv_alert;
    @BindView(R.id.rl_smart_air)
    RelativeLayout rl_smart_air;

    /**
     * Device record parsed from the Intent extra "data". onResume replaces it with the cached
     * copy, so later reads see the refreshed name.
     */
    private JSONObject mData;
    private String mIotId;
    private Integer mEndpoint;
    /**
     * Machine state keyed by the server's field names, such as power, lock, mode, volume, heat,
     * energySaving, pm2_5, co2, temperature and humidity. It is seeded from the attribute cache
     * for mSubIotId, merged with each run-state response, and patched after successful commands.
     * Every guard and repaint in this class reads from it.
     */
    private JSONObject mMachineData;
    private String mRoomId;
    private String mSubIotId;
    @BindView(R.id.lc_pm)
    LineChart lc_pm;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.tv_pm_date)
    TextView tv_pm_date;
    @BindView(R.id.ll_pm_view)
    LinearLayout ll_pm_view;
    @BindView(R.id.tv_pm_content)
    TextView tv_pm_content;
    @BindView(R.id.iv_temperature_tip)
    ImageButton iv_temperature_tip;
    @BindView(R.id.device_detail_layout)
    DeviceDetailLayout device_detail_layout;
    @BindView(R.id.curve_line)
    View curve_line;

    /**
     * These values are sent to the report service as "dateType" and passed to the date picker's
     * setWheelType, so they must match what both of them expect. Changing them changes the
     * request.
     */
    private static final int TYPE_DAY = 5;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private int mCurrentType = TYPE_DAY;
    /**
     * Report date in mDateSimpleDateFormat's "yyyy-MM-dd HH:mm:ss" form. setTemperatureChart
     * parses it with that same format, and the tab listener cuts its first 10 or 7 characters, so
     * other formats would break both.
     */
    private String mCurrentDate;
    private Temperature mPmData;
    /**
     * Chart entries rebuilt by setTemperatureChart: indoor values, outdoor values (only where the
     * server gave one), and a zero-valued line that has one point per time slot.
     */
    private ArrayList<Entry> mList = new ArrayList<>();
    private ArrayList<Entry> mOutList = new ArrayList<>();
    private ArrayList<Entry> mTransparentList = new ArrayList<>();
    private SimpleDateFormat mDateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat mTimeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private SlideFromBottomWheelPicker3 mDatePicker;
    private LineDataSet mSet;
    private LineDataSet mOutSet;
    private LineDataSet mTransparentSet;
    /**
     * Last speed the server accepted through setGuoMaiSpeed. It starts at 0, so the first accepted
     * speed is always written into mMachineData.
     */
    private int mCurrentSpeed;
    /**
     * 操作模式
     */
    private String mOperateMode;

    /**
     * Serializes the device record to a JSON string under the extra "data". initialize parses it
     * back, so any caller must supply the iotId, endpoint, deviceName and subIotId keys read
     * there. A null context is ignored.
     */
    public static void skipActivity(Context context, JSONObject data) {
        if (context != null) {
            Intent intent = new Intent(context, GuoMaiWindCtrlActivity.class);
            intent.putExtra("data", JSON.toJSONString(data));
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guomai_wind_ctrl;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Without the extra, mIotId, mSubIotId and mEndpoint stay null. Requests then carry nulls,
        // and the cache key built below becomes the text "nullnullnull" through string
        // concatenation.
        String dataStr = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(dataStr)) {
            mData = JSON.parseObject(dataStr);
            checkShortCutDevice(mData);
            mIotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
            comm_control_title.setText(mData.getString("deviceName"));
            mSubIotId = mData.getString("subIotId");
            // The cache key is the plain concatenation of iotId, subIotId and endpoint; onResume
            // builds the same key, so both must stay identical.
            JSONObject deviceData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
            mRoomId = StringUtils.parseString(deviceData.getString("roomId"), "");
        }

        // Only managers get the detail button. The room-assignment prompt below is also limited to
        // managers.
        if (!getIsManager()) {
            comm_control_detail_btn.setVisibility(View.GONE);
        }
        // initView is called before initData so the slider and progress-bar listeners are in place
        // before any state arrives. The run-state callback writes into mMachineData, which is
        // assigned a few lines below in this same method.
        initView();
        initData();

        showAddDevGuideView();

        // The prompt is posted 200 ms later through a Handler rather than shown at once. "去选择"
        // opens SelectRoomActivity with the current record; "取消" does nothing.
        if (TextUtils.isEmpty(mRoomId) && getIsManager()) {
            new Handler().postDelayed(() -> {
                IOTDialog.showTwoBtnDialog(GuoMaiWindCtrlActivity.this, null, "该设备还未分配房间,马上选择房间吧!", "取消",
                        "去选择", () -> {
                        }, () -> {
                            SelectRoomActivity.skipActivity(GuoMaiWindCtrlActivity.this, mData, GuoMaiWindCtrlActivity.class.getName());
                        });
            }, 200);
        }
        // The report starts at the current moment, so the first getPMData call asks for today.
        mCurrentDate = mDateSimpleDateFormat.format(new Date());
        // Cached attributes let the panel paint at once. An empty object stands in when nothing is
        // cached, and setMachinePowerUI then skips painting because its size is 0.
        mMachineData = DeviceStateCache.getInstance().getGuomaiAttrCache().get(mSubIotId);
        if (mMachineData == null) {
            mMachineData = new JSONObject();
        }
        setMachinePowerUI();
        getPMData();
        // today is captured in "yyyy-MM-dd" form and reused by the picker listener, so a panel
        // left open past midnight keeps comparing picks against the day it opened.
        final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String strDate = today.replace("-", "/");
        tv_pm_date.setText(strDate);
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // Picker callback: the three texts are year, month and day (the day is ignored in month
        // view). It rebuilds mCurrentDate with the current clock time and refetches the report.
        mDatePicker.setOnWheelItemSelectedListener((prevIndex, prevText, mediIndex, mediText, lastIndex, lastText) -> {
            String hms = mTimeSimpleDateFormat.format(new Date());
            // When TimeUtils.compareTime(today, picked) is positive, the pick is replaced by
            // today. The label then shows today's date, or "yyyy/MM" in month view.
            int compareTo = TimeUtils.compareTime(today, prevText + "-" + mediText + "-" + lastText);
            if (compareTo > 0) {
                mCurrentDate = today + " " + hms;
                if (mCurrentType == TYPE_DAY) {
                    tv_pm_date.setText(today.replace("-", "/"));
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_pm_date.setText(today.replace("-", "/"));
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_pm_date.setText(today.replace("-", "/").substring(0, 7));
                }
            } else {
                // For example, picking 2, 05 and 17 with the clock at 09:30:00 gives mCurrentDate
                // "2-05-17 09:30:00" and label "2/05/17". The parts are joined exactly as the
                // wheels report them.
                mCurrentDate = prevText + "-" + mediText + "-" + lastText + " " + hms;
                if (mCurrentType == TYPE_DAY) {
                    tv_pm_date.setText(prevText + "/" + mediText + "/" + lastText);
                } else if (mCurrentType == TYPE_WEEK) {
                    tv_pm_date.setText(prevText + "/" + mediText + "/" + lastText);
                } else if (mCurrentType == TYPE_MONTH) {
                    tv_pm_date.setText(prevText + "/" + mediText);
                }
            }
            // The refetch happens after the label is set, and the chart is redrawn when the
            // response arrives.
            getPMData();
        });

        // The tooltip stays hidden until a point is selected. Tab changes and opening the picker
        // hide it again.
        tv_pm_content.setVisibility(View.INVISIBLE);
        lc_pm.setNoDataText("");
        // Tapping the chart fills and places tv_pm_content. The data sets are built with
        // transparent highlight lines, so switching them to the common colour here makes the
        // dashed indicator appear only after a tap. Each reload resets it to transparent.
        lc_pm.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                //颜色
                mSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
                mTransparentSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));

                //数值
                int selectIndex = (int) e.getX();
                // The entry's x is its slot index. The indoor value is read from the raw report,
                // and stays 0 when the report has fewer items than the tapped slot.
                double selectNum = 0;
                if (mPmData != null && mPmData.getData() != null && mPmData.getData().size() > selectIndex) {
                    selectNum = mPmData.getData().get(selectIndex).getValue();
                }

                //位置
                int xPosition = 0;
                // The tooltip is placed right of the tap for the left half of the slots and left
                // of it otherwise. With 24 hourly slots, index 5 gives x = tap + width/2, and
                // index 15 gives x = tap − width.
                if (selectIndex < sVals.size() / 2) {
                    //右方展示
                    xPosition = (int) h.getXPx() + tv_pm_content.getMeasuredWidth() / 2;
                } else {
                    //靠右部分左侧展示
                    xPosition = (int) h.getXPx() - tv_pm_content.getMeasuredWidth();
                }
                tv_pm_content.setX(xPosition);
                // The outdoor line is added only when the report item has an outValue. The label
                // comes from sVals, which always has one entry per slot.
                if (mPmData != null && mPmData.getData() != null && mPmData.getData().size() > selectIndex && mPmData.getData().get(selectIndex).getOutValue() != null) {
                    double value = mPmData.getData().get(selectIndex).getOutValue();
                    tv_pm_content.setText(sVals.get(selectIndex) + "\n室内PM2.5：" + selectNum + "μg/m³" + "\n室外PM2.5：" + value + "μg/m³");
                } else {
                    tv_pm_content.setText(sVals.get(selectIndex) + "\n室内PM2.5：" + selectNum + "μg/m³");
                }
                tv_pm_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Tab order defines the index seen by the listener below: 0 day, 1 week, 2 month. A
        // failure while building is only printed.
        try {
            animator_temperature_button.addItem(new BottomItem(0, "日"))
                    .addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Switching tabs keeps mCurrentDate and changes only the period type. The refetch is
        // issued before the label is reset.
        animator_temperature_button.setItemSelectListener(index -> {
            Date date = new Date();
            SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String hms = simple.format(date);
            if (index == 0) {
                mCurrentType = TYPE_DAY;
                getPMData();
                // Turns "yyyy-MM-dd ..." into "yyyy/MM/dd". The day and week labels share this
                // format, while the month label keeps only "yyyy/MM".
                tv_pm_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (index == 1) {
                mCurrentType = TYPE_WEEK;
                getPMData();
                tv_pm_date.setText(mCurrentDate.substring(0, 10).replace("-", "/"));
            } else if (index == 2) {
                mCurrentType = TYPE_MONTH;
                getPMData();
                tv_pm_date.setText(mCurrentDate.substring(0, 7).replace("-", "/"));
            }
            tv_pm_content.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Requests the PM2.5 report for mCurrentDate and mCurrentType on the device's iotId. The
     * loading indicator is dismissed on success and on error. The chart is redrawn only when the
     * parsed body has code 200; otherwise the old chart stays.
     */
    private void getPMData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", mCurrentDate);
        params.put("dateType", mCurrentType);
        params.put("dimension", "pm");
        params.put("iotId", mIotId);
        HttpApi.post(this, "https://iot.vendor.example/api/fresh-air/stat/report", params, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // The parsed report is kept in mPmData because the chart's selection listener
                // reads values from it later.
                mPmData = JSON.parseObject(response.body(), Temperature.class);
                if (mPmData != null && mPmData.getCode() == 200) {
                    setTemperatureChart(mPmData);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Full label for each chart slot, used in the tooltip. Its size also drives the x-axis label
     * count and the tooltip's left/right split.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Builds the chart for the current period. The slot count comes from the period, not from the
     * data: 24 hours for a day, 7 for a week, or the days of mCurrentDate's month. Report items
     * fill the slots by position, and extra slots get no indoor or outdoor point.
     */
    private void setTemperatureChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A ParseException here skips the whole redraw and leaves the previous chart in place.
            calendar.setTime(mDateSimpleDateFormat.parse(mCurrentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int leng = 0;
            // For example, a month with 30 days gives leng 30, x labels "1" to "30", and sVals
            // dates ending "-01" to "-30".
            if (mCurrentType == TYPE_WEEK) {
                leng = 7;
            } else {
                if (mCurrentType == TYPE_DAY) {
                    leng = 24;
                } else {
                    leng = TimeUtils.getDays(year, month);
                }
            }

            String[] months = new String[leng];
            int size = temperature.getData().size();
            mList.clear();
            mOutList.clear();
            mTransparentList.clear();
            sVals.clear();
            // The three entry lists and sVals are cleared above, so each call rebuilds them
            // completely instead of appending.
            for (int i = 0; i < leng; i++) {
                if (mCurrentType == TYPE_DAY) {
                    months[i] = i + "";
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (mCurrentType == TYPE_WEEK && size == 7) {
                    months[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    months[i] = (i + 1) + "";
                    sVals.add(String.format("%d-%02d-%02d", year, month, (i + 1)));
                }
                // Slots beyond the report's length get no indoor point, and a null outValue gets
                // no outdoor point. Either line can therefore be shorter than the axis.
                if (i < size) {
                    mList.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (null != outValue) {
                        mOutList.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // The zero line has a point in every slot, so the axis spans the full period and
                // every slot can be tapped even where no data exists.
                mTransparentList.add(new Entry(i, 0));
            }
            // set data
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
            mTransparentSet.setDrawCircles(false);
            mTransparentSet.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(mTransparentSet);

            // Data sets are added in the order indoor, outdoor, zero line. The zero line, with its
            // transparent fill, is drawn last.
            LineData data = new LineData();
            data.addDataSet(mSet);
            data.addDataSet(mOutSet);
            data.addDataSet(mTransparentSet);
            lc_pm.setData(data);

            //禁止缩放，去除图例
            lc_pm.setScaleEnabled(false);
            lc_pm.getLegend().setEnabled(false);
            lc_pm.setDescription(new Description());

            lc_pm.getDescription().setText("");
            XAxis xAxis = lc_pm.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter receives the short labels, while sVals holds the long ones for the
            // tooltip.
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(months));
            // Asking for one label per slot, with granularity 1, stops the axis from skipping or
            // repeating slot labels.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1);
            xAxis.setTextSize(6);
            YAxis leftAxis = lc_pm.getAxisLeft();
            //y轴从0开始
            leftAxis.setAxisMinimum(0);
            //y轴有5个格子
            leftAxis.setLabelCount(6, true);
            //虚线
            leftAxis.enableGridDashedLine(10, 10, 0);
            //去除y轴
            leftAxis.setDrawAxisLine(false);
            // Only the left axis is shown. It starts at 0 and has 6 forced labels, which makes 5
            // dashed bands.
            YAxis rightAxis = lc_pm.getAxisRight();
            rightAxis.setEnabled(false);
            lc_pm.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Indoor line style: common colour, 2 px width, no fill. The highlight line is transparent
     * until a tap recolours it.
     */
    private void setLine(LineDataSet lineDataSet) {
        // 折线颜色
        lineDataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        // 选中后高亮线的颜色
        lineDataSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        // 高亮线绘制为虚线
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(false);
    }


    /**
     * Outdoor line style, which differs from setLine only in its fixed light-blue colour.
     */
    private void setOutLine(LineDataSet lineDataSet) {
        // 折线颜色
        lineDataSet.setColor(Color.parseColor("#77B7FD"));
        // 选中后高亮线的颜色
        lineDataSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        // 高亮线绘制为虚线
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(false);
    }

    /**
     * Styles the zero line so that both the line and its fill are transparent. It exists only to
     * span the axis and catch taps.
     */
    private void setLineTransparent(LineDataSet lineDataSet) {
        // 折线颜色
        lineDataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        // 选中后高亮线的颜色
        lineDataSet.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        // 高亮线绘制为虚线
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(5f);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
    }

    /**
     * Refreshes the title from the cache after returning from another screen, such as the detail
     * page where the name can change. mData is replaced by the cached record.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //回到页面时刷新设备名称
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * Fetches run state and filter state separately. Each response updates its own part of the UI
     * when it arrives.
     */
    private void initData() {
        getGuoMaiRunState();
        getGuoMaiFilterState();
    }

    /**
     * Filter-life check. Responses other than code 200 are ignored, and errors leave the current
     * alert and status text unchanged.
     */
    private void getGuoMaiFilterState() {
        HttpApi.get(this, "https://iot.vendor.example/api/fresh-air/filter/" + mSubIotId, new RequestCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // An expired filter shows the alert bar, logs the event, and turns the status
                    // text red. Otherwise the bar is hidden and the status reads as normal in
                    // grey.
                    if (data.getBooleanValue("lightStatus")) {
                        ll_alert.setVisibility(View.VISIBLE);
                        // The message is appended to the marquee's current list before restarting
                        // it, so any earlier messages stay in the rotation.
                        List<String> list = tv_alert.getMessages();
                        list.add("您的果麦新风滤网已达使用寿命限期，为确保净化效果，建议您及时更换滤网！");
                        BuryPointManager.getInstance().insertPoint(274, "", "", "", "您的果麦新风滤网已达使用寿命限期，为确保净化效果，建议您及时更换滤网！");
                        tv_alert.startWithList(list);
                        tv_device_state.setTextColor(0xFFFE404A);
                        tv_device_state.setText("滤网寿命不足");
                    } else {
                        ll_alert.setVisibility(View.GONE);
                        tv_device_state.setTextColor(0xFF999999);
                        tv_device_state.setText("正常运行");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // The wind bar works in doubled units: 120–840 on the bar is 60–420 in speed.
        // setMachinePowerUI writes volume × 2 into it, and the track listener halves the value
        // back.
        wind_device_progressbar.setMinValue(120);
        wind_device_progressbar.setMaxValue(840);
        wind_device_progressbar.setCurValue(120);
        wind_device_progressbar.setBackgroundColor(0xFFE5E5E5);
        wind_device_progressbar.setSecondBackgroundColor(0xFFFD9212);
        wind_device_progressbar.setDotColor(0xFFFD9212);
        wind_device_progressbar.setThumbEnableColor(0xFFFD9212);
        wind_device_progressbar.setThumbUnEnableColor(0xFFE5E5E5);
        wind_device_progressbar.setTxtColor(0xFF999999);
        wind_device_progressbar.setIsDrawPoint(false);
        wind_device_progressbar.setOnTrackListener(progress -> {
            // 风速按30档取整
            int curProgress = progress / 2 / 30 * 30;
            // Speed is the halved bar value rounded down to a multiple of 30. For example,
            // progress 500 gives 250, then 8 × 30 = 240; the label shows 240 and the bar snaps to
            // 480.
            tv_cur_wind.setText(String.valueOf(curProgress));
            wind_device_progressbar.setCurValue(curProgress * 2);
            BuryPointManager.getInstance().insertPoint(239, mIotId, mSubIotId, "", String.valueOf(curProgress));
            // The speed is sent with no power or lock check here. Those states disable the bar in
            // setMachinePowerUI and setChildLock instead.
            setGuoMaiSpeed(curProgress);
        });

        heat_device_progressbar.setMinValue(1000);
        heat_device_progressbar.setMaxValue(2000);
        heat_device_progressbar.setCurValue(1000);
        heat_device_progressbar.setSpacingNum(1);

        heat_device_progressbar.setBackgroundColor(0xFFE5E5E5);
        heat_device_progressbar.setSecondBackgroundColor(0xFFFD9212);
        heat_device_progressbar.setDotColor(0xFFFD9212);
        heat_device_progressbar.setThumbEnableColor(0xFFFD9212);
        heat_device_progressbar.setThumbUnEnableColor(0xFFE5E5E5);
        heat_device_progressbar.setTxtColor(0xFF999999);
        // The heat bar has two positions. Progress above 1501 (progress/2 > 750) selects "warm",
        // shown as 1000 with the bar at 2000; anything else selects "cosy", shown as 500 with the
        // bar at 1000. For example, 1600 gives 800, which is warm.
        heat_device_progressbar.setOnTrackListener(progress -> {
            if (progress / 2 > 750) {
                tv_cur_heat.setText("1000");
                heat_device_progressbar.setCurValue(2000);
                BuryPointManager.getInstance().insertPoint(243, mIotId, mSubIotId, "", "warm");
                setGuoMaiHeat("warm");
            } else {
                tv_cur_heat.setText("500");
                heat_device_progressbar.setCurValue(1000);
                BuryPointManager.getInstance().insertPoint(243, mIotId, mSubIotId, "", "cosy");
                setGuoMaiHeat("cosy");
            }

        });

        // A Switch has already flipped its checked state when this click listener runs. The early
        // returns undo the flip, so the switch stays where the machine is.
        slider_heat.setOnClickListener(view -> {
            if (mMachineData == null || mMachineData.size() == 0 || mMachineData.getIntValue("power") == 0) {
                slider_heat.setChecked(!slider_heat.isChecked());
                return;
            }
            if (mMachineData.getIntValue("lock") == 1) {
                showBottomToast("童锁开启状态下不可操作");
                slider_heat.setChecked(!slider_heat.isChecked());
                return;
            }
            // Turning heat on always starts at "cosy" with the bar at 1000. Turning it off sends
            // "off" and disables the bar.
            if (slider_heat.isChecked()) {
                tv_cur_heat.setText("500");
                heat_device_progressbar.setCurValue(1000);
                BuryPointManager.getInstance().insertPoint(243, mIotId, mSubIotId, "", "cosy");
                setGuoMaiHeat("cosy");
                heat_device_progressbar.setIsEnabled(true);
            } else {
                BuryPointManager.getInstance().insertPoint(244, mIotId, mSubIotId, "", "off");
                setGuoMaiHeat("off");
                heat_device_progressbar.setIsEnabled(false);
            }
        });


        // Rejected taps force the switch off instead of undoing the flip. The real state is
        // restored by the next setMachinePowerUI call, after setSmartGuoMai's refetch succeeds.
        slider_smart.setOnClickListener(view -> {
            if (mMachineData == null || mMachineData.size() == 0 || mMachineData.getIntValue("power") == 0) {
                slider_smart.setChecked(false);
                return;
            }
            if (mMachineData.getIntValue("lock") == 1) {
                showBottomToast("童锁开启状态下不可操作");
                slider_smart.setChecked(false);
                return;
            }
            setSmartGuoMai();
        });

        // Only power is checked here. The lock itself can be toggled while it is on, and
        // setChildLock flips whatever mMachineData holds.
        slider_child_clock.setOnClickListener(view -> {
            if (mMachineData == null || mMachineData.size() == 0 || mMachineData.getIntValue("power") == 0) {
                slider_child_clock.setChecked(false);
                return;
            }
            setChildLock();
        });

    }

    /**
     * One handler for the panel's clickable views. Mode, power and detail actions need
     * mMachineData or mData from initialize; the others only change local views.
     */
    @OnClick({R.id.comm_control_back_btn, R.id.iv_temperature_tip, R.id.rl_temperature_tip, R.id.ll_mode_hand, R.id.ll_mode_sleep, R.id.ll_mode_auto, R.id.iv_open, R.id.tv_pm_date, R.id.comm_control_detail_btn, R.id.iv_close_alert, R.id.tv_air_indoor_tem
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_temperature_tip:
            case R.id.rl_temperature_tip:
                // Shows or hides the chart panel and its divider, swaps the arrow icon, and tells
                // device_detail_layout to match.
                if (ll_pm_view.getVisibility() == View.VISIBLE) {
                    ll_pm_view.setVisibility(View.GONE);
                    curve_line.setVisibility(View.GONE);
                    iv_temperature_tip.setImageResource(R.mipmap.icon_arrow_down);
                    device_detail_layout.hideLineChart();
                } else {
                    iv_temperature_tip.setImageResource(R.mipmap.icon_up);
                    ll_pm_view.setVisibility(View.VISIBLE);
                    curve_line.setVisibility(View.VISIBLE);
                    device_detail_layout.showLineChart();
                }
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.ll_mode_hand:
                //手动
                BuryPointManager.getInstance().insertPoint(240, mIotId, mSubIotId, "", "manual");
                // Each mode tap logs the event first, then sends the mode. setGuoMaiMode may still
                // return early when the machine is off or locked.
                setGuoMaiMode("manual");
                break;
            case R.id.ll_mode_sleep:
                BuryPointManager.getInstance().insertPoint(242, mIotId, mSubIotId, "", "sleep");
                setGuoMaiMode("sleep");
                break;
            case R.id.ll_mode_auto:
                BuryPointManager.getInstance().insertPoint(241, mIotId, mSubIotId, "", "auto");
                setGuoMaiMode("auto");
                break;
            case R.id.comm_control_detail_btn:
                GuoMaiWindDetailActivity.skipActivity(GuoMaiWindCtrlActivity.this, JSON.toJSONString(mData), REQUEST_CODE);
                break;
            case R.id.iv_close_alert:
                BuryPointManager.getInstance().insertPoint(265);
                ll_alert.setVisibility(View.GONE);
                break;
            case R.id.tv_air_indoor_tem:
                IOTDialog.showOneBtnDialog(GuoMaiWindCtrlActivity.this, "提示", "面板上显示的环境指标为新风内置的传感器检测到的结果，仅供参考。", "我知道了", () -> {
                });
                break;
            case R.id.tv_pm_date:
                // The picker's wheels are positioned from the label text. Day and week labels are
                // "yyyy/MM/dd" and the month label is "yyyy/MM", so the month branch reads only
                // two parts.
                String[] split = tv_pm_date.getText().toString().split("/");
                if (mCurrentType == TYPE_DAY) {
                    mDatePicker.setWheelType(TYPE_DAY);
                    // indexOf looks up the Integer parsed from the label in the wheel's data. A
                    // value not in the wheel gives −1.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
                } else if (mCurrentType == TYPE_WEEK) {
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
                } else {
                    // In month view the positions are set before setWheelType, whereas day and
                    // week set the type first.
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                }
                tv_pm_content.setVisibility(View.INVISIBLE);
                mDatePicker.showPopupWindow();
                break;
            case R.id.iv_open:
                // The lock message appears only when the machine is both locked and powered on. A
                // locked machine that is off can still be switched.
                if (mMachineData != null && mMachineData.getIntValue("lock") == 1 && mMachineData.getIntValue("power") == 1) {
                    showBottomToast("童锁开启状态下不可操作");
                } else {
                    setGuoMaiSwitch();
                }
                break;
        }
    }

    /**
     * Toggles energy saving between 1 and 2 (1 energy-saving, 2 normal, per setMachinePowerUI's
     * note). Any other value returns after logging but before the request. On success it stores
     * the new value and refetches run state instead of repainting directly.
     */
    private void setSmartGuoMai() {

        int guomailisNow = mMachineData.getIntValue("energySaving");
        // The logged event is chosen from the value before the toggle: 2 logs one code and any
        // other value logs the other.
        BuryPointManager.getInstance().insertPoint(guomailisNow == 2 ? 248 : 247, mIotId, mSubIotId, "");
        Map<String, Object> params = new HashMap<>();
        params.put("qrcode", mSubIotId);
        if (guomailisNow == 1) {
            params.put("energySaving", 2);
        } else if (guomailisNow == 2) {
            params.put("energySaving", 1);
        } else {
            return;
        }
        params.put("uuid", getUUID());
        HttpApi.put(GuoMaiWindCtrlActivity.this, "https://iot.vendor.example/api/fresh-air/saving", params, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject != null && jsonObject.getIntValue("code") == 200) {
                    // The new value is computed again from guomailisNow, which the lambda captured
                    // before the request, so it matches what was sent.
                    mMachineData.put("energySaving", guomailisNow == 1 ? 2 : 1);
                    getGuoMaiRunState();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Repaints the panel from mMachineData and does nothing while it is empty. Power off greys
     * every mode and disables both bars. Power on applies the child lock, energy saving, mode,
     * heat level and the PM2.5 band colour. The PM2.5, CO₂, temperature and humidity readouts are
     * written whether or not the power is on.
     */
    private void setMachinePowerUI() {
        if (mMachineData != null && mMachineData.size() != 0) {
            boolean isPowerOn = (mMachineData.getIntValue("power") == 1);
            // A non-empty mMachineData must contain a "mode" object. Its actionOperator ("sleep",
            // "auto", otherwise treated as manual) chooses the mode icons, and a missing operator
            // becomes "".
            mOperateMode = StringUtils.parseString(mMachineData.getJSONObject("mode").getString("actionOperator"), "");
            String currentMode = mMachineData.getJSONObject("mode").getString("actionName");

            int current_wind = mMachineData.getIntValue("volume");
            String heatState = mMachineData.getString("heat");
            int isChildLock = mMachineData.getIntValue("lock");//1童锁开启 0童锁关闭
            int energySaving = mMachineData.getIntValue("energySaving");//1节能模式 2普通模式
            double pm2_5 = mMachineData.getDoubleValue("pm2_5");
            double co2 = mMachineData.getDoubleValue("co2");
            double temperature = mMachineData.getDoubleValue("temperature");
            double humidity = mMachineData.getDoubleValue("humidity");
            // The bar is given twice the stored volume, matching the doubled scale set in
            // initView. For example, volume 240 places the thumb at 480.
            wind_device_progressbar.setCurValue(current_wind * 2);
            tv_cur_wind.setText(String.valueOf(current_wind));

            // While powered off, the PM2.5 band text and background are not recomputed. The
            // background is set to grey here instead.
            if (!isPowerOn) {
                iv_open.setImageResource(R.mipmap.icon_close_190);
                tv_open.setText("已关闭");

                //手动、睡眠、自动
                iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement_n);
                iv_mode_sleep.setImageResource(R.mipmap.icon_sleep1);
                iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
                tv_mode_hand.setTextColor(0xFFCCCCCC);
                tv_mode_sleep.setTextColor(0xFFCCCCCC);
                tv_mode_auto.setTextColor(0xFFCCCCCC);
                device_detail_layout.setBackgroundColor(0xFFA9AEB2);
                qq_view.setStatic(true);
                slider_smart.setChecked(false);
                wind_device_progressbar.setIsEnabled(false);
                heat_device_progressbar.setIsEnabled(false);
                slider_heat.setChecked(false);
                iv_smart_mode.setImageResource(R.mipmap.icon_air_n_190);
                iv_heat.setImageResource(R.mipmap.icon_fr_n_190);
                iv_child_lock.setImageResource(R.mipmap.icon_t_lock_n_190);
            } else {
                qq_view.setStatic(false);
                iv_open.setImageResource(R.mipmap.icon_open_190);
                tv_open.setText("已开启");


                iv_smart_mode.setImageResource(R.mipmap.icon_air_p_190);
                iv_heat.setImageResource(R.mipmap.icon_fr_190);
                iv_child_lock.setImageResource(R.mipmap.icon_t_lock_190);

                // Child lock disables both bars, and the branches below leave them disabled.
                if (isChildLock == 1) {//儿童锁开启
                    slider_child_clock.setChecked(true);
                    wind_device_progressbar.setIsEnabled(false);
                    heat_device_progressbar.setIsEnabled(false);
                } else {
                    slider_child_clock.setChecked(false);
                    wind_device_progressbar.setIsEnabled(true);
                    heat_device_progressbar.setIsEnabled(true);
                }

                // Energy saving greys the three mode buttons and locks the wind bar, whatever mode
                // is stored.
                if (energySaving == 1) {//节能模式开启
                    iv_mode_sleep.setImageResource(R.mipmap.icon_sleep1);
                    iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_bcopy);
                    iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement_n);
                    tv_mode_hand.setTextColor(0xFFCCCCCC);
                    tv_mode_sleep.setTextColor(0xFFCCCCCC);
                    tv_mode_auto.setTextColor(0xFFCCCCCC);
                    slider_smart.setChecked(true);
                    wind_device_progressbar.setIsEnabled(false);
                } else {
                    slider_smart.setChecked(false);
                    // The bar stays disabled under the child lock. The sleep and auto branches
                    // below disable it again, because those modes set the speed themselves.
                    wind_device_progressbar.setIsEnabled(isChildLock != 1);

                    //手动、睡眠、自动
                    tv_mode_hand.setTextColor(0xFF333333);
                    tv_mode_sleep.setTextColor(0xFF333333);
                    tv_mode_auto.setTextColor(0xFF333333);

                    // Only "sleep" and "auto" are matched; any other operator, including "", gets
                    // the manual icons and leaves the bar as set above.
                    if (mOperateMode.equals("sleep")) {
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep3);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement);
                        wind_device_progressbar.setIsEnabled(false);
                    } else if (mOperateMode.equals("auto")) {
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep2);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_y);
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement);
                        wind_device_progressbar.setIsEnabled(false);
                    } else {
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep2);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement_p);
                    }

                }
                // Heat is a display string: "关闭" for off, "500W" and "1000W" for the two levels,
                // as written by setGuoMaiHeat. Any other string leaves the switch and bar
                // untouched.
                if (heatState.equals("关闭")) {
                    slider_heat.setChecked(false);
                    heat_device_progressbar.setIsEnabled(false);
                } else if (heatState.equals("500W")) {
                    slider_heat.setChecked(true);
                    heat_device_progressbar.setIsEnabled(isChildLock != 1);
                    tv_cur_heat.setText("500");
                    heat_device_progressbar.setCurValue(1000);
                } else if (heatState.equals("1000W")) {
                    slider_heat.setChecked(true);
                    heat_device_progressbar.setIsEnabled(isChildLock != 1);
                    tv_cur_heat.setText("1000");
                    heat_device_progressbar.setCurValue(2000);
                }
                // Each band's upper bound is inclusive; e.g. 120 gives 轻度污染 and 300 gives 重度污染.
                if (pm2_5 <= 50) {
                    tv_pm_state.setText("优");
                    device_detail_layout.setBackgroundColor(0xFF55C0A7);
                } else if (pm2_5 <= 100) {
                    tv_pm_state.setText("良");
                    device_detail_layout.setBackgroundColor(0xFF55C0A7);
                } else if (pm2_5 <= 150) {
                    tv_pm_state.setText("轻度污染");
                    device_detail_layout.setBackgroundColor(0xFFF2C674);
                } else if (pm2_5 <= 200) {
                    tv_pm_state.setText("中度污染");
                    device_detail_layout.setBackgroundColor(0xFFF2C674);
                } else if (pm2_5 <= 300) {
                    tv_pm_state.setText("重度污染");
                    device_detail_layout.setBackgroundColor(0xFFE8807E);
                } else {
                    tv_pm_state.setText("严重污染");
                    device_detail_layout.setBackgroundColor(0xFFE8807E);
                }
            }
            // PM2.5补足三位，前导0置灰
            String stripTrailingZeros = BigDecimal.valueOf(pm2_5).stripTrailingZeros().toPlainString();
            // Pads whole-number readings to three digits. For example, 5.0 strips to "5" and
            // becomes "005", and 35.0 becomes "035"; 7.5 stays "7.5" (already three characters)
            // and 120.5 stays as is.
            if (stripTrailingZeros.length() == 1) {
                stripTrailingZeros = "00" + stripTrailingZeros;
            }
            if (stripTrailingZeros.length() == 2) {
                stripTrailingZeros = "0" + stripTrailingZeros;
            }
            SpannableString spannableString = new SpannableString(stripTrailingZeros);
            ForegroundColorSpan whiteHalfSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.white_half));
            // Greys the padding: "035" gets one dimmed character and "005" gets two. The second
            // span replaces the first over the wider range.
            if (stripTrailingZeros.startsWith("0")) {
                spannableString.setSpan(whiteHalfSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            if (stripTrailingZeros.startsWith("00")) {
                spannableString.setSpan(whiteHalfSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            tv_pm_value.setText(spannableString);
            // Readouts drop trailing zeros, so 800.0 shows as "800".
            tv_ppm.setText(BigDecimal.valueOf(co2).stripTrailingZeros().toPlainString());
            // CO₂ bands have exclusive upper bounds: 499 reads fresh, 500–999 reads average, and
            // 1000 or more reads stale.
            if (co2 < 500) {
                tv_ppm_co2.setText("CO₂ 空气清新");
            } else if (co2 < 1000) {
                tv_ppm_co2.setText("CO₂ 一般");
            } else {
                tv_ppm_co2.setText("CO₂ 空气污浊");
            }
            tv_temp.setText(BigDecimal.valueOf(temperature).stripTrailingZeros().toPlainString());
            // The current month chooses the temperature scale, so the same reading can change band
            // during the year. For example, 25 reads comfortable in July but slightly warm in
            // January.
            int currentMonth = TimeUtils.getCurrentMonth();
            //4月至9月与10月至次年3月使用不同的温度分级
            if (currentMonth >= 4 && currentMonth <= 9) {
                // Warm-season bands, inclusive at their upper bounds: up to 22, 24, 27 and 30,
                // then anything above 30.
                if (temperature <= 22) {
                    tv_temp_state.setText("温度 偏凉");
                } else if (temperature <= 24) {
                    tv_temp_state.setText("温度 微凉");
                } else if (temperature <= 27) {
                    tv_temp_state.setText("温度 舒适");
                } else if (temperature <= 30) {
                    tv_temp_state.setText("温度 微暖");
                } else {
                    tv_temp_state.setText("温度 偏热");
                }
            } else {
                // Cold-season bands, inclusive at their upper bounds: up to 16, 18, 23 and 26,
                // then anything above 26.
                if (temperature <= 16) {
                    tv_temp_state.setText("温度 偏凉");
                } else if (temperature <= 18) {
                    tv_temp_state.setText("温度 微凉");
                } else if (temperature <= 23) {
                    tv_temp_state.setText("温度 舒适");
                } else if (temperature <= 26) {
                    tv_temp_state.setText("温度 微暖");
                } else {
                    tv_temp_state.setText("温度 偏热");
                }
            }
            tv_humit.setText(BigDecimal.valueOf(humidity).stripTrailingZeros().toPlainString());
            // Humidity below 30 reads dry, 30 up to but not including 65 reads comfortable, and 65
            // or more reads damp.
            if (humidity < 30) {
                tv_hum_state.setText("湿度 干燥");
            } else if (humidity < 65) {
                tv_hum_state.setText("湿度 舒适");
            } else {
                tv_hum_state.setText("湿度 潮湿");
            }
        }
    }

    /**
     * 获取运行状态
     */
    private void getGuoMaiRunState() {
        // Fetches live state for mSubIotId and merges it into mMachineData key by key, then
        // repaints. Keys missing from the response keep their earlier or cached values. Responses
        // other than code 200, and errors, leave everything as it was.
        HttpApi.get(GuoMaiWindCtrlActivity.this, "https://iot.vendor.example/api/fresh-air/" + mSubIotId, new RequestCallback() {


            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object != null && object.getIntValue("code") == 200) {
                    JSONObject data = object.getJSONObject("data");
                    // Merging instead of replacing keeps fields set locally, such as a "mode"
                    // written by setGuoMaiMode, when the response does not include them.
                    for (Map.Entry<String, Object> jsonElement : data.entrySet()) {
                        String key = jsonElement.getKey();
                        Object value = jsonElement.getValue();
                        mMachineData.put(key, value);
                    }
                    setMachinePowerUI();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 童锁切换
     */
    private void setChildLock() {
        // Sends the opposite of the stored lock state: stored 1 sends "off" and anything else
        // sends "on". The event code logged also follows the stored state.
        int curLock = mMachineData.getIntValue("lock");//1：上锁，0解锁
        final String value;
        if (curLock == 1) {
            value = "off";
        } else {
            value = "on";
        }
        BuryPointManager.getInstance().insertPoint(curLock == 1 ? 246 : 245, mIotId, mSubIotId, "");
        Map<String, Object> map = new HashMap<>();
        map.put("qrcode", mSubIotId);
        map.put("value", value);
        HttpApi.post(this, "https://iot.vendor.example/api/fresh-air/lock", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int result = jsonObject.getIntValue("code");
                // On success only the lock field and both bars are updated directly;
                // setMachinePowerUI is not called, so the switch keeps the state the user tapped
                // it into.
                if (result == 200) {
                    if (value.equals("on")) {
                        mMachineData.put("lock", 1);
                        wind_device_progressbar.setIsEnabled(false);
                        heat_device_progressbar.setIsEnabled(false);
                    } else if (value.equals("off")) {
                        mMachineData.put("lock", 0);
                        wind_device_progressbar.setIsEnabled(true);
                        heat_device_progressbar.setIsEnabled(true);
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }


    /**
     * 开关机
     */
    private void setGuoMaiSwitch() {
        // Nothing is sent until some machine state has been loaded, because the command depends on
        // the stored power value.
        if (mMachineData == null || mMachineData.size() == 0) {
            return;
        }
        int isPowerOn = mMachineData.getIntValue("power");
        String value;
        if (isPowerOn == 1) {
            //关闭电源
            value = "off";
        } else {
            value = "on";
        }
        // The logged event and the command both come from the stored power: stored 1 turns the
        // machine off, and any other value turns it on.
        BuryPointManager.getInstance().insertPoint(isPowerOn == 1 ? 237 : 238, mIotId, mSubIotId, "");
        Map<String, Object> map = new HashMap<>();
        map.put("qrcode", mSubIotId);
        map.put("value", value);
        map.put("uuid", getUUID());
        HttpApi.post(this, "https://iot.vendor.example/api/fresh-air/power", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int result = jsonObject.getIntValue("code");
                // The success callback flips the stored power, using isPowerOn captured before the
                // request, and repaints. The panel changes only after the server accepts the
                // command.
                if (result == 200) {
                    //如果返回成功则直接更改状态
                    mMachineData.put("power", isPowerOn == 1 ? 0 : 1);
                    setMachinePowerUI();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * 设置加热模式
     */
    private void setGuoMaiHeat(final String value) {
        // The same guards as the heat switch, repeated here because the heat bar's track listener
        // calls this method directly.
        if (mMachineData == null || mMachineData.size() == 0 || mMachineData.getIntValue("power") == 0) {
            return;
        }
        if (mMachineData.getIntValue("lock") == 1) {
            showBottomToast("童锁开启状态下不可操作");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qrcode", mSubIotId);
        map.put("operation", value);
        HttpApi.post(this, "https://iot.vendor.example/api/fresh-air/heat", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int result = jsonObject.getIntValue("code");
                if (result == 200) {
                    // The command is mapped back to the display string that setMachinePowerUI
                    // compares against. Any other command leaves "heat" unchanged but still
                    // triggers the repaint.
                    if (value.equals("warm")) {//强烈
                        mMachineData.put("heat", "1000W");
                    } else if (value.equals("cosy")) {//弱
                        mMachineData.put("heat", "500W");
                    } else if (value.equals("off")) {//关闭
                        mMachineData.put("heat", "关闭");

                    }
                    // The repaint moves the heat switch and bar to the accepted level. This
                    // corrects the bar position that the track listener set optimistically.
                    setMachinePowerUI();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 模式切换
     */
    private void setGuoMaiMode(final String value) {
        // Returns silently while the machine is off or no state has loaded. When the lock is on, a
        // toast is shown and nothing is sent.
        if (mMachineData == null || mMachineData.size() == 0 || mMachineData.getIntValue("power") == 0) {

            return;
        }
        if (mMachineData.getIntValue("lock") == 1) {
            showBottomToast("童锁开启状态下不可操作");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qrcode", mSubIotId);
        map.put("mode", value);
        HttpApi.post(GuoMaiWindCtrlActivity.this, "https://iot.vendor.example/api/fresh-air/mode", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int result = jsonObject.getIntValue("code");
                if (result == 200) {
                    //如果返回成功则直接更改状态
                    JSONObject mode = new JSONObject();
                    // A fresh mode object replaces the stored one, holding the operator sent and
                    // its display name. setMachinePowerUI reads "actionOperator" from it.
                    mode.put("actionOperator", value);
                    if (value.equals("sleep")) {
                        mode.put("actionName", "睡眠");
                    }
                    if (value.equals("auto")) {
                        mode.put("actionName", "自动");
                    }
                    if (value.equals("manual")) {
                        mode.put("actionName", "手动");
                    }
                    mMachineData.put("mode", mode);
                    // Sleep stores volume 80 and auto stores volume 180 so that the repaint shows
                    // a speed for those modes; manual keeps the current volume. The icons set here
                    // are set again by setMachinePowerUI from the new mode.
                    if (value.equals("sleep")) {
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement);
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep3);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
                        mMachineData.put("volume", 80);//用于刷新界面
                    } else if (value.equals("auto")) {
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement);
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep2);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_y);
                        mMachineData.put("volume", 180);//用于刷新界面
                    } else if (value.equals("manual")) {
                        iv_mode_hand.setImageResource(R.mipmap.icon_hand_movement_p);
                        iv_mode_sleep.setImageResource(R.mipmap.icon_sleep2);
                        iv_mode_auto.setImageResource(R.mipmap.icon_windspeed_auto_b);
                    }
                    // Repainting also disables the wind bar for sleep and auto, since
                    // setMachinePowerUI turns it off for those operators.
                    setMachinePowerUI();
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * 风速调节
     */
    private void setGuoMaiSpeed(final int value) {
        // Sends a speed already rounded to a multiple of 30 by the wind bar listener. The label
        // and bar were updated before the request, so success only records the value.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("qrcode", mSubIotId);
        map.put("speed", value);
        HttpApi.post(GuoMaiWindCtrlActivity.this, "https://iot.vendor.example/api/fresh-air/speed", map, new RequestCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    return;
                }
                int result = jsonObject.getIntValue("code");
                if (result == 200) {
                    // The volume is stored only when it differs from the last accepted speed. No
                    // repaint follows, because the bar already shows the new value.
                    if (mCurrentSpeed != value) {
                        mCurrentSpeed = value;
                        mMachineData.put("volume", value);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }


    /**
     * Shows a one-time overlay that highlights the energy-saving row, using the layout
     * guomai_guide_view. The label "xinfeng_guide" with a show count of 1 has NewbieGuide count
     * how many times it has been shown, so it does not appear on later visits.
     */
    private void showAddDevGuideView() {
        //创建引导页
        GuidePage guidePage1 = GuidePage.newInstance()
                .addHighLight(rl_smart_air, HighLight.Shape.RECTANGLE)
                .setLayoutRes(R.layout.guomai_guide_view);

        // Both listener callbacks are empty, so dismissing the guide triggers nothing else.
        NewbieGuide.with(this)//传入activity
                .setLabel("xinfeng_guide")//设置引导页标示（必传）

                .setShowCounts(1)//设置引导页显示次数
                .addGuidePage(guidePage1)//添加引导页
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .show();//显示引导页
    }
}
