/*
 * Adds five callbacks to IBaseView: a detail list, one comment data bean, a failure message, a
 * success signal, and a praise result for a list position.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.TwoLevelCommentaryBean;

import java.util.List;

public interface TwoLevelCommentaryView extends IBaseView {
    void detailList(List<TwoLevelCommentaryBean.DataBean.DetailListBean> data);

    void commentData(TwoLevelCommentaryBean.DataBean.CommentDataBean data);

    void commentFail(String message);

    void commentSucess();

    void sPraisedSucess(int position);
}
