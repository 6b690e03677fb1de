/*
 * Binds four views of a WiFiAddDeviceFailWebActivity to its fields by id: the notch-fit view, the
 * FrameLayout that hosts the web page, a retry TextView and a no-network LinearLayout. The Utils
 * lookups fail when an id is absent or of the wrong type, naming the quoted field in the message.
 * The one-argument constructor searches the window's decor view.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class WiFiAddDeviceFailWebActivity_ViewBinding implements Unbinder {
  private WiFiAddDeviceFailWebActivity target;

  public WiFiAddDeviceFailWebActivity_ViewBinding(WiFiAddDeviceFailWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WiFiAddDeviceFailWebActivity_ViewBinding(WiFiAddDeviceFailWebActivity target,
      View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WiFiAddDeviceFailWebActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.web_container = null;
    target.tv_retry = null;
    target.ll_no_net = null;
  }
}
