/*
 * A SlideAndDragListView that measures to the full height of its items, so every row is laid out
 * without an internal scroll limit.
 */
package com.zenvanor.ssy.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.yydcdut.sdlv.SlideAndDragListView;

public class AutoHeightSlideListView extends SlideAndDragListView {

    public AutoHeightSlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHeightSlideListView(Context context) {
        super(context);
    }

    public AutoHeightSlideListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is discarded in favour of the largest AT_MOST size that
        // fits in a MeasureSpec, so the measured height equals the total height of the rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
