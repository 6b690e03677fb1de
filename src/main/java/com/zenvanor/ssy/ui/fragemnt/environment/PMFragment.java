/*
 * Shows one device's PM2.5 reading and a day, week or month history chart inside a pull-to-refresh
 * screen. initialize takes the device ids from the host activity's "data" intent extra. It then
 * fetches the live reading, from the MQTT attribute cache or a device read, to drive the gauge
 * pointer, the number and the grade. It also posts a stats request whose reply setEnvrionmentChart
 * draws. currentType and currentDate are shared state that the tab bar, the date wheel picker and
 * every request read and rewrite, and currentDate must hold a "yyyy-MM-dd HH:mm:ss" string before
 * any request or chart build. Pull-to-refresh re-reads only the live value, not the chart.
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
import com.zenvanor.ssy.burry.BuryPointManager;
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

public class PMFragment extends BaseFragment {
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.rl_top_pm)
    RelativeLayout rlTopPm;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.iv_chat_pm25)
    ImageView ivChatPm25;
    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.tv_pm_level)
    TextView tvPmLevel;
    @BindView(R.id.tv_pm_data)
    TextView tvPmData;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.tv_pm_comfortable)
    TextView tv_pm_comfortable;
    @BindView(R.id.tv_pm_describe)
    TextView tv_pm_describe;
    @BindView(R.id.tv_environment_pm_content)
    TextView tvEnvironmentPmContent;
    /**
     * Last stats reply with code 200. The chart and the tap tooltip both index into its data list,
     * and they stay in step because this field is replaced only right before a redraw.
     */
    private Temperature temperature;
    private String mPassData;
    private JSONObject mData;
    private String mDevId;
    private String mIotId;
    private String mType;
    private String mSvcId;
    /**
     * Set to 1 only when the intent data parses; it is sent with every BuryPointManager point.
     */
    private int mEndpoint;
    /**
     * Always kept in dateSimpleDateFormat's pattern, because setEnvrionmentChart parses it and the
     * tab handler cuts its first 7 or 10 characters for the date label.
     */
    private String currentDate;
    /**
     * Chart buffers: list holds indoor points, list_out holds outdoor ones and list_transparent
     * holds the zero placeholders. They are cleared and refilled on each chart build rather than
     * reallocated.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private LineDataSet set, set_out, set_transparent;
    /**
     * Reused rotation matrix for the gauge pointer; setRotate replaces any earlier rotation on
     * each call.
     */
    private Matrix matrix = new Matrix();
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Full label of each chart slot, index-aligned with the x values and read by the tap tooltip.
     */
    private List<String> sVals = new ArrayList<>();

    /**
     * Holds both the dateType sent to the server and the wheel type passed to the picker, so these
     * constants double as those codes.
     */
    private int currentType = TYPE_DAY;
    private static final int TYPE_DAY = 5;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_MONTH = 2;

    private ArrayList<Entry> list_transparent = new ArrayList<>();
    private ArrayList<Entry> list_out = new ArrayList<>();
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");

    /**
     * Set when the user changes tab or opens the picker; the next chart build scrolls down to the
     * chart once and clears it.
     */
    private boolean requestByUser = false;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_pm;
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
    protected void initialize() {

        // A missing or empty extra leaves mData null, so all ids stay null and readDeviceAttribute
        // returns at once.
        mPassData = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(mPassData)) {
            mData = JSON.parseObject(mPassData);
        }
        if (mData != null) {
            mDevId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            // Service id and endpoint are fixed here, not read from the intent.
            // readDeviceAttribute bails out while mSvcId is empty, so it only queries when the
            // intent data parsed.
            mSvcId = "11";
            mEndpoint = 1;
        }
        readDeviceAttribute();

        // Must run before getEnvironmentData, which sends currentDate and later parses it;
        // substring(0, 10) below then takes its "yyyy-MM-dd" part.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();

        // shown as yyyy/MM/dd
        String dateYmd = currentDate.substring(0, 10).replace("-", "/");
        tvTimeChoose.setText(dateYmd);

        // Stays hidden until a point is tapped, and is hidden again whenever the range or date
        // changes so an old tooltip does not linger.
        tvEnvironmentPmContent.setVisibility(View.INVISIBLE);

        // show the indoor / outdoor values of the tapped point next to it
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Each x value is a slot index, so it also indexes temperature's data list and
                // sVals.
                int currentPosition = (int) e.getX();
                double temperature = 0;

                if (PMFragment.this.temperature != null && PMFragment.this.temperature.getData() != null
                        && PMFragment.this.temperature.getData().size() > currentPosition) {
                    // The indoor value stays 0 when there is no reply or the reply is shorter than
                    // the tapped index.
                    temperature = PMFragment.this.temperature.getData().get(currentPosition).getValue();
                }

                int left;
                // Keeps the tooltip on screen. In the left half it starts half its width to the
                // right of the point; in the right half it ends at the point. With 24 hourly
                // slots, index 11 goes right and index 12 goes left.
                if (currentPosition < sVals.size() / 2) {
                    left = (int) h.getXPx() + tvEnvironmentPmContent.getMeasuredWidth() / 2;
                } else {
                    left = (int) h.getXPx() - tvEnvironmentPmContent.getMeasuredWidth();
                }
                tvEnvironmentPmContent.setX(left);
                if (PMFragment.this.temperature != null && PMFragment.this.temperature.getData() != null
                        && PMFragment.this.temperature.getData().size() > currentPosition) {
                    // The outdoor line is added only when the slot has an out value; otherwise
                    // just the indoor line shows.
                    if (PMFragment.this.temperature.getData().get(currentPosition).getOutValue() != null) {
                        double outValue = PMFragment.this.temperature.getData().get(currentPosition).getOutValue();
                        tvEnvironmentPmContent.setText(sVals.get(currentPosition) + "\n\u5ba4\u5185PM2.5\uff1a" + temperature + "\u03bcg/m\u00b3" + "\n\u5ba4\u5916PM2.5\uff1a"
                                + outValue + "\u03bcg/m\u00b3");
                    } else {
                        tvEnvironmentPmContent.setText(sVals.get(currentPosition) + "\n\u5ba4\u5185PM2.5\uff1a" + temperature + "\u03bcg/m\u00b3");

                    }
                } else {
                    tvEnvironmentPmContent.setText(sVals.get(currentPosition) + "\n\u5ba4\u5185PM2.5\uff1a" + temperature + "\u03bcg/m\u00b3");
                }

                tvEnvironmentPmContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {
            }
        });

        // Empty so that nothing is drawn before the first reply arrives.
        lcTemperature.setNoDataText("");

        operRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The cache path and the device-read callback both call finishRefresh to stop the
                // spinner once they get a value.
                readDeviceAttribute();
            }
        });

        // Records a BuryPointManager point for opening the screen, chosen by device type; other
        // types record nothing.
        if ("Og".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(64, getIOTId(), mDevId, String.valueOf(mEndpoint));
        } else if ("Ad".equals(mType)) {
            BuryPointManager.getInstance().insertPoint(422, getIOTId(), mDevId, String.valueOf(mEndpoint));
        }


        // Created once and reused for every date pick; its listener rebuilds currentDate and
        // requests new data.
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((pre_picket_index, pre_picket_value, med_picket_index, med_picket_value,
                                                                    lst_picket_index, lst_picket_value) -> {
            // The picker yields only a date, so the current clock time is appended to keep
            // currentDate parseable by dateSimpleDateFormat.
            String currentTime = timeSimpleDateFormat.format(new Date());
            currentDate = pre_picket_value + "-" + med_picket_value + "-" + lst_picket_value + " " + currentTime;

            // Day and week show the full picked date, and month shows only year and month,
            // matching the split that onViewClicked expects.
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre_picket_value + "/" + med_picket_value
                        + "/" + lst_picket_value);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(pre_picket_value + "/" + med_picket_value
                        + "/" + lst_picket_value);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(pre_picket_value + "/" + med_picket_value);
            }
            getEnvironmentData();
        });

        // Adds three tabs whose positions 0, 1 and 2 map to day, week and month in the listener
        // below.
        try {
            animator_temperature_button.addItem(new BottomItem(0, "\u65e5"))
                    .addItem(new BottomItem(0, "\u5468"))
                    .addItem(new BottomItem(0, "\u6708"))
                    .build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        animator_temperature_button.setItemSelectListener(position -> {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = sdf.format(new Date());
            if (position == 0) {
                currentType = TYPE_DAY;
                // Set before the request so that the chart built from its reply scrolls into view.
                requestByUser = true;
                getEnvironmentData();
                String date = currentDate.substring(0, 10).replace("-", "/");
                tvTimeChoose.setText(date);
            } else if (position == 1) {
                currentType = TYPE_WEEK;
                requestByUser = true;
                getEnvironmentData();
                String date = currentDate.substring(0, 10)
                        .replace("-", "/");
                tvTimeChoose.setText(date);
            } else if (position == 2) {
                currentType = TYPE_MONTH;
                requestByUser = true;
                getEnvironmentData();
                // Month mode keeps only the "yyyy-MM" part of currentDate, giving a two-part
                // label.
                String date = currentDate.substring(0, 7).replace("-", "/");
                tvTimeChoose.setText(date);
            }
            tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
        });
    }


    public static PMFragment newInstance() {
        return new PMFragment();
    }


    /**
     * Indoor series style: the app's common color, a 2px line, a dashed vertical highlight and no
     * fill.
     */
    private void setLine(LineDataSet set1) {
        set1.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set1.enableDashedHighlightLine(50f, 15f, 0f);
        set1.setLineWidth(2f);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(false);

    }

    /**
     * Outdoor series style, the same as setLine but in a fixed second color.
     */
    private void setOutLine(LineDataSet set1) {
        set1.setColor(Color.parseColor("#77B7FD"));
        set1.enableDashedHighlightLine(50f, 15f, 0f);
        set1.setLineWidth(2f);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(false);

    }

    /**
     * Placeholder series style: line and fill are both fully transparent, so the series is
     * invisible yet still counts toward the axis range.
     */
    private void setLineTransparent(LineDataSet set1) {
        set1.setColor(Color.parseColor("#00000000"));
        set1.enableDashedHighlightLine(50f, 15f, 0f);
        set1.setLineWidth(2f);
        set1.setCircleRadius(5f);
        set1.setDrawFilled(true);
        set1.setFillColor(Color.parseColor("#00000000"));
    }

    @OnClick({R.id.iv_help, R.id.tv_time_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                // Opens a read-only web page with a fixed title and address.
                ReadOnlyWebActivity.skipActivity(mContext, "\u7a7a\u6c14\u8d28\u91cf\u5206\u6790",
                        "https://iot.vendor.example/iot/airQuality");
                break;
            case R.id.tv_time_choose:
                // Parses the label back into numbers, so it relies on the "/"-separated format set
                // elsewhere: three parts for day and week, two for month. Each wheel is moved to
                // the index of its parsed number in that wheel's data, and indexOf gives -1 when
                // the number is not in the list.
                String[] split = tvTimeChoose.getText().toString().split("/");
                if (currentType == TYPE_DAY) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);

                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[2])));
                } else if (currentType == TYPE_WEEK) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_WEEK);

                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[2])));

                } else {
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker()
                            .getData().indexOf(Integer.parseInt(split[1])));
                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                }
                tvEnvironmentPmContent.setVisibility(View.INVISIBLE);
                // Picking a date starts a new request through the picker's listener, and this flag
                // makes that chart scroll into view.
                requestByUser = true;
                slideFromBottomWheelPicker3.showPopupWindow();
                break;

        }
    }

    private void readDeviceAttribute() {

        // There is nothing to query without a sub-device id.
        if (TextUtils.isEmpty(mDevId) || TextUtils.isEmpty(mSvcId)) {
            return;
        }
        // prefer the cached MQTT attribute, otherwise ask the device
        List<JSONObject> list = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mDevId);
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject temp = list.get(i);
                if ("2".equals(temp.getString("attrId")) && "11".equals(temp.getString("svcId"))) {
                    String pminfo = null;
                    if (temp != null) {
                        pminfo = temp.getString("attrValue");
                    }

                    Log.e("readDeviceAttribute", "readDeviceAttribute: " + pminfo, null);
                    if (TextUtils.isEmpty(pminfo)) {
                        return;
                    }
                    // The value is truncated to an int for the pointer angle, so 37.8 turns the
                    // pointer as 37, while the text and grade use the full value.
                    int rotate = (int) Float.parseFloat(StringUtils.parseString(pminfo, "0"));
                    setRotatte(rotate);
                    tvPmData.setText(StringUtils.parseString(pminfo, "0"));
                    setPmLevel(Float.parseFloat(StringUtils.parseString(pminfo, "0")));
                    // A cache hit ends the refresh and skips the device read entirely.
                    operRefreshLayout.finishRefresh();
                    return;
                }
            }
        }

        // Builds a one-attribute read request for endpoint 1, service "11", attribute "2".
        List<Map<String, Object>> attrs = new ArrayList<>();
        Map<String, Object> endpoint = new HashMap<>();
        endpoint.put("endpoint", 1);
        endpoint.put("svcId", "11");
        endpoint.put("attrId", "2");
        attrs.add(endpoint);
        MqttApp.getInstance().getDeviceManager().readAttribute(getIOTId(), mDevId, attrs,
                (status, list1) -> {
                    Log.e("readDeviceAttribute", "status: " + status, null);
                    // Stops the spinner before checking the reply, so it ends even on an empty
                    // read.
                    operRefreshLayout.finishRefresh();
                    if (list1 != null && list1.size() > 0) {
                        // Only the first returned attribute is used.
                        JSONObject attr = list1.get(0);
                        String pminfo = "";
                        if (attr != null) {
                            pminfo = attr.getString("attrValue");
                        }
                        Log.e("readDeviceAttribute", "readDeviceAttribute: " + pminfo, null);
                        if (TextUtils.isEmpty(pminfo)) {
                            return;
                        }
                        int rotate = (int) Float.parseFloat(StringUtils.parseString(pminfo, "0"));
                        setRotatte(rotate);
                        tvPmData.setText(StringUtils.parseString(pminfo, "0"));
                        setPmLevel(Float.parseFloat(StringUtils.parseString(pminfo, "0")));
                    }

                });
    }

    /**
     * Shows the PM2.5 grade and its description for the given value.
     */
    public void setPmLevel(float value) {
        if (tvPmLevel == null || tv_pm_describe == null) {
            return;
        }
        // Upper bounds are inclusive: 35 is the first grade and 35.1 the second. 75, 115, 150 and
        // 250 close the next four grades, and anything above 250 falls into the last one. Each
        // grade sets a label and a matching string resource.
        if (value <= 35) {//0-35
            tv_pm_comfortable.setText("\u4f18");
            tv_pm_describe.setText(getString(R.string.pm_50));
        } else if (value <= 75) {//35-75
            tv_pm_comfortable.setText("\u826f");
            tv_pm_describe.setText(getString(R.string.pm_100));
        } else if (value <= 115) {//75-115
            tv_pm_comfortable.setText("\u8f7b\u5ea6\u6c61\u67d3");
            tv_pm_describe.setText(getString(R.string.pm_150));
        } else if (value <= 150) {//115-150
            tv_pm_comfortable.setText("\u4e2d\u5ea6\u6c61\u67d3");
            tv_pm_describe.setText(getString(R.string.pm_200));
        } else if (value <= 250) {//150-250
            tv_pm_comfortable.setText("\u91cd\u5ea6\u6c61\u67d3");
            tv_pm_describe.setText(getString(R.string.pm_300));
        } else {
            tv_pm_comfortable.setText("\u4e25\u91cd\u6c61\u67d3");
            tv_pm_describe.setText(getString(R.string.pm_500));
        }

    }

    /**
     * Fills the history chart with the indoor and outdoor values.
     *
     * @param temperature
     */
    private void setEnvrionmentChart(Temperature temperature) {
        try {
            // Year, month and day come from currentDate, so the chart labels follow the picked
            // date rather than today.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // Slot count is 24 hours for a day, 7 for a week, or the days in the month from
            // TimeUtils.getDays, for example 30 slots for a 30-day month.
            int length = 0;
            if (currentType == TYPE_DAY) {
                length = 24;
            } else if (currentType == TYPE_WEEK) {
                length = 7;
            } else {
                length = TimeUtils.getDays(year, month);
            }
            final String[] sValues = new String[length];

            // Reply points fill slots from index 0. Slots past the reply's size get no value
            // entries, and reply points past length are ignored.
            int number = temperature.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            sVals.clear();
            for (int i = 0; i < length; i++) {
                if (currentType == TYPE_DAY) {
                    sValues[i] = String.valueOf(i);
                    // The day axis shows the hour number while sVals keeps a full "yyyy-MM-dd
                    // HH:00" label; slot 5, for example, shows "5" and gets a label ending in "
                    // 05:00".
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK) {
                    // With exactly 7 reply points, labels come from each point's dateTime, and
                    // substring(5) drops its first five characters, so a "yyyy-MM-dd" value shows
                    // as "MM-dd". Otherwise the slots are labelled 1 to 7 as days of the current
                    // month.
                    if (number == 7) {
                        sValues[i] = temperature.getData().get(i).getDateTime().substring(5);
                        sVals.add(temperature.getData().get(i).getDateTime());
                    } else {
                        sValues[i] = String.valueOf(i + 1);
                        sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                    }
                } else {
                    sValues[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }
                if (i < number) {
                    float x = i;
                    list.add(new Entry(x, (float) temperature.getData().get(i).getValue()));
                    Double aDouble = temperature.getData().get(i).getOutValue();
                    // Slots without an out value are skipped, so the outdoor series can have fewer
                    // entries than the indoor one.
                    if (aDouble != null) {
                        list_out.add(new Entry(x, aDouble.floatValue()));
                    }
                }
                float x1 = i;
                // Every slot gets a zero entry, including those with no reply data.
                list_transparent.add(new Entry(x1, 0));
            }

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

            // invisible zero line covering every slot so the x axis always spans the whole range
            set_transparent = new LineDataSet(list_transparent, "");
            set_transparent.setDrawValues(false);
            set_transparent.setDrawIcons(false);
            set_transparent.setDrawCircles(false);
            set_transparent.setDrawHorizontalHighlightIndicator(false);
            setLineTransparent(set_transparent);

            // All three series go into one LineData, which replaces the chart's previous data as a
            // whole through setData.
            LineData lineData = new LineData();
            lineData.addDataSet(set);
            lineData.addDataSet(set_out);
            lineData.addDataSet(set_transparent);
            lcTemperature.setData(lineData);

            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            XAxis x = lcTemperature.getXAxis();
            x.setDrawGridLines(false);
            x.setPosition(XAxis.XAxisPosition.BOTTOM);

            x.setValueFormatter(new ZenvanorAxisValueFormatter(sValues));

            // One label per slot, with granularity 1, so each integer x gets its own text from
            // sValues.
            x.setLabelCount(sVals.size());
            x.setGranularity(1f);
            x.setTextSize(6f);

            YAxis leftAxis = lcTemperature.getAxisLeft();
            // The y axis starts at 0 with exactly 6 evenly spaced labels, and only the left axis
            // is shown.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setLabelCount(6, true);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);

            leftAxis.setDrawAxisLine(false);
            YAxis rightAxis = lcTemperature.getAxisRight();
            rightAxis.setEnabled(false);

            lcTemperature.invalidate();

            if (requestByUser) {
                // Posted so it runs after the new chart is laid out; the flag is cleared there so
                // that later automatic rebuilds do not scroll.
                nestedScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        nestedScrollView.fullScroll(NestedScrollView.FOCUS_DOWN);
                        requestByUser = false;
                    }
                });
            }
        } catch (ParseException e) {
            // A currentDate that does not match the pattern aborts the whole build and leaves the
            // old chart in place.
            e.printStackTrace();
        }
    }

    private void getEnvironmentData() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", currentDate);
        // dateType carries currentType's value (5, 3 or 2), and dimension asks for PM data.
        params.put("dateType", currentType);
        params.put("dimension", "pm");
        params.put("subIotId", mDevId);

        // Records one BuryPointManager point per request, picked by range and device type; types
        // other than the two listed record nothing.
        if (currentType == TYPE_MONTH) {
            if ("Og".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(73, getIOTId(), mDevId, String.valueOf(mEndpoint));
            } else if ("Ad".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(431, getIOTId(), mDevId, String.valueOf(mEndpoint));
            }
        } else if (currentType == TYPE_WEEK) {
            if ("Og".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(72, getIOTId(), mDevId, String.valueOf(mEndpoint));
            } else if ("Ad".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(430, getIOTId(), mDevId, String.valueOf(mEndpoint));
            }
        } else if (currentType == TYPE_DAY) {
            if ("Og".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(71, getIOTId(), mDevId, String.valueOf(mEndpoint));
            } else if ("Ad".equals(mType)) {
                BuryPointManager.getInstance().insertPoint(429, getIOTId(), mDevId, String.valueOf(mEndpoint));
            }
        }

        HttpApi.post(this, "https://iot.vendor.example/api/environment/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The loading indicator is dismissed on both success and error.
                dismissLoading();
                Temperature result = JSON.parseObject(response.body(), Temperature.class);
                // Only code 200 replaces the stored reply and redraws. Any other reply, or an
                // error, keeps the previous chart and tooltip data.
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

    private void setRotatte(int line) {
        // Maps the reading to an angle centred on 250 at 0.54 degrees per unit: 0 gives -135°, 250
        // gives 0° and 500 gives +135°. Values outside 0 to 500 turn further.
        float rotaion = (line - 250) / 5.0f * 2.7f;
        Log.e("setRotatte", "setRotatte: " + rotaion, null);
        // The pointer image is reloaded and a rotated copy is built on each call, so rotations
        // never stack. createBitmap with filter true smooths the rotated edges.
        Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.img_pointer);
        if (drawable != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            matrix.setRotate(rotaion);
            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
            ivPoint.setImageBitmap(bitmap1);
        }


    }

}
