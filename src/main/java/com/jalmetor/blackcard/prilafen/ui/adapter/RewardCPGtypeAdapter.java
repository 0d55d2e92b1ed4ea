/*
 * Shows a row of type labels and marks the one at the selected position by making v_bg visible;
 * setPs changes the selection.
 */
package com.jalmetor.blackcard.prilafen.ui.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalmetor.blackcard.R;

public class RewardCPGtypeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Selected layout position. It starts at 1, not 0, so the second row is marked until setPs is
     * called.
     */
    int ps = 1;

    public RewardCPGtypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Redraws all rows, so only the row at the new ps shows v_bg.
     */
    public void setPs(int ps) {
        this.ps = ps;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        if (helper.getLayoutPosition() == ps) {
            helper.setVisible(R.id.v_bg, true);
        } else {
            helper.setVisible(R.id.v_bg, false);
        }
        helper.setText(R.id.tv_tpye, item);

    }
}
