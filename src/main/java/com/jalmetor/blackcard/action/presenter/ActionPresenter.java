/*
 * Links an ActionView to network and navigation helpers. getData sends a paged request through
 * TurnClassHttp with this presenter as the listener, and the three callbacks hand results back to
 * the attached view. The request code given to getData is what the callbacks switch on, and a
 * refresh (3) is folded into the normal code 1, so the view only has to replace (1) or append (2).
 * The to* methods forward to NavigationUtil with the held activity.
 */
package com.jalmetor.blackcard.action.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.action.view.ActionView;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

public class ActionPresenter  implements IBasePresenter<ActionView>, OnNetResultListener {

    private Activity activity;
    private ActionView actionView;
    public ActionPresenter(ActionView actionView, Activity activity) {
        this.actionView = actionView;
        this.activity = activity;
        attachView(actionView);
    }

    @Override
    public void attachView(ActionView view) {
        this.actionView = view;
    }

    @Override
    public void detachView() {
        this.actionView = null;
    }

    /**
     * page is the 1-based page number and what is the request code (1 first load or reload, 2 load
     * more, 3 refresh, as ActionFragment uses them).
     */
    public void getData(int page ,int what) {
        TurnClassHttp.brc_hd_v(page ,what ,activity,this);
    }

    public void toVideo(String link,String title ,String imgUrl ,String shareUrl,String videoUrl) {
        NavigationUtil.getInstance().toVideoDetail(activity,link,title,imgUrl,shareUrl,videoUrl,"");
    }

    public void toGD(String link , String haowuid) {
        NavigationUtil.getInstance().toGDDetail(activity,link,haowuid,"");
    }

    public void toAirtic(String link, String title , String img, String shareUrl, String is_guanjia){
        NavigationUtil.getInstance().toActionDetail(activity,link,title,img,shareUrl,is_guanjia,"");
    }

    public void toHuiji(){
        NavigationUtil.getInstance().toUpVip(activity,"");
    }

    @Override
    public void onSuccessfulListener(String json, int what) {
        // When checkYiDi returns false the response is dropped and the view hears nothing.
        if(!NavigationUtil.getInstance().checkYiDi(json,activity)) return;
        // An unknown code matches no case and is ignored; code 3 is handed on as 1, so a
        // pull-to-refresh result replaces the list just like the first load.
        switch (what) {
            case 1://正常
                actionView.showDataFromNet(json ,what);
                break;
            case 2: //加载更多
                actionView.showDataFromNet(json ,what);
                break;
            case 3: //刷新
                actionView.showDataFromNet(json ,1);
                break;
        }
    }

    @Override
    public void onFailureListener(String failureMsg, int what) {
        actionView.showMessage(failureMsg);
    }

    @Override
    public void onNetworkErrorListener(int what) {
        // The request code is passed on so the view can tell a failed refresh or load-more from a
        // failed first load.
        actionView.showNetworkError(what);
    }

}
