/*
 * Models the recommendation page reply as nested static classes under one DataBean with four
 * blocks: tuijian wrapping a wt_list of products, banner, goodes categories, and carousel.
 * GoodesBean reuses TuijianBean.WtListBean for its w_list, so new products and each category's
 * products share one cell type and both render through RecommentAdapter. BannerAdapter reads
 * b_img; Typeadapter reads wt_name, wt_pic and w_list; RecommentAdapter reads w_id, w_pic, w_title
 * and w_title2. No field is initialised, so any block or list the reply lacks stays null.
 */
package com.jalmetor.blackcard.goodthings.bean;

import java.util.List;

/**
 * 甄选推荐页应答：新品推荐、banner、分类和轮播好物
 */
public class RecommentBean {

    /**
     * Status text of the reply; nothing in this class checks it.
     */
    private String result;
    private String msg;
    /**
     * A single object rather than a list as in GoodThingsBean; the page data is split into named
     * blocks inside it.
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
     * 推荐页各区块
     */
    public static class DataBean {

        /**
         * An object wrapping the list, so new products are reached through
         * getTuijian().getWt_list(), and either step can return null.
         */
        private TuijianBean tuijian;
        /**
         * Banner entries, each rendered as one image row by BannerAdapter.
         */
        private List<BannerBean> banner;
        /**
         * Each entry becomes one row of Typeadapter, with its own nested product list.
         */
        private List<GoodesBean> goodes;
        /**
         * Carousel items use their own type carrying price fields, unlike WtListBean.
         */
        private List<CarouselBean> carousel;

        public TuijianBean getTuijian() {
            return tuijian;
        }

        public void setTuijian(TuijianBean tuijian) {
            this.tuijian = tuijian;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<GoodesBean> getGoodes() {
            return goodes;
        }

        public void setGoodes(List<GoodesBean> goodes) {
            this.goodes = goodes;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public void setCarousel(List<CarouselBean> carousel) {
            this.carousel = carousel;
        }

        /**
         * 新品推荐区块
         */
        public static class TuijianBean {

            /**
             * Handed to RecommentAdapter; an entry whose w_id equals the sentinel it checks is
             * drawn as the more cell, not as a product.
             */
            private List<WtListBean> wt_list;

            public List<WtListBean> getWt_list() {
                return wt_list;
            }

            public void setWt_list(List<WtListBean> wt_list) {
                this.wt_list = wt_list;
            }

            /**
             * 一件新品推荐商品
             */
            public static class WtListBean {

                /**
                 * Compared with a string literal in RecommentAdapter, so the sentinel must arrive
                 * as that exact text.
                 */
                private String w_id;
                private String w_title;
                private String w_title2;
                private String w_title3;
                /**
                 * Image address that RecommentAdapter loads with GlideManager.
                 */
                private String w_pic;
                private String wel_url;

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

                public String getW_pic() {
                    return w_pic;
                }

                public void setW_pic(String w_pic) {
                    this.w_pic = w_pic;
                }

                public String getWel_url() {
                    return wel_url;
                }

                public void setWel_url(String wel_url) {
                    this.wel_url = wel_url;
                }
            }
        }

        /**
         * 一张 banner 及其跳转参数
         */
        public static class BannerBean {

            /**
             * Kept as text; BannerAdapter itself never reads it.
             */
            private String b_gone;
            private String b_url;
            private String b_name;
            /**
             * The only banner field BannerAdapter binds.
             */
            private String b_img;
            /**
             * Passed through as text; this class does not parse it.
             */
            private String b_param;

            public String getB_gone() {
                return b_gone;
            }

            public void setB_gone(String b_gone) {
                this.b_gone = b_gone;
            }

            public String getB_url() {
                return b_url;
            }

            public void setB_url(String b_url) {
                this.b_url = b_url;
            }

            public String getB_name() {
                return b_name;
            }

            public void setB_name(String b_name) {
                this.b_name = b_name;
            }

            public String getB_img() {
                return b_img;
            }

            public void setB_img(String b_img) {
                this.b_img = b_img;
            }

            public String getB_param() {
                return b_param;
            }

            public void setB_param(String b_param) {
                this.b_param = b_param;
            }
        }

        /**
         * 一个商品分类
         */
        public static class GoodesBean {

            /**
             * Category id as text; Typeadapter binds only the name and picture of each category.
             */
            private String wt_id;
            private String wt_name;
            private String wt_pic;
            /**
             * Typed with TuijianBean.WtListBean so Typeadapter can pass it straight to a
             * RecommentAdapter via setNewData.
             */
            private List<TuijianBean.WtListBean> w_list;

            public String getWt_id() {
                return wt_id;
            }

            public void setWt_id(String wt_id) {
                this.wt_id = wt_id;
            }

            public String getWt_name() {
                return wt_name;
            }

            public void setWt_name(String wt_name) {
                this.wt_name = wt_name;
            }

            public String getWt_pic() {
                return wt_pic;
            }

            public void setWt_pic(String wt_pic) {
                this.wt_pic = wt_pic;
            }

            public List<TuijianBean.WtListBean> getW_list() {
                return w_list;
            }

            public void setW_list(List<TuijianBean.WtListBean> w_list) {
                this.w_list = w_list;
            }
        }

        /**
         * 一件轮播好物：现价、原价及原价名称
         */
        public static class CarouselBean {

            private String w_id;
            private String w_title;
            private String w_title2;
            private String w_title3;
            private String w_pic;
            /**
             * Named w_url here but wel_url in WtListBean and GoodThingsBean.DataBean, so code
             * moving values between these types must map the field by hand.
             */
            private String w_url;
            /**
             * Current price, kept as text like w_yuanjia; no numeric parsing or formatting happens
             * here.
             */
            private String w_price;
            /**
             * Second price value, also text; any difference from w_price has to be computed by the
             * caller after parsing both.
             */
            private String w_yuanjia;
            private String w_yuanjia_name;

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

            public String getW_pic() {
                return w_pic;
            }

            public void setW_pic(String w_pic) {
                this.w_pic = w_pic;
            }

            public String getW_url() {
                return w_url;
            }

            public void setW_url(String w_url) {
                this.w_url = w_url;
            }

            public String getW_price() {
                return w_price;
            }

            public void setW_price(String w_price) {
                this.w_price = w_price;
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
        }
    }
}
