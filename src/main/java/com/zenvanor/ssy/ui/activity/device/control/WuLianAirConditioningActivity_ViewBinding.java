/*
 * Wires an air-conditioning control screen. It finds views in a source hierarchy, stores typed
 * references in the activity's fields, and routes clicks on fourteen views to the activity's
 * single onViewClicked(View) handler, which tells them apart by the view it receives. Every
 * clickable view is also kept in a field of this object, so unbind can detach its listener later.
 * Construct once and call unbind at most once, because a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.zenvanor.ssy.ui.widgets.snow.FallingView;

public class WuLianAirConditioningActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private WuLianAirConditioningActivity target;

  /**
   * Keeps the back button so unbind can remove its listener. Each of the view fields below does
   * the same for one other clickable view, and each is assigned exactly once in the constructor.
   */
  private View view2131755334;

  private View view2131755336;

  private View view2131755817;

  private View view2131755823;

  private View view2131755819;

  private View view2131755821;

  private View view2131755820;

  private View view2131755825;

  private View view2131755829;

  private View view2131755828;

  private View view2131756021;

  private View view2131756016;

  private View view2131755832;

  private View view2131755818;

  /**
   * Takes views from the window's decor view, so the content layout must be in place before this
   * runs.
   */
  public WuLianAirConditioningActivity_ViewBinding(WuLianAirConditioningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so that the anonymous click listeners created below can capture it.
   */
  public WuLianAirConditioningActivity_ViewBinding(final WuLianAirConditioningActivity target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once as a plain View, so one reference serves both the typed field and
    // the listener. castView then throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view2131755334 = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted reset runs, so a
    // fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Typed lookups throw with the quoted field name if the id is absent or the view has a
    // different class, so a layout change surfaces here at bind time, not later.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
    target.slider_sleep = Utils.findRequiredViewAsType(source, R.id.slider_sleep, "field 'slider_sleep'", Switch.class);
    // curve_line is stored as a plain View, so no class check is made for it.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    target.iv_sleep = Utils.findRequiredViewAsType(source, R.id.iv_sleep, "field 'iv_sleep'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_sleep, "field 'tv_sleep' and method 'onViewClicked'");
    target.tv_sleep = Utils.castView(view, R.id.tv_sleep, "field 'tv_sleep'", TextView.class);
    view2131755817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_state, "field 'tv_device_state' and method 'onViewClicked'");
    target.tv_device_state = Utils.castView(view, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    view2131755823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_device_state = Utils.findRequiredViewAsType(source, R.id.ll_device_state, "field 'll_device_state'", LinearLayout.class);
    target.tv_most_like_temperature = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature, "field 'tv_most_like_temperature'", TextView.class);
    target.tv_most_like_temperature_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature_times, "field 'tv_most_like_temperature_times'", TextView.class);
    target.tv_most_like_speed = Utils.findRequiredViewAsType(source, R.id.tv_most_like_speed, "field 'tv_most_like_speed'", TextView.class);
    target.tv_most_like_speed_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_speed_times, "field 'tv_most_like_speed_times'", TextView.class);
    target.tv_most_like_mode = Utils.findRequiredViewAsType(source, R.id.tv_most_like_mode, "field 'tv_most_like_mode'", TextView.class);
    target.tv_most_like_mode_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_mode_times, "field 'tv_most_like_mode_times'", TextView.class);
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FallingView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    // The field name differs from the id animator_button; only the id drives the lookup, and the
    // string just labels the error.
    target.mAnimationBottomBar = Utils.findRequiredViewAsType(source, R.id.animator_button, "field 'mAnimationBottomBar'", AnimationBottomBar.class);
    // From here on, views get a listener but no field in the activity, so this object holds the
    // only reference the binding keeps, and the error label names only the method.
    view = Utils.findRequiredView(source, R.id.iv_switch, "method 'onViewClicked'");
    view2131755819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cold, "method 'onViewClicked'");
    view2131755821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_speed, "method 'onViewClicked'");
    view2131755820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_energy_save, "method 'onViewClicked'");
    view2131755825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "method 'onViewClicked'");
    view2131755829 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "method 'onViewClicked'");
    view2131755828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id and the next are looked up in the same source, so they must exist in the layout the
    // activity inflates, like every other required id.
    view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem, "method 'onViewClicked'");
    view2131756021 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "method 'onViewClicked'");
    view2131756016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "method 'onViewClicked'");
    view2131755832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last listener registered; its view is released last in unbind as well.
    view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
    view2131755818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings in two stages: it first clears the activity's fields, then detaches each
   * stored listener.
   */
  @Override
  public void unbind() {
    WuLianAirConditioningActivity target = this.target;
    // A repeated call fails fast instead of calling setOnClickListener on the view fields, which
    // the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, every view field in the activity is null, so code in the activity that
    // runs after unbind must not touch them.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.device_detail_layout = null;
    target.device_progressbar = null;
    target.slider_sleep = null;
    target.curve_line = null;
    target.iv_sleep = null;
    target.tv_sleep = null;
    target.tv_device_state = null;
    target.ll_device_state = null;
    target.tv_most_like_temperature = null;
    target.tv_most_like_temperature_times = null;
    target.tv_most_like_speed = null;
    target.tv_most_like_speed_times = null;
    target.tv_most_like_mode = null;
    target.tv_most_like_mode_times = null;
    target.fl_view = null;
    target.iv_top_scale = null;
    target.mAnimationBottomBar = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures the activity. The field is nulled afterwards so this object stops referencing the
    // view.
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755817.setOnClickListener(null);
    view2131755817 = null;
    view2131755823.setOnClickListener(null);
    view2131755823 = null;
    view2131755819.setOnClickListener(null);
    view2131755819 = null;
    view2131755821.setOnClickListener(null);
    view2131755821 = null;
    view2131755820.setOnClickListener(null);
    view2131755820 = null;
    view2131755825.setOnClickListener(null);
    view2131755825 = null;
    view2131755829.setOnClickListener(null);
    view2131755829 = null;
    view2131755828.setOnClickListener(null);
    view2131755828 = null;
    view2131756021.setOnClickListener(null);
    view2131756021 = null;
    view2131756016.setOnClickListener(null);
    view2131756016 = null;
    view2131755832.setOnClickListener(null);
    view2131755832 = null;
    // Each of the fourteen stored views is handled the same way, and this last pair completes the
    // set registered in the constructor.
    view2131755818.setOnClickListener(null);
    view2131755818 = null;
  }
}
