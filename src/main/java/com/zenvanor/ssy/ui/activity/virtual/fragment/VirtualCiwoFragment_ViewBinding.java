/*
 * Binds the five ImageView fields of VirtualCiwoFragment and attaches a debouncing click listener
 * to each of six click views. Every listener forwards to the same viewClick method, which chooses
 * the screen by view id. The constructor fails on any missing or wrongly typed view, and does so
 * before the remaining views are bound. unbind clears the fields and listeners in the same
 * grouping and throws if it is called a second time. Each click view is kept in its own field only
 * so that unbind can reach it again.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualCiwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already gone.
   */
  private VirtualCiwoFragment target;

  /**
   * These six fields are held only for unbind. They are never read during normal clicks.
   */
  private View flXinfengView;

  private View flNuanqipianView;

  private View flHuanjingchuanganqiView;

  private View vXinfengView;

  private View vNuanqipianView;

  private View vHuanjingchuanganqiView;

  public VirtualCiwoFragment_ViewBinding(final VirtualCiwoFragment target, View source) {
    this.target = target;

    View view;
    // Three image fields are bound here: the three device images that onResume's animator scales
    // and fades.
    target.iv_xinfeng = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng, "field 'iv_xinfeng'", ImageView.class);
    target.iv_nuanqipian = Utils.findRequiredViewAsType(source, R.id.iv_nuanqipian, "field 'iv_nuanqipian'", ImageView.class);
    target.iv_huanjingchuanganqi = Utils.findRequiredViewAsType(source, R.id.iv_huanjingchuanganqi, "field 'iv_huanjingchuanganqi'", ImageView.class);
    // These two views are the overlays whose visibility and frame drawables the fragment swaps
    // according to its open flags.
    target.iv_xinfeng_animation = Utils.findRequiredViewAsType(source, R.id.iv_xinfeng_animation, "field 'iv_xinfeng_animation'", ImageView.class);
    target.iv_nuanqipian_animation = Utils.findRequiredViewAsType(source, R.id.iv_nuanqipian_animation, "field 'iv_nuanqipian_animation'", ImageView.class);
    // The fl_ and v_ views for each device both reach viewClick. The fragment's switch treats each
    // pair as one case.
    view = Utils.findRequiredView(source, R.id.fl_xinfeng, "method 'viewClick'");
    flXinfengView = view;
    // Debouncing drops rapid repeat clicks, so a quick double tap does not start the same screen
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_nuanqipian, "method 'viewClick'");
    flNuanqipianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_huanjingchuanganqi, "method 'viewClick'");
    flHuanjingchuanganqiView = view;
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
    view = Utils.findRequiredView(source, R.id.v_nuanqipian, "method 'viewClick'");
    vNuanqipianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_huanjingchuanganqi, "method 'viewClick'");
    vHuanjingchuanganqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualCiwoFragment target = this.target;
    // Calling unbind a second time throws IllegalStateException, because the target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping a destroyed view hierarchy alive.
    target.iv_xinfeng = null;
    target.iv_nuanqipian = null;
    target.iv_huanjingchuanganqi = null;
    target.iv_xinfeng_animation = null;
    target.iv_nuanqipian_animation = null;

    // Detaching every listener removes the anonymous classes' references to the fragment, which
    // each listener captured.
    flXinfengView.setOnClickListener(null);
    flXinfengView = null;
    flNuanqipianView.setOnClickListener(null);
    flNuanqipianView = null;
    flHuanjingchuanganqiView.setOnClickListener(null);
    flHuanjingchuanganqiView = null;
    vXinfengView.setOnClickListener(null);
    vXinfengView = null;
    vNuanqipianView.setOnClickListener(null);
    vNuanqipianView = null;
    vHuanjingchuanganqiView.setOnClickListener(null);
    vHuanjingchuanganqiView = null;
  }
}
