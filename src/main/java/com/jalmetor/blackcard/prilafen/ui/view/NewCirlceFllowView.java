/*
 * Adds four callbacks to IBaseView: a paged forum list, a like result for one position, a comment
 * result and a stack index.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;

import java.util.List;

public interface NewCirlceFllowView extends IBaseView {
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans, int page);

    void isLikeSuccess(int position);

    void publishCommentSuccess();

    void showNetErrorView(int stackIndex);

}
