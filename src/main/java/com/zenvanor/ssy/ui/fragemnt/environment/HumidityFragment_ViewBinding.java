/*
 * Binds the HumidityFragment layout's views, among them the temperature dial, chart and text
 * fields, to the fragment's fields. Only the time-choice text gets a click handler, which sends
 * taps to onViewClicked. unbind nulls those fields, removes the handler and can be called once.
 */
package com.zenvanor.ssy.ui.fragemnt.environment;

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

public class HumidityFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value here means the bindings are already gone.
   */
  private HumidityFragment target;

  /**
   * Own reference to the time-choice view, because target.tvTimeChoose is already null when unbind
   * detaches the listener.
   */
  private View tvTimeChooseView;

  /**
   * Each lookup throws if its id is absent from source or the view has a different type. target
   * must be final because the click listener below captures it.
   */
  public HumidityFragment_ViewBinding(final HumidityFragment target, View source) {
    this.target = target;

    View view;
    target.ttvTemperature = Utils.findRequiredViewAsType(source, R.id.ttv_temperature, "field 'ttvTemperature'", TemperatureView.class);
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // Found as a plain View, then cast, so one object serves both as the field and as the
    // listener's owner.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    // Repeated taps that come before the previous click has been handled are dropped, and the
    // accepted tap is passed to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tvHumidityContent = Utils.findRequiredViewAsType(source, R.id.tv_humidity_content, "field 'tvHumidityContent'", TextView.class);
    target.tvHumidityComfortable = Utils.findRequiredViewAsType(source, R.id.tv_humidity_comfortable, "field 'tvHumidityComfortable'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.operRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'operRefreshLayout'", SmartRefreshLayout.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
  }

  @Override
  public void unbind() {
    HumidityFragment target = this.target;
    // Fails on a second call, since the next line empties this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ttvTemperature = null;
    target.lcTemperature = null;
    target.line = null;
    target.tvHistory = null;
    target.tvTimeChoose = null;
    target.rlHistory = null;
    target.tvHumidityContent = null;
    target.tvHumidityComfortable = null;
    target.nestedScrollView = null;
    target.operRefreshLayout = null;
    target.animator_temperature_button = null;

    // Detaching the listener releases its captured fragment reference from the view.
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
