/*
 * Checks that the skin the cloud assigns to an account reaches the app after login, and that
 * taking the skin away brings back the app's own colours. Each test builds a real skin APK with
 * skinPackage and registers it for the seeded account through cloud.setSkin before logging in by
 * SMS. The app's choice is read from the MMKV key "skin_change", and its effect is read from
 * SkinCompatResources and compared with SKIN_COMMON.
 */
package com.zenvanor.ssy;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.support.v4.content.ContextCompat;

import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.utils.MMKVUtils;

import org.junit.Test;

import skin.support.content.res.SkinCompatResources;
import skin.support.utils.SkinFileUtils;

import java.io.File;
import java.nio.file.Files;

/** A11: the skin the cloud assigns is fetched and loaded after login; with none assigned the default theme comes back. */
public class SkinTest extends CloudTest {
    private static final String PHONE = "13800000601";
    /**
     * This colour is written into the skin's common colour and expected back from
     * SkinCompatResources. As an ARGB int it is negative, which bears on how skinPackage formats
     * it.
     */
    private static final int SKIN_COMMON = 0xFFFF5722;

    @Test
    public void theAssignedSkinIsDownloadedAndItsColoursAreUsed() throws Exception {
        byte[] skin = skinPackage("winter");
        cloud.seedDemoAccount(PHONE);
        cloud.setSkin(cloud.user(PHONE).getString("uuid"), "winter", skin);
        loginBySms(PHONE);
        // The skin counts as kept once MMKV names its file, "winter.skin". Until then the file
        // check below could run too early.
        AppDriver.waitFor("the skin to be kept", () -> "winter.skin".equals(MMKVUtils.getMMkv().getString("skin_change", "")), 20000);
        File file = new File(SkinFileUtils.getSkinDir(IApplication.APP_CONTEXT), "winter.skin");
        // The file in the skin library's directory must hold exactly the bytes the cloud served,
        // not a partial or altered download.
        assertArrayEquals(skin, Files.readAllBytes(file.toPath()));
        assertEquals(SKIN_COMMON, SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
    }

    @Test
    public void whenTheCloudTakesTheSkinBackTheNextLaunchRestoresTheDefaultTheme() throws Exception {
        cloud.seedDemoAccount(PHONE);
        String uuid = cloud.user(PHONE).getString("uuid");
        cloud.setSkin(uuid, "winter", skinPackage("winter"));
        loginBySms(PHONE);
        AppDriver.waitFor("the skin's colours", () -> SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common) == SKIN_COMMON, 20000);
        // All screens are closed before the skin is taken back, so that the next start is a fresh
        // launch that asks the cloud again.
        AppDriver.finishAll();
        cloud.setSkin(uuid, null, null);
        AppDriver.follow(AppDriver.start(LaunchActivity.class), MainActivity.class);
        // The fallback "x" means an absent key does not pass the wait; only an empty string that
        // the app has written counts as the default theme restored.
        AppDriver.waitFor("the default theme", () -> MMKVUtils.getMMkv().getString("skin_change", "x").isEmpty(), 20000);
        // The restored colour must equal the app's own R.color.common read without the skin
        // library, and no longer the skin's.
        assertEquals(ContextCompat.getColor(IApplication.APP_CONTEXT, R.color.common),
                SkinCompatResources.getColor(IApplication.APP_CONTEXT, R.color.common));
    }

    /** A skin package as the cloud serves it: an APK holding the colours it changes, built with aapt. */
    private static byte[] skinPackage(String name) throws Exception {
        File dir = Files.createTempDirectory("skin").toFile();
        File values = new File(dir, "res/values");
        values.mkdirs();
        // The manifest needs a package name of its own for aapt; the skin's name is appended so
        // that each package differs.
        Files.write(new File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\""
                + " package=\"com.zenvanor.ssy.skin." + name + "\"/>").getBytes("UTF-8"));
        // %08X prints the int as unsigned hex, so 0xFFFF5722 becomes "#FFFF5722", which has the
        // alpha byte that a colour resource needs.
        Files.write(new File(values, "colors.xml").toPath(), String.format("<resources><color name=\"common\">#%08X</color></resources>",
                SKIN_COMMON).getBytes("UTF-8"));
        File apk = new File(dir, name + ".apk");
        // aapt is run with the framework resources passed to -I, and inheritIO sends its messages
        // to the test's output.
        Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-S", dir + "/res",
                "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).inheritIO().start();
        // A nonzero exit means no APK was built, so the test stops here instead of failing later
        // on a missing file.
        assertEquals(0, aapt.waitFor());
        return Files.readAllBytes(apk.toPath());
    }
}
