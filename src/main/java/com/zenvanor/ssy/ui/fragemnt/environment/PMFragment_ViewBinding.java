/*
 * Binds the PMFragment layout to the fragment's fields, including the chart, the PM readout and
 * level texts, the refresh layout and the bottom bar. The help icon and the time-choice text each
 * get a debounced listener that calls onViewClicked with the tapped view. The binding keeps its
 * own references to those two views so unbind can remove the listeners after it has nulled every
 * fragment field. A second unbind throws.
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

public class PMFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind tests it to reject repeat calls.
   */
  private PMFragment target;

  /**
   * Separate handles on the two clickable views. They outlive the matching fragment fields until
   * unbind detaches their listeners.
   */
  private View ivHelpView;
  private View tvTimeChooseView;

  /**
   * The lookups run in layout-field order. The first missing or mistyped view throws, with the
   * quoted field description in the message, and stops the binding with only the earlier fields
   * filled.
   */
  public PMFragment_ViewBinding(final PMFragment target, View source) {
    this.target = target;

    View view;
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.ivChatPm25 = Utils.findRequiredViewAsType(source, R.id.iv_chat_pm25, "field 'ivChatPm25'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.rlTopPm = Utils.findRequiredViewAsType(source, R.id.rl_top_pm, "field 'rlTopPm'", RelativeLayout.class);
    // Plain lookup followed by castView, because the untyped view is also kept for the listener
    // and unbind.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    // Clicks within the debounce window are discarded. The help icon and the time-choice text
    // below share the same onViewClicked target.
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
    PMFragment target = this.target;
    // Throws when the bindings are already cleared, because this.target is set to null right
    // after.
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

    // Both listeners capture target. Removing them and dropping the view handles ends the views'
    // links to the fragment.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
