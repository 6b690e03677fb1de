/*
 * Shows one device's electricity use as a bar chart, with fee and usage totals, for a chosen day,
 * week, month or year. The caller passes the device as a JSON string extra. initView reads it and
 * sets up the chart, then initialize requests today's report. The four period buttons act as a
 * radio group: the disabled button marks the active period, and a click on the date label reads
 * that state to set up the wheel picker. Every request goes through getElectricityData, whose
 * callback picks a bar count for the period and passes the parsed response to parseElectriData.
 * mCurrentType is shared by the click handler, the picker listener and the requests, so the label
 * format and the requested period stay in step.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.model.GradientColor;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.ElectricInfo;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.XYMarkerView;
import com.zenvanor.ssy.ui.widgets.datedialog.DateTimeWheelDialog;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the chart's selection listener in initView. Both callbacks are empty, so
 * tapping a bar only triggers the chart's own highlight and marker popup.
 */
public class ElectricityStatisticActivity extends BaseActivity implements
        OnChartValueSelectedListener {

    /**
     * The large fee figure. The request callback rewrites it, and its caption below, for each
     * period.
     */
    @BindView (R.id.tv_electricity_money)
    TextView tv_electricity_money;
    @BindView (R.id.tv_electricity_money_bottom)
    TextView tv_electricity_money_bottom;
    @BindView (R.id.lc_electricity)
    BarChart lc_electricity;
    @BindView (R.id.bt_electricity_month)
    Button bt_electricity_month;
    @BindView (R.id.bt_electricity_week)
    Button bt_electricity_week;
    @BindView (R.id.bt_electricity_day)
    Button bt_electricity_day;
    @BindView (R.id.bt_electricity_year)
    Button bt_electricity_year;
    @BindView (R.id.tv_electricity_date)
    TextView tv_electricity_date;
    @BindView(R.id.comm_control_title)
    TextView comm_control_title;
    @BindView(R.id.comm_control_detail_btn)
    ImageView comm_control_detail_btn;
    @BindView(R.id.comm_control_favorite_btn)
    ImageView comm_control_favorite_btn;
    /**
     * The usage total, paired with the caption view below it and rewritten together with the fee
     * on each successful response.
     */
    @BindView(R.id.tv_electricity_sum)
    TextView tv_electricity_sum;
    @BindView(R.id.tv_electricity_sum_bottom)
    TextView tv_electricity_sum_bottom;
    /**
     * mIotId, mSubIotId and mEndpoint come from the launch extra. Without that extra they stay
     * null, and the cache key built in onResume becomes the text "null" three times over.
     */
    private String mIotId;
    private String mSubIotId;
    private Integer mEndpoint;
    /**
     * Holds the parsed launch extra first, then is replaced in onResume by the cached device
     * state.
     */
    private JSONObject mData;

    /**
     * Created once in initView. Its selection listener issues a new request for the picked date.
     */
    private SlideFromBottomWheelPicker3 mDatePicker;

    /**
     * Kept so that parseElectriData can reset the label count and formatter for every response.
     */
    private XAxis xAxis;
    /**
     * These codes are sent unchanged as the dateType request parameter and are also passed to the
     * picker's setWheelType, so both uses must agree on the same values.
     */
    private static final int TYPE_YEAR = 1;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    /**
     * The period the picker and its listener work with. Both the period buttons and the date-label
     * click set it.
     */
    private int mCurrentType;

    @Override
    protected void initialize() {
        initView();
        // Requests today's hourly report. The label shows the date as "yyyy/MM/dd".
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        // Disabling the day button marks day as the active period. onViewClicked later reads the
        // enabled states to choose the picker layout.
        bt_electricity_day.setEnabled(false);
        mCurrentType = TYPE_DAY;
        getElectricityData(TYPE_DAY, dateTime);
        String time = dateTime.substring(0, 10).replace("-", "/");
        tv_electricity_date.setText(time);
    }

    /**
     * data must be a JSON object string holding subIotId, iotId and endpoint, because initView
     * reads those keys and onResume builds its cache key from them. A null activity starts
     * nothing.
     */
    public static void skipActivity(Activity activity, String data) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ElectricityStatisticActivity.class);
        intent.putExtra("data", data);
        activity.startActivity(intent);
    }

    /**
     * 初始化图表数据
     */

    private void initView() {
        String data = getIntent().getStringExtra("data");
        // Without an extra, mData and the ids stay unset, yet the chart setup below still runs.
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
            mSubIotId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mEndpoint = mData.getInteger("endpoint");
        }
        // A placeholder title. onResume replaces it with the cached deviceName each time the
        // screen returns to the foreground.
        comm_control_title.setText("电量统计");
        comm_control_favorite_btn.setVisibility(View.GONE);
        comm_control_detail_btn.setImageResource(R.mipmap.nav_icon_help);

        lc_electricity.setOnChartValueSelectedListener(this);

        // Zoom is off, so every bar of a period stays in view at once.
        lc_electricity.setScaleEnabled(false);

        lc_electricity.getLegend().setEnabled(false);
        lc_electricity.setDrawValueAboveBar(true);

        lc_electricity.getDescription().setEnabled(false);
        lc_electricity.setMaxVisibleValueCount(60);
        // scaling can now only be done on x- and y-axis separately
        lc_electricity.setPinchZoom(false);
        // The chart does not keep its own view state across recreation. The data is refilled by
        // the request that initialize makes.
        lc_electricity.setSaveEnabled(false);
        lc_electricity.setDrawGridBackground(false);

        xAxis = lc_electricity.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        // A granularity of 1 gives at most one label per integer x. This matches the 0-based bar
        // positions set in parseElectriData.
        xAxis.setGranularity(1f);
        // This is only a starting value. parseElectriData sets the count to the number of bars in
        // each response.
        xAxis.setLabelCount(7, false);

        YAxis leftAxis = lc_electricity.getAxisLeft();
        // Forces exactly 6 evenly spaced labels. With the minimum pinned to 0 and 15% top space,
        // the highest label sits just above the tallest bar.
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10, 10, 0);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setSpaceTop(15f);
        leftAxis.setAxisMinimum(0f);

        // The right axis is hidden. Its range settings mirror the left axis.
        YAxis rightAxis = lc_electricity.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setLabelCount(6, true);
        rightAxis.setSpaceTop(15f);
        rightAxis.setAxisMinimum(0f);

        // The legend was disabled above, so these layout settings show only if it is enabled
        // again.
        Legend l = lc_electricity.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setForm(Legend.LegendForm.SQUARE);
        l.setFormSize(9f);
        l.setTextSize(11f);
        l.setXEntrySpace(4f);
        mDatePicker = new SlideFromBottomWheelPicker3(this);
        // The label format follows mCurrentType. The request always joins all three wheel items
        // with "-" and appends the current time of day. The picker pads months and days 1-9 with a
        // zero, so a month of 5 is sent as "05".
        mDatePicker.setOnWheelItemSelectedListener((preIndex, preItem, medIndex, medItem, lstIndex, lstItem) -> {
            // The current time of day is appended so the request date keeps the same "yyyy-MM-dd
            // HH:mm:ss" shape that the button clicks send.
            String s = new SimpleDateFormat("HH:mm:ss").format(new Date());
            if (mCurrentType == TYPE_DAY) {
                tv_electricity_date.setText(preItem + "/" + medItem + "/" + lstItem);
            } else if (mCurrentType == TYPE_WEEK) {
                tv_electricity_date.setText(preItem + "/" + medItem + "/" + lstItem);
            } else if (mCurrentType == TYPE_MONTH) {
                tv_electricity_date.setText(preItem + "/" + medItem);
            } else if (mCurrentType == TYPE_YEAR) {
                tv_electricity_date.setText(preItem.toString());
            }

            getElectricityData(mCurrentType, preItem + "-" + medItem + "-" + lstItem + " " + s);
        });
    }

    /**
     * Expects the cache to hold an entry under iotId + subIotId + endpoint, because deviceName is
     * read from the result directly.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mData = DeviceStateCache.getInstance().getLocalDeviceData(mIotId + mSubIotId + mEndpoint);
        comm_control_title.setText(mData.getString("deviceName"));
    }

    /**
     * self is the number of bars: 24, 7, the days in the month, or 12. Bar i takes the value of
     * report element i. A short report is padded with zero bars and extra elements are dropped.
     * For example, with self 7 and five report elements, bars 0 to 4 carry values, bars 5 and 6
     * are 0, and the labels run "1" to "7".
     */
    private void parseElectriData(int self, ElectricInfo electricInfo) {
        List<ElectricInfo.DataBean.ElectricReportBean> electricReport = electricInfo.getData().getElectricReport();

        // The labels are 1-based text while the bar x positions are 0-based, so label data[i]
        // belongs to the bar at x = i.
        String[] data = new String[self];
        // An empty report gives all-zero bars. Otherwise its last dateTime must end in two
        // digits, or parseInt throws.
        String dateTime = electricReport.isEmpty() ? "00" : electricReport.get(electricReport.size() - 1).getDateTime();
        int startIndex = dateTime.length() - 2;
        int endIndex = dateTime.length();

        // Reads the last two characters of the final report time as a number. For a time ending in
        // "17", symbolsNum is 17 and dateTimeStr is everything before those two characters.
        int symbolsNum = Integer.parseInt(dateTime.substring(startIndex, endIndex));
        String dateTimeStr = dateTime.substring(0, dateTime.length() - 2);
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i = 0; i < self; i++) {
            int x = i + 1;
            data[i] = x + "";
            int statIndex = x - 1;
            // Positions past the end of the report get a zero-height bar, and symbolsNum is
            // counted up once for each one.
            if (electricReport.size() <= statIndex) {
                values.add(new BarEntry(statIndex, 0));
                symbolsNum++;
                String dateString = dateTimeStr + symbolsNum;
                continue;
            }
            // The report value is a double and is narrowed to float for the chart entry.
            float value = (float) electricReport.get(statIndex).getValue();
            values.add(new BarEntry(statIndex, value));
        }
        // One label per bar. For the day period that is 24 labels, "1" to "24".
        xAxis.setLabelCount(data.length);
        // The formatter maps an x position to its text label. The marker view gets the same
        // formatter, so its popup shows the same label as the axis.
        ZenvanorAxisValueFormatter xAxisFormatter = new ZenvanorAxisValueFormatter(data);
        xAxis.setValueFormatter(xAxisFormatter);
        XYMarkerView xyMarkerView = new XYMarkerView(ElectricityStatisticActivity.this, xAxisFormatter);
        xyMarkerView.setChartView(lc_electricity); // For bounds control
        lc_electricity.setMarker(xyMarkerView); // Set the marker to the chart
        BarDataSet set1;
        // After the first response the chart already holds one dataset. Only its entries are
        // swapped, so the colours and highlight set in the other branch carry over.
        if (lc_electricity.getData() != null &&
                lc_electricity.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet) lc_electricity.getData().getDataSetByIndex(0);
            set1.setDrawValues(false);
            set1.setValues(values);
            // Order matters here: the data recomputes its min and max first, then the chart
            // recomputes its axes, then it redraws.
            lc_electricity.getData().notifyDataChanged();
            lc_electricity.notifyDataSetChanged();
            lc_electricity.invalidate();
            set1.setHighlightEnabled(true);
        } else {
            // First load: builds the single dataset and its styling, then attaches it to the
            // chart.
            set1 = new BarDataSet(values, "");
            set1.setDrawValues(false);
            set1.setDrawIcons(false);
            set1.setHighLightColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
            set1.setHighlightEnabled(true);

            // The start and end colours are the same, so the gradient draws as a solid fill.
            int startColor1 = Color.parseColor("#FFBF6A");
            int endColor1 = Color.parseColor("#FFBF6A");
            List<GradientColor> gradientColors = new ArrayList<>();
            gradientColors.add(new GradientColor(startColor1, endColor1));
            set1.setGradientColors(gradientColors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
            dataSets.add(set1);

            BarData barData = new BarData(dataSets);
            barData.setValueTextSize(10f);
            // Each bar spans 0.9 of one x unit, leaving a 0.1 gap between neighbours.
            barData.setBarWidth(0.9f);
            lc_electricity.setData(barData);
            lc_electricity.invalidate();
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_electricity_statistics;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    /**
     * Handles the date label, the four period buttons, back and help. dateTime is the current
     * moment and is computed once per click.
     */
    @OnClick ({R.id.tv_electricity_date,R.id.bt_electricity_day, R.id.bt_electricity_week, R.id.bt_electricity_month, R.id.bt_electricity_year, R.id.comm_control_back_btn, R.id.comm_control_detail_btn})
    public void onViewClicked(View view) {
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (view.getId()) {
            case R.id.tv_electricity_date:
                // A day or week label splits into three parts, a month label into two, and a year
                // label into one. Each branch reads only as many parts as its label has. parseInt
                // drops the padding zero, so "05" becomes 5, which is then looked up in the wheel
                // data as an Integer.
                String[] split = tv_electricity_date.getText().toString().split("/");
                // Whichever button is disabled tells which period is active, and so which wheel
                // layout and positions to restore.
                if (!bt_electricity_day.isEnabled()) {
                    mDatePicker.setWheelType(TYPE_DAY);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
                    mCurrentType = TYPE_DAY;
                } else if (!bt_electricity_week.isEnabled()) {
                    mCurrentType = TYPE_WEEK;
                    mDatePicker.setWheelType(TYPE_WEEK);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.getLstWheelPicker().setSelectedItemPosition(mDatePicker.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
                } else if (!bt_electricity_month.isEnabled()) {
                    mCurrentType = TYPE_MONTH;
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    mDatePicker.getMedWheelPicker().setSelectedItemPosition(mDatePicker.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    mDatePicker.setWheelType(TYPE_MONTH);
                } else if (!bt_electricity_year.isEnabled()) {
                    mCurrentType = TYPE_YEAR;
                    mDatePicker.setWheelType(TYPE_YEAR);
                    mDatePicker.getPreWheelPicker().setSelectedItemPosition(mDatePicker.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                }
                // Showing the picker sends no request. A request goes out only when the picker's
                // listener reports a selection.
                mDatePicker.showPopupWindow();
                break;

            // Switching period always resets to the current date, not to the date last picked.
            case R.id.bt_electricity_day:
                bt_electricity_day.setEnabled(false);
                bt_electricity_week.setEnabled(true);
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(true);
                mCurrentType = TYPE_DAY;
                getElectricityData(TYPE_DAY, dateTime);
                tv_electricity_date.setText(dateTime.substring(0, 10).replace("-", "/"));

                break;
            case R.id.bt_electricity_week:
                bt_electricity_day.setEnabled(true);
                bt_electricity_week.setEnabled(false);
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(true);
                mCurrentType = TYPE_WEEK;
                getElectricityData(TYPE_WEEK, dateTime);
                tv_electricity_date.setText(dateTime.substring(0, 10).replace("-", "/"));
                break;
            case R.id.bt_electricity_month:
                bt_electricity_day.setEnabled(true);
                bt_electricity_week.setEnabled(true);
                bt_electricity_month.setEnabled(false);
                bt_electricity_year.setEnabled(true);
                mCurrentType = TYPE_MONTH;
                getElectricityData(TYPE_MONTH, dateTime);
                // The first 7 characters give the year and month, shown as "yyyy/MM".
                tv_electricity_date.setText(dateTime.substring(0, 7).replace("-", "/"));
                break;
            case R.id.bt_electricity_year:
                bt_electricity_day.setEnabled(true);
                bt_electricity_week.setEnabled(true);
                bt_electricity_month.setEnabled(true);
                bt_electricity_year.setEnabled(false);
                mCurrentType = TYPE_YEAR;
                getElectricityData(TYPE_YEAR, dateTime);
                // The first 4 characters are the year alone.
                tv_electricity_date.setText(dateTime.substring(0, 4).replace("-", "/"));
                break;
            case R.id.comm_control_back_btn:
                finish();
                break;
            case R.id.comm_control_detail_btn:
                // Shows the help text from the electric string resource in a single-button dialog.
                IOTDialog.showOneBtnDialog(ElectricityStatisticActivity.this, "提示", getString(R.string.electric), "确定", null);
                break;
        }
    }

    /**
     * Sends dateType, date and subIotId. iotId and endpoint are not in the request. Before each
     * request, an analytics point for the period is recorded and a loading indicator is shown.
     * Both callbacks dismiss that indicator.
     */
    private void getElectricityData(int dateType, String date) {
        Map<String, Object> params = new HashMap<>();
        params.put("dateType", dateType);
        params.put("date", date);
        params.put("subIotId", mSubIotId);

        // Each period records its own analytics point id together with the device ids.
        switch (dateType) {
            case TYPE_YEAR:
                /**
                 * 电表 年
                 */
                BuryPointManager.getInstance().insertPoint(80, mIotId, mSubIotId, String.valueOf(1));
                break;
            case TYPE_MONTH:
                /**
                 * 电表 月
                 */
                BuryPointManager.getInstance().insertPoint(79, mIotId, mSubIotId, String.valueOf(1));
                break;
            case TYPE_WEEK:
                /**
                 * 电表 周
                 */
                BuryPointManager.getInstance().insertPoint(78, mIotId, mSubIotId, String.valueOf(1));
                break;
            case TYPE_DAY:
                /**
                 * 电表 日
                 */
                BuryPointManager.getInstance().insertPoint(77, mIotId, mSubIotId, String.valueOf(1));

                break;
        }
        showLoading("请稍候");
        HttpApi.post(this, "https://api.example/api/electric/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // A body that does not parse to an object just returns. The loading indicator is
                // already gone and the chart is left as it was.
                JSONObject resultObj = JSON.parseObject(response.body());
                if (resultObj == null) {
                    return;
                }
                // getIntValue yields 0 when code is absent, so such a reply takes the non-200
                // branch.
                int code = resultObj.getIntValue("code");
                // A non-200 code also leaves the previous chart and totals on screen, and the
                // server message is shown to the user.
                if (code != 200) {
                    String message = resultObj.getString("message");
                    showCenterToast(message);
                    return;
                } else {
                    // The body is parsed a second time, now into the typed bean that
                    // parseElectriData and the totals read.
                    ElectricInfo electricInfo = JSONObject.parseObject(response.body(), ElectricInfo.class);
                    // The totals are shown through plain double-to-text conversion, so 12.5 shows
                    // as "12.5" and 3 shows as "3.0".
                    double electricFee = electricInfo.getData().getTotalElectricInfo().getElectricFee();
                    double electricTotal = electricInfo.getData().getTotalElectricInfo().getElectricTotal();
                    switch (dateType) {
                        case TYPE_YEAR:
                            parseElectriData(12, electricInfo);
                            tv_electricity_money.setText(electricFee + "");
                            tv_electricity_money_bottom.setText("本年总电费(元)");
                            tv_electricity_sum.setText(electricTotal + "");
                            tv_electricity_sum_bottom.setText("本年总用电量(度)");
                            break;
                        case TYPE_MONTH:
                            // The date starts with "yyyy-MM", so characters 0 to 4 are the year
                            // and 5 to 7 the month. The bar count comes from TimeUtils.getDays for
                            // that year and month.
                            int days = TimeUtils.getDays(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)));
                            parseElectriData(days, electricInfo);
                            tv_electricity_money.setText(electricFee + "");
                            tv_electricity_money_bottom.setText("本月总电费(元)");
                            tv_electricity_sum.setText(electricTotal + "");
                            tv_electricity_sum_bottom.setText("本月总用电量(度)");
                            break;
                        case TYPE_WEEK:
                            parseElectriData(7, electricInfo);
                            tv_electricity_money.setText(electricFee + "");
                            tv_electricity_money_bottom.setText("本周总电费(元)");
                            tv_electricity_sum.setText(electricTotal + "");
                            tv_electricity_sum_bottom.setText("本周总用电量(度)");
                            break;
                        case TYPE_DAY:
                            // Twenty-four bars, one for each hour of the day.
                            parseElectriData(24, electricInfo);
                            tv_electricity_money.setText(electricFee + "");
                            tv_electricity_money_bottom.setText("当日总电费(元)");
                            tv_electricity_sum.setText(electricTotal + "");
                            tv_electricity_sum_bottom.setText("当日总用电量(度)");
                            break;
                    }
                }
            }

            // A failed request only removes the indicator. The chart, the totals and the date
            // label keep their previous content, and no message is shown.
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }



    /**
     * Builds and shows a date wheel dialog whose range starts at the beginning of 2015. The end is
     * the current moment with its year set to 2020. The OK callback formats the picked date,
     * updates the label for the given period and requests that period.
     */
    private DateTimeWheelDialog createDialog(final int type) {
        Calendar calendar = Calendar.getInstance();
        // Seconds and milliseconds are not reset, so the start keeps the current clock's values
        // for those fields.
        calendar.set(Calendar.YEAR, 2015);
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        Date startDate = calendar.getTime();

        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR,2020);
        Date endDate = calendar1.getTime();

        DateTimeWheelDialog dateTimeWheelDialog = new DateTimeWheelDialog(this);
        dateTimeWheelDialog.show();
        dateTimeWheelDialog.setTitle("选择时间");


        // wheel layout passed to configShowUI
        int showType = 4;
        // Year uses layout 0 and month uses layout 1. Week and day share layout 2, and any other
        // type keeps 4.
        switch (type) {
            case TYPE_YEAR:
                showType = 0;
                break;
            case TYPE_MONTH:
                showType = 1;
                break;
            case TYPE_WEEK:
            case TYPE_DAY:
                showType = 2;
                break;
        }

        dateTimeWheelDialog.configShowUI(showType);
        dateTimeWheelDialog.setCancelButton("取消", null);
        dateTimeWheelDialog.setOKButton("确定", new DateTimeWheelDialog.OnClickCallBack() {
            @Override
            public boolean callBack(View v, Date selectDate) {
                long timeInMillis = selectDate.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String format = simpleDateFormat.format(selectDate);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
                String format1 = simpleDateFormat2.format(selectDate);

                // Slices the zero-padded "yyyy-MM-dd" text into year, month and day.
                String year = format1.substring(0, 4);
                String month = format1.substring(5, 7);
                String day = format1.substring(8, 10);
                Log.e(format, "callBack: " + format, null);
                if (type == TYPE_YEAR) {
                    // The year label here ends with "年", unlike the plain number the picker
                    // listener writes.
                    tv_electricity_date.setText(year + "年");
                } else if (type == TYPE_MONTH) {
                    tv_electricity_date.setText(year + "/" + month);
                } else if (type == TYPE_WEEK) {
                    tv_electricity_date.setText(year + "/" + month + "/" + day);
                } else if (type == TYPE_DAY) {
                    tv_electricity_date.setText(year + "/" + month + "/" + day);
                }
                // The full timestamp, time of day included, is sent as the request date.
                getElectricityData(type, format);
                return false;
            }
        });

        dateTimeWheelDialog.setDateArea(startDate, endDate, true);
        // The wheels start on the current date.
        dateTimeWheelDialog.updateSelectedDate(new Date());

        return dateTimeWheelDialog;
    }
}
