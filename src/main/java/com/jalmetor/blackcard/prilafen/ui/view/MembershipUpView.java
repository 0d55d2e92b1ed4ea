/*
 * Adds five callbacks to IBaseView: a View list with top beans, two that receive the same
 * DataBean, and two order results as HaoWuZhIFuBean or WxBean.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import android.view.View;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.MembershipUpBean;
import com.jalmetor.blackcard.goodthings.bean.HaoWuZhIFuBean;
import com.jalmetor.blackcard.mwebview.primary.WxBean;

import java.util.List;

public interface MembershipUpView extends IBaseView {
    /**
     * Takes a list of Android View objects and a list of top beans in one call.
     */
    void setData(List<View> views,List<MembershipUpBean.DataBean.TopBean> selectList);

    void setCircle(MembershipUpBean.DataBean data);

    void setPricel(MembershipUpBean.DataBean data);

    void alipayOrderSucess(HaoWuZhIFuBean data);

    void wechatOrderSucess(WxBean data);
}
