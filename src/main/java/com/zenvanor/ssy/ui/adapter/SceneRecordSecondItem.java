/*
 * Tree-view group node for the second level of a scene record. When the tree asks for children, it
 * wraps each object in the record's action2DTOs array as a child item through ItemHelperFactory,
 * and all children start collapsed. Its row shows the scene name for records that have nested
 * actions, otherwise the endpoint name.
 */
package com.zenvanor.ssy.ui.adapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baozi.treerecyclerview.base.ViewHolder;
import com.baozi.treerecyclerview.factory.ItemHelperFactory;
import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;
import com.zenvanor.ssy.R;

import java.util.ArrayList;
import java.util.List;

public class SceneRecordSecondItem extends TreeItemGroup<JSONObject> {

    @Override
    protected List<TreeItem> initChild(JSONObject data) {
        List dataList = new ArrayList<>();
        JSONArray subArray = data.getJSONArray("action2DTOs");
        if (subArray != null && subArray.size() > 0) {
            for (int i = 0; i < subArray.size(); i++) {
                JSONObject subJsonObject = subArray.getJSONObject(i);
                dataList.add(subJsonObject);
            }
            // Creating children and then setting each one to collapsed means nested groups open
            // only when tapped.
            List<TreeItem> children = ItemHelperFactory.createItems(dataList, this);
            for (int i = 0; i < children.size(); i++) {
                // The cast requires every child the factory builds to be a group item.
                TreeItemGroup treeItemGroup = (TreeItemGroup) children.get(i);
                boolean isExpand = false;
                treeItemGroup.setExpand(isExpand);
            }
            return children;
        }
        // A missing or empty action2DTOs array gives no child list.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scene_record_list_level_2;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder) {
        // containsKey is true even when the key holds null, so such a record still shows
        // sceneName.
        if (data.containsKey("action2DTOs")) {
            String sceneName = data.getString("sceneName");
            holder.setText(R.id.item_devoper_name, sceneName);
        } else {
            String endpointName = data.getString("endpointName");
            holder.setText(R.id.item_devoper_name, endpointName);
        }
    }

    @Override
    public boolean isCanExpand() {
        return true;
    }

}
