/*
 * Builds the shared JSON header sent with analytics requests: device, app and user sections plus a
 * clock-corrected timestamp. Most device values are read from the system through EventSDK's
 * context the first time they are asked for, then cached in static fields. Other values, such as
 * finger, location, app name, channel and user fields, are pushed in from outside through setters.
 * getBaseInfo returns an empty object until EventSDK reports init done. The class also shifts
 * local time toward the server's and encodes the user account before storing it.
 */
package cn.prilafen.android.event.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.prilafen.android.event.EventSDK;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Date;
import java.util.Enumeration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础信息工具类
 */
public class BaseInfoUtils {
    /**
     * Static fields shared by all callers; the lazy getters below query the system while their
     * cache is empty and keep the first non-empty result.
     */
    private static String mDeviceId;            //设备imei
    private static int mScreenWidth;            //屏幕宽度
    private static int mScreenHeight;           //屏幕高度
    private static String mScreenSize;          //屏幕宽高，格式为：1080*1920
    private static Boolean mIsRoot;             //设备是否root
    private static String mCarrierInfo;         //设备网络运营商信息
    private static String mLat;                 //设备所在纬度
    private static String mLon;                 //设备所在经度

    private static String mAppName;
    private static String mAppVersionName;        //应用版本号
    private static String mNormalId;            //设备安卓id
    private static String mPackageName;         //应用包名
    private static String mChannel;             //当前应用渠道
    private static String mTraceId;             //追踪id

    public static String userId;                //登录用户id
    public static String userAccount;           //登录账号（已编码）
    public static String userToken;             //登录用户token
    /**
     * Milliseconds added to System.currentTimeMillis() to estimate server time; only setTimeDiff
     * changes it.
     */
    private static long mTimeDiff = 0L;   //服务器和本地的时间差(单位是毫秒)

    private static String mFinger;              //指纹信息

    /**
     * 300000 ms; setTimeDiff ignores clock offsets no larger than this.
     */
    private static final long FIVE_MINUTES = 5 * 60 * 1000L;

    /**
     * The caller's type is sent under the key "form", while the key "type" is always 1.
     */
    public static JSONObject getBaseInfo(int type) {
        JSONObject base = new JSONObject();
        if (!EventSDK.isInitOk()) {
            return base;
        }
        try {
            base.put("version", "v2");
            // Local time plus the stored offset: local 1000000 with mTimeDiff 600000 gives
            // 1600000.
            base.put("time", System.currentTimeMillis() + mTimeDiff);
            base.put("type", 1);
            base.put("form", type);
            // An empty or null campaign id is sent as an empty string rather than left out.
            base.put("campaignId", TextUtils.isEmpty(EventSDK.getCampainId()) ? "" : EventSDK.getCampainId());
            base.put("deviceInfo", getDeviceInfo());
            base.put("appInfo", getAppInfo());
            base.put("userInfo", getUserInfo());
        } catch (JSONException e) {
            EventLogUtils.e("get base info error");
        }
        return base;
    }

    /**
     * 获取Device信息
     */
    public static JSONObject getDeviceInfo() {
        // org.json drops a key when put is given null, so any value that is null here, such as
        // finger, lat, lon or an ip that was not found, is absent from the result.
        JSONObject result = new JSONObject();
        try {
            result.put("normalId", getAndroidId());
            result.put("uniqueId", getDeviceId());
            result.put("finger", mFinger);
            result.put("model", android.os.Build.MODEL);
            result.put("cpu", Build.CPU_ABI);
            result.put("screenWH", getScreenSize());
            result.put("os", "android");
            result.put("osVer", Build.VERSION.RELEASE);
            result.put("root", getIsRoot());
            result.put("carrier", getCarrier());
            result.put("ip", getHostIP());
            result.put("lat", mLat);
            result.put("lon", mLon);
            result.put("nfc", hasNFC(EventSDK.getInstance().getContext()) ? 1 : 0);

        } catch (JSONException e) {
            EventLogUtils.e("get device Info error");
        }
        return result;
    }

