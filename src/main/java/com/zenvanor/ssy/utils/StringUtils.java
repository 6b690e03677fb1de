package com.zenvanor.ssy.utils;

import android.text.TextUtils;

public class StringUtils {


    /**
     * String 为空或者为null都默认返回
     * @param Else
     * @param nullDefault
     */
    public static String parseEmptyString(String  Else,String nullDefault){
        // Both null and "" are replaced by nullDefault.
        if (Else == null || TextUtils.isEmpty(Else))
            return nullDefault;
        else
            return Else;
    }

    /**
     * String 为空默认返回不为空的String ,记住nullDefault不得为null.
     * @param Else
     * @param nullDefault
     */
    public static String parseString(String Else,String nullDefault){
        // Only null is replaced. An empty string is returned unchanged.
        if (Else == null)
            return nullDefault;
        else
            return Else;
    }

}
