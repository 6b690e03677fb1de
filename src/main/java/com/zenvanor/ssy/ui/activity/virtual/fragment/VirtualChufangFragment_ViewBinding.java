/*
 * Binds the two ImageView fields of VirtualChufangFragment and routes taps on both click views to
 * viewClick through debouncing listeners. The constructor fails if any required view is missing or
 * has the wrong type. unbind undoes every step and may be called only once.
 */
package com.zenvanor.ssy.ui.activity.virtual.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class VirtualChufangFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is what marks the bindings as
   * cleared.
   */
  private VirtualChufangFragment target;

  /**
   * Kept only so that unbind can detach its click listener.
   */
  private View flJingshuiqiView;

  private View vJingshuiqiView;

  public VirtualChufangFragment_ViewBinding(final VirtualChufangFragment target, View source) {
    this.target = target;

    View view;
    target.iv_jingshuiqi = Utils.findRequiredViewAsType(source, R.id.iv_jingshuiqi, "field 'iv_jingshuiqi'", ImageView.class);
    target.iv_jingshuiqi_animation = Utils.findRequiredViewAsType(source, R.id.iv_jingshuiqi_animation, "field 'iv_jingshuiqi_animation'", ImageView.class);
    // The description string appears only in the exception message when the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.fl_jingshuiqi, "method 'viewClick'");
    flJingshuiqiView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap cannot launch the
    // purifier screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_jingshuiqi, "method 'viewClick'");
    vJingshuiqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VirtualChufangFragment target = this.target;
    // A second unbind throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_jingshuiqi = null;
    target.iv_jingshuiqi_animation = null;

    // Removing the listeners drops the anonymous classes' references to the fragment, so the views
    // no longer hold on to it.
    flJingshuiqiView.setOnClickListener(null);
    flJingshuiqiView = null;
    vJingshuiqiView.setOnClickListener(null);
    vJingshuiqiView = null;
  }
}
