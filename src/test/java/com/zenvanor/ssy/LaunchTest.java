/*
 * Covers the launch path: the first-run consent dialog and four-page guide, and the splash ad that
 * is fetched from the cloud, kept in MMKV and counted per day. It also covers the auto-login that
 * refreshes a stored session. Each test sets state on the cloud or in SpUtils and MMKV, starts a
 * LaunchActivity, follows the activity it leads to, and checks local keys and the cloud's login
 * logs. IApplication.ADWebUrl keeps an ad link across login, so it is reset after every test.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AccountSteps.*;
import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.ui.activity.SplashADWebActivity;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

/** A1 launch (consent, guide, splash ad) and A2 auto-login at launch with its login log. */
public class LaunchTest extends CloudTest {
    private static final String PHONE = "13800000101";

    @After
    public void forgetPendingAd() {
        // The field is static, so a link left by one test would otherwise still be set during the
        // next test's login.
        IApplication.ADWebUrl = "";
    }

    @Test
    public void consentAndGuideFirstThenTheCloudsSplashAdWhoseLinkOpensAfterLogin() {
        String link = cloud.baseUrl() + "/iot/activity?id=7";
        cloud.setSplashAd(json("picture", cloud.baseUrl() + "/images/ad.png", "linkUrl", link));
        LaunchActivity first = start(LaunchActivity.class);
        Dialog consent = latestDialog();
        assertTrue(consent.isShowing());
        tap(consent.findViewById(R.id.tv_agree));
        idle(500);
        // Agreeing stores REMAIN_POP; the fourth-ad test sets the same key directly to launch
        // without the dialog.
        assertTrue(SpUtils.getInstance().getBoolean("REMAIN_POP", false));
        assertEquals(4, ((ViewPager) first.findViewById(R.id.vp_launch)).getAdapter().getCount());
        assertFalse("the guide waits for its 跳过", first.isFinishing());
        tap(first.findViewById(R.id.tv_skip_guide));
        follow(first, RegisterActivity.class);
        // The ad is fetched during the first launch and must be stored before the second launch is
        // checked for it.
        waitFor("the ad kept for the next launch", () -> !MMKVUtils.getMMkv().getString("launch_ad", "").isEmpty(), 10000);

        // Counted before the second launch, so showing the ad must raise launch_count by exactly
        // one.
        int shown = JSONObject.parseObject(MMKVUtils.getMMkv().getString("launch_ad_record", "{}")).getIntValue("launch_count");
        LaunchActivity second = start(LaunchActivity.class);
        idle(200);
        // Fails only if a dialog other than the first consent is showing, so consent is not asked
        // again.
        assertFalse(latestDialog() != consent && latestDialog().isShowing());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_ad).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.countdown_progress_View).getVisibility());
        assertEquals(shown + 1, JSONObject.parseObject(MMKVUtils.getMMkv().getString("launch_ad_record", "")).getIntValue("launch_count"));
        tap(adPicture(second));
        RegisterActivity register = follow(second, RegisterActivity.class);
        // Tapping the ad before login keeps its link in ADWebUrl; finishing registration then
        // opens that link in SplashADWebActivity under the web_url extra.
        assertEquals(link, IApplication.ADWebUrl);

        String code = requestSmsCode(register, PHONE);
        type(register, R.id.input_verify_code, code);
        ((CheckBox) register.findViewById(R.id.select_check_btn)).setChecked(true);
        click(register, R.id.register_btn);
        SplashADWebActivity ad = follow(register, SplashADWebActivity.class);
        assertEquals(link, ad.getIntent().getStringExtra("web_url"));
    }

    @Test
    public void aLoggedInUserTappingTheAdSeesItsPageAndThenHome() {
        String link = cloud.baseUrl() + "/iot/activity?id=8";
        cloud.setSplashAd(json("picture", cloud.baseUrl() + "/images/ad.png", "linkUrl", link));
        loginBySms(PHONE);
        finishAll();
        LaunchActivity launch = start(LaunchActivity.class);
        idle(200);
        tap(adPicture(launch));
        SplashADWebActivity ad = follow(launch, SplashADWebActivity.class);
        assertEquals(link, ad.getIntent().getStringExtra("web_url"));
        ad.onBackPressed();
        follow(ad, MainActivity.class);
    }

    /** The splash ad as a person sees it: its picture from the cloud is in. */
    private static ImageView adPicture(LaunchActivity launch) {
        ImageView ad = launch.findViewById(R.id.iv_ad);
        // The picture loads from the cloud URL after the activity starts, so the tap waits for the
        // drawable.
        waitFor("the ad's picture", () -> ad.getDrawable() != null, 10000);
        return ad;
    }

    @Test
    public void aFourthAdOnTheSameDayIsNotShownAndTheLogoLeadsOn() {
        cloud.setSplashAd(json("picture", cloud.baseUrl() + "/images/ad.png", "linkUrl", ""));
        SpUtils.getInstance().setBoolean("REMAIN_POP", true);
        SpUtils.getInstance().setBoolean("is_first_launch", false);
        // Seeds the state of a launch past consent and guide, with a stored ad and a record of
        // three ads already shown today, dated in the same yyyy-MM-dd format.
        MMKVUtils.getMMkv().encode("launch_ad", json("picture", cloud.baseUrl() + "/images/ad.png").toJSONString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        MMKVUtils.getMMkv().encode("launch_ad_record", json("launch_time", today, "launch_count", 3).toJSONString());
        LaunchActivity launch = start(LaunchActivity.class);
        idle(200);
        assertEquals(View.VISIBLE, launch.findViewById(R.id.iv_logo).getVisibility());
        // With the day's count already at 3, the ad and its countdown stay hidden, the logo shows,
        // and the launch goes on to registration.
        assertFalse(launch.findViewById(R.id.iv_ad).getVisibility() == View.VISIBLE);
        assertFalse(launch.findViewById(R.id.countdown_progress_View).getVisibility() == View.VISIBLE);
        follow(launch, RegisterActivity.class);
    }

    @Test
    public void aStoredLoginIsRefreshedFromTheCloudAndLoggedBeforeHome() {
        loginBySms(PHONE);
        finishAll();
        // The edit is made while holding the cloud's lock, as the other direct changes to its
        // records in these tests are.
        synchronized (cloud) {
            cloud.user(PHONE).put("nick", "新的昵称");
        }
        long logsBefore = logsOf(PHONE);
        follow(start(LaunchActivity.class), MainActivity.class);
        assertEquals("新的昵称", SpUtils.getInstance().getString("nick", ""));
        // At least two new login-log entries must appear for this phone after the launch; the last
        // one carries the device type and app version.
        waitFor("the launch's login log", () -> logsOf(PHONE) >= logsBefore + 2, 10000);
        JSONObject last = lastLogOf(PHONE);
        assertEquals("android", last.getString("phoneType"));
        assertEquals("1.0.0", last.getString("appVer"));
    }

    @Test
    public void anExpiredTokenAtLaunchIsRefreshedAndHomeOpens() {
        loginBySms(PHONE);
        finishAll();
        cloud.expireAccessToken(PHONE);
        MainActivity main = follow(start(LaunchActivity.class), MainActivity.class);
        assertEquals(cloud.user(PHONE).getString("accessToken"), SpUtils.getInstance().getString("login_access_token_key", ""));
        idle(500);
        assertTrue("the bottom bar under the page", main.findViewById(R.id.tab_navi_view).getHeight() < main.findViewById(R.id.tab_view_pager).getHeight() / 3);
    }

    @Test
    public void aSessionEndedElsewhereSendsTheLaunchToLogin() {
        loginBySms(PHONE);
        finishAll();
        // Logging out directly on the cloud ends the session behind the app, so the launch has to
        // lead to registration.
        call(cloud.baseUrl(), "POST", "/uc/user/logout", json("phone", PHONE), null);
        follow(start(LaunchActivity.class), RegisterActivity.class);
    }

    private long logsOf(String phone) {
        // Counts the entries whose phone field matches; entries without one never match, because
        // equals on null is false.
        return cloud.records("loginLog").stream().filter(l -> phone.equals(l.getString("phone"))).count();
    }

    private JSONObject lastLogOf(String phone) {
        JSONObject last = null;
        // The loop keeps overwriting, so the last matching entry in record order is returned, or
        // null when none match.
        for (JSONObject log : cloud.records("loginLog")) {
            if (phone.equals(log.getString("phone"))) {
                last = log;
            }
        }
        return last;
    }
}
