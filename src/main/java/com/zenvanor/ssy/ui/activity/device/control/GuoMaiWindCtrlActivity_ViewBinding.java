/*
 * Binds GuoMaiWindCtrlActivity's views and click handling through ButterKnife. The constructor
 * finds every required view in the source view, checks its type and assigns it to the matching
 * activity field. For eleven views it also installs a debouncing listener that forwards to
 * target.onViewClicked, so one method handles every click and must tell the views apart itself.
 * Those eleven views are kept in the private View fields. Five of them also have an activity
 * field; six are click-only, with no activity field. unbind clears all 42 activity fields, then
 * detaches and drops the eleven listeners, and may run only once.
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
import com.zenvanor.ssy.ui.widgets.QQView;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.sunfusheng.marqueeview.MarqueeView;

public class GuoMaiWindCtrlActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks bindings that were already
   * released.
   */
  private GuoMaiWindCtrlActivity target;

  /**
   * Kept here, not on the activity, because six of these views have no activity field and unbind
   * still needs them to remove the listeners.
   */
  private View commControlDetailBtnView;
  private View ivOpenView;
  private View ivCloseAlertView;
  private View ivTemperatureTipView;
  private View tvPmDateView;
  private View commControlBackBtnView;
  private View tvAirIndoorTemView;
  private View llModeHandView;
  private View llModeAutoView;
  private View llModeSleepView;
  private View rlTemperatureTipView;

  /**
   * The decor view is the lookup source, so this must run after the activity's layout has been
   * set.
   */
  public GuoMaiWindCtrlActivity_ViewBinding(GuoMaiWindCtrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it.
   */
  public GuoMaiWindCtrlActivity_ViewBinding(final GuoMaiWindCtrlActivity target, View source) {
    this.target = target;

    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // Reused for each clickable view: the view is found, optionally cast into a field, stored and
    // then given its listener.
    View view;
    // The description names both the field and the click method; it appears in the exception text
    // if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before it is stored in the field.
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    commControlDetailBtnView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked receives it unchanged and must branch on it.
        target.onViewClicked(p0);
      }
    });
    // Sensor readout text views are plain lookups with no listeners.
    target.tv_pm_value = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tv_pm_value'", TextView.class);
    target.tv_pm_state = Utils.findRequiredViewAsType(source, R.id.tv_pm_state, "field 'tv_pm_state'", TextView.class);
    target.tv_ppm = Utils.findRequiredViewAsType(source, R.id.tv_ppm, "field 'tv_ppm'", TextView.class);
    target.tv_ppm_co2 = Utils.findRequiredViewAsType(source, R.id.tv_ppm_co2, "field 'tv_ppm_co2'", TextView.class);
    target.tv_temp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tv_temp'", TextView.class);
    target.tv_temp_state = Utils.findRequiredViewAsType(source, R.id.tv_temp_state, "field 'tv_temp_state'", TextView.class);
    target.tv_humit = Utils.findRequiredViewAsType(source, R.id.tv_humit, "field 'tv_humit'", TextView.class);
    target.tv_hum_state = Utils.findRequiredViewAsType(source, R.id.tv_hum_state, "field 'tv_hum_state'", TextView.class);
    // Open button: bound to a field and clickable, following the same steps as the detail button.
    view = Utils.findRequiredView(source, R.id.iv_open, "field 'iv_open' and method 'onViewClicked'");
    target.iv_open = Utils.castView(view, R.id.iv_open, "field 'iv_open'", ImageView.class);
    ivOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    // tv_alert is typed as the third-party MarqueeView, so the layout element must be that class
    // or the cast fails.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    // Close button for the alert strip: bound to a field and clickable.
    view = Utils.findRequiredView(source, R.id.iv_close_alert, "field 'iv_close_alert' and method 'onViewClicked'");
    target.iv_close_alert = Utils.castView(view, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    ivCloseAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.iv_mode_hand = Utils.findRequiredViewAsType(source, R.id.iv_mode_hand, "field 'iv_mode_hand'", ImageView.class);
    target.iv_mode_sleep = Utils.findRequiredViewAsType(source, R.id.iv_mode_sleep, "field 'iv_mode_sleep'", ImageView.class);
    target.iv_mode_auto = Utils.findRequiredViewAsType(source, R.id.iv_mode_auto, "field 'iv_mode_auto'", ImageView.class);
    target.tv_mode_hand = Utils.findRequiredViewAsType(source, R.id.tv_mode_hand, "field 'tv_mode_hand'", TextView.class);
    target.tv_mode_sleep = Utils.findRequiredViewAsType(source, R.id.tv_mode_sleep, "field 'tv_mode_sleep'", TextView.class);
    target.tv_mode_auto = Utils.findRequiredViewAsType(source, R.id.tv_mode_auto, "field 'tv_mode_auto'", TextView.class);
    // The custom widgets DeviceProgressBar, DeviceDetailLayout, QQView and AnimationBottomBar are
    // type-checked the same way as the platform views.
    target.wind_device_progressbar = Utils.findRequiredViewAsType(source, R.id.wind_device_progressbar, "field 'wind_device_progressbar'", DeviceProgressBar.class);
    target.heat_device_progressbar = Utils.findRequiredViewAsType(source, R.id.heat_device_progressbar, "field 'heat_device_progressbar'", DeviceProgressBar.class);
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.tv_cur_wind = Utils.findRequiredViewAsType(source, R.id.tv_cur_wind, "field 'tv_cur_wind'", TextView.class);
    target.tv_cur_heat = Utils.findRequiredViewAsType(source, R.id.tv_cur_heat, "field 'tv_cur_heat'", TextView.class);
    // The three Switch fields get no listener here; any handling they have must be wired
    // elsewhere.
    target.slider_heat = Utils.findRequiredViewAsType(source, R.id.slider_heat, "field 'slider_heat'", Switch.class);
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.slider_child_clock = Utils.findRequiredViewAsType(source, R.id.slider_child_clock, "field 'slider_child_clock'", Switch.class);
    target.tv_device_state = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tv_device_state'", TextView.class);
    target.qq_view = Utils.findRequiredViewAsType(source, R.id.qq_view, "field 'qq_view'", QQView.class);
    target.rl_smart_air = Utils.findRequiredViewAsType(source, R.id.rl_smart_air, "field 'rl_smart_air'", RelativeLayout.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.iv_heat = Utils.findRequiredViewAsType(source, R.id.iv_heat, "field 'iv_heat'", ImageView.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    // This view must be an ImageButton, unlike the other images, which are ImageViews.
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    ivTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The PM date text is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_pm_date, "field 'tv_pm_date' and method 'onViewClicked'");
    target.tv_pm_date = Utils.castView(view, R.id.tv_pm_date, "field 'tv_pm_date'", TextView.class);
    tvPmDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lc_pm is the charting library's LineChart.
    target.lc_pm = Utils.findRequiredViewAsType(source, R.id.lc_pm, "field 'lc_pm'", LineChart.class);
    target.tv_pm_content = Utils.findRequiredViewAsType(source, R.id.tv_pm_content, "field 'tv_pm_content'", TextView.class);
    target.ll_pm_view = Utils.findRequiredViewAsType(source, R.id.ll_pm_view, "field 'll_pm_view'", LinearLayout.class);
    // curve_line is stored as a plain View, so no type check applies.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    // Back button: the description names only the method, so no activity field is set and this
    // private reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Indoor-temperature label: click-only, with no activity field.
    view = Utils.findRequiredView(source, R.id.tv_air_indoor_tem, "method 'onViewClicked'");
    tvAirIndoorTemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three mode rows below (hand, auto, sleep) are click-only; their icons and labels are
    // bound separately as fields above.
    view = Utils.findRequiredView(source, R.id.ll_mode_hand, "method 'onViewClicked'");
    llModeHandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_auto, "method 'onViewClicked'");
    llModeAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mode_sleep, "method 'onViewClicked'");
    llModeSleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Temperature tip container: click-only. It forwards to the same handler as iv_temperature_tip
    // inside it.
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuoMaiWindCtrlActivity target = this.target;
    // Fails on a second call, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Views are no longer reachable through the activity after this point; code that runs later
    // must handle null fields.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.tv_pm_value = null;
    target.tv_pm_state = null;
    target.tv_ppm = null;
    target.tv_ppm_co2 = null;
    target.tv_temp = null;
    target.tv_temp_state = null;
    target.tv_humit = null;
    target.tv_hum_state = null;
    target.iv_open = null;
    target.tv_open = null;
    target.tv_alert = null;
    target.iv_close_alert = null;
    target.ll_alert = null;
    target.iv_mode_hand = null;
    target.iv_mode_sleep = null;
    target.iv_mode_auto = null;
    target.tv_mode_hand = null;
    target.tv_mode_sleep = null;
    target.tv_mode_auto = null;
    target.wind_device_progressbar = null;
    target.heat_device_progressbar = null;
    target.device_detail_layout = null;
    target.tv_cur_wind = null;
    target.tv_cur_heat = null;
    target.slider_heat = null;
    target.slider_smart = null;
    target.slider_child_clock = null;
    target.tv_device_state = null;
    target.qq_view = null;
    target.rl_smart_air = null;
    target.iv_smart_mode = null;
    target.iv_heat = null;
    target.iv_child_lock = null;
    target.iv_temperature_tip = null;
    target.tv_pm_date = null;
    target.lc_pm = null;
    target.tv_pm_content = null;
    target.ll_pm_view = null;
    target.curve_line = null;
    target.animator_temperature_button = null;

    // All eleven references were assigned in the constructor, which either completed or threw, so
    // none is null here. Removing the listeners drops the views' references to the activity
    // captured by the anonymous classes.
    commControlDetailBtnView.setOnClickListener(null);
    commControlDetailBtnView = null;
    ivOpenView.setOnClickListener(null);
    ivOpenView = null;
    ivCloseAlertView.setOnClickListener(null);
    ivCloseAlertView = null;
    ivTemperatureTipView.setOnClickListener(null);
    ivTemperatureTipView = null;
    tvPmDateView.setOnClickListener(null);
    tvPmDateView = null;
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    tvAirIndoorTemView.setOnClickListener(null);
    tvAirIndoorTemView = null;
    llModeHandView.setOnClickListener(null);
    llModeHandView = null;
    llModeAutoView.setOnClickListener(null);
    llModeAutoView = null;
    llModeSleepView.setOnClickListener(null);
    llModeSleepView = null;
    rlTemperatureTipView.setOnClickListener(null);
    // Cleared last, which leaves nothing in the binder that still refers to the views or the
    // activity.
    rlTemperatureTipView = null;
  }
}
