/*
 * Drives the logged-in app through four ways a session ends and checks where each one leaves it.
 * Each test logs in with the same number, then acts either on the UI or straight on the cloud with
 * call, and waits for the resulting dialog or screen before it asserts. Three tests must end on
 * RegisterActivity, and two of them also check that SpUtils no longer holds "login_response_key".
 * openProfile reaches the profile the way a person would, through the Mine tab and the avatar.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AccountSteps.*;
import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.ui.activity.mine.UserInfoActivity;
import com.zenvanor.ssy.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A9: log out, exit by double back, session expiry (HTTP 10600 with a failed refresh) and a session kicked over MQTT (10000). */
public class SessionTest extends CloudTest {
    private static final String PHONE = "13800000201";

    @Test
    public void logoutFromTheProfileEndsTheSessionInTheCloudAndOpensLogin() {
        MainActivity main = loginDemo(PHONE);
        // The token is read before logging out because it is needed after the app has dropped its
        // login, to be replayed against the cloud.
        String token = SpUtils.getInstance().getString("login_access_token_key", "");
        UserInfoActivity info = openProfile(main);
        click(info, R.id.userinfo_logout_btn);
        waitForDialog("请确认是否退出当前账号");
        clickDialogText("确定");
        follow(main, RegisterActivity.class);
        assertNull(SpUtils.getInstance().getString("login_response_key", null));
        // The old token, sent on a user call, must now get 10600, the expired-session code. That
        // shows the logout reached the cloud and did not only clear local storage.
        assertEquals(10600, call(cloud.baseUrl(), "POST", "/uc/user/getUserInformation", json(), token).getIntValue("code"));
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisSessionWithANotice() {
        MainActivity main = loginDemo(PHONE);
        // Live state on the device card shows that MQTT is connected, so the kick that follows the
        // second login has a channel to arrive on.
        waitFor("live device state over MQTT", () -> screen(main).contains("℃ |"), 20000);
        // These two calls act as the login on another phone: the cloud sends a code, the code is
        // read back from the cloud, and it is used at once for the same number.
        call(cloud.baseUrl(), "POST", "/uc/user/send/sms", json("phone", PHONE), null);
        call(cloud.baseUrl(), "POST", "/uc/user/smsAuthCodeLogin", json("phone", PHONE, "smsAuthCode", cloud.lastSmsCode(PHONE)), null);
        waitForDialog("您的登录信息已过期，请重新登录");
        clickDialogText("确定");
        follow(main, RegisterActivity.class);
        assertNull(SpUtils.getInstance().getString("login_response_key", null));
    }

    @Test
    public void anExpiredSessionThatCannotBeRefreshedAsksToLogInAgain() {
        MainActivity main = loginDemo(PHONE);
        // Ending the session on the cloud side leaves the app with a token it can neither use nor
        // refresh. Opening the Mine tab then makes the request that finds this out.
        call(cloud.baseUrl(), "POST", "/uc/user/logout", json("phone", PHONE), null);
        main.setSelectedTab(2);
        waitForDialog("您的登录信息已过期，请重新登录");
        clickDialogText("确定");
        follow(main, RegisterActivity.class);
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsTheApp() {
        MainActivity main = loginDemo(PHONE);
        main.onBackPressed();
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        // The second press comes straight after the first, inside the two-second window, so it
        // finishes the activity instead of showing the toast again.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Mine tab, then the avatar, as a person opens the profile. */
    static UserInfoActivity openProfile(MainActivity main) {
        main.setSelectedTab(2);
        // The wait passes only when the nickname is neither empty nor starting with "Hi~", so the
        // avatar is tapped only after the profile is on the Mine tab.
        waitFor("the profile on the Mine tab", () -> !textOf(main, R.id.mine_nick_name).isEmpty()
                && !textOf(main, R.id.mine_nick_name).startsWith("Hi~"), 20000);
        click(main, R.id.mine_avatar_img);
        return follow(main, UserInfoActivity.class);
    }
}
