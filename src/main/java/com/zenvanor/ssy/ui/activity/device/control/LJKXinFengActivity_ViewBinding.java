/*
 * Wires the layout's views into the fields of an LJKXinFengActivity and attaches click handling,
 * then undoes both on request. The constructor finds each view by resource id under a root view,
 * checks its type and stores it in the activity's field. For the clickable views it installs a
 * debouncing listener that passes the tapped view to the activity's single onViewClicked method.
 * Views that carry a listener are also kept in private fields here, because unbind needs them to
 * detach the listeners. unbind may run once: it nulls each activity field set here, then clears
 * every listener and drops the private references.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;

/**
 * Implementing Unbinder lets the activity keep this object and release all of these bindings with
 * one unbind call.
 */
public class LJKXinFengActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * are already cleared.
   */
  private LJKXinFengActivity target;

  /**
   * Each of these 21 fields holds a view that got a click listener in the constructor, whether or
   * not the activity also has a field for it. unbind walks exactly this set to remove the
   * listeners.
   */
  private View commControlBackBtn;
  private View commControlDetailBtn;
  private View ivSwitch;
  private View rlTieshi;
  private View tvDeviceState;
  private View ivElectricityTip;
  private View rlHistoryView;
  private View tvElectricityDate;
  private View ivSmartAir;
  private View swSmartAir;
  private View tvSmartAirDevice;
  private View rlRelativeDevice;
  private View tvAirIndoorTem;
  private View swBypassValve;
  private View swChildLock;
  private View tvAirCircle;
  private View ivAirCircle;
  private View tvAirIndoorTem3328;
  private View tvAirCircleHelp;
  private View tvChildLock;
  private View tvBypassValve;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs, or the required lookups fail.
   */
  public LJKXinFengActivity_ViewBinding(LJKXinFengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Any root that contains all the ids below will work. Lookups run in the order written, and the
   * first missing or wrongly typed view throws, which leaves the fields and listeners bound before
   * it in place.
   */
  public LJKXinFengActivity_ViewBinding(final LJKXinFengActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same View object is cast
    // into the activity field and also kept for unbind.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source. The
    // description string only names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws IllegalStateException naming the
    // field if the layout has another widget type under this id.
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    commControlBackBtn = view;
    // While an earlier tap from any such listener is still being handled, this listener drops
    // further taps until clicks are enabled again on the main thread. A quick double tap therefore
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity receives the tapped view itself. Every clickable view below routes to this
        // same method, so the activity must tell them apart from the argument.
        target.onViewClicked(p0);
      }
    });
    // Views that are only read or updated, never clicked, are found and cast in one step. They
    // need no private reference, since nothing has to be detached from them later.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // QQView, DeviceProgressBar, DeviceDetailLayout and the other custom widgets are checked by
    // class here. The layout must therefore declare a view of that class, or a subclass, under
    // each id.
    target.qq_view = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'qq_view'", QQView.class);
    target.tv_pm_value = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tv_pm_value'", TextView.class);
    target.tv_pm_state = Utils.findRequiredViewAsType(source, R.id.tv_pm_state, "field 'tv_pm_state'", TextView.class);
    target.ll_pm_container = Utils.findRequiredViewAsType(source, R.id.ll_pm_container, "field 'll_pm_container'", LinearLayout.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    target.tv_wind_state = Utils.findRequiredViewAsType(source, R.id.tv_wind_state, "field 'tv_wind_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_tieshi, "field 'rl_tieshi' and method 'onViewClicked'");
    target.rl_tieshi = Utils.castView(view, R.id.rl_tieshi, "field 'rl_tieshi'", RelativeLayout.class);
    rlTieshi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A TextView can take clicks too, so it is bound like the image buttons, with a typed field
    // and a listener.
    view = Utils.findRequiredView(source, R.id.tv_device_state, "field 'tv_device_state' and method 'onViewClicked'");
    target.tv_device_state = Utils.castView(view, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    tvDeviceState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_device_state = Utils.findRequiredViewAsType(source, R.id.ll_device_state, "field 'll_device_state'", LinearLayout.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    // This view must be an ImageButton. An ImageButton is also an ImageView, but a plain ImageView
    // in the layout fails this cast check.
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    tvElectricityDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    // The LineChart is bound like any other view. Nothing about its data or styling is set here.
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    // curve_line is stored as a plain View with no type check, so any widget under this id is
    // accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.iv_smart_air, "field 'iv_smart_air' and method 'onViewClicked'");
    target.iv_smart_air = Utils.castView(view, R.id.iv_smart_air, "field 'iv_smart_air'", ImageView.class);
    ivSmartAir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_smart_air, "field 'sw_smart_air' and method 'onViewClicked'");
    // The UnSlideSwitch gets an ordinary click listener, so taps on the switch reach onViewClicked
    // the same way as taps on the buttons.
    target.sw_smart_air = Utils.castView(view, R.id.sw_smart_air, "field 'sw_smart_air'", UnSlideSwitch.class);
    swSmartAir = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_smart_air = Utils.findRequiredViewAsType(source, R.id.rl_smart_air, "field 'rl_smart_air'", RelativeLayout.class);
    target.ll_smart_air = Utils.findRequiredViewAsType(source, R.id.ll_smart_air, "field 'll_smart_air'", LinearLayout.class);
    target.tv_smart_air_title = Utils.findRequiredViewAsType(source, R.id.tv_smart_air_title, "field 'tv_smart_air_title'", TextView.class);
    // The resource id ends in desp while the field ends in des. The lookup goes by the id, and the
    // error text names the field.
    target.tv_smart_air_pic_des = Utils.findRequiredViewAsType(source, R.id.tv_smart_air_pic_desp, "field 'tv_smart_air_pic_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_smart_air_device, "field 'tv_smart_air_device' and method 'onViewClicked'");
    target.tv_smart_air_device = Utils.castView(view, R.id.tv_smart_air_device, "field 'tv_smart_air_device'", TextView.class);
    tvSmartAirDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_pm_unit = Utils.findRequiredViewAsType(source, R.id.tv_pm_unit, "field 'tv_pm_unit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_relative_device, "field 'rl_relative_device' and method 'onViewClicked'");
    target.rl_relative_device = Utils.castView(view, R.id.rl_relative_device, "field 'rl_relative_device'", RelativeLayout.class);
    rlRelativeDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_tieshi = Utils.findRequiredViewAsType(source, R.id.iv_tieshi, "field 'iv_tieshi'", ImageView.class);
    target.iv_history_view = Utils.findRequiredViewAsType(source, R.id.iv_history_view, "field 'iv_history_view'", ImageView.class);
    target.iv_device_state = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'iv_device_state'", ImageView.class);
    target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
    target.iv_pm_icon = Utils.findRequiredViewAsType(source, R.id.iv_pm_icon, "field 'iv_pm_icon'", ImageView.class);
    target.tv_pm_value_bottom = Utils.findRequiredViewAsType(source, R.id.tv_pm_value_bottom, "field 'tv_pm_value_bottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem, "field 'tv_air_indoor_tem' and method 'onViewClicked'");
    target.tv_air_indoor_tem = Utils.castView(view, R.id.tv_air_indoor_tem, "field 'tv_air_indoor_tem'", TextView.class);
    tvAirIndoorTem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_most_like_speed = Utils.findRequiredViewAsType(source, R.id.tv_most_like_speed, "field 'tv_most_like_speed'", TextView.class);
    target.tv_most_like_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_times, "field 'tv_most_like_times'", TextView.class);
    // These fields, like ll_3328_des and tv_air_indoor_tem_3328 below, are required lookups. They
    // must exist in the layout even when hidden, since lookup by id ignores visibility.
    target.tv_pm_value_3328 = Utils.findRequiredViewAsType(source, R.id.tv_pm_value_3328, "field 'tv_pm_value_3328'", TextView.class);
    target.tv_temp_value_3328 = Utils.findRequiredViewAsType(source, R.id.tv_temp_value_3328, "field 'tv_temp_value_3328'", TextView.class);
    target.tv_humidity_value_3328 = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value_3328, "field 'tv_humidity_value_3328'", TextView.class);
    // AnimationBottomBar is bound by type only. No listener is attached to it here.
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.iv_bypass_valve = Utils.findRequiredViewAsType(source, R.id.iv_bypass_valve, "field 'iv_bypass_valve'", ImageView.class);
    target.iv_most_like_speed = Utils.findRequiredViewAsType(source, R.id.iv_most_like_speed, "field 'iv_most_like_speed'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sw_bypass_valve, "field 'sw_bypass_valve' and method 'onViewClicked'");
    target.sw_bypass_valve = Utils.castView(view, R.id.sw_bypass_valve, "field 'sw_bypass_valve'", UnSlideSwitch.class);
    swBypassValve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch and its row container are separate views, and only the switch at sw_bypass_valve
    // has a click listener.
    target.rl_bypass_valve = Utils.findRequiredViewAsType(source, R.id.rl_bypass_valve, "field 'rl_bypass_valve'", RelativeLayout.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sw_child_lock, "field 'sw_child_lock' and method 'onViewClicked'");
    target.sw_child_lock = Utils.castView(view, R.id.sw_child_lock, "field 'sw_child_lock'", UnSlideSwitch.class);
    swChildLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_child_lock = Utils.findRequiredViewAsType(source, R.id.rl_child_lock, "field 'rl_child_lock'", RelativeLayout.class);
    target.ll_3328_des = Utils.findRequiredViewAsType(source, R.id.ll_3328_des, "field 'll_3328_des'", LinearLayout.class);
    target.rl_air_circle = Utils.findRequiredViewAsType(source, R.id.rl_air_circle, "field 'rl_air_circle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_air_circle, "field 'tv_air_circle' and method 'onViewClicked'");
    target.tv_air_circle = Utils.castView(view, R.id.tv_air_circle, "field 'tv_air_circle'", TextView.class);
    tvAirCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_air_circle, "field 'iv_air_circle' and method 'onViewClicked'");
    target.iv_air_circle = Utils.castView(view, R.id.iv_air_circle, "field 'iv_air_circle'", ImageView.class);
    ivAirCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both stop-speed text views are required and read-only here, so the layout must contain both
    // ids.
    target.tv_speed_stop_weight = Utils.findRequiredViewAsType(source, R.id.tv_speed_stop_weight, "field 'tv_speed_stop_weight'", TextView.class);
    target.tv_speed_stop = Utils.findRequiredViewAsType(source, R.id.tv_speed_stop, "field 'tv_speed_stop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem_3328, "field 'tv_air_indoor_tem_3328' and method 'onViewClicked'");
    target.tv_air_indoor_tem_3328 = Utils.castView(view, R.id.tv_air_indoor_tem_3328, "field 'tv_air_indoor_tem_3328'", TextView.class);
    tvAirIndoorTem3328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_ppm_pm = Utils.findRequiredViewAsType(source, R.id.tv_ppm_pm, "field 'tv_ppm_pm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_air_circle_help, "field 'tv_air_circle_help' and method 'onViewClicked'");
    target.tv_air_circle_help = Utils.castView(view, R.id.tv_air_circle_help, "field 'tv_air_circle_help'", TextView.class);
    tvAirCircleHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_hum_state = Utils.findRequiredViewAsType(source, R.id.tv_hum_state, "field 'tv_hum_state'", TextView.class);
    target.tv_temp_state = Utils.findRequiredViewAsType(source, R.id.tv_temp_state, "field 'tv_temp_state'", TextView.class);
    // The activity has no field for tv_child_lock. The view is kept only in the private field so
    // its listener can be removed, and the error message names just the method.
    view = Utils.findRequiredView(source, R.id.tv_child_lock, "method 'onViewClicked'");
    tvChildLock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // As with tv_child_lock, this view gets a listener only and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_bypass_valve, "method 'onViewClicked'");
    tvBypassValve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The member is copied to a local before it is cleared, so the remaining steps still act on
    // the activity while this object already counts as unbound.
    LJKXinFengActivity target = this.target;
    // A second unbind call fails here rather than clearing fields on a null activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected along with the view tree even
    // if the activity object lives on. Activity code that reads these fields after unbind gets
    // null.
    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.qq_view = null;
    target.tv_pm_value = null;
    target.tv_pm_state = null;
    target.ll_pm_container = null;
    target.tv_switch = null;
    target.tv_wind_state = null;
    target.iv_switch = null;
    target.wind_device_progressbar = null;
    target.device_detail_layout = null;
    target.rl_tieshi = null;
    target.tv_device_state = null;
    target.ll_device_state = null;
    target.tv_sum_time = null;
    target.iv_electricity_tip = null;
    target.rl_history_view = null;
    target.tv_electricity_date = null;
    target.tv_electric_content = null;
    target.lc_electricity = null;
    target.ll_electric_view = null;
    target.curve_line = null;
    target.iv_smart_air = null;
    target.sw_smart_air = null;
    target.rl_smart_air = null;
    target.ll_smart_air = null;
    target.tv_smart_air_title = null;
    target.tv_smart_air_pic_des = null;
    target.tv_smart_air_device = null;
    target.tv_pm_unit = null;
    target.rl_relative_device = null;
    target.iv_tieshi = null;
    target.iv_history_view = null;
    target.iv_device_state = null;
    target.iv_run_time = null;
    target.iv_pm_icon = null;
    target.tv_pm_value_bottom = null;
    target.tv_air_indoor_tem = null;
    target.tv_most_like_speed = null;
    target.tv_most_like_times = null;
    target.tv_pm_value_3328 = null;
    target.tv_temp_value_3328 = null;
    target.tv_humidity_value_3328 = null;
    target.animator_electric_button = null;
    target.iv_bypass_valve = null;
    target.iv_most_like_speed = null;
    target.sw_bypass_valve = null;
    target.rl_bypass_valve = null;
    target.iv_child_lock = null;
    target.sw_child_lock = null;
    target.rl_child_lock = null;
    target.ll_3328_des = null;
    target.rl_air_circle = null;
    target.tv_air_circle = null;
    target.iv_air_circle = null;
    target.tv_speed_stop_weight = null;
    target.tv_speed_stop = null;
    target.tv_air_indoor_tem_3328 = null;
    target.tv_ppm_pm = null;
    target.tv_air_circle_help = null;
    target.tv_hum_state = null;
    // tv_child_lock and tv_bypass_valve are missing from this list because the activity never had
    // fields for them.
    target.tv_temp_state = null;

    // Listeners are removed after the fields. Each listener captures the activity, so a view that
    // outlived it would otherwise keep it reachable and could still call onViewClicked. Nulling
    // each private reference afterwards releases the view from this object as well.
    commControlBackBtn.setOnClickListener(null);
    commControlBackBtn = null;
    commControlDetailBtn.setOnClickListener(null);
    commControlDetailBtn = null;
    ivSwitch.setOnClickListener(null);
    ivSwitch = null;
    rlTieshi.setOnClickListener(null);
    rlTieshi = null;
    tvDeviceState.setOnClickListener(null);
    tvDeviceState = null;
    ivElectricityTip.setOnClickListener(null);
    ivElectricityTip = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    tvElectricityDate.setOnClickListener(null);
    tvElectricityDate = null;
    ivSmartAir.setOnClickListener(null);
    ivSmartAir = null;
    swSmartAir.setOnClickListener(null);
    swSmartAir = null;
    tvSmartAirDevice.setOnClickListener(null);
    tvSmartAirDevice = null;
    rlRelativeDevice.setOnClickListener(null);
    rlRelativeDevice = null;
    tvAirIndoorTem.setOnClickListener(null);
    tvAirIndoorTem = null;
    swBypassValve.setOnClickListener(null);
    swBypassValve = null;
    swChildLock.setOnClickListener(null);
    swChildLock = null;
    tvAirCircle.setOnClickListener(null);
    tvAirCircle = null;
    ivAirCircle.setOnClickListener(null);
    ivAirCircle = null;
    tvAirIndoorTem3328.setOnClickListener(null);
    tvAirIndoorTem3328 = null;
    tvAirCircleHelp.setOnClickListener(null);
    tvAirCircleHelp = null;
    // This view has no activity field to clear, so removing its listener here is the only cleanup
    // it gets.
    tvChildLock.setOnClickListener(null);
    tvChildLock = null;
    // Last of the 21 listener-holding views. A view given a listener in the constructor needs a
    // matching private field and a matching pair of lines here.
    tvBypassValve.setOnClickListener(null);
    tvBypassValve = null;
  }
}
