/*
 * Callback taking any number of JSON object lists as varargs, possibly none.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface OnUnMultiDataCallback {
    void handle(List<JSONObject>... dataList);
}
