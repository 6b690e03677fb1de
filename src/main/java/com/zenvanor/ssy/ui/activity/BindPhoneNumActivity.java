/*
 * Registers a WeChat-authenticated user by binding a phone number and then logs that user in. The
 * openid comes from the launching intent built by skipActivity and is read in initialize. A valid
 * phone enables the code button, a 60-second countdown replaces that button after a request, and
 * the register button's look follows calculateRegisterBtnStatus on every edit. Registration posts
 * the phone, SMS code and openid, and only a 200 reply starts the third-party login, whose data
 * leads to saved login state and the main screen. onDestroy cancels OkGo requests tagged with this
 * activity.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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
import com.zenvanor.ssy.utils.RegExpValidator;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述：   绑定手机号 ---- 并且给注册用户。
 */

public class BindPhoneNumActivity extends BaseActivity implements View.OnClickListener {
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
    @BindView(R.id.agreement_desc)
    TextView mAgreementDescBtn;
    @BindView(R.id.register_btn)
    TextView mRegisterBtn;
    @BindView(R.id.comm_control_title)
    TextView commControlTitle;
    @BindView(R.id.comm_control_detail_btn)
    ImageView commControlDetailBtn;
    @BindView(R.id.comm_control_back_btn)
    ImageView commControlBackBtn;
    @BindView(R.id.select_check_btn)
    CheckBox select_check_btn;

    /**
     * 微信的openid
     */
    private String wxOpenid;

