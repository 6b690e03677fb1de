/*
 * Checks the update offer that appears after login when the simulated cloud announces a newer
 * release. setRelease gives the version, whether the update is forced, and the APK bytes. The
 * tests wait for the offer dialog, confirm it, and follow the download through to the install
 * intent, comparing the saved file with the given bytes. Before each test, forgetFileProviderRoots
 * empties FileProvider's private cache of roots. nextStarted drains the activities started by the
 * main screen until one has the wanted action.
 */
package com.zenvanor.ssy;

import static com.zenvanor.ssy.AccountSteps.*;
import static com.zenvanor.ssy.AppDriver.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.TextView;

import com.zenvanor.ssy.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;

/** A10: the update check after the Home tab loads, the APK download and the hand-over to the installer. */
public class UpdateTest extends CloudTest {
    private static final String PHONE = "13800000501";

    /** Each test has storage dirs of its own; a new process would start with FileProvider's cached roots empty. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map in the support library's FileProvider; it is cleared
        // while locked on the map itself, as FileProvider does when it fills the map.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        synchronized (roots.get(null)) {
            ((Map<?, ?>) roots.get(null)).clear();
        }
    }

    @Test
    public void aNewerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // A short, known byte sequence is enough to compare the downloaded file against.
        byte[] apk = "PK release 1.1.0".getBytes(StandardCharsets.UTF_8);
        cloud.setRelease("1.1.0", false, apk);
        // Storage is granted up front, so confirming the offer goes straight to the download; the
        // second test leaves it out to take the permission-request path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        MainActivity main = loginDemo(PHONE);
        Dialog offer = waitForDialog("发现新版本1.1.0");
        // A release that is not forced labels its cancel button 以后再说; the forced release in
        // aForcedReleaseOffersNoLater shows 取消 instead.
        assertEquals("以后再说", ((TextView) offer.findViewById(R.id.upgrade_cancel_btn)).getText().toString());
        tap(offer.findViewById(R.id.upgrade_confirm_btn));
        // The installer is reached through an ACTION_VIEW intent with the APK MIME type and a
        // content URI under the app's FileProvider authority, whose path maps the external
        // download folder.
        Intent install = nextStarted(main, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.zenvanor.ssy.fileprovider", install.getData().getAuthority());
        assertEquals("/external/download/app-release.apk", install.getData().getPath());
        // The file at download/app-release.apk under external storage must hold exactly the
        // release bytes.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "download/app-release.apk").toPath()));
    }

    @Test
    public void storageAllowedWhenAskedAtTheUpdateStillDownloadsTheRelease() throws Exception {
        byte[] apk = "PK release 1.2.0".getBytes(StandardCharsets.UTF_8);
        cloud.setRelease("1.2.0", false, apk);
        MainActivity main = loginDemo(PHONE);
        Dialog offer = waitForDialog("发现新版本1.2.0");
        tap(offer.findViewById(R.id.upgrade_confirm_btn));
        // Without a grant, confirming the offer makes the main screen request write and then read
        // storage, in that order.
        ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"),
                Arrays.asList(ask.requestedPermissions));
        // The person allows storage in the system's permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ask.requestedPermissions);
        // Robolectric shows no system dialog, so the grant is applied to the shadow application
        // and the result callback is then delivered by hand with both permissions granted.
        main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent install = nextStarted(main, Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "download/app-release.apk").toPath()));
    }

    @Test
    public void aForcedReleaseOffersNoLater() {
        // Only the forced flag matters here, because the test stops at the dialog's cancel label.
        cloud.setRelease("2.0.0", true, new byte[1]);
        loginDemo(PHONE);
        Dialog offer = waitForDialog("发现新版本2.0.0");
        assertEquals("取消", ((TextView) offer.findViewById(R.id.upgrade_cancel_btn)).getText().toString());
    }

    private static Intent nextStarted(MainActivity main, String action) {
        // found is a one-element array so that the lambda can set it. Each poll takes started
        // intents off the queue until one has the action or the queue is empty, so intents with
        // other actions are consumed and lost.
        Intent[] found = new Intent[1];
        waitFor("an intent " + action, () -> {
            Intent intent;
            while ((intent = shadowOf(main).getNextStartedActivity()) != null) {
                if (action.equals(intent.getAction())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        }, 20000);
        return found[0];
    }
}
