// Stand-in for NewbieGuide (com.app.hubert.guide.util.ScreenUtils), not served by the registry.
package com.app.hubert.guide.util;

import android.content.Context;

public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
