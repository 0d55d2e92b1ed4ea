/*
 * Turns raw tracking arguments into EventInfo and PageInfo models and serializes them as JSON
 * records nested under a base object from BaseInfoUtils. It then wraps one or more records,
 * together with a trace id, in a "datas" array for upload. Structured fields come from digit-only
 * ids: an 18-digit event id yields a business-line code and a bracketed spm, and a 10-digit page
 * id yields a business line. Dot-separated scm strings become bracketed lists. A static spm/scm
 * pair with a timestamp remembers the last values for one second.
 */
package cn.prilafen.android.event.utils;

import android.text.TextUtils;

import cn.prilafen.android.event.model.EventInfo;
import cn.prilafen.android.event.model.PageInfo;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据字段生成工具类
 */
public class EventInfoUtils {

    /**
     * Builds the record from base fields requested with 1 (pages use 2) and puts the event fields
     * under "eventInfo". A null field, such as unparsed attributes, removes the key rather than
     * writing null. A JSONException is only logged, so the returned object may lack eventInfo.
     */
    public static JSONObject getEventInfo(EventInfo info) {
        JSONObject obj = BaseInfoUtils.getBaseInfo(1);
        JSONObject eventInfo = new JSONObject();
        try {
            eventInfo.put("eventId", info.eventId);
            eventInfo.put("eventType", info.eventType);
            eventInfo.put("eventName", info.eventName);
            eventInfo.put("duration", info.duration);
            eventInfo.put("bizLine", info.bizLine);
            eventInfo.put("spm", info.spm);
            eventInfo.put("scm", info.scm);
            eventInfo.put("attributes", info.attributes);
            obj.put("eventInfo", eventInfo);
        } catch (JSONException e) {
            EventLogUtils.e("get event info error");
        }
        return obj;
    }

    /**
     * Derives bizLine and spm from eventId, so an id that is not 18 digits leaves both as empty
     * strings. eventTime becomes the duration, and attributes that are empty or not a JSON object
     * become null.
     */
    public static EventInfo buildEventInfo(String eventId, int eventType,
                                           String eventName,
                                           int eventTime,
                                           String attributes,
                                           String scm) {
        EventInfo info = new EventInfo();
        info.eventId = eventId;
        info.eventType = eventType;
        info.eventName = eventName;
        info.duration = eventTime;
        info.bizLine = EventInfoUtils.getBizLine(eventId);
        info.spm = EventInfoUtils.getEventSpm(eventId);
        info.scm = EventInfoUtils.getEventScm(scm);
        info.attributes = EventInfoUtils.getJsonObject(attributes);
        return info;
    }

    /**
     * Unlike getEventInfo, null input returns null instead of a record; base fields are requested
     * with 2 and page fields sit under "pageInfo".
     */
    public static JSONObject getPageInfo(PageInfo info) {
        if(info == null) {
            return null;
        }
        JSONObject obj = BaseInfoUtils.getBaseInfo(2);
        JSONObject pageInfo = new JSONObject();
        try {
            pageInfo.put("pageId", info.pageId);
            pageInfo.put("pageName", info.pageName);
            pageInfo.put("url", info.url);
            pageInfo.put("referer", info.referer);
            pageInfo.put("duration", info.duration);
            pageInfo.put("bizLine", info.bizLine);
            pageInfo.put("refSpm", info.refSpm);
            pageInfo.put("refScm", info.refScm);
            pageInfo.put("attributes", info.attributes);
            obj.put("pageInfo", pageInfo);
        } catch (JSONException e) {
            EventLogUtils.e("get page info error");
        }
        return obj;
    }

    /**
     * Wraps a single record in a one-element "datas" array next to a fresh trace id from
     * BaseInfoUtils.
     */
    public static JSONObject getRequestInfo(JSONObject obj) {
        JSONObject requestInfo = new JSONObject();
        JSONArray array = new JSONArray();
        array.put(obj);
        try {
            requestInfo.put("traceId", BaseInfoUtils.getTraceId());
            requestInfo.put("datas", array);
        } catch (JSONException e) {
            EventLogUtils.e("get request info error");
        }
        return requestInfo;
    }

    /**
     * Same envelope as getRequestInfo for a batch, in list order; an empty list gives an empty
     * "datas" array.
     */
    public static JSONObject getRequestInfoList(List<JSONObject> list) {
        JSONObject requestInfo = new JSONObject();
        JSONArray array = new JSONArray();
        for(JSONObject obj : list) {
            array.put(obj);
        }
        try {
            requestInfo.put("traceId", BaseInfoUtils.getTraceId());
            requestInfo.put("datas", array);
        } catch (JSONException e) {
            EventLogUtils.e("get request info error");
        }
        return requestInfo;
    }

    /**
     * For records already collected in a JSONArray, which is put as "datas" without checking its
     * contents.
     */
    public static JSONObject getRequestInfoArray(JSONArray arry) {
        JSONObject requestInfo = new JSONObject();
        try {
            requestInfo.put("traceId", BaseInfoUtils.getTraceId());
            requestInfo.put("datas", arry);
        } catch (JSONException e) {
            EventLogUtils.e("get request info error");
        }
        return requestInfo;
    }

    public static PageInfo buildPageInfo(String url, long pageTime) {
        // Only url and duration are set; the empty pageId and ref make bizLine, referer, refSpm
        // and refScm empty and attributes null.
        return buildPageInfo("", "", url, "", "", "", pageTime);
    }

