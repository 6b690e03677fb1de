/*
 * Links each view field of TwoSwitchStep0Activity to its view in the layout by resource id, and
 * clears those links again. unbind works once and sets all seven fields back to null.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.way2;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class TwoSwitchStep0Activity_ViewBinding implements Unbinder {
  private TwoSwitchStep0Activity target;

  /**
   * Looks up the views under the window's decor view, which covers the whole activity layout.
   */
  public TwoSwitchStep0Activity_ViewBinding(TwoSwitchStep0Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has a different class. The quoted field
   * name identifies the field in that error.
   */
  public TwoSwitchStep0Activity_ViewBinding(TwoSwitchStep0Activity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_exec_name, "field 'mDeviceNameTv'", TextView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_next_btn, "field 'mNextBtn'", TextView.class);
    target.mCheckAllBtn = Utils.findRequiredViewAsType(source, R.id.scene_exec_all_btn, "field 'mCheckAllBtn'", RelativeLayout.class);
    target.mCheckAllCb = Utils.findRequiredViewAsType(source, R.id.scene_exec_all_checkbox, "field 'mCheckAllCb'", CheckBox.class);
    target.mUnitList = Utils.findRequiredViewAsType(source, R.id.scene_exec_unit_list, "field 'mUnitList'", ListView.class);
  }

  @Override
  public void unbind() {
    TwoSwitchStep0Activity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views, list included.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceNameTv = null;
    target.mNextBtn = null;
    target.mCheckAllBtn = null;
    target.mCheckAllCb = null;
    target.mUnitList = null;
  }
}
