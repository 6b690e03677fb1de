/*
 * Connects AddDeviceWebActivity's five view fields to its layout with ButterKnife: notch view, web
 * container, retry button, no-network layout and right title button. Unbind resets them to null
 * and may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AddDeviceWebActivity_ViewBinding implements Unbinder {
  private AddDeviceWebActivity target;

  /**
   * The decor view is the search root, so the layout must be inflated before this runs.
   */
  public AddDeviceWebActivity_ViewBinding(AddDeviceWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddDeviceWebActivity_ViewBinding(AddDeviceWebActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the error message, so a missing or mistyped view fails with
    // that name.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.linRightZidingyi = Utils.findRequiredViewAsType(source, R.id.lin_right_zidingyi, "field 'linRightZidingyi'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddDeviceWebActivity target = this.target;
    // Throwing here makes a second unbind an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.web_container = null;
    target.tv_retry = null;
    target.ll_no_net = null;
    target.linRightZidingyi = null;
  }
}
