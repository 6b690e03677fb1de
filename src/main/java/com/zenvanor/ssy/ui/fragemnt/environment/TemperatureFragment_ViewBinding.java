/*
 * Binds the TemperatureFragment layout, including the temperature dial, chart, the left, top and
 * right labels and the history area, to the fragment's fields. Only the time-choice text is
 * clickable here, and its debounced listener forwards taps to onViewClicked. unbind nulls every
 * field, detaches that listener and rejects a second call by checking the stored target.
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

public class TemperatureFragment_ViewBinding implements Unbinder {
  /**
   * Emptied by unbind. Its null state is what makes a repeat unbind throw.
   */
  private TemperatureFragment target;

  /**
   * Kept so unbind can still reach the time-choice view after target.tvTimeChoose has been nulled.
   */
  private View tvTimeChooseView;

  /**
   * A view missing from source, or one of the wrong class, makes the matching lookup throw. target
   * is final so the click listener can capture it.
   */
  public TemperatureFragment_ViewBinding(final TemperatureFragment target, View source) {
    this.target = target;

    View view;
    target.ttvTemperature = Utils.findRequiredViewAsType(source, R.id.ttv_temperature, "field 'ttvTemperature'", TemperatureView.class);
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The view is found untyped, then cast for the field, because the same instance also receives
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    // Rapid repeat taps are filtered before doClick, which hands the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    target.tvTemperatureContent = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tvTemperatureContent'", TextView.class);
    target.tvTemperatureComfortable = Utils.findRequiredViewAsType(source, R.id.tv_temp_comfortable, "field 'tvTemperatureComfortable'", TextView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.operRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'operRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
  }

  @Override
  public void unbind() {
    TemperatureFragment target = this.target;
    // Bindings can be cleared once. The following line sets this.target to null so any later call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding these views after unbind.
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

    // The listener references the fragment, so clearing it here breaks the view's link back to the
    // fragment.
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
