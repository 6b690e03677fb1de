/*
 * Classifies device records from the shared device-state cache by type code, nodeType, svcId and
 * endpoint, and looks records up in that cache. Most predicates come in pairs: the JSONObject
 * overload reads the "type" field and hands it to a String overload that holds the code list. The
 * lookup methods (name, room, type, online state, gateway record, membership) each read
 * DeviceStateCache's list fresh and return from the first entry that matches, so cache order
 * settles ties. The remaining helpers turn the same type codes into page and image addresses,
 * attribute counts and MQTT query parameter lists.
 */
package com.zenvanor.ssy.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.network.presenter.Presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static methods and no fields; every cache-reading method calls
 * DeviceStateCache.getInstance().getDevListCache() on each call and keeps nothing between calls.
 */
public class DeviceUtils {
    /**
     * Accepts two record shapes: a record with an empty or missing type whose nodeType equals
     * DevType.NodeType.GATE_WAY, or a record whose type is one of the gateway codes. fastjson's
     * getIntValue yields 0 for a missing nodeType.
     */
    public static boolean isGateWay(JSONObject jsonObj) {
        // 网关：type为空且nodeType为1，或者type为网关类型
        return (TextUtils.isEmpty(jsonObj.getString("type")) && jsonObj.getIntValue("nodeType") == DevType.NodeType.GATE_WAY) || isGateWay(jsonObj.getString("type"));
    }

    /**
     * Exact, case-sensitive match; a null type gives false because each constant is the receiver
     * of equals, which holds for every String predicate here.
     */
    public static boolean isGateWay(String strType) {
        return "GW06".equals(strType) || "LKM".equals(strType) || "LJK".equals(strType);
    }

    /**
     * Reads only "type", so it is true for both air forms; use isAirInternal or isAirController
     * when svcId must decide.
     */
    public static boolean isAir(JSONObject jsonObj) {
        return isAir(jsonObj.getString("type"));
    }

    public static boolean isAir(String strType) {
        return "Op".equals(strType) || "Co".equals(strType) || "Lco".equals(strType) || "Zco".equals(strType);
    }

    /**
     * 判断一个设备是否是空调内置设备，设备有  type字段，也有svcId字段，且type为空调类型时候，这个设备是内置设备
     *
     * @param jsonObj
     * @return
     */
    public static boolean isAirInternal(JSONObject jsonObj) {
        return !TextUtils.isEmpty(jsonObj.getString("svcId")) && isAir(jsonObj);
    }

    /**
     * 空调设备的两种形式，一种是空调表设备，或者是空调内置设备，区别是一种有svcid，一种没有
     *
     * @param jsonObj
     * @return
     */
    public static boolean isAirController(JSONObject jsonObj) {
        // With isAirInternal this splits every air-typed record into exactly one of two forms,
        // decided only by svcId; a missing svcId counts as empty, so such a record is a
        // controller.
        return TextUtils.isEmpty(jsonObj.getString("svcId")) && isAir(jsonObj);
    }

    public static boolean isAirSwitch(JSONObject jsonObj) {
        return isAirSwitch(jsonObj.getString("type"));
    }

    public static boolean isAirSwitch(String strType) {
        return "Ai".equals(strType) || "Has".equals(strType);
    }

    /**
     * Excludes gateways, air controllers and air switches; built-in air units still need a room,
     * because isAirController rejects records that carry a svcId.
     */
    public static boolean isNeedAllocateRoom(JSONObject jsonObj) {
        return !(isGateWay(jsonObj) || isAirController(jsonObj) || isAirSwitch(jsonObj));
    }

    /**
     * Without svcId this overload cannot tell the two air forms apart, so it excludes every air
     * type, built-in units included, unlike the JSONObject overload.
     */
    public static boolean isNeedAllocateRoom(String strType) {
        return !(isGateWay(strType) || isAir(strType) || isAirSwitch(strType));
    }

    public static boolean isEnvironmentSensor(JSONObject jsonObj) {
        return isEnvironmentSensor(jsonObj.getString("type"));
    }

    public static boolean isEnvironmentSensor(String strType) {
        return "Og".equals(strType) || "Te".equals(strType) || "Ad".equals(strType);
    }

    /**
     * A subset of isEnvironmentSensor: "Og" and "Ad" pass, "Te" does not. hasPm25Attr also accepts
     * "Gm", which this check does not.
     */
    public static boolean isEnvironmentSensorHavePm(String strType) {
        return "Og".equals(strType) || "Ad".equals(strType);
    }

    public static boolean deviceCanBindRoom(JSONObject jsonObj) {
        // Like isNeedAllocateRoom(JSONObject), but of the air switch codes only "Ai" is excluded,
        // so a "Has" record can bind a room even though it does not need one allocated.
        return !(isGateWay(jsonObj) || isAirController(jsonObj) || "Ai".equals(jsonObj.getString("type")));
    }

    public static boolean isBodySensor(JSONObject jsonObj) {
        return isBodySensor(jsonObj.getString("type"));
    }

    public static boolean isBodySensor(String strType) {
        return "02".equals(strType) || "Hd".equals(strType);
    }

    public static boolean needSmartModeInListView(JSONObject jsonObj) {
        return needSmartModeInListView(jsonObj.getString("type"));
    }

    /**
     * Exact match against nine type codes; every other code, null included, gives false.
     */
    public static boolean needSmartModeInListView(String strType) {
        return "Ap".equals(strType) || "Rt".equals(strType) || "Lrt".equals(strType) || "Bc".equals(strType)
                || "Lbc".equals(strType) || "Th".equals(strType) || "Lth".equals(strType) || "Lhs".equals(strType) || "Lwh".equals(strType);
    }

    /**
     * nodeType is turned into a string before comparing; a record with no nodeType gives
     * getIntValue 0, hence "0", and counts as WiFi-direct whatever its type.
     */
    public static boolean isWifiNet(JSONObject jsonObj) {
        String strType;
        String nodeType;
        strType = jsonObj.getString("type");
        nodeType = jsonObj.getIntValue("nodeType") + "";
        return "0".equals(nodeType) || isWifiNet(strType);
    }

