/*
 * ButterKnife binder that finds AddDeviceActivity's notch view, tab layout and ViewPager in a root
 * view and clears them in unbind.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.SkinCommonTabLayout;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // With no source given, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of the wrong type, and its message names the
    // field.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SkinCommonTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // Calling unbind twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.tab_layout = null;
    target.view_pager = null;
  }
}
