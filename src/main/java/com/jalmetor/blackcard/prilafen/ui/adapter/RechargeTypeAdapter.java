/*
 * Shows the recharge options as rows with a red diamond amount, a price in yuan and a hot badge.
 * The row whose layout position equals the selected index gets the highlighted background. setP
 * moves the selection and redraws all rows.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.RechargeBean;

public class RechargeTypeAdapter extends BaseQuickAdapter<RechargeBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Layout position of the selected option. It starts at 0, so the first option is highlighted
     * until setP is called.
     */
    private int p;

    /**
     * Redraws every row, so both the old and the new selection update.
     */
    public void setP(int p) {
        this.p = p;
        notifyDataSetChanged();
    }

    public RechargeTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean.DataBean.ItemsBean item) {
        if (p == helper.getLayoutPosition()) {
            helper.setImageDrawable(R.id.ll_bg, mContext.getDrawable(R.drawable.bg_4all_fff1db));
        } else {
            helper.setImageDrawable(R.id.ll_bg, mContext.getDrawable(R.drawable.bg_4all_white));
        }
        // Only isHot equal to 1 shows the hot badge; every other value shows the plain one.
        if (item.getIsHot() == 1) {
            helper.setImageDrawable(R.id.iv_isHot, mContext.getDrawable(R.drawable.rechange_ishot));
        } else {
            helper.setImageDrawable(R.id.iv_isHot, mContext.getDrawable(R.drawable.rechange_nothot));
        }
        helper.setText(R.id.tv_buyRedDiamonds, item.getBuyRedDiamonds() + "红钻");
        helper.setText(R.id.tv_rechargeAmt, item.getRechargeAmt() + "元");
    }
}
