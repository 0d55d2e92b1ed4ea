/*
 * Adds five callbacks to IBaseView covering the other reward entries, the top three entries, an
 * empty list, a network error and an error message.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;

import java.util.List;

public interface RewardListView extends IBaseView {
    void showBodayListData(List<RewardlistBean.DataBean.OtherListBean> otherList);
    void showErrorToast(String errorMsg);
    void showListEmpty();
    void showmNetErrorView();

    void showTopThreeData(List<RewardlistBean.DataBean.TopThreeListBean> topThreeList);
}
