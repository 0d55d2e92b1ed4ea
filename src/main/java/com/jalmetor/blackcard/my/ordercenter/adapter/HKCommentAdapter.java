/*
 * Fills one service order row from its string state: creation time, product name, unit price,
 * total, a status label and the tv_stateRightOne action. The button's original text color is
 * restored on each bind.
 */
package com.jalmetor.blackcard.my.ordercenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.my.ordercenter.module.GuanJiaOrderBean;

public class HKCommentAdapter extends BaseQuickAdapter<GuanJiaOrderBean.DataBean, BaseViewHolder> {
    private Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public HKCommentAdapter(int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, GuanJiaOrderBean.DataBean item) {
        // state must not be null; each check below calls equals on it.
        String state = item.getState();
        helper.setText(R.id.tv_time, "订单创建时间:" + item.getAdd_time());
        helper.setText(R.id.tv_name, item.getProduct_name());
        helper.setText(R.id.tv_old_price, "¥ " + item.getProduct_price());
        helper.setText(R.id.tv_price, "总额 :  ¥ " + item.getOrder_amount());

        RelativeLayout lay_btn = helper.getView(R.id.lay_btn);
        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_stateRightOne = helper.getView(R.id.tv_stateRightOne);
        // Registered before the state logic, so taps on either id reach the outer adapter's
        // item-child click listener for every row state.
        helper.addOnClickListener(R.id.tv_stateRightOne).addOnClickListener(R.id.tv_stateRightSecond);

        // "0", "1", "2" and "4" get NDA5A5A; any other value gets N999999.
        if (state.equals("0") || state.equals("1") || state.equals("2") || state.equals("4")) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.NDA5A5A));
        } else {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.N999999));
        }

        // On a holder's first bind, the button's layout text colors are saved, using the button's
        // own id as the tag key; later binds find the tag and keep that first value.
        if (tv_stateRightOne.getTag(R.id.tv_stateRightOne) == null) {
            tv_stateRightOne.setTag(R.id.tv_stateRightOne, tv_stateRightOne.getTextColors());
        }
        // Restoring the saved colors first undoes the white text that "1" sets, so a holder reused
        // from a "1" row for a "0" row shows the layout's original color again.
        tv_stateRightOne.setTextColor((ColorStateList) tv_stateRightOne.getTag(R.id.tv_stateRightOne));

        // Mapping: "0" completed, "1" awaiting payment, "4" refunded. "2" sets the button and
        // clears the status text.
        if(state.equals("0")){
            tv_state.setText("已完成");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
           }else   if (state.equals("1")) {
            tv_state.setText("等待买家付款");
            lay_btn.setVisibility(View.VISIBLE);

            tv_stateRightOne.setText("立即支付");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen_red);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.white));
           }else   if (state.equals("2")) {
            tv_state.setText("");
            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
         }else   if (state.equals("4")) {
            tv_state.setText("已退款");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
        }else{
            tv_state.setText("已失效");
            lay_btn.setVisibility(View.VISIBLE);

            tv_stateRightOne.setText("删除");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
         }
    }
}
