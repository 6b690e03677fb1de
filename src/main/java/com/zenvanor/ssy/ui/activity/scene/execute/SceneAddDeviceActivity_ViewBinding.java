/*
 * Binds six views of a SceneAddDeviceActivity to its fields by resource id and sets those fields
 * back to null on unbind. The one-argument constructor searches the activity window's decor view,
 * and the two-argument one searches any given root view. The stored target also records whether
 * the bindings are live, so unbind can succeed only once.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneAddDeviceActivity_ViewBinding implements Unbinder {
  private SceneAddDeviceActivity target;

  public SceneAddDeviceActivity_ViewBinding(SceneAddDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneAddDeviceActivity_ViewBinding(SceneAddDeviceActivity target, View source) {
    this.target = target;

    // findRequiredView fails when the id is absent under source, and the quoted field name is used
    // in that error. The AsType variants also cast the found view to the given class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mActionTipText = Utils.findRequiredViewAsType(source, R.id.scene_action_tip_text, "field 'mActionTipText'", TextView.class);
    target.mDeviceList = Utils.findRequiredViewAsType(source, R.id.scene_action_device_list, "field 'mDeviceList'", ListView.class);
    target.ll_scene_notify = Utils.findRequiredViewAsType(source, R.id.ll_scene_notify, "field 'll_scene_notify'", LinearLayout.class);
    target.ll_scene_set_device = Utils.findRequiredViewAsType(source, R.id.ll_scene_set_device, "field 'll_scene_set_device'", LinearLayout.class);
    target.ll_scene_action = Utils.findRequiredViewAsType(source, R.id.ll_scene_action, "field 'll_scene_action'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneAddDeviceActivity target = this.target;
    // The first unbind sets target to null, so a second call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mActionTipText = null;
    target.mDeviceList = null;
    target.ll_scene_notify = null;
    target.ll_scene_set_device = null;
    target.ll_scene_action = null;
  }
}
