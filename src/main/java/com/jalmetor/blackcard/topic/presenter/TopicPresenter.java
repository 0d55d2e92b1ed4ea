/*
 * Presenter for the topic list screen. It fetches hot topics or searches topics by keyword through
 * TurnClassHttpForJava, with itself as the listener. Responses come back through the three
 * listener callbacks and go to TopicView. Only request codes 1 and 2 reach onSuccess; every
 * failure becomes a toast or the generic network error view, whatever its code.
 */
package com.jalmetor.blackcard.topic.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.topic.view.TopicView;
import com.jalmetor.blackcard.widget.StateLayout;

public class TopicPresenter implements IBasePresenter<TopicView>, OnNetResultListener {

    private TopicView topicView;
    private Activity activity;
    private StateLayout stateLayout;

    /**
     * The StateLayout is stored but not read by the methods shown; the view is attached right
     * away, so callbacks can reach it from the first request on.
     */
    public TopicPresenter(TopicView topicView, Activity activity, StateLayout stateLayout) {
        this.topicView = topicView;
        this.activity = activity;
        this.stateLayout = stateLayout;
        attachView(topicView);
    }

    /**
     * 接面初始化
     *
     * @param topicView
     */
    @Override
    public void attachView(TopicView topicView) {
        this.topicView = topicView;
    }


    @Override
    public void detachView() {
        this.topicView = null;
    }

    /**
     * 请求成功
     *
     * @param result
     * @param requestCode
     */
    @Override
    public void onSuccessfulListener(String result, int requestCode) {
        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(result, BaseBeanForJava.class);
        if (!baseBean.isSuccess()) {
            // Unlike the detail presenter, the view receives the server's error code here, not the
            // request code.
            topicView.onFailure(baseBean.getMsg(), baseBean.getErrorCode());
            return;
        }
        // Codes 1 and 2 are handled the same way; a successful response with any other code is
        // dropped.
        switch (requestCode) {
            case 1:
                topicView.onSuccess(requestCode, result);
                break;
            case 2:
                topicView.onSuccess(requestCode, result);
                break;
        }
    }

    /**
     * 请求失败
     *
     * @param message
     * @param requestCode
     */
    @Override
    public void onFailureListener(String message, int requestCode) {
        topicView.showToast(message);
    }

    /**
     * 网络问题
     *
     * @param requestCode
     */
    @Override
    public void onNetworkErrorListener(int requestCode) {
        // Network errors show one generic error view, whatever request failed.
        topicView.showNetError();
    }



    /**
     * 获取热门话题
     */
    public void getHotTopic(int limitSize, int requestCode) {
        // The request code passed in must be 1 or 2 for a successful response to reach the view.
        TurnClassHttpForJava.getHotTopic(limitSize, requestCode, activity, this);
    }
    /**
     * 按关键字搜索话题
     */
    public void searchTopic(int page, String keyWord, int requestCode) {
        // page and keyWord go straight to the request; results come back through the same
        // callbacks, so the caller must pick a code different from the hot-topic request to tell
        // them apart.
        TurnClassHttpForJava.searchTopic(page, keyWord, requestCode, activity, this);
    }

}
