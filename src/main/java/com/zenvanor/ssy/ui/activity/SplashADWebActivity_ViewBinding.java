/*
 * Finds each view of SplashADWebActivity by resource id under a source view and stores it in the
 * matching activity field. A missing view, or one of the wrong type, makes binding fail. The back
 * and detail buttons also get debounced listeners that forward clicks to onViewClicked, and those
 * two views are kept so unbind can remove their listeners. unbind nulls every field and works once
 * per binding.
 */
package com.zenvanor.ssy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class SplashADWebActivity_ViewBinding implements Unbinder {
  private SplashADWebActivity target;

  /**
   * Kept so unbind can detach the click listener; the detail view below is kept for the same
   * reason.
   */
  private View backBtnView;

  private View detailBtnView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must be set before
   * this runs.
   */
  public SplashADWebActivity_ViewBinding(SplashADWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashADWebActivity_ViewBinding(final SplashADWebActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws with the quoted field name when the id is missing; the AsType
    // form also checks that the view has the given class.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    backBtnView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
    target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    detailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commControlFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'commControlFavoriteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashADWebActivity target = this.target;
    // A second call throws instead of clearing twice, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.web_container = null;
    target.tv_retry = null;
    target.ll_no_net = null;
    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlDetailBtn = null;
    target.commControlFavoriteBtn = null;

    // Dropping the listeners releases the anonymous classes that hold the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    detailBtnView.setOnClickListener(null);
    detailBtnView = null;
  }
}
