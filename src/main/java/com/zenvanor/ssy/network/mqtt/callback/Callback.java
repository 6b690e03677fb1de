package com.zenvanor.ssy.network.mqtt.callback;

/**
 * 回调父接口
 */
public interface Callback {
}
