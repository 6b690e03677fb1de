/*
 * Receives one JSON object, cached or fetched, from DeviceAttrPresenter's single-object getters.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSONObject;

public interface OnJsonObjectResult {
    void onJsonObject(JSONObject jsonObject);
}
