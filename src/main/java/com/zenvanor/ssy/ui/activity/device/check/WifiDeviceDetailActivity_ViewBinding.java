/*
 * Connects a WifiDeviceDetailActivity to the views in its layout, using Butter Knife's
 * generated-binding pattern. The constructor looks up each layout id under a root view and writes
 * the result into the matching activity field. Each lookup must succeed, and most must also have
 * the expected widget type. No click listeners are attached here, so the object keeps only its
 * target. unbind() later clears every field it set and can run at most once per binding.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.UnSlideSwitch;

public class WifiDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields were filled; unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  private WifiDeviceDetailActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or the required lookups fail.
   */
  public WifiDeviceDetailActivity_ViewBinding(WifiDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment throws at once if its id is missing under source. The activity then keeps any
   * fields set before the failure, and the binding is never returned.
   */
  public WifiDeviceDetailActivity_ViewBinding(WifiDeviceDetailActivity target, View source) {
    this.target = target;

    // Butter Knife's findRequiredView returns a plain View, so notch_fit_view is never cast. The
    // last argument is only the label used in the error message when the id is missing.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    // findRequiredViewAsType also casts the found view to the given class and throws if the widget
    // in the layout has a different type.
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.switch_name_btn = Utils.findRequiredViewAsType(source, R.id.switch_name_btn, "field 'switch_name_btn'", LinearLayout.class);
    target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
    target.switch_room_btn = Utils.findRequiredViewAsType(source, R.id.switch_room_btn, "field 'switch_room_btn'", LinearLayout.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    target.switch_record_btn = Utils.findRequiredViewAsType(source, R.id.switch_record_btn, "field 'switch_record_btn'", LinearLayout.class);
    target.renet_btn = Utils.findRequiredViewAsType(source, R.id.renet_btn, "field 'renet_btn'", LinearLayout.class);
    target.ll_relative_scene = Utils.findRequiredViewAsType(source, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    target.switch_unbind_btn = Utils.findRequiredViewAsType(source, R.id.switch_unbind_btn, "field 'switch_unbind_btn'", TextView.class);
    target.add_shortcut = Utils.findRequiredView(source, R.id.add_shortcut, "field 'add_shortcut'");
    target.switch_save_btn = Utils.findRequiredViewAsType(source, R.id.switch_save_btn, "field 'switch_save_btn'", LinearLayout.class);
    // The lookup is typed with the app's own UnSlideSwitch widget, so the layout must use that
    // class or a subclass at this id.
    target.slider_notification = Utils.findRequiredViewAsType(source, R.id.slider_notification, "field 'slider_notification'", UnSlideSwitch.class);
    target.switch_notification_btn = Utils.findRequiredViewAsType(source, R.id.switch_notification_btn, "field 'switch_notification_btn'", LinearLayout.class);
    target.use_tips = Utils.findRequiredViewAsType(source, R.id.use_tips, "field 'use_tips'", LinearLayout.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.ll_device_id = Utils.findRequiredViewAsType(source, R.id.ll_device_id, "field 'll_device_id'", LinearLayout.class);
    target.tv_ota_version = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'tv_ota_version'", TextView.class);
    target.tv_temp_offset_desc = Utils.findRequiredViewAsType(source, R.id.tv_temp_offset_desc, "field 'tv_temp_offset_desc'", TextView.class);
    target.temp_offset_text = Utils.findRequiredViewAsType(source, R.id.temp_offset_text, "field 'temp_offset_text'", TextView.class);
    target.ll_ota_version = Utils.findRequiredViewAsType(source, R.id.ll_ota_version, "field 'll_ota_version'", LinearLayout.class);
    target.switch_energy_calculator = Utils.findRequiredViewAsType(source, R.id.switch_energe_calculator, "field 'switch_energy_calculator'", LinearLayout.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    target.switch_sleep_btn = Utils.findRequiredViewAsType(source, R.id.switch_sleep_btn, "field 'switch_sleep_btn'", LinearLayout.class);
    target.ll_electric_des = Utils.findRequiredViewAsType(source, R.id.ll_electric_des, "field 'll_electric_des'", LinearLayout.class);
    target.temp_offset_btn = Utils.findRequiredViewAsType(source, R.id.temp_offset_btn, "field 'temp_offset_btn'", LinearLayout.class);
    target.reset_btn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'reset_btn'", LinearLayout.class);
    target.switch_boiler_prg = Utils.findRequiredViewAsType(source, R.id.switch_boiler_prg, "field 'switch_boiler_prg'", LinearLayout.class);
  }

  /**
   * Reads target into a local and nulls the field before clearing views, so a repeated call fails
   * fast instead of touching an activity twice.
   */
  @Override
  public void unbind() {
    WifiDeviceDetailActivity target = this.target;
    // A second unbind() lands here because the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled in turn. This drops the activity's references to
    // views from a layout it no longer shows, and any later use of these fields will meet null.
    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.switch_name_btn = null;
    target.switch_name_text = null;
    target.switch_room_btn = null;
    target.switch_zone_text = null;
    target.switch_record_btn = null;
    target.renet_btn = null;
    target.ll_relative_scene = null;
    target.switch_unbind_btn = null;
    target.add_shortcut = null;
    target.switch_save_btn = null;
    target.slider_notification = null;
    target.switch_notification_btn = null;
    target.use_tips = null;
    target.tv_device_id = null;
    target.ll_device_id = null;
    target.tv_ota_version = null;
    target.tv_temp_offset_desc = null;
    target.temp_offset_text = null;
    target.ll_ota_version = null;
    target.switch_energy_calculator = null;
    target.switch_offline_warn = null;
    target.switch_sleep_btn = null;
    target.ll_electric_des = null;
    target.temp_offset_btn = null;
    target.reset_btn = null;
    target.switch_boiler_prg = null;
  }
}
