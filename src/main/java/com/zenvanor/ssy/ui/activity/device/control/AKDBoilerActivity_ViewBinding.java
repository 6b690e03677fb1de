/*
 * Connects an AKDBoilerActivity to the views in its layout and routes their taps back to the
 * activity. The constructor finds each required view under a root view, stores it in an activity
 * field, and for sixteen views also installs a debouncing click listener. Every listener passes
 * the clicked view to the single target.onViewClicked. Thirteen of those clickable views are also
 * stored as activity fields, and three are only wired for clicks. Each clickable view is also kept
 * in a private field here so that unbind() can detach its listener. unbind() then nulls the
 * activity fields and does this detaching, and it may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.Button;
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

public class AKDBoilerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, kept only so unbind() can clear its fields. It becomes null after the
   * first unbind().
   */
  private AKDBoilerActivity target;

  /**
   * This and the fields below hold the raw view behind each listener set in the constructor.
   * unbind() needs them to call setOnClickListener(null), because three of those views have no
   * activity field to reach them through.
   */
  private View commControlDetailBtnClickView;

  private View llSmartModeClickView;

  private View ivFloorSwitchClickView;

  private View tvRoomTemperatureClickView;

  private View tvSmartModeClickView;

  private View btRuntimeMonthClickView;

  private View btRuntimeYearClickView;

  private View tvRuntimeDateClickView;

  private View ivRuntimeTipClickView;

  private View tvSummerClickView;

  private View tvWinterClickView;

  private View tvShenghuoreshuiClickView;

  private View tvCainuanxitongClickView;

  private View commControlBackBtnClickView;

  private View rlTieshiClickView;

  private View rlRuntimeHistoryViewClickView;

  /**
   * Searches from the window's decor view, so the activity must have set its content view first,
   * or the required lookups throw.
   */
  public AKDBoilerActivity_ViewBinding(AKDBoilerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous listener below captures it to call onViewClicked.
   */
  public AKDBoilerActivity_ViewBinding(final AKDBoilerActivity target, View source) {
    this.target = target;

    // Scratch holder reused for each view that gets both a field and a listener, so the same
    // instance is cast, stored and wired.
    View view;
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // The label mentions both the field and the method because this one lookup serves both, and it
    // appears in the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    // castView checks the already-found view against ImageView and throws on a mismatch, instead
    // of searching the layout a second time.
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtnClickView = view;
    // Butter Knife's DebouncingOnClickListener filters out rapid repeat taps and calls doClick
    // only for a click it accepts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener in this class calls the same onViewClicked with the tapped view, so that
        // method gets the view itself as its only clue to which control fired.
        target.onViewClicked(clickedView);
      }
    });
    // DeviceDetailLayout and DeviceProgressBar are the app's own widgets, so the layout must
    // declare those types at these ids.
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.tv_floor_save = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tv_floor_save'", TextView.class);
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    llSmartModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
    target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
    ivFloorSwitchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.iv_floor_tp_reduce = Utils.findRequiredViewAsType(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    target.tv_floor_temperature_center = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tv_floor_temperature_center'", TextView.class);
    target.iv_floor_tp_add = Utils.findRequiredViewAsType(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
    // These are typed as the platform Switch and get no click listener here, so any toggling
    // behaviour is wired elsewhere.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.slider_save = Utils.findRequiredViewAsType(source, R.id.slider_save, "field 'slider_save'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    tvSmartModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_save_mode = Utils.findRequiredViewAsType(source, R.id.tv_save_mode, "field 'tv_save_mode'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.iv_save_mode = Utils.findRequiredViewAsType(source, R.id.iv_save_mode, "field 'iv_save_mode'", ImageView.class);
    // Found without a type, so these curve-line fields are plain Views with no cast check.
    target.runtime_curve_line = Utils.findRequiredView(source, R.id.runtime_curve_line, "field 'runtime_curve_line'");
    target.ll_runtime_view = Utils.findRequiredViewAsType(source, R.id.ll_runtime_view, "field 'll_runtime_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_runtime_month, "field 'bt_runtime_month' and method 'onViewClicked'");
    target.bt_runtime_month = Utils.castView(view, R.id.bt_runtime_month, "field 'bt_runtime_month'", Button.class);
    btRuntimeMonthClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_runtime_year, "field 'bt_runtime_year' and method 'onViewClicked'");
    target.bt_runtime_year = Utils.castView(view, R.id.bt_runtime_year, "field 'bt_runtime_year'", Button.class);
    btRuntimeYearClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_runtime_content = Utils.findRequiredViewAsType(source, R.id.tv_runtime_content, "field 'tv_runtime_content'", TextView.class);
    // The chart type comes from the MPAndroidChart library, so the layout must place a LineChart
    // at lc_runtime and lc_temprature.
    target.lc_runtime = Utils.findRequiredViewAsType(source, R.id.lc_runtime, "field 'lc_runtime'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.tv_runtime_date, "field 'tv_runtime_date' and method 'onViewClicked'");
    target.tv_runtime_date = Utils.castView(view, R.id.tv_runtime_date, "field 'tv_runtime_date'", TextView.class);
    tvRuntimeDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_runtime_tip, "field 'iv_runtime_tip' and method 'onViewClicked'");
    target.iv_runtime_tip = Utils.castView(view, R.id.iv_runtime_tip, "field 'iv_runtime_tip'", ImageView.class);
    ivRuntimeTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.temprature_curve_line = Utils.findRequiredView(source, R.id.temprature_curve_line, "field 'temprature_curve_line'");
    target.ll_temprature_view = Utils.findRequiredViewAsType(source, R.id.ll_temprature_view, "field 'll_temprature_view'", LinearLayout.class);
    // Unlike bt_runtime_month and bt_runtime_year, the day, week and month temperature buttons are
    // bound only as fields, so no tap on them reaches onViewClicked through this class.
    target.bt_temprature_day = Utils.findRequiredViewAsType(source, R.id.bt_temprature_day, "field 'bt_temprature_day'", Button.class);
    target.bt_temprature_week = Utils.findRequiredViewAsType(source, R.id.bt_temprature_week, "field 'bt_temprature_week'", Button.class);
    target.bt_temprature_month = Utils.findRequiredViewAsType(source, R.id.bt_temprature_month, "field 'bt_temprature_month'", Button.class);
    target.tv_temprature_content = Utils.findRequiredViewAsType(source, R.id.tv_temprature_content, "field 'tv_temprature_content'", TextView.class);
    target.lc_temprature = Utils.findRequiredViewAsType(source, R.id.lc_temprature, "field 'lc_temprature'", LineChart.class);
    target.tv_temprature_date = Utils.findRequiredViewAsType(source, R.id.tv_temprature_date, "field 'tv_temprature_date'", TextView.class);
    target.iv_temprature_tip = Utils.findRequiredViewAsType(source, R.id.iv_temprature_tip, "field 'iv_temprature_tip'", ImageView.class);
    target.tv_sum_time = Utils.findRequiredViewAsType(source, R.id.tv_sum_time, "field 'tv_sum_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_summer, "field 'tv_summer' and method 'onViewClicked'");
    target.tv_summer = Utils.castView(view, R.id.tv_summer, "field 'tv_summer'", TextView.class);
    tvSummerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_winter, "field 'tv_winter' and method 'onViewClicked'");
    target.tv_winter = Utils.castView(view, R.id.tv_winter, "field 'tv_winter'", TextView.class);
    tvWinterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_shenghuoreshui_summer = Utils.findRequiredViewAsType(source, R.id.tv_shenghuoreshui_summer, "field 'tv_shenghuoreshui_summer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shenghuoreshui, "field 'tv_shenghuoreshui' and method 'onViewClicked'");
    target.tv_shenghuoreshui = Utils.castView(view, R.id.tv_shenghuoreshui, "field 'tv_shenghuoreshui'", TextView.class);
    tvShenghuoreshuiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cainuanxitong, "field 'tv_cainuanxitong' and method 'onViewClicked'");
    target.tv_cainuanxitong = Utils.castView(view, R.id.tv_cainuanxitong, "field 'tv_cainuanxitong'", TextView.class);
    tvCainuanxitongClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_winter_group = Utils.findRequiredViewAsType(source, R.id.ll_winter_group, "field 'll_winter_group'", LinearLayout.class);
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    // Only a method is named, so this view is not stored in any activity field. The private field
    // below is the sole reference that lets unbind() detach its listener.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // rl_tieshi and rl_runtime_history_view follow the same listener-only pattern as the back
    // button.
    view = Utils.findRequiredView(source, R.id.rl_tieshi, "method 'onViewClicked'");
    rlTieshiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_runtime_history_view, "method 'onViewClicked'");
    rlRuntimeHistoryViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Runs in two phases: first it nulls the activity's view fields, then it removes each listener
   * and drops the saved view. After this, no view holds a listener that points back at the
   * activity.
   */
  @Override
  public void unbind() {
    AKDBoilerActivity target = this.target;
    // The first call nulls this.target, so any later call throws here before touching views whose
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears only the views stored in activity fields. The three listener-only views have no field
    // to clear and are dealt with in the listener loop below.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.device_detail_layout = null;
    target.ll_floor_mode_min = null;
    target.tv_floor_save = null;
    target.tv_floor_switch = null;
    target.ll_smart_mode = null;
    target.tv_current_model = null;
    target.tv_next_model = null;
    target.iv_floor_switch = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_reduce = null;
    target.tv_floor_temperature_center = null;
    target.iv_floor_tp_add = null;
    target.device_progressbar = null;
    target.slider_smart = null;
    target.slider_save = null;
    target.tv_smart_mode = null;
    target.tv_save_mode = null;
    target.iv_smart_mode = null;
    target.iv_save_mode = null;
    target.runtime_curve_line = null;
    target.ll_runtime_view = null;
    target.bt_runtime_month = null;
    target.bt_runtime_year = null;
    target.tv_runtime_content = null;
    target.lc_runtime = null;
    target.tv_runtime_date = null;
    target.iv_runtime_tip = null;
    target.temprature_curve_line = null;
    target.ll_temprature_view = null;
    target.bt_temprature_day = null;
    target.bt_temprature_week = null;
    target.bt_temprature_month = null;
    target.tv_temprature_content = null;
    target.lc_temprature = null;
    target.tv_temprature_date = null;
    target.iv_temprature_tip = null;
    target.tv_sum_time = null;
    target.tv_summer = null;
    target.tv_winter = null;
    target.tv_shenghuoreshui_summer = null;
    target.tv_shenghuoreshui = null;
    target.tv_cainuanxitong = null;
    target.ll_winter_group = null;
    target.rl_smart_mode = null;

    // Setting the listener to null removes the anonymous class that captured target, so the view
    // no longer keeps the activity alive.
    commControlDetailBtnClickView.setOnClickListener(null);
    commControlDetailBtnClickView = null;
    llSmartModeClickView.setOnClickListener(null);
    llSmartModeClickView = null;
    ivFloorSwitchClickView.setOnClickListener(null);
    ivFloorSwitchClickView = null;
    tvRoomTemperatureClickView.setOnClickListener(null);
    tvRoomTemperatureClickView = null;
    tvSmartModeClickView.setOnClickListener(null);
    tvSmartModeClickView = null;
    btRuntimeMonthClickView.setOnClickListener(null);
    btRuntimeMonthClickView = null;
    btRuntimeYearClickView.setOnClickListener(null);
    btRuntimeYearClickView = null;
    tvRuntimeDateClickView.setOnClickListener(null);
    tvRuntimeDateClickView = null;
    ivRuntimeTipClickView.setOnClickListener(null);
    ivRuntimeTipClickView = null;
    tvSummerClickView.setOnClickListener(null);
    tvSummerClickView = null;
    tvWinterClickView.setOnClickListener(null);
    tvWinterClickView = null;
    tvShenghuoreshuiClickView.setOnClickListener(null);
    tvShenghuoreshuiClickView = null;
    tvCainuanxitongClickView.setOnClickListener(null);
    tvCainuanxitongClickView = null;
    // These last three views exist only in this binding, so this is where their listeners are
    // removed.
    commControlBackBtnClickView.setOnClickListener(null);
    commControlBackBtnClickView = null;
    rlTieshiClickView.setOnClickListener(null);
    rlTieshiClickView = null;
    rlRuntimeHistoryViewClickView.setOnClickListener(null);
    rlRuntimeHistoryViewClickView = null;
  }
}
