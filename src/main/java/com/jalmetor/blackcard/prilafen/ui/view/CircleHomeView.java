/*
 * Adds five callbacks to IBaseView: two take a stack index, three pass a string, and one carries
 * nothing.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface CircleHomeView extends IBaseView {
    void showNetErrorView(int stackIndex);

    void showSettingNickName(String content);

    void showUserSign(String content);

    void modifyPersonalInfo();

    void onFailureListener(String s, int stackIndex);
}
