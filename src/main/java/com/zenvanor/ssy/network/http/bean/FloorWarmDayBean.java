/*
 * A calendar cell whose type can change through setType, while oldType and content can be set only
 * by the constructor. Comparing type with oldType therefore shows whether the cell was changed
 * after it was built.
 */
package com.zenvanor.ssy.network.http.bean;

/**
 * 日历格: type 当前日类型, oldType 原日类型, content 日期文字
 */
public class FloorWarmDayBean {
    private String type;
    private String oldType;
    private String content;

    public FloorWarmDayBean(String type, String oldType, String content) {
        this.type = type;
        this.oldType = oldType;
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOldType() {
        return oldType;
    }

    public String getContent() {
        return content;
    }
}
