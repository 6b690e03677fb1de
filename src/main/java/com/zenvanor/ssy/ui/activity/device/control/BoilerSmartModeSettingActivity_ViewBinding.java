/*
 * Binds the smart-mode setting screen's views and click handlers for ButterKnife. The constructor
 * finds each view by id in a root view, stores it in the activity's matching field, and gives
 * every clickable view a debouncing listener. Each listener forwards to the activity's single
 * onViewClicked, which must tell the clicks apart by view id. unbind later clears the activity
 * fields and detaches every listener, and it may run only once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.tmall.ultraviewpager.UltraViewPager;

public class BoilerSmartModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it stays non-null until unbind, and unbind uses null here to detect
   * a second call.
   */
  private BoilerSmartModeSettingActivity target;

  /**
   * Each clicked view is kept here so unbind can remove its listener. For the back button,
   * guide-cancel and guide previous/next views, the activity has no field, so these are their only
   * references.
   */
  private View operRecordPreviousBtnView;
  private View operRecordNextBtnView;
  private View workSettingView;
  private View restSettingView;
  private View copyDataView;
  private View addCustomDayView;
  private View floorSaveEnergyBackBtnView;
  private View notchFromGuideCancleView;
  private View guidePreviousView;
  private View guideNextView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public BoilerSmartModeSettingActivity_ViewBinding(BoilerSmartModeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are bound in sequence. The first id that is missing or has the wrong type throws, and
   * every binding after it is skipped, leaving the activity half bound.
   */
  public BoilerSmartModeSettingActivity_ViewBinding(final BoilerSmartModeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts the view in one call. It throws with the quoted field
    // text if the id is absent from the layout or the view is not a RelativeLayout.
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    target.notch_from_guide = Utils.findRequiredViewAsType(source, R.id.notch_from_guide, "field 'notch_from_guide'", RelativeLayout.class);
    // The description names both the field and the method, so a missing view yields an error that
    // points at whichever binding needs it.
    view = Utils.findRequiredView(source, R.id.oper_record_previous_btn, "field 'oper_record_previous_btn' and method 'onViewClicked'");
    target.oper_record_previous_btn = Utils.castView(view, R.id.oper_record_previous_btn, "field 'oper_record_previous_btn'", TextView.class);
    operRecordPreviousBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still being handled. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A display-only view gets a field but no listener.
    target.oper_record_date = Utils.findRequiredViewAsType(source, R.id.oper_record_date, "field 'oper_record_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oper_record_next_btn, "field 'oper_record_next_btn' and method 'onViewClicked'");
    target.oper_record_next_btn = Utils.castView(view, R.id.oper_record_next_btn, "field 'oper_record_next_btn'", TextView.class);
    operRecordNextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_setting, "field 'll_work_setting' and method 'onViewClicked'");
    target.ll_work_setting = Utils.castView(view, R.id.ll_work_setting, "field 'll_work_setting'", LinearLayout.class);
    workSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rest_setting, "field 'll_rest_setting' and method 'onViewClicked'");
    target.ll_rest_setting = Utils.castView(view, R.id.ll_rest_setting, "field 'll_rest_setting'", LinearLayout.class);
    restSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    // The calendar pager is cast to UltraViewPager, so the layout must use that class at this id.
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", UltraViewPager.class);
    target.tv_custom1 = Utils.findRequiredViewAsType(source, R.id.tv_custom1, "field 'tv_custom1'", TextView.class);
    target.tv_custom2 = Utils.findRequiredViewAsType(source, R.id.tv_custom2, "field 'tv_custom2'", TextView.class);
    target.ll_custom1 = Utils.findRequiredViewAsType(source, R.id.ll_custom1, "field 'll_custom1'", LinearLayout.class);
    target.ll_custom2 = Utils.findRequiredViewAsType(source, R.id.ll_custom2, "field 'll_custom2'", LinearLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_data, "field 'tv_copy_data' and method 'onViewClicked'");
    target.tv_copy_data = Utils.castView(view, R.id.tv_copy_data, "field 'tv_copy_data'", TextView.class);
    copyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_custom_day, "field 'tv_add_custom_day' and method 'onViewClicked'");
    target.tv_add_custom_day = Utils.castView(view, R.id.tv_add_custom_day, "field 'tv_add_custom_day'", TextView.class);
    addCustomDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom-day list must be the app's AutoHeightSlideListView, not a plain ListView, or the
    // cast throws.
    target.alv_custom = Utils.findRequiredViewAsType(source, R.id.alv_custom, "field 'alv_custom'", AutoHeightSlideListView.class);
    // This binding is method-only: the view gets a listener but is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.floor_save_energy_back_btn, "method 'onViewClicked'");
    floorSaveEnergyBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notch_from_guide_cancle, "method 'onViewClicked'");
    notchFromGuideCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_previous, "method 'onViewClicked'");
    guidePreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "method 'onViewClicked'");
    guideNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings so the activity no longer refers to its views and the views no longer
   * refer to the activity through their listeners.
   */
  @Override
  public void unbind() {
    BoilerSmartModeSettingActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before any field work, so a failure below still leaves the binding
    // marked as cleared.
    this.target = null;

    // Only the views that were bound as fields are nulled here. The method-only views are handled
    // through the listener fields below.
    target.notch_fit_view = null;
    target.notch_from_guide = null;
    target.oper_record_previous_btn = null;
    target.oper_record_date = null;
    target.oper_record_next_btn = null;
    target.ll_work_setting = null;
    target.ll_rest_setting = null;
    target.ll_guide = null;
    target.vp_calendar = null;
    target.tv_custom1 = null;
    target.tv_custom2 = null;
    target.ll_custom1 = null;
    target.ll_custom2 = null;
    target.tv_device_name = null;
    target.tv_copy_data = null;
    target.tv_add_custom_day = null;
    target.alv_custom = null;

    // Each listener is set to null before its field, because the anonymous listener holds the
    // final target and would otherwise keep the activity reachable from the view.
    operRecordPreviousBtnView.setOnClickListener(null);
    operRecordPreviousBtnView = null;
    operRecordNextBtnView.setOnClickListener(null);
    operRecordNextBtnView = null;
    workSettingView.setOnClickListener(null);
    workSettingView = null;
    restSettingView.setOnClickListener(null);
    restSettingView = null;
    copyDataView.setOnClickListener(null);
    copyDataView = null;
    addCustomDayView.setOnClickListener(null);
    addCustomDayView = null;
    floorSaveEnergyBackBtnView.setOnClickListener(null);
    floorSaveEnergyBackBtnView = null;
    notchFromGuideCancleView.setOnClickListener(null);
    notchFromGuideCancleView = null;
    guidePreviousView.setOnClickListener(null);
    guidePreviousView = null;
    guideNextView.setOnClickListener(null);
    guideNextView = null;
  }
}
