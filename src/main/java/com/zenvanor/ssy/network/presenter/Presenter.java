/*
 * Serves as one app-wide object that makes the backend HTTP calls for homes, rooms, devices,
 * scenes, skins, weather, shop data and tokens, and that filters device and scene JSON locally.
 * Most request methods share one flow: parse the body with fastjson, store the useful array in
 * MMKV or SpUtils under a fixed key, and rebuild the result from that stored copy when the array
 * is missing or the call fails, before passing it to a callback. Several filters read the shared
 * device list in DeviceStateCache. The recommended-scene filters produce scene type numbers that
 * getRecmdSceneData and addDefaultData turn into default command sets. A token refresh feeds
 * handleLoginResponse, which rewrites the stored credentials, updates MQTT and reapplies the skin.
 */
package com.zenvanor.ssy.network.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.cache.DeviceStateCache;
import com.zenvanor.ssy.cache.SceneCache;
import com.zenvanor.ssy.constant.DevType;
import com.zenvanor.ssy.network.http.HttpApi;
import com.zenvanor.ssy.network.inters.RequestCallback;
import com.zenvanor.ssy.network.mqtt.MqttApp;
import com.zenvanor.ssy.ui.activity.LaunchActivity;
import com.zenvanor.ssy.ui.activity.MainActivity;
import com.zenvanor.ssy.ui.activity.RegisterActivity;
import com.zenvanor.ssy.ui.base.BaseActivity;
import com.zenvanor.ssy.ui.base.BaseFragment;
import com.zenvanor.ssy.utils.DeviceUtils;
import com.zenvanor.ssy.utils.IOTDialog;
import com.zenvanor.ssy.utils.LogToAliYunOssUtils;
import com.zenvanor.ssy.utils.LogUtils;
import com.zenvanor.ssy.utils.MMKVUtils;
import com.zenvanor.ssy.utils.SpUtils;
import com.zenvanor.ssy.utils.StringUtils;
import com.zenvanor.ssy.utils.VideoPathUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import skin.support.SkinCompatManager;
import skin.support.utils.SkinFileUtils;

/**
 * Reached only through getInstance. The only mutable state is the token-refresh guard flag, so
 * request methods can be called from any screen that has a tag to pass.
 */
public class Presenter {

    /**
     * Created lazily by getInstance and never replaced after that.
     */
    private static Presenter mInstance;

    /**
     * Double-checked creation. The outer check skips the lock once the instance exists. The inner
     * check stops a second thread that also saw null from building another instance after the
     * first one releases the lock.
     */
    public static Presenter getInstance() {
        if (mInstance == null) {
            synchronized (Presenter.class) {
                if (mInstance == null) {
                    mInstance = new Presenter();
                }
            }
        }
        return mInstance;
    }

    /**
     * 过滤网关
     */
    public List<JSONObject> filterGateways(List<JSONObject> mListAll) {
        // A null or empty input returns null, but an input with no gateways returns an empty list,
        // so callers must handle both.
        if (mListAll == null || mListAll.size() == 0)
            return null;
        List<JSONObject> mList = new ArrayList<>();
        for (JSONObject dev : mListAll) {
            // DeviceUtils.isGateWay alone decides membership, and the kept devices stay in their
            // input order.
            if (DeviceUtils.isGateWay(dev)) {
                mList.add(dev);
            }
        }
        return mList;
    }

    public boolean isOnLine(String iotId) {
        // A null or empty id returns false straight away, without reading the device cache.
        if (iotId == null || TextUtils.isEmpty(iotId)) {
            return false;
        }
        boolean isOnLine = false;
        List<JSONObject> mListAll = DeviceStateCache.getInstance().getDevListCache();
        // The loop never breaks, so when several cached entries share this subIotId, the last one
        // decides. For example, entries with state "1" and then "0" give false.
        if (mListAll.size() > 0) {
            for (JSONObject mJson : mListAll) {
                if (iotId.equals(mJson.getString("subIotId"))) {
                    // An entry counts as online only if it has a state key whose string form is
                    // exactly "1". A missing key or any other value sets the flag back to false.
                    if (mJson.containsKey("state") && mJson.getString("state").equals("1")) {
                        isOnLine = true;
                    } else {
                        isOnLine = false;
                    }

                }
            }
        }
        return isOnLine;
    }

    /**
     * Checks whether a pushed message refers to a device in the current cache. The push uses the
     * key subdevId, while cached devices use subIotId.
     */
    public boolean isHaveThisDev(JSONObject pushData) {
        List<JSONObject> mListAll = DeviceStateCache.getInstance().getDevListCache();
        for (JSONObject mJson : mListAll) {
            // The general match needs equal ids and equal endpoints. Both endpoints go through
            // StringUtils.parseString with the same fallback "1", so both sides are normalised in
            // the same way before comparison.
            if (mJson.getString("subIotId") != null && mJson.getString("subIotId").equals(pushData.getString("subdevId")) &&
                    StringUtils.parseString(mJson.getString("endpoint"), "1").equals(StringUtils.parseString(pushData.getString("endpoint"), "1"))) {
                return true;
            } else if (("An".equals(mJson.getString("type")) || "Ao".equals(mJson.getString("type"))) &&
                    mJson.getString("subIotId") != null && mJson.getString("subIotId").equals(pushData.getString("subdevId"))) {
                // For cached types An and Ao, a matching id is enough and the endpoint is ignored.
                // This branch runs only when the endpoint comparison above has failed.
                return true;
            }
        }
        return false;
    }


    /**
     * 过滤空调设备
     */
    public List<JSONObject> filterAirDevices(List<JSONObject> mListAll) {
        // Like filterGateways, this returns null for a null or empty input and an empty list when
        // nothing matches.
        if (mListAll == null || mListAll.size() == 0) {
            return null;
        }
        List<JSONObject> mList = new ArrayList<>();
        for (JSONObject dev : mListAll) {
            // Keeps WIFI-node devices with a non-empty type string. No other field is checked.
            if (dev.getIntValue("nodeType") == DevType.NodeType.WIFI && !TextUtils.isEmpty(dev.getString("type"))) {
                mList.add(dev);
            }
        }
        return mList;
    }

    /**
     * 手动推荐情景
     */

