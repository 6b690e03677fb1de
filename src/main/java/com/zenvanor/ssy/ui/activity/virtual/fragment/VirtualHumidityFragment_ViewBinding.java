/*
 * Binds the chart, gauge, text, scroll, refresh and bottom-bar fields of VirtualHumidityFragment
 * from its layout. One view, tv_time_choose, also forwards clicks to onViewClicked. The
 * constructor fails on any missing view or on a view whose type does not match. unbind nulls every
 * field, detaches the single listener, and throws if it is called twice.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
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

public class VirtualHumidityFragment_ViewBinding implements Unbinder {
  private VirtualHumidityFragment target;

  /**
   * This is the only view with a listener, so it is the only view that unbind must detach.
   */
  private View tvTimeChooseView;

  public VirtualHumidityFragment_ViewBinding(final VirtualHumidityFragment target, View source) {
    this.target = target;

    View view;
    target.ttvTemperature = Utils.findRequiredViewAsType(source, R.id.ttv_temperature, "field 'ttvTemperature'", TemperatureView.class);
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    // Found once as a plain View because it serves both as the field and as the click source. The
    // description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    // castView checks the same view against TextView for the field. It throws if the layout holds
    // a different widget type under that id.
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    // Debouncing means a burst of taps on the time selector produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining bindings are field-only, with no listeners, so unbind needs to do nothing more
    // than null them.
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tvHumidityContent = Utils.findRequiredViewAsType(source, R.id.tv_humidity_content, "field 'tvHumidityContent'", TextView.class);
    target.tvHumidityComfortable = Utils.findRequiredViewAsType(source, R.id.tv_humidity_comfortable, "field 'tvHumidityComfortable'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.operRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'operRefreshLayout'", SmartRefreshLayout.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
  }

  @Override
  public void unbind() {
    VirtualHumidityFragment target = this.target;
    // A repeated unbind is rejected, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvTemperature = null;
    target.lcTemperature = null;
    target.tvTimeChoose = null;
    target.rlHistory = null;
    target.tvHumidityContent = null;
    target.tvHumidityComfortable = null;
    target.nestedScrollView = null;
    target.operRefreshLayout = null;
    target.animator_temperature_button = null;

    // Detaching the listener removes its reference to the fragment, which the anonymous class
    // captured.
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
