/*
 * Binds each view that SceneSettingActivity marks with @BindView by finding its id in a root view
 * and writing it into the activity's field, and unbind clears those fields again. The
 * single-argument constructor uses the activity window's decor view as the root. unbind works
 * once: it nulls target before clearing the fields, so a second call throws.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SceneSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the bindings are already
   * cleared.
   */
  private SceneSettingActivity target;

  public SceneSettingActivity_ViewBinding(SceneSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneSettingActivity_ViewBinding(SceneSettingActivity target, View source) {
    this.target = target;

    // Utils.findRequiredView fails with the quoted field description if the id is missing from the
    // layout, and the AsType calls also check the view's class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_setting_back_btn, "field 'mBackBtn'", ImageView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.scene_delete_btn, "field 'mDeleteBtn'", TextView.class);
    target.mNameBtn = Utils.findRequiredViewAsType(source, R.id.scene_name_btn, "field 'mNameBtn'", LinearLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.scene_name_text, "field 'mNameTv'", TextView.class);
    target.mIconBtn = Utils.findRequiredViewAsType(source, R.id.scene_icon_btn, "field 'mIconBtn'", LinearLayout.class);
    target.scene_short_cut_btn = Utils.findRequiredViewAsType(source, R.id.scene_short_cut_btn, "field 'scene_short_cut_btn'", LinearLayout.class);
    target.mIconIv = Utils.findRequiredViewAsType(source, R.id.scene_icon_img, "field 'mIconIv'", ImageView.class);
    target.iv_arrow_right_name = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_name, "field 'iv_arrow_right_name'", ImageView.class);
    target.iv_arrow_right_icon = Utils.findRequiredViewAsType(source, R.id.iv_arrow_right_icon, "field 'iv_arrow_right_icon'", ImageView.class);
    target.mDisplaySwitch = Utils.findRequiredViewAsType(source, R.id.scene_display_switch_btn, "field 'mDisplaySwitch'", Switch.class);
  }

  @Override
  public void unbind() {
    SceneSettingActivity target = this.target;
    // The check comes before any field is cleared, so a repeated unbind stops here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mDeleteBtn = null;
    target.mNameBtn = null;
    target.mNameTv = null;
    target.mIconBtn = null;
    target.scene_short_cut_btn = null;
    target.mIconIv = null;
    target.iv_arrow_right_name = null;
    target.iv_arrow_right_icon = null;
    target.mDisplaySwitch = null;
  }
}
