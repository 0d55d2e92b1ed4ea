/*
 * Screen callbacks: response text tagged by an integer request type, plus message text.
 */
package com.jalmetor.blackcard.my.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface NewLoginBindView extends IBaseView {
    void  showDataFromNet(String data, int urlType);
    void showMessage(String message);
}
