// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupConfig), not served by the registry:
// the settings a QuickPopupBuilder hands to its QuickPopup.
package razerdp.basepopup;

public class QuickPopupConfig {

    private int mGravity;

    public QuickPopupConfig gravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public int getGravity() {
        return mGravity;
    }
}
