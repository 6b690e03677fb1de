/*
 * Wraps one JSON record as a middle node, with level 1 and item type 1, held under a level 0 item
 * and holding SceneRecordLevel2Item children.
 */
package com.zenvanor.ssy.ui.adapter;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SceneRecordLevel1Item extends AbstractExpandableItem<SceneRecordLevel2Item> implements MultiItemEntity {

    /**
     * Holds the reference passed to the constructor; getData returns that same object, so changes
     * to it show through this item.
     */
    private JSONObject data;

    public SceneRecordLevel1Item(JSONObject data) {
        this.data = data;
    }

    public JSONObject getData() {
        return data;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
