/*
 * Binds LockDetailActivity's three view fields from a root view and clears them again. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * first. Each lookup throws when its id is absent, and the typed ones also throw on a class
 * mismatch. unbind nulls the fields and throws IllegalStateException if the bindings were already
 * cleared.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LockDetailActivity_ViewBinding implements Unbinder {
  private LockDetailActivity target;

  public LockDetailActivity_ViewBinding(LockDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockDetailActivity_ViewBinding(LockDetailActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.lock_user_manager_btn = Utils.findRequiredViewAsType(source, R.id.lock_user_manager_btn, "field 'lock_user_manager_btn'", LinearLayout.class);
    target.tv_device_id = Utils.findRequiredViewAsType(source, R.id.tv_device_id, "field 'tv_device_id'", TextView.class);
  }

  @Override
  public void unbind() {
    LockDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.lock_user_manager_btn = null;
    target.tv_device_id = null;
  }
}
