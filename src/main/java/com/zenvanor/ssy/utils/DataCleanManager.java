/*
 * Measures and deletes app cache files. Sizing sums the external cache directory recursively and
 * formats the byte count with 1024-based units. Clearing deletes that directory and a video
 * folder, which is under external files when storage is mounted and under internal files
 * otherwise.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.os.Environment;

import com.zenvanor.ssy.IApplication;

import java.io.File;
import java.math.BigDecimal;

/**
 * 本应用数据清除管理器
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = 0;
        // Only the external cache is counted, and only while shared storage is mounted; otherwise
        // the total is 0, which formats as "0K".
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // deleteDir removes the cache directory itself as well as its contents.
            deleteDir(context.getExternalCacheDir());
        }
        // clear video cache
        clearVideoCache();
    }

    /**
     * 清除视频缓存文件
     */
    private static void clearVideoCache() {
        File video;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File videoDir = IApplication.APP_CONTEXT.getExternalFilesDir("video");
            // getExternalFilesDir returns null when storage is unavailable; in that case nothing
            // is cleared.
            if (videoDir == null) {
                return;
            }
            video = new File(videoDir.getPath() + "/");
        } else {
            video = new File(IApplication.APP_CONTEXT.getFilesDir().getPath() + "/video/");
        }
        if (video.exists()) {
            deleteDir(video);
        }
    }

    private static boolean deleteDir(File dir) {
        // Children go first because File.delete fails on a non-empty directory. The first failure
        // stops the walk and returns false, so later entries stay in place. A plain file skips the
        // loop and is deleted directly.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir != null && dir.delete();
    }

    public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles gives null for a path that is not a readable directory. The resulting
            // exception is printed, and the bytes summed so far are returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes reports "0K". Each larger unit divides by 1024 and rounds
        // half-up to two places, so 1536 bytes gives 1.5 and prints "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Sizes of 1024 GB or more are reported in TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
