/*
 * Wires the views of SceneDetailRecmdHandActivity's layout into its fields and clears them again
 * later. Either constructor looks up each id under a root view and assigns the result straight
 * into the activity's fields, so the activity's content must be set before construction. unbind
 * then drops the activity and nulls every field, and a second unbind throws.
 */
package com.zenvanor.ssy.ui.activity.scene.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.video.view.SuperVideoView;

public class SceneDetailRecmdHandActivity_ViewBinding implements Unbinder {
  private SceneDetailRecmdHandActivity target;

  public SceneDetailRecmdHandActivity_ViewBinding(SceneDetailRecmdHandActivity target) {
    // Uses the window's decor view as the search root, so a view anywhere in the activity's window
    // can match.
    this(target, target.getWindow().getDecorView());
  }

  public SceneDetailRecmdHandActivity_ViewBinding(SceneDetailRecmdHandActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is
    // missing. The AsType variant also casts to the given class, while mNotchFitView and
    // mActionGapView stay plain View.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mDetailUsingBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_using_btn, "field 'mDetailUsingBtn'", TextView.class);
    target.mActionAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_detail_action_btn, "field 'mActionAddBtn'", LinearLayout.class);
    target.rl_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rl_bg'", RelativeLayout.class);
    target.mActionEmptyView = Utils.findRequiredViewAsType(source, R.id.scene_action_empty_view, "field 'mActionEmptyView'", TextView.class);
    target.mTv_right_text_zidingyi = Utils.findRequiredViewAsType(source, R.id.right_text_zidingyi, "field 'mTv_right_text_zidingyi'", TextView.class);
    target.mActionGapView = Utils.findRequiredView(source, R.id.scene_action_gap_view, "field 'mActionGapView'");
    target.video_player = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'video_player'", SuperVideoView.class);
    target.iv_video_bg = Utils.findRequiredViewAsType(source, R.id.iv_video_bg, "field 'iv_video_bg'", ImageView.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
  }

  @Override
  public void unbind() {
    SceneDetailRecmdHandActivity target = this.target;
    // Guards against a repeated unbind: target is cleared before the fields, so any later call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mDetailUsingBtn = null;
    target.mActionAddBtn = null;
    target.rl_bg = null;
    target.mActionEmptyView = null;
    target.mTv_right_text_zidingyi = null;
    target.mActionGapView = null;
    target.video_player = null;
    target.iv_video_bg = null;
    target.iv_add = null;
  }
}
