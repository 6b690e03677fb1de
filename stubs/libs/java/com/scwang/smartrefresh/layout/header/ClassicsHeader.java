// Stands in for SmartRefreshLayout 1.x's ClassicsHeader: the text header a SmartRefreshLayout shows
// above its content while it is pulled and while it refreshes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    public ClassicsHeader setAccentColor(int color) {
        setTextColor(color);
        return this;
    }
}
