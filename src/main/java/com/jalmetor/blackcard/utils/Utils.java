/*
 * Static helpers for the older screens. They keep the login session (uid and token) in the "uerSp"
 * preferences file, and profile fields, flags and unread counters in the "SharedPreferences" file.
 * Each setter commits right away, and each getter returns "", false or 0 when nothing is stored.
 * The remaining helpers show toasts, convert between dp and px, hide the soft keyboard, and turn
 * server times into relative text: timeOne gives epoch milliseconds that getStandardDate and
 * getStandardDates then format.
 */
package com.jalmetor.blackcard.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 旧界面的公共工具：登录信息、各种标记和计数保存在 SharedPreferences，吐司，dp/px 换算，时间显示
 */
public class Utils {

    /**
     * 与登录页写 "username" 的是同一个文件（即 PersonInsfoUtils.AUTONAVISETTINGCONFIG）
     */
    private static final String SP_NAME = "SharedPreferences";

    private static final String KEY_UID = "uid";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_IS_LOGIN = "isLogin";
    private static final String KEY_IS_SUO = "isSuo";
    private static final String KEY_IS_CHECK = "isCheck";
    private static final String KEY_IS_NUM = "isNum";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_USER_HEAD = "userHead";
    private static final String KEY_LEVEL = "level";
    private static final String KEY_GM_ID = "gm_id";
    private static final String KEY_BOOKCOUNT = "bookcount";
    private static final String KEY_MESSAGECOUNT = "messagecount";
    private static final String KEY_YUYUECOUNT = "yuyuecount";

    /**
     * 客服（环信）是否已登录，只在内存中
     */
    public static boolean isLogin = false;

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 登录信息（uid、token）与新界面同在 SpUtil 的 "uerSp"，两代登录是同一个会员
     */
    private static SharedPreferences getSession(Context context) {
        return context.getSharedPreferences("uerSp", Context.MODE_PRIVATE);
    }

    private static void putString(Context context, String key, String value) {
        // commit() writes to disk synchronously on the calling thread and waits for the write, so
        // these setters block briefly.
        getSp(context).edit().putString(key, value).commit();
    }

