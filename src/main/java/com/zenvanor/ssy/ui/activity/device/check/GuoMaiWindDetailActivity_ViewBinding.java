/*
 * Connects each view field of GuoMaiWindDetailActivity to the view with the matching id in a root
 * view. By default that root is the window's decor view. Every lookup is required, so a missing id
 * or a wrong view type fails while binding. unbind clears every field back to null and drops the
 * activity reference, so it can run only once.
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

public class GuoMaiWindDetailActivity_ViewBinding implements Unbinder {
  private GuoMaiWindDetailActivity target;

  public GuoMaiWindDetailActivity_ViewBinding(GuoMaiWindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * All thirteen view fields are set here. findRequiredViewAsType also checks each view against
   * the given class: ImageView, LinearLayout, TextView or Switch.
   */
  public GuoMaiWindDetailActivity_ViewBinding(GuoMaiWindDetailActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.switch_name_btn = Utils.findRequiredViewAsType(source, R.id.switch_name_btn, "field 'switch_name_btn'", LinearLayout.class);
    target.switch_name_text = Utils.findRequiredViewAsType(source, R.id.switch_name_text, "field 'switch_name_text'", TextView.class);
    target.switch_room_btn = Utils.findRequiredViewAsType(source, R.id.switch_room_btn, "field 'switch_room_btn'", LinearLayout.class);
    target.switch_zone_text = Utils.findRequiredViewAsType(source, R.id.switch_zone_text, "field 'switch_zone_text'", TextView.class);
    target.mSwitchRecordBtn = Utils.findRequiredViewAsType(source, R.id.switch_record_btn, "field 'mSwitchRecordBtn'", LinearLayout.class);
    target.mRnet = Utils.findRequiredViewAsType(source, R.id.renet_btn, "field 'mRnet'", LinearLayout.class);
    target.mUnbindBtn = Utils.findRequiredViewAsType(source, R.id.switch_unbind_btn, "field 'mUnbindBtn'", TextView.class);
    target.add_shortcut = Utils.findRequiredView(source, R.id.add_shortcut, "field 'add_shortcut'");
    target.ll_relative_scene = Utils.findRequiredViewAsType(source, R.id.ll_relative_scene, "field 'll_relative_scene'", LinearLayout.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
  }

  @Override
  public void unbind() {
    GuoMaiWindDetailActivity target = this.target;
    // A second call to unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same thirteen fields that the constructor set, so the views are no longer
    // reachable through the activity.
    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.switch_name_btn = null;
    target.switch_name_text = null;
    target.switch_room_btn = null;
    target.switch_zone_text = null;
    target.mSwitchRecordBtn = null;
    target.mRnet = null;
    target.mUnbindBtn = null;
    target.add_shortcut = null;
    target.ll_relative_scene = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;
  }
}
