/*
 * Binds the activity's annotated view fields to views found by id, and clears them on unbind. The
 * one-argument constructor searches the window's decor view, while the other takes any root view.
 * Each lookup is required, so a missing view fails with an error naming the field, and typed
 * lookups also check the view's class.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightSlideListView;

public class SceneDetailHandActivity_ViewBinding implements Unbinder {
  private SceneDetailHandActivity target;

  public SceneDetailHandActivity_ViewBinding(SceneDetailHandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneDetailHandActivity_ViewBinding(SceneDetailHandActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mSettingBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_setting_btn, "field 'mSettingBtn'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.mActionGapView = Utils.findRequiredView(source, R.id.action_gap_view, "field 'mActionGapView'");
    target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.action_empty_view, "field 'mActionEmptyView'", TextView.class);
    target.mActionListView = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_list, "field 'mActionListView'", AutoHeightSlideListView.class);
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SceneDetailHandActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views once they are unbound.
    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mSaveBtn = null;
    target.mSettingBtn = null;
    target.iv_add = null;
    target.mActionGapView = null;
    target.mActionEmptyView = null;
    target.mActionListView = null;
    target.mActionAddBtn = null;
  }
}
