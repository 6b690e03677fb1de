/*
 * Wraps a stored value with how long it stays valid and when it was written.
 */
package com.zenvanor.ssy.utils;

/**
 * SpUtils存储的值: 保存时长(秒), 值, 写入时间(毫秒)
 */
public class SpSaveModel<T> {
    /**
     * Counted in seconds while currentTime is in milliseconds, so an age check has to scale one of
     * them by 1000.
     */
    private int saveTime;
    private T value;
    private long currentTime;

    public SpSaveModel() {
    }

    public SpSaveModel(int saveTime, T value, long currentTime) {
        this.saveTime = saveTime;
        this.value = value;
        this.currentTime = currentTime;
    }

    public int getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(int saveTime) {
        this.saveTime = saveTime;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