    public List<Integer> filterHandRecemdSceneDevices() {
        // Builds the set of manual recommended-scene type numbers that fit the devices in the
        // cache. Sockets give 1 and 2, temperature-type devices give 3 and 4, and switch-type
        // devices give 5 and 6. Each number appears at most once, in the order of the first device
        // that qualifies.
        List<Integer> mList = new ArrayList<>();
        List<JSONObject> mAllDeviceList = DeviceStateCache.getInstance().getDevListCache();
        // An empty cache returns an empty list, never null.
        if (mAllDeviceList.size() > 0) {
            for (JSONObject dev : mAllDeviceList) {
                // Gateway-node Rt devices enable the socket on/off pair. getRecmdSceneData then
                // picks devices for these same numbers.
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Rt".equals(dev.getString("type"))) {
                    ///插座
                    if (!mList.contains(1)) {
                        mList.add(1);
                    }
                    if (!mList.contains(2)) {
                        mList.add(2);
                    }
                }
                // Ap and Th on gateway nodes, and Lth and Lhs on WIFI nodes below, all add the
                // same pair 3 and 4. A home with any of them gets both numbers only once, thanks
                // to the contains checks.
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Ap".equals(dev.getString("type"))) {
                    //控温器
                    if (!mList.contains(3)) {
                        mList.add(3);
                    }
                    if (!mList.contains(4)) {
                        mList.add(4);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Th".equals(dev.getString("type"))) {
                    //温湿度
                    if (!mList.contains(3)) {
                        mList.add(3);
                    }
                    if (!mList.contains(4)) {
                        mList.add(4);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lth".equals(dev.getString("type"))) {
                    //厨房三件套
                    if (!mList.contains(3)) {
                        mList.add(3);
                    }
                    if (!mList.contains(4)) {
                        mList.add(4);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lhs".equals(dev.getString("type"))) {
                    //厨房三件套
                    if (!mList.contains(3)) {
                        mList.add(3);
                    }
                    if (!mList.contains(4)) {
                        mList.add(4);
                    }
                }
                // Op and Co need a gateway node, but the Zco check further down ignores nodeType
                // entirely, so a Zco device on any node type enables 5 and 6.
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Op".equals(dev.getString("type"))) {
                    //开关
                    if (!mList.contains(5)) {
                        mList.add(5);
                    }
                    if (!mList.contains(6)) {
                        mList.add(6);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Co".equals(dev.getString("type"))) {
                    //单火线按键
                    if (!mList.contains(5)) {
                        mList.add(5);
                    }
                    if (!mList.contains(6)) {
                        mList.add(6);
                    }
                }
                if ("Zco".equals(dev.getString("type"))) {
                    //zigbee按键
                    if (!mList.contains(5)) {
                        mList.add(5);
                    }
                    if (!mList.contains(6)) {
                        mList.add(6);
                    }
                }
            }
        }

        return mList;
    }

    /**
     * 自动推荐情景
     */
    public List<Integer> filterAutoRecemdSceneDevices() {
        // Builds the automatic counterpart of the list above. Temperature-type devices give 14,
        // switch-type devices give 12 and 13, and fresh-air types give 15. Numbers are unique and
        // appear in first-qualifying order.
        List<Integer> mList = new ArrayList<>();
        List<JSONObject> mAllDeviceList = DeviceStateCache.getInstance().getDevListCache();
        if (mAllDeviceList.size() > 0) {
            for (JSONObject dev : mAllDeviceList) {
                // In automatic mode, a gateway Rt socket matches but adds no number, so sockets
                // alone never yield an automatic recommendation.
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Rt".equals(dev.getString("type"))) {
                    ///插座
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Ap".equals(dev.getString("type"))) {
                    //控温器
                    if (!mList.contains(14)) {
                        mList.add(14);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Th".equals(dev.getString("type"))) {
                    //温湿度
                    if (!mList.contains(14)) {
                        mList.add(14);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lth".equals(dev.getString("type"))) {
                    //厨房三件套
                    if (!mList.contains(14)) {
                        mList.add(14);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lhs".equals(dev.getString("type"))) {
                    //厨房三件套
                    if (!mList.contains(14)) {
                        mList.add(14);
                    }
                }
                // Op and Co gateways and Zco devices of any node type each contribute both 12 and
                // 13. getRecmdSceneData maps these to their preset command sets.
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Op".equals(dev.getString("type"))) {
                    //开关
                    if (!mList.contains(12)) {
                        mList.add(12);
                    }
                    if (!mList.contains(13)) {
                        mList.add(13);
                    }
                }
                if (dev.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Co".equals(dev.getString("type"))) {
                    //单火线按键
                    if (!mList.contains(12)) {
                        mList.add(12);
                    }
                    if (!mList.contains(13)) {
                        mList.add(13);
                    }
                }
                if ("Zco".equals(dev.getString("type"))) {
                    //zigbee按键
                    if (!mList.contains(12)) {
                        mList.add(12);
                    }
                    if (!mList.contains(13)) {
                        mList.add(13);
                    }
                }

                //自动推荐 新风模型
                if ("Gm".equals(dev.getString("type")) || "Lvs".equals(dev.getString("type")) ||
                        "Lfa".equals(dev.getString("type")) || "Lfc".equals(dev.getString("type"))) {
                    // Gm, Lvs, Lfa and Lfc enable 15 whatever their node type, which matches the
                    // sceneType 15 branch of getRecmdSceneData.
                    if (!mList.contains(15)) {
                        mList.add(15);
                    }
                }
            }
        }

        return mList;
    }


    /**
     * 请求账号下的所有家庭
     */
    public void requestHomes(Object tag, String uuid, OnMultiDataCallback cb) {
        // The uuid is the only request field. The server's data array becomes the home list.
        Map<String, Object> data = new HashMap<>();
        data.put("uuid", uuid);
        // The request is tagged with the caller's tag. Every path of both callbacks ends in
        // cb.handle when cb is non-null.
        HttpApi.post(tag, "https://api.smarthome.example/api/home/homeList", data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                // A null parse result leaves dataArray null, which sends the flow to the cached
                // copy below.
                JSONObject object1 = JSON.parseObject(objectResponse.body());
                JSONArray dataArray1 = null;
                if (object1 != null) {
                    dataArray1 = object1.getJSONArray("data");
                }
                // The parsed response is written to the log utility under the label homeList with
                // the current user's uuid, before any fallback is decided.
                LogToAliYunOssUtils.write("homeList", object1, IApplication.getUUID());
                List<JSONObject> mList = new ArrayList<>();
                if (dataArray1 != null) {
                    // A fresh array overwrites the HOME_DATA copy, so later failures can rebuild
                    // this exact list.
                    MMKVUtils.getMMkv().encode("HOME_DATA", dataArray1.toJSONString());
                    mList = dataArray1.toJavaList(JSONObject.class);
                } else {
                    // With no data array in the reply, the stored copy is used. An empty stored
                    // string leaves mList as the empty list made above.
                    String mHomeCache = MMKVUtils.getMMkv().decodeString("HOME_DATA", "");
                    if (!TextUtils.isEmpty(mHomeCache)) {
                        JSONArray mHomeJSONArray = JSONObject.parseArray(mHomeCache);
                        mList = mHomeJSONArray.toJavaList(JSONObject.class);
                    }
                }
                // Only a resulting empty list, whether from the server or the cache, clears
                // DeviceStateCache, so a user with no homes sees no stale devices. The error path
                // below never clears it.
                if (mList != null && mList.isEmpty()) {
                    DeviceStateCache.getInstance().clearCache();
                }
                if (cb != null) {
                    // The success flag is true even when the list came from the cache, so true
                    // only means the HTTP call completed.
                    cb.handle(true, mList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On network failure the stored HOME_DATA is reused, and the cache is not cleared.
                String mHomeCache = MMKVUtils.getMMkv().decodeString("HOME_DATA", "");
                List<JSONObject> mList = new ArrayList<>();
                if (!TextUtils.isEmpty(mHomeCache)) {
                    JSONArray mHomeJSONArray = JSONObject.parseArray(mHomeCache);
                    mList = mHomeJSONArray.toJavaList(JSONObject.class);
                }
                if (cb != null) {
                    // The flag false tells the caller this list is a cached copy or empty.
                    cb.handle(false, mList);
                }
            }
        });
    }


    /**
     * 请求家庭第一页的数据
     */
    public void requestFirstPageData(Object tag, int homeId, OnSingleDataCallback cb) {
        //请求第一页数据
        HttpApi.get(tag, "https://api.smarthome.example/api/app/first-page?homeId=" + homeId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                // The whole parsed body, not just its data field, is handed over. It may be null
                // if the body does not parse.
                JSONObject object = JSON.parseObject(objectResponse.body());
                if (cb != null) {
                    cb.handle(object);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (cb != null) {
                    // Failure is reported only as a null object, so callers cannot tell a network
                    // error from an unparsable body on the success path.
                    cb.handle(null);
                }

            }
        });
    }


    /**
     * 储存用户选择的houseId
     */
    public void saveCurrentHome(Object tag, String uuid, int homeId) {
        // Both the user uuid and the chosen homeId are sent. The outcome is ignored by both
        // callbacks, so callers get no confirmation.
        Map<String, Object> data = new HashMap<>();
        data.put("uuid", uuid);
        data.put("homeId", homeId);
        HttpApi.post(tag, "https://api.smarthome.example/api/home-manage/current-home", data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {

            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * 请求家庭下面的所有设备
     */
    public void requestAllDevices(Object tag, int homeId, OnMultiDataCallback cb) {
        // Fetches every device of one home. On success the raw array is stored under
        // all_device_key in both SpUtils and MMKV.
        Map<String, Object> data = new HashMap<>();
        data.put("homeId", homeId);
        HttpApi.post(tag, "https://api.smarthome.example/api/home/homeDeviceList", data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONArray dataArray = null;
                if (object != null) {
                    dataArray = object.getJSONArray("data");
                }
                List<JSONObject> mList = new ArrayList<>();
                if (dataArray != null) {
                    // The same JSON is written to two stores with one key. Only the MMKV copy is
                    // read back by the fallbacks in this class.
                    SpUtils.getInstance().setString("all_device_key", dataArray.toJSONString());
                    MMKVUtils.getMMkv().encode("all_device_key", dataArray.toJSONString());
                    mList.addAll(dataArray.toJavaList(JSONObject.class));
                } else {
                    // A reply without a data array falls back to the MMKV copy. The null check
                    // covers the case where parsing the stored string yields no array.
                    String strAllDeviceKey = MMKVUtils.getMMkv().decodeString("all_device_key", "");
                    dataArray = JSONObject.parseArray(strAllDeviceKey);
                    if (dataArray != null) {
                        mList.addAll(dataArray.toJavaList(JSONObject.class));
                    }
                }
                if (cb != null) {
                    cb.handle(true, mList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                String strAllDeviceKey = MMKVUtils.getMMkv().decodeString("all_device_key", "");
                JSONArray dataArray = JSONObject.parseArray(strAllDeviceKey);
                if (dataArray == null) {
                    if (cb != null) {
                        // On failure with nothing stored, the callback gets null instead of an
                        // empty list, unlike the fallback on the success path.
                        cb.handle(false, null);
                    }
                    return;
                }
                // On failure with a stored copy, the list is built from it and reported with the
                // flag false.
                List<JSONObject> mList = new ArrayList<>(dataArray.toJavaList(JSONObject.class));
                if (cb != null) {
                    cb.handle(false, mList);
                }
            }
        });
    }


    /**
     * 设置设备的掉线报警状态
     */
    public void setDeviceOfflineWarnState(Object tag, Map<String, Object> data, Integer status, StateCallback cb) {
        // The caller-built map goes as the request body as-is. Only code 200 in the reply counts
        // as success.
        HttpApi.post(tag, "https://api.smarthome.example/api/device-downline-push", data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                // A non-200 code and a network error both give false, so the caller cannot tell
                // them apart.
                if (object.getIntValue("code") == 200) {
                    if (cb != null) {
                        cb.handle(true);
                    }
                } else {
                    if (cb != null) {
                        cb.handle(false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (cb != null) {
                    cb.handle(false);
                }
            }
        });
    }

    /**
     * 获取设备的掉线状态信息
     */
    public void getDeviceOfflineWarnState(Object tag, Map<String, Object> data, MultiStateCallback cb) {
        // subIotId is sent as an empty string when absent, so the query always has both
        // parameters. For example, iotId "A1" with no subIotId gives the query iotId=A1&subIotId=.
        HttpApi.get(tag, "https://api.smarthome.example/api/device-downline-push?iotId=" + data.get("iotId") + "&subIotId=" + (data.get("subIotId") == null ? "" : data.get("subIotId")), new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject dataObj = object.getJSONObject("data");
                if (object.getIntValue("code") == 200) {
                    if (cb != null) {
                        // On code 200 the status comes from data.status. A missing status passes
                        // null through, since getInteger returns a boxed value.
                        cb.handle(dataObj.getInteger("status"));
                    }
                } else {
                    if (cb != null) {
                        // Non-200 codes and network errors both report 0, the same value the
                        // server may use for a real state.
                        cb.handle(0);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (cb != null) {
                    cb.handle(0);
                }
            }
        });
    }

    /**
     * 请求皮肤
     */
    public void requestSkin(Object tag, String uuid, OnMultiDataCallback cb) {
        // The skin for this user is chosen by the server. The reply either clears the skin or
        // names a package and a download path.
        HttpApi.get(tag, "https://api.smarthome.example/api/user/device/change-skin/" + uuid, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject mSkin = null;
                if (object != null) {
                    mSkin = object.getJSONObject("data");
                }
                if (mSkin != null) {
                    String androidSkinPath = mSkin.getString("androidSkinPath");
                    String skinPackageName = mSkin.getString("skinPackageName");
                    // A blank path or package name means no custom skin. The stored skin_change
                    // name is cleared and the default theme restored. Note that cb is called here
                    // before the theme switch.
                    if (TextUtils.isEmpty(androidSkinPath) || TextUtils.isEmpty(skinPackageName)) {
                        if (cb != null) {
                            cb.handle(true, null);
                        }
                        MMKVUtils.getMMkv().putString("skin_change", "");
                        SkinCompatManager.getInstance().restoreDefaultTheme();
                    } else {
                        // Skin packages are looked up in the skin library's skin directory as
                        // <packageName>.skin. For example, package "dark" maps to dark.skin.
                        File file = new File(SkinFileUtils.getSkinDir(IApplication.APP_CONTEXT), skinPackageName + ".skin");
                        if (!file.exists()) {
                            // A missing file starts a download, and downSkinPackage reports
                            // through cb later, with false.
                            downSkinPackage(androidSkinPath, skinPackageName, cb);
                        } else {
                            if (cb != null) {
                                cb.handle(true, null);
                            }
                            // An already downloaded package is loaded directly. The last argument
                            // is Integer.MAX_VALUE as the loading strategy.
                            SkinCompatManager.getInstance().loadSkin(skinPackageName + ".skin", null, Integer.MAX_VALUE);
                        }
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (cb != null) {
                    // A network error reports false with no list and leaves the current skin as it
                    // is.
                    cb.handle(false, null);
                }
            }
        });

    }

    /**
     * 下载皮肤包
     */
    private void downSkinPackage(String androidSkinPath, String skinPackageName, OnMultiDataCallback callback) {
        // Hands the remote path and the target file name to VideoPathUtils. The lambda runs when
        // it delivers the local path, which this code does not use.
        VideoPathUtils.getSkinFileLocalPath(androidSkinPath, skinPackageName + ".skin", localPath -> {
            // The package name is recorded under skin_change before loading, so the chosen skin is
            // stored even though loading happens afterwards.
            MMKVUtils.getMMkv().putString("skin_change", skinPackageName + ".skin");
            SkinCompatManager.getInstance().loadSkin(skinPackageName + ".skin", null, Integer.MAX_VALUE);
            if (callback != null) {
                // The flag false here marks a fresh download, while requestSkin passes true when
                // no download was needed.
                callback.handle(false, null);
            }

        });
    }


    /**
     * 请求房间内设备
     *
     * @param roomId 房间ID
     */
    public void requestHomeDevices(int roomId, OnMultiDataCallback cb) {
        // Uses the Presenter itself as the request tag, so the call is not bound to any screen's
        // tag.
        HttpApi.get(this, "https://api.smarthome.example/api/roomDevice/" + roomId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONArray dataJsonArray = null;
                if (object != null) {
                    dataJsonArray = object.getJSONArray("data");
                }
                List<JSONObject> mList = new ArrayList<>();
                if (dataJsonArray != null) {
                    mList.addAll(dataJsonArray.toJavaList(JSONObject.class));
                    // The room's list overwrites all_device_key, the same key requestAllDevices
                    // uses, so that key holds whichever list succeeded last.
                    MMKVUtils.getMMkv().encode("all_device_key", dataJsonArray.toJSONString());
                } else {
                    String strAllDeviceKey = MMKVUtils.getMMkv().decodeString("all_device_key", "");
                    JSONArray dataArray = JSONObject.parseArray(strAllDeviceKey);
                    if (dataArray != null) {
                        // With no data array, the stored list is filtered by roomId. For example,
                        // roomId 7 keeps only stored entries whose roomId is 7. Entries without
                        // roomId read as 0.
                        for (int i = 0; i < dataArray.size(); i++) {
                            JSONObject mJsonObj = dataArray.getJSONObject(i);
                            if (mJsonObj != null) {
                                if (roomId == mJsonObj.getIntValue("roomId")) {
                                    mList.add(mJsonObj);
                                }
                            }
                        }
                    }

                }
                if (cb != null) {
                    cb.handle(true, mList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the same roomId filter is applied to the stored list, and the flag is
                // false.
                String strAllDeviceKey = MMKVUtils.getMMkv().decodeString("all_device_key", "");
                JSONArray dataArray = JSONObject.parseArray(strAllDeviceKey);
                List<JSONObject> mList = new ArrayList<>();
                if (dataArray != null) {
                    for (int i = 0; i < dataArray.size(); i++) {
                        JSONObject mJsonObj = dataArray.getJSONObject(i);
                        if (mJsonObj != null) {
                            if (roomId == mJsonObj.getIntValue("roomId")) {
                                mList.add(mJsonObj);
                            }
                        }
                    }
                }
                if (cb != null) {
                    cb.handle(false, mList);
                }

            }
        });
    }


    /**
     * 手动情景推荐 过滤单个设备的情景
     */
    public List<JSONObject> filterHandSceneDevice(List<JSONObject> sceneList, String subId, String endpoint) {
        // A null or empty scene list returns an empty list, never null.
        List<JSONObject> mList = new ArrayList<>();
        if (sceneList == null || sceneList.size() == 0) return mList;

        for (JSONObject mScene : sceneList) {
            //获取场景的actionData
            JSONArray actionData = mScene.getJSONArray("actionData");
            // A scene is kept for each of its actions whose subdevId and endpoint equal the given
            // subId and endpoint. Missing values count as an empty string through parseString.
            for (int i = 0; i < actionData.size(); i++) {
                JSONObject action = actionData.getJSONObject(i);
                if (StringUtils.parseString(action.getString("subdevId"), "").equals(subId) &&
                        StringUtils.parseString(action.getString("endpoint"), "").equals(endpoint)) {
                    mList.add(mScene);
                }
            }
        }
        return mList;
    }


    /**
     * 自动情景推荐 过滤单个设备的情景
     */
    public List<JSONObject> filterAutoSceneDevice(List<JSONObject> sceneList, List<JSONObject> allHandSceneList, String subId, String endpoint) {
        // Keeps automatic scenes that act on the given device directly, or that trigger any manual
        // scene. Each scene is added at most once, because contains compares whole JSON maps.
        List<JSONObject> mList = new ArrayList<>();
        if (sceneList == null || sceneList.size() == 0) return mList;
        for (JSONObject mScene : sceneList) {
            //获取场景的actionData
            JSONArray actionData = mScene.getJSONArray("actionData");
            // In each action, sceneDeviceType 2 means a device action and 1 means a reference to a
            // manual scene.
            for (int i = 0; i < actionData.size(); i++) {
                JSONObject action = actionData.getJSONObject(i);
                //类型:1场景
                int sceneDeviceType = action.getIntValue("sceneDeviceType");
                //类型:2设备
                if (sceneDeviceType == 2) {
                    //设备
                    if (StringUtils.parseString(action.getString("subdevId"), "").equals(subId) &&
                            StringUtils.parseString(action.getString("endpoint"), "").equals(endpoint)) {
                        // A device action must match both subdevId and endpoint, with missing
                        // values normalised to an empty string.
                        if (!mList.contains(mScene)) {
                            mList.add(mScene);
                        }
                    }
                }
                if (sceneDeviceType == 1) {
                    //手动情景
                    for (JSONObject mHandScene : allHandSceneList) {
                        // A scene reference matches when its sceneId equals the id of any scene in
                        // allHandSceneList. For example, sceneId 12 matches a manual scene with id
                        // 12, and an action without a sceneId key never matches.
                        if (action.containsKey("sceneId") && action.getIntValue("sceneId") == mHandScene.getIntValue("id")) {
                            if (!mList.contains(mScene)) {
                                mList.add(mScene);
                            }
                        }
                    }
                }
            }
        }
        return mList;
    }


    /**
     * 请求家庭下的所有房间
     *
     * @param homeId HOMEID
     */
    public void requestAllRooms(Object tag, int homeId, OnMultiDataCallback cb) {

        // Rooms are only stored under room_datas when the server returns a non-empty array.
        HttpApi.get(tag, "https://api.smarthome.example/api/room/list?homeId=" + homeId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONArray dataArray = null;
                if (object != null)
                    dataArray = object.getJSONArray("data");
                List<JSONObject> mList = new ArrayList<>();
                // An empty array from the server counts as no data, so it never erases the stored
                // rooms.
                if (dataArray != null && dataArray.size() > 0) {
                    mList.addAll(dataArray.toJavaList(JSONObject.class));
                    MMKVUtils.getMMkv().encode("room_datas", dataArray.toJSONString());
                } else {
                    // The fallback starts as an empty JSONArray, so with nothing stored the
                    // callback still gets an empty list, never null.
                    String roomStr = MMKVUtils.getMMkv().decodeString("room_datas", "");
                    JSONArray mList2 = new JSONArray();
                    if (!TextUtils.isEmpty(roomStr)) {
                        mList2 = JSONObject.parseArray(roomStr);
                    }
                    // The success flag stays true even when these rooms came from the stored copy.
                    mList.addAll(mList2.toJavaList(JSONObject.class));
                }
                if (cb != null) {
                    cb.handle(true, mList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the stored rooms are used, or an empty list, with the flag false.
                String roomStr = MMKVUtils.getMMkv().decodeString("room_datas", "");
                JSONArray mList = new JSONArray();
                if (!TextUtils.isEmpty(roomStr)) {
                    mList = JSONObject.parseArray(roomStr);
                }
                List<JSONObject> mresultLIst = new ArrayList<>(mList.toJavaList(JSONObject.class));
                if (cb != null) {
                    cb.handle(false, mresultLIst);
                }
            }
        });
    }


    //请求设备需要的数据
    public void getHomeGuardDeviceData(Object tag, JSONObject dev, OnSingleDataCallback cb) {

        // Fields are read before the type dispatch because the nested callbacks capture them. The
        // display name comes from DeviceUtils.findNameFromDevData.
        String devType = dev.getString("type");
        String svcId = dev.getString("svcId");
        String iotId = dev.getString("iotId");
        String subId = dev.getString("subIotId");
        String endPoint = dev.getString("endpoint");
        String name = DeviceUtils.findNameFromDevData(dev);

        // Lvs, Lfc, Lfa, Bc, Lbc and devices that DeviceUtils.isAirInternal accepts share one
        // runtime query. On a match, dev gets a deviceGuard HTML hint and goes to cb; in every
        // other case cb gets null.
        if ("Lvs".equals(devType) || "Lfc".equals(devType) || "Lfa".equals(devType) || "Bc".equals(devType) ||
                "Lbc".equals(devType) || DeviceUtils.isAirInternal(dev)) {//空调内机
            Map<String, Object> data = new HashMap<>();
            // The endpoint is sent only when present. subIotId, iotId and the user uuid always go.
            if (!TextUtils.isEmpty(endPoint)) {
                data.put("endpoint", endPoint);
            }
            data.put("subIotId", subId);
            data.put("iotId", iotId);
            data.put("uuid", IApplication.getUUID());
            HttpApi.post(tag, "https://api.smarthome.example/api/user/device/subDevice/time", data, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> objectResponse) {
                    JSONObject object = JSON.parseObject(objectResponse.body());
                    if (object != null && object.getIntValue("code") == 200) {
                        JSONObject filtData = object.getJSONObject("data");
                        // totalHours defaults to "0" through parseEmptyString before being parsed
                        // as a float.
                        String totalHour = StringUtils.parseEmptyString(filtData.getString("totalHours"), "0");
                        String clickType = StringUtils.parseString(filtData.getString("clickType"), "0");

                        // A hint is produced only when maintainStatus is 0 and the running time
                        // has reached 1000 hours. For example, "1200.5" gives a hint, while "999"
                        // or a non-zero maintainStatus gives null.
                        if (filtData.getIntValue("maintainStatus") == 0) {
                            if (Float.parseFloat(totalHour) >= 1000) {
                                // The hint is HTML font markup with the device name and the raw
                                // totalHours string. It is stored on the passed dev object itself
                                // under deviceGuard.
                                String filterHint = "<font color='#FF666666'>" + name + "已累计工作约" + "<font color='#FFFD9212'>" + totalHour + "小时啦" + ",为确保" + name + "的正常运行,请及时保养";
                                dev.put("deviceGuard", filterHint);
                                if (cb != null) {
                                    cb.handle(dev);
                                }
                            } else {
                                if (cb != null) {
                                    cb.handle(null);
                                }
                            }
                        } else {
                            if (cb != null) {
                                cb.handle(null);
                            }
                        }
                    } else {
                        if (cb != null) {
                            cb.handle(null);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (cb != null) {
                        cb.handle(null);
                    }
                }
            });

        } else if ("Acw".equals(devType)) {
            //接口获取是否要更换滤芯
            Map<String, Object> data = new HashMap<>();
            // For Acw the device's iotId goes under the key sn, and the reply's filterInfos list
            // drives the hint.
            data.put("sn", dev.getString("iotId"));

            // Uses the Presenter itself as the request tag, unlike the air branch above, which
            // uses the caller's tag.
            HttpApi.post(this, "https://api.smarthome.example/api/angel/isOnline", data, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> objectResponse) {
                    JSONObject object = JSON.parseObject(objectResponse.body());
                    if (object != null) {
                        if (object.getIntValue("code") == 200) {
                            JSONObject filtData = object.getJSONObject("data");
                            JSONArray filterInfos = filtData.getJSONArray("filterInfos");
                            if (filterInfos != null) {
                                for (int i = 0; i < filterInfos.size(); i++) {
                                    JSONObject filData = filterInfos.getJSONObject(i);
                                    // The filter name is lower-cased, so PP and pp match alike. A
                                    // missing name field would fail here.
                                    String filterName = filData.getString("name").toLowerCase();
                                    String life = filData.getIntValue("life") + "";
                                    int lifeAll = filData.getIntValue("lifeAll");
                                    // Remaining life is computed as a whole percent and cut off,
                                    // not rounded. For example, life 30 and lifeAll 1000 give 3,
                                    // which is below 5, and life 55 and lifeAll 1000 give 5, which
                                    // is not.
                                    int percent = (int) ((Integer.parseInt(life) * 1.0 / lifeAll) * 100);
                                    String strPer = "";
                                    // Only the pp, us, ro and ac filters can produce a warning,
                                    // each when its percent is below 5.
                                    if (filterName.equals("pp") && percent < 5) {
                                        strPer += "pp滤芯剩余使用寿命不足<font color='#FFFD9212'>5%了,";
                                    } else if (filterName.equals("us") && percent < 5) {
                                        strPer += "us滤芯剩余使用寿命不足<font color='#FFFD9212'>5%了,";
                                    } else if (filterName.equals("ro") && percent < 5) {
                                        strPer += "ro滤芯剩余使用寿命不足<font color='#FFFD9212'>5%了,";
                                    } else if (filterName.equals("ac") && percent < 5) {
                                        strPer += "ac滤芯剩余使用寿命不足<font color='#FFFD9212'>5%了,";
                                    }
                                    // The callback runs once per filter entry, with dev or null
                                    // each time. With four filters the caller may get four calls,
                                    // and dev's deviceGuard holds the last warning written.
                                    if (!TextUtils.isEmpty(strPer)) {
                                        String filterHint = "<font color='#FF666666'>" + name + strPer + "建议您更换滤芯";
                                        dev.put("deviceGuard", filterHint);
                                        if (cb != null) {
                                            cb.handle(dev);
                                        }
                                    } else {
                                        if (cb != null) {
                                            cb.handle(null);
                                        }
                                    }
                                }
                            } else {
                                if (cb != null) {
                                    cb.handle(null);
                                }
                            }
                        } else {
                            if (cb != null) {
                                cb.handle(null);
                            }
                        }
                    } else {
                        if (cb != null) {
                            cb.handle(null);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (cb != null) {
                        cb.handle(null);
                    }
                }
            });
        } else if ("Gm".equals(devType)) {
            //新风滤网状态请求
            HttpApi.get(this, "https://api.smarthome.example/api/fresh-air/filter/" + iotId, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> objectResponse) {
                    JSONObject object = JSON.parseObject(objectResponse.body());
                    if (object != null && object.getIntValue("code") == 200) {
                        JSONObject dataObj = object.getJSONObject("data");
                        // A missing data object counts as no need to change the filter. Only
                        // lightStatus true produces the Gm hint.
                        boolean isNeedChange = dataObj != null && dataObj.getBooleanValue("lightStatus");
                        if (isNeedChange) {
                            String filterHint = "<font color='#FF666666'>" + name + "滤网已达使用寿命限期，为确保净化效果，建议您及时更换滤网！";
                            dev.put("deviceGuard", filterHint);
                            if (cb != null) {
                                cb.handle(dev);
                            }
                        } else {
                            if (cb != null) {
                                cb.handle(null);
                            }
                        }
                    } else {
                        if (cb != null) {
                            cb.handle(null);
                        }
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    if (cb != null) {
                        cb.handle(null);
                    }
                }
            });

        } else {
            // Any other device type answers null at once, without a request.
            if (cb != null) {
                cb.handle(null);
            }
        }


    }


    /**
     * 请求室外空气质量
     */
    public void requestOutAirQualityWeather(Object tag, String cityName, OnSingleDataCallback cb) {
        // The city name goes into the query without encoding.
        HttpApi.get(tag, "https://api.smarthome.example/api/weather?cityName=" + cityName, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject obj = new JSONObject();

                // Only code 200 replaces the empty object with data. Other codes, and network
                // errors below, give an empty JSONObject, never null.
                if (object.getIntValue("code") == 200) {
                    obj = object.getJSONObject("data");
                }
                if (cb != null) {
                    cb.handle(obj);

                }

            }

            @Override
            public void onError(Response<String> response) {
                // Failure gives an empty object, so callers check for missing keys rather than for
                // null.
                JSONObject obj = new JSONObject();
                if (cb != null) {
                    cb.handle(obj);
                }
            }
        });
    }


    //获取广告数据
    public void getSplashAD(Object tag, OnSingleDataCallback cb) {
        // The splash request has no parameters, and the reply's data object is passed through.
        HttpApi.get(tag, "https://api.smarthome.example/api/splash-screen/app", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject obj = new JSONObject();

                // A non-200 code gives an empty object, while a network error in onError gives
                // null, so callers must handle both.
                if (object.getIntValue("code") == 200) {
                    obj = object.getJSONObject("data");
                }
                if (cb != null) {
                    cb.handle(obj);
                }
            }

            @Override
            public void onError(Response<String> response) {
                JSONObject obj = new JSONObject();
                if (cb != null) {
                    cb.handle(null);
                }

            }
        });
    }


