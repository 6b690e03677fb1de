/*
 * Shows address-search tips in a RecyclerView, one row per Tip with its name and its district plus
 * address. A tapped row's Tip is reported to an optional listener. setDatas replaces the whole
 * list and redraws every row.
 */
package com.zenvanor.ssy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

public class PoiAdapter extends RecyclerView.Adapter<PoiAdapter.PoiViewHolder> {

    /**
     * Owned by the adapter; lists from callers are copied into it rather than kept.
     */
    List<Tip> list = new ArrayList<>();

    private OnPoiItemClickListener onPoiItemClickListener;

    public void setOnPoiItemClickListener(OnPoiItemClickListener onPoiItemClickListener) {
        this.onPoiItemClickListener = onPoiItemClickListener;
    }

    /**
     * The list is cleared first, so a null argument leaves an empty list rather than the old tips.
     */
    public void setDatas(List<Tip> list) {
        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public PoiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    public void onBindViewHolder(PoiViewHolder holder, int position) {
        Tip poiItem = list.get(position);

        holder.poiName.setText(poiItem.getName());
        // District and address are joined with no separator.
        holder.poiAddr.setText(poiItem.getDistrict() + poiItem.getAddress());

        // The listener field is read at tap time, so a listener set after binding still gets the
        // click; the Tip captured here is the one bound at this position.
        holder.itemView.setOnClickListener(view -> {
            if (onPoiItemClickListener != null) {
                onPoiItemClickListener.onPoiItemClick(poiItem);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    static public class PoiViewHolder extends RecyclerView.ViewHolder {

        TextView poiName, poiAddr;

        public PoiViewHolder(View itemView) {
            super(itemView);
            poiName = (TextView) itemView.findViewById(R.id.poiName);
            poiAddr = (TextView) itemView.findViewById(R.id.poiAddr);
        }
    }


    public interface OnPoiItemClickListener {
        void onPoiItemClick(Tip poiItem);
    }
}
