/*
 * Runs a stored scene on request. The start intent carries a JSON string whose sceneId names the
 * scene, and the saved home id picks which home's scene list is fetched. The list request checks
 * that the id appears among the manual ("hand") scenes, and only a match calls executeScene, which
 * sends the execute request with the saved login uuid. Every outcome is reported only by a Toast;
 * the shown code never stops the service.
 */
package com.zenvanor.ssy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

/**
 * 文件描述：   执行场景的服务
 */
public class SceneExecuteService extends Service {

    /**
     * Returning null means the service can only be started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart after the process ended brings no intent, so there is no scene to run.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }

        // 获取传过来的意图调用场景的Id
        JSONObject jsonObject = JSONObject.parseObject(intent.getStringExtra("data"));
        // getIntValue gives 0 when sceneId is missing, so such an intent looks for a scene with id
        // 0.
        int sceneId = jsonObject.getIntValue("sceneId");

        // 1、首先先去网路上去判断场景是否存在
        int home_id = SpUtils.getInstance(this).getInt("home_id_key", -1);
        // -1 is the default passed to getInt and means no home id was saved; the service then only
        // shows the not-logged-in Toast and sends no request.
        if (home_id == -1) {
            Toast.makeText(this, "未登录", Toast.LENGTH_LONG).show();
        } else {
            // The request is asynchronous, so onStartCommand returns before either callback runs,
            // and the scene check and execution happen later on callback.
            HttpApi.get(this, "https://iot.vendor.example/api/scene/list/" + home_id, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject json = JSON.parseObject(response.body());
                    // Each level is null-checked, so a body that is not JSON, or that lacks data
                    // or hand, ends in the failure Toast instead of throwing.
                    JSONObject data = json != null ? json.getJSONObject("data") : null;
                    JSONArray handScenes = data != null ? data.getJSONArray("hand") : null;
                    if (handScenes == null || handScenes.isEmpty()) {
                        Toast.makeText(SceneExecuteService.this, "执行失败", Toast.LENGTH_LONG).show();
                    } else {
                        boolean sceneNotFound = true;
                        // Linear scan in which the first matching id wins, and break keeps a
                        // duplicated id from executing twice. For example, hand = [{id:3},{id:7}]
                        // with sceneId 7 runs executeScene(7) on the second pass.
                        for (int i = 0; i < handScenes.size(); i++) {
                            JSONObject scene = handScenes.getJSONObject(i);
                            int serverSceneId = scene.getIntValue("id");
                            if (serverSceneId == sceneId) {
                                sceneNotFound = false;
                                executeScene(sceneId);
                                break;
                            }
                        }
                        if (sceneNotFound) {
                            Toast.makeText(SceneExecuteService.this, "没有该场景", Toast.LENGTH_LONG).show();
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    Toast.makeText(SceneExecuteService.this, "执行失败", Toast.LENGTH_LONG).show();
                }
            });
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 执行场景
     *
     * @param sceneId 场景Id
     */
    private void executeScene(int sceneId) {

        String loginUuid = SpUtils.getInstance().getString("login_uuid_key", "");
        HttpApi.get(this, "https://iot.vendor.example/api/scene/execute/scene/" + sceneId + "/" + loginUuid, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                JSONObject jsonObject = JSON.parseObject(response.body());
                // A body that does not parse gives code 0, which takes the failure branch like any
                // code other than 200.
                int code = jsonObject == null ? 0 : jsonObject.getIntValue("code");
                if (code == 200) {
                    Toast.makeText(SceneExecuteService.this, "场景执行成功", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(SceneExecuteService.this, "场景执行失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Response<String> response) {
                Toast.makeText(SceneExecuteService.this, "场景执行失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
