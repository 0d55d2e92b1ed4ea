/*
 * Adds four callbacks to IBaseView: one recommendation bean, a list of account beans, a list of
 * new data beans and a message string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.ActionBean;
import com.jalmetor.blackcard.prilafen.model.ActionNewBean;

import java.util.List;

public interface ActionView extends IBaseView {
    void recommendData(ActionBean.DataBean.RecommendBean list);

    void hotView(List<ActionBean.DataBean.AcctListBean> acctList);

    void onInterested(String msg);

    void showNewDta(List<ActionNewBean.DataBean> beanList);
}
