/*
 * Binds LockUserManageActivity's notch view and its two LinearLayout containers from a root view,
 * and clears them. The single-argument constructor searches the decor view, so the content view
 * must be set beforehand. A missing id, or a container that is not a LinearLayout, throws during
 * binding. unbind nulls the three fields and throws IllegalStateException if called after the
 * bindings were already cleared.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LockUserManageActivity_ViewBinding implements Unbinder {
  private LockUserManageActivity target;

  public LockUserManageActivity_ViewBinding(LockUserManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockUserManageActivity_ViewBinding(LockUserManageActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.lock_user_admin_box = Utils.findRequiredViewAsType(source, R.id.lock_user_admin_box, "field 'lock_user_admin_box'", LinearLayout.class);
    target.lock_user_comm_box = Utils.findRequiredViewAsType(source, R.id.lock_user_comm_box, "field 'lock_user_comm_box'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LockUserManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.lock_user_admin_box = null;
    target.lock_user_comm_box = null;
  }
}
