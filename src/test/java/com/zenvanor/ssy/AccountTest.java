package com.zenvanor.ssy;

import static com.zenvanor.ssy.AccountSteps.*;
import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvanor.ssy.ui.activity.BindPhoneNumActivity;
import com.zenvanor.ssy.ui.activity.LoginActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.ui.activity.ResetActivity;
import com.zenvanor.ssy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A3 the agreement rule of the SMS login (SpineTest logs in by SMS), A4 password login, A5 reset password by SMS, A6 WeChat login and binding a phone to a WeChat account. */
public class AccountTest extends CloudTest {
    private static final String PHONE = "13800000301";

    @Test
    public void passwordLoginOpensHomeAsTheUser() {
        cloud.seedDemoAccount(PHONE);
        setPassword(PHONE, "abc123");
        LoginActivity login = openPasswordLogin();
        type(login, R.id.input_phone, PHONE);
        type(login, R.id.input_password, "abc123");
        ((CheckBox) login.findViewById(R.id.select_check_btn)).setChecked(true);
        click(login, R.id.login_btn);
        follow(login, MainActivity.class);
        assertEquals(cloud.user(PHONE).getString("uuid"), IApplication.getUUID());
        assertFalse(savedSettings().contains("abc123"));
    }

    @Test
    public void aWrongPasswordIsAnsweredWithTheCloudsMessage() {
        cloud.seedDemoAccount(PHONE);
        LoginActivity login = openPasswordLogin();
        type(login, R.id.input_phone, PHONE);
        type(login, R.id.input_password, "abc1234");
        ((CheckBox) login.findViewById(R.id.select_check_btn)).setChecked(true);
        click(login, R.id.login_btn);
        waitFor("the error toast", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    @Test
    public void aPasswordWithOtherThanLettersAndDigitsIsRefusedBeforeAsking() {
        cloud.seedDemoAccount(PHONE);
        LoginActivity login = openPasswordLogin();
        type(login, R.id.input_phone, PHONE);
        type(login, R.id.input_password, "abc_123");
        ((CheckBox) login.findViewById(R.id.select_check_btn)).setChecked(true);
        click(login, R.id.login_btn);
        assertEquals("格式不正确：密码6-12位英文字母与数字组合", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertNull(cloud.user(PHONE).getString("accessToken"));
    }

    @Test
    public void resetByAnSmsCodeSetsTheNewPasswordAndLogsIn() {
        cloud.seedDemoAccount(PHONE);
        LoginActivity login = openPasswordLogin();
        click(login, R.id.forgetpassword_btn);
        ResetActivity reset = follow(login, ResetActivity.class);
        type(reset, R.id.input_phone, PHONE);
        click(reset, R.id.verify_code_btn);
        waitFor("the SMS code", () -> cloud.lastSmsCode(PHONE) != null, 10000);
        type(reset, R.id.input_verify_code, cloud.lastSmsCode(PHONE));
        type(reset, R.id.input_password, "new2024pw");
        click(reset, R.id.reset_btn);
        follow(reset, MainActivity.class);
        assertEquals(md5("new2024pw"), cloud.user(PHONE).getString("password"));
        assertEquals(cloud.user(PHONE).getString("uuid"), IApplication.getUUID());
        assertFalse(savedSettings().contains("new2024pw"));
    }

    @Test
    public void aNewWeChatUserBindsAPhoneBySmsAndLogsIn() {
        installWeChat();
        RegisterActivity register = launchToRegister();
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        click(register, R.id.iv_login_wechat);
        Intent toWeChat = shadowOf(register).getNextStartedActivity();
        assertEquals(WECHAT, toWeChat.getComponent().getPackageName());
        SendAuth.Req req = new SendAuth.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("wechat_sdk_login", req.state);

        WXEntryActivity entry = start(WXEntryActivity.class, weChatAuthorises(req.state, "wx-open-301"));
        BindPhoneNumActivity bind = follow(entry, BindPhoneNumActivity.class);
        type(bind, R.id.input_phone, PHONE);
        click(bind, R.id.verify_code_btn);
        waitFor("the SMS code", () -> cloud.lastSmsCode(PHONE) != null, 10000);
        type(bind, R.id.input_verify_code, cloud.lastSmsCode(PHONE));
        ((CheckBox) bind.findViewById(R.id.select_check_btn)).setChecked(true);
        click(bind, R.id.register_btn);
        follow(bind, MainActivity.class);
        assertEquals("wx-open-301", cloud.user(PHONE).getString("wxOpenid"));
        assertEquals(cloud.user(PHONE).getString("uuid"), IApplication.getUUID());
    }

    @Test
    public void aBoundWeChatAccountLogsInStraightAway() {
        cloud.seedDemoAccount(PHONE);
        synchronized (cloud) {
            cloud.user(PHONE).put("wxOpenid", "wx-open-302");
        }
        launchToRegister();
        installWeChat();
        WXEntryActivity entry = start(WXEntryActivity.class, weChatAuthorises("wechat_sdk_login", "wx-open-302"));
        follow(entry, MainActivity.class);
        assertEquals(cloud.user(PHONE).getString("uuid"), IApplication.getUUID());
    }

    @Test
    public void withoutWeChatInstalledTheUserIsToldToInstallIt() {
        RegisterActivity register = launchToRegister();
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        click(register, R.id.iv_login_wechat);
        assertEquals("请先安装微信客户端！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsLoginWaitsForTheAgreement() {
        RegisterActivity register = launchToRegister();
        String code = requestSmsCode(register, PHONE);
        type(register, R.id.input_verify_code, code);
        click(register, R.id.register_btn);
        assertEquals("请先同意用户协议与隐私政策", ShadowToast.getTextOfLatestToast());
        idle(500);
        assertEquals(code, cloud.lastSmsCode(PHONE));
    }

    private LoginActivity openPasswordLogin() {
        RegisterActivity register = launchToRegister();
        click(register, R.id.password_login_btn);
        return follow(register, LoginActivity.class);
    }

    /** Everything the app keeps in its settings file, as a backup would carry it. */
    private static String savedSettings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("iot_config.pref", Context.MODE_PRIVATE).getAll().toString();
    }

    private void setPassword(String phone, String password) {
        synchronized (cloud) {
            cloud.user(phone).put("password", md5(password));
        }
    }
}
