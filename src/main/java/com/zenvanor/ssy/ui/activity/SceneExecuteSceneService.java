/*
 * Checks that a scene is still in the current home's scene list and, if it is, asks the server to
 * run it, reporting each outcome with a long toast. onHandleIntent reads the scene id from the
 * JSON in the "data" extra and the home id from SpUtils, then requests the list. Its success
 * callback passes a matching id to executeScene, which makes a second request using the stored
 * login uuid. Both requests go through HttpApi with callbacks, and the toasts are shown from those
 * callbacks.
 */
package com.zenvanor.ssy.ui.activity;

import android.app.IntentService;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.utils.SpUtils;
import com.lzy.okgo.model.Response;

public class SceneExecuteSceneService extends IntentService {

    /**
     * IntentService needs a name for its worker thread. The no-argument constructor is the one the
     * system uses when it starts the service from an Intent.
     */
    public SceneExecuteSceneService() {
        super("SceneExecuteSceneService");
    }

    /**
     * Creates the service with a worker thread named {@code name}.
     */
    public SceneExecuteSceneService(String name) {
        super(name);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String voiceTxt = intent.getStringExtra("data");
        JSONObject dataJson = JSONObject.parseObject(voiceTxt);
        int sceneId = dataJson.getIntValue("sceneId");
        // When no home id is stored, -100 is used, so the list URL ends in -100.
        int homeId = SpUtils.getInstance().getInt("home_id_key", -100);
        HttpApi.get(SceneExecuteSceneService.this, "https://iot.smarthome.example/api/scene/list/"+homeId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                boolean isSceneValid = false;
                com.alibaba.fastjson.JSONObject responseObject = JSON.parseObject(response.body());
                JSONArray handSceneArray = null;

                com.alibaba.fastjson.JSONObject dataObject = null;

                if (responseObject != null) {
                    dataObject = responseObject.getJSONObject("data");
                }

                if (dataObject != null) {
                    handSceneArray = dataObject.getJSONArray("hand");
                }

                // A missing body, a missing data object, or an absent or empty hand array all
                // count as an invalid scene. In each of these cases the method stops before any
                // execute call.
                if (responseObject == null || handSceneArray == null || handSceneArray.isEmpty()) {
                    showBottomToast("场景已失效");
                    return;
                }


                // Linear search of the hand entries by id. For example, sceneId 7 against ids 3
                // and 7 sets the flag at index 1 and stops, while ids 3 and 5 leave it false.
                for (int i = 0; i < handSceneArray.size(); i++) {
                    JSONObject sceneObject = handSceneArray.getJSONObject(i);
                    int sceneIdTemp = sceneObject.getIntValue("id");
                    if (sceneIdTemp == sceneId) {
                        isSceneValid = true;
                        break;
                    }
                }
                if (isSceneValid) {
                    executeScene(sceneId);
                } else {
                    showBottomToast("场景已失效");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("执行失败");
            }
        });



    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void showBottomToast(String msg) {
        Toast toast = Toast.makeText(SceneExecuteSceneService.this, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * The execute URL is the scene id followed by the stored login uuid, or an empty segment when
     * none is stored. Only a response code of 200 counts as success; any other code, or a failed
     * request, shows the failure toast.
     */
    private void executeScene(int sceneId) {
        // 执行场景
        HttpApi.get(SceneExecuteSceneService.this, "https://iot.smarthome.example/api/scene/execute/scene/" + sceneId + "/" + SpUtils.getInstance().getString("login_uuid_key", ""), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                com.alibaba.fastjson.JSONObject statusObject = JSON.parseObject(response.body());
                if (statusObject.getIntValue("code") == 200) {
                    showBottomToast("场景执行成功");
                } else {
                    showBottomToast("场景执行失败");
                }
            }

            @Override
            public void onError(Response<String> response) {
                showBottomToast("场景执行失败");
            }
        });
    }
}
