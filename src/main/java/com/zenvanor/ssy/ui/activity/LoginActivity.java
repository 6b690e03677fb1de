/*
 * Phone-and-password login screen with a WeChat option. initialize wires the two inputs so the
 * login button is enabled only while both pass a basic check, and onClick requires the agreement
 * checkbox before login or loginWeChat runs. login posts the phone and the MD5 of the password; on
 * a 200 code it passes the reply to handleLoginResponse, moves to the next screen and finishes. A
 * layout listener scrolls the root so the login button stays above the soft keyboard, keeping its
 * offset in scrollToPosition.
 */
package com.zenvanor.ssy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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
import com.zenvanor.ssy.utils.LogToFileUtils;
import com.zenvanor.ssy.utils.MD5Util;
import com.zenvanor.ssy.utils.RegExpValidator;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult, where a RESULT_OK for this code sends the user straight to the
     * main screen and closes login.
     */
    private final static int REG_REQUEST_CODE = 1;

    @BindView(R.id.ll_login_root)
    LinearLayout ll_login_root;

    @BindView(R.id.input_phone)
    XEditText mPhoneInput;

    @BindView(R.id.input_password)
    XEditText mPasswordInput;

    @BindView(R.id.forgetpassword_btn)
    TextView mForgetPasswordBtn;

    @BindView(R.id.login_btn)
    TextView mLoginBtn;

    @BindView(R.id.register_btn)
    TextView mRegisterBtn;

    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;

    @BindView(R.id.agreement_desc)
    TextView mAgreementDescBtn;

    @BindView(R.id.select_check_btn)
    CheckBox select_check_btn;

    /**
     * Does nothing when context is null; otherwise starts this screen from the caller.
     */
    public static void skipActivity(Context context) {
        if (context == null)
            return;
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkGo requests tagged with this activity once the screen is destroyed.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected View getNotchFitView() {
        return null;
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("", view -> {
            finish();
        });

        // Stays disabled until calculateLoginBtnStatus sees a valid phone and a password of 6 to
        // 12 characters.
        mLoginBtn.setEnabled(false);

        mForgetPasswordBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        iv_login_wechat.setOnClickListener(this);
        mAgreementDescBtn.setOnClickListener(this);

        // Set before the change listeners are attached, so the prefilled number does not run
        // calculateLoginBtnStatus.
        mPhoneInput.setTextEx(getPhone());

        mPhoneInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculateLoginBtnStatus();
                // An 11-character entry moves focus to the password field; this tests length only,
                // not validity.
                if (s.length() == 11) {
                    mPasswordInput.requestFocus();
                }
            }
        });

        mPasswordInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculateLoginBtnStatus();
            }
        });

        autoScrollView(ll_login_root, mLoginBtn);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REG_REQUEST_CODE) {
            MainActivity.skipActivity(this);
            finish();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        if (v == mForgetPasswordBtn) {
            ResetActivity.skipActivity(this, true);
        } else if (v == mLoginBtn) {
            // Login and WeChat login both stop here with a toast unless the agreement box is
            // ticked; the forgot-password and agreement links are not gated.
            if (!checkUserAgree())
                return;
            login();
        } else if (v == iv_login_wechat) {
            if (!checkUserAgree())
                return;
            loginWeChat();
        } else if (v == mAgreementDescBtn){
            ReadOnlyWebActivity.skipActivity(LoginActivity.this, "用户协议与隐私政策", "https://iot.vendor.example/iot/userAgreement");
        }
    }

    private boolean checkUserAgree() {
        if (!select_check_btn.isChecked()) {
            showCenterToast("请先同意用户协议与隐私政策");
            return false;
        }
        return true;
    }

    /**
     * Registers the app id with the WeChat API and sends an authorization request with user-info
     * scope; without the WeChat client installed it only shows a long toast and returns.
     */
    private void loginWeChat() {
        String appId = "YOUR_WECHAT_APP_ID";
        String nonceStr = getPackageName() + String.valueOf(System.currentTimeMillis());
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, appId, false);
        iwxapi.registerApp(appId);
        if (!iwxapi.isWXAppInstalled()) {
            Toast.makeText(this, "请先安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        iwxapi.sendReq(req);
    }

    /**
     * Works on trimmed text; e.g. a valid phone with password "abc123" (6 chars) enables the
     * button and applies the gradient background, while "abc12" disables it.
     */
    private void calculateLoginBtnStatus() {
        String phone = mPhoneInput.getTextTrimmed();
        String password = mPasswordInput.getTextTrimmed();
        boolean flag = RegExpValidator.isValidPhone(phone) && (phone.length() > 0)
                && (password.length() >= 6 && password.length() <= 12);
        if (flag) {
            mLoginBtn.setEnabled(true);
            GradientUtils.setButtonEnableBg(mContext, mLoginBtn);
        } else {
            mLoginBtn.setEnabled(false);
        }
    }

    private void login() {
        final String phonenum = mPhoneInput.getTextTrimmed();
        final String password = mPasswordInput.getTextTrimmed();
        // Stricter than the enable check, which only tests length: isValidPwd decides the
        // letters-and-digits format and blocks the request with a toast.
        if (!RegExpValidator.isValidPwd(password)) {
            showCenterToast("格式不正确：密码6-12位英文字母与数字组合");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phonenum);
        // Only the MD5 of the trimmed password goes into the request params.
        params.put("password", MD5Util.encode(password));

        LogToFileUtils.write("LOGIN");
        // Every callback path below begins by dismissing this indicator.
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.vendor.example/uc/user/login", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("tbp", "login: response received");
                dismissLoading();
                JSONObject jsonObject = JSON.parseObject(response.body());
                // A null parse result, or a code other than 200, ends with a toast and leaves the
                // user here; the server's message is shown when it is non-empty.
                if (jsonObject == null) {
                    showCenterToast("登录失败");
                    return;
                }
                if (jsonObject.getIntValue("code") != 200) {
                    String message = jsonObject.getString("message");
                    showCenterToast(TextUtils.isEmpty(message) ? "登录失败" : message);
                    return;
                }
                // Hands the raw body and the entered phone to handleLoginResponse, then removes
                // the value stored under login_password_key.
                handleLoginResponse(response.body(), phonenum);
                SpUtils.getInstance(LoginActivity.this).remove("login_password_key");
                //判断是否需要显示语音教程
                if (IApplication.isNeedSkipVoiceActivity) {
                    SpeechHelperActivity.skip(LoginActivity.this);
                } else {
                    if (TextUtils.isEmpty(IApplication.ADWebUrl)) {
                        MainActivity.skipActivity(LoginActivity.this);
                    } else {
                        SplashADWebActivity.skipActivity(LoginActivity.this, IApplication.ADWebUrl);
                    }
                }
                // Finishing here means going back from the next screen does not return to login.
                finish();
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("登录失败");
            }
        });
    }

    /**
     * Current scroll offset of the root layout; it builds up while the keyboard is shown and
     * resets to 0 once it hides.
     */
    private int scrollToPosition = 0;

    private void autoScrollView(View rootLayout, View inputView) {
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            int[] location = new int[2];
            //1.获取可见范围
            rootLayout.getWindowVisibleDisplayFrame(r);
            //2.获取子Viw的位置
            inputView.getLocationInWindow(location);
            //3.rootLayout与可见范围的差值
            int diff = rootLayout.getRootView().getHeight() - r.bottom;
            // Example: root height 2000 and visible bottom 1200 give diff 800, so the keyboard
            // counts as open; a button at y 1150 with height 100 gives y = 1250 - 1200 = 50 and
            // the root scrolls to 50. On the next layout the button reads 1100, y is 0 and the
            // offset stays.
            if (diff > 150) {//软件盘弹出
                int[] locations = new int[2];
                inputView.getLocationInWindow(locations);
                int screenY = locations[1];
                int inputViewHeight = inputView.getHeight();
                int y = screenY + inputViewHeight - r.bottom;
                scrollToPosition += y;
            } else {
                scrollToPosition = 0;
            }
            // Negative offsets are clamped to 0 so the layout is never scrolled above its top.
            rootLayout.scrollTo(0, scrollToPosition < 0 ? 0 : scrollToPosition);
        });
    }

}
