// Stand-in for the IM / help-desk SDK (not served by any registry): the service queue a help-desk message goes to.
package com.hyphenate.helpdesk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 指定技能组（客服队列），附加到消息的 weichat.queueName。可放进 Intent/Bundle。
 */
public class QueueIdentityInfo implements Content, Parcelable {

    private final String queueName;

    public QueueIdentityInfo(String queueName) {
        this.queueName = queueName;
    }

    public String getQueueName() {
        return queueName;
    }

    @Override
    public String getKey() {
        return "queueName";
    }

    @Override
    public Object getValue() {
        return queueName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(queueName);
    }

    public static final Creator<QueueIdentityInfo> CREATOR = new Creator<QueueIdentityInfo>() {
        @Override
        public QueueIdentityInfo createFromParcel(Parcel in) {
            return new QueueIdentityInfo(in.readString());
        }

        @Override
        public QueueIdentityInfo[] newArray(int size) {
            return new QueueIdentityInfo[size];
        }
    };
}
