/*
 * Binds the views of CommDeviceDetailActivity: the constructor looks up each of the fifteen view
 * ids in a root view and stores the result in the matching activity field, and unbind sets all
 * those fields back to null. The activity uses these fields from initialize onward, so binding has
 * to happen before then.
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

public class CommDeviceDetailActivity_ViewBinding implements Unbinder {
  private CommDeviceDetailActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole window.
   */
  public CommDeviceDetailActivity_ViewBinding(CommDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommDeviceDetailActivity_ViewBinding(CommDeviceDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is not found, and its message names the field; the
    // typed variant also checks the view's class.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.switch_name_btn = Utils.findRequiredViewAsType(source, R.id.switch_name_btn, "field 'switch_name_btn'", LinearLayout.class);
    target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
    target.switch_room_btn = Utils.findRequiredViewAsType(source, R.id.switch_room_btn, "field 'switch_room_btn'", LinearLayout.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    target.switch_record_btn = Utils.findRequiredViewAsType(source, R.id.switch_record_btn, "field 'switch_record_btn'", LinearLayout.class);
    target.ll_relative_scene = Utils.findRequiredViewAsType(source, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    target.switch_unbind_btn = Utils.findRequiredViewAsType(source, R.id.switch_unbind_btn, "field 'switch_unbind_btn'", TextView.class);
    target.switch_sleep_btn = Utils.findRequiredViewAsType(source, R.id.switch_sleep_btn, "field 'switch_sleep_btn'", LinearLayout.class);
    target.line_sleep = Utils.findRequiredView(source, R.id.line_sleep, "field 'line_sleep'");
    target.add_shortcut = Utils.findRequiredView(source, R.id.add_shortcut, "field 'add_shortcut'");
    target.line_shortcut = Utils.findRequiredView(source, R.id.line_shortcut, "field 'line_shortcut'");
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
  }

  @Override
  public void unbind() {
    CommDeviceDetailActivity target = this.target;
    // The target is cleared before the fields, so a second unbind call throws rather than nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.switch_name_btn = null;
    target.switch_name_text = null;
    target.switch_room_btn = null;
    target.switch_zone_text = null;
    target.switch_record_btn = null;
    target.ll_relative_scene = null;
    target.switch_unbind_btn = null;
    target.switch_sleep_btn = null;
    target.line_sleep = null;
    target.add_shortcut = null;
    target.line_shortcut = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;
  }
}
