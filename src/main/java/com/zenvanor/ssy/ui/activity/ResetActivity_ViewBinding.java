/*
 * Fills ResetActivity's view fields from the laid-out view tree and clears them again on unbind.
 * The constructor looks up seven views by resource id and fails with an exception naming the field
 * if one is absent. unbind nulls the same fields and can run only once.
 */
package com.zenvanor.ssy.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class ResetActivity_ViewBinding implements Unbinder {
  private ResetActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content must already be set
   * when this runs.
   */
  public ResetActivity_ViewBinding(ResetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetActivity_ViewBinding(ResetActivity target, View source) {
    this.target = target;

    // mNotchFitView is taken as a plain View. The other fields also have their class checked by
    // findRequiredViewAsType.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneInput'", XEditText.class);
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCodeInput'", XEditText.class);
    target.mVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordInput'", XEditText.class);
    target.mResetBtn = Utils.findRequiredViewAsType(source, R.id.reset_btn, "field 'mResetBtn'", TextView.class);
  }

  /**
   * A second call throws, because target is nulled before the fields are cleared.
   */
  @Override
  public void unbind() {
    ResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotchFitView = null;
    target.mPhoneInput = null;
    target.mVerifyCodeInput = null;
    target.mVerifyCodeBtn = null;
    target.mCountDownView = null;
    target.mPasswordInput = null;
    target.mResetBtn = null;
  }
}
