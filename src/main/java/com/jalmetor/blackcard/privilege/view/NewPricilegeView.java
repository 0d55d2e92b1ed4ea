package com.jalmetor.blackcard.privilege.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

/**
 * View callbacks for the privilege page; the code argument tells the implementer which request a
 * result belongs to.
 */
public interface NewPricilegeView extends IBaseView {

    /**
     *  传递显示页面数据
     * @param data
     * @param code
     */
    void showDataFromNet(String data, int code);

    /**
     *  显示网络错误界面
     * @param code
     */
    void showNewworkErrorView(int code);

    /**
     * 错误提示信息 message
     * @param message
     */
    void showMessage(String message);


}
