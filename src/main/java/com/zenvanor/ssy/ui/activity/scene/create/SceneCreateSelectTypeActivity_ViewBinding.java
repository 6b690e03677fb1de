/*
 * Wires the seven view fields of SceneCreateSelectTypeActivity, including the device and no-device
 * panels and the help link, and clears them again. Bindings last from construction until unbind.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneCreateSelectTypeActivity_ViewBinding implements Unbinder {
  private SceneCreateSelectTypeActivity target;

  /**
   * Binds against the activity window's decor view, so the content view must already be set or the
   * required lookups fail.
   */
  public SceneCreateSelectTypeActivity_ViewBinding(
      SceneCreateSelectTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateSelectTypeActivity_ViewBinding(
      SceneCreateSelectTypeActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mCreateHandBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_hand_btn, "field 'mCreateHandBtn'", LinearLayout.class);
    target.mCreateAutoBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_auto_btn, "field 'mCreateAutoBtn'", LinearLayout.class);
    // Both panels are bound so that initialize can swap their visibility when no devices are
    // cached.
    target.ll_no_device = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'll_no_device'", LinearLayout.class);
    target.ll_have_device = Utils.findRequiredViewAsType(source, R.id.ll_have_device, "field 'll_have_device'", LinearLayout.class);
    target.epy_add_device_btn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epy_add_device_btn'", LinearLayout.class);
    target.tv_skip_scene_helper = Utils.findRequiredViewAsType(source, R.id.tv_skip_scene_helper, "field 'tv_skip_scene_helper'", TextView.class);
  }

  @Override
  public void unbind() {
    SceneCreateSelectTypeActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to the views, so later code in the activity must not
    // assume they are still set.
    target.mNotchFitView = null;
    target.mCreateHandBtn = null;
    target.mCreateAutoBtn = null;
    target.ll_no_device = null;
    target.ll_have_device = null;
    target.epy_add_device_btn = null;
    target.tv_skip_scene_helper = null;
  }
}
