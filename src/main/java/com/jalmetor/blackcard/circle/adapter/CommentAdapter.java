/*
 * Fills one comment row per CommentListBean with the avatar, author, text, time, like state and an
 * optional source logo. It also previews up to two replies, plus a total-count link when there are
 * more than two. BaseQuickAdapter calls convert for each bound row. Each view that one branch
 * shows is hidden by the opposite branch, because a recycled row keeps the state of the comment it
 * showed before. Taps on the like area, the two reply lines, the total link, the comment icon and
 * the avatar are only registered here; they reach the owner through the adapter's child-click
 * listener.
 */
package com.jalmetor.blackcard.circle.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.circle.bean.CommentListBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.minterface.CommentItemCickListenner;
import com.jalmetor.blackcard.view.CircleImageView;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentListBean, BaseViewHolder> {
    private TextView tv_content;
    private TextView tv_name;
    private CircleImageView iv_imagePhoto;
    private TextView tv_time;
    private TextView tv_likeCount;
    private CircleImageView iv_like;
    private TextView tv_huifu;
    private TextView tv_hui_user_name;
    private TextView tv_hui_user;
    private CircleImageView ivReplyComment;
    private RelativeLayout lay_comment;
    private List<CommentListBean> list;
    private CommentItemCickListenner listenner;
    private LinearLayout llIsLike;
    private Context context;
    private TextView tv_total_reply;
    private TextView tv_hui_user_name2;
    private TextView tv_hui_user2;

    public CommentAdapter( @Nullable List<CommentListBean> data) {
        super(R.layout.item_circlecomment, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentListBean commentListBean) {
        // Loads the avatar URL as a head-style image through the shared GlideManager instance.
        iv_imagePhoto = baseViewHolder.getView(R.id.iv_imagePhoto);
        GlideManager.getsInstance().loadImageToUrLHead(mContext, commentListBean.getAvatar(), iv_imagePhoto);
        // The reply preview is driven by getReplyCount, not by the list size. getReplyList must
        // hold at least as many entries as the preview uses (two when the count is above one), or
        // get throws IndexOutOfBoundsException.
        if (commentListBean.getReplyCount() > 0) {
            baseViewHolder.setVisible(R.id.item_circlecomment_comment_reply,true);
            String username = commentListBean.getReplyList().get(0).getNickName();
            String content = commentListBean.getReplyList().get(0).getContent();
            baseViewHolder.setVisible(R.id.ll_huifu1,true);
            // The name is followed by a full-width colon, so the line reads as "name：reply text".
            baseViewHolder.setText(R.id.tv_hui_user_name, username + "：");
            baseViewHolder.setText(R.id.tv_hui_user, content);

            if(commentListBean.getReplyCount() > 1){
                String username2 = commentListBean.getReplyList().get(1).getNickName();
                String content2 = commentListBean.getReplyList().get(1).getContent();
                baseViewHolder.setVisible(R.id.ll_huifu2,true);
                baseViewHolder.setText(R.id.tv_hui_user_name2, username2 + "：");
                baseViewHolder.setText(R.id.tv_hui_user2, content2);
            } else {
                // Hidden explicitly because a recycled row may still show a second reply from an
                // earlier comment.
                baseViewHolder.getView(R.id.ll_huifu2).setVisibility(View.GONE);
            }
            if(commentListBean.getReplyCount() > 2){
                baseViewHolder.setVisible(R.id.tv_total_reply,true);
                // For a reply count of 5 this shows "共5回复>".
                baseViewHolder.setText(R.id.tv_total_reply,"共" + commentListBean.getReplyCount() + "回复>");
            } else {
                baseViewHolder.getView(R.id.tv_total_reply).setVisibility(View.GONE);
            }
        } else {
            // With no replies the whole preview block is removed, and its inner reply lines keep
            // whatever state they had.
            baseViewHolder.getView(R.id.item_circlecomment_comment_reply).setVisibility(View.GONE);
        }

        baseViewHolder.setText(R.id.tv_content, commentListBean.getContent());
        baseViewHolder.setText(R.id.tv_name, commentListBean.getNickName());
        baseViewHolder.setText(R.id.tv_time,commentListBean.getDateStr());
        // A zero like count hides the number instead of showing 0.
        if (commentListBean.getPraiseCount() != 0) {
            baseViewHolder.setText(R.id.tv_likeCount, String.valueOf(commentListBean.getPraiseCount()));
            baseViewHolder.setVisible(R.id.tv_likeCount,true);
        } else {
            baseViewHolder.setVisible(R.id.tv_likeCount,false);
        }
        // Only the exact string "1" counts as liked. Any other value, including null, draws the
        // unliked icon and the grey count.
        if ("1".equals(commentListBean.getIsPraised())) {
            baseViewHolder.setImageResource(R.id.iv_like, R.drawable.circle_like);
            baseViewHolder.setTextColor(R.id.tv_likeCount, Color.parseColor("#F13B23"));
        } else {
            baseViewHolder.setImageResource(R.id.iv_like, R.drawable.like_list);
            baseViewHolder.setTextColor(R.id.tv_likeCount, Color.parseColor("#8C959F"));
        }
        baseViewHolder.addOnClickListener(R.id.lay_likess)
                .addOnClickListener(R.id.ll_huifu1)
                .addOnClickListener(R.id.ll_huifu2)
                .addOnClickListener(R.id.tv_total_reply)
                .addOnClickListener(R.id.item_circlrcomment_iv_comment)
                .addOnClickListener(R.id.iv_imagePhoto);
        // Only a source of exactly "100" shows the extra logo. Every other source hides it, so a
        // recycled row does not keep it.
        if("100".equals(commentListBean.getSource())){
            baseViewHolder.setVisible(R.id.item_circle_comment_iv_xinwei_logo,true);
        } else {
            baseViewHolder.setVisible(R.id.item_circle_comment_iv_xinwei_logo,false);
        }

    }
}
