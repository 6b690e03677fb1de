/*
 * Connects ChooseDurationDialog's view fields to views in its layout by id, and clears them again
 * on unbind.
 */
package com.zenvanor.ssy.ui.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.zenvanor.ssy.R;

public class ChooseDurationDialog_ViewBinding implements Unbinder {
  private ChooseDurationDialog target;

  public ChooseDurationDialog_ViewBinding(ChooseDurationDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseDurationDialog_ViewBinding(ChooseDurationDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, and names
    // the field in its message.
    target.mHoursPicker = Utils.findRequiredViewAsType(source, R.id.hours_wheel_picker, "field 'mHoursPicker'", WheelPicker.class);
    target.mMinusPicker = Utils.findRequiredViewAsType(source, R.id.minus_wheel_picker, "field 'mMinusPicker'", WheelPicker.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.choose_title_text, "field 'mTitleText'", TextView.class);
    target.mCancelBtn = Utils.findRequiredViewAsType(source, R.id.choose_cancel_btn, "field 'mCancelBtn'", TextView.class);
    target.mConfirmBtn = Utils.findRequiredViewAsType(source, R.id.choose_confirm_btn, "field 'mConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseDurationDialog target = this.target;
    // Unbinding twice throws. The target is dropped before its fields are cleared, so this binding
    // cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHoursPicker = null;
    target.mMinusPicker = null;
    target.mTitleText = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
  }
}
