/*
 * Connects the five views of SceneManageActivity by id, either from a given root view or from the
 * window's decor view. Butter Knife's required lookups fail with an exception naming the field if
 * an id is missing or has the wrong type. unbind() nulls every field and clears the target, so a
 * second call throws IllegalStateException.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvanor.ssy.R;

public class SceneManageActivity_ViewBinding implements Unbinder {
  private SceneManageActivity target;

  public SceneManageActivity_ViewBinding(SceneManageActivity target) {
    // The single-argument form searches the whole window, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SceneManageActivity_ViewBinding(SceneManageActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_manage_back, "field 'mBackBtn'", ImageView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_manage_add, "field 'mAddBtn'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.scene_manage_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.scene_manage_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SceneManageActivity target = this.target;
    // The target reference acts as a one-shot flag: it is null only after unbind has run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mAddBtn = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
