/*
 * Loads the city list from a JSON asset, adds each name's pinyin with no separator between
 * syllables, and returns the cities sorted by that pinyin.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.promeg.pinyinhelper.Pinyin;
import com.zenvanor.ssy.ui.widgets.citypicker.model.City;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityUtils {

    /**
     * 读取assets/city.json ([{name, code}]), 按拼音排序
     */
    public static List<City> getAllCity(Context context) {
        List<City> cities = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("city.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The whole asset is read into memory in 4 KB chunks before parsing.
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            JSONArray array = JSON.parseArray(out.toString("UTF-8"));
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);
                String name = object.getString("name");
                cities.add(new City(name, Pinyin.toPinyin(name, ""), object.getString("code")));
            }
        } catch (Exception e) {
            // Any failure is only logged. The cities parsed before it are still sorted and
            // returned, so the result may be empty.
            e.printStackTrace();
        }
        // String compareTo orders by character code, not by locale collation.
        Collections.sort(cities, (lhs, rhs) -> lhs.getPinyin().compareTo(rhs.getPinyin()));
        return cities;
    }
}
