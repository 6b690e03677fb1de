/*
 * Makes a SmartRefreshLayout ignore gestures that start in a top band of its content, whose height
 * is set by setNotResponseHeight. The first child is cast to NestedScrollView, and its scroll
 * moves the band up as the content scrolls.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceSmartRefreshLayout extends SmartRefreshLayout {
    public DeviceSmartRefreshLayout(Context context) {
        super(context);
    }

    public DeviceSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int notResponseHeight = 0;

    public void setNotResponseHeight(int notResponseHeight) {
        this.notResponseHeight = notResponseHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //在这里自己判断手指落点y坐标大小
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NestedScrollView nestedScrollView = (NestedScrollView) getChildAt(0);
            // With notResponseHeight 300 and scrollY 100, a touch at y 150 falls inside the band;
            // returning false on the down event means this layout receives nothing more of that
            // gesture.
            if (notResponseHeight - nestedScrollView.getScrollY() > event.getY()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
