/*
 * Appends a tagged line to the local log, then uploads the whole log file under log/<uuid>/ with
 * the local file name, with no completion callback.
 */
package com.zenvanor.ssy.utils;

import com.zenvanor.ssy.network.oss.AliyunOSSApi;

/**
 * 写入本地日志, 并以用户uuid为目录上传到OSS(OSS未配置时只写本地)
 */
public class LogToAliYunOssUtils {

    public static void write(String tag, Object content, String uuid) {
        LogToFileUtils.write(tag + ":" + content);
        AliyunOSSApi.getInstance().uploadAsync("log/" + uuid + "/" + LogToFileUtils.getLogFile().getName(),
                LogToFileUtils.getLogFile().getAbsolutePath(), null);
    }
}
