/*
 * Fetches a ranked reward list over the network and hands the parsed result to a RewardListView.
 * The response JSON is parsed twice with Gson: first as a generic base bean that only gates on the
 * success flag, then as RewardlistBean for the lists and message. Each request ends in exactly one
 * of three listener callbacks, and each callback drives the view: error view, error toast, list
 * data or the empty state. The view reference is set in the constructor and cleared by detachView.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;
import com.jalmetor.blackcard.prilafen.ui.view.RewardListView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class RewardListPresenter implements IBasePresenter<RewardListView> {

    private Activity activity;
    private RewardListView rewardListView;

    public RewardListPresenter(Activity activity, RewardListView rewardListView) {
        this.activity = activity;
        this.rewardListView = rewardListView;
        attachView(rewardListView);
    }

    @Override
    public void attachView(RewardListView view) {
        this.rewardListView = view;
    }

    @Override
    public void detachView() {
        this.rewardListView = null;
    }


    /**
     * Passes the caller's type and a fixed 1 to rankList, with the activity as context.
     */
    public void getData(int type) {

        TurnClassHttpForJava.rankList(type, 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int whereNet) {
                // This first parse only reads the success flag; on failure the error view is shown
                // and the typed parse below never runs.
                BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(result, BaseBeanForJava.class);
                if (!baseBean.isSuccess()) {
                   rewardListView.showmNetErrorView();
                   return;
                }
                // The same JSON string is parsed again into the typed bean, which carries the
                // lists and the server message.
                RewardlistBean rewardBean = GsonSingle.getGson().fromJson(result, RewardlistBean.class);
               if(rewardBean.isSuccess()){
                   // The remaining entries are shown whenever the list is non-null, including when
                   // it is empty.
                   if (rewardBean.getData().getOtherList() != null) {
                       rewardListView.showBodayListData(rewardBean.getData().getOtherList());
                   }
                   // The empty state depends only on the top-three list. If it is null or has size
                   // 0, showListEmpty runs even when other entries were just shown above.
                   if (rewardBean.getData().getTopThreeList() != null && rewardBean.getData().getTopThreeList().size() > 0) {
                       rewardListView.showTopThreeData(rewardBean.getData().getTopThreeList());
                   } else {
                       rewardListView.showListEmpty();
                   }
               }else {
                   rewardListView.showErrorToast(rewardBean.getMsg());
               }
            }

            @Override
            public void onFailureListener(String msg, int whereNet) {
                rewardListView.showErrorToast(msg);
            }

            @Override
            public void onNetworkErrorListener(int whereNet) {
              rewardListView.showmNetErrorView();
            }
        });
    }

    /**
     * Opens the person page for the given uid from this presenter's activity.
     */
    public void topToCircle(String uid) {
        NavigationUtil.getInstance().toPerson(uid, activity);
    }
}
