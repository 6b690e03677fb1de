/*
 * Binds the activity's annotated view fields to views in its layout and clears them again. The
 * one-argument constructor uses the window's decor view as the search root, and the two-argument
 * one looks up each id with Butter Knife's findRequiredView or findRequiredViewAsType, which throw
 * with the quoted field name when a view is missing or has the wrong type. unbind nulls every
 * field and the stored target, so a second call throws.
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

/**
 * 文件描述：   绑定手机号页面的视图绑定
 */

public class BindPhoneNumActivity_ViewBinding implements Unbinder {
    private BindPhoneNumActivity target;

    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target) {
        // Searching the decor view means the content view must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public BindPhoneNumActivity_ViewBinding(BindPhoneNumActivity target, View source) {
        // Kept so unbind knows which activity's fields to clear.
        this.target = target;

        // Bound as a plain View, since only the notch-fit view itself is needed and not a specific
        // subtype.
        target.mNotchFitView = Utils.findRequiredView(source, R.id.notch_fit_view, "field 'mNotchFitView'");
        target.mPhoneInput = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'mPhoneInput'", XEditText.class);
        target.mVerifyCodeInput = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCodeInput'", XEditText.class);
        target.mVerifyCodeBtn = Utils.findRequiredViewAsType(source, R.id.verify_code_btn, "field 'mVerifyCodeBtn'", TextView.class);
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.countdown_view, "field 'mCountDownView'", CountdownView.class);
        target.mPasswordInput = Utils.findRequiredViewAsType(source, R.id.input_password, "field 'mPasswordInput'", XEditText.class);
        target.mAgreementDescBtn = Utils.findRequiredViewAsType(source, R.id.agreement_desc, "field 'mAgreementDescBtn'", TextView.class);
        target.mRegisterBtn = Utils.findRequiredViewAsType(source, R.id.register_btn, "field 'mRegisterBtn'", TextView.class);
        target.commControlTitle = Utils.findRequiredViewAsType(source, R.id.comm_control_title, "field 'commControlTitle'", TextView.class);
        target.commControlDetailBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_detail_btn, "field 'commControlDetailBtn'", ImageView.class);
        target.commControlBackBtn = Utils.findRequiredViewAsType(source, R.id.comm_control_back_btn, "field 'commControlBackBtn'", ImageView.class);
        target.select_check_btn = Utils.findRequiredViewAsType(source, R.id.select_check_btn, "field 'select_check_btn'", CheckBox.class);
    }

    @Override
    public void unbind() {
        BindPhoneNumActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the target is marked unbound even if a later step were to
        // fail.
        this.target = null;

        // Nulling each bound field releases the activity's references to its views after
        // unbinding.
        target.mNotchFitView = null;
        target.mPhoneInput = null;
        target.mVerifyCodeInput = null;
        target.mVerifyCodeBtn = null;
        target.mCountDownView = null;
        target.mPasswordInput = null;
        target.mAgreementDescBtn = null;
        target.mRegisterBtn = null;
        target.commControlTitle = null;
        target.commControlDetailBtn = null;
        target.commControlBackBtn = null;
        target.select_check_btn = null;
    }
}