    /**
     * The result depends only on the type code; nodeType plays no part in the return value.
     */
    public static boolean is4G(JSONObject jsonObj) {
        String strType;
        String nodeType;
        strType = jsonObj.getString("type");
        nodeType = jsonObj.getIntValue("nodeType") + "";
        return is4G(strType);
    }

    /**
     * Every code isLJKDevice accepts counts as WiFi-direct. Example: "Has" passes here through
     * isLJKDevice, and is also the 4G code and an air switch code.
     */
    public static boolean isWifiNet(String strType) {
        return "Acw".equals(strType) || "Gm".equals(strType) || "Dy".equals(strType) || isLJKDevice(strType);
    }

    public static boolean is4G(String strType) {
        return "Has".equals(strType);
    }

    /**
     * 从传入的设备列表参数中进行过滤，留下网关和WiFi直连的一级设备，
     *
     * @param devList
     * @return
     */
    public static List<JSONObject> filterFirstLevelDevices(List<JSONObject> devList) {
        // Walks devList in order and keeps a record if it is a gateway or WiFi-direct; the input
        // list is left as it is.
        List<JSONObject> devOneLevelList = new ArrayList<>();
        for (JSONObject jsonObj : devList) {
            if (isGateWay(jsonObj) || isWifiNet(jsonObj)) {
                // contains uses JSONObject equality, which compares content, so a second record
                // with identical fields is dropped; each check scans the result so far, making the
                // filter quadratic in the worst case.
                if (!devOneLevelList.contains(jsonObj)) {
                    devOneLevelList.add(jsonObj);
                }
            }
        }
        return devOneLevelList;
    }

    /**
     * Picks a per-type attribute count, defaulting to 1. Air codes count only when svcId is
     * non-empty. Example: "Co" with svcId gives 6, while "Co" without svcId falls through every
     * branch and gives 1.
     */
    public static int getAttrNumByDeviceType(JSONObject device) {
        int attrNum = 1;
        String type = device.getString("type");
        String svcId = device.getString("svcId");
        if ("Am".equals(type) || "50".equals(type) || "06".equals(type) || "09".equals(type) || "Bc".equals(type)) {
            attrNum = 1;
        } else if ("An".equals(type) || "03".equals(type) || "80".equals(type) || "Lfc".equals(type) || "Lfa".equals(type) || "Te".equals(type)) {
            attrNum = 2;
        } else if ("Ao".equals(type) || "Og".equals(type) || "Lvs".equals(type)) {
            attrNum = 3;
        } else if ("Ap".equals(type) || "Rt".equals(type) || "Lrt".equals(type) || "Th".equals(type) || ("Op".equals(type) && !TextUtils.isEmpty(svcId))) {
            attrNum = 5;
        } else if ("Lth".equals(type) || "Lhs".equals(type) || "Lwh".equals(type) || ("Co".equals(type) && !TextUtils.isEmpty(svcId)) || ("Lco".equals(type) && !TextUtils.isEmpty(svcId)) || ("Zco".equals(type) && !TextUtils.isEmpty(svcId))) {
            attrNum = 6;
        } else if ("Lct".equals(type)) {
            attrNum = 7;
        } else if ("Ai".equals(type)) {
            // 8 matches the eight attrIds getMqttRequestParams builds for "Ai"; the 5 for "Ap", 6
            // for built-in "Co" and 7 for "Lct" match their lists there in the same way.
            attrNum = 8;
        } else {
            attrNum = 1;
        }
        return attrNum;
    }

    /**
     * 根据设备信息从设备cache中获取设备名称，dev参数只包含设备的关键标识参数
     *
     * @param dev
     * @return
     */
    public static String findNameFromDevData(JSONObject dev) {
        // Returns "" when no cache entry matches; a matching entry with no deviceName field
        // returns null instead.
        String deviceName = "";
        String iotId = dev.getString("iotId");
        // 优先使用devType，没有时使用type
        String keyType = dev.getString("devType") == null ? "type" : "devType";
        String type = dev.getString(keyType);
        String keyId = "iotId";
        // The device id comes from iotId, falling back to devId; it is used only by the empty-type
        // branch below.
        if (dev.getString(keyId) == null) {
            keyId = "devId";
            iotId = dev.getString(keyId);
        }
        String found_id_subid = "subIotId";
        String subiotid = dev.getString(found_id_subid);
        // The sub-device id comes from subIotId, falling back to subdevId; every typed branch
        // below matches on it.
        if (subiotid == null) {
            found_id_subid = "subdevId";
            subiotid = dev.getString(found_id_subid);
        }
        String found_id_endpoint = "endpoint";
        String endpoint = dev.getString(found_id_endpoint);
        String svcId = "";
        String subIotId = "";
        String idEndpoint = "";
        boolean isAir = DeviceUtils.isAir(type);

        // Cache entries are tested in order and the first hit wins; the typed branches never
        // compare iotId, so two gateways holding the same sub-device id resolve to whichever comes
        // first.
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        if (listDev.size() > 0) {
            for (JSONObject jsonObj : listDev) {
                subIotId = jsonObj.getString("subIotId");
                svcId = jsonObj.getString("svcId");
                String iotIdFound = jsonObj.getString("iotId");
                idEndpoint = StringUtils.parseString(jsonObj.getString("endpoint"), null);
                // A record without a type matches on iotId, and only against an entry with no
                // subIotId, i.e. a top-level record rather than one of its sub-devices.
                if (TextUtils.isEmpty(type) && iotId != null && iotId.equals(iotIdFound) && subIotId == null) {
                    return jsonObj.getString("deviceName");
                }
                if ("02".equals(type)) {
                    if (subiotid != null && subiotid.equals(subIotId)) {
                        // 人体传感器不比较endpoint
                        return jsonObj.getString("deviceName");
                    }
                } else {
                    // With no endpoint in the query, the sub-device id alone decides, even for air
                    // types, so the first entry sharing it is returned.
                    if (endpoint == null) {
                        if (subiotid != null && subiotid.equals(subIotId)) {
                            return jsonObj.getString("deviceName");
                        }
                    } else {
                        // Example: query subIotId "S1", endpoint "2", type "Co". The controller
                        // entry with "S1" has no svcId and is skipped, as is a built-in unit at
                        // endpoint "1"; the entry at endpoint "2" with a svcId is returned.
                        if (isAir) {
                            // 判断一个设备是不是空调内置设备
                            if (subiotid != null && subiotid.equals(subIotId) && endpoint.equals(idEndpoint)
                                    && !TextUtils.isEmpty(svcId)) {
                                return jsonObj.getString("deviceName");
                            }
                        } else {
                            if (subiotid != null && subiotid.equals(subIotId)) {
                                return jsonObj.getString("deviceName");
                            }
                        }
                    }
                }


            }
        }
        return deviceName;
    }

