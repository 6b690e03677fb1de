/*
 * Wraps one JSON record as the deepest node, with level 2 and item type 2; its expandable children
 * are plain JSONObject values rather than another item class.
 */
package com.zenvanor.ssy.ui.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SceneRecordLevel2Item extends AbstractExpandableItem<JSONObject> implements MultiItemEntity {

    /**
     * Holds the reference passed to the constructor; getData returns that same object, not a copy.
     */
    private JSONObject data;

    public SceneRecordLevel2Item(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
