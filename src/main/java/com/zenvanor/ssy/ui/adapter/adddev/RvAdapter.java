/*
 * Generic RecyclerView adapter base. Subclasses supply a layout for each view type and a holder
 * for the inflated view, and each bind passes the list item at that position to the holder's
 * bindHolder. The list is kept by reference, so the item count follows changes to the caller's
 * list once the adapter is notified.
 */
package com.zenvanor.ssy.ui.adapter.adddev;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {
    private RecyclerView mRecyclerView;
    protected LayoutInflater mInflater;
    protected List<T> list;
    protected RvListener listener;
    protected Context mContext;

    public RvAdapter(Context context, List<T> items, RvListener listener) {
        this.list = items;
        this.listener = listener;
        mContext = context;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout's params are applied.
        return getHolder(LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(viewType), parent, false), viewType);
    }

    protected abstract RvHolder getHolder(View view, int viewType);

    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // By default there is a single view type. Subclasses with several layouts override this
        // and map each type to a layout in getLayoutId.
        return 0;
    }

    /**
     * @param viewType 用来获取布局
     * @return 布局id
     */
    protected abstract int getLayoutId(int viewType);
}
