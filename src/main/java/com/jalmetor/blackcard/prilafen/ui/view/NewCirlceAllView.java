/*
 * Adds eight callbacks to IBaseView; likeOrDisLike and isLikeSuccess carry a list position,
 * likeOrDisLike also passes tid and is_like as strings, and the list arrives with its page.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;

import java.util.List;

public interface NewCirlceAllView extends IBaseView {
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans,int page);
    void likeOrDisLike(int position,String tid,String is_like);
    void isLikeSuccess(int position);
    void sendCircleSucess();


    void publishCommentSuccess();


    void showCircleAlert();


    void showNetErrorView(int stackIndex );


    void sendCircleError();
}
