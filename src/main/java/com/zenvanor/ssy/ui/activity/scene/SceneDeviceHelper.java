/*
 * Turns one device entry of a scene into a short display line describing the command it sends or
 * the sensor condition it waits for, and looks up device names and types in the list cached by
 * DeviceStateCache. getDeviceData takes the "devDic" object out of the first element of an array.
 * getDeviceAttributeDesc picks a private builder from that object's "devType". Most builders walk
 * the "cmds" array, matching cmdId and cmdValue strings; the sensor builders walk "attrs" instead.
 * The name and type lookups scan the cached device list by "subIotId"; the class holds no state
 * between calls.
 */
package com.zenvanor.ssy.ui.activity.scene;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.cache.DeviceStateCache;

import java.util.List;

/**
 * Every method is static and reads only its arguments or, for the three lookups, the list returned
 * by DeviceStateCache.getInstance().getDevListCache().
 */
public class SceneDeviceHelper {
    /**
     * Only the first element is read and later elements are ignored. The result is null when the
     * array is null or empty, when its first element is null, or when that element has no
     * "devDic".
     */
    public static JSONObject getDeviceData(JSONArray jsonArray){
        JSONObject jsonObject = null;
        JSONObject first;
        if(jsonArray!=null && !jsonArray.isEmpty()){
            first = jsonArray.getJSONObject(0);
            if(first!=null){
                jsonObject = first.getJSONObject("devDic");
            }
        }
        return jsonObject;
    }
    /**
     * Returns "" for a null object and for any devType not listed below. Because each test calls
     * equals on the literal, a missing devType is null, matches no branch and also gives "". The
     * "03", "06" and "09" types are read inline from the first attribute; every other type is
     * handed to a builder that reads "cmds" or "attrs".
     */
    public static String getDeviceAttributeDesc(JSONObject jsonObject){
        if(jsonObject==null){
            return "";
        }
        String type = jsonObject.getString("devType");
        // svcId is read only as a guard: the "Op", "Co", "Lco" and "Zco" branches need it to be
        // non-empty.
        String svcId = jsonObject.getString("svcId");
        int attrValue;
        JSONObject firstAttr = null;
        JSONArray attrArr;
        StringBuilder stringBuilder = new StringBuilder();
        if ("Am".equals(type)){
            // "Am" and "50" both describe only the first command and its delay, through
            // buildSwitchAttribute.
            return stringBuilder.append(buildSwitchAttribute(jsonObject)).toString();
        }else if ("An".equals(type)){
            stringBuilder.append(buildSwitchAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else if("Ao".equals(type)){
            stringBuilder.append(buildSwitchAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else if("03".equals(type)){
            // A missing or empty "attrs" leaves firstAttr null, as in the sibling branches.
            attrArr = (jsonObject==null)?null:jsonObject.getJSONArray("attrs");
            if(attrArr!=null && attrArr.size()>0){
                firstAttr = attrArr.getJSONObject(0);
            }
            // The "03", "06" and "09" branches share this pattern: -1 marks a missing attribute,
            // and only 0 and 1 produce text, so any other value returns "". fastjson's getIntValue
            // yields 0 when "attrValue" is absent, so an attribute without a value takes the 0
            // text, while a missing attribute gives "". Example for "03": attrs [{"attrValue":1}]
            // gives "被打开".
            attrValue = (firstAttr==null)?-1:firstAttr.getIntValue("attrValue");
            if(attrValue==0){
                stringBuilder.append("被关闭");
            }else if (attrValue==1){
                stringBuilder.append("被打开");
            }
            return stringBuilder.toString();
        }else if("06".equals(type)){
            attrArr = (jsonObject==null)?null:jsonObject.getJSONArray("attrs");
            if(attrArr!=null && attrArr.size()>0){
                firstAttr = attrArr.getJSONObject(0);
            }
            attrValue = (firstAttr==null)?-1:firstAttr.getIntValue("attrValue");
            if(attrValue==0){
                stringBuilder.append("正常");
            }else if (attrValue==1){
                stringBuilder.append("检测到漏水");
            }
            return stringBuilder.toString();
        }else if("50".equals(type)){
            return stringBuilder.append(buildSwitchAttribute(jsonObject)).toString();
        }else if("Ai".equals(type)){
            return stringBuilder.append(buildOneSwitchAttribute(jsonObject)).toString();
        }else if("09".equals(type)){
            attrArr = (jsonObject==null)?null:jsonObject.getJSONArray("attrs");
            if(attrArr!=null && attrArr.size()>0){
                firstAttr = attrArr.getJSONObject(0);
            }
            attrValue = (firstAttr==null)?-1:firstAttr.getIntValue("attrValue");
            if(attrValue==0){
                stringBuilder.append("正常");
            }else if (attrValue==1){
                stringBuilder.append("检测到有可燃气体泄漏");
            }
            return stringBuilder.toString();
        }else if("80".equals(type)){
            // The curtain builder, like the switch builder, reads only the first command.
            return stringBuilder.append(buildCurtainAttribute(jsonObject)).toString();
        }else if("02".equals(type)||"Hd".equals(type)){
            // "02" and "Hd" share the motion text, built from the "attrs" array rather than
            // "cmds".
            return stringBuilder.append(buildMotionAttribute(jsonObject)).toString();
        }else if("Lth".equals(type)||"Lhs".equals(type)||"Lwh".equals(type)){
            // "Lth", "Lhs" and "Lwh" give power plus a bare temperature, with no mode label.
            return stringBuilder.append(buildLJKWKFAirAttribute(jsonObject)).toString();
        }else if("Og".equals(type)){
            // "Og" and "Ad" share the sensor builder, whose lines each end with a newline that
            // stays in the returned text.
            stringBuilder.append(buildAirSensorAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else if("Ad".equals(type)){
            stringBuilder.append(buildAirSensorAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else if("Rt".equals(type)) {
            stringBuilder.append(buildWKFAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }else if("Th".equals(type)) {
            stringBuilder.append(buildWKFAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Gm".equals(type)) {
            // "Gm" is the only type that reaches buildGuoMaiAttribute.
            stringBuilder.append(buildGuoMaiAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Lvs".equals(type) || "Lfc".equals(type) || "Lfa".equals(type)) {
            // "Lvs", "Lfc" and "Lfa" share the builder whose fan speed is read from cmdId "3".
            stringBuilder.append(buildLJKXFAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Lct".equals(type) || "Lyk".equals(type) || "Lyg".equals(type) || "Lyt".equals(type)) {
            // "Lct", "Lyk", "Lyg" and "Lyt" use the builder whose mode is cmdId "4" and
            // temperature cmdId "2", the reverse of buildAirAttribute.
            stringBuilder.append(buildLJKAirFwAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Acw".equals(type)) {
            // "Acw", like "Ai" and "Bc", uses the one-switch builder, in which cmdId "2" always
            // reads as off.
            stringBuilder.append(buildOneSwitchAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Ap".equals(type)) {
            stringBuilder.append(buildWKFAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Bc".equals(type)) {
            stringBuilder.append(buildOneSwitchAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Lyb".equals(type)) {
            stringBuilder.append(buildYB600Attribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Op".equals(type)&&!TextUtils.isEmpty(svcId)) {
            stringBuilder.append(buildAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Co".equals(type)&&!TextUtils.isEmpty(svcId)) {
            stringBuilder.append(buildAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Lco".equals(type)&&!TextUtils.isEmpty(svcId)) {
            stringBuilder.append(buildAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Zco".equals(type)&&!TextUtils.isEmpty(svcId)) {
            stringBuilder.append(buildAirAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        } else if ("Kn".equals(type)) {
            // "Kn" adds a brightness percentage after the power text.
            stringBuilder.append(buildLKMDimmerLightAttribute(jsonObject));
            stringBuilder.append("\n");
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            return stringBuilder.toString();
        }

        else {
            // Reached by unlisted types and by the four air types when svcId is empty.
            return "";
        }
    }

    /**
     * Example: cmds [{"cmdId":"1"}], delayTime 125, no endpointName, endpoint "2" gives "开关2打开
     * 2分5秒后执行". With delay 0 the text ends in the space that precedes the delay.
     */
    private static String buildSwitchAttribute(JSONObject jsonObject) {
        // Describes the first command of a switch, with the delay shown as minutes and seconds
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject firstCmd = null;
        JSONArray cmdArr;
        String cmdId = null;
        int delayTime = 0;
        cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        if(cmdArr!=null && cmdArr.size()>0){
            firstCmd  = cmdArr.getJSONObject(0);
        }
        cmdId = (firstCmd==null)?null:firstCmd.getString("cmdId");
        delayTime = (jsonObject==null)?0:jsonObject.getInteger("delayTime");
        // Only cmdId "1" reads as open. Any other id, and a missing command (cmdId null), reads as
        // "关闭".
        String action = ("1".equals(cmdId))?"打开":"关闭";
        int min = delayTime / 60;
        int sec = delayTime % 60;
        // The minutes part is always shown, so 45 seconds reads "0分45秒后执行". Only a delay of
        // exactly 0 drops the delay text.
        String delay = (delayTime==0)?"":(""+min+"分"+sec+"秒后执行");

        // Without an endpoint name the label is "开关" plus the raw endpoint, joined straight to the
        // action with no space; a named endpoint is followed by a space.
        String endpointName = jsonObject.getString("endpointName");
        if(TextUtils.isEmpty(endpointName)){
            stringBuilder.append("开关" + jsonObject.getString("endpoint"));
            stringBuilder.append(action);
            stringBuilder.append(" ");
            stringBuilder.append(delay);
        }else {
            stringBuilder.append(endpointName);
            stringBuilder.append(" ");
            stringBuilder.append(action);
            stringBuilder.append(" ");
            stringBuilder.append(delay);

        }
        return stringBuilder.toString();
    }

    /**
     * Unlike buildSwitchAttribute, the delay is shown as plain seconds, so 90 gives "90秒后执行"
     * rather than minutes and seconds.
     */
    private static String buildCurtainAttribute(JSONObject jsonObject) {
        // cmdId "4" opens to the percentage given in cmdValue, "2" closes
        StringBuilder stringBuilder = new StringBuilder();
        JSONObject firstCmd = null;
        JSONArray cmdArr;
        String cmdId = "",cmdValue="";
        int delayTime = 0;
        cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        if(cmdArr!=null && cmdArr.size()>0){
            firstCmd  = cmdArr.getJSONObject(0);
        }
        cmdId = (firstCmd==null)?"":firstCmd.getString("cmdId");
        cmdValue = (firstCmd==null)?"":firstCmd.getString("cmdValue");
        delayTime = (jsonObject==null)?0:jsonObject.getInteger("delayTime");
        // Example: cmdId "4" with cmdValue "60" gives "打开60%幅度". cmdId "2" gives "关闭", and any
        // other id gives "打开".
        String action = ("4".equals(cmdId))?("打开"+cmdValue+"%幅度"):((cmdId.equals("2"))?"关闭":"打开");
        String delay = (delayTime==0)?"":(""+delayTime+"秒后执行");
        if(TextUtils.isEmpty("")){
            stringBuilder.append(action);
            stringBuilder.append(" ");
            stringBuilder.append(delay);
        }else{
            stringBuilder.append("");
            stringBuilder.append(" ");
            stringBuilder.append(action);
            stringBuilder.append(" ");
            stringBuilder.append(delay);
        }
        return stringBuilder.toString();
    }
    /**
     * Every attribute is checked, not just the first. "attrs" must be present, since its size is
     * read directly, and each entry needs an attrId, since equals is called on it.
     */
    private static String buildMotionAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        String attrId,attrValue,endpoint;
        JSONArray attrArr = jsonObject.getJSONArray("attrs");
        for (int i = 0; i < attrArr.size(); i++) {
            attrValue = (attrArr.getJSONObject(i)==null)?"":attrArr.getJSONObject(i).getString("attrValue");
            attrId = (attrArr.getJSONObject(i)==null)?"":attrArr.getJSONObject(i).getString("attrId");
            endpoint = (jsonObject==null)?"":jsonObject.getString("endpoint");
            // Only attrId "1" counts: value "1" appends "检测到有人移动" and "2" appends "检测到无人移动". Other
            // ids and values add nothing, and several matches are joined with no separator.
            if(attrId.equals("1")){
                if(attrValue.equals("2")){
                    stringBuilder.append("检测到无人移动");
                }else if(attrValue.equals("1")){
                    stringBuilder.append("检测到有人移动");
                }
            }
        }
        return stringBuilder.toString();
    }
    /**
     * Parts appear in the order of the "cmds" array. Example: [{1,"1"},{2,"1"},{3,"26"},{8,"2"}]
     * gives "打开制冷 26℃ 中速 ". "cmds" must be present, and each command needs a cmdId and a cmdValue
     * where the value is compared.
     */
    private static String buildAirAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            // The power text gets no trailing space, so the next part follows it directly. The
            // mode, temperature and speed parts each end with a space.
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            }else if(cmdId.equals("2")){
                if(cmdValue.equals("1")){
                    stringBuilder.append("制冷");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("2")){
                    stringBuilder.append("制热");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("3")){
                    stringBuilder.append("通风");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("5")){
                    stringBuilder.append("除湿");
                    stringBuilder.append(" ");
                }
            }else if(cmdId.equals("3")){
                // The temperature is copied as given, with no range check, so "26.5" shows as
                // "26.5℃".
                stringBuilder.append(cmdValue);
                stringBuilder.append("℃");
                stringBuilder.append(" ");
            }else if(cmdId.equals("8")){
                if(cmdValue.equals("1")){
                    stringBuilder.append("低速");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("2")){
                    stringBuilder.append("中速");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("3")){
                    stringBuilder.append("高速");
                    stringBuilder.append(" ");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The ids differ from buildAirAttribute: mode is cmdId "4" with five values and temperature is
     * "2". Fan value "0" adds "自动". Changes to one builder's id table do not carry over to the
     * other.
     */
    private static String buildLJKAirFwAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")) {
                if (cmdValue.equals("0")) {
                    stringBuilder.append("关闭");
                } else {
                    stringBuilder.append("打开");
                }
            }else if(cmdId.equals("4")){
                if(cmdValue.equals("1")){
                    stringBuilder.append("制冷");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("2")){
                    stringBuilder.append("地暖制热");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("3")){
                    stringBuilder.append("空调制热");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("4")){
                    stringBuilder.append("双制热");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("5")){
                    stringBuilder.append("空调通风");
                    stringBuilder.append(" ");
                }
            }else if(cmdId.equals("2")){
                stringBuilder.append(cmdValue);
                stringBuilder.append("℃");
                stringBuilder.append(" ");

            }else if(cmdId.equals("8")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("自动");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("1")){
                    stringBuilder.append("低速");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("2")){
                    stringBuilder.append("中速");
                    stringBuilder.append(" ");
                }else if(cmdValue.equals("3")){
                    stringBuilder.append("高速");
                    stringBuilder.append(" ");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The endpoint is read once from the device object, not per attribute, so all attributes are
     * labelled by that single endpoint. Any endpoint other than "1" or "2" produces "".
     */
    private static String buildAirSensorAttribute(JSONObject jsonObject) {
        // Endpoint 1 reports PM2.5, endpoint 2 reports temperature and humidity
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray attrArr = jsonObject.getJSONArray("attrs");
        String attrId,attrValue,endpoint;
        for (int i = 0; i < attrArr.size(); i++) {
            attrValue = (attrArr.getJSONObject(i)==null)?"":attrArr.getJSONObject(i).getString("attrValue");
            // "<" is replaced first and ">=" before "=". "<=" therefore becomes "小于" and then
            // "小于等于", while ">=" becomes "大于等于" instead of a stray ">" with "等于". A lone ">" is
            // left as it is. Example: ">=30" becomes "大于等于30".
            attrValue = attrValue.replace("<","小于").replace(">=","大于等于").replace("=","等于");
            attrId = (attrArr.getJSONObject(i)==null)?"":attrArr.getJSONObject(i).getString("attrId");
            endpoint = (jsonObject==null)?"":jsonObject.getString("endpoint");
            if (endpoint.equals("1")){
                if(attrId.equals("2")){
                    stringBuilder.append("PM2.5");
                    stringBuilder.append(attrValue);
                    stringBuilder.append("ug/m³");
                    stringBuilder.append("\n");
                }
            }else if(endpoint.equals("2")){
                if(attrId.equals("1")){
                    stringBuilder.append("温度");
                    stringBuilder.append(attrValue);
                    stringBuilder.append("℃");
                    stringBuilder.append("\n");
                }else if(attrId.equals("2")){
                    // Example with endpoint "2" and attrs [{1,">=30"},{2,"<60"}]: the output is
                    // "温度大于等于30℃\n 或 湿度小于60%\n". The extra leading space is added only when
                    // exactly two attributes exist.
                    if(attrArr.size()==2) {
                        stringBuilder.append(" ");
                    }
                    stringBuilder.append("或");
                    stringBuilder.append(" ");
                    stringBuilder.append("湿度");
                    stringBuilder.append(attrValue);
                    stringBuilder.append("%");
                    stringBuilder.append("\n");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Matches on subIotId alone, so for a device cached once per endpoint it returns the name of
     * whichever entry comes first. Gives "" for a null devId or no match; a matching entry without
     * "deviceName" gives null. The cached list must not be null here, since it is iterated without
     * a check.
     */
    public static String findNameFromDevId(String devId) {
        String name = "";
        if (devId == null) {
            return "";
        }
        List<JSONObject> list = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject devData : list) {
            if (devId.equals(devData.getString("subIotId"))) {
                name = devData.getString("deviceName");
                break;
            }
        }
        return name;
    }

    /**
     * devId is compared with each cached "subIotId", and the endpoint must match too. A null
     * endpoint is treated as "", so it matches only entries whose endpoint is the empty string.
     */
    public static String findNameFromDevId(String devId, String endpoint) {
        String name = "";
        if (devId == null) {
            return "";
        }
        // Turning null into "" lets the equals call below run without a null check.
        if (endpoint == null) {
            endpoint = "";
        }
        List<JSONObject> list = DeviceStateCache.getInstance().getDevListCache();
        // This is the only lookup that tolerates a null or empty cache, answering "" instead of
        // iterating.
        if (list == null || list.size() <= 0) {
            return "";
        }
        JSONObject jsonObject;
        String tmpSubIotId;
        String tmpEndpoint;
        for (int i = 0;i < list.size();i++) {
            jsonObject = list.get(i);
            tmpSubIotId = jsonObject.getString("subIotId");
            tmpEndpoint =  jsonObject.getString("endpoint");
            // Calling equals on the arguments means entries with no subIotId or no endpoint fail
            // the test and are skipped. The first entry that matches both wins.
            if (devId.equals(tmpSubIotId) && endpoint.equals(tmpEndpoint)) {
                name =  jsonObject.getString("deviceName");
                break;
            }
        }
        return name;
    }

    /**
     * Example: [{1,"1"},{2,"22"}] gives "打开手动模式  22℃", with two spaces before the value and no
     * separator between parts.
     */
    private static String buildWKFAirAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            }else if(cmdId.equals("2")){
                stringBuilder.append("手动模式" + "  "+cmdValue);
                stringBuilder.append("℃");
            }else if(cmdArr.size()==2){
                if(cmdId.equals("100")){
                    stringBuilder.append("我的舒适温度");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Same power handling as buildWKFAirAttribute, but the temperature has no mode label. Example:
     * [{1,"0"},{2,"24"}] gives "关闭  24℃".
     */
    private static String buildLJKWKFAirAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            }else if(cmdId.equals("2")){
                stringBuilder.append("  "+cmdValue);
                stringBuilder.append("℃");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Example: [{1,"1"},{2,"50"}] gives "打开50%亮度". Other ids add nothing.
     */
    private static String buildLKMDimmerLightAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            } else if (cmdId.equals("2")) {
                stringBuilder.append(cmdValue);
                stringBuilder.append("%");
                stringBuilder.append("亮度");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Power follows cmdValue: "0" is off and anything else is on.
     */
    private static String buildOneSwitchAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            }
            // cmdId "2" always appends "关闭" and ignores its value.
            if(cmdId.equals("2")){
                stringBuilder.append("关闭");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Example: [{1,"1"},{4,"0"},{2,"20"}] gives "打开手动模式20℃". Parts follow array order with no
     * separators.
     */
    private static String buildYB600Attribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            }
            if(cmdId.equals("4")){
                // The null-safe comparison means any value other than "0", including a missing
                // one, reads as "自动模式".
                if ("0".equals(cmdValue)) {
                    stringBuilder.append("手动模式");
                } else {
                    stringBuilder.append("自动模式");
                }
            }
            if(cmdId.equals("2")){
                stringBuilder.append(cmdValue + "℃");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Mode values 1 to 3 map to manual, auto and sleep text; other mode values add nothing.
     * Example: [{1,"1"},{3,"200"}] gives "打开200m³/h".
     */
    private static String buildGuoMaiAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")){
                if(cmdValue.equals("0")){
                    stringBuilder.append("关闭");
                }else {
                    stringBuilder.append("打开");
                }
            } else if (cmdId.equals("2")) {
                if(cmdValue.equals("1")){
                    stringBuilder.append("手动模式");
                } else if (cmdValue.equals("2")) {
                    stringBuilder.append("自动模式");
                } else if (cmdValue.equals("3")) {
                    stringBuilder.append("睡眠模式");
                }
            }else if(cmdId.equals("100")){
                // cmdId "100" adds its text whatever its value is.
                stringBuilder.append("智能空气");
            } else if (cmdId.equals("3")) {
                stringBuilder.append(cmdValue + "m³/h");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Fan speed comes from cmdId "3" with values 1 to 3, for example [{1,"1"},{3,"2"}] gives
     * "打开中速". Unknown ids and speed values add nothing.
     */
    private static String buildLJKXFAttribute(JSONObject jsonObject) {
        StringBuilder stringBuilder = new StringBuilder();
        JSONArray cmdArr = (jsonObject==null)?null:jsonObject.getJSONArray("cmds");
        String cmdId,cmdValue;
        for (int i = 0; i < cmdArr.size(); i++) {
            cmdId = cmdArr.getJSONObject(i).getString("cmdId");
            cmdValue = cmdArr.getJSONObject(i).getString("cmdValue");
            if(cmdId.equals("1")) {
                if (cmdValue.equals("0")) {
                    stringBuilder.append("关闭");
                } else {
                    stringBuilder.append("打开");
                }
            }else if(cmdId.equals("3")){
                if(cmdValue.equals("1")){
                    stringBuilder.append("低速");
                }else if(cmdValue.equals("2")){
                    stringBuilder.append("中速");
                }else if(cmdValue.equals("3")){
                    stringBuilder.append("高速");
                }
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Reads the "type" key, not "devType". The loop has no break, so when several entries share
     * the subIotId the last one's type is returned. A null subIotId never matches and gives "".
     * The cached list must not be null.
     */
    public static String findTypeFromSubIotId(String subIotId) {
        String type = "";
        List<JSONObject> allDevices = DeviceStateCache.getInstance().getDevListCache();
        for(JSONObject device : allDevices) {
            // Testing getString for null first keeps entries without a subIotId from throwing on
            // equals.
            if(device.getString("subIotId") != null && device.getString("subIotId").equals(subIotId) ) {
                type = device.getString("type");
            }
        }
        return type;
    }
}
