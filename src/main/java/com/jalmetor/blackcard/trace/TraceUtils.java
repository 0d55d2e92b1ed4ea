/*
 * Static wrapper that configures EventSDK once and funnels event and page tracing through it. init
 * must run before the trace methods, which all use EventSDK.getInstance(). Every traceEvent
 * overload fills in defaults and ends in the six-argument form, which drops events with an empty
 * id. Page start and end first push the LocationConfig coordinates, so each page record carries
 * the latest position.
 */
package com.jalmetor.blackcard.trace;

import android.content.Context;
import android.text.TextUtils;

import cn.prilafen.android.event.EventConfig;
import cn.prilafen.android.event.EventSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class TraceUtils {

    private static final int COMMON_EVENT_BIZ = 9;
    private static boolean showToast;
    private static Context sContext;

    public static void init(boolean toast, Context context) {
        showToast = toast;
        sContext = context;
        final EventConfig config = new EventConfig.Builder().appName("青黑俱乐部")
                .channel("11111111111111111")
                .context(context)
                .customUrl("https://api.prilafen.cn/usb-web/point/notice/v2/3/1")
                .debug(false)
                .interval(10)
                .appId("YOUR_APP_ID")
                .maxSingleUpload(30)
                .build();
        EventSDK.getInstance().init(config);
    }

    public static void updateUserInfo(String uid, String userName, String phone) {
        EventSDK.updateUserInfo(uid, userName, phone);
    }

    public static void traceEvent(String eventId, String label) {
        // Business type defaults to 2 for the string-only overloads.
        traceEvent(eventId, 2, label);
    }

    public static void traceEvent(String eventId, int bizType, String label) {
        // Defaults: value 0, empty tag, empty version.
        traceEvent(eventId, bizType, label, 0, "", "");
    }

    /**
     * Sends key and content as a one-field JSON tag, reusing the key as label; key "id" with
     * content "7" gives tag {"id":"7"}.
     */
    public static void traceEvent(String eventId, String key, String content) {
        JSONObject obj = new JSONObject();
        try {
            obj.put(key, content);
        } catch (JSONException e) {
            // A failed put is only logged; the event still goes out with "{}" as its tag.
            e.printStackTrace();
        }
        traceEvent(eventId, 2, key, 0, obj.toString(), "");
    }

    public static void traceEvent(String eventId, int bizType, String label, String tag) {
        traceEvent(eventId, bizType, label, 0, tag, "");
    }

    public static void traceEvent(String eventId, int bizType, String label, int value, String tag) {
        traceEvent(eventId, bizType, label, value, tag, "");
    }

    public static void traceEvent(String eventId, int bizType, String label, int value, String tag,
                                  String version) {
        // Events without an id are dropped silently.
        if (TextUtils.isEmpty(eventId)) {
            return;
        }

        EventSDK.getInstance().sendEvent(eventId, bizType, label, value, tag, version);
    }

    public static void tracePageStart(String pageId, String pageName, String param) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // Longitude is passed before latitude; both are 0.0 until LocationConfig is set.
        EventSDK.updateLocation(String.valueOf(LocationConfig.sLng), String.valueOf
                (LocationConfig.sLat));
        EventSDK.getInstance()
                .onPageStart(pageId, pageName, param, "", "");
    }

    public static void tracePageEnd(String pageId) {
        if (TextUtils.isEmpty(pageId)) {
            return;
        }
        // Location is pushed again so the end record uses the coordinates current when it is sent.
        EventSDK.updateLocation(String.valueOf(LocationConfig.sLng), String.valueOf
                (LocationConfig.sLat));
        EventSDK.getInstance().onPageEnd(pageId);
    }
}
