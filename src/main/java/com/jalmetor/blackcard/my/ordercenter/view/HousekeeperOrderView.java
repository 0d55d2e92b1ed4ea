package com.jalmetor.blackcard.my.ordercenter.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

/**
 * Callbacks a presenter uses to push housekeeper order results to the screen.
 */
public interface HousekeeperOrderView extends IBaseView {
    /**
     * 加载管家订单信息
     * @param page
     * @param jsonData
     */
    void showDataFromNet(int page, String jsonData);
    /**
     * 显示空界面
     */
    void showEmpty();
    /**
     * 显示toast
     * @param message
     */
    void showMessage(String message);

}
