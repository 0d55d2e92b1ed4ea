/*
 * Adds six callbacks to IBaseView: a PersonalCirclesBean, a paged forum list, and four results
 * that carry no data.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.PersonalCirclesBean;

import java.util.List;

public interface OtherCircleView extends IBaseView {

    void showPersonalInfo(PersonalCirclesBean data);

    /**
     * The page argument travels with the list, so one callback covers every page.
     */
    void showListData(List<CircleForumBean.ForumDataBean> forumBeans, int page);

    void uploadBgSuccess();

    void isLikeSuccess();


    void applySuccess();

    void publishCircleSucessFromPersonal();
}
