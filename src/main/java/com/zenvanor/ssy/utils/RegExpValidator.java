/*
 * Checks phone numbers and passwords against whole-string patterns; null is rejected.
 */
package com.zenvanor.ssy.utils;

public class RegExpValidator {

    /**
     * 手机号: 1开头, 第二位3-9, 共11位
     */
    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 密码: 6-12位英文字母或数字
     */
    public static boolean isValidPwd(String pwd) {
        return pwd != null && pwd.matches("^[A-Za-z0-9]{6,12}$");
    }
}
