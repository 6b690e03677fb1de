/*
 * Watches both the internal and the external image stores, and on each change reads the newest
 * image row to decide whether it is a fresh screenshot. startListen registers the two observers
 * with a main-looper handler, so the query and the listener run on the main thread; stopListen
 * unregisters them. An image counts when its path contains a keyword, it was added within the last
 * ten seconds and it differs from the last reported path. With no listener set, a match only
 * records the path.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 监听系统相册新增图片, 路径含截屏关键字且是刚生成的图片时回调
 */
public class ScreenShotManager {
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screencapture", "screencap", "截屏"};
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_ADDED};

    private Context mContext;
    private OnScreenShotListener mListener;
    private ContentObserver mInternalObserver;
    private ContentObserver mExternalObserver;
    private String mLastPath;

    private ScreenShotManager(Context context) {
        // Holds the application context, so a registered manager keeps no activity alive.
        mContext = context.getApplicationContext();
    }

    public static ScreenShotManager newInstance(Context context) {
        return new ScreenShotManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListen() {
        Handler handler = new Handler(Looper.getMainLooper());
        mInternalObserver = new MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler);
        mExternalObserver = new MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler);
        // Passing true for notifyForDescendants lets changes under either store's item URIs reach
        // its observer.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, mInternalObserver);
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mExternalObserver);
    }

    public void stopListen() {
        if (mInternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mInternalObserver);
            mInternalObserver = null;
        }
        if (mExternalObserver != null) {
            mContext.getContentResolver().unregisterContentObserver(mExternalObserver);
            mExternalObserver = null;
        }
    }

    private void handleMediaContentChange(Uri contentUri) {
        // Sorting by DATE_ADDED in descending order puts the newest image first, and only that row
        // is examined.
        try (Cursor cursor = mContext.getContentResolver().query(contentUri, PROJECTION, null, null,
                MediaStore.Images.ImageColumns.DATE_ADDED + " desc")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
            // DATE_ADDED counts seconds, which is why the age check divides the millisecond clock
            // by 1000; an image added at t and seen at t+12 s is skipped.
            long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED));
            // 只处理10秒内生成的新截图, 同一张只回调一次
            if (path == null || path.equals(mLastPath) || System.currentTimeMillis() / 1000 - dateAdded > 10) {
                return;
            }
            // Lowercasing lets a path such as "Screenshot" match the lowercase keywords; the
            // Chinese keyword is unaffected.
            String lowerPath = path.toLowerCase();
            for (String keyword : KEYWORDS) {
                if (lowerPath.contains(keyword)) {
                    mLastPath = path;
                    if (mListener != null) {
                        mListener.onShot(path);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            // Query and column errors, such as getColumnIndex returning -1, are only logged.
            e.printStackTrace();
        }
    }

    private class MediaObserver extends ContentObserver {
        private Uri mContentUri;

        MediaObserver(Uri contentUri, Handler handler) {
            super(handler);
            mContentUri = contentUri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            handleMediaContentChange(mContentUri);
        }
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
