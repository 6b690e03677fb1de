/*
 * Binds views in an activity's layout to that activity's fields and sends clicks on sixteen of
 * those views to the activity's single onViewClicked handler, then undoes both in unbind. The
 * constructor runs once: it looks up each view by resource id, checks its type, stores it on the
 * target, and for clickable views keeps the raw view in a private field and attaches a debouncing
 * listener. Those private view fields and the target reference are the state that unbind later
 * reads to detach listeners and null everything. Construction must happen after the layout is
 * inflated, and unbind may be called only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.DeviceDetailLayout;
import com.zenvanor.ssy.ui.widgets.DeviceProgressBar;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;

public class LJKFloorWarmActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and reset to null in unbind, so a null value marks that the bindings
   * have already been cleared.
   */
  private LJKFloorWarmActivity target;

  /**
   * These sixteen fields hold the views that got click listeners, so unbind can detach the
   * listeners without going through the activity. Twelve of the views are also stored on the
   * activity; the last four are held only here.
   */
  private View commControlDetailBtnView;
  private View ivFloorTpReduceView;
  private View tvRoomTemperatureView;
  private View ivFloorTpAddView;
  private View ivSwitchView;
  private View tvTemperatureDateView;
  private View ivTemperatureTipView;
  private View tvSmartModeView;
  private View llSmartModeView;
  private View ivElectricityTipView;
  private View rlHistoryViewView;
  private View tvElectricityDateView;
  private View commControlBackBtnView;
  private View tvChildLockView;
  private View rlTemperatureTipView;
  private View rlUserTipView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the required lookups below find nothing and throw.
   */
  public LJKFloorWarmActivity_ViewBinding(LJKFloorWarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id makes Butter Knife throw an IllegalStateException whose
   * message includes the quoted description string. A failure part way through leaves the fields
   * bound before it set on the activity.
   */
  public LJKFloorWarmActivity_ViewBinding(final LJKFloorWarmActivity target, View source) {
    this.target = target;

    // Reused scratch reference for each clickable view between the lookup, the cast and the
    // listener setup.
    View view;
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // Clickable views are found as plain View first. The raw reference is needed for the listener
    // and for the private field that unbind uses. The description names both the field and the
    // method, so an error message shows both uses.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field description if
    // the layout has a different type under this id.
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtnView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the posted
    // re-enable runs, so rapid taps invoke the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener in this constructor forwards to the same method with the clicked view, so
        // onViewClicked has to tell the sixteen sources apart from that argument.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    ivFloorTpReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are only displayed are found and type-checked in one call and get no listener and
    // no private field.
    target.tv_fan_temperature = Utils.findRequiredViewAsType(source, R.id.tv_fan_temperature, "field 'tv_fan_temperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    // A TextView is clickable here as well, so tapping the room temperature text reaches the same
    // handler as the buttons.
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    ivFloorTpAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // DeviceProgressBar is a custom widget; the lookup only checks that the view is of that class.
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    // The child-lock slider is bound as UnSlideSwitch. Its tap target, tv_child_lock, is bound
    // further down with a listener only and no activity field.
    target.slider_child_lock = Utils.findRequiredViewAsType(source, R.id.slider_child_lock, "field 'slider_child_lock'", UnSlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
    target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    tvTemperatureDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
    target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    // Declared as ImageButton, so the layout must use ImageButton or a subclass under this id, or
    // castView throws.
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    ivTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
    // Bound as a plain View with no type argument, so any widget under this id is accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    target.iv_heat = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'iv_heat'", ImageView.class);
    target.tv_child_lock_label = Utils.findRequiredViewAsType(source, R.id.tv_child_lock_label, "field 'tv_child_lock_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    tvSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    // This slider is a standard Switch, unlike the child-lock slider bound above as UnSlideSwitch.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    // A whole LinearLayout row is clickable, so taps anywhere inside it reach onViewClicked unless
    // a child consumes them.
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    llSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    target.iv_user_tips = Utils.findRequiredViewAsType(source, R.id.iv_user_tips, "field 'iv_user_tips'", ImageView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The history RelativeLayout is also a click target and is kept in rlHistoryViewView so unbind
    // can clear it.
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    rlHistoryViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    tvElectricityDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    target.iv_electric_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_electric_tip_icon, "field 'iv_electric_tip_icon'", ImageView.class);
    target.iv_most_like_temp = Utils.findRequiredViewAsType(source, R.id.iv_most_like_temp, "field 'iv_most_like_temp'", ImageView.class);
    target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    // Both animated bottom bars are found by id and stored on the activity but get no listener
    // here.
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    target.tv_smart_label = Utils.findRequiredViewAsType(source, R.id.tv_smart_label, "field 'tv_smart_label'", TextView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    target.tv_most_like_temperature = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature, "field 'tv_most_like_temperature'", TextView.class);
    target.tv_most_like_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_times, "field 'tv_most_like_times'", TextView.class);
    // The last four clickable views have no activity field, so the description names only the
    // method, and the private field is the only reference this class keeps.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_lock, "method 'onViewClicked'");
    tvChildLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last listener set; after this the activity's view fields are usable and all sixteen click
    // sources are live.
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    rlUserTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the activity's fields are
    // nulled.
    LJKFloorWarmActivity target = this.target;
    // A second call finds target already null and throws instead of clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all forty-five activity fields set in the constructor, so the activity no longer holds
    // its views. Activity code that touches these fields after unbind gets a NullPointerException.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_floor_tp_reduce = null;
    target.tv_fan_temperature = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_add = null;
    target.wind_device_progressbar = null;
    target.tv_switch = null;
    target.iv_switch = null;
    target.device_detail_layout = null;
    target.iv_child_lock = null;
    target.slider_child_lock = null;
    target.tv_temperature_date = null;
    target.tv_temperature_content = null;
    target.lc_temperature = null;
    target.iv_temperature_tip = null;
    target.ll_temperature_view = null;
    target.curve_line = null;
    target.iv_heat = null;
    target.tv_child_lock_label = null;
    target.tv_smart_mode = null;
    target.iv_smart_mode = null;
    target.slider_smart = null;
    target.tv_current_model = null;
    target.tv_next_model = null;
    target.ll_smart_mode = null;
    target.rl_smart_mode = null;
    target.iv_user_tips = null;
    target.iv_temperature_tip_icon = null;
    target.iv_electricity_tip = null;
    target.rl_history_view = null;
    target.tv_electricity_date = null;
    target.tv_electric_content = null;
    target.lc_electricity = null;
    target.ll_electric_view = null;
    target.iv_electric_tip_icon = null;
    target.iv_most_like_temp = null;
    target.iv_run_time = null;
    target.tv_sum_time = null;
    target.animator_electric_button = null;
    target.animator_temperature_button = null;
    target.tv_smart_label = null;
    target.iv_top_scale = null;
    target.tv_most_like_temperature = null;
    target.tv_most_like_times = null;

    // Each anonymous listener captured the final target parameter. Removing it stops the view from
    // keeping the activity reachable through the listener, and nulling the field drops this
    // binder's own reference.
    commControlDetailBtnView.setOnClickListener(null);
    commControlDetailBtnView = null;
    ivFloorTpReduceView.setOnClickListener(null);
    ivFloorTpReduceView = null;
    tvRoomTemperatureView.setOnClickListener(null);
    tvRoomTemperatureView = null;
    ivFloorTpAddView.setOnClickListener(null);
    ivFloorTpAddView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    tvTemperatureDateView.setOnClickListener(null);
    tvTemperatureDateView = null;
    ivTemperatureTipView.setOnClickListener(null);
    ivTemperatureTipView = null;
    tvSmartModeView.setOnClickListener(null);
    tvSmartModeView = null;
    llSmartModeView.setOnClickListener(null);
    llSmartModeView = null;
    ivElectricityTipView.setOnClickListener(null);
    ivElectricityTipView = null;
    rlHistoryViewView.setOnClickListener(null);
    rlHistoryViewView = null;
    tvElectricityDateView.setOnClickListener(null);
    tvElectricityDateView = null;
    // The four fieldless click targets are cleared the same way. The binder is their only
    // reference, so skipping them would leave their listeners attached.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    tvChildLockView.setOnClickListener(null);
    tvChildLockView = null;
    rlTemperatureTipView.setOnClickListener(null);
    rlTemperatureTipView = null;
    rlUserTipView.setOnClickListener(null);
    rlUserTipView = null;
  }
}
