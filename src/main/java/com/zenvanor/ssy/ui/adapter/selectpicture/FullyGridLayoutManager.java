package com.zenvanor.ssy.ui.adapter.selectpicture;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Grid for the picked-picture strip. GridLayoutManager already measures every row when the
 * RecyclerView wraps its content, so the grid shows in full inside a scroll view.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
