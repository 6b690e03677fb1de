/*
 * Supplies device attribute JSON to callers. If DeviceStateCache has an entry it answers from
 * there; otherwise it fetches the data by HTTP or MQTT, stores it, and answers from the stored
 * copy. Each getter reads iotId and subIotId from the device object it is given. getBodyDetectAttr
 * and getMqttAttr key the cache by iotId+subIotId, while getGuomaiAttr and getAngelAttr key it by
 * subIotId alone. The callback runs at once on a cache hit, or later from the network callback. On
 * a null device object, a request error, a non-200 code or an empty result, the callback is never
 * called.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceAttrPresenter {

    private static DeviceAttrPresenter mInstance;

    /**
     * Same lazy double-checked creation as the other singletons; the presenter holds no state
     * besides this instance.
     */
    public static DeviceAttrPresenter getInstance() {
        if (mInstance == null) {
            synchronized (DeviceAttrPresenter.class) {
                if (mInstance == null) {
                    mInstance = new DeviceAttrPresenter();
                }
            }
        }
        return mInstance;
    }


    /**
     * 获取人体检测遥控器状态
     *
     * @param uuid
     * @param jsonObject
     * @param onJsonObjectResult
     */
    public void getBodyDetectAttr(String uuid, JSONObject jsonObject, OnJsonObjectResult onJsonObjectResult) {
        if (jsonObject == null) {
            return;
        }
        // The cache key concatenates both ids. A null subIotId becomes the text "null", so iotId
        // "A" gives the key "Anull".
        final String iotId = jsonObject.getString("iotId");
        final String subIotId = jsonObject.getString("subIotId");

        JSONObject deviceAttr = DeviceStateCache.getInstance().getBodyDetectorAttrCache().get(iotId + subIotId);
        if (deviceAttr != null) {
            onJsonObjectResult.onJsonObject(deviceAttr);
        } else {
            // Asks for the first page of up to 20 messages of messageType 1 for this device.
            final Map<String, Object> map = new HashMap<>();
            map.put("iotId", iotId);
            map.put("messageType", 1);
            map.put("subIotId", subIotId);
            map.put("pageNumber", 1);
            map.put("pageSize", 20);
            map.put("uuid", uuid);
            HttpApi.post(this, "https://iot.vendor.example/api/message/list", map, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONArray data = null;
                    JSONObject res = JSON.parseObject(response.body());
                    if (res != null) {
                        data = res.getJSONArray("data");
                    }

                    boolean isUpdate = false;

                    // A missing body or data array means zero iterations, so nothing is cached or
                    // delivered.
                    final int dataSize = data == null ? 0 : data.size();
                    // Scans in response order and stores only the first item whose status is "1".
                    // Statuses "0","1","1" store the item at index 1.
                    for (int i = 0; i < dataSize; i++) {
                        final JSONObject itemData = data.getJSONObject(i);
                        final String sendTime = itemData.getString("time");
                        final String status = itemData.getString("status");
                        if ("1".equals(status)) {
                            isUpdate = true;
                            DeviceStateCache.getInstance().getBodyDetectorAttrCache().put(iotId + subIotId, itemData);
                            break;
                        }
                    }

                    // The callback fires only when a status-"1" item was found, and it receives
                    // the copy read back from the cache.
                    if (isUpdate) {
                        onJsonObjectResult.onJsonObject(DeviceStateCache.getInstance().getBodyDetectorAttrCache().get(iotId + subIotId));
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        }


    }

    public void getGuomaiAttr(JSONObject jsonObject, OnJsonObjectResult onSingleDataCallback) {
        if (jsonObject == null) {
            return;
        }
        String id = jsonObject.getString("iotId");
        String subIotId = jsonObject.getString("subIotId");

        // A hit under subIotId returns at once with no request.
        JSONObject jsonData = DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId);
        if (jsonData != null) {
            onSingleDataCallback.onJsonObject(jsonData);
        } else {
            HttpApi.get(this, "https://iot.vendor.example/api/fresh-air/" + subIotId, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject res = JSON.parseObject(response.body());
                    // fastjson's getIntValue gives 0 for a missing code, so a body without a code
                    // is treated as a failure.
                    if (res != null && res.getIntValue("code") == 200) {
                        JSONObject resData = res.getJSONObject("data");
                        JSONObject oldJsonData = DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId);
                        if (oldJsonData == null) {
                            oldJsonData = new JSONObject();
                        }
                        // Copies each response field onto the stored object. A field present in
                        // both takes the response value; other stored fields are kept.
                        for (Map.Entry<String, Object> entry : resData.entrySet()) {
                            oldJsonData.put(entry.getKey(), entry.getValue());
                        }
                        DeviceStateCache.getInstance().getGuomaiAttrCache().put(subIotId, oldJsonData);
                        onSingleDataCallback.onJsonObject(DeviceStateCache.getInstance().getGuomaiAttrCache().get(subIotId));
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        }
    }

    public void getAngelAttr(JSONObject jsonObject, OnJsonObjectResult onJsonObjectResult) {
        if (jsonObject == null) {
            return;
        }
        final String iotId = jsonObject.getString("iotId");
        final String subIotId = jsonObject.getString("subIotId");

        JSONObject jsonData = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(subIotId);
        if (jsonData != null) {
            onJsonObjectResult.onJsonObject(jsonData);
        } else {
            // The same map, with iotId sent as "sn", is posted to both endpoints.
            final HashMap<String, Object> map = new HashMap<>();
            map.put("sn", iotId);
            // The status request is made only after isOnline answers with code 200. If isOnline
            // fails, neither cache nor callback is touched.
            HttpApi.post(this, "https://iot.vendor.example/api/angel/isOnline", map, new RequestCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    JSONObject res = JSON.parseObject(response.body());
                    if (res != null && res.getIntValue("code") == 200) {
                        final JSONObject state_data = res.getJSONObject("data");

                        // Inside the anonymous callback, this is the outer RequestCallback rather
                        // than the presenter, so HttpApi receives that object as its first
                        // argument.
                        HttpApi.post(this, "https://iot.vendor.example/api/angel/status", map, new RequestCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                JSONObject res = JSON.parseObject(response.body());
                                if (res != null && res.getIntValue("code") == 200) {
                                    JSONObject oldJsonData = DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(subIotId);
                                    if (oldJsonData == null) {
                                        oldJsonData = new JSONObject();
                                    }
                                    // The isOnline data is merged first and the status data
                                    // second, so a key found in both keeps the status value.
                                    for (Map.Entry<String, Object> entry : state_data.entrySet()) {
                                        oldJsonData.put(entry.getKey(), entry.getValue());
                                    }
                                    final JSONObject resData = res.getJSONObject("data");
                                    for (Map.Entry<String, Object> entry : resData.entrySet()) {
                                        oldJsonData.put(entry.getKey(), entry.getValue());
                                    }
                                    DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().put(subIotId, oldJsonData);
                                    onJsonObjectResult.onJsonObject(DeviceStateCache.getInstance().getAngelWaterCleanAttrCache().get(subIotId));
                                }
                            }

                            @Override
                            public void onError(Response<String> response) {

                            }
                        });
                    }
                }

                @Override
                public void onError(Response<String> response) {

                }
            });
        }
    }

    public void getMqttAttr(JSONObject jsonObject, OnJsonArrayResult result) {
        if (jsonObject == null) {
            return;
        }

        String iotId = jsonObject.getString("iotId");
        String subIotId = jsonObject.getString("subIotId");

        // A cached list that is empty counts as a miss, the same as none.
        List<JSONObject> jsonArray = DeviceStateCache.getInstance().getMqttDeviceAttrs(iotId + subIotId);
        // The parameters are built from the device object even on a cache hit. If the list is
        // empty and nothing is cached, nothing is read and the result is never delivered.
        List<Map<String, Object>> params = DeviceUtils.getMqttRequestParams(jsonObject);

        if (jsonArray != null && jsonArray.size() > 0) {
            result.onJsonArray(jsonArray);
        } else if (params.size() > 0) {
            MqttApp.getInstance().getDeviceManager().readAttribute(
                    iotId, subIotId,
                    params, (code, results) -> {
                        if (results != null && results.size() > 0) {
                            // 任一属性缺少id或值时不缓存，只回传完整的属性，下次获取时重新读取
                            boolean readSuc = true;
                            List<JSONObject> readAttrs = new ArrayList<>();
                            for (JSONObject json : results) {
                                // Also rejects keys that are present but hold null. For example,
                                // attrValue null fails, as does an attrValue key that is absent.
                                if (!json.containsKey("attrId") || !json.containsKey("attrValue")
                                        || json.getString("attrId") == null || json.getString("attrValue") == null) {
                                    readSuc = false;
                                } else {
                                    readAttrs.add(json);
                                }
                            }
                            if (readSuc) {
                                // Every result is valid here, so the full list is cached and the
                                // cached copy is returned.
                                DeviceStateCache.getInstance().setMqttDeviceAttrs(iotId + subIotId, results);
                                result.onJsonArray(DeviceStateCache.getInstance().getMqttDeviceAttrs(iotId + subIotId));
                            } else {
                                // Three results with one incomplete deliver the other two, and
                                // nothing is cached.
                                result.onJsonArray(readAttrs);
                            }

                        }
                    }
            );
        }
    }
}
