/*
 * Binds the CO2Fragment layout's views to the fragment's fields and sends taps on the help icon
 * and the time-choice text to the fragment's onViewClicked. The constructor looks up every view
 * under the given root and installs two debounced click listeners, keeping its own handle on each
 * of those two views. unbind reverses this: it nulls each field and detaches both listeners.
 * unbind may run only once, after the constructor.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CO2Fragment_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; unbind sets it to null, and that is how a repeat
   * call is detected.
   */
  private CO2Fragment target;

  /**
   * Stored apart from target.ivHelp because unbind nulls the fragment's fields before it removes
   * the listeners, so it needs its own handle on the view.
   */
  private View ivHelpView;
  private View tvTimeChooseView;

  /**
   * target is final so the anonymous listeners can capture it. Each required lookup throws if the
   * id is missing under source or the view has another type, and the quoted text names the field
   * in that error. A failure partway leaves the fields assigned before it set.
   */
  public CO2Fragment_ViewBinding(final CO2Fragment target, View source) {
    this.target = target;

    View view;
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.ivChatPm25 = Utils.findRequiredViewAsType(source, R.id.iv_chat_pm25, "field 'ivChatPm25'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.rlTopPm = Utils.findRequiredViewAsType(source, R.id.rl_top_pm, "field 'rlTopPm'", RelativeLayout.class);
    // The plain View is fetched first and cast afterwards because the same object is both stored
    // in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // The debouncing listener ignores further clicks until the previous one has been handled, so a
    // quick double tap reaches doClick once. Both clickable views forward the tapped view to the
    // same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rl_history, "field 'rlHistory'", RelativeLayout.class);
    target.tvEnvironmentPmContent = Utils.findRequiredViewAsType(source, R.id.tv_environment_pm_content, "field 'tvEnvironmentPmContent'", TextView.class);
    target.tvPmData = Utils.findRequiredViewAsType(source, R.id.tv_pm_data, "field 'tvPmData'", TextView.class);
    target.tvPmLevel = Utils.findRequiredViewAsType(source, R.id.tv_pm_level, "field 'tvPmLevel'", TextView.class);
    target.tv_pm_describe = Utils.findRequiredViewAsType(source, R.id.tv_pm_describe, "field 'tv_pm_describe'", TextView.class);
    target.tv_pm_comfortable = Utils.findRequiredViewAsType(source, R.id.tv_pm_comfortable, "field 'tv_pm_comfortable'", TextView.class);
    target.operRefreshLayout = Utils.findRequiredViewAsType(source, R.id.oper_refresh_layout, "field 'operRefreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
  }

  @Override
  public void unbind() {
    CO2Fragment target = this.target;
    // this.target is cleared next, so a second unbind finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lcTemperature = null;
    target.ivChatPm25 = null;
    target.ivPoint = null;
    target.rlTopPm = null;
    target.ivHelp = null;
    target.line = null;
    target.tvHistory = null;
    target.tvTimeChoose = null;
    target.rlHistory = null;
    target.tvEnvironmentPmContent = null;
    target.tvPmData = null;
    target.tvPmLevel = null;
    target.tv_pm_describe = null;
    target.tv_pm_comfortable = null;
    target.operRefreshLayout = null;
    target.nestedScrollView = null;
    target.animator_temperature_button = null;

    // The listener holds target, so removing it stops the help view from keeping the fragment
    // reachable.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
