/*
 * Shows a water purifier's water quality screen: the current readings before and after
 * purification, plus a line chart of their history over a chosen day, month or year. initialize
 * reads the device from the activity's intent, sets the date to today and starts the first load.
 * The period buttons and the date picker change currentType and currentDate, then reload. Each
 * load is a chain: getPurifierTdsIn fetches the before series, its success calls getPurifierTdsOut
 * for the after series, and only then does setEnvironmentChart rebuild the chart from both arrays.
 * A reply whose captured type or date no longer matches the current selection is dropped, so a
 * late reply cannot draw over a newer choice.
 */
package com.zenvanor.ssy.ui.fragemnt.purifier;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker3;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.TimeUtils;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 净水器 -水质检测
 */
public class WaterQualityFragment extends BaseFragment {
    /**
     * Period codes. Each value is sent as the "dateType" request parameter and is also passed to
     * the picker's setWheelType, so the values must stay as they are.
     */
    private static final int TYPE_YEAR = 1;

    private static final int TYPE_MONTH = 2;

    private static final int TYPE_DAY = 5;

    /**
     * Device id sent as "iotId" in the report requests. It is read from the "subIotId" key of
     * mData and stays null when the intent carries no data.
     */
    private String mDevId;
    /**
     * Device JSON parsed from the "data" extra of the activity's intent; it stays null when that
     * extra is empty.
     */
    private JSONObject mData;

    /**
     * Floating tooltip that onValueSelected moves over the tapped point and fills with the time
     * and both readings.
     */
    @BindView(R.id.tv_linechat_content)
    TextView tv_linechat_content;

    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;

    @BindView(R.id.bt_time_day_humidity)
    Button btTimeDay;

    @BindView(R.id.bt_time_month_humidity)
    Button btTimeMonth;

    @BindView(R.id.bt_time_week_humidity)
    Button btTimeWeek;

    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;


    @BindView(R.id.tv_tsd_out)
    TextView tv_tsd_out;

