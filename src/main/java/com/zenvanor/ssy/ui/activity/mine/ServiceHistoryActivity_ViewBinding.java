/*
 * Generated ButterKnife binding for the activity. The constructors look up its two views in the
 * given root, the window's decor view by default, and throw if either is missing or of the wrong
 * type. unbind clears both fields and throws when called a second time.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class ServiceHistoryActivity_ViewBinding implements Unbinder {
  private ServiceHistoryActivity target;

  public ServiceHistoryActivity_ViewBinding(ServiceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceHistoryActivity_ViewBinding(ServiceHistoryActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.serviceHistoryListView = Utils.findRequiredViewAsType(source, R.id.serviceHistoryListView, "field 'serviceHistoryListView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.serviceHistoryListView = null;
  }
}
