/*
 * Butter Knife binding that looks up five views of the scene management fragment inside the given
 * root view and assigns them to its fields. unbind nulls those fields and may run only once. A
 * second call throws because the target is already cleared. Lookups fail at bind time if the
 * layout lacks an id or has the wrong view type.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.zenvanor.ssy.R;

public class SceneManagerFragment_ViewBinding implements Unbinder {
  private SceneManagerFragment target;

  public SceneManagerFragment_ViewBinding(SceneManagerFragment target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.scene_manage_back, "field 'mBackBtn'", ImageView.class);
    target.mAddBtn = Utils.findRequiredViewAsType(source, R.id.scene_manage_add, "field 'mAddBtn'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.scene_manage_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.scene_manage_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    SceneManagerFragment target = this.target;
    // Clearing target before nulling the fields is what makes any later unbind call throw instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mBackBtn = null;
    target.mAddBtn = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
