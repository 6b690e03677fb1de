/*
 * Binds the views of BodyDetectorActivity to its fields by id and clears them again in unbind; no
 * click listeners are attached here, since the activity sets its own in initialize.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.BodyDetectorView;

public class BodyDetectorActivity_ViewBinding implements Unbinder {
  private BodyDetectorActivity target;

  public BodyDetectorActivity_ViewBinding(BodyDetectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BodyDetectorActivity_ViewBinding(BodyDetectorActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from the
    // layout, and the typed lookups also check the view class, so a layout change must keep these
    // ids and types.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.detector_view = Utils.findRequiredViewAsType(source, R.id.detector_view, "field 'detector_view'", BodyDetectorView.class);
    target.detect_label = Utils.findRequiredViewAsType(source, R.id.detect_label, "field 'detect_label'", TextView.class);
    target.water_view = Utils.findRequiredViewAsType(source, R.id.water_view, "field 'water_view'", ImageView.class);
  }

  @Override
  public void unbind() {
    BodyDetectorActivity target = this.target;
    // Unbinding twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to its views after unbind.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.tv_state = null;
    target.detector_view = null;
    target.detect_label = null;
    target.water_view = null;
  }
}
