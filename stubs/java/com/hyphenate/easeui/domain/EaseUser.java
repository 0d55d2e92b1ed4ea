// Stand-in for the IM / help-desk SDK (not served by any registry): a chat user (user name and nick name).
package com.hyphenate.easeui.domain;

/**
 * 聊天用户：用户名（即 IM 账号）和昵称。
 */
public class EaseUser {

    private final String username;
    private String nickname;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** 没设置昵称时为用户名 */
    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
