/*
 * Wires the views of LinkeMiTempControlValveDetailActivity's layout to the activity's fields and
 * click handling, and later undoes that wiring. The constructor looks up each required view under
 * a root view and stores the typed ones on the target's fields. For fifteen clickable views it
 * keeps the view in a private field and installs a debouncing listener that forwards the clicked
 * view to target.onViewClicked. unbind must follow construction and may run only once: it nulls
 * the target's fields, detaches every listener and drops the held views.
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

public class LinkeMiTempControlValveDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private LinkeMiTempControlValveDetailActivity target;

  /**
   * Each clickable view is kept in one of these fields so unbind can remove its listener. Each is
   * assigned in the constructor together with its listener and reset to null in unbind.
   */
  private View view2131296759;

  private View view2131296766;

  private View view2131297602;

  private View view2131296412;

  private View view2131296954;

  private View view2131297982;

  private View view2131297424;

  private View view2131296718;

  private View view2131297174;

  private View view2131297319;

  private View view2131296470;

  private View view2131296667;

  private View view2131296506;

  private View view2131296478;

  private View view2131297848;

  public LinkeMiTempControlValveDetailActivity_ViewBinding(
      LinkeMiTempControlValveDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws when the id is missing from source. The AsType and castView
   * variants also fail when the view is not of the stated class, so a layout change that drops or
   * retypes a view fails here rather than leaving a null field. The string arguments only name the
   * field or method in that error message.
   */
  public LinkeMiTempControlValveDetailActivity_ViewBinding(
      final LinkeMiTempControlValveDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable lookup. Its value is copied into a dedicated field before the
    // next lookup overwrites it.
    View view;
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.machine_name_text = Utils.findRequiredViewAsType(source, R.id.machine_name_text, "field 'machine_name_text'", TextView.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    // A view that is both a field and a click target is found untyped first. The same instance can
    // then be cast for the field and also receive the listener.
    view = Utils.findRequiredView(source, R.id.switch_smart_btn, "field 'switch_smart_btn' and method 'onViewClicked'");
    target.switch_smart_btn = Utils.castView(view, R.id.switch_smart_btn, "field 'switch_smart_btn'", LinearLayout.class);
    view2131296759 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that follows another debounced click
    // before the main thread has re-enabled clicks. Rapid repeated taps therefore reach
    // onViewClicked once. The clicked view is passed on so the handler can tell the sources apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_relative_scene, "field 'll_relative_scene' and method 'onViewClicked'");
    target.ll_relative_scene = Utils.castView(view, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no class check is applied to this one.
    target.line_notification = Utils.findRequiredView(source, R.id.line_notification, "field 'line_notification'");
    target.slider_notification = Utils.findRequiredViewAsType(source, R.id.slider_notification, "field 'slider_notification'", UnSlideSwitch.class);
    target.switch_notification_btn = Utils.findRequiredViewAsType(source, R.id.switch_notification_btn, "field 'switch_notification_btn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_electric_introduce, "field 'll_electric_introduce' and method 'onViewClicked'");
    target.ll_electric_introduce = Utils.castView(view, R.id.ll_electric_introduce, "field 'll_electric_introduce'", LinearLayout.class);
    view2131297602 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_id, "field 'tv_device_id' and method 'onViewClicked'");
    target.tv_device_id = Utils.castView(view, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    view2131296412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    // From here on, the views only receive a listener and are not stored on the target. The held
    // reference exists solely so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    view2131296954 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.machine_name_btn, "method 'onViewClicked'");
    view2131297982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_room_btn, "method 'onViewClicked'");
    view2131297424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_frostbite_btn, "method 'onViewClicked'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.protect_floor_btn, "method 'onViewClicked'");
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_record_btn, "method 'onViewClicked'");
    view2131297319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_unbind_btn, "method 'onViewClicked'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_mode_temp, "method 'onViewClicked'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.use_tips, "method 'onViewClicked'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_shortcut, "method 'onViewClicked'");
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_energe_calculator, "method 'onViewClicked'");
    view2131297848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LinkeMiTempControlValveDetailActivity target = this.target;
    // Guards against a second unbind. Clearing this.target right after the check makes the guard
    // fire on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the activity's references into the view hierarchy.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_dev_detail_img = null;
    target.machine_name_text = null;
    target.switch_zone_text = null;
    target.switch_smart_btn = null;
    target.ll_relative_scene = null;
    target.line_notification = null;
    target.slider_notification = null;
    target.switch_notification_btn = null;
    target.ll_electric_introduce = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable once bindings are cleared.
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131297602.setOnClickListener(null);
    view2131297602 = null;
    view2131296412.setOnClickListener(null);
    view2131296412 = null;
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131297982.setOnClickListener(null);
    view2131297982 = null;
    view2131297424.setOnClickListener(null);
    view2131297424 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
    view2131297319.setOnClickListener(null);
    view2131297319 = null;
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131297848.setOnClickListener(null);
    view2131297848 = null;
  }
}
