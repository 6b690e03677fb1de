// Stands in for skin-support's widget.SkinCompatHelper (not served). checkResourceId turns a
// framework id (0x01xxxxxx), which no skin can replace, into 0.
package skin.support.widget;

public abstract class SkinCompatHelper {

    public static int checkResourceId(int resId) {
        return (resId >>> 24) == 0x01 ? 0 : resId;
    }

    public abstract void applySkin();
}
