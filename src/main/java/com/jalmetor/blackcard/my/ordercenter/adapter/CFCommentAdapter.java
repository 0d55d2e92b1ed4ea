/*
 * Fills one coffee order row: creation time, total, expected delivery time, a status label and an
 * action button chosen by the integer xf_state, and a nested list of the order's items. Clicks on
 * the two action buttons are registered as child clicks for the outer adapter's listener.
 */
package com.jalmetor.blackcard.my.ordercenter.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.coffee.coffeeorder.adapter.CoffeeItemAdapter;
import com.jalmetor.blackcard.coffee.coffeeorder.bean.CoffeelistBean;

public class CFCommentAdapter extends BaseQuickAdapter<CoffeelistBean.DataBean, BaseViewHolder> {
    public CFCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CoffeelistBean.DataBean item) {

        helper.setText(R.id.tv_time, "订单创建时间:  " + item.getXf_time());
        int state = item.getXf_state();

        TextView tv_state = helper.getView(R.id.tv_state);
        helper.setText(R.id.tv_price, "总额:    ¥" + item.getXf_price());
        helper.setText(R.id.tv_add_time, "预计送达时间:  " + item.getXf_shipping_time());

        RelativeLayout lay_btn = helper.getView(R.id.lay_btn);
        TextView tv_stateRightOne = helper.getView(R.id.tv_stateRightOne);
        TextView tv_add_time = helper.getView(R.id.tv_add_time);


        // State 2 gets the N999999 label color; every other state, including unknown ones, gets
        // NDA5A5A.
        if (state == 2) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.N999999));
        } else {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.NDA5A5A));
        }
        // States 1 and 4 hide the button row; 0, 2 and 3 show it, with tv_stateRightOne acting as
        // pay, confirm receipt or delete. tv_add_time stays VISIBLE for 0 to 2 and turns
        // INVISIBLE, keeping its space, for 3 and 4. A state outside 0 to 4 matches no branch and
        // leaves these views as the reused holder had them.
        if (state == 1) {
            helper.setText(R.id.tv_state, "待配送");
            lay_btn.setVisibility(View.GONE);
            tv_add_time.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            helper.setText(R.id.tv_state, "配送中");
            tv_stateRightOne.setVisibility(View.VISIBLE);
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen_red);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_stateRightOne.setText("确认收货 ");
            lay_btn.setVisibility(View.VISIBLE);
            tv_add_time.setVisibility(View.VISIBLE);
        } else if (state == 3) {
            helper.setText(R.id.tv_state, "失效");
            tv_stateRightOne.setVisibility(View.VISIBLE);
            tv_stateRightOne.setText("删除 ");
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.N999999));
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
            lay_btn.setVisibility(View.VISIBLE);
            tv_add_time.setVisibility(View.INVISIBLE);
        } else if (state == 4) {
            helper.setText(R.id.tv_state, "交易成功");
            lay_btn.setVisibility(View.GONE);
            tv_add_time.setVisibility(View.INVISIBLE);
        } else if (state == 0) {
            helper.setText(R.id.tv_state, "等待买家付款 ");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen_red);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_stateRightOne.setText("立即支付");
            lay_btn.setVisibility(View.VISIBLE);
            tv_add_time.setVisibility(View.VISIBLE);
        }

        // A new LinearLayoutManager and CoffeeItemAdapter are made on every bind and fed the
        // order's orderdetails list.
        RecyclerView rv_coffee = helper.getView(R.id.rv_coffee);
        rv_coffee.setLayoutManager(new LinearLayoutManager(mContext));
        CoffeeItemAdapter itemAdapter = new CoffeeItemAdapter(R.layout.item_coffe_in);
        rv_coffee.setAdapter(itemAdapter);
        itemAdapter.setNewData(item.getXf_list().getOrderdetails());
        // With nested scrolling off, the inner list moves only with the outer one.
        rv_coffee.setNestedScrollingEnabled(false);
        // Taps on either id are reported to the outer adapter's item-child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.tv_stateRightOne).addOnClickListener(R.id.tv_stateRightSecond);
    }
}
