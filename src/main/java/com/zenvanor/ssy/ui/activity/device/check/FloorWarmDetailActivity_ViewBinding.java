/*
 * Wires the floor-warm detail screen's layout to its activity. The constructor looks up each
 * required view by id, stores fourteen of them in the activity's fields, and attaches debounced
 * click listeners to fourteen views. Every one of those listeners calls the activity's single
 * onViewClicked method. The binding also keeps its own reference to each clickable view so that
 * unbind can detach the listeners later. unbind then clears the activity's fields, and it may run
 * only once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;

/**
 * Holds the activity and every view that has a listener attached between construction and unbind.
 * The target field doubles as the marker for whether unbind has already run.
 */
public class FloorWarmDetailActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind. unbind checks it to reject a second call.
   */
  private FloorWarmDetailActivity target;

  /**
   * These view fields exist only so that unbind can remove click listeners. Some of these views,
   * such as the back button, are never stored on the activity at all.
   */
  private View viewTemperatureCheckBtn;

  private View viewRelativeScene;

  private View viewBackBtn;

  private View viewDeviceId;

  private View viewMachineNameBtn;

  private View viewSwitchRoomBtn;

  private View viewSwitchSaveBtn;

  private View viewProtectFrostbiteBtn;

  private View viewProtectFloorBtn;

  private View viewSwitchRecordBtn;

  private View viewSwitchUnbindBtn;

  private View viewUseTips;

  private View viewAddShortcut;

  private View viewEnergeCalculator;

  /**
   * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
   * window. The content view must already be set, or the required lookups below throw.
   */
  public FloorWarmDetailActivity_ViewBinding(FloorWarmDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id, or a view of the wrong type, throws with the quoted
   * description in the message, so binding fails at once rather than leaving a null field.
   */
  public FloorWarmDetailActivity_ViewBinding(final FloorWarmDetailActivity target, View source) {
    this.target = target;

    // This local is reused for every view that gets a listener. The view is first found untyped,
    // then cast for the field, then kept in a binding field.
    View view;
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.machine_name_text = Utils.findRequiredViewAsType(source, R.id.machine_name_text, "field 'machine_name_text'", TextView.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    target.tv_check_temperature = Utils.findRequiredViewAsType(source, R.id.tv_check_temperature, "field 'tv_check_temperature'", TextView.class);
    // The description names both the field and the click method, so an error for a missing id
    // points at both uses of that view.
    view = Utils.findRequiredView(source, R.id.ll_temperature_check_btn, "field 'll_temperature_check_btn' and method 'onViewClicked'");
    target.ll_temperature_check_btn = Utils.castView(view, R.id.ll_temperature_check_btn, "field 'll_temperature_check_btn'", LinearLayout.class);
    // This stores the raw view, not the cast field, so that unbind does not depend on the
    // activity's field still being set.
    viewTemperatureCheckBtn = view;
    // The debouncing listener drops rapid repeat clicks before doClick runs. Every listener here
    // forwards to the same handler, so onViewClicked must tell the views apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relative_scene, "field 'll_relative_scene' and method 'onViewClicked'");
    target.ll_relative_scene = Utils.castView(view, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    viewRelativeScene = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The divider is bound as a plain View, with no cast and no listener.
    target.line_adjust = Utils.findRequiredView(source, R.id.line_adjust, "field 'line_adjust'");
    view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
    target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    viewDeviceId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line_notification = Utils.findRequiredView(source, R.id.line_notification, "field 'line_notification'");
    // This uses the app's own UnSlideSwitch widget, while switch_offline_warn below uses the
    // platform Switch. The layout must declare each with the matching class, or the type check
    // throws.
    target.slider_notification = Utils.findRequiredViewAsType(source, R.id.slider_notification, "field 'slider_notification'", UnSlideSwitch.class);
    target.switch_notification_btn = Utils.findRequiredViewAsType(source, R.id.switch_notification_btn, "field 'switch_notification_btn'", LinearLayout.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    // Views that only have a click handler are not assigned to the activity. The listener and the
    // binding field are the only references created here.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    viewBackBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.machine_name_btn, "method 'onViewClicked'");
    viewMachineNameBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
    viewSwitchRoomBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_save_btn, "method 'onViewClicked'");
    viewSwitchSaveBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_frostbite_btn, "method 'onViewClicked'");
    viewProtectFrostbiteBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_floor_btn, "method 'onViewClicked'");
    viewProtectFloorBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
    viewSwitchRecordBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "method 'onViewClicked'");
    viewSwitchUnbindBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_tips, "method 'onViewClicked'");
    viewUseTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shortcut, "method 'onViewClicked'");
    viewAddShortcut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_energe_calculator, "method 'onViewClicked'");
    viewEnergeCalculator = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is read into a local before this.target is cleared, so the fields below can
    // still be nulled through it.
    FloorWarmDetailActivity target = this.target;
    // A second unbind, or an unbind after a failed clear, throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the destroyed view hierarchy.
    // Any activity code that touches these fields afterwards sees null.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_dev_detail_img = null;
    target.machine_name_text = null;
    target.switch_zone_text = null;
    target.tv_check_temperature = null;
    target.ll_temperature_check_btn = null;
    target.ll_relative_scene = null;
    target.line_adjust = null;
    target.tv_device_id = null;
    target.line_notification = null;
    target.slider_notification = null;
    target.switch_notification_btn = null;
    target.switch_offline_warn = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that holds the activity through the captured target. The binding fields
    // are then cleared as well.
    viewTemperatureCheckBtn.setOnClickListener(null);
    viewTemperatureCheckBtn = null;
    viewRelativeScene.setOnClickListener(null);
    viewRelativeScene = null;
    viewDeviceId.setOnClickListener(null);
    viewDeviceId = null;
    viewBackBtn.setOnClickListener(null);
    viewBackBtn = null;
    viewMachineNameBtn.setOnClickListener(null);
    viewMachineNameBtn = null;
    viewSwitchRoomBtn.setOnClickListener(null);
    viewSwitchRoomBtn = null;
    viewSwitchSaveBtn.setOnClickListener(null);
    viewSwitchSaveBtn = null;
    viewProtectFrostbiteBtn.setOnClickListener(null);
    viewProtectFrostbiteBtn = null;
    viewProtectFloorBtn.setOnClickListener(null);
    viewProtectFloorBtn = null;
    viewSwitchRecordBtn.setOnClickListener(null);
    viewSwitchRecordBtn = null;
    viewSwitchUnbindBtn.setOnClickListener(null);
    viewSwitchUnbindBtn = null;
    viewUseTips.setOnClickListener(null);
    viewUseTips = null;
    viewAddShortcut.setOnClickListener(null);
    viewAddShortcut = null;
    // This is the last of the fourteen listener views. The set nulled here must match the set
    // given listeners in the constructor, or unbind will hit a null field.
    viewEnergeCalculator.setOnClickListener(null);
    viewEnergeCalculator = null;
  }
}
