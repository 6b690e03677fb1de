/*
 * Gathers app-wide constants: sign-in settings for Weibo and WeChat, names and messages for a
 * DiskLruCache-backed MQTT device cache, and numeric codes for kinds of voice command.
 */
package com.zenvanor.ssy.constant;

public class Constants {
    public static final String WEIBO_ID = "YOUR_WEIBO_APP_ID";//wb字符
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
    public static final String WEIBO_SECRET = "YOUR_WEIBO_APP_SECRET";//wb密钥
    public static final String WECHAT_ID = "YOUR_WECHAT_APP_ID";//wx字符
    public static final String WECHAT_SECRET = "YOUR_WECHAT_APP_SECRET";//wx字符密钥
    public static String MQTT_DEVICE_LOCAL = "mqttdevicecache";//本地缓存DiskLruCacheDir路径
    public static String MQTT_DEVICE_CACHE = "mqtt_device_cache";
    public static String NOSUCHALGORITHM = "不支持此种加密方式";
    public static String UNSUPPENCODING = "不支持的编码格式";
    public static String FLUSH_ERRO = "DiskLruCache flush 失败！";
    /**
     * 1024 * 1024 * 20 = 20,971,520 bytes, that is 20 MiB; the product is computed as int and then
     * widened to long.
     */
    public static long CACHE_MAXSIZE = 1024 * 1024 * 20;
    /**
     * 语音命令控制类型
     */
    public static int SPEECH_CONTROL = 1;
    /**
     * Distinct values 1, 2 and 3, so a command kind is told apart by plain equality.
     */
    public static int CONTROL_CALLBACK = 2;
    public static int SPEECH_MODEL = 3;
}