    private static void putBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).commit();
    }

    private static void putInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).commit();
    }

    // 用户id
    public static void saveUserId(Context context, String uid) {
        getSession(context).edit().putString(KEY_UID, uid).commit();
    }

    public static String getUserId(Context context) {
        // An empty string means no uid has been saved in the session file.
        return getSession(context).getString(KEY_UID, "");
    }

    // 登录凭证
    public static void saveToken(Context context, String token) {
        getSession(context).edit().putString(KEY_TOKEN, token).commit();
    }

    public static String getToken(Context context) {
        return getSession(context).getString(KEY_TOKEN, "");
    }

    // 是否已登录
    public static void saveIsLogin(Context context, boolean isLogin) {
        putBoolean(context, KEY_IS_LOGIN, isLogin);
    }

    /**
     * This reads the persisted flag, which is separate from the in-memory static isLogin field
     * above.
     */
    public static boolean getIsLogin(Context context) {
        return getSp(context).getBoolean(KEY_IS_LOGIN, false);
    }

    // 是否开启了手势锁
    public static void saveIsSuo(Context context, boolean isSuo) {
        putBoolean(context, KEY_IS_SUO, isSuo);
    }

    public static boolean getIsSuo(Context context) {
        return getSp(context).getBoolean(KEY_IS_SUO, false);
    }

    public static void saveIsCheck(Context context, boolean isCheck) {
        putBoolean(context, KEY_IS_CHECK, isCheck);
    }

    // 登录用的卡号
    public static void saveIsNum(Context context, String num) {
        // The card number is stored under the key "isNum", which is the name readers must use.
        putString(context, KEY_IS_NUM, num);
    }

    public static void savePhone(Context context, String phone) {
        putString(context, KEY_PHONE, phone);
    }

    public static String getPhone(Context context) {
        return getSp(context).getString(KEY_PHONE, "");
    }

    // 昵称
    public static void saveUserName(Context context, String name) {
        putString(context, KEY_USER_NAME, name);
    }

    public static String getUserName(Context context) {
        return getSp(context).getString(KEY_USER_NAME, "");
    }

    // 头像地址
    public static void saveUserHead(Context context, String head) {
        putString(context, KEY_USER_HEAD, head);
    }

    public static String getUserHead(Context context) {
        return getSp(context).getString(KEY_USER_HEAD, "");
    }

    // 会籍等级
    public static void saveLevel(Context context, String level) {
        putString(context, KEY_LEVEL, level);
    }

    public static String getLevel(Context context) {
        return getSp(context).getString(KEY_LEVEL, "");
    }

    // 推送id
    public static void saveGm_id(Context context, String gmId) {
        putString(context, KEY_GM_ID, gmId);
    }

    public static String getGm_id(Context context) {
        return getSp(context).getString(KEY_GM_ID, "");
    }

    // 未读计数
    public static void saveBookcount(Context context, int count) {
        putInt(context, KEY_BOOKCOUNT, count);
    }

    public static int getBookcount(Context context) {
        // Counters default to 0 when they have never been saved.
        return getSp(context).getInt(KEY_BOOKCOUNT, 0);
    }

    public static void saveMessagecount(Context context, int count) {
        putInt(context, KEY_MESSAGECOUNT, count);
    }

    public static int getMessagecount(Context context) {
        return getSp(context).getInt(KEY_MESSAGECOUNT, 0);
    }

    public static void saveYuyuecount(Context context, int count) {
        putInt(context, KEY_YUYUECOUNT, count);
    }

    public static int getYuyuecount(Context context) {
        return getSp(context).getInt(KEY_YUYUECOUNT, 0);
    }

    public static void toast(Context context, String msg) {
        // Both toast helpers show the same short toast and must be called on a thread with a
        // Looper, normally the main thread.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This uses the same rounding in reverse: 28 px at density 2.75 gives 10.18 + 0.5, which
        // truncates to 10 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 收起软键盘
     */
    public static void hideInput(Context context) {
        // A non-Activity context has no focused view to query, so the method returns without doing
        // anything.
        if (!(context instanceof Activity)) {
            return;
        }
        View view = ((Activity) context).getCurrentFocus();
        // If nothing has focus, there is no window token to use and the keyboard is left as it is.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 服务器时间 "yyyy-MM-dd HH:mm:ss" 转成毫秒数的字符串；解析不了的原样返回
     */
    public static String timeOne(String time) {
        try {
            // The pattern is parsed in the device's default time zone, so the same server text
            // gives different millisecond values on devices set to different zones.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
            return String.valueOf(date.getTime());
        } catch (ParseException e) {
            // The input comes back unchanged, so a later getStandardDate call also fails to parse
            // it and shows it as it is.
            return time;
        }
    }

    /**
     * 毫秒数的字符串转成"刚刚"、"5分钟前"、"3小时前"、"2天前"；超过30天为"太久了"
     */
    public static String getStandardDate(String timeStr) {
        long time;
        try {
            time = Long.parseLong(timeStr);
        } catch (NumberFormatException e) {
            return timeStr;
        }
        // Integer division floors the minutes, and a time in the future gives zero or negative
        // minutes, so it shows as "刚刚".
        long minutes = (System.currentTimeMillis() - time) / (60 * 1000);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 60 * 24) {
            // The hours value is floored too: 119 minutes gives 119 / 60 = 1, shown as "1小时前".
            return minutes / 60 + "小时前";
        } else if (minutes < 60 * 24 * 30) {
            // The cutoff is 30 days, which is 43200 minutes. At 43200 minutes or more, the text
            // becomes "太久了".
            return minutes / (60 * 24) + "天前";
        }
        return "太久了";
    }

    /**
     * 同 getStandardDate，超过30天时显示日期 yyyy-MM-dd
     */
    public static String getStandardDates(String timeStr) {
        String text = getStandardDate(timeStr);
        // This branch is only reached when getStandardDate has already parsed timeStr as a long,
        // so the second parse below succeeds.
        if (text.equals("太久了")) {
            // The date is formatted in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(timeStr)));
        }
        return text;
    }
}
