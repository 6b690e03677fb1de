/*
 * Ties the views of a VirtualYG3329Activity layout to that activity's fields and sends their
 * clicks to its onViewClicked method. The two-argument constructor finds each required view by id
 * under source, casts it to the field's type and writes it into the activity. Views that take
 * clicks are also kept in private fields here and get a DebouncingOnClickListener that forwards to
 * target.onViewClicked(View). unbind() undoes this by nulling the activity's fields and detaching
 * every listener. It may run only once, and a second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zenvanor.ssy.ui.widgets.snow.FallingView;

public class VirtualYG3329Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind(), and that null is how a
   * repeated unbind is detected.
   */
  private VirtualYG3329Activity target;

  /**
   * Each private View field holds a view that got a click listener, so that unbind() can remove
   * the listener without looking the view up again.
   */
  private View btElectricityYearView;

  private View ivFloorTpReduceView;

  /**
   * The room temperature TextView is both a displayed field on the activity and a click target, so
   * it needs its own slot here as well.
   */
  private View tvRoomTemperatureView;

  private View ivFloorTpAddView;

  private View ivSwitchView;

  private View ivModeView;

  private View ivWindSpeedView;

  private View ivTemperatureTipView;

  private View tbTimeDayView;

  private View tbTimeWeekView;

  private View tbTimeMonthView;

  private View btElectricityMonthView;

  private View ivElectricityTipView;

  /**
   * The back button is bound only for clicks and is never assigned to an activity field. The same
   * holds for the child-lock, smart-mode, user-tip, history, temperature-tip and sleep-mode views
   * below.
   */
  private View commControlBackBtnView;

  private View tvChildLockView;

  private View tvSmartModeView;

  private View rlUserTipView;

  private View rlHistoryView;

  private View rlTemperatureTipView;

  private View tvSleepModeView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set. Otherwise the first required lookup finds nothing and throws.
   */
  public VirtualYG3329Activity_ViewBinding(VirtualYG3329Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. Butter Knife throws IllegalStateException when an id is absent or
   * the view has the wrong class, so binding then stops partway, with the fields assigned before
   * that point already set.
   */
  public VirtualYG3329Activity_ViewBinding(final VirtualYG3329Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one call. The quoted text is used only to word the
    // error if the view is missing.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    // A view that is both a field and a click target is found as a plain View first. That one
    // reference serves the cast, the private field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    ivFloorTpReduceView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the
    // re-enable it posts after a previous click. A quick double tap therefore reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with the tapped view, so onViewClicked
        // has to tell the views apart itself from p0.
        target.onViewClicked(p0);
      }
    });
    target.tv_fan_temperature = Utils.findRequiredViewAsType(source, R.id.tv_fan_temperature, "field 'tv_fan_temperature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    ivFloorTpAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A custom progress bar widget, bound with a type check only and no listener.
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.tv_switch = Utils.findRequiredViewAsType(source, R.id.tv_switch, "field 'tv_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'iv_switch' and method 'onViewClicked'");
    target.iv_switch = Utils.castView(view, R.id.iv_switch, "field 'iv_switch'", ImageView.class);
    ivSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_progressbar = Utils.findRequiredViewAsType(source, R.id.ll_progressbar, "field 'll_progressbar'", LinearLayout.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    // The child lock control is bound as UnSlideSwitch, while the smart and sleep sliders below
    // are plain android.widget.Switch. The layout must use the matching classes or the cast check
    // throws.
    target.slider_child_lock = Utils.findRequiredViewAsType(source, R.id.slider_child_lock, "field 'slider_child_lock'", UnSlideSwitch.class);
    // curve_line is kept as a plain View, so any View subclass in the layout is accepted here.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    // The mode and wind speed icons both forward to the shared handler. Their label and value
    // TextViews bound just after get no listener.
    view = Utils.findRequiredView(source, R.id.iv_mode, "field 'iv_mode' and method 'onViewClicked'");
    target.iv_mode = Utils.castView(view, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    ivModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wind_speed, "field 'iv_wind_speed' and method 'onViewClicked'");
    target.iv_wind_speed = Utils.castView(view, R.id.iv_wind_speed, "field 'iv_wind_speed'", ImageView.class);
    ivWindSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_mode_label = Utils.findRequiredViewAsType(source, R.id.tv_mode_label, "field 'tv_mode_label'", TextView.class);
    target.tv_wind_speed_label = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed_label, "field 'tv_wind_speed_label'", TextView.class);
    target.tv_valve_label = Utils.findRequiredViewAsType(source, R.id.tv_valve_label, "field 'tv_valve_label'", TextView.class);
    target.tv_child_lock_label = Utils.findRequiredViewAsType(source, R.id.tv_child_lock_label, "field 'tv_child_lock_label'", TextView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    target.tv_wind_speed = Utils.findRequiredViewAsType(source, R.id.tv_wind_speed, "field 'tv_wind_speed'", TextView.class);
    target.tv_mode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tv_mode'", TextView.class);
    // Bound with a type check only, like the other display fields.
    target.fl_view = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'fl_view'", FallingView.class);
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    target.ll_smart_mode = Utils.findRequiredViewAsType(source, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.tv_smart_label = Utils.findRequiredViewAsType(source, R.id.tv_smart_label, "field 'tv_smart_label'", TextView.class);
    target.iv_sleep_mode = Utils.findRequiredViewAsType(source, R.id.iv_sleep_mode, "field 'iv_sleep_mode'", ImageView.class);
    target.slider_sleep = Utils.findRequiredViewAsType(source, R.id.slider_sleep, "field 'slider_sleep'", Switch.class);
    target.tv_fan_sleep = Utils.findRequiredViewAsType(source, R.id.tv_fan_sleep, "field 'tv_fan_sleep'", TextView.class);
    // The field name ivTemperatureTip differs in style from the id iv_temperature_tip. The error
    // text uses the field name, so a failure message names ivTemperatureTip.
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'ivTemperatureTip' and method 'onViewClicked'");
    // The view is cast to ImageButton, while the nearby tip icon is an ImageView; a layout swap
    // between them would fail this cast.
    target.ivTemperatureTip = Utils.castView(view, R.id.iv_temperature_tip, "field 'ivTemperatureTip'", ImageButton.class);
    ivTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_temperature_date = Utils.findRequiredViewAsType(source, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    // The day, week and month buttons form a group, but each has its own listener and slot. The
    // activity decides which range is active from the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tb_time_day, "field 'tbTimeDay' and method 'onViewClicked'");
    target.tbTimeDay = Utils.castView(view, R.id.tb_time_day, "field 'tbTimeDay'", Button.class);
    tbTimeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_week, "field 'tbTimeWeek' and method 'onViewClicked'");
    target.tbTimeWeek = Utils.castView(view, R.id.tb_time_week, "field 'tbTimeWeek'", Button.class);
    tbTimeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_time_month, "field 'tbTimeMonth' and method 'onViewClicked'");
    target.tbTimeMonth = Utils.castView(view, R.id.tb_time_month, "field 'tbTimeMonth'", Button.class);
    tbTimeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The temperature LineChart and its text and container views are display-only fields.
    target.lcTemperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lcTemperature'", LineChart.class);
    target.tvTemperatureContent = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tvTemperatureContent'", TextView.class);
    target.llTemperatureView = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'llTemperatureView'", LinearLayout.class);
    // The electricity chart mirrors the temperature block, but its range buttons offer only month
    // and year.
    target.lc_electricity = Utils.findRequiredViewAsType(source, R.id.lc_electricity, "field 'lc_electricity'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.bt_electricity_month, "field 'bt_electricity_month' and method 'onViewClicked'");
    target.bt_electricity_month = Utils.castView(view, R.id.bt_electricity_month, "field 'bt_electricity_month'", Button.class);
    btElectricityMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_electricity_year, "field 'bt_electricity_year' and method 'onViewClicked'");
    target.bt_electricity_year = Utils.castView(view, R.id.bt_electricity_year, "field 'bt_electricity_year'", Button.class);
    btElectricityYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_electricity_date = Utils.findRequiredViewAsType(source, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    target.tv_electric_content = Utils.findRequiredViewAsType(source, R.id.tv_electric_content, "field 'tv_electric_content'", TextView.class);
    target.ll_electric_view = Utils.findRequiredViewAsType(source, R.id.ll_electric_view, "field 'll_electric_view'", LinearLayout.class);
    // The electricity tip is also an ImageButton, matching the temperature tip's class.
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text here says only "method", because the view is needed just to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_child_lock, "method 'onViewClicked'");
    tvChildLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The smart-mode and sleep-mode text views are clickable, while their Switch widgets bound
    // earlier get no listener here.
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "method 'onViewClicked'");
    tvSmartModeView = view;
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
    view = Utils.findRequiredView(source, R.id.rl_history_view, "method 'onViewClicked'");
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_temperature_tip gives a second click target for the temperature tip besides
    // iv_temperature_tip. Both reach the same handler.
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sleep_mode, "method 'onViewClicked'");
    tvSleepModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualYG3329Activity target = this.target;
    // Reading target into a local and then clearing the field lets a second unbind() detect the
    // earlier one and throw, instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that still touches these fields gets null. Callers should
    // unbind only when the views are no longer used, typically as the activity is destroyed.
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
    target.curve_line = null;
    target.iv_mode = null;
    target.iv_wind_speed = null;
    target.tv_mode_label = null;
    target.tv_wind_speed_label = null;
    target.tv_valve_label = null;
    target.tv_child_lock_label = null;
    target.iv_temperature_tip_icon = null;
    target.tv_wind_speed = null;
    target.tv_mode = null;
    target.fl_view = null;
    target.iv_top_scale = null;
    target.ll_smart_mode = null;
    target.slider_smart = null;
    target.tv_smart_label = null;
    target.iv_sleep_mode = null;
    target.slider_sleep = null;
    target.tv_fan_sleep = null;
    target.ivTemperatureTip = null;
    target.tv_temperature_date = null;
    target.tbTimeDay = null;
    target.tbTimeWeek = null;
    target.tbTimeMonth = null;
    target.lcTemperature = null;
    target.tvTemperatureContent = null;
    target.llTemperatureView = null;
    target.lc_electricity = null;
    target.bt_electricity_month = null;
    target.bt_electricity_year = null;
    target.tv_electricity_date = null;
    target.tv_electric_content = null;
    target.ll_electric_view = null;
    target.iv_electricity_tip = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. The order here differs from the binding order, but each view is
    // independent, so order does not matter.
    btElectricityYearView.setOnClickListener(null);
    btElectricityYearView = null;
    ivFloorTpReduceView.setOnClickListener(null);
    ivFloorTpReduceView = null;
    tvRoomTemperatureView.setOnClickListener(null);
    tvRoomTemperatureView = null;
    ivFloorTpAddView.setOnClickListener(null);
    ivFloorTpAddView = null;
    ivSwitchView.setOnClickListener(null);
    ivSwitchView = null;
    ivModeView.setOnClickListener(null);
    ivModeView = null;
    ivWindSpeedView.setOnClickListener(null);
    ivWindSpeedView = null;
    ivTemperatureTipView.setOnClickListener(null);
    ivTemperatureTipView = null;
    tbTimeDayView.setOnClickListener(null);
    tbTimeDayView = null;
    tbTimeWeekView.setOnClickListener(null);
    tbTimeWeekView = null;
    tbTimeMonthView.setOnClickListener(null);
    tbTimeMonthView = null;
    btElectricityMonthView.setOnClickListener(null);
    btElectricityMonthView = null;
    ivElectricityTipView.setOnClickListener(null);
    ivElectricityTipView = null;
    // Views bound only for clicks are cleared here as well, because their listeners also hold the
    // activity.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    tvChildLockView.setOnClickListener(null);
    tvChildLockView = null;
    tvSmartModeView.setOnClickListener(null);
    tvSmartModeView = null;
    rlUserTipView.setOnClickListener(null);
    rlUserTipView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
    rlTemperatureTipView.setOnClickListener(null);
    rlTemperatureTipView = null;
    // After this last pair, no reference from this binder to the activity or its views remains.
    tvSleepModeView.setOnClickListener(null);
    tvSleepModeView = null;
  }
}
