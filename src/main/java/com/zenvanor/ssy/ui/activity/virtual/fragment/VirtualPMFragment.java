/*
 * Shows a PM2.5 panel with a fixed reading, a rotated dial pointer and a line chart of indoor and
 * outdoor values, switchable between day, week and month views. Chart data comes only from three
 * bundled JSON strings: getEnvironmentData parses the one for the current mode into temperature,
 * and setEnvrionmentChart rebuilds three datasets from it. The mode lives in currentType and the
 * chosen date in currentDate, which the bottom bar, the date picker and the chart all read or
 * write. Each selection changes these fields first, then redraws, and finally updates the date
 * label.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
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
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.TimeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VirtualPMFragment extends BaseFragment {
    @BindView(R.id.tv_pm_data)
    TextView tvPmData;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    /**
     * Hourly sample response with 24 entries, one per hour, whose index matches the hour slot used
     * as the chart's x value.
     */
    private final static String DEFAULT_DATA_DAY = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20 00\", \"outValue\": 118, \"value\": 12}, {\"dateTime\": \"2020-06-20 01\", \"outValue\": 119, \"value\": 100}, {\"dateTime\": \"2020-06-20 02\", \"outValue\": 510, \"value\": 50}, {\"dateTime\": \"2020-06-20 03\", \"outValue\": 121, \"value\": 30}, {\"dateTime\": \"2020-06-20 04\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-20 05\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-20 06\", \"outValue\": 318, \"value\": 50}, {\"dateTime\": \"2020-06-20 07\", \"outValue\": 119, \"value\": 30}, {\"dateTime\": \"2020-06-20 08\", \"outValue\": 510, \"value\": 40}, {\"dateTime\": \"2020-06-20 09\", \"outValue\": 121, \"value\": 30}, {\"dateTime\": \"2020-06-20 10\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-20 11\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-20 12\", \"outValue\": 318, \"value\": 30}, {\"dateTime\": \"2020-06-20 13\", \"outValue\": 121, \"value\": 40}, {\"dateTime\": \"2020-06-20 14\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-20 15\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-20 16\", \"outValue\": 318, \"value\": 30}, {\"dateTime\": \"2020-06-20 17\", \"outValue\": 119, \"value\": 38}, {\"dateTime\": \"2020-06-20 18\", \"outValue\": 510, \"value\": 30}, {\"dateTime\": \"2020-06-20 19\", \"outValue\": 121, \"value\": 40}, {\"dateTime\": \"2020-06-20 20\", \"outValue\": 422, \"value\": 38}, {\"dateTime\": \"2020-06-20 21\", \"outValue\": 257, \"value\": 30}, {\"dateTime\": \"2020-06-20 22\", \"outValue\": 318, \"value\": 38}, {\"dateTime\": \"2020-06-20 23\", \"outValue\": 257, \"value\": 30}], \"message\": \"ok\"}";
    /**
     * Seven daily entries; week mode takes both its axis labels and its tooltip labels from these
     * dateTime strings rather than from currentDate.
     */
    private final static String DEFAULT_DATA_WEEK = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-20\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-21\", \"outValue\": 318, \"value\": 50}, {\"dateTime\": \"2020-06-22\", \"outValue\": 119, \"value\": 30}, {\"dateTime\": \"2020-06-23\", \"outValue\": 510, \"value\": 40}, {\"dateTime\": \"2020-06-24\", \"outValue\": 121, \"value\": 30}, {\"dateTime\": \"2020-06-25\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-26\", \"outValue\": 257, \"value\": 38}], \"message\": \"ok\"}";
    private final static String DEFAULT_DATA_MONTH = "{\"code\": 200, \"data\": [{\"dateTime\": \"2020-06-01\", \"outValue\": 118, \"value\": 12}, {\"dateTime\": \"2020-06-02\", \"outValue\": 119, \"value\": 38}, {\"dateTime\": \"2020-06-03\", \"outValue\": 119, \"value\": 100}, {\"dateTime\": \"2020-06-04\", \"outValue\": 510, \"value\": 50}, {\"dateTime\": \"2020-06-05\", \"outValue\": 121, \"value\": 30}, {\"dateTime\": \"2020-06-06\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-07\", \"outValue\": 118, \"value\": 12}, {\"dateTime\": \"2020-06-08\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-09\", \"outValue\": 318, \"value\": 50}, {\"dateTime\": \"2020-06-10\", \"outValue\": 119, \"value\": 30}, {\"dateTime\": \"2020-06-11\", \"outValue\": 510, \"value\": 40}, {\"dateTime\": \"2020-06-12\", \"outValue\": 121, \"value\": 30}, {\"dateTime\": \"2020-06-13\", \"outValue\": 318, \"value\": 50}, {\"dateTime\": \"2020-06-14\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-15\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-16\", \"outValue\": 318, \"value\": 30}, {\"dateTime\": \"2020-06-17\", \"outValue\": 119, \"value\": 30}, {\"dateTime\": \"2020-06-18\", \"outValue\": 121, \"value\": 40}, {\"dateTime\": \"2020-06-19\", \"outValue\": 422, \"value\": 40}, {\"dateTime\": \"2020-06-20\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-21\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-22\", \"outValue\": 318, \"value\": 30}, {\"dateTime\": \"2020-06-23\", \"outValue\": 119, \"value\": 38}, {\"dateTime\": \"2020-06-24\", \"outValue\": 510, \"value\": 30}, {\"dateTime\": \"2020-06-25\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-26\", \"outValue\": 121, \"value\": 40}, {\"dateTime\": \"2020-06-27\", \"outValue\": 257, \"value\": 38}, {\"dateTime\": \"2020-06-28\", \"outValue\": 422, \"value\": 38}, {\"dateTime\": \"2020-06-29\", \"outValue\": 257, \"value\": 30}, {\"dateTime\": \"2020-06-30\", \"outValue\": 318, \"value\": 38}, {\"dateTime\": \"2020-06-31\", \"outValue\": 257, \"value\": 30}], \"message\": \"ok\"}";
    /**
     * Indoor chart points, reused across redraws and cleared at the start of each one.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    /**
     * Full label for every chart slot, such as "2020-06-20 05:00" in day mode. The selection
     * tooltip uses it as its first line, and its size sets where the tooltip flips from right to
     * left.
     */
    private List<String> sVals = new ArrayList<>();
    private LineDataSet set;
    /**
     * Last parsed response. The selection listener reads it again to look up values by slot index.
     */
    private Temperature temperature;
    @BindView(R.id.tv_environment_pm_content)
    TextView tvEnvironmentPmContent;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.iv_chat_pm25)
    ImageView ivChatPm25;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    private Matrix matrix= new Matrix();
    @BindView(R.id.tv_pm_level)
    TextView tvPmLevel;
    @BindView(R.id.tv_pm_describe)
    TextView tv_pm_describe;
    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.rl_top_pm)
    RelativeLayout rlTopPm;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    /**
     * Mode codes double as the wheel type handed to the date picker, so each value must stay the
     * one the picker expects.
     */
    private static final int TYPE_DAY = 5;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private int currentType = TYPE_DAY;
    /**
     * Always kept in "yyyy-MM-dd HH:mm:ss" form because setEnvrionmentChart parses it with
     * dateSimpleDateFormat and the labels cut it by fixed offsets.
     */
    private String currentDate;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_pm_comfortable)
    TextView tv_pm_comfortable;
    private LineDataSet set_out;
    /**
     * Invisible series with a zero point in every slot. It makes the x range cover the whole day,
     * week or month even when fewer data points exist, and it gives every slot something to
     * highlight.
     */
    private LineDataSet set_transparent;
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set by user actions and cleared after the next redraw scrolls the page to the bottom, so the
     * initial load does not scroll.
     */
    private boolean requestByUser = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_pm_virtual;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    /**
     * Wires up the chart, picker and bottom bar. currentDate is set before the first
     * getEnvironmentData call because the chart parses it to work out year, month and day.
     */
    @Override
    protected void initialize() {

        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();

        // Takes the "yyyy-MM-dd" prefix and turns it into "yyyy/MM/dd"; onViewClicked later splits
        // this text on "/" to preselect the picker.
        String dateText = currentDate.substring(0, 10).replace("-", "/");
        tvTimeChoose.setText(dateText);

        tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Entry x values are slot indices, so this is also the index into the data list
                // and into sVals.
                int position = (int) e.getX();
                // Stays 0 when the tapped slot lies past the end of the data, which can happen
                // because the transparent series covers every slot.
                double inPM = 0;
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position) {
                    inPM = temperature.getData().get(position).getValue();
                }

                int measuredWidth = tvEnvironmentPmContent.getMeasuredWidth();
                int x;
                // Keeps the tooltip inside the chart: with 24 slots, position 5 is below 12 so the
                // box starts right of the highlight, while position 20 places it a full width to
                // the left.
                if (position < sVals.size() / 2) {
                    x = (int) h.getXPx() + measuredWidth / 2;
                } else {
                    x = (int) h.getXPx() - measuredWidth;
                }
                tvEnvironmentPmContent.setX(x);
                // The outdoor line is added only when outValue is present, so it is left out when
                // the value is null.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position && temperature.getData().get(position).getOutValue() != null) {
                    double outPM = temperature.getData().get(position).getOutValue();
                    tvEnvironmentPmContent.setText(sVals.get(position) + "\n室内PM2.5：" + inPM + "μg/m³\n室外PM2.5：" + outPM + "μg/m³");

                } else {
                    tvEnvironmentPmContent.setText(sVals.get(position) + "\n室内PM2.5：" + inPM + "μg/m³");
                }

                tvEnvironmentPmContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lcTemperature.setNoDataText("");
        operRefreshLayout.setEnableRefresh(false);
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker returns year, month and day parts. The current clock time is appended so
        // currentDate still matches the full date-time pattern that the chart parser needs.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((pre1, pre2, med1, med2, lst1, lst2) -> {

            String time = timeSimpleDateFormat.format(new Date());
            currentDate = pre2 + "-" + med2 + "-" + lst2 + " " + time;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre2 + "/" + med2 + "/" + lst2);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(pre2 + "/" + med2 + "/" + lst2);
            } else if (currentType == TYPE_MONTH) {
                // Month mode shows only year and month, so in this mode the label splits into two
                // parts in onViewClicked.
                tvTimeChoose.setText(pre2 + "/" + med2);
            }
            getEnvironmentData();
        });

        // The headline reading is fixed at 34 and is not taken from the chart data.
        tv_pm_comfortable.setText("优");
        tvPmData.setText("34");
        setRotatte(34);

        try {
            // Item order defines the indices the select listener receives: 0 day, 1 week, 2 month.
            animator_temperature_button.addItem(new BottomItem(0, "日"))
                    .addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月"))
                    .build();

        } catch (Exception e) {
            e.printStackTrace();
        }
        animator_temperature_button.setItemSelectListener(integer -> {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = simpleDateFormat.format(new Date());

            // Each branch sets the mode before redrawing, because getEnvironmentData and
            // setEnvrionmentChart both branch on currentType. The label is cut from currentDate,
            // so in month mode it shows only "yyyy/MM".
            if (integer == 0) {
                currentType = TYPE_DAY;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));

            } else if (integer == 1) {
                currentType = TYPE_WEEK;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));

            } else if (integer == 2) {
                currentType = TYPE_MONTH;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 7).replace("-", "/"));
            }
            // Hides any tooltip left from the old dataset, whose slot index may no longer match.
            tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
        });
    }

    public static VirtualPMFragment newInstance() {

        return new VirtualPMFragment();
    }

    /**
     * Styles the indoor series. The highlight is drawn as a dashed vertical line with 50px dashes
     * and 15px gaps, starting at phase 0.
     */
    private void setLine(LineDataSet set) {
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Styles the outdoor series the same way as the indoor one, but in a lighter blue.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Both line and fill colors have zero alpha, so this series spans the axis and takes
     * highlights without showing anything.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.iv_help, R.id.tv_time_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                ReadOnlyWebActivity.skipActivity(mContext,"空气质量分析", "https://iot.air-quality.example/iot/airQuality");
                break;
            // Reads the shown date back out of the label and moves each wheel to the position of
            // that number in the wheel's data list. Day and week labels have three parts; month
            // labels have two, so only two wheels are set.
            case R.id.tv_time_choose:

                String s = tvTimeChoose.getText().toString();
                String[] split = s.split("/");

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
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));

                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                }

                tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
                // Flags the picker's next selection as user-driven so that the redraw it triggers
                // scrolls to the chart.
                requestByUser=true;
                slideFromBottomWheelPicker3.showPopupWindow();
                break;
        }
    }

    /**
     * Slot count comes from the mode: 24 hours, 7 days, or the number of days in the parsed month
     * from TimeUtils.getDays. Data points fill slots only up to the response length, while the
     * transparent series fills every slot.
     */
    private void setEnvrionmentChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A currentDate that fails to parse lands in the catch below, and the chart keeps its
            // previous data.
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DATE);
            int leng;
            if (currentType == TYPE_DAY) {
                leng = 24;
            } else if (currentType == TYPE_WEEK) {
                leng = 7;
            } else {
                leng = TimeUtils.getDays(year, month);
            }
            String[] elnglish_days = new String[leng];
            int length = temperature.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < leng; i++) {
                if (currentType == TYPE_DAY) {
                    // Day axis labels are the bare hours "0" to "23"; month labels are day numbers
                    // starting at 1.
                    elnglish_days[i] = String.valueOf(i);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK) {
                    // Cuts "yyyy-MM-dd" down to "MM-dd" for the axis, while the full string goes
                    // to sVals for the tooltip.
                    elnglish_days[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    elnglish_days[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));

                }

                // Slots past the end of the response get no indoor or outdoor point, which leaves
                // a gap in those lines.
                if (i < length) {
                    list.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    if (outValue != null) {
                        list_out.add(new Entry(i, outValue.floatValue()));
                    }
                }
                list_transparent.add(new Entry(i, 0));


            }
            // New datasets are built on every redraw from the cleared lists and replace the
            // earlier ones in the fields.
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


            // Order sets the dataset indices inside LineData: indoor 0, outdoor 1, transparent 2.
            LineData data = new LineData();
            data.addDataSet(set);
            data.addDataSet(set_out); // add the datasets
            data.addDataSet(set_transparent);

            lcTemperature.setData(data);
            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(elnglish_days));
            // One label per slot, with granularity 1 so the axis never shows labels between slots.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);

            YAxis axisLeft = lcTemperature.getAxisLeft();
            // Pins the y axis to 0 and forces exactly six evenly spaced labels, so the scale
            // starts at zero whatever the data range.
            axisLeft.setAxisMinimum(0);
            axisLeft.setLabelCount(6, true);
            axisLeft.enableGridDashedLine(10f, 10f, 0f);
            axisLeft.setDrawAxisLine(false);
            YAxis axisRight = lcTemperature.getAxisRight();
            axisRight.setEnabled(false);
            lcTemperature.invalidate();

            if (requestByUser) {
                // Posted so the scroll runs after the new chart has been laid out. requestByUser
                // is cleared only once the scroll has happened.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(View.FOCUS_DOWN);
                        requestByUser = false;
                    }
                });
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the bundled response for the current mode and redraws at once. With any other mode
     * value, the previous temperature is drawn again.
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

    /**
     * Maps a reading to a pointer angle, 2.7 degrees per 5 units offset from 250. For 34 this
     * gives (34 - 250) / 5 * 2.7 = -116.64 degrees.
     */
    private void setRotatte(int degrees) {
        float rotateDegrees = (degrees - 250) / 5.0f * 2.7f;
        Log.e("setRotatte", "setRotatte: " + rotateDegrees, null);

        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.img_pointer);

        if (drawable != null) {

            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The matrix field is reused, and setRotate replaces any earlier rotation instead of
            // adding to it.
            matrix.setRotate(rotateDegrees);

            // Creates a new rotated copy of the pointer bitmap each call. Filtering is on to
            // smooth the rotated edges.
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            ivPoint.setImageBitmap(bitmap1);
        }

    }
}
