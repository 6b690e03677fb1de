package com.zenvanor.ssy.network.mqtt.callback;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 通用数据类型的回调接口
 */
public interface CommonDataCallback extends Callback{
    /**
     * 回调操作
     * @param code
     * @param params
     */
    void handle(int code, List<JSONObject> params);
}
