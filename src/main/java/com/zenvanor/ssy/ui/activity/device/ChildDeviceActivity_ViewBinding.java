/*
 * Binds the five view fields of ChildDeviceActivity by resource id from a root view, and unbind
 * clears them again.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ChildDeviceActivity_ViewBinding implements Unbinder {
  private ChildDeviceActivity target;

  /**
   * Uses the window's decor view as the root, so it must be called after the content view is set.
   */
  public ChildDeviceActivity_ViewBinding(ChildDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildDeviceActivity_ViewBinding(ChildDeviceActivity target, View source) {
    this.target = target;

    // The required lookups throw when the id is missing from the layout, and the error names the
    // field in the given description.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'mDeviceList'", ListView.class);
    target.ll_no_device = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'll_no_device'", LinearLayout.class);
    target.epy_add_device_btn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epy_add_device_btn'", LinearLayout.class);
    target.add_device_btn = Utils.findRequiredViewAsType(source, R.id.add_device_btn, "field 'add_device_btn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildDeviceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mDeviceList = null;
    target.ll_no_device = null;
    target.epy_add_device_btn = null;
    target.add_device_btn = null;
  }
}
