// Stand-in for the IM / help-desk SDK (not served by any registry): visitor details attached to help-desk messages.
package com.hyphenate.helpdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 访客信息，附加到消息的 weichat.visitor 下（键同聊天页发的访客 JSON：trueName、userNickname、qq、
 * phone、email、companyName、description，没填的不写）。可放进 Intent/Bundle。
 */
public class VisitorInfo implements Content, Parcelable {

    private String trueName;
    private String nickName;
    private String qq;
    private String phone;
    private String email;
    private String companyName;
    private String description;

    public VisitorInfo() {
    }

    public VisitorInfo name(String trueName) {
        this.trueName = trueName;
        return this;
    }

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo qq(String qq) {
        this.qq = qq;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public VisitorInfo email(String email) {
        this.email = email;
        return this;
    }

    public VisitorInfo companyName(String companyName) {
        this.companyName = companyName;
        return this;
    }

    public VisitorInfo description(String description) {
        this.description = description;
        return this;
    }

    @Override
    public String getKey() {
        return "visitor";
    }

    @Override
    public Object getValue() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("trueName", trueName);
            json.putOpt("userNickname", nickName);
            json.putOpt("qq", qq);
            json.putOpt("phone", phone);
            json.putOpt("email", email);
            json.putOpt("companyName", companyName);
            json.putOpt("description", description);
        } catch (JSONException e) {
            // 键都非空，不会发生
        }
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(trueName);
        dest.writeString(nickName);
        dest.writeString(qq);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(companyName);
        dest.writeString(description);
    }

    public static final Creator<VisitorInfo> CREATOR = new Creator<VisitorInfo>() {
        @Override
        public VisitorInfo createFromParcel(Parcel in) {
            VisitorInfo info = new VisitorInfo();
            info.trueName = in.readString();
            info.nickName = in.readString();
            info.qq = in.readString();
            info.phone = in.readString();
            info.email = in.readString();
            info.companyName = in.readString();
            info.description = in.readString();
            return info;
        }

        @Override
        public VisitorInfo[] newArray(int size) {
            return new VisitorInfo[size];
        }
    };
}
