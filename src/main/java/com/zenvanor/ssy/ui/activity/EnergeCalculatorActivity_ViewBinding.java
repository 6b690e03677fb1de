/*
 * Connects EnergeCalculatorActivity to its layout using ButterKnife. The constructor looks up each
 * annotated view under the given root and stores it in the activity's fields. It then sends clicks
 * on the two picker rows and the calculate button to viewClick. unbind reverses this by clearing
 * the fields and the listeners, and it may be called only once.
 */
package com.zenvanor.ssy.ui.activity;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;

public class EnergeCalculatorActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private EnergeCalculatorActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View viewSelectTemp;

  private View viewSelectPrice;

  private View viewCalculate;

  /**
   * Binds against the activity window's decor view, so the activity's content view must already be
   * set when this runs.
   */
  public EnergeCalculatorActivity_ViewBinding(EnergeCalculatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnergeCalculatorActivity_ViewBinding(final EnergeCalculatorActivity target, View source) {
    this.target = target;

    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // from the layout. The typed variant also fails when the found view is not of the given class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.lc_chuantongcainuan = Utils.findRequiredViewAsType(source, R.id.lc_chuantongcainuan, "field 'lc_chuantongcainuan'", SmartModelLineChart.class);
    target.lc_zhihuigongzuo = Utils.findRequiredViewAsType(source, R.id.lc_zhihuigongzuo, "field 'lc_zhihuigongzuo'", SmartModelLineChart.class);
    target.lc_zhihuixiuxi = Utils.findRequiredViewAsType(source, R.id.lc_zhihuixiuxi, "field 'lc_zhihuixiuxi'", SmartModelLineChart.class);
    target.bc_comp_rq = Utils.findRequiredViewAsType(source, R.id.bc_comp_rq, "field 'bc_comp_rq'", BarChart.class);
    target.bc_comp_rqf = Utils.findRequiredViewAsType(source, R.id.bc_comp_rqf, "field 'bc_comp_rqf'", BarChart.class);
    target.tv_ct_temp = Utils.findRequiredViewAsType(source, R.id.tv_ct_temp, "field 'tv_ct_temp'", TextView.class);
    target.tv_cur_price = Utils.findRequiredViewAsType(source, R.id.tv_cur_price, "field 'tv_cur_price'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_jifeibiaozhun = Utils.findRequiredViewAsType(source, R.id.tv_jifeibiaozhun, "field 'tv_jifeibiaozhun'", TextView.class);
    target.tv_liangduibi = Utils.findRequiredViewAsType(source, R.id.tv_liangduibi, "field 'tv_liangduibi'", TextView.class);
    target.tv_qianduibi = Utils.findRequiredViewAsType(source, R.id.tv_qianduibi, "field 'tv_qianduibi'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    viewSelectTemp = Utils.findRequiredView(source, R.id.rl_select_temp, "method 'viewClick'");
    // DebouncingOnClickListener ignores clicks from any debounced listener until the main thread
    // has handled the previous one, so a quick double tap on calculate runs viewClick only once.
    viewSelectTemp.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    viewSelectPrice = Utils.findRequiredView(source, R.id.rl_select_price, "method 'viewClick'");
    viewSelectPrice.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    viewCalculate = Utils.findRequiredView(source, R.id.btn_calculate, "method 'viewClick'");
    viewCalculate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and then nulled before anything is cleared, so a repeated call throws
    // instead of clearing twice.
    EnergeCalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.lc_chuantongcainuan = null;
    target.lc_zhihuigongzuo = null;
    target.lc_zhihuixiuxi = null;
    target.bc_comp_rq = null;
    target.bc_comp_rqf = null;
    target.tv_ct_temp = null;
    target.tv_cur_price = null;
    target.ll_result = null;
    target.scrollView = null;
    target.tv_jifeibiaozhun = null;
    target.tv_liangduibi = null;
    target.tv_qianduibi = null;
    target.tv_unit = null;

    // The listeners are removed so that the views no longer hold this binding or, through it, the
    // activity.
    viewSelectTemp.setOnClickListener(null);
    viewSelectTemp = null;
    viewSelectPrice.setOnClickListener(null);
    viewSelectPrice = null;
    viewCalculate.setOnClickListener(null);
    viewCalculate = null;
  }
}
