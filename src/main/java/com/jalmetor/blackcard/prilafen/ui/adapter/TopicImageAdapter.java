/*
 * Shows topic images, loading each item's picture URL into the row's image view through the shared
 * Glide helper.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.CircleTopImageBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class TopicImageAdapter extends BaseQuickAdapter<CircleTopImageBean.DataBean, BaseViewHolder> {
    public TopicImageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleTopImageBean.DataBean item) {
        // Uses the same head-image loader that the other adapters here use for avatars.
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getPicUrl(), (ImageView) helper.getView(R.id.iv_image));

    }
}
