/*
 * Looks up the views of SmartModeDateSettingActivity's layout, stores them in the activity's
 * fields, and sends taps on ten of them to the activity's single onViewClicked(View) method. The
 * constructor does every lookup and attaches every listener in one pass. The clickable views are
 * also kept in this object's own fields, so that unbind can later clear the activity's fields and
 * detach each listener. unbind may run only once, after construction.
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

public class SmartModeDateSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. Its null state is what marks the bindings as
   * already cleared.
   */
  private SmartModeDateSettingActivity target;

  /**
   * Each view field below holds one clickable view from construction until unbind, which needs it
   * to remove that view's click listener.
   */
  private View view7f090472;

  private View view7f090471;

  private View view7f0903ec;

  private View view7f0903a6;

  private View view7f0906e1;

  private View view7f0906af;

  private View view7f090175;

  private View view7f090452;

  private View view7f090729;

  private View view7f090728;

  /**
   * Binds against the activity's window decor view. The activity's layout must therefore already
   * be set before this runs, or the required lookups below fail.
   */
  public SmartModeDateSettingActivity_ViewBinding(SmartModeDateSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. ButterKnife's Utils throws IllegalStateException, naming the
   * field or method from the description string, when an id is absent from source or the view has
   * another type. A layout change that removes or retypes one of these views therefore fails at
   * bind time.
   */
  public SmartModeDateSettingActivity_ViewBinding(final SmartModeDateSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
    target.notch_from_guide = Utils.findRequiredViewAsType(source, R.id.notch_from_guide, "field 'notch_from_guide'", RelativeLayout.class);
    // For a view that is both a field and a click target, the untyped view is found once. It is
    // then cast for the activity field, and the same instance is cached for unbind.
    view = Utils.findRequiredView(source, R.id.oper_record_previous_btn, "field 'oper_record_previous_btn' and method 'onViewClicked'");
    target.oper_record_previous_btn = Utils.castView(view, R.id.oper_record_previous_btn, "field 'oper_record_previous_btn'", TextView.class);
    view7f090472 = view;
    // DebouncingOnClickListener ignores clicks on any debounced view that arrive before the main
    // thread re-enables clicks after the previous one. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view p0, so onViewClicked must use that view or its
        // id to decide what to do.
        target.onViewClicked(p0);
      }
    });
    target.oper_record_date = Utils.findRequiredViewAsType(source, R.id.oper_record_date, "field 'oper_record_date'", TextView.class);
    view = Utils.findRequiredView(source, R.id.oper_record_next_btn, "field 'oper_record_next_btn' and method 'onViewClicked'");
    target.oper_record_next_btn = Utils.castView(view, R.id.oper_record_next_btn, "field 'oper_record_next_btn'", TextView.class);
    view7f090471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_setting, "field 'll_work_setting' and method 'onViewClicked'");
    target.ll_work_setting = Utils.castView(view, R.id.ll_work_setting, "field 'll_work_setting'", LinearLayout.class);
    view7f0903ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rest_setting, "field 'll_rest_setting' and method 'onViewClicked'");
    target.ll_rest_setting = Utils.castView(view, R.id.ll_rest_setting, "field 'll_rest_setting'", LinearLayout.class);
    view7f0903a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
    target.vp_calendar = Utils.findRequiredViewAsType(source, R.id.vp_calendar, "field 'vp_calendar'", UltraViewPager.class);
    target.tv_custom1 = Utils.findRequiredViewAsType(source, R.id.tv_custom1, "field 'tv_custom1'", TextView.class);
    target.tv_custom2 = Utils.findRequiredViewAsType(source, R.id.tv_custom2, "field 'tv_custom2'", TextView.class);
    target.ll_custom1 = Utils.findRequiredViewAsType(source, R.id.ll_custom1, "field 'll_custom1'", LinearLayout.class);
    target.ll_custom2 = Utils.findRequiredViewAsType(source, R.id.ll_custom2, "field 'll_custom2'", LinearLayout.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_copy_data, "field 'tv_copy_data' and method 'onViewClicked'");
    target.tv_copy_data = Utils.castView(view, R.id.tv_copy_data, "field 'tv_copy_data'", TextView.class);
    view7f0906e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_custom_day, "field 'tv_add_custom_day' and method 'onViewClicked'");
    target.tv_add_custom_day = Utils.castView(view, R.id.tv_add_custom_day, "field 'tv_add_custom_day'", TextView.class);
    view7f0906af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alv_custom = Utils.findRequiredViewAsType(source, R.id.alv_custom, "field 'alv_custom'", AutoHeightSlideListView.class);
    // From here on, the views are only click targets and the activity gets no field for them. The
    // reference cached here is what lets unbind detach their listeners.
    view = Utils.findRequiredView(source, R.id.floor_save_energy_back_btn, "method 'onViewClicked'");
    view7f090175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notch_from_guide_cancle, "method 'onViewClicked'");
    view7f090452 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_previous, "method 'onViewClicked'");
    view7f090729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guide_next, "method 'onViewClicked'");
    view7f090728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the activity's fields can still
    // be nulled after this binding is marked cleared.
    SmartModeDateSettingActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, activity code that still touches these views gets a
    // NullPointerException. unbind should come only once the activity no longer uses them.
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

    // Removing each listener drops the view's reference to the anonymous listener, and with it the
    // listener's reference to the activity. The cached view is then released.
    view7f090472.setOnClickListener(null);
    view7f090472 = null;
    view7f090471.setOnClickListener(null);
    view7f090471 = null;
    view7f0903ec.setOnClickListener(null);
    view7f0903ec = null;
    view7f0903a6.setOnClickListener(null);
    view7f0903a6 = null;
    view7f0906e1.setOnClickListener(null);
    view7f0906e1 = null;
    view7f0906af.setOnClickListener(null);
    view7f0906af = null;
    view7f090175.setOnClickListener(null);
    view7f090175 = null;
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
    view7f090729.setOnClickListener(null);
    view7f090729 = null;
    view7f090728.setOnClickListener(null);
    view7f090728 = null;
  }
}
