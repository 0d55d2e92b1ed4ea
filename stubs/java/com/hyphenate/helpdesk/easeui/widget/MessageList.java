// Stand-in for the IM / help-desk SDK (not served by any registry): message list of the help-desk chat
// (pull down to load older messages).
package com.hyphenate.helpdesk.easeui.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Conversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.Message;
import com.hyphenate.easeui.widget.EaseMessageAdapter;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProvider;

/**
 * 客服聊天的消息列表：下拉刷新控件里的 ListView，显示与客服会话的全部消息，旧的在上；
 * 头像和昵称由 UIProvider 的 UserProfileProvider 填（设置了的话）。
 */
public class MessageList extends FrameLayout {

    /** 发图片等消息后延时刷新的默认毫秒数 */
    public static final int defaultDelay = 300;

    /** 行上的点击 */
    public interface MessageListItemClickListener {

        void onUserAvatarClick(String username);

        /** 点了发送失败消息前的“!” */
        void onResendClick(Message message);

        void onBubbleLongClick(Message message);

        /** 返回 true 表示已处理，不再播放语音等 */
        boolean onBubbleClick(Message message);
    }

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final ListView listView;
    private final EaseMessageAdapter adapter;
    private Conversation conversation;

    public MessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        adapter = new EaseMessageAdapter(context);
        listView.setAdapter(adapter);
        swipeRefreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** 显示与 toChatUsername 的会话并滚到最新一条；本地没有自定义行，provider 不用 */
    public void init(String toChatUsername, CustomChatRowProvider provider) {
        conversation = ChatClient.getInstance().chatManager().getConversation(toChatUsername);
        adapter.setProfileProvider(UIProvider.getInstance().getUserProfileProvider());
        refreshSelectLast();
    }

    public void setShowUserNick(boolean showUserNick) {
        adapter.setShowUserNick(showUserNick);
    }

    public ListView getListView() {
        return listView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void setItemClickListener(final MessageListItemClickListener listener) {
        adapter.setRowListener(new EaseMessageAdapter.RowListener() {
            @Override
            public void onAvatarClick(EMMessage message) {
                listener.onUserAvatarClick(message.getFrom());
            }

            @Override
            public void onAvatarLongClick(EMMessage message) {
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return listener.onBubbleClick((Message) message);
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                listener.onBubbleLongClick((Message) message);
            }

            @Override
            public void onResendClick(EMMessage message) {
                listener.onResendClick((Message) message);
            }
        });
    }

    /** 第 position 条消息 */
    public Message getItem(int position) {
        return (Message) adapter.getItem(position);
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
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    /** 刷新并滚到第 position 条（加载了更早的消息后，让原来看的那条留在原处） */
    public void refreshSeekTo(int position) {
        refresh();
        listView.setSelection(position);
    }

    /** delay 毫秒后刷新并滚到最新一条 */
    public void refreshSelectLastDelay(long delay) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshSelectLast();
            }
        }, delay);
    }
}
