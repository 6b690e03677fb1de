/*
 * Looks up the refresh layout, status layout and list view of the operation-record fragment by id
 * in the given root view and stores them in its fields. Unbind sets those fields back to null so
 * the fragment no longer holds the views.
 */
package com.zenvanor.ssy.ui.activity.message;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class OperRecordFragment_ViewBinding implements Unbinder {
  private OperRecordFragment target;

  public OperRecordFragment_ViewBinding(OperRecordFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.msg_record_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.msg_record_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mAbnormalList = Utils.findRequiredViewAsType(source, R.id.msg_record_list, "field 'mAbnormalList'", ListView.class);
  }

  @Override
  public void unbind() {
    OperRecordFragment target = this.target;
    // A second unbind fails here, because the first call already dropped the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mAbnormalList = null;
  }
}
