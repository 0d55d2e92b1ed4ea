// Stand-in for the IM / help-desk SDK (not served by any registry): connection state listener.
package com.hyphenate;

/**
 * 连接状态监听：登录成功时回调 onConnected。本地即时通讯没有网络连接，不会断开。
 */
public interface EMConnectionListener {

    void onConnected();

    /** errorCode 为 {@link EMError} 中的错误码 */
    void onDisconnected(int errorCode);
}
