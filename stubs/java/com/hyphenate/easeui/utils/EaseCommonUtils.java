// Stand-in for the IM / help-desk SDK (not served by any registry): EaseUI helpers.
package com.hyphenate.easeui.utils;

import com.hyphenate.chat.EMConversation;

/**
 * EaseUI 工具。
 */
public class EaseCommonUtils {

    /** 聊天类型换成会话类型：1 单聊，2 群聊，其他为聊天室 */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        if (chatType == 1) {
            return EMConversation.EMConversationType.Chat;
        } else if (chatType == 2) {
            return EMConversation.EMConversationType.GroupChat;
        } else {
            return EMConversation.EMConversationType.ChatRoom;
        }
    }
}
