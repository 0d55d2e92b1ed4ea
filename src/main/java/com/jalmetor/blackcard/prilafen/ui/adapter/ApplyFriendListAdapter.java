/*
 * Binds one friend-application conversation per row: the requester's avatar, nickname, latest
 * message and time, plus an unread badge.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.ApplyFriendListBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class ApplyFriendListAdapter extends BaseQuickAdapter<ApplyFriendListBean.DataBean, BaseViewHolder> {

    public ApplyFriendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyFriendListBean.DataBean item) {
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.imageHead));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_message, item.getMessage());
        helper.setText(R.id.tv_time, item.getAdd_time());
        // A zero unread count hides the badge with setVisible, which keeps its space. Any other
        // count is written as text, so 3 shows "3". The badge is then shown again, because a
        // recycled row may have hidden it.
        if (item.getUnread_count() == 0) {
            helper.setVisible(R.id.unread_count, false);
        } else {
            helper.setText(R.id.unread_count, item.getUnread_count() + "");
            helper.setVisible(R.id.unread_count, true);
        }
    }
}
