/*
 * Connects ConfigWifiActivity's annotated view fields to views found by id under a root view, and
 * clears them again. Thirteen fields are bound: a plain View, three LinearLayouts, two XEditTexts,
 * six TextViews and one CheckBox. All lookups except the first are typed and required, so a
 * missing id or a mismatched type stops construction. unbind nulls the target first and then every
 * bound field, so calling it twice throws.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class ConfigWifiActivity_ViewBinding implements Unbinder {
  private ConfigWifiActivity target;

  public ConfigWifiActivity_ViewBinding(ConfigWifiActivity target) {
    // Delegates with the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public ConfigWifiActivity_ViewBinding(ConfigWifiActivity target, View source) {
    this.target = target;

    // Bound as a plain View, without a type check, unlike the typed lookups that follow.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mGwBindContainer = Utils.findRequiredViewAsType(source, R.id.gw_bind_container, "field 'mGwBindContainer'", LinearLayout.class);
    target.ll_config_net = Utils.findRequiredViewAsType(source, R.id.ll_config_net, "field 'll_config_net'", LinearLayout.class);
    target.ll_config_net_fail = Utils.findRequiredViewAsType(source, R.id.ll_config_net_fail, "field 'll_config_net_fail'", LinearLayout.class);
    target.mGwBindSeries = Utils.findRequiredViewAsType(source, R.id.gw_bind_series, "field 'mGwBindSeries'", XEditText.class);
    target.mGwBindPassword = Utils.findRequiredViewAsType(source, R.id.gw_bind_password, "field 'mGwBindPassword'", XEditText.class);
    target.mGwBindBtn = Utils.findRequiredViewAsType(source, R.id.gw_bind_btn, "field 'mGwBindBtn'", TextView.class);
    target.try_again_btn = Utils.findRequiredViewAsType(source, R.id.try_again_btn, "field 'try_again_btn'", TextView.class);
    target.changeWifi = Utils.findRequiredViewAsType(source, R.id.changeWifi, "field 'changeWifi'", TextView.class);
    target.tv_24G_content = Utils.findRequiredViewAsType(source, R.id.tv_24G_content, "field 'tv_24G_content'", TextView.class);
    target.tv_5g_warn = Utils.findRequiredViewAsType(source, R.id.tv_5g_warn, "field 'tv_5g_warn'", TextView.class);
    target.tv_5g_label = Utils.findRequiredViewAsType(source, R.id.tv_5g_label, "field 'tv_5g_label'", TextView.class);
    // The only CheckBox binding; its field in the activity must be declared as a CheckBox or a
    // supertype for this assignment to compile.
    target.rememberWifiPwd = Utils.findRequiredViewAsType(source, R.id.rememberWifiPwd, "field 'rememberWifiPwd'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ConfigWifiActivity target = this.target;
    // The target is null only after an earlier unbind, which makes a repeated call an error rather
    // than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so the activity keeps no references to its
    // views after unbinding.
    target.mNotchFitView = null;
    target.mGwBindContainer = null;
    target.ll_config_net = null;
    target.ll_config_net_fail = null;
    target.mGwBindSeries = null;
    target.mGwBindPassword = null;
    target.mGwBindBtn = null;
    target.try_again_btn = null;
    target.changeWifi = null;
    target.tv_24G_content = null;
    target.tv_5g_warn = null;
    target.tv_5g_label = null;
    target.rememberWifiPwd = null;
  }
}
