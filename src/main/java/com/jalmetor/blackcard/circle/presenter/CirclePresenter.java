/*
 * Sends circle-feed requests through TurnClassHttp with itself as the listener, then routes each
 * reply to the attached CircleView by its fromType number. List requests forward the page and
 * type, and replies of types 1 and 3 to 7 reach showDataFromNet as raw JSON. The like methods and
 * follow work out the item's next state before sending and keep it in shared fields. Replies of
 * type 2 or 8 report those fields, so they always reflect the most recent like or follow call.
 * After detachView every reply is dropped, and a separate scroll listener fades a view in as a
 * list scrolls.
 */
package com.jalmetor.blackcard.circle.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.circle.bean.NewFindBean;
import com.jalmetor.blackcard.circle.bean.OtherFindBean;
import com.jalmetor.blackcard.circle.bean.TopDetailBean;
import com.jalmetor.blackcard.circle.view.CircleView;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttp;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;

import java.util.List;

public class CirclePresenter implements IBasePresenter<CircleView>,OnNetResultListener {
    private CircleView circleView;
    private Context context;
    private Activity activity;
    boolean isCommitColor=false;
    /**
     * Running sum of every vertical scroll delta seen by the setScrollState listener. It is never
     * reset, so it tracks the total offset since the listener was installed.
     */
    int mDistance = 0;

            int maxDistance = 800;//最大变色距离

    /**
     * Calls attachView here so replies can reach the view without a separate attach step.
     */
    public CirclePresenter(CircleView circleView, Context context, Activity activity) {
        this.circleView = circleView;
        this.context = context;
        this.activity = activity;
        attachView(circleView);
    }

    /**
     * 获取首页列表数据
     * @param page
     * @param type
     */
    public void getListData( int page,int type) {
      // Sends the type as text and the page as an int. getTopListData and getOtherListData do the
      // reverse, sending the page as text and the type as an int.
      TurnClassHttp.getNewFindV(String.valueOf(type),page, context, this);
    }

    /**
     * Uses the activity rather than the context for the request, as getOtherListData and follow
     * also do.
     */
    public void getTopListData(String topicId,int page, int type) {
       TurnClassHttp.topicDetail(topicId,String.valueOf(page),type,activity, this);
    }


    public void getOtherListData(String userId, int page, int type) {
        TurnClassHttp.userFindlist(userId,String.valueOf(page), type, activity, this);
    }

    /**
     * Shared by all four like methods and follow. Whichever call ran last before a reply decides
     * what onSuccessfulListener reports.
     */
    private String id;
    private int position;
    private  int countNow;
    private String ispraise;

    /**
     * Flips the praise state of the item at position. Ispraise "0" sends id "1" with the count
     * plus one, and "1" sends id "2" with the count minus one. For example, praisenum "12" with
     * ispraise "0" gives id "1", countNow 13 and ispraise "1". A praisenum that is not an integer
     * throws NumberFormatException, and type 2 routes the reply to likeOrDisLike.
     */
    public void likeOrDislike(List<NewFindBean.DataBean.AllfindBean> list, int position){
        String find_id = list.get(position).getFind_id();
        String praisenum = list.get(position).getPraisenum();
        this.position=position;
        countNow=0;
        ispraise =list.get(position).getIspraise();
        if (list.get(position).getIspraise().equals("0")) {
            id = "1";
            int p = Integer.parseInt(praisenum);
            countNow=p+1;
            ispraise="1";
        }
        if (list.get(position).getIspraise().equals("1")) {
            id = "2";
            int p = Integer.parseInt(praisenum);
            countNow=p-1;
            ispraise="0";
        }
        TurnClassHttp.isPraise(find_id,id,2,context, this);
    }

    /**
     * Same toggle as likeOrDislike, for MyflowBean items.
     */
    public void likeOrdislike(List<NewFindBean.DataBean.MyflowBean> list, int position) {
        String find_id = list.get(position).getFind_id();
        String praisenum = list.get(position).getPraisenum();
        this.position=position;
        countNow=0;
        ispraise =list.get(position).getIspraise();
        if (list.get(position).getIspraise().equals("0")) {
         id = "1";
            int p = Integer.parseInt(praisenum);
            countNow=p+1;
            ispraise="1";
        }
        if (list.get(position).getIspraise().equals("1")) {
         id = "2";
            int p = Integer.parseInt(praisenum);
            countNow=p-1;
            ispraise="0";
        }
        TurnClassHttp.isPraise(find_id,id,2,context, this);
    }


