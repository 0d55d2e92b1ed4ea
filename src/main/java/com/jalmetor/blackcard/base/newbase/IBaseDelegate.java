package com.jalmetor.blackcard.base.newbase;

import android.support.annotation.NonNull;

/**
 *
 * BaseActivity/BaseFragment/BaseAdapter...等 根据需要 调用 Presenter 实例的方法
 * Delegate 负责管理 Presenter 的生命周期
 *
 */

public interface IBaseDelegate<V extends  IBaseView,P extends IBasePresenter<V>> {
    //创建presenter实例
    @NonNull P createPresenter();

    //获取presenter实例
    @NonNull P getPresenter();
}
