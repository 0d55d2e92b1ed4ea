/*
 * Shows a list of image URL strings, one per row, loading each string straight into the iv_image
 * view with the head-image loader. The row layout is passed to the constructor.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class MembershipUpAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public MembershipUpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView stage_image = helper.getView(R.id.iv_image);
        GlideManager.getsInstance().loadImageToUrLHead(mContext, item,stage_image);
    }
}
