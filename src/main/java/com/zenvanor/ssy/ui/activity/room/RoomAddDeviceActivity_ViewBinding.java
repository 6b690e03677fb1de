/*
 * Assigns the six view fields of RoomAddDeviceActivity from views under a root view, and clears
 * them again on unbind. It attaches no listeners, because the activity sets its own in initialize.
 * The one-argument constructor uses the window's decor view as the root.
 */
package com.zenvanor.ssy.ui.activity.room;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class RoomAddDeviceActivity_ViewBinding implements Unbinder {
  private RoomAddDeviceActivity target;

  public RoomAddDeviceActivity_ViewBinding(RoomAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with the quoted field description if its id is absent or the view has the
   * wrong type, so the layout must contain all six ids.
   */
  public RoomAddDeviceActivity_ViewBinding(RoomAddDeviceActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.add_device_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.add_device_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mDeviceGridView = Utils.findRequiredViewAsType(source, R.id.add_device_grid, "field 'mDeviceGridView'", RecyclerView.class);
    target.ll_no_device = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'll_no_device'", LinearLayout.class);
    target.epy_add_device_btn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epy_add_device_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RoomAddDeviceActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mDeviceGridView = null;
    target.ll_no_device = null;
    target.epy_add_device_btn = null;
  }
}
