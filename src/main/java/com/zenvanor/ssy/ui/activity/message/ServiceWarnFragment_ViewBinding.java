/*
 * Fills the service-warning fragment's refresh layout, status layout and list fields from the root
 * view by id when constructed. Unbind clears the same three fields.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class ServiceWarnFragment_ViewBinding implements Unbinder {
  private ServiceWarnFragment target;

  public ServiceWarnFragment_ViewBinding(ServiceWarnFragment target, View source) {
    this.target = target;

    // The quoted field description is used in the error raised when a required view is missing or
    // is not of the given type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_service_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.msg_service_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mServiceWarnlList = Utils.findRequiredViewAsType(source, R.id.msg_service_list, "field 'mServiceWarnlList'", ListView.class);
  }

  @Override
  public void unbind() {
    ServiceWarnFragment target = this.target;
    // Unbinding twice throws, because the target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mServiceWarnlList = null;
  }
}
