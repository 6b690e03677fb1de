/*
 * Connects the activity's ButterKnife-annotated fields and click handler to its layout. The
 * constructor finds each required view by id in the source view, casts it and stores it on the
 * target. It also attaches debouncing listeners to the back and share buttons that forward to
 * onViewClicked. unbind reverses this: it nulls the target's fields and removes both listeners,
 * and it can run only once.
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

public class ComfortableWebActivity_ViewBinding implements Unbinder {
  private ComfortableWebActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's own fields are nulled.
   */
  private View commControlBackBtnView;
  private View commControlShareBtnView;

  public ComfortableWebActivity_ViewBinding(ComfortableWebActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ComfortableWebActivity_ViewBinding(final ComfortableWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView reports the given description when the id is missing from the layout,
    // instead of leaving the field null.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    commControlBackBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_share_btn, "field 'commControlShareBtn' and method 'onViewClicked'");
    target.commControlShareBtn = Utils.castView(view, R.id.comm_control_share_btn, "field 'commControlShareBtn'", ImageView.class);
    commControlShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ComfortableWebActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.web_container = null;
    target.tv_retry = null;
    target.ll_no_net = null;
    target.commControlBackBtn = null;
    target.commControlTitle = null;
    target.commControlShareBtn = null;

    commControlBackBtnView.setOnClickListener(null);
    commControlBackBtnView = null;
    commControlShareBtnView.setOnClickListener(null);
    commControlShareBtnView = null;
  }
}
