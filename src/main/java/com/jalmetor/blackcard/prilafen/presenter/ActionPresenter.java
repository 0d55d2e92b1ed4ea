/*
 * Fetches activity lists and like results for an ActionView and opens detail screens. Each request
 * passes this presenter as its listener together with a numeric tag. onSuccessfulListener switches
 * on that tag to choose the bean to parse and the view methods to call: 1 for hot activities, 2
 * for the newest list and 3 for a like toggle. Replies that arrive after detachView are dropped
 * because the view field is then null. The navigation methods hand the stored Activity to
 * NavigationUtil as the starting context.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.ActionBean;
import com.jalmetor.blackcard.prilafen.model.ActionInterestsdBean;
import com.jalmetor.blackcard.prilafen.model.ActionNewBean;
import com.jalmetor.blackcard.prilafen.ui.view.ActionView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class ActionPresenter implements IBasePresenter<ActionView>, OnNetResultListener {
    private ActionView actionView;
    private Activity activity;

    public ActionPresenter(ActionView view, Activity activity) {
        actionView = view;
        this.activity = activity;
    }

    @Override
    public void attachView(ActionView actionView) {
        this.actionView = actionView;
    }

    @Override
    public void detachView() {
        actionView = null;
    }

    /**
     * 获取热门活动
     */
    public void getHotAction() {
        // The first argument is the reply tag, so this reply is handled by case 1.
        TurnClassHttpForJava.hot(1, activity, this);
    }

    /**
     * 获取最新活动数据
     */
    public void geNowAction(int p, int type) {
        // p and type are forwarded as request values; 2 is the reply tag, which routes the list to
        // showNewDta.
        TurnClassHttpForJava.listAction(p, type, 2, activity, this);
    }
    /**
     * 点赞,取消点赞
     */
    public  void like_count(String id) {
        // Tag 3 routes the reply to onInterested; the `id` string is only request data.
        TurnClassHttp.like_count( id, 3, activity, this);
    }



    @Override
    public void onSuccessfulListener(String data, int type) {
        // Replies can land after detachView, when there is no view left to update, so they are
        // dropped here.
        if (actionView == null) {
            return;
        }
        switch (type) {
            case 1:
                ActionBean mActionBean = GsonSingle.getGson().fromJson(data, ActionBean.class);
                // One hot reply feeds two view calls: the activity list and the recommended block
                // both come from the same data object.
                actionView.hotView(mActionBean.getData().getAcctList());
                actionView.recommendData(mActionBean.getData().getRecommend());
                break;
            //最底下黑卡活动数据
            case 2:
                ActionNewBean actionNewBean = GsonSingle.getGson().fromJson(data, ActionNewBean.class);
                actionView.showNewDta(actionNewBean.getData());
                break;
            //点赞结果
            case 3:
                ActionInterestsdBean interestsdBean = GsonSingle.getGson().fromJson(data, ActionInterestsdBean.class);
                actionView.onInterested(interestsdBean.getLike_type());
                break;
        }

    }

    @Override
    public void onFailureListener(String msg, int type) {

    }

    @Override
    public void onNetworkErrorListener(int type) {

    }

    /** 跳转视频
     */
    public void toVideo(String link, String type, String icon, String title, String diff, String source) {
        // All six strings pass through unchanged; the stored Activity starts the video screen.
        NavigationUtil.getInstance().toVideoDetail(activity,link,type,icon,title,diff,source);
    }

    /** 跳转跟单
     */
    public void toGD(String link, String type, String title) {
        NavigationUtil.getInstance().toGDDetail(activity,link,type,title);
    }

    /** 跳转黑卡活动界面
     */
    public void toAirtic(String link, String type, String icon, String title, String diff, String source) {
        NavigationUtil.getInstance().toActionDetail(activity,link,type,icon,title,diff,source);
    }
}
