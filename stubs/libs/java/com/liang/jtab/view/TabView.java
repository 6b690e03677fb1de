// Stands in for JTabLayout's TabView (com.liang.jtab.view): one tab, a title in the normal colour,
// or the selected colour while it is the selected tab.
package com.liang.jtab.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView {

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextSize(15);
    }

    public void setTitle(CharSequence title) {
        setText(title);
    }

    public void setTitleColor(int normalColor, int selectedColor) {
        setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor}));
    }
}
