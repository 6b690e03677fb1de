/*
 * Connects a floor-heating control screen's fields to the views of its inflated layout and routes
 * taps on many of those views to one click handler in the screen. A constructor looks up every
 * required view from a root view, stores each one in the matching field on the target, and
 * attaches a debouncing click listener to the clickable ones. Each view that gets a listener is
 * also kept in a private field here, so unbind can later detach it. After unbind the binding is
 * spent: the target's view fields are null, every listener is removed, and a second unbind throws.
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
 * Acts as the Unbinder the screen holds for its lifetime; it stays usable until unbind is called,
 * and only once.
 */
public class FloorWarmActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; unbind tests it for null to detect a repeated
   * call.
   */
  private FloorWarmActivity target;

  /**
   * Views that got click listeners are held here, named as they stand, so unbind can reach the
   * back button and the two tip rows, which the target keeps no field for.
   */
  private View view2131624150;

  private View view2131624153;

  private View view2131624158;

  private View view2131624164;

  private View view2131624167;

  private View view2131624169;

  private View view2131624177;

  private View view2131624181;

  private View view2131624192;

  private View view2131624194;

  private View view2131624195;

  private View view2131624201;

  private View view2131624205;

  private View view2131624198;

  private View view2131624203;

  private View view2131624202;

  private View view2131624204;

  private View view2131624206;

  /**
   * Searches the window's decor view, so the layout must already be set on the activity; otherwise
   * every required lookup below fails.
   */
  public FloorWarmActivity_ViewBinding(FloorWarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is absent from source or the view has the wrong class. A
   * partly bound target is then left behind, so the layout and these ids must change together.
   */
  public FloorWarmActivity_ViewBinding(final FloorWarmActivity target, View source) {
    this.target = target;

    // Reused as scratch for each clickable view between lookup, cast, storing and listener setup.
    View view;
    // With findRequiredViewAsType, lookup and cast happen in one step; it is used for views that
    // only need a field and get no click handling.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // The description names both the field and the handler, so a missing view reports every member
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    // Kept so unbind can clear this listener even after the target's field is nulled.
    view2131624150 = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first one
    // has been handled. This stops a quick double tap from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this binding calls the same onViewClicked with the tapped view. The
        // handler must therefore branch on the view's id, and any new clickable view needs a case
        // there.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    view2131624153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The minus and plus buttons around the centre temperature text both go to the shared handler;
    // the text itself gets no listener.
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    view2131624158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_floor_temperature_center = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tv_floor_temperature_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    view2131624164 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The alert line is a scrolling MarqueeView; only its close button below is clickable, and the
    // container row is bound so it can be shown or hidden as a whole.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_alert, "field 'iv_close_alert' and method 'onViewClicked'");
    target.iv_close_alert = Utils.castView(view, R.id.iv_close_alert, "field 'iv_close_alert'", ImageView.class);
    view2131624167 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    // The on/off image is clickable, while the text beside it is bound only for display.
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
    target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
    view2131624169 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    target.tv_floor_save = Utils.findRequiredViewAsType(source, R.id.tv_floor_save, "field 'tv_floor_save'", TextView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    // The smart and save mode images are looked up before the smart mode row, so the order of
    // these blocks need not follow the order of the fields above.
    view = Utils.findRequiredView(source, R.id.iv_smart_mode, "field 'iv_smart_mode' and method 'onViewClicked'");
    target.iv_smart_mode = Utils.castView(view, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    view2131624194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_mode, "field 'iv_save_mode' and method 'onViewClicked'");
    target.iv_save_mode = Utils.castView(view, R.id.iv_save_mode, "field 'iv_save_mode'", ImageView.class);
    view2131624195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    // A LinearLayout row is made clickable here, so taps on its whole area reach the handler, not
    // just on a child view.
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    view2131624177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    // Cast to ImageButton, not ImageView; changing the tag in the layout would make this cast
    // fail.
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    view2131624181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The date text above the temperature chart is clickable, while the chart and its caption are
    // bound for display only.
    view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
    target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    view2131624192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // LineChart comes from the MPAndroidChart library; the temperature and electricity charts are
    // each bound with their own container and tip icon.
    target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
    target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
    target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
    // DeviceDetailLayout and DeviceProgressBar are project widgets; only their class is checked
    // here.
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
    // The two Switch sliders get no listener in this binding, so any change handling for them must
    // be set up in the screen itself.
    target.slider_smart = Utils.findRequiredViewAsType(source, R.id.slider_smart, "field 'slider_smart'", Switch.class);
    target.slider_save = Utils.findRequiredViewAsType(source, R.id.slider_save, "field 'slider_save'", Switch.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.rl_smart_mode = Utils.findRequiredViewAsType(source, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    // Bound as a plain View with no cast, so any view class in the layout is accepted.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    // This mode text is clickable, unlike the save mode text bound just after it.
    view = Utils.findRequiredView(source, R.id.tv_smart_mode, "field 'tv_smart_mode' and method 'onViewClicked'");
    target.tv_smart_mode = Utils.castView(view, R.id.tv_smart_mode, "field 'tv_smart_mode'", TextView.class);
    view2131624198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_save_mode = Utils.findRequiredViewAsType(source, R.id.tv_save_mode, "field 'tv_save_mode'", TextView.class);
    target.iv_user_tips = Utils.findRequiredViewAsType(source, R.id.iv_user_tips, "field 'iv_user_tips'", ImageView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    // Like the temperature tip button, the electricity tip is an ImageButton, and both go to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    view2131624201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Taps on the history row container reach the same handler as the buttons inside the screen.
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    view2131624205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This date text mirrors the temperature date above, but for the electricity chart.
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    view2131624203 = view;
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
    target.iv_top_scale = Utils.findRequiredViewAsType(source, R.id.iv_top_scale, "field 'iv_top_scale'", ImageView.class);
    // Both animated bottom bars are bound for display only; no click wiring is done for them here.
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    // The back button, user tip row and temperature tip row have no target field. The description
    // names only the method, and their views live solely in this binding.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    view2131624202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Its tap is told apart from the user tips image bound above by view id in the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    view2131624204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last listener set, and its field is also the last one unbind clears.
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    view2131624206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called when the screen's views go away, so the target no longer holds views and the views no
   * longer hold listeners that point back at the target.
   */
  @Override
  public void unbind() {
    FloorWarmActivity target = this.target;
    // A second call finds target already null and throws instead of detaching listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a call that fails partway still cannot be repeated.
    this.target = null;

    // Every field set by the constructor is nulled here, including the ones that also have
    // listeners; a field added to the constructor must be added here too.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_reduce = null;
    target.tv_floor_temperature_center = null;
    target.iv_floor_tp_add = null;
    target.tv_alert = null;
    target.iv_close_alert = null;
    target.ll_alert = null;
    target.iv_floor_switch = null;
    target.tv_floor_switch = null;
    target.tv_floor_save = null;
    target.tv_current_model = null;
    target.iv_smart_mode = null;
    target.iv_save_mode = null;
    target.tv_next_model = null;
    target.ll_smart_mode = null;
    target.iv_temperature_tip = null;
    target.tv_temperature_date = null;
    target.lc_temperature = null;
    target.tv_temperature_content = null;
    target.ll_temperature_view = null;
    target.device_detail_layout = null;
    target.device_progressbar = null;
    target.slider_smart = null;
    target.slider_save = null;
    target.ll_floor_mode_min = null;
    target.rl_smart_mode = null;
    target.curve_line = null;
    target.tv_smart_mode = null;
    target.tv_save_mode = null;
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
    target.tv_most_like_temperature = null;
    target.tv_most_like_times = null;
    target.iv_top_scale = null;
    target.animator_electric_button = null;
    target.animator_temperature_button = null;

    // Listeners are removed through the views kept in this binding, because the target's fields
    // were nulled just above.
    view2131624150.setOnClickListener(null);
    view2131624150 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;
    view2131624158.setOnClickListener(null);
    view2131624158 = null;
    view2131624164.setOnClickListener(null);
    view2131624164 = null;
    view2131624167.setOnClickListener(null);
    view2131624167 = null;
    view2131624169.setOnClickListener(null);
    view2131624169 = null;
    view2131624177.setOnClickListener(null);
    view2131624177 = null;
    view2131624181.setOnClickListener(null);
    view2131624181 = null;
    view2131624192.setOnClickListener(null);
    view2131624192 = null;
    view2131624194.setOnClickListener(null);
    view2131624194 = null;
    view2131624195.setOnClickListener(null);
    view2131624195 = null;
    view2131624198.setOnClickListener(null);
    view2131624198 = null;
    view2131624201.setOnClickListener(null);
    view2131624201 = null;
    view2131624205.setOnClickListener(null);
    view2131624205 = null;
    view2131624203.setOnClickListener(null);
    view2131624203 = null;
    // The three views with no target field can only be detached here, through the references the
    // constructor kept.
    view2131624202.setOnClickListener(null);
    view2131624202 = null;
    view2131624204.setOnClickListener(null);
    view2131624204 = null;
    // Each cleared view is also dropped from this binding, leaving it holding no view.
    view2131624206.setOnClickListener(null);
    view2131624206 = null;
  }
}
