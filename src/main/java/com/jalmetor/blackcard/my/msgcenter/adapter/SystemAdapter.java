/*
 * Binds system message rows: title, order name and time as text, plus a badge icon chosen by the
 * entry's type code.
 */
package com.jalmetor.blackcard.my.msgcenter.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.my.msgcenter.bean.SystermBena;

public class SystemAdapter extends BaseQuickAdapter<SystermBena.DataBean, BaseViewHolder> {
    public SystemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystermBena.DataBean item) {
        holder.setText(R.id.tv_title, item.getM_title());
        holder.setText(R.id.tv_fuTitle, item.getOrder_name());
        holder.setText(R.id.tv_time, item.getM_time());
        ImageView view = holder.getView(R.id.m_ctype);
        // Type "2" shows the order-handling icon and "3" the welfare icon. Any other value hides
        // the view with GONE so it takes no space. Each branch sets visibility because a recycled
        // row keeps whatever state its previous item left.
        if (item.getM_ctype().equals("2")) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.mipmap.dingdan_cx);//订单处理
        } else if (item.getM_ctype().equals("3")) {
            view.setVisibility(View.VISIBLE);
            view.setImageResource(R.mipmap.dingdn_fuli);//福利
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
