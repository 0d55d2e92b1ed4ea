/*
 * Screen callbacks: response text with its request type, network errors by type, and messages.
 */
package com.jalmetor.blackcard.my.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface MineView extends IBaseView{
    void showDataFromNet(String data, int urlType);
    void showNetErrorView(int type);
    void  showMessage(String message);
}
