/*
 * Fetches the circle page's pop-up advertisement and its top banner images and passes them to
 * NewCircleView. Requests are sent with this presenter as the listener. onSuccessfulListener picks
 * the parser by request code: 2 for the pop-up and 3 for the banner. Showing the pop-up stores the
 * current time under showAdvertisement in the uerSp preferences, and isShowAdvertisement reports
 * whether that time falls on the current day. Failure and network-error callbacks do nothing.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.CircleTopImageBean;
import com.jalmetor.blackcard.prilafen.model.ImageBean;
import com.jalmetor.blackcard.prilafen.ui.view.NewCircleView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.mtuils.TimeUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.TimeZone;

public class NewCirclePresenter implements IBasePresenter<NewCircleView>, OnNetResultListener {

    private NewCircleView newCircleView;
    private Activity activity;
    public NewCirclePresenter(Activity activity, NewCircleView newCircleView) {//构造方法初始化
        this.activity = activity;
        this.newCircleView = newCircleView;
        attachView(newCircleView);
    }

    @Override
    public void attachView(NewCircleView newCircleView) {
        this.newCircleView = newCircleView;
    }

    @Override
    public void detachView() {
        newCircleView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        switch (requestCode) {
            case 2://获取弹窗数据
                Type type1 = new TypeToken<BaseBeanForJava<List<ImageBean>>>() {
                }.getType();
                BaseBeanForJava<List<ImageBean>> mBean1 = GsonSingle.getGson().fromJson(response, type1);
                // Only the first image of a non-empty list is shown, and the display time is saved
                // before the view is called. A null or empty list stores nothing.
                if (mBean1.getData() != null) {
                    if (mBean1.getData().size() > 0) {
                        SpUtil.initEditor("uerSp").putLong("showAdvertisement", System.currentTimeMillis()).commit();
                        ImageBean imageBean = mBean1.getData().get(0);
                        newCircleView.showDialogData(imageBean);
                    }
                }
                break;
            case 3://获取头部轮播图列表
                // The banner reply is parsed as a plain CircleTopImageBean, without a TypeToken,
                // and its data is passed on unchanged.
                CircleTopImageBean imageBean = GsonSingle.getGson().fromJson(response, CircleTopImageBean.class);
                newCircleView.showTopImageBean(imageBean.getData());

                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {

    }

    @Override
    public void onNetworkErrorListener(int requestCode) {

    }


    /**
     * 圈子列表
     *
     * @param page
     * @param userId
     */
    public void getListData(int page, int userId) {

        // userId is sent as a string with page. Replies arrive in onSuccessfulListener, which acts
        // only on codes 2 and 3.
        TurnClassHttp.getNewFindV(String.valueOf(userId), page, activity, this);
    }

    /**
     * 获取弹窗数据
     */
    public void getDialogInfo(String city, int type) {
        TurnClassHttpForJava.getDialogInfo(city, type, activity, this);
    }

    /**
     * Returns true when the pop-up was already shown on the current day in the device's default
     * time zone. With nothing stored, the default 0L (the epoch) is compared, so the result is
     * false.
     */
    public boolean isShowAdvertisement() {
        //弹窗的时间戳
        long showAdvertisementTime = SpUtil.getLong("uerSp", "showAdvertisement", 0L);
        long nowTime = System.currentTimeMillis();
        return TimeUtil.isSameDay(showAdvertisementTime, nowTime, TimeZone.getDefault());
    }

    /**
     * 获取轮播图列表
     */
    public void getTopImageList() {
        // Request code 3 routes the reply to the banner branch of onSuccessfulListener.
        TurnClassHttpForJava.top(3, activity, this);
    }

}
