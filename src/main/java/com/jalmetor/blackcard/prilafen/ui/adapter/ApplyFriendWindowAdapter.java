/*
 * Binds friend-application notices in one of two row forms, chosen by the item's status string: a
 * text notice or a gift notice. Each form has its own avatar view, and both share a time label.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.ApplyFriendWindowBan;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class ApplyFriendWindowAdapter extends BaseQuickAdapter<ApplyFriendWindowBan.DataBean, BaseViewHolder> {

    public ApplyFriendWindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyFriendWindowBan.DataBean item) {
        // Status "0" shows the text panel with the avatar and message and removes the gift panel
        // from the layout. Status "5" does the reverse and shows the sender's name and gift count.
        if (item.getStatus().equals("0")) {
            helper.setVisible(R.id.ll_text, true);
            helper.setGone(R.id.ll_gift, false);

            GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.circle_image));
            helper.setText(R.id.tv_title, item.getMessage());
        }

        if (item.getStatus().equals("5")) {
            helper.setVisible(R.id.ll_gift, true);
            helper.setGone(R.id.ll_text, false);
            GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.circle_image_gift));
            helper.setText(R.id.tv_name, item.getNickname());
            helper.setText(R.id.tv_title_one, item.getGift_count() + "");
        }

        // An empty add time removes the time label from the layout.
        if (!item.getAdd_time().equals("")) {
            helper.setVisible(R.id.tv_time, true);
            helper.setText(R.id.tv_time, item.getAdd_time());
        } else {
            helper.setGone(R.id.tv_time, false);
        }

        // Both avatar views are registered, so a tap reaches the host whichever panel is showing.
        helper.addOnClickListener(R.id.circle_image).addOnClickListener(R.id.circle_image_gift);
    }
}
