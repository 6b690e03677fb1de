/*
 * Immutable event that carries an MQTT connection status code and a text message; both are set in
 * the constructor and are only read afterwards.
 */
package com.zenvanor.ssy.events.mqtt;

/**
 * MQTT连接状态: 1 正在连接, 2 断开连接, 3 连接成功, 4 连接失败
 */
public class MqttStatusEvent {
    private String message;
    private int messageType;

    public MqttStatusEvent(String message, int messageType) {
        this.message = message;
        this.messageType = messageType;
    }

    public String getMessage() {
        return message;
    }

    public int getMessageType() {
        return messageType;
    }
}
