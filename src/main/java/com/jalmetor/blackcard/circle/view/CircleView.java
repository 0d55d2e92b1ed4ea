/*
 * Screen callbacks for paged string results, a per-page no-network state, like and dislike updates
 * at a position, and messages.
 */
package com.jalmetor.blackcard.circle.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface CircleView extends IBaseView {

    void showDataFromNet(int page, String data);

    void showNoNetView(int page);

    void likeOrDisLike(int position,String isLike,String isDisLike);

    void showMessage(String message);

}
