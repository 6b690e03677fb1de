// Stands in for NotchFit (com.wcl.notchfit), which the registry does not serve, over the platform
// Window: once the decor view is laid out, the callback gets the display cutout's top inset
// (API 28+) as the notch height; without a cutout the notch is reported as absent.
package com.wcl.notchfit;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import com.wcl.notchfit.args.NotchProperty;
import com.wcl.notchfit.args.NotchScreenType;
import com.wcl.notchfit.core.OnNotchCallBack;

public class NotchFit {

    public static void fit(Activity activity, NotchScreenType notchScreenType, OnNotchCallBack onNotchCallBack) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            int height = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowInsets insets = decorView.getRootWindowInsets();
                DisplayCutout cutout = insets != null ? insets.getDisplayCutout() : null;
                if (cutout != null) height = cutout.getSafeInsetTop();
            }
            onNotchCallBack.onNotchReady(new NotchProperty(height > 0, height));
        });
    }
}
