/*
 * Fills the dialog's title, content and two button fields from views found by id in a source view,
 * and nulls them on unbind. ButterKnife.bind(this, inflate) reaches the two-argument constructor.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;

public class CustomUpgradeDialog_ViewBinding implements Unbinder {
  private CustomUpgradeDialog target;

  public CustomUpgradeDialog_ViewBinding(CustomUpgradeDialog target) {
    // With no source view given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public CustomUpgradeDialog_ViewBinding(CustomUpgradeDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes the lookup throw, naming the field from the
    // quoted text.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.upgrade_version_name, "field 'mTitleTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.upgrade_content, "field 'mContentTv'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_cancel_btn, "field 'mCancelBtn'", Button.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.upgrade_confirm_btn, "field 'mConfirmBtn'", Button.class);
  }

  @Override
  public void unbind() {
    CustomUpgradeDialog target = this.target;
    // Unbinding twice throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mContentTv = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
  }
}
