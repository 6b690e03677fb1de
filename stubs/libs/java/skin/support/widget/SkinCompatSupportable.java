// Stands in for skin-support's widget.SkinCompatSupportable (not served): a view that can re-read its skinned values.
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
