/*
 * Receives the attribute list that DeviceAttrPresenter.getMqttAttr returns, cached or freshly
 * read.
 */
package com.zenvanor.ssy.network.presenter;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public interface OnJsonArrayResult {
    void onJsonArray(List<JSONObject> jsonArray);
}
