// Stand-in for BaseRecyclerViewAdapterHelper 2.x
// (com.chad.library.adapter.base.entity.AbstractExpandableItem), not served by the registry:
// a row with sub-items that a BaseMultiItemQuickAdapter can expand into the list and collapse.
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean mExpanded;
    private List<T> mSubItems;

    public abstract int getLevel();

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
    }

    /** Null until a sub-item is added. */
    public List<T> getSubItems() {
        return mSubItems;
    }

    public void addSubItem(T subItem) {
        if (mSubItems == null) {
            mSubItems = new ArrayList<>();
        }
        mSubItems.add(subItem);
    }
}
