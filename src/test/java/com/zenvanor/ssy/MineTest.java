/*
 * Logs in the demo account, switches to the Mine tab and checks its dashboard and each page it
 * opens, both against the cloud stub and through Robolectric shadows for toasts, the package
 * manager and started intents. mine() performs the login and the tab switch. installWeChat
 * registers a package under WeChat's name so the share and bind paths go ahead. drainStarted
 * empties the started-intent queue so that the next getNextStartedActivity returns what a click
 * fired. Most steps wait on screen text because the profile, the medals, the banners and the shops
 * arrive through separate requests.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static com.zenvanor.ssy.MineDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.view.View;

import com.zenvanor.ssy.ui.activity.ComfortableWebActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.ReadOnlyWebActivity;
import com.zenvanor.ssy.ui.activity.mine.AboutActivity;
import com.zenvanor.ssy.ui.activity.mine.CaseCustomMadeActivity;
import com.zenvanor.ssy.ui.activity.mine.FamilyGuardActivity;
import com.zenvanor.ssy.ui.activity.mine.MedalActivity;
import com.zenvanor.ssy.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J1 Mine dashboard, J2 medal hall, J8 family guard, J9 about, J10 H5 content centre, J11 analytics points. */
public class MineTest extends CloudTest {
    /**
     * Every test in this class logs in with this number.
     */
    private static final String PHONE = "13800000302";

    private MainActivity mine() {
        // Logs in and lets the home tab's requests finish before switching to tab 2, which is
        // Mine.
        MainActivity main = loginDemo(PHONE);
        idle(2000);
        tab(main, 2);
        return main;
    }