    /**
     * A missing package manager or any exception while asking counts as no NFC.
     */
    public static boolean hasNFC(Context context) {
        boolean resultNFC = false;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            resultNFC = pm.hasSystemFeature(PackageManager.FEATURE_NFC);
        } catch (Exception e) {
            resultNFC = false;
        }
        return resultNFC;
    }

    /**
     * 获取设备安卓id,如果失败为空字符串
     */
    public static String getAndroidId() {
        // Queried again while empty, so a failed read is retried on the next call; the method
        // returns "" rather than null.
        if (TextUtils.isEmpty(mNormalId)) {
            mNormalId = Settings.Secure.getString(
                    EventSDK.getInstance().getContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return TextUtils.isEmpty(mNormalId) ? "" : mNormalId;
    }

    /**
     * 获取imei,如果失败为空字符串
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        // Only a non-empty id is cached. Without READ_PHONE_STATE it returns "" on every call, and
        // a null from TelephonyManager is returned as null.
        if (!TextUtils.isEmpty(mDeviceId)) {
            return mDeviceId;
        }
        final String permission = "android.permission.READ_PHONE_STATE";
        if (!hasPermission(EventSDK.getInstance().getContext(), permission)) {
            return "";
        }

        TelephonyManager tm = (TelephonyManager) EventSDK.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        mDeviceId = tm.getDeviceId();
        return mDeviceId;
    }

    /**
     * 6.0 以下的权限默认授权
     */
    public static boolean hasPermission(Context context, String permission) {
        // Below API 23 the check is skipped and the method returns true, even for a null context.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        if (context == null || TextUtils.isEmpty(permission)) {
            return false;
        }

        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void updateFinger(String finger) {
        mFinger = finger;
    }

    /**
     * 获取屏幕尺寸，格式： 1080*1920（较短边在前）
     */
    public static String getScreenSize() {
        // Cached after the first call, so a later rotation does not change the value.
        if (!TextUtils.isEmpty(mScreenSize)) {
            return mScreenSize;
        }

        DisplayMetrics dm = EventSDK.getInstance().getContext().getResources().getDisplayMetrics();

        // The shorter side goes first, so a landscape 1920x1080 display still yields "1080*1920".
        if (dm.widthPixels <= dm.heightPixels) {
            mScreenWidth = dm.widthPixels;
            mScreenHeight = dm.heightPixels;
        } else {
            mScreenWidth = dm.heightPixels;
            mScreenHeight = dm.widthPixels;
        }
        mScreenSize = String.valueOf(mScreenWidth) + "*" + String.valueOf(mScreenHeight);
        return mScreenSize;
    }

    /**
     * 是否Root,true为已获取Root，否则为false
     */
    public static boolean getIsRoot() {
        // Boolean rather than boolean, so that null can mean "not yet checked"; CheckRoot is run
        // once.
        if (null != mIsRoot) {
            return mIsRoot;
        }
        mIsRoot = CheckRoot.isDeviceRooted();
        return mIsRoot;
    }

    /**
     * 获取运营商信息
     */
    @SuppressLint("MissingPermission")
    public static String getCarrier() {
        // A missing permission returns "" without caching, so a later grant takes effect on the
        // next call.
        if (!TextUtils.isEmpty(mCarrierInfo)) {
            return mCarrierInfo;
        }
        String permission = "android.permission.READ_PHONE_STATE";
        if (!hasPermission(EventSDK.getInstance().getContext(), permission)) {
            return "";
        }

        TelephonyManager telephonyManager = (TelephonyManager) EventSDK.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // With no TelephonyManager the operator is "", which matches no prefix. An unmatched
            // subscriber id leaves the cache null, and a null subscriber id ends in the catch
            // block. Either way null is returned and the lookup runs again next call.
            String operator = telephonyManager != null ? telephonyManager.getSubscriberId() : "";
            // The prefixes have equal length and are distinct, so at most one branch assigns a
            // carrier name.
            if (operator.startsWith("46000") || operator.startsWith("46002")) {
                mCarrierInfo = "中国移动";
            }
            if (operator.startsWith("46001")) {
                mCarrierInfo = "中国联通";
            }
            if (operator.startsWith("46003")) {
                mCarrierInfo = "中国电信";
            }
        } catch (Exception e) {
            EventLogUtils.e("get carrier error");
        }
        return mCarrierInfo;
    }

    /**
     * 获取设备ip
     */
    public static String getHostIP() {
        String hostIp = null;
        try {
            Enumeration nis = NetworkInterface.getNetworkInterfaces();
            if (nis == null) {
                return hostIp;
            }
            InetAddress ia = null;
            // The outer loop stops once an address is found; the inner break only leaves the
            // address loop.
            while (hostIp == null && nis.hasMoreElements()) {
                NetworkInterface ni = (NetworkInterface) nis.nextElement();
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                // A null address list ends the whole scan, not just this interface.
                if (ias == null) {
                    return hostIp;
                }
                while (ias.hasMoreElements()) {
                    ia = ias.nextElement();
                    if (ia instanceof Inet6Address) {
                        continue;// skip ipv6
                    }
                    String ip = ia.getHostAddress();
                    if (!"127.0.0.1".equals(ip)) {
                        hostIp = ia.getHostAddress();
                        break;
                    }
                }
            }
        } catch (SocketException e) {
            EventLogUtils.e("SocketException");
        }
        return hostIp;
    }

    /**
     * The arguments come longitude first, then latitude.
     */
    public static void updateLocation(String lon, String lat) {
        mLon = lon;
        mLat = lat;
    }

    /**
     * 获取APP信息
     */
    public static JSONObject getAppInfo() {
        // appName and channel are null, and so left out, until updateAppName or updateChannel is
        // called.
        JSONObject result = new JSONObject();
        try {
            result.put("appId", EventSDK.getInstance().getAppId());
            result.put("appName", mAppName);
            result.put("appVer", getAppVersionName());
            result.put("channel", mChannel);

        } catch (JSONException e) {
            EventLogUtils.e("get appinfo error");
        }
        return result;
    }

    public static String getPackageName() {
        if (TextUtils.isEmpty(mPackageName)) {
            mPackageName = EventSDK.getInstance().getContext().getPackageName();
        }
        return mPackageName;
    }

    /**
     * If the package is not found, the version stays null and is looked up again on the next call.
     */
    public static String getAppVersionName() {
        if (!TextUtils.isEmpty(mAppVersionName)) {
            return mAppVersionName;
        }

        Context appContext = EventSDK.getInstance().getContext();
        try {
            PackageManager manager = appContext.getApplicationContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
            mAppVersionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            EventLogUtils.e("NameNotFoundException");
        }
        return mAppVersionName;
    }

    public static void updateAppName(String appName) {
        mAppName = appName;
    }

    public static void updateChannel(String channel) {
        mChannel = channel;
    }

    /**
     * 获取用户信息
     */
    public static JSONObject getUserInfo() {
        // Null user fields are left out of the JSON; userAccount is already in encoded form from
        // setUserAccount.
        JSONObject result = new JSONObject();
        try {
            result.put("userId", userId);
            result.put("userAccount", userAccount);
            result.put("userToken", userToken);
        } catch (JSONException e) {
            EventLogUtils.e("get userinfo error");
        }
        return result;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    /**
     * Only the encoded form is stored; the plain account is not kept.
     */
    public static void setUserAccount(String account) {
        userAccount = encrypt(account);
    }

    public static void setUserToken(String token) {
        userToken = token;
    }

    public static void updateTraceId(String traceId) {
        mTraceId = traceId;
    }

    public static String getTraceId() {
        return mTraceId;
    }

    /**
     * Parse failures are ignored and keep the old offset. The difference is measured against
     * already corrected time and added, so offsets build up. From mTimeDiff 0 with the server 10
     * minutes ahead, it becomes 600000; a later reading 2 minutes off changes nothing, since that
     * is within five minutes.
     */
    public static void setTimeDiff(String serviceTime) {
        if (TextUtils.isEmpty(serviceTime)) {
            return;
        }
        try {
            Date date = new Date(serviceTime);
            long localTime = System.currentTimeMillis() + mTimeDiff;
            long diff = date.getTime() - localTime;
            if (Math.abs(diff) > FIVE_MINUTES) {
                mTimeDiff += diff;
            }
        } catch (Exception e) {
            //ignore
        }

        EventLogUtils.d("time diff is:" + mTimeDiff);
    }

    /**
     * 将每个字符与固定值异或后按指定进制编码，字符间以分隔字母连接
     */
    public static String encrypt(String content) {
        // Uses radix 16, so each character becomes the hex digits of its XOR, and the separator is
        // 'a' + 16 = 'q'. For "ab": 97^125 = 28 gives "1c" and 98^125 = 31 gives "1f", so the
        // result is "1cq1f".
        return encrypt(content, 0x7D, 0x10);
    }

    public static String encrypt(String content, int key, int span) {
        // Empty or null content, or a key or radix out of range, returns the input unchanged; span
        // must be a radix Integer.toString accepts, 2 to 36.
        if (TextUtils.isEmpty(content) || key < 0 || span < 2 || span > 36) {
            return content;
        }
        StringBuilder result = new StringBuilder();
        // The separator letter comes from the radix; for radix 16 it is 'q', which no hex digit
        // uses.
        char tag = (char) ('a' + span);
        for (int i = 0; i < content.length(); i++) {
            int c = (int) content.charAt(i);
            result.append(Integer.toString(c ^ key, span));
            // No separator is added after the last character.
            if (i < content.length() - 1) {
                result.append(tag);
            }
        }
        return result.toString();
    }

}
