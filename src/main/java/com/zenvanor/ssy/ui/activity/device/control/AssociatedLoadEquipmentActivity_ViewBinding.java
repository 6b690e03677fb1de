/*
 * Binds the views of AssociatedLoadEquipmentActivity to its fields and routes clicks on the save
 * button to onViewClicked; unbind reverses all of it and may run only once.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AssociatedLoadEquipmentActivity_ViewBinding implements Unbinder {
  private AssociatedLoadEquipmentActivity target;

  /**
   * Kept so unbind can detach the click listener from the save button view.
   */
  private View view7f0904d6;

  public AssociatedLoadEquipmentActivity_ViewBinding(AssociatedLoadEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociatedLoadEquipmentActivity_ViewBinding(final AssociatedLoadEquipmentActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the layout lacks that id, so
    // the layout and the fields must stay in step.
    target.notch_fit_view = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'notch_fit_view'");
    target.home_transfer_manage_list = Utils.findRequiredViewAsType(source, R.id.home_transfer_manage_list, "field 'home_transfer_manage_list'", AutoHeightListView.class);
    target.transfer_refresh_layout = Utils.findRequiredViewAsType(source, R.id.transfer_refresh_layout, "field 'transfer_refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.right_text_zidingyi, "field 'right_text_zidingyi' and method 'onViewClicked'");
    target.right_text_zidingyi = Utils.castView(view, R.id.right_text_zidingyi, "field 'right_text_zidingyi'", TextView.class);
    view7f0904d6 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not post the save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_top = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tv_top'", TextView.class);
  }

  @Override
  public void unbind() {
    AssociatedLoadEquipmentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notch_fit_view = null;
    target.home_transfer_manage_list = null;
    target.transfer_refresh_layout = null;
    target.right_text_zidingyi = null;
    target.tv_top = null;

    // Removing the listener releases the reference it holds to the activity.
    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
  }
}
