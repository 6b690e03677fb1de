/*
 * Binds the views of the valve-control activity's layout to fields on that activity and sends
 * clicks on seventeen views to the activity's single onViewClicked(View) method. The constructor
 * looks up each view by resource id, casts it to the type of its target field and stores it there.
 * Clickable views also get a debouncing listener, and each is kept in a private field here so
 * unbind() can remove the listener later. Binding must happen after the activity's layout is
 * inflated, since every lookup is required. unbind() then clears the activity's fields and the
 * listeners, and it may be called only once.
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
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * A binding object is tied to one activity instance; after unbind() it cannot be reused, so
 * re-binding needs a new instance.
 */
public class LinKeMiTempControlValveActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null value is how unbind()
   * detects a second call.
   */
  private LinKeMiTempControlValveActivity target;

  /**
   * This field and the sixteen below it keep the views that received click listeners, so unbind()
   * can detach exactly those listeners without looking the views up again.
   */
  private View commControlDetailBtnView;

  private View tvRoomTemperatureView;

  private View ivFloorTpReduceView;

  private View ivFloorTpAddView;

  private View ivFloorSwitchView;

  private View llSmartModeView;

  private View ivTemperatureTipView;

  private View tvTemperatureDateView;

  private View tvSmartModeView;

  private View ivElectricityTipView;

  /**
   * Holds the view found by R.id.rl_history_view, which the activity sees as its rl_history_view
   * field.
   */
  private View historyContainerView;

  private View tvElectricityDateView;

  private View ivCloseAlertView;

  private View rlModeView;

  /**
   * This field and the two after it belong to views that have click listeners but no matching
   * field on the activity, so this class holds the only reference to them.
   */
  private View commControlBackBtnView;

  private View rlUserTipView;

  private View rlTemperatureTipView;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * is called, or the first required lookup fails.
   */
  public LinKeMiTempControlValveActivity_ViewBinding(LinKeMiTempControlValveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Works for any root view that contains all the ids below. Each lookup is required, so a missing
   * id or a view of the wrong class throws IllegalStateException, and the message names the field.
   * Binding stops at the first failure, which leaves any earlier fields set and earlier listeners
   * attached.
   */
  public LinKeMiTempControlValveActivity_ViewBinding(LinKeMiTempControlValveActivity target,
      View source) {
    this.target = target;

    // Views that are only displayed are looked up and cast in one call; they get no listener and
    // no field here.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // Reused for each clickable view. It is looked up first, then cast into the activity's field,
    // then saved for unbind(), then given a listener, in that order.
    View view;
    // The description mentions the method as well as the field, so the error for a missing view
    // explains that both the field and the click handler depend on it.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtnView = view;
    // Every listener calls the same onViewClicked, which tells the views apart by the View passed
    // in. DebouncingOnClickListener drops a click that arrives before the previous one has been
    // released on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    ivFloorTpReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable lookups are placed between clickable ones. That order has no effect except on
    // which missing id is reported first.
    target.tv_floor_temperature_center = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tv_floor_temperature_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    ivFloorTpAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
    target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
    ivFloorSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    target.iv_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.iv_floor_mode_min, "field 'iv_floor_mode_min'", ImageView.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.tv_floor_save = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tv_floor_save'", TextView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    llSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast is to ImageButton, so this id must name an ImageButton, or a subclass of it, in the
    // layout; a plain ImageView would fail the cast.
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    ivTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
    target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    tvTemperatureDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast is to the charting library's LineChart, and the same holds for lc_electricity
    // below; the layout must use that class for these ids.
    target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
    target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
    target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
    // The cast is to android.widget.Switch, so a compat or material switch that does not extend it
    // would fail here.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.iv_choose_hand = Utils.findRequiredViewAsType(source, R.id.iv_choose_hand, "field 'iv_choose_hand'", ImageView.class);
    target.iv_choose_exit = Utils.findRequiredViewAsType(source, R.id.iv_choose_exit, "field 'iv_choose_exit'", ImageView.class);
    target.iv_choose_ppd = Utils.findRequiredViewAsType(source, R.id.iv_choose_ppd, "field 'iv_choose_ppd'", ImageView.class);
    target.iv_user_tip = Utils.findRequiredViewAsType(source, R.id.iv_user_tip, "field 'iv_user_tip'", ImageView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    target.tv_choose_hand = Utils.findRequiredViewAsType(source, R.id.tv_choose_hand, "field 'tv_choose_hand'", TextView.class);
    target.tv_choose_exit = Utils.findRequiredViewAsType(source, R.id.tv_choose_exit, "field 'tv_choose_exit'", TextView.class);
    target.tv_choose_ppd = Utils.findRequiredViewAsType(source, R.id.tv_choose_ppd, "field 'tv_choose_ppd'", TextView.class);
    // DeviceDetailLayout, DeviceProgressBar and the MarqueeView below must be the exact or
    // subclass types declared in the layout for their casts to pass.
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    // Bound without a cast, so any View subclass is accepted for curve_line.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    tvSmartModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view for R.id.rl_history_view is stored in historyContainerView, which unbind() uses to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    historyContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    tvElectricityDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    target.iv_electric_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_electric_tip_icon, "field 'iv_electric_tip_icon'", ImageView.class);
    target.iv_most_like_temp = Utils.findRequiredViewAsType(source, R.id.iv_most_like_temp, "field 'iv_most_like_temp'", ImageView.class);
    target.iv_run_time = Utils.findRequiredViewAsType(source, R.id.iv_run_time, "field 'iv_run_time'", ImageView.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    target.tv_most_like_temperature = Utils.findRequiredViewAsType(source, R.id.tv_most_like_temperature, "field 'tv_most_like_temperature'", TextView.class);
    target.tv_most_like_times = Utils.findRequiredViewAsType(source, R.id.tv_most_like_times, "field 'tv_most_like_times'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_alert, "field 'iv_close_alert' and method 'onViewClicked'");
    target.iv_close_alert = Utils.castView(view, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    ivCloseAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_mode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rl_mode' and method 'onViewClicked'");
    target.rl_mode = Utils.castView(view, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    rlModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both bars are cast to AnimationBottomBar; these are the last field bindings, and the three
    // lookups after them only attach listeners.
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    // The description names only the method, because no activity field exists for this view; its
    // listener is still detached in unbind().
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    rlUserTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all fifty-five activity fields that the constructor set, then detaches and drops all
   * seventeen listeners. The listeners capture the activity, so leaving them attached would keep
   * the activity reachable from its views.
   */
  @Override
  public void unbind() {
    // A local copy is needed because the field is set to null right after the check, while the
    // fields below are still cleared through the copy.
    LinKeMiTempControlValveActivity target = this.target;
    // A second call, or a call after a failed clear, finds the field null and throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest so this object no longer refers to the activity, even though the
    // views still do until their listeners are removed below.
    this.target = null;

    // The activity's view fields are null from here on. Code in the activity that runs after
    // unbind(), such as a late callback, must check for null before using them.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_reduce = null;
    target.tv_floor_temperature_center = null;
    target.iv_floor_tp_add = null;
    target.iv_floor_switch = null;
    target.tv_floor_switch = null;
    target.iv_floor_mode_min = null;
    target.ll_floor_mode_min = null;
    target.tv_floor_save = null;
    target.tv_current_model = null;
    target.iv_smart_mode = null;
    target.tv_next_model = null;
    target.ll_smart_mode = null;
    target.iv_temperature_tip = null;
    target.tv_temperature_date = null;
    target.lc_temperature = null;
    target.tv_temperature_content = null;
    target.ll_temperature_view = null;
    target.slider_smart = null;
    target.iv_choose_hand = null;
    target.iv_choose_exit = null;
    target.iv_choose_ppd = null;
    target.iv_user_tip = null;
    target.iv_temperature_tip_icon = null;
    target.tv_choose_hand = null;
    target.tv_choose_exit = null;
    target.tv_choose_ppd = null;
    target.device_detail_layout = null;
    target.device_progressbar = null;
    target.tv_alert = null;
    target.ll_alert = null;
    target.rl_smart_mode = null;
    target.curve_line = null;
    target.tv_smart_mode = null;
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
    target.tv_most_like_temperature = null;
    target.tv_most_like_times = null;
    target.tv_mode = null;
    target.iv_top_scale = null;
    target.iv_close_alert = null;
    target.iv_mode = null;
    target.rl_mode = null;
    target.animator_electric_button = null;
    target.animator_temperature_button = null;

    // Each stored view has its listener set to null and is then dropped. Nothing here is
    // null-checked, because the constructor either set all seventeen fields or threw.
    commControlDetailBtnView.setOnClickListener(null);
    commControlDetailBtnView = null;
    tvRoomTemperatureView.setOnClickListener(null);
    tvRoomTemperatureView = null;
    ivFloorTpReduceView.setOnClickListener(null);
    ivFloorTpReduceView = null;
    ivFloorTpAddView.setOnClickListener(null);
    ivFloorTpAddView = null;
    ivFloorSwitchView.setOnClickListener(null);
    ivFloorSwitchView = null;
    llSmartModeView.setOnClickListener(null);
    llSmartModeView = null;
    ivTemperatureTipView.setOnClickListener(null);
    ivTemperatureTipView = null;
    tvTemperatureDateView.setOnClickListener(null);
    tvTemperatureDateView = null;
    tvSmartModeView.setOnClickListener(null);
    tvSmartModeView = null;
    ivElectricityTipView.setOnClickListener(null);
    ivElectricityTipView = null;
    historyContainerView.setOnClickListener(null);
    historyContainerView = null;
    tvElectricityDateView.setOnClickListener(null);
    tvElectricityDateView = null;
    ivCloseAlertView.setOnClickListener(null);
    ivCloseAlertView = null;
    rlModeView.setOnClickListener(null);
    rlModeView = null;
    // These last three views exist only in this class's fields, so clearing them here removes this
    // object's final references to them.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    rlUserTipView.setOnClickListener(null);
    rlUserTipView = null;
    rlTemperatureTipView.setOnClickListener(null);
    rlTemperatureTipView = null;
  }
}
