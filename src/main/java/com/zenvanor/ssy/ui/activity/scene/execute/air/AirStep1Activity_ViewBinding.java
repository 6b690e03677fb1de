/*
 * Butter Knife binder that fills the @BindView fields of AirStep1Activity. The one-argument
 * constructor searches the activity window's decor view, so the lookups cover the whole window
 * content. The two-argument constructor looks up each id under the given view and fails when a
 * view is absent or of the wrong type. unbind clears those fields and the stored target, and a
 * second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.scene.execute.air;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class AirStep1Activity_ViewBinding implements Unbinder {
  private AirStep1Activity target;

  public AirStep1Activity_ViewBinding(AirStep1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirStep1Activity_ViewBinding(AirStep1Activity target, View source) {
    this.target = target;

    // The description string names the field in the failure message when the view cannot be found.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeviceNameTv = Utils.findRequiredViewAsType(source, R.id.scene_action_name_tv, "field 'mDeviceNameTv'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_save_btn, "field 'mSaveBtn'", TextView.class);
    target.mOpenBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_open_btn, "field 'mOpenBtn'", RelativeLayout.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.scene_action_close_btn, "field 'mCloseBtn'", RelativeLayout.class);
    target.sceneActionCold = Utils.findRequiredViewAsType(source, R.id.scene_action_cold, "field 'sceneActionCold'", RelativeLayout.class);
    target.sceneActionHot = Utils.findRequiredViewAsType(source, R.id.scene_action_hot, "field 'sceneActionHot'", RelativeLayout.class);
    target.sceneActionWind = Utils.findRequiredViewAsType(source, R.id.scene_action_wind, "field 'sceneActionWind'", RelativeLayout.class);
    target.sceneOpenWet = Utils.findRequiredViewAsType(source, R.id.scene_open_wet, "field 'sceneOpenWet'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AirStep1Activity target = this.target;
    // target is cleared just below, so any repeat call of unbind reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeviceNameTv = null;
    target.mSaveBtn = null;
    target.mOpenBtn = null;
    target.mCloseBtn = null;
    target.sceneActionCold = null;
    target.sceneActionHot = null;
    target.sceneActionWind = null;
    target.sceneOpenWet = null;
  }
}
