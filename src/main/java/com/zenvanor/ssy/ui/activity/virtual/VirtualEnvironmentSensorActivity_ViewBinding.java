/*
 * Connects a VirtualEnvironmentSensorActivity to the views of its layout. The constructor looks up
 * each required view under a root view, stores it in a field of the activity, and gives the
 * clickable views a debounced listener; unbind undoes all of this. Every listener forwards to the
 * one method onViewClicked on the activity, so that method has to tell views apart by the View it
 * receives. The six private View fields hold the clickable views only so that unbind can detach
 * their listeners. unbind can succeed once per binding.
 */
package com.zenvanor.ssy.ui.activity.virtual;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualEnvironmentSensorActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here marks the bindings as already
   * cleared.
   */
  private VirtualEnvironmentSensorActivity target;

  private View view2131296440;
  private View view2131297566;
  private View view2131297567;
  private View view2131297568;
  private View view2131296437;
  private View view2131296441;

  public VirtualEnvironmentSensorActivity_ViewBinding(
      VirtualEnvironmentSensorActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the first required lookup throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public VirtualEnvironmentSensorActivity_ViewBinding(
      final VirtualEnvironmentSensorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted description in the
    // message, if the id is missing under source or the view is not a TextView. A failure part way
    // leaves earlier fields and listeners in place, and no binding object exists to unbind them.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    // The description names both the field and the method, so one error message covers both uses
    // of this view; castView then checks its class separately.
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn' and method 'onViewClicked'");
    target.comm_control_detail_btn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    view2131296440 = view;
    // DebouncingOnClickListener drops a click that arrives before the reset from the previous
    // click has run on the main thread, then passes the clicked view to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_temperature = Utils.findRequiredViewAsType(source, R.id.iv_temperature, "field 'iv_temperature'", ImageView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.line_temperature = Utils.findRequiredView(source, R.id.line_temperature, "field 'line_temperature'");
    target.iv_wet = Utils.findRequiredViewAsType(source, R.id.iv_wet, "field 'iv_wet'", ImageView.class);
    target.tv_wet = Utils.findRequiredViewAsType(source, R.id.tv_wet, "field 'tv_wet'", TextView.class);
    target.line_wet = Utils.findRequiredView(source, R.id.line_wet, "field 'line_wet'");
    target.iv_pm = Utils.findRequiredViewAsType(source, R.id.iv_pm, "field 'iv_pm'", ImageView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.line_pm = Utils.findRequiredView(source, R.id.line_pm, "field 'line_pm'");
    view = Utils.findRequiredView(source, R.id.rl_top_pm, "field 'rl_top_pm' and method 'onViewClicked'");
    target.rl_top_pm = Utils.castView(view, R.id.rl_top_pm, "field 'rl_top_pm'", RelativeLayout.class);
    view2131297566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.environment_viewpager = Utils.findRequiredViewAsType(source, R.id.environment_viewpager, "field 'environment_viewpager'", ViewPager.class);
    // Found only for its click listener, with no activity field. view2131297567 is therefore the
    // only reference unbind has for detaching the listener.
    view = Utils.findRequiredView(source, R.id.rl_top_temperature, "method 'onViewClicked'");
    view2131297567 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_top_wet, "method 'onViewClicked'");
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and favorite views are also wired only for clicks and are kept only in this
    // binding's fields.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "method 'onViewClicked'");
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comm_control_favorite_btn, "method 'onViewClicked'");
    view2131296441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualEnvironmentSensorActivity target = this.target;
    // target is read before it is cleared, so a repeated call fails here: after bind, unbind,
    // unbind, the second unbind sees null and throws "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener lets go of the anonymous listener that captured the activity, so the
    // view no longer points back to it. The field is cleared afterwards, because once it is null
    // this view cannot be reached from here.
    view2131296440.setOnClickListener(null);
    view2131296440 = null;
    view2131297566.setOnClickListener(null);
    view2131297566 = null;
    // Nulls every view field the constructor set on the activity, in the same order, so the
    // activity keeps no views from this binding.
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.iv_temperature = null;
    target.tv_temperature = null;
    target.line_temperature = null;
    target.iv_wet = null;
    target.tv_wet = null;
    target.line_wet = null;
    target.iv_pm = null;
    target.tv_pm = null;
    target.line_pm = null;
    target.rl_top_pm = null;
    target.environment_viewpager = null;
    view2131297567.setOnClickListener(null);
    view2131297567 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
    view2131296441.setOnClickListener(null);
    view2131296441 = null;
  }
}
