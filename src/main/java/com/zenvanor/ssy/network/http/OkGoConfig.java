/*
 * Holds shared constants for the OkGo HTTP setup; HttpApi builds its own JSON bodies and headers
 * without reading any of them.
 */
package com.zenvanor.ssy.network.http;

public class OkGoConfig {

    public static final String LOG_TAG = "OkGo";       //设置OkGo的调试TAG
    public static final int DEFAULT_TIME = 15000;    //OkGo默认的调试时间,如果超过调试时间，则会中断操作
    public static final String CONTENT_TYPE = "application/json";    // http-content 的类型
    public static final String ACCESS_KEYID = "YOUR_ACCESS_KEY_ID";           // 统一的 ACCESS_KEY
}
