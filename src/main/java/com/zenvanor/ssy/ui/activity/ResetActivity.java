/*
 * Resets a password using a phone number and an SMS code, then may sign in with the new password.
 * initialize wires text watchers that recompute how the buttons look, and onClick sends taps to
 * obtainVerifyCode or reset. reset sends a PUT with the hashed new password. On a 200 code it
 * reads the isNeedLogin extra set by skipActivity, then either calls login with the same phone and
 * password or just finishes. login posts the credentials, passes the body to handleLoginResponse,
 * removes a stored preference and opens the main screen. onDestroy cancels OkGo requests tagged
 * with this activity.
 */
package com.zenvanor.ssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.LogToFileUtils;
import com.zenvanor.ssy.utils.MD5Util;
import com.zenvanor.ssy.utils.RegExpValidator;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 密码重置界面
 */
public class ResetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Returned from getNotchFitView; RegisterActivity returns null there instead.
     */
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.input_phone)
    XEditText mPhoneInput;
    @BindView(R.id.input_verify_code)
    XEditText mVerifyCodeInput;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.countdown_view)
    CountdownView mCountDownView;
    @BindView(R.id.input_password)
    XEditText mPasswordInput;
    @BindView(R.id.reset_btn)
    TextView mResetBtn;

    /**
     * The flag is stored as an extra and read in reset's success callback. An intent without it
     * defaults to true, which means logging in after the reset.
     */
    public static void skipActivity(Context context, boolean isNeedLogin) {
        if (context != null) {
            Intent intent = new Intent(context, ResetActivity.class);
            intent.putExtra("isNeedLogin", isNeedLogin);
            context.startActivity(intent);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_reset;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        // The title is empty and the back action just finishes the screen.
        title.setTitle("", (View v) -> {
            finish();
        });
        GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
        GradientUtils.setButtonDisabledBg(mContext, mCountDownView);
        GradientUtils.setButtonDisabledBg(mContext, mResetBtn);
        mVerifyCodeBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mPhoneInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int length = editable.length();
                // Both the raw length of 11 and isValidPhone on the trimmed text must pass before
                // focus moves on and the code button looks enabled.
                if (length == 11 && RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                    mVerifyCodeInput.requestFocus();
                    GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
                } else {
                    GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
                }
                calculateConfirmBtnStatus();
            }
        });
        mVerifyCodeInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int length = editable.length();
                // At six characters, focus moves on to the password field.
                if (length == 6) {
                    mPasswordInput.requestFocus();
                }
                calculateConfirmBtnStatus();
            }
        });
        mPasswordInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                calculateConfirmBtnStatus();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mVerifyCodeBtn) {
            if (RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                obtainVerifyCode();
            }
        } else if (view == mResetBtn) {
            // The tap is not gated here; calculateConfirmBtnStatus only sets the button's
            // background.
            reset();
        }
    }

    /**
     * The button looks enabled only when the phone passes isValidPhone, the password passes
     * isValidPwd and the code is non-empty. For example, a valid phone and code "123456" with a
     * password rejected by isValidPwd keep it disabled.
     */
    private void calculateConfirmBtnStatus() {
        String phone = mPhoneInput.getTextTrimmed();
        String verifyCode = mVerifyCodeInput.getTextTrimmed();
        String pwd = mPasswordInput.getTextTrimmed();
        if (RegExpValidator.isValidPhone(phone)
                && RegExpValidator.isValidPwd(pwd)
                && phone.length() > 0 && verifyCode.length() > 0 && pwd.length() > 0) {
            GradientUtils.setButtonEnableBg(mContext, mResetBtn);
        } else {
            GradientUtils.setButtonDisabledBg(mContext, mResetBtn);
        }
    }

    /**
     * Works like registration: the countdown replaces the button for 60 seconds before the
     * request, whatever the request's result.
     */
    private void obtainVerifyCode() {
        mVerifyCodeBtn.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        mCountDownView.start(60000);
        mCountDownView.setOnCountdownEndListener(cv -> {
            mVerifyCodeBtn.setVisibility(View.VISIBLE);
            mCountDownView.setVisibility(View.GONE);
        });
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneInput.getTextTrimmed());
        HttpApi.post(this, "https://iot.example/uc/user/send/sms", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    showCenterToast("验证码获取失败");
                    return;
                }
                // A missing "code" reads as 0 and is treated as failure.
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    String info = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(info) ? "验证码获取失败" : info);
                    return;
                }
                showCenterToast("验证码已发送，请注意查收！");
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("验证码获取失败");
            }
        });
    }

    /**
     * The password is sent as MD5Util.encode of the trimmed text. login later reads both fields
     * again, so edits made while this request runs change what login sends.
     */
    private void reset() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneInput.getTextTrimmed());
        params.put("smsCode", mVerifyCodeInput.getTextTrimmed());
        params.put("newPasswd", MD5Util.encode(mPasswordInput.getTextTrimmed()));
        showLoading("请稍候");
        HttpApi.put(this, "https://iot.example/uc/user/reset/pwd/mobile", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    showCenterToast("密码重置失败");
                    // Each failure branch dismisses the loading dialog opened above.
                    dismissLoading();
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    dismissLoading();
                    String info = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(info) ? "密码重置失败" : info);
                    return;
                }
                // Defaults to true when the extra is absent. When login follows, the loading
                // dialog stays up until login's callback dismisses it.
                boolean needLogin = getIntent().getBooleanExtra("isNeedLogin", true);
                if (needLogin) {
                    login(mPhoneInput.getTextTrimmed(), mPasswordInput.getTextTrimmed());
                } else {
                    finish();
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("密码重置失败");
            }
        });
    }

    /**
     * Takes the plain password and hashes it itself, the same way reset does, and writes a "LOGIN"
     * marker to the log file before posting.
     */
    private void login(String phone, String password) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", MD5Util.encode(password));
        LogToFileUtils.write("LOGIN");
        HttpApi.post(this, "https://iot.example/uc/user/login", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // the response body carries login credentials, so it is not logged
                Log.e("tbp", "login: response received");
                // Dismissed before any branch, so every outcome clears the dialog opened in reset.
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {

                    showCenterToast("登录失败");
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    String info = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(info) ? "登录失败" : info);
                    return;
                }
                // After the login body is handled, the entry stored under login_password_key is
                // removed, and the main screen opens before this one finishes.
                handleLoginResponse(response.body(), phone);
                SpUtils.getInstance(ResetActivity.this).remove("login_password_key");
                MainActivity.skipActivity(ResetActivity.this);
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("登录失败");
            }
        });
    }

}
