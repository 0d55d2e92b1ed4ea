package com.jalmetor.blackcard.commen.view;

import android.view.View;

import com.jalmetor.blackcard.base.newbase.IBaseView;

/**
 * 好物详情页的 View 层，由 GoodThingsPresenter 回调。
 */
public interface GoodThingsView extends IBaseView {

    void showMessage(String msg);

    /**
     * @param what 请求码，成功和失败回调里是同一个值
     */
    void showDataFromNet(String result, int what);

    void showNetworErrorView(int what);

    /**
     * 加入购物车成功
     */
    void onAddSuccess();

    /**
     * “感兴趣”请求返回后的点赞状态
     */
    void onInterested(String likeType);

    /**
     * Presenter 弹出的弹窗布局填充后交给页面绑定控件
     */
    void getChildView(View view, int layoutResId);
}
