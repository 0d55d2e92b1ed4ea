// Stand-in for the IM / help-desk SDK (not served by any registry): friends and friend requests.
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

/**
 * 好友管理（EMClient.contactManager()），作用于当前登录的用户；未登录时抛 HyphenateException。
 */
public class EMContactManager {

    EMContactManager() {
    }

    /** 请求加 username 为好友，对方的监听器收到 onContactInvited */
    public void addContact(String username, String reason) throws HyphenateException {
        LocalIm.invite(username, reason);
    }

    /** 同意 username 的请求，两人互为好友 */
    public void acceptInvitation(String username) throws HyphenateException {
        LocalIm.accept(username);
    }

    public void declineInvitation(String username) throws HyphenateException {
        LocalIm.decline(username);
    }

    /** 双方解除好友关系 */
    public void deleteContact(String username) throws HyphenateException {
        LocalIm.removeContact(username);
    }

    public List<String> getAllContactsFromServer() throws HyphenateException {
        return LocalIm.contacts();
    }

    /** 监听器属于此刻登录的用户 */
    public void setContactListener(EMContactListener listener) {
        LocalIm.addContactListener(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        LocalIm.removeContactListener(listener);
    }
}
