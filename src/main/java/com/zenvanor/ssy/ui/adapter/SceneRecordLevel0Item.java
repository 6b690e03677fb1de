/*
 * Wraps one JSON record as a top node, with level 0 and item type 0, of an expandable multi-type
 * list whose children are SceneRecordLevel1Item nodes.
 */
package com.zenvanor.ssy.ui.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SceneRecordLevel0Item extends AbstractExpandableItem<SceneRecordLevel1Item> implements MultiItemEntity {

    /**
     * Holds the reference passed to the constructor; getData returns that same object, so changes
     * to it show through this item.
     */
    private JSONObject data;

    public SceneRecordLevel0Item(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
