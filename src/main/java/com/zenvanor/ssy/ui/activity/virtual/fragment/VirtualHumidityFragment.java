/*
 * Draws indoor and outdoor humidity for a day, week or month as line charts, with a tooltip for a
 * tapped point and a wheel picker for choosing the period. initialize wires up the day/week/month
 * bar, the picker and the chart tap listener. Each of these sets currentType or currentDate and
 * then calls getEnvironmentData, which parses the bundled JSON for the current type into
 * temperature and passes it to setEnvrionmentChart. That method rebuilds the entry lists, the
 * per-slot labels in sVals and the three data sets from currentDate and currentType. The tap
 * listener later reads temperature and sVals by x index, so both must match the chart that was
 * last drawn.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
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

/**
 * Fragment whose widgets are bound by ButterKnife and set up in initialize; all chart data comes
 * from the JSON constants below rather than a network call.
 */
public class VirtualHumidityFragment extends BaseFragment {
    //region 控件
    @BindView(R.id.ttv_temperature)
    TemperatureView ttvTemperature;
    @BindView(R.id.tv_humidity_comfortable)
    TextView tvHumidityComfortable;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.tv_humidity_content)
    TextView tvHumidityContent;
    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    //endregion

    //region 变量
    private float[] positionColors;
    /**
     * Indoor and outdoor data sets, rebuilt on every redraw and added to the chart in the order
     * indoor, outdoor, transparent.
     */
    private LineDataSet set, set_out;
    /**
     * All-zero series with one entry per x slot. It gives the chart a selectable point at every
     * slot, including slots past the end of the data.
     */
    private LineDataSet set_transparent;
    /**
     * Indoor entries. They are only added for indices below the data size, so a short response
     * leaves the tail of the line empty.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    /**
     * Outdoor entries. A point is added only where outValue is non-null, so this line can skip x
     * positions.
     */
    private ArrayList<Entry> list_out = new ArrayList<>();
    /**
     * Full text label for each x slot, such as a date with an hour for day mode. It always has
     * datasize entries, which makes sVals.get(position) in the tap listener valid for any slot.
     */
    private List<String> sVals = new ArrayList<>();
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Last parsed response, shared by the chart builder and the tap listener.
     */
    private Temperature temperature;
    private int value = 46;
    /**
     * One of the TYPE_ values below. These values are also passed straight to the picker's
     * setWheelType.
     */
    private int currentType = TYPE_DAY;
    private static final int TYPE_DAY = 5;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_MONTH = 2;
    /**
     * Selected moment as a "yyyy-MM-dd HH:mm:ss" string. setEnvrionmentChart parses it for year,
     * month and day, and the label code cuts its first 10 or 7 characters.
     */
    private String currentDate;
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    //endregion

    //region 测试数据
    private static final String DEFAULT_DATA_DAY = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20 00\", \"outValue\": 67, \"value\": 46}, {\"dateTime\": \"2020-06-20 01\", \"outValue\": 70, \"value\": 52}, {\"dateTime\": \"2020-06-20 02\", \"outValue\": 72, \"value\": 53}, {\"dateTime\": \"2020-06-20 03\", \"outValue\": 73, \"value\": 50}, {\"dateTime\": \"2020-06-20 04\", \"outValue\": 72, \"value\": 54}, {\"dateTime\": \"2020-06-20 05\", \"outValue\": 64, \"value\": 46}, {\"dateTime\": \"2020-06-20 06\", \"outValue\": 59, \"value\": 49}, {\"dateTime\": \"2020-06-20 07\", \"outValue\": 62, \"value\": 54}, {\"dateTime\": \"2020-06-20 08\", \"outValue\": 65, \"value\": 49}, {\"dateTime\": \"2020-06-20 09\", \"outValue\": 67, \"value\": 51}, {\"dateTime\": \"2020-06-20 10\", \"outValue\": 71, \"value\": 53}, {\"dateTime\": \"2020-06-20 11\", \"outValue\": 72, \"value\": 51}, {\"dateTime\": \"2020-06-20 12\", \"outValue\": 67, \"value\": 50}, {\"dateTime\": \"2020-06-20 13\", \"outValue\": 70, \"value\": 53}, {\"dateTime\": \"2020-06-20 14\", \"outValue\": 72, \"value\": 46}, {\"dateTime\": \"2020-06-20 15\", \"outValue\": 66, \"value\": 51}, {\"dateTime\": \"2020-06-20 16\", \"outValue\": 65, \"value\": 52}, {\"dateTime\": \"2020-06-20 17\", \"outValue\": 71, \"value\": 49}, {\"dateTime\": \"2020-06-20 18\", \"outValue\": 78, \"value\": 52}, {\"dateTime\": \"2020-06-20 19\", \"outValue\": 82, \"value\": 47}, {\"dateTime\": \"2020-06-20 20\", \"outValue\": 84, \"value\": 52}, {\"dateTime\": \"2020-06-20 21\", \"outValue\": 79, \"value\": 49}, {\"dateTime\": \"2020-06-20 22\", \"outValue\": 75, \"value\": 51}, {\"dateTime\": \"2020-06-20 23\", \"outValue\": 73, \"value\": 50}], \"message\": \"ok\"}";
    /**
     * Seven daily records for the week view. setEnvrionmentChart uses their dateTime values as
     * axis labels only when exactly seven records arrive.
     */
    private static final String DEFAULT_DATA_WEEK = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20\", \"outValue\": 64, \"value\": 46}, {\"dateTime\": \"2020-06-21\", \"outValue\": 59, \"value\": 49}, {\"dateTime\": \"2020-06-22\", \"outValue\": 62, \"value\": 54}, {\"dateTime\": \"2020-06-23\", \"outValue\": 65, \"value\": 49}, {\"dateTime\": \"2020-06-24\", \"outValue\": 67, \"value\": 51}, {\"dateTime\": \"2020-06-25\", \"outValue\": 71, \"value\": 53}, {\"dateTime\": \"2020-06-26\", \"outValue\": 72, \"value\": 51}], \"message\": \"ok\"}";
    private static final String DEFAULT_DATA_MONTH = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-01\", \"outValue\": 67, \"value\": 46}, {\"dateTime\": \"2020-06-02\", \"outValue\": 71, \"value\": 49}, {\"dateTime\": \"2020-06-03\", \"outValue\": 70, \"value\": 52}, {\"dateTime\": \"2020-06-04\", \"outValue\": 72, \"value\": 53}, {\"dateTime\": \"2020-06-05\", \"outValue\": 73, \"value\": 50}, {\"dateTime\": \"2020-06-06\", \"outValue\": 72, \"value\": 54}, {\"dateTime\": \"2020-06-07\", \"outValue\": 67, \"value\": 46}, {\"dateTime\": \"2020-06-08\", \"outValue\": 64, \"value\": 46}, {\"dateTime\": \"2020-06-09\", \"outValue\": 59, \"value\": 49}, {\"dateTime\": \"2020-06-10\", \"outValue\": 62, \"value\": 54}, {\"dateTime\": \"2020-06-11\", \"outValue\": 65, \"value\": 49}, {\"dateTime\": \"2020-06-12\", \"outValue\": 67, \"value\": 51}, {\"dateTime\": \"2020-06-13\", \"outValue\": 59, \"value\": 49}, {\"dateTime\": \"2020-06-14\", \"outValue\": 71, \"value\": 53}, {\"dateTime\": \"2020-06-15\", \"outValue\": 72, \"value\": 51}, {\"dateTime\": \"2020-06-16\", \"outValue\": 67, \"value\": 50}, {\"dateTime\": \"2020-06-17\", \"outValue\": 62, \"value\": 54}, {\"dateTime\": \"2020-06-18\", \"outValue\": 70, \"value\": 53}, {\"dateTime\": \"2020-06-19\", \"outValue\": 72, \"value\": 46}, {\"dateTime\": \"2020-06-20\", \"outValue\": 66, \"value\": 51}, {\"dateTime\": \"2020-06-21\", \"outValue\": 72, \"value\": 51}, {\"dateTime\": \"2020-06-22\", \"outValue\": 65, \"value\": 52}, {\"dateTime\": \"2020-06-23\", \"outValue\": 71, \"value\": 49}, {\"dateTime\": \"2020-06-24\", \"outValue\": 78, \"value\": 52}, {\"dateTime\": \"2020-06-25\", \"outValue\": 72, \"value\": 51}, {\"dateTime\": \"2020-06-26\", \"outValue\": 82, \"value\": 47}, {\"dateTime\": \"2020-06-27\", \"outValue\": 72, \"value\": 51}, {\"dateTime\": \"2020-06-28\", \"outValue\": 84, \"value\": 52}, {\"dateTime\": \"2020-06-29\", \"outValue\": 79, \"value\": 49}, {\"dateTime\": \"2020-06-30\", \"outValue\": 75, \"value\": 51}, {\"dateTime\": \"2020-06-31\", \"outValue\": 73, \"value\": 50}], \"message\": \"ok\"}";
    //endregion

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_humiduty_virtual;
    }

    /**
     * Does nothing on first visibility or on visibility changes; all setup happens in initialize.
     */
    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean b) {

    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        positionColors = new float[4];
        positionColors[0] = 0.125f;

        positionColors[1] = 0.575f;
        positionColors[2] = 0.725f;
        positionColors[3] = 0.875f;

        // The gauge receives the stop array built above.
        ttvTemperature.setProgressColor(positionColors);
        ttvTemperature.setCurrentTemp(28);

        // currentDate must be set before the first load, because setEnvrionmentChart parses it. A
        // parse failure is caught there and leaves the chart unchanged.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();

        // "yyyy-MM-dd ..." becomes "yyyy/MM/dd", the form onViewClicked later splits on "/".
        String date = currentDate.substring(0, 10).replace("-", "/");
        tvTimeChoose.setText(date);

        // The tooltip stays hidden until a point is tapped. INVISIBLE still lays the view out, so
        // getMeasuredWidth below returns a real width.
        tvHumidityContent.setVisibility(View.INVISIBLE);

        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry entry, Highlight highlight) {
                // The tapped entry may come from any of the three data sets. Its x value is the
                // slot index into sVals and temperature.getData().
                int position = (int) entry.getX();
                double wd = 0;
                int x = 0;
                // Slots beyond the response (possible in month mode, where datasize comes from the
                // calendar) fall back to an indoor value of 0 instead of indexing past the list.
                if (temperature != null && temperature.getData() != null &&
                        temperature.getData().size() > position) {
                    wd = temperature.getData().get(position).getValue();
                }
                // Keeps the tooltip on screen. In the left half it sits to the right of the tap
                // point; in the right half it ends at the tap point. Example: tap at 300 px with a
                // 200 px wide tooltip gives x = 400 on the left side and x = 100 on the right.
                if (position < sVals.size() / 2) {
                    x = (int) highlight.getXPx() + tvHumidityContent.getMeasuredWidth() / 2;
                } else {
                    x = (int) highlight.getXPx() - tvHumidityContent.getMeasuredWidth();
                }


                // The outdoor line appears only when the record has a non-null outValue; otherwise
                // the tooltip shows just the time and the indoor value.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position &&
                        temperature.getData().get(position).getOutValue() !=null) {
                    double outValue = temperature.getData().get(position).getOutValue();
                    tvHumidityContent.setText(sVals.get(position) + "\n" + "室内湿度：" + wd + "%" + "\n" + "室外湿度：" + outValue + "%");
                } else {
                    tvHumidityContent.setText(sVals.get(position) + "\n" + "室内湿度：" + wd + "%");
                }
                tvHumidityContent.setX(x);
                tvHumidityContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // An empty no-data text means nothing is drawn before the first data set arrives.
        lcTemperature.setNoDataText("");
        // Pull-to-refresh is switched off; the layout is only used as a container here.
        operRefreshLayout.setEnableRefresh(false);

        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker returns year, month and day as separate values. They are joined with the
        // current clock time into a new currentDate, so the day/week/month reload uses the chosen
        // date.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preIndex, pre, medIndex, med, lstIndex, lst) -> {
            String time = timeSimpleDateFormat.format(new Date());
            currentDate = pre + "-" + med + "-" + lst + " " + time;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_MONTH) {
                // Month mode shows only year and month, matching the two wheels used in
                // onViewClicked.
                tvTimeChoose.setText(pre + "/" + med);
            }
            getEnvironmentData();
        });

        // If building the bar throws, the error is printed and setup continues, so the select
        // listener below is still attached.
        try {
            animator_temperature_button.addItem(new BottomItem(Color.TRANSPARENT, "日"))
                    .addItem(new BottomItem(Color.TRANSPARENT, "周"))
                    .addItem(new BottomItem(Color.TRANSPARENT, "月"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bar positions 0, 1 and 2 map to day, week and month, the order of the items added above.
        // The label is rebuilt from currentDate: 10 characters (yyyy/MM/dd) for day and week, 7
        // (yyyy/MM) for month.
        animator_temperature_button.setItemSelectListener(position -> {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            if (position == 0) {
                currentType = TYPE_DAY;
                getEnvironmentData();
                String s = currentDate.substring(0, 10).replace("-", "/");
                tvTimeChoose.setText(s);
            } else if (position == 1) {
                currentType = TYPE_WEEK;
                getEnvironmentData();
                String s = currentDate.substring(0, 10).replace("-", "/");
                tvTimeChoose.setText(s);
            } else if (position == 2) {
                currentType = TYPE_MONTH;
                getEnvironmentData();
                String s = currentDate.substring(0, 7).replace("-", "/");
                tvTimeChoose.setText(s);
            }
            // A tooltip left over from the previous range would point at the wrong slot, so it is
            // hidden after any range change.
            tvHumidityContent.setVisibility(View.INVISIBLE);
        });
    }

    public static VirtualHumidityFragment newInstance() {
        return new VirtualHumidityFragment();
    }

    /**
     * Style for the indoor line: app colour, 2 px width, and a dashed highlight line with 50-unit
     * dashes, 15-unit gaps and phase 0.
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
     * Line and fill colours both have zero alpha, so this set draws nothing visible but still
     * takes part in highlighting.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    private void setColor(int dry, int comfort) {
        float dr, g;
        dr = (float) (dry - 50) * 1 / 133f;
        positionColors[1] = (float) (dr + 0.5);
        g = (float) (comfort - 50) * 1 / 133f;
        positionColors[2] = (float) (g + 0.5);

        if (value <= dry) {
            tvHumidityComfortable.setText("干燥");
        } else if (value <= comfort) {
            tvHumidityComfortable.setText("舒适");
        } else {
            tvHumidityComfortable.setText("潮湿");
        }
    }

    @OnClick({R.id.tv_time_choose})
    public void onViewClicked(View view) {
        // Prefills the picker from the label now on screen. Each "/"-separated part is parsed as
        // an int (so "06" matches 6) and looked up in that wheel's data. indexOf yields -1 when
        // the value is absent.
        if (view.getId() == R.id.tv_time_choose) {
            String istr = tvTimeChoose.getText().toString();
            String[] s = istr.split("/");
            if (currentType == TYPE_DAY) {
                slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(s[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(s[1])));
                slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(s[2])));
            } else if (currentType == TYPE_WEEK) {
                slideFromBottomWheelPicker3.setWheelType(TYPE_WEEK);
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(s[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(s[1])));
                slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(s[2])));
            } else {
                slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(s[0])));
                slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(s[1])));
                slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
            }
            // The tooltip is hidden before the popup opens so it cannot refer to a period that is
            // about to change.
            tvHumidityContent.setVisibility(View.INVISIBLE);
            slideFromBottomWheelPicker3.showPopupWindow();
        }
    }

    private void setEnvrionmentChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // Year, month and day come from currentDate, not from the data. Calendar.MONTH is
            // zero-based, hence the +1 before it is passed to TimeUtils.getDays and the label
            // formats.
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int datasize = 0;
            // The slot count sets the x range: 24 hours, 7 days, or the day count
            // TimeUtils.getDays gives for that year and month.
            if (currentType == TYPE_DAY) {
                datasize = 24;
            } else if (currentType == TYPE_WEEK) {
                datasize = 7;
            } else {
                datasize = TimeUtils.getDays(year, month);
            }
            String[] xarr = new String[datasize];
            int size = temperature.getData().size();
            // All lists are cleared first so each redraw replaces the previous range instead of
            // appending to it.
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < datasize; i++) {
                if (currentType == TYPE_DAY) {
                    xarr[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, currentDay, i));
                } else {
                    // Week labels come from the records only when exactly seven arrive.
                    // substring(5) drops the "yyyy-" prefix, so "yyyy-MM-dd" shows as "MM-dd". Any
                    // other count falls back to numbered day labels built from currentDate.
                    if (currentType == TYPE_WEEK && size == 7) {
                        xarr[i] = temperature.getData().get(i).getDateTime().substring(5);
                        sVals.add(temperature.getData().get(i).getDateTime());
                    } else {
                        xarr[i] = String.valueOf(i + 1);
                        sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                    }
                }
                if (i < size) {
                    list.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (outValue != null) {
                        list_out.add(new Entry(i, outValue.floatValue()));
                    }
                }
                // One zero point per slot, even where the data ends, so every slot can be tapped.
                list_transparent.add(new Entry(i, (float) 0));
            }
            // 室内
            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);// 水平方向的十字
            setLine(set);

            LineData data = new LineData();
            // 透明
            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);
            set_transparent.setDrawHorizontalHighlightIndicator(false);// 水平方向的十字
            setLineTransparent(set_transparent);
            // 室外
            set_out = new LineDataSet(list_out, "");
            set_out.setDrawValues(false);
            set_out.setDrawIcons(false);
            set_out.setDrawCircles(false);
            set_out.setDrawHorizontalHighlightIndicator(false);// 水平方向的十字
            setOutLine(set_out);

            // This add order fixes the data set indices; the transparent set is added last.
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);
            lcTemperature.setData(data);

            //不可放大
            lcTemperature.setScaleEnabled(false);
            Legend legend = lcTemperature.getLegend();
            legend.setEnabled(false);
            //右小角不显示描述
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);
            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xarr));
            // One label per slot, with granularity 1 so labels fall only on whole indices that
            // ZenvanorAxisValueFormatter can map into xarr.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f); //轴间距一个单位
            xAxis.setTextSize(6f);

            YAxis axisLeft = lcTemperature.getAxisLeft();
            // The Y axis starts at 0, which the transparent all-zero series also rests on. Passing
            // true forces exactly 6 evenly spaced labels.
            axisLeft.setAxisMinimum(0);
            axisLeft.setLabelCount(6, true);
            axisLeft.enableGridDashedLine(10, 10, 0);
            axisLeft.setDrawAxisLine(false);

            YAxis axisRight = lcTemperature.getAxisRight();
            axisRight.setEnabled(false);
            lcTemperature.invalidate();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Outdoor line style: same width and dashed highlight as the indoor line, with its own fixed
     * colour and no fill.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.enableDashedHighlightLine(50, 15, 0);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Chooses the bundled JSON for currentType, parses it with fastjson into Temperature and
     * redraws at once. Any other type value leaves the previous temperature in place and redraws
     * that.
     */
    private void getEnvironmentData() {
        if (currentType == TYPE_DAY) {
            temperature = JSON.parseObject(DEFAULT_DATA_DAY, Temperature.class);
        } else if (currentType == TYPE_WEEK) {
            temperature = JSON.parseObject(DEFAULT_DATA_WEEK, Temperature.class);
        } else if (currentType == TYPE_MONTH) {
            temperature = JSON.parseObject(DEFAULT_DATA_MONTH, Temperature.class);
        }
        setEnvrionmentChart(temperature);
    }
}
