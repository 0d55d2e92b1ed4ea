/*
 * Adds six callbacks to IBaseView: a list of forum detail beans, a list of comments, and four
 * results, one of which names a list position.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CircleDetailBean;
import com.jalmetor.blackcard.circle.bean.CommentListBean;

import java.util.List;

public interface CircleDetView extends IBaseView {
    void followSucess();

    /**
     * The int position tells the receiver which list item this praise result belongs to.
     */
    void sPraisedSucess(int position);

    void deleteSucess();

    void showTopDetailBean(List<CircleDetailBean.DataBean.ForumDataBean> data);

    void commentSucess();

    void showCommentData(List<CommentListBean> commentlist);
}
