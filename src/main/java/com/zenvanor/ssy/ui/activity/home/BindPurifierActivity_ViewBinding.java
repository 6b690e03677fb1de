/*
 * Connects BindPurifierActivity's annotated view fields to views found by id under a root, and
 * clears them again. A missing id or a wrong view type fails while the binding is built. unbind
 * can run only once, because it nulls the stored target before clearing the fields.
 */
package com.zenvanor.ssy.ui.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class BindPurifierActivity_ViewBinding implements Unbinder {
  private BindPurifierActivity target;

  public BindPurifierActivity_ViewBinding(BindPurifierActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPurifierActivity_ViewBinding(BindPurifierActivity target, View source) {
    this.target = target;

    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mGwBindContainer = Utils.findRequiredViewAsType(source, R.id.gw_bind_container, "field 'mGwBindContainer'", LinearLayout.class);
    target.mGwBindSeries = Utils.findRequiredViewAsType(source, R.id.gw_bind_series, "field 'mGwBindSeries'", XEditText.class);
    target.mGwBindPassword = Utils.findRequiredViewAsType(source, R.id.gw_bind_password, "field 'mGwBindPassword'", XEditText.class);
    target.mGwBindBtn = Utils.findRequiredViewAsType(source, R.id.gw_bind_btn, "field 'mGwBindBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BindPurifierActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mGwBindContainer = null;
    target.mGwBindSeries = null;
    target.mGwBindPassword = null;
    target.mGwBindBtn = null;
  }
}
