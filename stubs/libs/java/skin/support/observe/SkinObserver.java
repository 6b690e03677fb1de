// Stands in for skin-support's observe.SkinObserver (not served).
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object o);
}
