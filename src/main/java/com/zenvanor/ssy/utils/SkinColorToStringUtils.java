/*
 * Formats the red, green and blue channels of a color int as a six-digit lowercase hex string,
 * dropping alpha; each channel is padded to two digits, so 0xFF0A80FF becomes "0a80ff".
 */
package com.zenvanor.ssy.utils;

import android.graphics.Color;

public class SkinColorToStringUtils {
    public static String getColor(int colorInt) {
        StringBuffer sb = new StringBuffer();
        // 每个通道补齐为两位十六进制
        sb.append(Integer.toHexString(Color.red(colorInt)).length() < 2 ? "0" + Integer.toHexString(Color.red(colorInt)) : Integer.toHexString(Color.red(colorInt)));
        sb.append(Integer.toHexString(Color.green(colorInt)).length() < 2 ? "0" + Integer.toHexString(Color.green(colorInt)) : Integer.toHexString(Color.green(colorInt)));
        sb.append(Integer.toHexString(Color.blue(colorInt)).length() < 2 ? "0" + Integer.toHexString(Color.blue(colorInt)) : Integer.toHexString(Color.blue(colorInt)));

        return sb.toString();
    }
}
