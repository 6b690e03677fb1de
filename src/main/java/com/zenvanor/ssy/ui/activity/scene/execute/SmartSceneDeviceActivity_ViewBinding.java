/*
 * Binds five views of a SmartSceneDeviceActivity by resource id: the notch view, refresh layout,
 * LoadingLayout, tip text and device list. unbind sets each of them back to null. The one-argument
 * constructor searches the window's decor view, and the other searches any given root. The stored
 * target shows whether the bindings are live, so unbind can succeed only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SmartSceneDeviceActivity_ViewBinding implements Unbinder {
  private SmartSceneDeviceActivity target;

  public SmartSceneDeviceActivity_ViewBinding(SmartSceneDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SmartSceneDeviceActivity_ViewBinding(SmartSceneDeviceActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing under source, and it names the field in the
    // error. The AsType lookups also cast the view to the given class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_action_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mActionTipText = Utils.findRequiredViewAsType(source, R.id.scene_action_tip_text, "field 'mActionTipText'", TextView.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'mDeviceList'", ListView.class);
  }

  @Override
  public void unbind() {
    SmartSceneDeviceActivity target = this.target;
    // The first unbind sets target to null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mActionTipText = null;
    target.mDeviceList = null;
  }
}
