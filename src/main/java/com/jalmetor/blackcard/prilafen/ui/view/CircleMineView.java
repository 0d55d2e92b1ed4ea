/*
 * Adds eight callbacks to IBaseView: a paged forum list, personal and account beans, a follow
 * state string, and four results that carry no data.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.MyAccountBean;
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean;

import java.util.List;

public interface CircleMineView extends IBaseView{
    /**
     * The page number arrives with its list, so this one callback serves the first page and every
     * later page.
     */
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans,int page);
    void isLikeSuccess();
    void uploadBgSuccess();
    void isFollowOrNot(String isfollow);
    void showPersonalInfo(PersonalCirclesBean data);
    void publishCircleSucessFromPersonal();
    void publishCommentSuccess();
    void showMyAccount(MyAccountBean myAccountBean);
}
