/*
 * Binds one interaction entry per row. The user's avatar and the entry's image are loaded from
 * their URLs through GlideManager, and the nickname, title and time are set as text.
 */
package com.jalmetor.blackcard.my.msgcenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.my.msgcenter.bean.InteractionBean;

public class InteractionAdapter extends BaseQuickAdapter<InteractionBean.DataBean, BaseViewHolder> {
    /**
     * layoutResId is the row layout. InteractionFragment passes item_interaction, which must
     * contain every view id used in convert.
     */
    public InteractionAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, InteractionBean.DataBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getUser_img(), (ImageView) holder.getView(R.id.iv_circle));
        holder.setText(R.id.tv_name, item.getUser_nick());
        holder.setText(R.id.tv_faXi, item.getM_title());
        holder.setText(R.id.tv_time, item.getM_time());
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getFind_img(), (ImageView) holder.getView(R.id.iv_image));
    }
}
