/*
 * Presents the circle square: it pages forum posts into one growing list and handles like, follow,
 * comment and publish actions, each answering through a network callback keyed by request code.
 * allfindBean is the shared state. Replies for codes 1 to 3 fill it, and toPerson, toCircleDetail
 * and isLike index into it by position, so those positions must match the list last given to the
 * view. Each reply to this presenter is first parsed as BaseBeanForJava and split on isSuccess
 * before any code-specific parsing. Liking uses its own listener, and follow stores the target
 * state in isfollow before the request goes out.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean;
import com.jalmetor.blackcard.prilafen.ui.view.NewCirlceAllView;
import com.jalmetor.blackcard.trace.TraceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 圈子广场（全部动态）Presenter：分页取广场动态，点赞、关注、评论、发布圈子。
 * 请求码：1 首次加载、2 加载更多、3 刷新、5 评论、6 发布、8 关注。
 * 已加载的各页攒在 allfindBean 里，列表整体交给界面；1 和 3 的应答先清空它。
 */
public class NewCircleAllListPresenter implements IBasePresenter<NewCirlceAllView>, OnNetResultListener {

    private NewCirlceAllView newCircleView;
    private Activity activity;

    /**
     * The same list object is passed to showListData on every list reply.
     */
    private List<CircleForumBean.ForumDataBean> allfindBean;

    /**
     * 关注请求发出时算好的新关注状态（0 变 1，1 变 0），应答成功后交给界面
     */
    private int isfollow;

    public NewCircleAllListPresenter(Activity activity, NewCirlceAllView newCircleView) {
        this.activity = activity;
        this.newCircleView = newCircleView;
        allfindBean = new ArrayList<>();
        attachView(newCircleView);
    }

    @Override
    public void attachView(NewCirlceAllView newCircleView) {
        this.newCircleView = newCircleView;
    }

