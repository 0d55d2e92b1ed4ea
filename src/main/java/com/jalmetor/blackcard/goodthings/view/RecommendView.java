/*
 * Callbacks a recommend screen implements for raw network results by request code, messages, and
 * empty or error states.
 */
package com.jalmetor.blackcard.goodthings.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface RecommendView extends IBaseView {
    void showDataFromNet(String result, int requestcode);

    void showMessage(String m);

    void showEmpty();

    void showNetErrorView(int requestcode);


}
