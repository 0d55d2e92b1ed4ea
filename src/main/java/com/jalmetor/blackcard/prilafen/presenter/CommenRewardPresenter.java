/*
 * Loads a reward ranking, splits it into a top-three block and the remaining list for a
 * CommenRewardView, and opens a user's page when an avatar is tapped. Each reply is parsed twice
 * from the same text: first into the base bean for the success flag, then into RewardlistBean for
 * the lists. Server failures go to a toast, and network loss goes to the error view.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.RewardlistBean;
import com.jalmetor.blackcard.prilafen.ui.view.CommenRewardView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class CommenRewardPresenter implements IBasePresenter<CommenRewardView> {
    private CommenRewardView commenRewardView;
    private Activity activity;

    public CommenRewardPresenter(CommenRewardView commenRewardView, Activity activity) {
        this.commenRewardView = commenRewardView;
        this.activity = activity;
        attachView(this.commenRewardView);
    }

    /**
     * 获取数据
     */
    public void getData(int type, int subClass) {
        // type and subClass are sent as request values; 1 is the reply tag, which this listener
        // does not check.
        TurnClassHttpForJava.rankList(type, subClass, 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String data, int type) {
                BaseBeanForJava bean1 = GsonSingle.getGson().fromJson(data, BaseBeanForJava.class);
                // There is no return after this check, so with a false flag both the error view
                // and, below, the server message toast are shown.
                if (!bean1.isSuccess()) {
                    commenRewardView.showmNetErrorView();
                }
                RewardlistBean bean = GsonSingle.getGson().fromJson(data, RewardlistBean.class);
                if (bean.isSuccess()) {
                    // Each list is checked on its own, and a null list calls its own Null method,
                    // so one block can be empty while the other shows data.
                    if (bean.getData().getOtherList() != null) {
                        commenRewardView.showBodayListData(bean.getData().getOtherList());
                    } else {
                        commenRewardView.showBodayNull();
                    }
                    if (bean.getData().getTopThreeList() != null) {
                        commenRewardView.showTopThreeData(bean.getData().getTopThreeList());
                    } else {
                        commenRewardView.showTopThreeNull();
                    }
                } else {
                    commenRewardView.showErrorToast(bean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String msg, int type) {
                commenRewardView.showErrorToast(msg);
            }

            @Override
            public void onNetworkErrorListener(int type) {
                commenRewardView.showmNetErrorView();
            }
        });
    }

    /**
     * 头像点击跳转圈子
     */
    public void topToCircle(String userId) {
        // The user id goes to the person screen with the stored Activity as context.
        NavigationUtil.getInstance().toPerson(userId, activity);
    }

    @Override
    public void attachView(CommenRewardView commenRewardView) {
        this.commenRewardView = commenRewardView;
    }

    @Override
    public void detachView() {
        commenRewardView = null;
    }
}
