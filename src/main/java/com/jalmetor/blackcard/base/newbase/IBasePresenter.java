package com.jalmetor.blackcard.base.newbase;

/**
 * IBasePresenter基类
 */

public interface IBasePresenter<V extends IBaseView> {

    /**
     * P层绑定V层
     * @param view
     */
    void attachView(V view);

    /**
     * P层解绑V层
     */
    void detachView();
}
