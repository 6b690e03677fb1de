// Stands in for skin-support's load.SkinSDCardLoader (not served): loads the skin file that
// getSkinPath names as an APK, through PackageManager.getPackageArchiveInfo and
// getResourcesForApplication, and hands its Resources and package name to SkinCompatResources.
package skin.support.load;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;

public abstract class SkinSDCardLoader implements SkinCompatManager.SkinLoaderStrategy {

    @Override
    public String loadSkinInBackground(Context context, String skinName) {
        String skinPath = getSkinPath(context, skinName);
        if (!new File(skinPath).isFile()) return null;
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(skinPath, 0);
        if (info == null) return null;
        info.applicationInfo.sourceDir = skinPath;
        info.applicationInfo.publicSourceDir = skinPath;
        try {
            SkinCompatResources.getInstance().setupSkin(pm.getResourcesForApplication(info.applicationInfo), info.packageName);
        } catch (Exception e) {
            Log.e("SkinSDCardLoader", "皮肤包加载失败: " + skinPath, e);
            return null;
        }
        return skinName;
    }

    protected abstract String getSkinPath(Context context, String skinName);

    public abstract int getType();
}
