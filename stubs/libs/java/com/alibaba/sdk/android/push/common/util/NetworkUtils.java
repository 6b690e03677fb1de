// Stands in for Aliyun push's common.util.NetworkUtils (not served), over the platform ConnectivityManager.
package com.alibaba.sdk.android.push.common.util;

import android.content.Context;
import android.net.ConnectivityManager;

import com.alibaba.sdk.android.push.common.util.support.NetworkInfo;

/**
 * Reads the platform's active network; absent or unconnected means false or NONE, and non-Wi-Fi,
 * non-mobile types mean OTHER.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailabe(Context context) {
        android.net.NetworkInfo info = active(context);
        return info != null && info.isConnected();
    }

    public static NetworkInfo.NetworkType getNetworkType(Context context) {
        android.net.NetworkInfo info = active(context);
        if (info == null || !info.isConnected()) return NetworkInfo.NetworkType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetworkInfo.NetworkType.WIFI;
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) return NetworkInfo.NetworkType.MOBILE;
        return NetworkInfo.NetworkType.OTHER;
    }

    private static android.net.NetworkInfo active(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }
}
