/*
 * Adds eight callbacks to IBaseView; unlike the paged list callbacks in the sibling views, its
 * forum list carries no page number, and canLoadMore receives a flag instead.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean;

import java.util.List;

public interface PersonalCircleListView extends IBaseView{
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans);
    void isFollowOrNot(String isfollow);
    /**
     * isOldMember and isBrc both receive the whole PersonalCirclesBean rather than a boolean.
     */
    void isOldMember(PersonalCirclesBean data);
    void isBrc(PersonalCirclesBean data);

    void isLikeSuccess();

    void canLoadMore(boolean canLoadMore);

    void publishCommentSuccess();

    void publishCircleSucessFromPersonal();
}
