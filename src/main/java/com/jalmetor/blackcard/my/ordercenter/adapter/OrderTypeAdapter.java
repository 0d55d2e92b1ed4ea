/*
 * Lists order types as text tabs and draws the one at position p as selected and the rest as
 * unselected.
 */
package com.jalmetor.blackcard.my.ordercenter.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;

public class OrderTypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public OrderTypeAdapter(int layoutResId) {
        super(layoutResId);
    }
    /**
     * Index of the selected tab; 0 by default, so the first tab starts selected.
     */
    int p = 0;
    public void setP(int p ){
        this.p = p;
        // Rebinds every row, so the old tab loses its selected look as the new one gains it.
        notifyDataSetChanged() ;
    }
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
        int position = helper.getLayoutPosition();
        TextView tv_name = helper.getView(R.id.tv_name);
        if(p==position){
            tv_name.setBackground(mContext.getDrawable(R.drawable.bg_order_seled));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.Color49391E));
        }else{
            tv_name.setBackground(mContext.getDrawable(R.drawable.bg_order_unseled));
            tv_name.setTextColor(mContext.getResources().getColor(R.color.color_999));

        }
    }
}
