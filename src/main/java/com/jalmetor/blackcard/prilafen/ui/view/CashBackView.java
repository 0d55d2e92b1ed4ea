/*
 * Adds four callbacks to IBaseView: one delivers a CashBackBean, one a message string, and two
 * carry no data.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;
import com.jalmetor.blackcard.prilafen.model.CashBackBean;

public interface CashBackView extends IBaseView {
    void showData(CashBackBean data) ;

    void cashBackSucess();

    void toUp();

    void showMsg(String msg);
}
