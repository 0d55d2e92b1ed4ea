/*
 * Holds the account-binding reply: result and msg strings plus a DataBean with four strings,
 * tel_info, wechat_info, card and zhifubao. Nothing here decides whether an item is bound or
 * unbound; that comes only from comparing the text.
 */
package com.jalmetor.blackcard.my.bean;

/**
 * 账号绑定信息应答：手机号、微信、会员卡号和支付宝
 */
public class GetAcBinBean {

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
     * 各项绑定信息，card 为 "未绑定" 表示未绑定卡号
     */
    public static class DataBean {

        private String tel_info;
        private String wechat_info;
        /**
         * Only the exact text 未绑定 marks no card; null here means the value was never set, which is
         * a different case from that marker.
         */
        private String card;
        private String zhifubao;

        public String getTel_info() {
            return tel_info;
        }

        public void setTel_info(String tel_info) {
            this.tel_info = tel_info;
        }

        public String getWechat_info() {
            return wechat_info;
        }

        public void setWechat_info(String wechat_info) {
            this.wechat_info = wechat_info;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public String getZhifubao() {
            return zhifubao;
        }

        public void setZhifubao(String zhifubao) {
            this.zhifubao = zhifubao;
        }
    }
}