    /**
     * 获取天气生活指数
     */
    public void requestOutWeatherLifeStyle(Object tag, String cityName, OnSingleDataCallback cb) {
        // The cached lifestyle data is reused only when it exists and the requested city equals
        // the stored home_city_name. This method never writes home_city_name.
        String weatherLocal = SpUtils.getInstance().getString("WEATHER_LOCAL", "");
        String mCityName = SpUtils.getInstance().getString("home_city_name", "");
        // For example, with a cache present and home_city_name "Wuhan", a request for "Wuhan" uses
        // the cache, while "Beijing" fetches again.
        if (TextUtils.isEmpty(weatherLocal) || !cityName.equals(mCityName)) {
            HttpApi.get(tag, "https://api.smarthome.example/api/weather/lifestyle?cityName=" + cityName, new RequestCallback() {
                @Override
                public void onSuccess(Response<String> objectResponse) {
                    JSONObject object = JSON.parseObject(objectResponse.body());
                    JSONObject obj = new JSONObject();
                    if (object.getIntValue("code") == 200) {
                        JSONArray array = object.getJSONArray("data");
                        if (array.size() > 0) {
                            obj = array.getJSONObject(0);
                            // Only the first element of the data array is kept. It is stored under
                            // WEATHER_LOCAL with a third argument of 7200 (2 * 60 * 60).
                            SpUtils.getInstance().setString("WEATHER_LOCAL", obj.toJSONString(), 2 * 60 * 60);
                        }
                    }
                    if (cb != null) {
                        cb.handle(obj);
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    JSONObject obj = new JSONObject();
                    if (cb != null) {
                        cb.handle(obj);
                    }
                }
            });
        } else {
            if (cb != null) {
                // The cached string is parsed again on each hit, so callers get a new object every
                // time.
                cb.handle(JSON.parseObject(weatherLocal));
            }
        }

    }


    /**
     * 智能新风过滤
     */
    public JSONObject filterXinFengs(List<JSONObject> retList) {
        // Returns the first entry whose factoryId is one of three DevType.FacrotyId constants, or
        // null when none matches or the list is null or empty.
        if (retList == null || retList.size() == 0) return null;
        for (JSONObject xinfeng : retList) {
            int factoryId = xinfeng.getIntValue("factoryId");
            if (factoryId == DevType.FacrotyId.GUOMAI || factoryId == DevType.FacrotyId.ANJIER || factoryId == DevType.FacrotyId.ZHONGHONG) {
                return xinfeng;
            }
        }
        return null;
    }

    //获取推荐情景数据
    public JSONArray getRecmdSceneData(int sceneType) {
        // Builds the default action list for one recommended scene type from the cached devices.
        // The type numbers are those made by the two filterRecemd methods, plus the Lwh type in
        // the temperature group.
        List<JSONObject> devListAll = DeviceStateCache.getInstance().getDevListCache();
        JSONObject retJsonObj = null;
        JSONArray retJSONArray = new JSONArray();
        for (JSONObject mJson : devListAll) {
            // A new object is made for each device before the checks. The device types tested
            // below are distinct, so each device adds at most one item per call.
            retJsonObj = new JSONObject();
            //插座
            if ((sceneType == 1 || sceneType == 2)) {
                // Types 1 and 2 pick gateway Rt sockets.
                if (mJson.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Rt".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
            }
            //控温器
            if (sceneType == 3 || sceneType == 4 || sceneType == 14) {
                // Types 3, 4 and 14 share one device group: gateway Ap and Th devices, and WIFI
                // Lth, Lhs and Lwh devices.
                if (mJson.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Ap".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
            }
            //温湿度
            if (sceneType == 3 || sceneType == 4 || sceneType == 14) {
                if (mJson.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Th".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
            }

            if (sceneType == 3 || sceneType == 4 || sceneType == 14) {
                //厨房三件套
                if (mJson.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lth".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
                //厨房智能盒子
                if (mJson.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lhs".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
                //浴室三合一
                if (mJson.getIntValue("nodeType") == DevType.NodeType.WIFI && "Lwh".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
            }

            // Types 5, 6, 12 and 13 pick Op and Co gateways and Zco devices of any node type. Each
            // must also have a non-null svcId.
            if (sceneType == 5 || sceneType == 6 || sceneType == 12 || sceneType == 13) {
                //开关网关
                if (mJson.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Op".equals(mJson.getString("type"))) {
                    if (mJson.getString("svcId") != null) {
                        JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                        retJSONArray.add(item);
                    }
                }
                //单火线网关
                if (mJson.getIntValue("nodeType") == DevType.NodeType.GATE_WAY && "Co".equals(mJson.getString("type"))) {
                    if (mJson.getString("svcId") != null) {
                        JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                        retJSONArray.add(item);
                    }
                }
                //zigbee单火线网关
                if ("Zco".equals(mJson.getString("type"))) {
                    if (mJson.getString("svcId") != null) {
                        JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                        retJSONArray.add(item);
                    }
                }
            }
            //新风模型
            if (sceneType == 15) {
                // Type 15 picks the fresh-air types Gm, Lvs, Lfa and Lfc whatever their node type.
                if ("Gm".equals(mJson.getString("type")) || "Lvs".equals(mJson.getString("type")) ||
                        "Lfa".equals(mJson.getString("type")) || "Lfc".equals(mJson.getString("type"))) {
                    JSONObject item = addDefaultData(sceneType, mJson, retJsonObj);
                    retJSONArray.add(item);
                }
            }
        }
        return retJSONArray;
    }

    /**
     * Fills retJsonObj in place and returns it, so the caller must pass a new object per device.
     * The command set depends only on sceneType, and svcId and endpoint depend only on the device
     * type.
     */
    private JSONObject addDefaultData(int sceneType, JSONObject mJson, JSONObject retJsonObj) {
        JSONArray cmdsArray = new JSONArray();
        JSONObject cmdIdJson1 = new JSONObject();//开关
        JSONObject cmdIdJson2 = new JSONObject();//温度
        JSONObject cmdIdJson3 = new JSONObject();//模式
        JSONObject cmdIdJson4 = new JSONObject();//风速

        //插座
        if (sceneType == 1) {
            // Type 1 sends three commands in this order: cmdId 1 set to "1", cmdId 4 set to "0",
            // then cmdId 2 set to "20". Each later type builds its own fixed list the same way.
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);

            cmdIdJson3.put("cmdId", "4");
            cmdIdJson3.put("cmdValue", "0");
            cmdsArray.add(cmdIdJson3);
            cmdIdJson2.put("cmdId", "2");
            cmdIdJson2.put("cmdValue", "20");
            cmdsArray.add(cmdIdJson2);
        } else if (sceneType == 2) {
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "0");
            cmdsArray.add(cmdIdJson1);
        } else if (sceneType == 3) {
            //控温器 开
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
            cmdIdJson2.put("cmdId", "2");
            cmdIdJson2.put("cmdValue", "20");
            cmdsArray.add(cmdIdJson2);

        } else if (sceneType == 4) {
            //关
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "0");
            cmdsArray.add(cmdIdJson1);
        } else if (sceneType == 5) {
            //开关 开
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
            // Types 5 and 12 share one preset: power "1", cmdId 3 set to "26", cmdId 2 set to "1"
            // and cmdId 8 set to "3". This is four commands in that order.
            cmdIdJson2.put("cmdId", "3");//温度
            cmdIdJson2.put("cmdValue", "26");
            cmdsArray.add(cmdIdJson2);
            cmdIdJson3.put("cmdId", "2");//模式
            cmdIdJson3.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson3);
            cmdIdJson4.put("cmdId", "8");//风速
            cmdIdJson4.put("cmdValue", "3");
            cmdsArray.add(cmdIdJson4);
        } else if (sceneType == 6) {
            //关
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "0");
            cmdsArray.add(cmdIdJson1);
        } else if (sceneType == 12) {
            //开关 开
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
            cmdIdJson2.put("cmdId", "3");//温度
            cmdIdJson2.put("cmdValue", "26");
            cmdsArray.add(cmdIdJson2);
            cmdIdJson3.put("cmdId", "2");//模式
            cmdIdJson3.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson3);
            cmdIdJson4.put("cmdId", "8");//风速
            cmdIdJson4.put("cmdValue", "3");
            cmdsArray.add(cmdIdJson4);
        } else if (sceneType == 13) {
            //开关 开
            cmdIdJson1.put("cmdId", "1");
            // Type 13 differs from 12 only in cmdId 3 being "28" and cmdId 2 being "5", and it has
            // no cmdId 8 command.
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
            cmdIdJson2.put("cmdId", "3");//温度
            cmdIdJson2.put("cmdValue", "28");
            cmdsArray.add(cmdIdJson2);
            cmdIdJson3.put("cmdId", "2");//模式
            cmdIdJson3.put("cmdValue", "5");
            cmdsArray.add(cmdIdJson3);
        } else if (sceneType == 14) {
            //开关 开
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
        } else if (sceneType == 15) {
            //开关 开
            cmdIdJson1.put("cmdId", "1");
            cmdIdJson1.put("cmdValue", "1");
            cmdsArray.add(cmdIdJson1);
        }
        // Every generated action is marked as a device action, value 2, the same marker
        // filterAutoSceneDevice looks for.
        retJsonObj.put("sceneDeviceType", 2);

        retJsonObj.put("devId", mJson.getString("iotId"));
        String devType = mJson.getString("type");
        // svcId is fixed by device type: Op is "3" and Co is "33", with the device's own endpoint.
        // Lco and Zco are "303", also with the device's own endpoint.
        if ("Op".equals(devType)) {
            //开关网关
            retJsonObj.put("svcId", "3");
            retJsonObj.put("endpoint", mJson.getString("endpoint"));
        } else if ("Co".equals(devType)) {
            //单火线网关
            retJsonObj.put("svcId", "33");
            retJsonObj.put("endpoint", mJson.getString("endpoint"));
        } else if ("Lco".equals(devType)) {
            //单火线网关
            retJsonObj.put("svcId", "303");
            retJsonObj.put("endpoint", mJson.getString("endpoint"));
        } else if ("Zco".equals(devType)) {
            //单火线网关
            retJsonObj.put("svcId", "303");
            retJsonObj.put("endpoint", mJson.getString("endpoint"));
        } else if ("Rt".equals(devType)) {
            //插座
            retJsonObj.put("svcId", "31");
            // Rt, Ap, Th, the Lth, Lhs and Lwh group, and the Lvs, Lfc and Lfa group get their own
            // svcId with endpoint "1". Gm gets neither key.
            retJsonObj.put("endpoint", "1");
        } else if ("Ap".equals(devType)) {
            //控温器
            retJsonObj.put("svcId", "5");
            retJsonObj.put("endpoint", "1");
        } else if ("Th".equals(devType)) {
            //温湿度
            retJsonObj.put("svcId", "32");
            retJsonObj.put("endpoint", "1");
        } else if ("Lth".equals(devType) || "Lhs".equals(devType) || "Lwh".equals(devType)) {
            //厨卫空气盒子、厨房智能盒子、浴室三合一
            retJsonObj.put("svcId", "300");
            retJsonObj.put("endpoint", "1");
        } else if ("Lvs".equals(devType) || "Lfc".equals(devType) || "Lfa".equals(devType)) {
            //新风模块
            retJsonObj.put("svcId", "302");
            retJsonObj.put("endpoint", "1");
        }

        // devType, subdevId from subIotId, factoryId as a string and the command list are set for
        // every type, including those without a svcId.
        retJsonObj.put("devType", devType);
        retJsonObj.put("subdevId", mJson.getString("subIotId"));
        retJsonObj.put("factoryId", mJson.getString("factoryId"));
        retJsonObj.put("cmds", cmdsArray);
        return retJsonObj;
    }

    /**
     * 请求场景数据
     */
    public void requestSceneData(Object tag, int homeId, OnUnMultiDataCallback callback) {
        // Fetches a home's manual (hand) and automatic (auto) scenes. Both are stored separately
        // in MMKV and pushed into SceneCache before the callback runs.
        HttpApi.get(tag, "https://api.smarthome.example/api/scene/list/" + homeId, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject data = null;
                if (object != null) {
                    data = object.getJSONObject("data");
                }
                JSONArray handArray = new JSONArray();
                if (data != null) {
                    handArray = data.getJSONArray("hand");
                }
                JSONArray autoArray = new JSONArray();
                if (data != null) {
                    autoArray = data.getJSONArray("auto");
                }
                // Unlike the recommended-scene request, empty server lists here do overwrite the
                // stored copies with empty strings, so deleted scenes do not come back from the
                // cache.
                if ((handArray == null || handArray.isEmpty()) && (autoArray == null || autoArray.isEmpty())) {
                    MMKVUtils.getMMkv().encode("hand_scene_data", "");
                    MMKVUtils.getMMkv().encode("auto_scene_data", "");
                } else {
                    // Each side is stored only when non-empty, otherwise cleared. So hand scenes
                    // with no auto scenes leave auto_scene_data empty.
                    if (handArray != null && handArray.size() > 0) {
                        MMKVUtils.getMMkv().encode("hand_scene_data", handArray.toJSONString());
                    } else {
                        MMKVUtils.getMMkv().encode("hand_scene_data", "");
                    }
                    if (autoArray != null && autoArray.size() > 0) {
                        MMKVUtils.getMMkv().encode("auto_scene_data", autoArray.toJSONString());
                    } else {
                        MMKVUtils.getMMkv().encode("auto_scene_data", "");
                    }
                }

                // SceneCache always gets the new lists, even when empty, before the caller is
                // notified.
                List<JSONObject> handSceneData1 = new ArrayList<>(handArray.toJavaList(JSONObject.class));
                List<JSONObject> autoSceneData1 = new ArrayList<>(autoArray.toJavaList(JSONObject.class));
                SceneCache.getInstance().setHandSceneState(handSceneData1);
                SceneCache.getInstance().setAutoSceneState(autoSceneData1);
                if (callback != null) {
                    callback.handle(handSceneData1, autoSceneData1);
                }

            }

            @Override
            public void onError(Response<String> response) {
                // On failure both sides are rebuilt from their stored strings, with an empty list
                // for any side that has nothing stored.
                String handStr = MMKVUtils.getMMkv().decodeString("hand_scene_data", "");
                String autoStr = MMKVUtils.getMMkv().decodeString("auto_scene_data", "");
                JSONArray handJSONArray = new JSONArray();
                if (!TextUtils.isEmpty(handStr)) {
                    handJSONArray = JSON.parseArray(handStr);
                }
                JSONArray autoJSONArray = new JSONArray();
                if (!TextUtils.isEmpty(autoStr)) {
                    autoJSONArray = JSON.parseArray(autoStr);
                }
                List<JSONObject> handSceneData = new ArrayList<>(handJSONArray.toJavaList(JSONObject.class));
                List<JSONObject> autoSceneData = new ArrayList<>(autoJSONArray.toJavaList(JSONObject.class));
                SceneCache.getInstance().setHandSceneState(handSceneData);
                SceneCache.getInstance().setAutoSceneState(autoSceneData);
                if (callback != null) {
                    callback.handle(handSceneData, autoSceneData);
                }
            }
        });
    }

    //请求推荐情景
    public void requestRecmdSceneData(Object tag, OnUnMultiDataCallback callback) {
        // Fetches recommended manual and automatic scenes. Empty server lists never erase the
        // stored copies; each side falls back to its own stored copy instead.
        HttpApi.get(tag, "https://api.smarthome.example/api/recommendScene/list", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONObject data = null;
                if (object != null) {
                    data = object.getJSONObject("data");
                }
                JSONArray handArray = new JSONArray();
                if (data != null) {
                    handArray = data.getJSONArray("hand");
                }
                JSONArray autoArray = new JSONArray();
                if (data != null) {
                    autoArray = data.getJSONArray("auto");
                }

                // Both stored copies are read before deciding, so either side can fall back on its
                // own.
                String handStr = MMKVUtils.getMMkv().decodeString("hand_recmd_scene_data", "");
                String autoStr = MMKVUtils.getMMkv().decodeString("auto_recmd_scene_data", "");

                // When the server returns no scenes on either side, both sides are taken from
                // storage and nothing is written.
                if ((handArray == null || handArray.isEmpty()) && (autoArray == null || autoArray.isEmpty())) {
                    //手动情景推荐
                    if (!TextUtils.isEmpty(handStr)) {
                        handArray = JSON.parseArray(handStr);
                    }

                    //自动情景推荐
                    if (!TextUtils.isEmpty(autoStr)) {
                        autoArray = JSON.parseArray(autoStr);
                    }
                } else {
                    // A non-empty side is stored and used. An empty side is replaced by its stored
                    // copy. For example, new hand data with empty auto data stores hand and reuses
                    // the old auto list.
                    if (handArray != null && handArray.size() > 0) {
                        MMKVUtils.getMMkv().encode("hand_recmd_scene_data", handArray.toJSONString());
                    } else {
                        if (!TextUtils.isEmpty(handStr)) {
                            handArray = JSON.parseArray(handStr);
                        }
                    }
                    if (autoArray != null && autoArray.size() > 0) {
                        MMKVUtils.getMMkv().encode("auto_recmd_scene_data", autoArray.toJSONString());
                    } else {
                        if (!TextUtils.isEmpty(autoStr)) {
                            autoArray = JSON.parseArray(autoStr);
                        }
                    }

                }
                // Both resulting lists go into SceneCache's recommended-scene fields before the
                // callback.
                ArrayList<JSONObject> handScenedatas = new ArrayList<>(handArray.toJavaList(JSONObject.class));
                SceneCache.getInstance().setRecmdHandSceneState(handScenedatas);
                ArrayList<JSONObject> autoScenedatas = new ArrayList<>(autoArray.toJavaList(JSONObject.class));
                SceneCache.getInstance().setRecmdAutoSceneState(autoScenedatas);
                if (callback != null) {
                    callback.handle(handScenedatas, autoScenedatas);
                }
            }

            @Override
            public void onError(Response<String> response) {

                // The error path uses only the stored copies and fills SceneCache the same way as
                // the success path.
                String mRecmdHandStr = MMKVUtils.getMMkv().decodeString("hand_recmd_scene_data", "");
                String mRecmdAutoStr = MMKVUtils.getMMkv().decodeString("auto_recmd_scene_data", "");
                JSONArray handArray = new JSONArray();
                if (!TextUtils.isEmpty(mRecmdHandStr)) {
                    handArray = JSON.parseArray(mRecmdHandStr);
                }
                JSONArray autoArray = new JSONArray();
                if (!TextUtils.isEmpty(mRecmdAutoStr)) {
                    autoArray = JSON.parseArray(mRecmdAutoStr);
                }

                ArrayList<JSONObject> handScenedatas = new ArrayList<>(handArray.toJavaList(JSONObject.class));
                ArrayList<JSONObject> autoScenedatas = new ArrayList<>(autoArray.toJavaList(JSONObject.class));
                SceneCache.getInstance().setRecmdHandSceneState(handScenedatas);
                SceneCache.getInstance().setRecmdAutoSceneState(autoScenedatas);
                if (callback != null) {
                    callback.handle(handScenedatas, autoScenedatas);
                }
            }
        });
    }


    /**
     * Same cache pattern as the room request: a non-empty data array is stored under
     * smart_play_scene, and otherwise the stored copy is used.
     */
    public void requestSmartPlaySceneData(Object tag, OnMultiDataCallback cb) {
        HttpApi.get(tag, "https://api.smarthome.example/api/intelligence-play/app", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONArray dataArray = null;
                if (object != null) {
                    dataArray = object.getJSONArray("data");
                }
                String scenecache = MMKVUtils.getMMkv().decodeString("smart_play_scene", "");
                List<JSONObject> mList = new ArrayList<>();
                // An empty array counts as missing data, so it never replaces the stored list.
                if (dataArray != null && dataArray.size() > 0) {
                    MMKVUtils.getMMkv().encode("smart_play_scene", dataArray.toJSONString());
                    mList = dataArray.toJavaList(JSONObject.class);
                } else {
                    // With neither fresh nor stored data, the callback gets the empty list made
                    // above, with the flag true.
                    if (!TextUtils.isEmpty(scenecache)) {
                        JSONArray mList2 = JSONObject.parseArray(scenecache);
                        mList = new ArrayList<>(mList2.toJavaList(JSONObject.class));
                    }
                }
                if (cb != null) {
                    cb.handle(true, mList);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // On failure the stored list is used, or an empty one, with the flag false.
                String scenecache = MMKVUtils.getMMkv().decodeString("smart_play_scene", "");
                JSONArray mList = new JSONArray();
                if (!TextUtils.isEmpty(scenecache)) {
                    mList = JSONObject.parseArray(scenecache);
                }
                List<JSONObject> mresultM = new ArrayList<>(mList.toJavaList(JSONObject.class));
                if (cb != null) {
                    cb.handle(false, mresultM);
                }
            }
        });
    }


    //请求本地服务人员信息
    public void requestLocalServerPersonInfo(Object tag, String shopUuid, OnSingleDataCallback cb) {
        // Fetches contact info for one shop by its uuid. The data object or null is passed on.
        HttpApi.get(tag, "https://api.smarthome.example/api/shop-activity/shop-contact-info?shopUuid=" + shopUuid, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject jSONObject = JSON.parseObject(objectResponse.body());
                // A body that does not parse gives null, the same value the error path passes.
                JSONObject data = jSONObject != null ? jSONObject.getJSONObject("data") : null;
                if (cb != null) {
                    cb.handle(data);
                }
            }

            @Override
            public void onError(Response<String> response) {
                if (cb != null) {
                    cb.handle(null);
                }
            }
        });

    }

    //点击热度＋1
    public void addLocalServerHot(Object tag, String id, OnMultiDataCallback callback) {
        // The id goes both in the query string and in the PUT body. Neither callback uses the
        // reply or the callback parameter.
        Map<String, Object> data = new HashMap<>();
        data.put("id", id);
        HttpApi.put(tag, "https://api.smarthome.example/api/shop-activity/increase-heat?id=" + id, data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {

            }

            @Override
            public void onError(Response<String> response) {

            }
        });

    }


    /**
     * Finds the cached gateway with this iotId. With no match it returns an empty JSONObject, not
     * null, so callers read missing keys instead of checking for null.
     */
    public JSONObject getGateWayData(String iotId) {
        JSONObject ret = new JSONObject();
        List<JSONObject> devDateList = DeviceStateCache.getInstance().getDevListCache();
        if (devDateList.size() > 0) {
            for (JSONObject dev : devDateList) {
                // Both the iotId match and DeviceUtils.isGateWay are required. A sub-device
                // sharing the gateway's iotId is skipped.
                if (iotId.equals(dev.getString("iotId")) && DeviceUtils.isGateWay(dev)) {
                    return dev;
                }
            }
        }
        return ret;
    }

    /**
     * Unlike getGateWayData, this returns null when nothing matches. Both ids must be non-null,
     * because equals is called on them.
     */
    public JSONObject getDeviceData(String iotId, String subIotId) {
        List<JSONObject> devDateList = DeviceStateCache.getInstance().getDevListCache();
        if (devDateList.size() > 0) {
            for (JSONObject dev : devDateList) {
                // Entries with an empty type are skipped, even when both ids match.
                if (iotId.equals(dev.getString("iotId")) && subIotId.equals(dev.getString("subIotId")) && !TextUtils.isEmpty(dev.getString("type"))) {
                    return dev;
                }
            }
        }
        return null;
    }

    /**
     * Records the call with the customer-service endpoint first. The dialer opens only after a
     * code 200 reply and a granted permission.
     */
    public void callPhone(BaseActivity activity, String mPhone) {
        Map<String, Object> data = new HashMap<>();
        data.put("homeId", activity.getHomeId());
        data.put("phoneType", "android");
        data.put("uuid", activity.getUUID());
        // The request carries the activity's homeId and uuid, with phoneType "android", and is
        // tagged with the activity.
        HttpApi.post(activity, "https://api.smarthome.example/api/customer-service", data, new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                if (object != null && object.getIntValue("code") == 200) {
                    // RxPermissions asks for CALL_PHONE at this point. If it is refused, nothing
                    // happens and the user gets no message.
                    new RxPermissions(activity).request("android.permission.CALL_PHONE").subscribe(aBoolean -> {
                        if (aBoolean) {
                            // ACTION_CALL dials the tel: URI directly instead of opening the dial
                            // pad, which is why the permission is needed.
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri date = Uri.parse("tel:" + mPhone);
                            intent.setData(date);
                            activity.startActivity(intent);
                            return;
                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        });
    }

    /**
     * Set while a refresh request is in flight, so overlapping 401 handlers start only one
     * refresh.
     */
    private boolean isRefreshTokening = false;

    /**
     * Sends the stored refresh token. On code 200 it saves the new token pair, calls back and
     * reruns the login handling. On code 10600 it sends the user to the register screen.
     */
    public void refreshAccessToken(Object tag, OnSingleDataCallback callback) {
        // A call made while another refresh is running returns at once, and its callback is never
        // invoked.
        if (isRefreshTokening) return;
        Map<String, Object> params = new HashMap<>();
        String refreshToken = SpUtils.getInstance().getString("login_refresh_token_key", "");
        params.put("refreshToken", refreshToken);
        // The flag is set before execute and cleared first in both outcomes, so a later refresh
        // can proceed.
        isRefreshTokening = true;
        PostRequest<String> post = OkGo.post("https://api.smarthome.example/uc/user/refresh-token");
        // Uses OkGo directly, tagged with the Presenter, not HttpApi, so this request does not go
        // through HttpApi.
        post.tag(this);
        post.upJson(JSON.toJSONString(params));
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                isRefreshTokening = false;
                // Every in-flight call on the shared OkHttp client is cancelled as soon as the
                // refresh answers. This includes requests from other screens.
                OkGo.cancelAll(OkGo.getInstance().getOkHttpClient());
                JSONObject object = JSON.parseObject(response.body());
                LogUtils.e("loginout-----" + (object != null ? object.getIntValue("code") : ""));
                if (object == null) {
                    return;
                }
                JSONObject token = object.getJSONObject("data");
                // Tokens are stored only when the code is 200 and data is present. The callback
                // then gets the data object, not the whole body.
                if (object.getIntValue("code") == 200 && token != null) {
                    String accessToken = token.getString("accessToken");
                    String mRefreshTokent = token.getString("refreshToken");
                    SpUtils.getInstance().setString("login_access_token_key", accessToken);
                    SpUtils.getInstance().setString("login_refresh_token_key", mRefreshTokent);
                    if (callback != null) {
                        callback.handle(token);
                    }
                    // handleLoginResponse parses the same body again. It stores the tokens a
                    // second time along with uuid and nick, then reconnects MQTT.
                    handleLoginResponse(response, tag);
                }
                // Code 10600 is handled separately from 200. Nothing happens while the login
                // screen is already showing, per IApplication.isInLoginActivity.
                if (object.getIntValue("code") == 10600) {
                    if (!IApplication.isInLoginActivity) {
                        if (tag instanceof Activity) {
                            LogUtils.e("loginout-----Activity");
                            Activity mActivity = (Activity) tag;
                            // From LaunchActivity the app goes straight to RegisterActivity. Any
                            // other Activity first shows a one-button expiry dialog.
                            if (tag instanceof LaunchActivity) {
                                RegisterActivity.skipActivity(mActivity);
                            } else {
                                IOTDialog.showOneBtnDialog(mActivity, "提示", "您的登录信息已过期，请重新登录", "确定", () -> {
                                    RegisterActivity.skipActivity(mActivity);
                                });
                            }

                        } else if (tag instanceof BaseFragment) {
                            // A fragment tag uses its context for both the dialog and the move to
                            // RegisterActivity. Any other tag type only writes a log line.
                            LogUtils.e("loginout-----BaseFragment");
                            BaseFragment fragment = (BaseFragment) tag;
                            IOTDialog.showOneBtnDialog(fragment.getContext(), "提示", "您的登录信息已过期，请重新登录", "确定", () -> {
                                RegisterActivity.skipActivity(fragment.getContext());
                            });
                        } else {
                            LogUtils.e("loginout-----no");
                        }
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Errors clear the guard and cancel all requests too, but leave the stored tokens
                // unchanged and never call the callback.
                isRefreshTokening = false;
                OkGo.cancelAll(OkGo.getInstance().getOkHttpClient());
            }
        });
    }


    /**
     * 获取会场数据
     */
    public void obtainActiveData(String cityCode, OnJsonArrayResult cb) {
        // The city code gets "000000" added to it, so "110100" is sent as "110100000000". The
        // request is tagged with the Presenter.
        HttpApi.get(this, "https://api.smarthome.example/api/shop-activity/app?cityCode=" + cityCode + "000000", new RequestCallback() {
            @Override
            public void onSuccess(Response<String> objectResponse) {
                JSONObject object = JSON.parseObject(objectResponse.body());
                JSONArray dataArray = null;
                if (object != null) {
                    dataArray = object.getJSONArray("data");
                }
                // A missing or empty array gives null to the callback, never an empty list.
                if (dataArray == null || dataArray.isEmpty()) {
                    if (cb != null) {
                        cb.onJsonArray(null);
                    }
                } else {
                    List<JSONObject> mList = new ArrayList<>(dataArray.toJavaList(JSONObject.class));
                    if (cb != null) {
                        cb.onJsonArray(mList);
                    }
                }
            }

            // Network failures are silent. The callback is not invoked at all.
            @Override
            public void onError(Response<String> response) {

            }
        });

    }

    /**
     * Handles a login-shaped reply: data must hold accessToken, refreshToken, uuid and nick. A
     * missing body or data object stops before anything is stored.
     */
    protected void handleLoginResponse(Response<String> response, Object tag) {
        JSONObject object = JSON.parseObject(response.body());
        if (object == null) {
            return;
        }
        JSONObject json = object.getJSONObject("data");
        if (json == null) {
            return;
        }
        //用户登录成功后存储账号信息
        SpUtils.getInstance().setString("login_response_key", response.body());
        // The full body is stored under login_response_key before the fields are extracted, and
        // the token pair is written to the same keys refreshAccessToken uses.
        String mAccessToken = object.getJSONObject("data").getString("accessToken");
        String mRefreshTokent = object.getJSONObject("data").getString("refreshToken");
        SpUtils.getInstance().setString("login_access_token_key", mAccessToken);
        SpUtils.getInstance().setString("login_refresh_token_key", mRefreshTokent);
        String uuid = object.getJSONObject("data").getString("uuid");
        String nick = object.getJSONObject("data").getString("nick");
        SpUtils.getInstance().setString("login_uuid_key", uuid);
        SpUtils.getInstance().setString("nick", nick);
        IApplication.setNICK(nick);
        IApplication.setUUID(uuid);
        // Only a LaunchActivity tag moves on to MainActivity. Other tags stay on their current
        // screen.
        if (tag instanceof LaunchActivity) {
            LogUtils.e("tag instanceof LaunchActivity");
            MainActivity.skipActivity((Context) tag);
        }
        // MQTT gets the new connection data before reconnect, so it reconnects with the refreshed
        // credentials.
        MqttApp.getInstance().updateConnectInfos(object.getJSONObject("data"));
        MqttApp.getInstance().reconnect();
        // Reapplies the user's skin with the new uuid, tagged with the Presenter. The empty
        // callback ignores the result.
        Presenter.getInstance().requestSkin(this, uuid, new OnMultiDataCallback() {
            @Override
            public void handle(boolean isSuccess, List<JSONObject> resultJson) {
            }
        });


    }


}
