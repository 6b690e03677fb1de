/*
 * Connects SceneCreateHandActivity's annotated view fields to its layout with Butter Knife. The
 * constructor looks up each id in a root view and writes the view into the activity's field.
 * unbind clears those fields and the stored activity.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class SceneCreateHandActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; its being null marks the bindings as already cleared.
   */
  private SceneCreateHandActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content must be set before this
   * runs.
   */
  public SceneCreateHandActivity_ViewBinding(SceneCreateHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView fails with a message naming the field when an id is absent. The AsType
   * variant also casts the view to the field's type.
   */
  public SceneCreateHandActivity_ViewBinding(SceneCreateHandActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mCreateGapView = Utils.findRequiredView(source, R.id.scene_create_gap_view, "field 'mCreateGapView'");
    target.mCreateEmptyView = Utils.findRequiredView(source, R.id.scene_create_empty_view, "field 'mCreateEmptyView'");
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
    target.mActionList = Utils.findRequiredViewAsType(source, R.id.scene_create_action_list, "field 'mActionList'", AutoHeightSlideListView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.scene_create_name_input, "field 'mNameEdit'", XEditText.class);
    target.mSceneIconBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_icon_btn, "field 'mSceneIconBtn'", LinearLayout.class);
    target.mSceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_create_icon, "field 'mSceneIcon'", ImageView.class);
    target.llHaveDevice = Utils.findRequiredViewAsType(source, R.id.ll_have_device, "field 'llHaveDevice'", LinearLayout.class);
    target.tvEmptySceneDev = Utils.findRequiredViewAsType(source, R.id.tv_empty_scene_dev, "field 'tvEmptySceneDev'", TextView.class);
    target.epyAddDeviceBtn = Utils.findRequiredViewAsType(source, R.id.epy_add_device_btn, "field 'epyAddDeviceBtn'", LinearLayout.class);
    target.llNoDevice = Utils.findRequiredViewAsType(source, R.id.ll_no_device, "field 'llNoDevice'", LinearLayout.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  /**
   * A second call throws IllegalStateException. The target reference is cleared before the views
   * are nulled.
   */
  @Override
  public void unbind() {
    SceneCreateHandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mCreateGapView = null;
    target.mCreateEmptyView = null;
    target.mActionAddBtn = null;
    target.mActionList = null;
    target.mNameEdit = null;
    target.mSceneIconBtn = null;
    target.mSceneIcon = null;
    target.llHaveDevice = null;
    target.tvEmptySceneDev = null;
    target.epyAddDeviceBtn = null;
    target.llNoDevice = null;
    target.iv_add = null;
  }
}
