/*
 * Binds one product per row: its w_pic image is loaded through the app's GlideManager and its
 * three title strings go into three text views. The layout comes from the constructor, so any
 * layout passed in must contain iv_goods_pic, tv_goods_title, tv_goods_title2 and tv_goods_title3.
 */
package com.jalmetor.blackcard.goodthings.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.GoodThingsBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

/**
 * 全部好物/搜索结果的一件商品：图片、标题、副标题和第三行说明（两列网格和搜索列表共用，布局由调用方给）
 */
public class AllgoodsAdapter extends BaseQuickAdapter<GoodThingsBean.DataBean, BaseViewHolder> {

    public AllgoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodThingsBean.DataBean item) {
        GlideManager.getsInstance().loadImageToUrL(mContext, item.getW_pic(), (ImageView) helper.getView(R.id.iv_goods_pic));
        helper.setText(R.id.tv_goods_title, item.getW_title());
        helper.setText(R.id.tv_goods_title2, item.getW_title2());
        helper.setText(R.id.tv_goods_title3, item.getW_title3());
    }
}
