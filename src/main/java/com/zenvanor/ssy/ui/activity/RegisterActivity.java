/*
 * Runs a sign-up screen where the user registers with a phone number and an SMS code, or starts
 * WeChat authorization instead. Text watchers on the three inputs recompute how the buttons look.
 * onClick sends each tap to obtainVerifyCode, register, the agreement page, the password-login
 * screen or loginWeChat, and register and loginWeChat both pass checkUserAgree first. Both network
 * calls pass this activity to HttpApi, and onDestroy cancels OkGo requests tagged with it. On a
 * 200 reply, register hands the body to handleLoginResponse, picks the next screen from
 * IApplication flags, then finishes.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.OnXTextChangeListenerHolder;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.widgets.XEditText;
import com.zenvanor.ssy.utils.GradientUtils;
import com.zenvanor.ssy.utils.RegExpValidator;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used both to create the API object in loginWeChat and to register it, so both calls always
     * get the same id.
     */
    private static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Refilled from getPhone() on every resume; its watcher controls the verify-code button's
     * background.
     */
    @BindView(R.id.input_phone)
    XEditText mPhoneInput;
    @BindView(R.id.input_verify_code)
    XEditText mVerifyCodeInput;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    /**
     * Takes the verify-code button's place during the wait after a code request; the two are
     * swapped so only one shows at a time.
     */
    @BindView(R.id.countdown_view)
    CountdownView mCountDownView;
    /**
     * Its watcher triggers calculateRegisterBtnStatus, but its value plays no part in that check
     * or in the register request.
     */
    @BindView(R.id.input_password)
    XEditText mPasswordInput;
    @BindView(R.id.agreement_desc)
    TextView mAgreementDescBtn;
    @BindView(R.id.register_btn)
    TextView mRegisterBtn;
    @BindView(R.id.password_login_btn)
    TextView password_login_btn;
    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;
    /**
     * Read by checkUserAgree before registering or starting WeChat authorization.
     */
    @BindView(R.id.select_check_btn)
    CheckBox select_check_btn;

    /**
     * A null context is ignored, so callers need no check. No intent flags are set, so the screen
     * opens on the caller's task.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
             context.startActivity(new Intent(context, RegisterActivity.class));
        }
    }



    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Replaces any typed text with getPhone() each time the screen comes back to the
        // foreground.
        mPhoneInput.setTextEx(getPhone());
        // Stays true only between this resume and the next onPause.
        IApplication.isInLoginActivity=true;
        List<Activity > list=((IApplication)getApplication()).getmActList();
        if (list.size()>0){
            for (Activity act:list){
                // Finishes every tracked activity that is not a RegisterActivity, so only register
                // screens stay in the application's list.
                if (!(act instanceof RegisterActivity)){
                    act.finish();
                }
            }
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        IApplication.isInLoginActivity=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending requests tagged with this activity, so their callbacks don't toast or open
        // screens after it is gone.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void initialize() {
        // All three buttons start with the disabled background. onClick checks the phone again
        // itself and does not rely on this look.
        GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
        GradientUtils.setButtonDisabledBg(mContext, mCountDownView);
        GradientUtils.setButtonDisabledBg(mContext, mRegisterBtn);
        mVerifyCodeBtn.setOnClickListener(this);
        mAgreementDescBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        password_login_btn.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        // Handles text already present when initialize runs. Here, 11 trimmed characters are
        // enough, while the watcher also requires isValidPhone.
        if (mPhoneInput.getTextEx().toString().trim().length() == 11){
            GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
        }
        mPhoneInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int length = editable.length();
                // Both the raw length and isValidPhone on the trimmed text must pass. For example,
                // 11 valid digits move focus to the code field and enable the code button, while
                // 10 or 12 characters disable it.
                if (length == 11 && RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                    mVerifyCodeInput.requestFocus();
                    GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
                } else {
                    GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
                }
                calculateRegisterBtnStatus();
            }
        });
        mVerifyCodeInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int length = editable.length();
                // At exactly six characters, focus moves on to the password field. The code's
                // length is not checked anywhere else.
                if (length == 6) {
                    mPasswordInput.requestFocus();
                }
                calculateRegisterBtnStatus();
            }
        });
        mPasswordInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                calculateRegisterBtnStatus();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == mVerifyCodeBtn) {
            // A tap with an invalid phone does nothing and shows no message.
            if (RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                obtainVerifyCode();
            }
        } else if (view == mRegisterBtn) {
            // Registration goes ahead only when the agreement box is ticked.
            if (checkUserAgree())
            register();
        } else if (view == mAgreementDescBtn) {
            ReadOnlyWebActivity.skipActivity(this, "用户协议与隐私政策",
                    "https://iot.example/iot/userAgreement");
        } else if (view == password_login_btn) {
            LoginActivity.skipActivity(this);
        }else if (view == iv_login_wechat){
            if (checkUserAgree())
            loginWeChat();
        }
    }
    //判断用户是否同意了用户协议
    private boolean checkUserAgree(){
        if (select_check_btn.isChecked()){
            return true;
        }else {
            showCenterToast("请先同意用户协议与隐私政策");
            return false;
        }
    }
    //微信登录
    private void loginWeChat() {
        // A new API object is created and registered on every tap. If the WeChat app is missing, a
        // long toast is shown and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(this, WE_CHAT_APP_ID, false);
        api.registerApp(WE_CHAT_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        //应用授权作用域，如获取用户个人信息则填写snsapi_userinfo
        req.scope = "snsapi_userinfo";

// state：用于保持请求和回调的状态，授权请求后原样带回给第三方，要求为英数字组合值即可。该参数可用于防止csrf攻击（跨站请求伪造攻击），
// 建议第三方带上该参数，可以设置为简单的随机数加session进行校验
        req.state = "wechat_sdk_login";
        // Only hands the authorization request to the WeChat app; the result comes back outside
        // this class.
        api.sendReq(req);
    }

    /**
     * The register button looks enabled when the phone passes isValidPhone and the code is
     * non-empty. For example, a valid phone plus code "1" enables it, and clearing the code
     * disables it again.
     */
    private void calculateRegisterBtnStatus() {
        String phone = mPhoneInput.getTextTrimmed();
        String verifyCode = mVerifyCodeInput.getTextTrimmed();
        mPasswordInput.getTextTrimmed();
        if (RegExpValidator.isValidPhone(phone)
                && phone.length() > 0 && verifyCode.length() > 0) {
            GradientUtils.setButtonEnableBg(mContext, mRegisterBtn);
        } else {
            GradientUtils.setButtonDisabledBg(mContext, mRegisterBtn);
        }
    }

    /**
     * The button is swapped for the countdown before the request goes out, so the lock starts even
     * if the request later fails. Each call sets a fresh end listener that swaps them back.
     */
    private void obtainVerifyCode() {
        mVerifyCodeBtn.setVisibility(View.GONE);
        mCountDownView.setVisibility(View.VISIBLE);
        // The countdown runs for 60,000 ms, which is 60 seconds.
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
                // getIntValue gives 0 when "code" is missing, so such a body takes the failure
                // branch and shows the server message or the generic text.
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
     * Sends only the phone and SMS code. Each failure branch dismisses the loading dialog opened
     * here; the success path leaves the screen through finish() instead.
     */
    private void register() {
        // The phone is captured before the request, so the callback uses the number that was sent
        // even if the field changes in the meantime.
        final String phonenum = mPhoneInput.getTextTrimmed();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phonenum);
        params.put("smsAuthCode", mVerifyCodeInput.getTextTrimmed());
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.example/uc/user/smsAuthCodeLogin", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject jsonObject = JSON.parseObject(response.body());
                if (jsonObject == null) {
                    dismissLoading();
                    showCenterToast("注册失败");
                    return;
                }
                int code = jsonObject.getIntValue("code");
                if (code != 200) {
                    dismissLoading();
                    String info = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(info) ? "注册失败" : info);
                    return;
                }
                // handleLoginResponse gets the raw body and phone before any navigation. The next
                // screen is the voice helper if isNeedSkipVoiceActivity is set, otherwise the ad
                // page when ADWebUrl is non-empty, otherwise the main screen.
                handleLoginResponse(response.body(), phonenum);
                if (IApplication.isNeedSkipVoiceActivity) {
                    SpeechHelperActivity.skip(RegisterActivity.this);
                } else {
                    if (TextUtils.isEmpty(IApplication.ADWebUrl)) {
                        MainActivity.skipActivity(RegisterActivity.this);
                    } else {
                        SplashADWebActivity.skipActivity(RegisterActivity.this, IApplication.ADWebUrl);
                    }
                }
                // Runs after the next screen starts, so Back does not return to registration.
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("注册失败");
            }
        });
    }

}
