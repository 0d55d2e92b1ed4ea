// Stand-in for the IM / help-desk SDK (not served by any registry): what Message.addContent puts on a message.
package com.hyphenate.helpdesk.model;

/**
 * 可以附加到客服消息上的信息（访客、技能组、指定客服）：放进消息扩展属性 "weichat" 的 getKey() 下。
 */
public interface Content {

    String getKey();

    /** JSONObject 或字符串 */
    Object getValue();
}
