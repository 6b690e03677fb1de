/*
 * Fills LKMBoilerSelectTypeActivity's five header fields from a root view and sends back-button
 * clicks to its onViewClicked(View). The constructor finds and casts each required view. It keeps
 * the back button in a private field, so unbind() can remove its listener after nulling the
 * activity's fields. unbind() may run only once, because a second call throws.
 */
package com.zenvanor.ssy.ui.activity.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class LKMBoilerSelectTypeActivity_ViewBinding implements Unbinder {
  private LKMBoilerSelectTypeActivity target;

  /**
   * Holds the back button so unbind() can detach its click listener.
   */
  private View view2131296437;

  public LKMBoilerSelectTypeActivity_ViewBinding(LKMBoilerSelectTypeActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public LKMBoilerSelectTypeActivity_ViewBinding(final LKMBoilerSelectTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is looked up once and then both stored in the activity's field and given the
    // debouncing listener, so a rapid double tap calls onViewClicked once.
    view = Utils.findRequiredView(source, R.id.comm_control_back_btn, "field 'comm_control_back_btn' and method 'onViewClicked'");
    target.comm_control_back_btn = Utils.castView(view, R.id.comm_control_back_btn, "field 'comm_control_back_btn'", ImageView.class);
    view2131296437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four views are bound without listeners. A missing id or a wrong widget type
    // makes the lookup fail with an error naming the field.
    target.comm_control_title = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'comm_control_title'", TextView.class);
    target.comm_control_detail_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'comm_control_detail_btn'", ImageView.class);
    target.comm_control_favorite_btn = Utils.findRequiredViewAsType(source, R.id.comm_control_favorite_btn, "field 'comm_control_favorite_btn'", ImageView.class);
    target.notch_fit_view = Utils.findRequiredViewAsType(source, R.id.notch_fit_view, "field 'notch_fit_view'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LKMBoilerSelectTypeActivity target = this.target;
    // The guard runs before target is cleared, so a repeated unbind() throws without modifying the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.comm_control_back_btn = null;
    target.comm_control_title = null;
    target.comm_control_detail_btn = null;
    target.comm_control_favorite_btn = null;
    target.notch_fit_view = null;

    // Removing the listener drops the reference it captured to the activity, so the back button no
    // longer keeps the activity reachable after unbinding.
    view2131296437.setOnClickListener(null);
    view2131296437 = null;
  }
}