    /**
     * 根据设备信息从设备cache中获取房间名称，dev参数只包含设备的关键标识参数
     *
     * @param dev
     * @return
     */
    public static String findRoomeNameFromDevData(JSONObject dev) {
        // Returns "" when nothing matches, and null if the matched entry has no roomName.
        String roomName = "";
        String iotId = dev.getString("iotId");
        // 优先使用devType，没有时使用type
        String keyType = dev.getString("devType") == null ? "type" : "devType";
        String type = dev.getString(keyType);
        String keyId = "iotId";
        if (dev.getString(keyId) == null) {
            keyId = "devId";
            iotId = dev.getString(keyId);
        }
        String found_id_subid = "subIotId";
        String subiotid = dev.getString(found_id_subid);
        if (subiotid == null) {
            found_id_subid = "subdevId";
            subiotid = dev.getString(found_id_subid);
        }
        String found_id_endpoint = "endpoint";
        String endpoint = dev.getString(found_id_endpoint);
        String svcId = "";
        String subIotId = "";
        String idEndpoint = "";
        boolean isAir = DeviceUtils.isAir(type);
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        if (listDev.size() > 0) {
            for (JSONObject jsonObj : listDev) {
                subIotId = jsonObj.getString("subIotId");
                svcId = jsonObj.getString("svcId");
                String iotIdFound = jsonObj.getString("iotId");
                idEndpoint = StringUtils.parseString(jsonObj.getString("endpoint"), null);

                // Top-level records without a type match on iotId against entries that have no
                // subIotId, exactly as in findNameFromDevData.
                if (TextUtils.isEmpty(type) && iotId != null && iotId.equals(iotIdFound) && subIotId == null) {
                    return jsonObj.getString("roomName");
                }
                if ("02".equals(type)) {
                    if (subiotid != null && subiotid.equals(subIotId)) {
                        // 人体传感器不比较endpoint
                        return jsonObj.getString("roomName");
                    }
                } else {
                    if (endpoint == null) {
                        if (subiotid != null && subiotid.equals(subIotId)) {
                            return jsonObj.getString("roomName");
                        }
                    } else {
                        // Air types with an endpoint match only a built-in unit entry: same
                        // sub-device id, same endpoint string and a non-empty svcId.
                        if (isAir) {
                            // 判断一个设备是不是空调内置设备
                            if (subiotid != null && subiotid.equals(subIotId) && endpoint.equals(idEndpoint)
                                    && !TextUtils.isEmpty(svcId)) {
                                return jsonObj.getString("roomName");
                            }
                        } else {
                            if (subiotid != null && subiotid.equals(subIotId)) {
                                return jsonObj.getString("roomName");
                            }
                        }
                    }
                }

            }
        }
        return roomName;
    }

    /**
     * 根据设备信息在设备cache中查找设备名称
     *
     * @param deviceId
     * @param type
     * @param endpoint
     * @return
     */
    public static String findNameFromDevId(String deviceId, String type, String endpoint) {
        // Matches deviceId only against each entry's subIotId; there is no iotId comparison and no
        // empty-type branch, so top-level records are never found here. deviceId must be non-null,
        // since it is the receiver of equals.
        String deviceName = "";
        // Replacing a null type with "" lets type.equals run without a null check; "" is not an
        // air type, so isAir is false.
        if (type == null) {
            type = "";
        }
        boolean isAir = DeviceUtils.isAir(type);
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        if (listDev.size() > 0) {
            for (JSONObject jsonObj : listDev) {
                String subIotId = jsonObj.getString("subIotId");
                String svcId = jsonObj.getString("svcId");
                String idEndpoint = StringUtils.parseString(jsonObj.getString("endpoint"), null);
                if (type.equals("02")) {
                    if (deviceId.equals(subIotId)) {
                        return jsonObj.getString("deviceName");
                    }
                } else {
                    if (endpoint == null) {
                        if (deviceId.equals(subIotId)) {
                            return jsonObj.getString("deviceName");
                        }
                    } else {
                        if (isAir) {
                            if (deviceId.equals(subIotId) && endpoint.equals(idEndpoint)
                                    && !TextUtils.isEmpty(svcId)) {
                                return jsonObj.getString("deviceName");
                            }
                        } else {
                            if (deviceId.equals(subIotId)) {
                                return jsonObj.getString("deviceName");
                            }
                        }
                    }
                }
            }
        }

        return deviceName;
    }

    /**
     * 根据iotId和subIotId从设备列表中查找设备类型
     *
     * @param iotId
     * @param devId
     * @return
     */
    public static String findTypeFromDevId(String iotId, String devId) {
        // Returns "" when no entry matches. devId must be non-null; an entry whose subIotId
        // matches must also carry an iotId, since key.equals runs only after the first comparison
        // succeeds.
        String type = "";
        // 通过devId和iotId两个关键参数确认设备
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        if (listDev.size() > 0) {
            for (JSONObject jsonObj : listDev) {
                String subIotId = jsonObj.getString("subIotId");
                String key = jsonObj.getString("iotId");
                // Both ids must match, so the same sub-device id under two gateways still resolves
                // to the one whose iotId was passed.
                if (devId.equals(subIotId) && key.equals(iotId)) {
                    return jsonObj.getString("type");
                }
            }
        }

        return type;
    }

