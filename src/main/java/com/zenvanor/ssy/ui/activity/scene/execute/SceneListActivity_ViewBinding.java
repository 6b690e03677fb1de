/*
 * Binds the notch view, refresh layout, LoadingLayout and list of a SceneListActivity by resource
 * id, and sets them to null on unbind. The one-argument constructor searches the window's decor
 * view. The stored target shows whether the bindings are live, so a second unbind throws.
 */
package com.zenvanor.ssy.ui.activity.scene.execute;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SceneListActivity_ViewBinding implements Unbinder {
  private SceneListActivity target;

  public SceneListActivity_ViewBinding(SceneListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneListActivity_ViewBinding(SceneListActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    // The AsType lookups cast the found view to the given class. A layout element that is missing
    // or of another type fails here instead of later.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scene_list_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.scene_list_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mSceneList = Utils.findRequiredViewAsType(source, R.id.scene_list, "field 'mSceneList'", ListView.class);
  }

  @Override
  public void unbind() {
    SceneListActivity target = this.target;
    // target was set to null by the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mSceneList = null;
  }
}
