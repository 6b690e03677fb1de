/*
 * Builds a random file name: a five-digit number followed by the current time as yyyyMMddHHmmss.
 */
package com.zenvanor.ssy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Description: 随机数生成器<br/>
 */
public class RandomUtils {
    /**
     * 获取随机文件名
     */
    public static String getRandomFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);

        // Integer addition runs before concatenation: nextDouble 0.5 gives 45000 + 10000 = 55000,
        // so the prefix spans 10000 to 99999.
        return (int) (new Random().nextDouble() * (90000)) + 10000 + simpleDateFormat.format(new Date());
    }
}
