/*
 * Drives a comment-detail screen: it loads one comment with its page of replies, posts a reply,
 * and sends like operations, reporting each outcome to TwoLevelCommentaryView. Every request goes
 * through TurnClassHttpForJava with the stored activity. All failure paths end in commentFail,
 * carrying the server message, the failure message or a fixed network-failure text. Success paths
 * call commentData and detailList, commentSucess, or sPraisedSucess. The view reference is set at
 * construction and nulled by detachView.
 */
package com.jalmetor.blackcard.prilafen.presenter;

import android.app.Activity;

import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.base.newbase.MBasebean;
import com.jalmetor.blackcard.prilafen.model.TwoLevelCommentaryBean;
import com.jalmetor.blackcard.prilafen.ui.view.TwoLevelCommentaryView;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;

public class TwoLevelCommentaryPresenter implements IBasePresenter<TwoLevelCommentaryView> {

    private Activity activity;

    private TwoLevelCommentaryView commentaryView;

    public TwoLevelCommentaryPresenter(TwoLevelCommentaryView view, Activity activity) {
        this.commentaryView=view;
        this.activity=activity;
        attachView(view);
    }

    @Override
    public void attachView(TwoLevelCommentaryView view) {
        this.commentaryView=view;
    }

    @Override
    public void detachView() {
        this.commentaryView=null;
    }

    /**
     * 获取内容
     */
    public void getData(int id,int page){
        // The comment id, the page number and a fixed 1 go to commentDetail.
        TurnClassHttpForJava.commentDetail(id, page, 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int whereNet) {
                TwoLevelCommentaryBean commentaryBean= GsonSingle.getGson().fromJson(result, TwoLevelCommentaryBean.class);
                // A response with no data counts as failure. The same JSON is reparsed as
                // MBasebean only to pull out its message for the view.
                if (commentaryBean.getData() == null){
                    commentaryView.commentFail(GsonSingle.getGson().fromJson(result, MBasebean.class).getMsg());
                    return;
                }
                // The view gets the parent comment first, then the reply list, as two separate
                // calls from the same response.
                commentaryView.commentData(commentaryBean.getData().getCommentData());
                commentaryView.detailList(commentaryBean.getData().getDetailList());
            }

            @Override
            public void onFailureListener(String msg, int whereNet) {
                commentaryView.commentFail(msg);
            }

            @Override
            public void onNetworkErrorListener(int whereNet) {
               commentaryView.commentFail("网络链接失败");
            }
        });
    }

    /**
     * Opens the person page for uid from the stored activity.
     */
    public void topToCircle(String uid) {
        NavigationUtil.getInstance().toPerson(uid, activity);
    }



    /**
     * 回复评论
     * @param content
     * @param userId
     * @param parent_id
     * @param atuid
     */
    public void toComment(String content, long userId, int parent_id, int atuid){

        // A null or empty reply is rejected locally with a prompt and no request is sent.
        // Whitespace-only text passes this check, because only equality with "" is tested.
        if (content == null||content.equals("")){
            commentaryView.commentFail("请输入回复内容");
            return;
        }

        // The reply text, user id, parent_id and atuid are sent along with a fixed 2.
        TurnClassHttpForJava.toComment(content, userId, parent_id, atuid, 2, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int whereNet) {
                MBasebean mBasebean=GsonSingle.getGson().fromJson(result, MBasebean.class);
                if (mBasebean.isSuccess()){
                    commentaryView.commentSucess();
                }else {
                    commentaryView.commentFail(mBasebean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String msg, int whereNet) {
               commentaryView.commentFail(msg);
            }

            @Override
            public void onNetworkErrorListener(int whereNet) {
                commentaryView.commentFail("网络链接失败");
            }
        });
    }


    /**
     * 点赞
     * @param id  评论id
     * @param userId 用户id
     * @param type 操作类型
     */
    public void toLikeOrNot(int id,int userId,int type,int position){
        // Only id, userId and type are sent, plus a fixed 1. The position never leaves the client
        // and is handed back to sPraisedSucess so the view knows which row to update.
        TurnClassHttpForJava.operate(id, userId, type, 1, activity, new OnNetResultListener() {
            @Override
            public void onSuccessfulListener(String result, int whereNet) {
                MBasebean basebean=GsonSingle.getGson().fromJson(result, MBasebean.class);
                if (basebean.isSuccess()){
                    commentaryView.sPraisedSucess(position);
                }else {
                    commentaryView.commentFail(basebean.getMsg());
                }
            }

            @Override
            public void onFailureListener(String msg, int whereNet) {
                commentaryView.commentFail(msg);
            }

            @Override
            public void onNetworkErrorListener(int whereNet) {
              commentaryView.commentFail("网络链接失败");
            }
        });
    }
}
