/*
 * Binds seven of the activity's view fields to views found in a source hierarchy, and later clears
 * them. The constructor fills the fields, and unbind releases them; unbind may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class WaterDetectActivity_ViewBinding implements Unbinder {
  private WaterDetectActivity target;

  /**
   * Uses the window's decor view as the source, so the layout must already be set on the activity
   * or the required lookups throw.
   */
  public WaterDetectActivity_ViewBinding(WaterDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source, and typed lookups also throw on a view of
   * the wrong class. The quoted field name is only used in that error message.
   */
  public WaterDetectActivity_ViewBinding(WaterDetectActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.water_status_img = Utils.findRequiredViewAsType(source, R.id.water_status_img, "field 'water_status_img'", ImageView.class);
    target.water_status_desc = Utils.findRequiredViewAsType(source, R.id.water_status_desc, "field 'water_status_desc'", TextView.class);
    target.water_wave_img = Utils.findRequiredViewAsType(source, R.id.water_wave_img, "field 'water_wave_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaterDetectActivity target = this.target;
    // A second call throws because the first one cleared target. Clearing target before nulling
    // the fields is what keeps this check working.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.water_status_img = null;
    target.water_status_desc = null;
    target.water_wave_img = null;
  }
}
