/*
 * Connects the notch spacer, poster image and three text labels of LocalServerDetailActivity to
 * the views with matching ids under a root view, and clears all five fields on unbind. Every
 * lookup must find its view, and each except the spacer must also be of the expected type. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LocalServerDetailActivity_ViewBinding implements Unbinder {
  private LocalServerDetailActivity target;

  @UiThread
  public LocalServerDetailActivity_ViewBinding(LocalServerDetailActivity target) {
    // Uses the decor view so that any id in the activity's content layout is reachable from one
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServerDetailActivity_ViewBinding(LocalServerDetailActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.iv_active = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'iv_active'", ImageView.class);
    target.tv_active_time = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tv_active_time'", TextView.class);
    target.tv_active_local = Utils.findRequiredViewAsType(source, R.id.tv_active_local, "field 'tv_active_local'", TextView.class);
    target.tv_active_more = Utils.findRequiredViewAsType(source, R.id.tv_active_more, "field 'tv_active_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalServerDetailActivity target = this.target;
    // The target is nulled right after this check, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.iv_active = null;
    target.tv_active_time = null;
    target.tv_active_local = null;
    target.tv_active_more = null;
  }
}
