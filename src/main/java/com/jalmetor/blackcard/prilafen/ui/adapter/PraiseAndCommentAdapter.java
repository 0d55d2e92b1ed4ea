/*
 * Shows like and comment notifications in one list, using two view types that share a single
 * layout. Each row shows the sender's avatar, name and time, plus the post's cover image or, if
 * the post has no cover, its text. Type 0 rows show a fixed like message with a like icon, and
 * type 1 rows show the item's title. Taps on the avatar and on the message area go to the
 * adapter's child click listener.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.PraiseAndCommentsBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

import java.util.List;

public class PraiseAndCommentAdapter extends BaseMultiItemQuickAdapter<PraiseAndCommentsBean.DataBean,BaseViewHolder> {
    public PraiseAndCommentAdapter(List<PraiseAndCommentsBean.DataBean> data) {
        super(data);
        // Both types use item_new_like; only the content text and the like icon differ between
        // them in convert.
        addItemType(1, R.layout.item_new_like);
        addItemType(0, R.layout.item_new_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, PraiseAndCommentsBean.DataBean data) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext,data.getAvatar(),(ImageView) helper.getView(R.id.iv_image));//头像
        helper.setText(R.id.tv_name,data.getNickname());
        helper.setText(R.id.item_follows_time,data.getAdd_time());
        // An empty cover URL means a text-only post: the image is removed with GONE and the post
        // text is shown. Otherwise the cover image is loaded and the text view is removed.
        if (data.getCover_url().equals("")){
            helper.setGone(R.id.iv_circle_detail,false);
            helper.setText(R.id.tv_circle_content,data.getForum_content());
            helper.setVisible(R.id.tv_circle_content,true);
        }else{
            GlideManager.getsInstance().loadImageToUrLHead(mContext,data.getCover_url(), (ImageView) helper.getView(R.id.iv_circle_detail));
            helper.setVisible(R.id.iv_circle_detail,true);
            helper.setGone(R.id.tv_circle_content,false);
        }
        // Type 0 shows the fixed like text and the like icon. Type 1 shows the item's title and
        // removes the icon. Any other type leaves both as the layout set them.
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.item_new_like_tv_content,"赞了你");
                helper.setVisible(R.id.iv_like,true);
                break;
            case 1:
                helper.setText(R.id.item_new_like_tv_content,data.getTitle());
                helper.setGone(R.id.iv_like,false);
                break;
            default:
                break;
        }

        helper.addOnClickListener(R.id.iv_image).addOnClickListener(R.id.lay_msg);//添加头像点击事件和消息点击事件
    }


}
