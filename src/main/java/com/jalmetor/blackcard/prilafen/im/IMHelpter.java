package com.jalmetor.blackcard.prilafen.im;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.jalmetor.blackcard.base.MyApp;
import com.jalmetor.blackcard.db.bean.IMUserBean;
import com.jalmetor.blackcard.db.dao.IMUserDao;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;

/**
 * IM 好友的帮助类：通过 IM SDK（EMClient）加好友、同意好友请求、解除好友、删除会话，
 * 并维护本地好友表（IMUserDao，按对方 uid 存昵称、头像和是否仍是好友）。
 * 好友关系以服务端为准（TurnClassHttp.friend / friendship / del_friend），这里只做 IM 一侧和本地缓存。
 */
public class IMHelpter {

    private static IMHelpter instance;

    private IMHelpter() {
    }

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
        easeUser.setNickname(bean.getNick());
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
        for (IMfruendbean.DataBean friend : bean.getData()) {
            IMUserBean userBean = new IMUserBean();
            userBean.setId(Integer.parseInt(friend.getUser_id()));
            userBean.setUserId(friend.getUser_id());
            userBean.setNick(friend.getNickname());
            userBean.setImage(friend.getAvatar());
            userBean.setUserState(true);
            dao.addUserAfterDelete(friend.getUser_id(), userBean);
        }
    }
}
