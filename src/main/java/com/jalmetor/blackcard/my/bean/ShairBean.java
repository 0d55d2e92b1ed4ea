/*
 * Holds the invite reply three levels deep: result and msg, then data with qrcodelogo, url and a
 * nested user, then user with nick and avatar. Reaching the inviter's nick takes
 * getData().getUser().getNick(). data or user may each be null if never set, so each level needs a
 * check.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * 邀请有礼应答：邀请人信息、二维码 logo 和分享地址
 */
public class ShairBean {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * 邀请数据
     */
    public static class DataBean {

        /**
         * Null when the reply carries no user object, even if url and qrcodelogo are present.
         */
        private UserBean user;
        private String qrcodelogo;
        /**
         * The link is a plain string; nothing here checks its format.
         */
        private String url;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public String getQrcodelogo() {
            return qrcodelogo;
        }

        public void setQrcodelogo(String qrcodelogo) {
            this.qrcodelogo = qrcodelogo;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * 邀请人
         */
        public static class UserBean {

            private String nick;
            private String avatar;

            public String getNick() {
                return nick;
            }

            public void setNick(String nick) {
                this.nick = nick;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
