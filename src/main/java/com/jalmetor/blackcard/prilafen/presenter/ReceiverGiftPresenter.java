/*
 * Loads pages of gift-claim records for ReceiverGiftView and keeps them in one growing list.
 * queryGiftRecords sends the query with this presenter as the listener. onSuccessfulListener
 * checks the common envelope, parses a GiftRecordsBean for codes 1 to 3, clears the list on code 2
 * and appends the page's records. It then passes both the page data and the accumulated list to
 * showData. Failures toast the message, and network errors or failed envelopes show the error
 * view.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.GiftRecordsBean;
import com.jalmetor.blackcard.prilafen.ui.view.ReceiverGiftView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @describe 领取礼品记录
 */

public class ReceiverGiftPresenter implements IBasePresenter<ReceiverGiftView>, OnNetResultListener {

    private ReceiverGiftView receiverGiftView;
    private Activity activity;
    /**
     * Holds every record received so far and is handed to showData on each reply; only a code 2
     * reply that has data clears it.
     */
    private List<GiftRecordsBean.RewardRecordBean> data = new ArrayList<>();


    public ReceiverGiftPresenter(ReceiverGiftView giftHistoryView, Activity context) {
        this.receiverGiftView = giftHistoryView;
        this.activity = context;
        attachView(giftHistoryView);
    }

    @Override
    public void attachView(ReceiverGiftView receiverGiftView) {
        this.receiverGiftView = receiverGiftView;
    }

    @Override
    public void detachView() {
        receiverGiftView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        // The untyped envelope is parsed first, so any unsuccessful reply ends in showNetError
        // before the typed parse.
        BaseBeanForJava baseBeanForJava = GsonSingle.getGson().fromJson(response, BaseBeanForJava.class);
        if(!baseBeanForJava.isSuccess()){
            receiverGiftView.showNetError();
            return;}
        switch (requestCode) {
            case 1:
            case 2:
            case 3:

                Type type = new TypeToken<BaseBeanForJava<GiftRecordsBean>>() {
                }.getType();
                BaseBeanForJava<GiftRecordsBean> mbean = GsonSingle.getGson().fromJson(response, type);
                // Code 2 restarts the list, but only when the reply carries a data object; codes 1
                // and 3 append.
                if (requestCode == 2) {
                    if (mbean.getData() != null) {
                        data.clear();
                    }
                }
                // getData and getRewardRecord are dereferenced here, so both must be non-null. An
                // empty page appends nothing, yet showData still runs with the unchanged list.
                if (mbean.getData().getRewardRecord().size() > 0) {
                    data.addAll(mbean.getData().getRewardRecord());
                }
                receiverGiftView.showData(mbean.getData(), requestCode, data);
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        ToastUtils.show(activity, msg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        receiverGiftView.showNetError();
    }

    /**
     * 领取礼品记录
     */
    public void queryGiftRecords(int page, String date, String reward_type, String export, int itemSize) {
        // All filters are forwarded unchanged, and the reply returns to this presenter's
        // onSuccessfulListener.
        TurnClassHttpForJava.queryGiftRecords(page, date, reward_type, export, itemSize ,activity, this);
    }
}
