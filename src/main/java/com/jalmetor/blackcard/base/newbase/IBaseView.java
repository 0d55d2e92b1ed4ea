package com.jalmetor.blackcard.base.newbase;

import android.view.View;

/**
 * IBaseView基类
 */

public interface IBaseView {
    /**
     * 简单提示
     */
    void showToast(String message);

    /**
     * 网络异常的时候 显示
     */
    void showNetError();

    /**
     * Please define the error layout and then display
     */
    void showEmptyView(View view);
}
