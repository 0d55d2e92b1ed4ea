/*
 * Presenter for the topic detail screen. It starts network requests through TurnClassHttpForJava,
 * passing itself as the result listener and a request code. The three listener callbacks route
 * each result to TopicDetailView by that code, and code 6 always goes to the send-circle error and
 * success paths. It also holds the list of forum posts set by setListData, which the
 * position-based methods index into, so that list must be set before they run. It also builds
 * collapsible "more / collapse" text for a TextView.
 */
package com.jalmetor.blackcard.topic.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.jalmetor.blackcard.base.BaseBeanForJava;
import com.jalmetor.blackcard.base.newbase.IBasePresenter;
import com.jalmetor.blackcard.prilafen.model.CircleForumBean;
import com.jalmetor.blackcard.prilafen.model.ReleaseCircleBean;
import com.jalmetor.blackcard.prilafen.ui.adapter.CircleAllListAdapter;
import com.jalmetor.blackcard.circle.ui.NewFindDetailActivity;
import com.jalmetor.blackcard.commen.utils.NavigationUtil;
import com.jalmetor.blackcard.mhttp.constant.TurnClassHttpForJava;
import com.jalmetor.blackcard.mhttp.okgo.OnNetResultListener;
import com.jalmetor.blackcard.mtuils.GsonSingle;
import com.jalmetor.blackcard.topic.view.TopicDetailView;
import com.jalmetor.blackcard.trace.TraceUtils;
import com.jalmetor.blackcard.widget.StateLayout;

import java.util.List;

/**
 * 话题详情Presenter
 */

public class TopicDetailPresenter implements IBasePresenter<TopicDetailView>, OnNetResultListener {

    /**
     * Set by the constructor through attachView and cleared by detachView.
     */
    private TopicDetailView topicView;
    private Activity activity;
    private StateLayout stateLayout;
    /**
     * Holds the very list passed to setListData, so isLike's in-place changes to entries are seen
     * by the caller too.
     */
    private List<CircleForumBean.ForumDataBean> allfindBean;

    public void setListData(List<CircleForumBean.ForumDataBean> allfindBean) {
        this.allfindBean = allfindBean;
    }

