/*
 * Connects the custom-day screen to its layout through ButterKnife. The constructor stores seven
 * views found under a root view in the activity's fields. The cancel, add-time and next views also
 * get click listeners that forward to onViewClicked, which switches on the view id. unbind clears
 * all seven fields and the three listeners, and it may run only once.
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
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;

public class SmartModeAddCustomDayActivity_ViewBinding implements Unbinder {
  private SmartModeAddCustomDayActivity target;

  /**
   * Only the three clickable views are kept here, because unbind must detach their listeners.
   */
  private View commControlCancelView;
  private View tvAddTimeView;
  private View tvNextView;

  /**
   * Searches from the window's decor view, so the content layout must already be set.
   */
  public SmartModeAddCustomDayActivity_ViewBinding(SmartModeAddCustomDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartModeAddCustomDayActivity_ViewBinding(final SmartModeAddCustomDayActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view = Utils.findRequiredView(source, R.id.comm_control_cancel, "field 'commControlCancel' and method 'onViewClicked'");
    target.commControlCancel = Utils.castView(view, R.id.comm_control_cancel, "field 'commControlCancel'", TextView.class);
    commControlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step, since no listener has to be
    // kept.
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
    target.smartModelLineChart = Utils.findRequiredViewAsType(source, R.id.smartModelLineChart, "field 'smartModelLineChart'", SmartModelLineChart.class);
  }

  @Override
  public void unbind() {
    SmartModeAddCustomDayActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commControlCancel = null;
    target.commControlTitle = null;
    target.dayTimeListView = null;
    target.tvAddTime = null;
    target.tvNext = null;
    target.et_data_name = null;
    target.smartModelLineChart = null;

    // Detaching the listeners releases the anonymous classes' hold on the activity.
    commControlCancelView.setOnClickListener(null);
    commControlCancelView = null;
    tvAddTimeView.setOnClickListener(null);
    tvAddTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
