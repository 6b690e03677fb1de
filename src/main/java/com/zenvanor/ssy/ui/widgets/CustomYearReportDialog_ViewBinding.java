/*
 * Binds the dialog's cancel ImageView and confirm TextView by id from a source view and releases
 * them on unbind.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomYearReportDialog_ViewBinding implements Unbinder {
  private CustomYearReportDialog target;

  public CustomYearReportDialog_ViewBinding(CustomYearReportDialog target) {
    // Uses the dialog window's decor view when no source view is given.
    this(target, target.getWindow().getDecorView());
  }

  public CustomYearReportDialog_ViewBinding(CustomYearReportDialog target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the given type.
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'mCancelBtn'", ImageView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomYearReportDialog target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancelBtn = null;
    target.mConfirmBtn = null;
  }
}
