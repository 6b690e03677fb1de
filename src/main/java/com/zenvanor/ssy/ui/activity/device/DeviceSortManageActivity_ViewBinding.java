/*
 * ButterKnife binder that fills DeviceSortManageActivity's four @BindView fields from a root view
 * and clears them again in unbind.
 */
package com.zenvanor.ssy.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class DeviceSortManageActivity_ViewBinding implements Unbinder {
  private DeviceSortManageActivity target;

  @UiThread
  public DeviceSortManageActivity_ViewBinding(DeviceSortManageActivity target) {
    // With no source given, lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceSortManageActivity_ViewBinding(DeviceSortManageActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView throws if the id is missing, and its message names the field that
    // failed.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.room_manage_back_btn, "field 'mBackBtn'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.device_sort_rv = Utils.findRequiredViewAsType(source, R.id.device_sort_rv, "field 'device_sort_rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSortManageActivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored reference is cleared first, so the activity is not kept alive by this binder.
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.tv_save = null;
    target.device_sort_rv = null;
  }
}
