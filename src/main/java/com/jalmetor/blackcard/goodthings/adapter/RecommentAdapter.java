/*
 * Binds horizontal product cells. For the sentinel "more" cell it uses a bundled drawable and
 * fixed labels instead of loading a remote image.
 */
package com.jalmetor.blackcard.goodthings.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.RecommentBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

/**
 * 新品推荐横排：每件商品图片和标题；w_id 为 "8888" 的末项是“查看更多”格，不带图片和标题
 */
public class RecommentAdapter extends BaseQuickAdapter<RecommentBean.DataBean.TuijianBean.WtListBean, BaseViewHolder> {

    public RecommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommentBean.DataBean.TuijianBean.WtListBean item) {
        ImageView pic = helper.getView(R.id.iv_recomment_pic);
        // The literal is the receiver, so a null w_id simply falls through to the product branch.
        if ("8888".equals(item.getW_id())) {
            pic.setImageResource(R.drawable.goods_more);
            helper.setText(R.id.tv_recomment_title, "查看更多");
            // The subtitle is cleared explicitly because cells are recycled and could otherwise
            // keep a previous product's text.
            helper.setText(R.id.tv_recomment_title2, "");
        } else {
            GlideManager.getsInstance().loadImageToUrL(mContext, item.getW_pic(), pic);
            helper.setText(R.id.tv_recomment_title, item.getW_title());
            helper.setText(R.id.tv_recomment_title2, item.getW_title2());
        }
    }
}
