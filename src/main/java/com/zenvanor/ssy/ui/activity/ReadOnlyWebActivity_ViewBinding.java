/*
 * Links ReadOnlyWebActivity's annotated fields to the views found under a given root and sends
 * back-button and detail-button clicks to its onViewClicked. unbind undoes both, and it may be
 * called only once.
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

public class ReadOnlyWebActivity_ViewBinding implements Unbinder {
  private ReadOnlyWebActivity target;

  /**
   * Holds the back and detail buttons, so unbind can remove their click listeners after the
   * target's fields are cleared.
   */
  private View view7f0900b5;

  private View view7f0900b8;

  public ReadOnlyWebActivity_ViewBinding(ReadOnlyWebActivity target) {
    // Uses the activity's window decor view as the root to search for views.
    this(target, target.getWindow().getDecorView());
  }

  public ReadOnlyWebActivity_ViewBinding(final ReadOnlyWebActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, naming the field in its
    // message.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.web_container = Utils.findRequiredViewAsType(source, R.id.web_container, "field 'web_container'", FrameLayout.class);
    target.tv_retry = Utils.findRequiredViewAsType(source, R.id.tv_retry, "field 'tv_retry'", TextView.class);
    target.ll_no_net = Utils.findRequiredViewAsType(source, R.id.ll_no_net, "field 'll_no_net'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'commControlBackBtn' and method 'onViewClicked'");
    target.commControlBackBtn = Utils.castView(view, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
    view7f0900b5 = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn' and method 'onViewClicked'");
    target.commControlDetailBtn = Utils.castView(view, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
    view7f0900b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commControlFavoriteBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'commControlFavoriteBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    ReadOnlyWebActivity target = this.target;
    // Nulling target makes a second unbind call throw instead of failing on the cleared fields.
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

    // Removing the listeners drops their references to the activity once the bindings are cleared.
    view7f0900b5.setOnClickListener(null);
    view7f0900b5 = null;
    view7f0900b8.setOnClickListener(null);
    view7f0900b8 = null;
  }
}
