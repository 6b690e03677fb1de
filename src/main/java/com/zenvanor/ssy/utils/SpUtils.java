/*
 * Wraps one private SharedPreferences file in a lazily created singleton and stores every value as
 * a JSON string of an SpSaveModel, which holds the value, a lifetime in seconds and the write time
 * in milliseconds. Each setter builds that model, serialises it with fastjson and applies it
 * through the one shared editor. Each getter reads the string back and parses it into the model
 * for its type. It returns the stored value only while isTimeOut reports the entry is still within
 * its lifetime, and otherwise returns the caller's default. Overloads without a lifetime use
 * Integer.MAX_VALUE seconds, and Consts collects the key names callers pass in.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zenvanor.ssy.IApplication;

/**
 * 本地缓存统一操作工具
 */

public class SpUtils {
    /**
     * Backing preferences file, opened once in the constructor and read by every getter.
     */
    private SharedPreferences sp;
    /**
     * Single editor created once and reused by every setter and remover; each call applies its own
     * change straight away, so no edits are left pending between calls.
     */
    private SharedPreferences.Editor editor;

    /**
     * Private, so instances come only from getInstance; MODE_PRIVATE keeps the file readable only
     * by this app.
     */
    private SpUtils(Context context) {
        sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        editor = sp.edit();
    }


    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static SpUtils INSTANCE;

    private final static String fileName = "iot_config.pref";

    /**
     * Builds the instance from IApplication.APP_CONTEXT rather than from the argument, so the
     * context passed in has no effect; APP_CONTEXT must be non-null before the first call.
     */
    public static SpUtils getInstance(Context context) {
        if (null == INSTANCE) {
            INSTANCE = new SpUtils(IApplication.APP_CONTEXT);
        }
        return INSTANCE;
    }

