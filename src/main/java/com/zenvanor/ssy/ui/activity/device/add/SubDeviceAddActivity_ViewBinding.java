/*
 * Binds the notch-fit view and the device ListView of a SubDeviceAddActivity by id from a source
 * view, which defaults to the window's decor view, and unbind nulls both fields again. Calling
 * unbind twice throws IllegalStateException because target is cleared on the first call.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SubDeviceAddActivity_ViewBinding implements Unbinder {
  private SubDeviceAddActivity target;

  public SubDeviceAddActivity_ViewBinding(SubDeviceAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SubDeviceAddActivity_ViewBinding(SubDeviceAddActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'mDeviceList'", ListView.class);
  }

  @Override
  public void unbind() {
    SubDeviceAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mDeviceList = null;
  }
}
