/*
 * Adds three callbacks to IBaseView: two carry no data, and one passes a mobile number string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface AlipayBindingView extends IBaseView {
    void sendCodeSucess() ;

    void bindSucess();

    void showPhone(String mobile);
}
