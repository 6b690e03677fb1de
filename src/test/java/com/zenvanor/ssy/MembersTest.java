/*
 * Tests home membership between two phones. OWNER holds the demo home 我的家, and MEMBER has a home
 * 小家 of its own and may be seeded into 我的家 with role 1. Joining goes through the app's own invite
 * QR, which is decoded from its bitmap with ZXing and handed to the scan screen's analyze
 * callback. Transfer, removal and leaving go through the member detail screen, and the owner's
 * side of a remote transfer is sent as raw HTTP calls. Results are checked in the shared home
 * JSON, whose members array this file touches only while holding the cloud's lock.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.home.QrCodeScanActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageActivity;
import com.zenvanor.ssy.ui.activity.mine.HouseholdManageDetailActivity;
import com.zenvanor.ssy.ui.activity.mine.homemanager.AddHomeMemeberActivity;
import com.zenvanor.ssy.ui.activity.mine.homemanager.HomeManagerDetailActivity;
import com.zenvanor.ssy.ui.activity.mine.homemanager.MyHomeCodeActivity;

import org.junit.Test;

/** Members of a home: joining by the invite QR, transferring the manager role, removing a member, leaving. */
public class MembersTest extends HomeBase {
    private static final String OWNER = "13800000211";
    private static final String MEMBER = "13800000212";

    /** The owner's demo home, with MEMBER (who has a home of their own) in it when joined. */
    private JSONObject seedHomes(boolean joined) {
        cloud.seedDemoAccount(OWNER);
        cloud.seed("{users:[{phone:'" + MEMBER + "',homes:[{homeName:'小家',rooms:['书房']}]}]}");
        // The object returned is the cloud's own record, so the members added here reach the
        // server and later checks on it see the server's changes.
        JSONObject home = homeNamed(OWNER, "我的家");
        if (joined) {
            synchronized (cloud) {
                // Role 1 marks a plain member; after a transfer the tests expect the new manager
                // at 0 and the former one at 1.
                home.getJSONArray("members").add(new JSONObject().fluentPut("uuid", uuid(MEMBER)).fluentPut("role", 1));
            }
        }
        return home;
    }

    private int roleOf(JSONObject home, String phone) {
        // Each member's uuid is compared with the phone's uuid from the cloud; -1 means the phone
        // is not in the home.
        synchronized (cloud) {
            for (Object m : home.getJSONArray("members")) {
                if (((JSONObject) m).getString("uuid").equals(uuid(phone))) {
                    return ((JSONObject) m).getIntValue("role");
                }
            }
        }
        return -1;
    }

