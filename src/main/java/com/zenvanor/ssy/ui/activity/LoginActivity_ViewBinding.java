/*
 * Binds the login screen's views into LoginActivity's @BindView fields by id and clears them on
 * unbind; lookups start from a root view, so the layout must be inflated before a constructor
 * runs.
 */
package com.zenvanor.ssy.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.widgets.XEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    /**
     * Searches from the window's decor view, so it has to be called once the activity's content
     * view exists.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field description, if the id is absent or the view is
        // not of the requested class; fields assigned before that point stay set.
        target.ll_login_root = Utils.findRequiredViewAsType(source, R.id.ll_login_root, "field 'll_login_root'", LinearLayout.class);
        target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneInput'", XEditText.class);
        target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordInput'", XEditText.class);
        target.mForgetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgetpassword_btn, "field 'mForgetPasswordBtn'", TextView.class);
        target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'mLoginBtn'", TextView.class);
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
        target.iv_login_wechat = Utils.findRequiredViewAsType(source, R.id.iv_login_wechat, "field 'iv_login_wechat'", ImageView.class);
        target.mAgreementDescBtn = Utils.findRequiredViewAsType(source, R.id.agreement_desc, "field 'mAgreementDescBtn'", TextView.class);
        target.select_check_btn = Utils.findRequiredViewAsType(source, R.id.select_check_btn, "field 'select_check_btn'", CheckBox.class);
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Target is nulled before the fields, so any later call to unbind fails at this guard.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to every bound view, matching the nine fields assigned
        // in the constructor.
        target.ll_login_root = null;
        target.mPhoneInput = null;
        target.mPasswordInput = null;
        target.mForgetPasswordBtn = null;
        target.mLoginBtn = null;
        target.mRegisterBtn = null;
        target.iv_login_wechat = null;
        target.mAgreementDescBtn = null;
        target.select_check_btn = null;
    }
}
