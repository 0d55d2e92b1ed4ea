/*
 * Adds six callbacks to IBaseView; the int arguments carry a list position, a stack index or a
 * response code, and the raw response arrives as a string.
 */
package com.jalmetor.blackcard.prilafen.ui.view;

import com.jalmetor.blackcard.base.newbase.IBaseView;

public interface CircleDetailView extends IBaseView {
    void commontLikeSucess(int position);
    void likeOrDisLike(int position,String tid,String is_like);
    void showNoNetworkView(int stackIndex);
    void showDataFromNet(int responseCode,String response);
    void likeSucess();
    void showMessage(String s);
}
