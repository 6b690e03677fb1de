/*
 * Connects the boiler control activity to its inflated layout. The constructor finds each view by
 * resource id under a root view, casts it to the declared widget type and stores it in a field of
 * the activity. Eighteen of those views also get a debounced click listener that passes the
 * clicked view to the activity's single onViewClicked handler. Those eighteen views are also kept
 * in this object's own fields so that unbind can later strip the listeners. Binding needs the
 * layout to already exist, and unbind may run only once; a second call throws.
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
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;
import com.zenvanor.ssy.ui.widgets.bottombar.AnimationBottomBar;
import com.sunfusheng.marqueeview.MarqueeView;

/**
 * Holds the activity from construction until unbind. The activity's view fields are written from
 * here, not by the activity itself, so they are null before construction and again after unbind.
 */
public class LJKBoilerActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value marks a binding that was
   * already released, and it is what makes a repeated unbind fail.
   */
  private LJKBoilerActivity target;

  /**
   * Each of these eighteen fields keeps the exact view that got a click listener, because unbind
   * needs them to remove the listeners. Three of them, the back button, the user tip row and the
   * temperature tip row, have no matching field in the activity.
   */
  private View commControlDetailBtnViewRef;

  private View tvRoomTemperatureViewRef;

  private View ivFloorTpReduceViewRef;

  private View ivFloorTpAddViewRef;

  private View ivFloorSwitchViewRef;

  private View llSmartModeViewRef;

  private View ivTemperatureTipViewRef;

  private View tvTemperatureDateViewRef;

  private View ivElectricityTipViewRef;

  private View rlHistoryViewRef;

  private View tvElectricityDateViewRef;

  private View ivCloseAlertViewRef;

  private View rlSmartModeViewRef;

  private View tvChildLockViewRef;

  private View rlModeViewRef;

  private View commControlBackBtnViewRef;

  private View rlUserTipViewRef;

  private View rlTemperatureTipViewRef;

  /**
   * Uses the window's decor view as the search root, which holds the content set by
   * setContentView. Calling this before the content is set makes the first required lookup throw.
   */
  public LJKBoilerActivity_ViewBinding(LJKBoilerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so a caller can bind against a subtree, but every id below must be
   * found inside source. Lookups run in order, so the first missing or wrongly typed view throws,
   * and the activity fields assigned before it stay set.
   */
  public LJKBoilerActivity_ViewBinding(final LJKBoilerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one step. The quoted text names the
    // field in the IllegalStateException thrown when the id is missing or the view has another
    // type.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // Reused for every view that needs both a field and a listener. Each block must take its
    // reference from view before the next findRequiredView overwrites it.
    View view;
    // Lookup and cast are split here, unlike for display-only fields, because the uncast View is
    // also needed for the ref field and the listener.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    // Kept so unbind can still reach this view after the activity's field is nulled.
    commControlDetailBtnViewRef = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears the listener. The debouncing base class drops clicks on any debounced view
    // until a runnable it posts to the main thread enables them again, so a fast double tap gives
    // one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls the same handler with the clicked view, and the
        // handler can tell the sources apart only through v. Adding a clickable view therefore
        // means adding a block here and handling that view in the activity.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_temperature, "field 'tv_room_temperature' and method 'onViewClicked'");
    target.tv_room_temperature = Utils.castView(view, R.id.tv_room_temperature, "field 'tv_room_temperature'", TextView.class);
    tvRoomTemperatureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce' and method 'onViewClicked'");
    target.iv_floor_tp_reduce = Utils.castView(view, R.id.iv_floor_tp_reduce, "field 'iv_floor_tp_reduce'", ImageView.class);
    ivFloorTpReduceViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this centre temperature text get no listener. They need no ref
    // field and are only nulled in unbind.
    target.tv_floor_temperature_center = Utils.findRequiredViewAsType(source, R.id.tv_floor_temperature_center, "field 'tv_floor_temperature_center'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add' and method 'onViewClicked'");
    target.iv_floor_tp_add = Utils.castView(view, R.id.iv_floor_tp_add, "field 'iv_floor_tp_add'", ImageView.class);
    ivFloorTpAddViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_floor_switch, "field 'iv_floor_switch' and method 'onViewClicked'");
    target.iv_floor_switch = Utils.castView(view, R.id.iv_floor_switch, "field 'iv_floor_switch'", ImageView.class);
    ivFloorSwitchViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_floor_switch = Utils.findRequiredViewAsType(source, R.id.tv_floor_switch, "field 'tv_floor_switch'", TextView.class);
    target.ll_floor_mode_min = Utils.findRequiredViewAsType(source, R.id.ll_floor_mode_min, "field 'll_floor_mode_min'", LinearLayout.class);
    target.tv_floor_mode = Utils.findRequiredViewAsType(source, R.id.tv_floor_mode, "field 'tv_floor_mode'", TextView.class);
    target.tv_current_model = Utils.findRequiredViewAsType(source, R.id.tv_current_model, "field 'tv_current_model'", TextView.class);
    target.iv_smart_mode = Utils.findRequiredViewAsType(source, R.id.iv_smart_mode, "field 'iv_smart_mode'", ImageView.class);
    target.tv_next_model = Utils.findRequiredViewAsType(source, R.id.tv_next_model, "field 'tv_next_model'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_smart_mode, "field 'll_smart_mode' and method 'onViewClicked'");
    target.ll_smart_mode = Utils.castView(view, R.id.ll_smart_mode, "field 'll_smart_mode'", LinearLayout.class);
    llSmartModeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_temperature_tip, "field 'iv_temperature_tip' and method 'onViewClicked'");
    // Bound as ImageButton, not ImageView; if the layout uses a different class, the cast step
    // throws.
    target.iv_temperature_tip = Utils.castView(view, R.id.iv_temperature_tip, "field 'iv_temperature_tip'", ImageButton.class);
    ivTemperatureTipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temperature_date, "field 'tv_temperature_date' and method 'onViewClicked'");
    target.tv_temperature_date = Utils.castView(view, R.id.tv_temperature_date, "field 'tv_temperature_date'", TextView.class);
    tvTemperatureDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both charts must be LineChart instances, or subclasses, in the layout, or the cast fails
    // when the activity is created.
    target.lc_temperature = Utils.findRequiredViewAsType(source, R.id.lc_temperature, "field 'lc_temperature'", LineChart.class);
    target.tv_temperature_content = Utils.findRequiredViewAsType(source, R.id.tv_temperature_content, "field 'tv_temperature_content'", TextView.class);
    target.ll_temperature_view = Utils.findRequiredViewAsType(source, R.id.ll_temperature_view, "field 'll_temperature_view'", LinearLayout.class);
    target.iv_choose_hand = Utils.findRequiredViewAsType(source, R.id.iv_choose_hand, "field 'iv_choose_hand'", ImageView.class);
    target.iv_choose_exit = Utils.findRequiredViewAsType(source, R.id.iv_choose_exit, "field 'iv_choose_exit'", ImageView.class);
    target.iv_choose_ppd = Utils.findRequiredViewAsType(source, R.id.iv_choose_ppd, "field 'iv_choose_ppd'", ImageView.class);
    target.iv_user_tip = Utils.findRequiredViewAsType(source, R.id.iv_user_tip, "field 'iv_user_tip'", ImageView.class);
    target.iv_temperature_tip_icon = Utils.findRequiredViewAsType(source, R.id.iv_temperature_tip_icon, "field 'iv_temperature_tip_icon'", ImageView.class);
    target.tv_choose_hand = Utils.findRequiredViewAsType(source, R.id.tv_choose_hand, "field 'tv_choose_hand'", TextView.class);
    target.tv_choose_exit = Utils.findRequiredViewAsType(source, R.id.tv_choose_exit, "field 'tv_choose_exit'", TextView.class);
    target.tv_choose_ppd = Utils.findRequiredViewAsType(source, R.id.tv_choose_ppd, "field 'tv_choose_ppd'", TextView.class);
    // These custom widgets come from the app's own widgets package, and the layout must declare
    // exactly these classes or subclasses of them.
    target.device_detail_layout = Utils.findRequiredViewAsType(source, R.id.device_detail_layout, "field 'device_detail_layout'", DeviceDetailLayout.class);
    target.device_progressbar = Utils.findRequiredViewAsType(source, R.id.device_progressbar, "field 'device_progressbar'", DeviceProgressBar.class);
    // tv_alert is cast to MarqueeView, not TextView, so the layout entry for this id must be a
    // MarqueeView.
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", MarqueeView.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_smart_mode, "field 'rl_smart_mode' and method 'onViewClicked'");
    target.rl_smart_mode = Utils.castView(view, R.id.rl_smart_mode, "field 'rl_smart_mode'", RelativeLayout.class);
    rlSmartModeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound without a type, so any View at this id meets the requirement and no cast can fail.
    target.curve_line = Utils.findRequiredView(source, R.id.curve_line, "field 'curve_line'");
    view = Utils.findRequiredView(source, R.id.iv_electricity_tip, "field 'iv_electricity_tip' and method 'onViewClicked'");
    target.iv_electricity_tip = Utils.castView(view, R.id.iv_electricity_tip, "field 'iv_electricity_tip'", ImageButton.class);
    ivElectricityTipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history_view, "field 'rl_history_view' and method 'onViewClicked'");
    target.rl_history_view = Utils.castView(view, R.id.rl_history_view, "field 'rl_history_view'", RelativeLayout.class);
    rlHistoryViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_electricity_date, "field 'tv_electricity_date' and method 'onViewClicked'");
    target.tv_electricity_date = Utils.castView(view, R.id.tv_electricity_date, "field 'tv_electricity_date'", TextView.class);
    tvElectricityDateViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    ivCloseAlertViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.iv_mode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'iv_mode'", ImageView.class);
    target.iv_child_lock = Utils.findRequiredViewAsType(source, R.id.iv_child_lock, "field 'iv_child_lock'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_child_lock, "field 'tv_child_lock' and method 'onViewClicked'");
    target.tv_child_lock = Utils.castView(view, R.id.tv_child_lock, "field 'tv_child_lock'", TextView.class);
    tvChildLockViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.slider_child_lock = Utils.findRequiredViewAsType(source, R.id.slider_child_lock, "field 'slider_child_lock'", UnSlideSwitch.class);
    view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rl_mode' and method 'onViewClicked'");
    target.rl_mode = Utils.castView(view, R.id.rl_mode, "field 'rl_mode'", RelativeLayout.class);
    rlModeViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_floor_hot = Utils.findRequiredViewAsType(source, R.id.tv_floor_hot, "field 'tv_floor_hot'", TextView.class);
    target.tv_floor_lock = Utils.findRequiredViewAsType(source, R.id.tv_floor_lock, "field 'tv_floor_lock'", TextView.class);
    target.tv_floor_open_window = Utils.findRequiredViewAsType(source, R.id.tv_floor_open_window, "field 'tv_floor_open_window'", TextView.class);
    target.animator_electric_button = Utils.findRequiredViewAsType(source, R.id.animator_electric_button, "field 'animator_electric_button'", AnimationBottomBar.class);
    target.animator_temperature_button = Utils.findRequiredViewAsType(source, R.id.animator_temperature_button, "field 'animator_temperature_button'", AnimationBottomBar.class);
    // From here on, three views are looked up only to attach a click listener. The message names
    // just the method because no activity field receives them, so the ref field is their only
    // reference.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    commControlBackBtnViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_tip, "method 'onViewClicked'");
    rlUserTipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_temperature_tip, "method 'onViewClicked'");
    rlTemperatureTipViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes everything the constructor set up. It must be called at most once per binding.
   */
  @Override
  public void unbind() {
    LJKBoilerActivity target = this.target;
    // A second call finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so even if a later step throws, the binding already counts
    // as released.
    this.target = null;

    // Works through the local copy because this.target is already null. Nulling these fields drops
    // the activity's references to the view tree, so any later use of them in the activity gets a
    // NullPointerException.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.tv_room_temperature = null;
    target.iv_floor_tp_reduce = null;
    target.tv_floor_temperature_center = null;
    target.iv_floor_tp_add = null;
    target.iv_floor_switch = null;
    target.tv_floor_switch = null;
    target.ll_floor_mode_min = null;
    target.tv_floor_mode = null;
    target.tv_current_model = null;
    target.iv_smart_mode = null;
    target.tv_next_model = null;
    target.ll_smart_mode = null;
    target.iv_temperature_tip = null;
    target.tv_temperature_date = null;
    target.lc_temperature = null;
    target.tv_temperature_content = null;
    target.ll_temperature_view = null;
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
    target.iv_child_lock = null;
    target.tv_child_lock = null;
    target.slider_child_lock = null;
    target.rl_mode = null;
    target.tv_floor_hot = null;
    target.tv_floor_lock = null;
    target.tv_floor_open_window = null;
    target.animator_electric_button = null;
    target.animator_temperature_button = null;

    // Detaching the listeners cuts the path from each view back to the activity through the
    // captured target. Nulling the ref fields then stops this object from holding the views. These
    // calls assume the constructor finished, since only then is every ref field non-null.
    commControlDetailBtnViewRef.setOnClickListener(null);
    commControlDetailBtnViewRef = null;
    tvRoomTemperatureViewRef.setOnClickListener(null);
    tvRoomTemperatureViewRef = null;
    ivFloorTpReduceViewRef.setOnClickListener(null);
    ivFloorTpReduceViewRef = null;
    ivFloorTpAddViewRef.setOnClickListener(null);
    ivFloorTpAddViewRef = null;
    ivFloorSwitchViewRef.setOnClickListener(null);
    ivFloorSwitchViewRef = null;
    llSmartModeViewRef.setOnClickListener(null);
    llSmartModeViewRef = null;
    ivTemperatureTipViewRef.setOnClickListener(null);
    ivTemperatureTipViewRef = null;
    tvTemperatureDateViewRef.setOnClickListener(null);
    tvTemperatureDateViewRef = null;
    ivElectricityTipViewRef.setOnClickListener(null);
    ivElectricityTipViewRef = null;
    rlHistoryViewRef.setOnClickListener(null);
    rlHistoryViewRef = null;
    tvElectricityDateViewRef.setOnClickListener(null);
    tvElectricityDateViewRef = null;
    ivCloseAlertViewRef.setOnClickListener(null);
    ivCloseAlertViewRef = null;
    rlSmartModeViewRef.setOnClickListener(null);
    rlSmartModeViewRef = null;
    tvChildLockViewRef.setOnClickListener(null);
    tvChildLockViewRef = null;
    rlModeViewRef.setOnClickListener(null);
    rlModeViewRef = null;
    // The last three refs have no activity field, so this is the only place their listeners are
    // removed.
    commControlBackBtnViewRef.setOnClickListener(null);
    commControlBackBtnViewRef = null;
    rlUserTipViewRef.setOnClickListener(null);
    rlUserTipViewRef = null;
    rlTemperatureTipViewRef.setOnClickListener(null);
    rlTemperatureTipViewRef = null;
  }
}
