/*
 * Sends debug, error, info and verbose messages either to a CustomLogger or to android.util.Log,
 * and each level has its own static on/off switch. Every public logging method checks its switch
 * first. It then builds a tag from the caller's stack frame using getCallerStackTraceElement and
 * generateTag, and forwards the tag and message. The switches, the prefix and the custom logger
 * are global mutable state, so values set at startup apply to every later call from any class.
 */
package com.zenvanor.ssy.utils;

import android.text.TextUtils;
import android.util.Log;

public class LogUtils {
    /**
     * Added as "prefix:" in front of every generated tag; a null or empty value leaves the tag
     * without a prefix.
     */
    public static String customTagPrefix = "Cyliu";

    private LogUtils() {
    }

    /**
     * Level switches default to false, so the matching methods return at once and nothing is
     * logged until the application sets them to true.
     */
    public static boolean allowD;
    public static boolean allowE;
    public static boolean allowI;
    public static boolean allowV;
    public static boolean allowW;
    public static boolean allowWtf;

    // This is been set by the user if he wants custom implementation of the logger.
    public static CustomLogger customLogger;

    /**
     * Builds a tag such as "prefix:MainActivity.onCreate(Line:42)" from the caller's frame; the
     * class part keeps only the text after the last dot, so "com.x.Outer$Inner" becomes
     * "Outer$Inner".
     */
    private static String generateTag(StackTraceElement caller) {
        String tag = "%s.%s(Line:%d)"; // 占位符
        String callerClazzName = caller.getClassName(); // 获取到类名
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        tag = String.format(tag, callerClazzName, caller.getMethodName(), caller.getLineNumber()); // 替换
        tag = TextUtils.isEmpty(customTagPrefix) ? tag : customTagPrefix + ":" + tag;
        return tag;
    }

    public static void d(String content) {
        if (!allowD) return;

        // The stack is inspected only after the switch check, so a disabled level costs no stack
        // walk.
        String tag = generateTag(getCallerStackTraceElement());
        // A set CustomLogger replaces android.util.Log completely; every level method makes this
        // same choice.
        if (customLogger != null) {
            customLogger.d(tag, content);
        } else {
            Log.d(tag, content);
        }
    }

    public static void d(String content, Throwable tr) {
        if (!allowD) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.d(tag, content, tr);
        } else {
            Log.d(tag, content, tr);
        }
    }

    /**
     * The Error Log:
     */
    public static void e(String content) {
        if (!allowE) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.e(tag, content);
        } else {
            Log.e(tag, content);
        }
    }

    public static void e(String content, Throwable tr) {
        if (!allowE) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.e(tag, content, tr);
        } else {
            Log.e(tag, content, tr);
        }
    }

    public static void i(String content) {
        if (!allowI) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.i(tag, content);
        } else {
            Log.i(tag, content);
        }
    }

    public static void i(String content, Throwable tr) {
        if (!allowI) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.i(tag, content, tr);
        } else {
            Log.i(tag, content, tr);
        }
    }

    public static void v(String content) {
        if (!allowV) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.v(tag, content);
        } else {
            Log.v(tag, content);
        }
    }

    public static void v(String content, Throwable tr) {
        if (!allowV) return;

        String tag = generateTag(getCallerStackTraceElement());
        if (customLogger != null) {
            customLogger.v(tag, content, tr);
        } else {
            Log.v(tag, content, tr);
        }
    }

    /**
     * Index 4 skips the stack-capture frames, this helper and the public logging method, and lands
     * on the code that called LogUtils. This only holds while this helper is called directly from
     * one of those methods; any extra wrapper layer would tag the wrong frame.
     */
    private static StackTraceElement getCallerStackTraceElement() {
        return Thread.currentThread().getStackTrace()[4];
    }


    /**
     * Implementations receive the finished tag with each message and must supply every declared
     * overload, including the w and wtf ones.
     */
    public interface CustomLogger {
        void d(String tag, String content);

        void d(String tag, String content, Throwable tr);

        void e(String tag, String content);

        void e(String tag, String content, Throwable tr);

        void i(String tag, String content);

        void i(String tag, String content, Throwable tr);

        void v(String tag, String content);

        void v(String tag, String content, Throwable tr);

        void w(String tag, String content);

        void w(String tag, String content, Throwable tr);

        void w(String tag, Throwable tr);

        void wtf(String tag, String content);

        void wtf(String tag, String content, Throwable tr);

        void wtf(String tag, Throwable tr);
    }
}
