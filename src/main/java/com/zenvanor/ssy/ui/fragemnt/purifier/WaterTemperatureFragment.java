/*
 * Shows a water purifier's inlet and outlet water temperature history on a line chart for a chosen
 * day, month or year, along with its current inlet and outlet temperatures. The device id comes
 * from a JSON string passed in the host activity's intent under "data", and the current readings
 * are first taken from DeviceStateCache. The mode buttons and a bottom wheel picker update
 * currentType and currentDate, then call getPurifierTempIn, which posts a report request for the
 * inlet dimension. On success it chains getPurifierTempOut, and only once both arrays are stored
 * does setEnvironmentChart rebuild the chart. A response is dropped if the mode or date changed
 * while it was in flight, and tapping a chart point shows that slot's time and both temperatures
 * in an overlay text view.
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

/**
 * Holds the selected period (currentType and currentDate) and the last fetched arrays; the request
 * chain, the chart builder and the selection listener all share them.
 */
public class WaterTemperatureFragment extends BaseFragment {
    @BindView(R.id.bt_time_day_humidity)
    Button btTimeDay;
    @BindView(R.id.bt_time_week_humidity)
    Button btTimeWeek;
    @BindView(R.id.bt_time_month_humidity)
    Button btTimeMonth;
    @BindView(R.id.tv_time_choose)
    TextView tvTimeChoose;
    @BindView(R.id.lc_temperature)
    LineChart lcTemperature;
    @BindView(R.id.tv_linechat_content)
    TextView tv_linechat_content;
    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.tv_t_in)
    TextView tv_t_in;
    @BindView(R.id.tv_t_out)
    TextView tv_t_out;
    @BindView(R.id.iv_help)
    ImageView iv_help;
    /**
     * These three values are sent unchanged as the dateType request parameter. The day button
     * selects TYPE_DAY, the week button TYPE_MONTH and the month button TYPE_YEAR.
     */
    private static final int TYPE_DAY = 5;
    private static final int TYPE_MONTH = 2;
    private static final int TYPE_YEAR = 1;
    private SlideFromBottomWheelPicker3 slideFromBottomWheelPicker3;
    /**
     * The selected date as year, month and day joined by dashes. Month and year modes read only
     * its leading parts, and requests append a midnight time to it.
     */
    private String currentDate;
    private String mDevId;
    private JSONObject mData;
    private float[] positionColors;
    private LineDataSet tempInSet,tempOutSet,tdsTransparent;
    /**
     * Chart entries indexed by slot. Both temperature lists gain an entry on the same loop
     * iterations in setEnvironmentChart, so they always have equal size, and the selection
     * listener indexes both with one x.
     */
    private ArrayList<Entry> tempInList = new ArrayList<>();
    private ArrayList<Entry> tempOutList = new ArrayList<>();
    /**
     * Holds one zero-valued entry for every slot of the period, whether or not data came back for
     * it.
     */
    private ArrayList<Entry> tdsListTransparent = new ArrayList<>();
    /**
     * A readable time label for each slot, shown in the selection overlay.
     */
    private List<String> timeVals = new ArrayList<>();
    private int currentType = TYPE_DAY;
    /**
     * The latest inlet and outlet arrays, stored only by responses that still match the selected
     * period. The inlet array's size decides how many slots get temperature entries.
     */
    private JSONArray tempInArray;
    private JSONArray tempOutArray;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_water_temprature;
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
        // The intent extra is parsed only when non-empty. Without it, mData and mDevId stay null,
        // and requests then carry a null iotId.
        String data = getActivity().getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(data)){
            mData = JSON.parseObject(data);
        }
        if (mData != null) {
            mDevId = mData.getString("subIotId");
        }
        // The period starts as today in dashed form, and the label shows the same date with
        // slashes.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(new Date());
        String s = currentDate.replace("-", "/");
        tvTimeChoose.setText(s);

        // A disabled button marks the active mode; onViewClicked toggles the three buttons the
        // same way.
        btTimeDay.setEnabled(false);
        btTimeWeek.setEnabled(true);
        btTimeMonth.setEnabled(true);

        lcTemperature.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries use the slot index as x, so the selected x maps straight to list
                // positions.
                int x = (int) e.getX();
                if (tempInList.isEmpty()) {
                    return;
                }
                // Clamps to the last slot that has data. For example, with 20 entries and x at 22,
                // index 19 is shown.
                if (x >= tempInList.size()) {
                    x = tempInList.size() - 1;
                }
                float tds = tempInList.get(x).getY();
                float pureTds = tempOutList.get(x).getY();
                String time  = timeVals.get(x);
                tv_linechat_content.setText(time + "\n进水温度" + tds + "℃\n出水温度" + pureTds + "℃");
                tv_linechat_content.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected() {

            }
        });
        BuryPointManager.getInstance().insertPoint(149, this.mDevId,mDevId,"");
        slideFromBottomWheelPicker3 = new SlideFromBottomWheelPicker3(getContext());
        // The picker reports year, month and day values, which are joined with dashes into
        // currentDate. Only the parts relevant to the current mode go into the label, and the
        // chart is then reloaded for the new date.
        slideFromBottomWheelPicker3.setOnWheelItemSelectedListener((yearPosition, yearValue, monthPosition, monthValue, dayPosition, dayValue) -> {
            currentDate = yearValue + "-" + monthValue + "-" + dayValue;
            if (currentType == TYPE_DAY) {
                tvTimeChoose.setText(yearValue + "/" + monthValue + "/" + dayValue);
            } else if (currentType == TYPE_MONTH) {
                tvTimeChoose.setText(yearValue + "/" + monthValue);
            } else if (currentType == TYPE_YEAR) {
                tvTimeChoose.setText(yearValue + "");
            }

            //请求接口
            getPurifierTempIn();
        });
        // Loads the chart for today in day mode.
        getPurifierTempIn();

        // Fills the current temperature views from cached device attributes keyed by subIotId, so
        // values appear before any network call; without cached data the views keep their layout
        // text.
        JSONObject jsonObject = mData == null ? null : DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
        if (jsonObject != null) {
            int tempIn = jsonObject.getIntValue("tempIn");
            int tempOut = jsonObject.getIntValue("tempOut");
            tv_t_in.setText(String.valueOf(tempIn));
            tv_t_out.setText(String.valueOf(tempOut));
        }
    }
    /**
     * Posts a status request keyed by the device's iotId. On code 200 it shows the returned tempIn
     * and tempOut and copies every returned field into the cached attribute object for subIotId.
     * When no cached object exists, the fields go into a new object instead.
     */
    private void getPurifierInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("sn", mData.getString("iotId"));
        HttpApi.post(WaterTemperatureFragment.this, "https://api.vendor.example/api/angel/status", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                if (res != null) {
                    int code = res.getIntValue("code");
                    if (code == 200) {
                        JSONObject data = res.getJSONObject("data");
                        int tempIn = data.getIntValue("tempIn");
                        int tempOut = data.getIntValue("tempOut");
                        JSONObject jsonObject = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(mData.getString("subIotId"));
                        if (jsonObject == null) {
                            jsonObject = new JSONObject();
                        }
                        // Overwrites cached keys with the returned values and keeps cached keys
                        // that the response lacks.
                        for (Map.Entry<String, Object> entry : data.entrySet()) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                        tv_t_in.setText(String.valueOf(tempIn));
                        tv_t_out.setText(String.valueOf(tempOut));
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    @Override
    protected void onFragmentVisibleChanged(boolean visible) {

    }

    @Override
    protected void onFragmentFirstVisible() {
    }

    public static WaterTemperatureFragment newInstance() {
        return new WaterTemperatureFragment();
    }

    /**
     * Handles the help icon, the date label and the three mode buttons. Each mode button hides the
     * overlay, switches currentType, updates the label and reloads the chart for the same
     * currentDate.
     */
    @OnClick({R.id.tv_time_choose, R.id.bt_time_day_humidity, R.id.bt_time_week_humidity, R.id.bt_time_month_humidity, R.id.iv_help})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_help:
                IOTDialog.showOneBtnDialog(getContext(), "提示", "进水温度：净水器原水的水温\n出水温度：净水器出水的水温仅供参考。", "", () -> {
                });
                break;
            case R.id.tv_time_choose:
                // Preselects the wheels by looking up the year, month and day of currentDate in
                // each wheel's data. Month mode sets only two wheels and year mode sets one.
                String[] split = currentDate.split("-");
                //初始化当前日期数据
                if (currentType == TYPE_DAY) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_DAY);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                    slideFromBottomWheelPicker3.getLstWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getLstWheelPicker().getData().indexOf(Integer.parseInt(split[2])));
                } else if (currentType == TYPE_MONTH) {
                    slideFromBottomWheelPicker3.setWheelType(TYPE_MONTH);
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.getMedWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getMedWheelPicker().getData().indexOf(Integer.parseInt(split[1])));
                } else  {
                    slideFromBottomWheelPicker3.getPreWheelPicker().setSelectedItemPosition(slideFromBottomWheelPicker3.getPreWheelPicker().getData().indexOf(Integer.parseInt(split[0])));
                    slideFromBottomWheelPicker3.setWheelType(TYPE_YEAR);
                }
                tv_linechat_content.setVisibility(View.INVISIBLE);
                slideFromBottomWheelPicker3.showPopupWindow();
                break;
            case R.id.bt_time_day_humidity:
                // Hides the overlay because it describes a point on the chart that is about to be
                // replaced.
                tv_linechat_content.setVisibility(View.INVISIBLE);
                currentType = TYPE_DAY;

                btTimeDay.setEnabled(false);
                btTimeWeek.setEnabled(true);
                btTimeMonth.setEnabled(true);
                // The label is rebuilt from the unchanged currentDate, so switching modes keeps
                // the same year, and the same month where it applies.
                tvTimeChoose.setText(getChooseText());

                getPurifierTempIn();
                break;
            case R.id.bt_time_week_humidity:
                tv_linechat_content.setVisibility(View.INVISIBLE);
                currentType = TYPE_MONTH;

                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(false);
                btTimeMonth.setEnabled(true);
                tvTimeChoose.setText(getChooseText());

                getPurifierTempIn();
                break;
            case R.id.bt_time_month_humidity:
                tv_linechat_content.setVisibility(View.INVISIBLE);
                currentType = TYPE_YEAR;

                btTimeDay.setEnabled(true);
                btTimeWeek.setEnabled(true);
                btTimeMonth.setEnabled(false);
                tvTimeChoose.setText(getChooseText());

                getPurifierTempIn();
                break;
        }
    }

    /**
     * 获取顶部显示的日期
     */
    private String getChooseText() {
        // Builds the period label from currentDate. Month mode gives "year/month", year mode gives
        // only the year, and day mode returns currentDate with slashes in place of dashes.
        String[] split = currentDate.split("-");
        if (currentType == TYPE_DAY) {
            return currentDate.replace("-", "/");
        } else if (currentType == TYPE_MONTH) {
            return split[0] + "/" + split[1];
        } else  {
            return split[0];
        }
    }


    /**
     * 请求净水器折线图进水温度
     */
    private void getPurifierTempIn() {
        // Inlet and outlet requests differ only in dimension. Both send the full date with a
        // midnight time regardless of mode, along with the mode value as dateType.
        Map<String, Object> map = new HashMap<>();
        map.put("date", currentDate + " 00:00:00");
        map.put("dateType", currentType);
        map.put("dimension", "tempIn");
        map.put("iotId", mDevId);
        // Captures the period this request was made for, so the callback can tell whether the user
        // has moved on.
        final int requestType = currentType;
        final String requestDate = currentDate;

        // Records a separate tracking point id for each mode before the request is sent.
        switch (currentType){
            case TYPE_DAY:
                BuryPointManager.getInstance().insertPoint(156, mDevId,mDevId,"");
                break;
            case TYPE_MONTH:
                BuryPointManager.getInstance().insertPoint(157, mDevId,mDevId,"");
                break;
            case TYPE_YEAR:
                BuryPointManager.getInstance().insertPoint(158, mDevId,mDevId,"");
                break;
        }
        HttpApi.post(WaterTemperatureFragment.this, "https://api.vendor.example/api/angel/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                int code = object.getIntValue("code");
                if (code != 200) {
                    return;
                }
                // Discards the result if the mode or date changed before the response arrived,
                // which keeps a slow, older reply from overwriting the chart for the newer
                // selection.
                if (requestType != currentType || !requestDate.equals(currentDate)) {
                    return;
                }
                // The outlet request starts only after the inlet array is stored, because
                // setEnvironmentChart reads both arrays.
                tempInArray = object.getJSONArray("data");
                getPurifierTempOut();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }


    /**
     * 请求净水器折线图出水温度
     */
    private void getPurifierTempOut() {
        // Hides the overlay before the chart is rebuilt so it never shows values from the previous
        // data.
        tv_linechat_content.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("date", currentDate + " 00:00:00");
        map.put("dateType", currentType);
        map.put("dimension", "tempOut");
        map.put("iotId", mDevId);
        final int requestType = currentType;
        final String requestDate = currentDate;
        HttpApi.post(WaterTemperatureFragment.this, "https://api.vendor.example/api/angel/stat/report", map, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject object = JSON.parseObject(response.body());
                // A missing data array stops the chain here, so the chart keeps its previous
                // content.
                JSONArray outArray = object.getJSONArray("data");
                if (object.getIntValue("code") != 200 || outArray == null) {
                    return;
                }
                if (requestType != currentType || !requestDate.equals(currentDate)) {
                    return;
                }
                tempOutArray = outArray;
                setEnvironmentChart();
            }

            @Override
            public void onError(Response<String> response) {
            }
        });

    }

    /**
     * 图表部分展示
     */
    private void setEnvironmentChart() {
        // The slot count is 24 hours for a day, the month's day count from TimeUtils.getDays for a
        // month, and 12 months for a year.
        int days;
        if (currentType == TYPE_DAY) {
            days = 24;
        } else if (currentType == TYPE_MONTH) {
            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();

            try {
                Date parse = s.parse(currentDate);
                c.setTime(parse);
                int year = c.get(Calendar.YEAR);
                int monthNumber = c.get(Calendar.MONTH) + 1;
                days = TimeUtils.getDays(year,monthNumber);
            } catch (ParseException e) {
                e.printStackTrace();
                days = 0;
            }
        } else  {
            days = 12;
        }
        String[] axis = new String[days];
        tempInList.clear();
        tempOutList.clear();
        tdsListTransparent.clear();
        timeVals.clear();
        // Only the first dataLength slots get temperature entries, so shorter data leaves the
        // lines ending early while the axis still covers every slot.
        int dataLength = tempInArray.size();
        for (int i = 0; i < days; i++) {
            // Day mode numbers its slots from 0 to 23, and the other modes number theirs from 1.
            // For example, i = 3 gives "3" in day mode and "4" otherwise.
            axis[i] = String.valueOf(currentType == TYPE_DAY ? i : i + 1);
            if (currentType == TYPE_DAY ){
                // Day mode labels each slot with the full date plus its hour, such as currentDate
                // followed by " 03:00" when i is 3.
                timeVals.add(String.format(currentDate + " %02d:00", i));
            } else if (currentType == TYPE_MONTH ) {
                String chooseText = getChooseText();
                String s1 = chooseText.replaceAll("/", "-");
                // Month mode turns "year/month" back into dashes and appends the day number,
                // padded to two digits.
                timeVals.add(String.format(s1 + "-%02d", i + 1));
            } else {
                String chooseText = getChooseText();
                String s1 = chooseText.replaceAll("/", "-");
                // Year mode appends the month number, padded to two digits, to the year.
                timeVals.add(String.format(s1 + "-%02d", i + 1));
            }

            if (i < dataLength) {
                tempInList.add(new Entry(i, tempInArray.getJSONObject(i).getFloat("value")));
                tempOutList.add(new Entry(i, tempOutArray.getJSONObject(i).getFloat("value")));
            }
            // The zero entries span every slot, so the chart's x range covers the whole period
            // even when fewer values came back.
            tdsListTransparent.add(new Entry(i, 0));
        }

        // New data sets are built on every refresh from the cleared and refilled lists.
        tempInSet = new LineDataSet(tempInList, "进水温度    .");
        tempOutSet = new LineDataSet(tempOutList, "出水温度");
        tdsTransparent = new LineDataSet(tdsListTransparent, "");

        tempInSet.setDrawValues(false);
        tempInSet.setDrawIcons(false);
        tempOutSet.setDrawValues(false);
        tempOutSet.setDrawIcons(false);
        tdsTransparent.setDrawValues(false);
        tdsTransparent.setDrawIcons(false);

        tempInSet.setDrawCircles(false);
        tempInSet.setDrawHorizontalHighlightIndicator(false);
        tempOutSet.setDrawCircles(false);
        tempOutSet.setDrawHorizontalHighlightIndicator(false);
        tdsTransparent.setDrawCircles(false);
        tdsTransparent.setDrawHorizontalHighlightIndicator(false);

        // Inlet and outlet lines get separate colours and fills, and the zero line is drawn fully
        // transparent.
        setAboveLine(tempInSet);
        setBelowLine(tempOutSet);
        setLineTransparent(tdsTransparent);

        LineData data = new LineData();
        // Data set order gives the inlet set index 0, the outlet set index 1 and the transparent
        // set index 2 within the chart data.
        data.addDataSet(tempInSet);
        data.addDataSet(tempOutSet);
        data.addDataSet(tdsTransparent);
        //将 LineData 对象赋给LineChart
        lcTemperature.setData(data);
        // Scaling is off, so the whole period always stays in view.
        lcTemperature.setScaleEnabled(false);
        //设置描述内容 为空
        Description description = new Description();
        description.setText("");
        lcTemperature.setDescription(description);
        lcTemperature.getLegend().setEnabled(false);
        XAxis xAxis = lcTemperature.getXAxis();
        xAxis.setDrawGridLines(false);
        //设置x轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The formatter receives the slot labels built above, one per x index.
        xAxis.setValueFormatter(new ZenvanorAxisValueFormatter(axis));
        // Requests one label per slot; together with granularity 1, no label falls between two
        // slots.
        xAxis.setLabelCount(timeVals.size());
        //设置坐标最小分割单位
        xAxis.setGranularity(1);
        YAxis left = lcTemperature.getAxisLeft();
        // Pins the y axis at zero, which is also where the transparent line lies, and forces 6
        // evenly spaced labels.
        left.setAxisMinimum(0f);
        left.setLabelCount(6, true);
        left.enableGridDashedLine(10f, 10f, 0f);
        left.setDrawAxisLine(false);
        YAxis right = lcTemperature.getAxisRight();
        right.setEnabled(false);
        // Redraws the chart with the new data and axis settings.
        lcTemperature.invalidate();
    }


    /**
     * 线设置
     */
    private void setAboveLine(LineDataSet dataSet) {
        //设置折线的颜色
        dataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common));
        // Tapping a point draws a dashed vertical highlight line of 50 on and 15 off; the
        // horizontal indicator was turned off in setEnvironmentChart.
        dataSet.enableDashedHighlightLine(50f, 15f, 0f);
        //设置线宽
        dataSet.setLineWidth(2f);
        //显示的圆形大小
        dataSet.setCircleRadius(5f);
        //启用/禁用填充颜色
        dataSet.setDrawFilled(true);
        // Fills the area under the inlet line with a solid colour.
        dataSet.setFillColor(Color.parseColor("#FFC429"));
    }
    private void setBelowLine(LineDataSet dataSet) {
        //设置折线的颜色
        dataSet.setColor(Color.parseColor("#3F9FED"));
        dataSet.enableDashedHighlightLine(50f, 15f, 0f);
        //设置线宽
        dataSet.setLineWidth(2f);
        //显示的圆形大小
        dataSet.setCircleRadius(5f);
        //启用/禁用填充颜色
        dataSet.setDrawFilled(true);
        // The outlet fill uses a different colour so the two areas stay distinguishable where they
        // overlap.
        dataSet.setFillColor(Color.parseColor("#6CBCFF"));
    }

    /**
     * Styles the zero-valued set with a transparent line and fill, so it shapes the chart's range
     * without being seen.
     */
    private void setLineTransparent(LineDataSet lineDataSet) {
            //设置折线的颜色
        lineDataSet.setColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
        lineDataSet.enableDashedHighlightLine(50f, 15f, 0f);
        //设置线宽
        lineDataSet.setLineWidth(2f);
        //显示的圆形大小
        lineDataSet.setCircleRadius(5f);
        //启用/禁用填充颜色
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.transparent));
    }


}
