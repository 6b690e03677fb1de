// Stand-in for BasePopup 2.x (razerdp.widget.QuickPopup), not served by the registry:
// a BasePopupWindow whose content is one layout.
package razerdp.widget;

import android.content.Context;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class QuickPopup extends BasePopupWindow {

    private final int mLayoutId;

    public QuickPopup(Context context, int layoutId) {
        super(context);
        mLayoutId = layoutId;
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(mLayoutId);
    }
}
