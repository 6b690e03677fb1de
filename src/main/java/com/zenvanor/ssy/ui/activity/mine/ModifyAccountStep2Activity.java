/*
 * Second step of changing the phone number: it sends an SMS code to the currently bound phone,
 * then checks the code the user types against the server before moving to step 3. obtainVerifyCode
 * and checkSms each post a parameter map and parse the JSON reply, and success requires its
 * integer code field to be 200. After a code is sent, the send button is hidden behind a 60-second
 * countdown.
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
import com.zenvanor.ssy.utils.Title;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class ModifyAccountStep2Activity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.notch_fit_view)
    View mNotchFitView;

    @BindView(R.id.tv_cur_phone)
    TextView tv_cur_phone;

    @BindView(R.id.login_btn)
    TextView login_btn;

    @BindView(R.id.input_verify_code)
    XEditText mVerifyCodeInput;

    @BindView(R.id.verify_code_btn)
    TextView mVerifyCodeBtn;

    @BindView(R.id.countdown_view)
    CountdownView mCountDownView;

    /**
     * The same null-tolerant launcher as in step 1.
     */
    public static void skipActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, ModifyAccountStep2Activity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initialize() {
        new Title(this).setTitle("更换手机号", view -> finish());

        tv_cur_phone.setText("您正在更换手机号:" + getPhone() + ",请验证");

        // Submit starts in the disabled style until the input reaches six characters. The
        // countdown view also gets the disabled style.
        GradientUtils.setButtonDisabledBg(mContext, login_btn);
        GradientUtils.setButtonEnableBg(mContext, mVerifyCodeBtn);
        GradientUtils.setButtonDisabledBg(mContext, mCountDownView);

        mVerifyCodeBtn.setOnClickListener(this);
        login_btn.setOnClickListener(this);

        mVerifyCodeInput.setOnXTextChangeListener(new OnXTextChangeListenerHolder() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The submit style turns enabled only at exactly 6 characters (the SMS code's length,
                // as in BindPhoneNumActivity). Any other length, including 7 or more, reverts it.
                if (s.length() == 6) {
                    GradientUtils.setButtonEnableBg(mContext, login_btn);
                } else {
                    GradientUtils.setButtonDisabledBg(mContext, login_btn);
                }
            }
        });
    }

    @Override
    protected View getNotchFitView() {
        return mNotchFitView;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_modify_account_step2;
    }

    @Override
    public void onClick(View v) {
        // Only the submit and send buttons are registered with this listener; a click from any
        // other id matches neither test.
        if (v.getId() == R.id.login_btn) {
            checkSms();
        } else if (v.getId() == R.id.verify_code_btn) {
            obtainVerifyCode();
        }
    }

    private void checkSms() {
        // The code is trimmed, so surrounding spaces do not reach the server. The phone sent is
        // the currently bound one, not a new number.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", getPhone());
        params.put("smsAuthCode", mVerifyCodeInput.getTextEx().trim());

        // Both callbacks call dismissLoading, so the dialog closes whether the request succeeds or
        // fails.
        showLoading("请稍候");

        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismissLoading();

                JSONObject res = JSON.parseObject(response.body());

                // A reply that parses to null, or one whose code is not 200, gets the same
                // wrong-code toast as a failed request. The user cannot tell a server error from a
                // bad code.
                if (res != null && res.getIntValue("code") == 200) {
                    // Calling finish after starting step 3 keeps this verification screen off the
                    // back stack as well.
                    ModifyAccountStep3Activity.skipActivity(ModifyAccountStep2Activity.this);
                    finish();
                } else {
                    showCenterToast("验证码错误");
                }
            }

            @Override
            public void onError(Response<String> response) {
                dismissLoading();
                showCenterToast("验证码错误");
            }
        };

        HttpApi.post(this, "https://iot.app.example/uc/user/verify/sms", params, callback);
    }

    private void obtainVerifyCode() {
        // No loading dialog is shown here; the only feedback is the toast each callback shows.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", getPhone());
        RequestCallback callback = new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                JSONObject res = JSON.parseObject(response.body());
                if (res == null) {
                    showCenterToast("验证码获取失败");
                    return;
                }

                // For a non-200 code the server's message is shown when present. An empty or
                // missing message falls back to the fixed failure toast.
                if (res.getIntValue("code") != 200) {
                    String message = res.getString("message");
                    if (TextUtils.isEmpty(message)) {
                        showCenterToast("验证码获取失败");
                    } else {
                        showCenterToast(message);
                    }
                    return;
                }

                showCenterToast("验证码已发送，请注意查收！");

                // The send button stays hidden while the countdown runs, so no second request can
                // be made until it ends.
                mVerifyCodeBtn.setVisibility(View.GONE);
                mCountDownView.setVisibility(View.VISIBLE);
                // The duration is in milliseconds: 60 * 1000 = 60000, one minute.
                mCountDownView.start(60 * 1000);
                // When the countdown ends the two views swap back and the send button returns.
                mCountDownView.setOnCountdownEndListener(view -> {
                    mVerifyCodeBtn.setVisibility(View.VISIBLE);
                    mCountDownView.setVisibility(View.GONE);
                });
            }

            @Override
            public void onError(Response<String> response) {
                // A failed request leaves the send button as it was, so the user can retry at
                // once.
                showCenterToast("验证码获取失败");
            }
        };

        HttpApi.post(this, "https://iot.app.example/uc/user/send/sms", params, callback);
    }
}
