/*
 * Finds the views of the activity's layout, stores them in the activity's fields, and routes
 * clicks on seven of them to the activity's single onViewClicked(View) handler, which tells them
 * apart by view id. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor searches any given root. Each clickable view is also kept in a field of
 * this object so that unbind() can detach its listener. unbind() nulls every field it set, and a
 * second call throws because the target reference is cleared on the first call.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.BoilerSmartModelLineChart;

public class BoilerSmartModeDataSetActivity_ViewBinding implements Unbinder {
  /**
   * Binding target; once unbind() sets it to null, any later unbind() call fails instead of
   * clearing fields twice.
   */
  private BoilerSmartModeDataSetActivity target;

  /**
   * This field and the six View fields after it keep the clickable views so that unbind() can
   * remove their listeners.
   */
  private View commControlCancelView;

  private View commControlSaveView;

  private View tvAddTimeView;

  private View tvNextView;

  private View tvSetDefaultDataView;

  private View imageLeftBackView;

  private View tvPreviousView;

  public BoilerSmartModeDataSetActivity_ViewBinding(BoilerSmartModeDataSetActivity target) {
    // Uses the decor view as the search root, so an id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public BoilerSmartModeDataSetActivity_ViewBinding(final BoilerSmartModeDataSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string naming the
    // field and method only goes into that error message.
    view = Utils.findRequiredView(source, R.id.comm_control_cancel, "field 'commControlCancel' and method 'onViewClicked'");
    // castView checks that the found view is a TextView, so a layout that changes this element's
    // type fails here with the same field name.
    target.commControlCancel = Utils.castView(view, R.id.comm_control_cancel, "field 'commControlCancel'", TextView.class);
    commControlCancelView = view;
    // ButterKnife's debouncing listener drops repeat clicks until it is re-enabled on the main
    // thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same handler; the passed view's id is what selects the
        // action.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_save, "field 'commControlSave' and method 'onViewClicked'");
    target.commControlSave = Utils.castView(view, R.id.comm_control_save, "field 'commControlSave'", TextView.class);
    commControlSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept here, because
    // unbind() has no listener to remove from them.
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
    view = Utils.findRequiredView(source, R.id.tv_set_default_data, "field 'tv_set_default_data' and method 'onViewClicked'");
    target.tv_set_default_data = Utils.castView(view, R.id.tv_set_default_data, "field 'tv_set_default_data'", TextView.class);
    tvSetDefaultDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_left_back, "field 'image_left_back' and method 'onViewClicked'");
    target.image_left_back = Utils.castView(view, R.id.image_left_back, "field 'image_left_back'", ImageView.class);
    imageLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The chart is bound to its own widget type, so a layout element of any other class fails the
    // cast at bind time.
    target.smartModelLineChart = Utils.findRequiredViewAsType(source, R.id.smartModelLineChart, "field 'smartModelLineChart'", BoilerSmartModelLineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.ll_line_chart_time = Utils.findRequiredViewAsType(source, R.id.ll_line_chart_time, "field 'll_line_chart_time'", LinearLayout.class);
    target.etCustomDataName = Utils.findRequiredViewAsType(source, R.id.et_custom_data_name, "field 'etCustomDataName'", EditText.class);
    target.llCustomEdit = Utils.findRequiredViewAsType(source, R.id.ll_custom_edit, "field 'llCustomEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BoilerSmartModeDataSetActivity target = this.target;
    // Catches a second unbind() before it touches anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above fires on any later call.
    this.target = null;

    target.commControlCancel = null;
    target.commControlSave = null;
    target.commControlTitle = null;
    target.dayTimeListView = null;
    target.tvAddTime = null;
    target.tvNext = null;
    target.tv_set_default_data = null;
    target.image_left_back = null;
    target.smartModelLineChart = null;
    target.tvPrevious = null;
    target.llGuide = null;
    target.ll_line_chart_time = null;
    target.etCustomDataName = null;
    target.llCustomEdit = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    commControlCancelView.setOnClickListener(null);
    commControlCancelView = null;
    commControlSaveView.setOnClickListener(null);
    commControlSaveView = null;
    tvAddTimeView.setOnClickListener(null);
    tvAddTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvSetDefaultDataView.setOnClickListener(null);
    tvSetDefaultDataView = null;
    imageLeftBackView.setOnClickListener(null);
    imageLeftBackView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
