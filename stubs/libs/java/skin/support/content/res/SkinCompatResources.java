// Stands in for skin-support's content.res.SkinCompatResources (not served): a colour or drawable is
// taken from the loaded skin's Resources when the skin has one of the same name and type, else from
// the app's own. getSkinResources() is null while no skin is loaded. getDrawableCompat gives null
// for id 0, the "not set" id its caller passes.
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.content.res.AppCompatResources;

public class SkinCompatResources {
    private static final SkinCompatResources INSTANCE = new SkinCompatResources();
    private Resources skinResources;
    private String skinPkgName = "";

    public static SkinCompatResources getInstance() {
        return INSTANCE;
    }

    /** Called by the loader; null resources restore the app's own. */
    public void setupSkin(Resources resources, String pkgName) {
        skinResources = resources;
        skinPkgName = pkgName;
    }

    public Resources getSkinResources() {
        return skinResources;
    }

    public String getSkinPkgName() {
        return skinPkgName;
    }

    public static int getColor(Context context, int resId) {
        int skinId = INSTANCE.skinId(context, resId);
        return skinId != 0 ? ResourcesCompat.getColor(INSTANCE.skinResources, skinId, null)
                : ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int skinId = INSTANCE.skinId(context, resId);
        return skinId != 0 ? ResourcesCompat.getDrawable(INSTANCE.skinResources, skinId, null)
                : ContextCompat.getDrawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        if (resId == 0) return null;
        int skinId = INSTANCE.skinId(context, resId);
        return skinId != 0 ? ResourcesCompat.getDrawable(INSTANCE.skinResources, skinId, null)
                : AppCompatResources.getDrawable(context, resId);
    }

    private int skinId(Context context, int resId) {
        Resources skin = skinResources;
        if (skin == null) return 0;
        Resources app = context.getResources();
        return skin.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), skinPkgName);
    }
}
