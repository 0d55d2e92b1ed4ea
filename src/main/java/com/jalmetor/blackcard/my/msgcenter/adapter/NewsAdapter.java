/*
 * Fills each news row with its title, second title and time as text, and loads the entry's image
 * URL into the row's image view through GlideManager.
 */
package com.jalmetor.blackcard.my.msgcenter.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.my.msgcenter.bean.NewsBean;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean, BaseViewHolder> {
    /**
     * The layout passed here, item_news from NewsFragment, must contain tv_title, tv_title2,
     * tv_time and iv_image.
     */
    public NewsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsBean.DataBean item) {
        holder.setText(R.id.tv_title, item.getGm_title());
        holder.setText(R.id.tv_title2, item.getGm_title2());
        holder.setText(R.id.tv_time, item.getGm_time());
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getGm_img(), (ImageView) holder.getView(R.id.iv_image));
    }
}