    /** As if the WeChat app were on the phone. */
    private static void installWeChat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("00")};
        // Installing through the shadow package manager makes the package visible to the app's
        // package queries.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void dashboardShowsTheCloudsProfileMedalsBannersAndLocalShops() throws Exception {
        // External storage must report as mounted, or getExternalCacheDir gives the app no cache
        // directory to measure.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "page.html");
        // Writes 4096 bytes to the cache, which the dashboard shows as 4096 / 1024 = 4.00KB.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        MainActivity main = mine();
        // The shops, the profile and the medals come by separate requests.
        waitFor("the dashboard", () -> screen(main).contains("[杭州冬季采暖节]")
                && "用户0302".equals(textOf(main, R.id.mine_nick_name)) && "3".equals(textOf(main, R.id.tv_medal_count)), 10000);
        assertFalse("the bar's small nick waits for a scroll", main.findViewById(R.id.mine_nick_name_top).isShown());

        assertEquals("the cache size", "4.00KB", textOf(main, R.id.mine_cache_size));
        // Clearing shows a toast, empties the size label and deletes the file that was counted.
        click(main, R.id.mine_clear_btn);
        idle(2500);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", textOf(main, R.id.mine_cache_size));
        assertTrue("the cache that was shown is cleared", !cached.exists());
        View page = main.findViewById(R.id.scrollview);
        // A negative dy drags the finger upward by a third of the page's height, which scrolls the
        // content up.
        drag(page, page.getWidth() / 2, page.getHeight() / 2, 0, -page.getHeight() / 3); // a finger scrolls the page up
        assertTrue("the bar's bell stays in sight over the scrolled page", main.findViewById(R.id.iv_message).getGlobalVisibleRect(new Rect()));
        // The notch strip is compared to the opaque ARGB value 0xfff4f4f4.
        assertEquals("the strip above the bar takes the bar's colour", 0xfff4f4f4, colourBehind(main.findViewById(R.id.view_notch)));

        // Drops the intents the login started, so the next intent read is the store link fired by
        // the evaluate button.
        drainStarted(main);
        click(main, R.id.mine_evaluate_btn);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.zenvanor.ssy", String.valueOf(store.getData()));

        installWeChat();
        // Brings the share button out from under the top bar before it is clicked.
        pullDown(main);
        click(main, R.id.mine_share_btn);
        tapBeside("朋友圈");
        WXEntryActivity share = follow(main, WXEntryActivity.class);
        // Choosing 朋友圈 is expected to send target 1, and the share link carries the app's package
        // name.
        assertEquals(1, share.getIntent().getIntExtra("target", -1));
        assertTrue(share.getIntent().getStringExtra("url").contains("pkgname=com.zenvanor.ssy"));
    }

    @Test
    public void medalHallShowsTheUnlockedMedalsAndSharesThem() {
        MainActivity main = mine();
        waitFor("the medal count", () -> "3".equals(textOf(main, R.id.tv_medal_count)), 10000);
        click(main, R.id.ll_medal);
        MedalActivity medals = follow(main, MedalActivity.class);
        waitFor("the medals", () -> screen(medals).contains("解锁 3个勋章"), 10000);
        // The hall shows the unlocked count together with a ranking line.
        assertTrue(screen(medals).contains("[领先 37%玩家]"));
        clickText(medals, "采暖达人");
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("[采暖达人]"));
        // Closes the unlocked medal's dialog before the locked medal is tried.
        latestDialog().onBackPressed();
        click(medals, R.id.ll_save_daren);
        assertTrue(texts(latestDialog().getWindow().getDecorView()).contains("[未解锁] [节能达人]"));
        // The locked medal's unlock button starts AddDeviceActivity, which is matched by the end
        // of its class name.
        tap(latestDialog().findViewById(R.id.tv_unlock));
        assertTrue(shadowOf(medals).getNextStartedActivity().getComponent().getClassName().endsWith("AddDeviceActivity"));

        installWeChat();
        click(medals, R.id.tv_show_medal);
        idle(500);
        tapBeside("微信好友");
        WXEntryActivity share = follow(medals, WXEntryActivity.class);
        // Sharing the medal hall hands WeChat an image file that must exist on disk, and the cloud
        // must count exactly one share for the user.
        assertTrue(new File(share.getIntent().getStringExtra("filePath")).exists());
        waitFor("the share counted", () -> cloud.user(PHONE).getIntValue("shares") == 1, 10000);
    }

    @Test
    public void familyGuardScoresTheHomeAndLosesAPointForAnUnchangedPassword() {
        MainActivity main = mine();
        // the guard's spinners repeat forever: frames may not move the clock on by themselves
        ShadowChoreographer.setPaused(true);
        click(main, R.id.mine_family_guard);
        FamilyGuardActivity guard = follow(main, FamilyGuardActivity.class);
        // the three checks spin under the radar, then give way to the score alone; no login elsewhere, no login row
        assertTrue(guard.findViewById(R.id.circle_view_phone).isShown());
        waitFor("the score", () -> screen(guard).contains("请关注以下问题"), 20000);
        // Once the score appears, neither the phone check's spinner nor the radar circle is shown.
        assertFalse(guard.findViewById(R.id.circle_view_phone).isShown() || guard.findViewById(R.id.scale_circle_view).isShown());
        assertFalse(screen(guard).contains("[修改密码]"));
        // The first scan gives 99 because the password has never been changed.
        assertTrue(screen(guard).contains("[你的家庭安全分数为99分，请关注以下问题]"));

        synchronized (cloud) {
            // The flag is set under the cloud's lock, and a retry must then show the fully safe
            // result.
            cloud.user(PHONE).put("passwordChanged", true);
        }
        click(guard, R.id.tv_detect_retry);
        waitFor("the new score", () -> screen(guard).contains("[你的家庭很安全，请安心使用！]"), 20000);
        // 隐私政策 lies clear of the back arrow and opens that page; the arrow goes back
        Rect back = new Rect(), policy = new Rect();
        guard.findViewById(R.id.comm_control_back_btn).getGlobalVisibleRect(back);
        guard.findViewById(R.id.comm_control_right).getGlobalVisibleRect(policy);
        // The two rectangles are printed together if they overlap.
        assertFalse(back + " under " + policy, Rect.intersects(back, policy));
        clickText(guard, "隐私政策");
        assertTrue(screen(follow(guard, ReadOnlyWebActivity.class)).contains("[隐私政策]"));
        returnTo(guard);
        click(guard, R.id.comm_control_back_btn);
        // The back arrow finishes the guard screen.
        assertTrue(guard.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAsLatest() {
        MainActivity main = mine();
        click(main, R.id.mine_about_btn);
        AboutActivity about = follow(main, AboutActivity.class);
        waitFor("the version check", () -> screen(about).contains("已是最新版本"), 10000);
        // The version label and the latest-version text both come from the version check.
        assertTrue(screen(about).contains("[V1.0.0]"));
        drainStarted(about);
        click(about, R.id.ll_check_version);
        // With the latest version installed, checking again starts no activity.
        assertEquals(null, shadowOf(about).getNextStartedActivity());
        click(about, R.id.about_user_policy);
        ReadOnlyWebActivity policy = follow(about, ReadOnlyWebActivity.class);
        assertTrue(screen(policy).contains("[用户协议与隐私政策]"));
    }

    @Test
    public void aboutOffersTheStoreWhenTheCloudHasANewerVersion() throws Exception {
        MainActivity main = mine();
        // Lowers the installed versionName through the shadow's mutable package info so that the
        // cloud's version counts as newer.
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "0.9.0";
        click(main, R.id.mine_about_btn);
        AboutActivity about = follow(main, AboutActivity.class);
        waitFor("the version check", () -> screen(about).contains("[检测到新版本]"), 10000);
        drainStarted(about);
        click(about, R.id.ll_check_version);
        // With a newer version available, the same click opens the store listing for the app's
        // package.
        assertEquals("market://details?id=com.zenvanor.ssy", String.valueOf(shadowOf(about).getNextStartedActivity().getData()));
    }

    /** Drops the intents started before (the login's screens), so the next one is what a click starts. */
    private static void drainStarted(android.app.Activity activity) {
        // Pops started intents until the shadow returns null, idling between pops.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            idle(0);
        }
    }

    @Test
    public void comfortSchemesOpenTheirPages() {
        MainActivity main = mine();
        click(main, R.id.ll_case_made);
        CaseCustomMadeActivity cases = follow(main, CaseCustomMadeActivity.class);
        waitFor("the schemes", () -> screen(cases).contains("[中央空调舒适方案]"), 10000);
        clickText(cases, "中央空调舒适方案");
        ComfortableWebActivity page = follow(cases, ComfortableWebActivity.class);
        assertTrue(screen(page).contains("[中央空调舒适方案]"));
        // The scheme that was tapped is loaded with id 2 from the stub's base url.
        assertEquals(cloud.baseUrl() + "/iot/comfortScheme?id=2", page.getIntent().getStringExtra("web_url"));

        // The help centre button sits near the top of Mine's page, under the top bar, so the page
        // is pulled down first.
        pullDown(main);
        click(main, R.id.mine_help_center_btn);
        ReadOnlyWebActivity help = follow(main, ReadOnlyWebActivity.class);
        assertTrue(screen(help).contains("[帮助中心]"));
        // The help page's url ends with the app's uuid.
        assertTrue(help.getIntent().getStringExtra("web_url").endsWith("helpCenter?uuid=" + IApplication.getUUID()));
    }

    @Test
    public void analyticsPointsAreUploadedOnceTenAreStored() {
        MainActivity main = mine();
        // Nine taps store nine points, and the assertion after the idle checks that none of them
        // reached the cloud.
        for (int i = 0; i < 9; i++) {
            click(main, R.id.iv_message);
        }
        idle(1000);
        assertEquals(0, cloud.records("point").size());
        // The tenth tap makes ten stored points, which triggers one upload of all ten, each
        // carrying num 1.
        click(main, R.id.iv_message);
        waitFor("the upload", () -> cloud.records("point").size() == 10, 10000);
        assertTrue(cloud.records("point").stream().allMatch(p -> p.getIntValue("num") == 1));
    }
}
