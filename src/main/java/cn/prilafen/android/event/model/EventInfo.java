/*
 * Data holder for one analytics event that can be passed as a Parcel. writeToParcel and the Parcel
 * constructor must write and read the fields in the same order, with the attributes JSON carried
 * as a string.
 */
package cn.prilafen.android.event.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用事件数据模型
 */
public class EventInfo implements Parcelable {
    public String eventId;
    public int eventType;
    public String eventName;
    public String bizLine;
    public String spm;
    public String scm;
    public int duration;
    public JSONObject attributes;

    public EventInfo() {

    }

    /**
     * Reads in the exact order writeToParcel writes, which puts duration right after eventName
     * rather than in declaration order; a new field must be added at the same position in both.
     */
    protected EventInfo(Parcel in) {
        eventId = in.readString();
        eventType = in.readInt();
        eventName = in.readString();
        duration = in.readInt();
        bizLine = in.readString();
        spm = in.readString();
        scm = in.readString();
        // A null string means no attributes were set; text that fails to parse also leaves
        // attributes null instead of throwing.
        String attrs = in.readString();
        if (attrs != null) {
            try {
                attributes = new JSONObject(attrs);
            } catch (JSONException e) {
                attributes = null;
            }
        }
    }

    public static final Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
        @Override
        public EventInfo createFromParcel(Parcel in) {
            return new EventInfo(in);
        }

        @Override
        public EventInfo[] newArray(int size) {
            return new EventInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeInt(eventType);
        dest.writeString(eventName);
        dest.writeInt(duration);
        dest.writeString(bizLine);
        dest.writeString(spm);
        dest.writeString(scm);
        // Written as text because Parcel has no JSONObject type; null is written as null so the
        // reader can tell "no attributes" apart.
        dest.writeString(attributes != null ? attributes.toString() : null);
    }
}
