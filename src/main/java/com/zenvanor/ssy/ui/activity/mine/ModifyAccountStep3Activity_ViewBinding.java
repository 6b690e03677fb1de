/*
 * Binds the injected view fields of ModifyAccountStep3Activity to views in its layout and clears
 * them again on unbind. The one-argument constructor searches the activity's decor view, and the
 * two-argument one searches any given root. unbind may be called once: it drops the target and
 * nulls every field, and a second call throws.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class ModifyAccountStep3Activity_ViewBinding implements Unbinder {
  private ModifyAccountStep3Activity target;

  public ModifyAccountStep3Activity_ViewBinding(ModifyAccountStep3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyAccountStep3Activity_ViewBinding(ModifyAccountStep3Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, makes the helper throw
    // with the quoted field name in its message.
    target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
    target.login_btn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'login_btn'", TextView.class);
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneInput'", XEditText.class);
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCodeInput'", XEditText.class);
    target.mVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
  }

  @Override
  public void unbind() {
    ModifyAccountStep3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mNotchFitView = null;
    target.login_btn = null;
    target.mPhoneInput = null;
    target.mVerifyCodeInput = null;
    target.mVerifyCodeBtn = null;
    target.mCountDownView = null;
  }
}
