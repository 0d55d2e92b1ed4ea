/*
 * Models the "mine" page reply: result and msg strings around one DataBean. The DataBean holds the
 * user's head image, nickname, member level with its icon, the certification fields, the intro and
 * a sign flag. All values are strings with plain accessors. Nothing is parsed, defaulted or
 * validated, so any field never set stays null, and getData returns null until setData is called.
 */
package com.jalmetor.blackcard.bean;

/**
 * “我的”页资料应答（mine 接口）：result、msg 和 data 中的头像、昵称、等级与认证信息
 */
public class Wodebean {

    private String result;
    private String msg;
    /**
     * A single object here, unlike the list in User_findlist's data; check it for null before
     * reading any profile field.
     */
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
     * 用户头像、昵称、会员等级、等级图标、认证信息、简介和签单标志
     */
    public static class DataBean {

        private String head;
        private String nickname;
        /**
         * level and level_ico are separate: one holds the level as text, the other the icon
         * source, and nothing here keeps them consistent.
         */
        private String level;
        private String level_ico;
        private String certification;
        private String certmold;
        private String cert_pic;
        private String introinfo;
        /**
         * sign is kept as a string rather than a boolean, so a caller must compare its text to
         * decide the flag.
         */
        private String sign;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel_ico() {
            return level_ico;
        }

        public void setLevel_ico(String level_ico) {
            this.level_ico = level_ico;
        }

        public String getCertification() {
            return certification;
        }

        public void setCertification(String certification) {
            this.certification = certification;
        }

        public String getCertmold() {
            return certmold;
        }

        public void setCertmold(String certmold) {
            this.certmold = certmold;
        }

        public String getCert_pic() {
            return cert_pic;
        }

        public void setCert_pic(String cert_pic) {
            this.cert_pic = cert_pic;
        }

        public String getIntroinfo() {
            return introinfo;
        }

        public void setIntroinfo(String introinfo) {
            this.introinfo = introinfo;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
