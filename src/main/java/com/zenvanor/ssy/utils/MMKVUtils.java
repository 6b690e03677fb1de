/*
 * Initializes MMKV with the application context on first use, then returns the cached default
 * instance on later calls.
 */
package com.zenvanor.ssy.utils;

import com.zenvanor.ssy.IApplication;
import com.tencent.mmkv.MMKV;

public class MMKVUtils {
    private static MMKV mmkv;

    public static MMKV getMMkv(){
        if (mmkv == null) {
            MMKV.initialize(IApplication.APP_CONTEXT);
            mmkv = MMKV.defaultMMKV();
        }
        return  mmkv;
    }
}
