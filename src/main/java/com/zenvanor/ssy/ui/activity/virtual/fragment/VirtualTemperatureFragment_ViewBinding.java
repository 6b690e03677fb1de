/*
 * Connects VirtualTemperatureFragment to its layout. The constructor assigns fourteen view fields
 * by id, among them a TemperatureView, a LineChart and the left, top and right labels. It gives
 * tvTimeChoose a debounced click listener that calls onViewClicked, and tvTimeChoose is the only
 * click source, so it alone is also kept here for unbind. unbind clears every assigned field,
 * removes that listener, and throws IllegalStateException on a second call.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.temperatureview.TemperatureView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VirtualTemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind nulls it, and that null is how a second unbind is detected.
   */
  private VirtualTemperatureFragment target;

  /**
   * Kept so unbind can remove the listener after target.tvTimeChoose has already been nulled.
   */
  private View tvTimeChooseView;

  public VirtualTemperatureFragment_ViewBinding(final VirtualTemperatureFragment target,
      View source) {
    this.target = target;

    target.ttvTemperature = Utils.findRequiredViewAsType(source, R.id.ttv_temperature, "field 'ttvTemperature'", TemperatureView.class);
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view;
    // The untyped View carries the listener and castView fills the typed field. An id of another
    // type fails at the cast with tvTimeChoose named.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvTemperatureContent = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tvTemperatureContent'", TextView.class);
    // The quoted text names the field, not the id, so an error for the missing tv_temp_comfortable
    // view names tvTemperatureComfortable.
    target.tvTemperatureComfortable = Utils.findRequiredViewAsType(source, R.id.tv_temp_comfortable, "field 'tvTemperatureComfortable'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.operRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'operRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
  }

  @Override
  public void unbind() {
    VirtualTemperatureFragment target = this.target;
    // The guard throws once target is null, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvTemperature = null;
    target.lcTemperature = null;
    target.tvLeft = null;
    target.tvTop = null;
    target.tvRight = null;
    target.tvTimeChoose = null;
    target.line = null;
    target.tvHistory = null;
    target.tvTemperatureContent = null;
    target.tvTemperatureComfortable = null;
    target.rlHistory = null;
    target.operRefreshLayout = null;
    target.nestedScrollView = null;
    target.animator_temperature_button = null;

    // The listener captures target, so it is removed before the View reference is dropped.
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
