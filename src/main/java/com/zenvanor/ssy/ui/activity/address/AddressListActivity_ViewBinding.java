/*
 * Generated ButterKnife binder that fills AddressListActivity's @BindView fields from its layout
 * and clears them again on unbind. Each lookup goes by resource id and view type; the one-argument
 * constructor searches the window's decor view.
 */
package com.zenvanor.ssy.ui.activity.address;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  public AddressListActivity_ViewBinding(AddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws when an id is absent from source, naming the field in the message, so
   * a layout missing any of these four views fails here.
   */
  public AddressListActivity_ViewBinding(AddressListActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.serviceHistoryListView = Utils.findRequiredViewAsType(source, R.id.serviceHistoryListView, "field 'serviceHistoryListView'", RecyclerView.class);
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.feedback_submit_btn = Utils.findRequiredViewAsType(source, R.id.feedback_submit_btn, "field 'feedback_submit_btn'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressListActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.serviceHistoryListView = null;
    target.ll_no_data = null;
    target.feedback_submit_btn = null;
  }
}
