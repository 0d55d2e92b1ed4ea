// Stand-in for the IM / help-desk SDK (not served by any registry): the help-desk client (login and managers).
package com.hyphenate.chat;

import com.hyphenate.EMError;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.manager.EmojiconManager;

/**
 * 客服端客户端，与 EMClient 共用登录状态和本地存储；回调在调用线程上当场发生。
 */
public class ChatClient {

    private static final ChatClient instance = new ChatClient();

    private final ChatManager chatManager = new ChatManager();
    private final EmojiconManager emojiconManager = new EmojiconManager();

    private ChatClient() {
    }

    public static ChatClient getInstance() {
        return instance;
    }

    /** 密码须等于用户名；另一用户已登录时失败（USER_ALREADY_LOGIN） */
    public void login(String userName, String password, Callback callback) {
        // The real SDK verifies the account on its server asynchronously; this stub only needs the
        // password to equal the user name and calls back at once.
        int code = LocalIm.login(userName, password);
        if (code == EMError.EM_NO_ERROR) {
            callback.onSuccess();
        } else {
            callback.onError(code, LocalIm.describe(code));
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        LocalIm.logout();
        callback.onSuccess();
    }

    /** 当前有用户登录着 */
    public boolean isLoggedInBefore() {
        return LocalIm.currentUser() != null;
    }

    public ChatManager chatManager() {
        return chatManager;
    }

    public EmojiconManager emojiconManager() {
        return emojiconManager;
    }
}
