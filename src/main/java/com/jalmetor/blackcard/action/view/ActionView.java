/*
 * View callbacks: raw network result strings and failures arrive tagged with requestCode;
 * showMessage carries none.
 */
package com.jalmetor.blackcard.action.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface ActionView extends IBaseView {
    void showDataFromNet(String result, int requestCode);

    void showNetworkError(int requestCode);

    void showMessage(String msg);
}
