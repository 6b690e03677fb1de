/*
 * Binds the six view fields of DeviceChooseManageActivity by resource id from a root view, and
 * unbind sets them all back to null. The one-argument constructor uses the activity's window decor
 * view as the root. The two-argument form takes any view that holds these ids. A missing required
 * id makes binding throw, which surfaces a mismatch between the layout and the fields.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DeviceChooseManageActivity_ViewBinding implements Unbinder {
  private DeviceChooseManageActivity target;

  public DeviceChooseManageActivity_ViewBinding(DeviceChooseManageActivity target) {
    // Needs the content view already set, or the lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public DeviceChooseManageActivity_ViewBinding(DeviceChooseManageActivity target, View source) {
    this.target = target;

    // Each lookup is required; the type-checked form also fails when the view is not of the
    // expected class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.room_manage_back_btn, "field 'mBackBtn'", ImageView.class);
    target.add_device_btn = Utils.findRequiredViewAsType(source, R.id.add_device_btn, "field 'add_device_btn'", LinearLayout.class);
    target.epy_add_device_btn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epy_add_device_btn'", LinearLayout.class);
    target.ll_no_device = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'll_no_device'", LinearLayout.class);
    target.device_sort_rv = Utils.findRequiredViewAsType(source, R.id.device_sort_rv, "field 'device_sort_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceChooseManageActivity target = this.target;
    // Unbinding twice is rejected, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.add_device_btn = null;
    target.epy_add_device_btn = null;
    target.ll_no_device = null;
    target.device_sort_rv = null;
  }
}
