/*
 * Looks up the views of the activity's layout by resource id, stores them in the activity's
 * fields, and sends clicks from nineteen of those views to the activity's single onViewClicked
 * method. The constructor does all binding in one pass, and unbind later reverses it by nulling
 * the activity's fields and detaching every click listener. The two methods share the target field
 * and the nineteen View fields below, which exist only so unbind can find what the constructor
 * wired. Construct after the activity's layout is in place and call unbind at most once, since a
 * second call throws.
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
import com.zenvanor.ssy.ui.widgets.snow.FallingView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this object keeps it and calls unbind when
 * the activity's views should be released.
 */
public class YG3329Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. unbind sets it to null, and that null is how a
   * repeated unbind call is detected.
   */
  private YG3329Activity target;

  /**
   * Each field from here down holds the uncast view that got a click listener. unbind needs them
   * to remove those listeners; five of them (back button, child lock, temperature tip, user tip
   * and sleep mode) have no matching field on the activity at all.
   */
  private View commControlDetailBtnView;
  private View ivFloorTpReduceView;
  private View tvRoomTemperatureView;
  private View ivFloorTpAddView;
  private View ivSwitchView;
  private View tvElectricityDateView;
  private View ivTemperatureTipView;
  private View ivModeView;
  private View ivWindSpeedView;
  private View llSmartModeView;
  private View tvSmartModeView;
  private View tvTemperatureDateView;
  private View ivElectricityTipView;
  private View rlHistoryContainerView;
  private View commControlBackBtnView;
  private View tvChildLockView;
  private View rlTemperatureTipView;
  private View rlUserTipView;
  private View tvSleepModeView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window hierarchy. The activity's content must already be set, or the required lookups below
   * fail with an exception.
   */
  public YG3329Activity_ViewBinding(YG3329Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view, not only the decor view. Each lookup below searches beneath
   * source, and any missing id or view of the wrong type stops construction with an exception.
   */
  public YG3329Activity_ViewBinding(final YG3329Activity target, View source) {
    this.target = target;

    // One local reused for every clickable view. It receives the uncast view so the same object
    // can be stored, cast into the activity's field and given a listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the quoted text only names
    // the field in the exception message if the id is absent or the type does not match.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // Clickable views take the two-step form, findRequiredView then castView, because the uncast
    // view is needed again below for the listener and for the field kept for unbind.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    // Kept so unbind can later remove the listener attached on the next line.
    commControlDetailBtnView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still blocked, and that block is shared by all its instances. Two quick taps on different
    // buttons here can therefore yield only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same method with the clicked view. The
        // activity must tell the sources apart by the view's id, so changing an id in the layout
        // also changes which branch handles the click.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    ivFloorTpReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only view: bound to a field with no listener, so taps on it never reach
    // onViewClicked.
    target.tv_fan_temperature = Utils.findRequiredViewAsType(source, R.id.tv_fan_temperature, "field 'tv_fan_temperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    ivFloorTpAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as the project's DeviceProgressBar; the layout element with this id must be that class
    // or a subclass, or the cast fails during construction.
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", LinearLayout.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    // Child-lock slider is bound but gets no listener here. The clickable child-lock view is
    // tv_child_lock, wired near the end of the constructor.
    target.slider_child_lock = Utils.findRequiredViewAsType(source, R.id.slider_child_lock, "field 'slider_child_lock'", UnSlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    tvElectricityDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
    // Temperature history chart, bound as a LineChart from the charting library; no listener is
    // attached here.
    target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
    target.iv_user_tips = Utils.findRequiredViewAsType(source, R.id.iv_user_tips, "field 'iv_user_tips'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    // Cast to ImageButton rather than ImageView, unlike the other icon buttons. The layout element
    // for this id must be an ImageButton or subclass, or construction fails.
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    ivTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
    // Bound with no cast at all, so the field receives the plain View and any view class in the
    // layout is accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'onViewClicked'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    ivModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wind_speed, "field 'iv_wind_speed' and method 'onViewClicked'");
    target.iv_wind_speed = Utils.castView(view, R.id.iv_wind_speed, "field 'iv_wind_speed'", ImageView.class);
    ivWindSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_mode_label = Utils.findRequiredViewAsType(source, R.id.tv_mode_label, "field 'tv_mode_label'", TextView.class);
    target.tv_wind_speed_label = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_label, "field 'tv_wind_speed_label'", TextView.class);
    target.tv_valve_label = Utils.findRequiredViewAsType(source, R.id.tv_valve_label, "field 'tv_valve_label'", TextView.class);
    target.tv_child_lock_label = Utils.findRequiredViewAsType(source, R.id.tv_child_lock_label, "field 'tv_child_lock_label'", TextView.class);
    target.tv_wind_speed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tv_wind_speed'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    // Bound as the project's FallingView; like the other custom widgets, the layout class must
    // match or the cast fails.
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FallingView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    target.iv_bottom_scale = Utils.findRequiredViewAsType(source, R.id.iv_bottom_scale, "field 'iv_bottom_scale'", ImageView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    // The smart-mode row and the tv_smart_mode text below both have listeners calling the same
    // handler. Each tap reports the id of the view that received it.
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    llSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    tvSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    // Both mode sliders are android.widget.Switch and get no listener here, so onViewClicked is
    // not told about their changes.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.iv_sleep_mode = Utils.findRequiredViewAsType(source, R.id.iv_sleep_mode, "field 'iv_sleep_mode'", ImageView.class);
    target.slider_sleep = Utils.findRequiredViewAsType(source, R.id.slider_sleep, "field 'slider_sleep'", Switch.class);
    target.tv_fan_sleep = Utils.findRequiredViewAsType(source, R.id.tv_fan_sleep, "field 'tv_fan_sleep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
    target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    tvTemperatureDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored under rlHistoryContainerView although the id and the activity field are
    // rl_history_view. unbind uses that name when removing this listener.
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    rlHistoryContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    // Electricity chart, bound like lc_temperature; the two animator bars that follow are bound
    // with no listener either.
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    target.iv_electric_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_electric_tip_icon, "field 'iv_electric_tip_icon'", ImageView.class);
    target.iv_most_like_temp = Utils.findRequiredViewAsType(source, R.id.iv_most_like_temp, "field 'iv_most_like_temp'", ImageView.class);
    target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    target.tv_smart_label = Utils.findRequiredViewAsType(source, R.id.tv_smart_label, "field 'tv_smart_label'", TextView.class);
    target.ll_mode_label = Utils.findRequiredViewAsType(source, R.id.ll_mode_label, "field 'll_mode_label'", LinearLayout.class);
    target.tv_most_like_temperature = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature, "field 'tv_most_like_temperature'", TextView.class);
    target.tv_most_like_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_times, "field 'tv_most_like_times'", TextView.class);
    // From here on the views only get a click listener: the description names just the method,
    // nothing is assigned on the activity, and the local View field is the only reference kept to
    // them.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Child-lock taps arrive through this text view; the iv_child_lock and slider_child_lock views
    // bound earlier do not report clicks.
    view = Utils.findRequiredView(source, R.id.tv_child_lock, "method 'onViewClicked'");
    tvChildLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    rlUserTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last listener wired. The constructor attaches nineteen listeners and unbind removes the same
    // nineteen, so a listener added here needs a matching field and removal below.
    view = Utils.findRequiredView(source, R.id.tv_sleep_mode, "method 'onViewClicked'");
    tvSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the bindings. The activity calls this when its views are no longer wanted; after it,
   * the activity's view fields are null and none of the nineteen views report clicks.
   */
  @Override
  public void unbind() {
    YG3329Activity target = this.target;
    // A second call finds target already null and throws IllegalStateException, so callers must
    // unbind exactly once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so even if a later step throws, a retry reports
    // bindings as already cleared instead of running again.
    this.target = null;

    // Every field the constructor assigned on the activity is nulled, so code that reaches a view
    // field after unbind gets a NullPointerException rather than a stale view.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_floor_tp_reduce = null;
    target.tv_fan_temperature = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_add = null;
    target.wind_device_progressbar = null;
    target.tv_switch = null;
    target.iv_switch = null;
    target.ll_progressbar = null;
    target.device_detail_layout = null;
    target.iv_child_lock = null;
    target.slider_child_lock = null;
    target.tv_electricity_date = null;
    target.tv_temperature_content = null;
    target.lc_temperature = null;
    target.iv_user_tips = null;
    target.iv_temperature_tip = null;
    target.ll_temperature_view = null;
    target.curve_line = null;
    target.iv_mode = null;
    target.iv_wind_speed = null;
    target.tv_mode_label = null;
    target.tv_wind_speed_label = null;
    target.tv_valve_label = null;
    target.tv_child_lock_label = null;
    target.tv_wind_speed = null;
    target.tv_mode = null;
    target.iv_temperature_tip_icon = null;
    target.fl_view = null;
    target.iv_top_scale = null;
    target.iv_bottom_scale = null;
    target.tv_current_model = null;
    target.ll_smart_mode = null;
    target.tv_next_model = null;
    target.tv_smart_mode = null;
    target.iv_smart_mode = null;
    target.slider_smart = null;
    target.iv_sleep_mode = null;
    target.slider_sleep = null;
    target.tv_fan_sleep = null;
    target.tv_temperature_date = null;
    target.iv_electricity_tip = null;
    target.rl_history_view = null;
    target.tv_electric_content = null;
    target.lc_electricity = null;
    target.ll_electric_view = null;
    target.animator_electric_button = null;
    target.animator_temperature_button = null;
    target.iv_electric_tip_icon = null;
    target.iv_most_like_temp = null;
    target.iv_run_time = null;
    target.tv_sum_time = null;
    target.tv_smart_label = null;
    target.ll_mode_label = null;
    target.tv_most_like_temperature = null;
    target.tv_most_like_times = null;

    // Each listener is an anonymous class that captured the activity, so a view still holding it
    // would keep the activity reachable. Removing the listener and then dropping the view
    // reference releases both paths.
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
    tvElectricityDateView.setOnClickListener(null);
    tvElectricityDateView = null;
    ivTemperatureTipView.setOnClickListener(null);
    ivTemperatureTipView = null;
    ivModeView.setOnClickListener(null);
    ivModeView = null;
    ivWindSpeedView.setOnClickListener(null);
    ivWindSpeedView = null;
    llSmartModeView.setOnClickListener(null);
    llSmartModeView = null;
    tvSmartModeView.setOnClickListener(null);
    tvSmartModeView = null;
    tvTemperatureDateView.setOnClickListener(null);
    tvTemperatureDateView = null;
    ivElectricityTipView.setOnClickListener(null);
    ivElectricityTipView = null;
    rlHistoryContainerView.setOnClickListener(null);
    rlHistoryContainerView = null;
    // The five click-only views are cleared the same way. They have no activity field, so this is
    // the only place their listeners are detached.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    tvChildLockView.setOnClickListener(null);
    tvChildLockView = null;
    rlTemperatureTipView.setOnClickListener(null);
    rlTemperatureTipView = null;
    rlUserTipView.setOnClickListener(null);
    rlUserTipView = null;
    tvSleepModeView.setOnClickListener(null);
    tvSleepModeView = null;
  }
}
