/*
 * Holds the chat screen's view and turns network callbacks into view calls: a failure shows a
 * toast with the given message, a network error shows the net-error state, and a success callback
 * changes nothing. detachView clears the view reference, and both failure callbacks check for null
 * first, so a failure or network error arriving after the screen detached is dropped.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.prilafen.ui.view.IMChatRoomView;

/**
 * 单聊页（ECChatActivity）Presenter。聊天本身和解除好友都在 IMchatFragment 里做，
 * 这里只持有界面；请求的失败按惯例提示给界面。
 */
public class IMChatRoomPresenter implements IBasePresenter<IMChatRoomView>, OnNetResultListener {

    private IMChatRoomView imChatRoomView;
    private Activity activity;

    public IMChatRoomPresenter(Activity activity, IMChatRoomView imChatRoomView) {
        this.activity = activity;
        attachView(imChatRoomView);
    }

    @Override
    public void attachView(IMChatRoomView view) {
        this.imChatRoomView = view;
    }

    @Override
    public void detachView() {
        imChatRoomView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        // Skips the toast once detachView has cleared the view.
        if (imChatRoomView != null) {
            imChatRoomView.showToast(msg);
        }
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (imChatRoomView != null) {
            imChatRoomView.showNetError();
        }
    }
}
