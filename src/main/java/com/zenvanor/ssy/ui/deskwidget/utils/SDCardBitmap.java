/*
 * Reads and writes bitmaps in the app's external cache directory, keyed by URL, and acts only when
 * external storage is mounted. Both methods build the same file name from the URL, so a bitmap
 * saved by setBitmapToSD for a URL is found again by getBitmapFromSD for that URL. Failures are
 * never thrown to the caller.
 */
package com.zenvanor.ssy.ui.deskwidget.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.zenvanor.ssy.utils.MD5Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SDCardBitmap {

    public static Bitmap getBitmapFromSD(String url, Context context) {
        Bitmap bitmap = null;
        // Returns null when storage is not mounted; decodeFile also returns null when the file is
        // absent or cannot be decoded.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = context.getExternalCacheDir();
            // The file name is a digest of the whole URL, then '_' and the text after the last '/',
            // e.g. "a/b/c.png" ends with "_c.png"; with no '/', index -1 keeps the whole URL.
            int lastIndex = url.lastIndexOf("/");
            String fileName = MD5Util.encode(url) + "_" + url.substring(lastIndex + 1);
            String bitmapPath = sdCardDir.getAbsolutePath() + File.separator + fileName;
            bitmap = BitmapFactory.decodeFile(bitmapPath);
        }
        return bitmap;
    }

    public static void setBitmapToSD(String url, Bitmap bitmap, Context context) {

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File sdCardDir = context.getExternalCacheDir();
            int lastIndex = url.lastIndexOf("/");
            String fileName = MD5Util.encode(url) + "_" + url.substring(lastIndex + 1);
            File file = new File(sdCardDir.getAbsolutePath() + File.separator + fileName);
            FileOutputStream fileOutputStream = null;
            try {
                // createNewFile returns false if the file already exists, and FileOutputStream
                // then truncates it, so an earlier image for the same URL is replaced.
                file.createNewFile();
                fileOutputStream = new FileOutputStream(file);
                // JPEG at quality 100 drops any alpha channel, and the format ignores the name's
                // extension, so a ".png" name can hold JPEG data.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            } catch (IOException e) {
                // IO failures are only printed; the caller gets no signal, and a partly written
                // file may remain.
                e.printStackTrace();
            } finally {
                // The stream stays null when createNewFile or the constructor threw, so close is
                // skipped in that case.
                if (null != fileOutputStream) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