    /**
     * // 获取添加设备H5页面的地址
     */
    public static String getAddDeviceWebUrl(JSONObject newDevice) {
        // The key comes from the first non-empty field in the order key, devType, productKey,
        // type, and stays "" if all four are empty.
        String key = "";
        if (!TextUtils.isEmpty(newDevice.getString("key"))) {
            key = newDevice.getString("key");
        } else if (!TextUtils.isEmpty(newDevice.getString("devType"))) {
            key = newDevice.getString("devType");
        } else if (!TextUtils.isEmpty(newDevice.getString("productKey"))) {
            key = newDevice.getString("productKey");
        } else if (!TextUtils.isEmpty(newDevice.getString("type"))) {
            key = newDevice.getString("type");
        }

        // Gateways of factory DevType.FacrotyId.LJK override whatever key was chosen above with
        // "LJK", so they reach the shared page listed in the String overload.
        if (DeviceUtils.isGateWay(newDevice)) {
            if (DevType.FacrotyId.LJK == newDevice.getIntValue("factoryId")) {
                key = "LJK";
            }
        }
        return getAddDeviceWebUrl(key);
    }

    /**
     * // 获取添加设备H5页面的地址
     */
    public static String getAddDeviceWebUrl(String key) {
        // Eighteen listed codes share one page and pass the key as productKey. "Bg" has its own
        // page, also with the key. "Tm", "Mi" and "Bd" map to fixed pages that ignore the key. Any
        // other key, including one not listed, goes to the generic page with the key appended as
        // given, without encoding.
        if ("Dy".equals(key) || "Lth".equals(key) || "Lvs".equals(key) || "Lfc".equals(key) || "Lfa".equals(key)
                || "Lct".equals(key) || "Lyt".equals(key) || "Lyk".equals(key) || "Lyg".equals(key) || "Lwh".equals(key)
                || "Lco".equals(key) || "Zco".equals(key) || "Rt".equals(key) || "Th".equals(key) || "LJK".equals(key)
                || "Lyb".equals(key) || "Lbc".equals(key) || "Lhs".equals(key)) {
            return "https://iot.vendor.example/iot/addGas?productKey=" + key;
        } else if ("Bg".equals(key)) {
            return "https://iot.vendor.example/iot/addSmartLock?productKey=" + key;
        } else if ("Tm".equals(key)) {
            return "https://iot.vendor.example/iot/tmallElves";
        } else if ("Mi".equals(key)) {
            return "https://iot.vendor.example/iot/stereo";
        } else if ("Bd".equals(key)) {
            return "https://iot.vendor.example/iot/littleBear";
        } else {
            // 获取添加设备H5页面的地址
            return "https://iot.vendor.example/iot/addEquipment?productKey=" + key;
        }
    }

    /**
     * // 获取设备图片的地址
     */
    public static String getDeviceImageUrl(JSONObject newDevice) {
        // Chooses the key by the same priority as getAddDeviceWebUrl(JSONObject).
        String key = "";
        if (!TextUtils.isEmpty(newDevice.getString("key"))) {
            key = newDevice.getString("key");
        } else if (!TextUtils.isEmpty(newDevice.getString("devType"))) {
            key = newDevice.getString("devType");
        } else if (!TextUtils.isEmpty(newDevice.getString("productKey"))) {
            key = newDevice.getString("productKey");
        } else if (!TextUtils.isEmpty(newDevice.getString("type"))) {
            key = newDevice.getString("type");
        }
        String imageUrl = "";
        int factoryId = newDevice.getIntValue("factoryId");
        // For gateways only the factoryId decides the image; a factory other than the two checked
        // leaves imageUrl as "". The two ifs are independent, so if both matched, the second would
        // win.
        if (DeviceUtils.isGateWay(newDevice)) {
            if (DevType.FacrotyId.WULIAN == factoryId) {
                imageUrl = "https://assets.vendor.example/images/public/small/GW06.png";
            }
            if (DevType.FacrotyId.LINGKEMI == factoryId) {
                imageUrl = "https://assets.vendor.example/images/public/small/LKM.png";
            }
        } else if (DeviceUtils.isAirInternal(newDevice)) {
            imageUrl = "https://assets.vendor.example/images/public/small/image_ktnj.png";
        } else {
            if ("Acw".equals(key)) {
                imageUrl = "https://assets.vendor.example/images/public/small/Acw.png";
            } else {
                // The image name is the chosen key plus ".png" in the small-image folder, inserted
                // as given.
                imageUrl = "https://assets.vendor.example/images/public/small/" + key + ".png";
            }
        }
        return imageUrl;
    }

    /**
     * Every code accepted here also counts as WiFi-direct through isWifiNet(String), and so passes
     * filterFirstLevelDevices.
     */
    public static boolean isLJKDevice(String strType) {
        return "Lth".equals(strType) || "Lvs".equals(strType) || "Lfc".equals(strType)
                || "Lct".equals(strType) || "Lyk".equals(strType) || "Lyg".equals(strType) || "Lfa".equals(strType)
                || "Lhs".equals(strType) || "Lwh".equals(strType) || "Lco".equals(strType) || "LJK".equals(strType)
                || "Lbc".equals(strType) || "Lyb".equals(strType) || "Lyt".equals(strType)
                || "Has".equals(strType) || "Zco".equals(strType);
    }

    /**
     * Plain membership test; it overlaps isAir on "Co", isEnvironmentSensor on "Ad" and "Te", and
     * isBodySensor on "Hd".
     */
    public static boolean isLKMDevice(String strType) {
        return "Rt".equals(strType) || "Bc".equals(strType) || "Kn".equals(strType)
                || "Co".equals(strType) || "Th".equals(strType) || "Lrt".equals(strType)
                || "Ad".equals(strType) || "Hd".equals(strType) || "Te".equals(strType);
    }

