/*
 * Connects VirtualPMFragment fields to views in its layout. The constructor finds each view by id
 * with a typed lookup and assigns it to the fragment, among them a LineChart, a
 * SmartRefreshLayout, a NestedScrollView and an AnimationBottomBar. ivHelp and tvTimeChoose are
 * both fields and click sources: their debounced listeners pass the clicked view to onViewClicked,
 * and the same View is also kept here for unbind. unbind nulls every fragment field, removes both
 * listeners, and throws IllegalStateException if called again.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VirtualPMFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which also uses the null to detect a second call.
   */
  private VirtualPMFragment target;

  /**
   * These hold the same objects as target.ivHelp and target.tvTimeChoose. unbind clears the
   * fragment's fields first and still needs these to remove the listeners.
   */
  private View ivHelpView;
  private View tvTimeChooseView;

  public VirtualPMFragment_ViewBinding(final VirtualPMFragment target, View source) {
    this.target = target;

    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.ivChatPm25 = Utils.findRequiredViewAsType(source, R.id.iv_chat_pm25, "field 'ivChatPm25'", ImageView.class);
    target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    target.rlTopPm = Utils.findRequiredViewAsType(source, R.id.rl_top_pm, "field 'rlTopPm'", RelativeLayout.class);
    View view;
    // The lookup is split into findRequiredView and castView: the untyped View hosts the listener,
    // and the typed cast fills the field. A type mismatch fails in castView with the field named.
    view = Utils.findRequiredView(source, R.id.iv_help, "field 'ivHelp' and method 'onViewClicked'");
    target.ivHelp = Utils.castView(view, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    ivHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // ivHelp and tvTimeChoose both route here, so onViewClicked must tell them apart by the
        // view it receives.
        target.onViewClicked(p0);
      }
    });
    // Each lookup stands alone, and the first missing id throws, which stops the rest of the
    // binding.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time_choose, "field 'tvTimeChoose' and method 'onViewClicked'");
    target.tvTimeChoose = Utils.castView(view, R.id.tv_time_choose, "field 'tvTimeChoose'", TextView.class);
    tvTimeChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    VirtualPMFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields set in the constructor are nulled, so any use of them after unbind sees
    // null.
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

    // Removing the listeners after the fields are cleared still works, because these Views are
    // held here rather than read back from target.
    ivHelpView.setOnClickListener(null);
    ivHelpView = null;
    tvTimeChooseView.setOnClickListener(null);
    tvTimeChooseView = null;
  }
}
