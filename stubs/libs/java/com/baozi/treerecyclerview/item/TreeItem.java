// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview.item.TreeItem), not served by the
// registry: one node of a tree list, holding its data and binding its row.
package com.baozi.treerecyclerview.item;

import com.baozi.treerecyclerview.base.ViewHolder;

public abstract class TreeItem<D> {

    protected D data;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder viewHolder);

    public void onClick(ViewHolder viewHolder) {
    }

    public void setData(D data) {
        this.data = data;
    }
}