    /**
     * ref feeds both referer (cut to its first 10 digits when it is an event id) and refSpm (empty
     * unless it is an event id); bizLine comes from the pageId digits.
     */
    public static PageInfo buildPageInfo(String pageId,
                                  String pageName,
                                  String url,
                                  String ref,
                                  String refScm,
                                  String attributes, long pageTime) {
        PageInfo info = new PageInfo();
        info.pageId = pageId;
        info.pageName = pageName;
        info.url = url;
        info.referer = EventInfoUtils.getRefererByRef(ref);
        info.duration = pageTime;
        info.bizLine = EventInfoUtils.getPageBizLine(pageId);
        info.refSpm = EventInfoUtils.getEventSpm(ref);
        info.refScm = EventInfoUtils.getEventScm(refScm);
        info.attributes = EventInfoUtils.getJsonObject(attributes);
        return info;
    }

    /**
     * Returns "" unless the id is exactly 18 digits, then drops the first digit and groups the
     * rest as 4, 5, 4 and 4 characters: "012345678901234567" becomes "[1234,56789,0123,4567]".
     */
    public static String getEventSpm(String eventId) {
        if(!isEventId(eventId)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append(eventId.substring(1, 5));
        sb.append(",");
        sb.append(eventId.substring(5,10));
        sb.append(",");
        sb.append(eventId.substring(10,14));
        sb.append(",");
        sb.append(eventId.substring(14, 18));
        sb.append("]");
        return sb.toString();
    }

    public static String getEventScm(String scm) {
        if (TextUtils.isEmpty(scm)) {
            return "";
        }
        String strSplite = "\\.";
        // split never returns null and drops trailing empty parts, so "a.b.c" gives three parts
        // and a string of only dots gives none, which returns "".
        String[] result = scm.split(strSplite);
        if (result == null || result.length <= 0) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            for (String str : result) {
                sb.append(str);
                sb.append(",");
            }
            // Each part was followed by a comma, so this removes the last one: "a.b.c" ends as
            // "[a,b,c]" and ".a" as "[,a]".
            if (sb.length() > 1) {
                sb.delete(sb.length() - 1, sb.length());
            }
            sb.append("]");
            return sb.toString();
        }
    }

    public static String getBizLine(String eventId) {
        if(!isEventId(eventId)) {
            return "";
        }
        // Characters at index 3 and 4, e.g. "34" for "012345678901234567".
        return eventId.substring(3, 5);
    }

    public static String getPageBizLine(String pageId) {
        if(!isPageId(pageId)) {
            return "";
        }
        // Same slice as getBizLine but on a 10-digit page id: "0123456789" gives "34".
        return pageId.substring(3, 5);
    }

    public static String getRefererByRef(String ref) {
        if(isEventId(ref)) {
            // Keeps the first 10 digits, the length isPageId accepts; any other ref, including
            // null or empty, is returned as given.
            return ref.substring(0, 10);
        }
        return ref;
    }

    public static boolean isEventId(String id) {
        return isAllNumber(id, 18);
    }

    public static boolean isPageId(String id) {
        return isAllNumber(id, 10);
    }

    /**
     * matches() must cover the whole string, so "123" fails for length 18, as do digits with extra
     * characters; null or empty is rejected before the regex runs.
     */
    private static boolean isAllNumber(String id, int length) {
        if(TextUtils.isEmpty(id)) {
            return false;
        }
        Pattern pattern = Pattern.compile("[0-9]{" + length + "}");
        Matcher matcher = pattern.matcher(id);
        if(matcher.matches()) {
            return true;
        }
        return false;
    }

    /**
     * The last pair and its time are shared by the static getters below; the start time of 1L puts
     * any read before updateSpmAndScp far outside the one-second window.
     */
    private static String mLastSpm;
    private static String mLastScm;
    private static long mLastTime = 1L;

    /**
     * Returns the stored spm only within one second of the last updateSpmAndScp: 1000 ms later it
     * is still returned, 1001 ms later "" is returned.
     */
    public static String getLastSpm() {
        if(TextUtils.isEmpty(mLastSpm)) {
            return "";
        }
        if(mLastTime < -1) {
            return "";
        }
        if(System.currentTimeMillis() - mLastTime > 1 * 1000) {
            return "";
        }
        return mLastSpm;
    }

    /**
     * Same one-second window as getLastSpm and the same timestamp, so both values expire together.
     */
    public static String getLastScm() {
        if (TextUtils.isEmpty(mLastScm)) {
            return "";
        }
        if (mLastTime < -1) {
            return "";
        }
        if (System.currentTimeMillis() - mLastTime > 1 * 1000) {
            return "";
        }
        return mLastScm;
    }

    /**
     * Stores both values with one timestamp; passing null or empty makes the matching getter
     * return "".
     */
    public static void updateSpmAndScp(String spm, String scm) {
        mLastTime = System.currentTimeMillis();
        mLastSpm = spm;
        mLastScm = scm;
    }

    /**
     * Returns null for empty input and for any text org.json cannot parse as an object, such as a
     * JSON array, so the attributes key is then left out of the record.
     */
    public static JSONObject getJsonObject(String attributes) {
        if(TextUtils.isEmpty(attributes)) {
            return null;
        }
        try {
            return new JSONObject(attributes);
        } catch (JSONException e) {
            return null;
        }
    }
}
