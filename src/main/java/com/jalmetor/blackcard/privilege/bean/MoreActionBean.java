/*
 * Holds one parsed list response: a status string and message, the user's image and level, one
 * recommended entry, and the DataBean rows that MoreActionAdapter binds one per row. Every value
 * is a String with plain getters and setters, so no parsing, defaults or checks happen here, and a
 * field that is never set stays null. The nested classes are static, so they can be created
 * without an outer MoreActionBean instance.
 */
package com.jalmetor.blackcard.privilege.bean;

import java.util.List;

/**
 * Top-level envelope. getData returns the same list object that was stored, so changes made to
 * that list show through this bean.
 */
public class MoreActionBean {

    /**
     * Kept as text. Nothing here compares it to a success value, so callers decide what counts as
     * success.
     */
    private String result;
    private String msg;
    private UserinfoBean userinfo;
    private RecommendBean recommend;
    /**
     * Stays null until setData is called, so callers should check it before iterating.
     */
    private List<DataBean> data;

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

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public void setUserinfo(UserinfoBean userinfo) {
        this.userinfo = userinfo;
    }

    public RecommendBean getRecommend() {
        return recommend;
    }

    public void setRecommend(RecommendBean recommend) {
        this.recommend = recommend;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * The user's image address and level. The level is stored as text, so any numeric comparison
     * needs the caller to parse it first.
     */
    public static class UserinfoBean {

        private String user_img;
        private String user_level;

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }
    }

    /**
     * One recommended entry with an id, name, link, image and share link. is_guanjia and is_have
     * are flag-like strings whose allowed values are not checked here.
     */
    public static class RecommendBean {

        private String xp_id;
        private String xp_name;
        private String xp_url;
        private String xp_img;
        private String is_guanjia;
        private String is_have;
        private String xp_shareurl;

        public String getXp_id() {
            return xp_id;
        }

        public void setXp_id(String xp_id) {
            this.xp_id = xp_id;
        }

        public String getXp_name() {
            return xp_name;
        }

        public void setXp_name(String xp_name) {
            this.xp_name = xp_name;
        }

        public String getXp_url() {
            return xp_url;
        }

        public void setXp_url(String xp_url) {
            this.xp_url = xp_url;
        }

        public String getXp_img() {
            return xp_img;
        }

        public void setXp_img(String xp_img) {
            this.xp_img = xp_img;
        }

        public String getIs_guanjia() {
            return is_guanjia;
        }

        public void setIs_guanjia(String is_guanjia) {
            this.is_guanjia = is_guanjia;
        }

        public String getIs_have() {
            return is_have;
        }

        public void setIs_have(String is_have) {
            this.is_have = is_have;
        }

        public String getXp_shareurl() {
            return xp_shareurl;
        }

        public void setXp_shareurl(String xp_shareurl) {
            this.xp_shareurl = xp_shareurl;
        }
    }

    /**
     * One list row. MoreActionAdapter reads five of its fields: video_url decides whether the play
     * icon shows, l_sq_img is loaded as the image, and l_title, l_img_text and l_img_text2 fill
     * the title, description and time views.
     */
    public static class DataBean {

        private String l_id;
        private String l_title;
        private String l_img_text;
        private String l_img_text2;
        private String l_img;
        private String l_px;
        private String l_link;
        private String l_state;
        /**
         * Money, ordering (l_px) and state are kept as strings. Compare them as numbers only after
         * parsing, because as text "10" sorts before "9".
         */
        private String l_money;
        private String l_haowu;

        public String getL_haowu() {
            return l_haowu;
        }

        public void setL_haowu(String l_haowu) {
            this.l_haowu = l_haowu;
        }

        /**
         * Returns l_haowuid, which is declared further down. Java lets a method use a field
         * declared later in the class.
         */
        public String getL_haowuid() {
            return l_haowuid;
        }

        public void setL_haowuid(String l_haowuid) {
            this.l_haowuid = l_haowuid;
        }

        private String l_haowuid;
        private String is_guanjia;
        private String video_desc;
        private String l_sq_img;
        private String l_title2;
        private String l_title3;
        /**
         * l_video, video_url and video_link are three separate fields; only video_url decides
         * whether the play icon shows.
         */
        private String l_video;

        public String getL_video() {
            return l_video;
        }

        public void setL_video(String l_video) {
            this.l_video = l_video;
        }

        /**
         * Must not be null when the row is bound, because MoreActionAdapter calls equals on it. An
         * empty string hides the play icon, and any other value shows it.
         */
        private String video_url;
        private String share_url;
        private String share_title;
        private String video_cover;
        private String video_link;

        public String getL_id() {
            return l_id;
        }

        public void setL_id(String l_id) {
            this.l_id = l_id;
        }

        public String getL_title() {
            return l_title;
        }

        public void setL_title(String l_title) {
            this.l_title = l_title;
        }

        public String getL_img_text() {
            return l_img_text;
        }

        public void setL_img_text(String l_img_text) {
            this.l_img_text = l_img_text;
        }

        public String getL_img_text2() {
            return l_img_text2;
        }

        public void setL_img_text2(String l_img_text2) {
            this.l_img_text2 = l_img_text2;
        }

        public String getL_img() {
            return l_img;
        }

        public void setL_img(String l_img) {
            this.l_img = l_img;
        }

        public String getL_px() {
            return l_px;
        }

        public void setL_px(String l_px) {
            this.l_px = l_px;
        }

        public String getL_link() {
            return l_link;
        }

        public void setL_link(String l_link) {
            this.l_link = l_link;
        }

        public String getL_state() {
            return l_state;
        }

        public void setL_state(String l_state) {
            this.l_state = l_state;
        }

        public String getL_money() {
            return l_money;
        }

        public void setL_money(String l_money) {
            this.l_money = l_money;
        }

        public String getIs_guanjia() {
            return is_guanjia;
        }

        public void setIs_guanjia(String is_guanjia) {
            this.is_guanjia = is_guanjia;
        }

        public String getVideo_desc() {
            return video_desc;
        }

        public void setVideo_desc(String video_desc) {
            this.video_desc = video_desc;
        }

        /**
         * This is the image MoreActionAdapter loads for the row, not l_img.
         */
        public String getL_sq_img() {
            return l_sq_img;
        }

        public void setL_sq_img(String l_sq_img) {
            this.l_sq_img = l_sq_img;
        }

        public String getL_title2() {
            return l_title2;
        }

        public void setL_title2(String l_title2) {
            this.l_title2 = l_title2;
        }

        public String getL_title3() {
            return l_title3;
        }

        public void setL_title3(String l_title3) {
            this.l_title3 = l_title3;
        }

        /**
         * share_url and share_title are stored as given. Nothing here pairs them or checks that
         * both are present.
         */
        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_title() {
            return share_title;
        }

        public void setShare_title(String share_title) {
            this.share_title = share_title;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        /**
         * Stored and returned unchanged, with no URL check; the adapter does not read it.
         */
        public String getVideo_link() {
            return video_link;
        }

        public void setVideo_link(String video_link) {
            this.video_link = video_link;
        }
    }
}
