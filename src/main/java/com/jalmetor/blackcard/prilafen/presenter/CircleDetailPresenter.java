/*
 * Serves a circle post detail screen: it loads the post and its comments, likes posts and
 * comments, follows the author, publishes comments, deletes posts and shows a one-time gift hint.
 * Most requests use this presenter as listener with a tag: 2 for a like, 3 for a follow, 4 for a
 * comment, 6 for a delete, plus whatever reqType or flag callers pass when loading.
 * onSuccessfulListener maps each tag to a view call and mostly hands the raw reply to
 * showDataFromNet for the view to parse. Comment likes use their own listener with tag 10 and
 * carry the list position back. follow stores the new follow state in a field that the tag 3 reply
 * later reads.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.ui.view.CircleDetailView;
import com.jalmetor.blackcard.circle.bean.CommentListBean;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.minterface.TimerListener;
import com.jalmetor.blackcard.mtuils.AnimationUtil;
import com.jalmetor.blackcard.mtuils.CommontUtil;
import com.jalmetor.blackcard.mtuils.SpUtil;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;

public class CircleDetailPresenter implements IBasePresenter<CircleDetailView>, OnNetResultListener {
    private CircleDetailView circleView;
    private Activity activity;
    private int page = 0;
    private StateLayout stateLayout;
    /**
     * Follow state as the string "0" or "1", set by follow and handed to the view when the follow
     * reply arrives.
     */
    private String isfollow;
    private String id;
    private String ispraise;
    private int countNow;

    public CircleDetailPresenter(CircleDetailView view, Activity activity, StateLayout stateLayout) {
        circleView = view;
        this.activity = activity;
        this.stateLayout = stateLayout;
        attachView(circleView);

    }

    //获取列表数据
    public void getListData(int reqType, String id, int page) {
        // reqType becomes the reply tag; tags 1 and 5 both pass the data to showDataFromNet with
        // that tag.
        TurnClassHttpForJava.circleDetail(id, page, reqType, activity, this);
    }

    //获取详情动态数据
    public void getListDataFromMessage(int flag, String id) {
        // flag is used as the reply tag; tag 7 marks the single-object fetch.
        TurnClassHttpForJava.getListDataFromMessage(id, flag, activity, this);
    }

    /**
     * 点赞or取消点赞
     */
    public void likeOrDislike(CircleForumBean.ForumDataBean bean, int likeType) {
        // The user id is sent twice, once as a string and once as an int, along with the post id;
        // tag 2 leads to likeSucess.
        TurnClassHttpForJava.isPraise(String.valueOf(bean.getUserId()), likeType, bean.getId(), bean.getUserId(), 2, activity, this);
    }

    /**
     * 点赞评论
     */
    public void likeOrDislikeForComment(CommentListBean bean,
                                        CircleForumBean.ForumDataBean bean1, int likeType, final int position) {

        // The comment id is a string and is parsed to long, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        TurnClassHttpForJava.isPraise(String.valueOf(bean1.getUserId()), likeType, Long.parseLong(bean.getId()), bean1.getUserId(), 10, activity, new
                OnNetResultListener() {
                    @Override
                    public void onSuccessfulListener(String data, int type) {
                        if (null != circleView) {
                            // position is captured from the call, so the view updates the row that
                            // was tapped; failures and network errors do nothing.
                            circleView.commontLikeSucess(position);
                        }
                    }

                    @Override
                    public void onFailureListener(String msg, int type) {

                    }

                    @Override
                    public void onNetworkErrorListener(int type) {

                    }
                });
    }

    //关注与取消关注
    public void follow(CircleForumBean.ForumDataBean bean) {
        // Starts from the current concern value; a value other than 0 or 1 is left in isfollow
        // unchanged.
        isfollow = String.valueOf(bean.getIsConcern());
        int userId = bean.getUserId();
        // Example: isConcern 0 records a tracking event and sets isfollow to "1", while isConcern
        // 1 sets it to "0". The request carries the old value and isfollow holds the new one for
        // the reply.
        if (bean.getIsConcern() == 0) {
            TraceUtils.traceEvent("103010001900010000", "关注");
            id = "1";
            isfollow = "1";
        }
        if (bean.getIsConcern() == 1) {
            isfollow = "0";
            id = "0";
        }
        TurnClassHttpForJava.isFollow(userId, String.valueOf(bean.getIsConcern()), 3, activity, this);

    }

    //评论
    public void toComment(String uid, String forumId, String content, int parentId) {
        // forumId must parse as a long or NumberFormatException is thrown; the reply comes back as
        // tag 4.
        TurnClassHttpForJava.publishComment(uid, Long.parseLong(forumId), content, parentId, 0, 4, activity, this);
    }

    //删除
    public void delete(String id) {
        TurnClassHttpForJava.deleteFind(id, 6, activity, this);
    }


    @Override
    public void attachView(CircleDetailView view) {
        this.circleView = view;
    }

    @Override
    public void detachView() {
        circleView = null;

    }

    @Override
    public void onSuccessfulListener(String data, int type) {
        if (null == circleView) {
            // With no view attached, a success still switches the state layout to its error view.
            stateLayout.showErrorView(true);
            return;
        }
        switch (type) {
            case 1:
                circleView.showDataFromNet(type, data);//刷新
                break;
            case 7://只获取单个对象
                circleView.showDataFromNet(type, data);//刷新
                break;
            case 2:
                circleView.likeSucess();
                break; //点赞或取消点赞
            case 3:
                // The first and third arguments are fixed; only isfollow carries state over from
                // follow.
                circleView.likeOrDisLike(0, isfollow, "");
                break;//关注
            case 4:
                circleView.showDataFromNet(type, data);
                break;//评论
            case 5:
                circleView.showDataFromNet(type, data);
                break;//加载更多
            case 6:
                circleView.showDataFromNet(type, data);
                break;//删除
            case 8:
                circleView.showDataFromNet(type, data);
                break;//置顶
            case 9:
                circleView.showDataFromNet(type, data);
                break;//删除
        }
    }

    @Override
    public void onFailureListener(String msg, int type) {
        if (null == circleView) {
            return;
        }
        circleView.showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int type) {
        if (null == circleView) {
            return;
        }
        circleView.showNoNetworkView(type);
    }


    /**
     * 显示礼物底部弹框
     */
    public void showGiftBottom(final ImageView v) {
        // Reads showgift from the uerSp preferences; it is true when never set.
        if (SpUtil.getBoolean("uerSp", "showgift", true)) {
            final AnimationUtil animationUtil = new AnimationUtil(activity);
            // Committed before the hint appears, so the hint shows only on the first call and
            // later calls hide the view.
            SpUtil.initEditor("uerSp").putBoolean("showgift", false).commit();
            v.setVisibility(View.VISIBLE);
            // After 5000 ms, AnimationUtil makes the hint disappear.
            CommontUtil.lateTime(5000, new TimerListener() {
                @Override
                public void onTimerListener() {
                    animationUtil.viewDisappear(v);
                }
            });
        } else {
            v.setVisibility(View.GONE);
        }
    }
}
