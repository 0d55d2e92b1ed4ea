/*
 * Formats the current time as yyyy-MM-dd in the default time zone, with a fresh formatter on each
 * call.
 */
package com.jalmetor.blackcard.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtilsDomain {

    /**
     * 当前日期，格式 yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
