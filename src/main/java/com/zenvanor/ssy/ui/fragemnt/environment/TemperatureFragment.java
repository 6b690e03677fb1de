/*
 * Shows a device's indoor temperature in two ways: the current reading on a dial with a comfort
 * label, and a day, week or month history line chart with indoor and outdoor series. initialize
 * reads device ids from the host activity's intent extra "data", requests history for the current
 * date, and wires the chart tooltip, pull-to-refresh, date picker and period bar. onResume and
 * refresh fetch the comfort thresholds and the current reading; these can finish in either order,
 * so setColor and setTemperature share value and comfortThresholds, and whichever finishes last
 * sets the label. Every change of currentDate or currentType re-posts getEnvironmentData, whose
 * success handler stores temperature and rebuilds the chart; the tooltip then reads temperature
 * and sVals by x index.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 室内温度
 */

public class TemperatureFragment extends BaseFragment {
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.ttv_temperature)
    TemperatureView ttvTemperature;
    @BindView(R.id.tv_temp_comfortable)
    TextView tvTemperatureComfortable;
    @BindView(R.id.line)
    ImageView line;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.oper_refresh_layout)
    SmartRefreshLayout operRefreshLayout;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_temperature_content)
    TextView tvTemperatureContent;
    @BindView(R.id.animator_temperature_button)
    AnimationBottomBar animator_temperature_button;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;


    /**
     * Four gradient stops for the dial, filled in initialize and handed to ttvTemperature there;
     * setColor later rewrites elements 1 and 2 of this same array in place.
     */
    private float[] positionColors;
    private LineDataSet set;
    private LineDataSet set_transparent;
    /**
     * Indoor points by x slot. list_out holds outdoor points, and list_transparent holds one zero
     * point per slot, so the chart spans the whole period even when the server returns fewer
     * values.
     */
    private ArrayList<Entry> list = new ArrayList<>();
    private ArrayList<Entry> list_transparent = new ArrayList<>();
    /**
     * Last parsed reading; setColor compares it with the thresholds.
     */
    private float value;
    /**
     * Thresholds in the order low, middle1, middle2, high; null until getEnvironmentInfo first
     * calls setColor.
     */
    private int[] comfortThresholds;
    /**
     * Last history response with code 200; the chart and the tooltip both read it.
     */
    private Temperature temperature;
    /**
     * Tooltip date text for each x slot, rebuilt with the chart so its size equals the slot count.
     */
    private List<String> sVals = new ArrayList<>();
    /**
     * One of the TYPE_ constants; it is sent as dateType and picks the slot count and labels.
     */
    private int currentType = TYPE_DAY;
    /**
     * Kept as "yyyy-MM-dd HH:mm:ss". setEnvironmentChart parses it, and the period bar takes
     * substring(0, 10) or substring(0, 7) of it, so both depend on this layout.
     */
    private String currentDate;

    /**
     * 环境数据请求参数：时间维度表示
     */
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_WEEK = 3;
    private static final int TYPE_DAY = 5;

    /**当前设备的subIotId、iotId、svcId和endpoint*/
    private String mDevId;
    private String mIotId;
    private String mSvcId;
    /**
     * Set to 2 only when intent data exists; it is used only as the bury point string, and the
     * MQTT read passes the literal 2.
     */
    private int mEndpoint;
    private String mType;
    private JSONObject mData;

    /**
     * 1 for months 4 to 9 and 2 otherwise; it picks the default thresholds when the server returns
     * none.
     */
    private Integer modeType;

    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private SimpleDateFormat timeSimpleDateFormat = new SimpleDateFormat("HH:mm:ss");
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Set when the user changes the period or opens the date picker; the next chart rebuild
     * scrolls to the bottom once and clears it.
     */
    private boolean requestByUser = false;
    private LineDataSet set_out;
    private ArrayList<Entry> list_out = new ArrayList<>();

    /**
     * Maps thresholds onto the dial gradient at 1/106 per degree, with 20 degrees at 0.5. For
     * example, low 22 gives 2/106 + 0.5 ≈ 0.519 and high 30 gives 10/106 + 0.5 ≈ 0.594. With
     * thresholds 22, 24, 27, 30, a value of 25 fails the first two tests and passes value < 27,
     * giving 舒适.
     */
    private void setColor(int lowTemper, int middle1Temper, int middle2Temper, int highTemper) {
        comfortThresholds = new int[]{lowTemper, middle1Temper, middle2Temper, highTemper};
        //根据舒适区间调整进度条颜色分布
        positionColors[1] = (float) ((lowTemper - 20) * 1 / 106f + 0.5);
        positionColors[2] = (float) ((highTemper - 20) * 1 / 106f + 0.5);

        // value is the last reading passed to setTemperature, or 0 before any reading; a later
        // reading re-runs this with the stored thresholds. Only
        // the lowest band is inclusive of its bound; a reading equal to highTemper counts as 偏热.
        if (value <= lowTemper) {
            tvTemperatureComfortable.setText("偏凉");
        } else if (value < middle1Temper) {
            tvTemperatureComfortable.setText("微凉");
        } else if (value < middle2Temper) {
            tvTemperatureComfortable.setText("舒适");
        } else if (value < highTemper) {
            tvTemperatureComfortable.setText("微暖");
        } else {
            tvTemperatureComfortable.setText("偏热");
        }
    }


    /**
     * 获取env数据
     */
    private void getEnvironmentData() {
        // The request body is built from the shared date and period plus mDevId, so callers must
        // update currentDate and currentType before calling.
        Map<String, Object> map = new HashMap<>();
        map.put("date", currentDate);
        map.put("dateType", currentType);
        map.put("dimension", "temper");
        map.put("subIotId", mDevId);
        // Records one bury point per period and device type; any other mType, or a period outside
        // the three constants, records nothing.
        switch (currentType) {
            case TYPE_MONTH:
                if ("Te".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(67,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Og".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(331,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Ad".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(425,mIotId,mDevId,String.valueOf(mEndpoint));
                }
                break;
            case TYPE_DAY:
                if ("Te".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(65,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Og".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(329,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Ad".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(423,mIotId,mDevId,String.valueOf(mEndpoint));
                }
                break;
            case TYPE_WEEK:
                if ("Te".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(66,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Og".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(330,mIotId,mDevId,String.valueOf(mEndpoint));
                }else if ("Ad".equals(mType)){
                    BuryPointManager.getInstance().insertPoint(424,mIotId,mDevId,String.valueOf(mEndpoint));
                }
                break;
        }
        // Both outcomes dismiss loading. On error, the previous temperature and chart stay as they
        // were.
        HttpApi.post(this, "https://iot.appvendor.example/api/environment/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // Replaces the field only for a 200 response. The chart's selection listener
                // reads this field, so it stays in step with the drawn data.
                Temperature result = JSON.parseObject(response.body(), Temperature.class);
                if (null != result && result.getCode() == 200){
                    TemperatureFragment.this.temperature = result;
                    setEnvironmentChart(TemperatureFragment.this.temperature);
                }
            }
            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });

    }

    /**
     * Rebuilds all three data sets from scratch each time, so a previous period's points never
     * remain.
     */
    private void setEnvironmentChart(Temperature temperature) {
        try {
            Calendar calendar = Calendar.getInstance();
            // A date that fails to parse jumps to the catch before the lists are cleared, so the
            // old chart stays on screen.
            calendar.setTime(dateSimpleDateFormat.parse(currentDate));
            int year = calendar.get(Calendar.YEAR);
            int month = 1 + calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DATE);

            // Slot count is 24 hours, 7 days, or the days in the parsed month; any type other than
            // day or week takes the month branch.
            int size;
            if (currentType == TYPE_DAY) {
                size = 24;
            } else if (currentType == TYPE_WEEK) {
                size = 7;
            } else {
                size = TimeUtils.getDays(year, month);
            }

            // x轴标签
            String[] labels = new String[size];
            // valueSize may differ from size. Values past size are ignored, and slots past
            // valueSize get only the transparent zero point.
            int valueSize = temperature.getData().size();
            list.clear();
            list_out.clear();
            list_transparent.clear();
            // 时间提示数据
            sVals.clear();
            for (int i = 0; i < size; i++) {
                if (currentType == TYPE_DAY) {
                    labels[i] = String.valueOf(i);
                    // Hour slots share the parsed day, so slot 9 reads as that date followed by "
                    // 09:00".
                    sVals.add(String.format("%d-%02d-%02d %02d:00", year, month, day, i));
                } else if (currentType == TYPE_WEEK && valueSize == 7) {
                    labels[i] = temperature.getData().get(i).getDateTime().substring(5);
                    sVals.add(temperature.getData().get(i).getDateTime());
                } else {
                    labels[i] = String.valueOf(i + 1);
                    sVals.add(String.format("%d-%02d-%02d", year, month, i + 1));
                }

                if (i < valueSize) {
                    list.add(new Entry(i, (float) temperature.getData().get(i).getValue()));
                    Double outValue = temperature.getData().get(i).getOutValue();
                    // An outdoor point is added only when outValue is present, so set_out can hold
                    // fewer entries than set.
                    if(outValue != null){
                        list_out.add(new Entry(i,outValue.floatValue()));
                    }
                }
                // This zero point exists for every slot, including slots with no data, so a tap
                // anywhere can select an entry.
                list_transparent.add(new Entry(i, 0f));
            }

            // 创建一个数据集
            set = new LineDataSet(list, "");
            //不在折线上显示数值
            set.setDrawValues(false);
            // 不绘制图标和圆点
            set.setDrawIcons(false);
            set.setDrawCircles(false);
            set.setDrawHorizontalHighlightIndicator(false);
            setLine(set);

            LineData lineData = new LineData();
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
            // Data set order is indoor, outdoor, transparent.
            lineData.addDataSet(set);
            lineData.addDataSet(set_out);
            lineData.addDataSet(set_transparent);
            lcTemperature.setData(lineData);
            lcTemperature.setScaleEnabled(false);
            lcTemperature.getLegend().setEnabled(false);
            //去除图表右下角标识
            Description description = new Description();
            description.setText("");
            lcTemperature.setDescription(description);

            //设置x轴属性
            XAxis xAxis = lcTemperature.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // The formatter gets the labels array built above, indexed by slot.
            xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(labels));
            // One label per slot, with granularity 1 so labels fall only on whole x values.
            xAxis.setLabelCount(sVals.size());
            xAxis.setGranularity(1f);
            xAxis.setTextSize(6f);

            //设置左边的Y轴
            YAxis leftAxis = lcTemperature.getAxisLeft();
            //最小值取数据最小值与0中的较小者
            leftAxis.setAxisMinimum(findMinValue(temperature));
            leftAxis.setLabelCount(6, false);
            leftAxis.enableGridDashedLine(10f, 10f, 0f);
            //去除Y轴坐标线
            leftAxis.setDrawAxisLine(false);
            //不显示右侧Y轴
            YAxis rightAxis = lcTemperature.getAxisRight();
            rightAxis.setEnabled(false);

            // 刷新图表
            lcTemperature.invalidate();
            //代码逻辑控制滑动至底部（否则无法滑动到最底部）
            if (requestByUser) {
                // The scroll is posted so it runs after the new chart is laid out. The flag is
                // cleared inside the runnable, so rebuilds not started by the user do not scroll.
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
     * Starts at 0, so the result is never above 0. A missing outValue counts as 0, which never
     * lowers it. For example, values 3.5 and -2 with one outValue of -5 return -5.
     */
    private float findMinValue(Temperature temperature) {
        float min = 0f;
        if (null == temperature || null == temperature.getData()){
            return min;
        }
        for (int i = 0; i <temperature.getData().size() ; i++) {
            float temp = (float) temperature.getData().get(i).getValue();
            if(min > temp){
                min = temp;
            }
            float outTemp = temperature.getData().get(i).getOutValue() == null ? 0f : temperature.getData().get(i).getOutValue().floatValue();
            if(min >outTemp){
                min = outTemp;
            }
        }
        return min;
    }

    /**
     * Outdoor line style: fixed colour, 2-pixel width, no fill, and the same dashed highlight as
     * the indoor line.
     */
    private void setOutLine(LineDataSet set_out){
        set_out.setColor(Color.parseColor("#77B7FD"));
        set_out.enableDashedHighlightLine(50f, 15f, 0f);
        set_out.setLineWidth(2f);
        set_out.setCircleRadius(5f);
        set_out.setDrawFilled(false);
    }

    /**
     * Needs mDevId and mSvcId, which initialize sets only when intent data exists. A cached
     * attribute "1" for this service ends the refresh without any MQTT read; otherwise one read at
     * endpoint 2 is sent.
     */
    private void readDeviceAttribute() {
        if (TextUtils.isEmpty(mDevId) || TextUtils.isEmpty(mSvcId)) {
            return;
        }

        // Cache entries are keyed by mIotId and mDevId joined together.
        List<JSONObject> attrList = DeviceStateCache.getInstance().getMqttDeviceAttrs(mIotId + mDevId);
        if (attrList != null && attrList.size() > 0) {
            JSONObject infoObj = null;
            for (int i = 0; i < attrList.size(); i++) {
                infoObj = attrList.get(i);
                // Only the entry with attrId "1" and this fragment's svcId counts, and the first
                // match wins.
                if ("1".equals(infoObj.getString("attrId")) && mSvcId.equals(infoObj.getString("svcId"))) {
                    String attrValue = infoObj != null ? infoObj.getString("attrValue"): null;
                    Log.e("readDeviceAttribute", "readDeviceAttribute: " + attrValue, null);
                    setTemperature(StringUtils.parseString(attrValue, "0"));
                    operRefreshLayout.finishRefresh();
                    return;
                }
            }
        }

        List<Map<String, Object>> attrs = new ArrayList<>();
        Map<String, Object> attrMap = new HashMap<>();
        attrMap.put("endpoint", 2);
        attrMap.put("svcId", mSvcId);
        attrMap.put("attrId", "1");
        attrs.add(attrMap);

        // Refresh ends in the callback whatever the status. Only the first returned entry sets the
        // reading.
        MqttApp.getInstance().getDeviceManager().readAttribute(mIotId, mDevId, attrs, (status, resultList) -> {
            Log.e("readDeviceAttribute", "status: " + status, null);
            operRefreshLayout.finishRefresh();
            if (resultList != null && resultList.size() > 0) {
                JSONObject infoObj = resultList.get(0);
                String attrValue = infoObj != null ? infoObj.getString("attrValue"): null;
                Log.e("readDeviceAttribute", "readDeviceAttribute: " + attrValue, null);
                setTemperature(StringUtils.parseString(attrValue, "0"));
            }
        });
    }

    /**
     * An empty string is ignored and value keeps its last reading. A non-numeric string makes
     * Float.parseFloat throw.
     */
    public void setTemperature(String temp) {
        if (TextUtils.isEmpty(temp)) {
            return;
        }
        ttvTemperature.setMinScale(20);
        value = Float.parseFloat(temp);
        ttvTemperature.setCurrentTemp(value);
        // Without thresholds the label waits: getEnvironmentInfo's later setColor call uses this
        // stored value.
        if (comfortThresholds != null) {
            setColor(comfortThresholds[0], comfortThresholds[1], comfortThresholds[2], comfortThresholds[3]);
        }
    }

    private void getEnvironmentInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("subIotId", mDevId);
        HttpApi.get(this, "https://iot.appvendor.example/api/environment/new/param/" + mDevId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                // The empty "data" check comes before the code check, so a response with no data
                // array takes the defaults whatever its code.
                JSONObject jo = JSON.parseObject(response.body());
                JSONArray jsonArray = jo.getJSONArray("data");
                if (null == jsonArray || jsonArray.size() == 0){
                    // Defaults are 22/24/27/30 in modeType 1 and 16/18/23/26 in modeType 2. The
                    // dial range is set to 24 to 27 in both cases.
                    if (1 == modeType) {
                        setColor(22, 24, 27, 30);
                    }else if (2 == modeType){
                        setColor(16, 18, 23, 26);
                    }
                    ttvTemperature.setMinAndMaxValue(24, 27, new String[]{"寒冷", "舒适", "炎热"});
                    return;
                }

                int code = jo.getIntValue("code");
                // A non-200 code returns without touching the thresholds, the label or the dial.
                if (code != 200) {
                    String msg = jo.getString("message");
                    return;
                }

                EnvrionmentInfo data = JSON.parseObject(response.body(), EnvrionmentInfo.class);
                // Only the first entry is used; its low and high values also set the dial range.
                if (data.getData().size() > 0) {
                    int highTemper = data.getData().get(0).getHighTemperValue();
                    int lowTemper = data.getData().get(0).getLowTemperValue();
                    int middle1Temper = data.getData().get(0).getMiddle1TemperValue();
                    int middle2Temper = data.getData().get(0).getMiddle2TemperValue();
                    setColor(lowTemper, middle1Temper, middle2Temper, highTemper);
                    ttvTemperature.setMinAndMaxValue(lowTemper, highTemper, new String[]{"寒冷", "舒适", "炎热"});
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
            }
        });
    }

    public static TemperatureFragment newInstance() {
        return new TemperatureFragment();
    }

    /**
     * Indoor line style. A fill colour is set, but the fill is turned off.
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
     * Line and fill are both fully transparent, so this set is never seen but still covers every
     * slot for axis range and selection.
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
     * Thresholds and the current reading are fetched again each time the fragment resumes; history
     * is loaded in initialize and by the user's period and date choices.
     */
    @Override
    public void onResume() {
        super.onResume();
        getEnvironmentInfo();
        readDeviceAttribute();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_envirnoment_temperature;
    }

    @Override
    protected void initialize() {
        // Stops 0 and 3 stay fixed. Stops 1 and 2 start at these values until setColor replaces
        // them with threshold positions.
        positionColors = new float[4];
        positionColors[0] = 0.125f;
        positionColors[1] = 0.575f;
        positionColors[2] = 0.725f;
        positionColors[3] = 0.875f;
        ttvTemperature.setProgressColor(positionColors);
        //读取宿主Activity传入的设备信息
        String home = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(home)) {
            mData = JSON.parseObject(home);
        }

        if (mData != null){
            mDevId = mData.getString("subIotId");
            mIotId = mData.getString("iotId");
            mType = mData.getString("type");
            // Og and Ad use service "10"; every other type, null included, uses "34".
            if ("Og".equals(mType) || "Ad".equals(mType)) {
                mSvcId = "10";
            } else {
                mSvcId = "34";
            }
            mEndpoint = 2;
        }
        // currentDate must be set before getEnvironmentData, because the request sends it and the
        // chart parses it.
        currentDate = dateSimpleDateFormat.format(new Date());
        getEnvironmentData();
        // Shown as "yyyy/MM/dd"; onViewClicked splits this text on "/" to preset the wheels.
        String dateStr = currentDate.substring(0, 10).replace("-", "/");
        tvTimeChoose.setText(dateStr);

        tvTemperatureContent.setVisibility(View.INVISIBLE);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The x value is the slot index. A tap on a slot with no data selects the
                // transparent point, the size check fails, and the tooltip shows 0.
                int index = (int) e.getX();
                double value = 0;
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index) {
                    value = temperature.getData().get(index).getValue();
                }
                int xLocation;
                // In the left half of the slots the tooltip is shifted right by half its width; in
                // the right half it sits wholly left of the point, so it stays inside the chart.
                if (index < sVals.size() / 2) {
                    xLocation = (int) h.getXPx() + tvTemperatureContent.getMeasuredWidth() / 2;
                } else {
                    xLocation = (int) h.getXPx() - tvTemperatureContent.getMeasuredWidth();
                }
                // The outdoor line is added only when that slot has an outValue.
                if (temperature != null && temperature.getData() != null && temperature.getData().size() > index && temperature.getData().get(index).getOutValue() != null){
                    double outTemper = temperature.getData().get(index).getOutValue();
                    tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + value + "°C" +"\n室外温度：" + outTemper + "°C");
                }else {
                    tvTemperatureContent.setText(sVals.get(index) + "\n室内温度：" + value + "°C");
                }
                tvTemperatureContent.setX(xLocation);
                tvTemperatureContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Pull-to-refresh repeats the onResume fetches but not the history request. Each fetch
        // path that reaches readDeviceAttribute's cache or MQTT callback ends the refresh.
        operRefreshLayout.setOnRefreshListener(refreshLayout -> {
            getEnvironmentInfo();
            readDeviceAttribute();
        });

        if ("Te".equals(mType)){
            BuryPointManager.getInstance().insertPoint(62,mIotId,mDevId,String.valueOf(mEndpoint));
        }else if ("Og".equals(mType)){
            BuryPointManager.getInstance().insertPoint(327,mIotId,mDevId,String.valueOf(mEndpoint));
        }else if ("Ad".equals(mType)){
            BuryPointManager.getInstance().insertPoint(420,mIotId,mDevId,String.valueOf(mEndpoint));
        }
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picked date keeps the current time of day, which gives currentDate the full
        // date-time layout that setEnvironmentChart parses.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preIndex, pre, medIndex, med, lstIndex, lst) -> {
            String currentTime = timeSimpleDateFormat.format(new Date());
            currentDate = pre + "-" + med + "-" + lst + " " + currentTime;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_WEEK) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_MONTH) {
                // Month mode shows only year and month, so onViewClicked gets two parts from the
                // split.
                tvTimeChoose.setText(pre + "/" + med);
            }
            getEnvironmentData();
        });
        lcTemperature.setNoDataText("");

        // Month number decides modeType, which getEnvironmentInfo uses for default thresholds.
        int Montn = TimeUtils.getCurrentMonth();
        if (Montn >= 4 && Montn <= 9) {
            modeType = 1;
        } else {
            modeType = 2;
        }

        // A failure while building the bar is printed and skipped, and the listener below is still
        // attached.
        try {
            animator_temperature_button
                    .addItem(new BottomItem( 0, "日"))
                    .addItem(new BottomItem( 0, "周"))
                    .addItem(new BottomItem( 0, "月")).build();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A period switch keeps currentDate and changes only currentType, then reloads the chart
        // for that type.
        animator_temperature_button.setItemSelectListener(position -> {
            SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String date = dateSimpleDateFormat.format(new Date());
            if (position == 0) {
                currentType = TYPE_DAY;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));
            } else if (position == 1) {
                currentType = TYPE_WEEK;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 10).replace("-", "/"));
            } else if (position == 2) {
                currentType = TYPE_MONTH;
                requestByUser = true;
                getEnvironmentData();
                tvTimeChoose.setText(currentDate.substring(0, 7).replace("-", "/"));
            }
            // The tooltip is hidden because it refers to the data being replaced.
            tvTemperatureContent.setVisibility(View.INVISIBLE);
        });

    }

    @OnClick({R.id.tv_time_choose})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_time_choose) {
            // Parts come from the displayed date: three in day and week mode, two in month mode,
            // so the month branch presets only two wheels.
            String[] split = tvTimeChoose.getText().toString().split("/");
            if (currentType == TYPE_DAY) {
                slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                // Each wheel is positioned by finding the parsed number in that wheel's data list.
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
                // In month mode the wheel type is set after the two presets, while the day and
                // week branches set it before.
                slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
            }
            tvTemperatureContent.setVisibility(View.INVISIBLE);
            // Lets the chart rebuild after the picker's choice scroll the view to the bottom.
            requestByUser = true;
            slideFromBottomWheelPicker3.showPopupWindow();
        }
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean b) {

    }
}
