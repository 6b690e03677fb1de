/*
 * Wires the four view fields of SceneCreateSelectIconActivity from its layout and clears them
 * again. The one-argument constructor searches the activity window's decor view. unbind sets every
 * field and the stored target to null.
 */
package com.zenvanor.ssy.ui.activity.scene.create;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import ezy.ui.layout.LoadingLayout;

public class SceneCreateSelectIconActivity_ViewBinding implements Unbinder {
  private SceneCreateSelectIconActivity target;

  public SceneCreateSelectIconActivity_ViewBinding(SceneCreateSelectIconActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SceneCreateSelectIconActivity_ViewBinding(SceneCreateSelectIconActivity target, View source) {
    this.target = target;

    // Each required lookup fails right away, naming the field, if source has no view with that id.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.room_icon_refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.room_icon_status_layout, "field 'mStatusLayout'", LoadingLayout.class);
    target.mIconGridView = Utils.findRequiredViewAsType(source, R.id.room_icon_grid, "field 'mIconGridView'", GridView.class);
  }

  @Override
  public void unbind() {
    SceneCreateSelectIconActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mRefreshLayout = null;
    target.mStatusLayout = null;
    target.mIconGridView = null;
  }
}
