// Stands in for Aliyun push's noonesdk.PushServiceFactory (not served): holds the one
// CloudPushService; init keeps the app context for ams' AmsGlobalHolder.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.ams.common.global.AmsGlobalHolder;
import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService SERVICE = new CloudPushService();

    public static void init(Context context) {
        AmsGlobalHolder.setAndroidContext(context.getApplicationContext());
    }

    public static CloudPushService getCloudPushService() {
        return SERVICE;
    }
}
