/*
 * ButterKnife view binder for SmartModeDayTemDataSetActivity. The constructor resolves fourteen
 * activity view fields from the source hierarchy, including a custom list view, a line chart and
 * an edit text. Seven of those views get a debounced click listener, and every listener calls the
 * same onViewClicked(View) on the activity, which branches on view id. The holder fields keep the
 * clickable views so that unbind() can detach them. unbind() nulls every activity field before it
 * detaches the seven listeners, and calling it a second time throws.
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
import com.zenvanor.ssy.ui.widgets.SmartModelLineChart;

public class SmartModeDayTemDataSetActivity_ViewBinding implements Unbinder {
  private SmartModeDayTemDataSetActivity target;

  /**
   * One holder for each view that has a click binding. The holders are private to the binder and
   * do not need to match the activity's field names.
   */
  private View commControlCancelView;
  private View commControlSaveView;
  private View tvAddTimeView;
  private View tvNextView;
  private View setDefaultDataView;
  private View imageLeftBackView;
  private View tvPreviousView;

  /**
   * Uses the decor view as the search root, so the layout must already be inflated when this
   * constructor runs.
   */
  public SmartModeDayTemDataSetActivity_ViewBinding(SmartModeDayTemDataSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target parameter is final because the anonymous listeners capture it. The listeners call
   * the activity directly rather than going through this.target, which unbind() later clears.
   */
  public SmartModeDayTemDataSetActivity_ViewBinding(final SmartModeDayTemDataSetActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView checks that the view exists, and castView then checks its type. Both
    // failures raise an exception with this description string.
    view = Utils.findRequiredView(source, R.id.comm_control_cancel, "field 'commControlCancel' and method 'onViewClicked'");
    target.commControlCancel = Utils.castView(view, R.id.comm_control_cancel, "field 'commControlCancel'", TextView.class);
    commControlCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // Title and list view get fields only. Their contents are handled by the activity and not by
    // this binder.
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
    // The activity field keeps its underscore name tv_set_default_data, while the holder is called
    // setDefaultDataView. When this view changes, both must be renamed together.
    view = Utils.findRequiredView(source, R.id.tv_set_default_data, "field 'tv_set_default_data' and method 'onViewClicked'");
    target.tv_set_default_data = Utils.castView(view, R.id.tv_set_default_data, "field 'tv_set_default_data'", TextView.class);
    setDefaultDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This binding is cast to ImageView rather than TextView, so the layout element must be an
    // ImageView or a subclass of it.
    view = Utils.findRequiredView(source, R.id.image_left_back, "field 'image_left_back' and method 'onViewClicked'");
    target.image_left_back = Utils.castView(view, R.id.image_left_back, "field 'image_left_back'", ImageView.class);
    imageLeftBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SmartModelLineChart is a project widget. The lookup only checks its type; it does not set it
    // up.
    target.smartModelLineChart = Utils.findRequiredViewAsType(source, R.id.smartModelLineChart, "field 'smartModelLineChart'", SmartModelLineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are field-only bindings with no listeners, so unbind() needs no
    // holders for them.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.ll_line_chart_time = Utils.findRequiredViewAsType(source, R.id.ll_line_chart_time, "field 'll_line_chart_time'", LinearLayout.class);
    target.etCustomDataName = Utils.findRequiredViewAsType(source, R.id.et_custom_data_name, "field 'etCustomDataName'", EditText.class);
    target.llCustomEdit = Utils.findRequiredViewAsType(source, R.id.ll_custom_edit, "field 'llCustomEdit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SmartModeDayTemDataSetActivity target = this.target;
    // Reading this.target into a local and then nulling the field makes any later unbind() throw,
    // even if the cleanup below fails partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The listeners are removed in the same order they were added. Each holder is then nulled so
    // the binder keeps no view references.
    commControlCancelView.setOnClickListener(null);
    commControlCancelView = null;
    commControlSaveView.setOnClickListener(null);
    commControlSaveView = null;
    tvAddTimeView.setOnClickListener(null);
    tvAddTimeView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    setDefaultDataView.setOnClickListener(null);
    setDefaultDataView = null;
    imageLeftBackView.setOnClickListener(null);
    imageLeftBackView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
  }
}
