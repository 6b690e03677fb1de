/*
 * Callback handing a single JSON object of device data to its receiver.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSONObject;

public interface OnSingleDataCallback {
    void handle(JSONObject deviceData);
}
