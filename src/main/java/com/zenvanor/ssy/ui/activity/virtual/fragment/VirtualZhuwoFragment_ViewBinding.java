/*
 * Connects VirtualZhuwoFragment to its inflated layout. The constructor looks up five image views
 * into the fragment's fields and wires four clickable views to its viewClick method. It keeps
 * those four views so unbind can later detach their listeners. unbind clears every field and
 * listener and works once; a second call throws.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualZhuwoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private VirtualZhuwoFragment target;

  private View flXinfengView;
  private View flErhyimianbanView;
  private View vXinfengView;
  private View vErhyimianbanView;

  public VirtualZhuwoFragment_ViewBinding(final VirtualZhuwoFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired helpers throw when the id is missing or the view has the wrong
    // type. The quoted text names the field or method in that error.
    target.iv_xinfeng = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng, "field 'iv_xinfeng'", ImageView.class);
    target.iv_erhyimianban = Utils.findRequiredViewAsType(source, R.id.iv_erhyimianban, "field 'iv_erhyimianban'", ImageView.class);
    target.iv_xinfeng_animation = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng_animation, "field 'iv_xinfeng_animation'", ImageView.class);
    target.iv_erliangong_animation = Utils.findRequiredViewAsType(source, R.id.iv_erliangong_animation, "field 'iv_erliangong_animation'", ImageView.class);
    target.iv_warm_animation = Utils.findRequiredViewAsType(source, R.id.iv_warm_animation, "field 'iv_warm_animation'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_xinfeng, "method 'viewClick'");
    flXinfengView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap reaches
    // viewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_erhyimianban, "method 'viewClick'");
    flErhyimianbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_xinfeng, "method 'viewClick'");
    vXinfengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_erhyimianban, "method 'viewClick'");
    vErhyimianbanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualZhuwoFragment target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_xinfeng = null;
    target.iv_erhyimianban = null;
    target.iv_xinfeng_animation = null;
    target.iv_erliangong_animation = null;
    target.iv_warm_animation = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
    flXinfengView.setOnClickListener(null);
    flXinfengView = null;
    flErhyimianbanView.setOnClickListener(null);
    flErhyimianbanView = null;
    vXinfengView.setOnClickListener(null);
    vXinfengView = null;
    vErhyimianbanView.setOnClickListener(null);
    vErhyimianbanView = null;
  }
}
