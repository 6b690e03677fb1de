// Stand-in for BaseRecyclerViewAdapterHelper 2.x
// (com.chad.library.adapter.base.BaseMultiItemQuickAdapter), not served by the registry.
// A support RecyclerView adapter over the caller's list, with a layout per item type. Expanding
// a row puts its sub-items (and those of expanded sub-items, in order) into the list after it;
// collapsing takes them out again.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected Context mContext;
    private final List<T> mData;
    private final SparseIntArray mLayouts = new SparseIntArray();

    /** Shows the given list itself; callers change it and notify. */
    public BaseMultiItemQuickAdapter(List<T> data) {
        mData = data;
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    protected abstract void convert(K helper, T item);

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        return (K) new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayouts.get(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    /** Returns the number of rows added. */
    public int expand(int position) {
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(position);
        if (item.isExpanded()) {
            return 0;
        }
        item.setExpanded(true);
        List<T> rows = new ArrayList<>();
        addVisibleSubItems(item, rows);
        mData.addAll(position + 1, rows);
        notifyItemRangeInserted(position + 1, rows.size());
        return rows.size();
    }

    /** Returns the number of rows taken out. */
    public int collapse(int position) {
        AbstractExpandableItem<?> item = (AbstractExpandableItem<?>) mData.get(position);
        List<T> rows = new ArrayList<>();
        addVisibleSubItems(item, rows);
        item.setExpanded(false);
        mData.subList(position + 1, position + 1 + rows.size()).clear();
        notifyItemRangeRemoved(position + 1, rows.size());
        return rows.size();
    }

    @SuppressWarnings("unchecked")
    private void addVisibleSubItems(AbstractExpandableItem<?> item, List<T> rows) {
        if (!item.isExpanded() || item.getSubItems() == null) {
            return;
        }
        for (Object subItem : item.getSubItems()) {
            rows.add((T) subItem);
            if (subItem instanceof AbstractExpandableItem) {
                addVisibleSubItems((AbstractExpandableItem<?>) subItem, rows);
            }
        }
    }
}
