/*
 * Jackson-mapped MQTT message envelope. ignoreUnknown lets messages with extra fields parse
 * instead of failing. body is typed Object, so Jackson fills it with generic maps, lists or
 * scalars, and callers must convert it to a concrete type themselves.
 */
package com.zenvanor.ssy.network.mqtt.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * MQTT消息体: {behavior, sn, sender, receiver, uuid, body}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MhsProtocolBO {
    /**
     * Primitive int, so a message without behavior parses as 0.
     */
    private int behavior;
    private String sn;
    private String sender;
    private String receiver;
    private String uuid;
    /**
     * Holds whatever JSON value was sent; for a JSON object Jackson's default is a map of field
     * names to values.
     */
    private Object body;

    public int getBehavior() {
        return behavior;
    }

    public void setBehavior(int behavior) {
        this.behavior = behavior;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
