/*
 * Binds the launch screen's views into LaunchActivity's fields and clears them again: a
 * constructor looks up each view by id under a root view and assigns it, and unbind later nulls
 * the same fields.
 */
package com.zenvanor.ssy.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.CountDownProgressView;

public class LaunchActivity_ViewBinding implements Unbinder {
  private LaunchActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public LaunchActivity_ViewBinding(LaunchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LaunchActivity_ViewBinding(LaunchActivity target, View source) {
    this.target = target;

    // Each lookup throws, quoting the field description, if the id is absent or the view is of
    // another class, so binding stops at the first bad view.
    target.mCountDownProgressView = Utils.findRequiredViewAsType(source, R.id.countdown_progress_View, "field 'mCountDownProgressView'", CountDownProgressView.class);
    target.rl_container = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
    target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    target.iv_ad = Utils.findRequiredViewAsType(source, R.id.iv_ad, "field 'iv_ad'", ImageView.class);
    target.vp_launch = Utils.findRequiredViewAsType(source, R.id.vp_launch, "field 'vp_launch'", ViewPager.class);
    target.tv_skip_guide = Utils.findRequiredViewAsType(source, R.id.tv_skip_guide, "field 'tv_skip_guide'", TextView.class);
  }

  @Override
  public void unbind() {
    LaunchActivity target = this.target;
    // Target is cleared before the fields, so any second call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountDownProgressView = null;
    target.rl_container = null;
    target.iv_logo = null;
    target.iv_ad = null;
    target.vp_launch = null;
    target.tv_skip_guide = null;
  }
}
