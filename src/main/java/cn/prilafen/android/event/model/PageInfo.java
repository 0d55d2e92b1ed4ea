/*
 * Data holder for one page view, with referrer and timing fields, passed as a Parcel in the same
 * way as EventInfo. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, and the attributes object travels as its JSON text.
 */
package cn.prilafen.android.event.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面数据
 */
public class PageInfo implements Parcelable {
    public String pageId;
    public String pageName;
    public String url;
    public String referer;
    public long duration;

    public String bizLine;
    public String refSpm;
    public String refScm;
    public JSONObject attributes;

    public PageInfo() {

    }

    /**
     * Fills only the page id and business line; every other field stays null or zero until it is
     * set.
     */
    public PageInfo(String pageId, String bizLine) {
        this.pageId = pageId;
        this.bizLine = bizLine;
    }

    /**
     * The order must match writeToParcel field for field. duration is a long, so it uses readLong;
     * reading it with the wrong width would shift every later field.
     */
    protected PageInfo(Parcel in) {
        pageId = in.readString();
        pageName = in.readString();
        url = in.readString();
        referer = in.readString();
        duration = in.readLong();
        bizLine = in.readString();
        refSpm = in.readString();
        refScm = in.readString();
        // Null means no attributes were set; unparsable text also leaves attributes null.
        String attrs = in.readString();
        if (attrs != null) {
            try {
                attributes = new JSONObject(attrs);
            } catch (JSONException e) {
                attributes = null;
            }
        }
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel in) {
            return new PageInfo(in);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pageId);
        dest.writeString(pageName);
        dest.writeString(url);
        dest.writeString(referer);
        dest.writeLong(duration);
        dest.writeString(bizLine);
        dest.writeString(refSpm);
        dest.writeString(refScm);
        // The JSON is written in its string form, or as null when absent, matching the null check
        // in the Parcel constructor.
        dest.writeString(attributes != null ? attributes.toString() : null);
    }
}
