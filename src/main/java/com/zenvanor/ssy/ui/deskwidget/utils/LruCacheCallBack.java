/*
 * Returns a bitmap for a URL by checking an in-memory LRU cache first, then SDCardBitmap, then
 * downloading with OkGo's OkHttpClient. A downloaded image is saved through SDCardBitmap, and any
 * hit is put in memory. Returns null for an empty URL or when the download or decoding fails.
 */
package com.zenvanor.ssy.ui.deskwidget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;

import com.lzy.okgo.OkGo;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片三级缓存: 内存 -> SD卡 -> 网络. 网络请求是同步的, 需在子线程调用
 */
public class LruCacheCallBack {
    /**
     * Capacity and entry sizes are in kilobytes, and the capacity is one eighth of the heap limit.
     * For example, a 256 MB limit gives 32768 KB, and a 1080×1920 ARGB_8888 bitmap counts as 8100
     * KB.
     */
    private static final LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount() / 1024;
        }
    };

    public static Bitmap bitmapCallMap(String url, Context context) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        bitmap = SDCardBitmap.getBitmapFromSD(url, context);
        if (bitmap == null) {
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bitmap == null) {
                return null;
            }
            SDCardBitmap.setBitmapToSD(url, bitmap, context);
        }
        mMemoryCache.put(url, bitmap);
        return bitmap;
    }
}
