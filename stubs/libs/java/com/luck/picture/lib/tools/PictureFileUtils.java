// Stands in for PictureSelector 2.x's tools.PictureFileUtils (not served): deletes the copies the
// stand-in PictureSelector keeps in <cache dir>/PictureSelector.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public class PictureFileUtils {

    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), "PictureSelector").listFiles();
        if (files != null) {
            for (File file : files) file.delete();
        }
    }
}
