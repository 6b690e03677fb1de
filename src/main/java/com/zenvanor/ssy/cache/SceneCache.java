/*
 * Keeps one shared set of scene lists, obtained through getInstance: recommended hand and auto
 * scenes, plus plain hand and auto scenes. Setters store the caller's list itself and getters
 * return that same list, so nothing is copied between them.
 */
package com.zenvanor.ssy.cache;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SceneCache {


    private static volatile SceneCache sceneStateCache;
    private ArrayList<JSONObject> recmdHandSceneState = new ArrayList<>();
    private ArrayList<JSONObject> recmdAutoSceneState = new ArrayList<>();
    /**
     * Unlike the recommended lists, these start as null, so getHandSceneState and
     * getAutoSceneState return null until set.
     */
    private List<JSONObject> handSceneState = null;
    private List<JSONObject> autoSceneState = null;

    /**
     * Double-checked locking on a volatile field, so only one instance is created and every thread
     * sees it fully built.
     */
    public static SceneCache getInstance() {
        if (sceneStateCache == null) {
            synchronized (SceneCache.class) {
                if (sceneStateCache == null) {
                    sceneStateCache = new SceneCache();
                }
            }
        }
        return sceneStateCache;
    }

    public ArrayList<JSONObject> getRecmdHandSceneState() {
        return recmdHandSceneState;
    }

    public void setRecmdHandSceneState(ArrayList<JSONObject> recmdHandSceneState) {
        this.recmdHandSceneState = recmdHandSceneState;
    }

    public ArrayList<JSONObject> getRecmdAutoSceneState() {
        return recmdAutoSceneState;
    }

    public void setRecmdAutoSceneState(ArrayList<JSONObject> recmdAutoSceneState) {
        this.recmdAutoSceneState = recmdAutoSceneState;
    }

    public List<JSONObject> getHandSceneState() {
        return handSceneState;
    }

    public void setHandSceneState(List<JSONObject> handSceneState) {
        this.handSceneState = handSceneState;
    }

    public List<JSONObject> getAutoSceneState() {
        return autoSceneState;
    }

    public void setAutoSceneState(List<JSONObject> autoSceneState) {
        this.autoSceneState = autoSceneState;
    }
}
