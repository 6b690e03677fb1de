/*
 * Connects SmartModeCopyDataActivity's three bound view fields to their views by id, and clears
 * those fields again on unbind.
 */
package com.zenvanor.ssy.ui.activity.device.smartmodel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartModeCopyDataActivity_ViewBinding implements Unbinder {
  private SmartModeCopyDataActivity target;

  public SmartModeCopyDataActivity_ViewBinding(SmartModeCopyDataActivity target) {
    // With only the activity given, views are looked up under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SmartModeCopyDataActivity_ViewBinding(SmartModeCopyDataActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, so binding fails instead of leaving a null field.
    target.notchFitView = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notchFitView'", LinearLayout.class);
    target.sceneActionDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'sceneActionDeviceList'", ListView.class);
    target.sceneActionRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_refresh_layout, "field 'sceneActionRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SmartModeCopyDataActivity target = this.target;
    // Unbinding works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notchFitView = null;
    target.sceneActionDeviceList = null;
    target.sceneActionRefreshLayout = null;
  }
}
