/*
 * Reads the ANDROID_ID value through the application context's content resolver;
 * IApplication.APP_CONTEXT must be set first.
 */
package com.zenvanor.ssy.utils;

import android.provider.Settings;

import com.zenvanor.ssy.IApplication;

/**
 * 设备标识获取
 */
public class MacUtils {
    //返回设备的 ANDROID_ID
    public static String getWifiMac() {
        return Settings.System.getString(IApplication.APP_CONTEXT.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