    /** The text of the invite QR that the app's add-member screen draws for a home. */
    private String inviteQrText(JSONObject home) throws Exception {
        // The add-member screen is started on its own, with the home's JSON as its data extra, and
        // it draws the code from that.
        AddHomeMemeberActivity invite = start(AddHomeMemeberActivity.class,
                new Intent().putExtra("data", home.toJSONString()));
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.iv_add_home_member_qrcode)).getDrawable()).getBitmap();
        // The pixels are copied in ARGB ints with the bitmap's width as row stride, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The screen is closed before decoding, because only its bitmap is needed.
        invite.finish();
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                // the code is read from the drawn image itself, as a clean picture, not a camera frame
                java.util.Map.of(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE,
                        com.google.zxing.DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
    }

    /** Home management → scan, and the scan result handed to the scanner's analyze callback. */
    private QrCodeScanActivity scan(HouseholdManageActivity households, String text) {
        click(households, R.id.iv_add_other_home);
        QrCodeScanActivity scanner = follow(households, QrCodeScanActivity.class);
        for (Fragment fragment : scanner.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CaptureFragment) {
                ((CaptureFragment) fragment).getAnalyzeCallback().onAnalyzeSuccess(null, text);
            }
        }
        return scanner;
    }

    private void waitDialog(String text) {
        // The wait needs a showing dialog whose texts include the line. The toast in the message
        // is read when the wait starts, not when it fails.
        waitFor("the dialog " + text + " (toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")", () -> latestDialog() != null && latestDialog().isShowing()
                && texts(latestDialog().getWindow().getDecorView()).contains(text), 15000);
    }

    private HomeManagerDetailActivity openMember(HouseholdManageActivity households, String home, String nick) {
        HouseholdManageDetailActivity detail = openHomeDetail(households, home);
        // The member list fills in after the screen opens, so the nickname is awaited before it is
        // clicked.
        waitScreen(detail, "[" + nick + "]");
        clickText(detail, nick);
        return follow(detail, HomeManagerDetailActivity.class);
    }

    @Test
    public void aUserJoinsAHomeByScanningItsInviteQr() throws Exception {
        JSONObject home = seedHomes(false);
        MainActivity main = loginBySms(MEMBER);
        waitScreen(main, "[全部] [书房]");
        String qr = inviteQrText(home);
        // The invite's JSON carries type "2", checked here before it is scanned.
        assertTrue(qr, qr.contains("\"type\":\"2\""));
        HouseholdManageActivity households = openHouseholds(main, "小家");
        QrCodeScanActivity scanner = scan(households, qr);
        // Joining shows a confirmation that names the home; dismissing it is what finishes the
        // scanner.
        waitDialog("您已加入\"我的家\"");
        clickDialogText("我知道了");
        waitFor("the joined home to be current", () -> scanner.isFinishing(), 10000);
        assertEquals(1, roleOf(home, MEMBER));
        // The joined home becomes the phone's stored current home, and the dashboard shows it with
        // the "(分享)" suffix.
        assertEquals(home.getIntValue("homeId"), storedHomeId());
        resume(main);
        waitFor("the joined home on the Home tab", () -> "我的家(分享)".equals(textOf(main, R.id.titlebar_home_name_text)), 15000);
        waitScreen(main, "[全部] [客厅] [卧室]");
    }

    @Test
    public void scanningTheQrOfAHomeAlreadyJoinedOrAStaleOrNoHomeQrIsRefused() throws Exception {
        JSONObject home = seedHomes(false);
        MainActivity main = loginBySms(OWNER);
        HouseholdManageActivity households = openHouseholds(main);
        // Text that is not an invite is refused by a toast. Each refused scanner is finished
        // before the next scan opens a new one.
        scan(households, "not a home").finish();
        waitToast("该二维码无效，请重新扫描");
        String qr = inviteQrText(home);
        // the same invite, shown 65 minutes ago
        JSONObject stale = com.alibaba.fastjson.JSON.parseObject(qr);
        // Only the time field is replaced, with the same AES encryption of a timestamp
        // lower-cased, set 65 × 60000 = 3,900,000 ms before now. The refusal toast shows the app
        // treats such an invite as expired.
        stale.put("time", new com.zenvanor.ssy.utils.AESUtils("shareHomeKey").encryptData(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new java.util.Date(System.currentTimeMillis() - 65 * 60000))).toLowerCase());
        scan(households, stale.toJSONString()).finish();
        waitToast("二维码失效");
        QrCodeScanActivity scanner = scan(households, qr);
        // The unchanged invite, scanned by its own owner, is refused as a home the user already
        // belongs to.
        waitDialog("您已是该家庭成员");
        clickDialogText("我知道了");
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void theManagerTransfersTheManagerRoleToAMember() {
        JSONObject home = seedHomes(true);
        MainActivity main = loginBySms(OWNER);
        // The member is picked by the nickname that the detail list shows for the seeded MEMBER.
        HomeManagerDetailActivity member = openMember(openHouseholds(main), "我的家", "用户0212");
        click(member, R.id.tv_transfer_manager);
        clickDialogText("确定");
        waitToast("转让管理员成功");
        // The transfer swaps the roles: MEMBER ends at 0 and OWNER at 1.
        assertEquals(0, roleOf(home, MEMBER));
        assertEquals(1, roleOf(home, OWNER));
        assertTrue(member.isFinishing());
    }

    @Test
    public void theManagerRemovesAMember() {
        JSONObject home = seedHomes(true);
        MainActivity main = loginBySms(OWNER);
        HomeManagerDetailActivity member = openMember(openHouseholds(main), "我的家", "用户0212");
        click(member, R.id.tv_delete_member);
        clickDialogText("确认");
        waitFor("the member to be removed", member::isFinishing, 10000);
        // -1 from roleOf means MEMBER's uuid no longer appears in the members array.
        assertEquals(-1, roleOf(home, MEMBER));
    }

    @Test
    public void aMemberLeavesTheCurrentHomeAndAnotherBecomesCurrent() {
        JSONObject home = seedHomes(true);
        MainActivity main = loginBySms(MEMBER);
        // the shared home is listed first, so it is current
        waitFor("the shared home", () -> "我的家(分享)".equals(textOf(main, R.id.titlebar_home_name_text)), 20000);
        int own = homeNamed(MEMBER, "小家").getIntValue("homeId");
        HouseholdManageActivity households = openHouseholds(main, "我的家(分享)");
        // the joined home's row offers no invite: only its manager shares it
        assertNull(households.findViewById(R.id.household_my_add_manage_list).findViewById(R.id.iv_add_member));
        HomeManagerDetailActivity me = openMember(households, "我的家(分享)", "用户0212");
        click(me, R.id.tv_exit_home);
        clickDialogText("确认");
        waitFor("the member to leave", me::isFinishing, 10000);
        assertEquals(-1, roleOf(home, MEMBER));
        // Leaving the current home makes MEMBER's own 小家 the stored current home, and that home
        // itself stays in place.
        assertEquals(own, storedHomeId());
        assertNotNull(homeNamed(MEMBER, "小家"));
    }

    @Test
    public void theManagerSavesTheInviteQrToTheGallery() {
        seedHomes(false);
        MainActivity main = loginBySms(OWNER);
        HouseholdManageActivity households = openHouseholds(main);
        HouseholdManageDetailActivity detail = openHomeDetail(households, "我的家");
        waitScreen(detail, "[添加成员]");
        clickText(detail, "添加成员");
        AddHomeMemeberActivity invite = follow(detail, AddHomeMemeberActivity.class);
        click(invite, R.id.lin_right_zidingyi);
        tap(latestDialog().findViewById(R.id.tv_save));
        // a phone with its storage and camera folder in place
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        java.io.File camera = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        MyHomeCodeActivity code = follow(invite, MyHomeCodeActivity.class);
        assertTrue(screen(code), screen(code).contains("[我的家]"));
        // the card is written to the camera folder; the media-store entry the code then adds names the file
        // by its path (_data), which API 29+ refuses, so the save ends there on this host
        try {
            // Only that exact message is tolerated; any other IllegalArgumentException fails the
            // assert, and other errors still end the test.
            idle(1000);
        } catch (IllegalArgumentException e) {
            assertEquals("Mutation of _data is not allowed", e.getMessage());
        }
        // Exactly one non-empty .jpg must be in the camera folder, written before the media-store
        // step.
        assertEquals(1, camera.listFiles().length);
        assertTrue(camera.listFiles()[0].getName().endsWith(".jpg"));
        assertTrue(camera.listFiles()[0].length() > 0);
    }

    /** A call to the cloud from another phone (the owner's), with that phone's token. */
    private JSONObject call(String path, String token, JSONObject body) throws Exception {
        // Opens a plain POST to the cloud's base URL plus the path. The body is sent as UTF-8
        // JSON, and the token goes in an accessToken header when one is given.
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(cloud.baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            http.setRequestProperty("accessToken", token);
        }
        http.getOutputStream().write(body.toJSONString().getBytes("UTF-8"));
        // The reply is read whole and parsed. An HTTP error status makes getInputStream throw,
        // which fails the test.
        return com.alibaba.fastjson.JSON.parseObject(new String(http.getInputStream().readAllBytes(), "UTF-8"));
    }

    @Test
    public void aMemberIsToldWhenTheManagerRoleIsTransferredToThem() throws Exception {
        JSONObject home = seedHomes(true);
        MainActivity main = loginBySms(MEMBER);
        waitFor("the shared home", () -> "我的家(分享)".equals(textOf(main, R.id.titlebar_home_name_text)), 20000);
        // The owner logs in by password, sent as the MD5 of "123456" in 32 lower-case hex digits;
        // %032x restores leading zeros that BigInteger's value drops.
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest("123456".getBytes("UTF-8"));
        String token = call("/uc/user/login", null, new JSONObject().fluentPut("phone", OWNER)
                .fluentPut("password", String.format("%032x", new java.math.BigInteger(1, md5))))
                .getJSONObject("data").getString("accessToken");
        // The transfer names the home, the current manager (uuid) and the new one (receiver), all
        // taken from the cloud's records.
        call("/api/home/users/transfer-manager", token, new JSONObject().fluentPut("homeId", home.getIntValue("homeId"))
                .fluentPut("uuid", uuid(OWNER)).fluentPut("receiver", uuid(MEMBER)));
        // The member's phone shows a toast naming the home, though nothing was done on that phone.
        waitToast("我的家家的管理员已转让给你");
        assertEquals(0, roleOf(home, MEMBER));
    }
}
