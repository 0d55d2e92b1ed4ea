/*
 * Binds one account log entry per row. The title is a fixed withdrawal string, not taken from the
 * item. The entry's time and amount follow, then the blue-diamond balance after the entry, shown
 * behind a fixed label.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;
import com.jalmetor.blackcard.prilafen.model.AcctlogBean;

public class CashBackDetailsAdapter extends BaseQuickAdapter<AcctlogBean.DataBean, BaseViewHolder> {


    public CashBackDetailsAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, AcctlogBean.DataBean item) {

        helper.setText(R.id.tv_title, "账户提现");
        helper.setText(R.id.tv_time, item.getDateTime());
        helper.setText(R.id.tv_jine, item.getDiamondsRecord());
        helper.setText(R.id.tv_yue, "蓝钻余额: " + item.getDiamondsBalance());
    }
}
