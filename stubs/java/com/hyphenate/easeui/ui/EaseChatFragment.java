// Stand-in for the IM / help-desk SDK (not served by any registry): the one-to-one chat screen that the app's
// friend chat extends.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseMessageAdapter;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.helpdesk.R;

import java.util.List;

/**
 * 聊天页（布局 ease_fragment_chat）。参数：userId 对方用户名，chatType 1 单聊 / 2 群聊 / 3 聊天室（默认 1）。
 * <p>
 * 显示与对方会话的全部消息并标为已读；输入栏发文字消息（经 EMClient.chatManager().sendMessage），
 * “礼物”键调 {@link #onSendGift()}；在前台时收到这个会话的消息就刷新并标为已读。
 * 头像、气泡的点击，标题栏右键和要发出的消息交给 {@link EaseChatFragmentHelper}。
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    /** 子类提供的定制 */
    public interface EaseChatFragmentHelper {

        /** 消息发出前，可加扩展属性 */
        void onSetMessageAttributes(EMMessage message);

        /** 单聊时标题栏右键 */
        void onRightMoreBtnClick();

        /** 群聊、聊天室时标题栏右键 */
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** 返回 true 表示已处理 */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** 扩展菜单项被点（本聊天页没有扩展菜单，不回调） */
        boolean onExtendMenuItemClick(int itemId, View view);

        /** 自定义消息行；null 表示只用默认行 */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    protected EaseTitleBar titleBar;
    /** 对方用户名（群聊、聊天室时为其 id） */
    protected String toChatUsername;
    /** 1 单聊，2 群聊，3 聊天室 */
    protected int chatType;
    protected EaseChatMessageList messageList;
    /** 输入栏 */
    protected View inputMenu;
    /** 自定义礼物数量栏，平时隐藏 */
    protected View view_custom;
    protected EditText ed_customGifCount;
    protected TextView tvBtn_customGifCount;

    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected InputMethodManager inputManager;
    private EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState, false);
    }

    /** roaming 表示是否从服务器漫游消息；本地即时通讯没有漫游，忽略 */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, boolean roaming) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        toChatUsername = args.getString("userId");
        chatType = args.getInt("chatType", 1);
        initView();
        setUpView();
    }

    protected void initView() {
        View root = getView();
        titleBar = (EaseTitleBar) root.findViewById(R.id.title_bar);
        messageList = (EaseChatMessageList) root.findViewById(R.id.ease_message_list);
        inputMenu = root.findViewById(R.id.ease_input_menu);
        view_custom = root.findViewById(R.id.ease_view_custom);
        ed_customGifCount = (EditText) root.findViewById(R.id.ease_ed_custom_gift_count);
        tvBtn_customGifCount = (TextView) root.findViewById(R.id.ease_btn_custom_gift_count);
        editText = (EditText) root.findViewById(R.id.ease_et_message);
        inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    protected void setUpView() {
        titleBar.setTitle(toChatUsername);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentHelper == null) {
                    return;
                }
                if (chatType == 1) {
                    chatFragmentHelper.onRightMoreBtnClick();
                } else {
                    chatFragmentHelper.onEnterToChatDetails();
                }
            }
        });

        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                EaseCommonUtils.getConversationType(chatType), true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        // The provider returned here is thrown away and every message uses the default row, while
        // EaseUI's fragment hands this provider to the message list so custom rows are drawn.
        if (chatFragmentHelper != null) {
            // 只有默认消息行
            chatFragmentHelper.onSetCustomChatRowProvider();
        }
        messageList.init(conversation, new RowListener(), chatType != 1);

        getView().findViewById(R.id.ease_btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    sendTextMessage(content);
                    editText.setText("");
                }
            }
        });
        getView().findViewById(R.id.ease_btn_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSendGift();
            }
        });
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** “礼物”键被点，子类实现送礼 */
    protected void onSendGift() {
    }

    /** 在输入框插入 "@username " */
    protected void inputAtUsername(String username) {
        if (EMClient.getInstance().getCurrentUser() == null || username.equals(EMClient.getInstance().getCurrentUser())) {
            return;
        }
        editText.getText().insert(editText.getSelectionStart(), "@" + username + " ");
    }

    protected void hideKeyboard() {
        View focus = getActivity().getCurrentFocus();
        if (focus != null) {
            inputManager.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /** 关闭聊天页 */
    public void onBackPressed() {
        // This only finishes the activity. EaseUI's fragment also leaves the chat room when a
        // chat-room chat is closed this way.
        getActivity().finish();
    }

    /** 发一条文字消息，发出前交给 helper 加扩展属性 */
    protected void sendTextMessage(String content) {
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (message.status() == EMMessage.Status.FAIL) {
            Toast.makeText(getActivity(), R.string.ease_send_fail, Toast.LENGTH_SHORT).show();
        }
        messageList.refreshSelectLast();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
        }
        messageList.refreshSelectLast();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(this);
    }

    /** 这个会话的新消息：刷新并标为已读 */
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        if (conversation == null) {
            return;
        }
        for (EMMessage message : messages) {
            if (toChatUsername.equals(message.conversationId())) {
                conversation.markMessageAsRead(message.getMsgId());
                messageList.refreshSelectLast();
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        messageList.refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        messageList.refresh();
    }

    /** 消息行的点击交给 helper；失败的消息点“!”重发 */
    private class RowListener implements EaseMessageAdapter.RowListener {

        @Override
        public void onAvatarClick(EMMessage message) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarClick(message.getFrom());
            }
        }

        @Override
        public void onAvatarLongClick(EMMessage message) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarLongClick(message.getFrom());
            }
        }

        @Override
        public boolean onBubbleClick(EMMessage message) {
            hideKeyboard();
            return chatFragmentHelper != null && chatFragmentHelper.onMessageBubbleClick(message);
        }

        @Override
        public void onBubbleLongClick(EMMessage message) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(message);
            }
        }

        @Override
        public void onResendClick(EMMessage message) {
            EMClient.getInstance().chatManager().sendMessage(message);
            messageList.refreshSelectLast();
        }
    }
}
