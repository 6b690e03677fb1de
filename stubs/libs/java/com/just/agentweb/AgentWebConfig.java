// Stands in for AgentWeb's AgentWebConfig (not served): clears the WebView disk cache folders and
// the platform CookieManager's cookies.
package com.just.agentweb;

import android.content.Context;
import android.webkit.CookieManager;

import java.io.File;

public class AgentWebConfig {

    public static void clearDiskCache(Context context) {
        delete(new File(context.getCacheDir(), "WebView"));
        delete(new File(context.getCacheDir(), "org.chromium.android_webview"));
    }

    public static void removeAllCookies() {
        CookieManager.getInstance().removeAllCookies(null);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }
}
