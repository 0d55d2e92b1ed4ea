/*
 * Callbacks for raw goods-search results by request code, messages, or an empty state.
 */
package com.jalmetor.blackcard.goodthings.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface SearchGoodsView extends IBaseView {
    void showDataFromNet(String result,int requestCode);
    void showMessage(String m);
    void showEmpty();
}
