/*
 * Binds GasDetectActivity's seven annotated view fields through ButterKnife. The constructor finds
 * each view by id in the source view, checks its type and assigns it to the activity. unbind
 * clears the fields. A missing id or a wrong view type makes the constructor throw.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class GasDetectActivity_ViewBinding implements Unbinder {
  private GasDetectActivity target;

  /**
   * Uses the window's decor view as the source, so it must run after the activity's layout has
   * been set.
   */
  public GasDetectActivity_ViewBinding(GasDetectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each description string names the field and appears in the exception text if the lookup fails.
   */
  public GasDetectActivity_ViewBinding(GasDetectActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_back_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.gas_status_img = Utils.findRequiredViewAsType(source, R.id.gas_status_img, "field 'gas_status_img'", ImageView.class);
    target.gas_status_desc = Utils.findRequiredViewAsType(source, R.id.gas_status_desc, "field 'gas_status_desc'", TextView.class);
    target.gas_wave_img = Utils.findRequiredViewAsType(source, R.id.gas_wave_img, "field 'gas_wave_img'", ImageView.class);
  }

  @Override
  public void unbind() {
    GasDetectActivity target = this.target;
    // unbind works once: the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // After unbinding, these fields are null; any use of the views afterward must first check for
    // null.
    target.notch_fit_view = null;
    target.comm_control_title = null;
    target.comm_control_back_btn = null;
    target.comm_control_detail_btn = null;
    target.gas_status_img = null;
    target.gas_status_desc = null;
    target.gas_wave_img = null;
  }
}