    @Override
    public void detachView() {
        newCircleView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        // Replies that arrive after detachView are dropped.
        if (newCircleView == null) {
            return;
        }
        // Parsed once without a data type just to read the success flag and message; the typed
        // parse happens only for the list codes below.
        BaseBeanForJava mBaseBean = GsonSingle.getGson().fromJson(response, BaseBeanForJava.class);
        if (!mBaseBean.isSuccess()) {
            switch (requestCode) {
                case 1:
                case 2:
                case 3:
                    // The request code is passed to the view so it can tell a first-load failure
                    // from a load-more or refresh failure.
                    newCircleView.showNetErrorView(requestCode);
                    break;
                case 6:
                    newCircleView.sendCircleError();
                    break;
                case 8:
                    // 服务端拒绝关注（权限不够）：提示去看会员升级
                    newCircleView.showCircleAlert();
                    break;
                default:
                    newCircleView.showToast(mBaseBean.getMsg());
                    break;
            }
            return;
        }
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                // The TypeToken keeps the generic CircleForumBean data type, which a plain class
                // literal would lose to erasure.
                Type type = new TypeToken<BaseBeanForJava<CircleForumBean>>() {
                }.getType();
                BaseBeanForJava<CircleForumBean> mbean = GsonSingle.getGson().fromJson(response, type);
                // Code 2 appends. For example, with 20 posts loaded, a load-more that returns 20
                // more gives 40, while a refresh (3) that returns 20 gives 20.
                if (requestCode == 1 || requestCode == 3) {
                    allfindBean.clear();
                }
                // When the data or forumData block is missing, nothing is added but showListData
                // still runs, so a refresh with no data leaves an empty list.
                if (mbean.getData() != null && mbean.getData().getForumData() != null) {
                    allfindBean.addAll(mbean.getData().getForumData());
                }
                newCircleView.showListData(allfindBean, requestCode);
                break;
            case 5://评论
                newCircleView.publishCommentSuccess();
                break;
            case 6://发布
                newCircleView.sendCircleSucess();
                break;
            case 8://关注
                // isfollow was set in follow before the request, so this reports the toggled
                // state.
                newCircleView.likeOrDisLike(0, String.valueOf(isfollow), "");
                break;
        }
    }

    @Override
    public void onFailureListener(String msg, int requestCode) {
        if (newCircleView == null) {
            return;
        }
        // A publish failure goes to sendCircleError; every other code only shows a toast.
        if (requestCode == 6) {
            newCircleView.sendCircleError();
        } else {
            newCircleView.showToast(msg);
        }
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (newCircleView == null) {
            return;
        }
        // Any code other than 6, including comment (5) and follow (8), goes to showNetErrorView
        // here, not only the list codes.
        if (requestCode == 6) {
            newCircleView.sendCircleError();
        } else {
            newCircleView.showNetErrorView(requestCode);
        }
    }

    /**
     * 广场动态列表
     *
     * @param page        页码，从 1 开始
     * @param lastForumId 已加载的最后一条动态的 id，首页为 ""
     * @param requestCode 1 首次加载、2 加载更多、3 刷新
     */
    public void getListData(int page, String lastForumId, int requestCode) {
        // requestCode is passed into the request so that the reply lands in the matching case.
        TurnClassHttpForJava.getNewFindV(page, lastForumId, requestCode, activity, this);
    }

    /**
     * 进入用户个人名片
     */
    public void toPerson(int position) {
        TraceUtils.traceEvent("103010001700050000", "查看个人主页");
        // position indexes allfindBean, so it must come from the list the view currently shows.
        String userId = String.valueOf(allfindBean.get(position).getUserId());
        NavigationUtil.getInstance().toPerson(userId, activity);
    }

    /**
     * 进入圈子详情
     */
    public void toCircleDetail(int position, boolean isScroll) {
        TraceUtils.traceEvent("103010001700040000", "查看圈子详情");
        Intent intent = new Intent(activity, NewFindDetailActivity.class);
        intent.putExtra("find_id", String.valueOf(allfindBean.get(position).getId()));
        intent.putExtra("isScroll", isScroll);
        intent.putExtra("bean", allfindBean.get(position));
        activity.startActivity(intent);
    }

    /**
     * 点赞或取消点赞；成功后界面按原状态翻转该行
     */
    public void isLike(final int position) {
        CircleForumBean.ForumDataBean bean = allfindBean.get(position);
        // Request code 4 and the anonymous listener keep like replies out of the shared switch,
        // and the final position is captured so the success callback updates that row.
        TurnClassHttpForJava.isPraise(String.valueOf(bean.getUserId()), 1, bean.getId(), bean.getUserId(), 4, activity,
                new OnNetResultListener() {
                    @Override
                    public void onSuccessfulListener(String response, int requestCode) {
                        if (newCircleView == null) {
                            return;
                        }
                        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(response, BaseBeanForJava.class);
                        if (baseBean.isSuccess()) {
                            newCircleView.isLikeSuccess(position);
                        } else {
                            newCircleView.showToast(baseBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailureListener(String msg, int requestCode) {
                        if (newCircleView != null) {
                            newCircleView.showToast(msg);
                        }
                    }

                    @Override
                    public void onNetworkErrorListener(int requestCode) {
                        if (newCircleView != null) {
                            newCircleView.showNetErrorView(requestCode);
                        }
                    }
                });
    }

    /**
     * 关注或取消关注；请求带当前关注状态，应答成功后界面收到翻转后的状态
     */
    public void follow(CircleForumBean.ForumDataBean bean) {
        // An isConcern of 0 leads to a new state of 1, and any other value leads to 0; the trace
        // event fires only in the follow direction.
        if (bean.getIsConcern() == 0) {
            TraceUtils.traceEvent("103010001900010000", "关注");
            isfollow = 1;
        } else {
            isfollow = 0;
        }
        TurnClassHttpForJava.isFollow(bean.getUserId(), String.valueOf(bean.getIsConcern()), 8, activity, this);
    }

    /**
     * 评论动态
     *
     * @param uid        动态作者的 uid
     * @param content_id 动态 id
     * @param content    评论内容
     * @param type       评论类型（列表里为 "0"，一级评论）
     */
    public void publishComment(String uid, long content_id, String content, String type) {
        // The reply for code 5 only signals success, and the view gets no comment data back.
        TurnClassHttpForJava.publishComment(uid, content_id, content, 0, 0, 5, activity, this);
    }

    /**
     * 发布圈子（事件 7012 带来的内容，失败后可原样重发）
     */
    public void sendCircle(ReleaseCircleBean releaseCircleBean, int requestCode) {
        // The caller supplies requestCode, and the success and error handlers treat the reply as a
        // publish only when it is 6.
        TurnClassHttpForJava.fabu(
                releaseCircleBean.getContent(),
                releaseCircleBean.getLoaction(),
                releaseCircleBean.getLon(),
                releaseCircleBean.getLat(),
                releaseCircleBean.getSmallLocation(),
                releaseCircleBean.getKey(),
                releaseCircleBean.getTopic(),
                requestCode,
                activity,
                this);
    }
}
