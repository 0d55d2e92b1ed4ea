// Stand-in for the IM / help-desk SDK (not served by any registry): an IM client on another device, as the SDK's
// server sees it; the SDK itself has no such class.
package com.hyphenate.chat;

/**
 * 另一台设备上的客户端。以本机登录着的用户登录时，本机被登出，连接监听器收到 USER_LOGIN_ANOTHER_DEVICE。
 */
public final class OtherDevice {

    private OtherDevice() {
    }

    /** 密码须等于用户名；返回 EMError 的错误码 */
    public static int login(String username, String password) {
        return LocalIm.loginElsewhere(username, password);
    }
}
