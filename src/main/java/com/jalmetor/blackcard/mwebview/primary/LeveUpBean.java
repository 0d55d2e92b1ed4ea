/*
 * Plain data holder for membership upgrade options. It has a result and a message, plus a nested
 * data object whose list holds pairs of type id and price. It has only fields with getters and
 * setters and no logic of its own; any field that is never set stays null.
 */
package com.jalmetor.blackcard.mwebview.primary;

import java.util.List;

/**
 * 会籍升级信息：data.levelup_data 为可购买的会籍（类型 id 和价格）
 */
public class LeveUpBean {

    /**
     * Result is held as text, so callers compare strings rather than numbers.
     */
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
     * 升级数据
     */
    public static class DataBean {

        /**
         * Null until set; callers should check before iterating over it.
         */
        private List<LevelupDataBean> levelup_data;

        public List<LevelupDataBean> getLevelup_data() {
            return levelup_data;
        }

        public void setLevelup_data(List<LevelupDataBean> levelup_data) {
            this.levelup_data = levelup_data;
        }

        /**
         * 一种会籍：类型 id 和价格
         */
        public static class LevelupDataBean {

            /**
             * Kept as a string, as received, with no parsing.
             */
            private String type_id;
            /**
             * Also a string, so callers must parse it before doing any arithmetic or comparison.
             */
            private String type_price;

            public String getType_id() {
                return type_id;
            }

            public void setType_id(String type_id) {
                this.type_id = type_id;
            }

            public String getType_price() {
                return type_price;
            }

            public void setType_price(String type_price) {
                this.type_price = type_price;
            }
        }
    }
}
