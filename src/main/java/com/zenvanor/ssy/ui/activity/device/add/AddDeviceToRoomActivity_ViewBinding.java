/*
 * Connects AddDeviceToRoomActivity's five view fields to its layout with ButterKnife, and clears
 * them again. The constructor finds each view by id under a root view and assigns it. It fails if
 * a required view is missing or has the wrong type. Unbind sets the same fields to null and works
 * only once.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AddDeviceToRoomActivity_ViewBinding implements Unbinder {
  private AddDeviceToRoomActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public AddDeviceToRoomActivity_ViewBinding(AddDeviceToRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceToRoomActivity_ViewBinding(AddDeviceToRoomActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.add_device_name = Utils.findRequiredViewAsType(source, R.id.add_device_name, "field 'add_device_name'", TextView.class);
    target.add_device_zone_name = Utils.findRequiredViewAsType(source, R.id.add_device_zone_name, "field 'add_device_zone_name'", TextView.class);
    target.select_room_btn = Utils.findRequiredViewAsType(source, R.id.select_room_btn, "field 'select_room_btn'", LinearLayout.class);
    target.add_device_confirm_btn = Utils.findRequiredViewAsType(source, R.id.add_device_confirm_btn, "field 'add_device_confirm_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    AddDeviceToRoomActivity target = this.target;
    // target acts as the bound flag: it is null after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.add_device_name = null;
    target.add_device_zone_name = null;
    target.select_room_btn = null;
    target.add_device_confirm_btn = null;
  }
}
