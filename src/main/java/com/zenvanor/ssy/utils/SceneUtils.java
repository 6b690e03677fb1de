/*
 * Turns a scene condition JSON object, keyed by conditionType and conditionValue, into display
 * pieces: value text, an icon resource, a type label and a combined label. Each method reads
 * conditionType on its own, so they can be called in any order on the same object. Types outside 2
 * to 6 get an empty type label and icon 0.
 */
package com.zenvanor.ssy.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.R;

public class SceneUtils {


    /**
     * A null value returns an empty string, and type 1 adds nothing. Type 2 keeps the first two
     * colon-separated parts, so "08:30:00" becomes "08:30" and a value without a colon gives an
     * empty string.
     */
    public static String parseConditionValue(JSONObject itemObj) {
        String preStr = "";
        int conditionType = itemObj.getIntValue("conditionType");
        String conditionValue = itemObj.getString("conditionValue");
        if (conditionValue == null) return preStr;

        if (conditionType == 1) {
        } else if (conditionType == 2) {
            String[] split = conditionValue.split(":");
            preStr += split.length > 1 ? split[0] + ":" + split[1] : "";
        } else if (conditionType == 3) {
            // Only the exact value "1" counts as sunrise; any other value shows sunset.
            preStr += conditionValue.equals("1") ? "日出时" : "日落时";
        } else {
            //统一 高于 低于含义
            preStr += conditionValue
                    .replace(">", "高于")
                    .replace("<", "低于")
                    .replace(">=", "高于")
                    .replace("=", "")
                    .replace("<=", "低于");

            //温度加摄氏度
            if (conditionType == 4) {
                preStr += "℃";
            }
            //湿度加百分比
            if (conditionType == 5) {
                // For example, type 5 with "<30" becomes "低于30" and then gets "%" appended, giving
                // "低于30%".
                preStr += "%";
            }
            //PM25加单位
            if (conditionType == 6) {
                preStr += "μg/m³";
            }

        }
        // Types that reach the comparison branch other than 4, 5 and 6 return the converted text
        // with no unit.
        return preStr;

    }
    /**
     * Returns 0 when conditionType matches none of the checks, for example type 1.
     */
    public static int parseConditionIcon(JSONObject itemObj) {
        int icon = 0;
        int conditionType = itemObj.getIntValue("conditionType");
        //定时
        if (conditionType == 2) {
            icon= R.mipmap.icon_time;
        }
        //日出日落
        if (conditionType == 3) {
            icon= R.mipmap.icon_sunny;
        }
        //温度
        if (conditionType == 4) {
            String value = itemObj.getString("conditionValue");
            // Temperature uses one icon when the value contains ">" and the other for anything
            // else, including an empty or null value.
            icon= !TextUtils.isEmpty(value) && value.contains(">") ? R.mipmap.iocn_bar_temperature : R.mipmap.iocn_temperature2;
        }
        //pm2.5
        if (conditionType == 6) {
            icon= R.mipmap.iocn_pm25;
        }
        //湿度
        if (conditionType == 5) {
            icon= R.mipmap.iocn_humidity;
        }

        return icon;
    }

    /**
     * Types 2 to 6 map to fixed labels; any other type returns an empty string.
     */
    public static String parseConditionType(JSONObject itemObj) {
        String conditionTypeStr = "";
        int conditionType = itemObj.getIntValue("conditionType");
        if (conditionType == 6) {
            conditionTypeStr = "室外PM2.5";
        }
        if (conditionType == 5) {
            conditionTypeStr = "室外湿度";
        }
        if (conditionType == 4) {
            conditionTypeStr = "室外温度";
        }
        if (conditionType == 3) {
            conditionTypeStr = "日出日落";
        }
        if (conditionType == 2) {
            conditionTypeStr = "定时";
        }
        return conditionTypeStr;
    }

    /**
     * Joins the type label with a value suffix: type 2 "08:30" gives "定时08:30" and type 4 ">30"
     * gives "室外温度太高". Type 3 has no label, so it yields only "日出时" or "日落时".
     */
    public static String parseConditionTypeSceneName(JSONObject itemObj) {
        String sceneName = "";
        int conditionType = itemObj.getIntValue("conditionType");
        if (conditionType == 2) {
            sceneName = "定时";
        }
        if (conditionType == 4) {
            sceneName = "室外温度";
        }
        if (conditionType == 5) {
            sceneName = "室外湿度";
        }
        if (conditionType == 6) {
            sceneName = "室外PM2.5";
        }
        String conditionValue = itemObj.getString("conditionValue");
        // With no value, only the label is returned.
        if (conditionValue == null) return sceneName;
        if (conditionType == 1) {
        } else if (conditionType == 2) {
            String[] split = conditionValue.split(":");
            sceneName += split.length > 1 ? split[0] + ":" + split[1] : "";
        } else if (conditionType == 3) {
            sceneName += conditionValue.equals("1") ? "日出时" : "日落时";

        } else {
            // Every type other than 1, 2 and 3 ends up here, and any value not starting with ">",
            // including an empty one, reads as "太低".
            sceneName += conditionValue.startsWith(">") ? "太高" : "太低";

        }
        return sceneName;
    }

}
