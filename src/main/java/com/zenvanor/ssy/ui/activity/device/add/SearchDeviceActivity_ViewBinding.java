/*
 * Binds four views of a SearchDeviceActivity to its fields through ButterKnife's Unbinder
 * contract. A constructor looks each view up by id in a source view and assigns it, and unbind
 * clears the fields again. The one-argument constructor uses the activity window's decor view as
 * the source, so it must run after the content view is set.
 */
package com.zenvanor.ssy.ui.activity.device.add;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class SearchDeviceActivity_ViewBinding implements Unbinder {
  private SearchDeviceActivity target;

  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchDeviceActivity_ViewBinding(SearchDeviceActivity target, View source) {
    this.target = target;

    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.search_device_back_btn = Utils.findRequiredViewAsType(source, R.id.search_device_back_btn, "field 'search_device_back_btn'", ImageView.class);
    target.search_device_edit = Utils.findRequiredViewAsType(source, R.id.search_device_edit, "field 'search_device_edit'", XEditText.class);
    target.search_result_grid = Utils.findRequiredViewAsType(source, R.id.search_result_grid, "field 'search_result_grid'", GridView.class);
  }

  @Override
  public void unbind() {
    SearchDeviceActivity target = this.target;
    // target is nulled on the first call, so a second unbind finds it null and throws; unbind may
    // run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.search_device_back_btn = null;
    target.search_device_edit = null;
    target.search_result_grid = null;
  }
}
