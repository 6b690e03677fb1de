/*
 * Shows humidity for one sub-device: a live reading on a dial labelled dry, comfortable or humid,
 * plus a history line chart by day, week or month. Identifiers from the activity's "data" extra
 * feed three loads: comfort thresholds over HTTP, the current value from the attribute cache or an
 * MQTT read, and chart data over HTTP for currentType and currentDate. setColor and setHumidity
 * share value and comfortThresholds, so the label is right whichever of the two loads finishes
 * last. The tabs and the date picker change currentType or currentDate and reload the chart, and
 * tapping the chart shows a tooltip read from temperature and sVals.
 */
package com.zenvanor.ssy.ui.fragemnt.environment;

import android.graphics.Color;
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
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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
import com.zenvanor.ssy.burry.BuryPointManager;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.http.bean.EnvrionmentInfo;
import com.zenvanor.ssy.network.http.bean.Temperature;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.bottombar.BottomItem;
import com.zenvanor.ssy.ui.widgets.temperatureview.TemperatureView;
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

public class HumidityFragment extends BaseFragment {

    @BindView(R.id.ttv_temperature)
    TemperatureView ttvTemperature;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.tv_humidity_content)
    TextView tvHumidityContent;
    @BindView(R.id.tv_humidity_comfortable)
    TextView tvHumidityComfortable;
    @BindView(R.id.line)
    ImageView line;
    /**
     * Latest humidity reading, cut to an int by setHumidity; it stays 0 until a reading arrives,
     * and setColor compares it with the thresholds.
     */
    private int value;
    /**
     * Holds {low, high} once thresholds load; while null, setHumidity updates only the dial and
     * leaves the comfort label alone.
     */
    private int[] comfortThresholds;


    /**
     * Four fractions handed to the dial as progress colour positions; setColor overwrites slots 1
     * and 2 from the thresholds.
     */
    private float[] positionColors;
    /**
     * These three entry lists are reused on every chart rebuild and cleared first, so old points
     * never carry over.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private LineDataSet set, set_out, set_transparent;

    /**
     * Full label for each x index, such as an hour or a date, kept in step with the entries; the
     * tooltip and the x-axis label count read it.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * These three values go to the server as "dateType" and to the wheel picker as its type, so
     * changing one changes both the request and the picker.
     */
    private static final int TYPE_DAY = 5;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private int currentType = TYPE_DAY;//当前时间类型
    /**
     * Layout of currentDate; the chart parses it back with this same format to get year, month and
     * day.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Set when the user changes the tab or opens the date picker, so the next chart build scrolls
     * to the bottom; that scroll resets it.
     */
    private boolean requestByUser = false;
    /**
     * Query date for the chart, "yyyy-MM-dd HH:mm:ss"; the first 10 characters, with slashes,
     * become the date label.
     */
    private String currentDate;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    private JSONObject mData;
    private String mDevId;
    private String mIotId;
    private String mSvcId;
    private String mType;
    private int mEndpoint;
    /**
     * Last report that came back with code 200; the tooltip reads values from it by x index.
     */
    private Temperature temperature;
    public static HumidityFragment newInstance() {
        return new HumidityFragment();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_humiduty;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        // Default colour stops, used until thresholds arrive and setColor replaces slots 1 and 2.
        positionColors = new float[4];
        positionColors[0] = 0.125f;
        positionColors[1] = 0.575f;
        positionColors[2] = 0.725f;
        positionColors[3] = 0.875f;
        ttvTemperature.setProgressColor(positionColors);
        String intentData = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(intentData)) {
            mData = JSON.parseObject(intentData);
        }
        // Without the extra, mDevId and mSvcId stay null, so readDeviceAttribute returns at once
        // and nothing is read.
        if (null != mData) {
            mDevId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            // "Og" and "Ad" devices keep humidity under service "10", and every other type, a null
            // type included, under "34"; readDeviceAttribute matches cached attributes against
            // this.
            mSvcId = "Og".equals(mType) || "Ad".equals(mType) ? "10" : "34";
            mEndpoint = 2;
        }
        getEnvronmentinfo();
        readDeviceAttribute();
        // currentDate must be set before getEnvironmentData, which sends it as the request date,
        // and before the substring below.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();
        String s = currentDate.substring(0, 10);
        tvTimeChoose.setText(s.replace("-", "/"));
        //默认TXT数据是不显示的
        tvHumidityContent.setVisibility(View.INVISIBLE);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The chart x value is also the index into sVals and temperature's data, because
                // entries are made with x = j.
                int x = (int) e.getX();
                double value = 0.0d;
                // The transparent series has a point at every index, so a tap can land past the
                // data; the tooltip then shows 0.0 for indoor humidity.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > x) {
                    value = temperature.getData().get(x).getValue();
                }
                int px = 0;
                int xPx = 0;
                // Left-half taps put the tooltip to the right of the point and right-half taps put
                // it to the left, so it stays on screen. With 24 hourly labels, x = 5 gives xPx
                // plus half the tooltip width, and x = 20 gives xPx minus the full width.
                if (x < sVals.size() / 2) {
                    xPx = (int) h.getXPx();
                    px = xPx + tvHumidityContent.getMeasuredWidth() / 2;
                } else {
                    xPx = (int) h.getXPx();
                    px = xPx - tvHumidityContent.getMeasuredWidth();
                }
                double value1 = 0.0d;
                // The outdoor line appears only when that point carries an outdoor value;
                // otherwise the tooltip shows only the date and indoor humidity.
                if (temperature != null && temperature.getData() != null
                        && temperature.getData().size() > x
                        && temperature.getData().get(x).getOutValue() != null) {
                    value1 = temperature.getData().get(x).getOutValue();
                    tvHumidityContent.setText(sVals.get(x) + "\n" + "室内湿度：" + value + "%" + "\n" + "室外湿度：" + value1 + "%");
                } else {
                    tvHumidityContent.setText(sVals.get(x) + "\n" + "室内湿度：" + value + "%");
                }
                tvHumidityContent.setX(px);
                tvHumidityContent.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected() {

            }
        });
        lcTemperature.setNoDataText("");
        // Pull-to-refresh reloads thresholds and the current value but not the chart.
        // finishRefresh is called once the current value is read, from the cache or over MQTT.
        operRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getEnvronmentinfo();
                readDeviceAttribute();
            }
        });
        // Records one event per device type, "Te", "Og" or "Ad"; any other type records nothing.
        if ("Te".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(63, mIotId, mDevId, String.valueOf(mEndpoint));
        } else if ("Og".equals(mType))
            BuryPointManager.getInstance().insertPoint(328, mIotId, mDevId, String.valueOf(mEndpoint));
        else if ("Ad".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(421, mIotId, mDevId, String.valueOf(mEndpoint));
        }
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker's three values plus the current clock time form the new query date. Month
        // mode still stores the day in currentDate but shows only year and month.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preIndex, pre, medIndex, med, lstIndex, lst) -> {
            String s1 = timeSimpleDateFormat.format(new Date());
            currentDate = pre + "-" + med + "-" + lst + " " + s1;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(pre + "/" + med);
            }
            getEnvironmentData();
        });
        try {
            // Item order sets the positions the listener below gets: 0 day, 1 week, 2 month.
            animator_temperature_button.addItem(new BottomItem(0, "日")).addItem(new BottomItem(0, "周")).addItem(new BottomItem(0, "月")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each tab keeps currentDate and changes only the period, so week and month views are
        // centred on the date already chosen.
        animator_temperature_button.setItemSelectListener(position -> {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateFormat.format(new Date());
            if (position == 0) {//日
                currentType = TYPE_DAY;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0,10).replace("-","/"));
            } else if (position == 1) {//周
                currentType = TYPE_WEEK;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0,10).replace("-","/"));
            } else if (position == 2) {//月
                currentType = TYPE_MONTH;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0,7).replace("-","/"));
            }
            // The old tooltip is hidden, as its index may not fit the new chart.
            tvHumidityContent.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    /**
     * Style of the indoor series: theme colour, a dashed highlight line, no fill.
     */
    private void setLine(LineDataSet set) {
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
        set.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Invisible series that spans every x slot at zero, so each position can be tapped even where
     * there is no data.
     */
    private void setLineTransparent(LineDataSet set) {
        set.setColor(Color.parseColor("#00000000"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#00000000"));
    }

    /**
     * Maps a humidity value to a 0..1 position as 0.5 + (v - 50) / 133, so 50 sits in the middle.
     * With low 30 and high 70, slot 1 is 0.5 - 20/133 ≈ 0.350 and slot 2 is 0.5 + 20/133 ≈ 0.650.
     */
    private void setColor(int low, int high) {
            positionColors[1] = 0.5f +  1*(low - 50) / 133f;
            positionColors[2] = 0.5f +  1*(high - 50) / 133f;
        // Stored so that setHumidity can re-judge the label when a later reading arrives.
        comfortThresholds = new int[]{low, high};
        // The comfort label is judged against whatever value holds at this moment. setHumidity
        // re-runs this once thresholds are known, so the label follows new values.
        if (value <= low) {
            tvHumidityComfortable.setText("干燥");
        } else if (value <= high) {
            tvHumidityComfortable.setText("舒适");
        } else {
            tvHumidityComfortable.setText("潮湿");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the screen reloads thresholds and the current value, but not the chart.
        getEnvronmentinfo();
        readDeviceAttribute();

    }

    @OnClick({R.id.tv_time_choose})
    public void onViewClicked(View view) {
        // The picker's start is read back from the shown label: the label is split on "/" and each
        // part is parsed as an int and looked up in its wheel's data. A label "y/m/d" fills three
        // wheels, while the month label "y/m" fills only two.
        if (view.getId() == R.id.tv_time_choose) {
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
                // In month mode the wheel type is set after the two positions are chosen, whereas
                // the day and week branches set it first.
                slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
            }
            tvHumidityContent.setVisibility(View.INVISIBLE);
            // Flags the reload the picker triggers, so the chart scrolls down when the new data
            // arrives.
            requestByUser = true;
            slideFromBottomWheelPicker3.showPopupWindow();
        }
    }

    /**
     * 读取设备的属性值
     */
    private void readDeviceAttribute() {
        // Without a device id or service id there is nothing to look up, so neither the cache nor
        // MQTT is asked.
        if (TextUtils.isEmpty(mDevId)) {
            return;
        }
        if (TextUtils.isEmpty(mSvcId)) {
            return;
        }
        // Cache entries are keyed by gateway id and sub-device id joined together; the first entry
        // with attrId "2" and the matching svcId wins.
        List<JSONObject> deviceAttr = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mDevId);
        if (deviceAttr != null && deviceAttr.size() > 0) {
            for (int i = 0; i < deviceAttr.size(); i++) {
                JSONObject jsonObject = deviceAttr.get(i);
                String attrId = jsonObject.getString("attrId");
                String svcId = jsonObject.getString("svcId");
                if ("2".equals(attrId) && mSvcId.equals(svcId)) {
                    String val = null;
                    if (null != jsonObject) {
                        val = jsonObject.getString("attrValue");
                    }
                    Log.e("readDeviceAttribute", "readDeviceAttribute: " + val);
                    setHumidity(StringUtils.parseString(val, "0"));
                    // A cache hit ends the pull-to-refresh and returns, so no MQTT read is sent.
                    operRefreshLayout.finishRefresh();
                    return;
                }
            }
        }
        // On a cache miss, a single attribute is requested: endpoint 2, the chosen service,
        // attribute "2".
        List<Map<String, Object>> attrList = new ArrayList<>();
        Map<String, Object> attr = new HashMap<>();
        attr.put("endpoint", 2);
        attr.put("svcId", mSvcId);
        attr.put("attrId", "2");
        attrList.add(attr);
        MqttApp.getInstance().getDeviceManager()
                .readAttribute(mIotId, mDevId, attrList, ((status, attrs) -> {
                    Log.e("readDeviceAttribute", "status: " + status);
                    // The refresh indicator stops whatever the status, even when no value comes
                    // back.
                    operRefreshLayout.finishRefresh();
                    // Only the first returned attribute is used; an empty or missing value leaves
                    // the shown reading unchanged.
                    if (null != attrs && attrs.size() > 0) {
                        JSONObject jsonObject = attrs.get(0);
                        String val = "";
                        if (null != jsonObject) {
                            val = jsonObject.getString("attrValue");
                        }
                        Log.e("readDeviceAttribute", "readDeviceAttribute: " + val);
                        if (TextUtils.isEmpty(val)) {

                            return;
                        }
                        setHumidity(StringUtils.parseString(val, "0"));
                    }
                }));
    }

    /**
     * Rebuilds the whole chart from a report. The slot count is 24 for a day, 7 for a week, or
     * TimeUtils.getDays for the month in currentDate. Indoor and outdoor points are added only for
     * slots that have data, while the invisible series fills every slot.
     */
    private void setEnvrionmentChart(Temperature temperature) {
        Calendar calendar = Calendar.getInstance();
        try {
            // A currentDate that does not parse drops into the catch below, and the chart stays as
            // it was.
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int i = calendar.get(Calendar.DAY_OF_MONTH);
            int maxLabelCount = 0;
            if (currentType == TYPE_DAY) {
                maxLabelCount = 24;
            } else if (currentType == TYPE_WEEK) {
                maxLabelCount = 7;
            } else {
                maxLabelCount = TimeUtils.getDays(year, month);
            }
            String[] xAxisValues = new String[maxLabelCount];
            // Reports longer than the slot count are cut to it, and shorter ones leave the later
            // slots empty.
            int dataNum = temperature.getData().size();

            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int j = 0; j < maxLabelCount; j++) {
                if (currentType == TYPE_DAY) {
                    xAxisValues[j] = String.valueOf(j);
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, i,j));
                } else if (currentType == TYPE_WEEK && dataNum == 7) {
                    xAxisValues[j] = temperature.getData().get(j).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(j).getDateTime());
                } else {
                    xAxisValues[j] = String.valueOf(j + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, j + 1));
                }
                if (j < dataNum) {
                    list.add(new Entry(j, (float) temperature.getData().get(j).getValue()));
                    Double outValue = temperature.getData().get(j).getOutValue();
                    // Outdoor points are skipped one by one, so this series may have gaps or be
                    // empty.
                    if (outValue != null)
                        list_out.add(new Entry(j, outValue.floatValue()));
                }
                list_transparent.add(new Entry(j, 0));
            }
            set = new LineDataSet(list, "");
            set.setDrawValues(false);
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);
            setLine(set);

            LineData data = new LineData();

            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);
            set_transparent.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(set_transparent);

            set_out = new LineDataSet(list_out, "");
            set_out.setDrawValues(false);
            set_out.setDrawIcons(false);
            set_out.setDrawCircles(false);
            set_out.setDrawHorizontalHighlightIndicator(false);
            setOutLine(set_out);

            // The indoor, outdoor and invisible series are added in that order, which sets their
            // drawing order.
            data.addDataSet(set);
            data.addDataSet(set_out);
            data.addDataSet(set_transparent);

            lcTemperature.setData(data);
            lcTemperature.setScaleEnabled(false);
            Legend legend = lcTemperature.getLegend();
            legend.setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);
            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(xAxisValues));
            // One label per slot, and granularity 1, keep the axis from labelling positions
            // between slots.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);
            YAxis leftAxis = lcTemperature.getAxisLeft();
            // The y axis starts at 0 and has 6 evenly spaced labels, which also keeps the
            // zero-height invisible series on the chart.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(6, true);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            leftAxis.setDrawAxisLine(false);
            YAxis rightAxis = lcTemperature.getAxisRight();
            rightAxis.setEnabled(false);
            lcTemperature.invalidate();

            if (requestByUser) {
                // The scroll is posted so it runs after the new chart has been laid out.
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
     * Style of the outdoor series: a fixed light blue line with no fill, so it stands apart from
     * the indoor line.
     */
    private void setOutLine(LineDataSet set) {
        set.setColor(Color.parseColor("#77B7FD"));
        set.enableDashedHighlightLine(50f, 15f, 0f);
        set.setLineWidth(2f);
        set.setCircleRadius(5f);
        set.setDrawFilled(false);
    }

    /**
     * Loads the comfort thresholds for this sub-device and applies them to the dial and the label.
     * Only the first row of the response is used.
     */
    private void getEnvronmentinfo() {
        Map<Object, Object> params = new HashMap<>();
        params.put("subIotId", mDevId);
        HttpApi.get(this, "https://iot.service.example/api/environment/new/param/" + mDevId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject object = JSON.parseObject(response.body());
                JSONArray dataArray = object.getJSONArray("data");
                // No data rows means the defaults 30 and 70, so the dial and the label still get
                // thresholds.
                if (dataArray == null || dataArray.size() == 0) {
                    setColor(30, 70);
                    ttvTemperature.setMinAndMaxValue(30, 70, new String[]{"干燥", "舒适", "潮湿"});
                    return;
                }
                int code = object.getIntValue("code");
                if (code == 200) {
                    EnvrionmentInfo envrionmentInfo = JSON.parseObject(response.body(), EnvrionmentInfo.class);
                    int highHumidValue = envrionmentInfo.getData().get(0).getHighHumidValue();
                    int lowHumidValue = envrionmentInfo.getData().get(0).getLowHumidValue();
                    ttvTemperature.setMinAndMaxValue(lowHumidValue, highHumidValue, new String[]{"干燥", "舒适", "潮湿"});
                    setColor(lowHumidValue, highHumidValue);
                } else {
                    // For a code other than 200, the message is read and nothing else changes, so
                    // earlier thresholds stay.
                    String message = object.getString("message");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    /**
     * Takes a reading as text, truncates it to an int (45.8 becomes 45), updates the dial and
     * re-judges the comfort label. An empty string does nothing, and a non-numeric one makes
     * Float.parseFloat throw NumberFormatException.
     */
    public void setHumidity(String s) {
        if (TextUtils.isEmpty(s)){
            return;
        }
        value = ((int) Float.parseFloat(s));
        if (ttvTemperature != null) {
            ttvTemperature.setCurrentTemp(value);
        }
        if (comfortThresholds != null) {
            setColor(comfortThresholds[0], comfortThresholds[1]);
        }
    }

    /**
     * Asks for the humidity report for currentDate and currentType, then rebuilds the chart.
     * Before sending, it records one event chosen by period and device type.
     */
    private void getEnvironmentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", currentDate);
        // The int constant itself is sent, so the server sees 5 for a day, 3 for a week and 2 for
        // a month.
        params.put("dateType", currentType);
        params.put("dimension", "humid");
        params.put("subIotId", mDevId);
        switch (currentType) {
            case TYPE_DAY:
                if ("Te".equals(mType))
                    BuryPointManager.getInstance().insertPoint(68, mIotId, mDevId, String.valueOf(mEndpoint));
                else if ("Og".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(332, mIotId, mDevId, String.valueOf(mEndpoint));
                } else if ("Ad".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(426, mIotId, mDevId, String.valueOf(mEndpoint));
                }
                break;
            case TYPE_WEEK:
                if ("Te".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(69, mIotId, mDevId, String.valueOf(mEndpoint));
                } else if ("Og".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(333, mIotId, mDevId, String.valueOf(mEndpoint));
                } else if ("Ad".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(427, mIotId, mDevId, String.valueOf(mEndpoint));
                }
                break;
            case TYPE_MONTH:
                if ("Te".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(70, mIotId, mDevId, String.valueOf(mEndpoint));
                } else if ("Og".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(334, mIotId, mDevId, String.valueOf(mEndpoint));
                } else if ("Ad".equals(mType)) {
                    BuryPointManager.getInstance().insertPoint(428, mIotId, mDevId, String.valueOf(mEndpoint));
                }
                break;
        }
        // The chart is rebuilt only when a response arrives; on an error, the loading indicator is
        // dismissed and the old chart stays.
        HttpApi.post(this, "https://iot.service.example/api/environment/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // The field is replaced only for a 200 response, as the chart's selection listener
                // reads this field.
                Temperature result = JSON.parseObject(response.body(), Temperature.class);
                if (result != null) {
                    if (result.getCode() == 200) {
                        temperature = result;
                        setEnvrionmentChart(temperature);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }
}
