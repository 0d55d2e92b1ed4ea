// Stand-in for the IM / help-desk SDK (not served by any registry): supplier of custom chat rows.
package com.hyphenate.easeui.widget.chatrow;

/**
 * 自定义消息行的提供者，由 EaseChatFragmentHelper.onSetCustomChatRowProvider 给出。
 * 本项目不提供自定义行（返回 null），消息一律用默认行显示，所以这里没有成员。
 */
public interface EaseCustomChatRowProvider {
}
