/*
 * Looks up each annotated view of the activity by id and assigns it to the matching field, failing
 * if a view is missing or of the wrong type. The cancel, add-time and next views all route their
 * clicks to onViewClicked through debouncing listeners. Those three views are kept in fields so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.BoilerSmartModelLineChart;

public class BoilerSmartModeAddCustomDayActivity_ViewBinding implements Unbinder {
  private BoilerSmartModeAddCustomDayActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View commControlCancelView;
  private View tvAddTimeView;
  private View tvNextView;

  public BoilerSmartModeAddCustomDayActivity_ViewBinding(BoilerSmartModeAddCustomDayActivity target) {
    // With no explicit root, views are searched in the window's decor view, which holds the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public BoilerSmartModeAddCustomDayActivity_ViewBinding(final BoilerSmartModeAddCustomDayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the message names the field and the method that
    // need the view.
    view = Utils.findRequiredView(source, R.id.comm_control_cancel, "field 'commControlCancel' and method 'onViewClicked'");
    target.commControlCancel = Utils.castView(view, R.id.comm_control_cancel, "field 'commControlCancel'", TextView.class);
    commControlCancelView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.dayTimeListView = Utils.findRequiredViewAsType(source, R.id.day_time_list, "field 'dayTimeListView'", AutoHeightSlideListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_time, "field 'tvAddTime' and method 'onViewClicked'");
    target.tvAddTime = Utils.castView(view, R.id.tv_add_time, "field 'tvAddTime'", TextView.class);
    tvAddTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.et_data_name = Utils.findRequiredViewAsType(source, R.id.et_data_name, "field 'et_data_name'", EditText.class);
    target.smartModelLineChart = Utils.findRequiredViewAsType(source, R.id.smartModelLineChart, "field 'smartModelLineChart'", BoilerSmartModelLineChart.class);
  }

  @Override
  public void unbind() {
    BoilerSmartModeAddCustomDayActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commControlCancel = null;
    target.commControlTitle = null;
    target.dayTimeListView = null;
    target.tvAddTime = null;
    target.tvNext = null;
    target.et_data_name = null;
    target.smartModelLineChart = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // callbacks.
    commControlCancelView.setOnClickListener(null);
    commControlCancelView = null;
    tvAddTimeView.setOnClickListener(null);
    tvAddTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
