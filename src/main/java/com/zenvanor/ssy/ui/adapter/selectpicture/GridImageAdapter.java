/*
 * Shows picked media as square grid cells, plus a trailing add cell while there is room.
 * onCreateViewHolder builds each cell in code. onBindViewHolder loads the picture with Glide and
 * wires three clicks: the add cell calls the add-picture listener, the mark removes the entry and
 * notifies the RecyclerView, and the cell body reports its position to the item listener. The
 * adapter keeps the list object passed to setList and both reads from it and removes from it
 * directly.
 */
package com.zenvanor.ssy.ui.adapter.selectpicture;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picked pictures as square cells, each with a delete mark, followed by an "add" cell while fewer
 * than selectMax are picked. The list given to setList is edited in place when a picture is
 * deleted. Cells are built in code.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mItemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // The add cell is counted only while there is room. With selectMax 9, three pictures give
        // four items and nine pictures give nine items with no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is the one position just past the last picture. When the list is full, no
        // position reaches list.size(), so every cell is a picture.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        float density = mContext.getResources().getDisplayMetrics().density;
        // The margin is 4 dp converted to pixels, for example 12 px on a density-3 screen.
        int margin = (int) (4 * density);
        FrameLayout cell = new FrameLayout(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec as the height spec makes each cell as tall as it is wide,
                // so cells stay square at any span width.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        RecyclerView.LayoutParams cellParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cellParams.setMargins(margin, margin, margin, margin);
        cell.setLayoutParams(cellParams);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.parseColor("#F2F2F2"));
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView mark = new TextView(mContext);
        mark.setGravity(Gravity.CENTER);
        mark.setTextColor(viewType == TYPE_ADD ? Color.GRAY : Color.WHITE);
        if (viewType == TYPE_ADD) {
            mark.setText("+");
            mark.setTextSize(30);
            cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            mark.setText("×");
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(Color.parseColor("#99000000"));
            mark.setBackground(dot);
            // The delete mark is a 20 dp dark circle pinned to the top end corner over the
            // picture.
            int size = (int) (20 * density);
            cell.addView(mark, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        }
        return new ViewHolder(cell, image, mark);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is used when one exists; otherwise the original path is loaded.
        String path = TextUtils.isEmpty(media.getCompressPath()) ? media.getPath() : media.getCompressPath();
        Glide.with(mContext).load(path).into(holder.image);
        holder.mark.setOnClickListener(v -> {
            // The position is read at click time instead of being captured at bind time, because
            // earlier deletions shift positions without rebinding this holder. NO_POSITION means
            // the item is already on its way out.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION) {
                list.remove(index);
                notifyItemRemoved(index);
                // Rebinding the cells after the removed one gives each of them its shifted
                // position.
                notifyItemRangeChanged(index, list.size());
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    /**
     * Holds the cell together with its image and mark, so binding reaches them without lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView mark;

        ViewHolder(View itemView, ImageView image, TextView mark) {
            super(itemView);
            this.image = image;
            this.mark = mark;
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
