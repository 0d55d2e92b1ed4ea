/*
 * Binds each banner row by loading its b_img through GlideManager into iv_banner_img. No text is
 * set and no click handling lives here, so any use of the other banner fields happens outside this
 * adapter.
 */
package com.jalmetor.blackcard.goodthings.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.RecommentBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

/**
 * 甄选推荐页的 banner 列表：每行一张图；点击由调用方按 b_gone 跳商品详情或文章
 */
public class BannerAdapter extends BaseQuickAdapter<RecommentBean.DataBean.BannerBean, BaseViewHolder> {

    public BannerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommentBean.DataBean.BannerBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getB_img(), (ImageView) helper.getView(R.id.iv_banner_img));
    }
}
