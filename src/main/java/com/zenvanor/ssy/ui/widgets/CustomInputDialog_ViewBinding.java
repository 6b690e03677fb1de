/*
 * Assigns the input dialog's four bound fields from a view tree and nulls them on unbind.
 * onCreateView's ButterKnife.bind(this, inflate) reaches the two-argument constructor, so lookups
 * search the inflated layout. The one-argument form searches the window's decor view.
 */
package com.zenvanor.ssy.ui.widgets;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomInputDialog_ViewBinding implements Unbinder {
  private CustomInputDialog target;

  @UiThread
  public CustomInputDialog_ViewBinding(CustomInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomInputDialog_ViewBinding(CustomInputDialog target, View source) {
    this.target = target;

    target.mDialogTitle = Utils.findRequiredViewAsType(source, R.id.input_dialog_title, "field 'mDialogTitle'", TextView.class);
    // The layout's view with this id must be an XEditText, or the lookup throws
    // IllegalStateException.
    target.mDialogEdit = Utils.findRequiredViewAsType(source, R.id.input_dialog_edit, "field 'mDialogEdit'", XEditText.class);
    target.mDialogCancelBtn = Utils.findRequiredViewAsType(source, R.id.input_dialog_cancel_btn, "field 'mDialogCancelBtn'", TextView.class);
    target.mDialogConfirmBtn = Utils.findRequiredViewAsType(source, R.id.input_dialog_confirm_btn, "field 'mDialogConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomInputDialog target = this.target;
    // Guards against a second unbind with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDialogTitle = null;
    target.mDialogEdit = null;
    target.mDialogCancelBtn = null;
    target.mDialogConfirmBtn = null;
  }
}
