/*
 * Connects the activity's bound fields and its back-button handler to the views of its layout, and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root, so
 * it must run after the content view is set. Each lookup is required: a missing id or a view of
 * the wrong type throws, and the error names the quoted field. The back button view is kept in
 * commControlBackBtnView so that unbind can remove its listener.
 */
package com.zenvanor.ssy.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class RelativeDeviceSelectActivity_ViewBinding implements Unbinder {
  private RelativeDeviceSelectActivity target;

  private View commControlBackBtnView;

  public RelativeDeviceSelectActivity_ViewBinding(RelativeDeviceSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelativeDeviceSelectActivity_ViewBinding(final RelativeDeviceSelectActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    commControlBackBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then forwards the clicked view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no handlers, so each is only looked up and cast to its field type
    // in one step.
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    target.commControlFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'commControlFavoriteBtn'", ImageView.class);
    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", RelativeLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'mDeviceList'", ListView.class);
  }

  @Override
  public void unbind() {
    RelativeDeviceSelectActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlDetailBtn = null;
    target.commControlFavoriteBtn = null;
    target.notchFitView = null;
    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mDeviceList = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
  }
}
