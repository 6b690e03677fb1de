/*
 * Binds the detail activity's views by resource id into its package-visible fields, and clears
 * those fields again on unbind. The one-argument constructor uses the window's decor view as the
 * search root, so it must run after the content view has been set.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AirConditionControlDetailActivity_ViewBinding implements Unbinder {
  private AirConditionControlDetailActivity target;

  /**
   * Delegates to the two-argument constructor with the whole window as the source view.
   */
  public AirConditionControlDetailActivity_ViewBinding(AirConditionControlDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirConditionControlDetailActivity_ViewBinding(AirConditionControlDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout, and the typed lookups also check
    // the view's class, so a layout change shows up at bind time.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.iv_name_arrow = Utils.findRequiredViewAsType(source, R.id.iv_name_arrow, "field 'iv_name_arrow'", ImageView.class);
    target.air_dev_name_btn = Utils.findRequiredViewAsType(source, R.id.air_dev_name_btn, "field 'air_dev_name_btn'", LinearLayout.class);
    target.air_dev_record_btn = Utils.findRequiredViewAsType(source, R.id.air_dev_record_btn, "field 'air_dev_record_btn'", LinearLayout.class);
    target.air_dev_unbind_btn = Utils.findRequiredViewAsType(source, R.id.air_dev_unbind_btn, "field 'air_dev_unbind_btn'", TextView.class);
    target.tv_air_name = Utils.findRequiredViewAsType(source, R.id.tv_air_name, "field 'tv_air_name'", TextView.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    target.renet_btn = Utils.findRequiredViewAsType(source, R.id.renet_btn, "field 'renet_btn'", LinearLayout.class);
    target.ll_ota_version = Utils.findRequiredViewAsType(source, R.id.ll_ota_version, "field 'll_ota_version'", LinearLayout.class);
    target.tv_ota_version = Utils.findRequiredViewAsType(source, R.id.tv_ota_version, "field 'tv_ota_version'", TextView.class);
  }

  @Override
  public void unbind() {
    AirConditionControlDetailActivity target = this.target;
    // A second unbind fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields so this binding no longer holds the
    // activity.
    this.target = null;

    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.iv_name_arrow = null;
    target.air_dev_name_btn = null;
    target.air_dev_record_btn = null;
    target.air_dev_unbind_btn = null;
    target.tv_air_name = null;
    target.tv_device_id = null;
    target.switch_offline_warn = null;
    target.renet_btn = null;
    target.ll_ota_version = null;
    target.tv_ota_version = null;
  }
}
