/*
 * Asks the launcher to pin a home-screen shortcut that reopens a given activity with a device or
 * scene JSON object. A lazily created singleton holds the Context, so init must be called before
 * either addShortcut overload. Each overload puts the JSON string under SHORTCUT_BEAN and the
 * IS_SHORTCUT flag into an intent. It wraps that intent in ShortcutInfoCompat with an icon and the
 * deviceName label. It then asks ShortcutManagerCompat to pin it, with a broadcast to
 * ShortCutReceiver as the callback. If the launcher cannot pin shortcuts, only a toast is shown.
 */
package com.zenvanor.ssy.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.receiver.ShortCutReceiver;

/**
 * 桌面快捷方式添加工具
 */
public class ShortCutUtil {
    /**
     * volatile lets the double-checked locking in getInstance hand a fully built instance to other
     * threads.
     */
    private static volatile ShortCutUtil instance;
    /**
     * Null until init is called; both addShortcut overloads use it without a null check.
     */
    private Context mContext;
    /**
     * 是否来自快捷方式
     */
    public static final String IS_SHORTCUT = "IS_SHORTCUT";
    /**
     * 快捷方式Bean
     */
    public static final String SHORTCUT_BEAN = "data";

    public static ShortCutUtil getInstance() {
        if (instance == null) {
            synchronized (ShortCutUtil.class) {
                if (instance == null) {
                    instance = new ShortCutUtil();
                }
            }
        }
        return instance;
    }

    private ShortCutUtil() {
    }

    public void init(Context mContext) {
        this.mContext = mContext;
    }


    /**
     * 固定快捷方式添加
     *
     * @param deviceObj
     * @param cls       数据开启的类
     */
    public void addShortcut(JSONObject deviceObj, Class<?> cls, int icon) {
        // Pinning support is checked first; an unsupported launcher gets a toast and nothing is
        // built.
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {
            Intent intent = new Intent(mContext, cls);
            intent.putExtra(SHORTCUT_BEAN, JSON.toJSONString(deviceObj));
            intent.putExtra(IS_SHORTCUT, true);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CLEAR_TOP brings an existing instance of the target activity forward by finishing
            // the activities above it, instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            //初始化原始 bitmap
            //1,获取原始位图
            Bitmap temp = BitmapFactory.decodeResource(mContext.getResources(), icon);
            //生成放大1.4倍的 bitmap
            //1,创建画布
            int width = (int) (temp.getWidth() * 1.4f);
            // The canvas is 1.4 times the icon in each dimension, truncated to int, so a 100x100
            // resource gives a 140x140 bitmap.
            int height = (int) (temp.getHeight() * 1.4f);
            Bitmap tempIcon = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(tempIcon);
            //2,画白色背景
            canvas.drawColor(0xFFFFFFFF);
            //3,绘制小图标到 画布的中间
            Rect src = null;
            // Centers the icon at its own size on the white background; for 100x100 in 140x140 the
            // destination is (20,20) to (120,120).
            RectF dst = new RectF(width / 2 - temp.getWidth() / 2, height / 2 - temp.getHeight() / 2, width / 2 + temp.getWidth() / 2, height / 2 + temp.getHeight() / 2);
            // A null source rect draws the whole bitmap into dst.
            canvas.drawBitmap(temp, src, dst, null);
            // The shortcut id joins homeId, iotId, subIotId and endpoint, so home 3 with "a", "b",
            // "1" gives "3ab1"; a missing string field shows up as "null" in the id.
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(mContext, deviceObj.getIntValue("homeId") + deviceObj.getString("iotId")
                    + deviceObj.getString("subIotId") + deviceObj.getString("endpoint"))

                    .setIcon(IconCompat.createWithBitmap(tempIcon))
                    .setShortLabel(deviceObj.getString("deviceName"))
                    .setIntent(intent).build();

            //创建PendingIntent广播接收快捷方式固定成功后要执行的操作
            Intent pinnedShortcutCallbackIntent = new Intent(mContext, ShortCutReceiver.class);
            // Request code 0 with FLAG_UPDATE_CURRENT means both overloads share one PendingIntent
            // to ShortCutReceiver, which is updated on each request.
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(mContext, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //发送申请固定桌面快捷方式请求
            ShortcutManagerCompat.requestPinShortcut(mContext, info, shortcutCallbackIntent.getIntentSender());
            // On the brand checked here, the toast appears as soon as the request is sent, not
            // after the receiver runs.
            if (Build.BRAND.equals("Xiaomi")) {
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            }
            temp.recycle();
            tempIcon.recycle();
        } else {
            Toast.makeText(mContext, "启动器不支持固定快捷方式", Toast.LENGTH_SHORT).show();
        }
    }

    public void addShortcut(JSONObject deviceObj, Class<?> cls, Bitmap icon) {
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(mContext)) {
            Intent intent = new Intent(mContext, cls);
            intent.putExtra(SHORTCUT_BEAN, JSON.toJSONString(deviceObj));
            intent.putExtra(IS_SHORTCUT, true);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Scene shortcuts use sceneId alone as the id. The given bitmap is used as is, with no
            // padding, and it is not recycled here.
            ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(mContext, deviceObj.getString("sceneId"))
                    .setIcon(IconCompat.createWithBitmap(icon))
                    .setShortLabel(deviceObj.getString("deviceName"))
                    .setIntent(intent).build();

            //创建PendingIntent广播接收快捷方式固定成功后要执行的操作
            Intent pinnedShortcutCallbackIntent = new Intent(mContext, ShortCutReceiver.class);
            PendingIntent shortcutCallbackIntent = PendingIntent.getBroadcast(mContext, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            //发送申请固定桌面快捷方式请求
            ShortcutManagerCompat.requestPinShortcut(mContext, info, shortcutCallbackIntent.getIntentSender());
            if (Build.BRAND.equals("Xiaomi")) {
                Toast.makeText(mContext, "添加成功", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "启动器不支持固定快捷方式", Toast.LENGTH_SHORT).show();
        }
    }
}
