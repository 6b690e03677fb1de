/*
 * Binds each GatewayDetailActivity view field to its layout view by resource id, and in unbind
 * clears the same fields again. It is the ButterKnife Unbinder that matches the activity's
 * @BindView fields.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class GatewayDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are active, and set to null by unbind to mark them as cleared.
   */
  private GatewayDetailActivity target;

  public GatewayDetailActivity_ViewBinding(GatewayDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public GatewayDetailActivity_ViewBinding(GatewayDetailActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredView throws when the id is not in the view tree, and the
    // description string names the field in that error.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    // The AsType variant also casts to the given class and fails if the view has a different type.
    target.comm_dev_detail_img = Utils.findRequiredViewAsType(source, R.id.comm_dev_detail_img, "field 'comm_dev_detail_img'", ImageView.class);
    target.iv_gate_arrow = Utils.findRequiredViewAsType(source, R.id.iv_gate_arrow, "field 'iv_gate_arrow'", ImageView.class);
    target.gateway_name_btn = Utils.findRequiredViewAsType(source, R.id.gateway_name_btn, "field 'gateway_name_btn'", LinearLayout.class);
    target.gateway_name_text = Utils.findRequiredViewAsType(source, R.id.gateway_name_text, "field 'gateway_name_text'", TextView.class);
    target.gateway_unbind_btn = Utils.findRequiredViewAsType(source, R.id.gateway_unbind_btn, "field 'gateway_unbind_btn'", TextView.class);
    target.gateway_number_text = Utils.findRequiredViewAsType(source, R.id.gateway_number_text, "field 'gateway_number_text'", TextView.class);
    target.gateway_version_number_text = Utils.findRequiredViewAsType(source, R.id.gateway_version_number_text, "field 'gateway_version_number_text'", TextView.class);
    target.iv_gateway_detail_offline = Utils.findRequiredViewAsType(source, R.id.iv_gateway_detail_offline, "field 'iv_gateway_detail_offline'", ImageView.class);
    target.tv_gateway_detail_offline = Utils.findRequiredViewAsType(source, R.id.tv_gateway_detail_offline, "field 'tv_gateway_detail_offline'", TextView.class);
    target.tv_gateway_detail_offline_route = Utils.findRequiredViewAsType(source, R.id.tv_gateway_detail_offline_route, "field 'tv_gateway_detail_offline_route'", TextView.class);
    target.rl_img_bg = Utils.findRequiredViewAsType(source, R.id.rl_img_bg, "field 'rl_img_bg'", RelativeLayout.class);
    target.switch_offline_warn = Utils.findRequiredViewAsType(source, R.id.switch_offline_warn, "field 'switch_offline_warn'", Switch.class);
    target.renet_btn = Utils.findRequiredViewAsType(source, R.id.renet_btn, "field 'renet_btn'", LinearLayout.class);
    target.ll_gateway_version = Utils.findRequiredViewAsType(source, R.id.ll_gateway_version, "field 'll_gateway_version'", LinearLayout.class);
    target.gateway_child_device = Utils.findRequiredViewAsType(source, R.id.gateway_child_device, "field 'gateway_child_device'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GatewayDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding object no longer references the
    // activity.
    this.target = null;

    // Each bound field is set to null so the activity stops holding its views after unbind.
    target.notch_fit_view = null;
    target.comm_dev_detail_img = null;
    target.iv_gate_arrow = null;
    target.gateway_name_btn = null;
    target.gateway_name_text = null;
    target.gateway_unbind_btn = null;
    target.gateway_number_text = null;
    target.gateway_version_number_text = null;
    target.iv_gateway_detail_offline = null;
    target.tv_gateway_detail_offline = null;
    target.tv_gateway_detail_offline_route = null;
    target.rl_img_bg = null;
    target.switch_offline_warn = null;
    target.renet_btn = null;
    target.ll_gateway_version = null;
    target.gateway_child_device = null;
  }
}
