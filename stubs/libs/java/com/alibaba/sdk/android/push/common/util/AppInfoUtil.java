// Stands in for Aliyun push's common.util.AppInfoUtil (not served): the app's versionName from PackageManager.
package com.alibaba.sdk.android.push.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
