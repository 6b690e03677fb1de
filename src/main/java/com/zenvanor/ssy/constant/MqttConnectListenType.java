/*
 * Pairs each MQTT connection event code, 1 to 4, with a text: each MessageType constant belongs
 * with the MessageContent constant of the same name.
 */
package com.zenvanor.ssy.constant;

public interface MqttConnectListenType {
    interface MessageType {
        int CONNECTING = 1;//正在连接
        int CONNECT_BREAK = 2;//断开
        int CONNECT_SUCCESS = 3;//成功
        int CONNECT_FAIL = 4;//失败
    }

    interface MessageContent {
        String CONNECTING = "正在连接";//正在连接
        String CONNECT_BREAK = "断开连接";//断开
        String CONNECT_SUCCESS = "设备";//成功
        String CONNECT_FAIL = "连接失败";//失败
    }
}
