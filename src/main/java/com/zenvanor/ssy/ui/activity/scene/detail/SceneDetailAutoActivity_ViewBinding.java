/*
 * Looks up the views of the automatic scene detail screen inside a root view and stores each in a
 * field of the target activity. No click listeners are attached here, so the activity must wire up
 * its own buttons. The constructor binds all nineteen fields in one pass, and unbind nulls the
 * same nineteen and may run only once.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;

public class SceneDetailAutoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null means the bindings are already released.
   */
  private SceneDetailAutoActivity target;

  public SceneDetailAutoActivity_ViewBinding(SceneDetailAutoActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDetailAutoActivity_ViewBinding(SceneDetailAutoActivity target, View source) {
    // Each lookup is required: a missing view or one with the wrong class makes ButterKnife's
    // Utils throw, naming the field in its message.
    this.target = target;

    // Bound as a plain View with no cast, so any view class in the layout fits.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_setting_btn, "field 'mSettingBtn'", ImageView.class);
    target.mConditionIcon = Utils.findRequiredViewAsType(source, R.id.scene_condition_icon, "field 'mConditionIcon'", ImageView.class);
    target.mConditionDesc = Utils.findRequiredViewAsType(source, R.id.scene_condition_desc, "field 'mConditionDesc'", TextView.class);
    target.mEffectTimeBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_effect_time_btn, "field 'mEffectTimeBtn'", LinearLayout.class);
    target.mTimeSwitchBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_time_switch_btn, "field 'mTimeSwitchBtn'", Switch.class);
    target.mEffectTimeDesc = Utils.findRequiredViewAsType(source, R.id.scene_detail_time_desc, "field 'mEffectTimeDesc'", TextView.class);
    // The two gap views are typed only as View, like the notch view above.
    target.mConditionGapView = Utils.findRequiredView(source, R.id.condition_gap_view, "field 'mConditionGapView'");
    target.mConditionEmptyView = Utils.findRequiredViewAsType(source, R.id.condition_empty_view, "field 'mConditionEmptyView'", TextView.class);
    // The condition and action lists both use AutoHeightSlideListView, so the layout must declare
    // that exact class or the cast fails.
    target.mConditionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_condition_list, "field 'mConditionListView'", AutoHeightSlideListView.class);
    target.mConditionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_condition_btn, "field 'mConditionAddBtn'", LinearLayout.class);
    target.iv_add1 = Utils.findRequiredViewAsType(source, R.id.iv_add1, "field 'iv_add1'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.mActionGapView = Utils.findRequiredView(source, R.id.action_gap_view, "field 'mActionGapView'");
    target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.action_empty_view, "field 'mActionEmptyView'", TextView.class);
    target.mActionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_list, "field 'mActionListView'", AutoHeightSlideListView.class);
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneDetailAutoActivity target = this.target;
    // A repeated unbind throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder releases the activity before the fields are reset.
    this.target = null;

    // After this runs, all nineteen view fields on the activity are null, so any later access to
    // them needs a null check.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mSettingBtn = null;
    target.mConditionIcon = null;
    target.mConditionDesc = null;
    target.mEffectTimeBtn = null;
    target.mTimeSwitchBtn = null;
    target.mEffectTimeDesc = null;
    target.mConditionGapView = null;
    target.mConditionEmptyView = null;
    target.mConditionListView = null;
    target.mConditionAddBtn = null;
    target.iv_add1 = null;
    target.iv_add = null;
    target.mActionGapView = null;
    target.mActionEmptyView = null;
    target.mActionListView = null;
    target.mActionAddBtn = null;
  }
}
