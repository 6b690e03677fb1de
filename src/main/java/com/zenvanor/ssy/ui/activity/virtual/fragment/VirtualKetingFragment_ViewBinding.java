/*
 * Connects VirtualKetingFragment to its layout. The constructor finds five ImageViews by id and
 * assigns them to the fragment's fields, then gives each of seven clickable views a debounced
 * listener that forwards to viewClick. Those seven views are also kept here so unbind can detach
 * their listeners. unbind clears the fragment's view fields and the listeners, and a second call
 * throws IllegalStateException because target is already null.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualKetingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null as its already-cleared marker.
   */
  private VirtualKetingFragment target;

  /**
   * These references exist only so unbind can remove listeners, because the fragment has no fields
   * for these views.
   */
  private View flKongtiaomianban;
  private View flDinuanmianban;
  private View flHuanjingchuanganqi;
  private View vKongtiaomianban;
  private View vDinuanmianban;
  private View vHuanjingchuanganqi;
  private View vSmartTemp;

  public VirtualKetingFragment_ViewBinding(final VirtualKetingFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or has another type, and the
    // quoted text names the field in that error.
    target.iv_kongtiaomianban = Utils.findRequiredViewAsType(source, R.id.iv_kongtiaomianban, "field 'iv_kongtiaomianban'", ImageView.class);
    target.iv_dinuanmianban = Utils.findRequiredViewAsType(source, R.id.iv_dinuanmianban, "field 'iv_dinuanmianban'", ImageView.class);
    target.iv_huanjingchuanganqi = Utils.findRequiredViewAsType(source, R.id.iv_huanjingchuanganqi, "field 'iv_huanjingchuanganqi'", ImageView.class);
    target.iv_warm_animation = Utils.findRequiredViewAsType(source, R.id.iv_warm_animation, "field 'iv_warm_animation'", ImageView.class);
    target.iv_air_animation = Utils.findRequiredViewAsType(source, R.id.iv_air_animation, "field 'iv_air_animation'", ImageView.class);
    View view;
    // The same pattern repeats for all seven ids. The listener passes the clicked view itself, so
    // viewClick tells the sources apart by getId(). The debouncing drops a second click that
    // arrives before the first is handled, so a quick double tap opens one screen.
    view = Utils.findRequiredView(source, R.id.fl_kongtiaomianban, "method 'viewClick'");
    flKongtiaomianban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_dinuanmianban, "method 'viewClick'");
    flDinuanmianban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_huanjingchuanganqi, "method 'viewClick'");
    flHuanjingchuanganqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_kongtiaomianban, "method 'viewClick'");
    vKongtiaomianban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_dinuanmianban, "method 'viewClick'");
    vDinuanmianban = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_huanjingchuanganqi, "method 'viewClick'");
    vHuanjingchuanganqi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_smart_temp, "method 'viewClick'");
    vSmartTemp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be nulled first, so a repeated call reaches the guard below.
    VirtualKetingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views once its layout is released.
    target.iv_kongtiaomianban = null;
    target.iv_dinuanmianban = null;
    target.iv_huanjingchuanganqi = null;
    target.iv_warm_animation = null;
    target.iv_air_animation = null;

    // Each listener captures target, so it is removed before the reference is dropped; otherwise
    // the views could keep the fragment reachable.
    flKongtiaomianban.setOnClickListener(null);
    flKongtiaomianban = null;
    flDinuanmianban.setOnClickListener(null);
    flDinuanmianban = null;
    flHuanjingchuanganqi.setOnClickListener(null);
    flHuanjingchuanganqi = null;
    vKongtiaomianban.setOnClickListener(null);
    vKongtiaomianban = null;
    vDinuanmianban.setOnClickListener(null);
    vDinuanmianban = null;
    vHuanjingchuanganqi.setOnClickListener(null);
    vHuanjingchuanganqi = null;
    vSmartTemp.setOnClickListener(null);
    vSmartTemp = null;
  }
}
