/*
 * Leaf node at the third tree level: it uses the level-3 layout and puts the record's endpoint
 * name in the name view.
 */
package com.zenvanor.ssy.ui.adapter;

import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.item.TreeItem;
import com.zenvanor.ssy.R;

public class SceneRecordThirdItem extends TreeItem<JSONObject> {

    @Override
    public int getLayoutId() {
        return R.layout.item_scene_record_list_level_3;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        String endpointName = data.getString("endpointName");
        holder.setText(R.id.item_devoper_name, endpointName);
    }
}
