/*
 * Carries the parsed butler data as three top-level lists, each reached only through a getter:
 * categories that nest their own question-and-answer lists, guide shortcut phrases, and link
 * entries. The class has no setters and no logic, so callers only read back whatever filled its
 * fields.
 */
package com.hyphenate.helpdesk.easeui.module;

import java.util.List;

/**
 * 管家复层数据（service_qa 接口）：data 为问题分类（每类若干问答），
 * diy_tag 为引导页的快捷语，app_tag 为链接页的入口（xb_url 地址，xb_id 区分应用内页面）
 */
public class TopFbaen {

    /**
     * One entry per question category; each entry holds its own list of question-and-answer items
     * in content.
     */
    private List<DataBean> data;
    private List<DiyTagBean> diy_tag;
    private List<AppTagBean> app_tag;

    public List<DataBean> getData() {
        return data;
    }

    public List<DiyTagBean> getDiy_tag() {
        return diy_tag;
    }

    public List<AppTagBean> getApp_tag() {
        return app_tag;
    }

    /**
     * 一个问题分类
     */
    public static class DataBean {
        private String xq_name;
        private List<ContentBean> content;

        public String getXq_name() {
            return xq_name;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        /**
         * 一条问答
         */
        public static class ContentBean {
            private String xqc_q;
            private String xqc_a;

            public String getXqc_q() {
                return xqc_q;
            }

            public String getXqc_a() {
                return xqc_a;
            }
        }
    }

    /**
     * 引导快捷语
     */
    public static class DiyTagBean {
        private String xb_name;

        public String getXb_name() {
            return xb_name;
        }
    }

    /**
     * 链接入口
     */
    public static class AppTagBean {
        /**
         * Shares xb_name with DiyTagBean and adds xb_url and xb_id for opening the entry.
         */
        private String xb_name;
        private String xb_url;
        private String xb_id;

        public String getXb_name() {
            return xb_name;
        }

        public String getXb_url() {
            return xb_url;
        }

        public String getXb_id() {
            return xb_id;
        }
    }
}
