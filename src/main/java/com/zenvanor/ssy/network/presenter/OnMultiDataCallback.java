/*
 * Callback receiving a boolean flag together with a list of JSON objects.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface OnMultiDataCallback {
    void handle(boolean isGetCommandType,List<JSONObject> jsonArray);
}
