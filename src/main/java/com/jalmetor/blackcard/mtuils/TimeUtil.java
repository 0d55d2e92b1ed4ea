/*
 * Time helpers: the current local time as text, and whether two epoch-millisecond instants fall on
 * the same calendar day in a given zone.
 */
package com.jalmetor.blackcard.mtuils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间工具
 */
public class TimeUtil {

    /**
     * 当前时间，格式 yyyy-MM-dd HH:mm:ss
     */
    public static String getNowTime() {
        // Builds a new formatter on each call, using the device's default zone and locale.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * 两个毫秒时间在 timeZone 下是否同一天
     */
    public static boolean isSameDay(long millis1, long millis2, TimeZone timeZone) {
        Calendar c1 = Calendar.getInstance(timeZone);
        c1.setTimeInMillis(millis1);
        Calendar c2 = Calendar.getInstance(timeZone);
        c2.setTimeInMillis(millis2);
        // Both year and day-of-year must match; day-of-year alone would treat the same date in
        // different years as one day.
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }
}
