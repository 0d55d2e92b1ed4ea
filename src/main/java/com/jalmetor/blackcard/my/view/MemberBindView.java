/*
 * Screen callbacks: response text tagged by an integer request type, and messages.
 */
package com.jalmetor.blackcard.my.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface MemberBindView extends IBaseView {
    void  showDataFromNet(String data, int urlType);
    void showMessage(String message);
}
