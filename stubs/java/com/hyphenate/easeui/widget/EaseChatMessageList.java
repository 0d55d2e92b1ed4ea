// Stand-in for the IM / help-desk SDK (not served by any registry): the message list of the EaseUI chat screen.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;

/**
 * 聊天页的消息列表：显示一个会话的全部消息，旧的在上。
 */
public class EaseChatMessageList extends ListView {

    private final EaseMessageAdapter adapter;
    private EMConversation conversation;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new EaseMessageAdapter(context);
        setAdapter(adapter);
    }

    /** 显示 conversation 的消息并滚到最新一条 */
    public void init(EMConversation conversation, EaseMessageAdapter.RowListener rowListener, boolean showUserNick) {
        this.conversation = conversation;
        adapter.setRowListener(rowListener);
        adapter.setShowUserNick(showUserNick);
        refreshSelectLast();
    }

    /** 重新读会话的消息；须在主线程调用 */
    public void refresh() {
        if (conversation != null) {
            adapter.setMessages(conversation.getAllMessages());
        }
    }

    /** 刷新并滚到最新一条 */
    public void refreshSelectLast() {
        refresh();
        if (adapter.getCount() > 0) {
            setSelection(adapter.getCount() - 1);
        }
    }
}
