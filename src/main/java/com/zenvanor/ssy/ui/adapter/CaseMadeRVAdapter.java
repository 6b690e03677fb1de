/*
 * Binds JSONObjects into a RecyclerView of items showing an image and a title. The image URL comes
 * from "picture" and is loaded with Glide; the text comes from "title". Each RecmdHolder receives
 * the RvListener passed to the adapter's constructor.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.zenvanor.ssy.ui.widgets.RoundImageView;

import java.util.List;

public class CaseMadeRVAdapter extends RvAdapter<JSONObject> {

    private JSONObject mMineSceneData;

    public CaseMadeRVAdapter(Context context, List<JSONObject> rvListType, RvListener listener) {
        super(context, rvListType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_case_custom_made;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new RecmdHolder(view, viewType, listener);
    }

    public class RecmdHolder extends RvHolder<JSONObject> {
        private RoundImageView mSceneIconIv;
        private TextView mSceneNameTv;
        private TextView sceneCountTv;

        /**
         * Looks up the icon and name views once per holder, so bindHolder only fills them in.
         */
        public RecmdHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            mSceneIconIv =  itemView.findViewById(R.id.item_recmd_scene_icon);
            mSceneNameTv = itemView.findViewById(R.id.item_recmd_scene_name);
        }

        @Override
        public void bindHolder(JSONObject data, int position) {
            String picture = data.getString("picture");
            // Glide loads the image asynchronously and replaces any earlier request on the same
            // view, so a reused holder does not end up showing the previous row's image.
            Glide.with(mContext).load(picture).into(mSceneIconIv);
            String name = data.getString("title");
            mSceneNameTv.setText(name);
        }
    }
}
