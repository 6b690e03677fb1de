/*
 * Binds AddManualFragment's four view fields from the inflated view by resource id and clears them
 * on unbind. The constructor must run before the fragment touches these fields.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

import ezy.ui.layout.LoadingLayout;

public class AddManualFragment_ViewBinding implements Unbinder {
  private AddManualFragment target;

  /**
   * Each lookup throws if the id is missing or the view has a different type, naming the field in
   * the message.
   */
  public AddManualFragment_ViewBinding(AddManualFragment target, View source) {
    this.target = target;

    target.manual_search_btn = Utils.findRequiredViewAsType(source, R.id.manual_search_btn, "field 'manual_search_btn'", LinearLayout.class);
    target.rv_type = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rv_type'", RecyclerView.class);
    target.rv_device = Utils.findRequiredViewAsType(source, R.id.rv_device, "field 'rv_device'", RecyclerView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loadingLayout, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    AddManualFragment target = this.target;
    // A second call throws, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment without references to the destroyed views.
    target.manual_search_btn = null;
    target.rv_type = null;
    target.rv_device = null;
    target.loadingLayout = null;
  }
}
