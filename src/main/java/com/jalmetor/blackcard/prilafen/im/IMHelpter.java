/*
 * A singleton wrapping the IM SDK client: friend actions plus two app-wide listeners. getInstance
 * hands out one lazily created instance, and init registers its message and connection listeners
 * with the client. After that, command messages increase per-user counters in CmdUnReadMessageDao,
 * and a login on another device posts an event. The friend methods call the client synchronously
 * and turn the SDK exception into a callback, a toast or a stack trace. getUser and
 * updateLoactionUserData read and write the local friend table keyed by uid.
 */
package com.jalmetor.blackcard.prilafen.im;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.commen.module.Event;
import com.jalmetor.blackcard.db.bean.IMUserBean;
import com.jalmetor.blackcard.db.dao.CmdUnReadMessageDao;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;
import com.jalmetor.blackcard.prilafen.util.EventBusUtil;

import java.util.Arrays;
import java.util.List;

/**
 * IM 好友的帮助类：通过 IM SDK（EMClient）加好友、同意好友请求、解除好友、删除会话，
 * 并维护本地好友表（IMUserDao，按对方 uid 存昵称、头像和是否仍是好友）。
 * 好友关系以服务端为准（TurnClassHttp.friend / friendship / del_friend），这里只做 IM 一侧和本地缓存。
 * init 之后：收到的透传消息记进登录会员的未读数（CmdUnReadMessageDao）并发 6986；账号在别的设备登录时发 7005。
 */
public class IMHelpter {

    private static IMHelpter instance;

    /** 透传消息的类型（pushCmdMessage 的 type）记在哪一项未读数：0 点赞、1 评论（消息页的评论数读 friend_count）、2 礼物、3 访客 */
    private static final List<String> CMD_TYPES = Arrays.asList("0", "1", "2", "3");
    /**
     * Parallel to CMD_TYPES: the action's index there picks the counter name here, so action "2"
     * is index 2 and increases gift_count.
     */
    private static final String[] CMD_COUNTERS = {"praise_count", "friend_count", "gift_count", "visitor_count"};

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            // The logged-in uid is read once per batch; when it is empty no counter is written,
            // but the 6986 event is still posted.
            String uid = SpUtil.getString("uerSp", "uid", "");
            for (EMMessage message : messages) {
                // indexOf gives -1 for actions outside CMD_TYPES, and the type check below skips
                // those messages.
                int type = CMD_TYPES.indexOf(((EMCmdMessageBody) message.getBody()).action());
                if (type >= 0 && !uid.isEmpty()) {
                    // The uid is parsed with Integer.valueOf, so the stored uid must be numeric.
                    CmdUnReadMessageDao.getsInstance(MyApp.getInstance().getmContext()).addCmdCount(Integer.valueOf(uid), CMD_COUNTERS[type]);
                }
            }
            // Posted once per batch, after all counters are written, so listeners that read the
            // counts see the whole batch.
            EventBusUtil.post(new Event<>(6986));
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(int errorCode) {
            // Only the other-device login is reported; other disconnect codes are ignored.
            if (errorCode == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                EventBusUtil.post(new Event<>(7005, "你的账号已在其他设备登录"));
            }
        }
    };

    private IMHelpter() {
    }

    /**
     * 注册透传消息和连接状态的监听（应用启动时调用，重复调用不会重复注册）
     */
    public void init() {
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * synchronized makes the lazy creation happen only once even when threads call it at the same
     * time.
     */
    public static synchronized IMHelpter getInstance() {
        if (instance == null) {
            instance = new IMHelpter();
        }
        return instance;
    }

    /**
     * 加好友请求的结果：请求已发给对方，或发送失败（附原因）
     */
    public interface AddFriendActionCallBack {
        void sendSuccess();

        void sendFail(String reason);
    }

    /**
     * 向 uid 发送 IM 好友请求
     *
     * @param act      发起的界面
     * @param uid      对方的 IM 用户名（即 uid）
     * @param reason   附言
     * @param callBack 结果回调
     */
    public void addImFreiend(Activity act, String uid, String reason, AddFriendActionCallBack callBack) {
        try {
            EMClient.getInstance().contactManager().addContact(uid, reason);
            // sendSuccess fires as soon as addContact returns, which means the request went out,
            // not that the other side accepted it.
            callBack.sendSuccess();
        } catch (HyphenateException e) {
            callBack.sendFail(e.getDescription());
        }
    }

    /**
     * 同意 uid 的好友请求，双方成为 IM 好友；失败时提示原因
     */
    public void acceptInvitation(Activity act, String uid) {
        try {
            EMClient.getInstance().contactManager().acceptInvitation(uid);
        } catch (HyphenateException e) {
            // Failure only shows a toast; nothing is returned, so callers cannot tell whether
            // acceptance worked.
            Toast.makeText(act, e.getDescription(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 解除与 uid 的 IM 好友关系
     */
    public void deleteFriend(String uid) {
        try {
            EMClient.getInstance().contactManager().deleteContact(uid);
        } catch (HyphenateException e) {
            // Failure is only printed; callers get no signal.
            e.printStackTrace();
        }
    }

    /**
     * 删除与 uid 的会话及其消息
     */
    public void deleteConversation(String uid) {
        EMClient.getInstance().chatManager().deleteConversation(uid, true);
    }

    /**
     * 本地好友表里 uid 的用户；昵称为本地存的昵称，没有时为 uid
     */
    public EaseUser getUser(String uid, Context context) {
        IMUserBean bean = IMUserDao.getsInstance(context).queryForId(uid);
        EaseUser easeUser = new EaseUser(uid);
        easeUser.setNickname(bean.getNick() != null ? bean.getNick() : uid);
        return easeUser;
    }

    /**
     * 用服务端的好友列表（TurnClassHttp.friend 的应答）更新本地好友表：每位好友存为仍是好友
     */
    public void updateLoactionUserData(IMfruendbean bean) {
        if (bean == null || bean.getData() == null) {
            return;
        }
        IMUserDao dao = IMUserDao.getsInstance(MyApp.getInstance().getmContext());
        // Each friend replaces any row for the same uid through addUserAfterDelete; rows for uids
        // absent from the list are not touched by this loop.
        for (IMfruendbean.DataBean friend : bean.getData()) {
            IMUserBean userBean = new IMUserBean();
            // user_id is parsed as the integer row id, so it must be numeric; the same string is
            // also kept as userId.
            userBean.setId(Integer.parseInt(friend.getUser_id()));
            userBean.setUserId(friend.getUser_id());
            userBean.setNick(friend.getNickname());
            userBean.setImage(friend.getAvatar());
            userBean.setUserState(true);
            dao.addUserAfterDelete(friend.getUser_id(), userBean);
        }
    }
}
