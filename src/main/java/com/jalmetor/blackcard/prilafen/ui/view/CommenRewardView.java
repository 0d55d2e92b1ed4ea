/*
 * Adds seven callbacks to IBaseView for a reward list: data callbacks for the top three and the
 * other entries, plus empty, null and error cases that carry nothing or a message string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;

import java.util.List;

public interface CommenRewardView extends IBaseView {
    void showmNetErrorView();

    void showBodayNull();

    void showTopThreeData(List<RewardlistBean.DataBean.TopThreeListBean> topThreeList);

    void showBodayListData(List<RewardlistBean.DataBean.OtherListBean> otherList);

    void showTopThreeNull();

    void showErrorToast(String errorMsg);

    void showListEmpty();
}
