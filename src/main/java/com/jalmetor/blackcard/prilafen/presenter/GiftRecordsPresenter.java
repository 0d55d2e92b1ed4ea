/*
 * Holds a GiftRecordsView and the Activity and attaches the view in its constructor. It sends no
 * requests, and the three network callbacks it implements have empty bodies, so any reply passed
 * to it changes nothing on screen.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.ui.view.GiftRecordsView;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

public class GiftRecordsPresenter implements IBasePresenter<GiftRecordsView>, OnNetResultListener {
    private GiftRecordsView giftRecordsView;
    private Activity activity;

    public GiftRecordsPresenter(GiftRecordsView giftRecordsView, Activity activity) {
        this.giftRecordsView = giftRecordsView;
        this.activity = activity;
        attachView(this.giftRecordsView);
    }

    @Override
    public void attachView(GiftRecordsView giftRecordsView) {
        this.giftRecordsView = giftRecordsView;
    }

    @Override
    public void detachView() {
        giftRecordsView = null;
    }

    @Override
    public void onSuccessfulListener(String data, int type) {

    }

    @Override
    public void onFailureListener(String msg, int type) {

    }

    @Override
    public void onNetworkErrorListener(int type) {

    }

}
