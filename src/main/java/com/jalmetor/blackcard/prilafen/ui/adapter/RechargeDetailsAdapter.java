/*
 * Binds each account log entry as a recharge row showing a fixed title, the time, the diamond
 * amount and the balance.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.AcctlogBean;

public class RechargeDetailsAdapter extends BaseQuickAdapter<AcctlogBean.DataBean, BaseViewHolder> {
    public RechargeDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AcctlogBean.DataBean item) {
        helper.setText(R.id.tv_title, "充值");
        helper.setText(R.id.tv_time, item.getDateTime());
        helper.setText(R.id.tv_jine, item.getDiamondsRecord());
        // The balance line is a fixed label followed by the balance value, shown as plain text.
        helper.setText(R.id.tv_yue, "红钻数量: " + item.getDiamondsBalance());

    }
}
