/*
 * Sets or clears only the light-status-bar flag, which makes status bar icons dark, and keeps the
 * other system UI flags; below API 23 both methods do nothing.
 */
package com.zenvanor.ssy.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * 状态栏图标深色/浅色切换 (Android 6.0+)
 */
public class StatusBarUtils {

    public static void changeToLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            // OR-ing adds the flag without dropping flags that are already set.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void cancelLightStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
