// Stand-in for the IM / help-desk SDK (not served by any registry): the IM service's server side, through which
// the app's backend hands a CMD (pass-through) message to a user, whoever is logged in here.
package com.hyphenate.chat;

/**
 * 服务端发透传消息：以 from 的名义把动作为 action 的 CMD 消息交给 to 的监听器（不进会话）。
 */
public final class ImServer {

    private ImServer() {
    }

    public static void sendCmd(String from, String to, String action) {
        Message message = EMMessage.create(EMMessage.Type.CMD, new EMCmdMessageBody(action), to);
        message.from = from;
        LocalIm.deliver(to, message.receivedCopy());
    }
}
