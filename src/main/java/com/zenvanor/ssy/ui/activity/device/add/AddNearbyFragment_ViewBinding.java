/*
 * Binds AddNearbyFragment's two radar image fields from the inflated view by id and clears them on
 * unbind.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AddNearbyFragment_ViewBinding implements Unbinder {
  private AddNearbyFragment target;

  public AddNearbyFragment_ViewBinding(AddNearbyFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not an ImageView.
    target.radar_scan_bg = Utils.findRequiredViewAsType(source, R.id.radar_scan_bg, "field 'radar_scan_bg'", ImageView.class);
    target.radar_scan_line = Utils.findRequiredViewAsType(source, R.id.radar_scan_line, "field 'radar_scan_line'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNearbyFragment target = this.target;
    // Calling unbind a second time throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radar_scan_bg = null;
    target.radar_scan_line = null;
  }
}
