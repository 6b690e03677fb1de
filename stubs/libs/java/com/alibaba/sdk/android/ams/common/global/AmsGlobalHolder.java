// Stands in for Aliyun ams-common's global.AmsGlobalHolder (not served): the app context that
// PushServiceFactory.init hands it, and its package name.
package com.alibaba.sdk.android.ams.common.global;

import android.content.Context;

public class AmsGlobalHolder {
    private static Context context;

    public static void setAndroidContext(Context androidContext) {
        context = androidContext;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