    /**
     * 跳转到绑定手机号页面
     */
    public static void skipActivity(Activity activity, String wxOpenId) {
        // A null activity makes the call do nothing.
        if (activity != null) {
            Intent intent = new Intent(activity, BindPhoneNumActivity.class);
            intent.putExtra("wxOpenid", wxOpenId);
            activity.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_bind_phone_num;
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests still in flight under this activity's tag once the activity is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void initialize() {

        commControlTitle.setText("");
        commControlDetailBtn.setVisibility(View.GONE);
        // 获取传递过来的wxOpenid
        wxOpenid = getIntent().getStringExtra("wxOpenid");

        // All three buttons start with the disabled background, and only the text listeners below
        // change it.
        GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
        GradientUtils.setButtonDisabledBg(mContext, mCountDownView);
        GradientUtils.setButtonDisabledBg(mContext, mRegisterBtn);

        mVerifyCodeBtn.setOnClickListener(this);
        mAgreementDescBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        commControlBackBtn.setOnClickListener(this);

        mPhoneInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Needs exactly 11 raw characters and a valid trimmed phone. On a match, focus
                // jumps to the code field and the code button gets the enabled look.
                if (s.length() == 11 && RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                    mVerifyCodeInput.requestFocus();
                    GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
                } else {
                    GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
                }
                // Every field listener ends here, so the register button's look is recomputed
                // after each edit.
                calculateRegisterBtnStatus();
            }
        });

        mVerifyCodeInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Reaching six characters moves focus to the password field; any other length
                // leaves focus where it is.
                if (s.length() == 6) {
                    mPasswordInput.requestFocus();
                }
                calculateRegisterBtnStatus();
            }
        });

        mPasswordInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculateRegisterBtnStatus();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The code click is handled only for a valid phone; the register click is handled whatever
        // background its button currently shows.
        if (v == mVerifyCodeBtn) {
            // The button's background does not block clicks, so the phone is validated again
            // before a code is requested.
            if (RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                obtainVerifyCode();
            }
        } else if (v == mRegisterBtn) {
            // With the agreement box unchecked, checkUserAgree shows a toast and nothing is sent.
            if (checkUserAgree()) {
                register();
            }
        } else if (v == mAgreementDescBtn) {
            ReadOnlyWebActivity.skipActivity(this, "用户协议与隐私政策", "https://iot.vendor.example/iot/userAgreement");
        } else if (v == commControlBackBtn) {
            finish();
        }
    }

    /**
     * 查看用户是否勾选协议
     *
     * @return 用户是否勾选协议
     */
    private boolean checkUserAgree() {
        if (select_check_btn.isChecked()) {
            return true;
        } else {
            showCenterToast("请先同意用户协议与隐私政策");
            return false;
        }
    }

    /**
     * 根据输入情况，计算【注册】按钮的状态
     */
    private void calculateRegisterBtnStatus() {

        String phone = mPhoneInput.getTextTrimmed();
        String verifyCode = mVerifyCodeInput.getTextTrimmed();
        String password = mPasswordInput.getTextTrimmed();

        // The enabled look needs a valid phone and a non-empty code.
        if (RegExpValidator.isValidPhone(phone) && phone.length() > 0 && verifyCode.length() > 0) {
            GradientUtils.setButtonEnableBg(mContext, mRegisterBtn);
        } else {
            GradientUtils.setButtonDisabledBg(mContext, mRegisterBtn);
        }
    }

    /**
     * 调用后台接口，获取用户输入手机号对应的验证码
     */
    private void obtainVerifyCode() {

        //---------------------------------------------------
        //UI变化控制：仅UI展示效果，即启动总时长60秒的倒计时动画，防止在60秒内重复触发【获取验证码】的接口调用
        mVerifyCodeBtn.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        // 60 * 1000 = 60000 ms, a one-minute countdown during which the code button stays hidden.
        mCountDownView.start(60 * 1000);   //启动倒计时动画
        // Setting the listener on each request replaces the previous one; when the countdown ends,
        // the code button comes back.
        mCountDownView.setOnCountdownEndListener(dv -> {
            mVerifyCodeBtn.setVisibility(View.VISIBLE);
            mCountDownView.setVisibility(View.GONE);
        });
        //---------------------------------------------------

        //** 调用验证码接口 **//
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneInput.getTextTrimmed());
        // The countdown starts before this request, so it runs even when the request fails.
        HttpApi.post(this, "https://iot.vendor.example/uc/user/send/sms", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject resp = JSON.parseObject(response.body());
                if (resp == null) {
                    showCenterToast("验证码获取失败");
                    return;
                }
                // A missing code reads as 0 and counts as failure; the server's message is shown
                // when present, otherwise the fixed text.
                int retCode = resp.getIntValue("code");
                if (retCode != 200) {
                    String retMsg = resp.getString("message");
                    showCenterToast(TextUtils.isEmpty(retMsg) ? "验证码获取失败" : retMsg);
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
     * 用户注册界面；
     * 用户注册成功后调用登录接口
     */
    private void register() {

        // Final so the nested login callback can pass it to handleLoginResponse.
        final String phonenum = mPhoneInput.getTextTrimmed();
        String phonePwd = mPasswordInput.getTextTrimmed();

        Map<String, Object> params = new HashMap<>();
        params.put("phone", phonenum);
        params.put("smsAuthCode", mVerifyCodeInput.getTextTrimmed());
        params.put("wxOpenid", wxOpenid);

        // The dialog opened here is closed on every path: each register failure branch, the login
        // success callback and the login error callback.
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/uc/user/third-party/register", params,
                new RequestCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        JSONObject resp = JSON.parseObject(response.body());
                        if (resp == null) {
                            dismissLoading();
                            showCenterToast("注册失败");
                            return;
                        }
                        int retCode = resp.getIntValue("code");
                        if (retCode != 200) {
                            dismissLoading();
                            String retMsg = resp.getString("message");
                            showCenterToast(TextUtils.isEmpty(retMsg) ? "注册失败" : retMsg);
                            return;
                        }

                        // This map shadows the outer one; the login request carries only the
                        // openid.
                        Map<String, Object> params = new HashMap<>();
                        params.put("wxOpenid", wxOpenid);
                        LogToFileUtils.write("LOGIN_WECHAT");
                        HttpApi.post(this, "https://iot.vendor.example/uc/user/third-party/login", params, new RequestCallback() {
                            @Override
                            public void onSuccess(Response<String> wxResponse) {
                                JSONObject respJson = JSON.parseObject(wxResponse.body());
                                // Dismissed before any check, so every login outcome closes the
                                // dialog. A non-200 login code shows the server message.
                                dismissLoading();
                                if (respJson == null) {
                                    return;
                                }
                                int code = respJson.getIntValue("code");

                                if (code != 200) {
                                    String msg = respJson.getString("message");
                                    showCenterToast(TextUtils.isEmpty(msg) ? "登录失败" : msg);
                                    return;
                                }
                                JSONObject dataJson = respJson.getJSONObject("data");

                                if (dataJson != null) {
                                    // Receives the raw login body together with the phone number
                                    // that was registered.
                                    handleLoginResponse(wxResponse.body(), phonenum);
                                    SpUtils.getInstance(BindPhoneNumActivity.this).setString("login_password_key", "YOUR_DEFAULT_PASSWORD");
                                    // Finishing after opening the main screen removes this page
                                    // from the back stack.
                                    MainActivity.skipActivity(BindPhoneNumActivity.this);
                                    finish();
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {
                                // A failed login only closes the dialog and shows no message.
                                dismissLoading();
                            }
                        });
                    }

                    @Override
                    public void onError(Response<String> response) {
                        dismissLoading();
                        showCenterToast("注册失败");
                    }
                });
    }
}
