/*
 * Two static conversions: lenient string-to-float and current Unix time in seconds.
 */
package com.jalmetor.blackcard.mtuils;

/**
 * 转换工具
 */
public class ConvertUtil {

    /**
     * 字符串转 float，空或格式不对时为 0
     */
    public static float convertToFloat(String value) {
        if (value == null) {
            return 0f;
        }
        try {
            // Trims first, so " 3.5 " gives 3.5; "abc" or "" gives 0.
            return Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /**
     * 当前时间戳（秒）
     */
    public static String getTime() {
        // Integer division truncates, e.g. 12999 ms gives "12".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
}
