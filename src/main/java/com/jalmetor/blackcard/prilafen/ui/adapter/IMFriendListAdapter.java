/*
 * Binds each friend entry to a row that shows the avatar, loaded through the shared GlideManager
 * head-image loader, and the nickname. The row layout comes from the constructor argument and must
 * contain circle_image and tv_nick.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.IMfruendbean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class IMFriendListAdapter extends BaseQuickAdapter<IMfruendbean.DataBean, BaseViewHolder> {

    public IMFriendListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, IMfruendbean.DataBean item) {
        ImageView imgView = helper.getView(R.id.circle_image);
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(),imgView);
        helper.setText(R.id.tv_nick,item.getNickname());
    }
}
