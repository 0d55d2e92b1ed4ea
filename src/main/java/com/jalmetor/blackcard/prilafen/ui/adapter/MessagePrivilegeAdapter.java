/*
 * Shows one image per privilege entry, loading the entry's image URL into iv_image with the
 * head-image loader. The row layout comes from the constructor, and no text or click handling is
 * bound.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.MessagePrivilegeBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class MessagePrivilegeAdapter extends BaseQuickAdapter<MessagePrivilegeBean.DataBean, BaseViewHolder> {
    public MessagePrivilegeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessagePrivilegeBean.DataBean item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        GlideManager.getsInstance().loadImageToUrLHead(mContext,item.getImgUrl(),imageView);
    }
}
