/*
 * Fills RegisterActivity's ten view fields from views looked up by id, and clears them again on
 * unbind. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. findRequiredViewAsType throws when an id is missing or has the wrong
 * type, and the field name appears in the error.
 */
package com.zenvanor.ssy.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards means the bindings are cleared.
   */
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's top-level view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each id matches the @BindView annotation on the field; the quoted field name is used only in
    // the error message.
    target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneInput'", XEditText.class);
    target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCodeInput'", XEditText.class);
    target.mVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
    target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordInput'", XEditText.class);
    target.mAgreementDescBtn = Utils.findRequiredViewAsType(source, R.id.agreement_desc, "field 'mAgreementDescBtn'", TextView.class);
    target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
    target.password_login_btn = Utils.findRequiredViewAsType(source, R.id.password_login_btn, "field 'password_login_btn'", TextView.class);
    target.iv_login_wechat = Utils.findRequiredViewAsType(source, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
    target.select_check_btn = Utils.findRequiredViewAsType(source, R.id.select_check_btn, "field 'select_check_btn'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the activity's view tree be collected after unbinding.
    target.mPhoneInput = null;
    target.mVerifyCodeInput = null;
    target.mVerifyCodeBtn = null;
    target.mCountDownView = null;
    target.mPasswordInput = null;
    target.mAgreementDescBtn = null;
    target.mRegisterBtn = null;
    target.password_login_btn = null;
    target.iv_login_wechat = null;
    target.select_check_btn = null;
  }
}
