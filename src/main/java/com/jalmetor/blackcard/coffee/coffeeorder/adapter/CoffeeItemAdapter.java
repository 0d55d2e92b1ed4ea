/*
 * Binds each detail line of a coffee order into one row. The strings are shown unchanged, with "x"
 * before the quantity and "¥" before the price: number "2" and price "18" render as x2 and ¥18.
 */
package com.jalmetor.blackcard.coffee.coffeeorder.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.CoffeelistBean;

/**
 * 咖啡订单里的各条明细：品名、数量、单价
 */
public class CoffeeItemAdapter extends BaseQuickAdapter<CoffeelistBean.DataBean.XfListBean.OrderdetailsBean, BaseViewHolder> {

    /**
     * The given layout must contain tv_coffee_name, tv_coffee_number and tv_coffee_price, since
     * convert writes to all three.
     */
    public CoffeeItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoffeelistBean.DataBean.XfListBean.OrderdetailsBean item) {
        helper.setText(R.id.tv_coffee_name, item.getName());
        helper.setText(R.id.tv_coffee_number, "x" + item.getNumber());
        helper.setText(R.id.tv_coffee_price, "¥" + item.getPrice());
    }
}
