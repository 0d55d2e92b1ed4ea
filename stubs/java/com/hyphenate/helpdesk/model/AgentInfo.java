// Stand-in for the IM / help-desk SDK (not served by any registry): agent details carried by a received message.
package com.hyphenate.helpdesk.model;

import org.json.JSONObject;

/**
 * 回复消息的客服信息，即消息扩展 weichat.agent 这个 JSON（userNickname、avatar、agentNumber…）。
 */
public class AgentInfo {

    private final JSONObject content;

    public AgentInfo(JSONObject content) {
        this.content = content;
    }

    /** 没有时为 null */
    public String getNickname() {
        return content.isNull("userNickname") ? null : content.optString("userNickname");
    }

    /** 没有时为 null */
    public String getAvatar() {
        return content.isNull("avatar") ? null : content.optString("avatar");
    }

    /** 整个 weichat.agent */
    public JSONObject getContent() {
        return content;
    }
}
