/*
 * Loads the followed-circle feed for NewCirlceFllowView and turns taps on feed items into
 * navigation, likes and comments. getListData sends a request with this presenter as the listener.
 * onSuccessfulListener then checks the reply envelope, parses codes 1 to 3 as feed pages kept in
 * allfindBean, and either hands that list to the view or shows an empty layout whose
 * pull-to-refresh calls getListData again. toPerson, toCircleDetail and isLike read allfindBean by
 * position, so positions must match the list last passed to showListData.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.ui.view.NewCirlceFllowView;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class NewCircleFllowListPresenter implements IBasePresenter<NewCirlceFllowView>, OnNetResultListener {

    private NewCirlceFllowView newCircleView;
    private Activity activity;

    /**
     * Collects feed items across pages. Codes 1 and 2 append to it and code 3 clears it first. The
     * view receives this same list instance on every showListData call.
     */
    private List<CircleForumBean.ForumDataBean> allfindBean;

    public NewCircleFllowListPresenter(Activity activity, NewCirlceFllowView newCircleView) {//构造方法初始化
        this.activity = activity;
        this.newCircleView = newCircleView;

        allfindBean = new ArrayList<>();

        attachView(newCircleView);
    }

    @Override
    public void attachView(NewCirlceFllowView newCircleView) {
        this.newCircleView = newCircleView;
    }

    @Override
    public void detachView() {
        newCircleView = null;
    }

    @Override
    public void onSuccessfulListener(String response, int requestCode) {
        // Only the common envelope is parsed first, so a failed reply reaches showNetErrorView
        // with its request code before any typed parsing.
        BaseBeanForJava mBaseBean = GsonSingle.getGson().fromJson(response, BaseBeanForJava.class);
        if (!mBaseBean.isSuccess()) {
            newCircleView.showNetErrorView(requestCode);
            return;
        }
        switch (requestCode) {
            case 1:
            case 2:
            case 3:

                // The anonymous TypeToken subclass keeps the full generic type, so Gson fills data
                // as a CircleForumBean instead of a plain map.
                Type type = new TypeToken<BaseBeanForJava<CircleForumBean>>() {
                }.getType();
                BaseBeanForJava<CircleForumBean> mbean = GsonSingle.getGson().fromJson(response, type);

                // Code 3 drops all earlier pages before this one is added, so the list restarts
                // from this reply; codes 1 and 2 keep what is already there.
                if (requestCode == 3) {
                    if (allfindBean != null && allfindBean.size() > 0) {
                        allfindBean.clear();
                    }
                }
                // With no data object, codes 1 and 3 show the empty layout. Code 2 goes to the
                // else branch, adds nothing and shows the existing list again.
                if (mbean.getData() == null && (requestCode == 1 || requestCode == 3)) {
                    View view = LayoutInflater.from(activity).inflate(R.layout.common_empty_circlefollow, null);
                    SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
                    // The empty layout only allows pulling down; a refresh asks again for page 1
                    // with flag 1.
                    smartRefreshLayout.setEnableLoadmore(false);
                    smartRefreshLayout.setEnableRefresh(true);
                    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshlayout) {
                            getListData(1, "", 1);
                        }
                    });
                    newCircleView.showEmptyView(view);
                } else {

                    if (mbean.getData() != null) {

                        allfindBean.addAll(mbean.getData().getForumData());
                    }
                    // Data was present but the list is still empty, for example when code 3
                    // cleared it and the page had no items. Codes 1 and 3 then show the same empty
                    // layout, while code 2 still passes the empty list to showListData.
                    if (allfindBean.size() == 0 && (requestCode == 1 || requestCode == 3)) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.common_empty_circlefollow, null);
                        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
                        smartRefreshLayout.setEnableLoadmore(false);
                        smartRefreshLayout.setEnableRefresh(true);
                        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                            @Override
                            public void onRefresh(RefreshLayout refreshlayout) {
                                getListData(1, "", 1);
                            }
                        });
                        newCircleView.showEmptyView(view);

                    } else {
                        // The whole accumulated list is passed, not just this page, together with
                        // the request code.
                        newCircleView.showListData(allfindBean, requestCode);
                    }
                }

                break;
            // Code 5 is the reply to publishComment; nothing in it is read beyond the success
            // check above.
            case 5://评论
                newCircleView.publishCommentSuccess();
                break;

        }

    }


    @Override
    public void onFailureListener(String msg, int requestCode) {
        newCircleView.showToast(msg);
    }

    @Override
    public void onNetworkErrorListener(int requestCode) {
        newCircleView.showNetErrorView(requestCode);
    }


    /**
     * 圈子列表
     */
    public void getListData(int flag, String refresh_id, int page) {

        // flag is sent as a string along with page, and the reply returns to this presenter's
        // onSuccessfulListener.
        TurnClassHttp.social_forum_friend(String.valueOf(flag), page, activity, this);
    }


    /**
     * 进入跳转用户个人名片
     *
     * @param position
     */
    public void toPerson(int position) {
        TraceUtils.traceEvent("103010001700050000", "查看个人主页");
        // position indexes allfindBean, so it must be a valid index into the list last shown.
        String userId = String.valueOf(allfindBean.get(position).getUserId());//取出点击的用户ID
        NavigationUtil.getInstance().toPerson(userId,activity);
    }

    /**
     * 进入社群详情
     */
    public void toCircleDetail(int position, boolean isScroll) {
        TraceUtils.traceEvent("103010001700040000", "查看圈子详情");
        Intent intent = new Intent(activity, NewFindDetailActivity.class);
        intent.putExtra("find_id", String.valueOf(allfindBean.get(position).getId()));
        intent.putExtra("isScroll", isScroll);
        // The whole item goes in as an extra; putExtra only accepts it because ForumDataBean is
        // Serializable or Parcelable.
        intent.putExtra("bean", allfindBean.get(position));
        activity.startActivity(intent);
    }

    /**
     * 判断是否点赞和取消点赞(发现)
     *
     * @param position
     */
    public void isLike(final int position) {

        // The author id and the group id both come from the item at position.
        long author_id = allfindBean.get(position).getUserId();

        long group_id = allfindBean.get(position).getId();

        // Only success is acted on, and it tells the view to update the item at position; failure
        // and network-error callbacks do nothing.
        TurnClassHttpForJava.isPraise(String.valueOf(allfindBean.get(position).getUserId()), 1, group_id, author_id, 4, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String response, int requestCode) {
                newCircleView.isLikeSuccess(position);

            }

            @Override
            public void onFailureListener(String msg, int requestCode) {


            }

            @Override
            public void onNetworkErrorListener(int requestCode) {

            }
        });

    }




    public void publishComment(String uid, long content_id,  String content, String userName){
        // The reply comes back here as request code 5, which triggers publishCommentSuccess.
        TurnClassHttpForJava.publishComment(uid, content_id, content, 0, 0, 5, activity, this);
    }
}
