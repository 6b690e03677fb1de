/*
 * Pairs an int room id with a fastjson JSONObject of changed properties; the id is fixed once
 * built, while the JSON object can be swapped through its setter.
 */
package com.zenvanor.ssy.events;

import com.alibaba.fastjson.JSONObject;

/**
 * 环境家庭环境变化的时候发这个消息
 */

public class UserEnvironmentChangeEvent {
    /**
     * 家庭环境id
     */
    private int changedRoomId;
    /**
     * 变化的属性
     */
    private JSONObject changedEnvData;

    public int getChangedRoomId() {
        return changedRoomId;
    }

    public JSONObject getChangedEnvData() {
        return changedEnvData;
    }

    /**
     * This replaces only the reference, and the getter returns that same object, so changes made
     * through it are seen by every holder of this event.
     */
    public void setChangedEnvData(JSONObject changedEnvData) {
        this.changedEnvData = changedEnvData;
    }

    public UserEnvironmentChangeEvent(int changedRoomId, JSONObject changedEnvData) {
        this.changedRoomId = changedRoomId;
        this.changedEnvData = changedEnvData;
    }
}
