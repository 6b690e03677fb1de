/*
 * Connects the notch spacer, the current-city label and the server list of LocalServerAllActivity
 * to the views with matching ids under a root view, and clears those fields again on unbind. Each
 * lookup must find its view, and the label and list must also be of the expected type. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LocalServerAllActivity_ViewBinding implements Unbinder {
  private LocalServerAllActivity target;

  @UiThread
  public LocalServerAllActivity_ViewBinding(LocalServerAllActivity target) {
    // The decor view covers the whole window, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalServerAllActivity_ViewBinding(LocalServerAllActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.tv_current_city = Utils.findRequiredViewAsType(source, R.id.tv_current_city, "field 'tv_current_city'", TextView.class);
    target.rv_server_local = Utils.findRequiredViewAsType(source, R.id.rv_server_local, "field 'rv_server_local'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalServerAllActivity target = this.target;
    // Because target is nulled below, a second unbind call throws here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.tv_current_city = null;
    target.rv_server_local = null;
  }
}
