/*
 * Binds the views of SleepModeDayTemDataSetActivity into its fields and sends clicks on twelve
 * views to its single onViewClicked(View) handler, which has to tell them apart by view id. Each
 * lookup checks that the id exists under the source view, and typed lookups also check the view's
 * class, so a layout mismatch fails at construction rather than later. The binder keeps its own
 * reference to every clickable view so that unbind can detach the listeners. Unbind clears the
 * activity's fields and those references, and it can run only once.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.SleepModelLineChart;

/**
 * Construction binds everything in one pass; the instance is the handle the activity later calls
 * unbind on.
 */
public class SleepModeDayTemDataSetActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value is how unbind detects a repeated call.
   */
  private SleepModeDayTemDataSetActivity target;

  /**
   * These references exist only so unbind can remove listeners; the four row views
   * (sleepModeTimeView onward) have no matching field in the activity.
   */
  private View commControlSaveView;
  private View commControlCopyView;
  private View setDefaultDataView;
  private View imageLeftBackView;
  private View coldView;
  private View warmView;
  private View previousView;
  private View sleepModeTimeView;
  private View sleepStartView;
  private View sleepQianView;
  private View sleepShenView;
  private View sleepGetupView;

  /**
   * Searches the whole window from the decor view, so the activity's content view must already be
   * set, or every required lookup fails.
   */
  public SleepModeDayTemDataSetActivity_ViewBinding(SleepModeDayTemDataSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and forwards clicks to it.
   */
  public SleepModeDayTemDataSetActivity_ViewBinding(final SleepModeDayTemDataSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.comm_control_save, "field 'commControlSave' and method 'onViewClicked'");
    target.commControlSave = Utils.castView(view, R.id.comm_control_save, "field 'commControlSave'", TextView.class);
    commControlSaveView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap on save triggers
    // onViewClicked once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_copy, "field 'commControlCopy' and method 'onViewClicked'");
    target.commControlCopy = Utils.castView(view, R.id.comm_control_copy, "field 'commControlCopy'", TextView.class);
    commControlCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Title views only display text, so a single typed lookup is enough and no reference is kept
    // for unbind.
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.commControlSubTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_subtitle, "field 'commControlSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_set_default_data, "field 'tv_set_default_data' and method 'onViewClicked'");
    target.tv_set_default_data = Utils.castView(view, R.id.tv_set_default_data, "field 'tv_set_default_data'", TextView.class);
    setDefaultDataView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_cold, "field 'tv_cold' and method 'onViewClicked'");
    target.tv_cold = Utils.castView(view, R.id.tv_cold, "field 'tv_cold'", TextView.class);
    coldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_warm, "field 'tv_warm' and method 'onViewClicked'");
    target.tv_warm = Utils.castView(view, R.id.tv_warm, "field 'tv_warm'", TextView.class);
    warmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast fails at bind time if the layout places a different class under this id.
    target.smartModelLineChart = Utils.findRequiredViewAsType(source, R.id.smartModelLineChart, "field 'smartModelLineChart'", SleepModelLineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_previous, "field 'tvPrevious' and method 'onViewClicked'");
    target.tvPrevious = Utils.castView(view, R.id.tv_previous, "field 'tvPrevious'", TextView.class);
    previousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The guide and time-axis layouts, and the temperature and time labels after them, are bound
    // for display only and get no listener.
    target.llGuide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'llGuide'", LinearLayout.class);
    target.ll_line_chart_time = Utils.findRequiredViewAsType(source, R.id.ll_line_chart_time, "field 'll_line_chart_time'", LinearLayout.class);
    target.tv_sleep_start_tem = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_tem, "field 'tv_sleep_start_tem'", TextView.class);
    target.tv_sleep_qian_tem = Utils.findRequiredViewAsType(source, R.id.tv_sleep_qian_tem, "field 'tv_sleep_qian_tem'", TextView.class);
    target.tv_sleep_shen_tem = Utils.findRequiredViewAsType(source, R.id.tv_sleep_shen_tem, "field 'tv_sleep_shen_tem'", TextView.class);
    target.tv_sleep_getup_time = Utils.findRequiredViewAsType(source, R.id.tv_sleep_getup_time, "field 'tv_sleep_getup_time'", TextView.class);
    target.tv_sleep_getup_tem = Utils.findRequiredViewAsType(source, R.id.tv_sleep_getup_tem, "field 'tv_sleep_getup_tem'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    // The four sleep-phase rows are bound only for clicks; the activity reads view.getId() to know
    // which row was tapped.
    view = Utils.findRequiredView(source, R.id.ll_shuimianshichang, "method 'onViewClicked'");
    sleepModeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep_start, "method 'onViewClicked'");
    sleepStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep_qian, "method 'onViewClicked'");
    sleepQianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep_shen, "method 'onViewClicked'");
    sleepShenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep_getup, "method 'onViewClicked'");
    sleepGetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Detaches everything attached in the constructor; a second call throws instead of silently
   * doing nothing.
   */
  @Override
  public void unbind() {
    // Copies the target into a local and nulls the field first, so the state check trips on any
    // later call even though the fields are cleared afterwards.
    SleepModeDayTemDataSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity without references to the released views, so any
    // later access in the activity sees null.
    target.commControlSave = null;
    target.commControlCopy = null;
    target.commControlTitle = null;
    target.commControlSubTitle = null;
    target.tv_set_default_data = null;
    target.image_left_back = null;
    target.tv_cold = null;
    target.tv_warm = null;
    target.smartModelLineChart = null;
    target.tvPrevious = null;
    target.llGuide = null;
    target.ll_line_chart_time = null;
    target.tv_sleep_start_tem = null;
    target.tv_sleep_qian_tem = null;
    target.tv_sleep_shen_tem = null;
    target.tv_sleep_getup_time = null;
    target.tv_sleep_getup_tem = null;
    target.tv_type = null;

    // Removing each listener drops the last link from the view back to the activity through the
    // captured target; the reference is then nulled too.
    commControlSaveView.setOnClickListener(null);
    commControlSaveView = null;
    commControlCopyView.setOnClickListener(null);
    commControlCopyView = null;
    setDefaultDataView.setOnClickListener(null);
    setDefaultDataView = null;
    imageLeftBackView.setOnClickListener(null);
    imageLeftBackView = null;
    coldView.setOnClickListener(null);
    coldView = null;
    warmView.setOnClickListener(null);
    warmView = null;
    previousView.setOnClickListener(null);
    previousView = null;
    sleepModeTimeView.setOnClickListener(null);
    sleepModeTimeView = null;
    sleepStartView.setOnClickListener(null);
    sleepStartView = null;
    sleepQianView.setOnClickListener(null);
    sleepQianView = null;
    sleepShenView.setOnClickListener(null);
    sleepShenView = null;
    sleepGetupView.setOnClickListener(null);
    sleepGetupView = null;
  }
}
