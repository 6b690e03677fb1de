/*
 * Binds the three views of SleepModeCopyDataActivity's layout (the notch view, the device list and
 * the refresh layout) by id under a root view, and nulls them again in unbind. Each lookup throws
 * if the id is missing or the view has a different type.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SleepModeCopyDataActivity_ViewBinding implements Unbinder {
  private SleepModeCopyDataActivity target;

  @UiThread
  public SleepModeCopyDataActivity_ViewBinding(SleepModeCopyDataActivity target) {
    // Uses the window's decor view as the root for each lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepModeCopyDataActivity_ViewBinding(SleepModeCopyDataActivity target, View source) {
    this.target = target;

    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", LinearLayout.class);
    target.sceneActionDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'sceneActionDeviceList'", ListView.class);
    target.sceneActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_refresh_layout, "field 'sceneActionRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepModeCopyDataActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notchFitView = null;
    target.sceneActionDeviceList = null;
    target.sceneActionRefreshLayout = null;
  }
}
