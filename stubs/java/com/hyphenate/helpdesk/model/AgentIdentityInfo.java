// Stand-in for the IM / help-desk SDK (not served by any registry): the agent a help-desk message is meant for.
package com.hyphenate.helpdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指定客服，附加到消息的 weichat.agentUsername。可放进 Intent/Bundle。
 */
public class AgentIdentityInfo implements Content, Parcelable {

    private final String agentName;

    public AgentIdentityInfo(String agentName) {
        this.agentName = agentName;
    }

    public String getAgentName() {
        return agentName;
    }

    @Override
    public String getKey() {
        return "agentUsername";
    }

    @Override
    public Object getValue() {
        return agentName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agentName);
    }

    public static final Creator<AgentIdentityInfo> CREATOR = new Creator<AgentIdentityInfo>() {
        @Override
        public AgentIdentityInfo createFromParcel(Parcel in) {
            return new AgentIdentityInfo(in.readString());
        }

        @Override
        public AgentIdentityInfo[] newArray(int size) {
            return new AgentIdentityInfo[size];
        }
    };
}
