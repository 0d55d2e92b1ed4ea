/*
 * Fills each visitor row with the avatar, the nickname and the add-time string.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.support.annotation.LayoutRes;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.VisitorBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class VisitorAdapter extends BaseQuickAdapter<VisitorBean.DataBean,BaseViewHolder> {
    public VisitorAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorBean.DataBean item) {
        // The avatar is loaded through the GlideManager singleton, using the adapter's mContext,
        // into the row's head view; the other two fields are set as plain text.
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getAvatar(),helper.<ImageView>getView(R.id.iv_circle_head));
        helper.setText(R.id.tv_nick,item.getNickname());
        helper.setText(R.id.tv_time,item.getAdd_time());

    }
}
