// Stand-in for BasePopup 2.x (razerdp.basepopup.QuickPopupBuilder), not served by the registry:
// builds a QuickPopup from a layout and a QuickPopupConfig and shows it at an anchor.
package razerdp.basepopup;

import android.content.Context;
import android.view.View;

import razerdp.widget.QuickPopup;

public class QuickPopupBuilder {

    private final Context mContext;
    private int mLayoutId;
    private QuickPopupConfig mConfig = new QuickPopupConfig();

    private QuickPopupBuilder(Context context) {
        mContext = context;
    }

    public static QuickPopupBuilder with(Context context) {
        return new QuickPopupBuilder(context);
    }

    public QuickPopupBuilder contentView(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    public QuickPopupBuilder config(QuickPopupConfig config) {
        mConfig = config;
        return this;
    }

    public QuickPopup show(View anchor) {
        QuickPopup popup = new QuickPopup(mContext, mLayoutId);
        popup.setPopupGravity(mConfig.getGravity());
        popup.showPopupWindow(anchor);
        return popup;
    }
}
