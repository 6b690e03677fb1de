/*
 * Connects the seven views of SceneRelateDeviceActivity by id: the refresh and status layouts, the
 * two scene lists, their containers, and the back button. It searches either a given root view or
 * the window's decor view. Every lookup is required, so a missing id or a view of the wrong type
 * makes Butter Knife throw with the field name in the message.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.AutoHeightListView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SceneRelateDeviceActivity_ViewBinding implements Unbinder {
  private SceneRelateDeviceActivity target;

  public SceneRelateDeviceActivity_ViewBinding(SceneRelateDeviceActivity target) {
    // Searches the window's decor view, so the activity's layout must already be inflated when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The refresh layout is looked up through its RefreshLayout interface type, so any view with
   * that id that implements the interface is accepted.
   */
  public SceneRelateDeviceActivity_ViewBinding(SceneRelateDeviceActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_mine_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_mine_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mSceneHandListView = Utils.findRequiredViewAsType(source, R.id.scene_mine_hand_list, "field 'mSceneHandListView'", AutoHeightListView.class);
    target.mSceneAutoListView = Utils.findRequiredViewAsType(source, R.id.scene_mine_auto_list, "field 'mSceneAutoListView'", AutoHeightListView.class);
    target.mSceneHandContainer = Utils.findRequiredViewAsType(source, R.id.scene_mine_hand_container, "field 'mSceneHandContainer'", LinearLayout.class);
    target.mSceneAutoContainer = Utils.findRequiredViewAsType(source, R.id.scene_mine_auto_container, "field 'mSceneAutoContainer'", LinearLayout.class);
    target.back_btn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'back_btn'", ImageView.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views. A second call throws
   * IllegalStateException, because the target was already cleared by the first.
   */
  @Override
  public void unbind() {
    SceneRelateDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mSceneHandListView = null;
    target.mSceneAutoListView = null;
    target.mSceneHandContainer = null;
    target.mSceneAutoContainer = null;
    target.back_btn = null;
  }
}
