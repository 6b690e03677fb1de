/*
 * Compares dot-separated numeric version strings segment by segment and returns the sign of the
 * first difference.
 */
package com.zenvanor.ssy.utils;

public class CompareValueUtils {
    /**
     * 返回 -1 表示 version < version1
     * 返回 1 表示 version > version1
     * 返回 0 表示相等或无法解析
     */
    public static int compareVersion(String version, String version1){
        try{
            String[] versionArray1 = version.split("\\.");
            String[] versionArray2 = version1.split("\\.");
            int idx1 = versionArray1.length;
            int idx2 = versionArray2.length;
            int maxLength = Math.max(idx1, idx2);
            for (int i = 0; i < maxLength; i++) {
                // Missing segments count as 0, so "1.2" equals "1.2.0", and "1.10" beats "1.9"
                // because 10 > 9. A non-numeric segment or a null argument throws, and the catch
                // turns that into 0.
                int num1 = i < idx1 ? Integer.parseInt(versionArray1[i]) : 0;
                int num2 = i < idx2 ? Integer.parseInt(versionArray2[i]) : 0;
                if (num1 != num2) {
                    return num1 > num2 ? 1 : -1;
                }
            }
        }catch(Exception e){
            return 0;
        }
        return 0;
    }
}
