// Stand-in for TreeRecyclerView (com.baozi.treerecyclerview.factory.ItemHelperFactory), not served
// by the registry. The project registers no item class for its data, so each datum becomes an item
// of its parent's own class (the class the callers' casts and binds expect), with that datum set.
package com.baozi.treerecyclerview.factory;

import com.baozi.treerecyclerview.item.TreeItem;
import com.baozi.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

public class ItemHelperFactory {

    public static List<TreeItem> createItems(List list, TreeItemGroup treeItemGroup) {
        List<TreeItem> items = new ArrayList<>();
        for (Object data : list) {
            TreeItem item;
            try {
                item = treeItemGroup.getClass().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            item.setData(data);
            items.add(item);
        }
        return items;
    }
}
