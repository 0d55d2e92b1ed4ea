/*
 * Callbacks for raw selection results by request code, messages, or a network-error state.
 */
package com.jalmetor.blackcard.goodthings.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface SelectionView extends IBaseView {
    void showDataFromNet(String result,int requestCode);

    void showMessage(String m);
    void showNetErroView();
}
