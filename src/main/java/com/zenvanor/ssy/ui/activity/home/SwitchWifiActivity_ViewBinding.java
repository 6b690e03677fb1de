/*
 * Binds SwitchWifiActivity's two view fields to views found by id and clears them on unbind. The
 * one-argument constructor searches the activity's window decor view. unbind works once; a second
 * call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SwitchWifiActivity_ViewBinding implements Unbinder {
  private SwitchWifiActivity target;

  public SwitchWifiActivity_ViewBinding(SwitchWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchWifiActivity_ViewBinding(SwitchWifiActivity target, View source) {
    this.target = target;

    // Both lookups are required, so a missing id or a view of the wrong type fails at bind time
    // with the field name in the message.
    target.mNotFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotFitView'");
    target.mWifiList = Utils.findRequiredViewAsType(source, R.id.sel_wifi_list, "field 'mWifiList'", ListView.class);
  }

  @Override
  public void unbind() {
    SwitchWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotFitView = null;
    target.mWifiList = null;
  }
}
