// Stand-in for the IM / help-desk SDK (not served by any registry): reads help-desk details off a message.
package com.hyphenate.helpdesk.model;

import com.hyphenate.chat.Message;
import com.hyphenate.exceptions.HyphenateException;

import org.json.JSONObject;

/**
 * 从消息扩展里读客服信息。
 */
public class MessageHelper {

    /** 消息的 weichat.agent；没有时是内容为空的 AgentInfo（不为 null） */
    public static AgentInfo getAgentInfo(Message message) {
        JSONObject agent = null;
        try {
            agent = message.getJSONObjectAttribute("weichat").optJSONObject("agent");
        } catch (HyphenateException e) {
            // 没有 weichat 扩展
        }
        return new AgentInfo(agent != null ? agent : new JSONObject());
    }
}
