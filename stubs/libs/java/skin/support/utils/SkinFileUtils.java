// Stands in for skin-support's utils.SkinFileUtils (not served): the folder skin files are kept in
// (<cache dir>/skins), created when missing.
package skin.support.utils;

import android.content.Context;

import java.io.File;

public class SkinFileUtils {

    public static String getSkinDir(Context context) {
        File dir = new File(context.getCacheDir(), "skins");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
