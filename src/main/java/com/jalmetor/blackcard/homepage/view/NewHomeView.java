package com.jalmetor.blackcard.homepage.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.ImageBean;

/**
 * 首页的 MVP 视图：NewHomePresenter 通过它显示提示、网络结果，以及登录后的广告弹窗和登录欢迎弹窗。
 */
public interface NewHomeView extends IBaseView {

    /**
     * 简单提示
     */
    void showMessage(String message);

    /**
     * 网络请求成功的结果，requestCode 区分是哪个请求
     */
    void showDataFromNet(int requestCode, String data);

    /**
     * 显示登录广告弹窗（图片点开后交给 NewHomePresenter.toJump）
     */
    void showDialogData(ImageBean imageBean);

    /**
     * 显示登录后的欢迎弹窗
     */
    void shXwLoginPopup(ImageBean imageBean);
}
