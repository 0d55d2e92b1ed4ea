/*
 * Plain mutable data holders for one payload: a top object with result and msg strings and a
 * DataBean, and DataBean in turn holds a money string and six lists of nested item types. Data
 * flows in only through setters and out only through getters; no method reads another field,
 * converts a value or checks its input, so every value comes back exactly as stored, null
 * included. Every nested type is static, so each can be built on its own with its implicit
 * no-argument constructor and then filled by setters. No state is shared between instances, and
 * setters can be called in any order.
 */
package com.jalmetor.blackcard.privilege.bean;

import java.util.List;

/**
 * Each instance starts with result, msg and data all null, because no constructor or field
 * initialiser sets them, so a caller reading getData() before setData runs gets null. No equals,
 * hashCode or toString is declared, so two instances holding the same values are unequal under
 * equals and print as type name plus hash code.
 */
public class PrivilegeBean {
    /**
     * result and msg are free text: nothing here limits them to a set of values, so any branch on
     * them is a string comparison done by the caller, and the null left by an unset field must be
     * handled there.
     */
    private String result;
    private String msg;
    /**
     * data holds a reference, not a copy: the object passed to setData is the very one getData
     * returns, so later changes made through either handle show up through both.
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
     * Groups the money string with six lists, one per nested item type. Each list field starts
     * null rather than empty, so a caller that loops over a getter's result without a null check
     * throws NullPointerException when that list was never set. Items keep whatever order the
     * caller stored them in; nothing here sorts or removes duplicates.
     */
    public static class DataBean {

        /**
         * money is kept as text, so "12.50" is returned as "12.50" and any arithmetic needs a
         * parse by the caller; Double.parseDouble throws NumberFormatException on non-numeric text
         * and NullPointerException when the field is unset.
         */
        private String money;
        /**
         * Each list is typed by one nested class below, so a list of TopBannerBean cannot be
         * assigned to recommend even though both item types declare the same fields, because they
         * are separate classes.
         */
        private List<MsgpushinfoBean> msgpushinfo;
        private List<TopBannerBean> top_banner;
        private List<IconBean> icon;
        private List<RecommendBean> recommend;
        /**
         * Welfare is the only field here whose name starts with a capital letter, while its
         * accessors are getWelfare and setWelfare; a tool that matches keys by field name sees
         * Welfare, one that goes through java.beans property names derives welfare, so renaming
         * either side changes what such a tool looks for.
         */
        private List<WelfareBean> Welfare;
        private List<NewTequanBean> new_tequan;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * Returns the live list: since the setter stored the caller's list without copying it,
         * adding or removing items through this result changes what later calls see, and the same
         * holds for every list getter in this class.
         */
        public List<MsgpushinfoBean> getMsgpushinfo() {
            return msgpushinfo;
        }

        public void setMsgpushinfo(List<MsgpushinfoBean> msgpushinfo) {
            this.msgpushinfo = msgpushinfo;
        }

        public List<TopBannerBean> getTop_banner() {
            return top_banner;
        }

        public void setTop_banner(List<TopBannerBean> top_banner) {
            this.top_banner = top_banner;
        }

