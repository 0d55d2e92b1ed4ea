/*
 * Fills one driving-service order row from its string state: creation time, name, amount, a status
 * label and the tv_stateRightOne action. Both price fields show order_amount, the second one as
 * the total.
 */
package com.jalmetor.blackcard.my.ordercenter.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.DrivingCommentBena;

public class DLCommentAdapter extends BaseQuickAdapter<DrivingCommentBena.DataBean, BaseViewHolder> {

    public DLCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrivingCommentBena.DataBean item) {
        // state must not be null, since every branch below calls equals on it.
        String state = item.getState();
        helper.setText(R.id.tv_time, "订单创建时间:" + item.getOrder_time());
        helper.setText(R.id.tv_name, item.getOrder_name());
        helper.setText(R.id.tv_old_price, "¥ " + item.getOrder_amount());
        helper.setText(R.id.tv_price, "总额 :  ¥ " + item.getOrder_amount());

        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_stateRightOne = helper.getView(R.id.tv_stateRightOne);
        RelativeLayout lay_btn = helper.getView(R.id.lay_btn);

        // "0", "1", "2", "4", "5" and "6" get the NDA5A5A label color; any other value gets
        // N999999.
        if (state.equals("0") || state.equals("1") || state.equals("2") || state.equals("4") || state.equals("5") || state.equals("6")) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.NDA5A5A));
        } else {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.N999999));
        }

        // Only "0" (pay now) and "2" (confirm receipt) get the red button with white text; "1",
        // "4", "5" and "6" get the plain view-details button in color_666. Any other state matches
        // no branch and leaves the label and button as the reused holder had them.
        if(state.equals("4")){
            tv_state.setText("已完成");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.color_666));

        }else   if (state.equals("0")) {
            tv_state.setText("等待买家付款");
            // Only the payment state sets the button row visible here; other states keep the
            // visibility from the layout or the reused holder.
            lay_btn.setVisibility(View.VISIBLE);

            tv_stateRightOne.setText("立即支付");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen_red);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.white));

        } else   if (state.equals("1")) {
            tv_state.setText("已付款");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.color_666));

        }else   if (state.equals("6")) {
            tv_state.setText("已退款");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.color_666));

        }else   if (state.equals("2")) {
            tv_state.setText("卖家已发货");

            tv_stateRightOne.setText("确认收货");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen_red);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.white));

        }else   if (state.equals("5")) {
            tv_state.setText("退款中");

            tv_stateRightOne.setText("查看详情");
            tv_stateRightOne.setBackgroundResource(R.drawable.shap_eighteen);
            tv_stateRightOne.setTextColor(mContext.getResources().getColor(R.color.color_666));
        }

        // Taps on either id are reported to the outer adapter's item-child click listener with
        // this row's position.
        helper.addOnClickListener(R.id.tv_stateRightOne).addOnClickListener(R.id.tv_stateRightSecond);
    }
}
