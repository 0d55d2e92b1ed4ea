// Stand-in for the IM / help-desk SDK (not served by any registry): the IM client (login and managers).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

/**
 * 即时通讯客户端。用户名即密码登录，与 ChatClient 共用登录状态；回调在调用线程上当场发生。
 */
public class EMClient {

    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** 密码须等于用户名；另一用户已登录时失败（USER_ALREADY_LOGIN） */
    public void login(String username, String password, EMCallBack callback) {
        // The real SDK checks the account on its server and calls back later; here the password
        // must equal the user name and the callback runs at once.
        int code = LocalIm.login(username, password);
        if (code == EMError.EM_NO_ERROR) {
            callback.onSuccess();
        } else {
            callback.onError(code, LocalIm.describe(code));
        }
    }

    public int logout(boolean unbindToken) {
        LocalIm.logout();
        return EMError.EM_NO_ERROR;
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        LocalIm.logout();
        callback.onSuccess();
    }

    public boolean isLoggedInBefore() {
        return LocalIm.currentUser() != null;
    }

    /** 未登录时为 null */
    public String getCurrentUser() {
        return LocalIm.currentUser();
    }

    /** 登录成功时回调 onConnected */
    public void addConnectionListener(EMConnectionListener listener) {
        LocalIm.addConnectionListener(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        LocalIm.removeConnectionListener(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }
}