    /**
     * Same toggle, for topic-detail FindlistBean items.
     */
    public void likeOrdislikes(List<TopDetailBean.DataBean.FindlistBean> list, int position) {
        String find_id = list.get(position).getFind_id();
        String praisenum = list.get(position).getPraisenum();
        this.position=position;
        countNow=0;
        ispraise =list.get(position).getIspraise();
        if (list.get(position).getIspraise().equals("0")) {
            id = "1";
            int p = Integer.parseInt(praisenum);
            countNow=p+1;
            ispraise="1";
        }
        if (list.get(position).getIspraise().equals("1")) {
            id = "2";
            int p = Integer.parseInt(praisenum);
            countNow=p-1;
            ispraise="0";
        }
        TurnClassHttp.isPraise(find_id,id,2,context, this);
    }
    /**
     * Same toggle, for OtherFindBean list items.
     */
    public void otherlistlike(List<OtherFindBean.DataBean.FindlistBean> list, int position){
        String find_id = list.get(position).getFind_id();
        String praisenum = list.get(position).getPraisenum();
        this.position=position;
        countNow=0;
        ispraise =list.get(position).getIspraise();
        if (list.get(position).getIspraise().equals("0")) {
            id = "1";
            int p = Integer.parseInt(praisenum);
            countNow=p+1;
            ispraise="1";
        }
        if (list.get(position).getIspraise().equals("1")) {
            id = "2";
            int p = Integer.parseInt(praisenum);
            countNow=p-1;
            ispraise="0";
        }
        TurnClassHttp.isPraise(find_id,id,2,context, this);
    }


    private String isfollow;
    /**
     * Toggles the follow state of userId. Isfllow "0" sends id "1" and records isfollow "1"; "1"
     * sends id "2" and records "0". The request uses type 8, so its reply reports isfollow.
     */
    public void follow(String userId,OtherFindBean otherFindBean){
        isfollow = otherFindBean.getData().getIsfllow();
        if (otherFindBean.getData().getIsfllow().equals("0")) {
            id = "1";//不是关注状态，点的是关注
            isfollow = "1";
        }
        if (otherFindBean.getData().getIsfllow().equals("1")) {
            isfollow = "0";
            id = "2";
        }
        TurnClassHttp.isFollow(userId, id, 8, activity, this);
    }

    @Override
    public void attachView(CircleView v) {
        circleView = v;
    }

    @Override
    public void detachView() {
        circleView = null;
    }

    @Override
    public void onSuccessfulListener(String jsonStr, int fromType) {
        // Replies that arrive after detachView are ignored because the view reference is null by
        // then.
        if (circleView == null) return;
        switch (fromType){
            case 1:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 2:
                // Reports the values computed by the latest like call; this branch does not read
                // jsonStr.
                circleView.likeOrDisLike(position,ispraise,String.valueOf(countNow));
                break;
            case 3:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 4:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 5:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 6:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 7:
                circleView.showDataFromNet(fromType,jsonStr);
                break;
            case 8:
                // Reuses likeOrDisLike for follow replies, with position 0 and an empty count;
                // only isfollow carries the new state.
                circleView.likeOrDisLike(0,isfollow,"");
                break;

        }
    }

    @Override
    public void onFailureListener(String errorMsg, int fromType) {
        if (circleView == null) return;
        // Every failure type shows only the error message. Liked or followed state reaches the
        // view only on success, so there is nothing here to undo.
        circleView.showMessage(errorMsg);
    }

    @Override
    public void onNetworkErrorListener(int fromType) {
        if (circleView == null) return;
        // Passes the fromType along, so the view knows which request lost the network.
        circleView.showNoNetView(fromType);
    }



    @SuppressLint("NewApi")
    public void setScrollState(RecyclerView recyclerView,View view){
        // setOnScrollListener replaces any listener set earlier instead of adding another one.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                mDistance =mDistance + dy;//mDistance +为手指向上滑动，mDistance -为手指向下滑动

                // For example, after 480 of upward finger scrolling the scale is 480/800 = 0.6,
                // and the view's alpha becomes 0.6. Below 400 the scale is under 0.5, and the view
                // stays fully transparent.
                float scale = mDistance*1.0f/maxDistance;

                // Past a scale of 1.5 (mDistance above 1200), no alpha is set, so the view keeps
                // the value from the last event that qualified.
                if(scale <= 1.5f){
                    if(scale<0.5f) view.setAlpha(0);
                    else view.setAlpha(scale);
                }
            }
        });
    }

}