    /**
     * Same lazy creation as the overload above, for callers that hold no context.
     */
    public static SpUtils getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new SpUtils(IApplication.APP_CONTEXT);
        }
        return INSTANCE;
    }

    /**
     * 移除一条存储
     */
    public void remove(String key) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // later get already sees the removal.
        editor.remove(key).apply();
    }

    /**
     * 移除所有存储
     */
    public void removeAll() {
        // Erases every key in iot_config.pref, whatever lifetime each entry had.
        editor.clear().apply();
    }

    /**
     * 缓存任意类型的value，直接覆盖之前的缓存
     *
     * @param key       键
     * @param value     存储的value值
     * @param save_time 存储时间（秒）
     */
    public void set(String key, Object value, int save_time) {
        // Stamps the entry with the write time so that reads can measure its age; the value is
        // serialised as whatever type it has, so it must be read back with the getter for that
        // type.
        SpSaveModel spSaveModel = new SpSaveModel(save_time, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        // Replaces any earlier entry for the key, including its lifetime and timestamp.
        editor.putString(key, spSave);
        editor.apply();
    }


    public void setString(String key, String value) {
        // A lifetime of Integer.MAX_VALUE seconds is about 68 years, so in practice isTimeOut
        // keeps returning true and the entry does not expire.
        SpSaveModel spSaveModel = new SpSaveModel(Integer.MAX_VALUE, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    public void setString(String key, String value, int save_time) {
        SpSaveModel spSaveModel = new SpSaveModel(save_time, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        // Logs the whole serialised model, value included, before storing it.
        LogUtils.e("spSaveModel"+spSave);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 获取String类型的缓存value
     * 若无缓存或已过期，则返回默认值defValue，否则返回缓存的值
     */
    public String getString(String key, String defValue) {
        // An absent key yields the empty string, which the check below turns into the default;
        // stored entries are JSON and so are never empty.
        String spValue = sp.getString(key, "");
        if (!TextUtils.isEmpty(spValue)) {
            // The anonymous TypeReference subclass keeps the generic argument, so fastjson builds
            // the value field as a String.
            SpSaveModel<String> spSaveModel = JSON.parseObject(spValue, new TypeReference<SpSaveModel<String>>() {
            });
            // Example: an entry written 90,500 ms ago with save_time 60 is 90 whole seconds old,
            // which is not below 60, so the default is returned; the expired entry still stays in
            // the file.
            if (isTimeOut(spSaveModel.getCurrentTime(), spSaveModel.getSaveTime())) {
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    /**
     * 缓存int类型的value
     */
    public void setInt(String key, int value) {
        // Stored as JSON like every other entry, so SharedPreferences.getInt cannot read it; it
        // must be read through getInt here.
        SpSaveModel<Integer> spSaveModel = new SpSaveModel(Integer.MAX_VALUE, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 缓存int类型的value
     *
     * @param save_time 存储时间（秒）
     */
    public void setInt(String key, int value, int save_time) {
        SpSaveModel<Integer> spSaveModel = new SpSaveModel(save_time, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 获取int类型的缓存value
     * 若无缓存或已过期，则返回默认值defValue，否则返回缓存value
     */
    public Integer getInt(String key, int defValue) {
        // Same lookup as getString, with the value parsed as an Integer; the int default is boxed
        // on return.
        String spValue = sp.getString(key, "");
        if (!TextUtils.isEmpty(spValue)) {
            SpSaveModel<Integer> spSaveModel = JSON.parseObject(spValue, new TypeReference<SpSaveModel<Integer>>() {
            });
            if (isTimeOut(spSaveModel.getCurrentTime(), spSaveModel.getSaveTime())) {
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    /**
     * 缓存boolean类型的value
     */
    public void setBoolean(String key, boolean value) {
        SpSaveModel<Boolean> spSaveModel = new SpSaveModel(Integer.MAX_VALUE, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 缓存boolean类型的value
     *
     * @param save_time 存储时间（秒）
     */
    public void setBoolean(String key, boolean value, int save_time) {
        SpSaveModel<Boolean> spSaveModel = new SpSaveModel(save_time, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 获取boolean类型的缓存value
     * 若无缓存或已过期，则返回默认值defValue，否则返回缓存value
     */
    public boolean getBoolean(String key, boolean defValue) {
        // Same read path as getString, with the value parsed as a Boolean and unboxed for the
        // primitive return type.
        String spValue = sp.getString(key, "");
        if (!TextUtils.isEmpty(spValue)) {
            SpSaveModel<Boolean> spSaveModel = JSON.parseObject(spValue, new TypeReference<SpSaveModel<Boolean>>() {
            });
            if (isTimeOut(spSaveModel.getCurrentTime(), spSaveModel.getSaveTime())) {
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    /**
     * 缓存long类型的value
     */
    public void setLong(String key, long value) {
        SpSaveModel<Long> spSaveModel = new SpSaveModel(Integer.MAX_VALUE, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 缓存long类型的value
     *
     * @param save_time 存储时间（秒）
     */
    public void setLong(String key, long value, int save_time) {
        SpSaveModel<Long> spSaveModel = new SpSaveModel(save_time, value, System.currentTimeMillis());
        String spSave = JSON.toJSONString(spSaveModel);
        editor.putString(key, spSave);
        editor.apply();
    }

    /**
     * 获取long类型的缓存value
     * 若无缓存或已过期，则返回默认值defValue，否则返回缓存value
     */
    public long getLong(String key, long defValue) {
        // Same read path again, with the value parsed as SpSaveModel<Long> and unboxed to long.
        String spValue = sp.getString(key, "");
        if (!TextUtils.isEmpty(spValue)) {
            SpSaveModel<Long> spSaveModel = JSON.parseObject(spValue, new TypeReference<SpSaveModel<Long>>() {
            });
            if (isTimeOut(spSaveModel.getCurrentTime(), spSaveModel.getSaveTime())) {
                return spSaveModel.getValue();
            }
        }
        return defValue;
    }

    /**
     * 判断是否超时
     *
     * @param currentTime 传入存储的当前时间戳
     * @param saveTime    指定缓存时间
     * @return true表示存储时间未超时，可使用存储的value，反之需进行存储工作
     */
    public boolean isTimeOut(long currentTime, int saveTime) {
        // Integer division truncates the age to whole seconds, so 59,999 ms counts as 59.
        long diffTime = (System.currentTimeMillis() - currentTime) / DURATION_UNIT;
        // Returns true while the entry is still usable, that is, while its age in seconds is
        // strictly below saveTime; a saveTime of 0 makes an entry unusable as soon as it is
        // written, unless the clock has moved back.
        return diffTime < saveTime;
    }

    /**
     * Lifetimes in seconds for the save_time parameters; TIME_DAY works out to 86,400.
     */
    public final static int TIME_MINUTES = 60;
    public final static int TIME_HOUR = 60 * 60;
    public final static int TIME_DAY = 60 * 60 * 24;
    public final static int TIME_MAX = Integer.MAX_VALUE;
    public final static int TIME_SECOND = 1;

    /**
     * Milliseconds per second, used to turn differences from System.currentTimeMillis into the
     * seconds unit of save_time.
     */
    public final static int DURATION_UNIT = 1000;

    /**
     * Key names for the getters and setters; all of them share the one preferences file, so two
     * constants with equal strings would share an entry.
     */
    public interface Consts{
        String IS_FIRST_LAUNCH = "is_first_launch";
        /**
         * token
         */
        String ACCESS_TOKEN = "login_access_token_key";
        String REFRESH_TOKEN = "login_refresh_token_key";
        String LOGIN_RES = "login_response_key";
        // 浮窗弹框可提醒次数
        String REMAIN_POP = "REMAIN_POP";
        /**
         * 设备id
         */
        String IOT_ID = "iot_id_key";
        //服务-环境家电（中弘新风IOTID）
        String ZHONGHONG_AIR_DEV_ID = "zhonghong_air_dev_id";

        //服务-环境家电（联控面板IOTID）
        String ENVRIONMENT_DEV_ID = "envrionment_dev_id";
        //服务-环境家电（绿米空调IOTID）
        String LKM_AIR_DEV_ID = "lkm_air_dev_id";

        String IOT_ID_STATE = "iot_id_key_state";


        String IOT_LKM_ID = "lkm_iot_id_key";
        String IOT_LKM_ID_STATE = "lkm_iot_id_key_state";


        String IOT_LJK_ID = "ljk_iot_id_key";
        String IOT_LJK_ID_STATE = "ljk_iot_id_key_state";

        String SKIN_CHANGE = "skin_change";
        String SKIN_CHANGE_ABSOLUTEPATH = "skin_change_absolutePath";


        /**
         * 房间数据、房间图标、场景图标（用于首页界面展示）
         */
        String ALL_DEVICE = "all_device_key";
        String ROOM_DATAS = "room_datas";
        String ROOM_ICONS = "room_icons_key";
        String SCENE_ICONS = "scene_icons_key";
        String HOME_DATA = "HOME_DATA";

        /**
         * 用户相关
         */
        String HOME_ID = "home_id_key";
        String HOME_NAME = "home_name_key";
        String UUID = "login_uuid_key";
        String AVATAR = "avatar";
        String NICK = "nick";
        String IMEI = "imei";
        String USER_AVATAR_PATH = "user_avatar_path";
        String LOGIN_PHONE = "login_phone_key";
        String LOGIN_PWD = "login_password_key";
        String IS_MANAGER = "is_manager";//判断当前用户在家庭里是不是管理员
        String LOCAL_APP = "local_app";
        String LOCAL_APP_CITY = "local_app_city";//定位城市
        String HOME_CITY_NAME = "home_city_name";//房间城市
        String LOCAL_APP_CODE = "local_app_code";
        String NEED_SHOW_SERVICE_POP = "need_show_service_pop";// 是否需要显示 服务页面岗弹框

        String LOCAL_ACTIVE_APP_CITY = "local_active_app_city"; // 定位城市
        String AIR_NOW_CITY = "air_now_city"; // 空气质量地区
        String AIR_NOW_QUALITY_CITY = "air_now_quality_city";
        String HOME_LONGITUDE = "home_longitude"; // 获取家庭经纬度
        String HOME_ADDRESS = "home_address"; // 获取家庭地址
        String AIR_NOW_CITY_LIFESTYLE = "air_now_city_lifestyle"; // 空气质量地区的生活指数

        /**
         * app数据
         */
        String VERSION_NAME = "version_name";
        String APP_USE_TIME = "app_use_time";//app使用时长
        String FIRST_SHOW_SMART_GUIDE = "first_show_smart_guide";// 首页第一次打开智能引导

        /**
         * 手动模式、自动模式
         */
        String HAND_SCENE = "hand_scene_data";
        String AUTO_SCENE = "auto_scene_data";
        String HAND_RECMD_SCENE = "hand_recmd_scene_data";
        String AUTO_RECMD_SCENE = "auto_recmd_scene_data";
        String WECHAT_INFO = "wechat_info";
        String SMART_ACTION = "smart_action";
        String SMART_PLAY_SCENE = "smart_play_scene";
        String LAUNCH_AD = "launch_ad";//启动页广告
        String MAIN_AD_ID = "main_ad_id";

        /**
         * 家庭模式
         */
        String HOME_MODE_TYPE = "home_mode_type";//家庭模式

        /**
         * 温馨提示框
         */
        String CHILD_LOCK_TIP_FLOORWARM = "child_lock_tip_floorwarm";//地暖设备 儿童锁提示框
        String CHILD_LOCK_TIP_AIRCONDITION = "child_lock_tip_aircondition";//空调设备儿童锁提示框
        String CHILD_LOCK_TIP_AIRMACHINE = "child_lock_tip_airmachine";//新风设备儿童锁提示框

        /**
         * 广告
         */
        String LAUNCH_AD_RECORD = "launch_ad_record";
        /**
         * 快捷方式权限 SHORTCUT_PERMISSION
         */
        String SHORTCUT_PERMISSION = "SHORTCUT_PERMISSION";

        /**
         * WIFI密码
         */
        String WIFI_PWD = "WIFI_PWD";

        /**
         * 微信openid
         */
        String WECHAT_OPENID = "wechat_openid";

        /**
         * 节能计算器信息 电和气
         */
        String ENERGY_CALCULATOR_SELECT_PRICE_DIAN= "ENERGY_CALCULATOR_SELECT_PRICE_DIAN";
        String ENERGY_CALCULATOR_SELECT_PRICE_QI= "ENERGY_CALCULATOR_SELECT_PRICE_QI";
        String ENERGY_CALCULATOR_SELECT_TEMP= "ENERGY_CALCULATOR_SELECT_TEMP";

        /**
         * 天气本地
         */
        String WEATHER_LOCAL = "WEATHER_LOCAL";

        /**
         * 生成年报报告
         */
        String YEAR_REPORT = "YEAR_REPORT";

    }
}
