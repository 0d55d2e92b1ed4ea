/*
 * MVP view contract adding messages, network results, network errors and empty-state display.
 */
package com.jalmetor.blackcard.base.newbase;

public interface MBaseMVPView extends IBaseView {
    void showMessage(String msg);

    void showDataFromNet(String result, int type);
    void showNetErrorView(int type);
    void showEmpty();

}
