/*
 * Wires the views of SceneRecmdFragment's layout into the fragment's fields and later releases
 * them. The constructor looks up eight views by id under the given root view and assigns each to
 * its field. unbind must run once, after which every bound field is null.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneRecmdFragment_ViewBinding implements Unbinder {
  private SceneRecmdFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType throws, naming the field, when the id is
   * missing under source or the view is not of the requested class, so a layout change fails here
   * instead of later.
   */
  public SceneRecmdFragment_ViewBinding(SceneRecmdFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_reco_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rl_scene_recmd_top_title = Utils.findRequiredViewAsType(source, R.id.rl_scene_recmd_top_title, "field 'rl_scene_recmd_top_title'", RelativeLayout.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.rl_scene_recmd_auto_title = Utils.findRequiredViewAsType(source, R.id.rl_scene_recmd_auto_title, "field 'rl_scene_recmd_auto_title'", RelativeLayout.class);
    target.mSceneHandListView = Utils.findRequiredViewAsType(source, R.id.scene_reco_hand_list, "field 'mSceneHandListView'", RecyclerView.class);
    target.scene_recmd_auto_list = Utils.findRequiredViewAsType(source, R.id.scene_recmd_auto_list, "field 'scene_recmd_auto_list'", RecyclerView.class);
    target.scene_smart_play = Utils.findRequiredViewAsType(source, R.id.scene_smart_play, "field 'scene_smart_play'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneRecmdFragment target = this.target;
    // Clearing target before nulling the fields makes unbind one-shot; a second call reaches this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected while the fragment object itself lives
    // on.
    target.mRefreshLayout = null;
    target.rl_scene_recmd_top_title = null;
    target.ll_no_net = null;
    target.tv_retry = null;
    target.rl_scene_recmd_auto_title = null;
    target.mSceneHandListView = null;
    target.scene_recmd_auto_list = null;
    target.scene_smart_play = null;
  }
}
