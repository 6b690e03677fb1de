/*
 * Looks up each view that OneDINOpenOffMeasureActivity uses by id, checks its type and stores it
 * in the matching field of that activity. Seven of those views also get debounced click listeners
 * that all call the activity's single onViewClicked method. Those seven clickable views are kept
 * in this object's own fields so that unbind can later detach their listeners. The constructor
 * does all the binding at once, and unbind reverses it and may be called only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;

/**
 * Holds the bound activity until unbind runs; a null target marks the bindings as already cleared.
 */
public class OneDINOpenOffMeasureActivity_ViewBinding implements Unbinder {
  private OneDINOpenOffMeasureActivity target;

  /**
   * One of seven view references kept only so unbind can remove the listener set on it; all seven
   * are filled in the constructor and nulled in unbind.
   */
  private View view7f0900b5;

  private View view7f0900b8;

  private View view7f090261;

  private View view7f090366;

  private View view7f090262;

  private View view7f090347;

  private View view7f0906c5;

  /**
   * Searches from the window's decor view, so any view in the activity's window can be found; the
   * layout must already be set on the window, or the lookups below throw.
   */
  public OneDINOpenOffMeasureActivity_ViewBinding(OneDINOpenOffMeasureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field text, if the id is missing, and
   * castView throws if the view is not of the expected class, so a layout change that drops or
   * retypes a view fails here rather than later in the activity.
   */
  public OneDINOpenOffMeasureActivity_ViewBinding(final OneDINOpenOffMeasureActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message when the view is absent.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view7f0900b5 = view;
    // The debounced listener drops a click that arrives before the main thread has finished
    // handling the previous one, so a fast double tap calls onViewClicked once; p0 is the clicked
    // view, which lets the one handler tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A view with no click handler is found and cast in one call and is not kept in this class.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_switch, "field 'iv_electricity_switch' and method 'onViewClicked'");
    target.iv_electricity_switch = Utils.castView(view, R.id.iv_electricity_switch, "field 'iv_electricity_switch'", ImageView.class);
    view7f090261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electricity_sum = Utils.findRequiredViewAsType(source, R.id.tv_electricity_sum, "field 'tv_electricity_sum'", TextView.class);
    target.tv_electricity_sum_title = Utils.findRequiredViewAsType(source, R.id.tv_electricity_sum_title, "field 'tv_electricity_sum_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_electricity_statistic, "field 'll_electricity_statistic' and method 'onViewClicked'");
    target.ll_electricity_statistic = Utils.castView(view, R.id.ll_electricity_statistic, "field 'll_electricity_statistic'", LinearLayout.class);
    view7f090366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_switch_content = Utils.findRequiredViewAsType(source, R.id.tv_switch_content, "field 'tv_switch_content'", TextView.class);
    target.tv_association_device = Utils.findRequiredViewAsType(source, R.id.tv_association_device, "field 'tv_association_device'", TextView.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_switch_top, "field 'iv_electricity_switch_top' and method 'onViewClicked'");
    target.iv_electricity_switch_top = Utils.castView(view, R.id.iv_electricity_switch_top, "field 'iv_electricity_switch_top'", ImageView.class);
    view7f090262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_association_device, "field 'll_association_device' and method 'onViewClicked'");
    target.ll_association_device = Utils.castView(view, R.id.ll_association_device, "field 'll_association_device'", LinearLayout.class);
    view7f090347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_pw = Utils.findRequiredViewAsType(source, R.id.tv_pw, "field 'tv_pw'", TextView.class);
    target.tv_pt = Utils.findRequiredViewAsType(source, R.id.tv_pt, "field 'tv_pt'", TextView.class);
    target.tv_pa = Utils.findRequiredViewAsType(source, R.id.tv_pa, "field 'tv_pa'", TextView.class);
    target.tv_pv = Utils.findRequiredViewAsType(source, R.id.tv_pv, "field 'tv_pv'", TextView.class);
    target.tv_ptl = Utils.findRequiredViewAsType(source, R.id.tv_ptl, "field 'tv_ptl'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel_warn, "field 'tv_cancel_warn' and method 'onViewClicked'");
    target.tv_cancel_warn = Utils.castView(view, R.id.tv_cancel_warn, "field 'tv_cancel_warn'", TextView.class);
    view7f0906c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call throw; nulling the activity's view fields and
   * removing the listeners, which capture the activity, means neither side keeps the other alive
   * through these references.
   */
  @Override
  public void unbind() {
    OneDINOpenOffMeasureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_electricity_switch = null;
    target.tv_electricity_sum = null;
    target.tv_electricity_sum_title = null;
    target.ll_electricity_statistic = null;
    target.tv_switch_content = null;
    target.tv_association_device = null;
    target.device_detail_layout = null;
    target.iv_electricity_switch_top = null;
    target.tv_floor_switch = null;
    target.ll_association_device = null;
    target.ll_bottom = null;
    target.tv_pw = null;
    target.tv_pt = null;
    target.tv_pa = null;
    target.tv_pv = null;
    target.tv_ptl = null;
    target.tv_cancel_warn = null;

    // Each stored view loses its listener before its reference is dropped; this relies on the
    // constructor having filled all seven, which it either does or throws.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
    view7f090261.setOnClickListener(null);
    view7f090261 = null;
    view7f090366.setOnClickListener(null);
    view7f090366 = null;
    view7f090262.setOnClickListener(null);
    view7f090262 = null;
    view7f090347.setOnClickListener(null);
    view7f090347 = null;
    view7f0906c5.setOnClickListener(null);
    view7f0906c5 = null;
  }
}
