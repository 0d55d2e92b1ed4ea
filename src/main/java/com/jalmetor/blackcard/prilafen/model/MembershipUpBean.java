/*
 * Models the membership-upgrade reply. The payload holds the current user's level index, a card
 * per level, and two parallel lists of lists that give the circle benefits and privileges for each
 * level. All three lists are indexed by level, so step selects the current entry from each. For
 * example, step 2 selects top.get(2), circle.get(2) and power.get(2). A step at or beyond a list's
 * size makes List.get throw IndexOutOfBoundsException.
 */
package com.jalmetor.blackcard.prilafen.model;

import java.util.List;

/**
 * 会员升级页接口应答
 */
public class MembershipUpBean {

    private String result;
    private String msg;
    private DataBean data;

    public String getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 升级页数据：当前用户、各等级卡片、各等级的圈子权益和特权
     */
    public static class DataBean {

        private UserBean user;
        private List<TopBean> top;
        /**
         * The outer list has one entry per level and the inner list holds that level's benefit
         * texts; the outer size should match top.
         */
        private List<List<String>> circle;
        private List<List<String>> power;

        public UserBean getUser() {
            return user;
        }

        public List<TopBean> getTop() {
            return top;
        }

        public List<List<String>> getCircle() {
            return circle;
        }

        public List<List<String>> getPower() {
            return power;
        }

        /**
         * 当前用户；step 为所在等级的下标
         */
        public static class UserBean {

            /**
             * Reads 0, the first level, if nothing set it, so a missing value looks like the
             * lowest level.
             */
            private int step;

            public int getStep() {
                return step;
            }
        }

        /**
         * 一个等级的卡片
         */
        public static class TopBean {

            private String nickname;
            /**
             * The name is used as it stands; it holds the avatar shown on the card.
             */
            private String avatr;
            private String icon;
            private String icon_name;
            private String user_viptime;
            private String button;
            /**
             * An int, unlike the text amounts elsewhere, so it can be compared with a balance
             * directly.
             */
            private int diamonds;

            public String getNickname() {
                return nickname;
            }

            public String getAvatr() {
                return avatr;
            }

            public String getIcon() {
                return icon;
            }

            public String getIcon_name() {
                return icon_name;
            }

            public String getUser_viptime() {
                return user_viptime;
            }

            public String getButton() {
                return button;
            }

            public int getDiamonds() {
                return diamonds;
            }
        }
    }
}
