/*
 * Adds six callbacks to IBaseView; only passWordError and getOpenId carry data, each a single
 * string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface NloginView extends IBaseView {
    void getCodeSucess();

    void loginSucess();

    void passWordError(String msg);

    void getOpenId(String openId);

    void toBindPhone();

    void toBindMsg();
}
