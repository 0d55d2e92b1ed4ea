// Stand-in for the IM / help-desk SDK (not served by any registry): the conversation list screen that the app's
// message tab extends.
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.hyphenate.helpdesk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 会话列表页（布局 ease_fragment_conversation_list）：当前用户的会话，最近有消息的在上，
 * 收到消息、回到前台、重新显示时刷新。长按一个会话记下它的 id（username）并显示删除栏 lay_delete，
 * 删除由子类做。子类在 initView / setUpView 里接着加自己的东西。
 */
public class EaseConversationListFragment extends Fragment implements EMMessageListener {

    protected EaseConversationList conversationListView;
    /** 删除栏，长按会话时显示 */
    protected View lay_delete;
    protected Button btn_delete;
    /** 最后长按的会话 id */
    protected String username;
    /** 当前是否被隐藏（onHiddenChanged） */
    protected boolean hidden;
    /** “添加好友”按钮 */
    protected TextView tv_btn_add_frient;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
        EMClient.getInstance().chatManager().addMessageListener(this);
    }

    protected void initView() {
        conversationListView = (EaseConversationList) getView().findViewById(R.id.ease_conversation_list);
        lay_delete = getView().findViewById(R.id.lay_delete);
        btn_delete = (Button) getView().findViewById(R.id.btn_delete);
        tv_btn_add_frient = (TextView) getView().findViewById(R.id.tv_btn_add_frient);
    }

    protected void setUpView() {
        conversationListView.refresh(loadConversationList());
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (!(item instanceof EMConversation)) {
                    return false;
                }
                username = ((EMConversation) item).conversationId();
                lay_delete.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    /** 重新读会话列表；任何线程都可调用，界面还没建好时不做事 */
    public void refresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (conversationListView != null) {
                    conversationListView.refresh(loadConversationList());
                }
            }
        });
    }

    /** 当前用户的会话，最后一条消息新的在前 */
    protected List<EMConversation> loadConversationList() {
        // Conversations that have no messages are kept here and sort last, since their time counts
        // as 0. EaseUI's own list leaves out conversations that have no messages.
        List<EMConversation> list = new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values());
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(lastTime(b), lastTime(a));
            }
        });
        return list;
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EMClient.getInstance().chatManager().removeMessageListener(this);
        conversationListView = null;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageRead(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageDelivered(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refresh();
    }
}