        public List<IconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<IconBean> icon) {
            this.icon = icon;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public List<WelfareBean> getWelfare() {
            return Welfare;
        }

        /**
         * The parameter is named list rather than after the field, yet the assignment works the
         * same way as the other setters and keeps the caller's list reference.
         */
        public void setWelfare(List<WelfareBean> list) {
            this.Welfare = list;
        }

        public List<NewTequanBean> getNew_tequan() {
            return new_tequan;
        }

        public void setNew_tequan(List<NewTequanBean> new_tequan) {
            this.new_tequan = new_tequan;
        }

        /**
         * One entry of msgpushinfo: seven independent String fields, each set and read on its own.
         * push_id, push_type and push_dataid are text too, so entries are told apart only by
         * comparing those strings, and nothing checks that push_url or push_pic hold a well-formed
         * address.
         */
        public static class MsgpushinfoBean {
            private String push_id;
            private String push_type;
            private String push_dataid;
            private String push_title;    //推送标题
            private String push_des;
            private String push_url;
            private String push_pic;

            public String getPush_id() {
                return push_id;
            }

            public void setPush_id(String push_id) {
                this.push_id = push_id;
            }

            public String getPush_type() {
                return push_type;
            }

            public void setPush_type(String push_type) {
                this.push_type = push_type;
            }

            public String getPush_dataid() {
                return push_dataid;
            }

            public void setPush_dataid(String push_dataid) {
                this.push_dataid = push_dataid;
            }

            public String getPush_title() {
                return push_title;
            }

            public void setPush_title(String push_title) {
                this.push_title = push_title;
            }

            public String getPush_des() {
                return push_des;
            }

            public void setPush_des(String push_des) {
                this.push_des = push_des;
            }

            public String getPush_url() {
                return push_url;
            }

            public void setPush_url(String push_url) {
                this.push_url = push_url;
            }

            public String getPush_pic() {
                return push_pic;
            }

            public void setPush_pic(String push_pic) {
                this.push_pic = push_pic;
            }
        }

        /**
         * One entry of top_banner, with the same nineteen field names and types as RecommendBean
         * but as an unrelated class, so a field added to one does not appear in the other and code
         * handling both must treat each type separately.
         */
        public static class TopBannerBean {
            private String l_id;
            private String l_title;
            private String l_img;
            /**
             * l_px is a String; if it holds digits, sorting entries by it with String.compareTo
             * puts "10" before "9", because comparison runs character by character, so numeric
             * order needs Integer.parseInt on each value first.
             */
            private String l_px;
            private String l_link;
            private String l_state;
            /**
             * l_money is text just like money in DataBean and needs the same parsing before any
             * sum or comparison.
             */
            private String l_money;
            private String l_haowu;
            private String l_haowuid;
            /**
             * is_guanjia is a String, not a boolean, so a test on it compares text; putting the
             * expected literal first, as in literal.equals(getIs_guanjia()), gives false rather
             * than a NullPointerException when the field is unset.
             */
            private String is_guanjia;
            private String l_video;
            private String l_title2;
            private String l_title3;
            private String share_url;
            private String share_title;
            /**
             * The video fields sit beside l_video with no link enforced between them: any one may
             * be null while others are set, so a caller must check each one it uses.
             */
            private String video_cover;
            private String video_url;
            private String video_link;
            private String video_desc;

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

            public String getL_haowu() {
                return l_haowu;
            }

            public void setL_haowu(String l_haowu) {
                this.l_haowu = l_haowu;
            }

            public String getL_haowuid() {
                return l_haowuid;
            }

            public void setL_haowuid(String l_haowuid) {
                this.l_haowuid = l_haowuid;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getL_video() {
                return l_video;
            }

            public void setL_video(String l_video) {
                this.l_video = l_video;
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

            public String getVideo_link() {
                return video_link;
            }

            public void setVideo_link(String video_link) {
                this.video_link = video_link;
            }

            public String getVideo_desc() {
                return video_desc;
            }

            public void setVideo_desc(String video_desc) {
                this.video_desc = video_desc;
            }
        }

        /**
         * One entry of icon; it declares the same twelve fields as NewTequanBean, so the two can
         * carry identical data yet are separate types that cannot stand in for each other in
         * DataBean's lists.
         */
        public static class IconBean {
            private String xp_id;
            private String xp_name;
            private String xp_icon;
            private String xp_type;
            private String xp_url;
            private String xp_px;
            private String xp_turl;
            private String xp_home;
            private String is_guanjia;
            /**
             * is_show and is_index are text as well; nothing here filters entries by them, so the
             * list from getIcon still holds every stored entry whatever these fields contain.
             */
            private String is_show;
            private String is_index;
            private String xp_img;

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

            public String getXp_icon() {
                return xp_icon;
            }

            public void setXp_icon(String xp_icon) {
                this.xp_icon = xp_icon;
            }

            public String getXp_type() {
                return xp_type;
            }

            public void setXp_type(String xp_type) {
                this.xp_type = xp_type;
            }

            public String getXp_url() {
                return xp_url;
            }

            public void setXp_url(String xp_url) {
                this.xp_url = xp_url;
            }

            public String getXp_px() {
                return xp_px;
            }

            public void setXp_px(String xp_px) {
                this.xp_px = xp_px;
            }

            public String getXp_turl() {
                return xp_turl;
            }

            public void setXp_turl(String xp_turl) {
                this.xp_turl = xp_turl;
            }

            public String getXp_home() {
                return xp_home;
            }

            public void setXp_home(String xp_home) {
                this.xp_home = xp_home;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_index() {
                return is_index;
            }

            public void setIs_index(String is_index) {
                this.is_index = is_index;
            }

            public String getXp_img() {
                return xp_img;
            }

            public void setXp_img(String xp_img) {
                this.xp_img = xp_img;
            }
        }

        /**
         * Entry type of recommend. Its fields repeat TopBannerBean one for one, and neither class
         * offers a copy constructor or conversion method, so moving values between the two means
         * calling each of the nineteen setters.
         */
        public static class RecommendBean {
            private String l_id;
            private String l_title;
            private String l_img;
            private String l_px;
            private String l_link;
            private String l_state;
            private String l_money;
            private String l_haowu;
            private String l_haowuid;
            private String is_guanjia;
            private String l_video;
            private String l_title2;
            private String l_title3;
            private String share_url;
            private String share_title;
            private String video_cover;
            private String video_url;
            private String video_link;
            private String video_desc;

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

            public String getL_haowu() {
                return l_haowu;
            }

            public void setL_haowu(String l_haowu) {
                this.l_haowu = l_haowu;
            }

            public String getL_haowuid() {
                return l_haowuid;
            }

            public void setL_haowuid(String l_haowuid) {
                this.l_haowuid = l_haowuid;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getL_video() {
                return l_video;
            }

            public void setL_video(String l_video) {
                this.l_video = l_video;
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

            public String getVideo_link() {
                return video_link;
            }

            public void setVideo_link(String video_link) {
                this.video_link = video_link;
            }

            public String getVideo_desc() {
                return video_desc;
            }

            public void setVideo_desc(String video_desc) {
                this.video_desc = video_desc;
            }
        }

        /**
         * Entry type of the Welfare list: eleven String fields with getters and setters and no
         * other behaviour.
         */
        public static class WelfareBean {
            private String w_id;
            private String w_title;
            private String w_title2;
            private String w_title3;
            /**
             * w_jiage, w_yuanjia and w_price are separate strings with no link between them; none
             * is computed from another here, so setting one leaves the others unchanged and a
             * caller comparing them must parse each one.
             */
            private String w_jiage;
            private String w_yuanjia;
            private String w_yuanjia_name;
            private String w_pic;
            private String w_pic2;
            /**
             * w_price is stored exactly as given, so a value such as "0" and an empty string are
             * both kept as distinct text, and only the caller decides what each means.
             */
            private String w_price;
            private String w_url;

            public String getW_id() {
                return w_id;
            }

            public void setW_id(String w_id) {
                this.w_id = w_id;
            }

            public String getW_title() {
                return w_title;
            }

            public void setW_title(String w_title) {
                this.w_title = w_title;
            }

            public String getW_title2() {
                return w_title2;
            }

            public void setW_title2(String w_title2) {
                this.w_title2 = w_title2;
            }

            public String getW_title3() {
                return w_title3;
            }

            public void setW_title3(String w_title3) {
                this.w_title3 = w_title3;
            }

            public String getW_jiage() {
                return w_jiage;
            }

            public void setW_jiage(String w_jiage) {
                this.w_jiage = w_jiage;
            }

            public String getW_yuanjia() {
                return w_yuanjia;
            }

            public void setW_yuanjia(String w_yuanjia) {
                this.w_yuanjia = w_yuanjia;
            }

            public String getW_yuanjia_name() {
                return w_yuanjia_name;
            }

            public void setW_yuanjia_name(String w_yuanjia_name) {
                this.w_yuanjia_name = w_yuanjia_name;
            }

            public String getW_pic() {
                return w_pic;
            }

            public void setW_pic(String w_pic) {
                this.w_pic = w_pic;
            }

            public String getW_pic2() {
                return w_pic2;
            }

            public void setW_pic2(String w_pic2) {
                this.w_pic2 = w_pic2;
            }

            public String getW_price() {
                return w_price;
            }

            public void setW_price(String w_price) {
                this.w_price = w_price;
            }

            public String getW_url() {
                return w_url;
            }

            public void setW_url(String w_url) {
                this.w_url = w_url;
            }
        }

        /**
         * Entry type of new_tequan, field for field the same as IconBean; its is_show, is_index
         * and is_guanjia are likewise plain strings, and every field starts null until its setter
         * runs.
         */
        public static class NewTequanBean {
            private String xp_id;
            private String xp_name;
            private String xp_icon;
            private String xp_type;
            private String xp_url;
            private String xp_px;
            private String xp_turl;
            private String xp_home;
            private String is_guanjia;
            private String is_show;
            private String is_index;
            private String xp_img;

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

            public String getXp_icon() {
                return xp_icon;
            }

            public void setXp_icon(String xp_icon) {
                this.xp_icon = xp_icon;
            }

            public String getXp_type() {
                return xp_type;
            }

            public void setXp_type(String xp_type) {
                this.xp_type = xp_type;
            }

            public String getXp_url() {
                return xp_url;
            }

            public void setXp_url(String xp_url) {
                this.xp_url = xp_url;
            }

            public String getXp_px() {
                return xp_px;
            }

            public void setXp_px(String xp_px) {
                this.xp_px = xp_px;
            }

            public String getXp_turl() {
                return xp_turl;
            }

            public void setXp_turl(String xp_turl) {
                this.xp_turl = xp_turl;
            }

            public String getXp_home() {
                return xp_home;
            }

            public void setXp_home(String xp_home) {
                this.xp_home = xp_home;
            }

            public String getIs_guanjia() {
                return is_guanjia;
            }

            public void setIs_guanjia(String is_guanjia) {
                this.is_guanjia = is_guanjia;
            }

            public String getIs_show() {
                return is_show;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public String getIs_index() {
                return is_index;
            }

            public void setIs_index(String is_index) {
                this.is_index = is_index;
            }

            public String getXp_img() {
                return xp_img;
            }

            /**
             * Like every setter in these classes, setXp_img accepts null and empty text alike and
             * stores them as given, so the last value set, null included, is what getXp_img
             * returns.
             */
            public void setXp_img(String xp_img) {
                this.xp_img = xp_img;
            }
        }
    }
}
