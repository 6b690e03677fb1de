package com.zenvanor.ssy.network.mqtt.callback;

import com.alibaba.fastjson.JSONObject;

/**
 * 通用数据类型的回调接口
 */
public interface CommonSingleDataCallback extends Callback{
    /**
     * 回调操作
     * @param code
     * @param params
     */
    void handle(int code, JSONObject params);
}
