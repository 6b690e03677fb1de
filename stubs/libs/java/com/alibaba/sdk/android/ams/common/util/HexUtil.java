// Stands in for Aliyun ams-common's util.HexUtil (not served): hex text to bytes, two digits a byte.
package com.alibaba.sdk.android.ams.common.util;

public class HexUtil {

    public static byte[] hexStringToByte(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
