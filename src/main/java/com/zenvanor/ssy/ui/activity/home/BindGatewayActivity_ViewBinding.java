/*
 * Connects the annotated view fields of BindGatewayActivity to views found by id under a root, and
 * disconnects them again. The one-argument constructor uses the window's decor view as that root.
 * Every lookup is required, so a missing id or a view of the wrong type fails when the binding is
 * built rather than when a field is first used. unbind clears the stored target first and then
 * nulls each field, so a second call throws.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class BindGatewayActivity_ViewBinding implements Unbinder {
  private BindGatewayActivity target;

  public BindGatewayActivity_ViewBinding(BindGatewayActivity target) {
    // Delegates with the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BindGatewayActivity_ViewBinding(BindGatewayActivity target, View source) {
    this.target = target;

    // The notch view is bound as a plain View, with no type check, while every other field is cast
    // to its declared type.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mGwBindContainer = Utils.findRequiredViewAsType(source, R.id.gw_bind_container, "field 'mGwBindContainer'", LinearLayout.class);
    target.mGwBindSeries = Utils.findRequiredViewAsType(source, R.id.gw_bind_series, "field 'mGwBindSeries'", XEditText.class);
    target.mGwBindBtn = Utils.findRequiredViewAsType(source, R.id.gw_bind_btn, "field 'mGwBindBtn'", TextView.class);
    target.mCreateHomeContainer = Utils.findRequiredViewAsType(source, R.id.create_home_container, "field 'mCreateHomeContainer'", LinearLayout.class);
    target.mCreateHomeName = Utils.findRequiredViewAsType(source, R.id.create_home_name, "field 'mCreateHomeName'", XEditText.class);
    target.mCreateHomeBtn = Utils.findRequiredViewAsType(source, R.id.create_home_btn, "field 'mCreateHomeBtn'", TextView.class);
    target.mBindContent = Utils.findRequiredViewAsType(source, R.id.tv_bind_content, "field 'mBindContent'", TextView.class);
    target.iv_ljk_gateway_reset = Utils.findRequiredViewAsType(source, R.id.iv_ljk_gateway_reset, "field 'iv_ljk_gateway_reset'", ImageView.class);
    target.mSuccessTipContainer = Utils.findRequiredViewAsType(source, R.id.success_tip_container, "field 'mSuccessTipContainer'", LinearLayout.class);
    target.mSuccessBackBtn = Utils.findRequiredViewAsType(source, R.id.success_back_btn, "field 'mSuccessBackBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BindGatewayActivity target = this.target;
    // The target is null only after an earlier unbind, so a repeated call fails here instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.mNotchFitView = null;
    target.mGwBindContainer = null;
    target.mGwBindSeries = null;
    target.mGwBindBtn = null;
    target.mCreateHomeContainer = null;
    target.mCreateHomeName = null;
    target.mCreateHomeBtn = null;
    target.mBindContent = null;
    target.iv_ljk_gateway_reset = null;
    target.mSuccessTipContainer = null;
    target.mSuccessBackBtn = null;
  }
}
