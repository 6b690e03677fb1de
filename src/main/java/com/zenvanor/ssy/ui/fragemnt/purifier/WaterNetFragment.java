/*
 * Shows a water purifier's total and pure water volumes for a chosen day, month or year as a line
 * chart, along with cached running totals. initialize reads the device JSON passed in the host
 * activity's intent, sets today as the default day view and starts the first load. The mode
 * buttons and the wheel date picker change currentType and currentDate, then reload. Each load is
 * a two-step chain: getPurifierTotalWater fetches the total series, then getPurifierPureWater
 * fetches the pure series, and only then does setEnvironmentChart rebuild the chart from both
 * arrays. The tap listener reads totalWaterList, pureWaterList and timeVals by the same index, so
 * those lists must stay aligned.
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
import com.zenvanor.ssy.utils.ZenvanorAxisValueFormatter;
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

public class WaterNetFragment extends BaseFragment {


    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.bt_time_day_humidity)
    Button btTimeDay;
    @BindView(R.id.bt_time_week_humidity)
    Button btTimeWeek;
    @BindView(R.id.bt_time_month_humidity)
    Button btTimeMonth;
    /**
     * Floating bubble over the chart that shows the selected slot's time and both volumes; it is
     * hidden whenever the mode or date changes.
     */
    @BindView(R.id.tv_linechat_content)
    TextView tv_linechat_content;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_pure)
    TextView tv_pure;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    private JSONObject mData;
    /**
     * The subIotId from the intent data, used as iotId for the statistics requests and bury
     * points; it stays null if the intent carries no data.
     */
    private String mDevId;
    private float[] positionColors;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * Selected date, yyyy-MM-dd at start and later rebuilt from the picker as pre-med-lst; month
     * and year modes still keep all three parts and shorten them only for display.
     */
    private String currentDate;

    /**
     * Chart entries by slot index: the total and pure lists only cover slots the server returned,
     * while tdsListTransparent covers every slot with zero values.
     */
    private ArrayList<Entry> totalWaterList = new ArrayList<>();
    private ArrayList<Entry> pureWaterList = new ArrayList<>();
    private ArrayList<Entry> tdsListTransparent = new ArrayList<>();
    /**
     * Tooltip time label per slot, one for every slot of the period, including slots with no data.
     */
    private List<String> timeVals = new ArrayList<>();

    /**
     * Raw data arrays from the last accepted total and pure responses; each element is read for
     * its value field.
     */
    private JSONArray totalWaterArray, pureWaterArray;
    /**
     * Current view mode, sent as dateType on every report request.
     */
    private int currentType = TYPE_DAY;
    private LineDataSet totalSet, pureSet, tdsTransparent;

    /**
     * These codes double as the request's dateType and the picker's wheel type, so changing a
     * value changes both.
     */
    private static final int TYPE_YEAR = 1; // 年
    private static final int TYPE_MONTH = 2; // 月
    private static final int TYPE_DAY = 5; // 日期

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_water_net;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onFragmentFirstVisible() {}

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {}

    @Override
    protected void initialize() {
        positionColors = new float[4];
        positionColors[0] = 0.125f;
        positionColors[1] = 0.575f;
        positionColors[2] = 0.725f;
        positionColors[3] = 0.875f;

        // The host activity passes the device as a JSON string extra; without it, mData and mDevId
        // stay null and the cached totals below are skipped.
        String data = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)) {
            mData = JSON.parseObject(data);
        }
        if (mData != null) {
            mDevId = mData.getString("subIotId");
        }

        // Default view is today in day mode; the disabled day button marks the selected mode, and
        // each mode button disables itself the same way.
        currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        //设置初始默认值
        String replace = currentDate.replace("-", "/");
        tvTimeChoose.setText(replace);
        btTimeDay.setEnabled(false);
        btTimeWeek.setEnabled(true);
        btTimeMonth.setEnabled(true);
        iv_help.setEnabled(true);

        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entry x is the slot index. Slots past the returned data exist only in the
                // transparent set, so tapping them still fires this callback; the guard hides the
                // bubble there because the total and pure lists have no entry at that index.
                int x = (int) (e.getX());
                if (x >= totalWaterList.size()) {
                    //当前项目为最后一个点不显示气泡
                    tv_linechat_content.setVisibility(View.INVISIBLE);
                    return;
                }
                // Centre the bubble on the highlight's pixel x, then clamp it inside the chart:
                // with a 100px bubble at 20px, 20-50=-30 clamps to 0; in a 1000px chart at 980px,
                // 930 clamps to 900.
                int pxX = (int) (h.getXPx() - tv_linechat_content.getMeasuredWidth()/2);
                pxX = pxX < 0 ? 0 : pxX;
                pxX = pxX > lcTemperature.getMeasuredWidth() - tv_linechat_content.getMeasuredWidth() ? lcTemperature.getMeasuredWidth() - tv_linechat_content.getMeasuredWidth() : pxX;
                tv_linechat_content.setX(pxX);
                float total = totalWaterList.get(x).getY();
                float pure = pureWaterList.get(x).getY();
                String time = timeVals.get(x);
                // Bubble text is the slot time, then the total and pure volume in litres, each on
                // its own line.
                tv_linechat_content.setText(time + "\n总水量" + total + "L" + "\n纯水量" + pure + "L");
                tv_linechat_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        // 埋点
        BuryPointManager.getInstance().insertPoint(148, mDevId, mDevId, "");
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext()); // 带滚轮的日期popupwindow
        // A picker selection always overwrites the full date, updates the label to the part the
        // current mode shows, and reloads.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((preIndex, pre, medIndex, med, lstIndex, lst) -> {
            currentDate = pre + "-" + med + "-" + lst;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(pre + "/" + med + "/" + lst);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(pre + "/" + med);
            } else if (currentType == TYPE_YEAR) {
                tvTimeChoose.setText(pre + "");
            }
            getPurifierTotalWater();
        });

        getPurifierTotalWater();

        // 获取总纯水量(取设备列表缓存的值)
        JSONObject jsonObject2 = mData == null ? null : DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
        if (jsonObject2 != null) {
            int totalWater = jsonObject2.getIntValue("totalWater");
            int pureWater = jsonObject2.getIntValue("pureWater");
            tv_total.setText(String.valueOf(totalWater));
            tv_pure.setText(String.valueOf(pureWater));
        }
    }

    private void getPurifierInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sn", mData.getString("iotId"));
        HttpApi.post(this, "https://iot.vendor.example/api/angel/status", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object == null || object.getIntValue("code") != 200) {
                    return;
                }
                JSONObject jsonObject = object.getJSONObject("data");
                int totalWater = jsonObject.getIntValue("totalWater");
                int pureWater = jsonObject.getIntValue("pureWater");

                JSONObject jsonObject2 = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                if (jsonObject2 == null) {
                    jsonObject2 = new JSONObject();
                }
                for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
                    jsonObject2.put(entry.getKey(), entry.getValue());
                }

                tv_total.setText(String.valueOf(totalWater));
                tv_pure.setText(String.valueOf(pureWater));
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Takes no arguments; the device data comes from the activity intent instead.
     */
    public static WaterNetFragment newInstance() {
        return new WaterNetFragment();
    }

    @OnClick({R.id.tv_time_choose, R.id.bt_time_day_humidity, R.id.bt_time_week_humidity, R.id.bt_time_month_humidity, R.id.iv_help})
    public void onViewClicked(View view) {
        String format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        switch (view.getId()) {
            case R.id.tv_time_choose:
                // currentDate splits into year, month and day; each wheel holds integers, so the
                // parsed part is looked up with indexOf to preselect it. Day mode presets three
                // wheels, month mode two, year mode one.
                String[] dates = currentDate.split("-");
                if (currentType == TYPE_DAY) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dates[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(dates[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(dates[2])));
                } else if (currentType == TYPE_MONTH) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dates[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(dates[1])));
                } else {
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(dates[0])));
                    slideFromBottomWheelPicker3.setWheelType(TYPE_YEAR);
                }
                tv_linechat_content.setVisibility(View.INVISIBLE);
                slideFromBottomWheelPicker3.showPopupWindow();
                break;

            case R.id.bt_time_day_humidity:
                // Switching mode keeps currentDate, so only the label's granularity and the
                // request's dateType change.
                currentType = TYPE_DAY;
                btTimeDay.setEnabled(false);
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeWeek.setEnabled(true);
                btTimeMonth.setEnabled(true);
                tvTimeChoose.setText(getChooseText());
                getPurifierTotalWater();
                break;
            case R.id.bt_time_week_humidity:
                // This button selects TYPE_MONTH; the label is recut from currentDate and the
                // chart reloaded.
                currentType = TYPE_MONTH;
                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(false);
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeMonth.setEnabled(true);
                tvTimeChoose.setText(getChooseText());
                getPurifierTotalWater();
                break;
            case R.id.bt_time_month_humidity:
                // This button selects TYPE_YEAR, showing twelve monthly slots for the year in
                // currentDate.
                currentType = TYPE_YEAR;
                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(true);
                tv_linechat_content.setVisibility(View.INVISIBLE);
                btTimeMonth.setEnabled(false);
                tvTimeChoose.setText(getChooseText());
                getPurifierTotalWater();
                break;

            case R.id.iv_help:
                // Static help text explaining the two daily volumes; the confirm callback does
                // nothing.
                IOTDialog.showOneBtnDialog(getContext(), "提示", "今日总水量：净水器每日处理的总水量\n今日纯水量：净水器每日处理后出的纯水量仅供参考。",
                        "", () -> {
                        });
                break;

            default:
                break;
        }
    }

    /**
     * Builds the label for the current mode from currentDate: for parts y, m, d, day mode gives
     * y/m/d, month mode y/m and year mode y.
     */
    private String getChooseText() {
        String[] strings = currentDate.split("-");
        if (currentType == TYPE_DAY) {
            return currentDate.replace("-", "/");
        } else if (currentType == TYPE_MONTH) {
            return strings[0] + "/" + strings[1];
        } else {
            return strings[0];
        }
    }

    // 获取总纯水量
    private void getPurifierTotalWater() {
        Map<String, Object> map = new HashMap<>();
        // The server gets the selected date at midnight plus the mode code; dimension picks which
        // series is returned.
        map.put("date", currentDate + " 00:00:00");
        map.put("dateType", currentType);
        map.put("dimension", "totalWater");
        // Snapshot the request's mode and date so a late response for an older selection can be
        // told apart.
        final int requestType = currentType;
        final String requestDate = currentDate;
        map.put("iotId", mDevId);
        // 埋点：按当前时间维度区分
        switch (currentType) {
            case TYPE_DAY:
                BuryPointManager.getInstance().insertPoint(153, mDevId, mDevId, "");
                break;
            case TYPE_MONTH:
                BuryPointManager.getInstance().insertPoint(154, mDevId, mDevId, "");
                break;
            case TYPE_YEAR:
                BuryPointManager.getInstance().insertPoint(155, mDevId, mDevId, "");
                break;
        }
        HttpApi.post(this, "https://iot.vendor.example/api/angel/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                if (object.getIntValue("code") != 200) {
                    return;
                }
                // Drop the response if the mode or date changed while it was in flight; otherwise
                // an older total series could be paired with a newer pure series.
                if (requestType != currentType || !requestDate.equals(currentDate)) {
                    return;
                }
                totalWaterArray = object.getJSONArray("data");
                // The pure series is requested only after the total series is stored, so
                // setEnvironmentChart sees both arrays from the same selection.
                getPurifierPureWater();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    // 获取纯水量
    private void getPurifierPureWater() {
        // Hide the bubble before the chart is replaced, since its slot index may not match the new
        // data.
        tv_linechat_content.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("date", currentDate + " 00:00:00");
        map.put("dateType", currentType);
        map.put("dimension", "pureWater");
        final int requestType = currentType;
        final String requestDate = currentDate;
        map.put("iotId", mDevId);
        HttpApi.post(this, "https://iot.vendor.example/api/angel/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                // A null body, a non-200 code or a missing data array ends the chain, and the
                // previous chart stays as it was.
                if (object == null || object.getIntValue("code") != 200 || object.getJSONArray("data") == null) {
                    return;
                }
                // Same staleness check as in the total step, compared against this request's own
                // snapshot.
                if (requestType != currentType || !requestDate.equals(currentDate)) {
                    return;
                }
                pureWaterArray = object.getJSONArray("data");
                setEnvironmentChart();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 设置折线图数据
     */
    private void setEnvironmentChart() {
        // Slot count per mode: 24 hours for a day, the month's day count for a month, 12 months
        // for a year. Calendar.MONTH is zero-based, hence the +1. If currentDate fails to parse,
        // days stays 0 and the chart gets empty data sets.
        int days = 0;
        if (currentType == TYPE_DAY) {
            days = 24;
        } else if (currentType == TYPE_MONTH) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cal = Calendar.getInstance();
                cal.setTime(sdf.parse(currentDate));
                days = TimeUtils.getDays(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1); // 获取天数
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            days = 12;
        }
        String[] weekType_days = new String[days];
        totalWaterList.clear();
        pureWaterList.clear();
        tdsListTransparent.clear();
        timeVals.clear();

        // The loop runs over every slot of the period but adds total and pure entries only for
        // indices the server returned; pureWaterArray is read at the same index as
        // totalWaterArray.
        int size = totalWaterArray.size();
        for (int i = 0; i < days; i++) {
            // Axis labels: hours start at 0, while days and months start at 1, so a year is
            // labelled 1 to 12.
            weekType_days[i] = String.valueOf(currentType == TYPE_DAY ? i : i + 1);
            if (currentType == TYPE_DAY) {
                // Tooltip times: day mode appends the hour, so slot 9 gives the date plus 09:00;
                // month mode appends the day to y-m; year mode appends the month number to the
                // year.
                timeVals.add(String.format(currentDate + " %02d:00", i));
            } else if (currentType == TYPE_MONTH) {
                timeVals.add(String.format(getChooseText().replaceAll("/", "-") + "-%02d", i + 1));
            } else {
                timeVals.add(String.format(getChooseText().replaceAll("/", "-") + "-%02d", i + 1));
            }
            if (i < size) {
                totalWaterList.add(new Entry(i, totalWaterArray.getJSONObject(i).getFloat("value")));
                pureWaterList.add(new Entry(i, pureWaterArray.getJSONObject(i).getFloat("value")));
            }
            // Every slot gets a zero entry in the invisible set, which stretches the x axis across
            // the whole period and keeps slots without data selectable.
            tdsListTransparent.add(new Entry(i, 0));
        }
        totalSet = new LineDataSet(totalWaterList, "");//创建数据集合
        pureSet = new LineDataSet(pureWaterList, "");//创建数据集合
        tdsTransparent = new LineDataSet(tdsListTransparent, "");//创建数据集合
        totalSet.setDrawValues(false);
        totalSet.setDrawIcons(false);
        pureSet.setDrawValues(false);
        pureSet.setDrawIcons(false);
        tdsTransparent.setDrawValues(false);
        tdsTransparent.setDrawIcons(false);
        // Circles and horizontal highlight lines are off for all three sets, leaving only the
        // vertical dashed highlight.
        totalSet.setDrawCircles(false);
        totalSet.setDrawHorizontalHighlightIndicator(false);
        pureSet.setDrawCircles(false);
        pureSet.setDrawHorizontalHighlightIndicator(false);
        tdsTransparent.setDrawCircles(false);
        tdsTransparent.setDrawHorizontalHighlightIndicator(false);
        setAboveLine(totalSet);
        setBelowLine(pureSet);
        setLineTransparent(tdsTransparent);
        // Set order is total, pure, then the invisible set, all drawn on the same axes.
        LineData data = new LineData();
        data.addDataSet(totalSet);
        data.addDataSet(pureSet);
        data.addDataSet(tdsTransparent);
        lcTemperature.setData(data);
        // Zoom is disabled, so the chart always spans the whole period.
        lcTemperature.setScaleEnabled(false);

        Description description = new Description();
        description.setText("");
        lcTemperature.setDescription(description);

        //图例隐藏
        lcTemperature.getLegend().setEnabled(false);
        //x轴样式定义
        XAxis xAxis = lcTemperature.getXAxis();
        xAxis.setDrawGridLines(false);//画X轴竖线
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        ZenvanorAxisValueFormatter formatter = new ZenvanorAxisValueFormatter(weekType_days);
        xAxis.setValueFormatter(formatter);
        // One label per slot. Granularity 1 keeps labels on whole indices, which
        // ZenvanorAxisValueFormatter maps into weekType_days.
        xAxis.setLabelCount(timeVals.size());
        xAxis.setGranularity(1f);

        //Y轴样式定义
        YAxis leftAxis = lcTemperature.getAxisLeft();
        // The y axis starts at zero with exactly six evenly spaced labels and dashed grid lines;
        // the right axis is hidden, so labels appear only on the left.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setLabelCount(6, true);
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawAxisLine(false);//画Y轴竖线
        YAxis rightAxis = lcTemperature.getAxisRight();
        rightAxis.setEnabled(false);

        // Redraw with the new data and axis settings.
        lcTemperature.invalidate();//刷新界面
    }

    /**
     * 折线上部设置
     */
    private void setAboveLine(LineDataSet set) {
        // Style for the total series: a filled line with a dashed vertical line at the highlighted
        // slot.
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        set.enableDashedHighlightLine(50f, 15f, 0f);//点击高亮点出虚线
        set.setLineWidth(2.0f);
        set.setCircleRadius(5.0f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#FFC429"));

    }

    /**
     * 折线下部设置
     */
    private void setBelowLine(LineDataSet set) {
        // Style for the pure series, with the same geometry as the total line but its own line and
        // fill colours.
        set.setColor(Color.parseColor("#3F9FED"));
        set.enableDashedHighlightLine(50f, 15f, 0f);//点击高亮点出虚线
        set.setLineWidth(2.0f);
        set.setCircleRadius(5.0f);
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#6CBCFF"));
    }

    /**
     * 透明线设置
     */
    private void setLineTransparent(LineDataSet set) {
        // Line and fill are fully transparent, so this set is invisible but still takes part in
        // highlighting.
        set.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        set.enableDashedHighlightLine(50f, 15f, 0f);//点击高亮点出虚线
        set.setLineWidth(2.0f);
        set.setCircleRadius(5.0f);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
    }
}
