/*
 * Shared keys and codes for the event pipeline. The same strings serve as JSON keys of each
 * outgoing event and as column names in the local SQLite table, and the numeric codes fill its
 * type, form and event-type fields. MAX_SINGLE_UPLOAD_SIZE is not final: EventSDK.init overwrites
 * it, and DBManager reads it as its batch cap.
 */
package cn.prilafen.android.event;

/**
 * 用户行为分析常量字段
 */
public class EventConstant {

    // 单次最大上传条数
    public static int MAX_SINGLE_UPLOAD_SIZE = 30;

    // 数据库主键
    public static final String KEY_ID = "_id";

    /**
     * 以下字段为发送的数据的字段名
     */
    // 方案id
    public static final String CAMPAIGNID = "campaignId";
    // 版本字段
    public static final String VERSION = "version";
    // 事件时间
    public static final String TIME = "time";
    // 终端类型
    public static final String TYPE = "type";
    // 静态打点类型，1为事件；2为页面
    public static final String FORM = "form";
    // 设备信息
    public static final String DEVICEINFO = "deviceInfo";
    // 应用信息
    public static final String APPINFO = "appInfo";
    // 用户信息
    public static final String USERINFO = "userInfo";
    // 事件信息
    public static final String EVENTINFO = "eventInfo";
    // 页面信息
    public static final String PAGEINFO = "pageInfo";

    // 数据发送地址
    public static final String EVENT_URL = "https://api.tracking.example/usb-web/point/notice/v2/1/1";
    // 用于debug的地址
    public static final String EVENT_URL_DEBUG = "http://10.32.16.111:10335/usb-web/point/notice/v2/1/1";

    /**
     * EventSDK.init fills the %1$s slot with the configured product id, so a product id of 5 puts
     * 5 in the path segment just before the trailing /1.
     */
    public static final String EVENT_URL_FORMAT = "https://api.tracking.example/usb-web/point/notice/v2/%1$s/1";
    public static final String EVENT_URL_DEBUG_FORMAT = "http://10.32.16.111:10335/usb-web/point/notice/v2/%1$s/1";
    // 接口版本号字段
    public static final String EVENT_SDK_VERSION = "v2";


    /**
     * 终端类型
     */
    public interface TerminalType {
        /**
         * Terminal type codes for the type field of an event record.
         */
        int APP = 1;
        int M_SITE = 2;
        int MINI_PROGRAM = 3;
        int SERVER = 4;
    }

    /**
     * 静态打点类型
     */
    public interface StaticType {
        /**
         * DBManager reads the form value to decide which column to store: eventInfo for 1,
         * pageInfo for 2. Any other value stores neither.
         */
        int EVENT = 1;
        int PAGE = 2;
    }

    /**
     * 事件类型
     */
    public interface EventType {
        int SHOW = 1;
        int CLICK = 2;
        int PULL_DOWN = 3;
        int PULL_UP = 4;
        int SCROLL = 5;
        int INPUT = 6;
        int DRAG = 7;
        int LONG_CLICK = 8;
    }

}
