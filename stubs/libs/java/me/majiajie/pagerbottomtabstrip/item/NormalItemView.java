// Stand-in for PagerBottomTabStrip (me.majiajie.pagerbottomtabstrip.item.NormalItemView), not
// served by the registry. The project only names this class (as its tab item's accessibility
// class name), so it carries no item of its own.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.util.AttributeSet;

public abstract class NormalItemView extends BaseTabItem {

    public NormalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
