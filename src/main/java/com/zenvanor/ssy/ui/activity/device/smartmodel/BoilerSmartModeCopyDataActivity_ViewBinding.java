/*
 * Binds the three views marked with BindView in the activity by looking each one up by id in a
 * given root view and casting it to the field's type, then clears them again on unbind.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BoilerSmartModeCopyDataActivity_ViewBinding implements Unbinder {
  private BoilerSmartModeCopyDataActivity target;

  public BoilerSmartModeCopyDataActivity_ViewBinding(BoilerSmartModeCopyDataActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public BoilerSmartModeCopyDataActivity_ViewBinding(BoilerSmartModeCopyDataActivity target,
      View source) {
    this.target = target;

    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", LinearLayout.class);
    target.sceneActionDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'sceneActionDeviceList'", ListView.class);
    target.sceneActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_refresh_layout, "field 'sceneActionRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BoilerSmartModeCopyDataActivity target = this.target;
    // A second unbind is an error, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notchFitView = null;
    target.sceneActionDeviceList = null;
    target.sceneActionRefreshLayout = null;
  }
}
