/*
 * Asks for coarse and fine location whenever the screen resumes on Android 6.0 or later with a
 * target SDK of at least 6.0, until a refusal has been seen. Missing permissions are found and
 * requested through reflection. The result callback checks every grant; on any refusal it shows a
 * dialog whose buttons either close the screen or open the app's system settings page. It also
 * clears isNeedCheck, so later resumes stop asking.
 */
package com.zenvanor.ssy.ui.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;

import com.zenvanor.ssy.utils.IOTDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CheckPermissionsActivity extends AppCompatActivity {

    // 所需的所有权限信息
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    /**
     * Set to false after one refused result, and nothing here sets it back, so the check is
     * skipped for the rest of this activity's life.
     */
    private boolean isNeedCheck = true;
    private static final int PERMISSON_REQUESTCODE = 0;

    @Override
    protected void onResume() {
        super.onResume();
        // Both the device version and the app's target SDK must reach API 23, because runtime
        // permissions only apply from that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            if (isNeedCheck) {
                checkPermissions(needPermissions);
            }
        }
    }


    private void checkPermissions(String... permissions) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (needRequestPermissonList != null &&
                        needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // requestPermissions is looked up and called by reflection. Any exception from
                    // the lookup or the call ends the check without a request, because the catch
                    // below ignores it.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * 获取权限集中需要申请权限的列表
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            String.class);
                    // A permission is requested when it is not granted, or when the system reports
                    // that a rationale should be shown. For example, fine location denied and
                    // coarse granted with no rationale puts only fine location into the list.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        // The result is never null: it is empty on older systems, and if reflection throws partway
        // it keeps the permissions already added.
        return needRequestPermissonList;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    private boolean verifyPermissions(int[] grantResults) {
        // An empty grantResults array passes as all granted, so no dialog is shown for it.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                showMissingPermissionDialog();
                // Stops the next onResume from asking again, including the one after returning
                // from the settings page.
                isNeedCheck = false;
            }
        }
    }

    /**
     * 显示提示信息
     */
    private void showMissingPermissionDialog() {

        // The left button finishes this screen, and the right one opens the system page for this
        // app so the user can grant location.
        IOTDialog.showTwoBtnDialog(this, "提示", "定位服务未开启，请到系统设置-隐私-定位服务中开启定位服务并允许【舒适云】访问，以便获取所在地的天气信息。",
                "取消", "去设置", () -> finish(), this::startAppSettings);
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * 退出此界面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the screen directly and consumes the key; other keys fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
