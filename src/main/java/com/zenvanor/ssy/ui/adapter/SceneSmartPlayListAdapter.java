/*
 * Fills recycler rows from a list of JSON records using the RvAdapter and RvHolder base classes.
 * getLayoutId supplies the row layout and getHolder builds a RecmdHolder for each row with the
 * adapter's click listener. The holder's bindHolder then loads the record's "iconUrl" image with
 * Picasso and shows its "title" and "heat" as text.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SceneSmartPlayListAdapter extends RvAdapter<JSONObject> {
    @Override
    protected RvHolder getHolder(View view, int viewType) {
        // The listener is the one handed to the constructor and kept by the base class, so taps on
        // every holder go to the same callback.
        return new RecmdHolder(view,viewType,listener);//listener为点击监听

    }

    public SceneSmartPlayListAdapter(Context mContext, List<JSONObject> list, RvListener listener) {
        super(mContext,  list, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_scene_smart_paly_list;
    }

    public class RecmdHolder extends RvHolder<JSONObject> {

        private ImageView sceneIconIv;
        private TextView sceneNameTv;
        private TextView tv_item_scene_smart_play_num;

        public RecmdHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            // The views are looked up once, when the holder is built, so each bindHolder call only
            // swaps content and does no searching.
            sceneIconIv = itemView.findViewById(R.id.iv_item_scene_smart_play);
            sceneNameTv = itemView.findViewById(R.id.tv_item_scene_smart_play_content);
            tv_item_scene_smart_play_num = itemView.findViewById(R.id.tv_item_scene_smart_play_num);
        }

        @Override
        public void bindHolder(JSONObject object, int position) {
            String sceneIcon = object.getString("iconUrl");
            Picasso.with(mContext).load(sceneIcon).into(sceneIconIv);

            String sceneName = object.getString("title");
            // getString turns a numeric "heat" value into its text form, so the count can be
            // stored as a number or as a string.
            String heat = object.getString("heat");
            sceneNameTv.setText(sceneName);
            tv_item_scene_smart_play_num.setText(heat);
        }
    }
}
