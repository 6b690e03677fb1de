/*
 * Loads the manual-scene list for the home id kept in the preferences store, then reports it to a
 * listener and caches it in MMKV. A missing id fails at once and sends no request. Otherwise an
 * HTTP GET is issued, and the callbacks handle the reply. On success the "data.hand" array is
 * taken from the body. Its JSON text, or "" when the array is absent or empty, is passed to
 * loadSuccess and also written under "hand_scene_data".
 */
package com.zenvanor.ssy.ui.deskwidget.mvp.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

public class GridInfoModelImpl implements GridInfoModel {

    /**
     * 使用sp保存的homeId加载手动场景列表
     */
    @Override
    public void loadWidgetInfo(OnLoadWidgetInfoListener onLoadWidgetInfoListener) {

        //获取homeId
        int cachedHomeId = SpUtils.getInstance().getInt("home_id_key", -1);
        // -1 is the default passed to getInt above, so it marks a missing key; the listener gets a
        // failure with an empty message.
        if (cachedHomeId == -1) {
            //对外通知,没有找到数据
            onLoadWidgetInfoListener.loadFailed("");
            return;
        }
        String url = "https://api.service.example/api/scene/list/" + cachedHomeId;
        // The result is delivered only through these callbacks, never through this method's
        // return.
        HttpApi.get(this, url, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Each level is null-checked, so a body lacking an object, a "data" object or a
                // "hand" array falls into the empty branch instead of throwing.
                JSONObject jsonObject = JSON.parseObject(response.body());
                JSONObject dataJsonObject = null;
                JSONArray jsonArray = null;
                if (jsonObject != null) {
                    dataJsonObject = jsonObject.getJSONObject("data");
                }
                if (dataJsonObject != null) {
                    jsonArray = dataJsonObject.getJSONArray("hand");
                }

                // A missing or empty array still counts as success: it delivers "" and overwrites
                // the cache with "", so earlier scenes are not kept.
                if (jsonArray == null || jsonArray.isEmpty()) {
                    //对外通知
                    onLoadWidgetInfoListener.loadSuccess("");
                    //缓存数据
                    MMKVUtils.getMMkv().encode("hand_scene_data", "");
                } else {
                    //对外通知
                    onLoadWidgetInfoListener.loadSuccess(jsonArray.toJSONString());
                    //缓存数据
                    MMKVUtils.getMMkv().encode("hand_scene_data", jsonArray.toJSONString());
                }
            }

            // Any request error reports a failure with an empty message and leaves the cached list
            // unchanged.
            @Override
            public void onError(Response<String> response) {
                //对外通知,加载失败
                onLoadWidgetInfoListener.loadFailed("");

            }
        });
    }
}
