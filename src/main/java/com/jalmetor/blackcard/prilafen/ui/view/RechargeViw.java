/*
 * Adds four callbacks to IBaseView: a list of recharge items, a URL string, and the Alipay and
 * WeChat order results as HaoWuZhIFuBean and WxBean.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.RechargeBean;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mwebview.primary.WxBean;

import java.util.List;

public interface RechargeViw extends IBaseView {
    void shouTypeList(List<RechargeBean.DataBean.ItemsBean> dataBeans);

    void shouH5(String url);

    void alipayOrderSucess(HaoWuZhIFuBean data);

    void wechatOrderSucess(WxBean data);
}
