/*
 * Shows a heating energy calculator. The user picks an all-day room temperature and a unit price
 * from two bottom wheel pickers, and three line charts redraw daily temperature schedules for the
 * chosen temperature. The calculate button fills two bar charts that compare the usage and the
 * cost of two heating modes. The launch intent's "type" value, tested against "Lhs" in initialize,
 * the click handler and a bar label, decides whether units, labels and the saved price key are
 * kWh-based or Nm³-based. Both picks are saved through SpUtils and restored on the next start.
 * initialize must run before any click, because it builds the pickers and styles the bar charts
 * that the click handler fills.
 */
package com.zenvanor.ssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.SlideFromBottomWheelPicker;
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;

import java.util.ArrayList;
import java.util.List;

public class EnergeCalculatorActivity extends BaseActivity {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.lc_chuantongcainuan)
    SmartModelLineChart lc_chuantongcainuan;
    @BindView(R.id.lc_zhihuigongzuo)
    SmartModelLineChart lc_zhihuigongzuo;
    @BindView(R.id.lc_zhihuixiuxi)
    SmartModelLineChart lc_zhihuixiuxi;
    @BindView(R.id.bc_comp_rq)
    BarChart bc_comp_rq;
    @BindView(R.id.bc_comp_rqf)
    BarChart bc_comp_rqf;
    @BindView(R.id.tv_ct_temp)
    TextView tv_ct_temp;
    @BindView(R.id.tv_cur_price)
    TextView tv_cur_price;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_jifeibiaozhun)
    TextView tv_jifeibiaozhun;
    @BindView(R.id.tv_liangduibi)
    TextView tv_liangduibi;
    @BindView(R.id.tv_qianduibi)
    TextView tv_qianduibi;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    private SlideFromBottomWheelPicker mPopupSelectTemp;
    /**
     * Launch type, read once in initialize. "Lhs" selects the kWh branch; any other value,
     * including null, selects the Nm³ branch, because "Lhs".equals(null) is false.
     */
    private String mType;

    /**
     * Starts the calculator with the given object serialized to a JSON string under the "data"
     * extra; initialize reads its "type" key from there. Does nothing when context is null.
     */
    public static void skipActivity(Context context, JSONObject jsonObject) {
        if (context != null) {
            Intent intent = new Intent(context, EnergeCalculatorActivity.class);
            intent.putExtra("data", JSON.toJSONString(jsonObject));
            context.startActivity(intent);
        }
    }

    /**
     * Selected temperature as text. It is matched against the picker strings with indexOf, so it
     * must be written exactly as they are, for example "21" and not "21.0".
     */
    private String mCurTemp = "21";

    private List<String> mPopTempData;

    private SlideFromBottomWheelPicker mPopupSelectPrice;
    private List<String> mPopPriceData;
    /**
     * Selected price as text, which must also match the picker strings exactly. For example, 6 *
     * 1.0f / 10 gives 0.6f, which prints "0.6" and matches the kWh default, and 30 gives "3.0",
     * which matches the Nm³ default.
     */
    private String mCurPrice;

    /**
     * Schedule templates: each %s is a temperature that setLineChart fills in the order of the
     * entries' times. The holiday template has two slots and the other two have four.
     */
    private String mDefaultChuantongData = "[{\"temperature\":\"%s\",\"time\":\"06:30\",\"name\":\"起床\"},{\"temperature\":\"%s\",\"time\":\"08:30\",\"name\":\"离开\"},{\"temperature\":\"%s\",\"time\":\"17:30\",\"name\":\"回屋\"},{\"temperature\":\"%s\",\"time\":\"22:30\",\"name\":\"睡觉\"}]";
    private String mDefaultWorkData = "[{\"temperature\":\"%s\",\"time\":\"06:30\",\"name\":\"起床\"},{\"temperature\":\"%s\",\"time\":\"08:30\",\"name\":\"离开\"},{\"temperature\":\"%s\",\"time\":\"17:30\",\"name\":\"回屋\"},{\"temperature\":\"%s\",\"time\":\"22:30\",\"name\":\"睡觉\"}]";
    private String mDefaultHolidayData = "[{\"temperature\":\"%s\",\"time\":\"06:30\",\"name\":\"起床\"},{\"temperature\":\"%s\",\"time\":\"22:30\",\"name\":\"睡觉\"}]";
    private String mPriceUnit;

    @Override
    protected void initialize() {
        new Title(this).setTitle("节能计算器", v -> finish());

        // Must be read before the price setup below, whose range, default, key and labels depend
        // on it.
        mType = JSON.parseObject(getIntent().getStringExtra("data")).getString("type");

        mCurTemp = SpUtils.getInstance().getString("ENERGY_CALCULATOR_SELECT_TEMP", "21");

        setLineChart();

        mPopupSelectTemp = new SlideFromBottomWheelPicker(this);
        mPopTempData = new ArrayList<>();
        // Temperature choices run from 18 to 30 inclusive, 13 entries. Because the lowest is 18,
        // the calculation's b = temp - 7 is at least 11 and its divisor d is never zero.
        for (int i = 18; i <= 30; i++) {
            mPopTempData.add(i + "");
        }
        mPopupSelectTemp.setWheelData(mPopTempData);
        mPopupSelectTemp.setSelectedItemPosition(mPopTempData.indexOf(mCurTemp));
        // On a pick, saves the temperature, updates the label and redraws the three schedules.
        // Results already shown are not recomputed until calculate is pressed again.
        mPopupSelectTemp.setOnWheelItemSelectedListener((position, item) -> {
            mCurTemp = (String) item;
            SpUtils.getInstance().setString("ENERGY_CALCULATOR_SELECT_TEMP", mCurTemp);
            tv_ct_temp.setText("全天开启," + mCurTemp + "℃");
            setLineChart();
        });

        mPopupSelectPrice = new SlideFromBottomWheelPicker(this);
        mPopPriceData = new ArrayList<>();
        if ("Lhs".equals(mType)) {
            // Prices from 0.5 to 1.2 in steps of 0.1, 8 entries, each built from a float so the
            // text has the same form as the saved default.
            for (int i = 5; i <= 12; i++) {
                mPopPriceData.add(i * 1.0f / 10 + "");
            }
            mCurPrice = SpUtils.getInstance().getString("ENERGY_CALCULATOR_SELECT_PRICE_DIAN", "0.6");
            mPriceUnit = "元/kWh";

            tv_unit.setText("单位:kWh");
            tv_liangduibi.setText("两种采暖方式耗电量对比（月均）");
            tv_qianduibi.setText("两种采暖方式电费对比（月均）");
        } else {
            // Prices from 2.0 to 5.0 in steps of 0.1, 31 entries.
            for (int i = 20; i <= 50; i++) {
                mPopPriceData.add(i * 1.0f / 10 + "");
            }
            mCurPrice = SpUtils.getInstance().getString("ENERGY_CALCULATOR_SELECT_PRICE_QI", "3.0");
            mPriceUnit = "元/Nm³";

            tv_unit.setText("单位:Nm³");
            tv_liangduibi.setText("两种采暖方式耗气量对比（月均）");
            tv_qianduibi.setText("两种采暖方式燃气费对比（月均）");
        }
        tv_ct_temp.setText("全天开启," + mCurTemp + "℃");
        tv_cur_price.setText(mCurPrice + mPriceUnit);
        tv_jifeibiaozhun.setText("计费标准(" + mPriceUnit + ")");

        mPopupSelectPrice.setWheelData(mPopPriceData);
        mPopupSelectPrice.setSelectedItemPosition(mPopPriceData.indexOf(mCurPrice));
        // Saves under the key that matches mType, so the two modes remember separate prices. Like
        // the temperature pick, this does not refresh results already shown.
        mPopupSelectPrice.setOnWheelItemSelectedListener((position, item) -> {
            mCurPrice = (String) item;
            if ("Lhs".equals(mType)) {
                SpUtils.getInstance().setString("ENERGY_CALCULATOR_SELECT_PRICE_DIAN", mCurPrice);
            } else {
                SpUtils.getInstance().setString("ENERGY_CALCULATOR_SELECT_PRICE_QI", mCurPrice);
            }
            tv_cur_price.setText(mCurPrice + mPriceUnit);
        });

        // Styles the still-empty bar charts once; data is only set when calculate is pressed.
        initBarChart();
    }

    /**
     * Schedule lists reused on every redraw: they are cleared, refilled in place and handed to the
     * charts again.
     */
    List<JSONObject> mCTDayTimeDatas = new ArrayList<>();
    List<JSONObject> mZHGZDayTimeDatas = new ArrayList<>();
    List<JSONObject> mZHXXyTimeDatas = new ArrayList<>();

    /**
     * Rebuilds the three schedules from the templates for mCurTemp. The all-day schedule uses the
     * chosen temperature at all four times. The work-day schedule uses it, then "7", then it
     * again, then three degrees less. The holiday schedule uses it, then three degrees less. For
     * 21 the lowered value is String.valueOf(18.0f), which is "18.0", while the other slots stay
     * "21".
     */
    private void setLineChart() {
        float curTemp = Float.parseFloat(mCurTemp);
        mCTDayTimeDatas.clear();
        mCTDayTimeDatas.addAll(JSON.parseArray(String.format(mDefaultChuantongData, mCurTemp, mCurTemp, mCurTemp, mCurTemp)).toJavaList(JSONObject.class));
        mZHGZDayTimeDatas.clear();
        mZHGZDayTimeDatas.addAll(JSON.parseArray(String.format(mDefaultWorkData, mCurTemp, "7", mCurTemp, String.valueOf(curTemp - 3))).toJavaList(JSONObject.class));
        mZHXXyTimeDatas.clear();
        mZHXXyTimeDatas.addAll(JSON.parseArray(String.format(mDefaultHolidayData, mCurTemp, String.valueOf(curTemp - 3))).toJavaList(JSONObject.class));

        lc_chuantongcainuan.setTimeDatas(mCTDayTimeDatas);
        lc_zhihuigongzuo.setTimeDatas(mZHGZDayTimeDatas);
        lc_zhihuixiuxi.setTimeDatas(mZHXXyTimeDatas);
    }

    /**
     * The two picker rows reselect the current value before opening, so the wheel starts at the
     * saved choice even after earlier scrolling. The calculate button reveals and fills the result
     * charts.
     */
    @OnClick({R.id.rl_select_temp, R.id.rl_select_price, R.id.btn_calculate})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_select_temp:
                mPopupSelectTemp.setSelectedItemPosition(mPopTempData.indexOf(mCurTemp));
                mPopupSelectTemp.showPopupWindow();
                break;
            case R.id.rl_select_price:
                mPopupSelectPrice.setSelectedItemPosition(mPopPriceData.indexOf(mCurPrice));
                mPopupSelectPrice.showPopupWindow();
                break;
            case R.id.btn_calculate:
                if (ll_result.getVisibility() == View.GONE) {
                    ll_result.setVisibility(View.VISIBLE);
                }

                double temp = Double.parseDouble(mCurTemp);
                double price = Double.parseDouble(mCurPrice);

                // Worked example for 21 °C with the Lhs type: ct = 11 * 8 = 88, a = 88 + 14 * 7 =
                // 186, b = 14, d = 24 * 14 = 336, and va = 186 / 336 * 5 / 7 ≈ 0.3954.
                double ct = (temp - 10) * 8;

                // share of the traditional consumption on workdays (5/7) and holidays (2/7)
                double a = ct + (temp - 7) * 7;
                double b = temp - 7;
                double d = 24 * b;
                double va = a / d * 5 / 7;

                // For 21 °C, c = 88 + 14 * 16 = 312 and vb = 312 / 336 * 2 / 7 ≈ 0.2653, so va +
                // vb = 1554 / 2352 ≈ 0.6607.
                double c = ct + b * 16;
                double vb = c / d * 2 / 7;

                // zongyou grows linearly with b, and the Lhs branch is eight times the other. For
                // 21 °C, 14 / 15 * 3 * 120 = 336, and times 8 that gives 2688 for Lhs.
                double zongyou;
                if ("Lhs".equals(mType)) { //电壁挂采暖
                    zongyou = b / 15.0 * 3.0 * 120 * 8;
                } else { //燃气壁挂炉
                    zongyou = b / 15.0 * 3.0 * 120;
                }

                // zh is zongyou scaled by va + vb. For 21 °C this is 2688 * 0.6607 = 1776 for Lhs,
                // or 336 * 0.6607 = 222 otherwise.
                double zh = (va + vb) * zongyou;

                // Costs use the rounded usage, while the usage bars use the unrounded values. With
                // Lhs and price 0.6, nz1 = 2688 * 0.6 = 1612.8 and nz2 = 1776 * 0.6 = 1065.6,
                // which are labelled 1613元 and 1066元.
                long nx1 = Math.round(zongyou);
                long nx2 = Math.round(zh);

                double nz1 = nx1 * price;
                double nz2 = nx2 * price;

                //用量比较
                List<BarEntry> x = new ArrayList<>();
                // Entry positions 0 and 1 line up with the two x labels set in initBarChart, and
                // the two colors apply to the bars in the same order.
                x.add(new BarEntry(0, (float) zongyou));
                x.add(new BarEntry(1, (float) zh));
                BarDataSet set1 = new BarDataSet(x, "");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setColors(new int[]{0xffffbf6a, 0xff32a0ff});
                List<IBarDataSet> dataSets = new ArrayList<>();
                dataSets.add(set1);
                BarData data = new BarData(dataSets);
                data.setBarWidth(0.4f);
                data.setHighlightEnabled(false);
                // Each bar label shows its value rounded to a whole number, followed by the unit
                // for mType.
                data.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getBarLabel(BarEntry barEntry) {
                        long y = Math.round(barEntry.getY());
                        return y + ("Lhs".equals(mType) ? "kWh" : "Nm³");
                    }
                });
                data.setValueTextSize(12f);
                bc_comp_rq.setData(data);
                bc_comp_rq.setFitBars(true);
                bc_comp_rq.invalidate();

                //费用比较
                List<BarEntry> y = new ArrayList<>();
                y.add(new BarEntry(0, (float) nz1));
                y.add(new BarEntry(1, (float) nz2));
                BarDataSet set2 = new BarDataSet(y, "");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setColors(new int[]{0xffffbf6a, 0xff32a0ff});
                List<IBarDataSet> dataSets2 = new ArrayList<>();
                dataSets2.add(set2);
                BarData data2 = new BarData(dataSets2);
                data2.setBarWidth(0.4f);
                data2.setHighlightEnabled(false);
                data2.setValueTextSize(12f);
                data2.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getBarLabel(BarEntry barEntry) {
                        long y = Math.round(barEntry.getY());
                        return y + "元";
                    }
                });
                bc_comp_rqf.setData(data2);
                bc_comp_rqf.setFitBars(true);
                bc_comp_rqf.invalidate();

                // Posted rather than run at once, so the scroll happens after this click handler
                // has finished and the result block has been made visible.
                new Handler().postDelayed(() -> scrollView.fullScroll(View.FOCUS_DOWN), 10);
                break;
        }
    }

    /**
     * Applies the same styling to both bar charts: no description, legend, zoom or right axis, and
     * dashed grid lines on the left axis. The bottom x labels map index 0 and 1 to the two mode
     * names, with the label count set to two.
     */
    private void initBarChart() {
        bc_comp_rq.getDescription().setEnabled(false);
        bc_comp_rqf.getDescription().setEnabled(false);

        String[] labels = new String[]{"传统采暖", "智慧采暖"};

        bc_comp_rq.setScaleEnabled(false);
        bc_comp_rq.getLegend().setEnabled(false);
        bc_comp_rq.getAxisRight().setEnabled(false);

        bc_comp_rqf.setScaleEnabled(false);
        bc_comp_rqf.getLegend().setEnabled(false);
        bc_comp_rqf.getAxisRight().setEnabled(false);

        bc_comp_rq.getAxisLeft().enableGridDashedLine(10f, 10f, 0);
        bc_comp_rqf.getAxisLeft().enableGridDashedLine(10f, 10f, 0);

        XAxis xAxis = bc_comp_rq.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10);
        xAxis.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis.setLabelCount(labels.length);

        XAxis xAxis2 = bc_comp_rqf.getXAxis();
        xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis2.setDrawGridLines(false);
        xAxis2.setTextSize(10);
        xAxis2.setValueFormatter(new IndexAxisValueFormatter(labels));
        xAxis2.setLabelCount(labels.length);

    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_energe_calculator;
    }
}
