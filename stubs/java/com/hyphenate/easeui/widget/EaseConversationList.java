// Stand-in for the IM / help-desk SDK (not served by any registry): the conversation list widget.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.helpdesk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话列表（行布局 ease_row_conversation）：对方、最后一条消息及其时间、未读数（为 0 时不显示）。
 * getItem 的下标不含列表头。
 */
public class EaseConversationList extends ListView {

    private final List<EMConversation> conversations = new ArrayList<>();
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** 换成这些会话；须在主线程调用 */
    public void refresh(List<EMConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** 第 position 个会话（不算列表头） */
    public EMConversation getItem(int position) {
        return conversations.get(position);
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_conversation, parent, false);
            EMConversation conversation = conversations.get(position);
            ((TextView) row.findViewById(R.id.ease_conv_name)).setText(conversation.conversationId());

            TextView unread = (TextView) row.findViewById(R.id.ease_conv_unread);
            int count = conversation.getUnreadMsgCount();
            unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            unread.setText(count > 99 ? "99+" : String.valueOf(count));

            TextView message = (TextView) row.findViewById(R.id.ease_conv_message);
            TextView time = (TextView) row.findViewById(R.id.ease_conv_time);
            EMMessage last = conversation.getLastMessage();
            if (last == null) {
                message.setText("");
                time.setText("");
            } else {
                message.setText(digest(last));
                time.setText(DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
            }
            return row;
        }

        private CharSequence digest(EMMessage message) {
            switch (message.getType()) {
                case TXT:
                    return EaseSmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) message.getBody()).getMessage());
                case IMAGE:
                    return getContext().getString(R.string.ease_digest_image);
                case VOICE:
                    return getContext().getString(R.string.ease_digest_voice);
                case LOCATION:
                    return getContext().getString(R.string.ease_digest_location);
                default:
                    return "";
            }
        }
    }
}
