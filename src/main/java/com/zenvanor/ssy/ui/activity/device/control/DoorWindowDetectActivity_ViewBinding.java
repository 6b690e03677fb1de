/*
 * Finds the activity's views by id in a source view, stores them in the activity's fields, and
 * clears those fields again on unbind. The one-argument constructor uses the window's decor view
 * as the source. The two-argument constructor looks up each required view by id, casting it where
 * a type is given. unbind clears the stored target before the fields, so a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DoorWindowDetectActivity_ViewBinding implements Unbinder {
  private DoorWindowDetectActivity target;

  public DoorWindowDetectActivity_ViewBinding(DoorWindowDetectActivity target) {
    // The decor view is the window's root, so the lookups find these ids only if the activity's
    // layout is already set.
    this(target, target.getWindow().getDecorView());
  }

  public DoorWindowDetectActivity_ViewBinding(DoorWindowDetectActivity target, View source) {
    this.target = target;

    // Kept as a plain View, so no type cast is applied.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.door_window_status_img = Utils.findRequiredViewAsType(source, R.id.door_window_status_img, "field 'door_window_status_img'", ImageView.class);
    target.door_window_status_desc = Utils.findRequiredViewAsType(source, R.id.door_window_status_desc, "field 'door_window_status_desc'", TextView.class);
    target.door_window_wave_img = Utils.findRequiredViewAsType(source, R.id.door_window_wave_img, "field 'door_window_wave_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    DoorWindowDetectActivity target = this.target;
    // Makes unbind one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets these views be freed once the activity is done with them.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.door_window_status_img = null;
    target.door_window_status_desc = null;
    target.door_window_wave_img = null;
  }
}