    public static List<String> getOneLevelDeviceIotId(List<JSONObject> listDev) {
        // Collects distinct iotIds in first-seen order; an entry without iotId adds null once,
        // because ArrayList.contains handles null. The contains scan makes this quadratic in the
        // worst case.
        List<String> listIotId = new ArrayList<>();
        for (JSONObject jsonObject : listDev) {
            String iotId = jsonObject.getString("iotId");
            if (listIotId.contains(iotId)) {
                continue;
            } else {
                listIotId.add(iotId);
            }
        }
        return listIotId;
    }

    /**
     * 判断一个设备是否是在家庭中
     *
     * @param deviceNew
     * @return
     */
    public static boolean isDeviceInHome(JSONObject deviceNew) {
        // A null record is not in the home. A non-null record must carry an iotId, because it is
        // the receiver of equals below.
        if (deviceNew == null) {
            return false;
        }
        List<JSONObject> oldList = DeviceStateCache.getInstance().getDevListCache();
        if (oldList != null) {
            for (JSONObject deviceOld : oldList) {
                // Matches on iotId and subIotId; TextUtils.equals treats two nulls as equal, so
                // two top-level records with the same iotId match each other.
                if (deviceNew.getString("iotId").equals(deviceOld.getString("iotId")) &&
                        TextUtils.equals(deviceNew.getString("subIotId"), deviceOld.getString("subIotId"))) {
                    // Any record that is not a built-in air unit is in the home as soon as ids
                    // match, whatever the cached entry's form.
                    if (!isAirInternal(deviceNew)) {
                        return true;
                    } else {
                        // A built-in unit needs a cached built-in unit at the same endpoint,
                        // compared as ints, with a missing endpoint read as 0. Example: new unit
                        // at endpoint 2 against a cached controller and a unit at endpoint 1 gives
                        // false.
                        if (isAirInternal(deviceOld) && deviceNew.getIntValue("endpoint") == deviceOld.getIntValue("endpoint")) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * 要处理智能设备wifi和lkm的数据
     */
    public static boolean isOnLine(JSONObject dev) {
        // Reads type first and falls back to devType, the reverse of findNameFromDevData.
        String keyType = "type";
        String type = dev.getString(keyType);
        if (dev.getString(keyType) == null) {
            keyType = "devType";
            type = dev.getString(keyType);
        }
        String keyIotId = "iotId";
        String iotId = dev.getString(keyIotId);
        if (dev.getString(keyIotId) == null) {
            keyIotId = "devId";
            iotId = dev.getString(keyIotId);
        }
        String keySubIotid = "subIotId";
        String subIotId = dev.getString(keySubIotid);
        if (dev.getString(keySubIotid) == null) {
            keySubIotid = "subdevId";
            subIotId = dev.getString(keySubIotid);
        }
        String keyEndPoint = "endpoint";
        String endpoint = dev.getString(keyEndPoint);

        // A record with neither iotId nor devId cannot be matched and is reported offline.
        if (TextUtils.isEmpty(iotId)) {
            return false;
        }
        String subIotIdFound = "";
        String endpointFound = "";
        String typeFound = "";
        String iotIdFound = "";
        Integer node_type = 0;
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        // Returns on the first matching entry; an entry whose type presence differs from the query
        // (one null, one not) is never compared and the loop moves on.
        for (JSONObject jsonObj : listDev) {
            typeFound = jsonObj.getString("type");
            iotIdFound = jsonObj.getString("iotId");
            subIotIdFound = jsonObj.getString("subIotId");
            endpointFound = jsonObj.getString("endpoint");
            node_type = jsonObj.getIntValue("nodeType");
            // Two untyped records are top-level records: iotId alone decides, and only a state
            // field of "1" means online.
            if (typeFound == null && type == null) {
                if (iotId.equals(iotIdFound)) {
                    return "1".equals(jsonObj.getString("state")) ? true : false;
                }
            } else if (typeFound != null && type != null) {
                // Both endpoints must exist and be equal as strings; fastjson's getString renders
                // a numeric endpoint as text, so 2 and "2" compare equal.
                if (iotId.equals(iotIdFound) && subIotId != null && subIotIdFound != null && subIotId.equals(subIotIdFound)
                        && endpoint != null && endpointFound != null && endpoint.equals(endpointFound)) {
                    // For a gateway-typed entry, the gateway data that Presenter keeps for this
                    // iotId must also have state "1"; both must be "1" for online.
                    if (node_type == DevType.NodeType.GATE_WAY) {
                        return ("1".equals(Presenter.getInstance().getGateWayData(iotId).getString("state"))
                                && "1".equals(jsonObj.getString("state"))) ? true : false;
                    } else {
                        return "1".equals(jsonObj.getString("state")) ? true : false;
                    }
                }
                // A built-in air unit shares iotId and subIotId with its controller and sibling
                // units, so only the endpoint check above may match it. For any other record this
                // check has no endpoint condition and runs in the same pass as the one above, so the
                // first cache entry with the same iotId and subIotId decides the result, even if its
                // endpoint differs or is missing.
                if (iotId.equals(iotIdFound) && subIotId != null && subIotIdFound != null && subIotId.equals(subIotIdFound)
                        && !(isAir(type) && !TextUtils.isEmpty(dev.getString("svcId")))) {
                    if (node_type == DevType.NodeType.GATE_WAY) {
                        return ("1".equals(Presenter.getInstance().getGateWayData(iotId).getString("state"))
                                && "1".equals(jsonObj.getString("state"))) ? true : false;
                    } else {
                        return "1".equals(jsonObj.getString("state")) ? true : false;
                    }
                }
            }
        }
        // No cached entry matched, so the device is reported offline.
        return false;
    }

    /**
     * 根据sub—iotid判断一个设备是否在线
     */
    public static boolean isOnLine(String iotSubId) {
        // Takes the first cache entry whose subIotId equals the argument and runs
        // isOnLine(JSONObject) on it. That call searches the cache again with the entry's own ids,
        // so an earlier entry with the same iotId and subIotId can decide the result. A null
        // argument gives false.
        for (JSONObject jsonObj : DeviceStateCache.getInstance().getDevListCache()) {
            String typeFound = jsonObj.getString("type");
            String iotId = jsonObj.getString("iotId");
            String subIotIdFound = jsonObj.getString("subIotId");
            String endpointFound = jsonObj.getString("endpoint");
            Integer node_type = jsonObj.getInteger("nodeType");
            if (iotSubId != null && iotSubId.equals(subIotIdFound)) {
                return isOnLine(jsonObj);
            }
        }
        return false;
    }

    /**
     * 通过子设备IotId去获取网关的设备信息
     */
    public static JSONObject getGateWayData(String subIotId) {
        // Compares the argument with each entry's iotId, not subIotId, and accepts only an entry
        // whose type is empty; returns null if none matches. The argument must be non-null, since
        // it is the receiver of equals.
        JSONObject gatwayJson = null;
        for (JSONObject dev : DeviceStateCache.getInstance().getDevListCache()) {
            String iotId = dev.getString("iotId");
            if (subIotId.equals(iotId)) {
                if (TextUtils.isEmpty(dev.getString("type"))) {
                    gatwayJson = dev;
                    break;
                }
            }
        }
        return gatwayJson;
    }

    public static List<JSONObject> getWithoutRoomInfoDevice() {
        // Walks the live cache list; getWithoutRoomInfoDevice(List) applies the same filter to a
        // list the caller supplies.
        List<JSONObject> deviceCacheList = DeviceStateCache.getInstance().getDevListCache();
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject obj : deviceCacheList) {
            // Gateways, air controllers and air switches are skipped even when they have no room.
            if (!DeviceUtils.isNeedAllocateRoom(obj)) {
                continue;
            }
            // getInteger returns null only when roomId is missing or null, so a record with any
            // numeric roomId, 0 included, is treated as having a room.
            if (obj.getInteger("roomId") == null) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * 检查一个设备是否有温度属性，可以以显示温度或者温度图标 可以用此方法
     */
    public static boolean hasTempAttr(JSONObject device) {
        // Built-in air units are checked first because their type alone cannot separate them from
        // air controllers, which have no temperature attribute here and fall through to false.
        if (isAirInternal(device)) {
            return true;
        }
        String type = device.getString("type");
        if ("Ap".equals(type)) {
            return true;
        }
        if ("Lwh".equals(type)) {
            return true;
        }
        if ("Lth".equals(type)) {
            return true;
        }
        if ("Lhs".equals(type)) {
            return true;
        }
        if ("Th".equals(type)) {
            return true;
        }
        if ("Lct".equals(type)) {
            return true;
        }
        if ("Lyt".equals(type)) {
            return true;
        }
        if ("Lyb".equals(type)) {
            return true;
        }
        if ("Lyk".equals(type)) {
            return true;
        }
        if ("Lyg".equals(type)) {
            return true;
        }
        if ("Rt".equals(type)) {
            return true;
        }
        if ("Lrt".equals(type)) {
            return true;
        }
        if ("Og".equals(type)) {
            return true;
        }
        if ("Ad".equals(type)) {
            return true;
        }
        if ("Te".equals(type)) {
            return true;
        }
        if ("Gm".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 检查一个设备是否有湿度属性，可以用来显示湿度
     */
    public static boolean hasHumidityAttr(JSONObject device) {
        // All four codes accepted here are also accepted by hasTempAttr.
        String type = device.getString("type");
        if ("Og".equals(type)) {
            return true;
        }
        if ("Te".equals(type)) {
            return true;
        }
        if ("Ad".equals(type)) {
            return true;
        }
        if ("Gm".equals(type)) {
            return true;
        }
        return false;
    }

    /**
     * 检查一个设备是否有PM2.5属性，可以用来显示PM2.5
     */
    public static boolean hasPm25Attr(JSONObject device) {
        // Includes "Gm", which isEnvironmentSensorHavePm does not.
        String type = device.getString("type");
        if ("Og".equals(type)) {
            return true;
        }
        if ("Ad".equals(type)) {
            return true;
        }
        if ("Gm".equals(type)) {
            return true;
        }
        return false;
    }


    /**
     * @param device
     * @return 获取查询接口的参数
     */
    public static List<Map<String, Object>> getMqttRequestParams(JSONObject device) {
        // Builds one map per attribute to query, each holding an Integer endpoint, a String svcId
        // and a String attrId. An unlisted type gives an empty list, as does an air type without
        // svcId, since air branches need a non-empty svcId.
        String type = device.getString("type");
        String svcId = device.getString("svcId");
        // getIntValue yields 0 when endpoint is missing; only the built-in air branches use this
        // value, all others use fixed endpoints.
        int endpoint = device.getIntValue("endpoint");
        List<Map<String, Object>> listFeeds = new ArrayList<>();
        if ("Am".equals(type)) { // 智能插座
            Map<String, Object> devMap = new HashMap<>();
            devMap.put("endpoint", 1);
            devMap.put("svcId", "1");
            devMap.put("attrId", "1");
            listFeeds.add(devMap);
        } else if ("An".equals(type)) { // 智能墙壁开关设备
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            devMap1.put("svcId", "1");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 2);
            devMap2.put("svcId", "1");
            devMap2.put("attrId", "1");
            listFeeds.add(devMap2);
        } else if ("Ao".equals(type)) { // 智能电灯开关设备
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            devMap1.put("svcId", "1");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 2);
            devMap2.put("svcId", "1");
            devMap2.put("attrId", "1");
            listFeeds.add(devMap2);

            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", 3);
            devMap3.put("svcId", "1");
            devMap3.put("attrId", "1");
            listFeeds.add(devMap3);
        } else if ("03".equals(type)) { // 乐福巢
            // Two maps on endpoint 1 with attrId "1" and "2"; the "80" branch below follows the
            // same pattern.
            for (int i = 0; i < 2; i++) {
                Map<String, Object> devMap = new HashMap<>();
                devMap.put("endpoint", 1);
                devMap.put("svcId", "7");
                devMap.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap);
            }
        } else if ("06".equals(type)) { // 情景按钮
            Map<String, Object> devMap = new HashMap<>();
            devMap.put("endpoint", 1);
            devMap.put("svcId", "8");
            devMap.put("attrId", "1");
            listFeeds.add(devMap);
        } else if ("50".equals(type)) { // 门磁
            Map<String, Object> devMap = new HashMap<>();
            devMap.put("endpoint", 1);
            devMap.put("svcId", "9");
            devMap.put("attrId", "1");
            listFeeds.add(devMap);
        } else if ("09".equals(type)) { // 智能燃气表设备
            Map<String, Object> devMap = new HashMap<>();
            devMap.put("endpoint", 1);
            devMap.put("svcId", "15");
            devMap.put("attrId", "1");
            listFeeds.add(devMap);
        } else if ("80".equals(type)) { // 移联通红外
            for (int i = 0; i < 2; i++) {
                Map<String, Object> devMap = new HashMap<>();
                devMap.put("endpoint", 1);
                devMap.put("svcId", "12");
                devMap.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap);
            }
        } else if ("Og".equals(type)) { // 空气检测
            // Three maps: attrIds "1" and "2" on endpoint 2, then attrId "2" on endpoint 1 with a
            // different svcId, matching the count of 3 in getAttrNumByDeviceType.
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 2);
            devMap1.put("svcId", "10");
            devMap1.put("attrId", String.valueOf(1));
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 2);
            devMap2.put("svcId", "10");
            devMap2.put("attrId", String.valueOf(2));
            listFeeds.add(devMap2);

            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", 1);
            devMap3.put("svcId", "11");
            devMap3.put("attrId", String.valueOf(2));
            listFeeds.add(devMap3);
        } else if ("Ad".equals(type)) {  // 空净图标
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 2);
            devMap1.put("svcId", "10");
            devMap1.put("attrId", String.valueOf(1));
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 2);
            devMap2.put("svcId", "10");
            devMap2.put("attrId", String.valueOf(2));
            listFeeds.add(devMap2);

            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", 1);
            devMap3.put("svcId", "11");
            devMap3.put("attrId", String.valueOf(2));
            listFeeds.add(devMap3);

            // "Ad" repeats the three "Og" maps and adds a fourth on endpoint 1.
            Map<String, Object> devMap4 = new HashMap<>();
            devMap4.put("endpoint", 1);
            devMap4.put("svcId", "37");
            devMap4.put("attrId", String.valueOf(1));
            listFeeds.add(devMap4);
        } else if ("Te".equals(type)) {  // 温浓图标
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 2);
            devMap1.put("svcId", "34");
            devMap1.put("attrId", String.valueOf(1));
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 2);
            devMap2.put("svcId", "34");
            devMap2.put("attrId", String.valueOf(2));
            listFeeds.add(devMap2);
        } else if ("Ai".equals(type)) { // 新风分体开关设备
            // Eight maps, attrId "1" to "8", all on endpoint 1.
            for (int i = 0; i < 8; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "30");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
        } else if ("Ap".equals(type)) { // 环境检测
            for (int i = 0; i < 5; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "5");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
        } else if ("Lth".equals(type) || "Lhs".equals(type) || "Lwh".equals(type)) { // 乐福健康
            for (int i = 0; i < 6; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "300");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
        } else if ("Op".equals(type) && !TextUtils.isEmpty(svcId)) { // 空调
            // Five maps on the record's own endpoint with attrIds 1, 2, 3, 4 and 9; attrIds 5 to 8
            // are not requested.
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", endpoint);
            devMap1.put("svcId", "3");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);

            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", endpoint);
            devMap2.put("svcId", "3");
            devMap2.put("attrId", "2");
            listFeeds.add(devMap2);

            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", endpoint);
            devMap3.put("svcId", "3");
            devMap3.put("attrId", "3");
            listFeeds.add(devMap3);

            Map<String, Object> devMap4 = new HashMap<>();
            devMap4.put("endpoint", endpoint);
            devMap4.put("svcId", "3");
            devMap4.put("attrId", "4");
            listFeeds.add(devMap4);

            Map<String, Object> devMap5 = new HashMap<>();
            devMap5.put("endpoint", endpoint);
            devMap5.put("svcId", "3");
            devMap5.put("attrId", "9");
            listFeeds.add(devMap5);
        } else if ("Co".equals(type) && !TextUtils.isEmpty(svcId)) {
            for (int i = 0; i < 6; i++) { // 空调内置
                Map<String, Object> devMap5 = new HashMap<>();
                devMap5.put("endpoint", endpoint);
                devMap5.put("svcId", "33");
                // The fifth pass swaps attrId 5 for 9, so the six maps carry attrIds 1, 2, 3, 4,
                // 9, 6 in that order.
                if (i == 4) {
                    devMap5.put("attrId", String.valueOf(9));
                } else {
                    devMap5.put("attrId", String.valueOf(1 + i));
                }
                listFeeds.add(devMap5);
            }
        } else if (("Lco".equals(type) || "Zco".equals(type)) && !TextUtils.isEmpty(svcId)) {
            for (int i = 0; i < 6; i++) { // 空调内置
                Map<String, Object> devMap5 = new HashMap<>();
                devMap5.put("endpoint", endpoint);
                devMap5.put("svcId", "303");
                // Same attrId sequence as the "Co" branch (1, 2, 3, 4, 9, 6), differing only in
                // svcId.
                if (i == 4) {
                    devMap5.put("attrId", String.valueOf(9));
                } else {
                    devMap5.put("attrId", String.valueOf(1 + i));
                }
                listFeeds.add(devMap5);
            }
        } else if ("Rt".equals(type)) {  // 继电器
            // "Rt" and "Lrt" build identical lists of five maps; "Th" below has the same shape
            // with its own svcId.
            for (int i = 0; i < 5; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "31");
                devMap1.put("attrId", String.valueOf(1 + i));
                listFeeds.add(devMap1);
            }
        } else if ("Lrt".equals(type)) {  // 乐福继电器
            for (int i = 0; i < 5; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "31");
                devMap1.put("attrId", String.valueOf(1 + i));
                listFeeds.add(devMap1);
            }
        } else if ("Th".equals(type)) {  // 暖通
            for (int i = 0; i < 5; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "32");
                devMap1.put("attrId", String.valueOf(1 + i));
                listFeeds.add(devMap1);
            }
        } else if ("Bc".equals(type) || "Lbc".equals(type)) {  // 开关面
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            // One map for either code; only the svcId depends on which of the two codes was given.
            devMap1.put("svcId", "Bc".equals(type) ? "35" : "304");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);
        } else if ("Lvs".equals(type)) {  // 乐呗
            // Five maps on svcId "302" with attrIds in the order 1, 3, 6, 4, 5.
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            devMap1.put("svcId", "302");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);
            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 1);
            devMap2.put("svcId", "302");
            devMap2.put("attrId", "3");
            listFeeds.add(devMap2);
            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", 1);
            devMap3.put("svcId", "302");
            devMap3.put("attrId", "6");
            listFeeds.add(devMap3);
            Map<String, Object> devMap4 = new HashMap<>();
            devMap4.put("endpoint", 1);
            devMap4.put("svcId", "302");
            devMap4.put("attrId", "4");
            listFeeds.add(devMap4);
            Map<String, Object> devMap5 = new HashMap<>();
            devMap5.put("endpoint", 1);
            devMap5.put("svcId", "302");
            devMap5.put("attrId", "5");
            listFeeds.add(devMap5);
        } else if ("Lfa".equals(type)) {  // 乐福安
            // Seven maps on svcId "302": the five "Lvs" attrIds in the same order, then 8 and 7.
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            devMap1.put("svcId", "302");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);
            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 1);
            devMap2.put("svcId", "302");
            devMap2.put("attrId", "3");
            listFeeds.add(devMap2);
            Map<String, Object> devMap3 = new HashMap<>();
            devMap3.put("endpoint", 1);
            devMap3.put("svcId", "302");
            devMap3.put("attrId", "6");
            listFeeds.add(devMap3);
            Map<String, Object> devMap4 = new HashMap<>();
            devMap4.put("endpoint", 1);
            devMap4.put("svcId", "302");
            devMap4.put("attrId", "4");
            listFeeds.add(devMap4);
            Map<String, Object> devMap5 = new HashMap<>();
            devMap5.put("endpoint", 1);
            devMap5.put("svcId", "302");
            devMap5.put("attrId", "5");
            listFeeds.add(devMap5);
            Map<String, Object> devMap6 = new HashMap<>();
            devMap6.put("endpoint", 1);
            devMap6.put("svcId", "302");
            devMap6.put("attrId", "8");
            listFeeds.add(devMap6);
            Map<String, Object> devMap7 = new HashMap<>();
            devMap7.put("endpoint", 1);
            devMap7.put("svcId", "302");
            devMap7.put("attrId", "7");
            listFeeds.add(devMap7);
        } else if ("Lfc".equals(type)) {  // 乐福巢
            // Two maps on svcId "302", attrIds 1 and 3.
            Map<String, Object> devMap1 = new HashMap<>();
            devMap1.put("endpoint", 1);
            devMap1.put("svcId", "302");
            devMap1.put("attrId", "1");
            listFeeds.add(devMap1);
            Map<String, Object> devMap2 = new HashMap<>();
            devMap2.put("endpoint", 1);
            devMap2.put("svcId", "302");
            devMap2.put("attrId", "3");
            listFeeds.add(devMap2);
        } else if ("Lct".equals(type) || "Lyk".equals(type) || "Lyg".equals(type) || "Lyt".equals(type)) {  // 乐潮
            // Six maps with attrId "1" to "6", then one with "9", seven in all, matching the count
            // of 7 for "Lct" in getAttrNumByDeviceType.
            for (int i = 0; i < 6; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "305");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
            Map<String, Object> devMap = new HashMap<>();
            devMap.put("endpoint", 1);
            devMap.put("svcId", "305");
            devMap.put("attrId", "9");
            listFeeds.add(devMap);
        } else if ("Lyb".equals(type)) {  // 语播
            // Nine maps with attrId "1" to "9" on endpoint 1.
            for (int i = 0; i < 9; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "304");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
        } else if ("Has".equals(type)) {
            // Ten maps with attrId "1" to "10" on endpoint 1.
            for (int i = 0; i < 10; i++) {
                Map<String, Object> devMap1 = new HashMap<>();
                devMap1.put("endpoint", 1);
                devMap1.put("svcId", "307");
                devMap1.put("attrId", String.valueOf(i + 1));
                listFeeds.add(devMap1);
            }
        }
        return listFeeds;
    }


    public static List<JSONObject> getWithoutRoomInfoDevice(List<JSONObject> deviceCacheList) {
        // Same filter as the no-argument overload, applied to the given list instead of the cache;
        // the input list is not changed.
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject obj : deviceCacheList) {
            if (!DeviceUtils.isNeedAllocateRoom(obj)) {
                continue;
            }
            if (obj.getInteger("roomId") == null) {
                list.add(obj);
            }
        }
        return list;
    }

    /**
     * 根据设备类型从设备缓存中获取该类型的设备列表，获取到的是子设备
     *
     * @param type
     * @return
     */
    public static List<JSONObject> getDeviceCount(String type) {
        // Returns the matching records themselves, not a number; callers take size() for a count.
        List<JSONObject> result = new ArrayList<>();
        List<JSONObject> listDev = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject jsonObj : listDev) {
            // Entries with an empty or missing type, the top-level records, are skipped, and the
            // non-empty check lets equals run on the entry's type, so a null argument yields an
            // empty list.
            if (!TextUtils.isEmpty(jsonObj.getString("type"))) {
                if (jsonObj.getString("type").equals(type)) {
                    // 找到的是子设备
                    result.add(jsonObj);
                }
            }
        }
        return result;
    }
}
