/*
 * Shows the avatars of users who liked an item, one image per row, using the layout passed to the
 * constructor. That layout must contain a circle_image view, and no text or click handling is
 * bound here.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.privilege.bean.GoodthingsDetailBean;

public class ImageListAdapter extends BaseQuickAdapter<GoodthingsDetailBean.DataBean.LikeUserBean, BaseViewHolder> {
    public ImageListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodthingsDetailBean.DataBean.LikeUserBean item) {
        ImageView imgView = helper.getView(R.id.circle_image);
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item.getAvatar(),imgView);
    }
}
