/*
 * Fills one good-things order row: a status label and up to two action buttons chosen by the
 * integer state, then product image, name, spec, quantity, unit price and total. Images load
 * through GlideManager with the context given to setContext, while colors and drawables come from
 * the adapter's own mContext.
 */
package com.jalmetor.blackcard.my.ordercenter.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.goodthings.bean.SelectionChoiceBean;
import com.jalmetor.blackcard.mhttp.glide.GlideManager;

public class GDCommentAdapter extends BaseQuickAdapter<SelectionChoiceBean.AllGoodthingsBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it holds the state of the last row bound, not of any
     * particular row.
     */
    private int state;
    private Context context;

    /**
     * Stores the context that every row passes to the image loader; rows bound before this call
     * pass null.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public GDCommentAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionChoiceBean.AllGoodthingsBean.DataBean item) {
        state = item.getState();
        helper.setText(R.id.tv_time, "订单创建时间:  " + item.getAdd_time());

        TextView tv_state = helper.getView(R.id.tv_state);
        TextView tv_stateBtnOne = helper.getView(R.id.tv_stateBtnOne);
        TextView tv_stateBtnTwo = helper.getView(R.id.tv_stateBtnTwo);

        // 0, 1, 2, 4 and 6 get NDA5A5A; 5 and unknown states get N999999.
        if (state == 0 || state == 1 || state == 2 || state == 6 || state == 4) {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.NDA5A5A));
        } else {
            tv_state.setTextColor(mContext.getResources().getColor(R.color.N999999));
        }

        // The second button's color is reset on every bind, and it is shown with its text and
        // background only for state 2.
        tv_stateBtnTwo.setTextColor(mContext.getResources().getColor(R.color.color_666));
        tv_stateBtnTwo.setVisibility(View.GONE);
        // Only 0 (pay now) and 2 (confirm receipt) get the red first button with white text; 1, 4,
        // 5 and 6 show view details in color_666. The mapping differs from DLCommentAdapter: here
        // 6 is completed, 4 is refund in progress and 5 is refunded. A state outside these six
        // skips the switch, leaving the label and first button from the reused holder.
        switch (state) {
            case 0:
                tv_state.setText("等待买家付款");
                tv_stateBtnOne.setText("立即支付");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen_red);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            case 1:
                tv_state.setText("已付款");
                tv_stateBtnOne.setText("查看详情");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.color_666));
                break;

            case 2:
                tv_state.setText("卖家已发货");

                tv_stateBtnOne.setText("确认收货");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen_red);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.white));

                tv_stateBtnTwo.setVisibility(View.VISIBLE);
                tv_stateBtnTwo.setText("查看物流");
                tv_stateBtnTwo.setBackgroundResource(R.drawable.shap_eighteen);
                break;
            case 6:
                tv_state.setText("已完成");

                tv_stateBtnOne.setText("查看详情");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.color_666));
                break;
            case 4:
                tv_state.setText("退款中");

                tv_stateBtnOne.setText("查看详情");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.color_666));
                break;
            case 5:
                tv_state.setText("已退款");

                tv_stateBtnOne.setText("查看详情");
                tv_stateBtnOne.setBackgroundResource(R.drawable.shap_eighteen);
                tv_stateBtnOne.setTextColor(mContext.getResources().getColor(R.color.color_666));
                break;
        }

        // Passes the field set by setContext, not mContext.
        GlideManager.getsInstance().loadImageToUrLb(context, item.getProduct_img(), (ImageView) helper.getView(R.id.iv_image));
        helper.setText(R.id.tv_name, item.getProduct_name());
        helper.setText(R.id.tv_kind, "型号: " + item.getSpec_name());
        // Quantity prints as "x" plus buy_number, e.g. "x2".
        helper.setText(R.id.tv_countX, "x" + item.getBuy_number());
        helper.setText(R.id.tv_old_price, " ¥" + item.getProduct_price());
        helper.setText(R.id.tv_price, "总额:   ¥  " + item.getOrder_amount());
        // Taps on either button reach the outer adapter's item-child click listener with this
        // row's position; the second button can only be tapped on state-2 rows, since it is GONE
        // otherwise.
        helper.addOnClickListener(R.id.tv_stateBtnOne).addOnClickListener(R.id.tv_stateBtnTwo);
    }
}
