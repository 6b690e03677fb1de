/*
 * Shows a grid of room icons, loading each image by its path and tinting it with the skin's common
 * colour. The icon whose path equals the current selection is marked selected. Tapping an icon
 * makes it the selection, redraws the grid and passes its path to the listener.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.base.CommonAdapter;
import com.zenvanor.ssy.ui.adapter.base.CommonViewHolder;

import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class RoomIconGridAdapter extends CommonAdapter<JSONObject> {

    private Context mContext;
    private String mCurrentSelectIcon;
    private OnIconSelectListener mSelectListener;

    public RoomIconGridAdapter(Context context, List<JSONObject> data, int layoutId) {
        super(context, data, layoutId);
        this.mContext = context;
    }

    public void setCurrentSelectIcon(String currentSelectIcon) {
        this.mCurrentSelectIcon = currentSelectIcon;
    }

    public void setIconSelectListener(OnIconSelectListener listener) {
        this.mSelectListener = listener;
    }

    @Override
    public void convert(int itemCount, int position, CommonViewHolder holder, JSONObject item) {
        ImageView iconIv = (ImageView) holder.getView(R.id.room_icon);
        TextView nameTv = (TextView) holder.getView(R.id.room_icon_name);

        String iconPath = item.getString("iconImage");
        String iconName = item.getString("iconName");
        Glide.with(mContext).load(iconPath).into(iconIv);
        nameTv.setText(iconName);

        iconIv.setColorFilter(SkinCompatResources.getColor(mContext,R.color.common));
        // A null path is never selected, even when the current selection is also null.
        if (iconPath != null && iconPath.equals(mCurrentSelectIcon)) {
            iconIv.setSelected(true);
        } else {
            iconIv.setSelected(false);
        }

        // Every row is redrawn so that the previously selected icon loses its selected state; the
        // listener is told only after the selection field is updated.
        iconIv.setOnClickListener(v -> {
            mCurrentSelectIcon = iconPath;
            notifyDataSetChanged();

            if (mSelectListener != null) {
                mSelectListener.onSelected(iconPath);
            }
        });
    }

    public interface OnIconSelectListener {
        void onSelected(String iconPath);
    }
}
