/*
 * List adapter for picking a scene. Each row shows the scene's name and loads its sceneIcon image
 * into the icon view with Glide. The divider below a row is hidden only on the last row, so the
 * list ends without a trailing line. The view holder and item data come from CommonAdapter, which
 * calls convert for each position.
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

public class SceneSelectListAdapter extends CommonAdapter<JSONObject> {

    /**
     * Kept for Glide.with, which ties each image load to this context.
     */
    private Context mContext;

    public SceneSelectListAdapter(Context context, List<JSONObject> datas, int layoutId) {
        super(context, datas, layoutId);
        mContext = context;
    }

    @Override
    public void convert(int itemSize, int position, CommonViewHolder holder, JSONObject item) {
        ImageView ivImage = (ImageView) holder.getView(R.id.item_scene_hand_icon);
        TextView tvName = (TextView) holder.getView(R.id.item_scene_hand_name);
        TextView tvWarn = (TextView) holder.getView(R.id.item_scene_hand_warn);
        View vSeprator = holder.getView(R.id.item_scene_hand_seprator);
        // Example: with three scenes, only position 2 hides its divider. Every other row sets the
        // divider back to visible, because recycled views may carry the hidden state.
        if (position == itemSize - 1) {
            vSeprator.setVisibility(View.GONE);
        } else {
            vSeprator.setVisibility(View.VISIBLE);
        }
        String sceneName = item.getString("sceneName");
        String sceneIcon = item.getString("sceneIcon");
        tvName.setText(sceneName);
        Glide.with(mContext).load(sceneIcon).into(ivImage);
    }

}
