/*
 * Binds the views of EnvironmentSensorActivity's window into the activity's fields and routes
 * clicks on seven of them to the activity's single onViewClicked method. The constructor looks up
 * each required id, casts it where a typed field needs it, and attaches a debouncing click
 * listener. It keeps its own references to every clicked view, because four of them have no field
 * on the activity. unbind undoes all of this exactly once: it clears the activity's fields, then
 * detaches and drops each listener.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

/**
 * Holds the bound activity until unbind runs. A null target marks the binding as already cleared.
 */
public class EnvironmentSensorActivity_ViewBinding implements Unbinder {
  private EnvironmentSensorActivity target;

  /**
   * One reference per view that received a click listener. The temperature row, wet row, back
   * button and favorite button are reachable only through these fields, so unbind depends on them
   * to remove the listeners.
   */
  private View commControlDetailBtnView;
  private View rlTopPmView;
  private View rlTopCo2View;
  private View rlTopTemperatureView;
  private View rlTopWetView;
  private View commControlBackBtnView;
  private View commControlFavoriteBtnView;

  public EnvironmentSensorActivity_ViewBinding(EnvironmentSensorActivity target) {
    // Searches from the window's decor view, so every id is resolved across the whole activity
    // layout rather than a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  public EnvironmentSensorActivity_ViewBinding(EnvironmentSensorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView. The quoted
    // description is what appears in that error.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    View view;
    // A single lookup serves both the field and the listener. The assignment inside the call keeps
    // the raw view in the local variable, and castView then checks it is an ImageView.
    target.comm_control_detail_btn = Utils.castView(view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'"), R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtnView = view;
    // The debouncing listener filters out rapid repeat taps before they reach the activity. Every
    // listener here forwards to the same onViewClicked, so the activity must branch on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_temperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'iv_temperature'", ImageView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.line_temperature = Utils.findRequiredView(source, R.id.line_temperature, "field 'line_temperature'");
    target.iv_wet = Utils.findRequiredViewAsType(source, R.id.iv_wet, "field 'iv_wet'", ImageView.class);
    target.tv_wet = Utils.findRequiredViewAsType(source, R.id.tv_wet, "field 'tv_wet'", TextView.class);
    target.line_wet = Utils.findRequiredView(source, R.id.line_wet, "field 'line_wet'");
    target.iv_pm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'iv_pm'", ImageView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.line_pm = Utils.findRequiredView(source, R.id.line_pm, "field 'line_pm'");
    // Same pattern as the detail button: the view becomes a typed RelativeLayout field and also a
    // click target.
    target.rl_top_pm = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_top_pm, "field 'rl_top_pm' and method 'onViewClicked'"), R.id.rl_top_pm, "field 'rl_top_pm'", RelativeLayout.class);
    rlTopPmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_co2 = Utils.findRequiredViewAsType(source, R.id.iv_co2, "field 'iv_co2'", ImageView.class);
    target.tv_co2 = Utils.findRequiredViewAsType(source, R.id.tv_co2, "field 'tv_co2'", TextView.class);
    target.line_co2 = Utils.findRequiredView(source, R.id.line_co2, "field 'line_co2'");
    target.rl_top_co2 = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_top_co2, "field 'rl_top_co2' and method 'onViewClicked'"), R.id.rl_top_co2, "field 'rl_top_co2'", RelativeLayout.class);
    rlTopCo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.environment_viewpager = Utils.findRequiredViewAsType(source, R.id.environment_viewpager, "field 'environment_viewpager'", ViewPager.class);
    // Temperature, wet, back and favorite views get a listener only, with no activity field. The
    // description therefore names just the method.
    view = Utils.findRequiredView(source, R.id.rl_top_temperature, "method 'onViewClicked'");
    rlTopTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_wet, "method 'onViewClicked'");
    rlTopWetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_favorite_btn, "method 'onViewClicked'");
    commControlFavoriteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnvironmentSensorActivity target = this.target;
    // A second call to unbind fails here. Nulling target before the rest of the work means a
    // partial failure still leaves the binding marked as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind. Any later access to
    // them through the activity yields null.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_temperature = null;
    target.tv_temperature = null;
    target.line_temperature = null;
    target.iv_wet = null;
    target.tv_wet = null;
    target.line_wet = null;
    target.iv_pm = null;
    target.tv_pm = null;
    target.line_pm = null;
    target.rl_top_pm = null;
    target.iv_co2 = null;
    target.tv_co2 = null;
    target.line_co2 = null;
    target.rl_top_co2 = null;
    target.environment_viewpager = null;

    // Removing each listener drops the anonymous class's reference to target. All seven view
    // references were set in the constructor, so none is null here unless unbind ran earlier,
    // which the check above rules out.
    commControlDetailBtnView.setOnClickListener(null);
    commControlDetailBtnView = null;
    rlTopPmView.setOnClickListener(null);
    rlTopPmView = null;
    rlTopCo2View.setOnClickListener(null);
    rlTopCo2View = null;
    rlTopTemperatureView.setOnClickListener(null);
    rlTopTemperatureView = null;
    rlTopWetView.setOnClickListener(null);
    rlTopWetView = null;
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    commControlFavoriteBtnView.setOnClickListener(null);
    commControlFavoriteBtnView = null;
  }
}
