/*
 * Shows a temperature dial and a line chart of indoor and outdoor readings for a chosen day, week
 * or month, with the readings parsed from JSON strings held in the class. initialize sets up the
 * dial and draws the day chart for the current date. It also wires three inputs: chart taps fill a
 * floating text label, the three-item bottom bar switches currentType, and the wheel picker
 * rewrites currentDate. The bar and the picker both end in getEnvironmentData, which parses the
 * JSON for currentType into the shared temperature field and passes it to setEnvironmentChart.
 * That method rebuilds the entry lists, the sVals labels and both axes. The tap handler reads
 * temperature and sVals by slot index, so it depends on the most recent chart build.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.ui.widgets.temperatureview.TemperatureView;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VirtualTemperatureFragment extends BaseFragment {

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.ttv_temperature)
    TemperatureView ttvTemperature;
    @BindView(R.id.tv_temp_comfortable)
    TextView tvTemperatureComfortable;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.tv_temperature_content)
    TextView tvTemperatureContent;

    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;

    //假数据
    private static final String DEFAULT_DATA_WEEK = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20\", \"outValue\": 25, \"value\": 24}, {\"dateTime\": \"2020-06-21\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-22\", \"outValue\": 26, \"value\": 25}, {\"dateTime\": \"2020-06-23\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-24\", \"outValue\": 30, \"value\": 23}, {\"dateTime\": \"2020-06-25\", \"outValue\": 26, \"value\": 24}, {\"dateTime\": \"2020-06-26\", \"outValue\": 27, \"value\": 24}], \"message\": \"ok\"}";
    private static final String DEFAULT_DATA_MONTH = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-01\", \"outValue\": 25, \"value\": 24}, {\"dateTime\": \"2020-06-02\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-03\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-04\", \"outValue\": 26, \"value\": 25}, {\"dateTime\": \"2020-06-05\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-06\", \"outValue\": 30, \"value\": 23}, {\"dateTime\": \"2020-06-07\", \"outValue\": 25, \"value\": 24}, {\"dateTime\": \"2020-06-08\", \"outValue\": 26, \"value\": 24}, {\"dateTime\": \"2020-06-09\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-10\", \"outValue\": 28, \"value\": 25}, {\"dateTime\": \"2020-06-11\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-12\", \"outValue\": 30, \"value\": 23}, {\"dateTime\": \"2020-06-13\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-14\", \"outValue\": 26, \"value\": 23}, {\"dateTime\": \"2020-06-15\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-16\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-17\", \"outValue\": 28, \"value\": 25}, {\"dateTime\": \"2020-06-18\", \"outValue\": 30, \"value\": 25}, {\"dateTime\": \"2020-06-19\", \"outValue\": 26, \"value\": 24}, {\"dateTime\": \"2020-06-20\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-21\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-22\", \"outValue\": 28, \"value\": 25}, {\"dateTime\": \"2020-06-23\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-24\", \"outValue\": 26, \"value\": 23}, {\"dateTime\": \"2020-06-25\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-26\", \"outValue\": 27, \"value\": 23}, {\"dateTime\": \"2020-06-27\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-28\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-29\", \"outValue\": 30, \"value\": 24}, {\"dateTime\": \"2020-06-30\", \"outValue\": 26, \"value\": 25}, {\"dateTime\": \"2020-06-31\", \"outValue\": 28, \"value\": 24}], \"message\": \"ok\"}";
    private static final String DEFAULT_DATA_DAY = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20 00\", \"outValue\": 25, \"value\": 24}, {\"dateTime\": \"2020-06-20 01\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-20 02\", \"outValue\": 26, \"value\": 25}, {\"dateTime\": \"2020-06-20 03\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-20 04\", \"outValue\": 30, \"value\": 23}, {\"dateTime\": \"2020-06-20 05\", \"outValue\": 26, \"value\": 24}, {\"dateTime\": \"2020-06-20 06\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-20 07\", \"outValue\": 28, \"value\": 25}, {\"dateTime\": \"2020-06-20 08\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-20 09\", \"outValue\": 30, \"value\": 23}, {\"dateTime\": \"2020-06-20 10\", \"outValue\": 26, \"value\": 23}, {\"dateTime\": \"2020-06-20 11\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-20 12\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-20 13\", \"outValue\": 30, \"value\": 25}, {\"dateTime\": \"2020-06-20 14\", \"outValue\": 26, \"value\": 24}, {\"dateTime\": \"2020-06-20 15\", \"outValue\": 27, \"value\": 24}, {\"dateTime\": \"2020-06-20 16\", \"outValue\": 28, \"value\": 25}, {\"dateTime\": \"2020-06-20 17\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-20 18\", \"outValue\": 26, \"value\": 23}, {\"dateTime\": \"2020-06-20 19\", \"outValue\": 27, \"value\": 23}, {\"dateTime\": \"2020-06-20 20\", \"outValue\": 28, \"value\": 24}, {\"dateTime\": \"2020-06-20 21\", \"outValue\": 30, \"value\": 24}, {\"dateTime\": \"2020-06-20 22\", \"outValue\": 26, \"value\": 25}, {\"dateTime\": \"2020-06-20 23\", \"outValue\": 28, \"value\": 24}], \"message\": \"ok\"}";

    /**
     * Result of the last getEnvironmentData call; the tap listener indexes its data list by the
     * tapped entry's x value.
     */
    private Temperature temperature;
    /**
     * Indoor readings for the chart; each entry's x is its slot index j, so x doubles as an index
     * into temperature's data and into sVals.
     */
    private ArrayList<Entry> list = new ArrayList<>();

    /**
     * One zero-valued entry per slot, added whether or not a reading exists, so the chart's x
     * range spans every slot even when there are fewer readings than slots.
     */
    private ArrayList<Entry> list_transparent = new ArrayList<>();

    /**
     * Outdoor readings; a slot whose outValue is null gets no entry, so x values here can skip
     * indices.
     */
    private ArrayList<Entry> list_out = new ArrayList<>();

    /**
     * Full text label per slot, shown as the first line of the tap label and used for the x-axis
     * label count; its index lines up with entry x.
     */
    private List<String> sVals = new ArrayList<>();
    private LineDataSet set;
    private LineDataSet set_out;

    /**
     * Four fractions handed to the dial's setProgressColor in initialize.
     */
    private float[] positionColors;

    /**
     * Last value applied through setTemperature; starts at the same 24 the dial is given in
     * initialize.
     */
    private float value = 24.0f;
    /**
     * These type constants are also passed to the wheel picker's setWheelType in onViewClicked.
     */
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    private int currentType = TYPE_DAY;//当前选中按钮对应的统计类型
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;

    /**
     * Pattern of currentDate; setEnvironmentChart parses currentDate with this same format, so
     * every writer of currentDate must keep this layout.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Date the charts are built for; its first 10 characters are the yyyy-MM-dd part and its first
     * 7 the yyyy-MM part, which the bar listener cuts out for display.
     */
    private String currentDate;
    private LineDataSet set_transparent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_temperature_virtual;
    }

    @Override
    protected void initialize() {
        // The four fractions are passed to the dial unchanged.
        positionColors = new float[4];
        positionColors[0] = 0.125f;
        positionColors[1] = 0.575f;
        positionColors[2] = 0.725f;
        positionColors[3] = 0.875f;
        ttvTemperature.setProgressColor(positionColors);
        ttvTemperature.setCurrentTemp(24.0f);
        // Must run before getEnvironmentData, because setEnvironmentChart parses currentDate and
        // parsing null would fail.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();
        // Turns yyyy-MM-dd into yyyy/MM/dd for display; onViewClicked later splits this text on
        // "/" to preselect the wheels, so the slash form has to stay.
        String[] split = currentDate.substring(0, 10).split("-");
        String s = split[0] + "/" + split[1] + "/" + split[2];
        tvTimeChoose.setText(s);
        tvTemperatureContent.setVisibility(View.INVISIBLE);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // All three data sets use the slot index as x, so a tap on any of them, including
                // the zero-valued line, yields a slot index valid for sVals.
                int position = (int) e.getX();
                double value_in = 0;
                // A slot past the end of the readings keeps value_in at 0 instead of throwing.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position) {
                    value_in = temperature.getData().get(position).getValue();
                }
                // Keeps the label inside the chart: taps in the left half push it right by half
                // its width, taps in the right half pull it left by its full width. With 24 slots,
                // positions 0 to 11 count as left.
                int xPosition = (int) h.getXPx();
                if (position < sVals.size() / 2) {
                    //线的Setx往右偏移
                    xPosition += tvTemperatureContent.getMeasuredWidth() / 2;
                } else {
                    //线的Setx往左偏移
                    xPosition -= tvTemperatureContent.getMeasuredWidth();
                }
                // The outdoor line is added only when that reading has an outValue; otherwise the
                // label shows the slot and the indoor value alone.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position
                        && temperature.getData().get(position).getOutValue() != null) {
                    double value_out = temperature.getData().get(position).getOutValue();
                    tvTemperatureContent.setText(sVals.get(position) + "\n室内温度：" + value_in + "°C" + "\n室外温度：" + value_out + "°C");
                } else {
                    tvTemperatureContent.setText(sVals.get(position) + "\n室内温度：" + value_in + "°C");
                }
                tvTemperatureContent.setX(xPosition);
                tvTemperatureContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // Pull-to-refresh is turned off; the layout is kept only for scrolling.
        operRefreshLayout.setEnableRefresh(false);
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker returns year, month and day items; the current clock time is appended so
        // currentDate still matches dateSimpleDateFormat when setEnvironmentChart parses it.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preIndex, preItem, medIndex, medItem, lstIndex, lstItem) -> {
            String currentTime = timeSimpleDateFormat.format(new Date());
            currentDate = preItem + "-" + medItem + "-" + lstItem + " " + currentTime;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(preItem + "/" + medItem + "/" + lstItem);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(preItem + "/" + medItem + "/" + lstItem);
            } else if (currentType == TYPE_MONTH) {
                // Month view shows only year and month, matching the yyyy/MM form the bar listener
                // writes.
                tvTimeChoose.setText(preItem + "/" + medItem);
            }
            getEnvironmentData();
        });
        // An empty string keeps the chart blank, rather than showing a message, before data is
        // set.
        lcTemperature.setNoDataText("");
        try {
            // Items are added in day, week, month order, which fixes the 0, 1 and 2 positions the
            // select listener maps to types.
            animator_temperature_button.addItem(new BottomItem(0, "日"))
                    .addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        animator_temperature_button.setItemSelectListener(position -> {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            // Position 0 is day, 1 week and 2 month. Any other position leaves currentType
            // unchanged but still hides the label below.
            if (position == 0) {
                //天
                currentType = TYPE_DAY;
                getEnvironmentData();
                String data = currentDate.substring(0, 10).replace("-", "/");
                tvTimeChoose.setText(data);
            } else if (position == 1) {
                currentType = TYPE_WEEK;
                getEnvironmentData();
                String data = currentDate.substring(0, 10).replace("-", "/");
                tvTimeChoose.setText(data);
            } else if (position == 2) {
                currentType = TYPE_MONTH;
                getEnvironmentData();
                // Month view keeps only the yyyy-MM part of currentDate, so the display reads
                // yyyy/MM.
                String data = currentDate.substring(0, 7).replace("-", "/");
                tvTimeChoose.setText(data);
            }
            // The label is hidden because its slot and position belong to the previous chart.
            tvTemperatureContent.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Picks the JSON string for currentType, parses it into the temperature field, and redraws. If
     * currentType matches none of the three types, the previous temperature is redrawn.
     */
    private void getEnvironmentData() {
        if (currentType == TYPE_DAY) {
            temperature = JSON.parseObject(DEFAULT_DATA_DAY, Temperature.class);
        } else if (currentType == TYPE_WEEK) {
            temperature = JSON.parseObject(DEFAULT_DATA_WEEK, Temperature.class);
        } else if (currentType == TYPE_MONTH) {
            temperature = JSON.parseObject(DEFAULT_DATA_MONTH, Temperature.class);
        }
        setEnvironmentChart(temperature);
    }

    /**
     * Slot count is 24 hours for a day, 7 for a week, or the days in currentDate's month from
     * TimeUtils.getDays. For each slot it builds a short axis label in vals and a full label in
     * sVals, then pairs slots with readings by index. A ParseException from currentDate is caught
     * and printed, and the chart keeps its old data.
     */
    private void setEnvironmentChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            Date parse = dateSimpleDateFormat.parse(currentDate);
            calendar.setTime(parse);
            int year = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, so 1 is added to get the calendar month number.
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int days;
            if (currentType == TYPE_DAY) {
                days = 24;
            } else if (currentType == TYPE_WEEK) {
                days = 7;
            } else {
                days = TimeUtils.getDays(year, month);
            }
            String[] vals = new String[days];
            int valCount = temperature.getData().size();
            // The lists are fields reused on every rebuild; without clearing them, entries from
            // earlier views would pile up.
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int j = 0; j < vals.length; j++) {
                if (currentType == TYPE_DAY) {
                    // Day slots are hours: for j = 9 the axis label is "9" and the full label ends
                    // in " 09:00".
                    vals[j] = String.valueOf(j);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, j));
                } else if (currentType == TYPE_WEEK) {
                    // Week labels come from the reading's own dateTime; substring(5) drops the
                    // leading "yyyy-" so the axis shows month and day.
                    vals[j] = temperature.getData().get(j).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(j).getDateTime());
                } else {
                    // Month slots are days numbered from 1, so slot j = 0 is labelled "1" and
                    // dated with day 01.
                    vals[j] = String.valueOf(j + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, j + 1));
                }
                // Readings past the slot count are not plotted, and slots past the reading count
                // get no indoor point. For example, 31 readings in a 30-day month plot only the
                // first 30.
                if (j < valCount) {
                    list.add(new Entry(j, (float) temperature.getData().get(j).getValue()));
                    if (temperature.getData().get(j).getOutValue() != null) {
                        list_out.add(new Entry(j, temperature.getData().get(j).getOutValue().floatValue()));
                    }
                }
                list_transparent.add(new Entry(j, 0));
            }
            // 创建一条数据集
            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);
            // 设置折现和圆圈颜色等
            setLine(set);
            LineData data = new LineData();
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

            // Data set order is indoor, outdoor, then the zero-valued line, which gives their
            // indices within LineData.
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);

            lcTemperature.setData(data);
            // 不能缩放
            lcTemperature.setScaleEnabled(false);
            // 右下角标注解释
            lcTemperature.getLegend().setEnabled(false);
            //去掉描述
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);
            // X坐标设置
            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(vals));
            // One label per slot, and a granularity of 1 keeps labels on whole slot indices.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6);
            // Y坐标设置
            YAxis yAxis = lcTemperature.getAxisLeft();
            // The y axis starts at the lowest value found by findMinValue, which is never above 0.
            yAxis.setAxisMinimum(findMinValue(temperature));
            // Six y labels, with false letting the chart choose the exact steps.
            yAxis.setLabelCount(6, false);
            yAxis.enableGridDashedLine(10f, 10f, 0f);
            yAxis.setDrawAxisLine(false);
            YAxis rightAxis = lcTemperature.getAxisRight();
            rightAxis.setEnabled(false);
            //更新绘制
            lcTemperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans indoor and outdoor values for the lowest one. Because min starts at 0, the result is 0
     * unless some reading is negative. Readings of 24 and 25 give 0, and a reading of -3 gives -3.
     * A missing outValue counts as 0, and null input or null data returns 0.
     */
    private float findMinValue(Temperature temperature) {
        if (temperature == null || temperature.getData() == null) {
            return 0;
        }
        float min = 0;
        for (int i = 0; i < temperature.getData().size(); i++) {
            float data_value = (float) temperature.getData().get(i).getValue();
            if (min > data_value) {
                min = data_value;
            }
            float out_value = temperature.getData().get(i).getOutValue() == null ? 0 : temperature.getData().get(i).getOutValue().floatValue();
            if (min > out_value) {
                min = out_value;
            }
        }
        return min;
    }

    /**
     * Styles the outdoor line with a fixed color, a dashed highlight line and no fill.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Ignores null or empty text. Otherwise it sets the dial's minimum scale to 20, then the
     * current temperature. Float.parseFloat throws NumberFormatException on text that is not a
     * number.
     */
    public void setTemperature(String temperatureValue) {
        if (TextUtils.isEmpty(temperatureValue)) {
            return;
        }
        ttvTemperature.setMinScale(20.0f);
        value = Float.parseFloat(temperatureValue);
        ttvTemperature.setCurrentTemp(value);
    }

    public static VirtualTemperatureFragment newInstance() {
        return new VirtualTemperatureFragment();
    }

    /**
     * Indoor line color comes from a resource through the application context. A fill color is
     * set, but filling stays off.
     */
    private void setLine(LineDataSet set) {

        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Styles the zero-valued slot line with filling turned on, using the same color for the line
     * and the fill.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * First-visible and visibility-change callbacks do nothing here.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    @Override
    protected View getNotchFitView() {
        // Returns null from the notch-fit hook.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Splits tvTimeChoose's text on "/", so it relies on the yyyy/MM/dd or yyyy/MM forms written
     * elsewhere. Each wheel is preselected by looking up the parsed number in that wheel's data
     * list.
     */
    @OnClick({R.id.tv_time_choose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_time_choose) {
            String[] split = tvTimeChoose.getText().toString().split("/");
            if (currentType == TYPE_DAY) {
                slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
            } else if (currentType == TYPE_WEEK) {
                slideFromBottomWheelPicker3.setWheelType(TYPE_WEEK);
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
            } else {
                // In month view only the year and month wheels are preselected, since the
                // displayed text holds just two parts.
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
            }
            // Hides the tap label before the picker opens, since a new date will rebuild the
            // chart.
            tvTemperatureContent.setVisibility(View.INVISIBLE);
            slideFromBottomWheelPicker3.showPopupWindow();
        }
    }
}
