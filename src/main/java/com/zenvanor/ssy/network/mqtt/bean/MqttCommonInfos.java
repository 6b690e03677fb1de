/*
 * Holds the MQTT connection credentials and endpoint in one lazily created, process-wide instance:
 * key secret, UUID, client id, username, password, protocol, address and port. Setters store
 * values as given, including null. Getters pass values through convertNull, so callers always get
 * a String. hasInfos reads the raw fields and so sees the nulls that the getters hide. clearInfos
 * resets every field, so hasInfos stays false until all eight are set again.
 */
package com.zenvanor.ssy.network.mqtt.bean;

import java.io.Serializable;

public class MqttCommonInfos implements Serializable {
    /**
     * 实例
     */
    private static MqttCommonInfos mInstance;

    /**
     * 属性
     */
    private String keySecret;
    private String uuid;
    private String clientId;
    private String username;
    private String password;
    private String protocol;
    private String address;
    private String port;

    /**
     * 获取实例
     * @return
     */
    public static MqttCommonInfos getInstance() {
        // The field is tested once without the lock and again inside it, so two threads racing on
        // first use still create a single instance.
        if(mInstance == null) {
            synchronized (MqttCommonInfos.class) {
                if(mInstance == null) {
                    mInstance = new MqttCommonInfos();
                }
            }
        }
        return mInstance; 
    }

    private MqttCommonInfos() {}

    public String getKeySecret() {
        return convertNull(keySecret);
    }

    public void setKeySecret(String keySecret) {
        this.keySecret = keySecret;
    }

    /**
     * Returns "" rather than null when unset, so a "sender" value taken from here is never null.
     */
    public String getUUID() {
        return convertNull(uuid);
    }

    public void setUUID(String uuid) {
        this.uuid = uuid;
    }

    public String getClientId() {
        return convertNull(clientId);
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getUsername() {
        return convertNull(username);
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return convertNull(password);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getProtocol() {
        return convertNull(protocol);
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getAddress() {
        return convertNull(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPort() {
        return convertNull(port);
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * 判断是否拥有 MQTT 的全部信息
     * @return boolean
     */
    public boolean hasInfos() {
        // Tests the fields directly, not the getters, so an empty string counts as present. For
        // example, after setPort("") with the other seven set, this returns true while getPort()
        // gives "".
        if (uuid == null
                || keySecret == null
                || clientId == null
                || username == null
                || password == null
                || protocol == null
                || address == null
                || port == null
        ) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 清理 MQTT 全部信息
     */
    public void clearInfos() {
        keySecret = null;
        uuid = null;
        clientId = null;
        username = null;
        password = null;
        protocol = null;
        address = null;
        port = null;
    }

    /**
     * 将 Null 处理为空字符串
     * @param src
     */
    private String convertNull(String src) {
        return (src == null) ? "" : src;
    }
}
