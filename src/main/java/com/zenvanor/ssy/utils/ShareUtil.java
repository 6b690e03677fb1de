/*
 * Checks whether WeChat or Weibo is installed and, if so, passes link or image shares to
 * WXEntryActivity.startShare; if not, it shows a toast and returns. The first int given to
 * startShare picks the target. The WeChat methods pass 1 or 0 based on isTimeLine, and the Weibo
 * methods pass 2. The second int is one of the SHARE_CONTENT_TYPE constants, which tells image and
 * link shares apart.
 */
package com.zenvanor.ssy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.zenvanor.ssy.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class ShareUtil {

    public static final int SHARE_CONTENT_TYPE_IMG = 0;//图片分享
    public static final int SHARE_CONTENT_TYPE_LINK = 1;//链接分享


    /**
     * A package counts as installed when PackageManager returns its info; a null or empty name, or
     * NameNotFoundException, gives false.
     */
    private static boolean checkAppInstalled(Context context, String uri) {
        if (uri == null || uri.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(uri, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 微信检测方式：
     * 1.直接通过wxapi的isWxInstall()来获取安装情况（有时候获取不准）
     * 2.重新扩展一种方式检测微信是否安装 包名：com.tencent.mm
     *
     * @param context
     * @return
     */
    public static boolean isWeChatAppInstalled(Context context) {
        // Creates and registers an IWXAPI on each call. If the SDK reports WeChat missing, a
        // lookup of WeChat's package name gives a second answer, and either check returning true
        // is enough.
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER"); // 上传你的 APP ID
        iwxapi.registerApp("WECHAT_APP_ID_PLACEHOLDER");

        if (iwxapi.isWXAppInstalled()) {
            return true;
        } else {
            return checkAppInstalled(context, "com.tencent.mm");
        }
    }

    /**
     * 微博检测方式：
     * 包名：com.sina.weibo
     *
     * @param context
     * @return
     */
    public static boolean isWeiBoAppInstalled(Context context) {
        return checkAppInstalled(context, "com.sina.weibo");
    }

    /**
     * 分享链接到微信
     *
     * @param activity
     * @param url
     * @param title
     * @param des
     * @param imgurl
     */
    public static void shareLink2Wechat(Activity activity, String url, String title, String des, String imgurl, boolean isTimeLine) {
        // The install check comes first, so without the client nothing is started and only a short
        // toast appears.
        if (!isWeChatAppInstalled(activity)) {
            Toast.makeText(activity, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Arguments are reordered for startShare as title, description, url, image url, while the
        // image overload passes only a file path.
        WXEntryActivity.startShare(activity, isTimeLine ? 1 : 0, SHARE_CONTENT_TYPE_LINK, title, des, url, imgurl);
    }

    /**
     * 分享图片到微信
     *
     * @param activity
     * @param filePath
     */
    public static void shareImg2Wechat(Activity activity, String filePath, boolean isTimeLine) {
        if (!isWeChatAppInstalled(activity)) {
            Toast.makeText(activity, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXEntryActivity.startShare(activity, isTimeLine ? 1 : 0, SHARE_CONTENT_TYPE_IMG, filePath);
    }

    /**
     * 分享链接到微博
     *
     * @param activity
     * @param url
     * @param title
     * @param des
     * @param imgurl
     */
    public static void shareLink2Weibo(Activity activity, String url, String title, String des, String imgurl) {
        if (!isWeiBoAppInstalled(activity)) {
            Toast.makeText(activity, "未安装微博客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Weibo shares also go through WXEntryActivity, with target code 2 and no timeline choice.
        WXEntryActivity.startShare(activity, 2, SHARE_CONTENT_TYPE_LINK, title, des, url, imgurl);
    }

    /**
     * 分享图片到微博
     *
     * @param activity
     * @param filePath
     */
    public static void shareImg2Weibo(Activity activity, String filePath) {
        if (!isWeiBoAppInstalled(activity)) {
            Toast.makeText(activity, "未安装微博客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        WXEntryActivity.startShare(activity, 2, SHARE_CONTENT_TYPE_IMG, filePath);
    }
}
