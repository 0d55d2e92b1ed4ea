// Stand-in for the IM / help-desk SDK (not served by any registry): supplier of custom help-desk chat rows.
package com.hyphenate.helpdesk.easeui.provider;

/**
 * 自定义客服消息行的提供者。本项目没有提供者（聊天页的监听者不设置时为 null），
 * 消息一律用默认行显示，所以这里没有成员。
 */
public interface CustomChatRowProvider {
}