    @BindView(R.id.tv_tsd_in)
    TextView tv_tsd_in;

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.iv_help)
    ImageView iv_help;

    private float[] positionColors;
    /**
     * Parallel lists filled by setEnvironmentChart: entry i of tdsInList, tdsOutList and timeVals
     * all describe the same x slot.
     */
    private ArrayList<Entry> tdsInList = new ArrayList<>();
    private ArrayList<Entry> tdsOutList = new ArrayList<>();
    /**
     * Holds one zero entry per slot, so the chart spans the full period even when fewer readings
     * come back.
     */
    private ArrayList<Entry> tdsListTransparent = new ArrayList<>();
    private List<String> timeVals = new ArrayList<>();
    private int currentType = TYPE_DAY;
    /**
     * Raw "data" arrays from the two report replies. tdsInArray is stored first and read later,
     * when the tdsOut reply arrives.
     */
    private JSONArray tdsInArray;
    private JSONArray tdsOutArray;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Selected date, hyphen separated as year-month-day. getChooseText and the picker code split
     * it on "-" and read its parts by index.
     */
    private String currentDate;
    private LineDataSet tdsOutSet;
    private LineDataSet tsdInSet;
    private LineDataSet tdsTransparent;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_water_quality;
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

        String data = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        // mDevId and the cached readings both depend on mData; without it the id stays null.
        if (mData != null) {
            mDevId = mData.getString("subIotId");
        }
        //初始化选择时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Today in yyyy-MM-dd form is the default selection, and the label shows it with slashes.
        currentDate = sdf.format(new Date());
        String todayTime = currentDate.replace("-", "/");
        tvTimeChoose.setText(todayTime);
        // A disabled button marks the active period. Day is the default, which matches the initial
        // currentType.
        btTimeDay.setEnabled(false);
        btTimeWeek.setEnabled(true);
        btTimeMonth.setEnabled(true);
        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The entry's x is the slot index set in setEnvironmentChart. Slots past the
                // returned readings hold only transparent zero points, so the tooltip hides there.
                int index = (int) e.getX();
                if (index >= tdsInList.size()) {
                    tv_linechat_content.setVisibility(View.INVISIBLE);
                    return;
                }
                // Centres the tooltip on the touch x, then clamps it inside the chart. Example: a
                // 200 px tooltip on a 1000 px chart tapped at 950 gives 850, which is clamped to
                // 800; tapped at 50 it gives -50, which is clamped to 0.
                int left = (int) (h.getXPx() - tv_linechat_content.getMeasuredWidth() / 2);

                if (left < 0) {
                    left = 0;
                }

                if (left > lcTemperature.getMeasuredWidth() - tv_linechat_content.getMeasuredWidth()) {
                    left = lcTemperature.getMeasuredWidth() - tv_linechat_content.getMeasuredWidth();
                }

                tv_linechat_content.setX(left);

                // The index is below tdsInList.size() here, and setEnvironmentChart fills
                // tdsOutList for the same indices.
                float tdsIn = tdsInList.get(index).getY();
                float tdsOut = tdsOutList.get(index).getY();
                String time = timeVals.get(index);
                tv_linechat_content.setText(time + "\n净水前" + tdsIn + "ppm\n净水后" + tdsOut + "ppm");
                tv_linechat_content.setVisibility(View.VISIBLE);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        BuryPointManager.getInstance().insertPoint(147, mDevId, mDevId, "");
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker returns three parts. currentDate is rebuilt from all of them, while the label
        // shows only the parts the current period uses; the chart then reloads for the new date.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preWheelPicker, preData, medWheelPicker, medData, lstWheelPicker, lstData) -> {
            currentDate = preData + "-" + medData + "-" + lstData;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(preData + "/" + medData + "/" + lstData);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(preData + "/" + medData);
            } else if (currentType == TYPE_YEAR) {
                tvTimeChoose.setText(preData + "");
            }
            getPurifierTdsIn();
        });
        // First load, for today by day.
        getPurifierTdsIn();
        // Shows the last cached readings at once, looked up by the same subIotId. This is skipped
        // when there is no device data or nothing is cached.
        JSONObject jsonObject = mData == null ? null : DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
        if (jsonObject != null) {
            int tdsOut = jsonObject.getIntValue("tdsOut");
            int tdsIn = jsonObject.getIntValue("tdsIn");
            tv_tsd_in.setText(String.valueOf(tdsIn));
            tv_tsd_out.setText(String.valueOf(tdsOut));
        }
    }

    @Override
    protected void onFragmentFirstVisible() {

    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {

    }

    public static WaterQualityFragment newInstance() {
        return new WaterQualityFragment();
    }

    @OnClick({R.id.bt_time_day_humidity, R.id.bt_time_month_humidity, R.id.bt_time_week_humidity, R.id.iv_help, R.id.tv_time_choose})
    public void onViewClicked(View v) {

        // Each period button hides the tooltip, marks itself active by disabling itself, relabels
        // the date and reloads. The month id selects TYPE_YEAR and the week id selects TYPE_MONTH.
        switch (v.getId()) {
            case R.id.bt_time_day_humidity:
                // 按日
                currentType = TYPE_DAY;
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeDay.setEnabled(false);
                btTimeWeek.setEnabled(true);
                btTimeMonth.setEnabled(true);
                tvTimeChoose.setText(getChooseText());
                getPurifierTdsIn();
                break;
            case R.id.bt_time_month_humidity:
                // 按年
                currentType = TYPE_YEAR;
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(true);
                btTimeMonth.setEnabled(false);
                tvTimeChoose.setText(getChooseText());
                getPurifierTdsIn();
                break;
            case R.id.bt_time_week_humidity:
                // 按月
                currentType = TYPE_MONTH;
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(false);
                btTimeMonth.setEnabled(true);
                tvTimeChoose.setText(getChooseText());
                getPurifierTdsIn();
                break;
            case R.id.tv_time_choose:
                // Preselects the wheels on the parts of currentDate. indexOf on each wheel's data
                // matches Integer values, and parseInt needs numeric parts.
                String[] chooseTime = currentDate.split("-");
                if (currentType == TYPE_DAY) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[2])));
                } else if (currentType == TYPE_MONTH) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[1])));
                } else {
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(chooseTime[0])));
                    slideFromBottomWheelPicker3.setWheelType(TYPE_YEAR);
                }
                tv_linechat_content.setVisibility(View.INVISIBLE);
                slideFromBottomWheelPicker3.showPopupWindow();
                break;
            // One-button help dialog explaining the before and after readings; its callback does
            // nothing.
            case R.id.iv_help:
                IOTDialog.showOneBtnDialog(getContext(), "提示", "净化前指：指原水的溶解性总固体含量\n" +
                        "净化后指：指净化后水的溶解性总固体含量仅供参考。", "", () -> {
                });
                break;
        }
    }

    /**
     * Formats currentDate for the selected view. Day mode gives "yyyy/MM/dd", month gives
     * "yyyy/MM" and year gives "yyyy".
     */
    private String getChooseText() {
        // Any type other than day or month falls through to the year form, which is only the first
        // part.
        String[] chooseTime = currentDate.split("-");
        if (currentType == TYPE_DAY) {
            return currentDate.replace("-", "/");
        } else if (currentType == TYPE_MONTH) {
            return chooseTime[0] + "/" + chooseTime[1];
        }
        return chooseTime[0];
    }

    /**
     * Fetches live status by the device's "iotId", not its subIotId, and shows tdsIn and tdsOut. A
     * reply that cannot be parsed, or that lacks code 200, changes nothing.
     */
    private void getPurifierInfo() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sn", mData.getString("iotId"));
        HttpApi.post(this, "https://api.iot.example/api/angel/status", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject1 = JSON.parseObject(response.body());
                if (jsonObject1 == null) {
                    return;
                }
                if (jsonObject1.getIntValue("code") == 200) {
                    JSONObject data = jsonObject1.getJSONObject("data");
                    int tdsOut = data.getIntValue("tdsOut");
                    int tdsIn = data.getIntValue("tdsIn");
                    // Merges the reply into the cached state stored under subIotId. A new object
                    // is used when nothing is cached.
                    JSONObject jsonObject = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    // Copies every key of the reply's data onto that object. When the object came
                    // from the cache, this updates it in place for later readers.
                    for (Map.Entry<String, Object> objectEntry : data.entrySet()) {
                        jsonObject.put(objectEntry.getKey(), objectEntry.getValue());
                    }
                    tv_tsd_in.setText(String.valueOf(tdsIn));
                    tv_tsd_out.setText(String.valueOf(tdsOut));
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Starts a load. It hides the tooltip, then requests the tdsIn report for currentDate at
     * midnight, with currentType as the dateType.
     */
    private void getPurifierTdsIn() {
        // 隐藏提示框
        tv_linechat_content.setVisibility(View.GONE);
        Map<String, Object> params = new HashMap<>();
        params.put("date", currentDate + " 00:00:00");
        params.put("dateType", currentType);
        params.put("dimension", "tdsIn");
        params.put("iotId", mDevId);
        // Logs a separate tracking event for each period; any other type logs nothing.
        switch (currentType) {
            case TYPE_DAY:
                BuryPointManager.getInstance().insertPoint(150, mDevId, mDevId, "");
                break;
            case TYPE_MONTH:
                BuryPointManager.getInstance().insertPoint(151, mDevId, mDevId, "");
                break;
            case TYPE_YEAR:
                BuryPointManager.getInstance().insertPoint(152, mDevId, mDevId, "");
                break;
        }
        // Snapshot of the selection this request was made for. onSuccess compares it with the
        // current selection to drop stale replies.
        final int type = currentType;
        final String date = currentDate;
        HttpApi.post(this, "https://api.iot.example/api/angel/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Example: the user switches from day to month before this reply arrives. type is
                // TYPE_DAY but currentType is TYPE_MONTH, so the reply is discarded and the newer
                // request draws the chart.
                if (type != currentType || !date.equals(currentDate)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject.getIntValue("code") != 200) {
                    return;
                }
                // Kept in the field and chained into the tdsOut request, so the chart is built
                // only when both series are in. An error leaves the previous chart as it was.
                tdsInArray = jsonObject.getJSONArray("data");
                getPurifierTdsOut();
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Same report request with dimension "tdsOut"; it is called only from a successful tdsIn
     * reply.
     */
    private void getPurifierTdsOut() {
        Map<String, Object> params = new HashMap<>();
        params.put("date", currentDate + " 00:00:00");
        params.put("dateType", currentType);
        params.put("dimension", "tdsOut");
        params.put("iotId", mDevId);
        // Taken again because the selection can change between the two chained requests.
        final int type = currentType;
        final String date = currentDate;
        HttpApi.post(this, "https://api.iot.example/api/angel/stat/report", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (type != currentType || !date.equals(currentDate)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null || jsonObject.getIntValue("code") != 200) {
                    return;
                }
                tdsOutArray = jsonObject.getJSONArray("data");
                setEnvironmentChart();

            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Rebuilds the chart from tdsInArray and tdsOutArray. The period decides the slot count; each
     * returned reading becomes one entry and each slot gets one time label.
     */
    private void setEnvironmentChart() {
        int size = 0;
        // Day gives 24 hourly slots, month gives the days of the selected month, and year gives 12
        // monthly slots.
        if (currentType == TYPE_DAY) {
            size = 24;
        } else if (currentType == TYPE_MONTH) {
            Calendar cal = Calendar.getInstance();
            // 获取本月天数
            try {
                cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(currentDate));
                // Calendar.MONTH is zero based, so +1 passes 1 to 12. If parsing fails, size stays
                // 0 and the chart ends up empty.
                size = TimeUtils.getDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            size = 12;
        }

        String[] axisValues = new String[size];
        // These fields are reused across loads and read by the tooltip, so they are cleared before
        // refilling.
        tdsInList.clear();
        tdsOutList.clear();
        tdsListTransparent.clear();
        timeVals.clear();
        int i = 0;
        // Readings beyond the slot count are ignored, and slots beyond the reading count get only
        // the transparent point.
        int dataSize = tdsInArray.size();
        for (i = 0; i < size; i++) {
            axisValues[i] = String.valueOf(currentType == TYPE_DAY ? i : i + 1);
            if (currentType == TYPE_DAY) {
                // Label examples: in day mode i=5 gives "yyyy-MM-dd 05:00"; in month mode i=6
                // gives "yyyy-MM-07"; in year mode i=2 gives "yyyy-03", because getChooseText
                // yields only the year there.
                timeVals.add(String.format(currentDate + " %02d:00", i));
            } else if (currentType == TYPE_MONTH) {
                timeVals.add(String.format(getChooseText().replaceAll("/", "-") + "-%02d", i + 1));
            } else {
                timeVals.add(String.format(getChooseText().replaceAll("/", "-") + "-%02d", i + 1));
            }

            if (i < dataSize) {
                // x is the slot index, which onValueSelected reads back as the list index.
                tdsInList.add(new Entry(i, tdsInArray.getJSONObject(i).getFloat("value")));
                tdsOutList.add(new Entry(i, tdsOutArray.getJSONObject(i).getFloat("value")));
            }
            tdsListTransparent.add(new Entry(i, 0f));

        }
        // Labels are empty because the legend is disabled below.
        tsdInSet = new LineDataSet(tdsInList, "");
        tdsOutSet = new LineDataSet(tdsOutList, "");
        tdsTransparent = new LineDataSet(tdsListTransparent, "");
        tsdInSet.setDrawValues(false);
        tsdInSet.setDrawIcons(false);
        tdsOutSet.setDrawValues(false);
        tdsOutSet.setDrawIcons(false);
        tdsTransparent.setDrawValues(false);
        tdsTransparent.setDrawIcons(false);

        // 不绘制数据点圆圈
        tsdInSet.setDrawCircles(false);
        tsdInSet.setDrawHorizontalHighlightIndicator(false);

        tdsOutSet.setDrawCircles(false);
        tdsOutSet.setDrawHorizontalHighlightIndicator(false);

        tdsTransparent.setDrawCircles(false);
        tdsTransparent.setDrawHorizontalHighlightIndicator(false);
        // tdsIn gets the "above" style and tdsOut the "below" style. The transparent padding set
        // is added last.
        setAboveLine(tsdInSet);
        setBelowLine(tdsOutSet);
        setLineTransparent(tdsTransparent);
        LineData lineData = new LineData();
        lineData.addDataSet(tsdInSet);
        lineData.addDataSet(tdsOutSet);
        lineData.addDataSet(tdsTransparent);
        // setData replaces the previous data sets; invalidate at the end redraws the chart.
        lcTemperature.setData(lineData);
        lcTemperature.setScaleEnabled(false);
        Description description = new Description();
        description.setText("");
        Legend legend = lcTemperature.getLegend();
        legend.setEnabled(false);
        lcTemperature.setDescription(description);
        //X轴设置显示位置在底部
        XAxis xAxis = lcTemperature.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // One label per slot, and a granularity of 1 keeps labels on whole slots.
        xAxis.setLabelCount(timeVals.size());
        xAxis.setGranularity(1f);
        YAxis yAxisLeft = lcTemperature.getAxisLeft();
        // The Y axis starts at zero with six evenly spaced labels, which keeps the transparent
        // zero line on the axis floor.
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setLabelCount(6, true);
        yAxisLeft.enableGridDashedLine(10f, 10f, 0f);
        yAxisLeft.setDrawAxisLine(false);

        // Only the left axis is shown.
        lcTemperature.getAxisRight().setEnabled(false);
        lcTemperature.invalidate();


    }


    /**
     * Style for the tdsIn series: the line color comes from R.color.common, the area below the
     * line is filled, and the highlight line is dashed. The circle radius has no visible effect
     * because circles are turned off for every set.
     */
    private void setAboveLine(LineDataSet lineData) {
        lineData.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        lineData.enableDashedHighlightLine(50, 15, 0);
        lineData.setLineWidth(2);
        lineData.setCircleRadius(5f);
        lineData.setDrawFilled(true);
        lineData.setFillColor(Color.parseColor("#FFC429"));
    }

    /**
     * Makes the line and fill transparent, so the padding series is invisible yet still occupies
     * every slot.
     */
    private void setLineTransparent(LineDataSet lineData) {
        lineData.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        lineData.enableDashedHighlightLine(50, 15, 0);
        lineData.setLineWidth(2);
        lineData.setCircleRadius(5f);
        lineData.setDrawFilled(true);
        lineData.setFillColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
    }

    /**
     * Style for the tdsOut series; it matches the tdsIn style except for the line and fill colors.
     */
    private void setBelowLine(LineDataSet lineData) {
        lineData.setColor(Color.parseColor("#3F9FED"));
        lineData.enableDashedHighlightLine(50, 15, 0);
        lineData.setLineWidth(2);
        lineData.setCircleRadius(5f);
        lineData.setDrawFilled(true);
        lineData.setFillColor(Color.parseColor("#6CBCFF"));

    }
}
