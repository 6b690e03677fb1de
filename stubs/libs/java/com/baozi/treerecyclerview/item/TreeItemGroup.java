// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview.item.TreeItemGroup), not served by
// the registry: a tree node whose children are built from its data when the data is set.
package com.baozi.treerecyclerview.item;

import java.util.List;

public abstract class TreeItemGroup<D> extends TreeItem<D> {

    private List<TreeItem> mChild;
    private boolean mExpand;

    protected abstract List<TreeItem> initChild(D data);

    @Override
    public void setData(D data) {
        super.setData(data);
        mChild = initChild(data);
    }

    public boolean isCanExpand() {
        return true;
    }

    /** Ignored for a group that cannot expand. */
    public void setExpand(boolean expand) {
        if (isCanExpand()) {
            mExpand = expand;
        }
    }
}
