/*
 * Connects the views of the automatic scene creation screen to fields of SceneCreateAutoActivity
 * and later releases them. A constructor looks up each view by resource id under a root view and
 * stores it straight into the activity's field, and unbind clears every one of those fields.
 * Construction must come before unbind. Unbind may run only once per binding object, since a
 * second call finds the target already cleared.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class SceneCreateAutoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private SceneCreateAutoActivity target;

  /**
   * Binds against the window's decor view, so every id is searched in the whole window content of
   * the activity. The layout must already be set on the window, or the required lookups fail.
   */
  public SceneCreateAutoActivity_ViewBinding(SceneCreateAutoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required. ButterKnife's Utils reports a missing id, or a view of another
   * class, as an error that carries the quoted field description. A layout change that drops or
   * retypes one of these ids therefore fails here rather than later.
   */
  public SceneCreateAutoActivity_ViewBinding(SceneCreateAutoActivity target, View source) {
    this.target = target;

    // The notch view and the two gap views further down are bound as plain View with no class
    // check, so their widget type in the layout can change freely.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.scene_create_name_input, "field 'mNameEdit'", XEditText.class);
    target.mSceneIconBtn = Utils.findRequiredViewAsType(source, R.id.scene_create_icon_btn, "field 'mSceneIconBtn'", LinearLayout.class);
    target.mSceneIcon = Utils.findRequiredViewAsType(source, R.id.scene_create_icon, "field 'mSceneIcon'", ImageView.class);
    target.iv_add1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.mEffectTimeBtn = Utils.findRequiredViewAsType(source, R.id.scene_effect_time_btn, "field 'mEffectTimeBtn'", LinearLayout.class);
    target.mEffectTimeDesc = Utils.findRequiredViewAsType(source, R.id.scene_effect_time_desc, "field 'mEffectTimeDesc'", TextView.class);
    target.mEffectTimeSwitch = Utils.findRequiredViewAsType(source, R.id.scene_effect_time_switch, "field 'mEffectTimeSwitch'", Switch.class);
    target.mConditionIcon = Utils.findRequiredViewAsType(source, R.id.scene_condition_icon, "field 'mConditionIcon'", ImageView.class);
    target.mConditionDesc = Utils.findRequiredViewAsType(source, R.id.scene_condition_desc, "field 'mConditionDesc'", TextView.class);
    target.mConditionGapView = Utils.findRequiredView(source, R.id.scene_condition_gap, "field 'mConditionGapView'");
    target.mConditionEmptyView = Utils.findRequiredViewAsType(source, R.id.scene_condition_empty, "field 'mConditionEmptyView'", TextView.class);
    // Both list fields must be AutoHeightSlideListView in the layout; any other widget at these
    // ids fails the type check.
    target.mConditionList = Utils.findRequiredViewAsType(source, R.id.scene_condition_list, "field 'mConditionList'", AutoHeightSlideListView.class);
    target.mConditionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_condition_add_btn, "field 'mConditionAddBtn'", LinearLayout.class);
    target.mActionGapView = Utils.findRequiredView(source, R.id.scene_action_gap, "field 'mActionGapView'");
    target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.scene_action_empty, "field 'mActionEmptyView'", TextView.class);
    target.mActionList = Utils.findRequiredViewAsType(source, R.id.scene_action_list, "field 'mActionList'", AutoHeightSlideListView.class);
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_add_btn, "field 'mActionAddBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the binding can be detached before the activity's fields
    // are cleared. Once target is null, any later call throws IllegalStateException instead of
    // touching the activity again.
    SceneCreateAutoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity holds no view references
    // after unbinding. A field added to the constructor needs a matching line in this list.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mNameEdit = null;
    target.mSceneIconBtn = null;
    target.mSceneIcon = null;
    target.iv_add1 = null;
    target.iv_add = null;
    target.mEffectTimeBtn = null;
    target.mEffectTimeDesc = null;
    target.mEffectTimeSwitch = null;
    target.mConditionIcon = null;
    target.mConditionDesc = null;
    target.mConditionGapView = null;
    target.mConditionEmptyView = null;
    target.mConditionList = null;
    target.mConditionAddBtn = null;
    target.mActionGapView = null;
    target.mActionEmptyView = null;
    target.mActionList = null;
    target.mActionAddBtn = null;
  }
}
