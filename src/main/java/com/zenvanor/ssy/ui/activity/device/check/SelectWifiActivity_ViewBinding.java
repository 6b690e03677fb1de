/*
 * Fills SelectWifiActivity's notch_fit_view and rv_select_wifi from a root view, by default the
 * window's decor view, and nulls them on unbind. unbind works once; a second call throws
 * IllegalStateException because target has already been cleared.
 */
package com.zenvanor.ssy.ui.activity.device.check;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SelectWifiActivity_ViewBinding implements Unbinder {
  private SelectWifiActivity target;

  public SelectWifiActivity_ViewBinding(SelectWifiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectWifiActivity_ViewBinding(SelectWifiActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    // Throws when the id is missing or the view is not a RecyclerView, naming the field in the
    // message.
    target.rv_select_wifi = Utils.findRequiredViewAsType(source, R.id.rv_select_wifi, "field 'rv_select_wifi'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.rv_select_wifi = null;
  }
}
