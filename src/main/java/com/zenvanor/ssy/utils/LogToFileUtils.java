/*
 * Keeps one append-only text log in the app's files directory. write adds a timestamped line, and
 * resetLogFile empties the log by deleting and recreating the file.
 */
package com.zenvanor.ssy.utils;

import com.zenvanor.ssy.IApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 本地日志, 文件位于应用files目录, 反馈时随附件上传
 */
public class LogToFileUtils {
    private static final String LOG_FILE_NAME = "log.txt";

    /**
     * Creates the file if it is missing, so callers get an existing path unless creation fails.
     */
    public static File getLogFile() {
        File file = new File(IApplication.APP_CONTEXT.getFilesDir(), LOG_FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Synchronized on the class, so concurrent lines and a reset do not interleave; each call
     * opens a new writer in append mode.
     */
    public static synchronized void write(String content) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.write(time + " " + content + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized void resetLogFile() {
        File file = new File(IApplication.APP_CONTEXT.getFilesDir(), LOG_FILE_NAME);
        file.delete();
        getLogFile();
    }
}
