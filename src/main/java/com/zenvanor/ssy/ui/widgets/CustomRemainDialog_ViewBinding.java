/*
 * Binds the remain dialog's single btn field from a view tree and nulls it on unbind. Because the
 * dialog inflates a caller-chosen layout, any layout without a TextView of id btn fails here with
 * IllegalStateException.
 */
package com.zenvanor.ssy.ui.widgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomRemainDialog_ViewBinding implements Unbinder {
  private CustomRemainDialog target;

  @UiThread
  public CustomRemainDialog_ViewBinding(CustomRemainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomRemainDialog_ViewBinding(CustomRemainDialog target, View source) {
    this.target = target;

    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomRemainDialog target = this.target;
    // Throws if bindings were already cleared, so unbind works once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn = null;
  }
}
