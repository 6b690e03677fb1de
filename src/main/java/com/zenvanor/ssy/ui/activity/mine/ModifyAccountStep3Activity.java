/*
 * Lets a user change the account phone number in three network steps: request an SMS code, verify
 * that code against the entered phone, then update the user's phone on the server. Text listeners
 * on the phone and code inputs switch which buttons show an enabled background. onClick routes the
 * two buttons to obtainVerifyCode or checkSms. checkSms calls updateUserPhone only after the
 * server answers code 200. updateUserPhone writes the new phone to local preferences and closes
 * the screen only after its own code 200. The fields marked BindView are filled by the matching
 * binding class.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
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
import com.zenvanor.ssy.utils.RegExpValidator;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ModifyAccountStep3Activity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.notch_fit_view)
    View mNotchFitView;
    @BindView(R.id.login_btn)
    TextView login_btn;
    @BindView(R.id.input_phone)
    XEditText mPhoneInput;
    @BindView(R.id.input_verify_code)
    XEditText mVerifyCodeInput;
    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;
    @BindView(R.id.countdown_view)
    CountdownView mCountDownView;

    /**
     * Starts this screen from any context; a null context is ignored and nothing is launched.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyAccountStep3Activity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_account_step3;
    }

    @Override
    protected void initialize() {
        Title title = new Title(this);
        title.setTitle("更换手机号", view -> finish());

        // All three controls start with the disabled background; the listeners below switch them
        // as the user types.
        GradientUtils.setButtonDisabledBg(mContext, login_btn);
        GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
        GradientUtils.setButtonDisabledBg(mContext, mCountDownView);
        mVerifyCodeBtn.setOnClickListener(this);
        login_btn.setOnClickListener(this);

        mPhoneInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int length = s.length();
                // The code button gets the enabled background only when the text is exactly 11
                // characters and also passes the phone check. At that point focus jumps to the
                // code input, so typing the 11th digit moves the cursor. Any other length, such as
                // 10 or 12, sets the disabled background again.
                if (length == 11 && RegExpValidator.isValidPhone(mPhoneInput.getTextTrimmed())) {
                    mVerifyCodeInput.requestFocus();
                    GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
                } else {
                    GradientUtils.setButtonDisabledBg(mContext, mVerifyCodeBtn);
                }
                // Both fields' listeners call this, so the confirm button always reflects the
                // latest text of both inputs.
                calculateRegisterBtnStatus();
            }
        });

        mVerifyCodeInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                calculateRegisterBtnStatus();
            }
        });
    }

    /**
     * Gives the confirm button the enabled background when the trimmed phone passes the phone
     * check and both trimmed values are non-empty; otherwise it gets the disabled one. For
     * example, a valid phone with an empty code stays disabled.
     */
    private void calculateRegisterBtnStatus() {
        String phone = mPhoneInput.getTextTrimmed();
        String verifyCode = mVerifyCodeInput.getTextTrimmed();
        if (RegExpValidator.isValidPhone(phone) && phone.length() > 0 && verifyCode.length() > 0) {
            GradientUtils.setButtonEnableBg(mContext, login_btn);
        } else {
            GradientUtils.setButtonDisabledBg(mContext, login_btn);
        }
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    public void onClick(View v) {
        // Routes by view id: the confirm button verifies the code, and the code button asks for a
        // new SMS.
        if (v.getId() == R.id.login_btn) {
            checkSms();
        } else if (v.getId() == R.id.verify_code_btn) {
            obtainVerifyCode();
        }
    }

    private void checkSms() {
        Map<String, Object> params = new HashMap<>();
        // Final so the callback can pass this exact value on to updateUserPhone.
        final String phone = mPhoneInput.getTextEx().trim();
        params.put("phone", phone);
        params.put("smsAuthCode", mVerifyCodeInput.getTextEx().trim());
        showLoading("请稍候");
        HttpApi.post(this, "https://iot.appvendor.example/uc/user/verify/sms", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Dismissed here whatever the outcome; updateUserPhone does not call showLoading
                // again.
                dismissLoading();
                JSONObject responseJson = JSON.parseObject(response.body());
                if (responseJson != null && responseJson.getIntValue("code") == 200) {
                    // The phone captured when the request was sent is used, so edits made during
                    // the request are not saved.
                    updateUserPhone(phone);
                } else {
                    // A body that fastjson cannot parse into an object falls back to the default
                    // text; otherwise the server's message field is shown as is.
                    String message = responseJson == null ? "验证码错误" : responseJson.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                String error = "验证码错误";
                showCenterToast(error);
            }
        });
    }

    /**
     * 更新用户手机号
     */
    private void updateUserPhone(String phone) {
        // Sends the user's uuid together with the verified phone as a PUT; it is only reached from
        // checkSms after a successful code check.
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", getUUID());
        params.put("phone", phone);

        HttpApi.put(this, "https://iot.appvendor.example/uc/user/update", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();
                JSONObject responseJson = JSON.parseObject(response.body());
                if (responseJson != null && responseJson.getIntValue("code") == 200) {
                    // The local login phone is only overwritten after the server confirms with
                    // code 200. It stores the phone that was sent to the server.
                    SpUtils.getInstance(ModifyAccountStep3Activity.this)
                            .setString("login_phone_key", phone);
                    finish();
                } else {
                    String message = responseJson == null ? "修改失败" : responseJson.getString("message");
                    showCenterToast(message);
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                String error = "修改失败";
                showCenterToast(error);
            }
        });
    }

    /**
     * Asks the server to send an SMS code to the trimmed phone. No loading dialog is shown, and
     * the code button stays visible until the server answers 200.
     */
    private void obtainVerifyCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", mPhoneInput.getTextEx().trim());

        HttpApi.post(this, "https://iot.appvendor.example/uc/user/send/sms", params, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject responseJson = JSON.parseObject(response.body());
                if (responseJson == null) {
                    showCenterToast("验证码获取失败");
                    return;
                }
                int code = responseJson.getIntValue("code");
                // Any code other than 200 shows the server message, or the default text when that
                // message is null or empty, and leaves the code button in place.
                if (code != 200) {
                    String message = responseJson.getString("message");
                    if (TextUtils.isEmpty(message)) {
                        message = "验证码获取失败";
                    }
                    showCenterToast(message);
                    return;
                }
                showCenterToast("验证码已发送，请注意查收！");
                // On success the code button is hidden and the countdown is shown in its place, so
                // this button cannot request another code until the countdown ends.
                mVerifyCodeBtn.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.VISIBLE);
                // 60 * 1000 is 60000 milliseconds, a one-minute countdown.
                mCountDownView.start(60 * 1000); // 重新获取验证码倒计时
                // When the countdown ends the two views swap back, making the code button
                // clickable again.
                mCountDownView.setOnCountdownEndListener(cv -> {
                    mVerifyCodeBtn.setVisibility(View.VISIBLE);
                    mCountDownView.setVisibility(View.GONE);
                });
            }

            @Override
            public void onError(Response<String> response) {
                showCenterToast("验证码获取失败");
            }
        });
    }
}
