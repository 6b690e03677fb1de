// Stand-in for SlideAndDragListView (com.yydcdut.sdlv.Menu), not served by the registry:
// the buttons a SlideAndDragListView shows beside a slid row.
package com.yydcdut.sdlv;

import java.util.ArrayList;
import java.util.List;

public class Menu {

    final List<MenuItem> mItems = new ArrayList<>();

    /** The flag (whether the row slides over its menu) has no effect here, as no row slides. */
    public Menu(boolean wannaOver) {
    }

    public void addItem(MenuItem item) {
        mItems.add(item);
    }
}
