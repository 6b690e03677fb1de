/*
 * Attaches the eight views of the wall socket screen to WallSocketActivity's fields and clears
 * them again. The constructor looks up each required id under a root view and checks its type,
 * failing on any missing view. unbind nulls every field and drops the target, and a second unbind
 * throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class WallSocketActivity_ViewBinding implements Unbinder {
  private WallSocketActivity target;

  public WallSocketActivity_ViewBinding(WallSocketActivity target) {
    // The decor view root means the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public WallSocketActivity_ViewBinding(WallSocketActivity target, View source) {
    this.target = target;

    // The description string names the field in the exception raised when the id is missing from
    // the layout.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.socket_status_img = Utils.findRequiredViewAsType(source, R.id.socket_status_img, "field 'socket_status_img'", ImageView.class);
    target.socket_status_desc = Utils.findRequiredViewAsType(source, R.id.socket_status_desc, "field 'socket_status_desc'", TextView.class);
    target.socket_switch_btn = Utils.findRequiredViewAsType(source, R.id.socket_switch_btn, "field 'socket_switch_btn'", ImageView.class);
    target.ll_wall_socket = Utils.findRequiredViewAsType(source, R.id.ll_wall_socket, "field 'll_wall_socket'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WallSocketActivity target = this.target;
    // A null target means unbind already ran; repeating it is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity no longer holds them.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.socket_status_img = null;
    target.socket_status_desc = null;
    target.socket_switch_btn = null;
    target.ll_wall_socket = null;
  }
}
