/*
 * Turns sensor readings into short Chinese comfort labels: a seasonal temperature band, a combined
 * temperature-and-humidity label from caller-supplied limits, a humidity band and a PM2.5 grade.
 * Each method is a stateless chain of inclusive upper bounds, and the first bound a value does not
 * exceed picks the label.
 */
package com.zenvanor.ssy.utils;

public class ComfortableSectionUtils {

    public static String setTemperatureText(float temperature) {
        int month = TimeUtils.getCurrentMonth();
        // Months 4 to 9 select the summer bounds (type 1); any other month selects the winter
        // bounds.
        int type = month >= 4 && month <= 9 ? 1 : 2;
        // 夏季数据
        int a = 30;
        int b = 27;
        int c = 24;
        int g = 22;
        // 冬季数据
        int d = 26;
        int e = 24;
        int f = 18;
        int h = 16;

        // For example, 25.0 in summer first fits under 27, giving 舒适; in winter it exceeds 24 but
        // fits under 26, giving 微暖.
        if (temperature <= (type == 1 ? g : h)) {
            return " 偏凉";
        } else if (temperature <= (type == 1 ? c : f)) {
            return " 微凉";
        } else if (temperature <= (type == 1 ? b : e)) {
            return " 舒适";
        } else if (temperature <= (type == 1 ? a : d)) {
            return " 微暖";
        } else {
            return " 炎热";
        }
    }

    /**
     * 根据属性值设置舒适度
     * <p>
     * _01 至 _04 为温度分段上限，_06 为湿度上限，湿度超过上限时为潮湿或闷热
     */
    public static String setComfortable(int temperature, int humidity, int _01, int _02, int _03, int _04, int _05, int _06) {
        // The result stays 闷热 only when temperature is above _03 and humidity is over _06; cooler
        // bands with humidity over _06 fall through to 潮湿.
        String text = "闷热";
        if (temperature <= _01) {
            if (humidity <= _06) {
                return "偏凉";
            }
        } else if (temperature <= _02) {
            if (humidity <= _06) {
                return "微凉";
            }
        } else {
            if (temperature > _03) {
                if (temperature <= _04) {
                    if (humidity <= _06) {
                        text = "微暖";
                    }
                    return text;
                }
                if (humidity <= _06) {
                    text = "偏热";
                }
                return text;
            }
            if (humidity <= _06) {
                return "舒适";
            }
        }
        return "潮湿";
    }

    public static String setHumidityText(float humidity) {
        if (humidity <= 30) {
            return " 干燥";
        } else if (humidity <= 65) {
            return " 舒适";
        } else {
            return " 潮湿";
        }
    }

    public static String setPm(int PM25) {
        // Readings of 35 or less stay 优; for example, 116 exceeds 115 but fits under 150, giving
        // 中度污染.
        String quality = "优";
        if (PM25 > 35) {
            if (PM25 <= 75) {
                quality = "良";
            } else if (PM25 <= 115) {
                quality = "轻度污染";
            } else if (PM25 <= 150) {
                quality = "中度污染";
            } else if (PM25 <= 250) {
                quality = "重度污染";
            } else {
                quality = "严重污染";
            }
        }
        return quality;
    }
}