    public TopicDetailPresenter(TopicDetailView topicView, Activity activity, StateLayout stateLayout) {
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
    public void attachView(TopicDetailView topicView) {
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
        // Only the envelope's success flag and message are read here; for codes 1, 2, 3 and 9 the
        // raw JSON is handed on so the view parses its own type.
        BaseBeanForJava baseBean = GsonSingle.getGson().fromJson(result, BaseBeanForJava.class);
        if (!baseBean.isSuccess()) {
            // A failed code-6 request goes to sendCircleError rather than onFailure, matching the
            // other two callbacks.
            if (requestCode == 6) {
                topicView.sendCircleError();
            } else {
                topicView.onFailure(baseBean.getMsg(), requestCode);
            }
            return;
        }
        // A successful response with any code not listed here, such as 7, is ignored.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
            case 9:
                topicView.onSuccess(requestCode, result);
                break;
            case 4:
                topicView.isLikeSuccess();
                break;
            case 5:
                topicView.publishCommentSuccess();
                break;
            case 6:
                topicView.sendCircleSucess();
                break;
            case 8:
                // Code 8 is the follow request; it reports the toggled isfollow value stored by
                // follow(), so a second follow call before the first response overwrites what is
                // reported.
                topicView.likeOrDisLike(0, String.valueOf(isfollow), "");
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
        if (requestCode == 6) {
            topicView.sendCircleError();
        } else {
            topicView.showToast(message);
        }
    }

    /**
     * 网络问题
     *
     * @param requestCode
     */
    @Override
    public void onNetworkErrorListener(int requestCode) {
        if (requestCode == 6) {
            topicView.sendCircleError();
        } else {
            topicView.showNetErrorView(requestCode);
        }
    }

    /**
     * 获取话题下得数据
     *
     * @param topicId
     */
    public void getTopicData(int topicId, int page, int requestCode) {
        // The response arrives in onSuccessfulListener with the given requestCode, which must be
        // 1, 2, 3 or 9 to reach onSuccess.
        TurnClassHttpForJava.topicDetail(topicId, page, requestCode, activity, this);
    }

    /**
     * 跳转到详情
     *
     * @param pos
     * @param isScroll
     */
    public void toCircleDetail(int pos, boolean isScroll) {
        TraceUtils.traceEvent("103010001700040000", "查看圈子详情");
        Intent intent = new Intent(activity, NewFindDetailActivity.class);
        // pos must be a valid index into the list from setListData; the whole bean travels as an
        // extra, which needs it to be Serializable or Parcelable.
        intent.putExtra("find_id", String.valueOf(allfindBean.get(pos).getId()));
        intent.putExtra("isScroll", isScroll);
        intent.putExtra("bean", allfindBean.get(pos));

        activity.startActivity(intent);
    }

    /**
     * 用户个人主页
     *
     * @param position
     */
    public void toPerson(int position) {
        TraceUtils.traceEvent("103010001700050000", "查看个人主页");

        String userid = String.valueOf(allfindBean.get(position).getUserId());
        NavigationUtil.getInstance().toPerson(userid, activity);
    }

    /**
     * 是否喜欢
     */
    public void isLike(int position, CircleAllListAdapter adapter) {

        // Optimistic toggle: for example, isPraise 1 with 5 praises becomes isPraise 0 with 4, and
        // isPraise 0 with 5 becomes 1 with 6, all before the server answers.
        long authorId = allfindBean.get(position).getUserId();//添加朋友圈人的ID
        String likeNum = String.valueOf(allfindBean.get(position).getPraiseCount());
        String isLike = String.valueOf(allfindBean.get(position).getIsPraise());
        long forumId = allfindBean.get(position).getId();

        int praiseCount = 0;
        if (allfindBean.get(position).getIsPraise() == 1) {
            praiseCount = Integer.parseInt(likeNum) - 1;
            isLike = "0";
        }
        if (allfindBean.get(position).getIsPraise() == 0) {
            praiseCount = Integer.parseInt(likeNum) + 1;
            isLike = "1";
        }
        allfindBean.get(position).setIsPraise(Integer.parseInt(isLike));
        allfindBean.get(position).setPraiseCount(praiseCount);

        // The row is redrawn with the changed entry at once; the request below then uses request
        // code 4, whose success calls isLikeSuccess.
        adapter.setData(position, allfindBean.get(position));
        adapter.notifyItemChanged(position);

        TurnClassHttpForJava.isPraise(String.valueOf(allfindBean.get(position).getUserId()), 1, forumId, authorId, 4, activity, this);
    }

    /**
     * The toggled follow state, written by follow() and read when the code-8 response succeeds.
     */
    private int isfollow;
    private String id;

    /**
     * 是否关注
     */
    public void follow(CircleForumBean.ForumDataBean bean) {
        // For example, concern 0 records isfollow 1 and logs a follow trace event, and concern 1
        // records isfollow 0. The request itself sends the current, untoggled concern value with
        // request code 8.
        isfollow = bean.getIsConcern();
        int fanId = bean.getUserId();

        if (bean.getIsConcern() == 0) {
            TraceUtils.traceEvent("103010001900010000", "关注");
            id = "1";
            isfollow = 1;
        }

        if (bean.getIsConcern() == 1) {
            isfollow = 0;
            id = "0";
        }
        TurnClassHttpForJava.isFollow(fanId, String.valueOf(bean.getIsConcern()), 8, activity, this);
    }

    //  评论
    public void publishComment(String uid, long forumId, String content, String parentId) {
        // Request code 5 is fixed here, so success calls publishCommentSuccess and failure goes to
        // a toast or the network error view.
        TurnClassHttpForJava.publishComment(uid, forumId, content, 0, 0, 5, activity, this);
    }

    /**
     * 发布话题
     *
     * @param releaseCircle
     */
    public void sendTopic(ReleaseCircleBean releaseCircle, int type) {
        String content = releaseCircle.getContent();
        releaseCircle.getImagesList();
        String loaction = releaseCircle.getLoaction();
        String lon = releaseCircle.getLon();
        String lat = releaseCircle.getLat();
        String smallLocation = releaseCircle.getSmallLocation();
        String topic = releaseCircle.getTopic();
        // Location, coordinates, key and topic text are read from the bean and passed on together
        // with the caller's type.
        TurnClassHttpForJava.fabu(content, loaction, lon, lat, smallLocation, releaseCircle.getKey(), topic, type, activity, this);

    }

    /**
     * Both texts are presenter fields, so the click listener set below always shows whatever the
     * most recent over-limit call stored, for any TextView.
     */
    private SpannableString elipseString;
    private SpannableString notElipseString;

    public void getLastIndexForLimit(Activity activity, final TextView tv, int maxLines, String string) {
        // Null or empty text hides the view; any other text makes it visible again, since a reused
        // view may have been hidden before.
        if (string == null || string.equals("") || string.length() == 0) {
            tv.setVisibility(View.GONE);
            return;
        } else {
            tv.setVisibility(View.VISIBLE);
        }
        // 判断文本 行数是否大于 最大行数   lastIndex是超出一行的
        //tv.getPaint() 为了获取与显示文本相同的画笔,避免样式不一致导致布局出错
        TextPaint paint = tv.getPaint();
        //计算画笔的宽度，通过屏幕宽度减去左右两边的padding均值
        int screenW = activity.getResources().getDisplayMetrics().widthPixels;
        // For example, a 1080-pixel-wide screen at density 3 gives 1080 - 120 = 960 pixels of
        // layout width.
        int w = screenW - dip2px(activity, 40);
        //获取布局，用于计算行数
        StaticLayout layout = new StaticLayout(string, paint, w, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        //判断行数是否超过最大行，若超出则计算总宽度
        if (layout.getLineCount() > maxLines) {
            // The expanded text adds two spaces and a two-character collapse label, and only those
            // last two characters are colored.
            String text2 = string + "  收起";
            notElipseString = new SpannableString(text2);
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3662")), text2.length() - 2, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            int lastIndex = layout.getLineStart(maxLines);//句尾截取
            // 截取到最大行之前，并留出"...更多"的位置
            int show_max_length = Math.max(0, lastIndex - 1 - 4);
            string = string.substring(0, show_max_length);
            String text = string + "..." + "更多";
            // 显示超出部分文字
            elipseString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF3662"));
            // The color span covers the last four characters, which are two of the dots and the
            // two-character more label.
            elipseString.setSpan(colorSpan, text.length() - 4, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(elipseString);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selected means the collapsed text is showing, so a click swaps to the
                    // expanded text and clears the flag, and the next click does the reverse.
                    if (v.isSelected()) {
                        tv.setText(notElipseString);
                        v.setSelected(false);
                    } else {
                        tv.setText(elipseString);
                        v.setSelected(true);

                    }
                }
            });
            // The view starts collapsed and selected, so the first click expands it.
            tv.setSelected(true);
        } else {
            tv.setText(string);
            // Removes any expand/collapse listener left from an earlier call on the same TextView.
            tv.setOnClickListener(null);
        }
    }


    /**
     * Converts dp to pixels with +0.5 rounding: 13dp at density 1.5 gives 19.5 + 0.5 = 20 pixels.
     */
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5F);
    }

}
