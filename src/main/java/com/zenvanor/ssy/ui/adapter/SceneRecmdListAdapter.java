/*
 * Shows recommended scenes through RvAdapter. RecmdHolder binds each row to an icon, a name and a
 * count of users who enabled the scene. judgeHasUsing tells whether the user already owns a scene
 * with the same sceneType. It searches the user's scene data set through setMineSceneData, which
 * holds "hand" and "auto" arrays selected by executeType.
 */
package com.zenvanor.ssy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zenvanor.ssy.R;
import com.zenvanor.ssy.ui.adapter.adddev.RvAdapter;
import com.zenvanor.ssy.ui.adapter.adddev.RvHolder;
import com.zenvanor.ssy.ui.adapter.adddev.RvListener;

import java.util.List;
import java.util.Locale;

public class SceneRecmdListAdapter extends RvAdapter<JSONObject> {

    /**
     * Null until setMineSceneData is called; while it is null or empty, judgeHasUsing returns
     * false.
     */
    private JSONObject mMineSceneData;

    public SceneRecmdListAdapter(Context context, List<JSONObject> data, RvListener listener) {
        super(context, data, listener);
    }

    public void setMineSceneData(JSONObject mineSceneData){
        mMineSceneData = mineSceneData;
    }

    @Override
    protected int getLayoutId(int itemType) {
        return R.layout.item_scene_recmd_list;
    }

    @Override
    protected RvHolder getHolder(View v, int layoutId) {
        return new RecmdHolder(v, layoutId,listener);
    }

    /**
     * executeType 1 searches the "hand" array and executeType 2 the "auto" array; any other value
     * finds no array and returns false. Matching is by sceneType alone. For example, a
     * recommendation with executeType 2 and sceneType 5 returns true if any auto scene has
     * sceneType 5. An absent sceneType reads as 0 on both sides.
     */
    public boolean judgeHasUsing(JSONObject jsonObject){
        if(mMineSceneData==null || mMineSceneData.isEmpty()){
            return false;
        }else {
            JSONArray mineDatas = null;
            int executeType = jsonObject.getIntValue("executeType");
            if(executeType == 1){
                mineDatas = mMineSceneData.getJSONArray("hand");
            }else if(executeType ==2){
                mineDatas = mMineSceneData.getJSONArray("auto");
            }

            if(mineDatas==null || mineDatas.isEmpty()){
                return false;
            }

            for (int i = 0; i<mineDatas.size(); i++){
                int sceneType = mineDatas.getJSONObject(i).getIntValue("sceneType");
                int propSceneType = jsonObject.getIntValue("sceneType");
                if(sceneType == propSceneType){
                    return true;
                }
            }
        }

        return false;
    }


    public class RecmdHolder extends RvHolder<JSONObject> {

        private ImageView sceneIconIv;
        private TextView sceneNameTv;
        private TextView sceneCountTv;

        public RecmdHolder(View itemView, int layoutId, RvListener listener) {
            super(itemView, layoutId, listener);
            sceneIconIv = itemView.findViewById(R.id.item_recmd_scene_icon);
            sceneNameTv = itemView.findViewById(R.id.item_recmd_scene_name);
            sceneCountTv = itemView.findViewById(R.id.item_recmd_scene_count);
        }

        @Override
        public void bindHolder(JSONObject jsonObject, int position) {
            // 加载scene图标
            String sceneIconUrl = jsonObject.getString("recommendScenePic");
            Glide.with(mContext).load(sceneIconUrl)
                    .into(sceneIconIv);

            String sceneName = jsonObject.getString("recommendSceneName");
            sceneNameTv.setText(sceneName);

            String sceneCount = jsonObject.getString("sceneCount");
            // An empty or absent count is shown as 0, passed as an int into the same %s slot used
            // for the string.
            sceneCountTv.setText(String.format(Locale.CHINA, "%s人已启用",
                    TextUtils.isEmpty(sceneCount) ? 0 : sceneCount));
        }

    }



    /**
     * Callback shape that carries a row's position and its scene JSON.
     */
    public interface OnUsingClickListener{
        void onUsingClick(int position, JSONObject jsonObject);
    }
}
