package com.jalmetor.blackcard.commen.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

/**
 * 文章详情页的 View 层，由 ArticlePresenter 回调。
 */
public interface ArticleView extends IBaseView {

    void showMessage(String msg);

    /**
     * @param what 请求码，成功和失败回调里是同一个值
     */
    void showDataFromNet(String result, int what);

    /**
     * “感兴趣”请求返回后的点赞状态。不显示点赞的页面可以不实现。
     */
    default void onInterested(String likeType) {
    }
}
