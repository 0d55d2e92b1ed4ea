/*
 * Adds five callbacks to IBaseView; the list and no-more-data callbacks both take a page number,
 * and errors arrive as a message string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;

import java.util.List;

public interface MineCircleView extends IBaseView{
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans,int page);
    void isLikeSuccess();
    void noMoreData(int page);
    void publishCircleSucessFromPersonal();
    void showErrorToast(String excepetionMsg);
}
