/*
 * Represents one top-level node in a tree list of scene execution records. It shows the scene
 * name, time and operator from its JSON data, and builds child nodes from the executeDetail field.
 * Children are created through ItemHelperFactory with this node as their parent and start
 * collapsed. Its onClick override does nothing.
 */
package com.zenvanor.ssy.ui.adapter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordFirstItem extends TreeItemGroup<JSONObject> {

    @Override
    public int getLayoutId() {
        return R.layout.item_scene_record_list;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {

        viewHolder.setText(R.id.item_devoper_name, data.getString("sceneName"));
        viewHolder.setText(R.id.item_devoper_time, data.getString("time"));
        viewHolder.setText(R.id.item_devoper_account, data.getString("operate"));

    }

    @Override
    protected List<TreeItem> initChild(JSONObject data) {
        // executeDetail holds a JSON array as text, and each element becomes one child item.
        String childStr = data.getString("executeDetail");
        List<Object> list = new ArrayList<>();
        // An absent or empty executeDetail returns null instead of an empty list.
        if (!TextUtils.isEmpty(childStr)) {
            JSONArray childJsonArray = JSON.parseArray(childStr);
            for (int i = 0, size = childJsonArray.size(); i < size; i++) {
                JSONObject childObject = childJsonArray.getJSONObject(i);
                list.add(childObject);
            }
            List<TreeItem> dataChild = ItemHelperFactory.createItems(list, this);
            //这里可设置子节点是否默认展开
            for (int childIndex = 0; childIndex < dataChild.size(); childIndex++) {
                // The cast requires every item the factory creates to be a TreeItemGroup.
                // setExpand(false) makes each child start collapsed.
                TreeItemGroup item = (TreeItemGroup) dataChild.get(childIndex);
                item.setExpand(false);
            }
            return dataChild;
        }
        return null;
    }

    @Override
    public void onClick(ViewHolder holder) {

    }
}
