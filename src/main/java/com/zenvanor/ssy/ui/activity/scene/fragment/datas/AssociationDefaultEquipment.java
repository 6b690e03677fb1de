/*
 * Builds the fallback list of associated load devices, one unselected entry per fixed name, all
 * tied to the given subIotId.
 */
package com.zenvanor.ssy.ui.activity.scene.fragment.datas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * 服务器未返回关联负载设备时的默认列表, selected: 1 未选, 2 已选
 */
public class AssociationDefaultEquipment {
    private static final String[] DEFAULT_DEVICES = {"冰箱", "空调", "洗衣机", "电视", "热水器", "电饭煲"};

    public static JSONArray getDefaultData(String subIotId) {
        JSONArray array = new JSONArray();
        // The returned array keeps the order of DEFAULT_DEVICES.
        for (String name : DEFAULT_DEVICES) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("selected", 1);
            jsonObject.put("relatedDevice", name);
            jsonObject.put("createTime", "");
            jsonObject.put("updateTime", "");
            jsonObject.put("subIotId", subIotId);
            // Every entry gets the same fixed id and empty times.
            jsonObject.put("id", "123");
            array.add(jsonObject);
        }
        return array;
    }
}
