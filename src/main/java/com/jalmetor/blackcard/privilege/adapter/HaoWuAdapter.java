/*
 * Binds each recommended item to a list row by loading its picture and filling its title, subtitle
 * and price. An original price is shown, with a strikethrough, only when the item has one.
 * BaseQuickAdapter calls convert once for each row it binds and reuses row views, so every branch
 * here sets visibility explicitly rather than relying on the view's earlier state.
 */
package com.jalmetor.blackcard.privilege.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jyn.vcview.R;
import com.jalmetor.blackcard.goodthings.bean.RecommentBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;
import com.jalmetor.blackcard.mtuils.CommontUtil;

public class HaoWuAdapter  extends BaseQuickAdapter<RecommentBean.DataBean.CarouselBean,BaseViewHolder> {


    public HaoWuAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, RecommentBean.DataBean.CarouselBean item) {


        GlideManager.getsInstance().loadImageToUrLselect(mContext,item.getW_pic(),(ImageView) helper.getView(R.id.image));
        helper.setText(com.jalmetor.blackcard.R.id.content,item.getW_title2());
        helper.setText(com.jalmetor.blackcard.R.id.title,item.getW_title());
        helper.setText(com.jalmetor.blackcard.R.id.price,"￥"+item.getW_price());
        // "0" means there is no original price, so both price views are removed from layout
        // (setGone with false gives GONE). getW_yuanjia must not be null, because equals is called
        // on it.
        if(item.getW_yuanjia().equals("0")){
            helper.setGone(com.jalmetor.blackcard.R.id.w_yuanjia,false);
            helper.setGone(com.jalmetor.blackcard.R.id.price,false);
        }else {
            // Restores the views that a recycled row may have hidden while it was showing a "0"
            // item.
            helper.setGone(com.jalmetor.blackcard.R.id.price,true);
            helper.setVisible(com.jalmetor.blackcard.R.id.w_yuanjia,true);
            if(item.getW_yuanjia_name().equals("")){
                helper.setGone(com.jalmetor.blackcard.R.id.w_yuanjia_name,false);
                helper.setText(com.jalmetor.blackcard.R.id.w_yuanjia,"¥"+item.getW_yuanjia());
            }else {
                helper.setVisible(com.jalmetor.blackcard.R.id.w_yuanjia_name,true);
                helper.setGone(com.jalmetor.blackcard.R.id.w_yuanjia_name,false);
                // The label and the price share one view: a name of "A" with a price of "199"
                // gives "A:  ¥199".
                helper.setText(com.jalmetor.blackcard.R.id.w_yuanjia,item.getW_yuanjia_name()+":  ¥"+item.getW_yuanjia());
            }
            CommontUtil.addCenterLine((TextView) helper.getView(com.jalmetor.blackcard.R.id.w_yuanjia));//原价加中划线

        }



    }
}
