/*
 * Shows one sub-device's CO₂ reading as a needle angle, a comfort grade and a description, with a
 * line chart of its daily, weekly or monthly history. The current value comes from the MQTT
 * attribute cache. If the cache has no entry, it is read from the device, and pull-to-refresh
 * repeats this read. The history is fetched over HTTP for the date in currentDate and the period
 * in currentType. The bottom bar and the wheel picker change those two fields and then refetch. A
 * successful reply is stored in temperature, which both the chart builder and the tooltip listener
 * read.
 */
package com.zenvanor.ssy.ui.fragemnt.environment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function:co2
 */
public class CO2Fragment extends BaseFragment {
    /**
     * Views bound by the base class's view-binding setup. They stay null until it runs, which is
     * why setCo2Level checks two of them before use.
     */
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.iv_chat_pm25)
    ImageView ivChatPm25;

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_environment_pm_content)
    TextView tvEnvironmentPmContent;

    @BindView(R.id.tv_pm_level)
    TextView tvPmLevel;

    @BindView(R.id.tv_pm_data)
    TextView tvPmData;

    @BindView(R.id.tv_pm_comfortable)
    TextView tv_pm_comfortable;


    @BindView(R.id.tv_pm_describe)
    TextView tv_pm_describe;

    @BindView(R.id.iv_point)
    ImageView ivPoint;

    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    @BindView(R.id.rl_top_pm)
    RelativeLayout rlTopPm;

    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;

    /**
     * Raw JSON text from the hosting activity's "data" intent extra. It is parsed into mData, and
     * the IDs below are set only when parsing succeeds.
     */
    private String mPassData;
    private JSONObject mData;
    /**
     * Sub-device ID, taken from "subIotId". readDeviceAttribute does nothing while this is empty,
     * and the same value is sent as the history query's subIotId.
     */
    private String mDevId;
    private String mSvcId;
    /**
     * Gateway ID from "iotId". Joined directly to mDevId, it forms the attribute cache key.
     */
    private String mIotId;
    private int mEndpoint;

    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * The date driving the history query, always in "yyyy-MM-dd HH:mm:ss" form. The picker
     * replaces the date part and keeps the current time of day. setEnvrionmentChart parses it back
     * to get the year, month and day.
     */
    private String currentDate;
    /**
     * Last history reply whose code was 200. The tooltip looks up values in it by x index, so it
     * must match the chart on screen.
     */
    private Temperature temperature;
    /**
     * Entry lists reused for every chart build and cleared at the start of each one. list holds
     * the main series, list_out holds outdoor values, and list_transparent holds the invisible
     * span series.
     */
    private ArrayList<Entry> list = new ArrayList<Entry>();
    private Matrix matrix = new Matrix();
    private LineDataSet set;
    /**
     * Full tooltip label for each x slot, one per slot, rebuilt with the chart. The tooltip
     * indexes it by entry x.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * Period codes sent to the server as dateType. They are also passed to the picker's
     * setWheelType to choose how many wheels it shows.
     */
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;
    private int currentType = TYPE_DAY;
    private ArrayList<Entry> list_transparent = new ArrayList<Entry>();
    private LineDataSet set_transparent;

    private ArrayList<Entry> list_out = new ArrayList<Entry>();
    private LineDataSet set_out;

    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Set when the user changes the period or opens the picker. After the next chart build it
     * makes the scroll view jump to the bottom, and it is then cleared.
     */
    private boolean requestByUser = false;

    public static CO2Fragment newInstance() {
        return new CO2Fragment();
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.environment_co2;
    }

    @Override
    protected void initialize() {
        // Service ID "37" and endpoint 1 are fixed here and match the attribute cache lookup and
        // the MQTT read request below.
        mPassData = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(mPassData)) {
            mData = JSON.parseObject(mPassData);
        }
        if (mData != null) {
            mDevId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mSvcId = "37";
            mEndpoint = 1;
        }
        readDeviceAttribute();

        // For example, "yyyy-MM-dd HH:mm:ss" becomes the label "yyyy/MM/dd" through substring(0,
        // 10) and the dash replacement.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();
        String dateValue = currentDate.substring(0, 10).replace("-", "/");
        tvTimeChoose.setText(dateValue);
        tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight highlight) {
                // Entry x is the slot index, because every series is built with x = i. The same
                // number indexes both the reply data and sVals.
                int position = (int) e.getX();
                double num = 0;
                // If the reply has fewer records than the chosen slot, the tooltip shows 0 instead
                // of failing.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > position) {
                    num = temperature.getData().get(position).getValue();
                }

                // In the left half of the slots, the tooltip starts half its own width to the
                // right of the highlight. In the right half, it ends at the highlight so it stays
                // on screen. For example, with 24 slots, slot 11 goes right and slot 12 goes left.
                int center;
                if (position < sVals.size() / 2) {
                    center = (int) highlight.getXPx() + tvEnvironmentPmContent.getMeasuredWidth() / 2;
                } else {
                    center = (int) highlight.getXPx() - tvEnvironmentPmContent.getMeasuredWidth();
                }
                tvEnvironmentPmContent.setX(center);
                tvEnvironmentPmContent.setText(sVals.get(position) + "\n室内CO₂：" + num + "PPM");
                tvEnvironmentPmContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        lcTemperature.setNoDataText("");


        // Pull-to-refresh reloads only the current CO₂ value, not the history chart. Both branches
        // of readDeviceAttribute call finishRefresh.
        operRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                readDeviceAttribute();
            }
        });

        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The three items are year, month and day. For the month period only year and month go
        // into the label, but currentDate still gets the picked day.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((index, item, index2, item2, index3, item3) -> {
            String currentTime = timeSimpleDateFormat.format(new Date());
            currentDate = item + "-" + item2 + "-" + item3+ " " + currentTime;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(item + "/" + item2 + "/" + item3);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(item + "/" + item2 + "/" + item3);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(item + "/" + item2);
            }
            getEnvironmentData();
        });

        try {
            // The index order here (day, week, month) is the order the select listener below maps
            // from 0, 1 and 2.
            animator_temperature_button.addItem(new BottomItem(0, "日")).addItem(new BottomItem(0, "周"))
                    .addItem(new BottomItem(0, "月")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        animator_temperature_button.setItemSelectListener(number -> {
            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String dateStr = dateSimpleDateFormat.format(new Date());

            if (number == 0) {
                currentType = TYPE_DAY;
                requestByUser = true;
                getEnvironmentData();
                // Changing the period keeps the chosen date. Only the label format changes:
                // "yyyy/MM/dd" for day and week, and "yyyy/MM" for month via substring(0, 7).
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));
            } else if (number == 1) {
                currentType = TYPE_WEEK;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));
            } else if (number == 2) {
                currentType = TYPE_MONTH;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 7).replace("-", "/"));
            }
            // Hides the old tooltip, because its slot may not exist in the new chart.
            tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
        });
    }


    /**
     * Style for the main series: app theme color, a dashed highlight line (50 on, 15 off), a 2px
     * line and no fill.
     */
    private void setLine(LineDataSet set) {
        int linecolor = R.color.common;
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, linecolor));
        set.enableDashedHighlightLine(50, 15f, 0f);
        set.setLineWidth(2);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }


    /**
     * Same style as setLine, but in a fixed light blue so the outdoor series stands apart from the
     * main one.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.enableDashedHighlightLine(50, 15f, 0f);
        set.setLineWidth(2);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Fully transparent line and fill, so the zero series takes up chart space and can be
     * highlighted without being seen.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50, 15f, 0f);
        set.setLineWidth(2);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.iv_help, R.id.tv_time_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                ReadOnlyWebActivity.skipActivity(mContext, "空气质量分析", "https://iot.vendor.example/iot/co2AirQuality");
                break;
            case R.id.tv_time_choose:
                // The label text set earlier is split on "/" to preset the wheels: three parts for
                // day and week, two for month. indexOf returns -1 if a value is not in a wheel's
                // data.
                String dateTime = tvTimeChoose.getText().toString();
                String[] dateArray = dateTime.split("/");
                if (currentType == TYPE_DAY) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dateArray[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(dateArray[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(dateArray[2])));
                } else if (currentType == TYPE_WEEK) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_WEEK);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dateArray[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(dateArray[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(dateArray[2])));
                } else {
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dateArray[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(dateArray[1])));
                    // In month mode only the year and month wheels are preset, and the wheel type
                    // is set after them rather than before.
                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                }

                tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
                // Flags the request before the picker opens. The picker's selection callback does
                // not set it, so the refetch it starts will still scroll down.
                requestByUser = true;
                slideFromBottomWheelPicker3.showPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 读取设备属性
     */
    private void readDeviceAttribute() {
        if (!TextUtils.isEmpty(mDevId) && !TextUtils.isEmpty(mSvcId)) {
            // The cache key is the gateway ID and sub-device ID joined with no separator. For
            // example, "g1" and "d9" give "g1d9".
            List<JSONObject> attributeValue = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mDevId);
            boolean hasCache = false;
            //查询property
            if (attributeValue != null && attributeValue.size() > 0) {
                for (int i = 0; i < attributeValue.size(); i++) {
                    JSONObject attributeJsonObject = attributeValue.get(i);
                    //CO2值
                    if ("1".equals(attributeJsonObject.getString("attrId")) && "37".equals(attributeJsonObject.getString("svcId"))) {
                        hasCache = true;
                        String attrValue = attributeJsonObject != null ? attributeJsonObject.getString("attrValue") : null;
                        Log.e("readDeviceAttribute", "readDeviceAttribute: " + attrValue, null);
                        if (TextUtils.isEmpty(attrValue)) {
                            // An empty cached value counts as found, so the method returns without
                            // an MQTT read.
                            return;
                        }
                        // The same text is parsed three times: truncated to int for the needle,
                        // shown as is, and kept as float for grading.
                        setRotatte((int) Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                        tvPmData.setText(StringUtils.parseString(attrValue, "0"));
                        setCo2Level(Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                        operRefreshLayout.finishRefresh();
                        break;
                    }
                }
            }

            // Falls back to a device read of one attribute (endpoint 1, service "37", attribute
            // "1"). Only the first element of the returned list is used.
            if (!hasCache) {
                List<Map<String, Object>> mAttrMaps = new ArrayList<>();
                Map<String, Object> mAttrMap = new HashMap<>();
                mAttrMap.put("endpoint", 1);
                mAttrMap.put("svcId", "37");
                mAttrMap.put("attrId", "1");

                mAttrMaps.add(mAttrMap);
                MqttApp.getInstance().getDeviceManager().readAttribute(getIOTId(), mDevId, mAttrMaps, (status, list) -> {
                    Log.e("readDeviceAttribute", "status: " + status, null);
                    // The refresh spinner stops as soon as the read returns, whether or not it
                    // returned a value.
                    operRefreshLayout.finishRefresh();
                    if (list != null && list.size() > 0) {
                        JSONObject jsonObject = list.get(0);
                        String attrValue = jsonObject != null ? jsonObject.getString("attrValue") : "";
                        Log.e("readDeviceAttribute", "readDeviceAttribute: " + attrValue, null);
                        if (TextUtils.isEmpty(attrValue)) {
                            return;
                        }
                        setRotatte((int) Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                        tvPmData.setText(StringUtils.parseString(attrValue, "0"));
                        setCo2Level(Float.parseFloat(StringUtils.parseString(attrValue, "0")));
                    }
                });
            }
        }
    }

    /**
     * Maps a ppm value to one of six grades with upper bounds included: up to 600, 800, 1000,
     * 1500, 2000, and above 2000. For example, 950 falls in the third band, and exactly 600 falls
     * in the first.
     */
    public void setCo2Level(float co2) {
        if (tvPmLevel == null || tv_pm_describe == null) {
            return;
        }
        if (co2 <= 600) {
            tv_pm_comfortable.setText("优");
            tv_pm_describe.setText(getString(R.string.pm_50));
        } else if (co2 > 600 && co2 <= 800) {
            tv_pm_comfortable.setText("良");
            tv_pm_describe.setText(getString(R.string.pm_100));
        } else if (co2 > 800 && co2 <= 1000) {
            tv_pm_comfortable.setText("轻度污染");
            tv_pm_describe.setText(getString(R.string.pm_150));
        } else if (co2 > 1000 && co2 <= 1500) {
            tv_pm_comfortable.setText("中度污染");
            tv_pm_describe.setText(getString(R.string.pm_200));
        } else if (co2 > 1500 && co2 <= 2000) {
            tv_pm_comfortable.setText("重度污染");
            tv_pm_describe.setText(getString(R.string.pm_300));
        } else {
            tv_pm_comfortable.setText("严重污染");
            tv_pm_describe.setText(getString(R.string.pm_500));
        }
    }

    /**
     * Builds three series over one x range of size slots. Day has 24 hourly slots, week has 7, and
     * month has as many slots as TimeUtils.getDays returns for the parsed year and month. If
     * currentDate cannot be parsed, the chart is left unchanged.
     */
    private void setEnvrionmentChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int size = 0;
            if (currentType == TYPE_DAY) {
                size = 24;
            } else if (currentType == TYPE_WEEK) {
                size = 7;
            } else {
                size = TimeUtils.getDays(year, month);
            }
            // This local array, which shadows the sVals field, holds the short axis labels. The
            // field holds the longer tooltip text for the same slots.
            String[] sVals = new String[size];
            int showCount = temperature.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            this.sVals.clear();
            for (int i = 0; i < size; i++) {
                if (currentType == TYPE_DAY) {
                    sVals[i] = String.valueOf(i);
                    this.sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK && showCount == 7) {
                    sVals[i] = temperature.getData().get(i).getDateTime().substring(5);
                    this.sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    // Month slots, and week slots without 7 records, are labeled 1..size. Their
                    // tooltip dates use the parsed year and month, with the slot number as the
                    // day.
                    sVals[i] = String.valueOf(i + 1);
                    this.sVals.add(String.format("%d-%02d-%02d", year, month, (i + 1)));
                }

                // Real points exist only for slots the reply covers. Outdoor points are also
                // skipped where outValue is null, so that series can have gaps.
                if (i < showCount) {
                    list.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    if (temperature.getData().get(i).getOutValue() != null) {
                        list_out.add(new Entry(i, temperature.getData().get(i).getOutValue().floatValue()));
                    }
                }
                // A zero at every slot keeps the x range covering all size slots and the y range
                // down to 0, even when the reply is short or empty.
                list_transparent.add(new Entry(i, 0));
            }

            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);//不画点
            set.setDrawHorizontalHighlightIndicator(false);
            setLine(set);

            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);//不画点
            set_transparent.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(set_transparent);

            set_out = new LineDataSet(list_out, "");
            set_out.setDrawValues(false);
            set_out.setDrawIcons(false);
            set_out.setDrawCircles(false);
            set_out.setDrawHorizontalHighlightIndicator(false);
            setOutLine(set_out);

            LineData lineData = new LineData();
            // Data-set order sets drawing order. The invisible span series is added last.
            lineData.addDataSet(set);
            lineData.addDataSet(set_out);
            lineData.addDataSet(set_transparent);
            lcTemperature.setData(lineData);
            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(sVals));
            // One label per slot, with granularity 1, so x labels fall on whole slot indices.
            xAxis.setLabelCount(this.sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);

            YAxis yAxis = lcTemperature.getAxisLeft();
            yAxis.setAxisMinimum(0);
            // The left axis is fixed at 0, with 6 labels forced evenly over the range. The right
            // axis is hidden.
            yAxis.setLabelCount(6, true);
            yAxis.enableGridDashedLine(10, 10, 0);
            yAxis.setDrawAxisLine(false);
            lcTemperature.getAxisRight().setEnabled(false);
            lcTemperature.invalidate();
            if (requestByUser) {
                // Posted so the scroll runs after the chart has been laid out. The flag is cleared
                // there, so only user-started loads scroll.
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
     * 获取环境参数
     */

    private void getEnvironmentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", currentDate);//	日期 yyyy-MM-dd HH:mm:ss
        params.put("dateType", currentType);//	时间类型 2-月 3-周 5-日
        params.put("dimension", "co2");//	需要统计的数据维度
        params.put("subIotId", mDevId);//		子设备主键，按子设备维度统计
        String url = "https://iot.vendor.example/api/environment/stat/report";
        // The result is handled through callbacks. Both of them dismiss the loading indicator, and
        // only a parsed body with code 200 replaces temperature and redraws the chart.
        HttpApi.post(this, url, params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // A 200 result is kept in the field because the chart tooltip reads values
                // from it later.
                Temperature result = com.alibaba.fastjson.JSON.parseObject(response.body(), Temperature.class);
                if (result != null && result.getCode() == 200) {
                    temperature = result;
                    setEnvrionmentChart(temperature);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Needle angle is (pres − 1500) / 30 × 2.7, which is 0.09° per ppm, so 1500 gives 0°, 2500
     * gives +90°, and 500 gives −90°. Each call makes a new rotated copy of the pointer image. The
     * shared matrix is reset by setRotate, so rotations do not add up.
     */
    private void setRotatte(int pres) {
        float rote = (pres - 1500) / 30f * 2.7f;
        Log.e("setRotatte", "setRotatte: " + rote, null);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.img_pointer);
        if (drawable != null) {
            // The cast requires the pointer resource to decode as a BitmapDrawable.
            Bitmap bitma = ((BitmapDrawable) drawable).getBitmap();
            matrix.setRotate(rote);
            Bitmap b1 = Bitmap.createBitmap(bitma, 0, 0, bitma.getWidth(), bitma.getHeight(), matrix, true);
            ivPoint.setImageBitmap(b1);
        }
    }
}
